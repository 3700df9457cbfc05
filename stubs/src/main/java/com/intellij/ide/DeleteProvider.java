// Stand-in for the host platform: what the delete action asks of the focused component.
package com.intellij.ide;

public interface DeleteProvider {
}
