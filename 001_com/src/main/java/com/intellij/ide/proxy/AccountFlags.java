// The program's own session base of the licensing proxy; its static flags answer the values of the normal path.
package com.intellij.ide.proxy;

import com.intellij.ide.licensing.ComponentModel;
import com.intellij.ide.licensing.Descriptor;
import com.intellij.ide.licensing.PluginContext;
import com.intellij.ide.licensing.ProductPage;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;

public abstract class AccountFlags {
  private final long key;
  private final LazyValueHolder value;

  AccountFlags(long key, LazyValueHolder value) {
    this.key = key;
    this.value = value;
  }

  static int getMode() {
    return 1;
  }

  static int getState() {
    return 0;
  }

  static int branchFlag() {
    return 0;
  }

  static int checkFlag() {
    return 1;
  }

  protected abstract boolean isClosing(long key);

  protected abstract boolean canSkipRetry(char keyHigh, char keyMiddle, int keyLow);

  protected abstract void activate(char keyHigh, char keyMiddle, int keyLow);

  protected abstract void deactivate(char keyHigh, char keyMiddle, int keyLow);

  public abstract ProductPage getContext(long key);

  public abstract ComponentModel getSettings(long key);

  public abstract String getDisplayName(long key);

  public abstract Descriptor getState(char keyHigh, char keyMiddle, int keyLow);

  public abstract void processModules(long key, PluginContext pluginContext);

  // No licence server answers here: the check completes without a licence.
  public Deferred startLicenseCheck(long key) {
    return CompletableDeferredKt.CompletableDeferred(null);
  }

  protected void dispose(long key) {
  }
}
