/*
 * Declares an empty class whose instances carry no state.
 */
package com.intellij.ide.licensing.dialog;

public class PanelStyle {
}
