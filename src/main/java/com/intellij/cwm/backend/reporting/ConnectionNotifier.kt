/*
 * Declares the two suspending notices sent on guest connect and disconnect; both carry transport,
 * anonymized install id, optional moniker and subject, and disconnect adds duration and reason.
 */
package com.intellij.cwm.backend.reporting

/** Tells the session's host of guests connecting and disconnecting. */
interface ConnectionNotifier {
  suspend fun sendConnectedNotice(transportType: String, clientAnonymizedInstallId: String, clientMoniker: String?, userSubject: String?)

  suspend fun sendDisconnectedNotice(
    transportType: String,
    connectionDurationMillis: Long,
    disconnectReason: String,
    clientAnonymizedInstallId: String,
    clientMoniker: String?,
    userSubject: String?,
  )
}
