/*
 * Adds no state of its own to JB: its constructor passes the product, both names, plug-ins, server
 * URL, default-project future, both handlers and the config directory on to JB in JB's parameter
 * order, so all of them live in JB.
 */
package com.intellij.ide.A.d;

import com.intellij.ui.LicensingFacade;

import java.io.File;
import java.util.List;
import java.util.concurrent.Future;
import java.util.function.BiConsumer;

// The licensing context of a host whose plug-ins carry their own licences.
public class Jx extends JB {
  public Jx(com.intellij.ide.A.O product, String first, String second, List<com.intellij.ide.A.M.M> plugins, String serverUrl,
      Future<?> defaultProject, long key, BiConsumer<Object, Boolean> projectHandler,
      BiConsumer<Object, LicensingFacade> licensingHandler, File configDir) {
    super(product, first, second, plugins, serverUrl, defaultProject, projectHandler, licensingHandler, configDir);
  }
}
