/*
 * Supplies quick documentation on the frontend by asking the backend over the rd protocol. A
 * lazily started coroutine opens a quick-doc session for the editor id and offset under this
 * target's lifetime, and it also stores the session's initial info. Documentation and link
 * resolution both await that session, while the presentation reads whatever element info is known
 * at the time. Targets built from links reuse the parent's lifetime, session and already-fetched
 * info, so they do not start a session of their own.
 */
package com.jetbrains.thinclient.quickDoc

import com.intellij.model.Pointer
import com.intellij.openapi.editor.markup.TextAttributes
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.LinkResolveResult
import com.intellij.platform.backend.presentation.TargetPresentation
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import com.jetbrains.rdclient.ui.RichTextHtmlUtils
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import java.awt.Color
import javax.swing.Icon
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class ThinClientDocumentationTarget(
  private val provider: ThinClientEditorDocumentationTargetProvider,
  private val editorId: TextControlId,
  private val offset: Int,
  private val initialLifetime: Lifetime? = null,
  private val initialSession: QuickDocSession? = null,
  private val initialElementInfo: QuickDocElementInfo? = null
) : DocumentationTarget, Pointer<ThinClientDocumentationTarget> {

  /**
   * Written by the session coroutine once the backend answers, and null until then or when no
   * session comes back, so the presentation has no location before the first await.
   */
  private var computedQuickDocInfo: QuickDocElementInfo? = null

  private val scope = CoroutineScope(Dispatchers.IO)

  /**
   * Lazy, so provider.nextLifetime is read only when no initial lifetime was given, and then once;
   * later reads of lifetime get the same value.
   */
  private val newLifetime by lazy { provider.nextLifetime }

  // Started on first await; also remembers the session's initial info for the presentation
  private val quickDocSessionAsync = scope.async(start = CoroutineStart.LAZY) {
    val request = SessionRequest(editorId, offset)
    // Runs under this target's lifetime and may yield null, which callers treat as having no
    // documentation.
    val backendEditorSession = provider.project.frontendProjectSession.protocolModel.quickDocHostModel.startQuickDocSession.startSuspending(lifetime, request)
    computedQuickDocInfo = backendEditorSession?.initialInfo
    backendEditorSession
  }

  /**
   * Returns itself, so dereferencing keeps the same instance together with its cached session and
   * info.
   */
  override fun createPointer(): Pointer<out DocumentationTarget> = this

  override fun dereference(): ThinClientDocumentationTarget = this

  val lifetime: Lifetime get() = initialLifetime ?: newLifetime

  private suspend fun tryGetOrCreateQuickDocSession(): QuickDocSession? {
    // Once the lifetime has ended, no session is started, and both documentation and link
    // resolution return null.
    if (lifetime.isNotAlive) {
      return null
    }
    // A given session wins; otherwise the first await starts the lazy coroutine, and every later
    // call gets the same result.
    return initialSession ?: quickDocSessionAsync.await()
  }

  private suspend fun tryGetOrCreateQuickDocElementInfo(): QuickDocElementInfo? {
    // Info handed over by a resolved link takes precedence over the session's initial info.
    return initialElementInfo ?: tryGetOrCreateQuickDocSession()?.initialInfo
  }

  override fun computePresentation(): TargetPresentation {
    return object : TargetPresentation {

      private val presentableKey = ""

      override val backgroundColor: Color? get() = null
      override val icon: Icon? get() = null
      override val presentableText: String? get() = PlatformFrontendSplitBundle.message(presentableKey)
      override val presentableTextAttributes: TextAttributes? get() = null
      override val containerText: String? get() = null
      override val containerTextAttributes: TextAttributes? get() = null

      /**
       * Null whenever no initial info was given and the session has not yet been fetched.
       */
      override val locationText: String?
        get() = (initialElementInfo ?: computedQuickDocInfo)?.locationText

      override val locationIcon: Icon?
        get() {
          val quickDocInfo = initialElementInfo ?: computedQuickDocInfo ?: return null
          return quickDocInfo.locationIcon?.fromModel()
        }
    }
  }

  override fun computeDocumentation(): com.intellij.platform.backend.documentation.DocumentationResult {
    return com.intellij.platform.backend.documentation.DocumentationResult.asyncDocumentation {
      // Any missing step, whether session, info, HTML or highlighted HTML, makes the whole result
      // null.
      val info = tryGetOrCreateQuickDocElementInfo() ?: return@asyncDocumentation null
      val htmlText = info.descriptionHtml ?: return@asyncDocumentation null
      val html = RichTextHtmlUtils.highlightAttributedParts(htmlText) ?: return@asyncDocumentation null
      com.intellij.platform.backend.documentation.DocumentationResult.documentation(html)
    }
  }

  suspend fun resolveLink(url: String): LinkResolveResult? {
    val quickDocSession = tryGetOrCreateQuickDocSession() ?: return null
    // Asks the same backend session for the linked element, and the new target carries that
    // session and info instead of opening a session of its own.
    val info = quickDocSession.fetchInfoByLink.startSuspending(lifetime, url)
    val documentationTarget = ThinClientDocumentationTarget(provider, editorId, offset, lifetime, quickDocSession, info)
    return LinkResolveResult.resolvedTarget(documentationTarget)
  }
}
