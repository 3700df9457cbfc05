// Stand-in for the host platform: an extension point by name; its extensions come from the plug-in descriptors.
package com.intellij.openapi.extensions

import com.intellij.openapi.application.ApplicationManager
import com.intellij.serviceContainer.ComponentManagerImpl

class ExtensionPointName<T : Any>(val name: String) {
  val extensionList: List<T>
    get() = (ApplicationManager.getApplication() as ComponentManagerImpl).getExtensionList(name)

  companion object {
    fun <T : Any> create(name: String): ExtensionPointName<T> = ExtensionPointName(name)
  }
}
