package com.intellij.cwm.plugin.common.users

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserModel

/** Notices about following; they are written to the log, and a request to follow is taken up when forced. */
object UserNotifications {
  private val LOG = Logger.getInstance(UserNotifications::class.java)

  fun askForFollowOtherUser(project: Project, user: RdUserModel, force: Boolean, onAccept: () -> Unit) {
    LOG.info("${project.name}: ${user.name} asks to be followed${if (force) " (forced)" else ""}")
    if (force) onAccept()
  }

  fun showFollowingRetargetNotification(project: Project, fromUser: RdUserModel, toUser: RdUserModel) {
    LOG.info("${project.name}: ${fromUser.name} follows ${toUser.name}, so you follow ${toUser.name} now")
  }
}
