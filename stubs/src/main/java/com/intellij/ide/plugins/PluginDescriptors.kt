// Stand-in for the host platform: reads every META-INF/plugin.xml on the class path (services, extensions, extension points, listeners, actions).
package com.intellij.ide.plugins

import org.w3c.dom.Element
import javax.xml.parsers.DocumentBuilderFactory

class ExtensionDescriptor(val attributes: Map<String, String>)

class ListenerDescriptor(val className: String, val topicClassName: String)

/** An `<action>`, `<group>` or `<separator>` of a descriptor's `<actions>`, by [tag], `id` and `class` (empty when absent); a group's [children] in order. */
class ActionDescriptor(val tag: String, val id: String, val className: String, val children: List<ActionDescriptor>)

object PluginDescriptors {
  val extensions = HashMap<String, MutableList<ExtensionDescriptor>>()
  val beanClasses = HashMap<String, String>()
  val applicationListeners = ArrayList<ListenerDescriptor>()
  val projectListeners = ArrayList<ListenerDescriptor>()
  val actions = ArrayList<ActionDescriptor>()

  init {
    val loader = Thread.currentThread().contextClassLoader ?: PluginDescriptors::class.java.classLoader
    for (url in loader.getResources("META-INF/plugin.xml")) {
      // Only the top-level sections of each plugin.xml are read; unlike the platform, this reader
      // follows no xi:include and no depends config files.
      url.openStream().use { read(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(it).documentElement) }
    }
  }

  private fun read(root: Element) {
    for (section in root.elements()) {
      when (section.tagName) {
        "extensions" -> {
          // Only defaultExtensionNs names the namespace; without it, the keys start with a dot,
          // where the platform also accepts an xmlns attribute.
          val namespace = section.getAttribute("defaultExtensionNs")
          for (element in section.elements()) {
            val attributes = element.attributes.let { map -> (0 until map.length).associate { map.item(it).nodeName to map.item(it).nodeValue } }
            extensions.getOrPut("$namespace.${element.tagName}") { ArrayList() }.add(ExtensionDescriptor(attributes))
          }
        }
        "extensionPoints" -> for (element in section.elements()) {
          val name = element.getAttribute("qualifiedName").ifEmpty { root.childText("id") + "." + element.getAttribute("name") }
          if (element.hasAttribute("beanClass")) beanClasses[name] = element.getAttribute("beanClass")
        }
        "applicationListeners", "projectListeners" -> for (element in section.elements()) {
          val listener = ListenerDescriptor(element.getAttribute("class"), element.getAttribute("topic"))
          (if (section.tagName == "applicationListeners") applicationListeners else projectListeners).add(listener)
        }
        "actions" -> section.actions().forEach(actions::add)
      }
    }
  }

  private fun Element.actions(): List<ActionDescriptor> = elements().filter { it.tagName in setOf("action", "group", "separator") }
    .map { ActionDescriptor(it.tagName, it.getAttribute("id"), it.getAttribute("class"), it.actions()) }

  private fun Element.elements(): List<Element> =
    (0 until childNodes.length).map { childNodes.item(it) }.filterIsInstance<Element>()

  private fun Element.childText(tag: String): String = elements().firstOrNull { it.tagName == tag }?.textContent?.trim() ?: ""
}
