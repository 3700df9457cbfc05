package com.jetbrains.rd.platform.codeWithMe.cef

import org.cef.network.CefPostData
import org.cef.network.CefPostDataElement
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Vector

/** The body of a browser request: its elements' bytes (a file element by the file's content) in order; null when there is none. */
fun asByteArray(postData: CefPostData?): ByteArray? {
  if (postData == null || postData.elementCount == 0) return null
  val elements = Vector<CefPostDataElement>()
  postData.getElements(elements)
  val out = ByteArrayOutputStream()
  for (element in elements) {
    when (element.type) {
      CefPostDataElement.Type.PDE_TYPE_BYTES -> {
        val bytes = ByteArray(element.bytesCount)
        val read = element.getBytes(bytes.size, bytes)
        out.write(bytes, 0, read)
      }
      CefPostDataElement.Type.PDE_TYPE_FILE -> out.write(File(element.file).readBytes())
      else -> {}
    }
  }
  return out.toByteArray()
}
