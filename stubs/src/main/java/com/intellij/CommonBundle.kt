// Stand-in for the host platform: the common message bundle; the host's texts are not here, so a key answers with itself and its parameters.
package com.intellij

object CommonBundle {
  @JvmStatic
  fun message(key: String, vararg params: Any): String = DynamicBundle.format(key, params)
}
