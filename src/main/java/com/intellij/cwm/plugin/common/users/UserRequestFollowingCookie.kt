package com.intellij.cwm.plugin.common.users

/** Marks follow requests made on this side, so that their echo from the model is not asked about again. */
object UserRequestFollowingCookie {
  private val localChange = ThreadLocal.withInitial { false }

  val isLocalChange: Boolean
    get() = localChange.get()

  fun using(action: () -> Unit) {
    val previous = localChange.get()
    localChange.set(true)
    try {
      action()
    }
    finally {
      localChange.set(previous)
    }
  }
}
