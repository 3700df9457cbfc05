package com.intellij.cwm.plugin.common.users

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.common.control.CodeWithMeColors
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNotEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class UserRulesTest {
  @Test
  fun `users get free colour buckets while any is free`() {
    val first = CodeWithMeColors.calculateColorBucketForUser("ann", emptyList())
    val second = CodeWithMeColors.calculateColorBucketForUser("ann", listOf(first))
    assertNotEquals(first, second)
    val all = (0 until 8).toList()
    assertEquals(first, CodeWithMeColors.calculateColorBucketForUser("ann", all))
  }

  @Test
  fun `a follow request made here is marked local only while it is made`() {
    assertFalse(UserRequestFollowingCookie.isLocalChange)
    var seen = false
    UserRequestFollowingCookie.using { seen = UserRequestFollowingCookie.isLocalChange }
    assertTrue(seen)
    assertFalse(UserRequestFollowingCookie.isLocalChange)
  }

  @Test
  fun `the host user is the one with the local client id`() {
    assertTrue(RdUserModel(RdUserId(ClientId.localId.value), "host", 0).isHost())
    assertFalse(RdUserModel(RdUserId("guest-1"), "guest", 1).isHost())
  }
}
