package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.Service
import com.jetbrains.rd.ide.model.BeBalloon
import com.jetbrains.rd.util.reactive.IViewableMap
import com.jetbrains.rd.util.reactive.ViewableMap
import com.jetbrains.rdserver.core.BackendClientAppSession

/** The popups shown to one client (a service of the session; disposed with it). */
@Service
class BackendPopupModelHost(val session: ClientAppSession) : Disposable {
  val uiModel: PopupUiModel = PopupUiModel()

  override fun dispose() = uiModel.beBalloons.clear()

  /** The client's balloons, by id. */
  class PopupUiModel {
    val beBalloons: IViewableMap<Int, BeBalloon> = ViewableMap()
  }

  companion object {
    fun getInstance(session: ClientAppSession): BackendPopupModelHost =
      (session as BackendClientAppSession).getService(BackendPopupModelHost::class.java)!!
  }
}
