package com.jetbrains.rdserver.unattendedHost.status

import com.intellij.openapi.diagnostic.logger

/** Keeps the unattended host's status current for the recent-projects list. */
object UnattendedHostRecentTrackingHelper {
  private val LOG = logger<UnattendedHostRecentTrackingHelper>()

  @Volatile
  var isStatusRenewalStarted: Boolean = false
    private set

  fun startCommonStatusRenewal() {
    isStatusRenewalStarted = true
    LOG.info("status renewal started")
  }
}
