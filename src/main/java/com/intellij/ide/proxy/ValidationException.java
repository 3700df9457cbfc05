// The program's own failure of the build validator, with its message.
package com.intellij.ide.proxy;

public class ValidationException extends Exception {
  public ValidationException(String message) {
    super(message);
  }
}
