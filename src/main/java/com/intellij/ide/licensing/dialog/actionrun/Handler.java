/*
 * Drives a license-panel model through reflective calls. Most methods XOR a long key with fixed
 * constants to derive argument keys, obtain a Method and an argument array for each step, and
 * invoke it. They rethrow the target's own exception in place of InvocationTargetException and
 * route every Throwable through sneakyThrow, so checked exceptions leave unchecked. The
 * constructor checks and stores four references, then runs two reflective calls on the new
 * instance; refreshState fills panel properties in a fixed order. Messages come from a
 * twelve-entry table that the static initializer fills and decode unpacks lazily, and many
 * branches test ViewState.currentMode() for null or the key's sign.
 */
package com.intellij.ide.licensing.dialog.actionrun;

import com.intellij.ide.BrowserUtil;
import com.intellij.ide.licensing.ActionContext;
import com.intellij.ide.licensing.ProductPage;
import com.intellij.ide.licensing.ProjectContext;
import com.intellij.ide.consentui.ExecutorSettings;
import com.intellij.ide.dialog.ActionSource;
import com.intellij.ide.licensing.dialog.PanelBuilder;
import com.intellij.ide.licensing.dialog.PanelOptions;
import com.intellij.ide.licensing.dialog.PanelStyle;
import com.intellij.ide.licensing.events.SectionEvent;
import com.intellij.license.model.Presentation2;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.Pair;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.containers.ContainerUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;

/**
 * Panel model that also serves as a ConsentModel; each overriding method takes a long key and uses
 * it only through XOR with per-call constants and the bit splits shown below. The same instance is
 * passed as receiver to many reflective calls, so those calls see the fields set in the
 * constructor.
 */
public class Handler extends LicensePanelModel implements ConsentModel {
    /**
     * Assigned as the very last step of the static initializer, together with the two string
     * tables, so no code inside the initializer can use it.
     */
    private static final Logger LOG;
    @NotNull
    private final ActionContext owner;
    /**
     * Stored as given, a reference and not a copy, so later changes the caller makes to the map
     * are visible through this field; a null map is rejected with report index 3.
     */
    private final Map<ProjectContext, LicenseSection> cache;
    /**
     * Rejected when null with report index 2, then stored unchanged.
     */
    private final ActionSource listener;
    /**
     * Rejected when null with report index 1, then stored unchanged.
     */
    private final ExecutorSettings context2;
    /**
     * Initialized from the application-wide pooled executor as part of field initialization, which
     * Java runs right after the super call and before the constructor body's null checks.
     */
    private final Executor executor = AppExecutorUtil.getAppExecutorService();
    /**
     * Twelve raw entries produced by the static initializer; decode reads an entry only when its
     * slot in decodedStrings is still null, and never changes it because it works on a char array
     * copy.
     */
    private static final String[] encodedStrings;
    /**
     * Lazily filled cache parallel to encodedStrings: a null slot means the entry has not been
     * decoded yet, and a filled slot is returned as is by every later decode call for that index.
     */
    private static final String[] decodedStrings;

    // Fills the string table from the packed data.
    static {
        // Every chunk read from either data block is stored at the next free index, so the two
        // blocks together must yield at most 12 chunks or the store throws
        // ArrayIndexOutOfBoundsException.
        String[] strings = new String[12];
        // Next free slot in strings; it only grows, so entries keep the order in which chunks
        // appear, first block before second.
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        // Length of the first chunk is fixed by this char literal; every later chunk's length is
        // the char that precedes it in the data, so the layout is chunk, length char, chunk,
        // length char and so on.
        char chunkLength = '+';
        // Starts at -1 because each chunk read first increments the offset; after a chunk, the
        // offset is moved onto the following length char, and that increment then steps past it to
        // the chunk's first char.
        int offset = -1;
        chunks: while (true) {
            int salt = 7;
            offset++;
            String chunk = data.substring(offset, offset + chunkLength);
            int stage = -1;
            while (true) {
                int currentStage = stage;
                int stageCopy = stage;
                // toCharArray yields a fresh array, and buffer aliases it, so the chars are
                // transformed in place and the chunk string itself stays unchanged.
                char[] source = chunk.toCharArray();
                int sourceLength = source.length;
                int position = 0;
                int remaining = sourceLength;
                char[] buffer = source;
                int saltCopy = salt;
                int pending;
                // A chunk of length 0 or 1 skips the first end check and mixes position 0 at once;
                // longer chunks start with the end check, which fails and clears pending before
                // the first char is mixed.
                if (sourceLength <= 1) {
                    pending = 0;
                } else {
                    pending = 1;
                }
                // Alternates between the end check (pending set) and mixing exactly one char
                // (pending clear), so every char from position 0 up to the length is transformed
                // once.
                while (true) {
                    if (pending != 0) {
                        int remainingCopy = remaining;
                        char[] bufferCopy = buffer;
                        int saltSnapshot = saltCopy;
                        remaining = remainingCopy;
                        // Reached when position equals the chunk length, that is after every char
                        // was mixed; the buffer then becomes the entry.
                        if (remainingCopy <= position) {
                            // Interning makes equal entries share one String instance.
                            String value = new String(buffer).intern();
                            int remainingSnapshot = remaining;
                            switch (currentStage) {
                                case 0:
                                    strings[count++] = value;
                                    // Moves the offset past the chunk onto its trailing length
                                    // char; the comparison with dataLength decides whether another
                                    // chunk follows in this block.
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        break;
                                    }
                                    // Published only after the last second-block chunk, so decode
                                    // can rely on both arrays being set and the table being
                                    // complete whenever the class is usable.
                                    encodedStrings = strings;
                                    decodedStrings = new String[12];
                                    LOG = Logger.getInstance(Handler.class);
                                    // Leaves the outer labeled loop and ends the initializer.
                                    break chunks;
                                // First-block chunk: store it and continue with the next
                                // first-block chunk, or switch to the second block when this one
                                // is used up.
                                default:
                                    strings[count++] = value;
                                    if ((offset += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(offset);
                                        // Restarts the outer loop body, which increments the
                                        // offset past the length char and resets the salt to 7.
                                        continue chunks;
                                    }
                                    // First block exhausted: swap in the second block and set its
                                    // first chunk length to the char literal's code, 16, with the
                                    // offset again at -1 so the increment below lands on index 0.
                                    data = "";
                                    dataLength = ""
                                            .length();
                                    chunkLength = '\u0010';
                                    offset = -1;
                                    break;
                            }
                            // Common entry for every second-block chunk: salt 85, skip the length
                            // char, cut the chunk and mark stage 0 so the switch above takes case
                            // 0 next time.
                            salt = 85;
                            offset++;
                            chunk = data.substring(offset, offset + chunkLength);
                            stage = 0;
                            break;
                        }
                        // Not yet at the end: clearing pending makes the next iteration mix the
                        // char at the current position.
                        pending = 0;
                        continue;
                    }
                    int mixSalt = saltCopy;
                    char[] target = buffer;
                    int targetIndex = position;
                    while (true) {
                        char[] output = target;
                        int outputIndex = targetIndex;
                        int outputSalt = mixSalt;
                        char current = target[targetIndex];
                        int mask;
                        // The mask depends on position modulo 7, so masks repeat every seven
                        // chars: positions 2 and 9 both use the case 2 mask, and each char is
                        // XORed with the salt combined with that mask.
                        switch (position % 7) {
                            case 0:
                                mask = 98;
                                break;
                            case 1:
                                mask = 116;
                                break;
                            case 2:
                                mask = 64;
                                break;
                            case 3:
                                mask = 77;
                                break;
                            case 4:
                                mask = 61;
                                break;
                            case 5:
                                mask = 83;
                                break;
                            default:
                                mask = 94;
                                break;
                        }
                        // XOR with the same salt and mask is its own inverse, so running the same
                        // step twice on a char restores it.
                        output[outputIndex] = (char) (current ^ (outputSalt ^ mask));
                        position++;
                        // The salt is only ever 7 or 85 here, never 0, so this always returns to
                        // the end check after one char; the three assignments below run only for a
                        // zero salt.
                        if (saltCopy != 0) {
                            pending = 1;
                            break;
                        }
                        mixSalt = saltCopy;
                        target = buffer;
                        targetIndex = saltCopy;
                    }
                }
            }
        }
    }

