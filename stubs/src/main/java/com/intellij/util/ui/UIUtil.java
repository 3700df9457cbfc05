// Stand-in for the host platform: mnemonics in texts, marked by '&' before the mnemonic character.
package com.intellij.util.ui;

public final class UIUtil {
  private UIUtil() {}

  /** The index the mnemonic character will have once the mark is removed, or -1. */
  public static int getDisplayMnemonicIndex(String text) {
    int index = text.indexOf('&');
    return index >= 0 && index + 1 < text.length() ? index : -1;
  }

  /** [text] without its mnemonic mark. */
  public static String removeMnemonic(String text) {
    int index = text.indexOf('&');
    return index < 0 ? text : text.substring(0, index) + text.substring(index + 1);
  }
}
