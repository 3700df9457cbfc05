package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall

/** An icon the backend names by its resource path. */
data class IconModel(val path: String)

/** An editor of the client, by id. */
data class TextControlId(val id: String)

/** A request for quick documentation at [offset] in an editor. */
data class SessionRequest(val editorId: TextControlId, val offset: Int)

/** Quick documentation of one element. */
class QuickDocElementInfo(val descriptionHtml: String?, val locationText: String?, val locationIcon: IconModel?)

/** The backend's quick-doc session: the first element's documentation, and the documentation behind each link. */
class QuickDocSession(val initialInfo: QuickDocElementInfo?) {
  val fetchInfoByLink = RdCall<String, QuickDocElementInfo?>()
}

/** What the backend shows when the mouse rests at an offset: the quick documentation there. */
class HoverTooltip(val quickDocSession: QuickDocSession)

class QuickDocHostModel {
  val startQuickDocSession = RdCall<SessionRequest, QuickDocSession?>()
  val calcHoverTooltip = RdCall<SessionRequest, HoverTooltip?>()
}

val IProtocol.quickDocHostModel: QuickDocHostModel
  get() = getOrCreateExtension(QuickDocHostModel::class) { QuickDocHostModel() }
