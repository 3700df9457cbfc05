/*
 * An empty class; ide.A.d.S extends it and hn's methods take it.
 */
package com.intellij.h.i;

public class M {
}
