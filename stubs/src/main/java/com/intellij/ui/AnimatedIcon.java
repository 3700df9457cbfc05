// Stand-in for the host platform: the busy spinner icon (a blank icon of the usual size).
package com.intellij.ui;

import javax.swing.ImageIcon;
import java.awt.image.BufferedImage;

public class AnimatedIcon extends ImageIcon {
  AnimatedIcon() {
    super(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
  }

  public static final class Default extends AnimatedIcon {
    public static final AnimatedIcon INSTANCE = new Default();

    private Default() {
    }
  }
}
