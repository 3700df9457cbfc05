/*
 * Declares no fields or methods, so its instances hold no state.
 */
package com.intellij.view.presentation;

public class Presentation2 {
}
