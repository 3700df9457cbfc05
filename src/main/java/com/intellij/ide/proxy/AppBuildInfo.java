package com.intellij.ide.proxy;

import com.intellij.common.model.ValidationNode;
import com.intellij.ide.licensing.proxy.LicenseDateKey;
import com.intellij.ide.licensing.proxy.LicenseNumberKey;
import com.intellij.ide.licensing.proxy.LicenseSession;
import com.intellij.ide.validation.Descriptor;
import com.intellij.ide.validation.Validator;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Calendar;
import java.util.Date;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public abstract class AppBuildInfo implements Descriptor {

  public static int toBuildNumber(int majorBuildNumber) {
    return 2000000 + 100 * majorBuildNumber;
  }

  @Override
  public FileDescriptor createBuildInfo(String revisionNumber, long buildTime, String productName,
                                        long expirationDate,
                                        String fullVersionName, int majorVersion, String englishProductName,
                                        String productCode, String releaseDate) {
    return new FileDescriptor(revisionNumber, buildTime, productName, fullVersionName, majorVersion, expirationDate ^ 0x62660AE07965L, englishProductName, productCode, releaseDate);
  }

  protected static ApplicationInfoEx getShadowInstance() {
    return ApplicationInfoImpl.getShadowInstance();
  }

  @Override
  public @NotNull Date getReleaseDate(long d) {
    try {
      ApplicationInfoEx info = (ApplicationInfoEx)call(null, ReflectionHelper.noArgs(), ReflectionHelper.method(-5508949922558665942L, d));
      Calendar majorReleaseBuildDate = info.getMajorReleaseBuildDate();
      Date date = (Date)call(majorReleaseBuildDate, ReflectionHelper.noArgs(), ReflectionHelper.method(-5546197449112657450L, d));
      if (d >= 0 && date == null) {
        call(null, ReflectionHelper.args(0), ReflectionHelper.method(-5508981257612174305L, d));
      }
      return date;
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  @Override
  public Date getBuildName(char a, char b, int c) {
    try {
      long d = (long)a << 48 | (long)b << 48 >>> 16 | (long)c << 32 >>> 32;
      ApplicationInfoEx info = (ApplicationInfoEx)call(null, ReflectionHelper.noArgs(), ReflectionHelper.method(-710038902882771325L, d));
      return (Date)call(null, ReflectionHelper.args(info.getBuildTime().toInstant()), ReflectionHelper.method(-709924376249531493L, d));
    }
    catch (Throwable throwable) {
      throw sneakyThrow(throwable);
    }
  }

  @Override
  public Validator getCheckFunction() {
    long c = 65641582618036L;
    long e = c ^ 0x657113b38788L;
    char a = (char)(e >>> 48);
    char b = (char)(e << 16 >>> 48);
    int ii = (int)(e << 32 >>> 32);
    long dd = c ^ 0xb6754619431L;
    long parserDate = c ^ 0x2bca6a890476L;
    long dateFormat0 = c ^ 0x7e37b8bfc28eL;
    long newLicenseSession = c ^ 0x7408895cb0d5L;
    long versionLicense = c ^ 0x112e83466cbeL;
    long dateKey = c ^ 0x37d3b1eaa9caL;
    long hashCodeNumberProvideKey = c ^ 0xe62b0e4908dL;
    long toStringTokenNumberProvideKey = c ^ 0x3e09e6a1604L;
    long originalNumberTokenNumberProvideKey = c ^ 0x21595fe4daafL;
    long originalNumberNumberProvideKey3 = c ^ 0x60864aa269f8L;
    long getProductVersionExpirationException = c ^ 0x2e02b1c407acL;
    long newValidationExceptionExceptionFactory0 = c ^ 0x74291119de2cL;
    char n = (char)(newValidationExceptionExceptionFactory0 >>> 48);
    char p = (char)(newValidationExceptionExceptionFactory0 << 16 >>> 48);
    int q = (int)(newValidationExceptionExceptionFactory0 << 32 >>> 32);
    return target -> {
      try {
        if (target == null) {
          return false;
        }
        if (target instanceof ValidationNode) {
          String message0 = (String)call(null, ReflectionHelper.args(a, decodeString(-1597481160 - -(char) -12022, 1597481160 - (char) -9951, (int)c), b, ii, new Object[0]),
                                          ReflectionHelper.method(-1959044554701761151L, c));
          throw new CheckException(message0);
        }
        if (target instanceof SpecificDescriptor) {
          SpecificDescriptor descriptor = (SpecificDescriptor)target;
          LicenseSession bl = (LicenseSession)call(descriptor, ReflectionHelper.args(dd), ReflectionHelper.method(-1959627326533785245L, c));
          Object parser = call(this, ReflectionHelper.args(parserDate), ReflectionHelper.method(-1963238325479784034L, c));
          String format = (String)call(parser, ReflectionHelper.args(dateFormat0), ReflectionHelper.method(-1963487415619282213L, c));
          if (!Boolean.TRUE.equals(call(bl, ReflectionHelper.args(newLicenseSession, new ValueKey(format)), ReflectionHelper.method(-1959503851598642503L, c)))) {
            String message1 = (String)call(null, ReflectionHelper.args(a, decodeString(-1597481160 - -(char) -12021, -1597481160 - -(char) -9335, (int)c), b, ii, new Object[0]),
                                            ReflectionHelper.method(-1959044554701761151L, c));
            throw new ValidationException(message1);
          }
          Function function = (Function)call(null, ReflectionHelper.args(null, new Class[]{}, ReflectionHelper.field(-1805769174877174998L, c).get(null)),
                                             ReflectionHelper.method(-1772353374590240540L, c));
          Object changes = call(bl, ReflectionHelper.args(newLicenseSession, new ChangeVisitor()), ReflectionHelper.method(-1959503851598642503L, c));
          Object applied = call(function, ReflectionHelper.args(changes), ReflectionHelper.method(-2015567625681395964L, c));
          LicenseSession appliedSession = new LicenseSession(versionLicense, applied);
          if (Boolean.TRUE.equals(call(appliedSession, ReflectionHelper.args(newLicenseSession, new LicenseNumberKey()), ReflectionHelper.method(-1959503851598642503L, c)))) {
            String message1 = (String)call(null, ReflectionHelper.args(a, decodeString(-1597481160 - -(char) -12024, 1597481160 - (char) -22432, (int)c), b, ii, new Object[0]),
                                            ReflectionHelper.method(-1959044554701761151L, c));
            throw new ValidationException(message1);
          }
          if (Boolean.TRUE.equals(call(bl, ReflectionHelper.args(newLicenseSession, new LicenseDateKey()), ReflectionHelper.method(-1959503851598642503L, c)))) {
            boolean flagged = (Boolean)call(target, ReflectionHelper.args(dateKey), ReflectionHelper.method(-1959359180142440025L, c));
            if (flagged) {
              throw new FailureException();
            }
          }
        }
        if (target instanceof FileDescriptor) {
          final FileDescriptor id = (FileDescriptor)target;
          boolean checked = (Boolean)call(id, ReflectionHelper.args(hashCodeNumberProvideKey), ReflectionHelper.method(-2006388786856547949L, c));
          if (checked) {
            String licensedTo = (String)call(id, ReflectionHelper.args(toStringTokenNumberProvideKey), ReflectionHelper.method(-1997577729753477198L, c));
            Token token = new Token(licensedTo);
            String tokenValue = (String)call(token, ReflectionHelper.args(originalNumberTokenNumberProvideKey), ReflectionHelper.method(-1844226875648252621L, c));
            boolean matches = false;
            if (tokenValue != null) {
              Object parser = call(this, ReflectionHelper.args(parserDate), ReflectionHelper.method(-1963238325479784034L, c));
              Object format = call(parser, ReflectionHelper.args(dateFormat0), ReflectionHelper.method(-1963487415619282213L, c));
              String expected = (String)call(null, ReflectionHelper.args(format, originalNumberNumberProvideKey3), ReflectionHelper.method(-1754993576811487510L, c));
              matches = tokenValue.equals(expected);
            }
            if (!matches) {
              String message1 = (String)call(null, ReflectionHelper.args(a, decodeString(-1597481160 - -(char) -12023, 1597350090 + (char) -3617, (int)c), b, ii, new Object[0]),
                                              ReflectionHelper.method(-1959044554701761151L, c));
              throw new ValidationException(message1);
            }
          }
        }
        boolean flagged = (Boolean)call(target, ReflectionHelper.args(dateKey), ReflectionHelper.method(-1959359180142440025L, c));
        if (!flagged) {
          return true;
        }
        if (target instanceof NamedDescriptor) {
          throw new FailureException();
        }
        Date expireTime = (Date)call(target, ReflectionHelper.args(getProductVersionExpirationException), ReflectionHelper.method(-1749472101220601627L, c));
        throw new ExpirationException(n, p, q, expireTime);
      }
      catch (Throwable throwable) {
        throw sneakyThrow(throwable);
      }
    };
  }

  private static void throwDecodeError(int fallback) {
    long c = 86286077581634L;
    String message = String.format(decodeString(-184546560 + -(char) -432, -184546560 + -(char) -22683, (int)c), decodeString(-184546560 + -(char) -433, -184546560 + -(char) -1141, (int)c), decodeString(-184546560 + -(char) -434, 184546560 + (char) -14592, (int)c));
    throw new IllegalStateException(message);
  }

  /** Invokes a reflectively resolved method and rethrows whatever the invoked method threw. */
  private static Object call(Object target, Object[] arguments, Method method) throws Throwable {
    try {
      return method.invoke(target, arguments);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  private static final String[] encodedStrings;
  private static final String[] decodedStrings;
  // Splits the packed string data into length-prefixed parts and unmasks each one.
  static {
    String[] strings = new String[7];
    int stringIndex = 0;
    String currentString = "";
    int currentStringLength = "".length();
    int offset = -1;
    int length = 31;
    int key = 54;
    boolean lastPart = false;

    for (;;) {
      offset++;
      char[] currentStringChars = currentString.substring(offset, offset + length).toCharArray();
      int counter = 0;
      do
      {
        int mask;
        switch (counter % 7)
        {
        case 0:
          mask = 46;
          break;
        case 1:
          mask = 126;
          break;
        case 2:
          mask = 51;
          break;
        case 3:
          mask = 79;
          break;
        case 4:
          mask = 25;
          break;
        case 5:
          mask = 15;
          break;
        default:
          mask = 119;
          break;
        }
        currentStringChars[counter] = ((char)(currentStringChars[counter] ^ (key ^ mask)));
        counter++;
      } while (counter < currentStringChars.length);
      strings[stringIndex++] = new String(currentStringChars).intern();

      offset += length;
      if (offset < currentStringLength) {
        length = currentString.charAt(offset);
        continue;
      }
      if (lastPart) {
        break;
      }
      currentString = "";
      currentStringLength = "".length();
      offset = -1;
      length = 22;
      key = 77;
      lastPart = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[7];
  }
  
  private static String decodeString(int a, int b, int c)
  {
    int index = (a ^ c ^ 0xFFFFD5F6) & 0xFFFF;
    if (decodedStrings[index] == null)
    {
      char[] changedString = encodedStrings[index].toCharArray();
      int d;
      switch (changedString[0] & 0xFF)
      {
      default: 
        d = 123;
        break;
      case 0: 
        d = 93;
        break;
      case 1: 
        d = 41;
        break;
      case 2: 
        d = 233;
        break;
      case 3: 
        d = 223;
        break;
      case 4: 
        d = 206;
        break;
      case 5: 
        d = 108;
        break;
      case 6: 
        d = 22;
        break;
      case 7: 
        d = 135;
        break;
      case 8: 
        d = 97;
        break;
      case 9: 
        d = 155;
        break;
      case 10: 
        d = 54;
        break;
      case 11: 
        d = 182;
        break;
      case 12: 
        d = 68;
        break;
      case 13: 
        d = 165;
        break;
      case 14: 
        d = 65;
        break;
      case 15: 
        d = 24;
        break;
      case 16: 
        d = 104;
        break;
      case 17: 
        d = 39;
        break;
      case 18: 
        d = 179;
        break;
      case 19: 
        d = 247;
        break;
      case 20: 
        d = 141;
        break;
      case 21: 
        d = 220;
        break;
      case 22: 
        d = 8;
        break;
      case 23: 
        d = 144;
        break;
      case 24: 
        d = 160;
        break;
      case 25: 
        d = 186;
        break;
      case 26: 
        d = 129;
        break;
      case 27: 
        d = 168;
        break;
      case 28: 
        d = 78;
        break;
      case 29: 
        d = 119;
        break;
      case 30: 
        d = 187;
        break;
      case 31: 
        d = 170;
        break;
      case 32: 
        d = 158;
        break;
      case 33: 
        d = 242;
        break;
      case 34: 
        d = 69;
        break;
      case 35: 
        d = 82;
        break;
      case 36: 
        d = 237;
        break;
      case 37: 
        d = 132;
        break;
      case 38: 
        d = 195;
        break;
      case 39: 
        d = 164;
        break;
      case 40: 
        d = 147;
        break;
      case 41: 
        d = 225;
        break;
      case 42: 
        d = 62;
        break;
      case 43: 
        d = 16;
        break;
      case 44: 
        d = 43;
        break;
      case 45: 
        d = 211;
        break;
      case 46: 
        d = 92;
        break;
      case 47: 
        d = 163;
        break;
      case 48: 
        d = 87;
        break;
      case 49: 
        d = 42;
        break;
      case 50: 
        d = 66;
        break;
      case 51: 
        d = 213;
        break;
      case 52: 
        d = 197;
        break;
      case 53: 
        d = 12;
        break;
      case 54: 
        d = 183;
        break;
      case 55: 
        d = 208;
        break;
      case 56: 
        d = 227;
        break;
      case 57: 
        d = 185;
        break;
      case 58: 
        d = 55;
        break;
      case 59: 
        d = 91;
        break;
      case 60: 
        d = 121;
        break;
      case 61: 
        d = 188;
        break;
      case 62: 
        d = 126;
        break;
      case 63: 
        d = 3;
        break;
      case 64: 
        d = 153;
        break;
      case 65: 
        d = 226;
        break;
      case 66: 
        d = 2;
        break;
      case 67: 
        d = 251;
        break;
      case 68: 
        d = 254;
        break;
      case 69: 
        d = 99;
        break;
      case 70: 
        d = 189;
        break;
      case 71: 
        d = 28;
        break;
      case 72: 
        d = 80;
        break;
      case 73: 
        d = 94;
        break;
      case 74: 
        d = 45;
        break;
      case 75: 
        d = 71;
        break;
      case 76: 
        d = 4;
        break;
      case 77: 
        d = 115;
        break;
      case 78: 
        d = 172;
        break;
      case 79: 
        d = 23;
        break;
      case 80: 
        d = 203;
        break;
      case 81: 
        d = 100;
        break;
      case 82: 
        d = 218;
        break;
      case 83: 
        d = 51;
        break;
      case 84: 
        d = 136;
        break;
      case 85: 
        d = 127;
        break;
      case 86: 
        d = 21;
        break;
      case 87: 
        d = 235;
        break;
      case 88: 
        d = 224;
        break;
      case 89: 
        d = 48;
        break;
      case 90: 
        d = 61;
        break;
      case 91: 
        d = 101;
        break;
      case 92: 
        d = 253;
        break;
      case 93: 
        d = 214;
        break;
      case 94: 
        d = 7;
        break;
      case 95: 
        d = 240;
        break;
      case 96: 
        d = 199;
        break;
      case 97: 
        d = 88;
        break;
      case 98: 
        d = 191;
        break;
      case 99: 
        d = 178;
        break;
      case 100: 
        d = 36;
        break;
      case 101: 
        d = 49;
        break;
      case 102: 
        d = 19;
        break;
      case 103: 
        d = 196;
        break;
      case 104: 
        d = 6;
        break;
      case 105: 
        d = 106;
        break;
      case 106: 
        d = 212;
        break;
      case 107: 
        d = 31;
        break;
      case 108: 
        d = 33;
        break;
      case 109: 
        d = 204;
        break;
      case 110: 
        d = 228;
        break;
      case 111: 
        d = 210;
        break;
      case 112: 
        d = 232;
        break;
      case 113: 
        d = 32;
        break;
      case 114: 
        d = 122;
        break;
      case 115: 
        d = 249;
        break;
      case 116: 
        d = 176;
        break;
      case 117: 
        d = 15;
        break;
      case 118: 
        d = 29;
        break;
      case 119: 
        d = 77;
        break;
      case 120: 
        d = 120;
        break;
      case 121: 
        d = 215;
        break;
      case 122: 
        d = 1;
        break;
      case 123: 
        d = 193;
        break;
      case 124: 
        d = 53;
        break;
      case 125: 
        d = 156;
        break;
      case 126: 
        d = 124;
        break;
      case 127: 
        d = 202;
        break;
      case 128: 
        d = 167;
        break;
      case 129: 
        d = 184;
        break;
      case 130: 
        d = 52;
        break;
      case 131: 
        d = 35;
        break;
      case 132: 
        d = 10;
        break;
      case 133: 
        d = 143;
        break;
      case 134: 
        d = 151;
        break;
      case 135: 
        d = 205;
        break;
      case 136: 
        d = 57;
        break;
      case 137: 
        d = 112;
        break;
      case 138: 
        d = 209;
        break;
      case 139: 
        d = 105;
        break;
      case 140: 
        d = 146;
        break;
      case 141: 
        d = 133;
        break;
      case 142: 
        d = 59;
        break;
      case 143: 
        d = 148;
        break;
      case 144: 
        d = 231;
        break;
      case 145: 
        d = 171;
        break;
      case 146: 
        d = 243;
        break;
      case 147: 
        d = 56;
        break;
      case 148: 
        d = 207;
        break;
      case 149: 
        d = 50;
        break;
      case 150: 
        d = 113;
        break;
      case 151: 
        d = 175;
        break;
      case 152: 
        d = 149;
        break;
      case 153: 
        d = 34;
        break;
      case 154: 
        d = 162;
        break;
      case 155: 
        d = 27;
        break;
      case 156: 
        d = 159;
        break;
      case 157: 
        d = 190;
        break;
      case 158: 
        d = 84;
        break;
      case 159: 
        d = 201;
        break;
      case 160: 
        d = 5;
        break;
      case 161: 
        d = 114;
        break;
      case 162: 
        d = 103;
        break;
      case 163: 
        d = 198;
        break;
      case 164: 
        d = 111;
        break;
      case 165: 
        d = 137;
        break;
      case 166: 
        d = 102;
        break;
      case 167: 
        d = 130;
        break;
      case 168: 
        d = 44;
        break;
      case 169: 
        d = 9;
        break;
      case 170: 
        d = 96;
        break;
      case 171: 
        d = 152;
        break;
      case 172: 
        d = 248;
        break;
      case 173: 
        d = 222;
        break;
      case 174: 
        d = 125;
        break;
      case 175: 
        d = 173;
        break;
      case 176: 
        d = 250;
        break;
      case 177: 
        d = 67;
        break;
      case 178: 
        d = 20;
        break;
      case 179: 
        d = 79;
        break;
      case 180: 
        d = 17;
        break;
      case 181: 
        d = 40;
        break;
      case 182: 
        d = 236;
        break;
      case 183: 
        d = 200;
        break;
      case 184: 
        d = 72;
        break;
      case 185: 
        d = 83;
        break;
      case 186: 
        d = 30;
        break;
      case 187: 
        d = 73;
        break;
      case 188: 
        d = 86;
        break;
      case 189: 
        d = 90;
        break;
      case 190: 
        d = 177;
        break;
      case 191: 
        d = 128;
        break;
      case 192: 
        d = 238;
        break;
      case 193: 
        d = 194;
        break;
      case 194: 
        d = 116;
        break;
      case 195: 
        d = 145;
        break;
      case 196: 
        d = 85;
        break;
      case 197: 
        d = 117;
        break;
      case 198: 
        d = 13;
        break;
      case 199: 
        d = 110;
        break;
      case 200: 
        d = 192;
        break;
      case 201: 
        d = 150;
        break;
      case 202: 
        d = 70;
        break;
      case 203: 
        d = 216;
        break;
      case 204: 
        d = 252;
        break;
      case 205: 
        d = 37;
        break;
      case 206: 
        d = 18;
        break;
      case 207: 
        d = 246;
        break;
      case 208: 
        d = 157;
        break;
      case 209: 
        d = 109;
        break;
      case 210: 
        d = 181;
        break;
      case 211: 
        d = 95;
        break;
      case 212: 
        d = 107;
        break;
      case 213: 
        d = 58;
        break;
      case 214: 
        d = 81;
        break;
      case 215: 
        d = 38;
        break;
      case 216: 
        d = 64;
        break;
      case 217: 
        d = 26;
        break;
      case 218: 
        d = 169;
        break;
      case 219: 
        d = 239;
        break;
      case 220: 
        d = 47;
        break;
      case 221: 
        d = 219;
        break;
      case 222: 
        d = 138;
        break;
      case 223: 
        d = 75;
        break;
      case 224: 
        d = 76;
        break;
      case 225: 
        d = 118;
        break;
      case 226: 
        d = 180;
        break;
      case 227: 
        d = 139;
        break;
      case 228: 
        d = 217;
        break;
      case 229: 
        d = 142;
        break;
      case 230: 
        d = 244;
        break;
      case 231: 
        d = 134;
        break;
      case 232: 
        d = 14;
        break;
      case 233: 
        d = 0;
        break;
      case 234: 
        d = 230;
        break;
      case 235: 
        d = 46;
        break;
      case 236: 
        d = 234;
        break;
      case 237: 
        d = 74;
        break;
      case 238: 
        d = 89;
        break;
      case 239: 
        d = 63;
        break;
      case 240: 
        d = 98;
        break;
      case 241: 
        d = 25;
        break;
      case 242: 
        d = 166;
        break;
      case 243: 
        d = 255;
        break;
      case 244: 
        d = 154;
        break;
      case 245: 
        d = 174;
        break;
      case 246: 
        d = 11;
        break;
      case 247: 
        d = 221;
        break;
      case 248: 
        d = 131;
        break;
      case 249: 
        d = 245;
        break;
      case 250: 
        d = 229;
        break;
      case 251: 
        d = 140;
        break;
      case 252: 
        d = 60;
        break;
      case 253: 
        d = 161;
        break;
      case 254: 
        d = 241;
      }
      int f = d;
      int g = (b ^ c) & 0xFF;
      int h = g - f & 0xFF;
      if (h < 0) {
        h += 256;
      }
      int i = ((b ^ c) & 0xFFFF) >>> 8;
      int j = i - f & 0xFF;
      if (j < 0) {
        j += 256;
      }
      for (int k = 0; k < changedString.length; k++)
      {
        switch (k % 2)
        {
        case 0: 
          changedString[k] = ((char)(changedString[k] ^ h));
          h = ((h >>> 3 | h << 5) ^ changedString[k]) & 0xFF;
          break;
        default: 
          changedString[k] = ((char)(changedString[k] ^ j));
          j = ((j >>> 3 | j << 5) ^ changedString[k]) & 0xFF;
        }
      }
      decodedStrings[index] = new String(changedString).intern();
    }
    return decodedStrings[index];
  }
  
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable throwable)
    throws T
  {
    throw ((T)throwable);
  }
}
