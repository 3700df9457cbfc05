/*
 * Hands out documentation targets for a client editor and the lifetimes they run in, all nested
 * under one project lifetime that disposal ends.
 */
package com.jetbrains.thinclient.quickDoc

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** Gives the documentation targets of a client editor; each new request ends the previous one's lifetime. */
class ThinClientEditorDocumentationTargetProvider(val project: Project) : Disposable {
  /**
   * Parent of every request lifetime, so terminating it ends any request still open.
   */
  private val projectLifetime = LifetimeDefinition()
  private var current: LifetimeDefinition? = null

  /**
   * Each read terminates the previous request's lifetime before creating the next one under the
   * lock, so at most one stays alive.
   */
  val nextLifetime: Lifetime
    get() = synchronized(this) {
      current?.terminate()
      projectLifetime.createNested().also { current = it }
    }

  /**
   * Gives one target per call, bound to this provider and to the editor offset.
   */
  fun documentationTargets(editorId: TextControlId, offset: Int): List<DocumentationTarget> =
    listOf(ThinClientDocumentationTarget(this, editorId, offset))

  override fun dispose() = projectLifetime.terminate()
}
