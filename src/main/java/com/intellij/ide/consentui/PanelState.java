/*
 * Enum with no constants that acts as a holder: predicates reads the static array that
 * setPredicates replaces.
 */
package com.intellij.ide.consentui;

public enum PanelState {
  ;

  private static int[] predicates;

  public static int[] predicates() {
    return predicates;
  }

  public static void setPredicates(int[] value) {
    predicates = value;
  }
}
