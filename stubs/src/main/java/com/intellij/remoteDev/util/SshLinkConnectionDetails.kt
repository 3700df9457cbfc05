// Stand-in for the host platform's remote-development module: what a client needs to reach a host over SSH and open a project on it.
package com.intellij.remoteDev.util

/** What a client needs to reach this host over SSH and open a project on it. */
class SshLinkConnectionDetails(val idePath: String, val projectPath: String, val host: String, val port: Int, val user: String) {
  fun toParams(): Map<String, String> =
    linkedMapOf("idePath" to idePath, "projectPath" to projectPath, "host" to host, "port" to port.toString(), "user" to user)
}
