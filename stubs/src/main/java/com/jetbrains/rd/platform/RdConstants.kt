// Stand-in for the host platform: constants of the remote-development protocol.
package com.jetbrains.rd.platform

object RdConstants {
  /** Characters a user name may not carry: controls and line breaks. */
  val notAllowedNameCharactersRegex: Regex = Regex("[\\p{Cntrl}\\u2028\\u2029]")
}
