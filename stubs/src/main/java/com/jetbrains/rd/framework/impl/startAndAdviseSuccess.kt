// Stand-in for the rd library: starts a call and hands a successful result to a handler; a failed call is left alone.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.launch

fun <TReq, TRes> RdCall<TReq, TRes>.startAndAdviseSuccess(request: TReq, onSuccess: (TRes) -> Unit) {
  Lifetime.Eternal.coroutineScope.launch {
    runCatching { startSuspending(request) }.onSuccess(onSuccess)
  }
}
