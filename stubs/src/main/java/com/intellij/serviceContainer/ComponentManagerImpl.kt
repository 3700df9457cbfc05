// Stand-in for the host platform: the container behind the application, each project and each client session; services, extensions and listeners come from the plugin descriptors.
package com.intellij.serviceContainer

import com.intellij.ide.plugins.ExtensionDescriptor
import com.intellij.ide.plugins.ListenerDescriptor
import com.intellij.ide.plugins.PluginDescriptors
import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.components.Service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.util.UserDataHolderBase
import com.intellij.util.messages.MessageBus
import com.intellij.util.messages.Topic
import com.intellij.util.messages.impl.MessageBusImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.lang.reflect.Constructor
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

abstract class ComponentManagerImpl(private val parent: ComponentManagerImpl?) : UserDataHolderBase(), ComponentManager, ComponentManagerEx, Disposable {
  /** The extension point that declares this container's services, e.g. com.intellij.applicationService. */
  protected abstract val serviceExtensionPoint: String
  protected abstract val listenerDescriptors: List<ListenerDescriptor>

  val coroutineScope: CoroutineScope = CoroutineScope(SupervisorJob(parent?.coroutineScope?.coroutineContext?.get(kotlinx.coroutines.Job)) + Dispatchers.Default)

  private val services = ConcurrentHashMap<Class<*>, Any>()
  private val created = CopyOnWriteArrayList<Any>()
  private val extensions = ConcurrentHashMap<String, List<Any>>()
  private val listeners by lazy { listenerDescriptors.map { it to instantiate(Class.forName(it.className, true, javaClass.classLoader)) } }
  private val bus = MessageBusImpl { topic -> declaredListeners(topic) }
  @Volatile private var disposed = false

  override fun getMessageBus(): MessageBus = bus

  override fun isDisposed(): Boolean = disposed

  @Suppress("UNCHECKED_CAST")
  override fun <T> getService(serviceClass: Class<T>): T? {
    services[serviceClass]?.let { return it as T }
    val descriptor = descriptorOf(serviceClass)
    if (descriptor != null && !isOwnService(descriptor)) return clientContainer()?.takeIf { it.isOwnService(descriptor) }?.getService(serviceClass)
    val implementation = when {
      descriptor != null -> Class.forName(descriptor.implementationName(), true, serviceClass.classLoader)
      serviceClass.isAnnotationPresent(Service::class.java) -> serviceClass
      else -> return null
    }
    synchronized(this) {
      services[serviceClass]?.let { return it as T }
      val service = instantiate(implementation)
      services[serviceClass] = service
      created.add(service)
      return service as T
    }
  }

  @Suppress("UNCHECKED_CAST")
  override fun <T> getServiceIfCreated(serviceClass: Class<T>): T? = services[serviceClass] as T?

  override suspend fun <T : Any> getServiceAsync(keyClass: Class<T>): T =
    getService(keyClass) ?: throw IllegalStateException("no service ${keyClass.name} in $this")

  /** Whether this container makes the service [descriptor] declares: those of no particular kind of client; a client's session makes those of its kind. */
  protected open fun isOwnService(descriptor: ExtensionDescriptor): Boolean = descriptor.clientKind() == null

  /** The container that makes the services this one does not: the current client's session for the application or a project, else the parent. */
  protected open fun clientContainer(): ComponentManagerImpl? = parent

  /** Creates every service that the descriptors register for this container. */
  open fun createServices() {
    for (descriptor in PluginDescriptors.extensions[serviceExtensionPoint].orEmpty()) {
      // services of remote clients (guests, controllers) start with such a client's session
      if (!isOwnService(descriptor)) continue
      val name = descriptor.attributes["serviceInterface"] ?: descriptor.implementationName()
      // as the host does, a service that fails to start is reported and the others still start
      try {
        getService(Class.forName(name, true, javaClass.classLoader))
      }
      catch (e: LinkageError) {
        Logger.getInstance(ComponentManagerImpl::class.java).warn("service ${descriptor.implementationName()} not created: ${e.withCause()}")
      }
      catch (e: Exception) {
        Logger.getInstance(ComponentManagerImpl::class.java).warn("service ${descriptor.implementationName()} not created: ${e.withCause()}")
      }
    }
  }

