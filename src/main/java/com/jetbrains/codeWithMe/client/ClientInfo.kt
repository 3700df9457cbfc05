package com.jetbrains.codeWithMe.client

/** What a client said of itself when it connected. */
class ClientInfo(val product: String, val version: String, private val userSubject: String?) {
  fun userSubject(): String? = userSubject
}
