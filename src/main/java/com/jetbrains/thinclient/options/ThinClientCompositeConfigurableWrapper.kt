/*
 * Delegates every page call to the wrapped page, except that children are collected in this
 * wrapper's own list, seeded with the first child.
 */
package com.jetbrains.thinclient.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable

/** A page together with the child pages added to it. */
class ThinClientCompositeConfigurableWrapper(private val page: HierarchicalConfigurable, child: Configurable)
  : HierarchicalConfigurable by page {
  val children: MutableList<Configurable> = mutableListOf(child)

  /**
   * Children go only to this wrapper's list, never to the wrapped page; null is ignored and the
   * wrapper is returned for chaining.
   */
  override fun addChild(configurable: Configurable?): HierarchicalConfigurable {
    if (configurable != null) children.add(configurable)
    return this
  }
}
