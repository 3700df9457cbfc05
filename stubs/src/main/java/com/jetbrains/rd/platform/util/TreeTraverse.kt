// Stand-in for the rd platform glue: walks a tree from a node up to its root.
package com.jetbrains.rd.platform.util

object TreeTraverse {
  /** The node itself, then each parent in turn, up to the root. */
  @JvmStatic
  fun <T : Any> pathToRoot(node: T, parent: (T) -> T?): Sequence<T> = generateSequence(node, parent)
}
