// The program's own host page of a remote project session, built from the host's facts.
package com.intellij.ide.proxy;

import com.intellij.ide.dialog.HostInfo;
import com.intellij.ide.licensing.ProductPage;

public class Handle implements ProductPage {
  private final RemoteProjectSession session;
  private final HostInfo info;

  public Handle(RemoteProjectSession session, long key, HostInfo info) {
    this.session = session;
    this.info = info;
  }
}
