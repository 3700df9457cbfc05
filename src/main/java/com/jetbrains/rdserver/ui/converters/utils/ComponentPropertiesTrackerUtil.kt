package com.jetbrains.rdserver.ui.converters.utils

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.utils.ComponentConverterUtil.getControlVisibility
import com.jetbrains.rdserver.ui.converters.utils.ComponentConverterUtil.initDefaultProperties
import java.awt.event.ComponentAdapter
import java.awt.event.ComponentEvent
import java.beans.PropertyChangeListener
import javax.swing.JComponent

/** Keeps controls in step with the Swing components they were converted from. */
internal object ComponentPropertiesTrackerUtil {
  /** Gives [control] the component's visibility, enabled and focusable states and tooltip, and (if tracked) follows their changes while [lifetime] lives. */
  fun JComponent.trackComponentDefaultProperties(trackOptions: TrackOptions, control: BeControl, lifetime: Lifetime) {
    control.initDefaultProperties(this)
    if (!trackOptions.componentChangeTrack) return
    val propertyListener = PropertyChangeListener { control.initDefaultProperties(this) }
    val visibilityListener = object : ComponentAdapter() {
      override fun componentShown(e: ComponentEvent) = control.visible.set(getControlVisibility())
      override fun componentHidden(e: ComponentEvent) = control.visible.set(getControlVisibility())
    }
    lifetime.bracketIfAlive({
      addPropertyChangeListener(propertyListener)
      addComponentListener(visibilityListener)
    }, {
      removePropertyChangeListener(propertyListener)
      removeComponentListener(visibilityListener)
    })
  }

  /** Calls [handler] with the component's client property [name] now and (if tracked) on each change while [lifetime] lives. */
  fun JComponent.trackComponentNamedProperty(name: String, trackOptions: TrackOptions, lifetime: Lifetime, handler: (Any?) -> Unit) {
    handler(getClientProperty(name))
    if (!trackOptions.componentChangeTrack) return
    val listener = PropertyChangeListener { handler(it.newValue) }
    lifetime.bracketIfAlive({ addPropertyChangeListener(name, listener) }, { removePropertyChangeListener(name, listener) })
  }
}
