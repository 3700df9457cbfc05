/*
 * Turns a response object into a LicenseInfo: create reads the response message, calls a
 * reflectively located static method to derive a key string, and returns a LicenseResponseInfo
 * carrying that key, or a plain LicenseInfo when the key is null. Most calls go through
 * ReflectionHelper lookups keyed by a fixed long id plus a caller-supplied mask, and numeric
 * arguments are recovered by XOR-ing that mask with constants, so each value a caller passes as
 * mask determines what is looked up and computed. Text constants come from a 13-entry table
 * unpacked once in the static initializer and decoded lazily by getString. Failures propagate
 * without wrapping.
 */
package com.intellij.ide.proxy;

import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.text.StringUtil;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.jetbrains.ls.responses.AbstractResponse;
import com.jetbrains.ls.responses.ObtainLicenseResponse;
import com.jetbrains.ls.responses.ObtainTrialResponse;
import com.jetbrains.ls.responses.TrialRejectedReason;

import com.intellij.ide.licensing.LicenseInfo;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * A LicenseInfo that also carries a key string, built by create only when the reflective key
 * lookup returns non-null.
 */
public final class LicenseResponseInfo extends LicenseInfo {
  /**
   * Set once in the constructor and never reassigned; annotated non-null, so create only passes a
   * key it has already checked against null.
   */
  @NotNull
  private final String key;

  /**
   * The first parameter packs three values into one long, hidden by an XOR constant, rather than
   * taking them as separate arguments; the string arguments go straight to the superclass.
   */
  public LicenseResponseInfo(@NlsContexts.DetailedDescription @NotNull long l, @NlsContexts.DetailedDescription @NotNull @Nullable String s, @NlsContexts.DetailedDescription @Nullable @NotNull String s1, @NotNull String s2) {
    // After XOR with the constant, the top 16 bits become the first char, bits 47 to 32 the second
    // char, and the low 32 bits the int; for example, an unmasked value of 0x0001000200000003
    // gives chars 1 and 2 and int 3.
    super((char) ((l ^ 0x751652c56694L) >>> 48), (char) (((l ^ 0x751652c56694L) << 16) >>> 48), s, (int) (((l ^ 0x751652c56694L) << 32) >>> 32), s1);
    key = s2;
  }

