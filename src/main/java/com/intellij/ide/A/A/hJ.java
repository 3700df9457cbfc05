/*
 * Implements hn by producing display strings, dates and boolean checks for an item or a context,
 * each through a chain of reflective calls whose Method handles come from a constant paired with
 * the caller's long key. Each method derives sub-keys by XOR-ing its key with fixed constants, and
 * often splits them into a char/char/int triple or packs such a triple back into a long before
 * passing them on, so the key a caller supplies steers every lookup beneath it. Fixed text comes
 * from decryptString, which lazily decodes entries of encryptedStrings into the decryptedStrings
 * cache filled by the static initializer. A null argument leads to a static reporting call with a
 * numeric index, and every method that invokes reflectively rethrows whatever it catches through
 * sneakyThrow.
 */
package com.intellij.ide.A.A;

import com.intellij.ide.A.d.AE;
import com.intellij.ide.A.d.Ax;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Members are reached through reflective handles resolved from numeric keys.
public class hJ implements hn {
    /**
     * Set once by the constructor and never reassigned; a null source goes to h(0) first, which
     * always ends in a throw, so this is non-null on every constructed instance.
     */
    @NotNull
    private final h3 h;
    /**
     * Filled by the static initializer with 33 interned entries; decryptString never returns these
     * directly but decodes an entry again with a per-call mask before use.
     */
    private static final String[] encryptedStrings;
    /**
     * Cache parallel to encryptedStrings and of the same length 33. A null slot means that entry
     * has not been decoded yet; a filled slot is returned as is on later calls, so each entry's
     * second decode normally runs once.
     */
    private static final String[] decryptedStrings;

    static {
        // Builds encryptedStrings by walking data in length-prefixed segments, XOR-decoding each
        // segment into one interned entry, then repeating the walk over a second data pass with
        // its own first length and XOR key; count is the next free slot.
        String[] decoded = new String[33];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        // Length of the first segment of the current pass; every later length is read from the
        // char that directly follows the previous segment.
        char segmentLength = '\u0018';
        // Starts at -1 because the loop increments position before each substring; on later
        // segments that increment steps over the length char that precedes them.
        int position = -1;
        // XOR key for the first pass; the second pass installs a different key together with a new
        // first length.
        int xorKey = 57;
        // Becomes true when the second pass starts, so running out of data a second time ends the
        // loop instead of switching again.
        boolean lastPart = false;
        while (true) {
            position++;
            // Copies the next segmentLength chars, starting just after the length char, into a
            // working buffer that is decoded in place.
            char[] chars = data.substring(position, position + segmentLength).toCharArray();
            int index = 0;
            // the first char is decoded before the length is checked
            do {
                int mask;
                // Each char is XORed with xorKey combined with one of seven masks chosen by its
                // index modulo 7; for example index 8 gives 8 % 7 = 1, so mask 44, and with xorKey
                // 57 the char is XORed with 57 ^ 44 = 21.
                switch (index % 7) {
                    case 0:
                        mask = 24;
                        break;
                    case 1:
                        mask = 44;
                        break;
                    case 2:
                        mask = 66;
                        break;
                    case 3:
                        mask = 45;
                        break;
                    case 4:
                        mask = 55;
                        break;
                    case 5:
                        mask = 4;
                        break;
                    default:
                        mask = 92;
                        break;
                }
                chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
                index++;
            } while (index < chars.length);
            // Interning makes equal decoded entries share one String instance; count advances so
            // the next segment lands in the next slot.
            decoded[count++] = new String(chars).intern();
            // Moves position past the segment just decoded; if data remains, the char found there
            // is the next segment's length and the loop's increment then skips over it.
            if ((position += segmentLength) < dataLength) {
                segmentLength = data.charAt(position);
                continue;
            }
            // Both passes have run out of data, so the decoded table is complete.
            if (lastPart) {
                break;
            }
            // Switches to the second pass: new data, a new first length of 12 chars, a new XOR
            // key, and position reset to -1 for the same skip-the-length reason as the first pass.
            data = "";
            dataLength = "".length();
            segmentLength = '\f';
            position = -1;
            xorKey = 29;
            lastPart = true;
        }
        // Publishes the decoded table; decryptedStrings starts all null and is filled on demand by
        // decryptString.
        encryptedStrings = decoded;
        decryptedStrings = new String[33];
    }

    /**
     * Stores source after the null test; the reporting call comes first so no instance ever holds
     * a null h.
     */
    public hJ(@NotNull long key, @NotNull h3 source) {
        if (source == null) {
            h(0);
        }
        this.h = source;
    }

