/*
 * JLabel subclass adding no members, so it behaves as a plain label.
 */
package com.intellij.ide.dialog;

import javax.swing.JLabel;

public class HyperlinkLabel extends JLabel {
}
