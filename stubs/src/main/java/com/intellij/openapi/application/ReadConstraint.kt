// Stand-in for the host platform: conditions a read action waits for; the stand-in's documents are always committed.
package com.intellij.openapi.application

import com.intellij.openapi.project.Project

class ReadConstraint private constructor(val name: String) {
  companion object {
    fun withDocumentsCommitted(project: Project): ReadConstraint = ReadConstraint("documents committed in $project")
  }
}

/** Runs [action] once [constraints] hold; the stand-in has no write lock, so it runs at once in the background. */
suspend fun <T> constrainedReadAction(vararg constraints: ReadConstraint, action: () -> T): T =
  kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.Default) { action() }
