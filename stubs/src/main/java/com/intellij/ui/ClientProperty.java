// Stand-in for the host platform: typed client properties of Swing components.
package com.intellij.ui;

import com.intellij.openapi.util.Key;
import java.awt.Component;
import javax.swing.JComponent;

public final class ClientProperty {
  private ClientProperty() {
  }

  @SuppressWarnings("unchecked")
  public static <T> T get(Component component, Key<T> key) {
    return component instanceof JComponent jComponent ? (T)jComponent.getClientProperty(key) : null;
  }

  public static <T> void put(JComponent component, Key<T> key, T value) {
    component.putClientProperty(key, value);
  }

  public static void remove(JComponent component, Key<?> key) {
    component.putClientProperty(key, null);
  }
}
