/*
 * Checks whether a forwarded port may be added next to the ports already present, returning null
 * when it is acceptable or a PortForwardingResult describing the first problem found. validatePort
 * picks a check by the kind of port configuration: direct and global ports are checked against
 * backend ports, reversed ports against frontend ports, and exposed ports only for range. The
 * direct and reversed checks run in a fixed order: range, then existing forwarding of the same
 * number, then a forwarding loop. Message text for failed preconditions and logging comes from
 * decryptString, which caches each decoded entry in decryptedStrings.
 */
package com.jetbrains.rdserver.portForwarding.internal

import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.logger
import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortDirectionType
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortForwardingResult
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isExposedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isGlobalForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientDirectForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.isPerClientReversedForwardedPort
import com.jetbrains.rdserver.portForwarding.PortForwardingConfiguration

internal object ForwardedPortValidator {
  // Per-first-character shift applied to the string keys
  private val keyShifts = intArrayOf(
    23, 4, 136, 22, 54, 230, 66, 45, 112, 43, 63, 234, 160, 85, 138, 210,
    28, 139, 202, 159, 197, 104, 145, 5, 115, 215, 162, 119, 65, 193, 154, 237,
    118, 88, 185, 94, 248, 209, 50, 253, 86, 11, 213, 241, 19, 124, 6, 165,
    116, 153, 75, 191, 67, 39, 155, 80, 21, 53, 40, 164, 195, 123, 173, 20,
    107, 170, 238, 152, 146, 135, 236, 64, 91, 106, 198, 205, 208, 180, 95, 126,
    10, 203, 177, 92, 109, 12, 98, 1, 81, 175, 179, 142, 212, 232, 171, 167,
    183, 120, 110, 150, 174, 157, 211, 243, 111, 163, 156, 252, 25, 74, 46, 143,
    90, 187, 68, 223, 131, 122, 15, 47, 52, 78, 151, 214, 14, 239, 76, 51,
    57, 103, 190, 216, 37, 194, 242, 196, 113, 233, 178, 128, 9, 221, 58, 254,
    147, 36, 228, 31, 13, 42, 59, 33, 255, 245, 26, 176, 247, 60, 82, 201,
    218, 222, 3, 235, 27, 0, 192, 71, 41, 127, 48, 186, 184, 8, 61, 73,
    121, 207, 29, 161, 114, 17, 220, 240, 244, 56, 87, 227, 93, 246, 125, 30,
    44, 137, 108, 250, 16, 84, 226, 99, 55, 35, 217, 72, 49, 7, 132, 62,
    70, 206, 18, 188, 79, 69, 204, 249, 38, 83, 34, 129, 231, 251, 96, 102,
    2, 117, 200, 101, 141, 97, 219, 24, 168, 225, 169, 199, 77, 189, 89, 182,
    105, 158, 224, 149, 181, 32, 144, 166, 133, 172, 229, 134, 130, 100, 148, 140
  )

  private val encryptedStrings: Array<String?> = unpackStrings()
  /**
   * Holds each entry after its first decoding, indexed by the same slot that decryptString
   * computes, so later calls return the stored string without decoding again.
   */
  private val decryptedStrings = arrayOfNulls<String>(8)

  private val logger = logger<ForwardedPortValidator>()


  /**
   * Returns null for an acceptable port. The when branches are tried top to bottom, so a
   * configuration reporting both global or direct and another kind is handled as direct. A
   * configuration matching none of the four kinds throws IllegalStateException through error()
   * instead of returning a result.
   */
  fun validatePort(ports: List<ForwardedPort>, port: ForwardedPort): PortForwardingResult? {
      val configuration = port.configuration

      val result =when{
        configuration.isGlobalForwardedPort() || configuration.isPerClientDirectForwardedPort() -> validateDirectPort(
          ports,
          port
        )
        configuration.isPerClientReversedForwardedPort() -> validateReversePort(
          ports,
          port
        )
        configuration.isExposedPort() -> validateExposedPort(port)
        else -> error(decryptString(-473818050 + 21039, -473818050 + 13497, 51703290121315L.toInt()) + configuration::class.simpleName)
      }
      logger.debug {
        // The result may be null here, in which case the logged text ends with "null".
        decryptString(-473818050 + 21038, -473818050 + 20033, 51703290121315L.toInt()) + result
      }
      return result
    }


