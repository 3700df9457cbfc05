// Stand-in for the host platform: the colour schemes; the global one covers the code-insight hyperlink kinds.
package com.intellij.openapi.editor.colors;

import java.util.List;

public final class EditorColorsManager {
  private static final EditorColorsManager INSTANCE = new EditorColorsManager();

  private final EditorColorsScheme globalScheme =
    new EditorColorsScheme(List.of(CodeInsightColors.HYPERLINK_ATTRIBUTES, CodeInsightColors.FOLLOWED_HYPERLINK_ATTRIBUTES));

  public static EditorColorsManager getInstance() {
    return INSTANCE;
  }

  public EditorColorsScheme getGlobalScheme() {
    return globalScheme;
  }
}
