package com.jetbrains.thinclient.projectView.nodes

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.RdProjectViewNodeDescriptor

/** A node of the backend's project tree, by its backend id (none for the root). */
class ThinClientProjectViewNode(
  project: Project,
  val id: Int?,
  val name: String,
  val descriptor: RdProjectViewNodeDescriptor?,
  private val virtualFile: VirtualFile? = null,
) : AbstractTreeNode<Int?>(project, id) {
  val children: MutableList<ThinClientProjectViewNode> = mutableListOf()

  fun getVirtualFile(): VirtualFile? = virtualFile

  override fun toString(): String = name
}
