// Stand-in for the host platform: a colour scheme, with its editor font and the attributes it gives each highlighting kind.
package com.intellij.openapi.editor.colors;

import com.intellij.openapi.editor.markup.TextAttributes;

import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class EditorColorsScheme {
  private final Map<TextAttributesKey, TextAttributes> attributes = new ConcurrentHashMap<>();
  private final FontPreferences fontPreferences;

  EditorColorsScheme(Collection<TextAttributesKey> keys, FontPreferences fontPreferences) {
    for (TextAttributesKey key : keys) attributes.put(key, new TextAttributes());
    this.fontPreferences = fontPreferences;
  }

  public TextAttributes getAttributes(TextAttributesKey key) {
    return attributes.get(key);
  }

  /** The kinds this scheme gives attributes for. */
  public List<TextAttributesKey> getAttributeKeys() {
    return List.copyOf(attributes.keySet());
  }

  public FontPreferences getFontPreferences() {
    return fontPreferences;
  }
}
