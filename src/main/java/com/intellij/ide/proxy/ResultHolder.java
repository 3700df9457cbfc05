/*
 * An immutable holder of server settings, host information and a list of entries. The long
 * argument is dropped, and the list is kept as passed, not copied.
 */
package com.intellij.ide.proxy;

import com.intellij.ide.remote.dialog.ServerSettings;
import com.intellij.ide.remote.proxy.HostInfo;

import java.util.List;

public final class ResultHolder {
  private final ServerSettings serverSettings;
  private final HostInfo hostInfo;
  private final List<?> entries;

  public ResultHolder(long key, ServerSettings serverSettings, HostInfo hostInfo, List<?> entries) {
    this.serverSettings = serverSettings;
    this.hostInfo = hostInfo;
    this.entries = entries;
  }
}
