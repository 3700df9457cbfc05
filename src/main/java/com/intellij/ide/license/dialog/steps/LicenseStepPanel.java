package com.intellij.ide.license.dialog.steps;

import com.intellij.icons.AllIcons;
import com.intellij.ide.dialog.LicenseCallback;
import com.intellij.ide.license.dialog.StepType;
import com.intellij.ide.actionrun.ContentStep;
import com.intellij.ide.actionrun.LicenseSection;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;
import com.intellij.ui.JBColor;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBUI;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;

import com.jetbrains.codeWithMe.model.ReflectionHelper;

import org.jetbrains.annotations.NotNull;

class LicenseStepPanel<T extends ContentStep> extends AbstractStepPanel<T> implements LicenseViewListener {
  @NotNull
  private final LicenseCallback owner;
  @NotNull
  private final JComponent primaryComponent;
  @NotNull
  private final JComponent secondaryComponent;
  @NotNull
  private final Disposable disposable;
  private static final String[] ENCODED_STRINGS;
  private static final String[] DECODED_STRINGS;

  // Unpacks the two length-prefixed string tables used by decodeString
  static {
    String[] strings = new String[11];
    int count = 0;
    String data = "";
    int length = data.length();
    char chunkLength = '\u000b';
    int offset = -1;
    int key = 10;
    boolean secondPart = false;
    while (true) {
      offset++;
      char[] chars = data.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        chars[index] = (char) (chars[index] ^ (key ^ chunkMask(index % 7)));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      if ((offset += chunkLength) < length) {
        chunkLength = data.charAt(offset);
        continue;
      }
      if (secondPart) {
        break;
      }
      data = "";
      length = data.length();
      chunkLength = '\u0012';
      offset = -1;
      key = 98;
      secondPart = true;
    }
    ENCODED_STRINGS = strings;
    DECODED_STRINGS = new String[11];
  }

