/*
 * Builds a link panel on top of BaseLinkPanel: the constructor creates a RemoteCallHandler through
 * the factory and then runs a setup step on the new instance, and performAction later submits a
 * request under a lock and handles its outcome in a callback. Almost every call goes through
 * MemberLookup, which resolves a Method or Field from a long constant plus the current key. Each
 * call unwraps InvocationTargetException and rethrows the underlying throwable, so callers see the
 * real exception type. Display strings come from a lazily filled table that decodeString unpacks
 * with the key passed in.
 */
package com.intellij.ide.actionrun;

import com.intellij.icons.AllIcons;
import com.intellij.ide.consent.ActionContext;
import com.intellij.ide.consent.ProjectContext;
import com.intellij.ide.consentui.ExecutorSettings;
import com.intellij.ide.dialog.ActionRegistry;
import com.intellij.ide.dialog.ActionSource;
import com.intellij.ide.dialog.ComponentFactory;
import com.intellij.ide.dialog.HostInfo;
import com.intellij.ide.dialog.RemoteCallHandler;
import com.intellij.support.model.Presentation2;
import com.jetbrains.codeWithMe.model.MemberLookup;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.function.BiConsumer;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.swing.Icon;

import org.jetbrains.annotations.NotNull;

/**
 * Implements AccessSettings, so performAction is one of its entry points; the rest of the setup
 * runs from the constructor.
 */
final class RemoteLinkPanel extends BaseLinkPanel implements AccessSettings {

  /**
   * Stored once in the constructor and never reassigned here.
   */
  private final @NotNull Executor executor;
  /**
   * Returned by a factory member that MemberLookup resolves during construction, and assigned only
   * after that call returns without throwing.
   */
  private final @NotNull RemoteCallHandler client;
  /**
   * Result sink passed in by the caller and stored as given.
   */
  private final @NotNull Consumer<Boolean> onResult;
  /**
   * Packed string table, 16 slots, filled once by the static initializer and only read by
   * decodeString.
   */
  private static final String[] encodedStrings;
  /**
   * Per-slot cache parallel to encodedStrings: a null entry means the slot has not been unpacked
   * yet.
   */
  private static final String[] decodedStrings;

