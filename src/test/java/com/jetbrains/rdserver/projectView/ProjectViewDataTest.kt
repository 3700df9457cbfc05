/*
 * Tests the data that the single BackendActionDataProvider gives for a project view selection.
 * data builds a client project session and a BackendProjectViewSelection, offers both through a
 * DataSnapshot keyed by data key name, and collects whatever the provider writes into a Sink. The
 * case checks the data for a file selection: the IDE view, the copy and delete providers, the
 * selected item, the file, the PSI element, the paste target and the module. It also checks the
 * module context and module groups, the providers a guest is denied, and that the delete provider
 * removes the selected file and folder from disk.
 */
package com.jetbrains.rdserver.projectView

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.DeleteProvider
import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.ide.projectView.impl.ModuleGroup
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.actionSystem.LangDataKeys
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.project.impl.ProjectManagerImpl
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.psi.PsiFileSystemItem
import com.intellij.psi.util.PsiUtilCore
import com.jetbrains.rdserver.actions.BackendActionDataProvider
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection
import com.jetbrains.rdserver.core.BackendClientAppSession
import com.jetbrains.rdserver.core.BackendClientProjectSession
import com.jetbrains.rdserver.projectView.providers.BackendProjectViewDeleteElementProvider
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class ProjectViewDataTest {
  /**
   * Project view node around any item, so files, modules and module groups can all be selected the
   * same way.
   */
  private class Node<T : Any>(project: Project, item: T) : ProjectViewNode<T>(project, item)

  /** The data the providers give, lazy values computed at once; a key answered with null is not asked again. */
  private class Sink : DataSink {
    /**
     * Results keyed by data key name; a null value means the key was set or answered with null.
     */
    val data = HashMap<String, Any?>()
    private val answeredNull = HashSet<String>()
    override fun <T : Any> set(key: DataKey<T>, data: T?) { this.data[key.name] = data }
    /**
     * Checks answeredNull before evaluating, so a lazy call after lazyNull leaves that key at
     * null.
     */
    override fun <T : Any> lazy(key: DataKey<T>, data: () -> T?) { if (key.name !in answeredNull) this.data[key.name] = data() }
    override fun <T : Any> lazyNull(key: DataKey<T>) { data[key.name] = null; answeredNull += key.name }
  }

  /**
   * controller sets the session's role: false gives a guest, which is expected to get no copy or
   * delete provider.
   */
  private fun data(project: Project, controller: Boolean, nodes: List<Node<*>>): Map<String, Any?> {
    val session = BackendClientProjectSession(BackendClientAppSession(ClientId("pv"), null, controller), project)
    // Only these two keys are answered; any other key the provider asks for gets null.
    val known = mapOf(BackendDataKeys.PROJECT_SESSION.name to session, BackendDataKeys.PROJECT_VIEW_SELECTION.name to BackendProjectViewSelection(nodes))
    val snapshot = object : DataSnapshot {
      @Suppress("UNCHECKED_CAST")
      override fun <T : Any> get(key: DataKey<T>): T? = known[key.name] as T?
    }
    // single fails the case unless exactly one provider is registered.
    val provider = (ApplicationManager.getApplication() as ApplicationImpl)
      .getExtensionList<BackendActionDataProvider>(BackendActionDataProvider.EP_NAME).single()
    return Sink().also { provider.dataSnapshot(it, snapshot) }.data
  }

  @Test
  fun `a selection gives the view, providers, files, code elements and module`(@TempDir dir: Path) {
    val project = runBlocking { ApplicationImpl.boot(); (ProjectManager.getInstance() as ProjectManagerImpl).openProject(dir) }
    val src = Files.createDirectories(dir.resolve("src"))
    val main = Files.writeString(src.resolve("Main.kt"), "fun main() {}")
    // A module given only a file path and added to the project; the file selection is expected to
    // report this module.
    val module = object : Module { override fun getModuleFilePath() = dir.resolve("app.iml").toString() }
    ModuleManager.getInstance(project).addModule(module)
    val file = PsiUtilCore.findFileSystemItem(project, VirtualFile(main))!!
    val fileNode = Node(project, file)

    val data = data(project, true, listOf(fileNode))
    // The IDE view's directories are expected to be the selected file's parent folder, src.
    assertEquals(listOf(VirtualFile(src)), (data[LangDataKeys.IDE_VIEW.name] as com.intellij.ide.IdeView).directories.map { it.virtualFile })
    assertNotNull(data[PlatformDataKeys.COPY_PROVIDER.name])
    assertSame(BackendProjectViewDeleteElementProvider, data[PlatformDataKeys.DELETE_ELEMENT_PROVIDER.name])
    assertSame(fileNode, data[PlatformCoreDataKeys.SELECTED_ITEM.name])
    assertEquals(VirtualFile(main), data[CommonDataKeys.VIRTUAL_FILE.name])
    assertSame(file, data[LangDataKeys.PSI_ELEMENT.name])
    // For a selected file, the paste target is expected to be its folder, src, not the file
    // itself.
    assertEquals(VirtualFile(src), (data[LangDataKeys.PASTE_TARGET_PSI_ELEMENT.name] as PsiFileSystemItem).virtualFile)
    assertSame(module, data[PlatformCoreDataKeys.MODULE.name])
    // A file selection gives an empty module group array rather than null.
    assertArrayEquals(emptyArray<ModuleGroup>(), data[ModuleGroup.ARRAY_DATA_KEY.name] as Array<*>, "a file selected is no module group")
    // Selecting a module node gives that module as the module context.
    assertSame(module, data(project, true, listOf(Node(project, module)))[LangDataKeys.MODULE_CONTEXT.name])
    val group = ModuleGroup(listOf("group"))
    assertArrayEquals(arrayOf(group), data(project, true, listOf(Node(project, group)))[ModuleGroup.ARRAY_DATA_KEY.name] as Array<*>)

    val guest = data(project, false, listOf(fileNode))
    assertNull(guest[PlatformDataKeys.COPY_PROVIDER.name], "a guest without write access gets no copy, cut, paste or delete")
    assertNull(guest[PlatformDataKeys.DELETE_ELEMENT_PROVIDER.name])
    // An empty selection gives no selected items.
    assertNull(data(project, true, emptyList())[PlatformCoreDataKeys.SELECTED_ITEMS.name])

    val lib = Files.createDirectories(dir.resolve("lib"))
    Files.writeString(lib.resolve("Lib.kt"), "")
    // Two nodes: Main.kt and the lib folder holding Lib.kt.
    val two = data(project, true, listOf(fileNode, Node(project, PsiUtilCore.findFileSystemItem(project, VirtualFile(lib))!!)))
    (two[PlatformDataKeys.DELETE_ELEMENT_PROVIDER.name] as DeleteProvider).deleteElement { two[it] }
    // The delete provider reads its data back from the same map through two[it], and both the file
    // and the folder are expected to be gone from disk.
    assertFalse(Files.exists(main) || Files.exists(lib), "the selected file and folder are deleted")
  }
}
