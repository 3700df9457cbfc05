package com.jetbrains.thinclient.lux.rendering

/** Told when a LUX renderer has a new frame. */
interface LuxRendererListener {
  fun frameRendered()
}
