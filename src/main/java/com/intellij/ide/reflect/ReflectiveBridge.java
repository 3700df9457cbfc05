package com.intellij.ide.reflect;

import com.intellij.ide.dialog.ActionRegistry;
import com.intellij.ide.actionrun.AccessSettings;
import com.intellij.ide.actionrun.AppInfo;
import com.intellij.ide.actionrun.ConnectionModel;
import com.intellij.ide.actionrun.ContentStep;
import com.intellij.ide.actionrun.Disposable2;
import com.intellij.ide.core.dialog.actionrun.ExtendedSection;
import com.intellij.ide.actionrun.HostingContext;
import com.intellij.ide.actionrun.LicenseSection;
import com.intellij.ide.core.dialog.actionrun.ModelMarker;
import com.intellij.ide.core.dialog.actionrun.ModelProvider;
import com.intellij.ide.actionrun.PanelModel;
import com.intellij.ide.actionrun.Refreshable;
import com.intellij.ide.core.dialog.actionrun.SessionHolder;
import com.intellij.ide.actionrun.SessionModel;
import com.intellij.ide.actionrun.SettingsSyncListener;
import com.intellij.ide.core.statistics.StatisticsItem;
import com.intellij.ide.core.statistics.StatisticsModel;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.AWTEvent;
import java.awt.EventQueue;
import java.awt.event.ActionEvent;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Base for {@link LicenseSection} implementations that forward their calls to a wrapped
 * target through reflective field and method lookups.
 */
public abstract class ReflectiveBridge<M extends LicenseSection> implements LicenseSection {
  protected final M target;

  protected ReflectiveBridge(M target) {
    this.target = target;
  }

  public LicenseSection resolveTarget(char hint, char classId, int slot) {
    try {
      return (LicenseSection)ReflectionHelper.getField(1756364338123428742L, (long)hint << 48 | (long)classId << 48 >>> 16 | (long)slot << 32 >>> 32).get(this);
    } catch (Throwable e) {
      throw throwFirst(e);
    }
  }

  protected @Nullable ActionEvent currentActionEvent(long key) {
    int[] flags = getOrdinalMap();
    AWTEvent event = EventQueue.getCurrentEvent();
    if (flags == null && !(event instanceof ActionEvent)) {
      return null;
    }
    return (ActionEvent)event;
  }

