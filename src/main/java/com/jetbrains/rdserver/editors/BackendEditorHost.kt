package com.jetbrains.rdserver.editors

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.components.Service
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.runBlocking
import java.util.concurrent.ConcurrentHashMap

/** The backend editors a client has open, by the ids the client knows them by (a service of each client session). */
@Service
class BackendEditorHost {
  private val editors = ConcurrentHashMap<TextControlId, Editor>()

  /** Makes [editor] known to the client as [id] for [lifetime]. */
  fun addEditor(lifetime: Lifetime, id: TextControlId, editor: Editor) {
    editors[id] = editor
    editor.putUserData(TEXT_CONTROL_ID, id)
    lifetime.onTermination {
      editors.remove(id, editor)
      editor.putUserData(TEXT_CONTROL_ID, null)
    }
  }

  fun tryGetOwnRemoteEditor(id: TextControlId): Editor? = editors[id]

  /** Keeps an editor in step with the client that shows it as [textControlId]. */
  class EditorSynchronizer(val textControlId: TextControlId?)

  companion object {
    private val TEXT_CONTROL_ID = Key.create<TextControlId>("backend.textControlId")

    @JvmStatic
    fun getInstance(session: ClientAppSession): BackendEditorHost =
      runBlocking { (session as ComponentManagerEx).getServiceAsync(BackendEditorHost::class.java) }

    /** The id of [editor] as shared with a client, or null when no client shows it. */
    @JvmStatic
    fun getTextControlId(editor: Editor): TextControlId? = editor.getUserData(TEXT_CONTROL_ID)

    /** What keeps [editor] in step with the client that shows it, or null when no client shows it. */
    @JvmStatic
    fun getSynchronizer(editor: Editor): EditorSynchronizer? = getTextControlId(editor)?.let { EditorSynchronizer(it) }
  }
}

fun Editor.getTextControlId(): TextControlId? = BackendEditorHost.getTextControlId(this)
