package com.intellij.ide.A.d;

import com.intellij.platform.split.connection.h.D;
import com.intellij.ui.LicensingFacade;

import java.io.File;
import java.util.List;
import java.util.concurrent.Future;
import java.util.function.BiConsumer;

// The licensing context of a host whose product is licensed as a whole; it also keeps the product's plug-in descriptors.
public class Ju extends JB {
  private final List<D> descriptors;
  private final String third;

  public Ju(com.intellij.ide.A.O product, List<D> descriptors, long key, String first, String second, String third,
      List<com.intellij.ide.A.M.M> plugins, String serverUrl, Future<?> defaultProject,
      BiConsumer<Object, Boolean> projectHandler, BiConsumer<Object, LicensingFacade> licensingHandler, File configDir) {
    super(product, first, second, plugins, serverUrl, defaultProject, projectHandler, licensingHandler, configDir);
    this.descriptors = descriptors;
    this.third = third;
  }
}
