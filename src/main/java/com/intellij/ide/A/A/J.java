/*
 * A Swing JComponent subclass built from a long key and an hg model.
 */
package com.intellij.ide.A.A;

import javax.swing.JComponent;

public class J extends JComponent {
  public J(long key, com.intellij.ide.A.A.A.hg model) {
  }
}
