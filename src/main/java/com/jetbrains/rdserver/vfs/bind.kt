package com.jetbrains.rdserver.vfs

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.Service
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rdserver.core.BackendClientAppSession
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** The file ids of one client session (a service of the session). */
@Service
class BackendFileIds {
  private val ids = ConcurrentHashMap<VirtualFile, RdFileId>()
  private val next = AtomicInteger()

  fun bind(file: VirtualFile): RdFileId = ids.computeIfAbsent(file) { RdFileId(next.incrementAndGet()) }
}

/** The id by which [session]'s client names this file, made on first use; null for a session that is not a client's. */
fun VirtualFile.bind(session: ClientAppSession): RdFileId? =
  (session as? BackendClientAppSession)?.getService(BackendFileIds::class.java)?.bind(this)
