package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import java.util.UUID

private val RD_PROJECT_ID = Key.create<String>("rd.project.id")

/** The id by which the backend and its clients name [this] project; made once, on first use. */
fun Project.getOrCreateRdProjectId(): String = synchronized(this) {
  getUserData(RD_PROJECT_ID) ?: UUID.randomUUID().toString().also { putUserData(RD_PROJECT_ID, it) }
}

val Project.rdProjectId: String
  get() = getOrCreateRdProjectId()
