/*
 * Sends the message to this class's IntelliJ logger at warning level.
 */
package com.intellij.ide.license;

import com.intellij.openapi.diagnostic.Logger;

public class ActionContext {
  public static void report(String message) {
    Logger.getInstance(ActionContext.class).warn(message);
  }
}
