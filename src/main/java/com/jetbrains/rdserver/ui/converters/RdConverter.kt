package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime

/** Converts Swing components of one kind to controls shown to a client (extension point com.jetbrains.rdserver.rdConverter). */
interface RdConverter<T> {
  fun convert(component: T, trackOptions: TrackOptions, lifetime: Lifetime): BeControl

  companion object {
    const val EP_NAME: String = "com.jetbrains.rdserver.rdConverter"
  }
}
