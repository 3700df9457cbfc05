package com.jetbrains.thinclient.diagnostics

import com.jetbrains.rd.ide.model.FileTransmissionRequest
import java.io.File
import java.util.concurrent.CompletableFuture
import java.util.concurrent.ConcurrentHashMap

/** Moves files between the client and the backend, one per transmission request. */
class ThinClientFileTransmission {
  private val files = ConcurrentHashMap<FileTransmissionRequest, CompletableFuture<File>>()

  private fun transfer(request: FileTransmissionRequest): CompletableFuture<File> = files.computeIfAbsent(request) { CompletableFuture() }

  /** Hands [file] over for [request]; the future completes once it is handed over. */
  fun sendFileAsync(file: File, request: FileTransmissionRequest): CompletableFuture<*> =
    CompletableFuture.runAsync { transfer(request).complete(file) }

  /** The file that arrives for [request]. */
  fun receiveFile(request: FileTransmissionRequest): CompletableFuture<File> = transfer(request)
}
