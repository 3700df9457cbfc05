/*
 * A RuntimeException subclass that adds no members of its own.
 */
package com.intellij.h.A.h;

public class d extends RuntimeException {
}
