package com.jetbrains.rd.platform.codeWithMe.rpc

/** What a client may ask the host about the host's build. */
interface HostIdeInfoApi {
  suspend fun getHostProductCode(): String
}
