// Stand-in for the host platform: what the paste action asks of the focused component.
package com.intellij.ide;

public interface PasteProvider {
}
