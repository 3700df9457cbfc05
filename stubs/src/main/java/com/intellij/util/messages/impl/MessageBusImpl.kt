// Stand-in for the host platform: delivers published calls to subscribers and to the listeners a container declares in plugin.xml.
package com.intellij.util.messages.impl

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import com.intellij.util.messages.MessageBus
import com.intellij.util.messages.MessageBusConnection
import com.intellij.util.messages.Topic
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Published calls reach only this bus's own subscribers and declared listeners, unlike the
 * platform bus, which can also pass a topic's messages on to child buses.
 */
class MessageBusImpl(private val declaredListeners: (Topic<*>) -> List<Any>) : MessageBus {
  private val subscriptions = CopyOnWriteArrayList<Pair<Topic<*>, Any>>()

  @Suppress("UNCHECKED_CAST")
  override fun <L> syncPublisher(topic: Topic<L>): L {
    val listenerClass = topic.listenerClass
    return Proxy.newProxyInstance(listenerClass.classLoader, arrayOf(listenerClass)) { proxy, method, args ->
      when (method.name) {
        "toString" -> return@newProxyInstance "publisher of $topic"
        "hashCode" -> return@newProxyInstance System.identityHashCode(proxy)
        "equals" -> return@newProxyInstance proxy === args?.get(0)
      }
      val handlers = declaredListeners(topic) + subscriptions.filter { it.first == topic }.map { it.second }
      for (handler in handlers) {
        try {
          method.invoke(handler, *(args ?: emptyArray()))
        }
        catch (e: InvocationTargetException) {
          throw e.targetException
        }
      }
      null
    } as L
  }

  override fun connect(): MessageBusConnection = Connection()

  override fun connect(parentDisposable: Disposable): MessageBusConnection =
    Connection().also { Disposer.register(parentDisposable, it) }

  private inner class Connection : MessageBusConnection {
    private val own = CopyOnWriteArrayList<Pair<Topic<*>, Any>>()

    override fun <L> subscribe(topic: Topic<L>, handler: L) {
      val subscription = Pair<Topic<*>, Any>(topic, handler as Any)
      own.add(subscription)
      subscriptions.add(subscription)
    }

    override fun disconnect() {
      subscriptions.removeAll(own)
      own.clear()
    }

    override fun dispose() = disconnect()
  }
}
