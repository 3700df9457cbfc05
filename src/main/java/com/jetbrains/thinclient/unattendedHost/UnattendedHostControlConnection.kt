package com.jetbrains.thinclient.unattendedHost

/** A connection to an unattended host's control; [model] is its protocol model once bound. */
class UnattendedHostControlConnection(val model: UnattendedHostControlModel?)
