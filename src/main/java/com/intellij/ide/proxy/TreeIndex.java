/*
 * Answers ActionSource queries about ProjectContext values by looking up ModuleSession and
 * ParticipantRegistry objects held in fields of the instance. The constructor loads sessions taken
 * from the AccountFlags passed in. insertEntry and removeNode pass participants through a chain of
 * reflective calls, and scheduleUpdate hands runUpdate to the application executor. Nearly every
 * field read and method call goes through ReflectionHelper handles chosen by a numeric id plus the
 * caller's key, so the key's sign and the AccountFlags.modeFlag and checkFlag values decide many
 * branches. Each public method unwraps InvocationTargetException and passes any Throwable through
 * rethrow, so callers get the callee's own exception unchecked.
 */
package com.intellij.ide.proxy;

import com.intellij.ide.collab.ComponentModel;
import com.intellij.ide.collab.Participant;
import com.intellij.ide.collab.PluginContext;
import com.intellij.ide.collab.ProjectContext;
import com.intellij.ide.dialog.ActionHandler;
import com.intellij.ide.dialog.ActionSource;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.shared.presentation.Presentation2;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.function.Predicate;

import org.jetbrains.annotations.NotNull;

/**
 * Passes the flags and name to PluginControllerBase before anything else runs. Every ActionSource
 * method here takes a long key and hands it to each ReflectionHelper lookup it makes, except
 * getNodeName and the private helpers, which fix their own key value.
 */
final class TreeIndex extends PluginControllerBase implements ActionSource {
    /**
     * Assigned once in the constructor; the methods below reach instance state through
     * ReflectionHelper field handles rather than by naming fields directly.
     */
    private final ProjectContext owner;
    /**
     * The constructor backs this annotation at run time: a null handler makes it call formatError,
     * which always throws, before any field is assigned.
     */
    @NotNull
    private final ActionHandler details;
    /**
     * Assigned once in the constructor from the argument of the same type and is not reassigned
     * afterwards.
     */
    private final PluginContext context;
    /**
     * Starts empty for each instance; a HashMap has no synchronization of its own, and a lookup
     * for a context with no entry yields null.
     */
    private final Map<ProjectContext, ModuleSession> nodesByOwner = new HashMap<>();
    /**
     * Package-visible copy of the same flags given to the superclass; it is assigned before the
     * try block that registers sessions.
     */
    final AccountFlags accountFlags;
    /**
     * Set once, at the end of the static initializer, to the finished table; decodeString reads
     * entries from it by slot and never writes to it.
     */
    private static final String[] encodedStrings;
    /**
     * Cache of the same length as encodedStrings, created with eight null slots; decodeString
     * fills a slot the first time that slot is asked for and returns the stored string on every
     * later call.
     */
    private static final String[] decodedStrings;

    // Builds the string table from the packed source, chunk by chunk.
    static {
        // The table has room for eight entries, and count is the index of the next free slot,
        // advanced once per finished chunk.
        String[] table = new String[8];
        int count = 0;
        String source = "";
        int sourceLength = ""
                .length();
        // The first chunk length comes from this char constant; each later chunk length is read
        // from the source char that follows the previous chunk.
        char chunkLength = '>';
        // Starts at -1 because each chunk is read only after offset++, which steps over the length
        // char in front of it.
        int offset = -1;
        outer:
        while (true) {
            // The first pass XORs with key 31; once its source runs out, the code below switches
            // to a second source and key 71.
            int key = 31;
            offset++;
            String chunk = source.substring(offset, offset + chunkLength);
            // Stage -1 marks the first pass and selects the default branch of the switch below;
            // stage 0 marks the second pass.
            int stage = -1;
            while (true) {
                int currentStage = stage;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int currentKey = key;
                // For chunks longer than one char the end test runs before each char is
                // transformed; a shorter chunk has its first char transformed before the first end
                // test.
                boolean stepped = charCount > 1;
                while (true) {
                    if (stepped) {
                        if (limit <= index) {
                            // A chunk is finished once every char has been transformed; the result
                            // is interned so equal table entries share one String instance.
                            String decoded = new String(buffer).intern();
                            // In the second pass, running out of source finishes the table and
                            // leaves the initializer; in the first pass it resets source, length
                            // and offset and switches to the second pass.
                            switch (currentStage) {
                                case 0:
                                    table[count++] = decoded;
                                    // Moves past the finished chunk; if source remains, the char
                                    // found there becomes the next chunk length and the following
                                    // offset++ steps over it.
                                    if ((offset += chunkLength) < sourceLength) {
                                        chunkLength = source.charAt(offset);
                                        break;
                                    }
                                    // Both arrays are published only here, after the last chunk of
                                    // the second pass, so they are both set once class
                                    // initialization completes.
                                    encodedStrings = table;
                                    decodedStrings = new String[8];
                                    break outer;
                                default:
                                    table[count++] = decoded;
                                    if ((offset += chunkLength) < sourceLength) {
                                        chunkLength = source.charAt(offset);
                                        // In the first pass the next chunk restarts the outer
                                        // loop, which resets the key to 31 and keeps stage at -1.
                                        continue outer;
                                    }
                                    source = "";
                                    sourceLength = ""
                                            .length();
                                    chunkLength = '\u001a';
                                    offset = -1;
                                    // Leaves only the switch, so the lines after it begin the
                                    // second pass with key 71 at the new offset.
                                    break;
                            }
                            // Second-pass chunks are read here and loop back through the stage-0
                            // branch, keeping key 71 until their source runs out.
                            key = 71;
                            offset++;
                            chunk = source.substring(offset, offset + chunkLength);
                            stage = 0;
                            break;
                        }
                        stepped = false;
                        continue;
                    }
                    int xorKey = currentKey;
                    char[] target = buffer;
                    int position = index;
                    while (true) {
                        char original = target[position];
                        int salt;
                        // The salt cycles through seven constants by position, so chars seven
                        // positions apart share the same salt; for example positions 0 and 7 both
                        // use 47.
                        switch (index % 7) {
                            case 0:
                                salt = 47;
                                break;
                            case 1:
                                salt = 79;
                                break;
                            case 2:
                                salt = 92;
                                break;
                            case 3:
                                salt = 104;
                                break;
                            case 4:
                                salt = 122;
                                break;
                            case 5:
                                salt = 36;
                                break;
                            default:
                                salt = 16;
                                break;
                        }
                        // Each char is XORed with the pass key combined with its salt; applying
                        // the same XOR a second time would restore the char, so the step is its
                        // own inverse.
                        target[position] = (char) (original ^ (xorKey ^ salt));
                        index++;
                        // Both pass keys, 31 and 71, are non-zero, so exactly one char is
                        // transformed per visit before control returns to the end test above.
                        if (currentKey != 0) {
                            stepped = true;
                            break;
                        }
                        xorKey = currentKey;
                        target = buffer;
                        position = currentKey;
                    }
                }
            }
        }
    }

