/*
 * Extends h.i.M without adding members, so it can be passed to hn's lookups.
 */
package com.intellij.ide.A.d;

public class S extends com.intellij.h.i.M {
}
