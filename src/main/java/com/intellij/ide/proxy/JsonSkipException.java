// The program's own signal of JsonReflectiveParser: a handler declined the rest, so the walk ends quietly.
package com.intellij.ide.proxy;

final class JsonSkipException extends RuntimeException {
  JsonSkipException() {
    super(null, null, false, false);
  }
}
