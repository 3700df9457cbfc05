/*
 * An empty class with no fields, constructors or methods declared.
 */
package com.intellij.ide.A.A;

public class Q {
}
