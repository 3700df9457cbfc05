/*
 * An empty class in package d, separate from the A.A class of the same name.
 */
package com.intellij.ide.A.d;

public class hz {
}
