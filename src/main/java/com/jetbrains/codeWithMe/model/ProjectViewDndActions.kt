package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType

/** A drag-and-drop of the project view that the backend runs. */
sealed class AbstractRdProjectViewDndAction(val action: RdDndActionType, val order: RdDndOrderType)

/** Backend nodes dropped outside the client's window: copy their files to the client's file system. */
class DndFileFromBackendToClientFs(val files: List<Int>, action: RdDndActionType, order: RdDndOrderType)
  : AbstractRdProjectViewDndAction(action, order)

/** Client files dropped onto a backend node. */
class DndFileFromClientFsToBackend(val paths: List<String>, val targetId: Int, action: RdDndActionType, order: RdDndOrderType)
  : AbstractRdProjectViewDndAction(action, order)

/** Backend nodes dropped onto another backend node. */
class DndItemsInsideSelf(val ids: List<Int>, val targetId: Int, action: RdDndActionType, order: RdDndOrderType)
  : AbstractRdProjectViewDndAction(action, order)
