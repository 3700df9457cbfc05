/*
 * An empty class with no fields, constructors or methods declared.
 */
package com.intellij.ide.A.i;

public class O {
}
