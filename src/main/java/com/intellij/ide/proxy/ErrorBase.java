// The program's own base of the licensing proxy's exceptions.
package com.intellij.ide.proxy;

class ErrorBase extends RuntimeException {
  ErrorBase() {
  }
}