  /**
   * Reads a String field of this object that ReflectionHelper resolves from a fixed id and the
   * given mask; which field is read depends on the mask value.
   */
  public @NotNull String readString(long mask) {
    try {
      return (String) ReflectionHelper.findField(4026332693166735417L, mask).get(this);
    } catch (IllegalArgumentException w) {
      // IllegalArgumentException from Field.get is rethrown as is through passThrough; any other
      // throwable goes through sneakyThrow, so checked reflection errors also escape without
      // wrapping.
      throw passThrough(w);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Calls a reflectively resolved instance method on this object with one argument derived from
   * the mask and returns its String result, which may be null.
   */
  public @NlsContexts.DetailedDescription @Nullable String describe(long mask) {
    try {
      // The argument handed to the target method is the mask XOR-ed with a constant, so the same
      // mask both selects the method and supplies its input.
      long l = mask ^ 0x3102056ec74aL;
      Object[] args = ReflectionHelper.packArgs(l);
      try {
        Method m = ReflectionHelper.findMethod(-3481797795992850258L, mask);
        return (String) m.invoke(this, args);
      } catch (InvocationTargetException e) {
        // Unwraps the reflective wrapper so callers see the exception the target method actually
        // threw, not InvocationTargetException.
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Factory that chooses between the two result types; s becomes the LicenseInfo string argument
   * in either case, and the response supplies the message and, indirectly, the key.
   */
  public static @NotNull LicenseInfo create(@NlsContexts.DetailedDescription @NotNull String s, @NotNull AbstractResponse abstractResponse, long mask) {
    try {
      // Three independent values are derived from one mask: one is passed to the key lookup, one
      // becomes the packed long for the LicenseResponseInfo constructor, and one is split into the
      // fallback LicenseInfo fields.
      long reasonMask = mask ^ 0x7e5d650075aeL;
      long infoMask = mask ^ 0x25c40fc3607dL;
      long l = mask ^ 0x50d25d0606e9L;
      // Same 16/16/32-bit split as the constructor performs, done here by hand because the
      // fallback path builds a plain LicenseInfo directly.
      int cls = (int) (l >>> 48);
      int cls1 = (int) ((l << 16) >>> 48);
      int cls2 = (int) ((l << 32) >>> 32);
      // When this flag is non-zero, a message that is empty or only whitespace is replaced by
      // null; when it is zero, the raw message is kept, blank or not.
      int i = RuntimeFlags.primaryFlag();
      try {
        String message = abstractResponse.getMessage();
        if (i != 0) {
          if (!StringUtil.isEmptyOrSpaces(message)) {
            message = abstractResponse.getMessage();
          }
          else {
            message = null;
          }
        }
        // The reflective static method receives the response and the derived mask and returns the
        // key string; a null result selects the fallback branch.
        Object[] args = ReflectionHelper.packArgs(abstractResponse, reasonMask);
        Method m = ReflectionHelper.findMethod(3154155278471883071L, mask);
        String key;
        try {
          key = (String) m.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // With a non-null key the caller gets a LicenseResponseInfo and can read the key back;
        // otherwise a LicenseInfo built from the split mask fields and the same message is
        // returned.
        return key != null
               ? new LicenseResponseInfo(infoMask, s, message, key)
               : new LicenseInfo((char) cls, (char) cls1, s, (int) cls2, message);
      } catch (IllegalArgumentException x) {
        // IllegalArgumentException is passed through unchanged; everything else, including
        // unwrapped target exceptions, reaches the outer sneakyThrow.
        throw passThrough(x);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns a text for a response, or null. On the path with a positive mask and a zero secondary
   * flag, an ObtainTrialResponse yields the name of its TrialRejectedReason, while an
   * ObtainLicenseResponse yields a table string only when a reflective check returns true.
   */
  private static @Nullable String getReasonName(@NotNull AbstractResponse abstractResponse, long mask) {
    try {
      long l = mask ^ 0x647225442cb4L;
      int cls = RuntimeFlags.secondaryFlag();
      // matched is an int used as a boolean, and it is reused first for the trial-type test, then
      // the license-type test, then the check result.
      int matched = abstractResponse instanceof ObtainTrialResponse ? 1 : 0;
      // The trial branch runs only for a positive mask with the secondary flag clear.
      if (mask > 0 && cls == 0) {
        if (matched != 0) {
          ObtainTrialResponse or = (ObtainTrialResponse) abstractResponse;
          Object[] args = ReflectionHelper.noArgs();
          TrialRejectedReason result;
          try {
            Method m = ReflectionHelper.findMethod(6803781909371912241L, mask);
            result = (TrialRejectedReason) m.invoke(or, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Enum name() is returned, so the caller gets the constant's identifier, or null when
          // the response reports no reason.
          return result == null ? null : result.name();
        }
        // Reached only when the response is not a trial response; matched now records whether it
        // is a license response.
        matched = abstractResponse instanceof ObtainLicenseResponse ? 1 : 0;
      }
      // The reflective boolean check takes the response and the derived mask; its result replaces
      // matched, so a false answer leads to null below.
      if (cls == 0) {
        if (matched == 0) {
          return null;
        }
        Object[] args = ReflectionHelper.packArgs((ObtainLicenseResponse) abstractResponse, l);
        Method m = ReflectionHelper.findMethod(6801591872407724071L, mask);
        try {
          matched = ((Boolean) m.invoke(null, args)).booleanValue() ? 1 : 0;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // For a positive mask, a failed match or check returns null; otherwise matched is
      // overwritten with a fixed index so the returned string is always the same table entry.
      if (mask > 0) {
        if (matched == 0) {
          return null;
        }
        matched = -932038770 - -(char) -8520;
      }
      // Index and seed are combined with the low 32 bits of the mask inside getString, so the
      // table slot chosen depends on the mask as well as these literals.
      return getString(matched, 931907700 + (char) -14581, (int) mask);
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Runs a three-step reflective chain: a static call on a decoded table string yields an object,
   * a method on that object receives the response message, and a no-argument method on the result
   * supplies the boolean.
   */
  private static boolean checkLicense(ObtainLicenseResponse abstractResponse, long mask) {
    try {
      try {
        // The table string is decoded with the mask, so the same call site yields a different
        // entry for a different mask.
        String str = getString(-315092280 + -(char) -10283, 315092280 + (char) -8082, (int) mask);
        Object[] args1 = ReflectionHelper.packArgs(str);
        Object str2;
        {
          Method m = ReflectionHelper.findMethod(8277196003610905037L, mask);
          try {
            str2 = m.invoke(null, args1);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // The response's message is the only per-call data fed into the chain; a null message is
        // passed to the target method as is.
        Object[] args = ReflectionHelper.packArgs(abstractResponse.getMessage());
        Object t;
        {
          Method m = ReflectionHelper.findMethod(8628880577214075917L, mask);
          try {
            t = m.invoke(str2, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] args2 = ReflectionHelper.noArgs();
        Method m2 = ReflectionHelper.findMethod(8628814553170085369L, mask);
        try {
          // The returned Boolean is auto-unboxed; a null here would throw NullPointerException,
          // which the catch below logs and turns into false.
          return (Boolean) m2.invoke(t, args2);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (Throwable e) {
        // Any failure in the chain is logged at error level through a Logger read from a static
        // field and reported as false, so the caller cannot tell an error from a negative result.
        Logger logger = (Logger) ReflectionHelper.findField(8642917320273306424L, mask).get(null);
        logger.error(e);
        return false;
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns its argument so call sites can write throw passThrough(x); the exception object and
   * its stack trace are kept.
   */
  private static IllegalArgumentException passThrough(IllegalArgumentException t) {
    return t;
  }

  // Decodes an entry of the string table on first use and caches it.
  private static String getString(int index, int seed, int mask) {
    // Only the low 16 bits select the slot, and strings holds 13 entries, so the index, mask and
    // constant must combine to a value from 0 to 12 or the array access throws.
    int stringIndex = (index ^ mask ^ 0x4cba) & 0xffff;
    // Each slot is decoded once; later calls return the cached, interned String.
    if (decodedCache[stringIndex] == null) {
      char[] chars = strings[stringIndex].toCharArray();

      int key;
      {
        // The low byte of the encoded first char picks one of 256 key bytes from this substitution
        // table.
        switch (chars[0] & 0xff) {
          case 0:
            key = 114;
            break;
          case 1:
            key = 67;
            break;
          case 2:
            key = 3;
            break;
          case 3:
            key = 212;
            break;
          case 4:
            key = 250;
            break;
          case 5:
            key = 87;
            break;
          case 6:
            key = 113;
            break;
          case 7:
            key = 204;
            break;
          case 8:
            key = 243;
            break;
          case 9:
            key = 23;
            break;
          case 10:
            key = 192;
            break;
          case 11:
            key = 107;
            break;
          case 12:
            key = 121;
            break;
          case 13:
            key = 200;
            break;
          case 14:
            key = 88;
            break;
          case 15:
            key = 117;
            break;
          case 16:
            key = 133;
            break;
          case 17:
            key = 177;
            break;
          case 18:
            key = 95;
            break;
          case 19:
            key = 122;
            break;
          case 20:
            key = 118;
            break;
          case 21:
            key = 79;
            break;
          case 22:
            key = 73;
            break;
          case 23:
            key = 178;
            break;
          case 24:
            key = 74;
            break;
          case 25:
            key = 35;
            break;
          case 26:
            key = 4;
            break;
          case 27:
            key = 237;
            break;
          case 28:
            key = 169;
            break;
          case 29:
            key = 229;
            break;
          case 30:
            key = 201;
            break;
          case 31:
            key = 214;
            break;
          case 32:
            key = 167;
            break;
          case 33:
            key = 236;
            break;
          case 34:
            key = 223;
            break;
          case 35:
            key = 115;
            break;
          case 36:
            key = 231;
            break;
          case 37:
            key = 103;
            break;
          case 38:
            key = 225;
            break;
          case 39:
            key = 199;
            break;
          case 40:
            key = 15;
            break;
          case 41:
            key = 188;
            break;
          case 42:
            key = 226;
            break;
          case 43:
            key = 61;
            break;
          case 44:
            key = 209;
            break;
          case 45:
            key = 81;
            break;
          case 46:
            key = 155;
            break;
          case 47:
            key = 96;
            break;
          case 48:
            key = 17;
            break;
          case 49:
            key = 149;
            break;
          case 50:
            key = 100;
            break;
          case 51:
            key = 197;
            break;
          case 52:
            key = 37;
            break;
          case 53:
            key = 185;
            break;
          case 54:
            key = 132;
            break;
          case 55:
            key = 180;
            break;
          case 56:
            key = 51;
            break;
          case 57:
            key = 244;
            break;
          case 58:
            key = 7;
            break;
          case 59:
            key = 240;
            break;
          case 60:
            key = 89;
            break;
          case 61:
            key = 136;
            break;
          case 62:
            key = 84;
            break;
          case 63:
            key = 205;
            break;
          case 64:
            key = 46;
            break;
          case 65:
            key = 70;
            break;
          case 66:
            key = 98;
            break;
          case 67:
            key = 8;
            break;
          case 68:
            key = 82;
            break;
          case 69:
            key = 222;
            break;
          case 70:
            key = 52;
            break;
          case 71:
            key = 55;
            break;
          case 72:
            key = 211;
            break;
          case 73:
            key = 62;
            break;
          case 74:
            key = 254;
            break;
          case 75:
            key = 170;
            break;
          case 76:
            key = 45;
            break;
          case 77:
            key = 11;
            break;
          case 78:
            key = 30;
            break;
          case 79:
            key = 104;
            break;
          case 80:
            key = 124;
            break;
          case 81:
            key = 158;
            break;
          case 82:
            key = 19;
            break;
          case 83:
            key = 213;
            break;
          case 84:
            key = 234;
            break;
          case 85:
            key = 31;
            break;
          case 86:
            key = 41;
            break;
          case 87:
            key = 233;
            break;
          case 88:
            key = 241;
            break;
          case 89:
            key = 194;
            break;
          case 90:
            key = 173;
            break;
          case 91:
            key = 65;
            break;
          case 92:
            key = 227;
            break;
          case 93:
            key = 29;
            break;
          case 94:
            key = 191;
            break;
          case 95:
            key = 72;
            break;
          case 96:
            key = 182;
            break;
          case 97:
            key = 125;
            break;
          case 98:
            key = 228;
            break;
          case 99:
            key = 147;
            break;
          case 100:
            key = 36;
            break;
          case 101:
            key = 43;
            break;
          case 102:
            key = 248;
            break;
          case 103:
            key = 93;
            break;
          case 104:
            key = 27;
            break;
          case 105:
            key = 146;
            break;
          case 106:
            key = 6;
            break;
          case 107:
            key = 49;
            break;
          case 108:
            key = 165;
            break;
          case 109:
            key = 26;
            break;
          case 110:
            key = 179;
            break;
          case 111:
            key = 216;
            break;
          case 112:
            key = 232;
            break;
          case 113:
            key = 99;
            break;
          case 114:
            key = 108;
            break;
          case 115:
            key = 66;
            break;
          case 116:
            key = 39;
            break;
          case 117:
            key = 102;
            break;
          case 118:
            key = 44;
            break;
          case 119:
            key = 143;
            break;
          case 120:
            key = 198;
            break;
          case 121:
            key = 12;
            break;
          case 122:
            key = 24;
            break;
          case 123:
            key = 130;
            break;
          case 124:
            key = 21;
            break;
          case 125:
            key = 157;
            break;
          case 126:
            key = 54;
            break;
          case 127:
            key = 111;
            break;
          case 128:
            key = 138;
            break;
          case 129:
            key = 150;
            break;
          case 130:
            key = 159;
            break;
          case 131:
            key = 86;
            break;
          case 132:
            key = 123;
            break;
          case 133:
            key = 85;
            break;
          case 134:
            key = 154;
            break;
          case 135:
            key = 38;
            break;
          case 136:
            key = 196;
            break;
          case 137:
            key = 48;
            break;
          case 138:
            key = 162;
            break;
          case 139:
            key = 80;
            break;
          case 140:
            key = 166;
            break;
          case 141:
            key = 255;
            break;
          case 142:
            key = 224;
            break;
          case 143:
            key = 208;
            break;
          case 144:
            key = 135;
            break;
          case 145:
            key = 1;
            break;
          case 146:
            key = 174;
            break;
          case 147:
            key = 186;
            break;
          case 148:
            key = 218;
            break;
          case 149:
            key = 252;
            break;
          case 150:
            key = 83;
            break;
          case 151:
            key = 68;
            break;
          case 152:
            key = 126;
            break;
          case 153:
            key = 112;
            break;
          case 154:
            key = 101;
            break;
          case 155:
            key = 10;
            break;
          case 156:
            key = 171;
            break;
          case 157:
            key = 249;
            break;
          case 158:
            key = 238;
            break;
          case 159:
            key = 242;
            break;
          case 160:
            key = 60;
            break;
          case 161:
            key = 220;
            break;
          case 162:
            key = 153;
            break;
          case 163:
            key = 245;
            break;
          case 164:
            key = 94;
            break;
          case 165:
            key = 119;
            break;
          case 166:
            key = 145;
            break;
          case 167:
            key = 141;
            break;
          case 168:
            key = 18;
            break;
          case 169:
            key = 63;
            break;
          case 170:
            key = 230;
            break;
          case 171:
            key = 56;
            break;
          case 172:
            key = 42;
            break;
          case 173:
            key = 206;
            break;
          case 174:
            key = 161;
            break;
          case 175:
            key = 210;
            break;
          case 176:
            key = 14;
            break;
          case 177:
            key = 77;
            break;
          case 178:
            key = 75;
            break;
          case 179:
            key = 59;
            break;
          case 180:
            key = 22;
            break;
          case 181:
            key = 193;
            break;
          case 182:
            key = 151;
            break;
          case 183:
            key = 175;
            break;
          case 184:
            key = 160;
            break;
          case 185:
            key = 247;
            break;
          case 186:
            key = 148;
            break;
          case 187:
            key = 142;
            break;
          case 188:
            key = 129;
            break;
          case 189:
            key = 163;
            break;
          case 190:
            key = 28;
            break;
          case 191:
            key = 203;
            break;
          case 192:
            key = 97;
            break;
          case 193:
            key = 50;
            break;
          case 194:
            key = 9;
            break;
          case 195:
            key = 91;
            break;
          case 196:
            key = 251;
            break;
          case 197:
            key = 246;
            break;
          case 198:
            key = 58;
            break;
          case 199:
            key = 32;
            break;
          case 200:
            key = 5;
            break;
          case 201:
            key = 176;
            break;
          case 202:
            key = 105;
            break;
          case 203:
            key = 152;
            break;
          case 204:
            key = 128;
            break;
          case 205:
            key = 110;
            break;
          case 206:
            key = 2;
            break;
          case 207:
            key = 184;
            break;
          case 208:
            key = 134;
            break;
          case 209:
            key = 195;
            break;
          case 210:
            key = 16;
            break;
          case 211:
            key = 187;
            break;
          case 212:
            key = 53;
            break;
          case 213:
            key = 217;
            break;
          case 214:
            key = 34;
            break;
          case 215:
            key = 172;
            break;
          case 216:
            key = 164;
            break;
          case 217:
            key = 76;
            break;
          case 218:
            key = 131;
            break;
          case 219:
            key = 137;
            break;
          case 220:
            key = 25;
            break;
          case 221:
            key = 207;
            break;
          case 222:
            key = 181;
            break;
          case 223:
            key = 253;
            break;
          case 224:
            key = 120;
            break;
          case 225:
            key = 239;
            break;
          case 226:
            key = 144;
            break;
          case 227:
            key = 139;
            break;
          case 228:
            key = 47;
            break;
          case 229:
            key = 183;
            break;
          case 230:
            key = 78;
            break;
          case 231:
            key = 57;
            break;
          case 232:
            key = 215;
            break;
          case 233:
            key = 71;
            break;
          case 234:
            key = 189;
            break;
          case 235:
            key = 20;
            break;
          case 236:
            key = 33;
            break;
          case 237:
            key = 92;
            break;
          case 238:
            key = 168;
            break;
          case 239:
            key = 202;
            break;
          case 240:
            key = 40;
            break;
          case 241:
            key = 13;
            break;
          case 242:
            key = 116;
            break;
          case 243:
            key = 235;
            break;
          case 244:
            key = 219;
            break;
          case 245:
            key = 156;
            break;
          case 246:
            key = 140;
            break;
          case 247:
            key = 221;
            break;
          case 248:
            key = 0;
            break;
          case 249:
            key = 69;
            break;
          case 250:
            key = 106;
            break;
          case 251:
            key = 190;
            break;
          case 252:
            key = 64;
            break;
          case 253:
            key = 127;
            break;
          case 254:
            key = 90;
            break;
          default:
            key = 109;
            break;
        }
      }
      // k1 seeds the even positions and k the odd positions; both start as a byte of seed XOR mask
      // minus the table key, kept in the range 0 to 255.
      int k2 = key;
      int mixed = seed ^ mask;
      // Example: if the low byte of mixed is 16 and the table key is 20, k1 is 16 - 20 = -4, which
      // wraps to 252.
      int k1 = ((mixed & 0xff) - k2);
      k1 = k1 < 0 ? k1 + 256 : k1;
      int k = (((mixed & 0xffff) >>> 8) - k2);
      k = k < 0 ? k + 256 : k;

      // Decoding includes position 0, the same char that chose the key above, so the key is taken
      // before the array is modified.
      for (int k0 = 0; k0 < chars.length; k0++) {
        if (k0 % 2 == 0) {
          chars[k0] = (char) ((char) chars[k0] ^ (k1));
          // The key rotates right by 3 within a byte and is XOR-ed with the just-decoded char, so
          // each position depends on all earlier ones on the same parity; decoding must run in
          // order from the start.
          k1 = ((k1 >>> 3) | (k1 << 5)) ^ (char) chars[k0];
          k1 = k1 & 0xFF;
        }
        else {
          chars[k0] = (char) (chars[k0] ^ (k));
          k = ((k >>> 3) | (k << 5)) ^ (char) chars[k0];
          k = k & 0xFF;
        }
      }

      // Interning makes equal decoded strings share one instance.
      decodedCache[stringIndex] = new String(chars).intern();
    }
    return decodedCache[stringIndex];
  }

  /**
   * Encoded entries filled by the static initializer; each is decoded by getString using the
   * index, seed and mask of the call.
   */
  private static final String[] strings;

  /**
   * Parallel to strings, same length; a null slot means that entry has not been decoded yet.
   */
  private static final String[] decodedCache;

  /**
   * The cast to T is erased at runtime, so any Throwable, checked or not, is thrown without being
   * declared; the RuntimeException return type lets callers write throw sneakyThrow(t), though the
   * method never returns normally.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }

  // Unpacks the string table from two length-prefixed data blocks.
  static {
    // The table size must cover every record in both blocks; an extra record would overflow this
    // array.
    String[] table = new String[13];
    int i = 0;
    String data = "";
    int dataLen = "".length();
    // Length of the first record; each later record's length is read from the char that precedes
    // it in the data.
    int nextValue = '\u001e';
    // Starting at -1 lets the pre-increment below land on 0, since the first record has no length
    // char in front of it.
    int start = -1;
    int seed = 10;
    int state = -1;
    for (; ; ) {
      // Skips the length char that start points at after each record.
      start++;
      final char[] chars = data.substring(start, start + nextValue).toCharArray();
      int charIndex = 0;
      do {
        int k;
        // The per-char key cycles through seven values by position within the record and is
        // combined with the block seed; for example, position 9 uses 9 % 7 = 2, key 58, and with
        // seed 10 the XOR value is 10 ^ 58 = 48.
        switch (charIndex % 7) {
          case 0:
            k = 42;
            break;
          case 1:
            k = 41;
            break;
          case 2:
            k = 58;
            break;
          case 3:
            k = 111;
            break;
          case 4:
            k = 29;
            break;
          case 5:
            k = 5;
            break;
          default:
            k = 113;
            break;
        }
        chars[charIndex] = (char) (chars[charIndex] ^ (seed ^ k));
        charIndex++;
      } while (charIndex < chars.length);
      table[i++] = new String(chars).intern();
      // Advances to the length char of the next record; if it lies inside the data, that char's
      // value is the next record's length.
      start += nextValue;
      if (start < dataLen) {
        nextValue = data.charAt(start);
        continue;
      }
      // state is -1 while reading the first block and 0 while reading the second, so the loop ends
      // after the second block runs out.
      if (state == 0) {
        break;
      }
      // Switches to the second block with its own first-record length and seed, resetting start so
      // its first record begins at offset 0.
      data = "";
      dataLen = "".length();
      nextValue = '\u0011';
      start = -1;
      seed = 63;
      state = 0;
    }
    // decodedCache is created empty with the same size as strings, so every entry is decoded on
    // first use.
    strings = table;
    decodedCache = new String[13];
  }
}
