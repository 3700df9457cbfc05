// Stand-in for the host platform: a small tree of nodes, each a tag byte with a payload, children in the order added.
package com.intellij.codeInsight.hints.declarative.impl.util

class TinyTree<T>(rootTag: Byte, rootData: T) {
  private val tags = arrayListOf(rootTag)
  private val data = arrayListOf(rootData)
  private val parents = arrayListOf<Byte>(-1)

  /** Adds a child of node [parent]; answers the new node's index. */
  fun add(parent: Byte, tag: Byte, payload: T): Byte {
    tags.add(tag)
    data.add(payload)
    parents.add(parent)
    return (tags.size - 1).toByte()
  }

  /** True when both trees have the same shape and each pair of nodes has equal tags and payloads by the given comparisons. */
  fun isSameAs(other: TinyTree<T>, tagsEqual: (Byte, Byte) -> Boolean, payloadsEqual: (T, T) -> Boolean): Boolean =
    tags.size == other.tags.size && parents == other.parents &&
    tags.indices.all { tagsEqual(tags[it], other.tags[it]) && payloadsEqual(data[it], other.data[it]) }
}
