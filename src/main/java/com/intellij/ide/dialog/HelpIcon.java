/*
 * Component that keeps the AccessOption given at construction and adds no painting.
 */
package com.intellij.ide.dialog;

import com.intellij.ide.actionrun.AccessOption;

import javax.swing.JComponent;

public class HelpIcon extends JComponent {
  private final AccessOption option;

  public HelpIcon(long key, AccessOption option) {
    this.option = option;
  }
}
