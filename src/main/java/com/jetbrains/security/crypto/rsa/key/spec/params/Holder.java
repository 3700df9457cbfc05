// The program's own RSA key parameters: modulus and exponent of a public or private key.
package com.jetbrains.security.crypto.rsa.key.spec.params;

import java.math.BigInteger;

public class Holder {
  private final boolean privateKey;
  private final BigInteger modulus;
  private final BigInteger exponent;

  public Holder(boolean privateKey, long key, BigInteger modulus, BigInteger exponent) {
    this.privateKey = privateKey;
    this.modulus = modulus;
    this.exponent = exponent;
  }
}
