package com.jetbrains.rd.platform.codeWithMe.demo

import com.intellij.openapi.components.service

/** The backend's side of a simulated file transfer: it sends ([toBackend] false) or takes a file of [fileSize] bytes. */
interface FileTransferSimulationApi {
  suspend fun launchTransfer(toBackend: Boolean, fileName: String, fileSize: Long)

  companion object {
    fun getInstance(): FileTransferSimulationApi = service()
  }
}
