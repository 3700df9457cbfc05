package com.jetbrains.rdserver.editors

import com.intellij.openapi.editor.Editor
import com.intellij.openapi.util.Key
import com.jetbrains.rd.ide.model.TextControlId

/** The editors shown to clients, by the id they share with the client. */
class BackendEditorHost {
  companion object {
    private val TEXT_CONTROL_ID = Key.create<TextControlId>("backend.textControlId")

    /** The id of [editor] as shared with a client, or null when no client shows it. */
    @JvmStatic
    fun getTextControlId(editor: Editor): TextControlId? = editor.getUserData(TEXT_CONTROL_ID)
  }
}

fun Editor.getTextControlId(): TextControlId? = BackendEditorHost.getTextControlId(this)
