package com.jetbrains.thinclient.error

/** A client failure with its error [code]; [messageText] is what the user is shown. */
open class ClientException(val code: Int) : Exception() {
  open val messageText: String
    get() = "client error $code"
}
