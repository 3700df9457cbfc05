// Stand-in for the host platform: whether the Services view is on here (always, in the stand-in).
package com.intellij.platform.execution.serviceView

fun shouldEnableServicesViewInCurrentEnvironment(): Boolean = true
