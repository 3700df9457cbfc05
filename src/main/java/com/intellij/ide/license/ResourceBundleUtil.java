/*
 * Formats a pattern with MessageFormat when parameters are given and otherwise returns the pattern
 * unchanged.
 */
package com.intellij.ide.license;

import java.text.MessageFormat;

public final class ResourceBundleUtil {
  private ResourceBundleUtil() {
  }

  public static String message(char keyHigh, String key, char keyMiddle, int keyLow, Object... params) {
    // Example: with the pattern "{0} seats" and the single parameter 5 the result is "5 seats";
    // with no parameters "{0} seats" comes back as is, braces included.
    return params.length == 0 ? key : MessageFormat.format(key, params);
  }
}
