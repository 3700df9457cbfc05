// Stand-in for the host platform: start-up state; whether this is the first start is known once the start has run.
package com.intellij.platform.ide.bootstrap

import kotlinx.coroutines.CompletableDeferred

object StartupUtil {
  @JvmField
  var isInitialStart: CompletableDeferred<Boolean>? = CompletableDeferred()
}
