/*
 * Chooses the builder for each list, table or tree chooser by the client the call runs for. Each
 * override looks up a remote session for the current client id: if one exists, the builder is
 * bound to that session, and otherwise it is the platform's own PopupChooserBuilder.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.ui.popup.PopupChooserBuilder
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree

/** The backend's popup factory: a remote client's choosers are backend popups for its frontend; the local client's are the host's own. */
class BackendPopupFactory : JBPopupFactory() {
  /**
   * Matches ClientId.current against every app session and skips the local one, so null means the
   * call belongs to the local client or to an id with no session.
   */
  private fun remoteSession(): ClientAppSession? =
    ClientId.current.let { id -> ClientSessionsManager.getAppSessions().firstOrNull { it.clientId == id && !it.isLocal } }

  /**
   * The list, table and tree overloads repeat the same fallback, so a change to the choice must be
   * made in all three.
   */
  override fun <T> createPopupChooserBuilder(list: JList<T?>): PopupChooserBuilder<T?> =
    remoteSession()?.let { BackendBePopupChooserBuilder<T?>(it, list) } ?: PopupChooserBuilder(list)

  override fun <T> createPopupChooserBuilder(table: JTable): PopupChooserBuilder<T?> =
    remoteSession()?.let { BackendBePopupChooserBuilder<T?>(it, table) } ?: PopupChooserBuilder(table)

  override fun <T> createPopupChooserBuilder(tree: JTree): PopupChooserBuilder<T?> =
    remoteSession()?.let { BackendBePopupChooserBuilder<T?>(it, tree) } ?: PopupChooserBuilder(tree)
}
