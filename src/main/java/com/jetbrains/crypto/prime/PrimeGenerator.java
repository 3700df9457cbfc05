/*
 * Provides BigInteger helpers that draw random values between two bounds, check and reduce a
 * modulus and value before passing their int word forms to further routines, and turn random bytes
 * into non-negative integers. Most library calls go through invoke, which runs a Method that
 * ReflectionHelper resolves from a pair of long identifiers. Message texts come from decodeString,
 * which decodes an entry of ENCODED_STRINGS on first use and keeps it in DECODED_STRINGS. Each
 * public method takes a long key, or its three parts, which feeds every member lookup and the keys
 * derived for nested calls. Failures of any kind leave through sneakyRethrow, so checked
 * exceptions pass out undeclared.
 */
package com.jetbrains.crypto.prime;

import com.intellij.ide.context.ActionContext;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigInteger;
import java.security.SecureRandom;

/**
 * Holds only static members, so the shared state is the constants set once in the static
 * initializer plus the DECODED_STRINGS cache.
 */
public final class PrimeGenerator {
  /**
   * ZERO, ONE and TWO are produced by invoking one resolved static method with 0L, 1L and 2L and
   * casting each result.
   */
  public static final BigInteger ZERO;
  public static final BigInteger ONE;
  public static final BigInteger TWO;
  /**
   * Built like the public constants, from the long 3.
   */
  private static final BigInteger THREE;
  /**
   * Parsed in base 16 from a decoded message; a malformed text would make class initialization
   * fail.
   */
  private static final BigInteger HEX_CONSTANT;
  /**
   * The int returned by a resolved no-argument call on the value built from 743L.
   */
  private static final int DERIVED_INT;
  /**
   * Filled by the static initializer with up to eight chunks; decodeString reads it by index.
   */
  private static final String[] ENCODED_STRINGS;
  /**
   * Cache parallel to ENCODED_STRINGS; a null slot means that entry has not been decoded yet, so
   * each entry is decoded once and then reused.
   */
  private static final String[] DECODED_STRINGS;

  static {
    try {
      // Used as the second identifier for every ReflectionHelper.method call in the initializer
      // and, cast to int, as the key for decodeString.
      long key = 69953257463858L;
      // Eight slots, one per decoded chunk across both parts; a ninth chunk would throw
      // ArrayIndexOutOfBoundsException.
      String[] strings = new String[8];
      int count = 0;
      String encoded = "";
      int encodedLength = ""
        .length();
      // '#' is 35, the length of the first chunk; later lengths are read from the character that
      // follows each chunk.
      char chunkLength = '#';
      // Starts at -1 because position is incremented before each substring to skip the length
      // character, giving start 0 for the first chunk.
      int position = -1;
      int mask = 11;
      boolean secondPart = false;
      // Decodes chunks of the first part, then resets source, length, position and mask for the
      // second part, and stops when that part is used up.
      while (true) {
        position++;
        char[] chars = encoded.substring(position, position + chunkLength).toCharArray();
        int index = 0;
        // each character is XOR-ed with the part's mask and a seven-entry cycle
        do {
          int cycle;
          switch (index % 7) {
            case 0:
              cycle = 119;
              break;
            case 1:
              cycle = 66;
              break;
            case 2:
              cycle = 126;
              break;
            case 3:
              cycle = 73;
              break;
            case 4:
              cycle = 77;
              break;
            case 5:
              cycle = 120;
              break;
            default:
              cycle = 43;
              break;
          }
          // Example: index 8 gives 8 % 7 = 1 and cycle 66, so with mask 11 the character is XOR-ed
          // with 11 ^ 66 = 73.
          chars[index] = (char) (chars[index] ^ (mask ^ cycle));
          index++;
        } while (index < chars.length);
        // Interned so equal texts share one String instance.
        strings[count++] = new String(chars).intern();
        // Moves past the chunk; if input remains, the character there gives the length of the next
        // chunk.
        if ((position += chunkLength) < encodedLength) {
          chunkLength = encoded.charAt(position);
          continue;
        }
        // Reached when the current part is exhausted; the flag separates the end of the first part
        // from the end of the second.
        if (secondPart) {
          break;
        }
        encoded = "";
        encodedLength = ""
          .length();
        // 28 is the length of the second part's first chunk, and the mask switches from 11 to 51.
        chunkLength = '\u001c';
        position = -1;
        mask = 51;
        secondPart = true;
      }

      ENCODED_STRINGS = strings;
      DECODED_STRINGS = new String[8];
      // ZERO to THREE all come from the same resolved method; a result of another type would fail
      // the cast with ClassCastException.
      ZERO = (BigInteger) invoke(null, ReflectionHelper.args(0L), ReflectionHelper.method(-2078201082037168808L, key));
      ONE = (BigInteger) invoke(null, ReflectionHelper.args(1L), ReflectionHelper.method(-2078201082037168808L, key));
      TWO = (BigInteger) invoke(null, ReflectionHelper.args(2L), ReflectionHelper.method(-2078201082037168808L, key));
      THREE = (BigInteger) invoke(null, ReflectionHelper.args(3L), ReflectionHelper.method(-2078201082037168808L, key));
      HEX_CONSTANT = new BigInteger(decodeString(1125121254, -1125102070, (int) key), 16);
      Object base = invoke(null, ReflectionHelper.args(743L), ReflectionHelper.method(-2078201082037168808L, key));
      DERIVED_INT = (Integer) invoke(base, ReflectionHelper.noArgs(), ReflectionHelper.method(-2065470722995978799L, key));
    } catch (Throwable e) {
      throw sneakyRethrow(e);
    }
  }

