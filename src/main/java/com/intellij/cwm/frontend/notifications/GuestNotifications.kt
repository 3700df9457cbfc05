package com.intellij.cwm.frontend.notifications

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project

/** Notices to the guest; they are written to the log. */
object GuestNotifications {
  private val LOG = Logger.getInstance(GuestNotifications::class.java)

  fun showFollowingStoppedNotification(project: Project) {
    LOG.info("${project.name}: following stopped")
  }
}
