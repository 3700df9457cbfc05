package com.intellij.ide.licensing.proxy;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.Random;
import java.util.function.Function;

import com.jetbrains.codeWithMe.model.ReflectionHelper;
import org.jetbrains.annotations.NotNull;

public final class LicenseInfo extends com.intellij.license.core.AbstractLicense implements LicenseRequest {
  private static final String[] stringTable;
  private static final String[] decodedCache;

  // Decodes the encrypted string table, read in two parts of length-prefixed chunks.
  static {
    String[] strings = new String[14];
    int count = 0;
    String source = "";
    int sourceLength = source.length();
    char chunkLength = '\u0006';
    int position = -1;
    int key = 23;
    boolean secondPart = false;
    while (true) {
      position++;
      String chunk = source.substring(position, position + chunkLength);
      char[] chars = chunk.toCharArray();
      int index = 0;
      do {
        int keyByte;
        switch (index % 7) {
          case 0:
            keyByte = 94;
            break;
          case 1:
            keyByte = 16;
            break;
          case 2:
            keyByte = 41;
            break;
          case 3:
            keyByte = 19;
            break;
          case 4:
            keyByte = 64;
            break;
          case 5:
            keyByte = 109;
            break;
          default:
            keyByte = 90;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ keyByte));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      position += chunkLength;
      if (position < sourceLength) {
        chunkLength = source.charAt(position);
        continue;
      }
      if (secondPart) {
        break;
      }
      source = "";
      sourceLength = source.length();
      chunkLength = '\u0015';
      position = -1;
      key = 24;
      secondPart = true;
    }
    stringTable = strings;
    decodedCache = new String[14];
  }

  @NotNull
  private final String licensee;
  @NotNull
  private final String product;
  @NotNull
  private final Date renewalDate;
  @NotNull
  private final Date expirationDate;
  private final LicenseSession session;

