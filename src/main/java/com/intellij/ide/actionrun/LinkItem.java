/*
 * Holds display text, an icon and a target string, each set once in the constructor and never
 * changed afterwards.
 */
package com.intellij.ide.actionrun;

import javax.swing.Icon;

public class LinkItem implements ParticipantItem {
  private final String text;
  private final Icon icon;
  private final String target;

  public LinkItem(String text, Icon icon, long key, String target) {
    this.text = text;
    this.icon = icon;
    this.target = target;
  }
}
