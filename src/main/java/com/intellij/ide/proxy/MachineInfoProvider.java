/*
 * Collects two identifying strings about the host and derives from them a prefixed machine
 * identifier and a yes/no verdict about the host. isVirtualMachine gets the pair through a
 * reflectively resolved call, and getPlatformInfo dispatches on the running system to readers that
 * query the Windows management service, the macOS I/O registry or files on Linux. Text constants
 * come from decodeString, which decrypts entries of the table the static block unpacks, so that
 * block runs first. Most calls are resolved by ReflectionHelper from numeric ids and each method's
 * seed, and branches vary with RuntimeFlags values and the seed's sign.
 */
package com.intellij.ide.proxy;

import com.intellij.internal.statistic.eventLog.fus.MachineIdManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.system.OS;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.sun.jna.Native;
import com.sun.jna.platform.mac.IOKit;
import com.sun.jna.platform.mac.IOKitUtil;
import com.sun.jna.platform.win32.COM.WbemcliUtil;
import com.sun.jna.platform.win32.Ole32;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

final class MachineInfoProvider {
  /**
   * Declared final without an initializer, so it is assigned at the end of the static block, after
   * the string tables are built.
   */
  private static final Logger LOG;

  /**
   * Returns a decoded prefix followed by an identifier string. With the control flag at zero the
   * identifier is the salt itself. Otherwise it is the anonymized machine id for the salt, turned
   * into text by two reflectively resolved calls, or a decoded fallback when no id is available. A
   * boolean check that receives a key derived from the seed picks one of two prefixes.
   */
  static String getAnonymizedMachineId(String salt, long seed) {
    try {
      // Derived before any branch so the final check receives the same key whatever path the
      // identifier takes.
      long checkSeed = seed ^ 0x7997a1c0264aL;
      int flags = RuntimeFlags.controlFlag();
      String anonymizedId = salt;
      if (flags != 0) {
        // An empty salt is rejected only when the flag is nonzero, and the message text is decoded
        // from the table.
        if (salt.isEmpty()) {
          throw new IllegalArgumentException(decodeString(2015201250 - 32437, 2015201250 - 8333, (int)seed));
        }
        // A null result is handled below by substituting a decoded fallback string.
        anonymizedId = MachineIdManager.INSTANCE.getAnonymizedMachineId(salt);
      }
      String hashedId = anonymizedId;
      if (flags != 0) {
        if (anonymizedId == null) {
          hashedId = decodeString(2015201250 - 32438, -2015201250 - -(char)-32590, (int)seed);
        }
        else {
          // The identifier's UTF-8 bytes go to a static method resolved by id and seed. Its result
          // becomes the receiver of the no-argument method resolved below, whose String return is
          // the identifier.
          Object[] hashArgs = ReflectionHelper.packArgs(anonymizedId.getBytes(StandardCharsets.UTF_8));
          Method hashMethod = ReflectionHelper.findMethod(-2566878680064855346L, seed);
          Object digest;
          try {
            digest = hashMethod.invoke(null, hashArgs);
          }
          catch (InvocationTargetException e) {
            // Unwraps the reflection wrapper so the outer catch rethrows the exception raised by
            // the invoked method itself rather than InvocationTargetException. Every reflective
            // call in this class follows the same pattern.
            throw e.getTargetException();
          }
          Object[] formatArgs = ReflectionHelper.emptyArgs();
          Method formatMethod = ReflectionHelper.findMethod(-2433518014238933928L, seed);
          try {
            hashedId = (String)formatMethod.invoke(digest, formatArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }

      // The boolean returned for checkSeed chooses between the two decoded prefixes.
      Object[] checkArgs = ReflectionHelper.packArgs(checkSeed);
      Method checkMethod = ReflectionHelper.findMethod(-2566802726006638937L, seed);
      boolean matched;
      try {
        matched = (Boolean)checkMethod.invoke(null, checkArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String prefix = matched
                      ? decodeString(2015201250 - 32435, 2015201250 - 18622, (int)seed)
                      : decodeString(2015201250 - 32436, 2015201250 - 19749, (int)seed);
      return prefix + hashedId;
    }
    catch (Throwable undeclared) {
      throw rethrowUnchecked(undeclared);
    }
  }

  /**
   * Reports whether the host's two platform strings match known values. The first string is looked
   * up in one candidate collection and the second in another. When neither matches, a chain of
   * prefix and substring tests runs, and any positive test returns true at once. With the control
   * flag at zero only the first lookup decides.
   */
  @SuppressWarnings("unchecked")
  private static boolean isVirtualMachine(long seed) {
    try {
      // Splits the xored seed for the packed call: bits 48 to 63 and bits 32 to 47 become chars,
      // and the low 32 bits become an int. Example: 0x0001000200000003L gives high 1, middle 2,
      // low 3.
      long infoSeed = seed ^ 0x1cd8a2d1fe8dL;
      int high = (int)(infoSeed >>> 48);
      int middle = (int)(infoSeed << 16 >>> 48);
      int low = (int)(infoSeed << 32 >>> 32);
      int flags = RuntimeFlags.controlFlag();
      Object[] infoArgs = ReflectionHelper.packArgs((char)high, (char)middle, low);
      Method infoMethod = ReflectionHelper.findMethod(-420635931148538186L, seed);
      Pair<String, String> platformInfo;
      try {
        platformInfo = (Pair<String, String>)infoMethod.invoke(null, infoArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object firstValue = platformInfo;
      // With a nonzero flag, a missing platform pair makes the result false.
      if (flags != 0) {
        if (platformInfo == null) {
          return false;
        }
        firstValue = platformInfo.first;
      }
      String first = (String)firstValue;
      String second = platformInfo.second;

      // Six decoded strings are passed to a static factory resolved by id, and the object it
      // returns is the receiver of the membership test below.
      Object[] firstCandidateArgs = ReflectionHelper.packArgs(
        decodeString(-639752670 + -(char)-2369, 639883740 - (char)-230, (int)seed),
        decodeString(-639752670 + -(char)-2368, 639883740 - (char)-9059, (int)seed),
        decodeString(-639752670 + -(char)-2367, -639752670 + -(char)-21681, (int)seed),
        decodeString(-639752670 + -(char)-2366, 639752670 + (char)-19647, (int)seed),
        decodeString(-639752670 + -(char)-2381, 639752670 + (char)-13595, (int)seed),
        decodeString(-639752670 + -(char)-2380, 639752670 + (char)-4774, (int)seed));
      Method firstCandidatesMethod = ReflectionHelper.findMethod(-420383392857348230L, seed);
      Object firstCandidates;
      try {
        firstCandidates = firstCandidatesMethod.invoke(null, firstCandidateArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstMatchArgs = ReflectionHelper.packArgs(first);
      // The same method id is resolved here and for the second membership test, so both candidate
      // objects are queried the same way.
      Method firstMatchMethod = ReflectionHelper.findMethod(-321405363968363125L, seed);
      boolean matched;
      try {
        matched = (Boolean)firstMatchMethod.invoke(firstCandidates, firstMatchArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // With the flag at zero the answer is the first lookup alone. Because flags is never
      // reassigned, every later flag test in this method sees a nonzero value.
      if (flags == 0) {
        return matched;
      }
      if (matched) {
        return true;
      }

      // The second candidate collection is built from four decoded strings and matched against the
      // second platform string.
      Object[] secondCandidateArgs = ReflectionHelper.packArgs(
        decodeString(-639752670 + -(char)-2379, 639752670 + (char)-18872, (int)seed),
        decodeString(-639752670 + -(char)-2378, -639883740 - -(char)-5788, (int)seed),
        decodeString(-639752670 + -(char)-2377, -639752670 + -(char)-13239, (int)seed),
        decodeString(-639752670 + -(char)-2376, 639752670 + (char)-6312, (int)seed));
      Method secondCandidatesMethod = ReflectionHelper.findMethod(-420523493151881650L, seed);
      Object secondCandidates;
      try {
        secondCandidates = secondCandidatesMethod.invoke(null, secondCandidateArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondMatchArgs = ReflectionHelper.packArgs(second);
      Method secondMatchMethod = ReflectionHelper.findMethod(-321405363968363125L, seed);
      try {
        matched = (Boolean)secondMatchMethod.invoke(secondCandidates, secondMatchArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flags == 0) {
        return matched;
      }
      if (matched) {
        return true;
      }

      // Prefix checks; which of them run depends on the sign of the seed and the control flag
      matched = first.startsWith(decodeString(-639752670 + -(char)-2375, -639752670 + -(char)-17543, (int)seed));
      // A negative seed skips everything below, so the first prefix test is the result. For a
      // positive seed, a first-string prefix paired with a second-string prefix returns true, and
      // then a different first-string prefix becomes the gate. For a zero seed the original
      // first-string test is the gate. When the gate holds, a second-string prefix or substring
      // returns true. Otherwise the last second-string prefix test is the result.
      if (seed >= 0L) {
        if (flags != 0 && seed > 0L) {
          if (matched) {
            matched = second.startsWith(decodeString(-639752670 + -(char)-2374, 639883740 - (char)-8914, (int)seed));
            if (matched) {
              return true;
            }
          }
          matched = first.startsWith(decodeString(-639752670 + -(char)-2389, 639752670 + (char)-15447, (int)seed));
        }
        if (flags != 0) {
          if (matched) {
            matched = second.startsWith(decodeString(-639752670 + -(char)-2388, -639752670 + -(char)-3901, (int)seed));
            if (matched) {
              return true;
            }
            matched = second.contains(decodeString(-639752670 + -(char)-2387, 639752670 + (char)-20946, (int)seed));
            if (matched) {
              return true;
            }
          }
          matched = second.startsWith(decodeString(-639752670 + -(char)-2386, 639752670 + (char)-1324, (int)seed));
        }
      }
      return matched;
    }
    catch (Throwable undeclared) {
      throw rethrowUnchecked(undeclared);
    }
  }

  /**
   * Dispatches on the running system to a reader method resolved by reflection and returns its
   * pair of strings. It returns null for an unlisted system or any failure.
   */
  @SuppressWarnings("unchecked")
  private static Pair<String, String> getPlatformInfo(char high, char middle, int low) {
    try {
      // Rebuilds the 64-bit seed from the split arguments. The low int is widened, then shifted
      // left and back so its sign bits are cleared. Example: high 1, middle 2, low 3 give
      // 0x0001000200000003L, and low -1 contributes 0x00000000FFFFFFFFL.
      long seed = (long)high << 48 | (long)middle << 48 >>> 16 | (long)low << 32 >>> 32;
      // Each case gets its own key, xored from the seed with a different constant. The third key
      // is split again into char, char and int parts.
      long firstCaseKey = seed ^ 0x3f975a9b06abL;
      long secondCaseKey = seed ^ 0x371310b91c31L;
      long thirdCaseKey = seed ^ 0x75e784173817L;
      int thirdKeyHigh = (int)(thirdCaseKey >>> 48);
      int thirdKeyMiddle = (int)(thirdCaseKey << 16 >>> 48);
      int thirdKeyLow = (int)(thirdCaseKey << 32 >>> 32);

      try {
        // case numbers come from the enum switch table resolved by reflection
        switch (((int[])ReflectionHelper.findField(335029083949612325L, seed).get(null))[OS.CURRENT.ordinal()]) {
          // Cases 1 and 2 pass one long key, while case 3 passes the split form, the same shape
          // getLinuxInfo takes.
          case 1: {
            Object[] args = ReflectionHelper.packArgs(firstCaseKey);
            Method method = ReflectionHelper.findMethod(334985109565695799L, seed);
            try {
              return (Pair<String, String>)method.invoke(null, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          case 2: {
            Object[] args = ReflectionHelper.packArgs(secondCaseKey);
            Method method = ReflectionHelper.findMethod(335222750482662295L, seed);
            try {
              return (Pair<String, String>)method.invoke(null, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          case 3: {
            Object[] args = ReflectionHelper.packArgs((char)thirdKeyHigh, (char)thirdKeyMiddle, thirdKeyLow);
            Method method = ReflectionHelper.findMethod(335121429182494027L, seed);
            try {
              return (Pair<String, String>)method.invoke(null, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          default:
            return null;
        }
      }
      catch (Throwable th) {
        ((Logger)ReflectionHelper.findField(333633602036464139L, seed).get(null)).debug(th);
        // Every failure inside the dispatch, including exceptions unwrapped from the reader, is
        // written at debug level to a logger read from a static field by reflection and turns into
        // a null result.
        return null;
      }
    }
    catch (Throwable undeclared) {
      throw rethrowUnchecked(undeclared);
    }
  }

  /**
   * Runs a decoded WMI query, reads two properties of the first result row and returns them as a
   * pair.
   */
  private static Pair<String, String> getWindowsInfo(long seed) throws Exception {
    // 2 = COINIT_APARTMENTTHREADED
    Ole32.INSTANCE.CoInitializeEx(null, 2);

    int flags = RuntimeFlags.controlFlag();
    WbemcliUtil.WmiQuery<WmiKey> query = new WbemcliUtil.WmiQuery<>(decodeString(563601000 - 1811, -563601000 - -3450, (int)seed), WmiKey.class);
    // Waits up to 2000 milliseconds. On timeout the library throws, and the declared throws clause
    // lets that propagate.
    WbemcliUtil.WmiResult<WmiKey> result = query.execute(2000);
    Object firstValue = result;
    if (flags != 0) {
      // With a nonzero flag, an empty result gives null instead of reading row 0.
      if (result.getResultCount() <= 0) {
        return null;
      }
      // The property keys are WmiKey constants read from static fields by reflection. Index 0 is
      // the first row.
      firstValue = result.getValue((WmiKey)ReflectionHelper.findField(146997279167733584L, seed).get(null), 0);
    }
    Object secondValue = result.getValue((WmiKey)ReflectionHelper.findField(147179107627549950L, seed).get(null), 0);
    // With a nonzero flag, a value that is not a String, null included, makes the whole lookup
    // null.
    if (flags != 0 && !(firstValue instanceof String)) {
      return null;
    }
    String first = (String)firstValue;
    if (flags != 0 && !(secondValue instanceof String)) {
      return null;
    }
    String second = (String)secondValue;
    return new Pair<>(first, second);
  }

  /**
   * Reads two byte-array properties from a matching I/O registry service, converts each to a UTF-8
   * string and releases the service before deciding what to return.
   */
  private static Pair<String, String> getMacInfo(long seed) {
    // This method is steered by the auxiliary flag, not the control flag.
    int flags = RuntimeFlags.auxiliaryFlag();
    IOKit.IOService service = IOKitUtil.getMatchingService(decodeString(1807062090 + 14724, 1807062090 + 22124, (int)seed));
    // the key of the first property name depends on the sign of the seed
    int firstKeyPart = flags;
    if (seed >= 0L) {
      if (flags == 0 && service == null) {
        return null;
      }
      firstKeyPart = 1807062090 + 14723;
    }
    byte[] firstBytes = service.getByteArrayProperty(decodeString(firstKeyPart, -1807062090 - 15225, (int)seed));
    // Native.toString stops at the first zero byte, so a trailing terminator in the property bytes
    // is dropped.
    String first = flags == 0 && firstBytes == null ? null : Native.toString(firstBytes, StandardCharsets.UTF_8);
    byte[] secondBytes = service.getByteArrayProperty(decodeString(1807062090 + 14722, 1807062090 + 14762, (int)seed));
    String second = flags == 0 && secondBytes == null ? null : Native.toString(secondBytes, StandardCharsets.UTF_8);
    // Released after both properties are read and before the pair is built. The service object is
    // not used past this point.
    service.release();
    String required = first;
    // For a positive seed with the flag at zero, a missing first value gives null and the second
    // value must also be present. Otherwise only the first value is checked.
    if (seed > 0L && flags == 0) {
      if (first == null) {
        return null;
      }
      required = second;
    }
    if (required != null) {
      return new Pair<>(first, second);
    }
    return null;
  }

  /**
   * Reads two files under a decoded base directory and returns their trimmed contents. A missing
   * or unreadable file raises an IOException, which the throws clause passes to the caller.
   */
  private static Pair<String, String> getLinuxInfo(char high, char middle, int low) throws Exception {
    // Rebuilds the seed exactly as getPlatformInfo does. Only its low 32 bits reach decodeString,
    // through the int cast.
    long seed = (long)high << 48 | (long)middle << 48 >>> 16 | (long)low << 32 >>> 32;
    Path basePath = Path.of(decodeString(-14941980 - 5887, 14941980 + 6425, (int)seed));
    // trim drops surrounding whitespace, such as a trailing newline in the file.
    String first = Files.readString(basePath.resolve(decodeString(-14941980 - 5888, -14941980 - 17669, (int)seed))).trim();
    String second = Files.readString(basePath.resolve(decodeString(-14941980 - 5885, -14941980 - 11489, (int)seed))).trim();

    return new Pair<>(first, second);
  }

  /**
   * Filled by the static block with one still-encrypted entry per index. decodeString decrypts an
   * entry on first use.
   */
  private static final String[] strings;
  /**
   * Holds decrypted strings by index, filled lazily. A null slot means the entry has not been
   * decoded yet.
   */
  private static final String[] stringCache;

  // Unpacks the string table: every chunk is XOR-ed with its blob key and a repeating 7-value mask
  static {
    // The size 27 fixes both tables, so the blobs must not yield more chunks than that.
    String[] decoded = new String[27];
    int count = 0;
    String blob = "";
    int blobLength = blob.length();
    // Length of the first chunk. Each later chunk is preceded by one char holding its length,
    // which is read at the end of the loop body.
    char chunkLength = '\u0019';
    // Starts at -1 because the loop increments before reading. For later chunks the same increment
    // steps past the length char.
    int position = -1;
    int blobKey = 73;
    boolean lastBlob = false;
    while (true) {
      position++;
      char[] chars = blob.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        // Example: with blob key 73, the first char is xored with 73 ^ 40 = 97. The mask cycle
        // restarts every seven chars.
        int mask = switch (index % 7) {
          case 0 -> 40; case 1 -> 32; case 2 -> 11; case 3 -> 119; case 4 -> 54; case 5 -> 4; default -> 45;
        };
        chars[index] = (char) (chars[index] ^ (blobKey ^ mask));
        index++;
      }
      while (index < chars.length);
      // Entries are stored in order, so an entry's index is its chunk position counted across both
      // blobs.
      decoded[count++] = new String(chars).intern();
      position += chunkLength;
      // Another chunk follows. Its length is the char at the current position, and the next pass
      // skips over that char.
      if (position < blobLength) {
        chunkLength = blob.charAt(position);
        continue;
      }
      // Only the second blob ends the loop. After the first blob, the same loop restarts on the
      // second one with key 38 and a first chunk length of 10.
      if (lastBlob) {
        break;
      }
      blob = "";
      blobLength = blob.length();
      chunkLength = '\n';
      position = -1;
      blobKey = 38;
      lastBlob = true;
    }
    // The cache starts empty and has the same size as the table.
    strings = decoded;
    stringCache = new String[27];
    LOG = Logger.getInstance(MachineInfoProvider.class);
  }

  /**
   * Returns the table entry chosen by indexKey and seed, decrypting and caching it on the first
   * request. Later calls that select the same index return the cached string, so charKey matters
   * only the first time.
   */
  private static String decodeString(int indexKey, int charKey, int seed) {
    // Only the low 16 bits select the slot, and the result must fall within the 27 entries.
    int index = (indexKey ^ seed ^ 0xffffd6e7) & 0xffff;
    if (stringCache[index] == null) {
      char[] data = strings[index].toCharArray();
      // The low byte of the entry's first char picks a starting value from a fixed 256-entry
      // table.
      int rand0 = switch (data[0] & 0xff) {
        case 0 -> 229; case 1 -> 67; case 2 -> 135; case 3 -> 0; case 4 -> 125; case 5 -> 213; case 6 -> 239; case 7 -> 214;
        case 8 -> 70; case 9 -> 131; case 10 -> 154; case 11 -> 202; case 12 -> 2; case 13 -> 85; case 14 -> 99; case 15 -> 73;
        case 16 -> 244; case 17 -> 156; case 18 -> 11; case 19 -> 140; case 20 -> 23; case 21 -> 15; case 22 -> 96; case 23 -> 10;
        case 24 -> 175; case 25 -> 27; case 26 -> 194; case 27 -> 215; case 28 -> 207; case 29 -> 74; case 30 -> 46; case 31 -> 4;
        case 32 -> 180; case 33 -> 13; case 34 -> 81; case 35 -> 19; case 36 -> 150; case 37 -> 238; case 38 -> 36; case 39 -> 206;
        case 40 -> 47; case 41 -> 8; case 42 -> 147; case 43 -> 237; case 44 -> 37; case 45 -> 68; case 46 -> 12; case 47 -> 30;
        case 48 -> 52; case 49 -> 103; case 50 -> 91; case 51 -> 92; case 52 -> 234; case 53 -> 153; case 54 -> 236; case 55 -> 25;
        case 56 -> 24; case 57 -> 254; case 58 -> 217; case 59 -> 76; case 60 -> 142; case 61 -> 106; case 62 -> 29; case 63 -> 193;
        case 64 -> 184; case 65 -> 39; case 66 -> 160; case 67 -> 49; case 68 -> 17; case 69 -> 201; case 70 -> 50; case 71 -> 128;
        case 72 -> 134; case 73 -> 223; case 74 -> 182; case 75 -> 200; case 76 -> 60; case 77 -> 196; case 78 -> 129; case 79 -> 166;
        case 80 -> 137; case 81 -> 54; case 82 -> 252; case 83 -> 174; case 84 -> 21; case 85 -> 165; case 86 -> 161; case 87 -> 16;
        case 88 -> 149; case 89 -> 42; case 90 -> 246; case 91 -> 148; case 92 -> 171; case 93 -> 113; case 94 -> 178; case 95 -> 162;
        case 96 -> 136; case 97 -> 18; case 98 -> 141; case 99 -> 233; case 100 -> 247; case 101 -> 243; case 102 -> 163; case 103 -> 112;
        case 104 -> 220; case 105 -> 189; case 106 -> 212; case 107 -> 45; case 108 -> 61; case 109 -> 216; case 110 -> 115; case 111 -> 232;
        case 112 -> 62; case 113 -> 90; case 114 -> 38; case 115 -> 226; case 116 -> 199; case 117 -> 176; case 118 -> 14; case 119 -> 188;
        case 120 -> 210; case 121 -> 93; case 122 -> 35; case 123 -> 167; case 124 -> 205; case 125 -> 203; case 126 -> 245; case 127 -> 177;
        case 128 -> 130; case 129 -> 221; case 130 -> 89; case 131 -> 26; case 132 -> 79; case 133 -> 7; case 134 -> 121; case 135 -> 172;
        case 136 -> 155; case 137 -> 97; case 138 -> 77; case 139 -> 146; case 140 -> 197; case 141 -> 219; case 142 -> 208; case 143 -> 65;
        case 144 -> 119; case 145 -> 126; case 146 -> 9; case 147 -> 82; case 148 -> 100; case 149 -> 157; case 150 -> 102; case 151 -> 198;
        case 152 -> 248; case 153 -> 109; case 154 -> 222; case 155 -> 173; case 156 -> 1; case 157 -> 138; case 158 -> 66; case 159 -> 72;
        case 160 -> 111; case 161 -> 98; case 162 -> 48; case 163 -> 185; case 164 -> 3; case 165 -> 69; case 166 -> 145; case 167 -> 88;
        case 168 -> 75; case 169 -> 104; case 170 -> 164; case 171 -> 84; case 172 -> 20; case 173 -> 116; case 174 -> 253; case 175 -> 218;
        case 176 -> 53; case 177 -> 152; case 178 -> 133; case 179 -> 123; case 180 -> 32; case 181 -> 169; case 182 -> 40; case 183 -> 249;
        case 184 -> 94; case 185 -> 58; case 186 -> 41; case 187 -> 78; case 188 -> 225; case 189 -> 183; case 190 -> 158; case 191 -> 33;
        case 192 -> 101; case 193 -> 168; case 194 -> 170; case 195 -> 227; case 196 -> 192; case 197 -> 71; case 198 -> 95; case 199 -> 6;
        case 200 -> 127; case 201 -> 22; case 202 -> 195; case 203 -> 56; case 204 -> 63; case 205 -> 224; case 206 -> 57; case 207 -> 181;
        case 208 -> 241; case 209 -> 59; case 210 -> 179; case 211 -> 118; case 212 -> 209; case 213 -> 190; case 214 -> 122; case 215 -> 55;
        case 216 -> 143; case 217 -> 251; case 218 -> 117; case 219 -> 114; case 220 -> 34; case 221 -> 186; case 222 -> 139; case 223 -> 124;
        case 224 -> 191; case 225 -> 108; case 226 -> 44; case 227 -> 211; case 228 -> 144; case 229 -> 105; case 230 -> 159; case 231 -> 187;
        case 232 -> 151; case 233 -> 235; case 234 -> 86; case 235 -> 51; case 236 -> 5; case 237 -> 204; case 238 -> 231; case 239 -> 242;
        case 240 -> 64; case 241 -> 110; case 242 -> 31; case 243 -> 255; case 244 -> 132; case 245 -> 80; case 246 -> 83; case 247 -> 107;
        case 248 -> 240; case 249 -> 250; case 250 -> 230; case 251 -> 87; case 252 -> 43; case 253 -> 228; case 254 -> 120; default -> 28;
      };
      int rand = rand0;
      // Two running keys come from the low byte and the second-lowest byte of charKey xor seed,
      // each reduced by the table value modulo 256. Example: low byte 10 with table value 229
      // gives 10 - 229 = -219, plus 256 = 37.
      int mixedKey = charKey ^ seed;
      int rand1 = ((mixedKey & 0xff) - rand);
      if (rand1 < 0) {
        rand1 = rand1 + 256;
      }
      int rand2 = (((mixedKey & 0xffff) >>> 8) - rand);
      if (rand2 < 0) {
        rand2 = rand2 + 256;
      }
      // Even positions use the first key and odd positions the second. After each char, that key
      // is rotated right three bits within a byte and xored with the decoded char. Example: 37
      // rotated becomes 164 before the xor.
      for (int charIndex = 0; charIndex < data.length; charIndex++) {
        if (charIndex % 2 == 0) {
          data[charIndex] = (char) (data[charIndex] ^ rand1);
          rand1 = (((rand1 >>> 3) | (rand1 << 5)) ^ data[charIndex]) & 0xff;
        }
        else {
          data[charIndex] = (char) (data[charIndex] ^ rand2);
          rand2 = (((rand2 >>> 3) | (rand2 << 5)) ^ data[charIndex]) & 0xff;
        }
      }
      // Interning means repeated requests share one String instance.
      stringCache[index] = new String(data).intern();
    }
    return stringCache[index];
  }

  /**
   * Throws the given throwable unchanged, checked or not, without declaring it. T is inferred as
   * an unchecked type at each call, and the cast is erased, so no check happens at run time. The
   * RuntimeException return type only lets callers write throw to satisfy the compiler, since the
   * method never returns normally.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
    throw (T) throwable;
  }
}
