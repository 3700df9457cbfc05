package com.jetbrains.thinclient.lux.service

/** The highlighter's state: a counter the area painter reads and advances. */
object LuxHighlighterService {
  @Volatile
  private var state = 0

  fun currentState(): Int = state

  fun currentMode(): Int = state

  fun updateState(newState: Int) {
    state = newState
  }
}