  // Unpacks the string table in two parts; each part has its own xor base.
  static {
    // Sixteen slots, matching the size of decodedStrings, so a decoded index must stay below 16.
    String[] table = new String[16];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // Length of the first chunk; each later chunk length is read from the character just after the
    // previous chunk.
    int chunkLength = '2';
    int position = -1;
    // The xor base for the first part; the second part switches to its own base further down.
    int xorBase = 3;
    boolean secondPart = false;
    while (true) {
      // Skips the length character that precedes each chunk: position begins at -1, so the first
      // chunk starts at 0.
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask cycles with period 7 over the chunk, so index 7 reuses the mask of index 0, and
        // index 8 reuses that of index 1.
        switch (index % 7) {
          case 0:
            mask = 82;
            break;
          case 1:
            mask = 46;
            break;
          case 2:
            mask = 91;
            break;
          case 3:
            mask = 31;
            break;
          case 4:
            mask = 73;
            break;
          case 5:
            mask = 55;
            break;
          default:
            mask = 106;
            break;
        }
        // Each char is xored with xorBase ^ mask. With base 3 and mask 82 the effective key is 81,
        // and xor is its own inverse.
        chars[index] = (char) (chars[index] ^ (xorBase ^ mask));
        index++;
      } while (index < chars.length);
      // Interning makes equal unpacked strings share one instance; count grows by one per chunk
      // and is never bounds-checked against 16.
      table[count++] = new String(chars).intern();
      // Advances past the chunk. If more data remains, the char there gives the next chunk's
      // length and the loop continues.
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      // The second pass ends the loop; the first pass falls through to reset the state for the
      // second part.
      if (secondPart) {
        break;
      }
      // Resets the cursor to -1 and the length and base for the second part, so the same loop body
      // unpacks it with a different xor base.
      data = "";
      dataLength = "".length();
      chunkLength = '\u0018';
      position = -1;
      xorBase = 107;
      secondPart = true;
    }
    // The unpacked table is published only after both parts finish, and the cache starts empty, to
    // be filled on demand.
    encodedStrings = table;
    decodedStrings = new String[16];
  }

  /**
   * The key parameter is never stored; every sub-key is derived from it by xor with a fixed
   * constant and passed on.
   */
  RemoteLinkPanel(
      @NotNull ActionContext context0,
      @NotNull ProjectContext project,
      @NotNull ActionSource consentSource,
      @NotNull long key,
      @NotNull ExecutorSettings settings,
      @NotNull Executor executor,
      @NotNull ComponentFactory factory,
      @NotNull Consumer<Boolean> onResult,
      @NotNull ActionRegistry actionRegistry) {
    // The superclass receives its own derived key, not the raw one.
    super(context0, project, consentSource, settings, actionRegistry, key ^ 0x77a501a5c0f3L);
    long clientKey = key ^ 0x35227565d60aL;
    long buildKey = key ^ 0x7ab522ef7673L;
    try {
      this.executor = executor;
      // members are resolved through the lookup table keyed by the long constants
      Object[] clientArgs = MemberLookup.pack(clientKey, settings, consentSource, project);
      // The resolved method is invoked on factory with the packed client key, settings, source and
      // project, and its return value is cast to RemoteCallHandler.
      Method createClient = MemberLookup.method(-182286075158393408L, key);
      RemoteCallHandler createdClient;
      try {
        createdClient = (RemoteCallHandler) createClient.invoke(factory, clientArgs);
      } catch (InvocationTargetException e) {
        // Rethrows the exception raised inside the reflected call, so a failure in the factory
        // surfaces with its own type instead of the reflection wrapper.
        throw e.getTargetException();
      }
      // executor, client and onResult are all assigned before the next reflective call on this, so
      // any member it runs already sees them set.
      this.client = createdClient;
      this.onResult = onResult;
      Object[] buildArgs = MemberLookup.pack(buildKey);
      Method build = MemberLookup.method(-224266208205133770L, key);
      try {
        // Invokes a resolved member on this instance with the build key as its only argument; its
        // return value is ignored.
        build.invoke(this, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      // Any throwable, including checked ones, leaves the constructor unchanged through rethrow.
      throw rethrow(thrown);
    }
  }

  /**
   * Fills the panel's slots in order: a first link and its flag, a second link built from the host
   * names with its flag, a cleared slot, an optional enable step, and a last link built from the
   * host addresses.
   */
  private void buildLinkActions(long key) {
    try {
      long textKey = key ^ 0x6e96bc6deb45L;
      // Splits the 64-bit text key into three parts: top 16 bits, the next 16 bits, and the low
      // 32. For example, 0x0001_0002_00000003 gives 1, 2 and 3.
      int textHigh = (int) (textKey >>> 48);
      int textMid = (int) (textKey << 16 >>> 48);
      int textLow = (int) (textKey << 32 >>> 32);
      long linkKey = key ^ 0x24368f29acf6L;
      long slotKey = key ^ 0x58df85280c9cL;
      long hostsKey = key ^ 0x9479c430125L;
      long checkKey = key ^ 0x2ab6a8e97e0aL;
      // Read once and reused later to decide whether the enable check runs.
      String marker = AppInfo.marker();
      // Static field, read with a null receiver; it names the slot the first link is stored in.
      Object firstSlot = MemberLookup.field(-8457814176143438282L, key).get(null);
      // The text member gets the high and middle key parts as chars, a decoded table string, the
      // low part, and an empty varargs array, and returns the display string.
      Object[] firstTextArgs = MemberLookup.pack((char) textHigh,
          decodeString(-253227240 - -(char) -32010, 253227240 - (char) -27059, (int) key), (char) textMid, textLow,
          new Object[0]);
      Method firstTextMethod = MemberLookup.method(-8638721311037130420L, key);
      String firstText;
      try {
        firstText = (String) firstTextMethod.invoke(null, firstTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // LinkItem gets the text, the external-link icon, the link key and a second decoded string;
      // the resolved setter then stores it in the first slot under slotKey.
      Object[] firstLinkArgs = MemberLookup.pack(firstSlot,
          new LinkItem(firstText, AllIcons.Ide.External_link_arrow, linkKey,
              decodeString(-253227240 - -(char) -32009, -253227240 - -31514, (int) key)), slotKey);
      Method setFirstLink = MemberLookup.method(-8410171408544662186L, key);
      try {
        setFirstLink.invoke(this, firstLinkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The same setter stores false in a second static slot, so the first link starts with that
      // flag cleared.
      Object[] firstFlagArgs = MemberLookup.pack(MemberLookup.field(-8458300952916724286L, key).get(null),
          Boolean.valueOf(false), slotKey);
      Method setFirstFlag = MemberLookup.method(-8410171408544662186L, key);
      try {
        setFirstFlag.invoke(this, firstFlagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The host source is an instance field of this, so its member is invoked on that value
      // rather than on the panel.
      Object hostsOwner = MemberLookup.field(-8428140788846942471L, key).get(this);
      Object[] hostsArgs = MemberLookup.pack(hostsKey);
      Method hostsMethod = MemberLookup.method(-8458221113426536599L, key);
      Object hosts;
      try {
        hosts = hostsMethod.invoke(hostsOwner, hostsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The host collection goes through three resolved steps: a static member, one given the
      // HostInfo::getName function, and one given an empty string. The final result is cast to
      // String.
      Object[] streamArgs = MemberLookup.pack(hosts);
      Method streamMethod = MemberLookup.method(-8417311666089450748L, key);
      Object hostStream;
      try {
        hostStream = streamMethod.invoke(null, streamArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = MemberLookup.pack((Function<HostInfo, String>) HostInfo::getName);
      Method mapMethod = MemberLookup.method(-8417270592158172130L, key);
      Object hostNames;
      try {
        hostNames = mapMethod.invoke(hostStream, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] joinArgs = MemberLookup.pack("");
      Method joinMethod = MemberLookup.method(-8472848425767867831L, key);
      Object joinedNames;
      try {
        joinedNames = joinMethod.invoke(hostNames, joinArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String hostNamesText = (String) joinedNames;
      // Labelled block, so a later check can jump past the optional steps while still building the
      // last link.
      linkSetup:
      {
        // The second link reuses the same text member and setter as the first, but its target is
        // the host-name string built above.
        Object secondSlot = MemberLookup.field(-8458165525261148018L, key).get(null);
        Object[] secondTextArgs = MemberLookup.pack((char) textHigh,
            decodeString(-253227240 - -(char) -32012, 253227240 - (char) -21493, (int) key), (char) textMid, textLow,
            new Object[0]);
        Method secondTextMethod = MemberLookup.method(-8638721311037130420L, key);
        String secondText;
        try {
          secondText = (String) secondTextMethod.invoke(null, secondTextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] secondLinkArgs = MemberLookup.pack(secondSlot,
            new LinkItem(secondText, AllIcons.Ide.External_link_arrow, linkKey, hostNamesText), slotKey);
        Method setSecondLink = MemberLookup.method(-8410171408544662186L, key);
        try {
          setSecondLink.invoke(this, secondLinkArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Clears this flag before the optional check below, so it stays false unless the enable
        // step runs.
        Object[] secondFlagArgs = MemberLookup.pack(MemberLookup.field(-8458100603909994633L, key).get(null),
            Boolean.valueOf(false), slotKey);
        Method setSecondFlag = MemberLookup.method(-8410171408544662186L, key);
        try {
          setSecondFlag.invoke(this, secondFlagArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Stores null in the slot that the last link fills after this block.
        Object[] clearArgs = MemberLookup.pack(MemberLookup.field(-8461913035680548952L, key).get(null), null,
            slotKey);
        Method clearSlot = MemberLookup.method(-8410171408544662186L, key);
        try {
          clearSlot.invoke(this, clearArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // When key is non-negative and marker is non-null, the block ends here. When key is
        // non-negative and marker is null, a resolved static member supplies the value instead.
        Object checkValue = marker;
        if (key >= 0L) {
          if (checkValue != null) {
            break linkSetup;
          }
          Object[] checkArgs = MemberLookup.pack(checkKey);
          Method checkMethod = MemberLookup.method(-8417217880329314050L, key);
          try {
            checkValue = checkMethod.invoke(null, checkArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // The value is unboxed as a Boolean, so a null here throws.
        boolean enabled = (Boolean) checkValue;
        // A false result returns from the whole method, so the last link is never set and its slot
        // keeps the null stored above.
        if (!enabled) {
          return;
        }
        // Sets to true the same flag that was cleared above.
        Object[] enableArgs = MemberLookup.pack(MemberLookup.field(-8458100603909994633L, key).get(null),
            Boolean.valueOf(true), slotKey);
        Method enableFlag = MemberLookup.method(-8410171408544662186L, key);
        try {
          enableFlag.invoke(this, enableArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Runs only if the labelled block broke out early or the check above passed.
      Object lastSlot = MemberLookup.field(-8461913035680548952L, key).get(null);
      Object[] lastTextArgs = MemberLookup.pack((char) textHigh,
          decodeString(-253227240 - -(char) -32011, -253227240 - -(char) -21144, (int) key), (char) textMid, textLow,
          new Object[0]);
      Method lastTextMethod = MemberLookup.method(-8638721311037130420L, key);
      String lastText;
      try {
        lastText = (String) lastTextMethod.invoke(null, lastTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Icon icon = AllIcons.Ide.External_link_arrow;
      // Fetches the hosts again with the same member chain as before, but maps through
      // HostInfo::getAddress, so this link's target is built from addresses instead of names.
      Object lastHostsOwner = MemberLookup.field(-8428140788846942471L, key).get(this);
      Object[] lastHostsArgs = MemberLookup.pack(hostsKey);
      Method lastHostsMethod = MemberLookup.method(-8458221113426536599L, key);
      Object lastHosts;
      try {
        lastHosts = lastHostsMethod.invoke(lastHostsOwner, lastHostsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] lastStreamArgs = MemberLookup.pack(lastHosts);
      Method lastStreamMethod = MemberLookup.method(-8417311666089450748L, key);
      Object lastHostStream;
      try {
        lastHostStream = lastStreamMethod.invoke(null, lastStreamArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] lastMapArgs = MemberLookup.pack((Function<HostInfo, String>) HostInfo::getAddress);
      Method lastMapMethod = MemberLookup.method(-8417270592158172130L, key);
      Object hostAddresses;
      try {
        hostAddresses = lastMapMethod.invoke(lastHostStream, lastMapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] lastJoinArgs = MemberLookup.pack("");
      Method lastJoinMethod = MemberLookup.method(-8472848425767867831L, key);
      Object joinedAddresses;
      try {
        joinedAddresses = lastJoinMethod.invoke(hostAddresses, lastJoinArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Fills the slot that was set to null earlier, using the same icon and link key as the other
      // links.
      Object[] lastLinkArgs = MemberLookup.pack(lastSlot,
          new LinkItem(lastText, icon, linkKey, (String) joinedAddresses), slotKey);
      Method setLastLink = MemberLookup.method(-8410171408544662186L, key);
      try {
        setLastLink.invoke(this, lastLinkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      // Any failure in the chain propagates unwrapped, so slots set before the failure keep their
      // new values.
      throw rethrow(thrown);
    }
  }

  /**
   * Reads two flags, picks the request list, applies the second flag, sets a status value, and
   * then, holding a lock, creates a request and registers a callback for its outcome.
   */
  @Override
  public void performAction() {
    try {
      // The key is fixed here rather than passed in, so every lookup in this method resolves
      // against the same value on every call.
      long key = 99724546972944L;
      long flagKey = key ^ 0x6be0b20b510aL;
      // Same 16/16/32-bit split as in buildLinkActions; the parts travel as two chars and an int.
      int flagHigh = (int) (flagKey >>> 48);
      int flagMid = (int) (flagKey << 16 >>> 48);
      int flagLow = (int) (flagKey << 32 >>> 32);
      long updateKey = key ^ 0x32399bf218f5L;
      long requestKey = key ^ 0xfa8743756e1L;
      int requestHigh = (int) (requestKey >>> 48);
      int requestMid = (int) (requestKey << 16 >>> 48);
      int requestLow = (int) (requestKey << 32 >>> 32);
      // Raw List type; its source depends on the first flag below.
      List list;
      Object[] firstFlagArgs = MemberLookup.pack(MemberLookup.field(-6991980262974889557L, key).get(null),
          (char) flagHigh, (char) flagMid, flagLow);
      Method firstFlagMethod = MemberLookup.method(-6962882318522502891L, key);
      Object firstFlag;
      try {
        firstFlag = firstFlagMethod.invoke(this, firstFlagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A true flag takes the list from a static member given a decoded table string.
      if ((Boolean) firstFlag) {
        Object[] listArgs = MemberLookup.pack(decodeString(-298708530 - -29845,
            298708530 - (char) -25922, (int) key));
        Method listMethod = MemberLookup.method(-6965657409792891445L, key);
        try {
          list = (List) listMethod.invoke(null, listArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } else {
        // Otherwise the list comes from a static member called with no arguments.
        Object[] emptyListArgs = MemberLookup.emptyArgs();
        Method emptyListMethod = MemberLookup.method(-7155323859383252157L, key);
        try {
          list = (List) emptyListMethod.invoke(null, emptyListArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // The second flag is read from this with a different static slot, then passed as a Boolean
      // to a member of the object held in this field.
      Object flagTarget = MemberLookup.field(-6991772567680483783L, key).get(this);
      Object[] secondFlagArgs = MemberLookup.pack(MemberLookup.field(-6991943191520373986L, key).get(null),
          (char) flagHigh, (char) flagMid, flagLow);
      Method secondFlagMethod = MemberLookup.method(-6962882318522502891L, key);
      Object secondFlag;
      try {
        secondFlag = secondFlagMethod.invoke(this, secondFlagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] applyFlagArgs = MemberLookup.pack((Boolean) secondFlag);
      Method applyFlag = MemberLookup.method(-7177537435498908570L, key);
      try {
        applyFlag.invoke(flagTarget, applyFlagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The status value comes from a static no-argument member and is stored into a static slot
      // through the update member under updateKey.
      Object statusSlot = MemberLookup.field(-6953737470188027411L, key).get(null);
      Object[] statusArgs = MemberLookup.emptyArgs();
      Method statusMethod = MemberLookup.method(-6960408596564465835L, key);
      Object status;
      try {
        status = statusMethod.invoke(null, statusArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] updateArgs = MemberLookup.pack(statusSlot, status, updateKey);
      Method update = MemberLookup.method(-6980443840317068993L, key);
      try {
        update.invoke(this, updateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Locks on the ActionSource held by this panel. The lock is held only while the request is
      // built and the callback registered, so two concurrent calls cannot interleave these steps
      // on the same source.
      synchronized ((ActionSource) MemberLookup.field(-6962476524820352368L, key).get(this)) {
        Object requestOwner = MemberLookup.field(-6991606752747035698L, key).get(this);
        // The list chosen above is passed as the request's second argument, between the high and
        // middle parts of the request key.
        Object[] requestArgs = MemberLookup.pack((char) requestHigh, list, (char) requestMid, requestLow);
        Method requestMethod = MemberLookup.method(-6991687758492521021L, key);
        Object request;
        try {
          request = requestMethod.invoke(requestOwner, requestArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // Runs once the request finishes, with a Presentation2 on success or a Throwable on
        // failure. Its keys are fixed and independent of the outer method's key.
        Object[] callbackArgs = MemberLookup.pack((BiConsumer<Presentation2, Throwable>) (presentation, error) -> {
          try {
            long callbackKey = 42619627258225L;
            long resetKey = callbackKey ^ 0x29c0365c903cL;
            long setKey = callbackKey ^ 0x4e48527ec494L;
            long clearKey = callbackKey ^ 0x6fda86e53925L;
            long errorKey = callbackKey ^ 0xd8b44412020L;
            // Read again inside the callback, so its value when the callback runs decides the
            // path, not its value when performAction began.
            String marker = AppInfo.marker();
            // With a non-null marker, both result branches are skipped and only the error
            // description below is stored.
            if (marker == null) {
              // Success path: reset, convert the presentation, store the result, clear a slot, and
              // mark done with true.
              if (error == null) {
                Object[] resetArgs = MemberLookup.pack(MemberLookup.field(4830863235480782621L, callbackKey)
                    .get(null), resetKey);
                Method reset = MemberLookup.method(4830362467926972134L, callbackKey);
                try {
                  reset.invoke(this, resetArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // The converted presentation goes through setKey, the same setter used for the
                // done flag and the error below.
                Object resultSlot = MemberLookup.field(4836339251275783564L, callbackKey).get(null);
                Object[] convertArgs = MemberLookup.pack(presentation);
                Method convert = MemberLookup.method(4828220273274067780L, callbackKey);
                Object converted;
                try {
                  converted = convert.invoke(null, convertArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                Object[] setResultArgs = MemberLookup.pack(resultSlot, converted, setKey);
                Method setResult = MemberLookup.method(4846162638555231582L, callbackKey);
                try {
                  setResult.invoke(this, setResultArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // The clear call puts the key before null, unlike the other setters, so it
                // resolves to a separate member.
                Object[] clearArgs = MemberLookup.pack(MemberLookup.field(4829922183222390476L, callbackKey)
                    .get(null), clearKey, null);
                Method clear = MemberLookup.method(4831066240456740290L, callbackKey);
                try {
                  clear.invoke(this, clearArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // Marks completion with true in its own static slot.
                Object[] doneArgs = MemberLookup.pack(MemberLookup.field(4832314613928307580L, callbackKey)
                    .get(null), Boolean.valueOf(true), setKey);
                Method setDone = MemberLookup.method(4846162638555231582L, callbackKey);
                try {
                  setDone.invoke(this, doneArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // marker is still null on this path, so the success branch always returns here and
                // never reaches the error handling.
                if (marker == null) {
                  return;
                }
              }
              // Reached when marker is null and error is non-null: the result slot gets the
              // converted form of null before the error is recorded.
              Object resultSlot = MemberLookup.field(4836339251275783564L, callbackKey).get(null);
              Object[] convertArgs = MemberLookup.pack(null);
              Method convert = MemberLookup.method(4828220273274067780L, callbackKey);
              Object converted;
              try {
                converted = convert.invoke(null, convertArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Object[] setResultArgs = MemberLookup.pack(resultSlot, converted, setKey);
              Method setResult = MemberLookup.method(4846162638555231582L, callbackKey);
              try {
                setResult.invoke(this, setResultArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            // The error slot is the same static field the success path clears. The description is
            // built from error, which may be null when marker is non-null.
            Object errorSlot = MemberLookup.field(4829922183222390476L, callbackKey).get(null);
            Object[] describeArgs = MemberLookup.pack(error, errorKey);
            Method describe = MemberLookup.method(4830961190258957291L, callbackKey);
            Object description;
            try {
              description = describe.invoke(null, describeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] setErrorArgs = MemberLookup.pack(errorSlot, description, setKey);
            Method setError = MemberLookup.method(4846162638555231582L, callbackKey);
            try {
              setError.invoke(this, setErrorArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        }, MemberLookup.field(-6991481089232808548L, key).get(this));
        // Registers the callback on the request object, together with a value read from a field of
        // this panel.
        Method subscribe = MemberLookup.method(-6960271893334473076L, key);
        try {
          subscribe.invoke(request, callbackArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable thrown) {
      // Failures from any lookup or reflective call leave performAction unwrapped, including those
      // thrown while the lock is held.
      throw rethrow(thrown);
    }
  }

  // Decodes and caches one entry of the string table.
  private static String decodeString(int id, int seed, int key) {
    // The index is (id ^ key ^ 0x1b77) masked to 16 bits, so id and key must combine to a value
    // below 16 or the array access throws.
    int index = (id ^ key ^ 0x1b77) & 0xffff;
    // Each slot is unpacked at most once and later calls return the cached instance; the check and
    // the fill are not synchronized.
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int offset;
      // The low byte of the first encoded char selects an offset from a fixed 256-entry table,
      // with the default covering 255, so every byte value maps to an offset.
      switch (chars[0] & 0xff) {
        case 0: offset = 142; break;
        case 1: offset = 239; break;
        case 2: offset = 185; break;
        case 3: offset = 10; break;
        case 4: offset = 228; break;
        case 5: offset = 152; break;
        case 6: offset = 138; break;
        case 7: offset = 85; break;
        case 8: offset = 43; break;
        case 9: offset = 107; break;
        case 10: offset = 196; break;
        case 11: offset = 33; break;
        case 12: offset = 99; break;
        case 13: offset = 249; break;
        case 14: offset = 112; break;
        case 15: offset = 164; break;
        case 16: offset = 68; break;
        case 17: offset = 141; break;
        case 18: offset = 161; break;
        case 19: offset = 137; break;
        case 20: offset = 87; break;
        case 21: offset = 146; break;
        case 22: offset = 133; break;
        case 23: offset = 180; break;
        case 24: offset = 23; break;
        case 25: offset = 140; break;
        case 26: offset = 149; break;
        case 27: offset = 151; break;
        case 28: offset = 5; break;
        case 29: offset = 242; break;
        case 30: offset = 159; break;
        case 31: offset = 22; break;
        case 32: offset = 122; break;
        case 33: offset = 108; break;
        case 34: offset = 148; break;
        case 35: offset = 208; break;
        case 36: offset = 89; break;
        case 37: offset = 101; break;
        case 38: offset = 8; break;
        case 39: offset = 241; break;
        case 40: offset = 144; break;
        case 41: offset = 183; break;
        case 42: offset = 236; break;
        case 43: offset = 153; break;
        case 44: offset = 217; break;
        case 45: offset = 25; break;
        case 46: offset = 47; break;
        case 47: offset = 173; break;
        case 48: offset = 156; break;
        case 49: offset = 96; break;
        case 50: offset = 178; break;
        case 51: offset = 28; break;
        case 52: offset = 120; break;
        case 53: offset = 110; break;
        case 54: offset = 18; break;
        case 55: offset = 17; break;
        case 56: offset = 76; break;
        case 57: offset = 198; break;
        case 58: offset = 69; break;
        case 59: offset = 179; break;
        case 60: offset = 210; break;
        case 61: offset = 31; break;
        case 62: offset = 143; break;
        case 63: offset = 223; break;
        case 64: offset = 206; break;
        case 65: offset = 52; break;
        case 66: offset = 233; break;
        case 67: offset = 218; break;
        case 68: offset = 145; break;
        case 69: offset = 190; break;
        case 70: offset = 65; break;
        case 71: offset = 29; break;
        case 72: offset = 3; break;
        case 73: offset = 170; break;
        case 74: offset = 243; break;
        case 75: offset = 136; break;
        case 76: offset = 38; break;
        case 77: offset = 118; break;
        case 78: offset = 124; break;
        case 79: offset = 6; break;
        case 80: offset = 181; break;
        case 81: offset = 105; break;
        case 82: offset = 82; break;
        case 83: offset = 83; break;
        case 84: offset = 192; break;
        case 85: offset = 80; break;
        case 86: offset = 222; break;
        case 87: offset = 119; break;
        case 88: offset = 78; break;
        case 89: offset = 160; break;
        case 90: offset = 126; break;
        case 91: offset = 24; break;
        case 92: offset = 216; break;
        case 93: offset = 81; break;
        case 94: offset = 44; break;
        case 95: offset = 2; break;
        case 96: offset = 9; break;
        case 97: offset = 212; break;
        case 98: offset = 167; break;
        case 99: offset = 215; break;
        case 100: offset = 129; break;
        case 101: offset = 70; break;
        case 102: offset = 56; break;
        case 103: offset = 174; break;
        case 104: offset = 165; break;
        case 105: offset = 135; break;
        case 106: offset = 246; break;
        case 107: offset = 100; break;
        case 108: offset = 187; break;
        case 109: offset = 194; break;
        case 110: offset = 50; break;
        case 111: offset = 234; break;
        case 112: offset = 244; break;
        case 113: offset = 197; break;
        case 114: offset = 11; break;
        case 115: offset = 19; break;
        case 116: offset = 116; break;
        case 117: offset = 91; break;
        case 118: offset = 127; break;
        case 119: offset = 247; break;
        case 120: offset = 13; break;
        case 121: offset = 226; break;
        case 122: offset = 75; break;
        case 123: offset = 55; break;
        case 124: offset = 36; break;
        case 125: offset = 97; break;
        case 126: offset = 106; break;
        case 127: offset = 84; break;
        case 128: offset = 231; break;
        case 129: offset = 229; break;
        case 130: offset = 155; break;
        case 131: offset = 46; break;
        case 132: offset = 199; break;
        case 133: offset = 248; break;
        case 134: offset = 128; break;
        case 135: offset = 0; break;
        case 136: offset = 227; break;
        case 137: offset = 42; break;
        case 138: offset = 193; break;
        case 139: offset = 21; break;
        case 140: offset = 45; break;
        case 141: offset = 60; break;
        case 142: offset = 195; break;
        case 143: offset = 20; break;
        case 144: offset = 224; break;
        case 145: offset = 201; break;
        case 146: offset = 58; break;
        case 147: offset = 92; break;
        case 148: offset = 171; break;
        case 149: offset = 102; break;
        case 150: offset = 115; break;
        case 151: offset = 109; break;
        case 152: offset = 225; break;
        case 153: offset = 111; break;
        case 154: offset = 113; break;
        case 155: offset = 62; break;
        case 156: offset = 250; break;
        case 157: offset = 205; break;
        case 158: offset = 188; break;
        case 159: offset = 177; break;
        case 160: offset = 72; break;
        case 161: offset = 71; break;
        case 162: offset = 163; break;
        case 163: offset = 240; break;
        case 164: offset = 63; break;
        case 165: offset = 16; break;
        case 166: offset = 186; break;
        case 167: offset = 131; break;
        case 168: offset = 14; break;
        case 169: offset = 132; break;
        case 170: offset = 12; break;
        case 171: offset = 203; break;
        case 172: offset = 125; break;
        case 173: offset = 48; break;
        case 174: offset = 117; break;
        case 175: offset = 64; break;
        case 176: offset = 59; break;
        case 177: offset = 150; break;
        case 178: offset = 214; break;
        case 179: offset = 1; break;
        case 180: offset = 166; break;
        case 181: offset = 26; break;
        case 182: offset = 157; break;
        case 183: offset = 221; break;
        case 184: offset = 114; break;
        case 185: offset = 253; break;
        case 186: offset = 95; break;
        case 187: offset = 168; break;
        case 188: offset = 237; break;
        case 189: offset = 49; break;
        case 190: offset = 254; break;
        case 191: offset = 103; break;
        case 192: offset = 219; break;
        case 193: offset = 94; break;
        case 194: offset = 121; break;
        case 195: offset = 211; break;
        case 196: offset = 255; break;
        case 197: offset = 172; break;
        case 198: offset = 189; break;
        case 199: offset = 61; break;
        case 200: offset = 252; break;
        case 201: offset = 67; break;
        case 202: offset = 202; break;
        case 203: offset = 182; break;
        case 204: offset = 4; break;
        case 205: offset = 169; break;
        case 206: offset = 158; break;
        case 207: offset = 176; break;
        case 208: offset = 98; break;
        case 209: offset = 123; break;
        case 210: offset = 175; break;
        case 211: offset = 40; break;
        case 212: offset = 54; break;
        case 213: offset = 238; break;
        case 214: offset = 88; break;
        case 215: offset = 235; break;
        case 216: offset = 209; break;
        case 217: offset = 37; break;
        case 218: offset = 27; break;
        case 219: offset = 191; break;
        case 220: offset = 41; break;
        case 221: offset = 30; break;
        case 222: offset = 74; break;
        case 223: offset = 32; break;
        case 224: offset = 35; break;
        case 225: offset = 7; break;
        case 226: offset = 147; break;
        case 227: offset = 90; break;
        case 228: offset = 230; break;
        case 229: offset = 200; break;
        case 230: offset = 51; break;
        case 231: offset = 220; break;
        case 232: offset = 251; break;
        case 233: offset = 207; break;
        case 234: offset = 15; break;
        case 235: offset = 93; break;
        case 236: offset = 77; break;
        case 237: offset = 34; break;
        case 238: offset = 53; break;
        case 239: offset = 79; break;
        case 240: offset = 130; break;
        case 241: offset = 162; break;
        case 242: offset = 86; break;
        case 243: offset = 184; break;
        case 244: offset = 139; break;
        case 245: offset = 154; break;
        case 246: offset = 104; break;
        case 247: offset = 39; break;
        case 248: offset = 134; break;
        case 249: offset = 204; break;
        case 250: offset = 73; break;
        case 251: offset = 66; break;
        case 252: offset = 57; break;
        case 253: offset = 232; break;
        case 254: offset = 213; break;
        default: offset = 245; break;
      }
      // Both starting masks come from seed ^ key: the even mask from its low byte, the odd mask
      // from its second byte.
      int mixed = seed ^ key;
      // Subtracting the offset can go negative, so 256 is added to wrap it into 0..255. For
      // example, a low byte of 10 with offset 142 gives -132, which becomes 124.
      int evenMask = (mixed & 0xff) - offset;
      if (evenMask < 0) {
        evenMask += 256;
      }
      int oddMask = ((mixed & 0xffff) >>> 8) - offset;
      if (oddMask < 0) {
        oddMask += 256;
      }
      // Even and odd positions use separate masks, each updated by its own chain.
      for (int position = 0; position < chars.length; position++) {
        char current = chars[position];
        if (position % 2 == 0) {
          chars[position] = (char) (current ^ evenMask);
          // Rotates the mask right by 3 bits within 8 bits, xors in the just-decoded char, and
          // keeps the low byte. For example, 124 (01111100) rotates to 143 (10001111) before the
          // xor.
          evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (current ^ oddMask);
          oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[position]) & 0xff;
        }
      }
      // Stores the interned result so later lookups with the same index skip the work.
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // Throws any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast lets T be inferred as RuntimeException at call sites, so checked
    // throwables pass out without a throws clause. The RuntimeException return type lets callers
    // write throw rethrow(...) as a statement the compiler treats as terminating.
    throw (T) thrown;
  }
}
