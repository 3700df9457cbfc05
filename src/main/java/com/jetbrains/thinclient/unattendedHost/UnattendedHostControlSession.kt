package com.jetbrains.thinclient.unattendedHost

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.util.reactive.Signal

/** A session on an unattended host that this client controls: it can disconnect ([kick]) a user. */
class UnattendedHostControlSession {
  val kick = Signal<RdUserId>()

  fun createKickAction(user: RdUserModel): AnAction = object : AnAction("Disconnect ${user.name}") {
    override fun actionPerformed(e: AnActionEvent) {
      kick.fire(user.userId)
    }
  }
}
