/*
 * Shows consent-related dialogs and starts the account-session requests around them, inside the
 * IDE. Every entry point takes a long key, or rebuilds one from two chars and an int. It looks up
 * its next call in ReflectionTable by a constant id plus that key, and passes on a new key made by
 * XOR with a fixed constant. Dialogs are built by factories, passed through wrapDialog for sizing,
 * colours and title, then shown after the startup splash is hidden. The asynchronous paths return
 * CompletableFutures, and the Swing work is posted to the event thread. Reflective failures are
 * unwrapped and rethrown unchecked through sneakyThrow.
 */
package com.intellij.ide.consentui;

import com.intellij.ide.plugin.dialog.AccountDetails;
import com.intellij.ide.proxy.AccountManager;
import com.intellij.ide.plugin.proxy.AccountResponse;
import com.intellij.ide.plugin.proxy.AccountSession;
import com.intellij.ide.plugin.proxy.ProxySettings;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.gdpr.Consent;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.platform.ide.bootstrap.SplashManagerKt;
import com.intellij.ui.JBColor;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ReflectionTable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds only static methods and static tables; the string arrays are filled once by the static
 * initializer and read by decryptString and throwFormattedError.
 */
public final class ConsentDialogs {
    /**
     * Encoded entries produced by the static initializer, fixed at 15 slots; decryptString indexes
     * it directly, so any index it computes must fall in 0..14.
     */
    private static final String[] stringTable;
    /**
     * Lazy cache parallel to stringTable, with the same 15 slots; a null slot means that entry has
     * not been decoded yet.
     */
    private static final String[] decryptedStrings;

    // Unpacks the string table; entries are decrypted on demand by decryptString.
    static {
        // Room for exactly 15 entries; count grows by one per chunk across both segments, so more
        // chunks than that would overflow this array.
        String[] decoded = new String[15];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        // The first chunk's length is fixed here; each later chunk's length is read from the char
        // that follows the previous chunk.
        char chunkLength = '\u0012';
        // Starts at -1 because every read pre-increments position, which skips the length char in
        // front of the chunk; the first read therefore covers indices 0 to chunkLength.
        int position = -1;
        outer:
        while (true) {
            // XOR key for chunks of the first segment; it is reset to this value on each pass
            // through the outer loop.
            int key = 20;
            String chunk = data.substring(++position, position + chunkLength);
            // -1 marks the first segment (default branch below) and 0 the second segment; it
            // changes to 0 only after the loop switches segments.
            int mode = -1;
            while (true) {
                char[] chars = chunk.toCharArray();
                int index = 0;
                do {
                    int mask;
                    // The per-char mask repeats every 7 positions and is combined with the segment
                    // key, so the same char value decodes differently at different offsets in a
                    // chunk.
                    switch (index % 7) {
                        case 0: mask = 102; break;
                        case 1: mask = 32; break;
                        case 2: mask = 47; break;
                        case 3: mask = 32; break;
                        case 4: mask = 118; break;
                        case 5: mask = 96; break;
                        default: mask = 119; break;
                    }
                    chars[index] = (char) (chars[index] ^ (key ^ mask));
                    index++;
                } while (index < chars.length);
                // Interned so equal decoded values share one String instance.
                String value = new String(chars).intern();
                switch (mode) {
                    case 0:
                        // In the second segment, this stores the chunk and then either reads the
                        // next length char (break, which falls through to the code below with mode
                        // still 0) or, past the end, publishes both arrays.
                        decoded[count++] = value;
                        if ((position += chunkLength) < dataLength) {
                            chunkLength = data.charAt(position);
                            break;
                        }
                        // The final fields are assigned only here, once the second segment is used
                        // up, which is also the only exit from the outer loop.
                        stringTable = decoded;
                        decryptedStrings = new String[15];
                        break outer;
                    default:
                        // In the first segment, this stores the chunk and restarts the outer loop
                        // while data remains, so the key goes back to 20 and mode back to -1.
                        decoded[count++] = value;
                        if ((position += chunkLength) < dataLength) {
                            chunkLength = data.charAt(position);
                            continue outer;
                        }
                        // When the first segment runs out, the loop moves to the second data
                        // string with a fixed first length of 20 and position reset to -1, then
                        // falls through to key 74 and mode 0.
                        data = "";
                        dataLength = data.length();
                        chunkLength = '\u0014';
                        position = -1;
                        break;
                }
                // The second segment uses a different XOR key; chunks read here always go through
                // case 0 on the next pass.
                key = 74;
                chunk = data.substring(++position, position + chunkLength);
                mode = 0;
            }
        }
    }

