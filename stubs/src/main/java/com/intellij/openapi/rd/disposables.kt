// Stand-in for the host platform: a disposable that ends with a lifetime.
package com.intellij.openapi.rd

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.util.lifetime.Lifetime

fun Lifetime.createNestedDisposable(): Disposable = Disposer.newDisposable().also { disposable ->
  onTermination { Disposer.dispose(disposable) }
}
