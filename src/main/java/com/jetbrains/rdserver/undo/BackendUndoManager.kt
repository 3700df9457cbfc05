package com.jetbrains.rdserver.undo

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.command.undo.DocumentReference
import com.intellij.openapi.command.undo.UndoManager
import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rdserver.vfs.bind

/** The project's undo manager on the backend; undo and redo come from the clients, so none runs here by itself. */
class BackendUndoManager(private val project: Project) : UndoManager() {
  /** Whether an undo or redo a client asked for is being done: no client request is handled here. */
  fun isFrontendRequestProcessing(): Boolean = false

  /** The id by which [session]'s client names the file of [docRef]. */
  fun getFileId(session: ClientAppSession, docRef: DocumentReference): RdFileId? = docRef.file?.bind(session)

  override fun isUndoInProgress(): Boolean = false

  override fun isRedoInProgress(): Boolean = false
}
