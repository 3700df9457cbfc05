package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.client.ClientAppSession

/** Where a component is converted for. */
enum class BeConversionContext { LUX, POPUP, SCROLL_PANE, TREE_GRID }

/** How a component is converted to a control for the client of [session]; callers name the context either way. */
class TrackOptions(val session: ClientAppSession, context: BeConversionContext? = null, conversionContext: BeConversionContext? = context) {
  val conversionContext: BeConversionContext? = conversionContext
}
