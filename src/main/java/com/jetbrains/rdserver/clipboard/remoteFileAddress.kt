package com.jetbrains.rdserver.clipboard

import java.io.File

/** The address by which the backend reaches a file of the client: its absolute path in '/' form. */
fun toRemoteFileAddress(path: String): String = File(path).absolutePath.replace(File.separatorChar, '/')
