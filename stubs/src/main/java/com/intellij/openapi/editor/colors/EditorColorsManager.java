// Stand-in for the host platform: the colour schemes; the global one uses the default editor font and covers the code-insight hyperlink kinds.
package com.intellij.openapi.editor.colors;

import com.intellij.util.messages.Topic;

import java.util.List;

public class EditorColorsManager {
  public static final Topic<EditorColorsListener> TOPIC = new Topic<>("global scheme change", EditorColorsListener.class);

  private static final EditorColorsManager INSTANCE = new EditorColorsManager();

  private final EditorColorsScheme globalScheme = new EditorColorsScheme(
    List.of(CodeInsightColors.HYPERLINK_ATTRIBUTES, CodeInsightColors.FOLLOWED_HYPERLINK_ATTRIBUTES), new FontPreferences("Monospaced", 13f));

  public static EditorColorsManager getInstance() {
    return INSTANCE;
  }

  public EditorColorsScheme getGlobalScheme() {
    return globalScheme;
  }
}
