// Stand-in for the host platform: runs an action under a background progress (here without a progress indicator).
package com.intellij.platform.ide.progress

import com.intellij.openapi.project.Project
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

suspend fun <T> withBackgroundProgress(
  project: Project,
  title: String,
  cancellable: Boolean = true,
  action: suspend CoroutineScope.() -> T,
): T = coroutineScope(action)
