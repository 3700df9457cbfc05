/*
 * Empty class used as the step kind given to AbstractStepPanel.
 */
package com.intellij.ide.license.dialog;

public class StepType {
}
