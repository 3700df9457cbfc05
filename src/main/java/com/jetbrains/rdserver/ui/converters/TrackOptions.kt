package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.client.ClientAppSession

/** Where a component is converted for. */
enum class BeConversionContext { LUX, POPUP, SCROLL_PANE, TREE_GRID }

/** How a component is converted to a control for the client of [session]; callers name the context either way. */
class TrackOptions(val session: ClientAppSession, context: BeConversionContext? = null, conversionContext: BeConversionContext? = context) {
  /** Options that follow changes both ways ([track]) or not at all. */
  constructor(session: ClientAppSession, track: Boolean) : this(session) {
    modelChangeTrack = track
    componentChangeTrack = track
  }

  val conversionContext: BeConversionContext? = conversionContext

  /** Whether the client's changes of the control go to the component. */
  var modelChangeTrack: Boolean = true

  /** Whether the component's changes go to the control. */
  var componentChangeTrack: Boolean = true

  /** Run before and after a client's change is applied to the component. */
  var beforeModelChange: (() -> Unit)? = null
  var afterModelChange: (() -> Unit)? = null

  /** The component a client's change goes to instead of the converted one, if any. */
  var modelChangeComponentProvider: (() -> Any?)? = null
}
