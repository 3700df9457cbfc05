/*
 * An empty class; F.h takes one as its configuration argument.
 */
package com.intellij.ide.A;

public class x {
}
