/*
 * An empty class; J's constructor takes one as its model.
 */
package com.intellij.ide.A.A.A;

public class hg {
}
