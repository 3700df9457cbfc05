/*
 * Builds a state object and runs an init step when constructed, fills a set of link entries in u,
 * and in D prepares and sends a request whose outcome a callback stores. Each field, method and
 * static value outside this class is reached through com.jetbrains.codeWithMe.model.a. In it,
 * c(id, key) yields a handle with get and set, d(id, key) yields a Method, and a(...) packs the
 * argument array. Every reflective invoke unwraps InvocationTargetException, and every throwable
 * ends in rethrow, so callers see the callee's own exception. Message and list texts come from
 * decode, which reads a table that the static initializer unpacks once at class load.
 */
package com.intellij.ide.A.A.A;

import com.intellij.icons.AllIcons;
import com.intellij.ide.A.A.h3;
import com.intellij.ide.A.A.hI;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Function;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/**
 * Each method reaches its collaborators through reflective handles; u and D resolve them against a
 * long key, and the constructor resolves them against the object id it receives.
 */
public final class c extends Y implements m {
  /**
   * Executor passed to the constructor and assigned there directly; being final, it must be set on
   * every path that completes the constructor normally.
   */
  private final @NotNull Executor V;
  /**
   * Non-final reference to a com.intellij.ide.A.A.C; the shown code never assigns it by name, only
   * through reflective handles.
   */
  private @NotNull com.intellij.ide.A.A.C m;
  /**
   * Packed table filled by the static initializer; decode reads an entry from it and uses the low
   * byte of that entry's first char to pick an offset, but never writes to it.
   */
  private static final String[] encryptedStrings;
  /**
   * Lazy cache parallel to encryptedStrings, created with 13 null slots when unpacking ends;
   * decode fills a slot the first time its index is asked for.
   */
  private static final String[] decodedStrings;

  // Unpacks the string table that decode() works on
  static {
    // Thirteen slots, the same size as decodedStrings, so one index addresses both arrays.
    String[] decoded = new String[13];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\u0019';
    // Each chunk's length is stored in the char right after the previous chunk; position stays one
    // before the next chunk start, which is why the substring call pre-increments it.
    int position = -1;
    outer:
    while (true) {
      // The first packed text is read with key 9; once it runs out, the second text is read with
      // key 30 and stage 0.
      int key = 9;
      String chunk = packed.substring(++position, position + chunkLength);
      int stage = -1;
      while (true) {
        char[] chars = chunk.toCharArray();
        int index = 0;
        do {
          int mask;
          // The per-char mask cycles with period 7 over the index, so chars 0, 7 and 14 share a
          // mask, and that mask is XORed with the pass key before being applied.
          switch (index % 7) {
            //@formatter:off
            case 0: mask = 58; break;
            case 1: mask = 115; break;
            case 2: mask = 73; break;
            case 3: mask = 108; break;
            case 4: mask = 84; break;
            case 5: mask = 62; break;
            default: mask = 26; break;
            //@formatter:on
          }
          chars[index] = (char) (chars[index] ^ (key ^ mask));
          index++;
        } while (index < chars.length);
        // Interning makes equal strings share one instance.
        String value = new String(chars).intern();
        // stage is -1 while the first text is read and 0 while the second is read, so the default
        // branch handles the first text and case 0 handles the second.
        switch (stage) {
          case 0:
            decoded[count++] = value;
            // Stepping past the chunk lands on the length char of the next chunk; if that lies
            // past the end, the second text is finished and both static arrays are assigned.
            if ((position += chunkLength) < packedLength) {
              chunkLength = packed.charAt(position);
              break;
            }
            // Both static finals are assigned only here, on the single exit from the outer loop,
            // which satisfies definite assignment.
            encryptedStrings = decoded;
            decodedStrings = new String[13];
            break outer;
          default:
            decoded[count++] = value;
            // continue outer starts the next chunk with key 9 and stage -1 again, so the first
            // text keeps its own key until it is used up.
            if ((position += chunkLength) < packedLength) {
              chunkLength = packed.charAt(position);
              continue outer;
            }
            // Switches to the second packed text with its own first chunk length and resets
            // position; the lines after the switch then read that chunk with key 30.
            packed = "";
            packedLength = "".length();
            chunkLength = '\u0018';
            position = -1;
            break;
        }
        key = 30;
        chunk = packed.substring(++position, position + chunkLength);
        // From here on, stage 0 sends every chunk to the case-0 branch, which stays in the inner
        // loop instead of restarting the outer one, so key 30 persists.
        stage = 0;
      }
    }
  }

