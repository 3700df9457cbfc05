package com.jetbrains.thinclient.cef

import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.RdCefHeader
import com.jetbrains.rd.ide.model.RdCefRequest
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import org.cef.network.CefRequest

/** The browser request as a protocol model: url, method and headers. */
internal fun CefRequest.toModel(): RdCefRequest {
  val headers = HashMap<String, String>()
  getHeaderMap(headers)
  return RdCefRequest(url, method, headers.map { (name, value) -> RdCefHeader(name, value) })
}

/** Starts the call for [request] while [lifetime] lives and hands its outcome to [handler] on [scheduler]. */
internal fun <TReq, TRes> RdCall<TReq, TRes>.startAndAdviseOn(
  lifetime: Lifetime,
  scheduler: IScheduler,
  request: TReq,
  handler: (RdTaskResult<TRes>) -> Unit,
) {
  lifetime.coroutineScope.launch {
    val result = try {
      RdTaskResult.Success(startSuspending(lifetime, request))
    }
    catch (_: CancellationException) {
      RdTaskResult.Cancelled()
    }
    catch (t: Throwable) {
      RdTaskResult.Fault(t)
    }
    scheduler.queue { handler(result) }
  }
}
