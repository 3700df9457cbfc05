package com.jetbrains.codeWithMe.model

/** The protocol id of a user: the value of its client id. */
data class RdUserId(val clientIdValue: String)
