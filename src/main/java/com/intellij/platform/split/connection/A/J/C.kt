package com.intellij.platform.split.connection.A.J

/** How the wire's statistics are gathered. */
enum class C { PerEntity }
