// Stand-in for the runtime's own API: font metrics for a rendering context, measured through java.awt.Font.
package com.jetbrains;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.font.FontRenderContext;

/**
 * getMetrics answers metrics whose only override is the render context, so ascent, descent and
 * leading fall to the java.awt.FontMetrics defaults (ascent the font size, descent and leading
 * zero) rather than measured values.
 */
public final class JBR {
  private JBR() {}

  public static FontMetricsAccessor getFontMetricsAccessor() {
    return new FontMetricsAccessor();
  }

  public static final class FontMetricsAccessor {
    public FontMetrics getMetrics(Font font, FontRenderContext context) {
      return new ContextMetrics(font, context);
    }

    public float codePointWidth(FontMetrics metrics, int codePoint) {
      FontRenderContext context = metrics instanceof ContextMetrics m ? m.context : metrics.getFontRenderContext();
      return (float) metrics.getFont().getStringBounds(new String(Character.toChars(codePoint)), context).getWidth();
    }
  }

  private static final class ContextMetrics extends FontMetrics {
    private final FontRenderContext context;

    ContextMetrics(Font font, FontRenderContext context) {
      super(font);
      this.context = context;
    }

    @Override
    public FontRenderContext getFontRenderContext() {
      return context;
    }
  }
}
