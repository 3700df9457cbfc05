/*
 * Accepts drops onto the thin client's project view and runs each one on the backend. A drag
 * object becomes either a set of project view item ids or a native file-list transferable. The
 * drop point becomes the tree node at the path, and drops of a single item onto itself are
 * rejected. execute turns the source into DndItemsInsideSelf or DndFileFromClientFsToBackend and
 * passes it, with the pane, to scheduleRunDndActionOnBackend.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDNativeTarget
import com.jetbrains.codeWithMe.model.DndFileFromClientFsToBackend
import com.jetbrains.codeWithMe.model.DndItemsInsideSelf
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rdclient.projectView.DnDClientTarget
import com.jetbrains.rdserver.clipboard.toRemoteFileAddress
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.io.File
import java.io.IOException
import javax.swing.tree.TreePath

/**
 * Handle dnd events locally on client but schedule actual dnd on backend.
 */
@Suppress("UnstableApiUsage")
class ThinClientDnDTarget(private val pane: ThinClientProjectViewPane)
  : DnDClientTarget<ThinClientDndAttachedObject, ThinClientProjectViewNode>(pane) {

  /**
   * Objects already wrapped are passed through. Native OS drags arrive as
   * DnDNativeTarget.EventInfo and are wrapped only if they offer a file list. Anything else yields
   * null.
   */
  override fun getSource(obj: Any): ThinClientDndAttachedObject? =
    extractSupportedSourceOrNull(obj)

  /**
   * A path ending in any other kind of component yields null, so that point is not a drop target.
   */
  override fun getTarget(path: TreePath): ThinClientProjectViewNode? =
    path.lastPathComponent as? ThinClientProjectViewNode

  //a single project view item can't be dropped onto itself
  override fun isApplicableFor(
    source: ThinClientDndAttachedObject,
    target: ThinClientProjectViewNode,
    orderType: RdDndOrderType,
    actionType: RdDndActionType,
  ): Boolean =
    (source as? ThinClientDndAttachedObject.ProjectViewItems)?.ids?.singleOrNull() != target.id

  /**
   * Falls back to Default when the node has no descriptor or the descriptor has no target type.
   */
  override fun getTargetOrderType(target: ThinClientProjectViewNode): RdDndTargetType =
    target.descriptor?.dndTargetType ?: RdDndTargetType.Default

  override fun execute(
    source: ThinClientDndAttachedObject,
    target: ThinClientProjectViewNode,
    orderType: RdDndOrderType,
    actionType: RdDndActionType,
  ) {
    // A node without an id cannot be addressed on the backend, so the drop is silently ignored.
    val targetId = target.id ?: return

    //it's a drag and drop from backend project view
    if (source is ThinClientDndAttachedObject.ProjectViewItems) {
      val dndAction = DndItemsInsideSelf(source.ids, targetId, actionType, orderType)
      scheduleRunDndActionOnBackend(dndAction, pane)
      return
    }

    //it's a file drag and drop from local file system
    if (source !is ThinClientDndAttachedObject.LocalFiles) return
    // A missing transferable, an unsupported flavor, a read error or non-list data all yield null,
    // which ends the drop through the elvis return. Otherwise each local absolute path is
    // converted with toRemoteFileAddress.
    val remoteFilesPaths = (source.filesTransferable
                              ?.takeIf { it.isDataFlavorSupported(DataFlavor.javaFileListFlavor) }
                              ?.let {
                                try {
                                  it.getTransferData(DataFlavor.javaFileListFlavor) as? List<*>
                                }
                                catch (e: UnsupportedFlavorException) {
                                  null
                                }
                                catch (e: IOException) {
                                  null
                                }
                              })
                             ?.map { toRemoteFileAddress((it as File).absolutePath) } ?: return
    // An empty file list schedules nothing on the backend.
    if (remoteFilesPaths.isEmpty()) return
    val dndAction = DndFileFromClientFsToBackend(remoteFilesPaths, targetId, actionType, orderType)
    scheduleRunDndActionOnBackend(dndAction, pane)
  }

  private fun extractSupportedSourceOrNull(obj: Any): ThinClientDndAttachedObject? =
    if (obj is ThinClientDndAttachedObject)
      obj
    else if (
      (obj as? DnDNativeTarget.EventInfo)
        ?.takeIf { isFileFromLocalFileSystem(it) } != null
    ) {
      // This cast cannot fail, because the safe cast in the condition above already proved obj is
      // an EventInfo.
      ThinClientDndAttachedObject.LocalFiles((obj as DnDNativeTarget.EventInfo).transferable)
    }
    else
      null

  private fun isFileFromLocalFileSystem(event: DnDNativeTarget.EventInfo): Boolean =
    event.transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)

}