  @Suppress("UNCHECKED_CAST")
  fun <T> getExtensionList(extensionPoint: String): List<T> = extensions.computeIfAbsent(extensionPoint) {
    PluginDescriptors.extensions[extensionPoint].orEmpty().mapNotNull { descriptor ->
      // as the host does, an extension that cannot be created is reported and left out
      try {
        createExtension(extensionPoint, descriptor)
      }
      catch (e: LinkageError) {
        Logger.getInstance(ComponentManagerImpl::class.java).warn("extension ${descriptor.className() ?: PluginDescriptors.beanClasses[extensionPoint]} of $extensionPoint not created: ${e.withCause()}")
        null
      }
    }
  } as List<T>

  private fun createExtension(extensionPoint: String, descriptor: ExtensionDescriptor): Any {
    val className = descriptor.className()
    if (className != null) return instantiate(Class.forName(className, true, javaClass.classLoader))
    val bean = Class.forName(PluginDescriptors.beanClasses[extensionPoint]
                             ?: throw IllegalStateException("extension of $extensionPoint names no class"), true, javaClass.classLoader)
      .getDeclaredConstructor().newInstance()
    for ((name, value) in descriptor.attributes) {
      val field = bean.javaClass.fields.firstOrNull { it.name == name } ?: continue
      field.set(bean, if (field.type == Boolean::class.javaPrimitiveType) value.toBoolean() else value)
    }
    return bean
  }

  private fun declaredListeners(topic: Topic<*>): List<Any> =
    listeners.filter { it.first.topicClassName == topic.listenerClass.name }.map { it.second }

  private fun descriptorOf(serviceClass: Class<*>): ExtensionDescriptor? =
    PluginDescriptors.extensions[serviceExtensionPoint].orEmpty().firstOrNull {
      (it.attributes["serviceInterface"] ?: it.implementationName()) == serviceClass.name
    }

  private fun ExtensionDescriptor.implementationName(): String =
    attributes["serviceImplementation"] ?: attributes["serviceInterface"]!!

  private fun ExtensionDescriptor.className(): String? =
    listOf("implementation", "implementationClass", "instance", "serviceImplementation", "class").firstNotNullOfOrNull { attributes[it] }

  private fun Throwable.withCause(): String = cause?.let { "$this, caused by $it" } ?: toString()

  /** Creates a class the way the host does: a Kotlin object as it is, else the widest constructor whose parameters this container can supply. */
  fun instantiate(aClass: Class<*>): Any {
    aClass.declaredFields.firstOrNull { it.name == "INSTANCE" && it.type == aClass }?.let { return it.get(null) }
    val constructor = aClass.declaredConstructors
      .filter { c -> c.parameterTypes.all { argumentFor(it) != null } }
      .maxByOrNull { it.parameterCount } as Constructor<*>?
      ?: throw IllegalStateException("cannot create ${aClass.name}: no constructor to call")
    constructor.isAccessible = true
    return constructor.newInstance(*constructor.parameterTypes.map { argumentFor(it) }.toTypedArray())
  }

  protected open fun argumentFor(type: Class<*>): Any? = when {
    type.isInstance(this) -> this
    type == CoroutineScope::class.java -> CoroutineScope(SupervisorJob(coroutineScope.coroutineContext[kotlinx.coroutines.Job]) + Dispatchers.Default)
    else -> parent?.argumentFor(type)
  }

  override fun dispose() {
    if (disposed) return
    disposed = true
    for (service in created.reversed()) {
      if (service is Disposable) Disposer.dispose(service)
    }
    coroutineScope.cancel()
  }
}

/** The kind of client whose sessions make the service [this] declares; null for a service of the container itself (`client` absent, "local" or "all"). */
fun ExtensionDescriptor.clientKind(): ClientKind? =
  attributes["client"]?.takeIf { it != "local" && it != "all" }?.let { ClientKind.valueOf(it.uppercase()) }
