package com.intellij.platform.split.connection.h

/** What the client knows of the host's product: its code [d], its plug-ins [h], three descriptive texts [i], [J], [M], and [h_1] whether the plug-ins decide the licensing context. */
class C(
  private val code: String,
  private val plugins: List<D>,
  private val first: String,
  private val second: String,
  private val third: String,
  private val pluginsDecide: Boolean,
) {
  fun d(): String = code

  fun h(): List<D> = plugins

  fun i(): String = first

  fun J(): String = second

  fun M(): String = third

  fun h_1(): Boolean = pluginsDecide
}
