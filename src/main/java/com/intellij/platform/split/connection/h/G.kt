package com.intellij.platform.split.connection.h

import org.bouncycastle.asn1.ASN1ObjectIdentifier

/** A certificate extension of the host's certificate; [d] carries the licence-server address. */
class G private constructor() {
  /** The extension's identifier: the code does not name it, so it is not known here. */
  fun A(): ASN1ObjectIdentifier = throw IllegalStateException("the identifier of this certificate extension is not known")

  companion object {
    @JvmField
    val d: G = G()
  }
}
