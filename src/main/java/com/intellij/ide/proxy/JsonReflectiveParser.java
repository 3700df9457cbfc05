/*
 * Walks a JSON byte array with a Jackson streaming parser and reports its structure to a
 * JsonHandler, where each step is run by invoking a Method obtained from
 * ReflectionHelper.findMethod with a numeric id and a 64-bit key. parseDocument opens the parser
 * and starts the walk; parseObject, parseFields, parseNameValue and parseArray inspect the current
 * token, ask the handler through a looked-up call whether to enter or finish a node, and then
 * descend, skip the children or report the token. Keys travel between steps as a high char, a
 * middle char and a low int, and each step derives its callees' keys by XOR with a fixed constant.
 * A false answer from the handler raises JsonSkipException, which parseDocument catches to end the
 * walk early. Message prefixes come from strings that the static initializer decodes once and
 * lookupString decodes further on demand.
 */
package com.intellij.ide.proxy;

import com.fasterxml.jackson.core.JsonFactory;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.ApiStatus;

/**
 * Streams JSON content into a {@link JsonHandler}; the individual parsing steps are
 * dispatched through methods resolved by {@link ReflectionHelper}.
 */
@ApiStatus.Internal
public final class JsonReflectiveParser {
  /**
   * Decoded chunks filled in by the static initializer; lookupString reads it with a cache index
   * that must be 0 or 1, because the array holds two entries.
   */
  private static final String[] STRING_CONSTANTS;
  /**
   * Lazily filled results of lookupString, with one slot per entry of STRING_CONSTANTS; a null
   * slot means that entry has not been decoded yet.
   */
  private static final String[] stringCache;

  static {
    // Holds one string per decoded chunk; with two slots, a third chunk would throw
    // ArrayIndexOutOfBoundsException.
    final String[] decoded = new String[2];
    int count = 0;
    final String source = "";
    final int sourceLength = source.length();
    // Length of the first chunk, 17 characters; later lengths are read from the source itself.
    char chunkLength = '\u0011';
    // Starts at -1 because the loop increments before reading, so the first chunk begins at index
    // 0; after each later chunk the offset points at a length character, and the increment steps
    // past it.
    int offset = -1;
    while (true) {
      offset++;
      final char[] charData = source.substring(offset, offset + chunkLength).toCharArray();
      // the first character is always decoded, the rest while any remain
      int j = 0;
      do {
        // Each character is XORed with 103 ^ lookupInt(j % 7), a key that repeats every seven
        // positions; position 6 of each cycle falls to lookupInt's default case.
        charData[j] = (char) (charData[j] ^ (103 ^ lookupInt(j % 7)));
        j++;
      }
      while (j < charData.length);
      // Interning lets equal decoded strings share one instance.
      decoded[count++] = new String(charData).intern();
      // Moves the offset to the end of the chunk; if characters remain, that position holds the
      // next chunk's length.
      if ((offset += chunkLength) < sourceLength) {
        // each following chunk is prefixed by its length
        chunkLength = source.charAt(offset);
        continue;
      }
      break;
    }
    STRING_CONSTANTS = decoded;
    // Sized to match STRING_CONSTANTS so the same cache index addresses both arrays.
    stringCache = new String[2];
  }

  /**
   * Runs a looked-up static method with a derived key, the content, the filter and a trailing
   * null, and returns whatever that method returns.
   */
  public static Object invokeByBytes(byte[] content, JsonFilter filter, long key) throws Throwable {
    // The caller's key is XORed with a constant before packing, so the invoked method receives the
    // derived key, not the raw one.
    Object[] os = ReflectionHelper.packArgs(key ^ 0x3b654d0dd85aL, content, filter, null);
    Method method = ReflectionHelper.findMethod(2633682514019787526L, key);
    try {
      return method.invoke(null, os);
    }
    catch (InvocationTargetException e) {
      // Unwraps the reflective wrapper so callers see the exception that the invoked method
      // actually threw.
      throw e.getTargetException();
    }
  }

