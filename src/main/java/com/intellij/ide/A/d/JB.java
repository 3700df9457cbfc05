package com.intellij.ide.A.d;

import com.intellij.ui.LicensingFacade;

import java.io.File;
import java.util.List;
import java.util.concurrent.Future;
import java.util.function.BiConsumer;

// A per-host licensing context: the product, its plug-ins, the licence-server address and the handlers of projects and licences; its static flags hold the values of the normal path.
public class JB {
  private final com.intellij.ide.A.O product;
  private final String first;
  private final String second;
  private final List<com.intellij.ide.A.M.M> plugins;
  private final String serverUrl;
  private final Future<?> defaultProject;
  private final BiConsumer<Object, Boolean> projectHandler;
  private final BiConsumer<Object, LicensingFacade> licensingHandler;
  private final File configDir;

  protected JB(com.intellij.ide.A.O product, String first, String second, List<com.intellij.ide.A.M.M> plugins, String serverUrl,
      Future<?> defaultProject, BiConsumer<Object, Boolean> projectHandler, BiConsumer<Object, LicensingFacade> licensingHandler,
      File configDir) {
    this.product = product;
    this.first = first;
    this.second = second;
    this.plugins = plugins;
    this.serverUrl = serverUrl;
    this.defaultProject = defaultProject;
    this.projectHandler = projectHandler;
    this.licensingHandler = licensingHandler;
    this.configDir = configDir;
  }

  public static int J() {
    return 0;
  }

  public static int A_4() {
    return 1;
  }
}
