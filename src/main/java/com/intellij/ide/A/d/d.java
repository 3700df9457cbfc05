/*
 * Builds a subclass of M whose constructor rejects a null handler or details argument and runs two
 * static boolean checks through reflection before calling M's constructor: if either check passes,
 * M receives null instead of the key string. After that it stores the results of two more checks
 * in x and m. The override of h either forwards to M's h or, when the call is not enabled and
 * certain boolean state on the instance is set, resolves an item, builds an Ao handle, tests it,
 * and may hand a Runnable for A() to the Application instead. Almost every field read and call
 * goes through a lookup keyed by a long constant and the caller's itemCodes; reflective wrappers
 * are unwrapped, and checked exceptions escape undeclared through rethrow$. Message text comes
 * from table f, which the static initializer fills, and is decoded into cache g by c the first
 * time each entry is needed.
 */
package com.intellij.ide.A.d;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.NlsContexts;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import org.jetbrains.annotations.NotNull;

/**
 * Only h(long, boolean) is marked as an override; the static helpers, the Runnable target A() and
 * the two string tables exist to support it and the constructor.
 */
final class d extends M {
    /**
     * Result of the first static boolean check run at the end of the constructor with firstKey and
     * the key string; being final, it is fixed for the object's lifetime, and if that check
     * throws, construction fails instead.
     */
    private final boolean x;
    /**
     * Result of the second check, run after the first with secondKey and the same key string; it
     * is set only when both checks complete without throwing.
     */
    private final boolean m;
    /**
     * The session passed to the constructor, stored before the superclass constructor runs and
     * also passed on to it.
     */
    final Ju this$0;
    /**
     * Encoded entries, seven slots, assigned once by the static initializer after both packed
     * sources are read; c picks an entry by index and never writes to this array.
     */
    private static final String[] f;
    /**
     * Decoded cache parallel to f, with the same seven slots; each slot stays null until c decodes
     * the matching f entry and stores the interned result.
     */
    private static final String[] g;

