package com.jetbrains.codeWithMe.model

/** Following moved on: the user followed, [fromUser], follows [toUser]. */
data class RdUserFollowingRetarget(val fromUser: RdUserModel, val toUser: RdUserModel)
