// The program's own session base of the licensing proxy; its static flags answer the values of the normal path.
package com.intellij.ide.proxy;

import com.intellij.ide.licensing.ComponentModel;
import com.intellij.ide.licensing.Descriptor;
import com.intellij.ide.licensing.PluginContext;
import com.intellij.ide.licensing.ProductPage;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;

public abstract class AccountFlags {
  private final LazyValueHolder value;

  protected AccountFlags(long key, LazyValueHolder value) {
    this.value = value;
  }

  static int getMode() {
    return 1;
  }

  static int getState() {
    return 0;
  }

  static int modeFlag() {
    return 1;
  }

  static int branchFlag() {
    return 0;
  }

  static int checkFlag() {
    return 0;
  }

  protected abstract boolean isClosing(long key);

  public abstract ProductPage getContext(long key);

  public abstract ComponentModel getSettings(long key);

  public abstract String getDisplayName(long key);

  public abstract Descriptor getState(char keyHigh, char keyMiddle, int keyLow);

  protected abstract boolean canSkipRetry(char keyHigh, char keyMiddle, int keyLow);

  public abstract void processModules(long key, PluginContext pluginContext);

  protected abstract void deactivate(char keyHigh, char keyMiddle, int keyLow);

  protected abstract void activate(char keyHigh, char keyMiddle, int keyLow);

  // The licence check of the base: no licence server answers here, so it completes with no licence.
  public Deferred startLicenseCheck(long key) {
    return CompletableDeferredKt.CompletableDeferred(null);
  }

  protected void dispose(long key) {
  }
}