    @Override
    @NlsSafe
    @NotNull
    public String h(@NotNull com.intellij.ide.A.O context, long key) {
        try {
            Object result = context;
            // The lookup below runs only for a non-negative key.
            if (key >= 0L) {
                // A null context goes to a static reporting call with index 1 before anything is
                // read from this instance.
                if (context == null) {
                    Object[] args = com.jetbrains.codeWithMe.model.a.a(1);
                    Method method = com.jetbrains.codeWithMe.model.a.d(7004351982371319585L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        // Unwrapping hands the caller the invoked method's own exception instead
                        // of the reflective wrapper; every invoke in this class repeats this
                        // pattern, so stack traces and catch blocks upstream see the real cause.
                        throw e.getTargetException();
                    }
                }
                // Reads a value out of this instance through a reflective handle and uses it as
                // the receiver of the next call, which takes the context as its only argument.
                Object source = com.jetbrains.codeWithMe.model.a.c(7004174577877096199L, key).get(this);
                Object[] args = com.jetbrains.codeWithMe.model.a.a(context);
                Method method = com.jetbrains.codeWithMe.model.a.d(6957678654646478407L, key);
                try {
                    result = method.invoke(source, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            String text = (String) result;
            // A null text under a non-negative key goes to the reporting call with index 2, the
            // index h(int) groups with 9 as an IllegalStateException case rather than an argument
            // error.
            if (key >= 0L && text == null) {
                Object[] args = com.jetbrains.codeWithMe.model.a.a(2);
                Method method = com.jetbrains.codeWithMe.model.a.d(7004351982371319585L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return text;
        } catch (Throwable t) {
            // sneakyThrow rethrows the throwable unchanged, checked ones included, even though
            // this method declares none.
            throw sneakyThrow(t);
        }
    }

    @Override
    @Nullable
    public String A(@NotNull com.intellij.ide.A.O context, long key) {
        try {
            // The key passed down is this method's key XOR a constant, so each layer receives a
            // different key; for example a key of 0 sends exactly 0x6ecae6d2bffa.
            long lookupKey = key ^ 0x6ecae6d2bffaL;
            // A null context goes to the static reporting call with index 3 before the lookup
            // runs; unlike h, this method has no key sign test.
            if (context == null) {
                Object[] args = com.jetbrains.codeWithMe.model.a.a(3);
                Method method = com.jetbrains.codeWithMe.model.a.d(-97291502417006413L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The receiver is again read reflectively from this instance, then invoked with the
            // context and the derived key; its String result is returned as is, null included.
            Object source = com.jetbrains.codeWithMe.model.a.c(-98517016907806571L, key).get(this);
            Object[] args = com.jetbrains.codeWithMe.model.a.a(context, lookupKey);
            Method method = com.jetbrains.codeWithMe.model.a.d(-98639108917574763L, key);
            try {
                return (String) method.invoke(source, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    @Nullable
    public String M(@NotNull com.intellij.h.i.M item, long key) {
        try {
            // Three check keys and one format key, each this key XOR its own constant, so the
            // three checks below never see the same key.
            long firstCheckKey = key ^ 0x16018c22b31bL;
            long secondCheckKey = key ^ 0x12da8f3f4bfcL;
            long formatKey = key ^ 0x5cbb04734bcL;
            // Splits formatKey into its top 16 bits, the next 16 bits and the low 32 bits, the
            // char/char/int form the formatter takes; for example 0x0001000200000003 splits into
            // 1, 2 and 3.
            int formatHigh = (int) (formatKey >>> 48);
            int formatMiddle = (int) (formatKey << 16 >>> 48);
            int formatLow = (int) (formatKey << 32 >>> 32);
            long thirdCheckKey = key ^ 0x3eeb42bd8b7fL;
            // Only tested against null in this method; most branches below run only when it is
            // non-null.
            String[] guard = h7.h();
            // A null item goes to the static reporting call with index 4 whatever the guard is.
            if (item == null) {
                Object[] args = com.jetbrains.codeWithMe.model.a.a(4);
                Method method = com.jetbrains.codeWithMe.model.a.d(6128111038571322142L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The first check is an instance method on this class, invoked with the item and
            // firstCheckKey; its Boolean result is unboxed, so it must not be null.
            Object[] args = com.jetbrains.codeWithMe.model.a.a(item, firstCheckKey);
            Method method = com.jetbrains.codeWithMe.model.a.d(6128148860084261635L, key);
            boolean matched;
            try {
                matched = (Boolean) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // primary records that the first or the second check matched; a match found only by
            // the third check never sets it.
            boolean primary = false;
            // With a positive key and the guard present, a failed first check is retried as the
            // second check; a passing first check marks primary at once.
            if (key > 0L && guard != null) {
                if (matched) {
                    primary = true;
                } else {
                    args = com.jetbrains.codeWithMe.model.a.a(item, secondCheckKey);
                    method = com.jetbrains.codeWithMe.model.a.d(6128392599702862459L, key);
                    try {
                        matched = (Boolean) method.invoke(this, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            // Any match so far now becomes primary; otherwise the third check runs, taking its
            // arguments in key-first order, unlike the first two.
            if (!primary && guard != null) {
                if (matched) {
                    primary = true;
                } else {
                    args = com.jetbrains.codeWithMe.model.a.a(thirdCheckKey, item);
                    method = com.jetbrains.codeWithMe.model.a.d(6128328554609653462L, key);
                    try {
                        matched = (Boolean) method.invoke(this, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            // A primary match formats the first fixed string with no arguments, using the high,
            // middle and low parts of formatKey.
            if (primary) {
                args = com.jetbrains.codeWithMe.model.a.a((char) formatHigh,
                        decryptString(-54394050 - -23898, 54394050 - 22504, (int) key), (char) formatMiddle, formatLow,
                        new Object[0]);
                method = com.jetbrains.codeWithMe.model.a.d(6333314389451613877L, key);
                try {
                    return (String) method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Without a positive key, high is simply 0 or 1 from matched instead of the top bits
            // of formatKey.
            char high = (char) (matched ? 1 : 0);
            // With a positive key, no match at all returns null; otherwise the second fixed string
            // is formatted. For example, with the guard present, first and second false but third
            // true gives primary false and matched true, so the second string.
            if (key > 0L) {
                if (!matched) {
                    return null;
                }
                high = (char) formatHigh;
            }
            args = com.jetbrains.codeWithMe.model.a.a(high,
                    decryptString(-54394050 - -23899, 54394050 - 19351, (int) key), (char) formatMiddle, formatLow,
                    new Object[0]);
            method = com.jetbrains.codeWithMe.model.a.d(6333314389451613877L, key);
            try {
                return (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Boolean check delegated to a method on the item itself, keyed by key XOR a constant; the
     * result is unboxed, so that method must return a non-null Boolean.
     */
    protected boolean A(@NotNull com.intellij.h.i.M item, long key) {
        try {
            long lookupKey = key ^ 0x7dfa589cccd0L;
            String[] guard = h7.h();
            // The item is null-tested only when the guard is present, and then reported with index
            // 5.
            if (guard != null && item == null) {
                Object[] args = com.jetbrains.codeWithMe.model.a.a(5);
                Method method = com.jetbrains.codeWithMe.model.a.d(-1868859133943142395L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] args = com.jetbrains.codeWithMe.model.a.a(lookupKey);
            Method method = com.jetbrains.codeWithMe.model.a.d(-1762694788487839271L, key);
            try {
                return (Boolean) method.invoke(item, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Same shape as A(M, long) but with its own key constant and handles, reporting a null item
     * with index 6.
     */
    protected boolean J(@NotNull com.intellij.h.i.M item, long key) {
        try {
            long lookupKey = key ^ 0x65f4eaa8c264L;
            String[] guard = h7.h();
            if (guard != null && item == null) {
                Object[] args = com.jetbrains.codeWithMe.model.a.a(6);
                Method method = com.jetbrains.codeWithMe.model.a.d(2231391090916643042L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] args = com.jetbrains.codeWithMe.model.a.a(lookupKey);
            Method method = com.jetbrains.codeWithMe.model.a.d(2265157781655154779L, key);
            try {
                return (Boolean) method.invoke(item, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Answers whether a session value for the item is exactly true; key is split into a session
     * key and a value key before any call.
     */
    protected boolean h(@NotNull long key, @NotNull com.intellij.h.i.M item) {
        try {
            long sessionKey = key ^ 0x5536b528ac7aL;
            long valueKey = key ^ 0x2a596815889eL;
            String[] guard = h7.h();
            // With the guard present, a null item is reported with index 7.
            if (guard != null && item == null) {
                Object[] args = com.jetbrains.codeWithMe.model.a.a(7);
                Method method = com.jetbrains.codeWithMe.model.a.d(-2417216466575421343L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // With the guard present, an item that is not an S answers false before the cast, so
            // no ClassCastException can arise on that path.
            if (guard != null && !(item instanceof com.intellij.ide.A.d.S)) {
                return false;
            }
            com.intellij.ide.A.d.S subject = (com.intellij.ide.A.d.S) item;
            // The session object comes from a method on the item called with sessionKey and is the
            // receiver of the value lookup that follows.
            Object[] args = com.jetbrains.codeWithMe.model.a.a(sessionKey);
            Method method = com.jetbrains.codeWithMe.model.a.d(-2556532734683573976L, key);
            Object session;
            try {
                session = method.invoke(subject, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The value is read from the session with valueKey and a freshly made hv object passed
            // alongside it.
            Object[] valueArgs = com.jetbrains.codeWithMe.model.a.a(valueKey, new com.intellij.ide.A.d.hv());
            Method valueMethod = com.jetbrains.codeWithMe.model.a.d(-2556584500855489806L, key);
            Object value;
            try {
                value = valueMethod.invoke(session, valueArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Boolean.TRUE.equals yields false for null or any non-Boolean value, so only an
            // actual true answers true.
            return Boolean.TRUE.equals(value);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    @NlsSafe
    @NotNull
    public String A(@NotNull long key, @NotNull com.intellij.h.i.M item) {
        try {
            // Three keys drive the lookups and formatKey is split into the char/char/int triple
            // that the final formatter takes.
            long sessionKey = key ^ 0x5725f727776L;
            long valueKey = key ^ 0x7a1d824f5392L;
            long textKey = key ^ 0x5f583e871dbeL;
            long formatKey = key ^ 0x6b6418a064cfL;
            int formatHigh = (int) (formatKey >>> 48);
            int formatMiddle = (int) (formatKey << 16 >>> 48);
            int formatLow = (int) (formatKey << 32 >>> 32);
            String[] guard = h7.h();
            // With the guard present, a null item is reported with index 8.
            if (guard != null && item == null) {
                Object[] args = com.jetbrains.codeWithMe.model.a.a(8);
                Method method = com.jetbrains.codeWithMe.model.a.d(394067350411201389L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            String text;
            // The session path needs a non-negative key, the guard present and an S item; in every
            // other case the text comes from a single method on the item.
            if (key >= 0L && guard != null && item instanceof com.intellij.ide.A.d.S) {
                com.intellij.ide.A.d.S subject = (com.intellij.ide.A.d.S) item;
                Object[] args = com.jetbrains.codeWithMe.model.a.a(sessionKey);
                Method method = com.jetbrains.codeWithMe.model.a.d(542982002842651172L, key);
                com.intellij.ide.A.d.hz session;
                try {
                    session = (com.intellij.ide.A.d.hz) method.invoke(subject, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Two session values are read through the same method handle and the same
                // valueKey, told apart only by the fresh AE or Ax object passed with each.
                Object[] firstArgs = com.jetbrains.codeWithMe.model.a.a(valueKey, new AE());
                Method firstMethod = com.jetbrains.codeWithMe.model.a.d(543105649574666750L, key);
                Object firstValue;
                try {
                    firstValue = firstMethod.invoke(session, firstArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // String.valueOf turns a null value into the four-letter text null, which
                // StringUtil.isEmpty does not count as empty, so a null first value still produces
                // a suffix.
                String first = String.valueOf(firstValue);
                Object[] secondArgs = com.jetbrains.codeWithMe.model.a.a(valueKey, new Ax());
                Method secondMethod = com.jetbrains.codeWithMe.model.a.d(543105649574666750L, key);
                Object secondValue;
                try {
                    secondValue = secondMethod.invoke(session, secondArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                String second = String.valueOf(secondValue);
                // A non-empty first value is appended after a fixed prefix string; an empty one
                // adds nothing, so second value x with first value empty gives text x.
                String suffix = StringUtil.isEmpty(first)
                        ? ""
                        : decryptString(1411754970 - 31473, -1411754970 - -31321, (int) key) + first;
                text = second + suffix;
            } else {
                // For a negative key the guard array itself is passed as the argument list;
                // otherwise the single derived textKey is passed.
                Object[] args = key < 0L ? guard : com.jetbrains.codeWithMe.model.a.a(textKey);
                Method method = com.jetbrains.codeWithMe.model.a.d(534924904422130287L, key);
                try {
                    text = (String) method.invoke(item, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // Fixed pattern that, for a non-negative key with the guard present, is formatted with
            // text as its only argument.
            String message = decryptString(1411754970 - 31474, -1411754970 - -(char) -23262, (int) key);
            // For a negative key the pattern is returned unformatted, skipping both the formatter
            // and the reporting call.
            if (key >= 0L) {
                int nullIndex = 1;
                if (guard != null) {
                    Object[] args = com.jetbrains.codeWithMe.model.a.a((char) formatHigh, message, (char) formatMiddle,
                            formatLow, new Object[]{text});
                    Method method = com.jetbrains.codeWithMe.model.a.d(546938102384785094L, key);
                    try {
                        message = (String) method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // A non-null formatted message is returned at once; a null one switches the
                    // reported index from 1 to 9.
                    if (message != null) {
                        return message;
                    }
                    nullIndex = 9;
                }
                // Reached with index 1 when the guard is absent, or index 9 when the formatter
                // returned null; h(int) treats 9 like 2, as an IllegalStateException case.
                Object[] args = com.jetbrains.codeWithMe.model.a.a(nullIndex);
                Method method = com.jetbrains.codeWithMe.model.a.d(394067350411201389L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return message;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    @NlsSafe
    @Nullable
    public String i(@NotNull char keyHigh, @NotNull com.intellij.h.i.M item, char keyMiddle, int keyLow) {
        try {
            // Rebuilds the 64-bit key from its parts: keyHigh in bits 48 to 63, keyMiddle in bits
            // 32 to 47, keyLow in bits 0 to 31; the <<32>>>32 keeps a negative keyLow from
            // sign-extending, so -1 contributes 0xFFFFFFFF, not all 64 bits.
            long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            // storedKey is passed whole, computedKey is split into a triple, and formatKey is
            // split for the final formatter.
            long storedKey = key ^ 0x18bd296926d3L;
            long computedKey = key ^ 0x70e543483d9L;
            int computedHigh = (int) (computedKey >>> 48);
            int computedMiddle = (int) (computedKey << 16 >>> 48);
            int computedLow = (int) (computedKey << 32 >>> 32);
            long formatKey = key ^ 0x3ade89d8da8cL;
            int formatHigh = (int) (formatKey >>> 48);
            int formatMiddle = (int) (formatKey << 16 >>> 48);
            int formatLow = (int) (formatKey << 32 >>> 32);
            String[] guard = h7.h();
            // A null item is reported with index 10 regardless of the guard.
            if (item == null) {
                Object[] args = com.jetbrains.codeWithMe.model.a.a(10);
                Method method = com.jetbrains.codeWithMe.model.a.d(-4955275085848087250L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // storedDate comes from an instance method taking the item then a key; computedDate
            // comes from one taking a char/char/int triple then the item, so the two argument
            // orders differ and each must match its target.
            Object[] args = com.jetbrains.codeWithMe.model.a.a(item, storedKey);
            Method method = com.jetbrains.codeWithMe.model.a.d(-4955347024190570703L, key);
            Date storedDate;
            try {
                storedDate = (Date) method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] computedArgs = com.jetbrains.codeWithMe.model.a.a((char) computedHigh, (char) computedMiddle,
                    computedLow, item);
            Method computedMethod = com.jetbrains.codeWithMe.model.a.d(-4955125066296387707L, key);
            Date computedDate;
            try {
                computedDate = (Date) computedMethod.invoke(this, computedArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Without the guard, the comparison runs on storedDate itself as its receiver.
            Date subject = storedDate;
            // With the guard present, both dates must be non-null or the method returns null, and
            // the comparison then uses the current time, not storedDate, as its receiver.
            if (guard != null) {
                if (storedDate == null) {
                    return null;
                }
                if (computedDate == null) {
                    return null;
                }
                subject = new Date();
            }
            // A Date method taking one Date is invoked on subject with computedDate, and its
            // Boolean result picks which of two fixed strings is formatted.
            Object[] compareArgs = com.jetbrains.codeWithMe.model.a.a(computedDate);
            Method compareMethod = com.jetbrains.codeWithMe.model.a.d(-5007495088364361094L, key);
            boolean passed;
            try {
                passed = (Boolean) compareMethod.invoke(subject, compareArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // A passing comparison formats the first fixed string, a failing one the second; both
            // use the same formatter handle and no arguments.
            if (passed) {
                Object[] formatArgs = com.jetbrains.codeWithMe.model.a.a((char) formatHigh,
                        decryptString(-983680350 + -(char) -21514, -983680350 + -(char) -21510, (int) key),
                        (char) formatMiddle, formatLow, new Object[]{});
                Method formatMethod = com.jetbrains.codeWithMe.model.a.d(-5056331866550974331L, key);
                try {
                    return (String) formatMethod.invoke(null, formatArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] formatArgs = com.jetbrains.codeWithMe.model.a.a((char) formatHigh,
                    decryptString(-983680350 + -(char) -21515, -983680350 - 22106, (int) key),
                    (char) formatMiddle, formatLow, new Object[]{});
            Method formatMethod = com.jetbrains.codeWithMe.model.a.d(-5056331866550974331L, key);
            try {
                return (String) formatMethod.invoke(null, formatArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns the Date produced by a method on the item with key XOR a constant; the cast requires
     * that method to return a Date or null.
     */
    @Nullable
    protected Date h(@NotNull com.intellij.h.i.M item, long key) {
        try {
            long lookupKey = key ^ 0x691002c67c7bL;
            String[] guard = h7.h();
            // With the guard present, a null item is reported with index 11.
            if (guard != null && item == null) {
                Object[] args = com.jetbrains.codeWithMe.model.a.a(11);
                Method method = com.jetbrains.codeWithMe.model.a.d(-7068316956653825027L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] args = com.jetbrains.codeWithMe.model.a.a(lookupKey);
            Method method = com.jetbrains.codeWithMe.model.a.d(-7174261186626041038L, key);
            try {
                return (Date) method.invoke(item, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Nullable
    protected Date A(@NotNull char keyHigh, char keyMiddle, int keyLow, @NotNull com.intellij.h.i.M item) {
        try {
            // Packs the triple back into one long exactly as in i, so the same split-and-pack
            // round trip preserves every bit.
            long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long sessionKey = key ^ 0x53c69a3e4aecL;
            long nameKey = key ^ 0x21691a80629L;
            long dateKey = key ^ 0x3461f0e60595L;
            long valueKey = key ^ 0x2ca947036e08L;
            String[] guard = h7.h();
            // A null item is reported with index 12 regardless of the guard.
            if (item == null) {
                Object[] args = com.jetbrains.codeWithMe.model.a.a(12);
                Method method = com.jetbrains.codeWithMe.model.a.d(4098931648771061495L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // With the guard present, an item that is not an S returns null before the cast and
            // before any session access.
            if (guard != null && !(item instanceof com.intellij.ide.A.d.S)) {
                return null;
            }
            com.intellij.ide.A.d.S subject = (com.intellij.ide.A.d.S) item;
            Object[] args = com.jetbrains.codeWithMe.model.a.a(sessionKey);
            Method method = com.jetbrains.codeWithMe.model.a.d(4184787391645611966L, key);
            com.intellij.ide.A.d.hz session;
            try {
                session = (com.intellij.ide.A.d.hz) method.invoke(subject, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The name is read from the item itself, then handed with dateKey to a new R that is
            // passed along with valueKey to the session lookup.
            Object[] nameArgs = com.jetbrains.codeWithMe.model.a.a(nameKey);
            Method nameMethod = com.jetbrains.codeWithMe.model.a.d(4185635819922875520L, key);
            String name;
            try {
                name = (String) nameMethod.invoke(subject, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] valueArgs = com.jetbrains.codeWithMe.model.a.a(valueKey, new com.intellij.ide.A.d.R(name, dateKey));
            Method valueMethod = com.jetbrains.codeWithMe.model.a.d(4184733563887541348L, key);
            Object value;
            try {
                value = valueMethod.invoke(session, valueArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The session value is cast, so it must be a Date or null.
            return (Date) value;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Returns a nullable String from a single method on the item with a derived key; the item is
     * null-tested only when the guard is present, with index 13.
     */
    @Override
    @NlsSafe
    @Nullable
    public String J(@NotNull long key, @NotNull com.intellij.h.i.M item) {
        try {
            long lookupKey = key ^ 0x1dabf3d8c834L;
            String[] guard = h7.h();
            if (guard != null && item == null) {
                Object[] args = com.jetbrains.codeWithMe.model.a.a(13);
                Method method = com.jetbrains.codeWithMe.model.a.d(-1028498363787231313L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] args = com.jetbrains.codeWithMe.model.a.a(lookupKey);
            Method method = com.jetbrains.codeWithMe.model.a.d(-1152063272579650049L, key);
            try {
                return (String) method.invoke(item, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    @NlsSafe
    @Nullable
    public String h(@NotNull char keyHigh, char keyMiddle, int keyLow, @NotNull com.intellij.h.i.M item) {
        try {
            // Packs the three parts into one long, as in i, before deriving the session, value and
            // format keys.
            long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long sessionKey = key ^ 0x1aab42bc26L;
            long valueKey = key ^ 0x7f75767f98c2L;
            long formatKey = key ^ 0x6e0cec90af9fL;
            int formatHigh = (int) (formatKey >>> 48);
            int formatMiddle = (int) (formatKey << 16 >>> 48);
            int formatLow = (int) (formatKey << 32 >>> 32);
            String[] guard = h7.h();
            // With the guard present, a null item is reported with index 14.
            if (guard != null && item == null) {
                Object[] args = com.jetbrains.codeWithMe.model.a.a(14);
                Method method = com.jetbrains.codeWithMe.model.a.d(-3591612722193235907L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            String text = null;
            // The session path runs when the guard is absent or the item is an S; with the guard
            // present and any other item, text stays null.
            if (guard == null || item instanceof com.intellij.ide.A.d.S) {
                com.intellij.ide.A.d.S subject = (com.intellij.ide.A.d.S) item;
                Object[] args = com.jetbrains.codeWithMe.model.a.a(sessionKey);
                Method method = com.jetbrains.codeWithMe.model.a.d(-3685903645545791116L, key);
                com.intellij.ide.A.d.hz session;
                try {
                    session = (com.intellij.ide.A.d.hz) method.invoke(subject, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] valueArgs = com.jetbrains.codeWithMe.model.a.a(valueKey, new com.intellij.ide.A.d.W());
                Method valueMethod = com.jetbrains.codeWithMe.model.a.d(-3685779730380412242L, key);
                Object value;
                try {
                    value = valueMethod.invoke(session, valueArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // With the guard present, a null value yields null text instead of being converted
                // through toString.
                text = guard != null && value == null ? null : value.toString();
                // Without the guard, a non-positive keyLow discards the text that was just read.
                if (keyLow <= 0 && guard == null) {
                    text = null;
                }
            }
            // By default the session text itself is the format pattern and the guard array
            // supplies the format arguments.
            String pattern = text;
            Object[] params = guard;
            // A non-zero keyMiddle turns text into the single format argument; with the guard
            // present, a null text returns null and the pattern becomes a fixed string.
            if (keyMiddle > '\0') {
                if (guard != null) {
                    if (text == null) {
                        return null;
                    }
                    pattern = decryptString(-1609146390 - 25645, 1609146390 + (char) -11177, (int) key);
                }
                params = new Object[]{text};
            }
            Object[] args = com.jetbrains.codeWithMe.model.a.a((char) formatHigh, pattern, (char) formatMiddle,
                    formatLow, params);
            Method method = com.jetbrains.codeWithMe.model.a.d(-3690954815452103274L, key);
            try {
                return (String) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    @Nullable
    public String h(@NotNull char keyHigh, @NotNull char keyMiddle, @NotNull com.intellij.h.i.M item,
            @NotNull com.intellij.ide.A.O context, int keyLow) {
        try {
            // Packs the triple into one long, then derives five keys: checkKey goes to the gating
            // check, providerKey and renderKey are split into triples, serviceKey is passed whole,
            // and formatKey is split for the final formatter.
            long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long checkKey = key ^ 0x56cbdbc2da1L;
            long providerKey = key ^ 0x28bfc8c19ad0L;
            int providerHigh = (int) (providerKey >>> 48);
            int providerMiddle = (int) (providerKey << 16 >>> 48);
            int providerLow = (int) (providerKey << 32 >>> 32);
            long serviceKey = key ^ 0x764725e4b65fL;
            long renderKey = key ^ 0x106a869c42afL;
            int renderHigh = (int) (renderKey >>> 48);
            int renderMiddle = (int) (renderKey << 16 >>> 48);
            int renderLow = (int) (renderKey << 32 >>> 32);
            long formatKey = key ^ 0x127d82c452e1L;
            int formatHigh = (int) (formatKey >>> 48);
            int formatMiddle = (int) (formatKey << 16 >>> 48);
            int formatLow = (int) (formatKey << 32 >>> 32);
            // The item and the context are reported separately, with indices 15 and 16, through
            // the same static handle, each regardless of the guard.
            if (item == null) {
                Object[] args = com.jetbrains.codeWithMe.model.a.a(15);
                Method method = com.jetbrains.codeWithMe.model.a.d(3699279604191788355L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            if (context == null) {
                Object[] args = com.jetbrains.codeWithMe.model.a.a(16);
                Method method = com.jetbrains.codeWithMe.model.a.d(3699279604191788355L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // An instance method on this class decides whether any text is produced; a false
            // result returns null without touching the provider.
            Object[] args = com.jetbrains.codeWithMe.model.a.a(item, checkKey);
            Method method = com.jetbrains.codeWithMe.model.a.d(3697872214061259814L, key);
            Object result;
            try {
                result = method.invoke(this, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            boolean enabled = (Boolean) result;
            if (enabled) {
                // The provider comes from a static call keyed by the provider triple, the service
                // from a call on the provider, and a String is then rendered by the service from
                // the context and false; the order is fixed because each result is the receiver of
                // the next call.
                Object[] providerArgs = com.jetbrains.codeWithMe.model.a.a((char) providerHigh, (char) providerMiddle,
                        providerLow);
                Method providerMethod = com.jetbrains.codeWithMe.model.a.d(3578574739661952765L, key);
                Object provider;
                try {
                    provider = providerMethod.invoke(null, providerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] serviceArgs = com.jetbrains.codeWithMe.model.a.a(serviceKey);
                Method serviceMethod = com.jetbrains.codeWithMe.model.a.d(3555955642233679813L, key);
                Object service;
                try {
                    service = serviceMethod.invoke(provider, serviceArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] renderArgs = com.jetbrains.codeWithMe.model.a.a((char) renderHigh, context, false,
                        (char) renderMiddle, renderLow);
                Method renderMethod = com.jetbrains.codeWithMe.model.a.d(3556592030038025652L, key);
                String rendered;
                try {
                    rendered = (String) renderMethod.invoke(service, renderArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The text returned is a fixed string formatted with no arguments through the
                // formatter handle.
                Object[] formatArgs = com.jetbrains.codeWithMe.model.a.a((char) formatHigh,
                        decryptString(-834653760 - -(char) -11006, -834522690 + -(char) -7855, (int) key),
                        (char) formatMiddle, formatLow, new Object[]{});
                Method formatMethod = com.jetbrains.codeWithMe.model.a.d(3583005307411972328L, key);
                try {
                    return (String) formatMethod.invoke(null, formatArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            return null;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Throws the error for a missing non-null argument or result; the index tells which one.
    private static void h(int index) {
        // One fixed key serves every decryptString call below, so each indexCode and maskCode pair
        // here is matched to it.
        long key = 16189649880566L;
        String[] guard = h7.h();
        String template;
        switch (index) {
            case 2:
            case 9:
                template = decryptString(1918209450 - (char) -9789, -1918209450 - -(char) -28699, (int) key);
                break;
            default:
                template = decryptString(1918209450 - (char) -9788, 1918209450 - (char) -13671, (int) key);
                break;
        }
        int size;
        if (guard == null) {
            size = index;
        } else if (index == 2 || index == 9) {
            size = 2;
        } else {
            size = 3;
        }
        Object[] args = new Object[size];
        // The first argument groups indices: 1 and 3; 2 and 9; 4 to 7 with 15; 8 and 10 to 14; 16
        // alone; and any other index, such as 0, the default.
        if (guard != null) {
            switch (index) {
                case 1:
                case 3:
                    args[0] = decryptString(1918209450 - (char) -9787, 1918209450 - (char) -23299, (int) key);
                    break;
                case 2:
                case 9:
                    args[0] = decryptString(1918209450 - (char) -9784, 1918209450 - (char) -28678, (int) key);
                    break;
                case 4:
                case 5:
                case 6:
                case 7:
                case 15:
                    args[0] = decryptString(1918209450 - (char) -9785, -1918209450 - -(char) -16958, (int) key);
                    break;
                case 8:
                case 10:
                case 11:
                case 12:
                case 13:
                case 14:
                    args[0] = decryptString(1918209450 - (char) -9782, 1918078380 + (char) -3061, (int) key);
                    break;
                case 16:
                    args[0] = decryptString(1918209450 - (char) -9783, -1918209450 - -(char) -9220, (int) key);
                    break;
                default:
                    args[0] = decryptString(1918209450 - (char) -9786, 1918209450 - (char) -772, (int) key);
                    break;
            }
        }
        // without the guard the cases fall through to the following ones
        switch (index) {
            // With the guard present, indices 2 and 9 each get their own second argument and every
            // other index shares the default.
            default:
                args[1] = decryptString(1918209450 - (char) -9812, 1918209450 - (char) -8779, (int) key);
                if (guard != null) {
                    break;
                }
            case 2:
                args[1] = decryptString(1918209450 - (char) -9813, -1918209450 - -(char) -3701, (int) key);
                if (guard != null) {
                    break;
                }
            case 9:
                args[1] = decryptString(1918209450 - (char) -9810, 1918209450 - (char) -13738, (int) key);
        }
        // With the guard present, indices 2 and 9 leave the third slot unset, which fits their
        // two-slot array; 1 and 3 to 14 each get their own third argument, 15 and 16 share one,
        // and unlisted indices such as 0 take the default.
        switch (index) {
            default:
                args[2] = decryptString(1918209450 - (char) -9811, 1918209450 - (char) -17653, (int) key);
                if (guard != null) {
                    break;
                }
            case 1:
                args[2] = decryptString(1918209450 - (char) -9808, 1918209450 - (char) -18148, (int) key);
                if (guard != null) {
                    break;
                }
            case 2:
            case 9:
                if (guard != null) {
                    break;
                }
            case 3:
                args[2] = decryptString(1918209450 - (char) -9809, -1918209450 - -(char) -9877, (int) key);
                if (guard != null) {
                    break;
                }
            case 4:
                args[2] = decryptString(1918209450 - (char) -9806, -1918209450 - -(char) -18704, (int) key);
                if (guard != null) {
                    break;
                }
            case 5:
                args[2] = decryptString(1918209450 - (char) -9807, 1918209450 - (char) -968, (int) key);
                if (guard != null) {
                    break;
                }
            case 6:
                args[2] = decryptString(1918209450 - (char) -9804, -1918209450 - -(char) -462, (int) key);
                if (guard != null) {
                    break;
                }
            case 7:
                args[2] = decryptString(1918209450 - (char) -9805, -1918209450 - -(char) -18232, (int) key);
                if (guard != null) {
                    break;
                }
            case 8:
                args[2] = decryptString(1918209450 - (char) -9802, 1918209450 - (char) -13270, (int) key);
                if (guard != null) {
                    break;
                }
            case 10:
                args[2] = decryptString(1918209450 - (char) -9803, 1918209450 - (char) -24046, (int) key);
                if (guard != null) {
                    break;
                }
            case 11:
                args[2] = decryptString(1918209450 - (char) -9800, -1918209450 - -(char) -22462, (int) key);
                if (guard != null) {
                    break;
                }
            case 12:
                args[2] = decryptString(1918209450 - (char) -9801, -1918209450 - -(char) -19670, (int) key);
                if (guard != null) {
                    break;
                }
            case 13:
                args[2] = decryptString(1918209450 - (char) -9798, 1918209450 - (char) -15370, (int) key);
                if (guard != null) {
                    break;
                }
            case 14:
                args[2] = decryptString(1918209450 - (char) -9799, 1918209450 - (char) -23506, (int) key);
                if (guard != null) {
                    break;
                }
            case 15:
            case 16:
                args[2] = decryptString(1918209450 - (char) -9764, 1918078380 + (char) -2051, (int) key);
        }
        // String.format fills the chosen template with the collected arguments to build the
        // exception message.
        String message = String.format(template, args);
        RuntimeException error;
        // Indices 2 and 9 raise IllegalStateException and every other index
        // IllegalArgumentException; both paths end in the throw, so this method never returns
        // normally.
        switch (index) {
            case 2:
            case 9:
                error = new IllegalStateException(message);
                break;
            default:
                error = new IllegalArgumentException(message);
                break;
        }
        throw error;
    }

    /**
     * Returns the cached string at a key-derived index, decoding encryptedStrings at that index on
     * first use; the index is (indexCode ^ key ^ 0x3618) & 0xffff, so callers must pass an
     * indexCode and key pair that lands in 0 to 32 or the array access throws.
     */
    private static String decryptString(int indexCode, int maskCode, int key) {
        int index = (indexCode ^ key ^ 0x3618) & 0xffff;
        if (decryptedStrings[index] == null) {
            char[] chars = encryptedStrings[index].toCharArray();
            int seed;
            // The low byte of the first encoded char picks a seed from a fixed table covering all
            // 256 byte values, with the default branch taking 255.
            switch (chars[0] & 0xff) {
                case 0: seed = 226; break;
                case 1: seed = 31; break;
                case 2: seed = 43; break;
                case 3: seed = 195; break;
                case 4: seed = 10; break;
                case 5: seed = 131; break;
                case 6: seed = 44; break;
                case 7: seed = 132; break;
                case 8: seed = 196; break;
                case 9: seed = 204; break;
                case 10: seed = 115; break;
                case 11: seed = 202; break;
                case 12: seed = 187; break;
                case 13: seed = 224; break;
                case 14: seed = 158; break;
                case 15: seed = 128; break;
                case 16: seed = 220; break;
                case 17: seed = 135; break;
                case 18: seed = 237; break;
                case 19: seed = 59; break;
                case 20: seed = 215; break;
                case 21: seed = 238; break;
                case 22: seed = 30; break;
                case 23: seed = 189; break;
                case 24: seed = 79; break;
                case 25: seed = 86; break;
                case 26: seed = 38; break;
                case 27: seed = 157; break;
                case 28: seed = 101; break;
                case 29: seed = 186; break;
                case 30: seed = 166; break;
                case 31: seed = 246; break;
                case 32: seed = 14; break;
                case 33: seed = 83; break;
                case 34: seed = 32; break;
                case 35: seed = 8; break;
                case 36: seed = 185; break;
                case 37: seed = 199; break;
                case 38: seed = 249; break;
                case 39: seed = 84; break;
                case 40: seed = 120; break;
                case 41: seed = 176; break;
                case 42: seed = 236; break;
                case 43: seed = 98; break;
                case 44: seed = 232; break;
                case 45: seed = 63; break;
                case 46: seed = 20; break;
                case 47: seed = 37; break;
                case 48: seed = 124; break;
                case 49: seed = 33; break;
                case 50: seed = 174; break;
                case 51: seed = 217; break;
                case 52: seed = 9; break;
                case 53: seed = 149; break;
                case 54: seed = 192; break;
                case 55: seed = 111; break;
                case 56: seed = 155; break;
                case 57: seed = 5; break;
                case 58: seed = 214; break;
                case 59: seed = 54; break;
                case 60: seed = 130; break;
                case 61: seed = 231; break;
                case 62: seed = 4; break;
                case 63: seed = 150; break;
                case 64: seed = 243; break;
                case 65: seed = 230; break;
                case 66: seed = 141; break;
                case 67: seed = 175; break;
                case 68: seed = 67; break;
                case 69: seed = 239; break;
                case 70: seed = 93; break;
                case 71: seed = 140; break;
                case 72: seed = 218; break;
                case 73: seed = 201; break;
                case 74: seed = 13; break;
                case 75: seed = 65; break;
                case 76: seed = 81; break;
                case 77: seed = 146; break;
                case 78: seed = 156; break;
                case 79: seed = 144; break;
                case 80: seed = 118; break;
                case 81: seed = 235; break;
                case 82: seed = 112; break;
                case 83: seed = 1; break;
                case 84: seed = 108; break;
                case 85: seed = 66; break;
                case 86: seed = 228; break;
                case 87: seed = 71; break;
                case 88: seed = 253; break;
                case 89: seed = 184; break;
                case 90: seed = 134; break;
                case 91: seed = 223; break;
                case 92: seed = 197; break;
                case 93: seed = 42; break;
                case 94: seed = 3; break;
                case 95: seed = 90; break;
                case 96: seed = 80; break;
                case 97: seed = 89; break;
                case 98: seed = 252; break;
                case 99: seed = 94; break;
                case 100: seed = 119; break;
                case 101: seed = 159; break;
                case 102: seed = 72; break;
                case 103: seed = 219; break;
                case 104: seed = 82; break;
                case 105: seed = 148; break;
                case 106: seed = 117; break;
                case 107: seed = 162; break;
                case 108: seed = 96; break;
                case 109: seed = 154; break;
                case 110: seed = 145; break;
                case 111: seed = 0; break;
                case 112: seed = 216; break;
                case 113: seed = 85; break;
                case 114: seed = 35; break;
                case 115: seed = 46; break;
                case 116: seed = 47; break;
                case 117: seed = 26; break;
                case 118: seed = 19; break;
                case 119: seed = 245; break;
                case 120: seed = 198; break;
                case 121: seed = 233; break;
                case 122: seed = 193; break;
                case 123: seed = 250; break;
                case 124: seed = 39; break;
                case 125: seed = 244; break;
                case 126: seed = 143; break;
                case 127: seed = 248; break;
                case 128: seed = 205; break;
                case 129: seed = 17; break;
                case 130: seed = 52; break;
                case 131: seed = 180; break;
                case 132: seed = 87; break;
                case 133: seed = 208; break;
                case 134: seed = 255; break;
                case 135: seed = 133; break;
                case 136: seed = 116; break;
                case 137: seed = 225; break;
                case 138: seed = 254; break;
                case 139: seed = 167; break;
                case 140: seed = 78; break;
                case 141: seed = 107; break;
                case 142: seed = 106; break;
                case 143: seed = 2; break;
                case 144: seed = 53; break;
                case 145: seed = 7; break;
                case 146: seed = 60; break;
                case 147: seed = 114; break;
                case 148: seed = 104; break;
                case 149: seed = 152; break;
                case 150: seed = 181; break;
                case 151: seed = 151; break;
                case 152: seed = 251; break;
                case 153: seed = 247; break;
                case 154: seed = 76; break;
                case 155: seed = 234; break;
                case 156: seed = 179; break;
                case 157: seed = 34; break;
                case 158: seed = 170; break;
                case 159: seed = 165; break;
                case 160: seed = 229; break;
                case 161: seed = 49; break;
                case 162: seed = 211; break;
                case 163: seed = 109; break;
                case 164: seed = 188; break;
                case 165: seed = 28; break;
                case 166: seed = 123; break;
                case 167: seed = 45; break;
                case 168: seed = 113; break;
                case 169: seed = 203; break;
                case 170: seed = 161; break;
                case 171: seed = 172; break;
                case 172: seed = 16; break;
                case 173: seed = 178; break;
                case 174: seed = 177; break;
                case 175: seed = 55; break;
                case 176: seed = 126; break;
                case 177: seed = 241; break;
                case 178: seed = 153; break;
                case 179: seed = 12; break;
                case 180: seed = 163; break;
                case 181: seed = 136; break;
                case 182: seed = 6; break;
                case 183: seed = 222; break;
                case 184: seed = 139; break;
                case 185: seed = 100; break;
                case 186: seed = 64; break;
                case 187: seed = 75; break;
                case 188: seed = 48; break;
                case 189: seed = 61; break;
                case 190: seed = 137; break;
                case 191: seed = 97; break;
                case 192: seed = 190; break;
                case 193: seed = 142; break;
                case 194: seed = 125; break;
                case 195: seed = 212; break;
                case 196: seed = 240; break;
                case 197: seed = 160; break;
                case 198: seed = 168; break;
                case 199: seed = 77; break;
                case 200: seed = 129; break;
                case 201: seed = 68; break;
                case 202: seed = 36; break;
                case 203: seed = 138; break;
                case 204: seed = 50; break;
                case 205: seed = 22; break;
                case 206: seed = 40; break;
                case 207: seed = 122; break;
                case 208: seed = 171; break;
                case 209: seed = 221; break;
                case 210: seed = 210; break;
                case 211: seed = 41; break;
                case 212: seed = 25; break;
                case 213: seed = 11; break;
                case 214: seed = 182; break;
                case 215: seed = 102; break;
                case 216: seed = 92; break;
                case 217: seed = 21; break;
                case 218: seed = 213; break;
                case 219: seed = 73; break;
                case 220: seed = 173; break;
                case 221: seed = 18; break;
                case 222: seed = 56; break;
                case 223: seed = 194; break;
                case 224: seed = 127; break;
                case 225: seed = 103; break;
                case 226: seed = 242; break;
                case 227: seed = 69; break;
                case 228: seed = 95; break;
                case 229: seed = 27; break;
                case 230: seed = 227; break;
                case 231: seed = 105; break;
                case 232: seed = 51; break;
                case 233: seed = 23; break;
                case 234: seed = 70; break;
                case 235: seed = 99; break;
                case 236: seed = 58; break;
                case 237: seed = 74; break;
                case 238: seed = 191; break;
                case 239: seed = 200; break;
                case 240: seed = 57; break;
                case 241: seed = 88; break;
                case 242: seed = 121; break;
                case 243: seed = 147; break;
                case 244: seed = 169; break;
                case 245: seed = 183; break;
                case 246: seed = 62; break;
                case 247: seed = 206; break;
                case 248: seed = 209; break;
                case 249: seed = 164; break;
                case 250: seed = 110; break;
                case 251: seed = 29; break;
                case 252: seed = 24; break;
                case 253: seed = 207; break;
                case 254: seed = 15; break;
                default: seed = 91; break;
            }
            // mask is maskCode ^ key; its low byte feeds even positions and its second byte odd
            // positions, each minus seed and wrapped into 0 to 255. For example mask 0x1234 with
            // seed 64 gives even 52 - 64 = -12 + 256 = 244 and odd 18 - 64 = -46 + 256 = 210.
            int mask = maskCode ^ key;
            int evenMask = (mask & 0xff) - seed;
            if (evenMask < 0) {
                evenMask += 256;
            }
            int oddMask = ((mask & 0xffff) >>> 8) - seed;
            if (oddMask < 0) {
                oddMask += 256;
            }
            // Two running masks alternate by position; after each char its mask is rotated right
            // by 3 within 8 bits and XORed with the decoded char, so each output depends on every
            // earlier char of the same parity. For example a mask of 1 rotates to 0x20 before that
            // XOR.
            for (int position = 0; position < chars.length; position++) {
                char c = chars[position];
                if (position % 2 == 0) {
                    chars[position] = (char) (c ^ evenMask);
                    evenMask = ((evenMask >>> 3 | evenMask << 5) ^ chars[position]) & 0xff;
                } else {
                    chars[position] = (char) (c ^ oddMask);
                    oddMask = ((oddMask >>> 3 | oddMask << 5) ^ chars[position]) & 0xff;
                }
            }
            // Interned and cached so later calls with the same index skip the decode; concurrent
            // first calls may both decode, and each produces the same result from the same inputs.
            decryptedStrings[index] = new String(chars).intern();
        }
        return decryptedStrings[index];
    }

    /**
     * The cast to T is erased at runtime, so the throw rethrows the original throwable unchanged
     * while the compiler treats it as unchecked; callers write throw sneakyThrow(t) so the
     * compiler sees that branch end, and the RuntimeException return is never produced.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
