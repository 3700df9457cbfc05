package com.intellij.platform.split.connection.controlCenterTab;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.platform.split.connection.controlCenterTab.state.ConnectionConfigurationWidgetState;

/** Whether the connection widget's simulated delays are on (application service), and its stored settings. */
public final class ConnectionConfigurationWidgetService {
  private final ConnectionConfigurationWidgetState state = new ConnectionConfigurationWidgetState();
  private volatile boolean enabled;

  /** The widget is an internal tool: it is offered when the {@code connection.widget.internal} property is set. */
  public boolean isAvailable() {
    return Boolean.getBoolean("connection.widget.internal");
  }

  public boolean isEnabled() {
    return enabled;
  }

  /** Tells {@link ConnectionConfigurationWidgetInternalListener#TOPIC} when the switch changes. */
  public void setEnabled(boolean enabled) {
    if (this.enabled == enabled) return;
    this.enabled = enabled;
    ApplicationManager.getApplication().getMessageBus()
      .syncPublisher(ConnectionConfigurationWidgetInternalListener.TOPIC).onStateChanged(enabled);
  }

  public ConnectionConfigurationWidgetState getState() {
    return state;
  }
}
