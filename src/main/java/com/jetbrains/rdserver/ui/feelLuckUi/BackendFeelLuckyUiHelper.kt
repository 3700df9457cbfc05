package com.jetbrains.rdserver.ui.feelLuckUi

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.Service
import com.intellij.openapi.ui.popup.JBPopup
import com.jetbrains.rdserver.core.BackendClientAppSession

/** Marks the UI a client's request causes, so that it is shown to that client (a service of the session). */
@Service
class BackendFeelLuckyUiHelper(val session: ClientAppSession) {
  private val marker = ThreadLocal<Any?>()
  private val componentPopupAllowed = ThreadLocal<Boolean>()

  /** The marker of the request being handled on this thread, or null. */
  val currentMarker: Any?
    get() = marker.get()

  /** Whether a popup of Swing components may be shown now. */
  val isComponentPopupAllowed: Boolean
    get() = componentPopupAllowed.get() == true

  /** Runs [action] with [token] as the marker of the UI it shows. */
  fun executeWithUiInteractionMarker(token: Any, action: () -> Boolean): Boolean = marker.withValue(token, action)

  /** Creates a popup by [factory], allowing it to be one of Swing components. */
  fun allowComponentPopup(factory: () -> JBPopup): JBPopup = componentPopupAllowed.withValue(true, factory)

  private fun <V, R> ThreadLocal<V>.withValue(value: V, action: () -> R): R {
    val previous = get()
    set(value)
    try {
      return action()
    }
    finally {
      set(previous)
    }
  }

  companion object {
    fun getInstance(session: ClientAppSession): BackendFeelLuckyUiHelper =
      (session as BackendClientAppSession).getService(BackendFeelLuckyUiHelper::class.java)!!
  }
}
