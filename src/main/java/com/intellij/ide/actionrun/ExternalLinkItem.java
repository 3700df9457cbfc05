/*
 * A LinkItem whose constructor passes text, icon, key and target on unchanged.
 */
package com.intellij.ide.actionrun;

import javax.swing.Icon;

public class ExternalLinkItem extends LinkItem {
  public ExternalLinkItem(String text, Icon icon, long key, String target) {
    super(text, icon, key, target);
  }
}
