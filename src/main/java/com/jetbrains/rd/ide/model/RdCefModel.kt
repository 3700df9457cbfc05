package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall

/** One header of a browser request or response. */
data class RdCefHeader(val name: String, val value: String)

/** A request of the embedded browser, as sent to the backend. */
data class RdCefRequest(val url: String, val method: String, val headers: List<RdCefHeader>)

/** A frame of the embedded browser, by id. */
data class RdCefFrame(val id: String)

/** A resource the browser asks for in a frame. */
data class RdCefResourceRequest(val request: RdCefRequest, val frame: RdCefFrame?)

/** The backend's answer to a resource request; the body comes in chunks of at most the asked size from [nextDataChunk]. */
class RdCefResponse(
  val status: Int,
  val errorCode: Int,
  val statusText: String,
  val mimeType: String,
  val headers: List<RdCefHeader>,
  val length: Int,
  val redirectUrl: String?,
) {
  val nextDataChunk = RdCall<Int, ByteArray>()

  override fun toString(): String = "RdCefResponse(status=$status, mimeType=$mimeType, length=$length)"
}

/** A browser of the backend shown on the client. */
class RdCefBrowser {
  val resourceRequest = RdCall<RdCefResourceRequest, RdCefResponse>()
}
