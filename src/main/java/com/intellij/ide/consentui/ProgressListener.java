/*
 * Switches a CardLayout to the card named after the reported panel state, so each state shows the
 * card registered under its name.
 */
package com.intellij.ide.consentui;

import javax.swing.JPanel;
import java.awt.CardLayout;

public class ProgressListener implements StateChangeListener {
  private final ConsentPanel panel;
  private final CardLayout layout;
  private final JPanel cards;

  public ProgressListener(ConsentPanel panel, CardLayout layout, JPanel cards) {
    this.panel = panel;
    this.layout = layout;
    this.cards = cards;
  }

  @Override
  public void stateChanged(PanelState state) {
    // The card must have been added under the exact constant name; CardLayout.show does nothing
    // for a name it does not know.
    layout.show(cards, state.name());
  }
}
