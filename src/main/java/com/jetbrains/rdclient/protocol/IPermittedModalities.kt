package com.jetbrains.rdclient.protocol

import com.intellij.openapi.application.ModalityState

/** The modalities under which the protocol's messages are handled on the event thread. */
class IPermittedModalities {
  private val permitted = mutableSetOf<ModalityState>()

  /** Lets the protocol's messages be handled under the modality now current too. */
  fun allowPumpProtocolUnderCurrentModality() {
    synchronized(permitted) { permitted.add(ModalityState.defaultModalityState()) }
  }

  companion object {
    private val instance = IPermittedModalities()

    fun getInstance(): IPermittedModalities = instance
  }
}
