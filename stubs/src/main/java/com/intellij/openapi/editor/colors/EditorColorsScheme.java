// Stand-in for the host platform: a colour scheme, with its editor font.
package com.intellij.openapi.editor.colors;

public class EditorColorsScheme {
  private final FontPreferences fontPreferences;

  public EditorColorsScheme(FontPreferences fontPreferences) {
    this.fontPreferences = fontPreferences;
  }

  public FontPreferences getFontPreferences() {
    return fontPreferences;
  }
}