  /**
   * Returns a value chosen between lower and upper, accepting a candidate only when its resolved
   * comparison with lower is non-negative and with upper non-positive. Depending on the ints
   * measured from both bounds, it either samples once from the span between them and combines the
   * sample with lower, or draws candidates sized by upper and rejects misses, switching to the
   * span path once 1000 candidates have been rejected.
   */
  public static BigInteger powModRandom(BigInteger lower, BigInteger upper, long key, SecureRandom random) {
    try {
      // key ^ 0L equals key, so the nested sampling call receives the caller's key unchanged.
      long recursionKey = key ^ 0L;
      long randomKey = key ^ 0x3833911accebL;
      // Most checks below run only when flags is null; a non-null value steers control onto the
      // other branches.
      String[] flags = FlowFlags.get();
      int comparison = (Integer) invoke(lower, ReflectionHelper.args(upper),
        ReflectionHelper.method(-3112846512428939568L, key));
      int value = comparison;
      // With a non-negative key and null flags, a zero comparison returns lower at once, a
      // positive one throws IllegalArgumentException, and a negative one continues with value set
      // to an int read from lower.
      if (key >= 0L && flags == null) {
        if (value >= 0) {
          if (comparison <= 0) {
            return lower;
          }
          throw new IllegalArgumentException(decodeString(-512373895, -512365656, (int) key));
        }
        value = (Integer) invoke(lower, ReflectionHelper.noArgs(), ReflectionHelper.method(-3112584743479096759L, key));
      }

      int attempts;
      Object upperLength = flags;
      // When flags is non-null the attempt counter starts from value instead of zero.
      if (key >= 0L && upperLength != null) {
        attempts = value;
      } else {
        if (key >= 0L) {
          upperLength = invoke(upper, ReflectionHelper.noArgs(), ReflectionHelper.method(-3112584743479096759L, key));
        }
        int upperBits = (Integer) upperLength;
        // Example: 60 measured from lower against 100 from upper gives 60 > 50, so a single sample
        // is drawn from the span and the loop is skipped.
        if (value > upperBits / 2) {
          Object base = ReflectionHelper.field(-3230571190363644220L, key).get(null);
          Object range = invoke(upper, ReflectionHelper.args(lower), ReflectionHelper.method(-3230721311127834361L, key));
          Object sample = invoke(null, ReflectionHelper.args(base, range, recursionKey, random),
            ReflectionHelper.method(-3230661496019579105L, key));
          return (BigInteger) invoke(sample, ReflectionHelper.args(lower), ReflectionHelper.method(-3115859821277940660L, key));
        }
        // The rejection loop starts with no failed attempts.
        attempts = 0;
      }

      // Each rejected candidate restarts here and re-reads the size from upper before drawing
      // again.
      search:
      while (true) {
        Object bitSource = null;
        boolean fallback;
        // sampling gives up after 1000 attempts
        if (attempts < 1000) {
          bitSource = invoke(upper, ReflectionHelper.noArgs(), ReflectionHelper.method(-3112584743479096759L, key));
          fallback = false;
        } else {
          // Once attempts reaches 1000 the loop stops drawing full-size candidates and takes the
          // span path below.
          fallback = true;
        }
        while (true) {
          if (!fallback) {
            int bitCount = (Integer) bitSource;
            BigInteger candidate = (BigInteger) invoke(null, ReflectionHelper.args(bitCount, random, randomKey),
              ReflectionHelper.method(-3230545587028887887L, key));
            // A non-null flags skips the bounds test entirely and switches to the fallback on the
            // same pass.
            if (flags == null) {
              if (key > 0L) {
                int lowerComparison = (Integer) invoke(candidate, ReflectionHelper.args(lower),
                  ReflectionHelper.method(-3112846512428939568L, key));
                if (lowerComparison >= 0) {
                  int upperComparison = (Integer) invoke(candidate, ReflectionHelper.args(upper),
                    ReflectionHelper.method(-3112846512428939568L, key));
                  if (upperComparison <= 0) {
                    return candidate;
                  }
                }
                // Only a rejected candidate increments attempts, and only when key is positive;
                // otherwise the counter never reaches 1000.
                attempts++;
              }
              continue search;
            }
            fallback = true;
            continue;
          }
          Object range = invoke(upper, ReflectionHelper.args(lower), ReflectionHelper.method(-3230721311127834361L, key));
          // With a non-positive key the span object becomes bitSource and control returns to the
          // candidate branch.
          if (key <= 0L) {
            bitSource = range;
            fallback = false;
            continue;
          }
          // One less than the int measured from the span, e.g. 10 gives 9, so the sample is drawn
          // one step narrower before it is combined with lower.
          int rangeBits = ((Integer) invoke(range, ReflectionHelper.noArgs(),
            ReflectionHelper.method(-3112584743479096759L, key))) - 1;
          Object sample = invoke(null, ReflectionHelper.args(rangeBits, random, randomKey),
            ReflectionHelper.method(-3230545587028887887L, key));
          return (BigInteger) invoke(sample, ReflectionHelper.args(lower), ReflectionHelper.method(-3115859821277940660L, key));
        }
      }
    } catch (Throwable e) {
      throw sneakyRethrow(e);
    }
  }

