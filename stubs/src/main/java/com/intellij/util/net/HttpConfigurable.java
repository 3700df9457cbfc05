// Stand-in for the host platform: the HTTP proxy settings; their dialog is host UI, so opening it is logged and changes nothing.
package com.intellij.util.net;

import com.intellij.openapi.diagnostic.Logger;

import javax.swing.JComponent;

public final class HttpConfigurable {
  private static final Logger LOG = Logger.getInstance(HttpConfigurable.class);

  public static boolean editConfigurable(JComponent parent) {
    LOG.info("the host stand-in shows no proxy settings dialog");
    return false;
  }
}
