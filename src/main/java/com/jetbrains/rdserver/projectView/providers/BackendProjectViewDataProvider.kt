/*
 * Publishes the data that actions need when they run against a remote client's project view
 * selection: it reads the client session and selected nodes from the snapshot, then fills the
 * DataSink with providers and lazily computed values. Selected ProjectViewNodes are turned into
 * PSI file system items by psiItems, which calls findPsiFileSystemItem for each node, and most
 * values are built from that list. Copy, cut, paste and delete providers are published only when
 * the client has file write access. Deletion uses the module delete provider when the selection
 * maps to module contexts or unloaded modules, and the backend element provider otherwise.
 */
package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.CopyPasteDelegator
import com.intellij.ide.DeleteProvider
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.projectView.impl.ModuleGroup
import com.intellij.ide.projectView.impl.ProjectRootsUtil
import com.intellij.ide.projectView.impl.moduleContext
import com.intellij.ide.projectView.impl.moduleContexts
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.module.UnloadedModuleDescription
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ui.configuration.actions.ModuleDeleteProvider
import com.intellij.pom.Navigatable
import com.intellij.psi.PsiDirectory
import com.intellij.psi.PsiElement
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.util.PsiUtilCore
import com.jetbrains.rdserver.actions.BackendActionDataProvider
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection
import com.jetbrains.rdserver.permissions.ClientPermissionManager
import com.jetbrains.rdserver.projectView.BackendIdeView
import javax.swing.JPanel

class BackendProjectViewDataProvider : BackendActionDataProvider {
  override fun dataSnapshot(sink: DataSink, snapshot: DataSnapshot) {
    // If either the session or the selection is missing, nothing at all is written to the sink.
    val clientProjectSession = snapshot[BackendDataKeys.PROJECT_SESSION] ?: return
    val selection = snapshot[BackendDataKeys.PROJECT_VIEW_SELECTION] ?: return
    val selectedNodes = selection.getNodes(clientProjectSession)
    // Nodes that are not ProjectViewNodes are dropped, and an empty result becomes null, so every
    // later safe call yields null rather than an empty array.
    val projectViewNodes = selectedNodes.filterIsInstance<ProjectViewNode<*>>().takeIf { it.isNotEmpty() }
    val project = clientProjectSession.project
    // The panel only fills the component argument of CopyPasteDelegator; the selected elements
    // come from the override below.
    val component = JPanel()
    val copyPasteDelegator = object : CopyPasteDelegator(project, component) {
      override fun getSelectedElements(dataContext: DataContext): Array<out PsiFileSystemItem> =
        psiItems(projectViewNodes)?.toTypedArray() ?: emptyArray()
    }
    // Write access is checked on every call; when it is denied, the getter is not run and the key
    // is set to null.
    fun <T> withCheckingPermissions(getter: () -> T): T? =
      if (ClientPermissionManager.getInstance(clientProjectSession).hasFileWriteAccess()) getter() else null

    sink[LangDataKeys.IDE_VIEW] = BackendIdeView { psiItems(projectViewNodes) }
    sink[PlatformDataKeys.COPY_PROVIDER] = withCheckingPermissions { copyPasteDelegator.copyProvider }
    sink[PlatformDataKeys.CUT_PROVIDER] = withCheckingPermissions { copyPasteDelegator.cutProvider }
    sink[PlatformDataKeys.PASTE_PROVIDER] = withCheckingPermissions { copyPasteDelegator.pasteProvider }
    // Unlike the lazy values below, this provider is built right away when access is granted,
    // which runs psiItems and the module lookups immediately.
    sink[PlatformDataKeys.DELETE_ELEMENT_PROVIDER] = withCheckingPermissions { clientProjectSession.deleteProviderFor(projectViewNodes) }

    // With two nodes selected, SELECTED_ITEM is null while SELECTED_ITEMS holds both.
    sink[PlatformCoreDataKeys.SELECTED_ITEM] = projectViewNodes?.singleOrNull()
    sink[PlatformCoreDataKeys.SELECTED_ITEMS] = projectViewNodes?.toTypedArray()

    sink.lazy(CommonDataKeys.NAVIGATABLE_ARRAY) {
      @Suppress("UNCHECKED_CAST")
      projectViewNodes?.toTypedArray() as Array<Navigatable>?
    }

    sink.lazy(PlatformDataKeys.VIRTUAL_FILE_ARRAY) {
      psiItems(projectViewNodes)?.map { it.virtualFile }?.toTypedArray()
    }

    sink.lazy(CommonDataKeys.VIRTUAL_FILE) {
      // Only the first resolved item is used, so further selected files are ignored here.
      psiItems(projectViewNodes)?.firstOrNull()?.virtualFile
    }

    sink.lazy(LangDataKeys.PSI_ELEMENT_ARRAY) {
      projectViewNodes?.mapNotNull { it.value as? PsiElement }?.toTypedArray()
    }
    sink.lazy(LangDataKeys.PSI_ELEMENT) {
      projectViewNodes?.firstNotNullOfOrNull { it.value as? PsiElement }
    }
    sink.lazy(LangDataKeys.PASTE_TARGET_PSI_ELEMENT) {
      // The first selected directory wins; without one, the directory of the first file that has
      // one is used. For a selection of a file in src plus the directory test, the target is test.
      psiItems(projectViewNodes)?.let { items ->
        items.filterIsInstance<PsiDirectory>().firstOrNull()
          ?: items.firstNotNullOfOrNull { (it as? PsiFile)?.containingDirectory }
      }
    }
    // A module is returned only when every item that resolves to a module resolves to the same
    // one; items in two modules give null, and items with no module are skipped.
    sink.lazy(PlatformCoreDataKeys.MODULE) {
      psiItems(projectViewNodes)
        ?.mapNotNull { ModuleUtilCore.findModuleForPsiElement(it) }
        ?.distinct()
        ?.singleOrNull()
    }
    sink.lazy(LangDataKeys.MODULE_CONTEXT) {
      // Only set for a single selected node.
      projectViewNodes?.singleOrNull()?.let { moduleContext(clientProjectSession.project, it.value) }
    }
    sink.lazy(LangDataKeys.MODULE_CONTEXT_ARRAY) {
      // Nodes with a null value are skipped, and a null selection becomes an empty array instead
      // of short-circuiting.
      val values = projectViewNodes?.mapNotNull { it.value }?.toTypedArray() ?: emptyArray()
      moduleContexts(clientProjectSession.project, values).toTypedArray()
    }
    sink.lazy(ModuleGroup.ARRAY_DATA_KEY) {
      projectViewNodes?.mapNotNull { it.value as? ModuleGroup }?.toTypedArray()
    }
  }

