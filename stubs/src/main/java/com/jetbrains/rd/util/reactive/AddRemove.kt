// Stand-in for the rd reactive library: the two kinds of change of a viewable map.
package com.jetbrains.rd.util.reactive

enum class AddRemove { Add, Remove }

