// Stand-in for the host platform: an installed plug-in's descriptor.
package com.intellij.ide.plugins;

public interface IdeaPluginDescriptor {
  String getProductCode();
}
