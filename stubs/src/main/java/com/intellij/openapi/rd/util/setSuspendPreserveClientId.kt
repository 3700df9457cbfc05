// Stand-in for the host platform: answers a call with a suspending handler that runs as the client current when the handler was set.
package com.intellij.openapi.rd.util

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.launch

fun <TReq, TRes> RdCall<TReq, TRes>.setSuspendPreserveClientId(handler: suspend (Lifetime, TReq) -> TRes) {
  val clientContext = ClientId.coroutineContext()
  set { lifetime, request ->
    RdTask<TRes>().also { task -> lifetime.coroutineScope.launch(clientContext) { task.set(handler(lifetime, request)) } }
  }
}
