package com.jetbrains.codeWithMe.model

/** A user of a session as the protocol carries it: id, name and colour bucket. */
data class RdUserModel(val userId: RdUserId, val name: String, val colorBucket: Int)
