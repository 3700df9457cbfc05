// Stand-in for the host platform: selection data keys.
package com.intellij.openapi.actionSystem;

public final class PlatformCoreDataKeys {
  private PlatformCoreDataKeys() {}

  public static final DataKey<Object> SELECTED_ITEM = DataKey.create("selectedItem");
  public static final DataKey<Object[]> SELECTED_ITEMS = DataKey.create("selectedItems");
}
