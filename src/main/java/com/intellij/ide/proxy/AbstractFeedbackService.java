// The program's own base of a remote project session: its connection settings and the hooks a session overrides.
package com.intellij.ide.proxy;

import com.intellij.ide.dialog.ActionHandler;
import com.intellij.ide.dialog.ActionSource;
import com.intellij.ide.dialog.DetailedDescriptor;
import com.intellij.ide.licensing.Descriptor;
import com.intellij.ide.licensing.PluginContext;
import com.intellij.ide.licensing.ProductPage;
import com.intellij.ide.licensing.ProjectContext;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;

public abstract class AbstractFeedbackService {
  private final ConnectionConfig config;

  protected AbstractFeedbackService(ConnectionConfig config, long key) {
    this.config = config;
  }

  protected abstract boolean isActive(long key);

  public abstract ProductPage getHost(long key);

  protected abstract Descriptor createSession(char keyHigh, char keyMiddle, int keyLow);

  protected abstract ActionSource createChannel(ProjectContext handler, long key, ActionHandler serverHandler,
                                                DetailedDescriptor clientHandler, PluginContext descriptor,
                                                String session);

  public abstract void attach(long key, PluginContext progress);

  protected abstract void notifyDeactivated(char keyHigh, char keyMiddle, int keyLow);

  protected abstract void notifyActivated(char keyHigh, char keyMiddle, int keyLow);

  // No policy is granted here; a session that admits a participant answers its own.
  protected PluginPolicy createResult(Descriptor descriptor, boolean state, long key) {
    return null;
  }

  // The licence check of the session: no licence is granted, so the result is never a licensing facade.
  public Deferred startAsync(long key) {
    return CompletableDeferredKt.CompletableDeferred(null);
  }

  protected void disposeSession(long key) {
  }
}
