// The program's own failure of the build validator: the object is refused.
package com.intellij.ide.proxy;

public class FailureException extends Exception {
  public FailureException() {
  }
}
