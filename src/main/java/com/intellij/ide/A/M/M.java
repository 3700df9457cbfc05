/*
 * An empty class; JB and its subclasses keep lists of these.
 */
package com.intellij.ide.A.M;

public class M {
}
