package com.jetbrains.rd.platform.codeWithMe.fingerprint

import kotlinx.serialization.Serializable

/** The fingerprint of one session's host. */
@Serializable
data class Fingerprint(val fingerprint: String)
