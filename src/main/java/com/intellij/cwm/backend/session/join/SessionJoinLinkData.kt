package com.intellij.cwm.backend.session.join

import com.intellij.cwm.backend.reporting.ConnectionNotifier

/** The data of a session's join link; its notifier provider reaches the session's host. */
class SessionJoinLinkData(private val notifierProvider: NotifierProvider?) {
  fun notifierProvider(): NotifierProvider? = notifierProvider

  fun interface NotifierProvider {
    fun notifier(): ConnectionNotifier?
  }
}
