// Stand-in for the host platform: the value of a result, or null after logging its failure (control-flow exceptions are rethrown).
package com.intellij.openapi.diagnostic

import kotlin.coroutines.cancellation.CancellationException

fun <T> Result<T>.getOrLogException(logger: Logger): T? = onFailure { e ->
  if (e is ControlFlowException || e is CancellationException) throw e
  logger.error(e)
}.getOrNull()
