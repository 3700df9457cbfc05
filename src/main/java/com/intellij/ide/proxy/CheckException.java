// The program's own failure of the build validator, with its message.
package com.intellij.ide.proxy;

public class CheckException extends Exception {
  public CheckException(String message) {
    super(message);
  }
}
