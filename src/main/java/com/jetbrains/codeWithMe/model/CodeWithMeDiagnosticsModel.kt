package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall

/** The fingerprints of the host's sessions. */
class DiagnosticsFingerprints(val fingerprints: List<String>)

/** Diagnostics the host answers for the client. */
class CodeWithMeDiagnosticsModel {
  val getFingerprints = RdCall<Unit, DiagnosticsFingerprints>()
}

val IProtocol.codeWithMeDiagnosticsModel: CodeWithMeDiagnosticsModel
  get() = getOrCreateExtension(CodeWithMeDiagnosticsModel::class) { CodeWithMeDiagnosticsModel() }