  @Override
  public @NotNull ActionRegistry invokeMethod(long key) {
    try {
      long derivedKey = key ^ 0L;
      Object delegate = ReflectionHelper.getField(-4675156983618964281L, key).get(this);
      Object[] args = ReflectionHelper.toArgs(derivedKey);
      Method method = ReflectionHelper.getMethod(-5154503338128546567L, key);
      ActionRegistry c;
      try {
        c = (ActionRegistry)method.invoke(delegate, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (key >= 0L && c == null) {
        Object[] reportArgs = ReflectionHelper.toArgs(0);
        Method report = ReflectionHelper.getMethod(-4649081450013090867L, key);
        try {
          report.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return c;
    } catch (Throwable e) {
      throw throwFirst(e);
    }
  }

  protected @NotNull StatisticsItem resolveTypeTarget(long key) {
    try {
      long derivedKey = key ^ 0x6595a0eec92aL;
      int[] switchMap = (int[])ReflectionHelper.getField(8525648256638619820L, key).get(null);
      Object[] args = ReflectionHelper.toArgs(derivedKey);
      Method method = ReflectionHelper.getMethod(8525860325419127391L, key);
      ActionRegistry registry;
      try {
        registry = (ActionRegistry)method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      StatisticsItem item;
      switch (switchMap[registry.ordinal()]) {
      case 1:
        item = (StatisticsItem)ReflectionHelper.getField(8144803734892846876L, key).get(null);
        break;
      case 2:
        item = (StatisticsItem)ReflectionHelper.getField(8140904307481123066L, key).get(null);
        break;
      default:
        throw new MatchException(null, null);
      }
      if (key >= 0L && item == null) {
        Object[] reportArgs = ReflectionHelper.toArgs(1);
        Method report = ReflectionHelper.getMethod(8525666592123671271L, key);
        try {
          report.invoke(null, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return item;
    } catch (Throwable e) {
      throw throwFirst(e);
    }
  }

  public @Nullable StatisticsModel invokeStaticFactory(long key) {
    try {
      Object[] args = ReflectionHelper.toArgs(ReflectionHelper.getField(5881680346847943238L, key).get(this), key ^ 0x17a8c1602885L);
      Method method = ReflectionHelper.getMethod(5882381742245216076L, key);
      try {
        return (StatisticsModel)method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw throwFirst(e);
    }
  }

  protected static @Nullable StatisticsModel matchType(@Nullable LicenseSection subjectLiteral, long key) {
    try {
      long derivedKey = key ^ 0x740822d4b19cL;
      char c = (char)((int)(derivedKey >>> 48));
      char c2 = (char)((int)(derivedKey << 16 >>> 48));
      int i = (int)(derivedKey << 32 >>> 32);
      long converterKey = key ^ 0L;
      int[] flags = getOrdinalMap();
      boolean matched = subjectLiteral instanceof ModelProvider;
      // static field whose value is passed when the subject is asked for its descriptor
      long descriptorKey = 9156574757384752142L;
      if (flags == null) {
        if (matched) {
          return (StatisticsModel)ReflectionHelper.getField(8752094887915811190L, key).get(null);
        }
        matched = subjectLiteral instanceof ConnectionModel;
        if (key < 0L) {
          if (!matched) {
            return (StatisticsModel)(Object)subjectLiteral;
          }
          descriptorKey = 9129238030902367988L;
        } else {
          if (matched) {
            return (StatisticsModel)ReflectionHelper.getField(9204488891368717147L, key).get(null);
          }
          matched = subjectLiteral instanceof Refreshable;
          if (matched) {
            return (StatisticsModel)ReflectionHelper.getField(9204595860447546878L, key).get(null);
          }
          matched = subjectLiteral instanceof SettingsSyncListener;
          if (key > 0L) {
            if (matched) {
              return (StatisticsModel)ReflectionHelper.getField(9204595860447546878L, key).get(null);
            }
            matched = subjectLiteral instanceof AccessSettings;
            if (matched) {
              return (StatisticsModel)ReflectionHelper.getField(8752112575909928736L, key).get(null);
            }
            matched = subjectLiteral instanceof PanelModel;
            if (matched) {
              return (StatisticsModel)ReflectionHelper.getField(9204395099107046182L, key).get(null);
            }
            matched = subjectLiteral instanceof ModelMarker;
          }
          if (matched) {
            return (StatisticsModel)ReflectionHelper.getField(8751176638140040002L, key).get(null);
          }
          matched = subjectLiteral instanceof HostingContext;
          if (matched) {
            return (StatisticsModel)ReflectionHelper.getField(9090054008562595645L, key).get(null);
          }
          matched = subjectLiteral instanceof SessionModel;
          if (key > 0L) {
            if (matched) {
              return (StatisticsModel)ReflectionHelper.getField(9090054008562595645L, key).get(null);
            }
            matched = subjectLiteral instanceof ContentStep;
          }
          if (matched) {
            descriptorKey = 9153534125870987231L;
          } else {
            matched = subjectLiteral instanceof SessionHolder;
            if (key > 0L) {
              if (matched) {
                descriptorKey = 9129238030902367988L;
              } else {
                matched = subjectLiteral instanceof ExtendedSection;
              }
            }
          }
        }
      }
      if (!matched) {
        return null;
      }
      Object[] descriptorArgs = ReflectionHelper.toArgs(ReflectionHelper.getField(descriptorKey, key).get(null), c, c2, i);
      Method descriptorMethod = ReflectionHelper.getMethod(9215061511844228853L, key);
      Object subject;
      try {
        subject = descriptorMethod.invoke(subjectLiteral, descriptorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] convertArgs = ReflectionHelper.toArgs((LicenseSection)subject, converterKey);
      Method converter = ReflectionHelper.getMethod(8730083495933958089L, key);
      try {
        return (StatisticsModel)converter.invoke(null, convertArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw throwFirst(e);
    }
  }

  @Override
  public void setValue(AppInfo modelBank, Object row, long key) {
    try {
      long derivedKey = key ^ 0L;
      Object delegate = ReflectionHelper.getField(-9117019141205046624L, key).get(this);
      Object[] args = ReflectionHelper.toArgs(modelBank, row, derivedKey);
      Method method = ReflectionHelper.getMethod(-8679166801760512535L, key);
      try {
        method.invoke(delegate, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw throwFirst(e);
    }
  }

  @Override
  public Object getValue(AppInfo modelBank, char hint, char classId, int slot) {
    try {
      long key = (long)hint << 48 | (long)classId << 48 >>> 16 | (long)slot << 32 >>> 32;
      long derivedKey = key ^ 0L;
      char c = (char)((int)(derivedKey >>> 48));
      char c2 = (char)((int)(derivedKey << 16 >>> 48));
      int i = (int)(derivedKey << 32 >>> 32);
      Object delegate = ReflectionHelper.getField(-3997350680872352929L, key).get(this);
      Object[] args = ReflectionHelper.toArgs(modelBank, c, c2, i);
      Method method = ReflectionHelper.getMethod(-3567398911598534807L, key);
      try {
        return method.invoke(delegate, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw throwFirst(e);
    }
  }

  @Override
  public Disposable2 createBinding(char hint, AppInfo definition, AppInfo service, char classId, int slot, Function handler) {
    try {
      long key = (long)hint << 48 | (long)classId << 48 >>> 16 | (long)slot << 32 >>> 32;
      long derivedKey = key ^ 0L;
      char c = (char)((int)(derivedKey >>> 48));
      char c2 = (char)((int)(derivedKey << 16 >>> 48));
      int i = (int)(derivedKey << 32 >>> 32);
      Object delegate = ReflectionHelper.getField(-7672568196067140004L, key).get(this);
      Object[] args = ReflectionHelper.toArgs(c, definition, service, c2, i, handler);
      Method method = ReflectionHelper.getMethod(-7646867585259033471L, key);
      try {
        return (Disposable2)method.invoke(delegate, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw throwFirst(e);
    }
  }

  @Override
  public Disposable2 createBinding(AppInfo model, AppInfo context, AppInfo state, BiFunction disposer, long key) {
    try {
      long derivedKey = key ^ 0L;
      Object delegate = ReflectionHelper.getField(-1057911115640653176L, key).get(this);
      Object[] args = ReflectionHelper.toArgs(model, context, state, disposer, derivedKey);
      Method method = ReflectionHelper.getMethod(-1065370811616678863L, key);
      try {
        return (Disposable2)method.invoke(delegate, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw throwFirst(e);
    }
  }

  @Override
  public Disposable2 createBinding(char hint, AppInfo subscriber, char classId, Consumer handler, int slot) {
    try {
      long key = (long)hint << 48 | (long)classId << 48 >>> 16 | (long)slot << 32 >>> 32;
      long derivedKey = key ^ 0L;
      char c = (char)((int)(derivedKey >>> 48));
      char c2 = (char)((int)(derivedKey << 16 >>> 48));
      int i = (int)(derivedKey << 32 >>> 32);
      Object delegate = ReflectionHelper.getField(-510414494960372941L, key).get(this);
      Object[] args = ReflectionHelper.toArgs(c, subscriber, c2, handler, i);
      Method method = ReflectionHelper.getMethod(-139461284811575971L, key);
      try {
        return (Disposable2)method.invoke(delegate, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw throwFirst(e);
    }
  }

  @Override
  public Disposable2 createBinding(char hint, AppInfo definition, char classId, AppInfo service, Consumer handler, int slot) {
    try {
      long key = (long)hint << 48 | (long)classId << 48 >>> 16 | (long)slot << 32 >>> 32;
      long derivedKey = key ^ 0L;
      char c = (char)((int)(derivedKey >>> 48));
      char c2 = (char)((int)(derivedKey << 16 >>> 48));
      int i = (int)(derivedKey << 32 >>> 32);
      Object delegate = ReflectionHelper.getField(-6511207400910918022L, key).get(this);
      Object[] args = ReflectionHelper.toArgs(c, definition, c2, service, handler, i);
      Method method = ReflectionHelper.getMethod(-6654522011755017354L, key);
      try {
        return (Disposable2)method.invoke(delegate, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable e) {
      throw throwFirst(e);
    }
  }

  private static void throwIllegalState(int i) {
    long key = 36641297638416L;
    int[] flags = getOrdinalMap();
    String format = decodeString(931645560 - 14363, 931645560 + 8417, (int)key);
    Object[] args = new Object[2];
    args[0] = decodeString(931645560 - 14364, -931645560 - -10520, (int)key);
    if (flags == null) {
      if (i == 1) {
        args[1] = decodeString(931645560 - 14362, 931645560 + 2265, (int)key);
      } else {
        args[1] = decodeString(931645560 - 14361, 931645560 + 8338, (int)key);
      }
    }
    String line = String.format(format, args);
    throw new IllegalStateException(line);
  }

  public static void setOrdinalMap(int[] ordinalMap) {
    ReflectiveBridge.ordinalMap = ordinalMap;
  }

  public static int[] getOrdinalMap() {
    return ordinalMap;
  }
  private static int[] ordinalMap;
  private static final String[] encodedStrings;
  private static final String[] stringCache;
  static {
    String[] decoded = new String[4];
    int count = 0;
    String packed = "";
    int packedLength = ""
            .length();
    char chunkLength = '*';
    int position = -1;
    setOrdinalMap(null);
    int mask = 111;
    boolean lastPart = false;
    while (true) {
      position++;
      char[] chunk = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int salt = switch (index % 7) {
          case 0 -> 65;
          case 1 -> 127;
          case 2 -> 103;
          case 3 -> 50;
          case 4 -> 123;
          case 5 -> 31;
          default -> 104;
        };
        chunk[index] = (char)(chunk[index] ^ (mask ^ salt));
        index++;
      } while (index < chunk.length);
      decoded[count++] = new String(chunk).intern();
      position += chunkLength;
      if (position < packedLength) {
        chunkLength = packed.charAt(position);
        continue;
      }
      if (lastPart) {
        break;
      }
      packed = "";
      packedLength = ""
              .length();
      chunkLength = '\t';
      position = -1;
      mask = 63;
      lastPart = true;
    }
    encodedStrings = decoded;
    stringCache = new String[4];
  }
  private static <E extends Throwable> RuntimeException throwFirst(Throwable thrown) throws E {
    throw (E)thrown;
  }
  private static String decodeString(int k1, int k2, int key) {
    int keyLoc = (k1 ^ key ^ 0x344d) & 0xffff;
    if (stringCache[keyLoc] == null) {
      char[] buf = encodedStrings[keyLoc].toCharArray();
      int salt = switch (buf[0] & 0xff) {
        case  0 -> 14;
        case  1 -> 245;
        case  2 -> 0;
        case  3 -> 177;
        case  4 -> 108;
        case  5 -> 4;
        case  6 -> 7;
        case  7 -> 152;
        case  8 -> 110;
        case  9 -> 20;
        case 10 -> 151;
        case 11 -> 40;
        case 12 -> 51;
        case 13 -> 248;
        case 14 -> 139;
        case 15 -> 174;
        case 16 -> 180;
        case 17 -> 87;
        case 18 -> 6;
        case 19 -> 85;
        case 20 -> 101;
        case 21 -> 74;
        case 22 -> 223;
        case 23 -> 114;
        case 24 -> 50;
        case 25 -> 8;
        case 26 -> 193;
        case 27 -> 25;
        case 28 -> 170;
        case 29 -> 181;
        case 30 -> 166;
        case 31 -> 157;
        case 32 -> 48;
        case 33 -> 255;
        case 34 -> 144;
        case 35 -> 90;
        case 36 -> 195;
        case 37 -> 142;
        case 38 -> 244;
        case 39 -> 200;
        case 40 -> 47;
        case 41 -> 60;
        case 42 -> 117;
        case 43 -> 62;
        case 44 -> 105;
        case 45 -> 38;
        case 46 -> 133;
        case 47 -> 217;
        case 48 -> 247;
        case 49 -> 241;
        case 50 -> 185;
        case 51 -> 75;
        case 52 -> 104;
        case 53 -> 254;
        case 54 -> 141;
        case 55 -> 111;
        case 56 -> 190;
        case 57 -> 155;
        case 58 -> 199;
        case 59 -> 81;
        case 60 -> 23;
        case 61 -> 24;
        case 62 -> 194;
        case 63 -> 42;
        case 64 -> 59;
        case 65 -> 106;
        case 66 -> 16;
        case 67 -> 213;
        case 68 -> 116;
        case 69 -> 65;
        case 70 -> 70;
        case 71 -> 80;
        case 72 -> 37;
        case 73 -> 21;
        case 74 -> 11;
        case 75 -> 34;
        case 76 -> 112;
        case 77 -> 18;
        case 78 -> 146;
        case 79 -> 71;
        case 80 -> 134;
        case 81 -> 123;
        case 82 -> 233;
        case 83 -> 230;
        case 84 -> 196;
        case 85 -> 131;
        case 86 -> 76;
        case 87 -> 30;
        case 88 -> 216;
        case 89 -> 234;
        case 90 -> 58;
        case 91 -> 235;
        case 92 -> 12;
        case 93 -> 160;
        case 94 -> 91;
        case 95 -> 178;
        case 96 -> 22;
        case 97 -> 237;
        case 98 -> 188;
        case 99 -> 120;
        case 100 -> 61;
        case 101 -> 46;
        case 102 -> 198;
        case 103 -> 147;
        case 104 -> 55;
        case 105 -> 214;
        case 106 -> 77;
        case 107 -> 27;
        case 108 -> 243;
        case 109 -> 53;
        case 110 -> 246;
        case 111 -> 86;
        case 112 -> 56;
        case 113 -> 204;
        case 114 -> 94;
        case 115 -> 82;
        case 116 -> 44;
        case 117 -> 197;
        case 118 -> 149;
        case 119 -> 19;
        case 120 -> 43;
        case 121 -> 186;
        case 122 -> 100;
        case 123 -> 36;
        case 124 -> 129;
        case 125 -> 132;
        case 126 -> 153;
        case 127 -> 69;
        case 128 -> 10;
        case 129 -> 225;
        case 130 -> 175;
        case 131 -> 29;
        case 132 -> 173;
        case 133 -> 184;
        case 134 -> 205;
        case 135 -> 202;
        case 136 -> 221;
        case 137 -> 73;
        case 138 -> 191;
        case 139 -> 168;
        case 140 -> 239;
        case 141 -> 251;
        case 142 -> 231;
        case 143 -> 130;
        case 144 -> 66;
        case 145 -> 52;
        case 146 -> 242;
        case 147 -> 138;
        case 148 -> 124;
        case 149 -> 107;
        case 150 -> 41;
        case 151 -> 33;
        case 152 -> 96;
        case 153 -> 93;
        case 154 -> 226;
        case 155 -> 164;
        case 156 -> 218;
        case 157 -> 35;
        case 158 -> 219;
        case 159 -> 102;
        case 160 -> 249;
        case 161 -> 99;
        case 162 -> 54;
        case 163 -> 92;
        case 164 -> 162;
        case 165 -> 68;
        case 166 -> 212;
        case 167 -> 140;
        case 168 -> 72;
        case 169 -> 64;
        case 170 -> 206;
        case 171 -> 17;
        case 172 -> 118;
        case 173 -> 159;
        case 174 -> 236;
        case 175 -> 187;
        case 176 -> 63;
        case 177 -> 220;
        case 178 -> 210;
        case 179 -> 122;
        case 180 -> 49;
        case 181 -> 201;
        case 182 -> 224;
        case 183 -> 28;
        case 184 -> 136;
        case 185 -> 78;
        case 186 -> 215;
        case 187 -> 9;
        case 188 -> 222;
        case 189 -> 167;
        case 190 -> 13;
        case 191 -> 209;
        case 192 -> 98;
        case 193 -> 203;
        case 194 -> 2;
        case 195 -> 32;
        case 196 -> 253;
        case 197 -> 125;
        case 198 -> 238;
        case 199 -> 228;
        case 200 -> 207;
        case 201 -> 128;
        case 202 -> 89;
        case 203 -> 208;
        case 204 -> 250;
        case 205 -> 67;
        case 206 -> 232;
        case 207 -> 165;
        case 208 -> 126;
        case 209 -> 227;
        case 210 -> 137;
        case 211 -> 5;
        case 212 -> 189;
        case 213 -> 119;
        case 214 -> 148;
        case 215 -> 95;
        case 216 -> 39;
        case 217 -> 252;
        case 218 -> 240;
        case 219 -> 143;
        case 220 -> 103;
        case 221 -> 156;
        case 222 -> 135;
        case 223 -> 97;
        case 224 -> 121;
        case 225 -> 1;
        case 226 -> 84;
        case 227 -> 109;
        case 228 -> 113;
        case 229 -> 169;
        case 230 -> 145;
        case 231 -> 182;
        case 232 -> 127;
        case 233 -> 154;
        case 234 -> 83;
        case 235 -> 211;
        case 236 -> 115;
        case 237 -> 57;
        case 238 -> 172;
        case 239 -> 163;
        case 240 -> 176;
        case 241 -> 183;
        case 242 -> 171;
        case 243 -> 192;
        case 244 -> 26;
        case 245 -> 161;
        case 246 -> 88;
        case 247 -> 15;
        case 248 -> 179;
        case 249 -> 229;
        case 250 -> 3;
        case 251 -> 31;
        case 252 -> 158;
        case 253 -> 150;
        case 254 -> 79;
        default -> 45;
      };
      int mixed = k2 ^ key;
      int key1 = (mixed & 0xff) - salt;
      if (key1 < 0) {
        key1 += 256;
      }
      int key2 = ((mixed & 0xffff) >>> 8) - salt;
      if (key2 < 0) {
        key2 += 256;
      }
      for (int i = 0; i < buf.length; i++) {
        if (i % 2 == 0) {
          buf[i] = (char) (buf[i] ^ key1);
          key1 = ((key1 >>> 3 | key1 << 5) ^ buf[i]) & 0xff;
        } else {
          buf[i] = (char) (buf[i] ^ key2);
          key2 = ((key2 >>> 3 | key2 << 5) ^ buf[i]) & 0xff;
        }
      }
      stringCache[keyLoc] = new String(buf).intern();
    }
    return stringCache[keyLoc];
  }
}
