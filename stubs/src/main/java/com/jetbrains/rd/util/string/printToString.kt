// Stand-in for the rd library: printing any value, null included.
package com.jetbrains.rd.util.string

fun Any?.printToString(): String = toString()
