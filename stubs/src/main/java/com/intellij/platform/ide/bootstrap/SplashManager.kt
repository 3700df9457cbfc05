// Stand-in for the host platform: the start-up splash; the stand-in shows none, so hiding it does nothing.
package com.intellij.platform.ide.bootstrap

fun hideSplash() {
}
