/*
 * An empty class; d.h4 extends it and F.h_4 returns one.
 */
package com.intellij.ide.A;

public class V {
}