    /**
     * Order matters: super first, then the four null checks, then the fields, and only after all
     * four fields are set the two reflective calls on this. A null reference raises
     * IllegalArgumentException from throwFormatted before any field is assigned.
     */
    Handler(@NotNull ActionContext owner, @NotNull ExecutorSettings context2, @NotNull long key,
            @NotNull ActionSource listener, @NotNull Map cache) throws IllegalAccessException {
        // The key, XORed with a constant, is split into three parts: top 16 bits as a char, next
        // 16 bits as a char, low 32 bits as an int. For 0x0001000200000003 that gives chars 1 and
        // 2 and the int 3; the fourth argument is a PanelStyle read with get(null).
        super((char) (int) ((key ^ 0x7ecd893bdc2bL) >>> 48), (char) (int) ((key ^ 0x7ecd893bdc2bL) << 16 >>> 48),
                (int) ((key ^ 0x7ecd893bdc2bL) << 32 >>> 32),
                (PanelStyle) com.jetbrains.codeWithMe.model.a.c(1395896925137325006L, key).get(null));
        // Derived argument keys for the two reflective calls below; each is the caller's key XORed
        // with a fixed constant, so a different caller key yields different arguments.
        long setupKey = key ^ 0x56d99b4f69c8L;
        long bindKey = key ^ 0x77e3e1ca31d7L;
        // Null checks come after the super call because Java requires the super call first;
        // indices 0 to 3 select the argument name that throwFormatted puts into its message.
        if (owner == null) {
            throwFormatted(0);
        }
        if (context2 == null) {
            throwFormatted(1);
        }
        if (listener == null) {
            throwFormatted(2);
        }
        if (cache == null) {
            throwFormatted(3);
        }
        try {
            this.owner = owner;
            this.cache = cache;
            this.listener = listener;
            this.context2 = context2;
            Object[] setupArgs = com.jetbrains.codeWithMe.model.a.a(setupKey);
            Method setup = com.jetbrains.codeWithMe.model.a.d(1360884204838117254L, key);
            try {
                setup.invoke(this, setupArgs);
            } catch (InvocationTargetException e) {
                // Replaces the reflective wrapper with the exception the invoked method itself
                // threw, so callers see that exception and not InvocationTargetException.
                throw e.getTargetException();
            }
            Object[] bindArgs = com.jetbrains.codeWithMe.model.a.a(bindKey);
            Method bind = com.jetbrains.codeWithMe.model.a.d(1360840711352106603L, key);
            try {
                bind.invoke(this, bindArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            // sneakyThrow never returns; the throw keyword only satisfies the compiler's flow
            // analysis.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads a value from this instance with get(this) and invokes a reflected method on it with an
     * argument array built from a derived key and a null.
     */
    @Override
    public void start(long key) {
        try {
            long callKey = key ^ 0x33a1f32fe350L;
            // The receiver is read at call time, so the call acts on whatever the field holds when
            // start runs.
            Object target = com.jetbrains.codeWithMe.model.a.c(6099626793734726659L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.a.a(callKey, null);
            Method method = com.jetbrains.codeWithMe.model.a.d(6180060908010916976L, key);
            try {
                method.invoke(target, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void reset(long key) {
        try {
            long callKey = key ^ 0x6d3c2b1771ecL;
            // Arguments are a value read from this instance, the derived key split into two chars
            // and an int the same way as in the constructor, the constant true and a null.
            Object[] args = com.jetbrains.codeWithMe.model.a.a(com.jetbrains.codeWithMe.model.a.c(-6964438744030728196L,
                    key).get(this), (char) (int) (callKey >>> 48), (char) (int) (callKey << 16 >>> 48), true, null,
                    (int) (callKey << 32 >>> 32));
            Method method = com.jetbrains.codeWithMe.model.a.d(-7045082399598956002L, key);
            try {
                // A null receiver means the reflected method is static; Method.invoke ignores the
                // receiver for static methods.
                method.invoke(null, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Applies a reflective step to an ActionSource value read from this. With a null mode it first
     * asks that value whether to proceed, returns early on false, and otherwise reloads another
     * field and re-reads the source before applying.
     */
    @Override
    public void update(long key) {
        try {
            // Three derived keys, one each for the check, the reload and the apply call.
            long checkKey = key ^ 0x3179aa09f8d1L;
            long reloadKey = key ^ 0x68306e49872fL;
            long applyKey = key ^ 0x2e10dba4c9c1L;
            String mode = ViewState.currentMode();
            ActionSource source;
            resolved: {
                IllegalStateException failure;
                try {
                    // Read before the mode test so that the non-null-mode path can go straight to
                    // the apply call with this value.
                    source = (ActionSource) com.jetbrains.codeWithMe.model.a.c(-1720520875648858386L, key).get(this);
                    // A non-null mode skips both the check and the reload.
                    if (mode != null) {
                        break resolved;
                    }
                    Object[] checkArgs = com.jetbrains.codeWithMe.model.a.a(checkKey);
                    Method check = com.jetbrains.codeWithMe.model.a.d(-1723976365924203159L, key);
                    ActionSource receiver = source;
                    boolean ready;
                    try {
                        // The reflected result is unboxed; a null result would throw
                        // NullPointerException here.
                        ready = (Boolean) check.invoke(receiver, checkArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // A false check ends update without reloading or applying anything.
                    if (!ready) {
                        return;
                    }
                } catch (IllegalStateException e) {
                    try {
                        // unwrapState returns its argument unchanged, so this rethrows the same
                        // IllegalStateException; the inner catch only rethrows it once more.
                        throw unwrapState(e);
                    } catch (IllegalStateException rethrown) {
                        failure = rethrown;
                        throw unwrapState(failure);
                    }
                }
                try {
                    // The reload runs on a separate value read from this, not on the ActionSource
                    // itself.
                    Object target = com.jetbrains.codeWithMe.model.a.c(-1720635714775623494L, key).get(this);
                    Object[] reloadArgs = com.jetbrains.codeWithMe.model.a.a(reloadKey);
                    Method reload = com.jetbrains.codeWithMe.model.a.d(-1623026126996375116L, key);
                    try {
                        reload.invoke(target, reloadArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Re-read after the reload so that the apply call uses whatever the field
                    // holds once the reload has run.
                    source = (ActionSource) com.jetbrains.codeWithMe.model.a.c(-1720520875648858386L, key).get(this);
                    break resolved;
                } catch (IllegalStateException e) {
                    failure = e;
                }
                // Reached only when the reload block threw IllegalStateException, which is
                // rethrown unchanged.
                throw unwrapState(failure);
            }
            Object[] applyArgs = com.jetbrains.codeWithMe.model.a.a(applyKey);
            Method apply = com.jetbrains.codeWithMe.model.a.d(-1723954529364583938L, key);
            ActionSource receiver = source;
            try {
                // Applies on the source chosen above: the first read when the mode is non-null,
                // the re-read after reload otherwise.
                apply.invoke(receiver, applyArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Hands a Runnable to a reflected method invoked on a value read from this; openLink itself
     * opens nothing, and when the Runnable runs is up to that method.
     */
    @Override
    public void openLink(long key) {
        try {
            Object target = com.jetbrains.codeWithMe.model.a.c(-1180855673290685815L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.a.a((Runnable) () -> {
                try {
                    // The Runnable carries its own fixed key and does not use the key passed to
                    // openLink.
                    long lambdaKey = 117181967640890L;
                    long urlKey = lambdaKey ^ 0x5af86b20a7caL;
                    try {
                        Object[] urlArgs = com.jetbrains.codeWithMe.model.a.a(urlKey);
                        Method urlMethod = com.jetbrains.codeWithMe.model.a.d(3128945369288839766L, lambdaKey);
                        String url;
                        try {
                            // The URL comes from a static reflected call; a failure here skips the
                            // browse step and is handled by the catch below.
                            url = (String) urlMethod.invoke(null, urlArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        BrowserUtil.browse(url);
                    } catch (Exception e) {
                        ((Logger) com.jetbrains.codeWithMe.model.a.c(3026530738665540969L, lambdaKey).get(null)).error(e);
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            Method method = com.jetbrains.codeWithMe.model.a.d(-1235820734185610723L, key);
            try {
                method.invoke(target, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Checks the project returned by a reflected getter: with a non-negative key, a null project
     * or one the registry check accepts ends the method quietly, and any other project raises
     * IllegalStateException with a message from the string table.
     */
    private void checkAndUpdate(long key) {
        try {
            long lookupKey = key ^ 0x27509e608614L;
            Object holder = com.jetbrains.codeWithMe.model.a.c(8874178411723150806L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.a.a(lookupKey);
            Method method = com.jetbrains.codeWithMe.model.a.d(8793484786724617431L, key);
            ProjectContext project;
            try {
                // The project is read at call time from a value held by this instance.
                project = (ProjectContext) method.invoke(holder, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            IllegalStateException failure;
            try {
                Object result = project;
                InvocationTargetException invocationFailure;
                // For a non-negative key the project must be non-null to be checked at all; a null
                // project returns without error.
                if (key >= 0L) {
                    if (result == null) {
                        return;
                    }
                    Object registry = com.jetbrains.codeWithMe.model.a.c(8874218216884912042L, key).get(this);
                    Object[] checkArgs = com.jetbrains.codeWithMe.model.a.a(project);
                    Method check = com.jetbrains.codeWithMe.model.a.d(8760508709885621979L, key);
                    try {
                        // The registry check receives the project and its result replaces the
                        // project in result, to be unboxed below.
                        result = check.invoke(registry, checkArgs);
                    } catch (InvocationTargetException e) {
                        invocationFailure = e;
                        throw invocationFailure.getTargetException();
                    }
                }
                boolean known;
                try {
                    if (false) {
                        throw (InvocationTargetException) null;
                    }
                    // Unboxes the check result; a null result would throw NullPointerException.
                    known = (Boolean) result;
                } catch (InvocationTargetException e) {
                    invocationFailure = e;
                    throw invocationFailure.getTargetException();
                }
                // An accepted project ends the method; only the rejection path below throws.
                if (known) {
                    return;
                }
            } catch (IllegalStateException e) {
                try {
                    throw unwrapState(e);
                } catch (IllegalStateException rethrown) {
                    failure = rethrown;
                    throw unwrapState(failure);
                }
            }
            try {
                // The message is decoded from constant expressions combined inside decode with the
                // low 32 bits of the key, so the caller's key decides which table entry and which
                // decode keys are used.
                throw new IllegalStateException(decode(1154202420 - (char) -95, 1154071350 + (char) -11701, (int) key));
            } catch (IllegalStateException e) {
                failure = e;
            }
            // Rethrows the IllegalStateException caught just above, unchanged.
            throw unwrapState(failure);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Fills panel state in a fixed order: two converted properties, a section function, listeners
     * on the current project's section, the project list, the preferred project, options and
     * builder, then a static bind. With a non-null mode it returns before options, builder and
     * bind.
     */
    private void refreshState(long key) {
        try {
            // Each derived key is the caller's key XORed with its own constant; several are split
            // below into two chars and an int, the same split as in the constructor.
            long firstValueKey = key ^ 0x75d07f004bc7L;
            long propertyKey = key ^ 0x7a43b470a5eaL;
            long secondValueKey = key ^ 0x230846179439L;
            long supportKey = key ^ 0x22c6fc0cb116L;
            int supportHigh = (int) (supportKey >>> 48);
            int supportMid = (int) (supportKey << 16 >>> 48);
            int supportLow = (int) (supportKey << 32 >>> 32);
            long currentKey = key ^ 0x66ae4e5de0bL;
            long selectionKey = key ^ 0x267b73b68130L;
            int selectionHigh = (int) (selectionKey >>> 48);
            int selectionMid = (int) (selectionKey << 16 >>> 48);
            int selectionLow = (int) (selectionKey << 32 >>> 32);
            long eventKey = key ^ 0x99e09d4dc79L;
            int eventHigh = (int) (eventKey >>> 48);
            int eventMid = (int) (eventKey << 16 >>> 48);
            int eventLow = (int) (eventKey << 32 >>> 32);
            long preferredKey = key ^ 0x7c6f86aeaeacL;
            long pluginKey = key ^ 0x1fd701a61178L;
            long optionsKey = key ^ 0x5e11d8852f9dL;
            long sectionKey = key ^ 0x239a9d89ec15L;
            int sectionHigh = (int) (sectionKey >>> 48);
            int sectionMid = (int) (sectionKey << 16 >>> 48);
            int sectionLow = (int) (sectionKey << 32 >>> 32);
            // Uses the same constant as propertyKey, so the two values are equal.
            long optionsApplyKey = key ^ 0x7a43b470a5eaL;
            // Uses the same constant as eventKey, so builderKey and its three parts equal the
            // event parts.
            long builderKey = key ^ 0x99e09d4dc79L;
            int builderHigh = (int) (builderKey >>> 48);
            int builderMid = (int) (builderKey << 16 >>> 48);
            int builderLow = (int) (builderKey << 32 >>> 32);
            long bindKey = key ^ 0x4392bbcde955L;
            Object firstProperty = com.jetbrains.codeWithMe.model.a.c(2482176049666263388L, key).get(null);
            Object ownerValue = com.jetbrains.codeWithMe.model.a.c(2537816374312113053L, key).get(this);
            Object[] firstArgs = com.jetbrains.codeWithMe.model.a.a(firstValueKey);
            Method firstGetter = com.jetbrains.codeWithMe.model.a.d(2467974489028024491L, key);
            Object firstRaw;
            try {
                // Raw value read from the owner value, read with get(this), through a reflected
                // getter.
                firstRaw = firstGetter.invoke(ownerValue, firstArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstConvertArgs = com.jetbrains.codeWithMe.model.a.a(firstRaw);
            Method firstConvert = com.jetbrains.codeWithMe.model.a.d(2485842726555843130L, key);
            Object firstValue;
            try {
                firstValue = firstConvert.invoke(null, firstConvertArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstSetArgs = com.jetbrains.codeWithMe.model.a.a(firstProperty, firstValue, propertyKey);
            Method firstSet = com.jetbrains.codeWithMe.model.a.d(2467747425777144864L, key);
            try {
                // The setter is invoked on this with property, value and propertyKey; every
                // property write in this method uses the same setter constant and propertyKey.
                firstSet.invoke(this, firstSetArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String mode = ViewState.currentMode();
            Object secondProperty = com.jetbrains.codeWithMe.model.a.c(2477157833759105383L, key).get(null);
            Object ownerAgain = com.jetbrains.codeWithMe.model.a.c(2537816374312113053L, key).get(this);
            Object[] secondArgs = com.jetbrains.codeWithMe.model.a.a(secondValueKey);
            Method secondGetter = com.jetbrains.codeWithMe.model.a.d(2459104864595735918L, key);
            Object secondRaw;
            try {
                secondRaw = secondGetter.invoke(ownerAgain, secondArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondConvertArgs = com.jetbrains.codeWithMe.model.a.a(secondRaw);
            Method secondConvert = com.jetbrains.codeWithMe.model.a.d(2485842726555843130L, key);
            Object secondValue;
            try {
                secondValue = secondConvert.invoke(null, secondConvertArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondSetArgs = com.jetbrains.codeWithMe.model.a.a(secondProperty, secondValue, propertyKey);
            Method secondSet = com.jetbrains.codeWithMe.model.a.d(2467747425777144864L, key);
            try {
                secondSet.invoke(this, secondSetArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String activeMode = mode;
            // Arguments mix two chars and an int from supportKey with two values read with
            // get(null) and the function below; the function is only passed on here, and it runs
            // whenever the receiving method calls it.
            Object[] supportArgs = com.jetbrains.codeWithMe.model.a.a((char) supportHigh,
                    com.jetbrains.codeWithMe.model.a.c(2537996146789403517L, key).get(null),
                    com.jetbrains.codeWithMe.model.a.c(2537507409182387276L, key).get(null), (char) supportMid, supportLow,
                    (Function<ProjectContext, LicenseSection>) project -> {
                try {
                    long lambdaKey = 26554415752696L;
                    long refreshKey = lambdaKey ^ 0x46ae591de742L;
                    // The function reads the mode at the time it is called, not the value captured
                    // by refreshState.
                    String sectionMode = ViewState.currentMode();
                    Object sections = com.jetbrains.codeWithMe.model.a.c(-6426736005331000766L, lambdaKey).get(this);
                    Object[] lookupArgs = com.jetbrains.codeWithMe.model.a.a(project);
                    Method lookup = com.jetbrains.codeWithMe.model.a.d(-6585608485131738436L, lambdaKey);
                    Object found;
                    try {
                        // Looks up the section for the given project in a holder read from this;
                        // the result may be null.
                        found = lookup.invoke(sections, lookupArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    LicenseSection section = (LicenseSection) found;
                    String sectionModeCopy = sectionMode;
                    LicenseSection result;
                    refreshed: {
                        try {
                            result = section;
                            // A non-null mode returns the looked-up section without refreshing it.
                            if (sectionModeCopy != null) {
                                return result;
                            }
                            // Only observable sections are refreshed; any other section, and a
                            // null result since instanceof is false for null, is returned
                            // unchanged.
                            if (!(result instanceof ObservableLicenseSection)) {
                                break refreshed;
                            }
                        } catch (IllegalStateException e) {
                            throw unwrapState(e);
                        }
                        ObservableLicenseSection observable = (ObservableLicenseSection) section;
                        Object[] refreshArgs = com.jetbrains.codeWithMe.model.a.a(refreshKey);
                        Method refresh = com.jetbrains.codeWithMe.model.a.d(-6430742267111888973L, lambdaKey);
                        try {
                            // Refresh runs before the section is returned, so the caller receives
                            // an already refreshed observable section.
                            refresh.invoke(observable, refreshArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    result = section;
                    return result;
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            Method supportMethod = com.jetbrains.codeWithMe.model.a.d(2493882315092404941L, key);
            try {
                // Invoked on this with the function as the last reflected argument.
                supportMethod.invoke(this, supportArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object sectionSource = com.jetbrains.codeWithMe.model.a.c(2537860879076527561L, key).get(this);
            Object[] currentArgs = com.jetbrains.codeWithMe.model.a.a(currentKey);
            Method currentGetter = com.jetbrains.codeWithMe.model.a.d(2456602445661398216L, key);
            ProjectContext current;
            try {
                current = (ProjectContext) currentGetter.invoke(sectionSource, currentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object selection;
            selectionReady: {
                collectValues: {
                    IllegalStateException markFailure;
                    markEmpty: {
                        Object sectionValue;
                        sectionResolved: {
                            IllegalStateException lookupFailure;
                            try {
                                sectionValue = current;
                                if (activeMode != null) {
                                    break sectionResolved;
                                }
                                if (sectionValue == null) {
                                    break markEmpty;
                                }
                            } catch (IllegalStateException e) {
                                try {
                                    throw unwrapState(e);
                                } catch (IllegalStateException rethrown) {
                                    lookupFailure = rethrown;
                                    throw unwrapState(lookupFailure);
                                }
                            }
                            try {
                                Object sectionMap = com.jetbrains.codeWithMe.model.a.c(2537971118732273589L, key).get(this);
                                Object[] sectionArgs = com.jetbrains.codeWithMe.model.a.a(current);
                                Method sectionGetter = com.jetbrains.codeWithMe.model.a.d(2408367073535731531L, key);
                                try {
                                    sectionValue = sectionGetter.invoke(sectionMap, sectionArgs);
                                    break sectionResolved;
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (IllegalStateException e) {
                                lookupFailure = e;
                            }
                            throw unwrapState(lookupFailure);
                        }
                        // The cast is unconditional: a non-observable value throws
                        // ClassCastException, while a null passes the cast.
                        ObservableLicenseSection observable = (ObservableLicenseSection) sectionValue;
                        try {
                            // Registers a selection consumer on the section. The arguments are two
                            // chars and an int from selectionKey, two values read with get(null)
                            // and the lambda.
                            Object[] selectionArgs = com.jetbrains.codeWithMe.model.a.a((char) selectionHigh,
                                    com.jetbrains.codeWithMe.model.a.c(2477002778155433202L, key).get(null), (char) selectionMid,
                                    com.jetbrains.codeWithMe.model.a.c(2483371464286570702L, key).get(null),
                                    (Consumer<Pair>) pair -> {
                                try {
                                    long lambdaKey = 102741867869822L;
                                    long enabledKey = lambdaKey ^ 0x1fa298863db9L;
                                    long valueKey = lambdaKey ^ 0x6a8c7558e66bL;
                                    long applyKey = lambdaKey ^ 0x35fa0149339bL;
                                    // Each pair carries the list entry first and its Presentation2
                                    // second; the casts fail with ClassCastException for other
                                    // types.
                                    ListEntry entry = (ListEntry) pair.first;
                                    String entryMode = ViewState.currentMode();
                                    // Availability comes out as: with a null mode, the entry is
                                    // not enabled and its value is non-null, or the presentation
                                    // is non-null; with a non-null mode, the entry is non-null or
                                    // the presentation is. Example: a disabled entry with a null
                                    // value but a presentation gives true.
                                    Presentation2 presentation = (Presentation2) pair.second;
                                    String entryModeCopy = entryMode;
                                    ViewState state;
                                    boolean available;
                                    decided: {
                                        IllegalStateException decideFailure;
                                        hasValue: {
                                            IllegalStateException checkFailure;
                                            checkFailed: {
                                                checkPresentation: {
                                                    Object entryValue;
                                                    valueResolved: {
                                                        IllegalStateException valueFailure;
                                                        try {
                                                            // The ViewState passed to the apply call is read
                                                            // with get(null) each time the consumer runs.
                                                            state = (ViewState) com.jetbrains.codeWithMe.model.a.c(-5468808291804463470L,
                                                                    lambdaKey).get(null);
                                                            entryValue = entry;
                                                            // A non-null mode uses the entry itself as the value
                                                            // and skips the enabled check.
                                                            if (entryModeCopy != null) {
                                                                break valueResolved;
                                                            }
                                                            Object[] enabledArgs = com.jetbrains.codeWithMe.model.a.a(enabledKey);
                                                            Method enabledMethod = com.jetbrains.codeWithMe.model.a.d(-5472058344218198586L,
                                                                    lambdaKey);
                                                            Object receiver = entryValue;
                                                            boolean enabled;
                                                            try {
                                                                enabled = (Boolean) enabledMethod.invoke(receiver, enabledArgs);
                                                            } catch (InvocationTargetException e) {
                                                                throw e.getTargetException();
                                                            }
                                                            if (enabled) {
                                                                break checkPresentation;
                                                            }
                                                        } catch (IllegalStateException e) {
                                                            try {
                                                                throw unwrapState(e);
                                                            } catch (IllegalStateException rethrown) {
                                                                valueFailure = rethrown;
                                                                throw unwrapState(valueFailure);
                                                            }
                                                        }
                                                        try {
                                                            Object[] valueArgs = com.jetbrains.codeWithMe.model.a.a(valueKey);
                                                            Method valueMethod = com.jetbrains.codeWithMe.model.a.d(-5471586943124994303L,
                                                                    lambdaKey);
                                                            try {
                                                                // A disabled entry is judged by its value; a
                                                                // non-null value makes it available without looking
                                                                // at the presentation.
                                                                entryValue = valueMethod.invoke(entry, valueArgs);
                                                                break valueResolved;
                                                            } catch (InvocationTargetException e) {
                                                                throw e.getTargetException();
                                                            }
                                                        } catch (IllegalStateException e) {
                                                            valueFailure = e;
                                                        }
                                                        throw unwrapState(valueFailure);
                                                    }
                                                    try {
                                                        if (entryValue != null) {
                                                            break hasValue;
                                                        }
                                                    } catch (IllegalStateException e) {
                                                        checkFailure = e;
                                                        break checkFailed;
                                                    }
                                                }
                                                try {
                                                    try {
                                                        // Last chance: a non-null presentation makes the
                                                        // entry available, otherwise availability is false.
                                                        if (presentation != null) {
                                                            break hasValue;
                                                        }
                                                        available = false;
                                                        break decided;
                                                    } catch (IllegalStateException e) {
                                                        checkFailure = e;
                                                    }
                                                } catch (IllegalStateException e) {
                                                    decideFailure = e;
                                                    throw unwrapState(decideFailure);
                                                }
                                            }
                                            try {
                                                throw unwrapState(checkFailure);
                                            } catch (IllegalStateException e) {
                                                decideFailure = e;
                                                throw unwrapState(decideFailure);
                                            }
                                        }
                                        try {
                                            available = true;
                                            break decided;
                                        } catch (IllegalStateException e) {
                                            decideFailure = e;
                                        }
                                        throw unwrapState(decideFailure);
                                    }
                                    // The decided flag is boxed and passed with the state and a
                                    // derived key to a reflected method invoked on this, once per
                                    // pair the consumer receives.
                                    Object[] applyArgs = com.jetbrains.codeWithMe.model.a.a(state, Boolean.valueOf(available), applyKey);
                                    Method applyMethod = com.jetbrains.codeWithMe.model.a.d(-5454285157124193711L, lambdaKey);
                                    try {
                                        applyMethod.invoke(this, applyArgs);
                                        return;
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                } catch (Throwable thrown) {
                                    throw sneakyThrow(thrown);
                                }
                            }, selectionLow);
                            Method selectionMethod = com.jetbrains.codeWithMe.model.a.d(2492255343265286726L, key);
                            try {
                                // Registered on the observable section for the current project
                                // only; sections of other projects get no listener here.
                                selectionMethod.invoke(observable, selectionArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            // Registers an event consumer that forwards each SectionEvent, with a
                            // value read with get(null) and a derived key, to a reflected method
                            // invoked on this.
                            Object[] eventArgs = com.jetbrains.codeWithMe.model.a.a((char) eventHigh,
                                    com.jetbrains.codeWithMe.model.a.c(2480295326290949320L, key).get(null), (char) eventMid,
                                    (Consumer<SectionEvent>) event -> {
                                try {
                                    long lambdaKey = 109297162373532L;
                                    Object[] handleArgs = com.jetbrains.codeWithMe.model.a.a(com.jetbrains.codeWithMe.model.a.c(-3749045641316410021L,
                                            lambdaKey).get(null), event, lambdaKey ^ 0xbeccf494c79L);
                                    Method handleMethod = com.jetbrains.codeWithMe.model.a.d(-3770565554529813069L, lambdaKey);
                                    try {
                                        handleMethod.invoke(this, handleArgs);
                                        return;
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                } catch (Throwable thrown) {
                                    throw sneakyThrow(thrown);
                                }
                            }, eventLow);
                            Method eventMethod = com.jetbrains.codeWithMe.model.a.d(2479655101245305124L, key);
                            try {
                                eventMethod.invoke(observable, eventArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            selection = activeMode;
                            if (key <= 0L) {
                                break selectionReady;
                            }
                            if (selection == null) {
                                break collectValues;
                            }
                        } catch (IllegalStateException e) {
                            markFailure = e;
                            throw unwrapState(markFailure);
                        }
                    }
                    try {
                        Object[] flagArgs = com.jetbrains.codeWithMe.model.a.a(com.jetbrains.codeWithMe.model.a.c(2480265603201444067L,
                                key).get(null), Boolean.valueOf(true), propertyKey);
                        Method flagSet = com.jetbrains.codeWithMe.model.a.d(2467747425777144864L, key);
                        try {
                            flagSet.invoke(this, flagArgs);
                            break collectValues;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (IllegalStateException e) {
                        markFailure = e;
                    }
                    throw unwrapState(markFailure);
                }
                Object valuesSource = com.jetbrains.codeWithMe.model.a.c(2537971118732273589L, key).get(this);
                Object[] valuesArgs = com.jetbrains.codeWithMe.model.a.d();
                Method valuesGetter = com.jetbrains.codeWithMe.model.a.d(2423804347924724112L, key);
                try {
                    // The value list read from the section map replaces selection on every path
                    // that reaches this point.
                    selection = valuesGetter.invoke(valuesSource, valuesArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] listArgs = com.jetbrains.codeWithMe.model.a.a(selection);
            Method listMethod = com.jetbrains.codeWithMe.model.a.d(2537577176671343215L, key);
            List list;
            try {
                // A static reflected call turns selection into the List that is stored as a
                // property and used for every preferred-project check below.
                list = (List) listMethod.invoke(null, listArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            List projects = list;
            Object[] projectsArgs = com.jetbrains.codeWithMe.model.a.a(com.jetbrains.codeWithMe.model.a.c(2537648848206042935L,
                    key).get(null), projects, propertyKey);
            Method projectsSet = com.jetbrains.codeWithMe.model.a.d(2467747425777144864L, key);
            try {
                // The list is stored before the preferred project is chosen, so the
                // preferred-project write comes after the list write.
                projectsSet.invoke(this, projectsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object preferredSource = com.jetbrains.codeWithMe.model.a.c(2537860879076527561L, key).get(this);
            Object[] preferredArgs = com.jetbrains.codeWithMe.model.a.a(preferredKey);
            Method preferredGetter = com.jetbrains.codeWithMe.model.a.d(2454869351419621279L, key);
            ProjectContext preferred;
            try {
                preferred = (ProjectContext) preferredGetter.invoke(preferredSource, preferredArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            applied: {
                applyPreferred: {
                    IllegalStateException fallbackFailure;
                    IllegalStateException finalFailure;
                    fallbackFailed: {
                        IllegalStateException membershipFailure;
                        membershipFailed: {
                            IllegalStateException choiceFailure;
                            choiceFailed: {
                                verifyPreferred: {
                                    ProjectContext candidate;
                                    String candidateMode;
                                    IllegalStateException candidateFailure;
                                    candidateReady: {
                                        try {
                                            candidate = preferred;
                                            candidateMode = activeMode;
                                            if (key < 0L) {
                                                break candidateReady;
                                            }
                                            if (candidateMode == null) {
                                                // A stored preferred project skips all fallbacks and
                                                // goes to list verification.
                                                if (candidate != null) {
                                                    break verifyPreferred;
                                                }
                                                // No stored project: fall back to the current
                                                // project, which may itself be null.
                                                candidate = current;
                                            }
                                        } catch (IllegalStateException e) {
                                            throw unwrapState(e);
                                        }
                                        try {
                                            candidateMode = activeMode;
                                        } catch (IllegalStateException e) {
                                            candidateFailure = e;
                                            throw unwrapState(candidateFailure);
                                        }
                                    }
                                    IllegalStateException firstItemFailure;
                                    IllegalStateException listFailure;
                                    firstItemFailed: {
                                        IllegalStateException emptyCheckFailure;
                                        emptyCheckFailed: {
                                            pickFirst: {
                                                try {
                                                    if (candidateMode == null) {
                                                        // Neither a stored nor a current project: try the
                                                        // first entry of the project list.
                                                        if (candidate == null) {
                                                            break pickFirst;
                                                        }
                                                        candidate = current;
                                                    }
                                                } catch (IllegalStateException e) {
                                                    candidateFailure = e;
                                                    throw unwrapState(candidateFailure);
                                                }
                                                // The current project becomes the preferred one and
                                                // is written as it is, without the list membership
                                                // check.
                                                preferred = candidate;
                                                try {
                                                    if (key < 0L) {
                                                        // A negative key leaves the method's choice without
                                                        // writing any preferred project.
                                                        break applied;
                                                    }
                                                    if (activeMode == null) {
                                                        break applyPreferred;
                                                    }
                                                } catch (IllegalStateException e) {
                                                    emptyCheckFailure = e;
                                                    break emptyCheckFailed;
                                                }
                                            }
                                            firstItemTaken: {
                                                Object firstItem;
                                                firstItemResolved: {
                                                    try {
                                                        try {
                                                            if (key < 0L) {
                                                                break firstItemTaken;
                                                            }
                                                            firstItem = projects;
                                                            if (activeMode != null) {
                                                                break firstItemResolved;
                                                            }
                                                        } catch (IllegalStateException e) {
                                                            emptyCheckFailure = e;
                                                            break emptyCheckFailed;
                                                        }
                                                        Object[] emptyArgs = com.jetbrains.codeWithMe.model.a.d();
                                                        Method emptyCheck = com.jetbrains.codeWithMe.model.a.d(2419431309511393526L,
                                                                key);
                                                        Object listReceiver = firstItem;
                                                        boolean empty;
                                                        try {
                                                            empty = (Boolean) emptyCheck.invoke(listReceiver, emptyArgs);
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                        if (empty) {
                                                            break applyPreferred;
                                                        }
                                                    } catch (IllegalStateException e) {
                                                        firstItemFailure = e;
                                                        break firstItemFailed;
                                                    }
                                                    try {
                                                        Object[] indexArgs = com.jetbrains.codeWithMe.model.a.a(0);
                                                        Method getItem = com.jetbrains.codeWithMe.model.a.d(2461965010466790143L,
                                                                key);
                                                        try {
                                                            // Takes index 0 of the project list as the fallback
                                                            // preferred project.
                                                            firstItem = getItem.invoke(projects, indexArgs);
                                                        } catch (InvocationTargetException e) {
                                                            throw e.getTargetException();
                                                        }
                                                    } catch (IllegalStateException e) {
                                                        listFailure = e;
                                                        throw unwrapState(listFailure);
                                                    }
                                                }
                                                preferred = (ProjectContext) firstItem;
                                            }
                                            try {
                                                // A positive key writes the fallback; a zero key
                                                // skips the write.
                                                if (key > 0L) {
                                                    if (activeMode != null) {
                                                        break verifyPreferred;
                                                    }
                                                    break applyPreferred;
                                                }
                                                break applied;
                                            } catch (IllegalStateException e) {
                                                choiceFailure = e;
                                                break choiceFailed;
                                            }
                                        }
                                        try {
                                            throw unwrapState(emptyCheckFailure);
                                        } catch (IllegalStateException e) {
                                            firstItemFailure = e;
                                        }
                                    }
                                    try {
                                        throw unwrapState(firstItemFailure);
                                    } catch (IllegalStateException e) {
                                        listFailure = e;
                                    }
                                    throw unwrapState(listFailure);
                                }
                                ProjectContext replacement;
                                replacementReady: {
                                    boolean supported;
                                    supportChecked: {
                                        try {
                                            try {
                                                Object[] containsArgs = com.jetbrains.codeWithMe.model.a.a(preferred);
                                                Method contains = com.jetbrains.codeWithMe.model.a.d(2451443684144606212L,
                                                        key);
                                                try {
                                                    // Membership test of the stored preferred project in
                                                    // the project list; a member is written unchanged.
                                                    supported = (Boolean) contains.invoke(projects, containsArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                if (activeMode != null) {
                                                    break supportChecked;
                                                }
                                            } catch (IllegalStateException e) {
                                                choiceFailure = e;
                                                break choiceFailed;
                                            }
                                            if (supported) {
                                                break applyPreferred;
                                            }
                                        } catch (IllegalStateException e) {
                                            membershipFailure = e;
                                            break membershipFailed;
                                        }
                                        try {
                                            try {
                                                // A project not in the list is first kept as the
                                                // replacement candidate.
                                                replacement = preferred;
                                                if (activeMode != null) {
                                                    break replacementReady;
                                                }
                                            } catch (IllegalStateException e) {
                                                fallbackFailure = e;
                                                break fallbackFailed;
                                            }
                                            Object[] pluginArgs = com.jetbrains.codeWithMe.model.a.a(replacement, pluginKey);
                                            Method pluginCheck = com.jetbrains.codeWithMe.model.a.d(2537762755774418165L,
                                                    key);
                                            try {
                                                // Static reflected check on the candidate with a
                                                // derived key; false keeps the stored project even
                                                // though it is not in the list.
                                                supported = (Boolean) pluginCheck.invoke(null, pluginArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                        } catch (IllegalStateException e) {
                                            finalFailure = e;
                                            throw unwrapState(finalFailure);
                                        }
                                    }
                                    if (!supported) {
                                        break applyPreferred;
                                    }
                                    // When the check is true, the stored project is replaced by a
                                    // value read with get(null) before the write.
                                    replacement = (ProjectContext) com.jetbrains.codeWithMe.model.a.c(2455533670554404133L,
                                            key).get(null);
                                }
                                preferred = replacement;
                                break applyPreferred;
                            }
                            try {
                                throw unwrapState(choiceFailure);
                            } catch (IllegalStateException e) {
                                membershipFailure = e;
                            }
                        }
                        try {
                            throw unwrapState(membershipFailure);
                        } catch (IllegalStateException e) {
                            fallbackFailure = e;
                        }
                    }
                    try {
                        throw unwrapState(fallbackFailure);
                    } catch (IllegalStateException e) {
                        finalFailure = e;
                    }
                    throw unwrapState(finalFailure);
                }
                Object[] preferredSetArgs = com.jetbrains.codeWithMe.model.a.a(com.jetbrains.codeWithMe.model.a.c(2537507409182387276L,
                        key).get(null), preferred, propertyKey);
                Method preferredSet = com.jetbrains.codeWithMe.model.a.d(2467747425777144864L, key);
                try {
                    // The preferred-project write uses the same setter constant and propertyKey as
                    // the other property writes.
                    preferredSet.invoke(this, preferredSetArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object optionsSource = com.jetbrains.codeWithMe.model.a.c(2537860879076527561L, key).get(this);
            Object[] optionsArgs = com.jetbrains.codeWithMe.model.a.a(optionsKey);
            Method optionsGetter = com.jetbrains.codeWithMe.model.a.d(2537276556410255293L, key);
            PanelOptions options;
            try {
                // Options are read from the same source object constant as the current and
                // preferred projects.
                options = (PanelOptions) optionsGetter.invoke(optionsSource, optionsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            PanelOptions selectedOptions = options;
            Object[] sectionArgs = com.jetbrains.codeWithMe.model.a.a(com.jetbrains.codeWithMe.model.a.c(2537996146789403517L,
                    key).get(null), (char) sectionHigh, (char) sectionMid, sectionLow);
            Method sectionMethod = com.jetbrains.codeWithMe.model.a.d(2468420192462212106L, key);
            Object sectionRaw;
            try {
                // The section for the panel is computed on this from a value read with get(null)
                // and sectionKey split into two chars and an int.
                sectionRaw = sectionMethod.invoke(this, sectionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            LicenseSection section = (LicenseSection) sectionRaw;
            builderSet: {
                optionsApplied: {
                    try {
                        // A non-null mode ends refreshState here, so options, builder and the
                        // final bind run only on the null-mode path.
                        if (activeMode != null) {
                            return;
                        }
                        if (key <= 0L) {
                            break builderSet;
                        }
                        // Options are applied only to an observable section; others go straight to
                        // the builder step.
                        if (!(section instanceof ObservableLicenseSection)) {
                            break optionsApplied;
                        }
                    } catch (IllegalStateException e) {
                        throw unwrapState(e);
                    }
                    ObservableLicenseSection observableSection = (ObservableLicenseSection) section;
                    Object[] applyOptionsArgs = com.jetbrains.codeWithMe.model.a.a(com.jetbrains.codeWithMe.model.a.c(2493506252216336990L,
                            key).get(null), selectedOptions, optionsApplyKey);
                    Method applyOptions = com.jetbrains.codeWithMe.model.a.d(2478982575327227907L, key);
                    try {
                        // Invoked on the section with a value read with get(null), the options and
                        // a derived key.
                        applyOptions.invoke(observableSection, applyOptionsArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // Passes a builder consumer to a reflected method on this; the consumer sets a
                // style supplier on the builder and then lets every section add itself to the same
                // builder.
                Object[] builderArgs = com.jetbrains.codeWithMe.model.a.a((char) builderHigh,
                        com.jetbrains.codeWithMe.model.a.c(2479923039378302488L, key).get(null), (char) builderMid,
                        (Consumer<PanelBuilder>) builder -> {
                    try {
                        long lambdaKey = 55260018975341L;
                        Object[] styleArgs = com.jetbrains.codeWithMe.model.a.a(com.jetbrains.codeWithMe.model.a.c(2371382000934915464L,
                                lambdaKey).get(null), (Supplier<PanelStyle>) () -> {
                            try {
                                return (PanelStyle) com.jetbrains.codeWithMe.model.a.c(-1274119467780393280L,
                                        60372546415830L).get(null);
                            } catch (Throwable thrown) {
                                throw sneakyThrow(thrown);
                            }
                        }, lambdaKey ^ 0x245c9477e534L);
                        Method styleMethod = com.jetbrains.codeWithMe.model.a.d(2308320453614805591L, lambdaKey);
                        try {
                            styleMethod.invoke(builder, styleArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object sectionsHolder = com.jetbrains.codeWithMe.model.a.c(2403391422565836247L, lambdaKey).get(this);
                        Object[] sectionListArgs = com.jetbrains.codeWithMe.model.a.d();
                        Method sectionListGetter = com.jetbrains.codeWithMe.model.a.d(2536354778873983910L, lambdaKey);
                        Collection collection;
                        try {
                            // The collection comes from a holder read from this with a no-argument
                            // getter.
                            collection = (Collection) sectionListGetter.invoke(sectionsHolder, sectionListArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // Sections build into the shared builder in the collection's iteration
                        // order; an exception from one section stops the sections after it.
                        collection.forEach((Consumer<LicenseSection>) item -> {
                            try {
                                long itemKey = 109027443697636L;
                                Object[] buildArgs = com.jetbrains.codeWithMe.model.a.a(com.jetbrains.codeWithMe.model.a.c(7314133030850666995L,
                                        itemKey).get(null), builder, itemKey ^ 0xba39bcde201L);
                                Method buildMethod = com.jetbrains.codeWithMe.model.a.d(7317342674300598248L, itemKey);
                                try {
                                    buildMethod.invoke(item, buildArgs);
                                    return;
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            } catch (Throwable thrown) {
                                throw sneakyThrow(thrown);
                            }
                        });
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                }, builderLow);
                Method builderMethod = com.jetbrains.codeWithMe.model.a.d(2470082710719602887L, key);
                try {
                    builderMethod.invoke(this, builderArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The final static call receives this instance, bindKey and the owner value read with
            // get(this), after every property above has been written.
            Object[] bindArgs = com.jetbrains.codeWithMe.model.a.a(this, bindKey,
                    com.jetbrains.codeWithMe.model.a.c(2537816374312113053L, key).get(this));
            Method bindMethod = com.jetbrains.codeWithMe.model.a.d(2538285619573441640L, key);
            try {
                bindMethod.invoke(null, bindArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Tells whether any plugin in a list from a static reflected call has a product code matching
     * the context, as decided by matchesProductCode.
     */
    private static boolean hasPlugin(@NotNull ProjectContext context, long key) {
        try {
            long pluginsKey = key ^ 0x42302667e35bL;
            try {
                // A null context reports index 4 through a reflected static call; if that call
                // returns, the search still runs with the null context.
                if (context == null) {
                    Object[] reportArgs = com.jetbrains.codeWithMe.model.a.a(4);
                    Method report = com.jetbrains.codeWithMe.model.a.d(3624655022777731114L, key);
                    try {
                        report.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalStateException e) {
                throw unwrapState(e);
            }
            Object[] pluginsArgs = com.jetbrains.codeWithMe.model.a.a(pluginsKey);
            Method plugins = com.jetbrains.codeWithMe.model.a.d(3705248683552982703L, key);
            List list;
            try {
                // The plugin list is fetched on every call and not cached.
                list = (List) plugins.invoke(null, pluginsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // ContainerUtil.exists stops at the first match; an empty list gives false.
            return ContainerUtil.exists(list, descriptor -> matchesProductCode(context, (IdeaPluginDescriptor) descriptor));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Opens a product page URL in the system browser; the URL comes from the page object and
     * depends on the project and on whether it matches the current one.
     */
    @Override
    public void openProductPage(long key) {
        try {
            // Three derived keys; the project, match and URL keys are each split into two chars
            // and an int the same way as in the constructor.
            long pageKey = key ^ 0x5693869e7570L;
            long projectKey = key ^ 0x5d3931023fe8L;
            int projectHigh = (int) (projectKey >>> 48);
            int projectMid = (int) (projectKey << 16 >>> 48);
            int projectLow = (int) (projectKey << 32 >>> 32);
            long sameKey = key ^ 0x1ea2beec5a4dL;
            int sameHigh = (int) (sameKey >>> 48);
            int sameMid = (int) (sameKey << 16 >>> 48);
            int sameLow = (int) (sameKey << 32 >>> 32);
            long urlKey = key ^ 0x30be25e68180L;
            int urlHigh = (int) (urlKey >>> 48);
            int urlMid = (int) (urlKey << 16 >>> 48);
            int urlLow = (int) (urlKey << 32 >>> 32);
            String mode = ViewState.currentMode();
            Object pageSource = com.jetbrains.codeWithMe.model.a.c(-1095542249338017635L, key).get(this);
            Object[] pageArgs = com.jetbrains.codeWithMe.model.a.a(pageKey);
            Method pageGetter = com.jetbrains.codeWithMe.model.a.d(-975475702271267606L, key);
            ProductPage page;
            try {
                // The page object is read from a value held by this through a reflected getter.
                page = (ProductPage) pageGetter.invoke(pageSource, pageArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ProductPage targetPage = page;
            String activeMode = mode;
            Object[] projectArgs = com.jetbrains.codeWithMe.model.a.a(com.jetbrains.codeWithMe.model.a.c(-1095932541472915535L,
                    key).get(null), (char) projectHigh, (char) projectMid, projectLow);
            Method projectMethod = com.jetbrains.codeWithMe.model.a.d(-1027689648856014857L, key);
            Object projectRaw;
            try {
                // The project is computed on this from a value read with get(null) and the split
                // project key.
                projectRaw = projectMethod.invoke(this, projectArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ProjectContext project = (ProjectContext) projectRaw;
            boolean matched;
            try {
                Object[] sameArgs = com.jetbrains.codeWithMe.model.a.a(project, (char) sameHigh, (char) sameMid, sameLow);
                Method sameMethod = com.jetbrains.codeWithMe.model.a.d(-1095611446487087419L, key);
                try {
                    // The reflected match check receives the project and the split key parts.
                    matched = (Boolean) sameMethod.invoke(this, sameArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // With a null mode the match result is negated, so outdated is true when the
                // project does not match; with a non-null mode the raw result is used.
                if (activeMode == null) {
                    matched = !matched;
                }
            } catch (IllegalStateException e) {
                throw unwrapState(e);
            }
            boolean outdated = matched;
            Object[] urlArgs = com.jetbrains.codeWithMe.model.a.a((char) urlHigh, project, outdated, (char) urlMid, urlLow);
            Method urlMethod = com.jetbrains.codeWithMe.model.a.d(-975964663577827685L, key);
            String url;
            try {
                // The page builds the URL from the project, the outdated flag and the split URL
                // key parts.
                url = (String) urlMethod.invoke(targetPage, urlArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Opens the URL; an exception from browse propagates through sneakyThrow, unlike the
            // Runnable in openLink, which logs it.
            BrowserUtil.browse(url);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Compares the given project with the one returned by a reflected getter on a value read from
     * this; a null context is reported with index 5 on the null-mode path.
     */
    private boolean isSameItem(@NotNull ProjectContext context, char keyHigh, char keyMid, int keyLow) {
        try {
            // Rebuilds the 64-bit key from its three parts: the shifts clear sign-extension bits,
            // so keyLow = -1 contributes 0xFFFFFFFF, and high 1, mid 2 and low 3 give
            // 0x0001000200000003.
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long currentKey = key ^ 0x666bf68257bbL;
            String mode = ViewState.currentMode();
            ProjectContext checked;
            checkedReady: {
                reportDone: {
                    IllegalStateException reportFailure;
                    try {
                        checked = context;
                        // A non-null mode skips the null check and uses the context as given.
                        if (mode != null) {
                            break checkedReady;
                        }
                        if (checked != null) {
                            break reportDone;
                        }
                    } catch (IllegalStateException e) {
                        try {
                            throw unwrapState(e);
                        } catch (IllegalStateException rethrown) {
                            reportFailure = rethrown;
                            throw unwrapState(reportFailure);
                        }
                    }
                    try {
                        Object[] reportArgs = com.jetbrains.codeWithMe.model.a.a(5);
                        Method report = com.jetbrains.codeWithMe.model.a.d(-6159478020508675870L, key);
                        try {
                            report.invoke(null, reportArgs);
                            break reportDone;
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    } catch (IllegalStateException e) {
                        reportFailure = e;
                    }
                    throw unwrapState(reportFailure);
                }
                checked = context;
            }
            Object currentSource = com.jetbrains.codeWithMe.model.a.c(-6158625190343342983L, key).get(this);
            Object[] currentArgs = com.jetbrains.codeWithMe.model.a.a(currentKey);
            Method currentGetter = com.jetbrains.codeWithMe.model.a.d(-6077613290485748360L, key);
            ProjectContext current;
            try {
                current = (ProjectContext) currentGetter.invoke(currentSource, currentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Relies on ProjectContext.equals; by the equals contract a null current project
            // compares unequal.
            return checked.equals(current);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Compares the plugin's product code with a code read from the context through a reflected
     * getter, using a static reflected comparison that returns a Boolean.
     */
    private static boolean matchesProductCode(ProjectContext context, IdeaPluginDescriptor descriptor) {
        try {
            // Fixed key: this helper takes no key parameter, so its derived key is constant.
            long key = 93341300080716L;
            long codeKey = key ^ 0x11605081e776L;
            String productCode = descriptor.getProductCode();
            Object[] codeArgs = com.jetbrains.codeWithMe.model.a.a(codeKey);
            Method codeGetter = com.jetbrains.codeWithMe.model.a.d(-4523824255255822557L, key);
            Object code;
            try {
                code = codeGetter.invoke(context, codeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] compareArgs = com.jetbrains.codeWithMe.model.a.a(productCode, code);
            Method compare = com.jetbrains.codeWithMe.model.a.d(-4469555808779943310L, key);
            try {
                // Unboxes the comparison result; a null result would throw NullPointerException.
                return (Boolean) compare.invoke(null, compareArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Reports a null argument by its index.
    private static void throwFormatted(int id) {
        // Fixed key; its low 32 bits are passed to every decode call below.
        long key = 86958021814591L;
        // With a non-null mode the method leaves formatArgs[0] and formatArgs[2] unset, so
        // String.format renders them as null.
        String mode = ViewState.currentMode();
        String pattern;
        Object[] formatArgs;
        nameChosen: {
            IllegalStateException lastFailure;
            caseFive: {
                IllegalStateException fifthFailure;
                fifthFailed: {
                    caseFour: {
                        IllegalStateException fourthFailure;
                        fourthFailed: {
                            caseThree: {
                                IllegalStateException thirdFailure;
                                thirdFailed: {
                                    caseTwo: {
                                        IllegalStateException secondFailure;
                                        secondFailed: {
                                            caseOne: {
                                                IllegalStateException firstFailure;
                                                firstFailed: {
                                                    try {
                                                        // The pattern is decoded for every index before the
                                                        // switch.
                                                        pattern = decode(-2113896960 + -(char) -27837,
                                                                -2113896960 + -(char) -23540, (int) key);
                                                        // Three format arguments: the argument name for the
                                                        // index, a text shared by every index, and a detail
                                                        // text that depends on the index.
                                                        formatArgs = new Object[3];
                                                        if (mode != null) {
                                                            break nameChosen;
                                                        }
                                                        switch (id) {
                                                            case 1:
                                                                break caseOne;
                                                            case 2:
                                                                break caseTwo;
                                                            case 3:
                                                                break caseThree;
                                                            case 4:
                                                                break caseFour;
                                                            case 5:
                                                                break caseFive;
                                                            default:
                                                                break;
                                                        }
                                                    } catch (IllegalStateException e) {
                                                        try {
                                                            throw unwrapState(e);
                                                        } catch (IllegalStateException rethrown) {
                                                            firstFailure = rethrown;
                                                            break firstFailed;
                                                        }
                                                    }
                                                    try {
                                                        try {
                                                            // Name for index 0 and for any index outside 1 to 5.
                                                            formatArgs[0] = decode(-2113896960 + -(char) -27838,
                                                                    -2113896960 + -(char) -14175, (int) key);
                                                            if (mode != null) {
                                                                break caseOne;
                                                            }
                                                            break nameChosen;
                                                        } catch (IllegalStateException e) {
                                                            firstFailure = e;
                                                        }
                                                    } catch (IllegalStateException e) {
                                                        secondFailure = e;
                                                        break secondFailed;
                                                    }
                                                }
                                                try {
                                                    throw unwrapState(firstFailure);
                                                } catch (IllegalStateException e) {
                                                    secondFailure = e;
                                                    break secondFailed;
                                                }
                                            }
                                            try {
                                                try {
                                                    // Name for index 1.
                                                    formatArgs[0] = decode(-2113896960 + -(char) -27839, 2113896960 + (char) -20967,
                                                            (int) key);
                                                    if (mode != null) {
                                                        break caseTwo;
                                                    }
                                                    break nameChosen;
                                                } catch (IllegalStateException e) {
                                                    secondFailure = e;
                                                }
                                            } catch (IllegalStateException e) {
                                                thirdFailure = e;
                                                break thirdFailed;
                                            }
                                        }
                                        try {
                                            throw unwrapState(secondFailure);
                                        } catch (IllegalStateException e) {
                                            thirdFailure = e;
                                            break thirdFailed;
                                        }
                                    }
                                    try {
                                        try {
                                            // Name for index 2.
                                            formatArgs[0] = decode(-2113896960 + -(char) -27832, 2113896960 + (char) -20550, (int) key);
                                            if (mode != null) {
                                                break caseThree;
                                            }
                                            break nameChosen;
                                        } catch (IllegalStateException e) {
                                            thirdFailure = e;
                                        }
                                    } catch (IllegalStateException e) {
                                        fourthFailure = e;
                                        break fourthFailed;
                                    }
                                }
                                try {
                                    throw unwrapState(thirdFailure);
                                } catch (IllegalStateException e) {
                                    fourthFailure = e;
                                    break fourthFailed;
                                }
                            }
                            try {
                                try {
                                    // Name for index 3.
                                    formatArgs[0] = decode(-2113896960 + -(char) -27833, 2113896960 + (char) -16520, (int) key);
                                    if (mode != null) {
                                        break caseFour;
                                    }
                                    break nameChosen;
                                } catch (IllegalStateException e) {
                                    fourthFailure = e;
                                }
                            } catch (IllegalStateException e) {
                                fifthFailure = e;
                                break fifthFailed;
                            }
                        }
                        try {
                            throw unwrapState(fourthFailure);
                        } catch (IllegalStateException e) {
                            fifthFailure = e;
                            break fifthFailed;
                        }
                    }
                    try {
                        try {
                            // Name for index 4.
                            formatArgs[0] = decode(-2113896960 + -(char) -27834, -2113896960 + -(char) -21472, (int) key);
                            if (mode != null) {
                                break caseFive;
                            }
                            break nameChosen;
                        } catch (IllegalStateException e) {
                            fifthFailure = e;
                        }
                    } catch (IllegalStateException e) {
                        lastFailure = e;
                        throw unwrapState(lastFailure);
                    }
                }
                try {
                    throw unwrapState(fifthFailure);
                } catch (IllegalStateException e) {
                    lastFailure = e;
                    throw unwrapState(lastFailure);
                }
            }
            try {
                // Name for index 5.
                formatArgs[0] = decode(-2113896960 + -(char) -27835, -2113896960 + -(char) -17692, (int) key);
                break nameChosen;
            } catch (IllegalStateException e) {
                lastFailure = e;
            }
            throw unwrapState(lastFailure);
        }
        detailsChosen: {
            IllegalStateException detailsFailure;
            detailsFive: {
                IllegalStateException detailsFourFailure;
                detailsFourFailed: {
                    detailsFour: {
                        IllegalStateException detailsDefaultFailure;
                        detailsDefaultFailed: {
                            try {
                                // Middle argument, the same for every index.
                                formatArgs[1] = decode(-2113896960 + -(char) -27828, -2113896960 + -(char) -16637, (int) key);
                                if (mode != null) {
                                    break detailsChosen;
                                }
                                switch (id) {
                                    case 4:
                                        break detailsFour;
                                    case 5:
                                        break detailsFive;
                                    default:
                                        break;
                                }
                            } catch (IllegalStateException e) {
                                try {
                                    throw unwrapState(e);
                                } catch (IllegalStateException rethrown) {
                                    detailsDefaultFailure = rethrown;
                                    break detailsDefaultFailed;
                                }
                            }
                            try {
                                try {
                                    // Detail text for every index except 4 and 5.
                                    formatArgs[2] = decode(-2113896960 + -(char) -27829, 2113896960 + (char) -7173, (int) key);
                                    if (mode != null) {
                                        break detailsFour;
                                    }
                                    break detailsChosen;
                                } catch (IllegalStateException e) {
                                    detailsDefaultFailure = e;
                                }
                            } catch (IllegalStateException e) {
                                detailsFourFailure = e;
                                break detailsFourFailed;
                            }
                        }
                        try {
                            throw unwrapState(detailsDefaultFailure);
                        } catch (IllegalStateException e) {
                            detailsFourFailure = e;
                            break detailsFourFailed;
                        }
                    }
                    try {
                        try {
                            // Detail text for index 4.
                            formatArgs[2] = decode(-2113896960 + -(char) -27830, 2113896960 + (char) -7181, (int) key);
                            if (mode != null) {
                                break detailsFive;
                            }
                            break detailsChosen;
                        } catch (IllegalStateException e) {
                            detailsFourFailure = e;
                        }
                    } catch (IllegalStateException e) {
                        detailsFailure = e;
                        throw unwrapState(detailsFailure);
                    }
                }
                try {
                    throw unwrapState(detailsFourFailure);
                } catch (IllegalStateException e) {
                    detailsFailure = e;
                    throw unwrapState(detailsFailure);
                }
            }
            try {
                // Detail text for index 5.
                formatArgs[2] = decode(-2113896960 + -(char) -27831, -2113896960 + -(char) -32689, (int) key);
                break detailsChosen;
            } catch (IllegalStateException e) {
                detailsFailure = e;
            }
            throw unwrapState(detailsFailure);
        }
        // String.format fills the pattern's placeholders in order from the three-element array.
        String message = String.format(pattern, formatArgs);
        // Always ends with IllegalArgumentException; the method never returns normally.
        throw new IllegalArgumentException(message);
    }

    private static IllegalStateException unwrapState(IllegalStateException e) {
        // Returns its argument unchanged, so every throw of its result rethrows the original
        // IllegalStateException with its stack trace.
        return e;
    }

    // Returns the decoded string table entry, caching it.
    private static String decode(int id, int extra, int xor) {
        // The table index is id XOR xor XOR the constant, truncated to 16 bits; it must fall in 0
        // to 11 or the array access throws ArrayIndexOutOfBoundsException.
        id ^= xor ^ 0xffffc383;
        id &= 0xFFFF;
        // Only the first call for an index decodes; later calls return the cached string even if
        // they pass a different extra.
        if (decodedStrings[id] == null) {
            // toCharArray returns a new array, so decoding in place leaves the encoded table
            // intact.
            char[] chars = encodedStrings[id].toCharArray();
            // extra is combined with the same xor as the index; its low two bytes seed the two
            // running keys below.
            extra ^= xor;

            int key1;
            // key1 comes from the low byte of the first encoded char; explicit cases cover 0 to
            // 254, so default handles only 255.
            switch (chars[0] & 0xFF) {
                case 1:
                    key1 = 216;
                    break;
                case 2:
                    key1 = 208;
                    break;
                case 3:
                    key1 = 36;
                    break;
                case 4:
                    key1 = 7;
                    break;
                case 5:
                    key1 = 154;
                    break;
                case 6:
                    key1 = 206;
                    break;
                case 7:
                    key1 = 177;
                    break;
                case 8:
                    key1 = 203;
                    break;
                case 9:
                    key1 = 39;
                    break;
                case 10:
                    key1 = 112;
                    break;
                case 11:
                    key1 = 134;
                    break;
                case 12:
                    key1 = 132;
                    break;
                case 13:
                    key1 = 8;
                    break;
                case 14:
                    key1 = 0;
                    break;
                case 15:
                    key1 = 234;
                    break;
                case 16:
                    key1 = 202;
                    break;
                case 17:
                    key1 = 127;
                    break;
                case 18:
                    key1 = 125;
                    break;
                case 19:
                    key1 = 128;
                    break;
                case 20:
                    key1 = 198;
                    break;
                case 21:
                    key1 = 215;
                    break;
                case 22:
                    key1 = 110;
                    break;
                case 23:
                    key1 = 2;
                    break;
                case 24:
                    key1 = 116;
                    break;
                case 25:
                    key1 = 41;
                    break;
                case 26:
                    key1 = 197;
                    break;
                case 27:
                    key1 = 150;
                    break;
                case 28:
                    key1 = 29;
                    break;
                case 29:
                    key1 = 226;
                    break;
                case 30:
                    key1 = 186;
                    break;
                case 31:
                    key1 = 93;
                    break;
                case 32:
                    key1 = 33;
                    break;
                case 33:
                    key1 = 87;
                    break;
                case 34:
                    key1 = 245;
                    break;
                case 35:
                    key1 = 140;
                    break;
                case 36:
                    key1 = 176;
                    break;
                case 37:
                    key1 = 89;
                    break;
                case 38:
                    key1 = 61;
                    break;
                case 39:
                    key1 = 165;
                    break;
                case 40:
                    key1 = 9;
                    break;
                case 41:
                    key1 = 78;
                    break;
                case 42:
                    key1 = 49;
                    break;
                case 43:
                    key1 = 175;
                    break;
                case 44:
                    key1 = 94;
                    break;
                case 45:
                    key1 = 219;
                    break;
                case 46:
                    key1 = 129;
                    break;
                case 47:
                    key1 = 11;
                    break;
                case 48:
                    key1 = 76;
                    break;
                case 49:
                    key1 = 254;
                    break;
                case 50:
                    key1 = 63;
                    break;
                case 51:
                    key1 = 178;
                    break;
                case 52:
                    key1 = 103;
                    break;
                case 53:
                    key1 = 40;
                    break;
                case 54:
                    key1 = 212;
                    break;
                case 55:
                    key1 = 189;
                    break;
                case 56:
                    key1 = 113;
                    break;
                case 57:
                    key1 = 35;
                    break;
                case 58:
                    key1 = 17;
                    break;
                case 59:
                    key1 = 231;
                    break;
                case 60:
                    key1 = 148;
                    break;
                case 61:
                    key1 = 141;
                    break;
                case 62:
                    key1 = 60;
                    break;
                case 63:
                    key1 = 173;
                    break;
                case 64:
                    key1 = 242;
                    break;
                case 65:
                    key1 = 30;
                    break;
                case 66:
                    key1 = 143;
                    break;
                case 67:
                    key1 = 43;
                    break;
                case 68:
                    key1 = 121;
                    break;
                case 69:
                    key1 = 179;
                    break;
                case 70:
                    key1 = 224;
                    break;
                case 71:
                    key1 = 19;
                    break;
                case 72:
                    key1 = 235;
                    break;
                case 73:
                    key1 = 247;
                    break;
                case 74:
                    key1 = 243;
                    break;
                case 75:
                    key1 = 25;
                    break;
                case 76:
                    key1 = 85;
                    break;
                case 77:
                    key1 = 182;
                    break;
                case 78:
                    key1 = 170;
                    break;
                case 79:
                    key1 = 207;
                    break;
                case 80:
                    key1 = 188;
                    break;
                case 81:
                    key1 = 32;
                    break;
                case 82:
                    key1 = 123;
                    break;
                case 83:
                    key1 = 147;
                    break;
                case 84:
                    key1 = 253;
                    break;
                case 85:
                    key1 = 52;
                    break;
                case 86:
                    key1 = 57;
                    break;
                case 87:
                    key1 = 96;
                    break;
                case 88:
                    key1 = 137;
                    break;
                case 89:
                    key1 = 230;
                    break;
                case 90:
                    key1 = 73;
                    break;
                case 91:
                    key1 = 47;
                    break;
                case 92:
                    key1 = 193;
                    break;
                case 93:
                    key1 = 156;
                    break;
                case 94:
                    key1 = 81;
                    break;
                case 95:
                    key1 = 82;
                    break;
                case 96:
                    key1 = 171;
                    break;
                case 97:
                    key1 = 168;
                    break;
                case 98:
                    key1 = 220;
                    break;
                case 99:
                    key1 = 23;
                    break;
                case 100:
                    key1 = 225;
                    break;
                case 101:
                    key1 = 167;
                    break;
                case 102:
                    key1 = 142;
                    break;
                case 103:
                    key1 = 164;
                    break;
                case 104:
                    key1 = 184;
                    break;
                case 105:
                    key1 = 26;
                    break;
                case 106:
                    key1 = 187;
                    break;
                case 107:
                    key1 = 246;
                    break;
                case 108:
                    key1 = 241;
                    break;
                case 109:
                    key1 = 159;
                    break;
                case 110:
                    key1 = 15;
                    break;
                case 111:
                    key1 = 249;
                    break;
                case 112:
                    key1 = 201;
                    break;
                case 113:
                    key1 = 42;
                    break;
                case 114:
                    key1 = 209;
                    break;
                case 115:
                    key1 = 107;
                    break;
                case 116:
                    key1 = 13;
                    break;
                case 117:
                    key1 = 67;
                    break;
                case 118:
                    key1 = 180;
                    break;
                case 119:
                    key1 = 191;
                    break;
                case 120:
                    key1 = 59;
                    break;
                case 121:
                    key1 = 214;
                    break;
                case 122:
                    key1 = 199;
                    break;
                case 123:
                    key1 = 56;
                    break;
                case 124:
                    key1 = 80;
                    break;
                case 125:
                    key1 = 228;
                    break;
                case 126:
                    key1 = 21;
                    break;
                case 127:
                    key1 = 31;
                    break;
                case 128:
                    key1 = 152;
                    break;
                case 129:
                    key1 = 166;
                    break;
                case 130:
                    key1 = 248;
                    break;
                case 131:
                    key1 = 83;
                    break;
                case 132:
                    key1 = 155;
                    break;
                case 133:
                    key1 = 144;
                    break;
                case 134:
                    key1 = 44;
                    break;
                case 135:
                    key1 = 114;
                    break;
                case 136:
                    key1 = 69;
                    break;
                case 137:
                    key1 = 255;
                    break;
                case 138:
                    key1 = 53;
                    break;
                case 139:
                    key1 = 98;
                    break;
                case 140:
                    key1 = 118;
                    break;
                case 141:
                    key1 = 45;
                    break;
                case 142:
                    key1 = 58;
                    break;
                case 143:
                    key1 = 217;
                    break;
                case 144:
                    key1 = 100;
                    break;
                case 145:
                    key1 = 10;
                    break;
                case 146:
                    key1 = 122;
                    break;
                case 147:
                    key1 = 50;
                    break;
                case 148:
                    key1 = 37;
                    break;
                case 149:
                    key1 = 190;
                    break;
                case 150:
                    key1 = 97;
                    break;
                case 151:
                    key1 = 101;
                    break;
                case 152:
                    key1 = 131;
                    break;
                case 153:
                    key1 = 109;
                    break;
                case 154:
                    key1 = 77;
                    break;
                case 155:
                    key1 = 218;
                    break;
                case 156:
                    key1 = 24;
                    break;
                case 157:
                    key1 = 161;
                    break;
                case 158:
                    key1 = 200;
                    break;
                case 159:
                    key1 = 244;
                    break;
                case 160:
                    key1 = 124;
                    break;
                case 161:
                    key1 = 240;
                    break;
                case 162:
                    key1 = 233;
                    break;
                case 163:
                    key1 = 75;
                    break;
                case 164:
                    key1 = 119;
                    break;
                case 165:
                    key1 = 192;
                    break;
                case 166:
                    key1 = 115;
                    break;
                case 167:
                    key1 = 106;
                    break;
                case 168:
                    key1 = 1;
                    break;
                case 169:
                    key1 = 6;
                    break;
                case 170:
                    key1 = 210;
                    break;
                case 171:
                    key1 = 86;
                    break;
                case 172:
                    key1 = 196;
                    break;
                case 173:
                    key1 = 90;
                    break;
                case 174:
                    key1 = 34;
                    break;
                case 175:
                    key1 = 213;
                    break;
                case 176:
                    key1 = 237;
                    break;
                case 177:
                    key1 = 183;
                    break;
                case 178:
                    key1 = 250;
                    break;
                case 179:
                    key1 = 238;
                    break;
                case 180:
                    key1 = 66;
                    break;
                case 181:
                    key1 = 232;
                    break;
                case 182:
                    key1 = 27;
                    break;
                case 183:
                    key1 = 133;
                    break;
                case 184:
                    key1 = 104;
                    break;
                case 185:
                    key1 = 227;
                    break;
                case 186:
                    key1 = 174;
                    break;
                case 187:
                    key1 = 71;
                    break;
                case 188:
                    key1 = 135;
                    break;
                case 189:
                    key1 = 169;
                    break;
                case 190:
                    key1 = 92;
                    break;
                case 191:
                    key1 = 194;
                    break;
                case 192:
                    key1 = 91;
                    break;
                case 193:
                    key1 = 79;
                    break;
                case 194:
                    key1 = 149;
                    break;
                case 195:
                    key1 = 14;
                    break;
                case 196:
                    key1 = 236;
                    break;
                case 197:
                    key1 = 126;
                    break;
                case 198:
                    key1 = 239;
                    break;
                case 199:
                    key1 = 46;
                    break;
                case 200:
                    key1 = 54;
                    break;
                case 201:
                    key1 = 205;
                    break;
                case 202:
                    key1 = 111;
                    break;
                case 203:
                    key1 = 157;
                    break;
                case 204:
                    key1 = 181;
                    break;
                case 205:
                    key1 = 204;
                    break;
                case 206:
                    key1 = 252;
                    break;
                case 207:
                    key1 = 20;
                    break;
                case 208:
                    key1 = 62;
                    break;
                case 209:
                    key1 = 70;
                    break;
                case 210:
                    key1 = 99;
                    break;
                case 211:
                    key1 = 18;
                    break;
                case 212:
                    key1 = 151;
                    break;
                case 213:
                    key1 = 68;
                    break;
                case 214:
                    key1 = 185;
                    break;
                case 215:
                    key1 = 120;
                    break;
                case 216:
                    key1 = 211;
                    break;
                case 217:
                    key1 = 222;
                    break;
                case 218:
                    key1 = 153;
                    break;
                case 219:
                    key1 = 221;
                    break;
                case 220:
                    key1 = 55;
                    break;
                case 221:
                    key1 = 74;
                    break;
                case 222:
                    key1 = 108;
                    break;
                case 223:
                    key1 = 65;
                    break;
                case 224:
                    key1 = 48;
                    break;
                case 225:
                    key1 = 251;
                    break;
                case 226:
                    key1 = 51;
                    break;
                case 227:
                    key1 = 72;
                    break;
                case 228:
                    key1 = 139;
                    break;
                case 229:
                    key1 = 28;
                    break;
                case 230:
                    key1 = 88;
                    break;
                case 231:
                    key1 = 146;
                    break;
                case 232:
                    key1 = 102;
                    break;
                case 233:
                    key1 = 117;
                    break;
                case 234:
                    key1 = 195;
                    break;
                case 235:
                    key1 = 130;
                    break;
                case 236:
                    key1 = 38;
                    break;
                case 237:
                    key1 = 163;
                    break;
                case 238:
                    key1 = 105;
                    break;
                case 239:
                    key1 = 136;
                    break;
                case 240:
                    key1 = 3;
                    break;
                case 241:
                    key1 = 5;
                    break;
                case 242:
                    key1 = 138;
                    break;
                case 243:
                    key1 = 145;
                    break;
                case 244:
                    key1 = 172;
                    break;
                case 245:
                    key1 = 4;
                    break;
                case 246:
                    key1 = 229;
                    break;
                case 247:
                    key1 = 162;
                    break;
                case 248:
                    key1 = 64;
                    break;
                case 249:
                    key1 = 16;
                    break;
                case 250:
                    key1 = 158;
                    break;
                case 251:
                    key1 = 12;
                    break;
                case 252:
                    key1 = 84;
                    break;
                case 253:
                    key1 = 223;
                    break;
                case 254:
                    key1 = 22;
                    break;
                default:
                    key1 = 160;
                    break;
                case 0:
                    key1 = 95;
            }

            // Low byte of extra minus key1, wrapped into 0 to 255: a low byte of 10 with key1 = 20
            // gives -10, then 246.
            int key2 = (extra & 0xff) - key1;
            if (key2 < 0) {
                key2 += 256;
            }
            // Second byte of extra minus key1, wrapped the same way; it seeds the key for odd
            // positions.
            int key3 = ((extra & 0xffff) >>> 8) - key1;
            if (key3 < 0) {
                key3 += 256;
            }

            // Even positions use key2 and odd positions key3; each key is updated after use, so
            // chars must be processed strictly in order.
            for (int i = 0; i < chars.length; ++i) {
                char next = chars[i];
                if (i % 2 == 0) {
                    chars[i] = (char) (next ^ key2);
                    // Rotates the 8-bit key right by 3 and XORs in the decoded char: key2 = 1
                    // gives 32, and with a decoded 65 the next key2 is 97.
                    key2 = ((key2 >>> 3 | key2 << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (next ^ key3);
                    key3 = ((key3 >>> 3 | key3 << 5) ^ chars[i]) & 0xff;
                }
            }

            decodedStrings[id] = new String(chars).intern();
        }

        return decodedStrings[id];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets a checked Throwable leave without a throws clause; the
        // exception object is thrown as it is, and the method never returns.
        throw (T) thrown;
    }
}
