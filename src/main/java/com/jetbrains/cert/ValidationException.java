// The program's own failure of CertificateChainValidator: the chain does not validate.
package com.jetbrains.cert;

public class ValidationException extends Exception {
  public ValidationException(CertificateChainValidator validator, String message) {
    super(message);
  }
}
