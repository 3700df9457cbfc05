/*
 * StepContent subclass with no additions, so it behaves as a plain JPanel.
 */
package com.intellij.ide.license.dialog.steps;

public class ExtendedStepContent extends StepContent {
}