  /**
   * Passes the object id, XORed with a fixed constant, to the superclass, then derives further
   * keys from the same id to build the state object and to find the init method.
   */
  public c(
    @NotNull com.intellij.ide.A.F context,
    @NotNull com.intellij.ide.A.O projectContext,
    long remoteObjectId,
    @NotNull h3 source,
    @NotNull com.intellij.ide.A.h.O executorSettings,
    @NotNull Executor executor,
    @NotNull com.intellij.ide.A.A.U actionPresentationManager
  ) {
    super(context, projectContext, source, executorSettings, actionPresentationManager, remoteObjectId ^ 0x4711b7099277L);
    try {
      // The key is split into the top 16 bits, the next 16 bits and the low 32 bits; for example,
      // a key of 0x0001000200000003 gives 1, 2 and 3.
      long stateKey = remoteObjectId ^ 0x1afba5ee3cL;
      int stateHigh = (int) (stateKey >>> 48);
      int stateMiddle = (int) (stateKey << 16 >>> 48);
      int stateLow = (int) (stateKey << 32 >>> 32);
      long initKey = remoteObjectId ^ 0x66ae71f98244L;
      // Assigned before any reflective call below, so those calls find V already set if they read
      // it.
      V = executor;
      // The two 16-bit parts travel as chars and the low part as an int, the same high/middle/low
      // layout used for the message, flag and request keys elsewhere in this class.
      com.intellij.ide.A.A.C state = new com.intellij.ide.A.A.C(
        (char) stateHigh,
        (char) stateMiddle,
        executorSettings,
        source,
        projectContext,
        stateLow
      );
      // Members are reached through reflective handles resolved from the key
      com.jetbrains.codeWithMe.model.a.c(-5880408540946706195L, remoteObjectId).set(this, state);
      Object[] args = com.jetbrains.codeWithMe.model.a.a(initKey);
      Method method = com.jetbrains.codeWithMe.model.a.d(-5880227093183081294L, remoteObjectId);
      try {
        // Unwrapping InvocationTargetException makes the invoked method's own exception surface
        // instead of the reflection wrapper; every invoke in this class follows the same pattern.
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      // rethrow never returns; the throw in front of it satisfies the compiler's flow analysis,
      // including definite assignment of the final field V.
      throw rethrow(thrown);
    }
  }

  /**
   * Drives one update method, looked up under the same id each time and taking a handle, a value
   * and updateKey. It resets two handles to false and one to null, sets two link entries, and sets
   * the third link plus the flag handle to true only when the gate below allows it.
   */
  private void u(long key) {
    try {
      // Each derived key is the argument XORed with its own constant, so all of them depend on
      // that single argument.
      long updateKey = key ^ 0x74706092aa2fL;
      long hostKey = key ^ 0x25e879f9a796L;
      long messageKey = key ^ 0x423959d74df6L;
      int messageHigh = (int) (messageKey >>> 48);
      int messageMiddle = (int) (messageKey << 16 >>> 48);
      int messageLow = (int) (messageKey << 32 >>> 32);
      long linkKey = key ^ 0x8996a930a45L;
      long checkKey = key ^ 0x6194d53d8b9L;
      // Resets this handle to false before anything else, through the same update method that the
      // link entries use.
      Object[] args = com.jetbrains.codeWithMe.model.a.a(
        com.jetbrains.codeWithMe.model.a.c(3180576069403448934L, key).get(null), Boolean.valueOf(false), updateKey);
      Method method = com.jetbrains.codeWithMe.model.a.d(3313027573209291749L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The owner is read from this, and the value obtained with hostKey then passes through three
      // more calls: a static one, one taking hI::J, and one taking an empty string, whose result
      // is cast to String.
      Object owner = com.jetbrains.codeWithMe.model.a.c(3294970493030269002L, key).get(this);
      args = com.jetbrains.codeWithMe.model.a.a(hostKey);
      method = com.jetbrains.codeWithMe.model.a.d(3183323769049067994L, key);
      Object host;
      try {
        host = method.invoke(owner, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.a.a(host);
      method = com.jetbrains.codeWithMe.model.a.d(3286676706647475639L, key);
      Object entries;
      try {
        entries = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.a.a((Function<hI, String>) hI::J);
      method = com.jetbrains.codeWithMe.model.a.d(3286770460522142381L, key);
      Object mapped;
      try {
        mapped = method.invoke(entries, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.a.a("");
      method = com.jetbrains.codeWithMe.model.a.d(3231695092986825978L, key);
      Object joined;
      try {
        joined = method.invoke(mapped, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String hostText = (String) joined;
      // Read once here and consulted only by the gate below; the two links set in between do not
      // depend on it.
      String flag = d.h();
      Object firstLink = com.jetbrains.codeWithMe.model.a.c(3180605937362365989L, key).get(null);
      // The text comes from a static call taking the two 16-bit parts as chars, a decoded table
      // entry, the low 32-bit part and no extra arguments; the decode ids of the three links
      // differ by one, so each link gets its own slot.
      args = com.jetbrains.codeWithMe.model.a.a((char) messageHigh,
        decode(-357690030 - 28898, -357690030 - 21505, (int) key), (char) messageMiddle, messageLow, new Object[0]);
      method = com.jetbrains.codeWithMe.model.a.d(3363683228634472447L, key);
      String firstText;
      try {
        firstText = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Each link object pairs its text with the external-link arrow icon, linkKey and the host
      // string computed once above.
      args = com.jetbrains.codeWithMe.model.a.a(firstLink,
        new Z(firstText, AllIcons.Ide.External_link_arrow, linkKey, hostText), updateKey);
      method = com.jetbrains.codeWithMe.model.a.d(3313027573209291749L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object secondLink = com.jetbrains.codeWithMe.model.a.c(3179582437330558131L, key).get(null);
      args = com.jetbrains.codeWithMe.model.a.a((char) messageHigh,
        decode(-357690030 - 28897, -357690030 - 11560, (int) key), (char) messageMiddle, messageLow, new Object[0]);
      method = com.jetbrains.codeWithMe.model.a.d(3363683228634472447L, key);
      String secondText;
      try {
        secondText = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.a.a(secondLink,
        new Z(secondText, AllIcons.Ide.External_link_arrow, linkKey, hostText), updateKey);
      method = com.jetbrains.codeWithMe.model.a.d(3313027573209291749L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // This handle is forced to false and the last link's handle to null before the gate, so an
      // early return leaves both in that cleared state.
      args = com.jetbrains.codeWithMe.model.a.a(
        com.jetbrains.codeWithMe.model.a.c(3179645248923034927L, key).get(null), Boolean.valueOf(false), updateKey);
      method = com.jetbrains.codeWithMe.model.a.d(3313027573209291749L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.a.a(
        com.jetbrains.codeWithMe.model.a.c(3179692271913202492L, key).get(null), null, updateKey);
      method = com.jetbrains.codeWithMe.model.a.d(3313027573209291749L, key);
      String configured;
      try {
        method.invoke(this, args);
        // configured takes the flag's value only after the null reset succeeds; an exception goes
        // straight to rethrow.
        configured = flag;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // With a positive key and a non-null flag, the block is left at once, skipping both the
      // check call and the write of true. With a null flag, the Boolean from the checkKey call
      // decides, and false returns from u with the cleared state left in place.
      check:
      {
        Object enabled = configured;
        if (key > 0L) {
          if (enabled != null) {
            break check;
          }
          args = com.jetbrains.codeWithMe.model.a.a(checkKey);
          method = com.jetbrains.codeWithMe.model.a.d(3279504814179681869L, key);
          try {
            enabled = method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (!(Boolean) enabled) {
          return;
        }
        // Runs only when the check passed, setting the handle cleared above back to true before
        // the last link is added.
        args = com.jetbrains.codeWithMe.model.a.a(
          com.jetbrains.codeWithMe.model.a.c(3179645248923034927L, key).get(null), Boolean.valueOf(true), updateKey);
        method = com.jetbrains.codeWithMe.model.a.d(3313027573209291749L, key);
        try {
          method.invoke(this, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The last link goes into the handle that was set to null above, so that handle is filled
      // only when control gets past the gate.
      Object lastLink = com.jetbrains.codeWithMe.model.a.c(3179692271913202492L, key).get(null);
      args = com.jetbrains.codeWithMe.model.a.a((char) messageHigh,
        decode(-357690030 - 28896, -357690030 - 30291, (int) key), (char) messageMiddle, messageLow, new Object[0]);
      method = com.jetbrains.codeWithMe.model.a.d(3363683228634472447L, key);
      String lastText;
      try {
        lastText = (String) method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Icon icon = AllIcons.Ide.External_link_arrow;
      // The host chain is rebuilt here with hI::A in place of hI::J, so the last link's string is
      // derived from each entry by a different accessor than the first two.
      Object lastOwner = com.jetbrains.codeWithMe.model.a.c(3294970493030269002L, key).get(this);
      args = com.jetbrains.codeWithMe.model.a.a(hostKey);
      method = com.jetbrains.codeWithMe.model.a.d(3183323769049067994L, key);
      Object lastHost;
      try {
        lastHost = method.invoke(lastOwner, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.a.a(lastHost);
      method = com.jetbrains.codeWithMe.model.a.d(3286676706647475639L, key);
      Object lastEntries;
      try {
        lastEntries = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.a.a((Function<hI, String>) hI::A);
      method = com.jetbrains.codeWithMe.model.a.d(3286770460522142381L, key);
      Object lastMapped;
      try {
        lastMapped = method.invoke(lastEntries, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.a.a("");
      method = com.jetbrains.codeWithMe.model.a.d(3231695092986825978L, key);
      Object lastJoined;
      try {
        lastJoined = method.invoke(lastMapped, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = com.jetbrains.codeWithMe.model.a.a(lastLink, new Z(lastText, icon, linkKey, (String) lastJoined), updateKey);
      method = com.jetbrains.codeWithMe.model.a.d(3313027573209291749L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Reads two Booleans through one method on this and chooses the id list by the first. It reports
   * the second through a static call and sets a heading value. Then, under a lock on an h3 object,
   * it issues the request and attaches a callback that stores the result or the error.
   */
  @Override
  public void D() {
    try {
      // Fixed starting key passed to every handle lookup in this method and the source of all the
      // derived keys below.
      long key = 48581416357733L;
      long flagKey = key ^ 0x1d7d6229437fL;
      int flagHigh = (int) (flagKey >>> 48);
      int flagMiddle = (int) (flagKey << 16 >>> 48);
      int flagLow = (int) (flagKey << 32 >>> 32);
      long outdatedKey = key ^ 0x222ab9fd0959L;
      long updateKey = key ^ 0x44a44bd00a80L;
      long requestKey = key ^ 0x7935a4154494L;
      int requestHigh = (int) (requestKey >>> 48);
      int requestMiddle = (int) (requestKey << 16 >>> 48);
      int requestLow = (int) (requestKey << 32 >>> 32);
      List actionIds;
      // The same method on this is asked twice, with different static handles and the same flag
      // parts; each answer is unboxed as a Boolean, so a null answer would throw.
      Object[] args = com.jetbrains.codeWithMe.model.a.a(
        com.jetbrains.codeWithMe.model.a.c(-8319100958220732727L, key).get(null), (char) flagHigh, (char) flagMiddle, flagLow);
      Method method = com.jetbrains.codeWithMe.model.a.d(-8274333034459946144L, key);
      Object enabled;
      try {
        enabled = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // When the first flag is set, the list comes from a static call given a decoded table entry;
      // otherwise it comes from a static call whose arguments come from a.d().
      if ((Boolean) enabled) {
        args = com.jetbrains.codeWithMe.model.a.a(decode(-1041351150 - -(char) -14646, 1041220080 + (char) -4482, (int) key));
        method = com.jetbrains.codeWithMe.model.a.d(-8277486509668943938L, key);
        try {
          actionIds = (List) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        args = com.jetbrains.codeWithMe.model.a.d();
        method = com.jetbrains.codeWithMe.model.a.d(-8158736636243896010L, key);
        try {
          actionIds = (List) method.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      args = com.jetbrains.codeWithMe.model.a.a(
        com.jetbrains.codeWithMe.model.a.c(-8318308671913048704L, key).get(null), (char) flagHigh, (char) flagMiddle, flagLow);
      method = com.jetbrains.codeWithMe.model.a.d(-8274333034459946144L, key);
      Object outdated;
      try {
        outdated = method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The outdated Boolean is passed with outdatedKey to a static method whose return value is
      // ignored.
      args = com.jetbrains.codeWithMe.model.a.a(outdatedKey, (Boolean) outdated);
      method = com.jetbrains.codeWithMe.model.a.d(-8269114073243896994L, key);
      try {
        method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object heading = com.jetbrains.codeWithMe.model.a.c(-8283762381545499752L, key).get(null);
      args = com.jetbrains.codeWithMe.model.a.d();
      method = com.jetbrains.codeWithMe.model.a.d(-8281310613526727392L, key);
      Object headingValue;
      try {
        headingValue = method.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The heading is set through the update method with updateKey before the lock is taken.
      args = com.jetbrains.codeWithMe.model.a.a(heading, headingValue, updateKey);
      method = com.jetbrains.codeWithMe.model.a.d(-8262682743675782326L, key);
      try {
        method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The lock is the h3 object read from this; reading the requester, sending the request and
      // registering the callback all happen under it, so D calls that lock the same object cannot
      // interleave these steps.
      synchronized ((h3) com.jetbrains.codeWithMe.model.a.c(-8280669593698819867L, key).get(this)) {
        Object requester = com.jetbrains.codeWithMe.model.a.c(-8318216766634724858L, key).get(this);
        // The request arguments repeat the high/middle/low split of requestKey around the chosen
        // list.
        args = com.jetbrains.codeWithMe.model.a.a((char) requestHigh, actionIds, (char) requestMiddle, requestLow);
        method = com.jetbrains.codeWithMe.model.a.d(-8318711894848749642L, key);
        Object pending;
        try {
          pending = method.invoke(requester, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Callback handed to the pending object together with a value read from this; it derives
        // its own keys from a fixed constant, independent of D's key.
        args = com.jetbrains.codeWithMe.model.a.a((BiConsumer<com.intellij.h.i.M, Throwable>) (result, error) -> {
          try {
            long callbackKey = 7215685252086L;
            long readyKey = callbackKey ^ 0x99319b9e2bbL;
            long resultKey = callbackKey ^ 0x6e1b7d9bb613L;
            long clearKey = callbackKey ^ 0x4f89a9004ba2L;
            long errorKey = callbackKey ^ 0x2dd86ba452a7L;
            // When d.h() returns null and there is no error, it makes a call with readyKey and
            // converts the result through a static call. It then stores the converted value on the
            // result handle with resultKey, passes null for a second handle with clearKey, and
            // returns.
            String callbackFlag = d.h();
            if (callbackFlag == null) {
              if (error == null) {
                Object[] callbackArgs = com.jetbrains.codeWithMe.model.a.a(
                  com.jetbrains.codeWithMe.model.a.c(3570664937484645786L, callbackKey).get(null), readyKey);
                Method callbackMethod = com.jetbrains.codeWithMe.model.a.d(3571289913880994913L, callbackKey);
                try {
                  callbackMethod.invoke(this, callbackArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object target = com.jetbrains.codeWithMe.model.a.c(3573888603433414411L, callbackKey).get(null);
                callbackArgs = com.jetbrains.codeWithMe.model.a.a(result);
                callbackMethod = com.jetbrains.codeWithMe.model.a.d(3568654734270294467L, callbackKey);
                Object value;
                try {
                  value = callbackMethod.invoke(null, callbackArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                callbackArgs = com.jetbrains.codeWithMe.model.a.a(target, value, resultKey);
                callbackMethod = com.jetbrains.codeWithMe.model.a.d(3586597503648122841L, callbackKey);
                try {
                  callbackMethod.invoke(this, callbackArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                callbackArgs = com.jetbrains.codeWithMe.model.a.a(
                  com.jetbrains.codeWithMe.model.a.c(3566979485869448267L, callbackKey).get(null), clearKey, null);
                callbackMethod = com.jetbrains.codeWithMe.model.a.d(3570304975075229509L, callbackKey);
                try {
                  callbackMethod.invoke(this, callbackArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                return;
              }
              // With an error, the result handle first receives the converted form of null, and
              // control then falls through to the error tail below.
              Object target = com.jetbrains.codeWithMe.model.a.c(3573888603433414411L, callbackKey).get(null);
              Object[] callbackArgs = com.jetbrains.codeWithMe.model.a.a(null);
              Method callbackMethod = com.jetbrains.codeWithMe.model.a.d(3568654734270294467L, callbackKey);
              Object value;
              try {
                value = callbackMethod.invoke(null, callbackArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              callbackArgs = com.jetbrains.codeWithMe.model.a.a(target, value, resultKey);
              callbackMethod = com.jetbrains.codeWithMe.model.a.d(3586597503648122841L, callbackKey);
              try {
                callbackMethod.invoke(this, callbackArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            // The handle that the success path passes null for is set here from a static call on
            // error and errorKey, through the same method and resultKey as the result; this tail
            // also runs directly whenever d.h() returns non-null.
            Object errorTarget = com.jetbrains.codeWithMe.model.a.c(3566979485869448267L, callbackKey).get(null);
            Object[] errorArgs = com.jetbrains.codeWithMe.model.a.a(error, errorKey);
            Method errorMethod = com.jetbrains.codeWithMe.model.a.d(3570270146778900844L, callbackKey);
            Object errorValue;
            try {
              errorValue = errorMethod.invoke(null, errorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            errorArgs = com.jetbrains.codeWithMe.model.a.a(errorTarget, errorValue, resultKey);
            errorMethod = com.jetbrains.codeWithMe.model.a.d(3586597503648122841L, callbackKey);
            try {
              errorMethod.invoke(this, errorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            // An exception thrown inside the callback reaches whatever invokes the BiConsumer, not
            // D's own catch.
            throw rethrow(thrown);
          }
        }, com.jetbrains.codeWithMe.model.a.c(-8318678728740220125L, key).get(this));
        // Registration happens right after the request inside the synchronized block, so the
        // callback is attached before the lock is released.
        method = com.jetbrains.codeWithMe.model.a.d(-8278369234375158535L, key);
        try {
          method.invoke(pending, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Decrypts one entry of the string table and caches it
  private static String decode(int id, int seed, int key) {
    // The slot index is id XOR key XOR a fixed mask, cut to 16 bits; the caller's key enters both
    // here and in the stream keys, so the same id with another key selects another slot.
    int index = (id ^ key ^ 0xffff8bba) & 0xffff;
    // Only a null slot is computed; once it is filled, later calls for that index go straight to
    // the return.
    if (decodedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int offset;
      // The low byte of the entry's first stored char selects one of 256 offsets; cases cover 0 to
      // 254 and default covers 255.
      switch (chars[0] & 0xff) {
        //@formatter:off
        case 0: offset = 71; break;
        case 1: offset = 130; break;
        case 2: offset = 119; break;
        case 3: offset = 126; break;
        case 4: offset = 176; break;
        case 5: offset = 141; break;
        case 6: offset = 164; break;
        case 7: offset = 211; break;
        case 8: offset = 66; break;
        case 9: offset = 225; break;
        case 10: offset = 138; break;
        case 11: offset = 180; break;
        case 12: offset = 50; break;
        case 13: offset = 99; break;
        case 14: offset = 145; break;
        case 15: offset = 178; break;
        case 16: offset = 133; break;
        case 17: offset = 185; break;
        case 18: offset = 165; break;
        case 19: offset = 56; break;
        case 20: offset = 102; break;
        case 21: offset = 117; break;
        case 22: offset = 242; break;
        case 23: offset = 220; break;
        case 24: offset = 23; break;
        case 25: offset = 122; break;
        case 26: offset = 250; break;
        case 27: offset = 184; break;
        case 28: offset = 100; break;
        case 29: offset = 229; break;
        case 30: offset = 45; break;
        case 31: offset = 106; break;
        case 32: offset = 95; break;
        case 33: offset = 55; break;
        case 34: offset = 43; break;
        case 35: offset = 135; break;
        case 36: offset = 139; break;
        case 37: offset = 240; break;
        case 38: offset = 92; break;
        case 39: offset = 21; break;
        case 40: offset = 246; break;
        case 41: offset = 41; break;
        case 42: offset = 174; break;
        case 43: offset = 94; break;
        case 44: offset = 10; break;
        case 45: offset = 201; break;
        case 46: offset = 96; break;
        case 47: offset = 0; break;
        case 48: offset = 132; break;
        case 49: offset = 151; break;
        case 50: offset = 189; break;
        case 51: offset = 224; break;
        case 52: offset = 150; break;
        case 53: offset = 28; break;
        case 54: offset = 209; break;
        case 55: offset = 30; break;
        case 56: offset = 194; break;
        case 57: offset = 253; break;
        case 58: offset = 205; break;
        case 59: offset = 182; break;
        case 60: offset = 115; break;
        case 61: offset = 42; break;
        case 62: offset = 63; break;
        case 63: offset = 25; break;
        case 64: offset = 175; break;
        case 65: offset = 197; break;
        case 66: offset = 123; break;
        case 67: offset = 17; break;
        case 68: offset = 52; break;
        case 69: offset = 169; break;
        case 70: offset = 26; break;
        case 71: offset = 144; break;
        case 72: offset = 48; break;
        case 73: offset = 103; break;
        case 74: offset = 108; break;
        case 75: offset = 222; break;
        case 76: offset = 101; break;
        case 77: offset = 237; break;
        case 78: offset = 173; break;
        case 79: offset = 68; break;
        case 80: offset = 143; break;
        case 81: offset = 37; break;
        case 82: offset = 4; break;
        case 83: offset = 181; break;
        case 84: offset = 14; break;
        case 85: offset = 98; break;
        case 86: offset = 252; break;
        case 87: offset = 212; break;
        case 88: offset = 142; break;
        case 89: offset = 235; break;
        case 90: offset = 129; break;
        case 91: offset = 231; break;
        case 92: offset = 183; break;
        case 93: offset = 233; break;
        case 94: offset = 186; break;
        case 95: offset = 114; break;
        case 96: offset = 193; break;
        case 97: offset = 152; break;
        case 98: offset = 22; break;
        case 99: offset = 109; break;
        case 100: offset = 230; break;
        case 101: offset = 67; break;
        case 102: offset = 79; break;
        case 103: offset = 223; break;
        case 104: offset = 247; break;
        case 105: offset = 170; break;
        case 106: offset = 70; break;
        case 107: offset = 24; break;
        case 108: offset = 245; break;
        case 109: offset = 154; break;
        case 110: offset = 162; break;
        case 111: offset = 75; break;
        case 112: offset = 149; break;
        case 113: offset = 87; break;
        case 114: offset = 140; break;
        case 115: offset = 167; break;
        case 116: offset = 88; break;
        case 117: offset = 206; break;
        case 118: offset = 91; break;
        case 119: offset = 107; break;
        case 120: offset = 32; break;
        case 121: offset = 210; break;
        case 122: offset = 241; break;
        case 123: offset = 236; break;
        case 124: offset = 200; break;
        case 125: offset = 172; break;
        case 126: offset = 204; break;
        case 127: offset = 116; break;
        case 128: offset = 146; break;
        case 129: offset = 64; break;
        case 130: offset = 207; break;
        case 131: offset = 29; break;
        case 132: offset = 232; break;
        case 133: offset = 192; break;
        case 134: offset = 238; break;
        case 135: offset = 16; break;
        case 136: offset = 168; break;
        case 137: offset = 82; break;
        case 138: offset = 219; break;
        case 139: offset = 60; break;
        case 140: offset = 190; break;
        case 141: offset = 157; break;
        case 142: offset = 166; break;
        case 143: offset = 33; break;
        case 144: offset = 124; break;
        case 145: offset = 216; break;
        case 146: offset = 234; break;
        case 147: offset = 214; break;
        case 148: offset = 62; break;
        case 149: offset = 113; break;
        case 150: offset = 187; break;
        case 151: offset = 54; break;
        case 152: offset = 84; break;
        case 153: offset = 226; break;
        case 154: offset = 120; break;
        case 155: offset = 85; break;
        case 156: offset = 248; break;
        case 157: offset = 97; break;
        case 158: offset = 213; break;
        case 159: offset = 49; break;
        case 160: offset = 243; break;
        case 161: offset = 39; break;
        case 162: offset = 90; break;
        case 163: offset = 199; break;
        case 164: offset = 153; break;
        case 165: offset = 156; break;
        case 166: offset = 171; break;
        case 167: offset = 160; break;
        case 168: offset = 125; break;
        case 169: offset = 76; break;
        case 170: offset = 221; break;
        case 171: offset = 158; break;
        case 172: offset = 131; break;
        case 173: offset = 203; break;
        case 174: offset = 78; break;
        case 175: offset = 81; break;
        case 176: offset = 121; break;
        case 177: offset = 215; break;
        case 178: offset = 27; break;
        case 179: offset = 58; break;
        case 180: offset = 9; break;
        case 181: offset = 163; break;
        case 182: offset = 227; break;
        case 183: offset = 31; break;
        case 184: offset = 239; break;
        case 185: offset = 15; break;
        case 186: offset = 104; break;
        case 187: offset = 2; break;
        case 188: offset = 127; break;
        case 189: offset = 1; break;
        case 190: offset = 34; break;
        case 191: offset = 244; break;
        case 192: offset = 217; break;
        case 193: offset = 159; break;
        case 194: offset = 72; break;
        case 195: offset = 18; break;
        case 196: offset = 35; break;
        case 197: offset = 188; break;
        case 198: offset = 86; break;
        case 199: offset = 20; break;
        case 200: offset = 255; break;
        case 201: offset = 40; break;
        case 202: offset = 147; break;
        case 203: offset = 251; break;
        case 204: offset = 6; break;
        case 205: offset = 208; break;
        case 206: offset = 51; break;
        case 207: offset = 8; break;
        case 208: offset = 111; break;
        case 209: offset = 46; break;
        case 210: offset = 11; break;
        case 211: offset = 195; break;
        case 212: offset = 191; break;
        case 213: offset = 155; break;
        case 214: offset = 89; break;
        case 215: offset = 73; break;
        case 216: offset = 77; break;
        case 217: offset = 74; break;
        case 218: offset = 254; break;
        case 219: offset = 13; break;
        case 220: offset = 61; break;
        case 221: offset = 93; break;
        case 222: offset = 12; break;
        case 223: offset = 161; break;
        case 224: offset = 7; break;
        case 225: offset = 110; break;
        case 226: offset = 69; break;
        case 227: offset = 5; break;
        case 228: offset = 134; break;
        case 229: offset = 137; break;
        case 230: offset = 198; break;
        case 231: offset = 136; break;
        case 232: offset = 249; break;
        case 233: offset = 3; break;
        case 234: offset = 118; break;
        case 235: offset = 57; break;
        case 236: offset = 19; break;
        case 237: offset = 59; break;
        case 238: offset = 80; break;
        case 239: offset = 177; break;
        case 240: offset = 38; break;
        case 241: offset = 148; break;
        case 242: offset = 83; break;
        case 243: offset = 36; break;
        case 244: offset = 179; break;
        case 245: offset = 47; break;
        case 246: offset = 228; break;
        case 247: offset = 65; break;
        case 248: offset = 44; break;
        case 249: offset = 202; break;
        case 250: offset = 218; break;
        case 251: offset = 53; break;
        case 252: offset = 128; break;
        case 253: offset = 105; break;
        case 254: offset = 196; break;
        default: offset = 112; break;
        //@formatter:on
      }

      // Two 8-bit starting keys come from seed XOR key: the low byte and the next byte, each minus
      // the offset and wrapped into 0..255. For example, mixed 0x1234 with offset 0x50 gives 0x34
      // - 0x50 = -28, wrapped to 228, and 0x12 - 0x50 = -62, wrapped to 194.
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }

      // Even and odd positions use separate rolling keys; after each XOR, the key is rotated right
      // by 3 within 8 bits and XORed with the output char, so every output depends on all earlier
      // outputs of the same parity. For example, 228 (0b11100100) rotates to 0b10011100, which is
      // 156.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        } else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Interned like the static initializer's output, then cached, so in single-threaded use each
      // slot is decoded once.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  /**
   * At each call site T is inferred as RuntimeException, so the compiler accepts throwing any
   * Throwable without a throws clause. The unchecked cast is erased, so the same throwable object
   * propagates, and the declared return value is never produced.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
