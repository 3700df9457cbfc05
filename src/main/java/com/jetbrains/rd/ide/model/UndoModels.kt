package com.jetbrains.rd.ide.model

/** The id by which the backend and a client name a file. */
data class RdFileId(val id: Int)

/** How commands are merged into one undo step on the client. */
sealed class RdCmdGroupId

/** Undo-transparent commands. */
class RdTrnspGroupId : RdCmdGroupId()

/** Typing in the editor. */
class RdEdtGroupId : RdCmdGroupId()

/** Deleting in the editor. */
class RdDelGroupId : RdCmdGroupId()

data class RdStringGroupId(val id: String) : RdCmdGroupId()

data class RdIntGroupId(val id: Int) : RdCmdGroupId()

/** The commands on one document. */
data class RdDocGroupId(val fileId: RdFileId) : RdCmdGroupId()

/** An undo ([isUndo]) or redo in the editor [textControlId] (null: in no editor). */
data class RdUndoGroupId(val textControlId: TextControlId?, val isUndo: Boolean) : RdCmdGroupId()

/** One step of a change the backend sends to a client. */
sealed class RdPatchItem

/** What a command step tells the client, for the project [projectId]. */
sealed class RdPatchCmdDescriptor(val projectId: String)

class RdPatchCmdDescriptorStart(val name: String, val groupId: RdCmdGroupId?, projectId: String) : RdPatchCmdDescriptor(projectId)

class RdPatchCmdDescriptorUpdate(val name: String, val groupId: RdCmdGroupId?, projectId: String) : RdPatchCmdDescriptor(projectId)

class RdPatchCmdDescriptorFinish(projectId: String) : RdPatchCmdDescriptor(projectId)

/** An undoable action of type [type] on the files [fileIds] (null: on no document). */
class RdPatchUndoableActionUpdate(val type: String, val fileIds: List<RdFileId>?, val isGlobal: Boolean, projectId: String) : RdPatchCmdDescriptor(projectId)

/** A command step. */
class RdCmdItem(val descriptor: RdPatchCmdDescriptor) : RdPatchItem()
