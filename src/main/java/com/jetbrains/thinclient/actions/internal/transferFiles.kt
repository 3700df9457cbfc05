package com.jetbrains.thinclient.actions.internal

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import kotlinx.coroutines.future.await
import java.io.File
import java.io.RandomAccessFile
import java.nio.file.Files

private val LOG = Logger.getInstance("#com.jetbrains.thinclient.actions.internal.TransferSimulation")

/** Waits for the file the backend sends for [request]. */
internal suspend fun fileFromService(service: ThinClientFileTransmission, request: FileTransmissionRequest): File? =
  service.receiveFile(request).await()

/** A received simulation file has done its job once it arrived: its size is logged and it is removed. */
internal fun handleReceivedFile(file: File) {
  LOG.info("received ${file.name}: ${file.length()} bytes")
  removeFile(file)
}

/** A temporary file of [size] bytes to send. */
internal fun createFile(size: Long): File {
  val file = Files.createTempFile("transfer-simulation", ".bin").toFile()
  RandomAccessFile(file, "rw").use { it.setLength(size) }
  return file
}

internal fun removeFile(file: File) {
  Files.deleteIfExists(file.toPath())
}
