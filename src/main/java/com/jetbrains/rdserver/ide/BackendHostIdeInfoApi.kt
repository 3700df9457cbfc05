/*
 * Answers the host-IDE info RPC with the product code from the running application's build number.
 */
package com.jetbrains.rdserver.ide

import com.intellij.openapi.application.ApplicationInfo
import com.jetbrains.rd.platform.codeWithMe.rpc.HostIdeInfoApi

public class BackendHostIdeInfoApi : HostIdeInfoApi {
  public override suspend fun getHostProductCode(): String = ApplicationInfo.getInstance().getBuild().getProductCode()
}
