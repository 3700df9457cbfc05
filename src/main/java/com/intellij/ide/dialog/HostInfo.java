/*
 * Read-only pair of a host's name and address, returned by ProductPage.getHost.
 */
package com.intellij.ide.dialog;

public interface HostInfo {
  String getName();

  String getAddress();
}
