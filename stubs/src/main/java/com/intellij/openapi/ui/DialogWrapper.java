// Stand-in for the host platform: a dialog with a centre panel and a button row, shown as a Swing dialog.
package com.intellij.openapi.ui;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JRootPane;
import javax.swing.border.Border;
import java.awt.BorderLayout;

public abstract class DialogWrapper {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;

  private final JDialog dialog;
  private int exitCode = CANCEL_EXIT_CODE;

  protected DialogWrapper(boolean canBeParent) {
    dialog = new JDialog();
    dialog.setModal(true);
  }

  protected void init() {
    JComponent center = createCenterPanel();
    if (center != null) dialog.getContentPane().add(center, BorderLayout.CENTER);
    JComponent south = createSouthPanel();
    if (south != null) dialog.getContentPane().add(south, BorderLayout.SOUTH);
    dialog.pack();
  }

  protected abstract JComponent createCenterPanel();

  /**
   * Gives no buttons here; the platform's default south panel holds the dialog's actions, OK and
   * Cancel unless overridden.
   */
  protected JComponent createSouthPanel() {
    return null;
  }

  public void show() {
    dialog.setVisible(true);
  }

  public void doCancelAction() {
    close(CANCEL_EXIT_CODE);
  }

  public void close(int exitCode) {
    this.exitCode = exitCode;
    dialog.dispose();
  }

  public int getExitCode() {
    return exitCode;
  }

  public void setTitle(String title) {
    dialog.setTitle(title);
  }

  public JRootPane getRootPane() {
    return dialog.getRootPane();
  }

  protected Border createDefaultBorder() {
    return BorderFactory.createEmptyBorder(8, 12, 8, 12);
  }

  public void setModal(boolean modal) {
    dialog.setModal(modal);
  }

  public void pack() {
    dialog.pack();
  }

  public java.awt.Dimension getPreferredSize() {
    return dialog.getPreferredSize();
  }

  public java.awt.Dimension getSize() {
    return dialog.getSize();
  }

  public void setSize(int width, int height) {
    dialog.setSize(width, height);
  }

  public void setResizable(boolean resizable) {
    dialog.setResizable(resizable);
  }

  public java.awt.Window getWindow() {
    return dialog;
  }

  /**
   * Always null in this stub; the platform answers the dialog holding the focused component.
   */
  public static DialogWrapper findInstanceFromFocus() {
    return null;
  }

  public void close(int exitCode, boolean isOk) {
    close(exitCode);
  }

  public JComponent getContentPanel() {
    return (JComponent) dialog.getContentPane();
  }
}
