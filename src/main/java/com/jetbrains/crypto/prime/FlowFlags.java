// The program's own flag holder read by PrimeGenerator's guards; empty (null) on the normal path.
package com.jetbrains.crypto.prime;

public final class FlowFlags {
  private FlowFlags() {}

  public static String[] get() {
    return null;
  }
}
