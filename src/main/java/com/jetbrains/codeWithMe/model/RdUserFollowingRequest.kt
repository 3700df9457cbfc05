package com.jetbrains.codeWithMe.model

/** A request that the user [userId] be followed; [force] follows without asking. */
data class RdUserFollowingRequest(val userId: RdUserId, val force: Boolean)