  /**
   * Checks modulus through resolved calls, reduces value by modulus when needed, converts both to
   * int word arrays using the modulus's measure, and passes them with a fresh output array and the
   * parts of callKey to a resolved routine. A zero status becomes ArithmeticException; otherwise
   * the output words are turned back into a BigInteger.
   */
  public static BigInteger modSqrt(BigInteger modulus, BigInteger value, long key) {
    try {
      long wordsKey = key ^ 0xcbb9e9fd2c1L;
      long callKey = key ^ 0x1fce89dd44eeL;
      // callKey is split into its top 16 bits, next 16 bits and low 32 bits; e.g.
      // 0x0001000200000003 gives 1, 2 and 3, the same layout checkResidue reassembles.
      int callKeyHigh = (int) (callKey >>> 48);
      int callKeyMiddle = (int) (callKey << 16 >>> 48);
      int callKeyLow = (int) (callKey << 32 >>> 32);
      long resultKey = key ^ 0x69441f6cabf0L;
      String[] flags = FlowFlags.get();

      // state starts as 1 or 0 from a boolean check on modulus with the argument 0; zero leads to
      // IllegalArgumentException below.
      int state = ((Boolean) invoke(modulus, ReflectionHelper.args(0),
        ReflectionHelper.method(1075846625994127542L, key))).booleanValue() ? 1 : 0;
      if (key >= 0L && flags == null) {
        if (state == 0) {
          throw new IllegalArgumentException(decodeString(818352475, 818374836, (int) key));
        }
        state = (Integer) invoke(modulus, ReflectionHelper.noArgs(), ReflectionHelper.method(718160804451368304L, key));
      }
      // Only a state of exactly 1 passes; any other value throws ArithmeticException.
      if (key != 0L && flags == null) {
        if (state != 1) {
          throw new ArithmeticException(decodeString(818352472, 818369894, (int) key));
        }
        // flags is null here, so a non-positive key invokes with null arguments, which
        // Method.invoke treats like an empty argument list.
        Object[] signArguments = flags;
        if (key > 0L) {
          signArguments = ReflectionHelper.noArgs();
        }
        state = (Integer) invoke(value, signArguments, ReflectionHelper.method(718160804451368304L, key));
      }

      // value is reduced when its int check is negative or when its measure exceeds the modulus's,
      // e.g. 300 against 256.
      boolean reduce = false;
      if (key > 0L) {
        if (state < 0) {
          reduce = true;
        } else {
          state = (Integer) invoke(value, ReflectionHelper.noArgs(), ReflectionHelper.method(1076046247599673450L, key));
        }
      }
      if (reduce || flags == null) {
        if (!reduce) {
          int modulusLength = (Integer) invoke(modulus, ReflectionHelper.noArgs(),
            ReflectionHelper.method(1076046247599673450L, key));
          reduce = state > modulusLength;
        }
        if (reduce) {
          value = (BigInteger) invoke(value, ReflectionHelper.args(modulus), ReflectionHelper.method(1076230902773730546L, key));
        }
        // state ends as the modulus's measure, so both word conversions use the same bits and
        // produce arrays of matching width.
        state = (Integer) invoke(modulus, ReflectionHelper.noArgs(), ReflectionHelper.method(1076046247599673450L, key));
      }

      int bits = state;
      int[] modulusWords = (int[]) invoke(null, ReflectionHelper.args(bits, wordsKey, modulus),
        ReflectionHelper.method(718248338023683868L, key));
      int[] valueWords = (int[]) invoke(null, ReflectionHelper.args(bits, wordsKey, value),
        ReflectionHelper.method(718248338023683868L, key));
      int length = modulusWords.length;
      // The output buffer has the same length as the modulus words.
      int[] output = (int[]) invoke(null, ReflectionHelper.args(length), ReflectionHelper.method(717867709208767560L, key));

      // If the routine below is skipped, the result is built from length 0 and the modulus words
      // instead of the output.
      int resultLength = 0;
      int[] resultWords = modulusWords;
      if (key >= 0L && flags == null) {
        int status = (Integer) invoke(null,
          ReflectionHelper.args(modulusWords, valueWords, (char) callKeyHigh, output, (char) callKeyMiddle, callKeyLow),
          ReflectionHelper.method(717915422479931076L, key));
        if (status == 0) {
          throw new ArithmeticException(decodeString(818352473, -818376885, (int) key));
        }
        resultLength = length;
        resultWords = output;
      }

      BigInteger result = (BigInteger) invoke(null, ReflectionHelper.args(resultLength, resultWords, resultKey),
        ReflectionHelper.method(718039276285648370L, key));
      // The record call happens only on the branch where flags is non-null.
      if (flags != null) {
        ActionContext.record("");
      }
      return result;
    } catch (Throwable e) {
      throw sneakyRethrow(e);
    }
  }