    /**
     * Registers ModuleSession objects, taken one at a time from an iterator over a field of
     * outerFlags, into an index held in a field of this instance, each stored under a value the
     * session computes. Construction fails through formatError when details is null, and any
     * reflective failure leaves through rethrow.
     */
    TreeIndex(AccountFlags outerFlags, @NotNull long key, @NotNull ProjectContext owner,
            @NlsContexts.DetailedDescription ActionHandler details,
            @NlsContexts.DetailedDescription PluginContext context, String name) {
        super(outerFlags, name);
        // Only this derived value is handed to each session's key handle, while the raw key is
        // passed to every ReflectionHelper lookup in the constructor.
        long registerKey = key ^ 0x7e7f9d30aac9L;
        // Read once and reused for the whole loop, so a change to the flag during construction
        // does not affect how many sessions are registered.
        int mode = AccountFlags.modeFlag();
        // formatError(0) takes its default branch and always throws, so construction stops here
        // before the flags are copied or any session is registered.
        if (details == null) {
            formatError(0);
        }
        this.accountFlags = outerFlags;
        try {
            this.owner = owner;
            this.details = details;
            this.context = context;
            // Reads a field of outerFlags through a handle; the result is only used as the
            // receiver of the call that yields the Iterator below.
            Object sessions = ReflectionHelper.field(2688882792437614932L, key).get(outerFlags);
            Object[] iteratorArgs = ReflectionHelper.noArgs();
            Method iteratorMethod = ReflectionHelper.method(2710727203274299190L, key);
            Iterator iterator;
            try {
                // Each reflective call unwraps InvocationTargetException, so the outer catch sees
                // the callee's own exception rather than the reflection wrapper.
                iterator = (Iterator) iteratorMethod.invoke(sessions, iteratorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // While mode is non-zero, the only normal exit is the return taken once the iterator
            // reports no more elements; with mode zero the body runs at most once.
            do {
                Object[] hasNextArgs = ReflectionHelper.noArgs();
                Method hasNextMethod = ReflectionHelper.method(2710530267352917059L, key);
                boolean hasNext;
                try {
                    // A handle is invoked on the iterator with no arguments and its Boolean result
                    // decides whether another element is taken.
                    hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (!hasNext) {
                    return;
                }
                Object[] nextArgs = ReflectionHelper.noArgs();
                Method nextMethod = ReflectionHelper.method(2710551280091087170L, key);
                Object next;
                try {
                    next = nextMethod.invoke(iterator, nextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                ModuleSession session = (ModuleSession) next;
                // The index is read from this instance again on every pass, so each session goes
                // into whatever object that field holds at that moment.
                Object index = ReflectionHelper.field(2673812202141877078L, key).get(this);
                Object[] keyArgs = ReflectionHelper.args(registerKey);
                Method keyMethod = ReflectionHelper.method(2692129653253050381L, key);
                Object sessionKey;
                try {
                    // The session computes its own index key from registerKey, so two sessions are
                    // stored apart only if they produce different keys.
                    sessionKey = keyMethod.invoke(session, keyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] putArgs = ReflectionHelper.args(sessionKey, session);
                Method putMethod = ReflectionHelper.method(2710788873775062755L, key);
                try {
                    // The session is stored with its computed key as the first argument; the
                    // handle's return value is ignored.
                    putMethod.invoke(index, putArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } while (mode != 0);
        } catch (Throwable undeclared) {
            // Any failure, including a ClassCastException from the session cast above, leaves the
            // constructor through rethrow unchanged.
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns the ProjectContext held in a reflected field of this instance and computes one
     * through a fallback handle when the stored value is null and mode is non-zero.
     */
    @Override
    public ProjectContext getOwner(long key) {
        try {
            // The fallback handle receives this derived value, not the caller's key, while the key
            // itself is used only to look up the handles.
            long fallbackKey = key ^ 0x7a05624b70a7L;
            int mode = AccountFlags.modeFlag();
            ProjectContext current = (ProjectContext) ReflectionHelper.field(-8109157802557581816L, key)
                    .get(this);
            try {
                // With mode zero the stored value is returned as is, even when null; with any
                // other mode a null value falls through to the fallback below.
                if (mode == 0) {
                    return current;
                }
                if (current != null) {
                    return current;
                }
            } catch (IllegalArgumentException e) {
                // wrapException returns its argument unchanged, so the IllegalArgumentException
                // itself is thrown and then passed on by the outer rethrow.
                throw wrapException(e);
            }
            Object[] fallbackArgs = ReflectionHelper.args(fallbackKey);
            Method fallbackMethod = ReflectionHelper.method(-8109240255640342578L, key);
            try {
                // The fallback is invoked on this instance and its result is cast to
                // ProjectContext; a null from it is returned as null.
                return (ProjectContext) fallbackMethod.invoke(this, fallbackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns the ActionHandler held in a reflected field; a positive key with a null stored value
     * first invokes a static handle with the argument 1, and the value is returned only if that
     * call returns normally.
     */
    @Override
    @NotNull
    public ActionHandler getDetails(long key) {
        try {
            try {
                ActionHandler current = (ActionHandler) ReflectionHelper.field(1029036205147561150L,
                        key).get(this);
                // A zero or negative key skips the call below entirely and returns whatever the
                // field holds.
                if (key > 0L && current == null) {
                    Object[] reportArgs = ReflectionHelper.args(1);
                    Method reportMethod = ReflectionHelper.method(1028553108045178523L, key);
                    try {
                        // The null receiver means the handle is invoked as a static method; if it
                        // throws, its own exception escapes and nothing is returned.
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return current;
            } catch (IllegalArgumentException e) {
                throw wrapException(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns null for every key, without reading the index, the stored owner or any other state.
     */
    @Override
    public ProjectContext lookupOwner(long key) {
        return null;
    }

    /**
     * Builds the result in two reflective steps: a no-argument handle on an object read from a
     * field of this instance yields an intermediate value, and a static handle given that value
     * produces the returned Collection.
     */
    @Override
    public Collection collectItems(long key) {
        try {
            Object index = ReflectionHelper.field(-7236060891153941031L, key).get(this);
            Object[] valuesArgs = ReflectionHelper.noArgs();
            Method valuesMethod = ReflectionHelper.method(-7211659910566313000L, key);
            Object values;
            try {
                values = valuesMethod.invoke(index, valuesArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] copyArgs = ReflectionHelper.args(values);
            Method copyMethod = ReflectionHelper.method(-7211566854302007274L, key);
            try {
                // The static handle's result is cast to Collection; a null result is returned as
                // null.
                return (Collection) copyMethod.invoke(null, copyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Looks up the ModuleSession for project in an indexed field and, when one is found, builds a
     * ComponentModel from the project, two chars and an int cut from a derived key, the session's
     * Participant and a Boolean state asked of a second object the session supplies. No session
     * gives null.
     */
    @Override
    public ComponentModel createEntry(long key, ProjectContext project) {
        try {
            // Each derived key XORs the caller's key with its own constant, so every downstream
            // call gets a different value from the same input key.
            long participantKey = key ^ 0x515a79535564L;
            long viewKey = key ^ 0x6f90a2f1e649L;
            long flagKey = key ^ 0x4ae4297df5cL;
            // Splits the derived value into the top 16 bits, the 16 bits below them and the low 32
            // bits; for example 0x0001000200000003 gives 1, 2 and 3.
            int flagHigh = (int) (flagKey >>> 48);
            int flagMiddle = (int) (flagKey << 16 >>> 48);
            int flagLow = (int) (flagKey << 32 >>> 32);
            long modelKey = key ^ 0x454304d70755L;
            // modelKey is split the same way; its top two parts become chars in the ComponentModel
            // and its low part the final int argument.
            int modelHigh = (int) (modelKey >>> 48);
            int modelMiddle = (int) (modelKey << 16 >>> 48);
            int modelLow = (int) (modelKey << 32 >>> 32);
            Object index = ReflectionHelper.field(-5593622635045514222L, key).get(this);
            Object[] lookupArgs = ReflectionHelper.args(project);
            Method lookupMethod = ReflectionHelper.method(-5553206037081770808L, key);
            Object found;
            try {
                // The lookup handle is invoked on the indexed object with the project as its only
                // argument, and the result is cast to ModuleSession.
                found = lookupMethod.invoke(index, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ModuleSession session = (ModuleSession) found;
            try {
                // Only a found session leads to the three reflective calls below; without one,
                // none of them runs and null is returned.
                if (session != null) {
                    Object[] participantArgs = ReflectionHelper.args(participantKey);
                    Method participantMethod = ReflectionHelper.method(-5607437326633813919L, key);
                    Participant participant;
                    try {
                        participant = (Participant) participantMethod.invoke(session, participantArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Casting the 16-bit parts to char keeps their value unchanged, since each
                    // lies between 0 and 65535.
                    char first = (char) modelHigh;
                    char second = (char) modelMiddle;
                    Object[] viewArgs = ReflectionHelper.args(viewKey);
                    Method viewMethod = ReflectionHelper.method(-5609714096604740509L, key);
                    Object view;
                    try {
                        view = viewMethod.invoke(session, viewArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The three flag parts go in as char, char and int, the same shape
                    // containsItem and getChildren use for their own derived keys.
                    Object[] stateArgs = ReflectionHelper.args((char) flagHigh, (char) flagMiddle, flagLow);
                    Method stateMethod = ReflectionHelper.method(-5609859140765601379L, key);
                    boolean state;
                    try {
                        state = (Boolean) stateMethod.invoke(view, stateArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The fifth constructor argument is always true; state is the Boolean answer
                    // from the session's second object and modelLow the low 32 bits of modelKey.
                    return new ComponentModel(project, first, second, participant, true, state, modelLow);
                }
                // Reached only when the lookup found no session for this project.
                return null;
            } catch (IllegalArgumentException e) {
                throw wrapException(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Reports whether the ModuleSession indexed for project answers true to a handle taking two
     * chars and an int cut from a derived key; the sign of key and the checkFlag level decide the
     * early exit and the first argument.
     */
    @Override
    public boolean containsItem(long key, ProjectContext project) {
        try {
            long lookupKey = key ^ 0x124ccc78a342L;
            int high = (int) (lookupKey >>> 48);
            int middle = (int) (lookupKey << 16 >>> 48);
            int low = (int) (lookupKey << 32 >>> 32);
            // Read once per call; zero allows the early false below, and for a zero or negative
            // key the level itself becomes the first argument.
            int level = AccountFlags.checkFlag();
            Object index = ReflectionHelper.field(-5096606569010290936L, key).get(this);
            Object[] lookupArgs = ReflectionHelper.args(project);
            Method lookupMethod = ReflectionHelper.method(-5047042021407014958L, key);
            Object found;
            try {
                found = lookupMethod.invoke(index, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ModuleSession session = (ModuleSession) found;
            int first = level;
            try {
                // Only a positive key can give the early false, and only when level is zero and no
                // session is indexed; a positive key also replaces the first argument with the top
                // 16 bits of lookupKey.
                if (key > 0L) {
                    if (level == 0 && session == null) {
                        return false;
                    }
                    first = (char) high;
                }
            } catch (IllegalArgumentException e) {
                throw wrapException(e);
            }
            try {
                // The first argument holds either level or the top part, while the middle and low
                // parts of lookupKey are always passed as they are.
                Object[] containsArgs = ReflectionHelper.args((char) first, (char) middle, low);
                Method containsMethod = ReflectionHelper.method(-5098937560113245019L, key);
                boolean contains;
                try {
                    contains = (Boolean) containsMethod.invoke(session, containsArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Both branches below return contains unchanged; level only selects which return
                // statement is reached.
                if (level != 0) {
                    return contains;
                }
                if (!contains) {
                    return false;
                }
                return true;
            } catch (IllegalArgumentException e) {
                throw wrapException(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Returns the Collection a ParticipantRegistry, looked up by project in a reflected field,
     * gives for two chars and an int cut from a derived key. A missing registry can be replaced by
     * a static handle's result, and a null result with a non-negative key triggers a static report
     * call before it is returned.
     */
    @Override
    @NotNull
    public Collection getChildren(long key, ProjectContext project) {
        try {
            long childrenKey = key ^ 0x571bbf3f428eL;
            int high = (int) (childrenKey >>> 48);
            int middle = (int) (childrenKey << 16 >>> 48);
            int low = (int) (childrenKey << 32 >>> 32);
            int level = AccountFlags.checkFlag();
            // The looked-up value is cast to ParticipantRegistry, so whatever this field holds
            // must answer the lookup handle with a project argument.
            Object registries = ReflectionHelper.field(6353751126555426400L, key).get(this);
            Object[] lookupArgs = ReflectionHelper.args(project);
            Method lookupMethod = ReflectionHelper.method(6385391435423309498L, key);
            Object found;
            try {
                found = lookupMethod.invoke(registries, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ParticipantRegistry registry = (ParticipantRegistry) found;
            Collection children;
            // A positive key with level zero and no registry takes the result of a no-argument
            // static handle, cast to List, instead of querying any registry.
            if (key > 0L && level == 0 && registry == null) {
                Object[] emptyArgs = ReflectionHelper.noArgs();
                Method emptyMethod = ReflectionHelper.method(6367293948787249069L, key);
                try {
                    children = (List) emptyMethod.invoke(null, emptyArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } else {
                // Outside that case the first argument holds level, or the top 16 bits of
                // childrenKey when the key is positive; for example level 0 with a top part of 5
                // passes 5.
                int first = level;
                if (key > 0L) {
                    first = (char) high;
                }
                Object[] childrenArgs = ReflectionHelper.args((char) first, (char) middle, low);
                Method childrenMethod = ReflectionHelper.method(6372813968042066626L, key);
                try {
                    children = (Collection) childrenMethod.invoke(registry, childrenArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            try {
                // A non-negative key with a null result invokes a static handle with the argument
                // 2 first; the null is still returned if that handle returns normally.
                if (key >= 0L && children == null) {
                    Object[] reportArgs = ReflectionHelper.args(2);
                    Method reportMethod = ReflectionHelper.method(6352946513996378359L, key);
                    try {
                        reportMethod.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return children;
            } catch (IllegalArgumentException e) {
                throw wrapException(e);
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Ignores any caller key and uses a fixed one; the name is read in two steps from the indexed
     * session, first an info object and then a String from it, and a handle invoked on the project
     * itself gives the name when that yields null and mode is non-zero.
     */
    @Override
    public String getNodeName(ProjectContext project) {
        try {
            long key = 22414314116649L;
            // All three derived keys come from the fixed key, so every call to this method passes
            // the same values to its handles.
            long infoKey = key ^ 0x58a5378d43ecL;
            long nameKey = key ^ 0x3fbce80b0885L;
            long fallbackKey = key ^ 0x472561edff5bL;
            int mode = AccountFlags.modeFlag();
            String name = null;
            Object index = ReflectionHelper.field(1727766988764983735L, key).get(this);
            Object[] lookupArgs = ReflectionHelper.args(project);
            Method lookupMethod = ReflectionHelper.method(1678219496740032877L, key);
            Object found;
            try {
                found = lookupMethod.invoke(index, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ModuleSession session = (ModuleSession) found;
            // With mode zero the info and name calls run even when no session was found for the
            // project.
            if (mode == 0 || session != null) {
                Object[] infoArgs = ReflectionHelper.args(infoKey);
                Method infoMethod = ReflectionHelper.method(1694336379147985350L, key);
                Object info;
                try {
                    info = infoMethod.invoke(session, infoArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] nameArgs = ReflectionHelper.args(nameKey);
                Method nameMethod = ReflectionHelper.method(1694077222876213860L, key);
                try {
                    name = (String) nameMethod.invoke(info, nameArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            try {
                // Mode zero returns the name as found, null included; otherwise only a non-null
                // name is returned here and a null one falls through to the fallback.
                if (mode == 0) {
                    return name;
                }
                if (name != null) {
                    return name;
                }
            } catch (IllegalArgumentException e) {
                throw wrapException(e);
            }
            Object[] fallbackArgs = ReflectionHelper.args(fallbackKey);
            Method fallbackMethod = ReflectionHelper.method(1705403526079529079L, key);
            try {
                // The fallback runs on the project argument with fallbackKey, and its result is
                // cast to String.
                return (String) fallbackMethod.invoke(project, fallbackArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Runs a policy step for a participant when a ModuleSession is indexed for the project, and
     * then returns the ComponentModel produced by an entry handle invoked on this instance with
     * entryKey and the project. A negative key with a found session returns before either step.
     */
    @Override
    public ComponentModel insertEntry(ProjectContext project, long key, Participant participant) {
        try {
            long policyKey = key ^ 0x407342e25e54L;
            long acceptKey = key ^ 0x39c40b732ca8L;
            long attachKey = key ^ 0x6a47611f8323L;
            long clearKey = key ^ 0x32ec06deb13cL;
            long addKey = key ^ 0x6a221514b85aL;
            long entryKey = key ^ 0x259bfd6ab605L;
            // Read once; only level zero lets the policy step below run.
            int level = AccountFlags.checkFlag();
            Object index = ReflectionHelper.field(313651370532905495L, key).get(this);
            Object[] lookupArgs = ReflectionHelper.args(project);
            Method lookupMethod = ReflectionHelper.method(354140686414840525L, key);
            Object found;
            try {
                found = lookupMethod.invoke(index, lookupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ModuleSession session = (ModuleSession) found;
            Object target;
            try {
                if (session != null) {
                    target = this;
                    // With a found session, a negative key returns at once, before the policy step
                    // and before the entry call at the end.
                    if (key < 0L) {
                        return (ComponentModel) target;
                    }
                    if (level == 0) {
                        Object policies = ReflectionHelper.field(313743437312892835L, key).get(target);
                        // The policy lookup receives the session, the participant, a null and
                        // policyKey, in that order, and its result is cast to PluginPolicy.
                        Object[] policyArgs = ReflectionHelper.args(session, participant, null, policyKey);
                        Method policyMethod = ReflectionHelper.method(297830725553755832L, key);
                        PluginPolicy policy;
                        try {
                            policy = (PluginPolicy) policyMethod.invoke(policies, policyArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] acceptArgs = ReflectionHelper.args(acceptKey);
                        Method acceptMethod = ReflectionHelper.method(289149879113077984L, key);
                        boolean accepted;
                        try {
                            accepted = (Boolean) acceptMethod.invoke(policy, acceptArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        // Only an accepted policy leads to the three calls below, in this order:
                        // one on the session with the participant, true and attachKey, then two on
                        // the object held in the policies field.
                        if (accepted) {
                            Object[] attachArgs = ReflectionHelper.args(participant, true, attachKey);
                            Method attachMethod = ReflectionHelper.method(309260843199906528L, key);
                            try {
                                attachMethod.invoke(session, attachArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            // The policies field is read again rather than reusing the earlier
                            // value, so each of the two calls goes to whatever that field holds at
                            // that moment.
                            Object clearTarget = ReflectionHelper.field(313743437312892835L, key).get(this);
                            Object[] clearArgs = ReflectionHelper.args(true, null, clearKey);
                            Method clearMethod = ReflectionHelper.method(292946503734796164L, key);
                            try {
                                clearMethod.invoke(clearTarget, clearArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object addTarget = ReflectionHelper.field(313743437312892835L, key).get(this);
                            Object[] addArgs = ReflectionHelper.args(addKey);
                            Method addMethod = ReflectionHelper.method(297685045727325856L, key);
                            try {
                                addMethod.invoke(addTarget, addArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                    }
                }
            } catch (IllegalArgumentException e) {
                throw wrapException(e);
            }
            // Every path that does not return early ends here, so the entry call runs whether or
            // not a session was found or the policy accepted.
            target = this;
            Object[] entryArgs = ReflectionHelper.args(entryKey, project);
            Method entryMethod = ReflectionHelper.method(314613728923191397L, key);
            try {
                target = entryMethod.invoke(target, entryArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (ComponentModel) target;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Walks the participants a handle on this instance returns for the project in two passes over
     * fresh iterators. The first pass gives each one to a prepare handle; the second pass asks
     * each one for a Presentation2 and hands a rejected participant to a handle on this instance.
     * A cleanup handle runs at the end, on both a normal exit and a thrown exception.
     */
    @Override
    public void removeNode(long key, ProjectContext project) {
        try {
            long childrenKey = key ^ 0x566c5285b68L;
            long prepareKey = key ^ 0x750f120ae439L;
            long updateKey = key ^ 0x4312f5cb287aL;
            long checkKey = key ^ 0x5174eca64ee8L;
            long insertKey = key ^ 0x5bd8d757071fL;
            long cleanupKey = key ^ 0x31fac243bf45L;
            int mode = AccountFlags.modeFlag();
            // The children come from a handle invoked on this instance with a derived key and the
            // project, and are cast to Collection.
            Object[] childrenArgs = ReflectionHelper.args(childrenKey, project);
            Method childrenMethod = ReflectionHelper.method(235767123627539643L, key);
            Collection children;
            try {
                children = (Collection) childrenMethod.invoke(this, childrenArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Leaving this block with break done leads to the cleanup call at the end of the
            // method, while an exception inside it runs the same cleanup in the catch and is then
            // rethrown.
            done:
            {
                try {
                    Object[] iteratorArgs = ReflectionHelper.noArgs();
                    Method iteratorMethod = ReflectionHelper.method(272791320401787487L, key);
                    Object iterator;
                    try {
                        iterator = (Iterator) iteratorMethod.invoke(children, iteratorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // First pass: each loop turn asks the iterator for one more element and marks
                    // the pass exhausted when none is left.
                    while (true) {
                        Object[] hasNextArgs = ReflectionHelper.noArgs();
                        Method hasNextMethod = ReflectionHelper.method(271339096272323101L, key);
                        boolean hasNext;
                        try {
                            hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object current = null;
                        boolean exhausted;
                        if (hasNext) {
                            Object[] nextArgs = ReflectionHelper.noArgs();
                            Method nextMethod = ReflectionHelper.method(271220474245048092L, key);
                            try {
                                current = nextMethod.invoke(iterator, nextArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            exhausted = false;
                        } else {
                            exhausted = true;
                        }
                        while (true) {
                            int hasMore = 0;
                            boolean checking;
                            select:
                            {
                                // A pending element is prepared; an exhausted first pass instead
                                // falls through to taking a fresh iterator below.
                                if (!exhausted) {
                                    Participant participant = (Participant) current;
                                    prepare:
                                    {
                                        try {
                                            Object[] prepareArgs = ReflectionHelper.args(prepareKey);
                                            Method prepareMethod = ReflectionHelper.method(233960859884728315L, key);
                                            try {
                                                prepareMethod.invoke(participant, prepareArgs);
                                            } catch (InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                        } catch (Throwable e) {
                                            // a participant that fails here is skipped
                                            break prepare;
                                        }
                                        // After a successful prepare, hasMore takes the mode
                                        // value, so a non-zero mode counts as more elements being
                                        // available for the second pass.
                                        hasMore = mode;
                                        // A zero or negative key ends the first pass after the
                                        // first successful prepare and goes straight to the
                                        // checking loop on the same iterator.
                                        if (key <= 0L) {
                                            checking = true;
                                            break select;
                                        }
                                        // With mode zero and a positive key, the pass ends after
                                        // the first successful prepare and the checking loop
                                        // starts by asking the iterator for more elements.
                                        if (hasMore == 0) {
                                            checking = false;
                                            break select;
                                        }
                                    }
                                    // Reached after a failed prepare, or after a successful one
                                    // with a positive key and non-zero mode; a non-zero mode
                                    // returns to the outer loop for the next element.
                                    if (mode == 0) {
                                        exhausted = true;
                                        continue;
                                    }
                                    break;
                                }
                                // Once the first pass runs out of elements, a new iterator is
                                // taken from children through the same handle id as the first one,
                                // so the second pass starts again from the first element.
                                Object[] restartArgs = ReflectionHelper.noArgs();
                                Method restartMethod = ReflectionHelper.method(272791320401787487L, key);
                                try {
                                    current = (Iterator) restartMethod.invoke(children, restartArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                if (key <= 0L) {
                                    exhausted = false;
                                    continue;
                                }
                                // With a positive key the new iterator replaces the old one and
                                // the checking loop starts by asking it for more elements.
                                iterator = current;
                                checking = false;
                            }
                            // Second pass: checking alternates with the hasNext call below, so
                            // each participant is fetched only after a positive answer.
                            while (true) {
                                if (checking) {
                                    if (hasMore != 0) {
                                        Object[] nextArgs = ReflectionHelper.noArgs();
                                        Method nextMethod = ReflectionHelper.method(271220474245048092L, key);
                                        Object next;
                                        try {
                                            next = nextMethod.invoke(iterator, nextArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        Participant participant = (Participant) next;
                                        Object[] updateArgs = ReflectionHelper.args(updateKey);
                                        // Each participant first receives the update call with
                                        // updateKey, and only afterwards is its presentation read.
                                        Method updateMethod = ReflectionHelper.method(223110234634152126L, key);
                                        try {
                                            updateMethod.invoke(participant, updateArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        Object[] presentationArgs = ReflectionHelper.noArgs();
                                        Method presentationMethod = ReflectionHelper.method(223618120007830154L, key);
                                        Presentation2 presentation;
                                        try {
                                            presentation = (Presentation2) presentationMethod.invoke(participant,
                                                    presentationArgs);
                                        } catch (InvocationTargetException e) {
                                            throw e.getTargetException();
                                        }
                                        // With mode zero the method returns here, right after the
                                        // first participant's presentation is fetched.
                                        if (mode == 0) {
                                            return;
                                        }
                                        Object checked = presentation;
                                        skip:
                                        {
                                            // With a non-negative key and non-zero mode, a null
                                            // presentation skips both the check and the hand-over
                                            // for that participant.
                                            if (key >= 0L) {
                                                if (mode != 0) {
                                                    if (checked == null) {
                                                        break skip;
                                                    }
                                                    checked = presentation;
                                                }
                                                Object[] checkArgs = ReflectionHelper.args(checkKey);
                                                Method checkMethod = ReflectionHelper.method(282763139097392773L, key);
                                                try {
                                                    // The check handle is invoked on the presentation
                                                    // with checkKey, and its result is read as a Boolean
                                                    // just below.
                                                    checked = checkMethod.invoke(checked, checkArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                            }
                                            boolean accepted = (Boolean) checked;
                                            // A participant whose check answers false is passed,
                                            // together with the project and insertKey, to a handle
                                            // invoked on this instance.
                                            if (!accepted) {
                                                Object[] insertArgs = ReflectionHelper.args(project, insertKey, participant);
                                                Method insertMethod = ReflectionHelper.method(234871323930117652L, key);
                                                try {
                                                    insertMethod.invoke(this, insertArgs);
                                                } catch (InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                // With non-zero mode this break leaves the checking
                                                // loop and ends the method through break done, so at
                                                // most one participant is handed over per call.
                                                if (mode != 0) {
                                                    break;
                                                }
                                            }
                                        }
                                        if (mode == 0) {
                                            break;
                                        }
                                        // An accepted or skipped participant leads back to the
                                        // hasNext call below for the next one.
                                        checking = false;
                                        continue;
                                    }
                                    // No further elements: leaving the loop reaches break done and
                                    // then the cleanup call.
                                    break;
                                }
                                Object[] moreArgs = ReflectionHelper.noArgs();
                                Method moreMethod = ReflectionHelper.method(271339096272323101L, key);
                                try {
                                    // The Boolean answer becomes 1 or 0 so that hasMore can also
                                    // carry the mode value set during the first pass.
                                    hasMore = ((Boolean) moreMethod.invoke(iterator, moreArgs)).booleanValue() ? 1 : 0;
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                                checking = true;
                            }
                            break done;
                        }
                    }
                } catch (Throwable e) {
                    // The cleanup handle is invoked on a reflected field before the original
                    // exception is rethrown; if cleanup itself throws, its exception replaces the
                    // original one.
                    Object cleanupTarget = ReflectionHelper.field(235867400366594236L, key).get(this);
                    Object[] cleanupArgs = ReflectionHelper.args(cleanupKey);
                    Method cleanupMethod = ReflectionHelper.method(233849768442522047L, key);
                    try {
                        cleanupMethod.invoke(cleanupTarget, cleanupArgs);
                    } catch (InvocationTargetException invocationError) {
                        throw invocationError.getTargetException();
                    }
                    throw e;
                }
            }
            // Normal completion runs the same cleanup handle with the same target and cleanupKey
            // as the exception path.
            Object cleanupTarget = ReflectionHelper.field(235867400366594236L, key).get(this);
            Object[] cleanupArgs = ReflectionHelper.args(cleanupKey);
            Method cleanupMethod = ReflectionHelper.method(233849768442522047L, key);
            try {
                cleanupMethod.invoke(cleanupTarget, cleanupArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Hands a Runnable that calls runUpdate with the given refresh flag to a handle invoked on the
     * shared application executor service. No update work happens in this method, which returns
     * once that handle returns.
     */
    @Override
    public void scheduleUpdate(long key, boolean refresh) {
        try {
            ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
            // The lambda captures only refresh; runUpdate uses its own fixed key, so the caller's
            // key affects only the lookup of the scheduling handle.
            Object[] taskArgs = ReflectionHelper.args((Runnable) () -> runUpdate(refresh));
            Method scheduleMethod = ReflectionHelper.method(-6586384421443326101L, key);
            try {
                scheduleMethod.invoke(appExecutorService, taskArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Runs one update cycle against an AccountFlags object held in a reflected field. It obtains a
     * state object and prepares it, then either makes a refresh call or filters entries with
     * isEntryType and asks whether the collected result is empty, resetting when it is not. A
     * release call follows both a normal finish and a failure.
     */
    private void runUpdate(boolean refresh) {
        try {
            // Fixed key used for every derived key and lookup, since the Runnable from
            // scheduleUpdate passes no key.
            long key = 81171563372658L;
            long stateKey = key ^ 0x14429c043454L;
            long prepareKey = key ^ 0x37ceb546c7afL;
            long refreshKey = key ^ 0x155e5d81f378L;
            // The refresh key is split into its top 16 bits, the 16 bits below them and its low 32
            // bits, as in createEntry.
            int refreshHigh = (int) (refreshKey >>> 48);
            int refreshMiddle = (int) (refreshKey << 16 >>> 48);
            int refreshLow = (int) (refreshKey << 32 >>> 32);
            long filterKey = key ^ 0x7df3e9c0d4c7L;
            long collectKey = key ^ 0x650b100a6c18L;
            long resetKey = key ^ 0xb621942c269L;
            long releaseKey = key ^ 0x65c398f2757eL;
            int mode = AccountFlags.modeFlag();
            // This field is read again before each later call and is cast to AccountFlags further
            // down.
            Object parent = ReflectionHelper.field(7035164546670754392L, key).get(this);
            Object[] stateArgs = ReflectionHelper.args(stateKey);
            Method stateMethod = ReflectionHelper.method(7052250199885533908L, key);
            Object state;
            try {
                state = stateMethod.invoke(parent, stateArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] prepareArgs = ReflectionHelper.args(prepareKey);
            Method prepareMethod = ReflectionHelper.method(7052433722874028220L, key);
            try {
                // The prepare call runs on the state object before any refresh, filter or reset
                // step.
                prepareMethod.invoke(state, prepareArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Both locals are assigned on every path that reaches the normal release after the
            // finish block, which lets that release use them.
            AccountFlags owningFlags;
            TreeIndex self;
            finish:
            {
                Throwable failure;
                failed:
                {
                    boolean satisfied;
                    evaluate:
                    {
                        satisfied = refresh;
                        // With mode zero the refresh call and the filter step are both skipped, so
                        // refresh alone decides the reset below: false resets, true does not.
                        if (mode == 0) {
                            break evaluate;
                        }
                        // With refresh true and non-zero mode the refresh handle runs and the
                        // method returns right after it, without reaching the reset or release
                        // steps.
                        if (satisfied) {
                            Object refreshTarget = ReflectionHelper.field(7035164546670754392L, key).get(this);
                            Object[] refreshArgs = ReflectionHelper.args((char) refreshHigh, (char) refreshMiddle,
                                    refreshLow);
                            Method refreshMethod = ReflectionHelper.method(6993199597002958435L, key);
                            try {
                                refreshMethod.invoke(refreshTarget, refreshArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            if (mode != 0) {
                                return;
                            }
                        }
                        try {
                            owningFlags = (AccountFlags) ReflectionHelper.field(7035164546670754392L, key).get(this);
                            self = this;
                            if (mode == 0) {
                                break finish;
                            }
                            Object filterTarget = ReflectionHelper.field(7035164546670754392L, key).get(self);
                            // The filter receives false, the isEntryType predicate and filterKey,
                            // and runs on the object held in the shared field.
                            Object[] filterArgs = ReflectionHelper.args(false,
                                    (Predicate<Presentation2>) TreeIndex::isEntryType, filterKey);
                            Method filterMethod = ReflectionHelper.method(7055889736565553791L, key);
                            Object filtered;
                            try {
                                filtered = filterMethod.invoke(filterTarget, filterArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] collectArgs = ReflectionHelper.args(filtered, collectKey);
                            Method collectMethod = ReflectionHelper.method(7048879735033903240L, key);
                            Object collected;
                            try {
                                // The filtered value and collectKey go to a handle invoked on the
                                // AccountFlags object read just above.
                                collected = collectMethod.invoke(owningFlags, collectArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] emptyArgs = ReflectionHelper.noArgs();
                            Method emptyMethod = ReflectionHelper.method(6993104901482505047L, key);
                            try {
                                // satisfied now holds the Boolean answer of a no-argument handle
                                // invoked on the collected value.
                                satisfied = (Boolean) emptyMethod.invoke(collected, emptyArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (Throwable error) {
                            // A failure while filtering or collecting is kept and handled after
                            // the release call below, instead of leaving at once.
                            failure = error;
                            break failed;
                        }
                    }
                    try {
                        // Only an unsatisfied result, or refresh false when mode is zero, leads to
                        // the reset call.
                        if (!satisfied) {
                            Object resetTarget = ReflectionHelper.field(7035164546670754392L, key).get(this);
                            Object[] resetArgs = ReflectionHelper.args(resetKey);
                            Method resetMethod = ReflectionHelper.method(7052589641185073574L, key);
                            try {
                                resetMethod.invoke(resetTarget, resetArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                    } catch (Throwable error) {
                        failure = error;
                        break failed;
                    }
                    owningFlags = (AccountFlags) ReflectionHelper.field(7035164546670754392L, key).get(this);
                    self = this;
                    break finish;
                }
                // The release handle gets the value of another reflected field of this instance
                // plus releaseKey, and runs before the stored failure is rethrown.
                Object releaseTarget = ReflectionHelper.field(7035164546670754392L, key).get(this);
                Object[] releaseArgs = ReflectionHelper.args(ReflectionHelper.field(7036517754545496990L,
                        key).get(this), releaseKey);
                Method releaseMethod = ReflectionHelper.method(7042196643085363870L, key);
                try {
                    releaseMethod.invoke(releaseTarget, releaseArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                throw failure;
            }
            // The normal release uses the same handle and arguments as the failure path, invoked
            // on the AccountFlags object read before the finish block was left.
            Object[] releaseArgs = ReflectionHelper.args(ReflectionHelper.field(7036517754545496990L,
                    key).get(self), releaseKey);
            Method releaseMethod = ReflectionHelper.method(7042196643085363870L, key);
            try {
                releaseMethod.invoke(owningFlags, releaseArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Predicate given to the filter step in runUpdate. With non-zero mode anything that is not a
     * SessionPresentation passes, null included since instanceof is false for null, and a
     * SessionPresentation passes only when its check handle answers true.
     */
    private static boolean isEntryType(Presentation2 presentation) {
        try {
            long key = 40781534269445L;
            long checkKey = key ^ 0x10c6df0f653cL;
            int mode = AccountFlags.modeFlag();
            boolean matches;
            try {
                matches = presentation instanceof SessionPresentation;
                // With mode zero the instanceof result alone is returned, so every
                // SessionPresentation passes and everything else fails.
                if (mode == 0) {
                    return matches;
                }
                if (!matches) {
                    return true;
                }
            } catch (IllegalArgumentException e) {
                throw wrapException(e);
            }
            SessionPresentation sessionPresentation = (SessionPresentation) presentation;
            Object[] checkArgs = ReflectionHelper.args(checkKey);
            Method checkMethod = ReflectionHelper.method(1267480322157403170L, key);
            try {
                // The check handle is invoked on the presentation with checkKey and its result is
                // read as a Boolean.
                matches = (Boolean) checkMethod.invoke(sessionPresentation, checkArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            if (mode == 0) {
                return matches;
            }
            if (matches) {
                return true;
            }
            return false;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    /**
     * Builds a message from entries of the string table and throws it. Kinds 1 and 2 give an
     * IllegalStateException and any other kind an IllegalArgumentException. No path returns
     * normally, because the final throw, or any failure while building the message, leaves through
     * rethrow.
     */
    private static void formatError(int kind) {
        try {
            long key = 15306149101867L;
            int mode = AccountFlags.modeFlag();
            String format;
            // Kinds 1 and 2 share one format string and every other kind, such as the 0 the
            // constructor passes, uses another.
            switch (kind) {
                case 1:
                case 2:
                    format = decodeString(-1114357140 - -20418, 1114357140 - (char) -17441, (int) key);
                    break;
                default:
                    format = decodeString(-1114357140 - -20419, -1114357140 - -25242, (int) key);
                    break;
            }
            int argCount = kind;
            // With non-zero mode the argument array holds two entries for kinds 1 and 2 and three
            // for any other kind.
            if (mode != 0) {
                switch (kind) {
                    case 1:
                    case 2:
                        argCount = 2;
                        break;
                    default:
                        argCount = 3;
                        break;
                }
            }
            Object[] args = new Object[argCount];
            // The first argument is filled only when mode is non-zero, and its table entry depends
            // on the kind in the same way as the format.
            if (mode != 0) {
                switch (kind) {
                    case 1:
                    case 2:
                        args[0] = decodeString(-1114357140 - -20416, 1114357140 - (char) -31803, (int) key);
                        break;
                    default:
                        args[0] = decodeString(-1114357140 - -20417, -1114357140 - -(char) -21053, (int) key);
                        break;
                }
            }
            // The second argument differs between kind 1, kind 2 and the rest; with mode zero kind
            // 1 takes kind 2's entry in place of its own.
            switch (kind) {
                case 1:
                    args[1] = decodeString(-1114357140 - -20414, -1114357140 - -21884, (int) key);
                    if (mode == 0) {
                        args[1] = decodeString(-1114357140 - -20413, 1114357140 - 22568, (int) key);
                    }
                    break;
                case 2:
                    args[1] = decodeString(-1114357140 - -20413, 1114357140 - 22568, (int) key);
                    break;
                default:
                    args[1] = decodeString(-1114357140 - -20415, -1114357140 - -27697, (int) key);
                    if (mode == 0) {
                        args[1] = decodeString(-1114357140 - -20414, -1114357140 - -21884, (int) key);
                        args[1] = decodeString(-1114357140 - -20413, 1114357140 - 22568, (int) key);
                    }
                    break;
            }
            // Only kinds other than 1 and 2 get a third argument, matching the three-entry array
            // made for them.
            switch (kind) {
                case 1:
                case 2:
                    break;
                default:
                    args[2] = decodeString(-1114357140 - -20412, -1114357140 - -23226, (int) key);
                    break;
            }
            // String.format fills the chosen format's specifiers from the array in order.
            String message = String.format(format, args);
            RuntimeException error;
            switch (kind) {
                case 1:
                case 2:
                    error = new IllegalStateException(message);
                    break;
                default:
                    error = new IllegalArgumentException(message);
                    break;
            }
            throw error;
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    // Decodes an entry of the string table once and caches it.
    private static String decodeString(int index, int seed, int salt) {
        // Folds index with salt and a constant and keeps the low 16 bits; the result must be below
        // eight, the table length, or the array access throws.
        int slot = (index ^ salt ^ 0x1304) & 0xffff;
        // Decoding happens at most once per filled slot; two threads racing here compute the same
        // chars from the same input, and interning makes them store the same instance.
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int offset;
            // The low byte of the first encoded char selects a per-entry offset from a fixed
            // 256-way table; cases cover 0 to 254 and the default covers 255.
            switch (chars[0] & 0xff) {
                case 0:
                    offset = 179;
                    break;
                case 1:
                    offset = 182;
                    break;
                case 2:
                    offset = 129;
                    break;
                case 3:
                    offset = 119;
                    break;
                case 4:
                    offset = 130;
                    break;
                case 5:
                    offset = 78;
                    break;
                case 6:
                    offset = 62;
                    break;
                case 7:
                    offset = 138;
                    break;
                case 8:
                    offset = 156;
                    break;
                case 9:
                    offset = 3;
                    break;
                case 10:
                    offset = 49;
                    break;
                case 11:
                    offset = 178;
                    break;
                case 12:
                    offset = 59;
                    break;
                case 13:
                    offset = 68;
                    break;
                case 14:
                    offset = 43;
                    break;
                case 15:
                    offset = 124;
                    break;
                case 16:
                    offset = 20;
                    break;
                case 17:
                    offset = 217;
                    break;
                case 18:
                    offset = 37;
                    break;
                case 19:
                    offset = 1;
                    break;
                case 20:
                    offset = 198;
                    break;
                case 21:
                    offset = 237;
                    break;
                case 22:
                    offset = 30;
                    break;
                case 23:
                    offset = 212;
                    break;
                case 24:
                    offset = 23;
                    break;
                case 25:
                    offset = 251;
                    break;
                case 26:
                    offset = 142;
                    break;
                case 27:
                    offset = 248;
                    break;
                case 28:
                    offset = 154;
                    break;
                case 29:
                    offset = 235;
                    break;
                case 30:
                    offset = 140;
                    break;
                case 31:
                    offset = 207;
                    break;
                case 32:
                    offset = 223;
                    break;
                case 33:
                    offset = 240;
                    break;
                case 34:
                    offset = 40;
                    break;
                case 35:
                    offset = 114;
                    break;
                case 36:
                    offset = 92;
                    break;
                case 37:
                    offset = 200;
                    break;
                case 38:
                    offset = 155;
                    break;
                case 39:
                    offset = 104;
                    break;
                case 40:
                    offset = 246;
                    break;
                case 41:
                    offset = 115;
                    break;
                case 42:
                    offset = 174;
                    break;
                case 43:
                    offset = 91;
                    break;
                case 44:
                    offset = 75;
                    break;
                case 45:
                    offset = 96;
                    break;
                case 46:
                    offset = 247;
                    break;
                case 47:
                    offset = 177;
                    break;
                case 48:
                    offset = 113;
                    break;
                case 49:
                    offset = 120;
                    break;
                case 50:
                    offset = 216;
                    break;
                case 51:
                    offset = 7;
                    break;
                case 52:
                    offset = 44;
                    break;
                case 53:
                    offset = 65;
                    break;
                case 54:
                    offset = 6;
                    break;
                case 55:
                    offset = 167;
                    break;
                case 56:
                    offset = 190;
                    break;
                case 57:
                    offset = 166;
                    break;
                case 58:
                    offset = 36;
                    break;
                case 59:
                    offset = 139;
                    break;
                case 60:
                    offset = 0;
                    break;
                case 61:
                    offset = 50;
                    break;
                case 62:
                    offset = 196;
                    break;
                case 63:
                    offset = 242;
                    break;
                case 64:
                    offset = 187;
                    break;
                case 65:
                    offset = 171;
                    break;
                case 66:
                    offset = 74;
                    break;
                case 67:
                    offset = 51;
                    break;
                case 68:
                    offset = 41;
                    break;
                case 69:
                    offset = 213;
                    break;
                case 70:
                    offset = 220;
                    break;
                case 71:
                    offset = 197;
                    break;
                case 72:
                    offset = 176;
                    break;
                case 73:
                    offset = 157;
                    break;
                case 74:
                    offset = 26;
                    break;
                case 75:
                    offset = 189;
                    break;
                case 76:
                    offset = 195;
                    break;
                case 77:
                    offset = 117;
                    break;
                case 78:
                    offset = 224;
                    break;
                case 79:
                    offset = 95;
                    break;
                case 80:
                    offset = 22;
                    break;
                case 81:
                    offset = 54;
                    break;
                case 82:
                    offset = 147;
                    break;
                case 83:
                    offset = 135;
                    break;
                case 84:
                    offset = 52;
                    break;
                case 85:
                    offset = 112;
                    break;
                case 86:
                    offset = 184;
                    break;
                case 87:
                    offset = 90;
                    break;
                case 88:
                    offset = 9;
                    break;
                case 89:
                    offset = 148;
                    break;
                case 90:
                    offset = 39;
                    break;
                case 91:
                    offset = 204;
                    break;
                case 92:
                    offset = 57;
                    break;
                case 93:
                    offset = 245;
                    break;
                case 94:
                    offset = 82;
                    break;
                case 95:
                    offset = 126;
                    break;
                case 96:
                    offset = 19;
                    break;
                case 97:
                    offset = 206;
                    break;
                case 98:
                    offset = 123;
                    break;
                case 99:
                    offset = 4;
                    break;
                case 100:
                    offset = 13;
                    break;
                case 101:
                    offset = 84;
                    break;
                case 102:
                    offset = 61;
                    break;
                case 103:
                    offset = 159;
                    break;
                case 104:
                    offset = 191;
                    break;
                case 105:
                    offset = 69;
                    break;
                case 106:
                    offset = 144;
                    break;
                case 107:
                    offset = 134;
                    break;
                case 108:
                    offset = 64;
                    break;
                case 109:
                    offset = 128;
                    break;
                case 110:
                    offset = 164;
                    break;
                case 111:
                    offset = 131;
                    break;
                case 112:
                    offset = 38;
                    break;
                case 113:
                    offset = 169;
                    break;
                case 114:
                    offset = 221;
                    break;
                case 115:
                    offset = 5;
                    break;
                case 116:
                    offset = 27;
                    break;
                case 117:
                    offset = 110;
                    break;
                case 118:
                    offset = 83;
                    break;
                case 119:
                    offset = 194;
                    break;
                case 120:
                    offset = 73;
                    break;
                case 121:
                    offset = 100;
                    break;
                case 122:
                    offset = 132;
                    break;
                case 123:
                    offset = 233;
                    break;
                case 124:
                    offset = 63;
                    break;
                case 125:
                    offset = 218;
                    break;
                case 126:
                    offset = 85;
                    break;
                case 127:
                    offset = 151;
                    break;
                case 128:
                    offset = 111;
                    break;
                case 129:
                    offset = 165;
                    break;
                case 130:
                    offset = 152;
                    break;
                case 131:
                    offset = 107;
                    break;
                case 132:
                    offset = 188;
                    break;
                case 133:
                    offset = 255;
                    break;
                case 134:
                    offset = 228;
                    break;
                case 135:
                    offset = 219;
                    break;
                case 136:
                    offset = 80;
                    break;
                case 137:
                    offset = 143;
                    break;
                case 138:
                    offset = 99;
                    break;
                case 139:
                    offset = 243;
                    break;
                case 140:
                    offset = 158;
                    break;
                case 141:
                    offset = 141;
                    break;
                case 142:
                    offset = 14;
                    break;
                case 143:
                    offset = 193;
                    break;
                case 144:
                    offset = 234;
                    break;
                case 145:
                    offset = 60;
                    break;
                case 146:
                    offset = 161;
                    break;
                case 147:
                    offset = 25;
                    break;
                case 148:
                    offset = 153;
                    break;
                case 149:
                    offset = 168;
                    break;
                case 150:
                    offset = 227;
                    break;
                case 151:
                    offset = 201;
                    break;
                case 152:
                    offset = 101;
                    break;
                case 153:
                    offset = 86;
                    break;
                case 154:
                    offset = 162;
                    break;
                case 155:
                    offset = 125;
                    break;
                case 156:
                    offset = 236;
                    break;
                case 157:
                    offset = 32;
                    break;
                case 158:
                    offset = 150;
                    break;
                case 159:
                    offset = 102;
                    break;
                case 160:
                    offset = 105;
                    break;
                case 161:
                    offset = 145;
                    break;
                case 162:
                    offset = 77;
                    break;
                case 163:
                    offset = 183;
                    break;
                case 164:
                    offset = 210;
                    break;
                case 165:
                    offset = 133;
                    break;
                case 166:
                    offset = 211;
                    break;
                case 167:
                    offset = 208;
                    break;
                case 168:
                    offset = 93;
                    break;
                case 169:
                    offset = 106;
                    break;
                case 170:
                    offset = 11;
                    break;
                case 171:
                    offset = 205;
                    break;
                case 172:
                    offset = 12;
                    break;
                case 173:
                    offset = 181;
                    break;
                case 174:
                    offset = 203;
                    break;
                case 175:
                    offset = 222;
                    break;
                case 176:
                    offset = 94;
                    break;
                case 177:
                    offset = 89;
                    break;
                case 178:
                    offset = 230;
                    break;
                case 179:
                    offset = 214;
                    break;
                case 180:
                    offset = 71;
                    break;
                case 181:
                    offset = 202;
                    break;
                case 182:
                    offset = 21;
                    break;
                case 183:
                    offset = 160;
                    break;
                case 184:
                    offset = 10;
                    break;
                case 185:
                    offset = 122;
                    break;
                case 186:
                    offset = 29;
                    break;
                case 187:
                    offset = 250;
                    break;
                case 188:
                    offset = 163;
                    break;
                case 189:
                    offset = 81;
                    break;
                case 190:
                    offset = 254;
                    break;
                case 191:
                    offset = 241;
                    break;
                case 192:
                    offset = 173;
                    break;
                case 193:
                    offset = 55;
                    break;
                case 194:
                    offset = 88;
                    break;
                case 195:
                    offset = 45;
                    break;
                case 196:
                    offset = 226;
                    break;
                case 197:
                    offset = 149;
                    break;
                case 198:
                    offset = 53;
                    break;
                case 199:
                    offset = 252;
                    break;
                case 200:
                    offset = 31;
                    break;
                case 201:
                    offset = 97;
                    break;
                case 202:
                    offset = 137;
                    break;
                case 203:
                    offset = 79;
                    break;
                case 204:
                    offset = 70;
                    break;
                case 205:
                    offset = 72;
                    break;
                case 206:
                    offset = 76;
                    break;
                case 207:
                    offset = 15;
                    break;
                case 208:
                    offset = 175;
                    break;
                case 209:
                    offset = 34;
                    break;
                case 210:
                    offset = 229;
                    break;
                case 211:
                    offset = 28;
                    break;
                case 212:
                    offset = 8;
                    break;
                case 213:
                    offset = 17;
                    break;
                case 214:
                    offset = 121;
                    break;
                case 215:
                    offset = 48;
                    break;
                case 216:
                    offset = 66;
                    break;
                case 217:
                    offset = 127;
                    break;
                case 218:
                    offset = 33;
                    break;
                case 219:
                    offset = 244;
                    break;
                case 220:
                    offset = 16;
                    break;
                case 221:
                    offset = 238;
                    break;
                case 222:
                    offset = 232;
                    break;
                case 223:
                    offset = 24;
                    break;
                case 224:
                    offset = 2;
                    break;
                case 225:
                    offset = 18;
                    break;
                case 226:
                    offset = 46;
                    break;
                case 227:
                    offset = 225;
                    break;
                case 228:
                    offset = 170;
                    break;
                case 229:
                    offset = 87;
                    break;
                case 230:
                    offset = 109;
                    break;
                case 231:
                    offset = 118;
                    break;
                case 232:
                    offset = 239;
                    break;
                case 233:
                    offset = 215;
                    break;
                case 234:
                    offset = 185;
                    break;
                case 235:
                    offset = 249;
                    break;
                case 236:
                    offset = 199;
                    break;
                case 237:
                    offset = 209;
                    break;
                case 238:
                    offset = 56;
                    break;
                case 239:
                    offset = 116;
                    break;
                case 240:
                    offset = 35;
                    break;
                case 241:
                    offset = 192;
                    break;
                case 242:
                    offset = 136;
                    break;
                case 243:
                    offset = 58;
                    break;
                case 244:
                    offset = 98;
                    break;
                case 245:
                    offset = 103;
                    break;
                case 246:
                    offset = 231;
                    break;
                case 247:
                    offset = 180;
                    break;
                case 248:
                    offset = 172;
                    break;
                case 249:
                    offset = 47;
                    break;
                case 250:
                    offset = 108;
                    break;
                case 251:
                    offset = 186;
                    break;
                case 252:
                    offset = 146;
                    break;
                case 253:
                    offset = 42;
                    break;
                case 254:
                    offset = 67;
                    break;
                default:
                    offset = 253;
                    break;
            }
            int mixed;
            // The low byte of seed XOR salt minus the offset, wrapped into 0 to 255; for example a
            // low byte of 16 with offset 20 gives -4, then 252.
            int evenKey = ((mixed = seed ^ salt) & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            // The next byte up of the same mixed value gives the starting key for odd positions,
            // with the same wrap-around when the offset is larger.
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions keep separate rolling keys, so each decoded char depends on
            // the decoded chars before it at positions of the same parity.
            for (int i = 0; i < chars.length; i++) {
                int parity = i % 2;
                char c = chars[i];
                if (parity == 0) {
                    chars[i] = (char) (c ^ evenKey);
                    // Rotates the 8-bit key right by three and mixes in the decoded char; for
                    // example a key of 1 becomes 32 before the XOR, and the mask keeps the result
                    // to eight bits.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            // The decoded string is interned and stored, so later calls for this slot return the
            // same instance without decoding again.
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    /**
     * Returns its argument unchanged; callers throw the result, so an IllegalArgumentException
     * caught inside a method body passes up to the outer catch and rethrow as it is.
     */
    private static Throwable wrapException(Throwable e) {
        return e;
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to the type variable is erased and unchecked, so the throwable leaves as it is,
        // checked or not; the RuntimeException return type lets callers write throw rethrow(e),
        // which the compiler accepts as ending the method.
        throw (T) thrown;
    }
}
