package com.jetbrains.thinclient.projectView

import com.intellij.ide.CopyProvider
import com.intellij.ide.CutProvider
import com.intellij.ide.DeleteProvider
import com.intellij.ide.PasteProvider
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.util.concurrent.ConcurrentHashMap

/**
 * Copy, cut, paste and delete of the client project view. [cutMarker] holds the ids of the nodes cut; the backend,
 * which owns the files, is asked through [requests] to copy, paste or delete.
 */
object ThinClientCopyPasteProvider : DeleteProvider, CopyProvider, CutProvider, PasteProvider {
  enum class Kind { Copy, Cut, Paste, Delete }

  class Request(val kind: Kind, val ids: List<Int>)

  val cutMarker: MutableSet<Int> = ConcurrentHashMap.newKeySet()
  val requests = Signal<Request>()

  private fun selectedIds(dataContext: DataContext): List<Int> =
    (dataContext.getData(PlatformCoreDataKeys.SELECTED_ITEMS.name) as? Array<*>).orEmpty()
      .mapNotNull { (it as? ThinClientProjectViewNode)?.id }

  override fun performCopy(dataContext: DataContext) {
    cutMarker.clear()
    requests.fire(Request(Kind.Copy, selectedIds(dataContext)))
  }

  override fun performCut(dataContext: DataContext) {
    val ids = selectedIds(dataContext)
    cutMarker.clear()
    cutMarker.addAll(ids)
    requests.fire(Request(Kind.Cut, ids))
  }

  override fun performPaste(dataContext: DataContext) {
    requests.fire(Request(Kind.Paste, selectedIds(dataContext)))
    cutMarker.clear()
  }

  override fun deleteElement(dataContext: DataContext) {
    requests.fire(Request(Kind.Delete, selectedIds(dataContext)))
  }
}
