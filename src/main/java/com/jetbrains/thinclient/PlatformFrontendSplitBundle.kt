/*
 * Looks up the frontend's localized texts in messages.PlatformFrontendSplitBundle; message fills
 * the placeholders of key.
 */
package com.jetbrains.thinclient

import com.intellij.DynamicBundle

object PlatformFrontendSplitBundle : DynamicBundle("messages.PlatformFrontendSplitBundle") {
  @JvmStatic
  fun message(key: String, vararg params: Any): String = getMessage(key, *params)
}
