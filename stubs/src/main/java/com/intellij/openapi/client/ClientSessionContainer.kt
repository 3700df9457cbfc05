// Stand-in for the host platform: a client's session as a container of the services that the descriptors register for its kind of client (`client="remote"`, `"guest"`, ...); each is given the session and a coroutine scope that runs as the client. Other services come from the parent container (the application or the project).
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.ide.plugins.ExtensionDescriptor
import com.intellij.ide.plugins.ListenerDescriptor
import com.intellij.serviceContainer.ComponentManagerImpl
import com.intellij.serviceContainer.clientKind
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob

abstract class ClientSessionContainer(parent: ComponentManagerImpl, override val serviceExtensionPoint: String) : ComponentManagerImpl(parent) {
  override val listenerDescriptors: List<ListenerDescriptor> get() = emptyList()

  private val client: ClientAppSession get() = this as? ClientAppSession ?: (this as ClientProjectSession).appSession

  override fun isOwnService(descriptor: ExtensionDescriptor): Boolean = descriptor.clientKind()?.matches(client) == true

  override fun createServices() = ClientId.withClientId(client.clientId) { super.createServices() }

  override fun argumentFor(type: Class<*>): Any? =
    if (type == CoroutineScope::class.java) CoroutineScope(SupervisorJob(coroutineScope.coroutineContext[Job]) + Dispatchers.Default + client.clientId.asContextElement())
    else super.argumentFor(type)
}
