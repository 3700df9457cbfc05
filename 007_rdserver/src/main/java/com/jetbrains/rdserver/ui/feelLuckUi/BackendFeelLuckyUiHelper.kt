package com.jetbrains.rdserver.ui.feelLuckUi

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.ui.popup.JBPopup
import kotlinx.coroutines.runBlocking

/** A service of each client session: marks the popups the backend may make of Swing components while it creates them. */
class BackendFeelLuckyUiHelper {
  private val componentPopupAllowed = ThreadLocal.withInitial { false }

  /** Whether a popup being created now may be a popup of Swing components. */
  val isComponentPopupAllowed: Boolean get() = componentPopupAllowed.get()

  fun allowComponentPopup(create: () -> JBPopup): JBPopup {
    val previous = componentPopupAllowed.get()
    componentPopupAllowed.set(true)
    return try { create() } finally { componentPopupAllowed.set(previous) }
  }

  companion object {
    @JvmStatic
    fun getInstance(session: ClientAppSession): BackendFeelLuckyUiHelper =
      runBlocking { (session as ComponentManagerEx).getServiceAsync(BackendFeelLuckyUiHelper::class.java) }
  }
}
