package com.jetbrains.rd.platform.codeWithMe.patchEngine

import kotlinx.serialization.Serializable

/** Tells the backend which of the client's queued requests a call must wait for. */
@Serializable
data class PatchEngineSynchronizationData(val lastQueuedRequest: Long)
