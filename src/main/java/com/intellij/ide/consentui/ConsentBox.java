/*
 * JBBox subclass that only forwards the layout axis to its superclass constructor.
 */
package com.intellij.ide.consentui;

import com.intellij.ui.components.JBBox;

public class ConsentBox extends JBBox {
  public ConsentBox(int axis) {
    super(axis);
  }
}
