// Stand-in for the host platform: the split-mode message bundle; the host's texts are not here, so a key answers with itself and its parameters.
package com.jetbrains.rd.platform.codeWithMe

import com.intellij.DynamicBundle

object PlatformSplitBundle {
  @JvmStatic
  fun message(key: String, vararg params: Any): String = DynamicBundle.format(key, params)
}
