// Stand-in for the host platform: what the copy action asks of the focused component.
package com.intellij.ide;

public interface CopyProvider {
}
