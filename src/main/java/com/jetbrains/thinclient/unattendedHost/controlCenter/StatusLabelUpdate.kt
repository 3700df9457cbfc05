package com.jetbrains.thinclient.unattendedHost.controlCenter

/** How the unattended host is doing, as the host label shows it. */
enum class StatusKind { OK, WARNING, ERROR }

/** A new status for the host label: its kind and its text. */
data class StatusLabelUpdate(val kind: StatusKind, val text: String)
