// Stand-in for the host platform: something with an icon, for the given flags.
package com.intellij.openapi.util;

import javax.swing.Icon;

public interface Iconable {
  Icon getIcon(int flags);
}