  /**
   * Rebuilds the key from its three parts and repeats the checks and reduction of modSqrt, but
   * returns true early when value passes a boolean resolved test against a static field. Otherwise
   * both numbers are converted to word arrays and the resolved routine's boolean is returned.
   */
  public static boolean checkResidue(BigInteger modulus, char keyHigh, BigInteger value, char keyMiddle, int keyLow) {
    try {
      // keyHigh fills the top 16 bits, keyMiddle the next 16 and keyLow the low 32; the shift pair
      // drops sign extension, so keyLow -1 adds 0xFFFFFFFF, not all ones.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long wordsKey = key ^ 0xeb802d52dc3L;
      long callKey = key ^ 0x1d4a50deedfaL;
      int callKeyHigh = (int) (callKey >>> 48);
      int callKeyMiddle = (int) (callKey << 16 >>> 48);
      int callKeyLow = (int) (callKey << 32 >>> 32);
      String[] flags = FlowFlags.get();

      int state = ((Boolean) invoke(modulus, ReflectionHelper.args(0),
        ReflectionHelper.method(-1014384353844377676L, key))).booleanValue() ? 1 : 0;
      // Here keyLow, not the whole key, gates the first check.
      if (keyLow <= 0 && flags == null) {
        if (state == 0) {
          throw new IllegalArgumentException(decodeString(-1399984548, 1400002418, (int) key));
        }
        state = (Integer) invoke(modulus, ReflectionHelper.noArgs(), ReflectionHelper.method(-651498633733848462L, key));
      }
      if (flags == null) {
        if (state != 1) {
          throw new ArithmeticException(decodeString(-1399984547, 1400007420, (int) key));
        }
        state = (Integer) invoke(value, ReflectionHelper.noArgs(), ReflectionHelper.method(-651498633733848462L, key));
      }

      boolean reduce = false;
      // The reduction test runs only for a non-zero keyMiddle; otherwise state keeps its earlier
      // value.
      if (keyMiddle > '\0') {
        if (state < 0) {
          reduce = true;
        } else {
          state = (Integer) invoke(value, ReflectionHelper.noArgs(), ReflectionHelper.method(-1014189113372774552L, key));
        }
      }
      if (reduce || flags == null) {
        if (!reduce) {
          int modulusLength = (Integer) invoke(modulus, ReflectionHelper.noArgs(),
            ReflectionHelper.method(-1014189113372774552L, key));
          reduce = state > modulusLength;
        }
        if (reduce) {
          value = (BigInteger) invoke(value, ReflectionHelper.args(modulus), ReflectionHelper.method(-1014004471217605648L, key));
        }
        // state becomes 1 when the reduced value passes the test against the static field, and
        // with null flags that returns true without any word conversion.
        state = ((Boolean) invoke(value,
          ReflectionHelper.args(ReflectionHelper.field(-651354239897389890L, key).get(null)),
          ReflectionHelper.method(-1014097138732238452L, key))).booleanValue() ? 1 : 0;
        if (flags == null) {
          if (state != 0) {
            return true;
          }
          state = (Integer) invoke(modulus, ReflectionHelper.noArgs(), ReflectionHelper.method(-1014189113372774552L, key));
        }
      }

      int bits = state;
      int[] modulusWords = (int[]) invoke(null, ReflectionHelper.args(bits, wordsKey, modulus),
        ReflectionHelper.method(-651411104456480738L, key));
      int[] valueWords = (int[]) invoke(null, ReflectionHelper.args(bits, wordsKey, value),
        ReflectionHelper.method(-651411104456480738L, key));
      // The routine receives the callKey parts interleaved with the word arrays in this order.
      return (Boolean) invoke(null,
        ReflectionHelper.args((char) callKeyHigh, modulusWords, (char) callKeyMiddle, valueWords, callKeyLow),
        ReflectionHelper.method(-651864133415211027L, key));
    } catch (Throwable e) {
      throw sneakyRethrow(e);
    }
  }

