package com.jetbrains.rdserver.unattendedHost.connection

import com.intellij.openapi.Disposable
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.project.impl.ProjectManagerImpl
import com.intellij.openapi.util.Key
import com.jetbrains.rdserver.ports.FixedPort
import com.jetbrains.rdserver.ports.PortSpec
import java.net.InetAddress
import java.net.ServerSocket
import java.nio.file.Path

/** Where the unattended host listens for clients: the address and port it is bound to. */
class DirectLinkParamProvider(val address: Pair<InetAddress, Int>)

/** The unattended host's mode: it holds the socket clients join through and opens the projects it serves. */
class UnattendedModeManagerImpl : Disposable {
  @Volatile
  private var serverSocket: ServerSocket? = null

  fun initUnattendedMode(address: InetAddress?, port: PortSpec): DirectLinkParamProvider {
    check(serverSocket == null) { "unattended mode is already initialised" }
    val portNumber = when (port) {
      is FixedPort -> port.port
    }
    val socket = ServerSocket(portNumber, 50, address ?: InetAddress.getLoopbackAddress())
    serverSocket = socket
    return DirectLinkParamProvider(socket.inetAddress to socket.localPort)
  }

  fun remoteDevDirectLink(): String? = serverSocket?.let { "tcp://${it.inetAddress.hostAddress}:${it.localPort}" }

  suspend fun openProject(path: String): Project = (ProjectManager.getInstance() as ProjectManagerImpl).openProject(Path.of(path))

  override fun dispose() {
    serverSocket?.close()
  }

  companion object {
    @JvmField
    val UNATTENDED_HOST_PROJECT_LINK_KEY: Key<String?> = Key.create("UNATTENDED_HOST_PROJECT_LINK_KEY")

    @JvmStatic
    fun getInstance(): UnattendedModeManagerImpl = service()

    /** "true"/"false", or a number (0 is false); anything else is null. */
    @JvmStatic
    fun toBooleanWithNumerics(value: String?): Boolean? = value?.toBooleanStrictOrNull() ?: value?.toIntOrNull()?.let { it != 0 }
  }
}
