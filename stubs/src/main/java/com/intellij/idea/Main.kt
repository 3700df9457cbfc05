// Stand-in for the host platform: the launcher, `Main [command] [args]`. It boots the application from the plugin descriptors and runs the starter registered for the command, else IdeStarter on the given project folders; then it tells the reopened-projects topic of the last project the start opened.
package com.intellij.idea

import com.intellij.ide.RecentProjectsManager
import com.intellij.openapi.application.ApplicationStarter
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ModernApplicationStarter
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.project.ProjectManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlin.coroutines.EmptyCoroutineContext

object Main {
  @JvmStatic
  fun main(args: Array<String>) {
    val application = runBlocking { start(args.toList()) }
    application.exit(true, true, false)
  }

  /** Boots the application and runs the starter for [args]; answers the application, which stays up until it exits. */
  suspend fun start(args: List<String>): ApplicationImpl {
    val application = ApplicationImpl.boot()
    val openedBefore = ProjectManager.getInstance().openProjects.size
    val starter = args.firstOrNull()?.let { ApplicationStarter.findStarter(it) } ?: IdeStarter()
    starter.premain(args)
    if (starter is ModernApplicationStarter) {
      starter.start(args)
    }
    else {
      withContext(when (starter.requiredModality) {
        ApplicationStarter.NOT_IN_EDT -> EmptyCoroutineContext
        ApplicationStarter.ANY_MODALITY -> Dispatchers.EDT + ModalityState.any().asContextElement()
        else -> Dispatchers.EDT
      }) {
        starter.main(args)
      }
    }
    ProjectManager.getInstance().openProjects.drop(openedBefore).lastOrNull()?.let {
      application.messageBus.syncPublisher(RecentProjectsManager.LastProjectsListener.TOPIC).lastProjectsReopened(it)
    }
    return application
  }
}