  /**
   * Builds a non-negative BigInteger from the bytes a resolved call returns; signum 1 reads them
   * as a big-endian magnitude, so a set top bit never makes the result negative.
   */
  public static BigInteger randomBigInteger(int width, SecureRandom random, long key) {
    try {
      byte[] bytes = (byte[]) invoke(null, ReflectionHelper.args(width, key ^ 0x44e7ae464254L, random),
        ReflectionHelper.method(2287873096064085980L, key));
      return new BigInteger(1, bytes);
    } catch (Throwable e) {
      throw sneakyRethrow(e);
    }
  }

  /**
   * Produces a byte array holding at most width random bits for randomBigInteger-style callers.
   */
  private static byte[] randomBytes(int width, long key, SecureRandom random) throws IllegalArgumentException {
    try {
      String[] flags = FlowFlags.get();
      int n = width;
      if (key > 0L && flags == null) {
        // A width below one is rejected before any bytes are drawn.
        if (width < 1) throw new IllegalArgumentException(decodeString(-567720512, 567726426, (int) key));
        // Rounds up to whole bytes: width 13 gives (13 + 7) / 8 = 2.
        n = (width + Byte.SIZE - 1) / Byte.SIZE;
      }

      final byte[] result = new byte[n];
      // The resolved call on random fills result in place.
      invoke(random, ReflectionHelper.args(result), ReflectionHelper.method(6727158027183257778L, key));

      // Clears excess high bits of the first byte: for width 13, 16 - 13 = 3 and 0xFF >>> 3 = 0x1F
      // keeps 5 bits, and 5 + 8 = 13; a multiple of 8 clears nothing.
      result[0] &= (byte) (0xFF >>> (n * Byte.SIZE - width));

      return result;
    } catch (Throwable e) {
      throw sneakyRethrow(e);
    }
  }

