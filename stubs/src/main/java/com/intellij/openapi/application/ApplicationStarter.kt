// Stand-in for the host platform: a starter the application runs for a command given on its command line.
package com.intellij.openapi.application

import com.intellij.ide.CliResult
import com.intellij.ide.plugins.PluginDescriptors
import com.intellij.serviceContainer.ComponentManagerImpl

interface ApplicationStarter {
  val isHeadless: Boolean
    get() = true

  val requiredModality: Int
    get() = NON_MODAL

  fun premain(args: List<String>) {}

  fun main(args: List<String>)

  fun canProcessExternalCommandLine(): Boolean = false

  suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult =
    throw UnsupportedOperationException("${javaClass.name} does not process external command lines")

  companion object {
    const val NON_MODAL: Int = 1
    const val ANY_MODALITY: Int = 2
    const val NOT_IN_EDT: Int = 3

    /** The starter registered under [key] as an `appStarter` extension, or null. */
    fun findStarter(key: String): ApplicationStarter? {
      val descriptor = PluginDescriptors.extensions["com.intellij.appStarter"].orEmpty().firstOrNull { it.attributes["id"] == key }
                       ?: return null
      val application = ApplicationManager.getApplication() as ComponentManagerImpl
      return application.instantiate(Class.forName(descriptor.attributes["implementation"], true, application.javaClass.classLoader)) as ApplicationStarter
    }
  }
}

abstract class ModernApplicationStarter : ApplicationStarter {
  final override val requiredModality: Int
    get() = ApplicationStarter.NOT_IN_EDT

  final override fun main(args: List<String>) =
    throw UnsupportedOperationException("${javaClass.name} is started through start()")

  abstract suspend fun start(args: List<String>)
}
