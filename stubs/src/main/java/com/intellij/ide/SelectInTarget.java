// Stand-in for the host platform: a place a file can be selected in.
package com.intellij.ide;

public interface SelectInTarget {
}