  /**
   * Only directories are checked, each as a possible content root of an unloaded module; names
   * with no matching description are dropped.
   */
  private fun getUnloadedModules(project: Project, psiItems: List<PsiFileSystemItem>): List<UnloadedModuleDescription> {
    return psiItems
      .filterIsInstance<PsiDirectory>()
      .mapNotNull {
        val moduleName = ProjectRootsUtil.findUnloadedModuleByContentRoot(it.virtualFile, project)
        return@mapNotNull moduleName?.let {
          ModuleManager.getInstance(project).getUnloadedModuleDescription(moduleName)
        }
      }
  }

  /**
   * Resolution order: the value itself if it is a file system item, otherwise the containing file
   * of a PSI element, otherwise the node's virtual file looked up through PSI. Any other value
   * without a virtual file gives null.
   */
  private fun findPsiFileSystemItem(node: AbstractTreeNode<*>): PsiFileSystemItem? {
    return when (val value = node.value) {
      is PsiFileSystemItem -> value
      is PsiElement -> value.containingFile as PsiFileSystemItem?
      else -> run {
        if (node is ProjectViewNode<*>) {
          val virtualFile = node.virtualFile ?: return null
          return PsiUtilCore.findFileSystemItem(node.project, virtualFile)
        }

        return null
      }
    }
  }

  private fun psiItems(nodes: List<ProjectViewNode<*>>?): List<PsiFileSystemItem>? {
    if (nodes == null) return null
    val psiItems = nodes.mapNotNull { findPsiFileSystemItem(it) }
    // Null instead of an empty list lets callers stop their safe-call chains.
    return psiItems.ifEmpty { null }
  }

  private fun ClientProjectSession.deleteProviderFor(nodes: List<ProjectViewNode<*>>?): DeleteProvider {
    // A null or unresolvable selection is treated as an empty list, which falls through to the
    // backend element provider unless module lookups on the empty input find something.
    val psiItems = psiItems(nodes) ?: emptyList()
    val project = this.project
    val moduleContexts = moduleContexts(project, psiItems.toTypedArray())
    val unloadedModules = getUnloadedModules(project, psiItems)
    if (moduleContexts.isNotEmpty() || unloadedModules.isNotEmpty()) {
      return ModuleDeleteProvider.getInstance()
    }
    return BackendProjectViewDeleteElementProvider
  }
}