  // Calls a member resolved through ReflectionHelper and rethrows what the member itself threw.
  private static Object invoke(Object target, Object[] arguments, Method method) throws Throwable {
    try {
      return method.invoke(target, arguments);
    } catch (InvocationTargetException e) {
      // Exceptions from invoke itself, such as IllegalAccessException, pass out unchanged.
      throw e.getTargetException();
    }
  }

  /**
   * Returns the cached message for a slot, decoding it on first request from the matching
   * ENCODED_STRINGS entry.
   */
  private static String decodeString(int slot, int seed, int key) {
    // Only results 0 to 7 fit the arrays; any other index throws ArrayIndexOutOfBoundsException.
    int index = (slot ^ key ^ 0x1CD3) & 0xFFFF;

    if (DECODED_STRINGS[index] == null) {
      char[] array = ENCODED_STRINGS[index].toCharArray();
      int floor = 0;

      // The low byte of the first character picks a starting offset from this fixed 256-entry
      // table; an empty entry would throw on array[0].
      switch (array[floor] & 0xFF) {
        case 0: floor = 0x79; break; case 1: floor = 0xBE; break; case 2: floor = 0xF9;
        break; case 3: floor = 0xCD; break; case 4: floor = 0x98; break; case 5: floor = 0xFF;
        break; case 6: floor = 0xCA; break; case 7: floor = 0xA2; break; case 8: floor = 0x6A;
        break; case 9: floor = 0xE6; break; case 10: floor = 0x6E; break; case 11: floor = 0xF0;
        break; case 12: floor = 0x53; break; case 13: floor = 0x19; break; case 14: floor = 0x4B;
        break; case 15: floor = 0x6C; break; case 16: floor = 0xF1; break; case 17: floor = 0x47;
        break; case 18: floor = 0xC8; break; case 19: floor = 0xF4; break; case 20: floor = 0x8E;
        break; case 21: floor = 0x51; break; case 22: floor = 0x45; break; case 23: floor = 0x18;
        break; case 24: floor = 0x67; break; case 25: floor = 0x75; break; case 26: floor = 0x1D;
        break; case 27: floor = 0xB6; break; case 28: floor = 0x46; break; case 29: floor = 0x28;
        break; case 30: floor = 0xC7; break; case 31: floor = 0x61; break; case 32: floor = 0xFB;
        break; case 33: floor = 0x5F; break; case 34: floor = 0x4A; break; case 35: floor = 0xDA;
        break; case 36: floor = 0x8A; break; case 37: floor = 0xF8; break; case 38: floor = 0x3C;
        break; case 39: floor = 0x33; break; case 40: floor = 0x50; break; case 41: floor = 0xDB;
        break; case 42: floor = 0x2F; break; case 43: floor = 0xCF; break; case 44: floor = 0x6F;
        break; case 45: floor = 0x9F; break; case 46: floor = 0xAB; break; case 47: floor = 0x7F;
        break; case 48: floor = 0x40; break; case 49: floor = 0x1C; break; case 50: floor = 0x7E;
        break; case 51: floor = 0xBA; break; case 52: floor = 0x65; break; case 53: floor = 0xD9;
        break; case 54: floor = 0x7B; break; case 55: floor = 0xBD; break; case 56: floor = 0x99;
        break; case 57: floor = 0x09; break; case 58: floor = 0xB4; break; case 59: floor = 0xB1;
        break; case 60: floor = 0x42; break; case 61: floor = 0x13; break; case 62: floor = 0x39;
        break; case 63: floor = 0x01; break; case 64: floor = 0x92; break; case 65: floor = 0x5C;
        break; case 66: floor = 0x6D; break; case 67: floor = 0x1A; break; case 68: floor = 0xD1;
        break; case 69: floor = 0x52; break; case 70: floor = 0x54; break; case 71: floor = 0x3E;
        break; case 72: floor = 0x4E; break; case 73: floor = 0xA4; break; case 74: floor = 0x76;
        break; case 75: floor = 0x66; break; case 76: floor = 0xD6; break; case 77: floor = 0x15;
        break; case 78: floor = 0xE7; break; case 79: floor = 0xD4; break; case 80: floor = 0x6B;
        break; case 81: floor = 0x22; break; case 82: floor = 0x41; break; case 83: floor = 0xE5;
        break; case 84: floor = 0x74; break; case 85: floor = 0x9A; break; case 86: floor = 0x9E;
        break; case 87: floor = 0x62; break; case 88: floor = 0xA8; break; case 89: floor = 0x93;
        break; case 90: floor = 0xD0; break; case 91: floor = 0xCB; break; case 92: floor = 0xA0;
        break; case 93: floor = 0x73; break; case 94: floor = 0xEF; break; case 95: floor = 0x83;
        break; case 96: floor = 0x56; break; case 97: floor = 0xDD; break; case 98: floor = 0x02;
        break; case 99: floor = 0x59; break; case 100: floor = 0x57; break; case 101: floor = 0xC5;
        break; case 102: floor = 0xD7; break; case 103: floor = 0x64; break; case 104: floor = 0xEA;
        break; case 105: floor = 0xAE; break; case 106: floor = 0x85; break; case 107: floor = 0x05;
        break; case 108: floor = 0x0A; break; case 109: floor = 0x20; break; case 110: floor = 0x29;
        break; case 111: floor = 0x94; break; case 112: floor = 0x71; break; case 113: floor = 0xC9;
        break; case 114: floor = 0x21; break; case 115: floor = 0x68; break; case 116: floor = 0xF3;
        break; case 117: floor = 0x16; break; case 118: floor = 0x2E; break; case 119: floor = 0xED;
        break; case 120: floor = 0x4F; break; case 121: floor = 0x3D; break; case 122: floor = 0x0C;
        break; case 123: floor = 0x3A; break; case 124: floor = 0x77; break; case 125: floor = 0x0F;
        break; case 126: floor = 0x3F; break; case 127: floor = 0xA1; break; case 128: floor = 0x84;
        break; case 129: floor = 0xC0; break; case 130: floor = 0x5A; break; case 131: floor = 0x87;
        break; case 132: floor = 0x2A; break; case 133: floor = 0xB7; break; case 134: floor = 0x8B;
        break; case 135: floor = 0x11; break; case 136: floor = 0xD5; break; case 137: floor = 0x00;
        break; case 138: floor = 0x0D; break; case 139: floor = 0xEC; break; case 140: floor = 0x55;
        break; case 141: floor = 0x96; break; case 142: floor = 0x7D; break; case 143: floor = 0x91;
        break; case 144: floor = 0x8C; break; case 145: floor = 0xF2; break; case 146: floor = 0x27;
        break; case 147: floor = 0x34; break; case 148: floor = 0xB3; break; case 149: floor = 0x1E;
        break; case 150: floor = 0x49; break; case 151: floor = 0xF5; break; case 152: floor = 0x12;
        break; case 153: floor = 0x97; break; case 154: floor = 0x1F; break; case 155: floor = 0x06;
        break; case 156: floor = 0x58; break; case 157: floor = 0x5B; break; case 158: floor = 0x48;
        break; case 159: floor = 0x10; break; case 160: floor = 0x7A; break; case 161: floor = 0x72;
        break; case 162: floor = 0xD8; break; case 163: floor = 0xE8; break; case 164: floor = 0x36;
        break; case 165: floor = 0x24; break; case 166: floor = 0x86; break; case 167: floor = 0x82;
        break; case 168: floor = 0x43; break; case 169: floor = 0x31; break; case 170: floor = 0xBF;
        break; case 171: floor = 0xE9; break; case 172: floor = 0x9B; break; case 173: floor = 0x8F;
        break; case 174: floor = 0x0B; break; case 175: floor = 0x4D; break; case 176: floor = 0x88;
        break; case 177: floor = 0x78; break; case 178: floor = 0xE4; break; case 179: floor = 0xFC;
        break; case 180: floor = 0xAD; break; case 181: floor = 0x80; break; case 182: floor = 0x9D;
        break; case 183: floor = 0x23; break; case 184: floor = 0x30; break; case 185: floor = 0xE1;
        break; case 186: floor = 0x3B; break; case 187: floor = 0xD2; break; case 188: floor = 0x37;
        break; case 189: floor = 0x38; break; case 190: floor = 0x08; break; case 191: floor = 0xB0;
        break; case 192: floor = 0xB9; break; case 193: floor = 0xAA; break; case 194: floor = 0xDE;
        break; case 195: floor = 0xAC; break; case 196: floor = 0x5E; break; case 197: floor = 0x2C;
        break; case 198: floor = 0xCC; break; case 199: floor = 0xB2; break; case 200: floor = 0x89;
        break; case 201: floor = 0xEE; break; case 202: floor = 0xE3; break; case 203: floor = 0xDF;
        break; case 204: floor = 0xEB; break; case 205: floor = 0xFD; break; case 206: floor = 0xCE;
        break; case 207: floor = 0x70; break; case 208: floor = 0x5D; break; case 209: floor = 0xA7;
        break; case 210: floor = 0xFE; break; case 211: floor = 0xDC; break; case 212: floor = 0x03;
        break; case 213: floor = 0xBB; break; case 214: floor = 0x9C; break; case 215: floor = 0xF7;
        break; case 216: floor = 0x60; break; case 217: floor = 0x04; break; case 218: floor = 0x8D;
        break; case 219: floor = 0x26; break; case 220: floor = 0x07; break; case 221: floor = 0x63;
        break; case 222: floor = 0x35; break; case 223: floor = 0x81; break; case 224: floor = 0x1B;
        break; case 225: floor = 0xC2; break; case 226: floor = 0xC4; break; case 227: floor = 0xC3;
        break; case 228: floor = 0xFA; break; case 229: floor = 0xE0; break; case 230: floor = 0xAF;
        break; case 231: floor = 0xA6; break; case 232: floor = 0x44; break; case 233: floor = 0x90;
        break; case 234: floor = 0x95; break; case 235: floor = 0x17; break; case 236: floor = 0xC1;
        break; case 237: floor = 0xBC; break; case 238: floor = 0x0E; break; case 239: floor = 0x69;
        break; case 240: floor = 0x25; break; case 241: floor = 0xA9; break; case 242: floor = 0xA5;
        break; case 243: floor = 0xA3; break; case 244: floor = 0xE2; break; case 245: floor = 0xB8;
        break; case 246: floor = 0x4C; break; case 247: floor = 0xF6; break; case 248: floor = 0x14;
        break; case 249: floor = 0x32; break; case 250: floor = 0x7C; break; case 251: floor = 0x2B;
        break; case 252: floor = 0xB5; break; case 253: floor = 0xD3; break; case 254: floor = 0x2D;
        break; case 255: floor = 0xC6; break;
      }

      int mask = seed ^ key;

      // first uses the low byte of seed ^ key and second the next byte, each minus floor and
      // wrapped into 0 to 255; e.g. 0x10 with floor 0x20 gives -16 + 256 = 240.
      int first = (mask & 0xFF) - floor;
      int second = ((mask & 0xFFFF) >>> 8) - floor;

      if (first < 0) first += 256;
      if (second < 0) second += 256;

      // Even positions use first and odd positions second; after each XOR the state rotates right
      // by 3 within 8 bits, so 0x01 becomes 0x20, then mixes in the decoded character, making each
      // output depend on every earlier one in its half.
      for (int j = 0; j < array.length; j++) {
        if ((j % 2) == 0) {
          array[j] ^= first;
          first = ((first >>> 3) | (first << 5)) & 0xFF;
          first = (first ^ array[j]) & 0xFF;
        } else {
          array[j] ^= second;
          second = ((second >>> 3) | (second << 5)) & 0xFF;
          second = (second ^ array[j]) & 0xFF;
        }
      }

      // Interned and stored so later calls for the same index return this instance without
      // decoding again.
      DECODED_STRINGS[index] = new String(array).intern();
    }
    return DECODED_STRINGS[index];
  }

  /**
   * T is inferred as RuntimeException at each call, so a checked Throwable can be thrown without a
   * throws clause; the cast is unchecked and erased, and the method never returns, so callers
   * write throw sneakyRethrow(e) only to satisfy flow analysis.
   */
  private static <T extends Throwable> RuntimeException
  sneakyRethrow(Throwable t) throws T {
    //noinspection unchecked
    throw (T) t;
  }
}
