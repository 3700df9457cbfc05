package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Component
import java.awt.event.ComponentAdapter
import java.awt.event.ComponentEvent
import java.beans.PropertyChangeListener
import java.lang.reflect.ParameterizedType

/** Converts [this] component with the converter registered for its class, else to a control whose visible and enabled states follow the component while [lifetime] lives. */
fun Component.toBeModel(options: TrackOptions, lifetime: Lifetime): BeControl {
  registeredConverter()?.let { return it.convert(this, options, lifetime) }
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

/** The registered converter whose component type (its type argument of [RdConverter]) [this] component is of. */
private fun Component.registeredConverter(): RdConverter<Component>? =
  ExtensionPointName<RdConverter<Component>>(RdConverter.EP_NAME).extensionList.firstOrNull { converter ->
    val type = converter.javaClass.genericInterfaces.filterIsInstance<ParameterizedType>().firstOrNull { it.rawType == RdConverter::class.java }?.actualTypeArguments?.single()
    ((type as? ParameterizedType)?.rawType ?: type).let { it is Class<*> && it.isInstance(this) }
  }