  /**
   * Returns a PortOutOfValidRange carrying both the number and the allowed range when the number
   * falls outside PortForwardingConfiguration.validPortsRange, and null otherwise. Exposed ports
   * rely on this check alone.
   */
  fun validatePortInRange(portNumber: Int): PortForwardingResult? {
      val portRange = PortForwardingConfiguration.validPortsRange
      val inRange = portNumber in portRange
      if(!inRange) {
          return PortForwardingResult.PortOutOfValidRange(portNumber, PortForwardingConfiguration.validPortsRange)
      }
      return null
    }

  /**
   * Only a global or per-client direct configuration is accepted; any other kind makes require
   * throw IllegalArgumentException. The checks stop at the first failure, so a target port of 8080
   * that a backend port already uses yields PortAlreadyForwarded(8080) and the loop check never
   * runs.
   */
  private fun validateDirectPort(ports: List<ForwardedPort>, forwardedPort: ForwardedPort): PortForwardingResult? {
      val inPort = forwardedPort.configuration.isGlobalForwardedPort() ||
      forwardedPort.configuration.isPerClientDirectForwardedPort()
      require( inPort) {
        decryptString(2035386030 - 49831, -2035386030 + 45005, 39180951315983L.toInt()) + forwardedPort.configuration::class.java.simpleName
      }
      val portNumber = forwardedPort.targetPortNumber

      val invalidRangeErrorResult = validatePortInRange(portNumber)
      if (invalidRangeErrorResult != null) return invalidRangeErrorResult

      // Any backend port already using this target number counts as taken, whatever its
      // counterpart number is.
      val forwardedPortsByTargetPortNumber = ForwardedPortsFilter.filterBackendForwardedPorts(ports, portNumber)
      if (!forwardedPortsByTargetPortNumber.isEmpty()){
          return PortForwardingResult.PortAlreadyForwarded(portNumber)
      }


      val isCyclic = isBackendCyclicForwarding(ports, portNumber)
      if (isCyclic) {
        return PortForwardingResult.CyclicForwardingError(portNumber)
      }

      return null
    }

  /**
   * Mirrors validateDirectPort for per-client reversed ports, but looks for duplicates among
   * frontend ports and loops from the frontend side.
   */
  private fun validateReversePort(ports: List<ForwardedPort>, forwardedPort: ForwardedPort): PortForwardingResult? {
      require(forwardedPort.configuration.isPerClientReversedForwardedPort()) {
          decryptString(2128445730 - 15292, 2128445730 - 3687, 30986060621679L.toInt()) + forwardedPort.configuration::class.java.simpleName
      }
      val portNumber = forwardedPort.targetPortNumber

      val invalidRangeErrorResult = validatePortInRange(portNumber)
      if (invalidRangeErrorResult != null) return invalidRangeErrorResult

      val forwardedPortsByTargetPortNumber = ForwardedPortsFilter.filterFrontendForwardedPorts(ports, portNumber)
      if (!forwardedPortsByTargetPortNumber.isEmpty()){
          return PortForwardingResult.PortAlreadyForwarded(portNumber)
      }


      val isCyclic = isFrontendCyclicForwarding(ports, portNumber)
      if (isCyclic) {
        return PortForwardingResult.CyclicForwardingError(portNumber)
      }
      return null
  }

  /**
   * Exposed ports get no duplicate or loop check; only the configuration kind and the port range
   * are verified.
   */
  private fun validateExposedPort(forwardedPort: ForwardedPort): PortForwardingResult? {
    require(forwardedPort.configuration.isExposedPort()) {
        decryptString(386656500 + 49656, -386656500 - 48452, 112678080284902L.toInt()) + forwardedPort.configuration::class.simpleName
    }
    val portNumber = forwardedPort.targetPortNumber

    return validatePortInRange(portNumber)
  }

  @Suppress("unused")
  private fun isCyclicForwarding(ports: List<ForwardedPort>, portNumber: Int): Boolean {
      return isBackendCyclicForwarding(ports, portNumber) || isFrontendCyclicForwarding(ports, portNumber)
    }

  /**
   * Looks for a direct port whose target is portNumber paired with a reversed port whose
   * counterpart is portNumber. For example, a direct port with target 8080 and counterpart 3000,
   * together with a reversed port with target 3000 and counterpart 8080, close a loop and make
   * this return true.
   */
  private fun isBackendCyclicForwarding(ports: List<ForwardedPort>, portNumber: Int): Boolean {
      val forwardedPortsFrom = ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber(
        ports,
        PortDirectionType.DIRECT,
        portNumber
      )
      // Either side being empty means no pair can exist, so the pairwise scan is skipped.
      if (forwardedPortsFrom.isEmpty()) return false

      val forwardedPortsTo = ForwardedPortsFilter.filterForwardedPortsByCounterpartPortNumber(
        ports,
        PortDirectionType.REVERSED,
        portNumber
      )
      if (forwardedPortsTo.isEmpty()) return false

      // Compares every candidate pair and stops at the first pair that forms a loop.
      return forwardedPortsFrom.any { fromPort ->
          forwardedPortsTo.any { toPort ->
              isPortsCauseCyclicForwarding(fromPort, toPort)
          }
      }
  }

