/*
 * Empty concrete class; its instances carry no state at all.
 */
package com.intellij.ide.dialog;

public class ValidationModel {
}
