/*
 * An empty class in package h with no members declared.
 */
package com.intellij.ide.A.h;

public class W {
}
