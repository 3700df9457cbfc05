// Stand-in for the host platform: opens a link in the system browser, or logs it without a desktop.
package com.intellij.ide;

import com.intellij.openapi.diagnostic.Logger;

import java.awt.Desktop;
import java.net.URI;

public final class BrowserUtil {
  private BrowserUtil() {
  }

  public static void browse(String url) {
    try {
      if (Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE)) {
        Desktop.getDesktop().browse(new URI(url));
        return;
      }
    }
    catch (Exception e) {
      Logger.getInstance(BrowserUtil.class).warn("cannot open " + url + ": " + e);
      return;
    }
    Logger.getInstance(BrowserUtil.class).info("open in a browser: " + url);
  }
}
