/*
 * An empty class in package i with no members declared.
 */
package com.intellij.ide.A.i;

public class A {
}
