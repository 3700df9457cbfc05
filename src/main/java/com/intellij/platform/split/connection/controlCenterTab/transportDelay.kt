package com.intellij.platform.split.connection.controlCenterTab

import kotlin.time.Duration

/** A round-trip ping delay as the delay of one side of the transport: half of it. */
fun Duration.toTransportDelay(): Duration = this / 2
