package com.jetbrains.rd.ide.model

/** A request to move one file between the client and the backend. */
data class FileTransmissionRequest(val fileName: String)
