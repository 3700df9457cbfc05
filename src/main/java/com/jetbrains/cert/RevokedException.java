// The program's own failure of CertificateChainValidator: a certificate of the chain is revoked.
package com.jetbrains.cert;

public class RevokedException extends Exception {
  public RevokedException(CertificateChainValidator validator, String message) {
    super(message);
  }
}
