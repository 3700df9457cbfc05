// Stand-in for the host platform: a message bundle read from a properties resource; a key the resource lacks answers with itself and its parameters.
package com.intellij

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

open class DynamicBundle(private val pathToBundle: String) {
  fun getMessage(key: String, vararg params: Any): String {
    val pattern = try {
      ResourceBundle.getBundle(pathToBundle, java.util.Locale.ROOT, javaClass.classLoader).getString(key)
    }
    catch (_: MissingResourceException) {
      return format(key, params)
    }
    return MessageFormat.format(pattern, *params)
  }

  companion object {
    fun format(key: String, params: Array<out Any>): String = if (params.isEmpty()) key else key + " " + params.joinToString(" ")
  }
}
