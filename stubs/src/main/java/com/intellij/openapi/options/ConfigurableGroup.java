// Stand-in for the host platform: a group of settings pages.
package com.intellij.openapi.options;

public interface ConfigurableGroup {
}
