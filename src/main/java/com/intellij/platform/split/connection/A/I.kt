package com.intellij.platform.split.connection.A

/** A state of a wire's connection; [i] is its presentable name. */
abstract class I(val i: String) {
  override fun toString(): String = i
}
