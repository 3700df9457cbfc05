/*
 * JPanel subclass with no members; ExtendedStepContent extends it.
 */
package com.intellij.ide.license.dialog.steps;

import javax.swing.JPanel;

public class StepContent extends JPanel {
}