  /**
   * Wraps name and filter in a JsonStringRef and passes it with the content to a looked-up static
   * method, then reads a String field from the JsonStringRef that the method returns.
   */
  public static Object decodeStringField(long key, byte[] content, JsonFilter filter, String name) throws Throwable {
    final long refKey = key ^ 0x3dc25c133b6aL;
    final long parseKey = key ^ 0x14dc300cd316L;
    // The derived parse key is split into its top 16 bits, its next 16 bits and its low 32 bits,
    // the three-part form that the parse methods below reassemble.
    Object[] os = ReflectionHelper.packArgs(content, new JsonStringRef(name, filter, refKey), (char) (int) (parseKey >>> 48),
                                            (char) (int) (parseKey << 16 >>> 48), (int) (parseKey << 32 >>> 32));
    Method method = ReflectionHelper.findMethod(-358043110574278587L, key);
    Object result;
    try {
      result = method.invoke(null, os);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    // The invoked method must return a JsonStringRef, otherwise this cast throws
    // ClassCastException.
    JsonStringRef stringRef = (JsonStringRef) result;
    return (String) ReflectionHelper.findField(-358541971039825170L, key).get(stringRef);
  }

  /**
   * Reassembles a key from its three parts, runs a looked-up static method on the content with a
   * JsonArgsHolder of the filters, then calls a second looked-up method on the returned holder and
   * returns its result.
   */
  public static Object invokeWithArgs(byte[] content, JsonFilter filter, char keyHigh, char keyMid, int keyLow,
                                      JsonFilter... filters) throws Throwable {
    // Worked example: keyHigh 1, keyMid 2 and keyLow 3 give 0x0001_0002_0000_0003; the shift pair
    // on keyLow clears sign-extended bits, so keyLow -1 fills only the low 32 bits with
    // 0xFFFFFFFF.
    final long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    final long holderKey = key ^ 0x65d6c1f4059L;
    final long parseKey = key ^ 0x2b83a1abd80eL;
    final int parseHigh = (int) (parseKey >>> 48);
    final int parseMid = (int) (parseKey << 16 >>> 48);
    final int parseLow = (int) (parseKey << 32 >>> 32);
    final long resultKey = key ^ 0x5c619b655b49L;
    // The varargs array filters is empty, not null, when the method is called with no extra filter
    // arguments.
    Object[] os = ReflectionHelper.packArgs(content, new JsonArgsHolder(holderKey, filters, filter), (char) parseHigh,
                                            (char) parseMid, parseLow);
    Method method = ReflectionHelper.findMethod(-1143977048208395427L, key);
    Object result;
    try {
      result = method.invoke(null, os);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
    // The first invocation must return a JsonArgsHolder, or the cast fails.
    JsonArgsHolder holder = (JsonArgsHolder) result;
    Object[] resultArgs = ReflectionHelper.packArgs(resultKey);
    // This second method receives only resultKey and is invoked on the holder instance rather than
    // statically.
    Method resultMethod = ReflectionHelper.findMethod(-1144361328031765171L, key);
    try {
      return resultMethod.invoke(holder, resultArgs);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

  /**
   * Opens a Jackson parser over content, moves to the first token and, if there is one, invokes a
   * looked-up static method with the parser and handler; the handler is returned whenever no
   * exception escapes.
   */
  private static JsonHandler parseDocument(byte[] content, JsonHandler handler, char keyHigh, char keyMid, int keyLow)
    throws Throwable {
    final long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    final long documentKey = key ^ 0x6a4ed17c494bL;
    final int documentHigh = (int) (documentKey >>> 48);
    final int documentMid = (int) (documentKey << 16 >>> 48);
    final int documentLow = (int) (documentKey << 32 >>> 32);
    // A nonzero flag from FlowFlags skips the walk, and because of the short-circuit nextToken is
    // then never called.
    final int guard = FlowFlags.getFlag();
    // try-with-resources closes the parser before the JsonSkipException catch runs, so an early
    // stop still releases it.
    try (JsonParser parser = new JsonFactory().createParser(content)) {
      // nextToken returns null for empty input; then nothing is invoked and the handler comes back
      // as it was passed.
      if (guard == 0 && parser.nextToken() != null) {
        // The arguments follow parseObject's parameter order: a null name, the three key parts,
        // the parser and the handler.
        Object[] os = ReflectionHelper.packArgs(null, (char) documentHigh, (char) documentMid, documentLow, parser, handler);
        Method method = ReflectionHelper.findMethod(2886948246096639339L, key);
        try {
          method.invoke(null, os);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    }
    catch (JsonSkipException ignore) {
    }
    // JsonSkipException, raised when a handler callback answers false, ends the walk early without
    // an error, so the partly filled handler is still returned.
    return handler;
  }

  /**
   * Handles one object whose opening brace is the current token: it asks the handler to start the
   * object, walks or skips its fields, requires the closing brace, asks the handler to end it and
   * leaves the parser on the token after the object.
   */
  private static void parseObject(String name, char keyHigh, char keyMid, int keyLow, JsonParser parser,
                                  JsonHandler handler) throws IOException {
    try {
      final long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      final long startKey = key ^ 0x2b2b92f32f1eL;
      final long fieldsKey = key ^ 0x323a46d7a351L;
      final int fieldsHigh = (int) (fieldsKey >>> 48);
      final int fieldsMid = (int) (fieldsKey << 16 >>> 48);
      final int fieldsLow = (int) (fieldsKey << 32 >>> 32);
      final long endKey = key ^ 0x217431388d5dL;
      final int endHigh = (int) (endKey >>> 48);
      final int endMid = (int) (endKey << 16 >>> 48);
      final int endLow = (int) (endKey << 32 >>> 32);
      final long reportKey = key ^ 0x14cd37f11bd9L;
      final int guard = FlowFlags.getFlag();
      JsonToken token = parser.currentToken();
      // A wrong token or a nonzero flag is reported through a looked-up method with the token and
      // a derived key, and this object is not parsed.
      if (guard != 0 || token != JsonToken.START_OBJECT) {
        Object[] os = ReflectionHelper.packArgs(token, reportKey);
        Method method = ReflectionHelper.findMethod(7013533431230257202L, key);
        try {
          method.invoke(null, os);
          return;
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] startArgs = ReflectionHelper.packArgs(name, startKey);
      Method startMethod = ReflectionHelper.findMethod(7013494188357023349L, key);
      boolean entered;
      try {
        entered = (Boolean) startMethod.invoke(handler, startArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // On entry the parser advances past the opening brace, so the field walker starts on the
      // first FIELD_NAME, or on END_OBJECT for an empty object.
      if (entered) {
        parser.nextToken();
        Object[] os = ReflectionHelper.packArgs(parser, (char) fieldsHigh, (char) fieldsMid, handler, fieldsLow);
        Method method = ReflectionHelper.findMethod(7013433538368602121L, key);
        try {
          method.invoke(null, os);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      else {
        // skipChildren moves to the matching END_OBJECT, so the end check below also holds for
        // skipped objects.
        parser.skipChildren();
      }

      token = parser.currentToken();
      // Every path above must finish on the closing brace; any other token is reported, and the
      // end callback is not run.
      if (token != JsonToken.END_OBJECT) {
        Object[] os = ReflectionHelper.packArgs(token, reportKey);
        Method method = ReflectionHelper.findMethod(7013533431230257202L, key);
        try {
          method.invoke(null, os);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return;
      }

      // The end callback receives the name together with endKey split into its three parts.
      Object[] endArgs = ReflectionHelper.packArgs(name, (char) endHigh, (char) endMid, endLow);
      Method endMethod = ReflectionHelper.findMethod(7013622725969490694L, key);
      boolean finished;
      try {
        finished = (Boolean) endMethod.invoke(handler, endArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Stepping past END_OBJECT leaves the caller on the next token, which is where parseFields
      // and parseArray expect to be.
      if (finished) {
        parser.nextToken();
        return;
      }
      // A false end answer aborts the whole document, because parseDocument catches this
      // exception.
      throw new JsonSkipException();
    }
    catch (Throwable thrown) {
      // sneakyThrow lets checked exceptions from the reflective calls leave a method that declares
      // only IOException, without wrapping them.
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Walks the fields of an object, starting on the token after its opening brace; for each
   * FIELD_NAME it reads the name, moves to the value and hands both to a looked-up static method,
   * which is expected to consume that value.
   */
  private static void parseFields(JsonParser parser, char keyHigh, char keyMid, JsonHandler handler, int keyLow)
    throws IOException {
    try {
      final long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      final long nameValueKey = key ^ 0x5745617b034aL;
      final long reportKey = key ^ 0x26f77126b888L;
      // The flag decides the loop shape: a nonzero value repeats until an end token, while zero
      // makes a single pass.
      final int guard = FlowFlags.getAlternateFlag();
      // Trace with a zero flag: a FIELD_NAME is handed on and the method returns if keyLow is
      // nonzero; otherwise, and for any other token, the token is reported and the loop ends after
      // one pass.
      do {
        final JsonToken token = parser.currentToken();
        if (token == JsonToken.FIELD_NAME) {
          final String fieldName = parser.currentName();
          parser.nextToken();
          Object[] os = ReflectionHelper.packArgs(fieldName, nameValueKey, parser, handler);
          Method method = ReflectionHelper.findMethod(-4466192176857562722L, key);
          try {
            method.invoke(null, os);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Inside a do-while, continue jumps to the condition, which with a nonzero flag starts
          // on the next field.
          if (guard != 0) {
            continue;
          }
          if (keyLow != 0) {
            return;
          }
        }
        // the fields end with the enclosing object or array
        if (keyMid > '\0' && guard != 0) {
          if (token == JsonToken.END_OBJECT || token == JsonToken.END_ARRAY) {
            return;
          }
        }
        else if (token == JsonToken.END_OBJECT && guard != 0) {
          return;
        }
        // Any other token in field position is reported as unexpected, with the derived report
        // key.
        Object[] os = ReflectionHelper.packArgs(token, reportKey);
        Method method = ReflectionHelper.findMethod(-4466408348830794909L, key);
        try {
          method.invoke(null, os);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      while (guard != 0);
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Handles the value after a field name, or an array element when name is null, choosing by the
   * current token: scalars go to the handler, objects and arrays go to looked-up walkers, and
   * other tokens are reported.
   */
  private static void parseNameValue(String name, long key, JsonParser parser, JsonHandler handler) throws IOException {
    try {
      final long valueKey = key ^ 0x795b115edda2L;
      final long objectKey = key ^ 0x657f27aca01bL;
      final int objectHigh = (int) (objectKey >>> 48);
      final int objectMid = (int) (objectKey << 16 >>> 48);
      final int objectLow = (int) (objectKey << 32 >>> 32);
      final long arrayKey = key ^ 0x4962343b8c88L;
      final int arrayHigh = (int) (arrayKey >>> 48);
      final int arrayMid = (int) (arrayKey << 16 >>> 48);
      final int arrayLow = (int) (arrayKey << 32 >>> 32);
      final int guard = FlowFlags.getFlag();
      final JsonToken token = parser.currentToken();
      // getText returns the scalar's text, so numbers, booleans and null reach the handler as
      // strings; the callback's Boolean answer decides whether parsing goes on.
      if (guard == 0 && token.isScalarValue()) {
        Object[] os = ReflectionHelper.packArgs(name, parser.getText(), valueKey);
        Method method = ReflectionHelper.findMethod(-4521396112661290256L, key);
        boolean accepted;
        try {
          accepted = (Boolean) method.invoke(handler, os);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // A false answer stops the whole document through JsonSkipException.
        if (!accepted) {
          throw new JsonSkipException();
        }
        // Stepping past the scalar leaves the parser on the next field name, element or closing
        // token for the caller.
        parser.nextToken();
        return;
      }

      // expected starts as START_OBJECT and becomes START_ARRAY only inside the branch below, so
      // when that branch is skipped a START_OBJECT token takes the array-shaped call.
      JsonToken expected = JsonToken.START_OBJECT;
      // Example: with a zero flag, a positive key sends START_OBJECT to the object walker, a key
      // of exactly 0 returns without handling the token, and a positive key with any other token
      // goes on to the START_ARRAY check.
      if (key >= 0L && guard == 0) {
        if (token == JsonToken.START_OBJECT) {
          // The arguments follow parseObject's parameter order.
          Object[] os = ReflectionHelper.packArgs(name, (char) objectHigh, (char) objectMid, objectLow, parser, handler);
          Method method = ReflectionHelper.findMethod(-4521456711372497861L, key);
          try {
            method.invoke(null, os);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
        if (key <= 0L) {
          return;
        }
        expected = JsonToken.START_ARRAY;
      }

      if (token == expected) {
        // The arguments follow parseArray's parameter order and carry the three parts of arrayKey.
        Object[] os = ReflectionHelper.packArgs((char) arrayHigh, (char) arrayMid, name, arrayLow, parser, handler);
        Method method = ReflectionHelper.findMethod(-4517344979137178662L, key);
        try {
          method.invoke(null, os);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // With a nonzero flag, control goes on to the report below even after the array call.
        if (guard == 0) {
          return;
        }
      }

      // The report message is a decoded prefix followed by the token's enum name.
      final String tokenName = token.name();
      Object[] os = ReflectionHelper.packArgs(lookupString(-755880690 + -(char) -25722, 755880690 + (char) -24352,
                                                           (int) key) + tokenName);
      Method method = ReflectionHelper.findMethod(-4517271193030506098L, key);
      try {
        method.invoke(null, os);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Handles one array whose opening bracket is the current token, along the same path as
   * parseObject: start callback, element loop or skip, required END_ARRAY, end callback, then one
   * step past the bracket.
   */
  private static void parseArray(char keyHigh, char keyMid, String name, int keyLow, JsonParser parser,
                                 JsonHandler handler) throws IOException {
    try {
      final long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      final long startKey = key ^ 0x6ab089add872L;
      // This constant is the same one that parseNameValue XORs into arrayKey, so XORing it again
      // restores the key that parseNameValue itself received: k ^ C ^ C = k.
      final long elementKey = key ^ 0x4962343b8c88L;
      final long endKey = key ^ 0x3219190f8e18L;
      final int endHigh = (int) (endKey >>> 48);
      final int endMid = (int) (endKey << 16 >>> 48);
      final int endLow = (int) (endKey << 32 >>> 32);
      final long reportKey = key ^ 0x38d02466374aL;
      final int guard = FlowFlags.getAlternateFlag();
      JsonToken token = parser.currentToken();
      // Unlike parseObject, this method goes on only when the flag is nonzero; a zero flag or a
      // wrong token is reported, and the array is not parsed.
      if (guard == 0 || token != JsonToken.START_ARRAY) {
        Object[] os = ReflectionHelper.packArgs(token, reportKey);
        Method method = ReflectionHelper.findMethod(5604236476571808929L, key);
        try {
          method.invoke(null, os);
          return;
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object[] startArgs = ReflectionHelper.packArgs(name, startKey);
      Method startMethod = ReflectionHelper.findMethod(5604326089142582595L, key);
      boolean entered;
      try {
        entered = (Boolean) startMethod.invoke(handler, startArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (entered) {
        parser.nextToken();
        // Each element call must move the parser forward, because the loop stops only on
        // END_ARRAY; an empty array exits at once.
        while (parser.currentToken() != JsonToken.END_ARRAY) {
          // Elements have no name, so null is passed where parseNameValue takes the field name.
          Object[] os = ReflectionHelper.packArgs(null, elementKey, parser, handler);
          Method method = ReflectionHelper.findMethod(5604443620884500060L, key);
          try {
            method.invoke(null, os);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      else {
        // skipChildren leaves the parser on the matching END_ARRAY, which the check below
        // requires.
        parser.skipChildren();
      }

      token = parser.currentToken();
      if (token != JsonToken.END_ARRAY) {
        Object[] os = ReflectionHelper.packArgs(token, reportKey);
        Method method = ReflectionHelper.findMethod(5604236476571808929L, key);
        try {
          method.invoke(null, os);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return;
      }

      // The end callback gets the name and the three parts of endKey in this interleaved order.
      Object[] endArgs = ReflectionHelper.packArgs((char) endHigh, name, (char) endMid, endLow);
      Method endMethod = ReflectionHelper.findMethod(5603979342096361438L, key);
      boolean finished;
      try {
        finished = (Boolean) endMethod.invoke(handler, endArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (finished) {
        parser.nextToken();
        return;
      }
      // As in parseObject, a false end answer ends the document through parseDocument's catch.
      throw new JsonSkipException();
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Builds a message from a decoded prefix and the token's enum name and passes it to a looked-up
   * static method; the walkers send their unexpected tokens here through a looked-up call.
   */
  private static void reportToken(JsonToken token, long key) throws IOException {
    try {
      final String tokenName = token.name();
      Object[] os = ReflectionHelper.packArgs(lookupString(-1028899500 - 4873, -1028899500 - 9959, (int) key) + tokenName);
      Method method = ReflectionHelper.findMethod(8830745756820468300L, key);
      try {
        method.invoke(null, os);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  /**
   * Always throws; the message becomes a JsonFormatException.
   */
  private static void fail(String msg) throws IOException {
    throw new JsonFormatException(msg);
  }

  /**
   * Decodes STRING_CONSTANTS[cacheIndex] once and caches the result, so a later call that yields
   * the same cache index returns the stored string without decoding again.
   */
  private static String lookupString(int index, int seed, int key) {
    // The index is masked to 16 bits, but the arrays hold only two entries, so index ^ key ^
    // 0x544f must come out as 0 or 1.
    final int cacheIndex = (index ^ key ^ 0x544f) & 0xffff;
    if (stringCache[cacheIndex] == null) {
      final char[] encodedString = STRING_CONSTANTS[cacheIndex].toCharArray();
      // The low byte of the first encoded character selects a value from lookupMask, which is
      // subtracted from both per-position keys.
      final int mask = lookupMask(encodedString[0] & 0xFF);
      final int combined = seed ^ key;
      // Example: a combined low byte of 0x10 and a mask of 0x30 give -32, which the wrap below
      // turns into 224, keeping the key in 0..255.
      int evenKey = (combined & 0xff) - mask;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // Bits 8 to 15 of the combined value seed the odd-position key, which is wrapped the same
      // way.
      int oddKey = ((combined & 0xffff) >>> 8) - mask;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // even and odd positions each run their own rolling key
      for (int i = 0; i < encodedString.length; i++) {
        if (i % 2 == 0) {
          encodedString[i] = (char) (encodedString[i] ^ evenKey);
          // The key is rotated right by three within eight bits and then mixed with the decoded
          // character; for example, a key of 0x01 becomes 0x20 before that XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ encodedString[i]) & 0xff;
        }
        else {
          encodedString[i] = (char) (encodedString[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ encodedString[i]) & 0xff;
        }
      }
      // Interning lets every later lookup of this entry share one instance.
      stringCache[cacheIndex] = new String(encodedString).intern();
    }
    return stringCache[cacheIndex];
  }

  /**
   * Fixed table for the static initializer's repeating key: inputs 0 to 5 have their own values,
   * and any other input, including 6, returns 113.
   */
  private static int lookupInt(int key) {
    switch (key) {
      case 0:
        return 42;
      case 1:
        return 97;
      case 2:
        return 3;
      case 3:
        return 86;
      case 4:
        return 9;
      case 5:
        return 93;
      default:
        return 113;
    }
  }

  /**
   * Fixed byte table used by lookupString: the cases cover 0 to 254, and the default answers 255,
   * the only other value a masked byte can take.
   */
  private static int lookupMask(int key) {
    switch (key) {
      case 0: return 166;
      case 1: return 152;
      case 2: return 10;
      case 3: return 185;
      case 4: return 86;
      case 5: return 138;
      case 6: return 146;
      case 7: return 179;
      case 8: return 37;
      case 9: return 46;
      case 10: return 3;
      case 11: return 206;
      case 12: return 159;
      case 13: return 191;
      case 14: return 15;
      case 15: return 238;
      case 16: return 113;
      case 17: return 118;
      case 18: return 59;
      case 19: return 251;
      case 20: return 56;
      case 21: return 32;
      case 22: return 194;
      case 23: return 178;
      case 24: return 26;
      case 25: return 197;
      case 26: return 41;
      case 27: return 173;
      case 28: return 254;
      case 29: return 207;
      case 30: return 193;
      case 31: return 200;
      case 32: return 177;
      case 33: return 35;
      case 34: return 52;
      case 35: return 36;
      case 36: return 30;
      case 37: return 141;
      case 38: return 74;
      case 39: return 139;
      case 40: return 94;
      case 41: return 204;
      case 42: return 55;
      case 43: return 106;
      case 44: return 66;
      case 45: return 241;
      case 46: return 210;
      case 47: return 168;
      case 48: return 128;
      case 49: return 105;
      case 50: return 17;
      case 51: return 71;
      case 52: return 23;
      case 53: return 157;
      case 54: return 79;
      case 55: return 216;
      case 56: return 0;
      case 57: return 226;
      case 58: return 82;
      case 59: return 136;
      case 60: return 135;
      case 61: return 18;
      case 62: return 29;
      case 63: return 33;
      case 64: return 230;
      case 65: return 252;
      case 66: return 181;
      case 67: return 124;
      case 68: return 8;
      case 69: return 182;
      case 70: return 75;
      case 71: return 83;
      case 72: return 92;
      case 73: return 190;
      case 74: return 99;
      case 75: return 205;
      case 76: return 247;
      case 77: return 43;
      case 78: return 150;
      case 79: return 72;
      case 80: return 101;
      case 81: return 24;
      case 82: return 45;
      case 83: return 44;
      case 84: return 133;
      case 85: return 213;
      case 86: return 240;
      case 87: return 176;
      case 88: return 67;
      case 89: return 231;
      case 90: return 19;
      case 91: return 89;
      case 92: return 236;
      case 93: return 199;
      case 94: return 116;
      case 95: return 183;
      case 96: return 222;
      case 97: return 147;
      case 98: return 27;
      case 99: return 102;
      case 100: return 154;
      case 101: return 129;
      case 102: return 73;
      case 103: return 80;
      case 104: return 243;
      case 105: return 164;
      case 106: return 95;
      case 107: return 161;
      case 108: return 97;
      case 109: return 187;
      case 110: return 38;
      case 111: return 156;
      case 112: return 242;
      case 113: return 85;
      case 114: return 25;
      case 115: return 245;
      case 116: return 239;
      case 117: return 9;
      case 118: return 137;
      case 119: return 2;
      case 120: return 246;
      case 121: return 14;
      case 122: return 220;
      case 123: return 170;
      case 124: return 203;
      case 125: return 107;
      case 126: return 184;
      case 127: return 77;
      case 128: return 186;
      case 129: return 126;
      case 130: return 50;
      case 131: return 69;
      case 132: return 60;
      case 133: return 98;
      case 134: return 248;
      case 135: return 224;
      case 136: return 145;
      case 137: return 163;
      case 138: return 51;
      case 139: return 132;
      case 140: return 169;
      case 141: return 160;
      case 142: return 219;
      case 143: return 195;
      case 144: return 81;
      case 145: return 192;
      case 146: return 115;
      case 147: return 234;
      case 148: return 237;
      case 149: return 20;
      case 150: return 88;
      case 151: return 57;
      case 152: return 214;
      case 153: return 90;
      case 154: return 249;
      case 155: return 7;
      case 156: return 111;
      case 157: return 211;
      case 158: return 13;
      case 159: return 253;
      case 160: return 189;
      case 161: return 84;
      case 162: return 91;
      case 163: return 112;
      case 164: return 34;
      case 165: return 40;
      case 166: return 209;
      case 167: return 201;
      case 168: return 12;
      case 169: return 218;
      case 170: return 223;
      case 171: return 233;
      case 172: return 208;
      case 173: return 153;
      case 174: return 198;
      case 175: return 63;
      case 176: return 22;
      case 177: return 165;
      case 178: return 143;
      case 179: return 121;
      case 180: return 65;
      case 181: return 142;
      case 182: return 196;
      case 183: return 31;
      case 184: return 114;
      case 185: return 108;
      case 186: return 119;
      case 187: return 110;
      case 188: return 162;
      case 189: return 167;
      case 190: return 104;
      case 191: return 123;
      case 192: return 174;
      case 193: return 58;
      case 194: return 149;
      case 195: return 235;
      case 196: return 93;
      case 197: return 148;
      case 198: return 229;
      case 199: return 215;
      case 200: return 217;
      case 201: return 171;
      case 202: return 131;
      case 203: return 4;
      case 204: return 16;
      case 205: return 232;
      case 206: return 62;
      case 207: return 96;
      case 208: return 130;
      case 209: return 158;
      case 210: return 11;
      case 211: return 117;
      case 212: return 76;
      case 213: return 6;
      case 214: return 54;
      case 215: return 244;
      case 216: return 100;
      case 217: return 180;
      case 218: return 127;
      case 219: return 5;
      case 220: return 70;
      case 221: return 48;
      case 222: return 42;
      case 223: return 212;
      case 224: return 1;
      case 225: return 49;
      case 226: return 221;
      case 227: return 122;
      case 228: return 172;
      case 229: return 120;
      case 230: return 125;
      case 231: return 68;
      case 232: return 255;
      case 233: return 225;
      case 234: return 188;
      case 235: return 109;
      case 236: return 250;
      case 237: return 155;
      case 238: return 28;
      case 239: return 140;
      case 240: return 144;
      case 241: return 228;
      case 242: return 134;
      case 243: return 78;
      case 244: return 87;
      case 245: return 21;
      case 246: return 61;
      case 247: return 53;
      case 248: return 151;
      case 249: return 39;
      case 250: return 202;
      case 251: return 175;
      case 252: return 227;
      case 253: return 103;
      case 254: return 64;
      default: return 47;
    }
  }

  /**
   * Throws the given Throwable unchanged, since the unchecked cast to T is erased and checked
   * exceptions pass without wrapping; the RuntimeException return type lets callers write throw
   * sneakyThrow(e), so the compiler treats the call as ending the block, and it never returns.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
