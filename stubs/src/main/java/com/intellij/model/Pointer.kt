// Stand-in for the host platform: a pointer that gives its object back later.
package com.intellij.model

interface Pointer<T : Any> {
  fun dereference(): T?
}
