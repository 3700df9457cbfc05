/*
 * JPanel subclass with no members, so it behaves as plain JPanel.
 */
package com.intellij.ide.license.ui;

import javax.swing.JPanel;

public class CardPanel extends JPanel {
}
