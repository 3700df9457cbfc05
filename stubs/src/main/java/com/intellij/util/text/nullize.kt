// Stand-in for the host platform: string helpers.
package com.intellij.util.text

/** Null for null or empty text (and, with [nullizeSpaces], for blank text), else the text. */
fun String?.nullize(nullizeSpaces: Boolean = false): String? =
  if (this == null || isEmpty() || (nullizeSpaces && isBlank())) null else this