    // Unpacks the encoded string table; entries are decrypted lazily by c(int, int, int).
    static {
        // Seven slots to receive decoded chunks from both packed sources together; count advances
        // once per chunk, so an eighth chunk would raise ArrayIndexOutOfBoundsException.
        String[] table = new String[7];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        // The first chunk's length is this constant rather than a prefix in the data; offset
        // starts at -1 so the increment below lands on 0. Example: with a length of 41 the first
        // chunk is packed[0, 41); offset += 41 then gives 41, the char there is the next length,
        // and after offset++ the next chunk starts at 42.
        char chunkLength = ')';
        int offset = -1;
        unpack: while (true) {
            // Chunks of the first source use key 32; the value is reset on each continue of the
            // outer loop, while chunks of the second source get key 84 further down.
            int xorKey = 32;
            offset++;
            String chunk = packed.substring(offset, offset + chunkLength);
            // Phase -1 routes finished chunks to the default branch, which handles the first
            // source; phase 0 marks the second source, whose end publishes the table.
            int phase = -1;
            while (true) {
                int currentPhase = phase;
                int savedPhase = phase;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int pos = 0;
                int limit = charCount;
                char[] buffer = chars;
                int key = xorKey;
                int pending;
                // With two or more chars pending starts at 1, so the end check runs before each
                // XOR step; with one char it starts at 0, the XOR step runs first, pos becomes 1,
                // and the next end check finishes the chunk.
                if (charCount <= 1) {
                    pending = 0;
                } else {
                    pending = 1;
                }
                while (true) {
                    if (pending != 0) {
                        int savedLimit = limit;
                        char[] savedBuffer = buffer;
                        int savedKey = key;
                        limit = savedLimit;
                        // When pos reaches limit every char of the chunk has been decoded in
                        // place, so the buffer becomes an interned String and is stored in the
                        // next table slot.
                        if (savedLimit <= pos) {
                            String decoded = new String(buffer).intern();
                            int remaining = limit;
                            switch (currentPhase) {
                                case 0:
                                    table[count++] = decoded;
                                    // Moves offset past the chunk just stored; if it is still
                                    // inside packed, the char found there is the length of the
                                    // next chunk, and offset is advanced past it before the
                                    // substring is taken.
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        break;
                                    }
                                    // The only point where f and g are assigned, reached once the
                                    // second source is exhausted, so c cannot observe a partially
                                    // filled table.
                                    f = table;
                                    g = new String[7];
                                    break unpack;
                                default:
                                    table[count++] = decoded;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        continue unpack;
                                    }
                                    // Switches to the second source: packed is replaced, the first
                                    // chunk length becomes 22 and offset returns to -1 so the
                                    // following increment gives 0; the break leaves the switch for
                                    // the shared code below, which starts the chunk with key 84
                                    // and phase 0.
                                    packed = "";
                                    packedLength = ""
                                            .length();
                                    chunkLength = '\u0016';
                                    offset = -1;
                                    break;
                            }
                            // Reached whenever a chunk of the second source is due, either the
                            // first one after the switch of source or a later one from the case-0
                            // branch.
                            xorKey = 84;
                            offset++;
                            chunk = packed.substring(offset, offset + chunkLength);
                            phase = 0;
                            // Leaves the per-character loop so the middle loop restarts with a
                            // fresh char array, pos 0 and currentPhase taken from the updated
                            // phase.
                            break;
                        }
                        // Clears pending so the next pass through the loop runs the XOR step for
                        // the char at pos.
                        pending = 0;
                        continue;
                    }
                    int mask = key;
                    char[] source = buffer;
                    int index = pos;
                    while (true) {
                        char[] target = source;
                        int slot = index;
                        int keyMask = mask;
                        char ch = source[index];
                        int salt;
                        // The salt depends on the position within the chunk, cycling every seven
                        // chars. Example: at pos 8, 8 % 7 is 1, so salt is 18; with key 32 the
                        // char is XORed with 32 ^ 18 = 50.
                        switch (pos % 7) {
                            case 0:
                                salt = 106;
                                break;
                            case 1:
                                salt = 18;
                                break;
                            case 2:
                                salt = 16;
                                break;
                            case 3:
                                salt = 85;
                                break;
                            case 4:
                                salt = 66;
                                break;
                            case 5:
                                salt = 21;
                                break;
                            default:
                                salt = 16;
                                break;
                        }
                        // XOR is its own inverse, so applying the same key and salt to a decoded
                        // char would give back the stored one; the array is overwritten in place.
                        target[slot] = (char) (ch ^ (keyMask ^ salt));
                        pos++;
                        // Because the key here is 32 or 84, this sets pending after a single char
                        // and returns control to the end check, so characters are processed one
                        // per pass.
                        if (key != 0) {
                            pending = 1;
                            break;
                        }
                        mask = key;
                        source = buffer;
                        index = key;
                    }
                }
            }
        }
    }

    d(Ju session, String packageName, @NotNull long itemCodes, @NotNull com.intellij.ide.A.O context,
            @NotNull com.intellij.ide.A.A.f handler,
            com.intellij.ide.A.A.@NlsContexts.DetailedDescription hz details,
            @NlsContexts.DetailedDescription com.intellij.ide.A.k participant, String key) {
        // checkSeed is split into the top 16 bits, bits 32 to 47 and the low 32 bits so A can take
        // them as char, char and int and rebuild the same long. Example: checkSeed
        // 0x0001000200000003 gives checkHigh 1, checkMid 2 and checkLow 3.
        long checkSeed = itemCodes ^ 0x7b50fbd5b146L;
        int checkHigh = (int) (checkSeed >>> 48);
        int checkMid = (int) (checkSeed << 16 >>> 48);
        int checkLow = (int) (checkSeed << 32 >>> 32);
        // Each key is itemCodes XORed with its own constant; superKey goes to M's constructor, and
        // firstKey and secondKey are the leading arguments of the checks that fill x and m.
        long superKey = itemCodes ^ 0x622824de78a2L;
        long firstKey = itemCodes ^ 0x5f550228ee96L;
        long secondKey = itemCodes ^ 0x4a6307f3637fL;
        // J(int) throws on every path, so a null handler or null details stops construction here
        // with an IllegalArgumentException; index 0 and 1 select different first format arguments
        // for the message.
        if (handler == null) {
            J(0);
        }
        if (details == null) {
            J(1);
        }
        // The session is stored before the superclass constructor call and also passed to it as
        // its first argument.
        this$0 = session;
        // A runs before M's constructor; when it returns true M receives null as its last
        // argument, and only when both of A's checks fail does M receive the key string.
        super(session, packageName, context, handler, details, participant, superKey,
                A((char) checkHigh, (char) checkMid, checkLow, key) ? null : key);
        // The two checks run in order and the second starts only after x is set; an exception from
        // either ends construction, so no instance exists with only one of x and m filled.
        try {
            Object[] firstArgs = com.jetbrains.codeWithMe.model.a.a(firstKey, key);
            Method firstCheck = com.jetbrains.codeWithMe.model.a.d(8721761128123539463L, itemCodes);
            boolean firstResult;
            try {
                // The method is invoked with a null receiver, so it must be static; the Boolean
                // result is unboxed, and a null return would raise NullPointerException here.
                firstResult = (Boolean) firstCheck.invoke(null, firstArgs);
            } catch (InvocationTargetException caught) {
                // Rethrows the exception raised inside the invoked method instead of the
                // reflective wrapper, so callers see the original type and message.
                throw caught.getTargetException();
            }
            x = firstResult;
            Object[] secondArgs = com.jetbrains.codeWithMe.model.a.a(secondKey, key);
            Method secondCheck = com.jetbrains.codeWithMe.model.a.d(8721657106601765095L, itemCodes);
            boolean secondResult;
            try {
                secondResult = (Boolean) secondCheck.invoke(null, secondArgs);
            } catch (InvocationTargetException caught) {
                throw caught.getTargetException();
            }
            m = secondResult;
        } catch (Throwable undeclared$) {
            // rethrow$ throws the same object again without wrapping it, which lets checked
            // exceptions leave a constructor that declares none; the throw keyword only satisfies
            // the compiler.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * h gets its result in stages: a nonzero JB.J() makes it a no-op, and enabled goes straight to
     * M's h. Otherwise two boolean fields of this are read in turn; if both are false M's h runs,
     * and if either is true an item is resolved, an Ao handle is built or a default taken, and the
     * handle's check decides between M's h and handing A() to the Application, in which case M's h
     * is not called.
     */
    @Override
    public void h(long itemCodes, boolean enabled) {
        try {
            // Keys for the later calls, each itemCodes XORed with its own constant; lookupKey is
            // split into 16, 16 and 32 bit parts exactly as in the constructor, for the lookup
            // arguments.
            long resolveKey = itemCodes ^ 0xf0320df43b5L;
            long lookupKey = itemCodes ^ 0xa885403f63dL;
            int lookupHigh = (int) (lookupKey >>> 48);
            int lookupMid = (int) (lookupKey << 16 >>> 48);
            int lookupLow = (int) (lookupKey << 32 >>> 32);
            long createKey = itemCodes ^ 0x1f2f639c3994L;
            long checkKey = itemCodes ^ 0x4206af958c7cL;
            // XOR with zero leaves itemCodes unchanged, so M's h receives the same value this call
            // received.
            long superKey = itemCodes ^ 0L;
            // Read once so every branch in this call sees the same mode; any nonzero value returns
            // immediately below.
            int mode = JB.J();
            M target;
            // The labeled blocks route control: leaving delegate or invokeSuper leads to M's h,
            // while each caught IllegalArgumentException is carried down a chain of blocks that
            // rethrow it unchanged through a.
            invokeSuper: {
                delegate: {
                    IllegalArgumentException flagError;
                    IllegalArgumentException lastError;
                    flagCheckFailed: {
                        IllegalArgumentException guardError;
                        guardFailed: {
                            IllegalArgumentException readError;
                            stateReadFailed: {
                                IllegalArgumentException entryError;
                                entryFailed: {
                                    try {
                                        if (mode != 0) {
                                            return;
                                        }
                                        // An enabled call skips all lookups and goes directly to
                                        // M's h.
                                        if (enabled) {
                                            break delegate;
                                        }
                                    } catch (IllegalArgumentException caught) {
                                        try {
                                            throw a(caught);
                                        } catch (IllegalArgumentException rethrown) {
                                            entryError = rethrown;
                                            break entryFailed;
                                        }
                                    }
                                    Object current;
                                    InvocationTargetException invocationError;
                                    resolved: {
                                        lookup: {
                                            flagged: {
                                                try {
                                                    try {
                                                        current = this;
                                                        // A negative itemCodes jumps straight to the cast
                                                        // below with current still set to this; the normal
                                                        // path, with nonnegative itemCodes and mode 0, reads
                                                        // the first boolean field.
                                                        if (itemCodes < 0L) {
                                                            break resolved;
                                                        }
                                                        if (mode != 0 || itemCodes < 0L) {
                                                            break lookup;
                                                        }
                                                    } catch (IllegalArgumentException caught) {
                                                        entryError = caught;
                                                        break entryFailed;
                                                    }
                                                    // If the first boolean field of this is true the
                                                    // second one is not read and control goes to the
                                                    // resolution path.
                                                    if (com.jetbrains.codeWithMe.model.a.c(-6365113099837437478L, itemCodes)
                                                            .getBoolean(current)) {
                                                        break flagged;
                                                    }
                                                } catch (IllegalArgumentException caught) {
                                                    readError = caught;
                                                    break stateReadFailed;
                                                }
                                                try {
                                                    try {
                                                        // A zero or negative itemCodes returns here without
                                                        // calling M's h.
                                                        if (itemCodes <= 0L) {
                                                            return;
                                                        }
                                                        target = this;
                                                        if (mode != 0) {
                                                            break invokeSuper;
                                                        }
                                                    } catch (IllegalArgumentException caught) {
                                                        guardError = caught;
                                                        break guardFailed;
                                                    }
                                                    // With the first field false, a false second field
                                                    // delegates to M's h; a true one falls into the
                                                    // resolution path, so resolution happens when either
                                                    // field is true, checked in that order.
                                                    if (!com.jetbrains.codeWithMe.model.a.c(-6366558661637090010L, itemCodes)
                                                            .getBoolean(target)) {
                                                        break delegate;
                                                    }
                                                } catch (IllegalArgumentException caught) {
                                                    flagError = caught;
                                                    break flagCheckFailed;
                                                }
                                            }
                                            try {
                                                // The lookup chain below starts from this instance.
                                                current = this;
                                            } catch (IllegalArgumentException caught) {
                                                lastError = caught;
                                                throw a(lastError);
                                            }
                                        }
                                        // Two field reads walk from current to an owner object and
                                        // from it to a service; invoking the resolved method on
                                        // the service with resolveKey arguments produces the item.
                                        // The same owner field id is read again when the handle is
                                        // built.
                                        Object owner = com.jetbrains.codeWithMe.model.a.c(-6366660455894849915L, itemCodes)
                                                .get(current);
                                        Object service = com.jetbrains.codeWithMe.model.a.c(-6569363415543225594L, itemCodes)
                                                .get(owner);
                                        Object[] resolveArgs = com.jetbrains.codeWithMe.model.a.a(resolveKey);
                                        Method resolveMethod = com.jetbrains.codeWithMe.model.a.d(-6557453071462060368L,
                                                itemCodes);
                                        try {
                                            current = resolveMethod.invoke(service, resolveArgs);
                                        } catch (InvocationTargetException caught) {
                                            invocationError = caught;
                                            throw invocationError.getTargetException();
                                        }
                                    }
                                    com.intellij.ide.A.p item;
                                    try {
                                        if (false) {
                                            throw (InvocationTargetException) null;
                                        }
                                        // The resolved value must be null or a
                                        // com.intellij.ide.A.p; any other type raises
                                        // ClassCastException, which leaves h through rethrow$.
                                        item = (com.intellij.ide.A.p) current;
                                    } catch (InvocationTargetException caught) {
                                        invocationError = caught;
                                        throw invocationError.getTargetException();
                                    }
                                    Ao handle;
                                    handleReady: {
                                        useDefault: {
                                            InvocationTargetException pendingError;
                                            IllegalArgumentException argumentError;
                                            invokeFailed: {
                                                Object value;
                                                valueReady: {
                                                    try {
                                                        value = item;
                                                        // For zero or negative itemCodes the item itself is
                                                        // taken as the model value and the no-argument call
                                                        // is skipped.
                                                        if (itemCodes <= 0L) {
                                                            break valueReady;
                                                        }
                                                        if (mode == 0) {
                                                            // A null item skips handle construction and falls
                                                            // back to the handle held in a static field.
                                                            if (value == null) {
                                                                break useDefault;
                                                            }
                                                            value = item;
                                                        }
                                                    } catch (IllegalArgumentException caught) {
                                                        throw a(caught);
                                                    }
                                                    try {
                                                        // The model value is the result of a no-argument
                                                        // method invoked on the item; an exception from that
                                                        // method is passed to invokeFailed, which rethrows
                                                        // the underlying exception.
                                                        Object[] args = com.jetbrains.codeWithMe.model.a.d();
                                                        Method method = com.jetbrains.codeWithMe.model.a.d(-6570378689646039743L,
                                                                itemCodes);
                                                        Object receiver = value;
                                                        try {
                                                            value = method.invoke(receiver, args);
                                                        } catch (InvocationTargetException caught) {
                                                            pendingError = caught;
                                                            break invokeFailed;
                                                        }
                                                    } catch (IllegalArgumentException caught) {
                                                        argumentError = caught;
                                                        throw a(argumentError);
                                                    }
                                                }
                                                try {
                                                    com.intellij.h.i.M model;
                                                    try {
                                                        if (false) {
                                                            throw (InvocationTargetException) null;
                                                        }
                                                        // The model must be null or a com.intellij.h.i.M; a
                                                        // null model also falls back to the static default
                                                        // handle.
                                                        model = (com.intellij.h.i.M) value;
                                                    } catch (InvocationTargetException caught) {
                                                        pendingError = caught;
                                                        break invokeFailed;
                                                    }
                                                    // With a model present, the owner field of this is
                                                    // read twice: once as the receiver of the create
                                                    // call and once to reach the service used for the
                                                    // lookup.
                                                    if (model != null) {
                                                        Object receiver = com.jetbrains.codeWithMe.model.a.c(-6366660455894849915L,
                                                                itemCodes).get(this);
                                                        Object ownerState = com.jetbrains.codeWithMe.model.a.c(-6366660455894849915L,
                                                                itemCodes).get(this);
                                                        Object service = com.jetbrains.codeWithMe.model.a.c(-6569363415543225594L,
                                                                itemCodes).get(ownerState);
                                                        // Lookup arguments come from the three parts of
                                                        // lookupKey, in the same char, char, int shape used
                                                        // for A.
                                                        Object[] args = com.jetbrains.codeWithMe.model.a.a((char) lookupHigh,
                                                                (char) lookupMid, lookupLow);
                                                        Method method = com.jetbrains.codeWithMe.model.a.d(-6559230583846480184L,
                                                                itemCodes);
                                                        Object lookedUp;
                                                        try {
                                                            lookedUp = method.invoke(service, args);
                                                        } catch (InvocationTargetException caught) {
                                                            throw caught.getTargetException();
                                                        }
                                                        // The create call receives the looked-up object,
                                                        // createKey and the original item rather than the
                                                        // model; its result must be an Ao.
                                                        Object[] createArgs = com.jetbrains.codeWithMe.model.a.a(lookedUp, createKey,
                                                                item);
                                                        Method createMethod = com.jetbrains.codeWithMe.model.a.d(-6570087516209319867L,
                                                                itemCodes);
                                                        try {
                                                            handle = (Ao) createMethod.invoke(receiver, createArgs);
                                                            break handleReady;
                                                        } catch (InvocationTargetException caught) {
                                                            throw caught.getTargetException();
                                                        }
                                                    }
                                                    // Reached when the model is null, so the static
                                                    // default handle is used.
                                                    break useDefault;
                                                } catch (IllegalArgumentException caught) {
                                                    argumentError = caught;
                                                    throw a(argumentError);
                                                }
                                            }
                                            try {
                                                // Rethrows the exception raised by the item's
                                                // no-argument method; an IllegalArgumentException
                                                // among them goes through a unchanged.
                                                throw pendingError.getTargetException();
                                            } catch (IllegalArgumentException caught) {
                                                argumentError = caught;
                                            }
                                            throw a(argumentError);
                                        }
                                        // Static field read with a null receiver; this default
                                        // handle serves both a null item and a null model.
                                        handle = (Ao) com.jetbrains.codeWithMe.model.a.c(-6569781516193583242L, itemCodes)
                                                .get(null);
                                    }
                                    Ao currentHandle = handle;
                                    IllegalArgumentException scheduleError;
                                    try {
                                        int state = mode;
                                        // The handle's check runs only for positive itemCodes; for
                                        // others state keeps mode, which is 0 here, so control
                                        // goes straight to the Application call.
                                        if (itemCodes > 0L) {
                                            if (state != 0) {
                                                return;
                                            }
                                            Object[] args = com.jetbrains.codeWithMe.model.a.a(checkKey);
                                            Method method = com.jetbrains.codeWithMe.model.a.d(-6568711666009672652L, itemCodes);
                                            try {
                                                // Converts the check's Boolean to 1 or 0; a null
                                                // result would fail on unboxing.
                                                state = ((Boolean) method.invoke(currentHandle, args)).booleanValue() ? 1 : 0;
                                            } catch (InvocationTargetException caught) {
                                                throw caught.getTargetException();
                                            }
                                        }
                                        // A passing handle check ends in M's h; a failing one
                                        // leads to the Application call below.
                                        if (state != 0) {
                                            break delegate;
                                        }
                                    } catch (IllegalArgumentException caught) {
                                        try {
                                            throw a(caught);
                                        } catch (IllegalArgumentException rethrown) {
                                            scheduleError = rethrown;
                                            throw a(scheduleError);
                                        }
                                    }
                                    try {
                                        // The Application from ApplicationManager receives a
                                        // Runnable bound to this instance's A(); h returns as soon
                                        // as that reflective call returns, and on this path M's h
                                        // is not called.
                                        Application application = ApplicationManager.getApplication();
                                        Object[] args = com.jetbrains.codeWithMe.model.a.a((Runnable) this::A);
                                        Method method = com.jetbrains.codeWithMe.model.a.d(-6576983181332679765L, itemCodes);
                                        try {
                                            method.invoke(application, args);
                                            return;
                                        } catch (InvocationTargetException caught) {
                                            throw caught.getTargetException();
                                        }
                                    } catch (IllegalArgumentException caught) {
                                        scheduleError = caught;
                                    }
                                    throw a(scheduleError);
                                }
                                // Error funnel: each block passes its IllegalArgumentException
                                // through a, which returns the same object, so the original
                                // exception reaches the caller unchanged after rethrow$.
                                try {
                                    throw a(entryError);
                                } catch (IllegalArgumentException caught) {
                                    readError = caught;
                                }
                            }
                            try {
                                throw a(readError);
                            } catch (IllegalArgumentException caught) {
                                guardError = caught;
                            }
                        }
                        try {
                            throw a(guardError);
                        } catch (IllegalArgumentException caught) {
                            flagError = caught;
                        }
                    }
                    try {
                        throw a(flagError);
                    } catch (IllegalArgumentException caught) {
                        lastError = caught;
                    }
                    throw a(lastError);
                }
                // Delegation target; the cast on the next line exists only to reach super$h, which
                // calls M's h.
                target = this;
            }
            ((d) target).super$h(superKey, enabled);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The three parts are rebuilt into one long. Example: high 1, mid 2 and low 3 give 1 << 48, 2
     * << 32 and 3, that is 0x0001000200000003; the shift pair on low drops sign extension, so low
     * -1 contributes 0xFFFFFFFF and not all ones.
     */
    private static boolean A(char high, char mid, int low, String key) {
        try {
            long seed = (long) high << 48 | (long) mid << 48 >>> 16 | (long) low << 32 >>> 32;
            long firstKey = seed ^ 0x2405f9fd5fd0L;
            long secondKey = seed ^ 0x3133fc26d239L;
            // A nonzero mode makes A return the first check's result without running the second.
            int mode = JB.J();
            IllegalArgumentException pendingError;
            IllegalArgumentException lastError;
            firstFailed: {
                boolean result;
                try {
                    // First static check, called with firstKey and the key string.
                    Object[] args = com.jetbrains.codeWithMe.model.a.a(firstKey, key);
                    Method method = com.jetbrains.codeWithMe.model.a.d(-4012829478156201663L, seed);
                    try {
                        result = (Boolean) method.invoke(null, args);
                    } catch (InvocationTargetException caught) {
                        throw caught.getTargetException();
                    }
                    if (mode != 0) {
                        return result;
                    }
                    // A true first result returns true at once; the second check is not run.
                    if (result) {
                        result = true;
                        return result;
                    }
                } catch (IllegalArgumentException caught) {
                    try {
                        throw a(caught);
                    } catch (IllegalArgumentException rethrown) {
                        pendingError = rethrown;
                        break firstFailed;
                    }
                }
                try {
                    try {
                        // Second static check, called with secondKey and the same key string.
                        Object[] args = com.jetbrains.codeWithMe.model.a.a(secondKey, key);
                        Method method = com.jetbrains.codeWithMe.model.a.d(-4012716351304509023L, seed);
                        try {
                            result = (Boolean) method.invoke(null, args);
                        } catch (InvocationTargetException caught) {
                            throw caught.getTargetException();
                        }
                        if (mode != 0) {
                            return result;
                        }
                    } catch (IllegalArgumentException caught) {
                        pendingError = caught;
                        break firstFailed;
                    }
                    // With mode 0 the method therefore returns the first result or the second one,
                    // and only when both are false does the constructor pass the key string to M.
                    if (result) {
                        result = true;
                        return result;
                    }
                    return false;
                } catch (IllegalArgumentException caught) {
                    lastError = caught;
                    throw a(lastError);
                }
            }
            // Carries an IllegalArgumentException from either check out unchanged, through a and
            // then rethrow$.
            try {
                throw a(pendingError);
            } catch (IllegalArgumentException caught) {
                lastError = caught;
            }
            throw a(lastError);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Runs one static boolean check on a decoded table entry and the key string; the low 32 bits
     * of itemCodes are the seed c uses, so both the chosen entry and its decoding depend on
     * itemCodes.
     */
    private static boolean J(long itemCodes, String key) {
        try {
            // The first two arguments are computed from constants; c combines the first with the
            // seed and masks the result to 16 bits, and that index must fall within the seven
            // table slots.
            Object[] args = com.jetbrains.codeWithMe.model.a.a(c(-1830654690 - -19667, -1830654690 - -26987,
                    (int) itemCodes), key);
            // The Method lookup uses the full itemCodes, while c above receives only its low 32
            // bits.
            Method method = com.jetbrains.codeWithMe.model.a.d(-7722636632808417447L, itemCodes);
            try {
                return (Boolean) method.invoke(null, args);
            } catch (InvocationTargetException caught) {
                throw caught.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Same shape as J(long, String) with a different table entry and a different Method id.
     */
    private static boolean h(long itemCodes, String key) {
        try {
            // Casting a negative int to char wraps it into 0 to 65535, for example (char) -13487
            // is 52049, before the subtraction is done in int.
            Object[] args = com.jetbrains.codeWithMe.model.a.a(c(-1757910840 - -(char) -13487, 1757910840 - (char) -8471,
                    (int) itemCodes), key);
            Method method = com.jetbrains.codeWithMe.model.a.d(1817971901924022960L, itemCodes);
            try {
                return (Boolean) method.invoke(null, args);
            } catch (InvocationTargetException caught) {
                throw caught.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Target of the Runnable handed to the Application in h: resolves a receiver from the owner
     * field of this, fetches an argument from a service reached through the same owner, and then
     * invokes a third method on the receiver.
     */
    private void A() {
        try {
            // A fixed seed instead of a caller's itemCodes, so the derived keys and lookups are
            // the same on every run.
            long seed = 123582826106704L;
            long firstKey = seed ^ 0x4a9d35d6c9d2L;
            long secondKey = seed ^ 0x129ce546c151L;
            long thirdKey = seed ^ 0x47ae8fe9316eL;
            // The owner field of this is read, and a method invoked on the owner with firstKey
            // arguments yields the receiver of the final call.
            Object owner = com.jetbrains.codeWithMe.model.a.c(5595750469585898632L, seed).get(this);
            Object[] firstArgs = com.jetbrains.codeWithMe.model.a.a(firstKey);
            Method firstMethod = com.jetbrains.codeWithMe.model.a.d(5672594228102743796L, seed);
            Object receiver;
            try {
                receiver = firstMethod.invoke(owner, firstArgs);
            } catch (InvocationTargetException caught) {
                throw caught.getTargetException();
            }
            // The owner field is read again and followed to a service, and a method on that
            // service supplies the first argument of the final call.
            Object ownerRef = com.jetbrains.codeWithMe.model.a.c(5595750469585898632L, seed).get(this);
            Object service = com.jetbrains.codeWithMe.model.a.c(5681822733846022411L, seed).get(ownerRef);
            Object[] secondArgs = com.jetbrains.codeWithMe.model.a.a(secondKey);
            Method secondMethod = com.jetbrains.codeWithMe.model.a.d(5675715600920869781L, seed);
            Object argument;
            try {
                argument = secondMethod.invoke(service, secondArgs);
            } catch (InvocationTargetException caught) {
                throw caught.getTargetException();
            }
            // The boolean field of this is read when A runs, not when h passes the Runnable on, so
            // a change made in between is seen here.
            Object[] thirdArgs = com.jetbrains.codeWithMe.model.a.a(argument, false, thirdKey,
                    com.jetbrains.codeWithMe.model.a.c(5595860849397317419L, seed).getBoolean(this));
            Method thirdMethod = com.jetbrains.codeWithMe.model.a.d(5681056820721170183L, seed);
            try {
                // The result of the final call is discarded.
                thirdMethod.invoke(receiver, thirdArgs);
                return;
            } catch (InvocationTargetException caught) {
                throw caught.getTargetException();
            }
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Throws the error for a null value passed to a required parameter.
    private static void J(int index) {
        // The seed is fixed and its low 32 bits are the seed of every c call below, so the message
        // is decoded the same way each time.
        long seed = 74976927691073L;
        int mode = JB.J();
        String format;
        Object[] formatArgs;
        filled: {
            IllegalArgumentException lastError;
            secondArgument: {
                IllegalArgumentException pendingError;
                nameFailed: {
                    try {
                        // The format string comes from the table and the argument array holds
                        // three values.
                        format = c(-316402980 - -2809, -316402980 - -11224, (int) seed);
                        formatArgs = new Object[3];
                        // A nonzero mode skips the index choice, leaving the first format argument
                        // null.
                        if (mode != 0) {
                            break filled;
                        }
                        // Index 1 takes its first format argument from a different entry than
                        // every other index, which all share the index 0 entry.
                        switch (index) {
                            case 1:
                                break secondArgument;
                            default:
                                break;
                        }
                    } catch (IllegalArgumentException caught) {
                        try {
                            throw a(caught);
                        } catch (IllegalArgumentException rethrown) {
                            pendingError = rethrown;
                            break nameFailed;
                        }
                    }
                    try {
                        try {
                            // First format argument for any index other than 1.
                            formatArgs[0] = c(-316402980 - -2808, -316402980 - -17755, (int) seed);
                            if (mode != 0) {
                                break secondArgument;
                            }
                            break filled;
                        } catch (IllegalArgumentException caught) {
                            pendingError = caught;
                        }
                    } catch (IllegalArgumentException caught) {
                        lastError = caught;
                        throw a(lastError);
                    }
                }
                // Rethrows a decoding failure unchanged through a.
                try {
                    throw a(pendingError);
                } catch (IllegalArgumentException caught) {
                    lastError = caught;
                    throw a(lastError);
                }
            }
            try {
                // First format argument for index 1.
                formatArgs[0] = c(-316402980 - -2807, -316402980 - -8953, (int) seed);
                break filled;
            } catch (IllegalArgumentException caught) {
                lastError = caught;
            }
            throw a(lastError);
        }
        // The second and third format arguments are the same whatever the index.
        formatArgs[1] = c(-316402980 - -2806, -316402980 - -9255, (int) seed);
        formatArgs[2] = c(-316402980 - -2805, 316402980 - 27096, (int) seed);
        // The message is formatted before throwing, so a null argument reported through J ends in
        // IllegalArgumentException rather than NullPointerException.
        String message = String.format(format, formatArgs);
        throw new IllegalArgumentException(message);
    }

    /**
     * Returns its argument unchanged; throw a(e) therefore throws the same object that was caught.
     */
    private static IllegalArgumentException a(IllegalArgumentException error) {
        return error;
    }

    // Decrypts the table entry selected by the arguments and caches the result.
    private static String c(int id, int salt, int seed) {
        // The index comes from id, the seed and the constant, masked to the low 16 bits; it must
        // fall from 0 to 6, otherwise the array access throws. A filled slot skips decoding
        // entirely.
        int index = (id ^ seed ^ 0x2c96) & 0xffff;
        if (g[index] == null) {
            // toCharArray returns a new array, so decoding in place leaves the entry in f
            // unchanged.
            char[] chars = f[index].toCharArray();
            int shift;
            // The low byte of the first char picks a shift from a table of 256 values; values 0 to
            // 254 are listed and 255 falls to the default, so every byte has a shift.
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 99;
                    break;
                case 1:
                    shift = 65;
                    break;
                case 2:
                    shift = 185;
                    break;
                case 3:
                    shift = 247;
                    break;
                case 4:
                    shift = 176;
                    break;
                case 5:
                    shift = 128;
                    break;
                case 6:
                    shift = 62;
                    break;
                case 7:
                    shift = 149;
                    break;
                case 8:
                    shift = 68;
                    break;
                case 9:
                    shift = 140;
                    break;
                case 10:
                    shift = 190;
                    break;
                case 11:
                    shift = 145;
                    break;
                case 12:
                    shift = 74;
                    break;
                case 13:
                    shift = 105;
                    break;
                case 14:
                    shift = 53;
                    break;
                case 15:
                    shift = 194;
                    break;
                case 16:
                    shift = 118;
                    break;
                case 17:
                    shift = 173;
                    break;
                case 18:
                    shift = 146;
                    break;
                case 19:
                    shift = 210;
                    break;
                case 20:
                    shift = 123;
                    break;
                case 21:
                    shift = 255;
                    break;
                case 22:
                    shift = 207;
                    break;
                case 23:
                    shift = 71;
                    break;
                case 24:
                    shift = 222;
                    break;
                case 25:
                    shift = 30;
                    break;
                case 26:
                    shift = 165;
                    break;
                case 27:
                    shift = 31;
                    break;
                case 28:
                    shift = 161;
                    break;
                case 29:
                    shift = 164;
                    break;
                case 30:
                    shift = 102;
                    break;
                case 31:
                    shift = 47;
                    break;
                case 32:
                    shift = 217;
                    break;
                case 33:
                    shift = 91;
                    break;
                case 34:
                    shift = 124;
                    break;
                case 35:
                    shift = 228;
                    break;
                case 36:
                    shift = 182;
                    break;
                case 37:
                    shift = 226;
                    break;
                case 38:
                    shift = 239;
                    break;
                case 39:
                    shift = 39;
                    break;
                case 40:
                    shift = 93;
                    break;
                case 41:
                    shift = 97;
                    break;
                case 42:
                    shift = 174;
                    break;
                case 43:
                    shift = 215;
                    break;
                case 44:
                    shift = 211;
                    break;
                case 45:
                    shift = 151;
                    break;
                case 46:
                    shift = 113;
                    break;
                case 47:
                    shift = 236;
                    break;
                case 48:
                    shift = 130;
                    break;
                case 49:
                    shift = 20;
                    break;
                case 50:
                    shift = 241;
                    break;
                case 51:
                    shift = 69;
                    break;
                case 52:
                    shift = 229;
                    break;
                case 53:
                    shift = 83;
                    break;
                case 54:
                    shift = 111;
                    break;
                case 55:
                    shift = 131;
                    break;
                case 56:
                    shift = 166;
                    break;
                case 57:
                    shift = 101;
                    break;
                case 58:
                    shift = 50;
                    break;
                case 59:
                    shift = 168;
                    break;
                case 60:
                    shift = 135;
                    break;
                case 61:
                    shift = 2;
                    break;
                case 62:
                    shift = 127;
                    break;
                case 63:
                    shift = 100;
                    break;
                case 64:
                    shift = 172;
                    break;
                case 65:
                    shift = 70;
                    break;
                case 66:
                    shift = 110;
                    break;
                case 67:
                    shift = 45;
                    break;
                case 68:
                    shift = 188;
                    break;
                case 69:
                    shift = 254;
                    break;
                case 70:
                    shift = 197;
                    break;
                case 71:
                    shift = 49;
                    break;
                case 72:
                    shift = 35;
                    break;
                case 73:
                    shift = 95;
                    break;
                case 74:
                    shift = 193;
                    break;
                case 75:
                    shift = 59;
                    break;
                case 76:
                    shift = 17;
                    break;
                case 77:
                    shift = 43;
                    break;
                case 78:
                    shift = 209;
                    break;
                case 79:
                    shift = 200;
                    break;
                case 80:
                    shift = 46;
                    break;
                case 81:
                    shift = 60;
                    break;
                case 82:
                    shift = 28;
                    break;
                case 83:
                    shift = 119;
                    break;
                case 84:
                    shift = 248;
                    break;
                case 85:
                    shift = 37;
                    break;
                case 86:
                    shift = 32;
                    break;
                case 87:
                    shift = 112;
                    break;
                case 88:
                    shift = 142;
                    break;
                case 89:
                    shift = 138;
                    break;
                case 90:
                    shift = 73;
                    break;
                case 91:
                    shift = 38;
                    break;
                case 92:
                    shift = 120;
                    break;
                case 93:
                    shift = 10;
                    break;
                case 94:
                    shift = 0;
                    break;
                case 95:
                    shift = 253;
                    break;
                case 96:
                    shift = 156;
                    break;
                case 97:
                    shift = 57;
                    break;
                case 98:
                    shift = 26;
                    break;
                case 99:
                    shift = 202;
                    break;
                case 100:
                    shift = 134;
                    break;
                case 101:
                    shift = 88;
                    break;
                case 102:
                    shift = 77;
                    break;
                case 103:
                    shift = 67;
                    break;
                case 104:
                    shift = 167;
                    break;
                case 105:
                    shift = 218;
                    break;
                case 106:
                    shift = 152;
                    break;
                case 107:
                    shift = 243;
                    break;
                case 108:
                    shift = 177;
                    break;
                case 109:
                    shift = 117;
                    break;
                case 110:
                    shift = 8;
                    break;
                case 111:
                    shift = 189;
                    break;
                case 112:
                    shift = 144;
                    break;
                case 113:
                    shift = 108;
                    break;
                case 114:
                    shift = 170;
                    break;
                case 115:
                    shift = 235;
                    break;
                case 116:
                    shift = 214;
                    break;
                case 117:
                    shift = 44;
                    break;
                case 118:
                    shift = 199;
                    break;
                case 119:
                    shift = 94;
                    break;
                case 120:
                    shift = 240;
                    break;
                case 121:
                    shift = 72;
                    break;
                case 122:
                    shift = 126;
                    break;
                case 123:
                    shift = 204;
                    break;
                case 124:
                    shift = 33;
                    break;
                case 125:
                    shift = 252;
                    break;
                case 126:
                    shift = 89;
                    break;
                case 127:
                    shift = 230;
                    break;
                case 128:
                    shift = 96;
                    break;
                case 129:
                    shift = 136;
                    break;
                case 130:
                    shift = 16;
                    break;
                case 131:
                    shift = 15;
                    break;
                case 132:
                    shift = 64;
                    break;
                case 133:
                    shift = 1;
                    break;
                case 134:
                    shift = 157;
                    break;
                case 135:
                    shift = 129;
                    break;
                case 136:
                    shift = 155;
                    break;
                case 137:
                    shift = 18;
                    break;
                case 138:
                    shift = 116;
                    break;
                case 139:
                    shift = 183;
                    break;
                case 140:
                    shift = 34;
                    break;
                case 141:
                    shift = 133;
                    break;
                case 142:
                    shift = 4;
                    break;
                case 143:
                    shift = 244;
                    break;
                case 144:
                    shift = 238;
                    break;
                case 145:
                    shift = 150;
                    break;
                case 146:
                    shift = 216;
                    break;
                case 147:
                    shift = 178;
                    break;
                case 148:
                    shift = 80;
                    break;
                case 149:
                    shift = 213;
                    break;
                case 150:
                    shift = 122;
                    break;
                case 151:
                    shift = 246;
                    break;
                case 152:
                    shift = 82;
                    break;
                case 153:
                    shift = 29;
                    break;
                case 154:
                    shift = 21;
                    break;
                case 155:
                    shift = 24;
                    break;
                case 156:
                    shift = 13;
                    break;
                case 157:
                    shift = 19;
                    break;
                case 158:
                    shift = 245;
                    break;
                case 159:
                    shift = 6;
                    break;
                case 160:
                    shift = 40;
                    break;
                case 161:
                    shift = 171;
                    break;
                case 162:
                    shift = 179;
                    break;
                case 163:
                    shift = 181;
                    break;
                case 164:
                    shift = 84;
                    break;
                case 165:
                    shift = 85;
                    break;
                case 166:
                    shift = 233;
                    break;
                case 167:
                    shift = 7;
                    break;
                case 168:
                    shift = 143;
                    break;
                case 169:
                    shift = 192;
                    break;
                case 170:
                    shift = 160;
                    break;
                case 171:
                    shift = 14;
                    break;
                case 172:
                    shift = 55;
                    break;
                case 173:
                    shift = 48;
                    break;
                case 174:
                    shift = 63;
                    break;
                case 175:
                    shift = 23;
                    break;
                case 176:
                    shift = 169;
                    break;
                case 177:
                    shift = 223;
                    break;
                case 178:
                    shift = 221;
                    break;
                case 179:
                    shift = 220;
                    break;
                case 180:
                    shift = 180;
                    break;
                case 181:
                    shift = 186;
                    break;
                case 182:
                    shift = 42;
                    break;
                case 183:
                    shift = 203;
                    break;
                case 184:
                    shift = 187;
                    break;
                case 185:
                    shift = 159;
                    break;
                case 186:
                    shift = 249;
                    break;
                case 187:
                    shift = 78;
                    break;
                case 188:
                    shift = 141;
                    break;
                case 189:
                    shift = 132;
                    break;
                case 190:
                    shift = 11;
                    break;
                case 191:
                    shift = 225;
                    break;
                case 192:
                    shift = 36;
                    break;
                case 193:
                    shift = 147;
                    break;
                case 194:
                    shift = 75;
                    break;
                case 195:
                    shift = 66;
                    break;
                case 196:
                    shift = 163;
                    break;
                case 197:
                    shift = 103;
                    break;
                case 198:
                    shift = 114;
                    break;
                case 199:
                    shift = 137;
                    break;
                case 200:
                    shift = 153;
                    break;
                case 201:
                    shift = 201;
                    break;
                case 202:
                    shift = 79;
                    break;
                case 203:
                    shift = 61;
                    break;
                case 204:
                    shift = 251;
                    break;
                case 205:
                    shift = 3;
                    break;
                case 206:
                    shift = 27;
                    break;
                case 207:
                    shift = 232;
                    break;
                case 208:
                    shift = 208;
                    break;
                case 209:
                    shift = 5;
                    break;
                case 210:
                    shift = 104;
                    break;
                case 211:
                    shift = 109;
                    break;
                case 212:
                    shift = 52;
                    break;
                case 213:
                    shift = 198;
                    break;
                case 214:
                    shift = 25;
                    break;
                case 215:
                    shift = 121;
                    break;
                case 216:
                    shift = 81;
                    break;
                case 217:
                    shift = 191;
                    break;
                case 218:
                    shift = 107;
                    break;
                case 219:
                    shift = 76;
                    break;
                case 220:
                    shift = 22;
                    break;
                case 221:
                    shift = 148;
                    break;
                case 222:
                    shift = 106;
                    break;
                case 223:
                    shift = 56;
                    break;
                case 224:
                    shift = 158;
                    break;
                case 225:
                    shift = 92;
                    break;
                case 226:
                    shift = 51;
                    break;
                case 227:
                    shift = 250;
                    break;
                case 228:
                    shift = 227;
                    break;
                case 229:
                    shift = 90;
                    break;
                case 230:
                    shift = 154;
                    break;
                case 231:
                    shift = 115;
                    break;
                case 232:
                    shift = 231;
                    break;
                case 233:
                    shift = 224;
                    break;
                case 234:
                    shift = 86;
                    break;
                case 235:
                    shift = 125;
                    break;
                case 236:
                    shift = 184;
                    break;
                case 237:
                    shift = 219;
                    break;
                case 238:
                    shift = 237;
                    break;
                case 239:
                    shift = 9;
                    break;
                case 240:
                    shift = 242;
                    break;
                case 241:
                    shift = 205;
                    break;
                case 242:
                    shift = 195;
                    break;
                case 243:
                    shift = 196;
                    break;
                case 244:
                    shift = 58;
                    break;
                case 245:
                    shift = 12;
                    break;
                case 246:
                    shift = 206;
                    break;
                case 247:
                    shift = 212;
                    break;
                case 248:
                    shift = 98;
                    break;
                case 249:
                    shift = 234;
                    break;
                case 250:
                    shift = 162;
                    break;
                case 251:
                    shift = 41;
                    break;
                case 252:
                    shift = 54;
                    break;
                case 253:
                    shift = 87;
                    break;
                case 254:
                    shift = 175;
                    break;
                default:
                    shift = 139;
                    break;
            }
            int offset = shift;
            int mixed;
            // The even key is the low byte of salt XOR seed minus the shift, wrapped into 0 to
            // 255. Example: a low byte of 16 with a shift of 48 gives -32, and adding 256 makes it
            // 224.
            int evenKey = ((mixed = salt ^ seed) & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The odd key uses bits 8 to 15 of the same mixed value and the same shift, wrapped
            // the same way.
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even positions use the even key and odd positions the odd key, so the two keys
            // advance independently.
            for (int pos = 0; pos < chars.length; pos++) {
                int parity = pos % 2;
                int slot = pos;
                char current = chars[slot];
                if (parity == 0) {
                    chars[slot] = (char) (current ^ evenKey);
                    // After each char the key is rotated right by three within eight bits and
                    // XORed with the char just decoded, so decoding must run front to back.
                    // Example: key 224 is 0xE0, rotated it becomes 0x1C, and after decoding 'A'
                    // (0x41) the next even key is 0x1C ^ 0x41 = 0x5D, that is 93.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
                } else {
                    chars[slot] = (char) (current ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
                }
            }
            // Interned, so repeated decodes of equal text share one instance; the slot is filled
            // and later calls skip decoding.
            g[index] = new String(chars).intern();
        }
        return g[index];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked and erased; with T inferred as RuntimeException at the call
        // sites, checked exceptions pass the compiler. The method never returns normally, and its
        // return type exists only so callers can write throw rethrow$(e).
        throw (T) thrown;
    }

    /**
     * Gives h a way to run M's h through a reference typed as d, since super.h can only be called
     * on the current instance directly.
     */
    private void super$h(long p0, boolean p1) {
        super.h(p0, p1);
    }
}
