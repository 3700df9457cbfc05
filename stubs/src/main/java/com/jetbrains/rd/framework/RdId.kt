// Stand-in for the rd library: the id of a protocol entity.
package com.jetbrains.rd.framework

data class RdId(val hash: Long)
