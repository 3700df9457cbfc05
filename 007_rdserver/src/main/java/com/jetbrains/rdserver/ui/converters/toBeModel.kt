package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import java.awt.event.ComponentAdapter
import java.awt.event.ComponentEvent
import java.beans.PropertyChangeListener

/** Converts [this] component to a control whose visible and enabled states follow the component while [lifetime] lives. */
fun Component.toBeModel(options: TrackOptions, lifetime: Lifetime): BeControl {
  val control = BeControl(javaClass.name, options.conversionContext)
  control.visible.value = if (isVisible) ControlVisibility.Visible else ControlVisibility.Hidden
  control.enabled.value = isEnabled
  val enabledListener = PropertyChangeListener { control.enabled.value = isEnabled }
  val visibleListener = object : ComponentAdapter() {
    override fun componentShown(e: ComponentEvent) { control.visible.value = ControlVisibility.Visible }
    override fun componentHidden(e: ComponentEvent) { control.visible.value = ControlVisibility.Hidden }
  }
  addPropertyChangeListener("enabled", enabledListener)
  addComponentListener(visibleListener)
  lifetime.onTermination {
    removePropertyChangeListener("enabled", enabledListener)
    removeComponentListener(visibleListener)
  }
  return control
}
