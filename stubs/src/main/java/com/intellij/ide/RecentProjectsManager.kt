// Stand-in for the host platform: the recently opened projects; only its topic about reopened projects.
package com.intellij.ide

import com.intellij.openapi.project.Project
import com.intellij.util.messages.Topic

abstract class RecentProjectsManager {
  interface LastProjectsListener {
    fun lastProjectsReopened(activeProject: Project)

    companion object {
      @JvmField
      val TOPIC: Topic<LastProjectsListener> = Topic(LastProjectsListener::class.java)
    }
  }
}
