package com.jetbrains.rdclient.ui

object RichTextHtmlUtils {
  /** The backend's HTML as the client shows it; it comes already highlighted, so it is passed on as it is. */
  fun highlightAttributedParts(html: String): String? = html
}