    /**
     * Forwards an account-manager notification with a fixed value taken from a reflective static
     * field and a key derived by XOR. Its argument order (AccountManager, value, long, String) is
     * the same as showWrapperDialog's parameter list.
     */
    public static void notifyAccountSession(AccountManager accountManager, @NotNull @NlsSafe long key,
            @NotNull @NlsSafe String text) {
        try {
            // Each hop passes a new key made by XOR with a fixed constant; the received key is
            // still used for the lookups in this method.
            long derivedKey = key ^ 0x614b8dfcd6daL;
            // A null text calls a reflective static method with index 0, the same kind of index
            // throwFormattedError switches on; if that call returns normally, the method goes on
            // with the null text.
            if (text == null) {
                Object[] args = ReflectionTable.args(0);
                Method method = ReflectionTable.method(9142280303419318476L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    // Unwraps the reflective wrapper so callers see the exception the target
                    // actually threw.
                    throw e.getTargetException();
                }
            }
            // The field is static, so get(null) reads it without an instance.
            Object[] args = ReflectionTable.args(accountManager,
                    ReflectionTable.field(9141985623615396170L, key).get(null), derivedKey, text);
            Method method = ReflectionTable.method(9141926617657089788L, key);
            try {
                method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            // Every failure, checked or not, leaves as an unchecked throw with no wrapping, so the
            // original type and stack trace survive.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rebuilds a 64-bit key from three parts, fetches a Consent, builds a dialog for it with text
     * and shows it. A missing Consent ends the call silently, with no dialog.
     */
    public static void showConsentDialog(@NotNull @NlsSafe String text, char keyHigh, char keyMid, int keyLow) {
        try {
            // Packs the parts into 64 bits: keyHigh fills bits 48-63, keyMid bits 32-47 (the shift
            // left by 48 and unsigned shift right by 16 drops any higher bits), keyLow the low 32
            // bits without sign extension. For example 0x0001, 0x0002, 3 give 0x0001000200000003.
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long consentKey = key ^ 0x4e5924c7ad85L;
            long dialogKey = key ^ 0x34cdda518617L;
            if (text == null) {
                // Index 1 selects this method's entry in throwFormattedError's message table.
                Object[] args = ReflectionTable.args(1);
                Method method = ReflectionTable.method(-4323822398562869779L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // A single long argument, matching the parameter list of findEapFeedbackConsent(long).
            Object[] args = ReflectionTable.args(consentKey);
            Method method = ReflectionTable.method(-4324382765286662185L, key);
            Consent consent;
            try {
                consent = (Consent) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object result = consent;
            // For a non-negative keyLow, a null Consent returns before any dialog is built or the
            // splash is hidden.
            if (keyLow >= 0) {
                if (result == null) {
                    return;
                }
                // The (long, String, Consent) arguments match createConsentDialog's parameter
                // list.
                Object[] dialogArgs = ReflectionTable.args(dialogKey, text, consent);
                Method dialogMethod = ReflectionTable.method(-4324310860911758107L, key);
                try {
                    result = dialogMethod.invoke(null, dialogArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            DialogWrapper dialog = (DialogWrapper) result;
            // The splash is hidden first so it does not sit over the dialog that is about to
            // appear.
            SplashManagerKt.hideSplash();
            dialog.show();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads one value through a no-argument static call and passes it, with the manager, the
     * callback and a derived key, to a second static call.
     */
    public static void applyConsentSettings(long key, AccountManager accountManager, ConsentCallback callback) {
        try {
            long derivedKey = key ^ 0x79b62848a683L;
            Object[] args = ReflectionTable.noArgs();
            Method method = ReflectionTable.method(1047744960198090837L, key);
            Object value;
            try {
                value = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The order (AccountManager, ConsentCallback, long, value) is the same as
            // showWrapperDialog's parameter list, with the fetched value in the String position.
            Object[] applyArgs = ReflectionTable.args(accountManager, callback, derivedKey, value);
            Method applyMethod = ReflectionTable.method(1047013448041885349L, key);
            try {
                applyMethod.invoke(null, applyArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds a dialog from the account manager and callback, then hides the splash and shows it.
     */
    public static void showWrapperDialog(AccountManager accountManager, ConsentCallback callback,
            @NotNull @NlsSafe long key, @NotNull @NlsSafe String text) {
        try {
            long derivedKey = key ^ 0x2a691de541bcL;
            // Splits the derived key into the three parts that the reassembly in
            // createConsentWrapper expects: bits 48-63, bits 32-47 and the low 32 bits. For
            // example, 0x0001000200000003 gives 1, 2 and 3.
            int keyHigh = (int) (derivedKey >>> 48);
            int keyMid = (int) (derivedKey << 16 >>> 48);
            int keyLow = (int) (derivedKey << 32 >>> 32);
            if (text == null) {
                // Index 2 is this method's entry for throwFormattedError.
                Object[] args = ReflectionTable.args(2);
                Method method = ReflectionTable.method(-6339513342295067114L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The parts are interleaved with the other arguments in the order (AccountManager,
            // ConsentCallback, char, String, char, int), which matches createConsentWrapper.
            Object[] args = ReflectionTable.args(accountManager, callback, (char) keyHigh, text, (char) keyMid, keyLow);
            Method method = ReflectionTable.method(-6339169189263008741L, key);
            DialogWrapper dialog;
            try {
                dialog = (DialogWrapper) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The splash must be gone before show, otherwise the dialog can open behind it.
            SplashManagerKt.hideSplash();
            dialog.show();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rebuilds a key, reads one value through a no-argument call and forwards everything to a
     * seven-argument call that takes the derived key split into parts again.
     */
    public static void submitConsent(ExecutorSettings executorSettings, char keyHigh, @Nullable char keyMid,
            boolean immediate, @Nullable String teamName, int keyLow) {
        try {
            // Same bit layout as in showConsentDialog: high char in bits 48-63, mid char in bits
            // 32-47, keyLow as the unsigned low 32 bits.
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long derivedKey = key ^ 0x128cd13c223cL;
            // The derived key is split back into parts so the callee can rebuild it from its own
            // char, char and int parameters.
            int derivedHigh = (int) (derivedKey >>> 48);
            int derivedMid = (int) (derivedKey << 16 >>> 48);
            int derivedLow = (int) (derivedKey << 32 >>> 32);
            char promptHigh = (char) derivedHigh;
            Object[] args = ReflectionTable.noArgs();
            Method method = ReflectionTable.method(-1181614036944567995L, key);
            Object value;
            try {
                value = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The order (ExecutorSettings, boolean, char, String, char, value, int) matches
            // showConsentPrompt's parameters, with teamName in the details slot and the fetched
            // value in the text slot.
            Object[] submitArgs = ReflectionTable.args(executorSettings, immediate, promptHigh, teamName,
                    (char) derivedMid, value, derivedLow);
            Method submitMethod = ReflectionTable.method(-1182920495523836611L, key);
            try {
                submitMethod.invoke(null, submitArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Creates a prompt dialog for the executor settings, runs one reflective instance call on
     * those settings with the details and the ensureDialogPresent flag, and then shows the dialog.
     */
    public static void showConsentPrompt(ExecutorSettings executorSettings, boolean ensureDialogPresent,
            @Nullable char keyHigh, @Nullable @NotNull @NlsSafe String details, char keyMid,
            @NotNull @NlsSafe String text, int keyLow) {
        try {
            // The same three-part packing as the other entry points, so keyLow's sign never
            // spreads into the high bits.
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long dialogKey = key ^ 0x731bc966b220L;
            long settingsKey = key ^ 0x68aee6d9193L;
            if (text == null) {
                // Index 3 is this method's entry for throwFormattedError.
                Object[] args = ReflectionTable.args(3);
                Method method = ReflectionTable.method(-3626898289744522311L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The arguments (ExecutorSettings, static field value, String, long) follow
            // createPromptDialog's parameter order.
            Object[] args = ReflectionTable.args(executorSettings,
                    ReflectionTable.field(-3627606451849065147L, key).get(null), text, dialogKey);
            Method method = ReflectionTable.method(-3626873761265855247L, key);
            DialogWrapper dialog;
            try {
                dialog = (DialogWrapper) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // This call comes after the dialog exists and before it is shown, so anything it
            // changes on the settings is in place when the dialog appears.
            Object[] settingsArgs = ReflectionTable.args(settingsKey, ensureDialogPresent, details);
            Method settingsMethod = ReflectionTable.method(-3627514959307780565L, key);
            try {
                // Unlike the static lookups above, this one runs on the executorSettings instance.
                settingsMethod.invoke(executorSettings, settingsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            dialog.show();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Opens an account session through the account manager, then hands a supplier that reads the
     * session's result to an asynchronous call on the application's shared executor pool. The
     * future it gets back is returned to the caller.
     */
    public static CompletableFuture requestConsentAsync(@Nullable String prompt, AccountManager accountManager,
            long key, ProxySettings proxy, Map parameters) {
        try {
            // The key for the session call is derived by XOR; the lookup itself uses the unchanged
            // key.
            Object[] args = ReflectionTable.args(prompt, key ^ 0x4d8b48ad61baL, proxy, parameters);
            Method method = ReflectionTable.method(2702473459159242614L, key);
            AccountSession session;
            try {
                // Called on the accountManager instance, not statically; the result is kept and
                // captured by the supplier below.
                session = (AccountSession) method.invoke(accountManager, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The supplier uses its own fixed key rather than the caller's, since it runs later
            // and may run on a pooled thread.
            Object[] asyncArgs = ReflectionTable.args((Supplier<AccountResponse>) () -> {
                try {
                    long lambdaKey = 92730882822726L;
                    Object[] sessionArgs = ReflectionTable.noArgs();
                    Method sessionMethod = ReflectionTable.method(-7842137801560016510L, lambdaKey);
                    Object result;
                    try {
                        result = sessionMethod.invoke(session, sessionArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    return (AccountResponse) result;
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            }, AppExecutorUtil.getAppExecutorService());
            Method asyncMethod = ReflectionTable.method(2808541348532945183L, key);
            try {
                return (CompletableFuture) asyncMethod.invoke(null, asyncArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Starts the dialog-scheduling path with ensureDialogPresent set to true and no details, then
     * returns the future that the scheduled dialog completes.
     */
    public static CompletableFuture requestConsentFuture(AccountManager accountManager, ProxySettings proxy,
            @NotNull @NlsSafe long key, @NotNull @NlsSafe String prompt, Map parameters) {
        try {
            long derivedKey = key ^ 0x42878c89127cL;
            if (prompt == null) {
                // Index 5 is this method's entry for throwFormattedError.
                Object[] args = ReflectionTable.args(5);
                Method method = ReflectionTable.method(-3630261699917818995L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The arguments (AccountManager, ProxySettings, boolean, long, details, String, Map)
            // follow scheduleConsentDialog's parameter list; the fixed true and null are what set
            // this path apart from chainConsentFuture's call.
            Object[] args = ReflectionTable.args(accountManager, proxy, true, derivedKey, null, prompt, parameters);
            Method method = ReflectionTable.method(-3631618395237504859L, key);
            try {
                return (CompletableFuture) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Returns a new, incomplete future at once and builds the session handler and prompt later, on
     * the Swing event thread.
     */
    private static CompletableFuture scheduleConsentDialog(AccountManager accountManager, ProxySettings proxy,
            boolean ensureDialogPresent, @Nullable long key, @Nullable @NotNull @NlsSafe String details,
            @NotNull @NlsSafe String prompt, Map parameters) {
        try {
            // The null-prompt check runs only for a positive key; for zero or a negative key it is
            // skipped entirely.
            if (key > 0L && prompt == null) {
                Object[] args = ReflectionTable.args(6);
                Method method = ReflectionTable.method(-2314011623448624655L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The future is created here but never completed in this method; it is handed to a
            // FutureListener registered on the handler inside the event-thread task.
            CompletableFuture future = new CompletableFuture<>();
            // Swing components must be touched on the event thread, so everything after this point
            // runs later; an exception inside the task is thrown on that thread, not returned
            // through the future.
            SwingUtilities.invokeLater(() -> {
                try {
                    long lambdaKey = 115998727435974L;
                    // All keys in the task derive from a fixed constant, because the caller's key
                    // is not captured in the lambda.
                    long listenerKey = lambdaKey ^ 0x13e139d867e2L;
                    long handlerKey = lambdaKey ^ 0x707d9fc370ffL;
                    long promptKey = lambdaKey ^ 0x71af5775b978L;
                    // Splits promptKey into the char, char and int parts that the prompt call
                    // takes, using the same bit ranges as the packing elsewhere.
                    int promptHigh = (int) (promptKey >>> 48);
                    int promptMid = (int) (promptKey << 16 >>> 48);
                    int promptLow = (int) (promptKey << 32 >>> 32);
                    RemoteSessionHandler handler = new RemoteSessionHandler(accountManager, proxy);
                    // The listener is registered before the prompt call, so it is already in place
                    // when the prompt runs.
                    Object[] handlerArgs = ReflectionTable.args(handlerKey, new FutureListener(listenerKey, future));
                    Method handlerMethod = ReflectionTable.method(8417608022184010495L, lambdaKey);
                    try {
                        handlerMethod.invoke(handler, handlerArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // The (handler, boolean, char, String, char, String, int) order matches
                    // showConsentPrompt's parameters, with the handler in the settings slot.
                    Object[] promptArgs = ReflectionTable.args(handler, ensureDialogPresent, (char) promptHigh, details,
                            (char) promptMid, prompt, promptLow);
                    Method promptMethod = ReflectionTable.method(8417525877978191481L, lambdaKey);
                    try {
                        promptMethod.invoke(null, promptArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable thrown) {
                    throw sneakyThrow(thrown);
                }
            });
            return future;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Reads the version name from the application info's shadow instance.
     */
    @NlsSafe
    private static String getAppVersion() {
        return ApplicationInfoImpl.getShadowInstance().getVersionName();
    }

    /**
     * Decides whether a consent dialog is needed for an account response. It returns true when the
     * response, its details or the text read from them is missing; otherwise it returns the
     * Boolean that a keyed reflective call on the response gives back.
     */
    private static boolean checkConsentState(AccountResponse accountResponse, long key) {
        try {
            long checkKey = key ^ 0x32cbc52f81b9L;
            // A non-null flags array turns on the reflective reads below; when it is null, value
            // keeps the response object itself.
            int[] flags = FlowControl.getFlags();
            Object value = accountResponse;
            if (flags != null) {
                // With flags present, a null response counts as true at once, before any
                // reflective call is made on it.
                if (value == null) {
                    return true;
                }
                Object[] args = ReflectionTable.noArgs();
                Method method = ReflectionTable.method(-3164495092127283954L, key);
                try {
                    value = method.invoke(accountResponse, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // For a non-positive key the details step is skipped and value goes straight to the
            // String cast below.
            if (key > 0L) {
                if (flags != null) {
                    // The same null rule applies to the fetched details: missing details give
                    // true.
                    if (value == null) {
                        return true;
                    }
                    // The details are fetched again before they are read.
                    Object[] args = ReflectionTable.noArgs();
                    Method method = ReflectionTable.method(-3164495092127283954L, key);
                    try {
                        value = method.invoke(accountResponse, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // The details are read as AccountDetails, and a no-argument call on them gives the
                // text that is tested below.
                AccountDetails details = (AccountDetails) value;
                Object[] args = ReflectionTable.noArgs();
                Method method = ReflectionTable.method(-2913694021000337177L, key);
                try {
                    value = method.invoke(details, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            String text = (String) value;
            // No text means true, and the final keyed check on the response is not reached.
            if (text == null) {
                return true;
            }
            Object[] args = ReflectionTable.args(checkKey);
            Method method = ReflectionTable.method(-3164615775531718739L, key);
            Object result;
            try {
                result = method.invoke(accountResponse, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Unboxes the reflective result; a null return here would raise a NullPointerException
            // in the unboxing.
            return (Boolean) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Takes the list from the first part of the consents that match the EAP feedback condition and
     * returns an element from it, or null when the Boolean check on its iterator is false.
     */
    @Nullable
    static Consent findEapFeedbackConsent(long key) {
        try {
            int[] flags = FlowControl.getFlags();
            // getConsents gives back a pair-like value; only its first part is used, and it is
            // read as a List.
            List consents = (List) ConsentOptions.getInstance().getConsents(ConsentOptions.condEAPFeedbackConsent())
                    .getFirst();
            Object[] args = ReflectionTable.noArgs();
            Method method = ReflectionTable.method(7870360994040995729L, key);
            Iterator iterator;
            try {
                iterator = (Iterator) method.invoke(consents, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object value = iterator;
            // With a positive key and no flags, the iterator object itself is returned, cast to
            // Consent.
            if (key > 0L) {
                if (flags == null) {
                    return (Consent) value;
                }
                Object[] checkArgs = ReflectionTable.noArgs();
                Method checkMethod = ReflectionTable.method(7870866414104718564L, key);
                try {
                    value = checkMethod.invoke(value, checkArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The value must be a Boolean here; a false check ends the call with null and no
            // element is read.
            if (!(Boolean) value) {
                return null;
            }
            Object[] elementArgs = ReflectionTable.noArgs();
            // The element call runs on the iterator kept from the first lookup, not on the Boolean
            // from the check.
            Method elementMethod = ReflectionTable.method(7870748025064196581L, key);
            try {
                value = elementMethod.invoke(iterator, elementArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (Consent) value;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Rebuilds the 64-bit key, then builds a dialog through a static factory from a fresh
     * RemoteSessionHandler, the callback, the text and a derived key.
     */
    private static DialogWrapper createConsentWrapper(AccountManager accountManager, ConsentCallback callback,
            @NotNull @NlsSafe char keyHigh, @NotNull @NlsSafe String text, char keyMid, int keyLow) {
        try {
            // Reverses the split done in showWrapperDialog: high, mid and low parts return to bits
            // 48-63, 32-47 and 0-31.
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long derivedKey = key ^ 0x747e606a9633L;
            if (text == null) {
                // Index 7 is this method's entry for throwFormattedError; it shares its message
                // with index 8.
                Object[] args = ReflectionTable.args(7);
                Method method = ReflectionTable.method(-1605062276442589270L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The handler's ProxySettings comes from a static field read by reflection, not from a
            // parameter, so every handler built here uses that shared value.
            Object[] args = ReflectionTable.args(new RemoteSessionHandler(accountManager,
                    (ProxySettings) ReflectionTable.field(-1528575165803952745L, key).get(null)),
                    callback, text, derivedKey);
            Method method = ReflectionTable.method(-1605033117685616414L, key);
            try {
                return (DialogWrapper) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Hands wrapDialog a supplier that builds an ExecutorConsentDialog for the settings, callback
     * and text, so the dialog is created only when the supplier runs.
     */
    private static DialogWrapper createPromptDialog(ExecutorSettings executorSettings, ConsentCallback callback,
            @NotNull @NlsSafe String text, long key) {
        try {
            long derivedKey = key ^ 0x5e4963d0b1b8L;
            int[] flags = FlowControl.getFlags();
            // Unlike the entry points, the null-text check here also needs a non-null flags array.
            if (flags != null && text == null) {
                Object[] args = ReflectionTable.args(8);
                Method method = ReflectionTable.method(9190395636353655193L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] args = ReflectionTable.args(derivedKey, text, (Supplier<DialogWrapper>) () -> {
                // The dialog's key is the XOR of two constants, split into char, char and int
                // parts in the constructor's order.
                long dialogKey = 0x605b9d31d362L ^ 0x2dd9a19aa5aaL;
                return new ExecutorConsentDialog((char) (int) (dialogKey >>> 48), executorSettings,
                        (char) (int) (dialogKey << 16 >>> 48), (int) (dialogKey << 32 >>> 32), callback, text);
            });
            Method method = ReflectionTable.method(9190019645160748724L, key);
            try {
                return (DialogWrapper) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Same shape as createPromptDialog, but the supplier builds a ConsentPromptDialog for the text
     * and the given Consent.
     */
    private static DialogWrapper createConsentDialog(@NotNull @NlsSafe long key, @NotNull @NlsSafe String text,
            Consent consent) {
        try {
            long derivedKey = key ^ 0xc82e618bdbL;
            int[] flags = FlowControl.getFlags();
            // Index 9 is this method's entry for throwFormattedError.
            if (flags != null && text == null) {
                Object[] args = ReflectionTable.args(9);
                Method method = ReflectionTable.method(5037705689600482298L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object[] args = ReflectionTable.args(derivedKey, text,
                    (Supplier<DialogWrapper>) () -> new ConsentPromptDialog(text, consent,
                            0x4b7e9dd00a48L ^ 0x1e68e40c7906L));
            Method method = ReflectionTable.method(5038081766089018583L, key);
            try {
                return (DialogWrapper) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Gets the dialog from the supplier and gives it the shared look: a fixed 600 by 500 size,
     * theme background on the content and root panes, no resizing, a title from the bundle and a
     * close listener.
     */
    private static DialogWrapper wrapDialog(@NotNull @NlsSafe long key, @NotNull @NlsSafe String text,
            @NotNull Supplier supplier) {
        try {
            int[] flags = FlowControl.getFlags();
            // A null text is checked for a zero or positive key; index 10 is used here, and index
            // 11 below covers a null supplier.
            if (key >= 0L && text == null) {
                Object[] args = ReflectionTable.args(10);
                Method method = ReflectionTable.method(-3588658162934722527L, key);
                try {
                    method.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Object value = supplier;
            // The supplier runs only when flags are non-null; a null supplier reports index 11
            // first and then still reaches the call.
            if (flags != null) {
                if (value == null) {
                    Object[] args = ReflectionTable.args(11);
                    Method method = ReflectionTable.method(-3588658162934722527L, key);
                    try {
                        method.invoke(null, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                Object[] args = ReflectionTable.noArgs();
                Method method = ReflectionTable.method(-3649668187662894619L, key);
                try {
                    value = method.invoke(supplier, args);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            DialogWrapper dialog = (DialogWrapper) value;
            // The fixed size is applied before the window becomes non-resizable, so the dialog
            // keeps exactly 600 by 500.
            dialog.setSize(600, 500);
            // Both panes get the theme background so no area of the window shows a different
            // colour.
            dialog.getContentPanel().setBackground(JBColor.background());
            dialog.getRootPane().setBackground(JBColor.background());
            dialog.setResizable(false);
            // The title pattern comes from the string table, using the low 32 bits of the key, and
            // the text fills its single parameter.
            dialog.setTitle(IdeBundle.message(decryptString(-214823730 - -(char) -13493, -214823730 - -(char) -12787,
                    (int) key), new Object[]{text}));
            // Adds the listener only after the window exists, which getWindow requires;
            // DialogCloseListener receives the dialog itself.
            dialog.getWindow().addWindowListener(new DialogCloseListener(dialog));
            return dialog;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Waits a limited time for the session's result: the reflective call takes 30000 with
     * TimeUnit.MILLISECONDS, which is 30 seconds.
     */
    private static AccountResponse getWithTimeout(AccountSession accountSession) {
        try {
            // Uses a fixed key, so the lookup does not depend on any caller.
            long key = 13161650878537L;
            Object[] args = ReflectionTable.args(30000L, TimeUnit.MILLISECONDS);
            Method method = ReflectionTable.method(8729254096441118423L, key);
            Object result;
            try {
                result = method.invoke(accountSession, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return (AccountResponse) result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * With flags present and checkConsentState reporting that a dialog is needed, returns the
     * future of a scheduled dialog built with the response's details. Otherwise it wraps the
     * response itself through a one-argument static call.
     */
    private static CompletionStage chainConsentFuture(AccountManager accountManager, ProxySettings proxy,
            String prompt, Map parameters, AccountResponse accountResponse) {
        try {
            long key = 123145330849117L;
            long checkKey = key ^ 0x20cc5464a35dL;
            long scheduleKey = key ^ 0x39a7a941a8abL;
            int[] flags = FlowControl.getFlags();
            if (flags != null) {
                // The (AccountResponse, long) arguments match checkConsentState's parameter list.
                Object[] checkArgs = ReflectionTable.args(accountResponse, checkKey);
                Method checkMethod = ReflectionTable.method(8595538228899690462L, key);
                boolean required;
                try {
                    required = (Boolean) checkMethod.invoke(null, checkArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (required) {
                    Object[] detailArgs = ReflectionTable.noArgs();
                    Method detailMethod = ReflectionTable.method(8597051650526205192L, key);
                    Object details;
                    try {
                        details = detailMethod.invoke(accountResponse, detailArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Here ensureDialogPresent is false and the response's details are supplied;
                    // requestConsentFuture uses true and null.
                    Object[] scheduleArgs = ReflectionTable.args(accountManager, proxy, false, scheduleKey, details,
                            prompt, parameters);
                    Method scheduleMethod = ReflectionTable.method(8596981841679913586L, key);
                    try {
                        return (CompletableFuture) scheduleMethod.invoke(null, scheduleArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
            // Reached when flags are null or no dialog is needed, so the response goes straight to
            // the returned future with no UI.
            Object[] args = ReflectionTable.args(accountResponse);
            Method method = ReflectionTable.method(8596844746387950460L, key);
            try {
                return (CompletableFuture) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Always ends by throwing IllegalArgumentException. Its message is built from a table format
     * string and three arguments chosen by index, so each caller's null-check reports its own
     * text.
     */
    private static void throwFormattedError(int index) {
        long key = 2597412093318L;
        // When flags are null, args[0] and args[2] are never set and reach the formatter as null.
        int[] flags = FlowControl.getFlags();
        String format = decryptString(-1043186130 - -(char) -5238, 1043055060 + (char) -5316, (int) key);
        Object[] args = new Object[3];
        if (flags != null) {
            switch (index) {
                // Index 11 is the only index with its own first argument; every other index shares
                // the default one.
                case 11:
                    args[0] = decryptString(-1043186130 - -(char) -5236, -1043186130 - -(char) -2366, (int) key);
                    break;
                default:
                    args[0] = decryptString(-1043186130 - -(char) -5235, -1043055060 + -(char) -358, (int) key);
                    break;
            }
        }
        // The middle argument is the same for every index.
        args[1] = decryptString(-1043186130 - -(char) -5233, 1043055060 + (char) -6935, (int) key);
        if (flags != null) {
            switch (index) {
                case 1:
                    args[2] = decryptString(-1043186130 - -(char) -5231, -1043186130 - -(char) -6137, (int) key);
                    break;
                case 2:
                    args[2] = decryptString(-1043186130 - -(char) -5232, -1043055060 + -(char) -8302, (int) key);
                    break;
                case 3:
                    args[2] = decryptString(-1043186130 - -(char) -5245, -1043186130 - -(char) -8899, (int) key);
                    break;
                case 4:
                    args[2] = decryptString(-1043186130 - -(char) -5246, 1043055060 + (char) -11920, (int) key);
                    break;
                case 5:
                    args[2] = decryptString(-1043186130 - -(char) -5243, 1043186130 - (char) -3119, (int) key);
                    break;
                case 6:
                    args[2] = decryptString(-1043186130 - -(char) -5244, -1043055060 + -(char) -2830, (int) key);
                    break;
                case 7:
                // Indexes 7 and 8 share one message, as do 10 and 11; 0, 4 and anything not listed
                // fall to the default.
                case 8:
                    args[2] = decryptString(-1043186130 - -(char) -5241, -1043186130 - -(char) -4699, (int) key);
                    break;
                case 9:
                    args[2] = decryptString(-1043186130 - -(char) -5242, -1043055060 + -(char) -12339, (int) key);
                    break;
                case 10:
                case 11:
                    args[2] = decryptString(-1043186130 - -(char) -5239, 1043186130 - (char) -271, (int) key);
                    break;
                default:
                    args[2] = decryptString(-1043186130 - -(char) -5234, -1043055060 + -(char) -1855, (int) key);
                    break;
            }
        }
        String message = String.format(format, args);
        throw new IllegalArgumentException(message);
    }

    // Decrypts an entry of the string table once and caches the result.
    private static String decryptString(int id, int salt, int key) {
        int index = (id ^ key ^ 0x143f) & 0xffff;
        if (decryptedStrings[index] == null) {
            char[] chars = stringTable[index].toCharArray();
            int offset;
            // The low byte of the entry's first char selects one of 256 offsets; the same offset
            // adjusts both stream keys.
            switch (chars[0] & 0xff) {
                case 0: offset = 173; break;
                case 1: offset = 84; break;
                case 2: offset = 82; break;
                case 3: offset = 88; break;
                case 4: offset = 193; break;
                case 5: offset = 219; break;
                case 6: offset = 47; break;
                case 7: offset = 115; break;
                case 8: offset = 196; break;
                case 9: offset = 13; break;
                case 10: offset = 37; break;
                case 11: offset = 237; break;
                case 12: offset = 30; break;
                case 13: offset = 67; break;
                case 14: offset = 64; break;
                case 15: offset = 61; break;
                case 16: offset = 192; break;
                case 17: offset = 25; break;
                case 18: offset = 174; break;
                case 19: offset = 151; break;
                case 20: offset = 1; break;
                case 21: offset = 33; break;
                case 22: offset = 167; break;
                case 23: offset = 93; break;
                case 24: offset = 89; break;
                case 25: offset = 46; break;
                case 26: offset = 166; break;
                case 27: offset = 125; break;
                case 28: offset = 114; break;
                case 29: offset = 177; break;
                case 30: offset = 49; break;
                case 31: offset = 92; break;
                case 32: offset = 8; break;
                case 33: offset = 90; break;
                case 34: offset = 215; break;
                case 35: offset = 22; break;
                case 36: offset = 221; break;
                case 37: offset = 183; break;
                case 38: offset = 234; break;
                case 39: offset = 250; break;
                case 40: offset = 56; break;
                case 41: offset = 142; break;
                case 42: offset = 149; break;
                case 43: offset = 26; break;
                case 44: offset = 199; break;
                case 45: offset = 163; break;
                case 46: offset = 97; break;
                case 47: offset = 39; break;
                case 48: offset = 116; break;
                case 49: offset = 229; break;
                case 50: offset = 197; break;
                case 51: offset = 145; break;
                case 52: offset = 247; break;
                case 53: offset = 182; break;
                case 54: offset = 179; break;
                case 55: offset = 161; break;
                case 56: offset = 165; break;
                case 57: offset = 147; break;
                case 58: offset = 223; break;
                case 59: offset = 16; break;
                case 60: offset = 118; break;
                case 61: offset = 216; break;
                case 62: offset = 230; break;
                case 63: offset = 38; break;
                case 64: offset = 12; break;
                case 65: offset = 45; break;
                case 66: offset = 124; break;
                case 67: offset = 249; break;
                case 68: offset = 233; break;
                case 69: offset = 155; break;
                case 70: offset = 211; break;
                case 71: offset = 137; break;
                case 72: offset = 87; break;
                case 73: offset = 32; break;
                case 74: offset = 5; break;
                case 75: offset = 119; break;
                case 76: offset = 236; break;
                case 77: offset = 148; break;
                case 78: offset = 24; break;
                case 79: offset = 251; break;
                case 80: offset = 205; break;
                case 81: offset = 217; break;
                case 82: offset = 129; break;
                case 83: offset = 79; break;
                case 84: offset = 121; break;
                case 85: offset = 91; break;
                case 86: offset = 141; break;
                case 87: offset = 70; break;
                case 88: offset = 9; break;
                case 89: offset = 117; break;
                case 90: offset = 201; break;
                case 91: offset = 210; break;
                case 92: offset = 42; break;
                case 93: offset = 135; break;
                case 94: offset = 200; break;
                case 95: offset = 176; break;
                case 96: offset = 72; break;
                case 97: offset = 57; break;
                case 98: offset = 40; break;
                case 99: offset = 175; break;
                case 100: offset = 190; break;
                case 101: offset = 58; break;
                case 102: offset = 63; break;
                case 103: offset = 189; break;
                case 104: offset = 94; break;
                case 105: offset = 41; break;
                case 106: offset = 99; break;
                case 107: offset = 143; break;
                case 108: offset = 188; break;
                case 109: offset = 208; break;
                case 110: offset = 213; break;
                case 111: offset = 228; break;
                case 112: offset = 106; break;
                case 113: offset = 127; break;
                case 114: offset = 20; break;
                case 115: offset = 133; break;
                case 116: offset = 181; break;
                case 117: offset = 172; break;
                case 118: offset = 243; break;
                case 119: offset = 246; break;
                case 120: offset = 35; break;
                case 121: offset = 112; break;
                case 122: offset = 43; break;
                case 123: offset = 66; break;
                case 124: offset = 11; break;
                case 125: offset = 195; break;
                case 126: offset = 204; break;
                case 127: offset = 85; break;
                case 128: offset = 68; break;
                case 129: offset = 105; break;
                case 130: offset = 156; break;
                case 131: offset = 157; break;
                case 132: offset = 187; break;
                case 133: offset = 232; break;
                case 134: offset = 60; break;
                case 135: offset = 55; break;
                case 136: offset = 150; break;
                case 137: offset = 29; break;
                case 138: offset = 28; break;
                case 139: offset = 134; break;
                case 140: offset = 4; break;
                case 141: offset = 160; break;
                case 142: offset = 15; break;
                case 143: offset = 139; break;
                case 144: offset = 158; break;
                case 145: offset = 209; break;
                case 146: offset = 0; break;
                case 147: offset = 131; break;
                case 148: offset = 178; break;
                case 149: offset = 152; break;
                case 150: offset = 254; break;
                case 151: offset = 194; break;
                case 152: offset = 27; break;
                case 153: offset = 44; break;
                case 154: offset = 248; break;
                case 155: offset = 138; break;
                case 156: offset = 65; break;
                case 157: offset = 6; break;
                case 158: offset = 146; break;
                case 159: offset = 10; break;
                case 160: offset = 164; break;
                case 161: offset = 53; break;
                case 162: offset = 14; break;
                case 163: offset = 171; break;
                case 164: offset = 120; break;
                case 165: offset = 214; break;
                case 166: offset = 186; break;
                case 167: offset = 36; break;
                case 168: offset = 100; break;
                case 169: offset = 252; break;
                case 170: offset = 62; break;
                case 171: offset = 123; break;
                case 172: offset = 206; break;
                case 173: offset = 220; break;
                case 174: offset = 98; break;
                case 175: offset = 48; break;
                case 176: offset = 235; break;
                case 177: offset = 113; break;
                case 178: offset = 253; break;
                case 179: offset = 240; break;
                case 180: offset = 2; break;
                case 181: offset = 71; break;
                case 182: offset = 244; break;
                case 183: offset = 86; break;
                case 184: offset = 238; break;
                case 185: offset = 78; break;
                case 186: offset = 109; break;
                case 187: offset = 191; break;
                case 188: offset = 31; break;
                case 189: offset = 242; break;
                case 190: offset = 170; break;
                case 191: offset = 154; break;
                case 192: offset = 102; break;
                case 193: offset = 59; break;
                case 194: offset = 83; break;
                case 195: offset = 18; break;
                case 196: offset = 227; break;
                case 197: offset = 7; break;
                case 198: offset = 159; break;
                case 199: offset = 104; break;
                case 200: offset = 218; break;
                case 201: offset = 132; break;
                case 202: offset = 52; break;
                case 203: offset = 180; break;
                case 204: offset = 225; break;
                case 205: offset = 76; break;
                case 206: offset = 108; break;
                case 207: offset = 23; break;
                case 208: offset = 3; break;
                case 209: offset = 96; break;
                case 210: offset = 17; break;
                case 211: offset = 81; break;
                case 212: offset = 80; break;
                case 213: offset = 162; break;
                case 214: offset = 255; break;
                case 215: offset = 95; break;
                case 216: offset = 122; break;
                case 217: offset = 136; break;
                case 218: offset = 110; break;
                case 219: offset = 128; break;
                case 220: offset = 103; break;
                case 221: offset = 34; break;
                case 222: offset = 126; break;
                case 223: offset = 212; break;
                case 224: offset = 69; break;
                case 225: offset = 231; break;
                case 226: offset = 54; break;
                case 227: offset = 19; break;
                case 228: offset = 239; break;
                case 229: offset = 207; break;
                case 230: offset = 111; break;
                case 231: offset = 73; break;
                case 232: offset = 224; break;
                case 233: offset = 21; break;
                case 234: offset = 222; break;
                case 235: offset = 51; break;
                case 236: offset = 245; break;
                case 237: offset = 130; break;
                case 238: offset = 50; break;
                case 239: offset = 77; break;
                case 240: offset = 226; break;
                case 241: offset = 198; break;
                case 242: offset = 185; break;
                case 243: offset = 144; break;
                case 244: offset = 241; break;
                case 245: offset = 184; break;
                case 246: offset = 74; break;
                case 247: offset = 202; break;
                case 248: offset = 168; break;
                case 249: offset = 140; break;
                case 250: offset = 107; break;
                case 251: offset = 75; break;
                case 252: offset = 169; break;
                case 253: offset = 153; break;
                case 254: offset = 203; break;
                default: offset = 101; break;
            }
            // salt and key are mixed once; bits 0-7 seed the key for even positions and bits 8-15
            // the key for odd positions.
            int mixed = salt ^ key;
            // Subtraction is done mod 256: for example a low byte of 16 and an offset of 20 give
            // -4, which is corrected to 252 below.
            int evenKey = (mixed & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // The first char is decoded too, although its raw value already chose the offset, so
            // it shows up in the result.
            for (int i = 0; i < chars.length; i++) {
                char c = chars[i];
                if (i % 2 == 0) {
                    chars[i] = (char) (c ^ evenKey);
                    // Rotates the 8-bit key right by 3 and folds in the decoded char, so each
                    // position depends on all earlier ones of the same parity; for example key 1
                    // rotates to 32 before the XOR.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (c ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            // Stored after full decoding, so later calls with the same slot return the cached
            // string and skip all of this work.
            decryptedStrings[index] = new String(chars).intern();
        }
        return decryptedStrings[index];
    }

    /**
     * Relies on generic erasure: the cast to T is unchecked and never runs, so any Throwable,
     * checked or not, is thrown as is. The RuntimeException return type lets callers write throw
     * sneakyThrow(x) so the compiler sees the branch end, although the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
