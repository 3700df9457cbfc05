// The program's own failure of JsonReflectiveParser: the document is malformed.
package com.intellij.ide.proxy;

import java.io.IOException;

public class JsonFormatException extends IOException {
  public JsonFormatException(String message) {
    super(message);
  }
}