  /**
   * Same search as isBackendCyclicForwarding with the roles of target and counterpart swapped:
   * direct ports are matched on their counterpart number and reversed ports on their target
   * number.
   */
  private fun isFrontendCyclicForwarding(ports: List<ForwardedPort>, portNumber: Int): Boolean {
      val forwardedPortsFrom = ForwardedPortsFilter.filterForwardedPortsByCounterpartPortNumber(
        ports,
        PortDirectionType.DIRECT,
        portNumber
      )
      if (forwardedPortsFrom.isEmpty()) return false

      val forwardedPortsTo = ForwardedPortsFilter.filterForwardedPortsByTargetPortNumber(
        ports,
        PortDirectionType.REVERSED,
        portNumber
      )
      if (forwardedPortsTo.isEmpty()) return false

      return forwardedPortsFrom.any { fromPort ->
          forwardedPortsTo.any { toPort ->
              isPortsCauseCyclicForwarding(fromPort, toPort)
          }
      }
  }

  /**
   * A loop exists only when each port's target equals the other's counterpart. With direct (target
   * 8080, counterpart 3000) and reversed (target 3000, counterpart 8080), both comparisons hold;
   * changing the reversed counterpart to 9000 fails the first comparison and returns false.
   */
  private fun isPortsCauseCyclicForwarding(
    directPort: ForwardedPort,
    reversePort: ForwardedPort
  ): Boolean {
      if (directPort.targetPortNumber != reversePort.counterpartPortNumber) return false
      return directPort.counterpartPortNumber == reversePort.targetPortNumber
  }

  // Splits the packed string table into its length-prefixed entries and unmasks each one
  private fun unpackStrings(): Array<String?> {
      val result = arrayOfNulls<String>(8)
      var count = 0
      var packed = ""
      var chunkLength = 5
      var offset = -1
      var xorKey = 41
      var secondPart = false
      while (true) {
          offset++
          val chars = packed.substring(offset, offset + chunkLength).toCharArray()
          for (index in chars.indices) {
              val mask = when (index % 7) {
                  0 -> 38
                  1 -> 30
                  2 -> 76
                  3 -> 98
                  4 -> 102
                  5 -> 88
                  else -> 30
              }
              chars[index] = (chars[index].code xor (xorKey xor mask)).toChar()
          }
          result[count++] = String(chars).intern()
          offset += chunkLength
          if (offset < packed.length) {
              chunkLength = packed[offset].code
              continue
          }
          if (secondPart) return result
          packed = ""
          chunkLength = 'C'.code
          offset = -1
          xorKey = 80
          secondPart = true
      }
  }

  // Decrypts the table entry selected by id and seed, caching the result
  private fun decryptString(id: Int, key: Int, seed: Int): String {
      // Only the low 16 bits of the combined value are kept, and the result must fall inside the
      // eight-entry tables or the array access throws.
      val slot = (id xor seed xor 0xffffa20c.toInt()) and 0xffff
      decryptedStrings[slot]?.let { return it }
      val chars = encryptedStrings[slot]!!.toCharArray()
      // The table has 256 entries, so masking the first character's code with 0xff always gives a
      // valid index.
      val shift = keyShifts[chars[0].code and 0xff]
      val mixed = key xor seed
      // Subtracting the shift can go negative, and adding 256 brings it back into 0..255; for
      // example, a low byte of 10 with a shift of 23 gives -13, which becomes 243.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
          evenKey += 256
      }
      // The odd-position key comes from the second byte of the mixed value, while the
      // even-position key uses the low byte.
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
          oddKey += 256
      }
      for (index in chars.indices) {
          if (index % 2 == 0) {
              chars[index] = (chars[index].code xor evenKey).toChar()
              // The key is rotated right by three bits within a byte and mixed with the character
              // just decoded, so every character depends on all earlier characters at the same
              // parity.
              evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
          } else {
              chars[index] = (chars[index].code xor oddKey).toChar()
              oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
          }
      }
      // Interning and caching the string means repeated calls with the same slot return the
      // identical String instance.
      val value = String(chars).intern()
      decryptedStrings[slot] = value
      return value
  }



}
