package com.jetbrains.thinclient.unattendedHost.controlCenter.parts

import java.util.concurrent.atomic.AtomicBoolean

private val detached = AtomicBoolean(false)

/** Whether the control center is detached from its owner into a window of its own. */
fun isDetached(): Boolean = detached.get()

fun setDetached(value: Boolean) = detached.set(value)
