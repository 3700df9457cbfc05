// Stand-in for the quiche bindings: where quiche writes the addresses and time of a datagram to send.
package com.jetbrains.quiche.stubs

import com.sun.jna.Pointer
import com.sun.jna.Structure

@Suppress("ClassName")
@Structure.FieldOrder("data")
class quiche_send_info(memory: Pointer) : Structure(memory) {
  @JvmField
  var data: ByteArray = ByteArray(SIZE)

  private companion object {
    const val SIZE = 512
  }
}
