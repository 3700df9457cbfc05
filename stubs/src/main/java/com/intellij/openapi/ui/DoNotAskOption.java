// Stand-in for the host platform: the "do not ask again" choice of a message dialog.
package com.intellij.openapi.ui;

public interface DoNotAskOption {
}