  LicenseStepPanel(@NotNull ContentStep content, @NotNull LicenseCallback owner, long keymap) throws IllegalAccessException {
    super((char) ((keymap ^ 0x1097fd29e993L) >>> 48), (char) ((keymap ^ 0x1097fd29e993L) << 16 >>> 48),
          (int) ((keymap ^ 0x1097fd29e993L) << 32 >>> 32),
          (StepType) ReflectionHelper.getField(-3643413603623757573L, keymap).get(null), content);
    long primaryKey = keymap ^ 0x534b13a42047L;
    long secondaryKey = keymap ^ 0x2b83a064bbfbL;
    long backButtonKey = keymap ^ 0xf73b39bff2eL;
    long contentKey = keymap ^ 0x36fd1646a469L;
    try {
      this.primaryComponent = (JComponent) invoke(null,
        ReflectionHelper.args((char) (primaryKey >>> 48), (char) (primaryKey << 16 >>> 48), (int) (primaryKey << 32 >>> 32)),
        ReflectionHelper.getMethod(-3683472132770417323L, keymap));
      this.secondaryComponent = (JComponent) invoke(null, ReflectionHelper.args(secondaryKey),
        ReflectionHelper.getMethod(-3683843756799439945L, keymap));
      this.disposable = Disposer.newDisposable();
      this.owner = owner;

      ((JComponent) ReflectionHelper.getField(-3683425653948173223L, keymap).get(this)).setBorder(JBUI.Borders.empty(8, 40, 0, 40));
      ((JComponent) ReflectionHelper.getField(-3683895118431199995L, keymap).get(this)).setBorder(JBUI.Borders.empty(0, 4));

      GroupLayout layout = new GroupLayout(this);
      this.setLayout(layout);
      GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);

      invoke(this,
        ReflectionHelper.args((char) (backButtonKey >>> 48), (char) (backButtonKey << 16 >>> 48), (int) (backButtonKey << 32 >>> 32)),
        ReflectionHelper.getMethod(-3683674251425014629L, keymap));
      invoke(this, ReflectionHelper.args(contentKey), ReflectionHelper.getMethod(-3683757270133483256L, keymap));

      horizontalGroup
        .addGap(JBUI.scale(4))
        .addGroup(
          layout
            .createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent((JComponent) ReflectionHelper.getField(-3683425653948173223L, keymap).get(this))
            .addComponent((JComponent) ReflectionHelper.getField(-3683895118431199995L, keymap).get(this))
        )
        .addGap(JBUI.scale(4));

      verticalGroup
        .addComponent((JComponent) ReflectionHelper.getField(-3683425653948173223L, keymap).get(this), -1, -1, -2)
        .addComponent((JComponent) ReflectionHelper.getField(-3683895118431199995L, keymap).get(this));
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  void onInit(char keymap_0, char keymap_1, int keymap_2) {
  }

  @Override
  public void removeNotify() {
    try {
      Disposer.dispose((Disposable) ReflectionHelper.getField(-669830593578064608L, 131035365700934L).get(this));
      super.removeNotify();
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @Override
  public void applyStep(long keymap) {
    try {
      long stepKey = keymap ^ 0x629776312f4bL;
      ContentStep step = (ContentStep) ReflectionHelper.getField(-2436742442921578011L, keymap).get(this);
      invoke(step, ReflectionHelper.args(stepKey), ReflectionHelper.getMethod(-2371347898162646637L, keymap));
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private static JComponent createButtonPanel(char keymap_0, char keymap_1, int keymap_2) {
    try {
      long keymap = (long) keymap_0 << 48 | (long) keymap_1 << 48 >>> 16 | (long) keymap_2 << 32 >>> 32;
      long panelKey = keymap ^ 0x2a96fb5f2bdaL;
      JBPanel panel = (JBPanel) invoke(null, ReflectionHelper.args(panelKey), ReflectionHelper.getMethod(-1310673751177503580L, keymap));
      if (keymap_1 <= '\0') {
        return panel;
      }
      panel.setVisible(false);
      return panel;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void rebuildWithBackButton(char keymap_0, char keymap_1, int keymap_2) {
    try {
      long keymap = (long) keymap_0 << 48 | (long) keymap_1 << 48 >>> 16 | (long) keymap_2 << 32 >>> 32;
      long listenKey = keymap ^ 0x618f0d32cc49L;
      ContentStep step = (ContentStep) ReflectionHelper.getField(3650316538832379235L, keymap).get(this);
      Consumer<Runnable> consumer = (backAction) -> {
        try {
          long keymap_3 = 138305775990064L;
          long labelKey = keymap_3 ^ 0x230b9e20970cL;
          long buttonKey = keymap_3 ^ 0x75a1b9fc0525L;
          ((JComponent) ReflectionHelper.getField(-666286997430366600L, keymap_3).get(this)).removeAll();
          GroupLayout layout = new GroupLayout((JComponent) ReflectionHelper.getField(-666286997430366600L, keymap_3).get(this));
          ((JComponent) ReflectionHelper.getField(-666286997430366600L, keymap_3).get(this)).setLayout(layout);
          GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
          GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
          layout.setHorizontalGroup(horizontalGroup);
          layout.setVerticalGroup(verticalGroup);
          if (backAction == null) {
            ((JComponent) ReflectionHelper.getField(-666286997430366600L, keymap_3).get(this)).setVisible(false);
          }
          else {
            ((JComponent) ReflectionHelper.getField(-666286997430366600L, keymap_3).get(this)).setVisible(true);
            Object label = invoke(null,
              ReflectionHelper.args((char) (labelKey >>> 48), decodeString(-760861350 - 21507, -760861350 - 15812, (int) keymap_3),
                                    (char) (labelKey << 16 >>> 48), (int) (labelKey << 32 >>> 32), new Object[0]),
              ReflectionHelper.getMethod(-840953626225179387L, keymap_3));
            JButton button = (JButton) invoke(this, ReflectionHelper.args(buttonKey, label),
              ReflectionHelper.getMethod(-716841970570779226L, keymap_3));
            button.putClientProperty(decodeString(-760861350 - 21508, 760861350 + 24212, (int) keymap_3), new JBColor(671088640, 872415231));
            button.setIcon(AllIcons.Actions.Back);
            button.addActionListener((e) -> {
              backAction.run();
            });
            horizontalGroup.addComponent(button);
            verticalGroup.addComponent(button);
          }
          ((JComponent) ReflectionHelper.getField(-666286997430366600L, keymap_3).get(this)).revalidate();
          ((JComponent) ReflectionHelper.getField(-666286997430366600L, keymap_3).get(this)).repaint();
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      };
      Object[] args = ReflectionHelper.args((char) (listenKey >>> 48), ReflectionHelper.getField(3655335339523829436L, keymap).get(null),
                                            (char) (listenKey << 16 >>> 48), consumer, (int) (listenKey << 32 >>> 32));
      invoke(step, args, ReflectionHelper.getMethod(3628187419935777044L, keymap));
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  @NotNull
  private static JComponent createContentPanel(long keymap) {
    try {
      long panelKey = keymap ^ 0x525e489fb066L;
      JBPanel panel = (JBPanel) invoke(null, ReflectionHelper.args(panelKey), ReflectionHelper.getMethod(8535436071274694424L, keymap));
      return panel;
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void rebuildContent(long keymap) {
    try {
      long listenKey = keymap ^ 0x5801a8ef970eL;
      ContentStep step = (ContentStep) ReflectionHelper.getField(7633528817319609892L, keymap).get(this);
      Consumer<LicenseSection> consumer = (section) -> {
        try {
          long keymap_2 = 20940295605014L;
          long viewKey = keymap_2 ^ 0x2fc6fb67ea1aL;
          long extendKey = keymap_2 ^ 0x66347f3a8cbaL;
          ((JComponent) ReflectionHelper.getField(-8581808885119018750L, keymap_2).get(this)).removeAll();
          GroupLayout layout = new GroupLayout((JComponent) ReflectionHelper.getField(-8581808885119018750L, keymap_2).get(this));
          ((JComponent) ReflectionHelper.getField(-8581808885119018750L, keymap_2).get(this)).setLayout(layout);
          GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
          GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
          layout.setHorizontalGroup(horizontalGroup);
          layout.setVerticalGroup(verticalGroup);
          if (section != null) {
            StepContent view = (StepContent) invoke(null,
              ReflectionHelper.args(section, viewKey, ReflectionHelper.getField(-8582599359118325211L, keymap_2).get(this),
                                    ReflectionHelper.getField(-8582685815629784208L, keymap_2).get(this)),
              ReflectionHelper.getMethod(-8626653122734351814L, keymap_2));
            if (view instanceof ExtendedStepContent) {
              ExtendedStepContent extendedView = (ExtendedStepContent) view;
              invoke(extendedView, ReflectionHelper.args(extendKey, true), ReflectionHelper.getMethod(-8582553229449375811L, keymap_2));
            }
            horizontalGroup.addComponent(view, -1, -1, Short.MAX_VALUE);
            verticalGroup.addComponent(view, -1, -1, Short.MAX_VALUE);
          }
          ((JComponent) ReflectionHelper.getField(-8581808885119018750L, keymap_2).get(this)).revalidate();
          ((JComponent) ReflectionHelper.getField(-8581808885119018750L, keymap_2).get(this)).repaint();
        }
        catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      };
      Object[] args = ReflectionHelper.args((char) (listenKey >>> 48), ReflectionHelper.getField(7636386187163377953L, keymap).get(null),
                                            (char) (listenKey << 16 >>> 48), consumer, (int) (listenKey << 32 >>> 32));
      invoke(step, args, ReflectionHelper.getMethod(7574721089999043155L, keymap));
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Calls a reflectively looked-up method and rethrows what the method itself threw
  private static Object invoke(Object target, Object[] args, Method method) throws Throwable {
    try {
      return method.invoke(target, args);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  private static int chunkMask(int position) {
    switch (position) {
      case 0: return 92;
      case 1: return 41;
      case 2: return 102;
      case 3: return 125;
      case 4: return 18;
      case 5: return 90;
      default: return 6;
    }
  }

  // Decodes an entry of the string table lazily and caches it
  private static String decodeString(int index, int seed, int keymap) {
    int slot = (index ^ keymap ^ 0x2c67) & 0xffff;
    if (DECODED_STRINGS[slot] == null) {
      char[] chars = ENCODED_STRINGS[slot].toCharArray();
      int shift = substitute(chars[0] & 0xff);
      int mixed = seed ^ keymap;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      DECODED_STRINGS[slot] = new String(chars).intern();
    }
    return DECODED_STRINGS[slot];
  }

  private static int substitute(int value) {
    switch (value) {
      case 0: return 194;
      case 1: return 91;
      case 2: return 17;
      case 3: return 193;
      case 4: return 60;
      case 5: return 25;
      case 6: return 99;
      case 7: return 68;
      case 8: return 207;
      case 9: return 200;
      case 10: return 161;
      case 11: return 231;
      case 12: return 233;
      case 13: return 89;
      case 14: return 198;
      case 15: return 221;
      case 16: return 85;
      case 17: return 93;
      case 18: return 222;
      case 19: return 38;
      case 20: return 45;
      case 21: return 142;
      case 22: return 66;
      case 23: return 35;
      case 24: return 109;
      case 25: return 14;
      case 26: return 176;
      case 27: return 15;
      case 28: return 244;
      case 29: return 72;
      case 30: return 79;
      case 31: return 213;
      case 32: return 178;
      case 33: return 105;
      case 34: return 140;
      case 35: return 102;
      case 36: return 49;
      case 37: return 180;
      case 38: return 172;
      case 39: return 63;
      case 40: return 87;
      case 41: return 168;
      case 42: return 31;
      case 43: return 28;
      case 44: return 71;
      case 45: return 111;
      case 46: return 209;
      case 47: return 177;
      case 48: return 154;
      case 49: return 159;
      case 50: return 103;
      case 51: return 107;
      case 52: return 26;
      case 53: return 123;
      case 54: return 53;
      case 55: return 69;
      case 56: return 131;
      case 57: return 46;
      case 58: return 36;
      case 59: return 40;
      case 60: return 245;
      case 61: return 155;
      case 62: return 251;
      case 63: return 170;
      case 64: return 58;
      case 65: return 220;
      case 66: return 171;
      case 67: return 8;
      case 68: return 92;
      case 69: return 247;
      case 70: return 70;
      case 71: return 253;
      case 72: return 96;
      case 73: return 83;
      case 74: return 150;
      case 75: return 130;
      case 76: return 217;
      case 77: return 101;
      case 78: return 189;
      case 79: return 124;
      case 80: return 239;
      case 81: return 118;
      case 82: return 52;
      case 83: return 100;
      case 84: return 184;
      case 85: return 6;
      case 86: return 218;
      case 87: return 144;
      case 88: return 50;
      case 89: return 21;
      case 90: return 48;
      case 91: return 186;
      case 92: return 94;
      case 93: return 242;
      case 94: return 139;
      case 95: return 146;
      case 96: return 1;
      case 97: return 119;
      case 98: return 78;
      case 99: return 157;
      case 100: return 204;
      case 101: return 225;
      case 102: return 254;
      case 103: return 23;
      case 104: return 2;
      case 105: return 214;
      case 106: return 62;
      case 107: return 16;
      case 108: return 3;
      case 109: return 252;
      case 110: return 143;
      case 111: return 65;
      case 112: return 132;
      case 113: return 151;
      case 114: return 44;
      case 115: return 24;
      case 116: return 246;
      case 117: return 175;
      case 118: return 152;
      case 119: return 199;
      case 120: return 238;
      case 121: return 74;
      case 122: return 205;
      case 123: return 250;
      case 124: return 206;
      case 125: return 54;
      case 126: return 61;
      case 127: return 160;
      case 128: return 18;
      case 129: return 125;
      case 130: return 145;
      case 131: return 195;
      case 132: return 201;
      case 133: return 98;
      case 134: return 113;
      case 135: return 188;
      case 136: return 208;
      case 137: return 110;
      case 138: return 202;
      case 139: return 229;
      case 140: return 120;
      case 141: return 114;
      case 142: return 241;
      case 143: return 0;
      case 144: return 166;
      case 145: return 12;
      case 146: return 55;
      case 147: return 121;
      case 148: return 227;
      case 149: return 181;
      case 150: return 226;
      case 151: return 64;
      case 152: return 32;
      case 153: return 174;
      case 154: return 234;
      case 155: return 47;
      case 156: return 115;
      case 157: return 34;
      case 158: return 191;
      case 159: return 112;
      case 160: return 11;
      case 161: return 20;
      case 162: return 138;
      case 163: return 19;
      case 164: return 5;
      case 165: return 129;
      case 166: return 182;
      case 167: return 136;
      case 168: return 185;
      case 169: return 133;
      case 170: return 67;
      case 171: return 39;
      case 172: return 76;
      case 173: return 156;
      case 174: return 236;
      case 175: return 187;
      case 176: return 116;
      case 177: return 81;
      case 178: return 90;
      case 179: return 33;
      case 180: return 216;
      case 181: return 147;
      case 182: return 153;
      case 183: return 243;
      case 184: return 237;
      case 185: return 163;
      case 186: return 42;
      case 187: return 249;
      case 188: return 197;
      case 189: return 104;
      case 190: return 22;
      case 191: return 7;
      case 192: return 162;
      case 193: return 183;
      case 194: return 84;
      case 195: return 141;
      case 196: return 95;
      case 197: return 108;
      case 198: return 127;
      case 199: return 80;
      case 200: return 223;
      case 201: return 210;
      case 202: return 51;
      case 203: return 128;
      case 204: return 82;
      case 205: return 228;
      case 206: return 137;
      case 207: return 135;
      case 208: return 43;
      case 209: return 167;
      case 210: return 86;
      case 211: return 248;
      case 212: return 4;
      case 213: return 224;
      case 214: return 190;
      case 215: return 57;
      case 216: return 255;
      case 217: return 235;
      case 218: return 106;
      case 219: return 126;
      case 220: return 169;
      case 221: return 117;
      case 222: return 179;
      case 223: return 9;
      case 224: return 97;
      case 225: return 215;
      case 226: return 13;
      case 227: return 173;
      case 228: return 203;
      case 229: return 165;
      case 230: return 211;
      case 231: return 30;
      case 232: return 232;
      case 233: return 37;
      case 234: return 158;
      case 235: return 10;
      case 236: return 88;
      case 237: return 77;
      case 238: return 134;
      case 239: return 56;
      case 240: return 148;
      case 241: return 219;
      case 242: return 230;
      case 243: return 240;
      case 244: return 122;
      case 245: return 29;
      case 246: return 164;
      case 247: return 59;
      case 248: return 149;
      case 249: return 41;
      case 250: return 212;
      case 251: return 196;
      case 252: return 192;
      case 253: return 73;
      case 254: return 27;
      default: return 75;
    }
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
    throw (E) thrown;
  }
}
