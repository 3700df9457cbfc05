// Stand-in for the host platform's remote-development module: join links built from connection parameters.
package com.intellij.remoteDev.util

import java.net.URLEncoder

/** Join links built from connection parameters. */
object RemoteDevProtocolUtil {
  fun createHttpUrl(params: Map<String, String>): String = "http://${params["host"]}/#${query(params)}"

  fun createGatewayUrl(params: Map<String, String>): String = "ssh://${params["user"]}@${params["host"]}:${params["port"]}#${query(params)}"

  private fun query(params: Map<String, String>): String =
    params.entries.joinToString("&") { (key, value) -> key + "=" + URLEncoder.encode(value, Charsets.UTF_8) }
}
