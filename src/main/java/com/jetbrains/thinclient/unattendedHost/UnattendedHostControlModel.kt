package com.jetbrains.thinclient.unattendedHost

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

/** The control protocol of an unattended host; [session] is the controlled session, if one runs. */
class UnattendedHostControlModel {
  val session: IProperty<UnattendedHostControlSession?> = Property(null)
}
