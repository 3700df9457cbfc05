/*
 * An empty class in its own subpackage, with no members declared.
 */
package com.intellij.ide.A.A.h;

public class e {
}