  public LicenseInfo(@NotNull String licenseeName, @NotNull long n, @NotNull String productName, @NotNull Date expiration, Date renewal) throws com.intellij.ide.licensing.LicenseException {
    long keyA = n ^ 0x6affc3c1030dL;
    long keyB = n ^ 0xfd9c9dbdf66L;
    long errorKey = n ^ 0x2f2dbfbfe53fL;
    long packed = n ^ 0xb08d9296c8bL;
    int partA = (int) (packed >>> 48);
    int partB = (int) ((packed << 16) >>> 48);
    int partC = (int) ((packed << 32) >>> 32);
    packed = n ^ 0x3fcc4f9585a4L;
    int partD = (int) (packed >>> 48);
    int partE = (int) ((packed << 16) >>> 48);
    int partF = (int) ((packed << 32) >>> 32);
    long blockKey = n ^ 0xd971bb3d30aL;
    packed = n ^ 0x46576c0c452dL;
    int partG = (int) (packed >>> 48);
    int partH = (int) ((packed << 16) >>> 48);
    int partI = (int) ((packed << 32) >>> 32);
    int runtimeFlag = RuntimeFlags.primaryFlag();
    if (licenseeName == null) {
      reportError(0);
    }
    if (productName == null) {
      reportError(1);
    }
    if (expiration == null) {
      reportError(2);
    }
    super();
    try {
      this.licensee = licenseeName;
      this.product = productName;
      this.expirationDate = expiration;
      this.renewalDate = renewal;
      Object[] args = ReflectionHelper.emptyArgs();
      Method method = ReflectionHelper.findMethod(-8405235418562515748L, n);
      long seed;
      try {
        seed = (Long) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Random r = new Random(seed);
      Object[] args1 = ReflectionHelper.emptyArgs();
      Method method1 = ReflectionHelper.findMethod(-8555978134586432581L, n);
      boolean randomFlag;
      try {
        randomFlag = (Boolean) method1.invoke(r, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The licensee, mapped through a shared function, must not be accepted by a session of its own.
      boolean rejected = randomFlag;
      if (n >= 0L && runtimeFlag != 0 && rejected) {
        Boolean b = Boolean.TRUE;
        Class a = Function.class;
        Field field = ReflectionHelper.findField(-8555742726830691175L, n);
        Object[] args2 = ReflectionHelper.argsOf(null, new Class[]{}, field.get(null));
        Method method2 = ReflectionHelper.findMethod(-8587187813251672233L, n);
        Object created;
        try {
          created = method2.invoke(null, args2);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Function function = (Function) a.cast(created);
        Object[] args3 = ReflectionHelper.argsOf(licenseeName);
        Method method3 = ReflectionHelper.findMethod(-8380011171398487881L, n);
        Object mapped;
        try {
          mapped = method3.invoke(function, args3);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        LicenseSession candidate = new LicenseSession(keyA, mapped);
        Object[] args4 = ReflectionHelper.argsOf(keyB, new LicenseNumberKey());
        Method method4 = ReflectionHelper.findMethod(-8395542646714307318L, n);
        Object result;
        try {
          result = method4.invoke(candidate, args4);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        rejected = b.equals(result);
      }
      if (rejected) {
        throw new com.intellij.ide.licensing.LicenseException("", errorKey);
      }
      LicenseSession licenseSession = new LicenseSession(keyA, licenseeName);
      Object[] args5 = ReflectionHelper.argsOf(keyB, new LicenseNumberKey());
      Method method5 = ReflectionHelper.findMethod(-8395542646714307318L, n);
      Object o1;
      try {
        o1 = method5.invoke(licenseSession, args5);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (runtimeFlag != 0) {
        if (o1 != Boolean.TRUE) {
          throw new com.intellij.ide.licensing.LicenseException("", errorKey);
        }
        Object[] args6 = ReflectionHelper.argsOf(keyB, new LicenseStringKey());
        Method method6 = ReflectionHelper.findMethod(-8395542646714307318L, n);
        try {
          o1 = method6.invoke(licenseSession, args6);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] args7 = ReflectionHelper.argsOf((char) partA, (char) partB, partC, String.valueOf(o1));
      Method method7 = ReflectionHelper.findMethod(-8555820914031327465L, n);
      Object decoded;
      try {
        decoded = method7.invoke(null, args7);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args8 = ReflectionHelper.argsOf((char) partD, (char) partE, partF, decoded);
      Method method8 = ReflectionHelper.findMethod(-8556146581549310740L, n);
      char separator;
      try {
        separator = (Character) method8.invoke(null, args8);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      int marker = "".charAt(0);
      if (n > 0L && runtimeFlag != 0) {
        if (marker != separator) {
          // The session text must carry a prefixed, signed key block.
          int headChar = "".charAt(0);
          if (headChar != separator) {
            throw new com.intellij.ide.licensing.LicenseException("", errorKey);
          }
          Object payload = Boolean.TRUE;
          Object[] args9 = ReflectionHelper.argsOf(keyB, new LicenseDateKey());
          Method method9 = ReflectionHelper.findMethod(-8395542646714307318L, n);
          Object o3;
          try {
            o3 = method9.invoke(licenseSession, args9);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (!((Boolean) payload).equals(o3)) {
            throw new com.intellij.ide.licensing.LicenseException("", errorKey);
          }
          Object[] args10 = ReflectionHelper.argsOf(keyB, new LicenseTextKey());
          Method method10 = ReflectionHelper.findMethod(-8395542646714307318L, n);
          try {
            payload = method10.invoke(licenseSession, args10);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          String d = String.valueOf(payload);
          if (!d.startsWith(decodeString(-531750990 - -24495, -531750990 - -7906, (int) n))) {
            throw new com.intellij.ide.licensing.LicenseException("", errorKey);
          }
          int indexOf = d.indexOf(':', decodeString(-531750990 - -24494, -531750990 - 2150, (int) n).length());
          if (indexOf <= decodeString(-531750990 - -24494, -531750990 - 2150, (int) n).length()) {
            throw new com.intellij.ide.licensing.LicenseException("", errorKey);
          }
          Object[] args11 = ReflectionHelper.emptyArgs();
          Method method11 = ReflectionHelper.findMethod(-8556241360500482627L, n);
          Object o5;
          try {
            o5 = method11.invoke(null, args11);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          String substring = d.substring(decodeString(-531750990 - -24494, -531750990 - 2150, (int) n).length(), indexOf);
          Object[] args12 = ReflectionHelper.argsOf(substring.getBytes(StandardCharsets.UTF_8));
          Method method12 = ReflectionHelper.findMethod(-8401233224406483503L, n);
          byte[] bytes;
          try {
            bytes = (byte[]) method12.invoke(o5, args12);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          LicenseKeyBlock keyBlock = new LicenseKeyBlock(blockKey, this, bytes);
          Object[] args13 = ReflectionHelper.emptyArgs();
          Method method13 = ReflectionHelper.findMethod(-8556062554874785945L, n);
          String d7;
          try {
            d7 = (String) method13.invoke(null, args13);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] args14 = ReflectionHelper.argsOf((char) partG, (char) partH, keyBlock, partI, d7.getBytes(StandardCharsets.UTF_8));
          Method method14 = ReflectionHelper.findMethod(-8556099725638235775L, n);
          boolean verified;
          try {
            verified = (Boolean) method14.invoke(null, args14);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (!verified) {
            throw new com.intellij.ide.licensing.LicenseException("", errorKey);
          }
        }
        marker = randomFlag ? 1 : 0;
      }
      boolean failed;
      if (runtimeFlag == 0) {
        failed = marker != 0;
      } else if (marker != 0) {
        failed = false;
      } else {
        Boolean b = Boolean.TRUE;
        Class a = Function.class;
        Field field = ReflectionHelper.findField(-8555742726830691175L, n);
        Object[] args15 = ReflectionHelper.argsOf(null, new Class[]{}, field.get(null));
        Method method15 = ReflectionHelper.findMethod(-8587187813251672233L, n);
        Object created;
        try {
          created = method15.invoke(null, args15);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Function function = (Function) a.cast(created);
        Object[] args16 = ReflectionHelper.argsOf(licenseeName);
        Method method16 = ReflectionHelper.findMethod(-8380011171398487881L, n);
        Object mapped;
        try {
          mapped = method16.invoke(function, args16);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        LicenseSession candidate = new LicenseSession(keyA, mapped);
        Object[] args17 = ReflectionHelper.argsOf(keyB, new LicenseNumberKey());
        Method method17 = ReflectionHelper.findMethod(-8395542646714307318L, n);
        Object result;
        try {
          result = method17.invoke(candidate, args17);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        failed = b.equals(result);
      }
      if (failed) {
        throw new com.intellij.ide.licensing.LicenseException("", errorKey);
      }
      this.session = licenseSession;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  @NotNull
  @Override
  public String getProduct(long n) {
    try {
      try {
        Field field = ReflectionHelper.findField(-2563785671541419869L, n);
        Object obj = field.get(this);
        String s = (String) obj;
        if (n >= 0L && s == null) {
          Object[] args = ReflectionHelper.argsOf(3);
          Method method = ReflectionHelper.findMethod(-2563727500775073818L, n);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return s;
      } catch (IllegalArgumentException iae) {
        throw wrapException(iae);
      }
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  @NotNull
  @Override
  public LicenseSession getPayload(long n) {
    try {
      try {
        Field field = ReflectionHelper.findField(8269514615584524616L, n);
        Object obj = field.get(this);
        LicenseSession session = (LicenseSession) obj;
        if (n >= 0L && session == null) {
          Object[] args = ReflectionHelper.argsOf(4);
          Method method = ReflectionHelper.findMethod(8269411333273123151L, n);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return session;
      } catch (IllegalArgumentException iae) {
        throw wrapException(iae);
      }
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  @NotNull
  @Override
  public String getLicensee(long n) {
    try {
      try {
        Field field = ReflectionHelper.findField(4469901215277935164L, n);
        Object obj = field.get(this);
        String s = (String) obj;
        if (n >= 0L && s == null) {
          Object[] args = ReflectionHelper.argsOf(5);
          Method method = ReflectionHelper.findMethod(4469690806189634954L, n);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return s;
      } catch (IllegalArgumentException iae) {
        throw wrapException(iae);
      }
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  @NotNull
  @Override
  public Date getExpirationDate(long n) {
    try {
      try {
        Field field = ReflectionHelper.findField(7129278636545152407L, n);
        Object obj = field.get(this);
        Date date = (Date) obj;
        if (n > 0L && date == null) {
          Object[] args = ReflectionHelper.argsOf(6);
          Method method = ReflectionHelper.findMethod(7129722564945078652L, n);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return date;
      } catch (IllegalArgumentException iae) {
        throw wrapException(iae);
      }
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  @Override
  public boolean checkLicense(long n) {
    try {
      long keyA = n ^ 0x6a2a5f4fd266L;
      Object[] args = ReflectionHelper.argsOf(true, keyA);
      Method method = ReflectionHelper.findMethod(5707824304698385081L, n);
      try {
        return (Boolean) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  @Override
  public boolean matches(boolean value, long key) {
    try {
      long keyA = key ^ 0x74eb152a358L;
      long keyB = key ^ 0x66f81e6fc08cL;
      long keyC = key ^ 0x29f167f9cb79L;
      int runtimeFlag = RuntimeFlags.primaryFlag();
      try {
        Boolean bool = Boolean.TRUE;
        Field field = ReflectionHelper.findField(-7107136354226149675L, key);
        Object value1 = field.get(this);
        Object[] args = ReflectionHelper.argsOf(keyA);
        Method method = ReflectionHelper.findMethod(-7107011227925846611L, key);
        String s;
        try {
          s = (String) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object key1 = new LicenseProvider(s, keyB, (Date) ReflectionHelper.findField(-7107213932456252871L, key).get(this), (Date) ReflectionHelper.findField(-7107058752328141483L, key).get(this), value);
        Object[] args1 = ReflectionHelper.argsOf(keyC, key1);
        Method method1 = ReflectionHelper.findMethod(-6961953312865158891L, key);
        Object value2;
        try {
          value2 = method1.invoke(value1, args1);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        boolean result = bool.equals(value2);
        if (runtimeFlag != 0) {
          result = !result;
        }
        return result;
      } catch (IllegalArgumentException illegalArgumentException) {
        throw wrapException(illegalArgumentException);
      }
    } catch (Throwable undeclaredThrowable) {
      throw rethrowUnchecked(undeclaredThrowable);
    }
  }

  @Override
  public Date getCalculatedDate(long n) {
    try {
      long l = n ^ 0x74b5ee33df58L;
      long l2 = n ^ 0x1e63ef6556d6L;
      int high = (int) (l2 >>> 48);
      int middle = (int) ((l2 << 16) >>> 48);
      int low = (int) ((l2 << 32) >>> 32);
      l2 = n ^ 0x5a0a3898b779L;
      Field field = ReflectionHelper.findField(-2207306017246242091L, n);
      Object obj = field.get(this);
      Object[] args = ReflectionHelper.argsOf(l);
      Method method = ReflectionHelper.findMethod(-2207149702914958931L, n);
      String s;
      try {
        s = (String) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] args1 = ReflectionHelper.argsOf(l2, new LicenseDateSpec((char) high, s, (char) middle, low));
      Method method1 = ReflectionHelper.findMethod(-2061980528706321131L, n);
      Object o;
      try {
        o = method1.invoke(obj, args1);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Date) o;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  @Override
  public String getSignature(long n) {
    try {
      long l = n ^ 0x4090ab4cd22cL;
      Object[] args = ReflectionHelper.argsOf(l);
      Method method = ReflectionHelper.findMethod(1731059474075760006L, n);
      try {
        return (String) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  private char getSeparator(long n) {
    try {
      long l = n ^ 0x7a70def10c34L;
      long l2 = n ^ 0x51f03cc28d0L;
      long packed = n ^ 0x1ce133e9b3dL;
      int firstHigh = (int) (packed >>> 48);
      int firstMiddle = (int) ((packed << 16) >>> 48);
      int firstLow = (int) ((packed << 32) >>> 32);
      packed = n ^ 0x49be70ee6a73L;
      int secondHigh = (int) (packed >>> 48);
      int secondMiddle = (int) ((packed << 16) >>> 48);
      int secondLow = (int) ((packed << 32) >>> 32);
      Object[] args = ReflectionHelper.argsOf(l);
      Method method = ReflectionHelper.findMethod(9129797480883325774L, n);
      Object o;
      try {
        o = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.argsOf(l2, new LicenseStringKey());
      Method method1 = ReflectionHelper.findMethod(8992281868965812924L, n);
      try {
        o = method1.invoke(o, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.argsOf((char) firstHigh, (char) firstMiddle, firstLow, String.valueOf(o));
      Method method2 = ReflectionHelper.findMethod(9148381990869397665L, n);
      try {
        o = method2.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.argsOf((char) secondHigh, (char) secondMiddle, o, secondLow);
      Method method3 = ReflectionHelper.findMethod(9148617454238194479L, n);
      try {
        return (Character) method3.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  @Override
  public boolean isEnabled(long n) {
    try {
      long l = n ^ 0x7a56fdda54faL;
      int flag = RuntimeFlags.primaryFlag();
      try {
        Object[] args = ReflectionHelper.argsOf(l);
        Method method = ReflectionHelper.findMethod(3027513026511067288L, n);
        char code;
        try {
          code = (Character) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int expected = flag;
        if (n >= 0L) {
          if (expected == 0) {
            return (code & 1) != 0;
          }
          expected = 69;
        }
        code = code == expected ? '\u0001' : '\0';
        return (code & 1) != 0;
      } catch (IllegalArgumentException e) {
        try {
          throw wrapException(e);
        } catch (IllegalArgumentException e1) {
          throw wrapException(e1);
        }
      }
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  @Override
  public boolean isSuspended(long n) {
    try {
      long l = n ^ 0x66834cf3a2a9L;
      int flag = RuntimeFlags.secondaryFlag();
      try {
        Object[] args = ReflectionHelper.argsOf(l);
        Method method = ReflectionHelper.findMethod(-2571274070844330293L, n);
        char code;
        try {
          code = (Character) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int expected = flag;
        if (n > 0L) {
          if (expected != 0) {
            return (code & 1) != 0;
          }
          expected = 70;
        }
        code = code == expected ? '\u0001' : '\0';
        return (code & 1) != 0;
      } catch (IllegalArgumentException e) {
        try {
          throw wrapException(e);
        } catch (IllegalArgumentException e1) {
          throw wrapException(e1);
        }
      }
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  @Override
  public boolean isValid(long n) {
    try {
      long l = n ^ 0x3d4cd704c63eL;
      Boolean obj = Boolean.TRUE;
      Field f = ReflectionHelper.findField(-8063284354938770542L, n);
      Object o = f.get(this);
      Object[] args = ReflectionHelper.argsOf(l, new LicenseFlagKey());
      Method method = ReflectionHelper.findMethod(-7915858215392480174L, n);
      try {
        o = method.invoke(o, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return obj.equals(o);
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  @Override
  public boolean matchesCode(char ch, char ch2, int n) {
    try {
      long l = ((long) ch << 48) | (((long) ch2 << 48) >>> 16) | (((long) n << 32) >>> 32);
      long l2 = l ^ 0x52f89751c68aL;
      int flag = RuntimeFlags.secondaryFlag();
      try {
        Object[] args = ReflectionHelper.argsOf(l2);
        Method method = ReflectionHelper.findMethod(-5155553256989734168L, l);
        char code;
        try {
          code = (Character) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int expected = flag;
        if (ch2 > '\0') {
          if (expected != 0) {
            return (code & 1) != 0;
          }
          expected = 80;
        }
        code = code == expected ? '\u0001' : '\0';
        return (code & 1) != 0;
      } catch (IllegalArgumentException e) {
        try {
          throw wrapException(e);
        } catch (IllegalArgumentException e1) {
          throw wrapException(e1);
        }
      }
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  @Override
  public boolean isCodeValid(char ch, char ch2, int n) {
    try {
      long l = ((long) ch << 48) | (((long) ch2 << 48) >>> 16) | (((long) n << 32) >>> 32);
      long l2 = l ^ 0x3c6b805885ebL;
      int flag = RuntimeFlags.primaryFlag();
      try {
        Object[] args = ReflectionHelper.argsOf(l2);
        Method method = ReflectionHelper.findMethod(-355039778396337783L, l);
        char code;
        try {
          code = (Character) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int expected = flag;
        if (ch2 > '\0') {
          if (expected == 0) {
            return (code & 1) != 0;
          }
          expected = 76;
        }
        code = code == expected ? '\u0001' : '\0';
        return (code & 1) != 0;
      } catch (IllegalArgumentException e) {
        try {
          throw wrapException(e);
        } catch (IllegalArgumentException e1) {
          throw wrapException(e1);
        }
      }
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  @Override
  public boolean hasCode(char ch, char ch2, int n) {
    try {
      long l = ((long) ch << 48) | (((long) ch2 << 48) >>> 16) | (((long) n << 32) >>> 32);
      long l2 = l ^ 0x2f89d99ac253L;
      int flag = RuntimeFlags.primaryFlag();
      try {
        Object[] args = ReflectionHelper.argsOf(l2);
        Method method = ReflectionHelper.findMethod(-4851864637520490959L, l);
        char code;
        try {
          code = (Character) method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        int expected = flag;
        if (n > 0) {
          if (expected == 0) {
            return (code & 1) != 0;
          }
          expected = 79;
        }
        code = code == expected ? '\u0001' : '\0';
        return (code & 1) != 0;
      } catch (IllegalArgumentException e) {
        try {
          throw wrapException(e);
        } catch (IllegalArgumentException e1) {
          throw wrapException(e1);
        }
      }
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  @Override
  public int getVersion(long l) {
    return 0;
  }

  @Override
  public Date getRenewalDate(long n) {
    try {
      long l = n ^ 0x57c958fa0900L;
      long l2 = n ^ 0x1d8d4f4a8b59L;
      int high = (int) (l2 >>> 48);
      int middle = (int) ((l2 << 16) >>> 48);
      int low = (int) ((l2 << 32) >>> 32);
      int flag = RuntimeFlags.secondaryFlag();
      Field f = ReflectionHelper.findField(6856483163403068588L, n);
      Object o = f.get(this);
      Object[] args = ReflectionHelper.argsOf(l, new LicenseStringKey());
      Method method = ReflectionHelper.findMethod(6709046647215799148L, n);
      Object value;
      try {
        value = method.invoke(o, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.argsOf((char) high, (char) middle, String.valueOf(value), low);
      Method method1 = ReflectionHelper.findMethod(6856259741435694766L, n);
      Date date;
      try {
        date = (Date) method1.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flag != 0) {
        return date;
      }
      return date != null ? date : new Date();
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  // Fails a not-null contract for the given argument or return value slot.
  private static void reportError(int n) {
    try {
      long l = 122197935336253L;
      int flag = RuntimeFlags.primaryFlag();
      RuntimeException error;
      try {
        String message;
        switch (n) {
          case 3:
          case 4:
          case 5:
          case 6:
            message = decodeString(-1820824440 - -29136, -1820824440 - -6089, (int) l);
            break;
          default:
            message = decodeString(-1820824440 - -29137, -1820824440 - -(char) -29304, (int) l);
            break;
        }
        int size = n;
        if (flag != 0) {
          switch (n) {
            case 3:
            case 4:
            case 5:
            case 6:
              size = 2;
              break;
            default:
              size = 3;
              break;
          }
        }
        Object[] args = new Object[size];
        if (flag != 0) {
          switch (n) {
            case 1:
              args[0] = decodeString(-1820824440 - -29142, 1820824440 - 24038, (int) l);
              break;
            case 2:
              args[0] = decodeString(-1820824440 - -29141, -1820824440 - -13723, (int) l);
              break;
            case 3:
            case 4:
            case 5:
            case 6:
              args[0] = decodeString(-1820824440 - -29140, -1820824440 - -(char) -28269, (int) l);
              break;
            default:
              args[0] = decodeString(-1820824440 - -29143, -1820824440 - -16022, (int) l);
              break;
          }
        }
        switch (n) {
          default:
            args[1] = decodeString(-1820824440 - -29131, 1820824440 - 19789, (int) l);
            if (flag != 0) {
              break;
            }
          case 3:
            args[1] = decodeString(-1820824440 - -29130, 1820824440 - 16816, (int) l);
            if (flag != 0) {
              break;
            }
          case 4:
            args[1] = decodeString(-1820824440 - -29129, -1820824440 - -23826, (int) l);
            if (flag != 0) {
              break;
            }
          case 5:
            args[1] = decodeString(-1820824440 - -29128, 1820824440 - 15851, (int) l);
            if (flag != 0) {
              break;
            }
          case 6:
            args[1] = decodeString(-1820824440 - -29135, -1820824440 - -7891, (int) l);
            break;
        }
        switch (n) {
          case 3:
          case 4:
          case 5:
          case 6:
            break;
          default:
            args[2] = decodeString(-1820824440 - -29134, -1820824440 - -22594, (int) l);
            break;
        }
        String text = String.format(message, args);
        switch (n) {
          case 3:
          case 4:
          case 5:
          case 6:
            error = new IllegalStateException(text);
            break;
          default:
            error = new IllegalArgumentException(text);
            break;
        }
      } catch (IllegalArgumentException e) {
        throw wrapException(e);
      }
      throw error;
    } catch (Throwable t) {
      throw rethrowUnchecked(t);
    }
  }

  private static Exception wrapException(Exception e) {
    return e;
  }

  // Decodes and caches one entry of the string table.
  private static String decodeString(int i, int i2, int i3) {
    int shift;
    int index = (i ^ i3 ^ 0xfffff566) & 0xFFFF;
    if (decodedCache[index] == null) {
      char[] chars = stringTable[index].toCharArray();
      switch ((chars[0] & 0xFF)) {
        case 0:
          shift = 174;
          break;
        case 1:
          shift = 171;
          break;
        case 2:
          shift = 108;
          break;
        case 3:
          shift = 50;
          break;
        case 4:
          shift = 26;
          break;
        case 5:
          shift = 91;
          break;
        case 6:
          shift = 8;
          break;
        case 7:
          shift = 186;
          break;
        case 8:
          shift = 185;
          break;
        case 9:
          shift = 183;
          break;
        case 10:
          shift = 25;
          break;
        case 11:
          shift = 84;
          break;
        case 12:
          shift = 35;
          break;
        case 13:
          shift = 46;
          break;
        case 14:
          shift = 241;
          break;
        case 15:
          shift = 232;
          break;
        case 16:
          shift = 153;
          break;
        case 17:
          shift = 72;
          break;
        case 18:
          shift = 131;
          break;
        case 19:
          shift = 251;
          break;
        case 20:
          shift = 227;
          break;
        case 21:
          shift = 158;
          break;
        case 22:
          shift = 254;
          break;
        case 23:
          shift = 21;
          break;
        case 24:
          shift = 106;
          break;
        case 25:
          shift = 62;
          break;
        case 26:
          shift = 129;
          break;
        case 27:
          shift = 39;
          break;
        case 28:
          shift = 119;
          break;
        case 29:
          shift = 58;
          break;
        case 30:
          shift = 250;
          break;
        case 31:
          shift = 32;
          break;
        case 32:
          shift = 164;
          break;
        case 33:
          shift = 182;
          break;
        case 34:
          shift = 17;
          break;
        case 35:
          shift = 238;
          break;
        case 36:
          shift = 63;
          break;
        case 37:
          shift = 18;
          break;
        case 38:
          shift = 202;
          break;
        case 39:
          shift = 31;
          break;
        case 40:
          shift = 121;
          break;
        case 41:
          shift = 113;
          break;
        case 42:
          shift = 191;
          break;
        case 43:
          shift = 165;
          break;
        case 44:
          shift = 243;
          break;
        case 45:
          shift = 102;
          break;
        case 46:
          shift = 152;
          break;
        case 47:
          shift = 104;
          break;
        case 48:
          shift = 215;
          break;
        case 49:
          shift = 24;
          break;
        case 50:
          shift = 55;
          break;
        case 51:
          shift = 114;
          break;
        case 52:
          shift = 99;
          break;
        case 53:
          shift = 170;
          break;
        case 54:
          shift = 30;
          break;
        case 55:
          shift = 199;
          break;
        case 56:
          shift = 48;
          break;
        case 57:
          shift = 69;
          break;
        case 58:
          shift = 60;
          break;
        case 59:
          shift = 110;
          break;
        case 60:
          shift = 130;
          break;
        case 61:
          shift = 42;
          break;
        case 62:
          shift = 167;
          break;
        case 63:
          shift = 6;
          break;
        case 64:
          shift = 36;
          break;
        case 65:
          shift = 122;
          break;
        case 66:
          shift = 54;
          break;
        case 67:
          shift = 112;
          break;
        case 68:
          shift = 71;
          break;
        case 69:
          shift = 132;
          break;
        case 70:
          shift = 216;
          break;
        case 71:
          shift = 209;
          break;
        case 72:
          shift = 98;
          break;
        case 73:
          shift = 237;
          break;
        case 74:
          shift = 9;
          break;
        case 75:
          shift = 75;
          break;
        case 76:
          shift = 14;
          break;
        case 77:
          shift = 77;
          break;
        case 78:
          shift = 59;
          break;
        case 79:
          shift = 68;
          break;
        case 80:
          shift = 190;
          break;
        case 81:
          shift = 207;
          break;
        case 82:
          shift = 97;
          break;
        case 83:
          shift = 163;
          break;
        case 84:
          shift = 85;
          break;
        case 85:
          shift = 213;
          break;
        case 86:
          shift = 53;
          break;
        case 87:
          shift = 44;
          break;
        case 88:
          shift = 117;
          break;
        case 89:
          shift = 52;
          break;
        case 90:
          shift = 101;
          break;
        case 91:
          shift = 70;
          break;
        case 92:
          shift = 16;
          break;
        case 93:
          shift = 37;
          break;
        case 94:
          shift = 198;
          break;
        case 95:
          shift = 244;
          break;
        case 96:
          shift = 22;
          break;
        case 97:
          shift = 80;
          break;
        case 98:
          shift = 34;
          break;
        case 99:
          shift = 138;
          break;
        case 100:
          shift = 233;
          break;
        case 101:
          shift = 162;
          break;
        case 102:
          shift = 161;
          break;
        case 103:
          shift = 192;
          break;
        case 104:
          shift = 219;
          break;
        case 105:
          shift = 234;
          break;
        case 106:
          shift = 150;
          break;
        case 107:
          shift = 225;
          break;
        case 108:
          shift = 41;
          break;
        case 109:
          shift = 200;
          break;
        case 110:
          shift = 57;
          break;
        case 111:
          shift = 88;
          break;
        case 112:
          shift = 208;
          break;
        case 113:
          shift = 146;
          break;
        case 114:
          shift = 81;
          break;
        case 115:
          shift = 15;
          break;
        case 116:
          shift = 1;
          break;
        case 117:
          shift = 12;
          break;
        case 118:
          shift = 197;
          break;
        case 119:
          shift = 93;
          break;
        case 120:
          shift = 194;
          break;
        case 121:
          shift = 176;
          break;
        case 122:
          shift = 231;
          break;
        case 123:
          shift = 160;
          break;
        case 124:
          shift = 128;
          break;
        case 125:
          shift = 100;
          break;
        case 126:
          shift = 220;
          break;
        case 127:
          shift = 179;
          break;
        case 128:
          shift = 224;
          break;
        case 129:
          shift = 105;
          break;
        case 130:
          shift = 56;
          break;
        case 131:
          shift = 210;
          break;
        case 132:
          shift = 137;
          break;
        case 133:
          shift = 20;
          break;
        case 134:
          shift = 92;
          break;
        case 135:
          shift = 218;
          break;
        case 136:
          shift = 226;
          break;
        case 137:
          shift = 196;
          break;
        case 138:
          shift = 240;
          break;
        case 139:
          shift = 73;
          break;
        case 140:
          shift = 193;
          break;
        case 141:
          shift = 222;
          break;
        case 142:
          shift = 116;
          break;
        case 143:
          shift = 195;
          break;
        case 144:
          shift = 64;
          break;
        case 145:
          shift = 13;
          break;
        case 146:
          shift = 159;
          break;
        case 147:
          shift = 181;
          break;
        case 148:
          shift = 74;
          break;
        case 149:
          shift = 95;
          break;
        case 150:
          shift = 109;
          break;
        case 151:
          shift = 136;
          break;
        case 152:
          shift = 246;
          break;
        case 153:
          shift = 203;
          break;
        case 154:
          shift = 235;
          break;
        case 155:
          shift = 155;
          break;
        case 156:
          shift = 177;
          break;
        case 157:
          shift = 236;
          break;
        case 158:
          shift = 157;
          break;
        case 159:
          shift = 173;
          break;
        case 160:
          shift = 89;
          break;
        case 161:
          shift = 66;
          break;
        case 162:
          shift = 133;
          break;
        case 163:
          shift = 10;
          break;
        case 164:
          shift = 43;
          break;
        case 165:
          shift = 154;
          break;
        case 166:
          shift = 38;
          break;
        case 167:
          shift = 79;
          break;
        case 168:
          shift = 123;
          break;
        case 169:
          shift = 61;
          break;
        case 170:
          shift = 206;
          break;
        case 171:
          shift = 143;
          break;
        case 172:
          shift = 184;
          break;
        case 173:
          shift = 86;
          break;
        case 174:
          shift = 180;
          break;
        case 175:
          shift = 168;
          break;
        case 176:
          shift = 248;
          break;
        case 177:
          shift = 125;
          break;
        case 178:
          shift = 172;
          break;
        case 179:
          shift = 230;
          break;
        case 180:
          shift = 2;
          break;
        case 181:
          shift = 140;
          break;
        case 182:
          shift = 49;
          break;
        case 183:
          shift = 51;
          break;
        case 184:
          shift = 187;
          break;
        case 185:
          shift = 229;
          break;
        case 186:
          shift = 29;
          break;
        case 187:
          shift = 139;
          break;
        case 188:
          shift = 90;
          break;
        case 189:
          shift = 205;
          break;
        case 190:
          shift = 253;
          break;
        case 191:
          shift = 217;
          break;
        case 192:
          shift = 212;
          break;
        case 193:
          shift = 149;
          break;
        case 194:
          shift = 189;
          break;
        case 195:
          shift = 96;
          break;
        case 196:
          shift = 40;
          break;
        case 197:
          shift = 255;
          break;
        case 198:
          shift = 0;
          break;
        case 199:
          shift = 135;
          break;
        case 200:
          shift = 118;
          break;
        case 201:
          shift = 11;
          break;
        case 202:
          shift = 76;
          break;
        case 203:
          shift = 65;
          break;
        case 204:
          shift = 239;
          break;
        case 205:
          shift = 142;
          break;
        case 206:
          shift = 23;
          break;
        case 207:
          shift = 156;
          break;
        case 208:
          shift = 111;
          break;
        case 209:
          shift = 188;
          break;
        case 210:
          shift = 204;
          break;
        case 211:
          shift = 249;
          break;
        case 212:
          shift = 175;
          break;
        case 213:
          shift = 252;
          break;
        case 214:
          shift = 127;
          break;
        case 215:
          shift = 144;
          break;
        case 216:
          shift = 3;
          break;
        case 217:
          shift = 33;
          break;
        case 218:
          shift = 141;
          break;
        case 219:
          shift = 78;
          break;
        case 220:
          shift = 134;
          break;
        case 221:
          shift = 67;
          break;
        case 222:
          shift = 201;
          break;
        case 223:
          shift = 214;
          break;
        case 224:
          shift = 223;
          break;
        case 225:
          shift = 126;
          break;
        case 226:
          shift = 124;
          break;
        case 227:
          shift = 4;
          break;
        case 228:
          shift = 27;
          break;
        case 229:
          shift = 178;
          break;
        case 230:
          shift = 28;
          break;
        case 231:
          shift = 145;
          break;
        case 232:
          shift = 166;
          break;
        case 233:
          shift = 211;
          break;
        case 234:
          shift = 7;
          break;
        case 235:
          shift = 19;
          break;
        case 236:
          shift = 115;
          break;
        case 237:
          shift = 107;
          break;
        case 238:
          shift = 94;
          break;
        case 239:
          shift = 169;
          break;
        case 240:
          shift = 242;
          break;
        case 241:
          shift = 148;
          break;
        case 242:
          shift = 82;
          break;
        case 243:
          shift = 83;
          break;
        case 244:
          shift = 47;
          break;
        case 245:
          shift = 103;
          break;
        case 246:
          shift = 87;
          break;
        case 247:
          shift = 221;
          break;
        case 248:
          shift = 5;
          break;
        case 249:
          shift = 245;
          break;
        case 250:
          shift = 147;
          break;
        case 251:
          shift = 228;
          break;
        case 252:
          shift = 151;
          break;
        case 253:
          shift = 120;
          break;
        case 254:
          shift = 45;
          break;
        default:
          shift = 247;
          break;
      }
      int num2 = shift;
      int key = i2 ^ i3;
      int key2 = ((key & 255) - num2) < 0 ? (key & 255) - num2 + 256 : (key & 255) - num2;
      int key3 = (((key & 65535) >>> 8) - num2) < 0 ? ((key & 65535) >>> 8) - num2 + 256 : ((key & 65535) >>> 8) - num2;
      for (int i5 = 0; i5 < chars.length; i5++) {
        if (i5 % 2 == 0) {
          chars[i5] = (char) (chars[i5] ^ key2);
          key2 = ((chars[i5] ^ ((key2 << 5) | (key2 >>> 3))) & 255);
        } else {
          chars[i5] = (char) (chars[i5] ^ key3);
          key3 = ((chars[i5] ^ ((key3 << 5) | (key3 >>> 3))) & 255);
        }
      }
      decodedCache[index] = new String(chars).intern();
    }
    return decodedCache[index];
  }

  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
    throw ((T) throwable);
  }
}
