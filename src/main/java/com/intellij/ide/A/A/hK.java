package com.intellij.ide.A.A;

import com.intellij.openapi.ui.DialogWrapper;

import javax.swing.JComponent;

// The licensing dialog of a source; its content is built through hidden references, so it has no centre panel here.
public class hK extends DialogWrapper {
  private final h3 source;

  public hK(h3 source, long key) {
    super(true);
    this.source = source;
  }

  @Override
  protected JComponent createCenterPanel() {
    return null;
  }
}
