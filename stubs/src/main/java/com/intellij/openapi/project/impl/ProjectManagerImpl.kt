// Stand-in for the host platform: opens a folder as a project, creates its registered services and runs its post-startup activities.
package com.intellij.openapi.project.impl

import com.intellij.codeWithMe.ClientId
import com.intellij.ide.plugins.PluginDescriptors
import com.intellij.openapi.Disposable
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.openapi.util.Disposer
import com.intellij.serviceContainer.ComponentManagerImpl
import java.nio.file.Path
import java.util.concurrent.CopyOnWriteArrayList

class ProjectImpl(private val basePath: Path?) : ComponentManagerImpl(ApplicationManager.getApplication() as ComponentManagerImpl), Project {
  override val serviceExtensionPoint = "com.intellij.projectService"
  override val listenerDescriptors get() = PluginDescriptors.projectListeners

  override fun clientContainer() = ClientSessionsManager.getProjectSession(this, ClientId.current) as? ComponentManagerImpl

  override fun getName(): String = basePath?.fileName?.toString() ?: "Default"

  override fun getBasePath(): String? = basePath?.toString()

  override fun toString() = "Project(${getName()})"
}

class ProjectManagerImpl : ProjectManager(), Disposable {
  private val defaultProject by lazy { ProjectImpl(null) }
  private val openProjects = CopyOnWriteArrayList<Project>()

  override fun getDefaultProject(): Project = defaultProject

  override fun getOpenProjects(): Array<Project> = openProjects.toTypedArray()

  /** Opens [path] as a project (or answers the one already open there) and runs its post-startup activities. */
  suspend fun openProject(path: Path): Project {
    val basePath = path.toAbsolutePath().normalize()
    openProjects.firstOrNull { it.basePath == basePath.toString() }?.let { return it }
    val project = ProjectImpl(basePath)
    openProjects.add(project)
    project.createServices()
    for (activity in project.getExtensionList<ProjectActivity>("com.intellij.postStartupActivity")) {
      // as the host does, a failing activity is reported and the others still run
      try {
        activity.execute(project)
      }
      catch (e: LinkageError) {
        Logger.getInstance(ProjectManagerImpl::class.java).warn("post-startup activity ${activity.javaClass.name} failed: $e")
      }
    }
    return project
  }

  override fun dispose() {
    openProjects.forEach { Disposer.dispose(it) }
    openProjects.clear()
  }
}
