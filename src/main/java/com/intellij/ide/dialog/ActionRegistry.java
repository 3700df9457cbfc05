/*
 * Enum with no constants, so null is its only possible value.
 */
package com.intellij.ide.dialog;

public enum ActionRegistry {
}
