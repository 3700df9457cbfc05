// Stand-in for the host platform: what the cut action asks of the focused component.
package com.intellij.ide;

public interface CutProvider {
}
