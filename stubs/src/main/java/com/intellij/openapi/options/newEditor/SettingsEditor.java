// Stand-in for the host platform: the settings dialog's editor, which shows one page at a time.
package com.intellij.openapi.options.newEditor;

import com.intellij.openapi.options.Configurable;

import javax.swing.JPanel;
import java.awt.BorderLayout;

public class SettingsEditor extends JPanel {
  private Configurable selected;

  public SettingsEditor() {
    super(new BorderLayout());
  }

  /** Shows the page. */
  public void select(Configurable configurable) {
    selected = configurable;
    removeAll();
    javax.swing.JComponent component = configurable.createComponent();
    if (component != null) add(component, BorderLayout.CENTER);
    revalidate();
  }

  public Configurable getSelected() {
    return selected;
  }
}
