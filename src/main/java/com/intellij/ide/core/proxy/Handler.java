/*
 * Implements ProductPage by forwarding each call reflectively. Most methods first invoke an owner
 * lookup on this handler, passing a key derived from their long argument, then invoke the real
 * operation on the object it returns. getName, getPath, getHost and lookup skip the lookup and use
 * a handler field, read by id, as the receiver. The @NotNull string methods check for a null
 * result and, when their key passes a sign test, invoke a static reporting method with a small
 * code. findOwner walks the registered sessions' components to find the page whose context
 * matches, falling back to a default page. Strings decoded in the static block and decryptString
 * feed throwFormatted's messages.
 */
package com.intellij.ide.core.proxy;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.intellij.ide.core.ComponentModel;
import com.intellij.ide.core.ProductPage;
import com.intellij.ide.core.ProjectContext;
import com.intellij.ide.core.SessionHandle;
import com.intellij.ide.dialog.ErrorReportDialogs;
import com.intellij.ide.dialog.HostInfo;
import com.intellij.view.presentation.Presentation2;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

/**
 * Package-private handler holding one session and one dialogs object. Owner lookups and field
 * reads are invoked with this as receiver, so they run against this handler's state.
 */
class Handler implements ProductPage {

    /**
     * Final and assigned only in the constructor. Handler fields are read below through
     * ReflectionHelper.field by numeric id, so no field name appears at those read sites.
     */
    final ErrorReportDialogs defaultMessages;
    /**
     * The session passed at construction. Being final, a handler stays tied to that one session
     * for its whole life.
     */
    final CodeWithMeSession session;

    /**
     * Stores both arguments exactly as given. Nothing is checked for null or copied.
     */
    Handler(final CodeWithMeSession session, final ErrorReportDialogs messages) {
        this.session = session;
        this.defaultMessages = messages;
    }

    // Every call resolves the page responsible for the context and forwards to it reflectively.
    @Override
    public SessionHandle
    createSession(final ProjectContext withoutSession, final boolean withWriteActionLock, final boolean computationUnderWriteLock, final long jd) {
        // The outer try funnels every Throwable into rethrow, including the target exceptions
        // unwrapped below. Checked exceptions therefore leave this method as they are, even though
        // the interface method declares none.
        try {
            // The owner lookup receives the caller's key XORed with a constant specific to this
            // method. The forwarded call receives the key itself, since jd ^ 0L equals jd.
            final long ownerKey = jd ^ 0x43552e76ee7cL;
            final long callKey = jd ^ 0L;
            // Lookup arguments are ordered key first, then context, then a boolean. This is the
            // same (long, ProjectContext, boolean) shape that findOwner declares.
            final Object[] ownerArgs = ReflectionHelper.args(ownerKey, withoutSession, withWriteActionLock);
            // ReflectionHelper.method takes a fixed id plus the caller's key and yields the Method
            // to invoke. Each call site uses its own id, so the lookup and the forwarded operation
            // are selected separately.
            final Method ownerLookup = ReflectionHelper.method(-5110610158188072036L, jd);
            final Object owner;
            try {
                // Invoked with this as receiver. Its result, whatever the lookup returns, becomes
                // the receiver of the second invoke.
                owner = ownerLookup.invoke(this, ownerArgs);
            } catch (final InvocationTargetException e) {
                // Unwraps the reflective wrapper, so callers see the exception the invoked method
                // actually threw rather than InvocationTargetException.
                throw e.getTargetException();
            }
            // Both booleans and the unmodified key travel to the owner, with the key moved to the
            // last position. This follows the forwarded method's parameter order, not this
            // method's.
            final Object[] callArgs = ReflectionHelper.args(withoutSession, withWriteActionLock, computationUnderWriteLock, callKey);
            final Method call = ReflectionHelper.method(-5085442216138278894L, jd);
            try {
                // The result is cast to SessionHandle. A result of another type fails here with
                // ClassCastException, which the catch-all passes on through rethrow.
                return (SessionHandle) call.invoke(owner, callArgs);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (final Throwable thrown) {
            // rethrow never returns; writing throw in front only satisfies the compiler's
            // requirement that this path ends.
            throw rethrow(thrown);
        }
    }

    /**
     * Same two-step forwarding as createSession, with timeout acting as the key. The final boolean
     * jd reaches only the forwarded call, not the owner lookup.
     */
    @Override
    public boolean
    isEnabled(final long timeout, final ProjectContext context, final boolean host, final boolean jd) {
        try {
            // The XOR constant differs from createSession's, so the same timeout value yields a
            // different owner key here.
            final long ownerKey = timeout ^ 0x238616187726L;
            final long callKey = timeout ^ 0L;
            final Object[] ownerArgs = ReflectionHelper.args(ownerKey, context, host);
            final Method ownerLookup = ReflectionHelper.method(2326417003681475270L, timeout);
            final Object owner;
            try {
                owner = ownerLookup.invoke(this, ownerArgs);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Unlike createSession, the forwarded call takes the key first, followed by the
            // context and both booleans in order.
            final Object[] callArgs = ReflectionHelper.args(callKey, context, host, jd);
            final Method call = ReflectionHelper.method(2318526374302253306L, timeout);
            try {
                // The (Boolean) result is auto-unboxed for the boolean return. A null result
                // therefore throws NullPointerException here, and the catch-all rethrows it.
                return (Boolean) call.invoke(owner, callArgs);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Forwards a state change with compositeId as the key. Nothing is returned, so any result of
     * the forwarded call is discarded.
     */
    @Override
    public void
    applyState(final ProjectContext unwrappedProject, final boolean shouldLoadModules, final long compositeId, final boolean message) {
        try {
            final long ownerKey = compositeId ^ 0x4395e08428b0L;
            final long callKey = compositeId ^ 0L;
            // The owner is chosen from the context and shouldLoadModules. message is withheld from
            // the lookup and used only in the forwarded call.
            final Object[] ownerArgs = ReflectionHelper.args(ownerKey, unwrappedProject, shouldLoadModules);
            final Method ownerLookup = ReflectionHelper.method(9214215182304195920L, compositeId);
            final Object owner;
            try {
                owner = ownerLookup.invoke(this, ownerArgs);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The key is placed third in the forwarded arguments, between the two booleans,
            // matching the order of this method's own parameters.
            final Object[] callArgs = ReflectionHelper.args(unwrappedProject, shouldLoadModules, callKey, message);
            final Method call = ReflectionHelper.method(9203506862782940777L, compositeId);
            try {
                call.invoke(owner, callArgs);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Forwards disposal of a context, keyed by jd. Its owner lookup takes only two arguments, with
     * the context first.
     */
    @Override
    public void
    dispose(final ProjectContext child, final long jd) {
        try {
            final long ownerKey = jd ^ 0x314c4b021da4L;
            final long callKey = jd ^ 0L;
            // A two-argument lookup, (context, key), unlike the (key, context, boolean) lookups of
            // the methods above. The id passed to ReflectionHelper.method therefore selects a
            // different lookup.
            final Object[] ownerArgs = ReflectionHelper.args(child, ownerKey);
            final Method ownerLookup = ReflectionHelper.method(9211543833456640054L, jd);
            final Object owner;
            try {
                owner = ownerLookup.invoke(this, ownerArgs);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The forwarded call gets the same context and the unmodified key, in the same order
            // as the lookup.
            final Object[] callArgs = ReflectionHelper.args(child, callKey);
            final Method call = ReflectionHelper.method(9199166764920292721L, jd);
            try {
                call.invoke(owner, callArgs);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Forwards an attach of a module context. The second object argument reaches only the
     * forwarded call.
     */
    @Override
    public void
    attach(final ProjectContext module, final ModelLoadException thisNameInterpolator, final long jd) {
        try {
            final long ownerKey = jd ^ 0x37ccaa82d76cL;
            final long callKey = jd ^ 0L;
            // The owner is chosen from the module context alone. thisNameInterpolator plays no
            // part in which object receives the call.
            final Object[] ownerArgs = ReflectionHelper.args(module, ownerKey);
            final Method ownerLookup = ReflectionHelper.method(-5395878811799696642L, jd);
            final Object owner;
            try {
                owner = ownerLookup.invoke(this, ownerArgs);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
            // Arguments keep this method's order: module, the exception-typed argument, then the
            // unmodified key.
            final Object[] callArgs = ReflectionHelper.args(module, thisNameInterpolator, callKey);
            final Method call = ReflectionHelper.method(-5393921937669915715L, jd);
            try {
                call.invoke(owner, callArgs);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the forwarded List as a raw type. The cast admits any List, including null, without
     * checking its element type.
     */
    @Override
    public List collectItems(final ProjectContext result, final long jd, final Presentation2 replacement) {
        try {
            final long ownerKey = jd ^ 0x58d85391b40fL;
            final long callKey = jd ^ 0L;
            final Object[] ownerArgs = ReflectionHelper.args(result, ownerKey);
            final Method ownerLookup = ReflectionHelper.method(-2990790530187908707L, jd);
            final Object owner;
            try {
                owner = ownerLookup.invoke(this, ownerArgs);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
            // replacement is passed only to the forwarded call. The owner lookup sees just the
            // context and its derived key.
            final Object[] callArgs = ReflectionHelper.args(result, callKey, replacement);
            final Method call = ReflectionHelper.method(-3009386688601217700L, jd);
            try {
                return (List) call.invoke(owner, callArgs);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Forwards a description request, with the first long parameter, named context, acting as the
     * key. The ProjectContext argument is the second parameter.
     */
    @Override
    public String
    describe(final long context, final ProjectContext unwrappedProject, final boolean shouldLoadModules) {
        try {
            final long ownerKey = context ^ 0xe92982e0eb0L;
            final long callKey = context ^ 0L;
            // The lookup gets only the ProjectContext and the owner key. shouldLoadModules goes to
            // the forwarded call alone.
            final Object[] ownerArgs = ReflectionHelper.args(unwrappedProject, ownerKey);
            final Method ownerLookup = ReflectionHelper.method(7836762053585113890L, context);
            final Object owner;
            try {
                owner = ownerLookup.invoke(this, ownerArgs);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
            final Object[] callArgs = ReflectionHelper.args(callKey, unwrappedProject, shouldLoadModules);
            final Method call = ReflectionHelper.method(7836094729791508259L, context);
            try {
                // A null result is returned unchanged; this method makes no null check.
                return (String) call.invoke(owner, callArgs);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Packs its char, char and int arguments into one long before forwarding, so the packed value
     * can serve as the key.
     */
    @Override
    public String
    formatLabel(final char parentNode, final ProjectContext elementStack, final boolean mayBeCreated, final char isBlocking, final int localSyntheticClasses) {
        try {
            // the two chars and the int travel packed into one long key
            final long n = (long) parentNode << 48 | (long) isBlocking << 48 >>> 16 | (long) localSyntheticClasses << 32 >>> 32;
            final long ownerKey = n ^ 0x288bf9c324fcL;
            final long callKey = n ^ 0L;
            // Unpacking inverts the packing, since callKey equals n. For example, parentNode 'A'
            // (0x41), isBlocking 'B' (0x42) and 5 give n = 0x0041004200000005, so high = 0x41,
            // middle = 0x42 and low = 5. An int of -1 packs as 0xFFFFFFFF and unpacks back to -1.
            final int high = (int) (callKey >>> 48);
            final int middle = (int) (callKey << 16 >>> 48);
            final int low = (int) (callKey << 32 >>> 32);
            final Object[] ownerArgs = ReflectionHelper.args(ownerKey, elementStack, mayBeCreated);
            // The packed long n, not any single argument, keys both method lookups, and the owner
            // key is n XORed with this method's constant.
            final Method ownerLookup = ReflectionHelper.method(8328032011843778844L, n);
            final Object owner;
            try {
                owner = ownerLookup.invoke(this, ownerArgs);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The forwarded call receives the unpacked values in the original parameter order,
            // with the context and boolean in their usual places.
            final Object[] callArgs = ReflectionHelper.args((char) high, elementStack, mayBeCreated, (char) middle, low);
            final Method call = ReflectionHelper.method(8355476867494094619L, n);
            try {
                return (String) call.invoke(owner, callArgs);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Same two-step forwarding. The lookup gets (key, context, flag); the forwarded call gets
     * (context, key, flag).
     */
    @Override
    public String
    getTitle(final ProjectContext originalRepr, final long jd, final boolean decoratedReferenceValue) {
        try {
            final long ownerKey = jd ^ 0x4be5a5d0043L;
            final long callKey = jd ^ 0L;
            // decoratedReferenceValue goes to both the lookup and the forwarded call, so it can
            // influence which owner is picked.
            final Object[] ownerArgs = ReflectionHelper.args(ownerKey, originalRepr, decoratedReferenceValue);
            final Method ownerLookup = ReflectionHelper.method(6281449216155426211L, jd);
            final Object owner;
            try {
                owner = ownerLookup.invoke(this, ownerArgs);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
            final Object[] callArgs = ReflectionHelper.args(originalRepr, callKey, decoratedReferenceValue);
            final Method call = ReflectionHelper.method(6281549179386873282L, jd);
            try {
                return (String) call.invoke(owner, callArgs);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }


    /**
     * Skips the owner lookup entirely. The receiver is a handler field selected by id and key, and
     * the call gets the key first.
     */
    @Override
    public String
    getName(final long obj, final ProjectContext u, final boolean auxTypeParam) {
        try {
            final long callKey = obj ^ 0L;
            // Field.get on this reads the field's current value at call time. A null value makes
            // the following invoke throw NullPointerException, which the catch-all rethrows.
            final Object target = ReflectionHelper.field(8783987397447446742L, obj).get(this);
            final Object[] callArgs = ReflectionHelper.args(callKey, u, auxTypeParam);
            final Method call = ReflectionHelper.method(8783566095724379452L, obj);
            try {
                return (String) call.invoke(target, callArgs);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Field-based dispatch like getName, but with the key placed between the context and the flag.
     */
    @Override
    public String
    getPath(final ProjectContext context, final long jd, final boolean decoratedParams) {
        try {
            final long callKey = jd ^ 0L;
            // The field id differs from getName's, so the receiver may be a different handler
            // field.
            final Object target = ReflectionHelper.field(65299214350453207L, jd).get(this);
            final Object[] callArgs = ReflectionHelper.args(context, callKey, decoratedParams);
            final Method call = ReflectionHelper.method(64323415432918772L, jd);
            try {
                return (String) call.invoke(target, callArgs);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Field-based dispatch carrying only the key. The field read supplies the receiver, and the
     * key is the sole argument forwarded.
     */
    @Override
    public HostInfo getHost(final long ctx) {
        try {
            final long callKey = ctx ^ 0L;
            final Object target = ReflectionHelper.field(-4659106945069861273L, ctx).get(this);
            final Object[] callArgs = ReflectionHelper.args(callKey);
            // The result is cast to HostInfo and returned without a null check.
            final Method call = ReflectionHelper.method(-4659925612101429887L, ctx);
            try {
                return (HostInfo) call.invoke(target, callArgs);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }


    /**
     * Packs task, value and index like formatLabel, forwards them, and checks the result for null.
     */
    @Override
    public @NotNull
    String
    getMessage(@Nullable final char task, final char value, @Nullable final ProjectContext context, final int index) {
        try {
            // Uses the same bit layout as formatLabel, so high, middle and low below give back
            // task, value and index. For example, 'x', 'y' and 7 unpack to exactly those values.
            final long n = (long) task << 48 | (long) value << 48 >>> 16 | (long) index << 32 >>> 32;
            final long ownerKey = n ^ 0xcc5b673187L;
            final long callKey = n ^ 0L;
            final int high = (int) (callKey >>> 48);
            final int middle = (int) (callKey << 16 >>> 48);
            final int low = (int) (callKey << 32 >>> 32);
            // This inner try catches IllegalStateException only to pass the same object to
            // propagate, which returns it unchanged. The outer catch then rethrows it as is.
            try {
                // Only the context and the owner key reach the lookup. The packed chars and the
                // int go to the forwarded call.
                final Object[] ownerArgs = ReflectionHelper.args(context, ownerKey);
                final Method ownerLookup = ReflectionHelper.method(6050247243002981397L, n);
                final Object owner;
                try {
                    owner = ownerLookup.invoke(this, ownerArgs);
                } catch (final InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Forwarded order is the two chars first, then the context, then the int.
                final Object[] callArgs = ReflectionHelper.args((char) high, (char) middle, context, low);
                final Method call = ReflectionHelper.method(6049824572467104954L, n);
                final String productPage;
                try {
                    productPage = (String) call.invoke(owner, callArgs);
                } catch (final InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // The null check runs only for a positive index. With index 0 or below, a null
                // result goes straight to the return.
                if (index > 0 && productPage == null) {
                    final Object[] errorArgs = ReflectionHelper.args(0);
                    final Method report = ReflectionHelper.method(6049783465880662465L, n);
                    try {
                        // Invoked with a null receiver, which Method.invoke accepts only for a
                        // static method. The single argument 0 is this method's code; the sibling
                        // methods pass 1 through 5. If the reporting method returns normally, the
                        // null result still reaches the return below.
                        report.invoke(null, errorArgs);
                    } catch (final InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return productPage;
            } catch (final IllegalStateException e) {
                throw propagate(e);
            }
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Forwards with the long index as the key and applies the same null check as getMessage, using
     * code 1.
     */
    @Override
    public @NotNull
    String
    getDefaultMessage(@Nullable final ProjectContext originalRepr, final long index) {
        try {
            final long ownerKey = index ^ 0x2cca99b8cf07L;
            final long callKey = index ^ 0L;
            try {
                // The lookup and the forwarded call both receive originalRepr first; only the key
                // differs between them.
                final Object[] ownerArgs = ReflectionHelper.args(originalRepr, ownerKey);
                final Method ownerLookup = ReflectionHelper.method(-5947311407008230763L, index);
                final Object owner;
                try {
                    owner = ownerLookup.invoke(this, ownerArgs);
                } catch (final InvocationTargetException e) {
                    throw e.getTargetException();
                }
                final Object[] callArgs = ReflectionHelper.args(originalRepr, callKey);
                final Method call = ReflectionHelper.method(-5947567479543671523L, index);
                final String productPage;
                try {
                    productPage = (String) call.invoke(owner, callArgs);
                } catch (final InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Checked only for a positive index. A null result with index 0 or below is
                // returned without a report.
                if (index > 0L && productPage == null) {
                    final Object[] errorArgs = ReflectionHelper.args(1);
                    final Method report = ReflectionHelper.method(-5947836718143582399L, index);
                    try {
                        report.invoke(null, errorArgs);
                    } catch (final InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return productPage;
            } catch (final IllegalStateException e) {
                throw propagate(e);
            }
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Packs cluster, clusterList and clusterIndex like formatLabel, forwards them, and checks the
     * result for null with code 2.
     */
    @Override
    public @NotNull
    String
    getSummary(@Nullable final char cluster, @Nullable final ProjectContext comboProvider, final char clusterList, final int clusterIndex) {
        try {
            // cluster goes high, clusterList middle and clusterIndex low. Unpacked, they are
            // passed in this method's own order: char, context, char, int.
            final long n = (long) cluster << 48 | (long) clusterList << 48 >>> 16 | (long) clusterIndex << 32 >>> 32;
            final long ownerKey = n ^ 0x34bb13881537L;
            final long callKey = n ^ 0L;
            final int high = (int) (callKey >>> 48);
            final int middle = (int) (callKey << 16 >>> 48);
            final int low = (int) (callKey << 32 >>> 32);
            try {
                // The owner depends on comboProvider and the packed key, not on the individual
                // chars or the int.
                final Object[] ownerArgs = ReflectionHelper.args(comboProvider, ownerKey);
                final Method ownerLookup = ReflectionHelper.method(8594838107081509029L, n);
                final Object owner;
                try {
                    owner = ownerLookup.invoke(this, ownerArgs);
                } catch (final InvocationTargetException e) {
                    throw e.getTargetException();
                }
                final Object[] callArgs = ReflectionHelper.args((char) high, comboProvider, (char) middle, low);
                final Method call = ReflectionHelper.method(8594470416772686448L, n);
                final String productPage;
                try {
                    productPage = (String) call.invoke(owner, callArgs);
                } catch (final InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Checked only when clusterIndex is positive, so a negative or zero index returns
                // a null result unreported.
                if (clusterIndex > 0 && productPage == null) {
                    final Object[] errorArgs = ReflectionHelper.args(2);
                    final Method report = ReflectionHelper.method(8594295758083462513L, n);
                    try {
                        report.invoke(null, errorArgs);
                    } catch (final InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return productPage;
            } catch (final IllegalStateException e) {
                throw propagate(e);
            }
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Either returns implicitAssociation as given or forwards it to an owner, depending on
     * primaryFlag(). A null result is then reported for a positive jd.
     */
    @Override
    public @NotNull
    String
    resolve(@Nullable final ProjectContext principals, @NotNull final String implicitAssociation, final long jd) {
        try {
            final long ownerKey = jd ^ 0x807fcf8d96L;
            final long callKey = jd ^ 0L;
            // When primaryFlag() is nonzero, nothing is forwarded and the input string is returned
            // unchanged. In that case only the final null check applies.
            final int flag = RuntimeFlags.primaryFlag();
            try {
                // Initialised to the input so the path that skips forwarding still has a value to
                // return.
                String productPage = implicitAssociation;
                if (flag == 0) {
                    // A null input is reported with code 3 before forwarding. If that report
                    // returns, forwarding still proceeds with the null input.
                    if (productPage == null) {
                        final Object[] errorArgs = ReflectionHelper.args(3);
                        final Method report = ReflectionHelper.method(-1160760685501510192L, jd);
                        try {
                            report.invoke(null, errorArgs);
                        } catch (final InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    final Object[] ownerArgs = ReflectionHelper.args(principals, ownerKey);
                    final Method ownerLookup = ReflectionHelper.method(-1159734611248279548L, jd);
                    final Object owner;
                    try {
                        owner = ownerLookup.invoke(this, ownerArgs);
                    } catch (final InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    // Forwards implicitAssociation itself, between the context and the key. The
                    // forwarded result replaces the input as the return value.
                    final Object[] callArgs = ReflectionHelper.args(principals, implicitAssociation, callKey);
                    final Method call = ReflectionHelper.method(-1160405086882168696L, jd);
                    try {
                        productPage = (String) call.invoke(owner, callArgs);
                    } catch (final InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                // Code 4 covers a null result from either path, but only for a positive jd. Both
                // reports here use the same method id and differ only in their code.
                if (jd > 0L && productPage == null) {
                    final Object[] errorArgs = ReflectionHelper.args(4);
                    final Method report = ReflectionHelper.method(-1160760685501510192L, jd);
                    try {
                        report.invoke(null, errorArgs);
                    } catch (final InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return productPage;
            } catch (final IllegalStateException e) {
                throw propagate(e);
            }
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Field-based dispatch like getName, followed by a null check that reports code 5.
     */
    @Override
    public @NotNull
    String lookup(final long configurationId, final String key) {
        try {
            final long callKey = configurationId ^ 0L;
            try {
                // Both the field read and the forwarded call live inside the IllegalStateException
                // handler, so such an exception from either passes through propagate.
                final Object target = ReflectionHelper.field(3451597656580466390L, configurationId).get(this);
                final Object[] callArgs = ReflectionHelper.args(callKey, key);
                final Method call = ReflectionHelper.method(3450432643930641073L, configurationId);
                final String productPage;
                try {
                    productPage = (String) call.invoke(target, callArgs);
                } catch (final InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Unlike its siblings, the sign test here is >= 0, so a key of 0 is also checked.
                // Only negative keys skip the report.
                if (configurationId >= 0L && productPage == null) {
                    final Object[] errorArgs = ReflectionHelper.args(5);
                    final Method report = ReflectionHelper.method(3450914995546901968L, configurationId);
                    try {
                        report.invoke(null, errorArgs);
                    } catch (final InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return productPage;
            } catch (final IllegalStateException e) {
                throw propagate(e);
            }
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }


    /**
     * Looks up a page in up to two passes. It first looks up with a false third argument and keeps
     * that result if secondaryFlag() is 0 or the result is not the handler field read by id.
     * Otherwise it looks up again with true and returns that second result. The comparison is by
     * reference, so an equal but distinct object counts as a different page.
     */
    private ProductPage
    findParent(final ProjectContext context, final long jd) {
        try {
            // The same owner key serves both passes; only the boolean argument changes between
            // them.
            final long ownerKey = jd ^ 0x1cbcb168351eL;
            final int flag = RuntimeFlags.secondaryFlag();
            final Object[] ownerArgs = ReflectionHelper.args(ownerKey, context, false);
            final Method ownerLookup = ReflectionHelper.method(7093495740305811710L, jd);
            final ProductPage owner;
            try {
                owner = (ProductPage) ownerLookup.invoke(this, ownerArgs);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                // A zero secondaryFlag() ends the method after one lookup, with no comparison and
                // no second pass.
                if (flag == 0) {
                    return owner;
                }
                // Compares by identity with ==. The field value is read afresh on each call.
                if (owner != (ErrorReportDialogs) ReflectionHelper.field(7093367194592406336L, jd).get(this)) {
                    return owner;
                }
            } catch (final IllegalStateException e) {
                throw propagate(e);
            }
            // only the default page was found; search again including each session's components
            final Object[] retryArgs = ReflectionHelper.args(ownerKey, context, true);
            // Uses the same method id as the first pass, so only the boolean distinguishes the two
            // lookups.
            final Method retry = ReflectionHelper.method(7093495740305811710L, jd);
            try {
                return (ProductPage) retry.invoke(this, retryArgs);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Returns the page of the first session whose component context equals taskPath, or a default
     * page when none does. A null taskPath returns the default at once. With isWellFormed true
     * every component of each session is compared; with false only its primary component is. The
     * walk described below assumes a positive key and primaryFlag() returning 0.
     */
    private ProductPage
    findOwner(final long context, final ProjectContext taskPath, final boolean isWellFormed) {
        try {
            // Four keys are derived from the caller's key, one each for the components call, the
            // context-of call, the page call and the primary-component call.
            final long componentsKey = context ^ 0x39291fb29caaL;
            final long contextKey = context ^ 0x6b15f09d9725L;
            final long pageKey = context ^ 0x4ea65abbd00cL;
            final long primaryKey = context ^ 0x2edb57bedfcfL;
            final int flag = RuntimeFlags.primaryFlag();
            try {
                // A null taskPath skips the registry scan and returns the default page field
                // directly, so equals is never called on null.
                if (taskPath == null) {
                    return (ErrorReportDialogs) ReflectionHelper.field(6300165743350570590L, context).get(this);
                }
            } catch (final IllegalStateException e) {
                throw propagate(e);
            }
            // Reads a field of this handler, then a field of that object as the registry. The
            // registry's values and their iterator are then obtained reflectively.
            final Object owner = ReflectionHelper.field(6300393394536575082L, context).get(this);
            final Object registry = ReflectionHelper.field(6292178064021209412L, context).get(owner);
            final Object[] valuesArgs = ReflectionHelper.noArgs();
            final Method values = ReflectionHelper.method(6292355824058310246L, context);
            final Object entries;
            try {
                entries = values.invoke(registry, valuesArgs);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
            final Object[] iteratorArgs = ReflectionHelper.noArgs();
            final Method iteratorMethod = ReflectionHelper.method(6327855478554488391L, context);
            final Iterator iterator;
            try {
                iterator = (Iterator) iteratorMethod.invoke(entries, iteratorArgs);
            } catch (final InvocationTargetException e) {
                throw e.getTargetException();
            }
            // nextSession asks hasNext again on the same registry iterator, and readSession takes
            // the next entry. For example, with two sessions where only the second holds a
            // component whose context equals taskPath: the first session's comparisons all fail,
            // state ends at 0, control returns to nextSession, and the second session's page is
            // returned.
            nextSession:
            while (true) {
                final Object[] hasNextArgs = ReflectionHelper.noArgs();
                final Method hasNext = ReflectionHelper.method(6330887016130582021L, context);
                int state;
                try {
                    // state becomes 1 when another session exists and 0 when the registry is
                    // exhausted, which then routes control to the default-page branch.
                    state = ((Boolean) hasNext.invoke(iterator, hasNextArgs)).booleanValue() ? 1 : 0;
                } catch (final InvocationTargetException e) {
                    throw e.getTargetException();
                }
                readSession:
                while (true) {
                    Object entry = null;
                    int exhausted;
                    if (state != 0) {
                        final Object[] nextArgs = ReflectionHelper.noArgs();
                        final Method next = ReflectionHelper.method(6330856969726079748L, context);
                        try {
                            entry = next.invoke(iterator, nextArgs);
                        } catch (final InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        exhausted = 0;
                    } else {
                        exhausted = 1;
                    }
                    IllegalStateException failure;
                    inspect:
                    while (true) {
                        if (exhausted != 0) {
                            // no session matched: fall back to the default page
                            entry = (ErrorReportDialogs) ReflectionHelper.field(6300165743350570590L, context).get(this);
                            // For a non-negative key, the default page read here is the result
                            // whenever no session matched.
                            if (context >= 0L) {
                                return (ProductPage) entry;
                            }
                            exhausted = 0;
                            continue;
                        }
                        // Each registry entry is cast to RuntimeFlags. It supplies the components,
                        // the primary component and the page used below.
                        final RuntimeFlags runtimeFlags = (RuntimeFlags) entry;
                        try {
                            // isWellFormed selects how deep the search goes: 1 scans every
                            // component, 0 only the primary one.
                            state = isWellFormed ? 1 : 0;
                        } catch (final IllegalStateException e) {
                            failure = e;
                            break;
                        }
                        compare:
                        while (true) {
                            checkState:
                            {
                                resetState:
                                {
                                    testMatch:
                                    {
                                        IllegalStateException matchFailure;
                                        primaryOnly:
                                        {
                                            try {
                                                // For a positive key with the flag at 0, neither
                                                // break fires, so the choice between the full scan
                                                // and the primary-only path rests on state.
                                                if (context <= 0L || flag != 0) {
                                                    break testMatch;
                                                }
                                                if (state == 0) {
                                                    break primaryOnly;
                                                }
                                            } catch (final IllegalStateException e) {
                                                failure = e;
                                                break;
                                            }
                                            // match against every component of the session
                                            final Object[] componentsArgs = ReflectionHelper.args(componentsKey);
                                            final Method components = ReflectionHelper.method(6273254585115654450L, context);
                                            final Iterable componentList;
                                            try {
                                                // The components call is made on the session entry
                                                // with componentsKey and must return an Iterable.
                                                // Its iterator is walked with the same reflective
                                                // hasNext and next ids used on the registry
                                                // iterator.
                                                componentList = (Iterable) components.invoke(runtimeFlags, componentsArgs);
                                            } catch (final InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            final Iterator componentIterator = componentList.iterator();
                                            while (true) {
                                                final Object[] hasMoreArgs = ReflectionHelper.noArgs();
                                                final Method hasMore = ReflectionHelper.method(6330887016130582021L,
                                                        context);
                                                final boolean more;
                                                try {
                                                    more = (Boolean) hasMore.invoke(componentIterator, hasMoreArgs);
                                                } catch (final InvocationTargetException e) {
                                                    throw e.getTargetException();
                                                }
                                                if (more) {
                                                    final Object[] nextComponentArgs = ReflectionHelper.noArgs();
                                                    final Method nextComponent = ReflectionHelper.method(6330856969726079748L,
                                                            context);
                                                    final Object element;
                                                    try {
                                                        element = nextComponent.invoke(componentIterator, nextComponentArgs);
                                                    } catch (final InvocationTargetException e) {
                                                        throw e.getTargetException();
                                                    }
                                                    // A component that is not a ComponentModel fails
                                                    // this cast with ClassCastException, which ends the
                                                    // whole search through the catch-all.
                                                    final ComponentModel component = (ComponentModel) element;
                                                    final Object[] contextArgs = ReflectionHelper.args(contextKey);
                                                    final Method contextOf = ReflectionHelper.method(6337912832611181281L,
                                                            context);
                                                    final ProjectContext componentContext;
                                                    try {
                                                        componentContext = (ProjectContext) contextOf.invoke(component, contextArgs);
                                                    } catch (final InvocationTargetException e) {
                                                        throw e.getTargetException();
                                                    }
                                                    // equals is called on the requested context, so a
                                                    // component whose context is null simply fails to
                                                    // match.
                                                    state = taskPath.equals(componentContext) ? 1 : 0;
                                                    if (flag != 0) {
                                                        continue readSession;
                                                    }
                                                    try {
                                                        if (context < 0L) {
                                                            continue compare;
                                                        }
                                                        // On the first matching component, the session's
                                                        // page, fetched with pageKey, is returned. Later
                                                        // components and sessions are not examined.
                                                        if (state != 0) {
                                                            final Object[] pageArgs = ReflectionHelper.args(pageKey);
                                                            final Method page = ReflectionHelper.method(6271950988047616406L,
                                                                    context);
                                                            try {
                                                                return (ProductPage) page.invoke(runtimeFlags, pageArgs);
                                                            } catch (final InvocationTargetException e) {
                                                                throw e.getTargetException();
                                                            }
                                                        }
                                                    } catch (final IllegalStateException e) {
                                                        throw propagate(e);
                                                    }
                                                    // With the flag at 0, this continue restarts the
                                                    // component loop, not any labelled outer loop.
                                                    if (flag == 0) {
                                                        continue;
                                                    }
                                                }
                                                // Reached when the components run out. With a
                                                // positive key and the flag at 0, state becomes 0,
                                                // and break resetState leads through state = flag to
                                                // continue nextSession, so the next session is
                                                // tried.
                                                try {
                                                    state = flag;
                                                    if (context > 0L) {
                                                        if (context >= 0L) {
                                                            if (state != 0) {
                                                                break;
                                                            }
                                                            break resetState;
                                                        }
                                                        break checkState;
                                                    }
                                                    continue readSession;
                                                } catch (final IllegalStateException e) {
                                                    matchFailure = e;
                                                    throw propagate(matchFailure);
                                                }
                                            }
                                        }
                                        // match against the session's primary component only
                                        try {
                                            // Primary-only path. The context of the session's
                                            // single primary component is compared, then break
                                            // testMatch hands the result in state to the shared
                                            // check below.
                                            final Object[] primaryArgs = ReflectionHelper.args(primaryKey);
                                            final Method primary = ReflectionHelper.method(6273079260589313972L, context);
                                            final Object primaryComponent;
                                            try {
                                                primaryComponent = primary.invoke(runtimeFlags, primaryArgs);
                                            } catch (final InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            final Object[] contextArgs = ReflectionHelper.args(contextKey);
                                            final Method contextOf = ReflectionHelper.method(6337912832611181281L, context);
                                            final ProjectContext componentContext;
                                            try {
                                                componentContext = (ProjectContext) contextOf.invoke(primaryComponent, contextArgs);
                                            } catch (final InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                            state = taskPath.equals(componentContext) ? 1 : 0;
                                            break testMatch;
                                        } catch (final IllegalStateException e) {
                                            matchFailure = e;
                                        }
                                        throw propagate(matchFailure);
                                    }
                                    // Shared match check after the primary path. A match returns
                                    // the session's page; otherwise control drops to state = flag
                                    // and, with the flag at 0, on to the next session.
                                    try {
                                        if (context < 0L) {
                                            break checkState;
                                        }
                                        if (state != 0) {
                                            final Object[] pageArgs = ReflectionHelper.args(pageKey);
                                            final Method page = ReflectionHelper.method(6271950988047616406L, context);
                                            try {
                                                return (ProductPage) page.invoke(runtimeFlags, pageArgs);
                                            } catch (final InvocationTargetException e) {
                                                throw e.getTargetException();
                                            }
                                        }
                                    } catch (final IllegalStateException e) {
                                        throw propagate(e);
                                    }
                                }
                                state = flag;
                            }
                            // A nonzero state marks the registry as done and switches to the
                            // default-page branch. Zero moves to nextSession, which asks hasNext
                            // again.
                            if (state != 0) {
                                exhausted = 1;
                                continue inspect;
                            }
                            continue nextSession;
                        }
                        break;
                    }
                    // Rethrows the IllegalStateException captured while reading isWellFormed.
                    throw propagate(failure);
                }
            }
        } catch (final Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a message from strings returned by decryptString and throws it, so it never returns
     * normally. Code 3 yields IllegalArgumentException; every other code yields
     * IllegalStateException.
     */
    private static void
    throwFormatted(final int index) {

        final long plistRef = 42878412419400L;
        // secondaryFlag() switches between two layouts of the argument array and decides whether
        // the switch below falls through.
        final int flag = RuntimeFlags.secondaryFlag();

        // The format string depends only on whether the code is 3. The last argument, cast to int,
        // selects nothing by itself; it enters decryptString's position and key arithmetic.
        final String format = (index == 3)
                ? decryptString(1753847670 + (char) -8539, -1753847670 + -(char) -20292, (int) plistRef)
                : decryptString(1753847670 + (char) -8540, 1753847670 + (char) -19661, (int) plistRef);
        // With a nonzero flag the array has three slots for code 3 and two otherwise. With the
        // flag at 0, its length equals the code.
        final Object[] dumper = new Object[(flag == 0) ? index : ((index == 3) ? 3 : 2)];
        if (flag != 0) {
            // Slot 0 is filled only under a nonzero flag and holds one of two decoded strings,
            // chosen by whether the code is 3.
            dumper[0] = (index == 3)
                    ? decryptString(1753847670 + (char) -8541, 1753847670 + 31066, (int) plistRef)
                    : decryptString(1753847670 + (char) -8542, 1753847670 + (char) -18397, (int) plistRef);
        }
        // without the flag every case falls through to the following ones
        switch (index) {
            // Under a nonzero flag each case stores its own string in slot 1 and breaks. The
            // default case covers codes outside 1 to 5, such as 0.
            default:
                dumper[1] = decryptString(1753847670 + (char) -8536, -1753847670 + -(char) -15337, (int) plistRef);
                if (flag != 0) {
                    break;
                }
            case 1:
                dumper[1] = decryptString(1753847670 + (char) -8535, -1753847670 + -(char) -13554, (int) plistRef);
                if (flag != 0) {
                    break;
                }
            case 2:
                dumper[1] = decryptString(1753847670 + (char) -8538, 1753847670 + 28302, (int) plistRef);
                if (flag != 0) {
                    break;
                }
            case 3:
                dumper[1] = decryptString(1753847670 + (char) -8537, 1753847670 + (char) -18561, (int) plistRef);
                if (flag != 0) {
                    break;
                }
            case 4:
                dumper[1] = decryptString(1753847670 + (char) -8548, 1753847670 + 28644, (int) plistRef);
                if (flag != 0) {
                    break;
                }
            // Last case of the fall-through chain. With the flag at 0, slot 1 ends up holding this
            // case's string, whatever the code.
            case 5:
                dumper[1] = decryptString(1753847670 + (char) -8547, 1753847670 + (char) -24357, (int) plistRef);
        }
        // Slot 2 is filled for code 3, which is also the only code given three slots under a
        // nonzero flag.
        if (index == 3 || flag == 0) {
            dumper[2] = decryptString(1753847670 + (char) -8550, -1753847670 - 31104, (int) plistRef);
        }
        // String.format receives the array as its varargs, so slot i fills the i-th format
        // specifier in order.
        final String CS = String.format(format, dumper);
        throw index == 3 ? new IllegalArgumentException(CS) : new IllegalStateException(CS);
    }

    /**
     * Returns its argument unchanged. Callers write throw propagate(e), so the same exception
     * object, with its original stack trace, continues outward.
     */
    private static IllegalStateException propagate(final IllegalStateException e) {
        return e;
    }

    /**
     * encryptedStrings holds the 11 entries decoded in the static block. decryptedStrings is a
     * cache of the same size, filled lazily by decryptString one position at a time.
     */
    private final static String[] encryptedStrings, decryptedStrings;

    static {
        // Fixed capacity of 11, with count tracking the next free slot as chunks are decoded.
        final String[] decoded = new String[11];
        int count = 0;
        String packed = "";
        int packedLength = ""
                .length();
        // Length of the first chunk. Every later chunk is preceded by a char giving its length,
        // read after the previous chunk is stored.
        char chunkLength = '*';
        int offset = -1;
        outer:
        while (true) {
            // XOR salt for the first source. The second source switches the salt to 91.
            int seed = 22;
            offset++;
            // The offset++ steps from -1 to 0 for the first chunk, and past the length char for
            // later ones, before the chunk is cut.
            String chunk = packed.substring(offset, offset + chunkLength);
            int mode = -1;
            while (true) {
                final int currentMode = mode;
                final char[] chars = chunk.toCharArray();
                final int limit = chars.length;
                int position = 0;
                final int salt = seed;
                int pending;
                // Chunks of at most one char start with pending at 0, so their char is XORed
                // before the end check. Longer chunks start with the end check, which fails at
                // position 0 and clears pending.
                if (limit <= 1) {
                    pending = 0;
                } else {
                    pending = 1;
                }
                while (true) {
                    if (pending != 0) {
                        if (limit <= position) {
                            final String value = new String(chars).intern();
                            // mode -1 marks the first source. After its last chunk, the loop moves
                            // to the second source with salt 91 and mode 0, and mode 0's last
                            // chunk publishes the table and leaves the outer loop.
                            switch (currentMode) {
                                case 0:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        break;
                                    }
                                    // Both static arrays are assigned only here, after every chunk
                                    // has been decoded.
                                    encryptedStrings = decoded;
                                    decryptedStrings = new String[11];
                                    break outer;
                                default:
                                    decoded[count++] = value;
                                    if ((offset += chunkLength) < packedLength) {
                                        chunkLength = packed.charAt(offset);
                                        continue outer;
                                    }
                                    packed = "";
                                    packedLength = ""
                                            .length();
                                    chunkLength = '\u0014';
                                    offset = -1;
                                    break;
                            }
                            seed = 91;
                            offset++;
                            chunk = packed.substring(offset, offset + chunkLength);
                            mode = 0;
                            break;
                        }
                        pending = 0;
                        continue;
                    }
                    int xorSalt = salt;
                    char[] buffer = chars;
                    int bufferIndex = position;
                    while (true) {
                        final char original = buffer[bufferIndex];
                        final int mask;
                        // The mask cycles with period 7 over the char's position within its chunk,
                        // and each char is XORed with salt ^ mask. For example, position 9 uses
                        // the mask for 9 % 7 = 2.
                        switch (position % 7) {
                            case 0:
                                mask = 125;
                                break;
                            case 1:
                                mask = 4;
                                break;
                            case 2:
                                mask = 118;
                                break;
                            case 3:
                                mask = 95;
                                break;
                            case 4:
                                mask = 41;
                                break;
                            case 5:
                                mask = 67;
                                break;
                            default:
                                mask = 22;
                                break;
                        }
                        buffer[bufferIndex] = (char) (original ^ (xorSalt ^ mask));
                        position++;
                        // salt is 22 or 91 at this point, so after one char control returns to the
                        // end check with pending set, giving exactly one XOR per char.
                        if (salt != 0) {
                            pending = 1;
                            break;
                        }
                        xorSalt = salt;
                        buffer = chars;
                        bufferIndex = salt;
                    }
                }
            }
        }
    }

    /**
     * Decodes and caches the string at a position derived from base and keyLength, while key
     * supplies the two starting XOR bytes. A cached entry is returned without decoding again.
     */
    private static String decryptString(final int base, final int key, final int keyLength) {
        // The & 0xffff keeps the position within 0..65535, but only positions below 11 fit the
        // arrays; any other position throws ArrayIndexOutOfBoundsException.
        final int position = (base ^ keyLength ^ 1874) & 0xffff;
        if (decryptedStrings[position] == null) {
            final char[] inB = encryptedStrings[position].toCharArray();
            int keyTablePos = 90;
            // The low byte of the first stored, still encoded char picks a table offset. Byte
            // value 255 has no case and keeps the initial 90.
            switch (inB[0] & 255) {
                case 0:
                    keyTablePos = 20;
                    break;
                case 1:
                    keyTablePos = 136;
                    break;
                case 2:
                    keyTablePos = 52;
                    break;
                case 3:
                    keyTablePos = 141;
                    break;
                case 4:
                    keyTablePos = 207;
                    break;
                case 5:
                    keyTablePos = 154;
                    break;
                case 6:
                    keyTablePos = 14;
                    break;
                case 7:
                    keyTablePos = 7;
                    break;
                case 8:
                    keyTablePos = 113;
                    break;
                case 9:
                    keyTablePos = 97;
                    break;
                case 10:
                    keyTablePos = 26;
                    break;
                case 11:
                    keyTablePos = 47;
                    break;
                case 12:
                    keyTablePos = 226;
                    break;
                case 13:
                    keyTablePos = 40;
                    break;
                case 14:
                    keyTablePos = 120;
                    break;
                case 15:
                    keyTablePos = 160;
                    break;
                case 16:
                    keyTablePos = 190;
                    break;
                case 17:
                    keyTablePos = 18;
                    break;
                case 18:
                    keyTablePos = 121;
                    break;
                case 19:
                    keyTablePos = 147;
                    break;
                case 20:
                    keyTablePos = 88;
                    break;
                case 21:
                    keyTablePos = 57;
                    break;
                case 22:
                    keyTablePos = 133;
                    break;
                case 23:
                    keyTablePos = 84;
                    break;
                case 24:
                    keyTablePos = 8;
                    break;
                case 25:
                    keyTablePos = 152;
                    break;
                case 26:
                    keyTablePos = 166;
                    break;
                case 27:
                    keyTablePos = 112;
                    break;
                case 28:
                    keyTablePos = 227;
                    break;
                case 29:
                    keyTablePos = 75;
                    break;
                case 30:
                    keyTablePos = 71;
                    break;
                case 31:
                    keyTablePos = 252;
                    break;
                case 32:
                    keyTablePos = 87;
                    break;
                case 33:
                    keyTablePos = 127;
                    break;
                case 34:
                    keyTablePos = 142;
                    break;
                case 35:
                    keyTablePos = 111;
                    break;
                case 36:
                    keyTablePos = 11;
                    break;
                case 37:
                    keyTablePos = 32;
                    break;
                case 38:
                    keyTablePos = 191;
                    break;
                case 39:
                    keyTablePos = 61;
                    break;
                case 40:
                    keyTablePos = 49;
                    break;
                case 41:
                    keyTablePos = 46;
                    break;
                case 42:
                    keyTablePos = 119;
                    break;
                case 43:
                    keyTablePos = 202;
                    break;
                case 44:
                    keyTablePos = 204;
                    break;
                case 45:
                    keyTablePos = 29;
                    break;
                case 46:
                    keyTablePos = 201;
                    break;
                case 47:
                    keyTablePos = 244;
                    break;
                case 48:
                    keyTablePos = 229;
                    break;
                case 49:
                    keyTablePos = 93;
                    break;
                case 50:
                    keyTablePos = 108;
                    break;
                case 51:
                    keyTablePos = 240;
                    break;
                case 52:
                    keyTablePos = 173;
                    break;
                case 53:
                    keyTablePos = 56;
                    break;
                case 54:
                    keyTablePos = 15;
                    break;
                case 55:
                    keyTablePos = 0;
                    break;
                case 56:
                    keyTablePos = 73;
                    break;
                case 57:
                    keyTablePos = 159;
                    break;
                case 58:
                    keyTablePos = 76;
                    break;
                case 59:
                    keyTablePos = 66;
                    break;
                case 60:
                    keyTablePos = 232;
                    break;
                case 61:
                    keyTablePos = 224;
                    break;
                case 62:
                    keyTablePos = 158;
                    break;
                case 63:
                    keyTablePos = 184;
                    break;
                case 64:
                    keyTablePos = 242;
                    break;
                case 65:
                    keyTablePos = 41;
                    break;
                case 66:
                    keyTablePos = 209;
                    break;
                case 67:
                    keyTablePos = 28;
                    break;
                case 68:
                    keyTablePos = 104;
                    break;
                case 69:
                    keyTablePos = 89;
                    break;
                case 70:
                    keyTablePos = 81;
                    break;
                case 71:
                    keyTablePos = 235;
                    break;
                case 72:
                    keyTablePos = 128;
                    break;
                case 73:
                    keyTablePos = 22;
                    break;
                case 74:
                    keyTablePos = 51;
                    break;
                case 75:
                    keyTablePos = 156;
                    break;
                case 76:
                    keyTablePos = 219;
                    break;
                case 77:
                    keyTablePos = 238;
                    break;
                case 78:
                    keyTablePos = 42;
                    break;
                case 79:
                    keyTablePos = 125;
                    break;
                case 80:
                    keyTablePos = 167;
                    break;
                case 81:
                    keyTablePos = 231;
                    break;
                case 82:
                    keyTablePos = 248;
                    break;
                case 83:
                    keyTablePos = 233;
                    break;
                case 84:
                    keyTablePos = 247;
                    break;
                case 85:
                    keyTablePos = 174;
                    break;
                case 86:
                    keyTablePos = 139;
                    break;
                case 87:
                    keyTablePos = 254;
                    break;
                case 88:
                    keyTablePos = 168;
                    break;
                case 89:
                    keyTablePos = 245;
                    break;
                case 90:
                    keyTablePos = 115;
                    break;
                case 91:
                    keyTablePos = 19;
                    break;
                case 92:
                    keyTablePos = 196;
                    break;
                case 93:
                    keyTablePos = 222;
                    break;
                case 94:
                    keyTablePos = 12;
                    break;
                case 95:
                    keyTablePos = 131;
                    break;
                case 96:
                    keyTablePos = 186;
                    break;
                case 97:
                    keyTablePos = 179;
                    break;
                case 98:
                    keyTablePos = 194;
                    break;
                case 99:
                    keyTablePos = 48;
                    break;
                case 100:
                    keyTablePos = 79;
                    break;
                case 101:
                    keyTablePos = 25;
                    break;
                case 102:
                    keyTablePos = 157;
                    break;
                case 103:
                    keyTablePos = 140;
                    break;
                case 104:
                    keyTablePos = 105;
                    break;
                case 105:
                    keyTablePos = 33;
                    break;
                case 106:
                    keyTablePos = 116;
                    break;
                case 107:
                    keyTablePos = 35;
                    break;
                case 108:
                    keyTablePos = 69;
                    break;
                case 109:
                    keyTablePos = 250;
                    break;
                case 110:
                    keyTablePos = 54;
                    break;
                case 111:
                    keyTablePos = 171;
                    break;
                case 112:
                    keyTablePos = 215;
                    break;
                case 113:
                    keyTablePos = 106;
                    break;
                case 114:
                    keyTablePos = 59;
                    break;
                case 115:
                    keyTablePos = 118;
                    break;
                case 116:
                    keyTablePos = 213;
                    break;
                case 117:
                    keyTablePos = 176;
                    break;
                case 118:
                    keyTablePos = 23;
                    break;
                case 119:
                    keyTablePos = 199;
                    break;
                case 120:
                    keyTablePos = 62;
                    break;
                case 121:
                    keyTablePos = 255;
                    break;
                case 122:
                    keyTablePos = 230;
                    break;
                case 123:
                    keyTablePos = 109;
                    break;
                case 124:
                    keyTablePos = 4;
                    break;
                case 125:
                    keyTablePos = 45;
                    break;
                case 126:
                    keyTablePos = 72;
                    break;
                case 127:
                    keyTablePos = 74;
                    break;
                case 128:
                    keyTablePos = 107;
                    break;
                case 129:
                    keyTablePos = 92;
                    break;
                case 130:
                    keyTablePos = 228;
                    break;
                case 131:
                    keyTablePos = 246;
                    break;
                case 132:
                    keyTablePos = 9;
                    break;
                case 133:
                    keyTablePos = 138;
                    break;
                case 134:
                    keyTablePos = 123;
                    break;
                case 135:
                    keyTablePos = 137;
                    break;
                case 136:
                    keyTablePos = 126;
                    break;
                case 137:
                    keyTablePos = 175;
                    break;
                case 138:
                    keyTablePos = 211;
                    break;
                case 139:
                    keyTablePos = 170;
                    break;
                case 140:
                    keyTablePos = 100;
                    break;
                case 141:
                    keyTablePos = 6;
                    break;
                case 142:
                    keyTablePos = 16;
                    break;
                case 143:
                    keyTablePos = 189;
                    break;
                case 144:
                    keyTablePos = 181;
                    break;
                case 145:
                    keyTablePos = 193;
                    break;
                case 146:
                    keyTablePos = 195;
                    break;
                case 147:
                    keyTablePos = 155;
                    break;
                case 148:
                    keyTablePos = 34;
                    break;
                case 149:
                    keyTablePos = 82;
                    break;
                case 150:
                    keyTablePos = 2;
                    break;
                case 151:
                    keyTablePos = 78;
                    break;
                case 152:
                    keyTablePos = 183;
                    break;
                case 153:
                    keyTablePos = 17;
                    break;
                case 154:
                    keyTablePos = 68;
                    break;
                case 155:
                    keyTablePos = 239;
                    break;
                case 156:
                    keyTablePos = 80;
                    break;
                case 157:
                    keyTablePos = 85;
                    break;
                case 158:
                    keyTablePos = 143;
                    break;
                case 159:
                    keyTablePos = 210;
                    break;
                case 160:
                    keyTablePos = 86;
                    break;
                case 161:
                    keyTablePos = 135;
                    break;
                case 162:
                    keyTablePos = 203;
                    break;
                case 163:
                    keyTablePos = 129;
                    break;
                case 164:
                    keyTablePos = 60;
                    break;
                case 165:
                    keyTablePos = 101;
                    break;
                case 166:
                    keyTablePos = 31;
                    break;
                case 167:
                    keyTablePos = 182;
                    break;
                case 168:
                    keyTablePos = 178;
                    break;
                case 169:
                    keyTablePos = 234;
                    break;
                case 170:
                    keyTablePos = 165;
                    break;
                case 171:
                    keyTablePos = 164;
                    break;
                case 172:
                    keyTablePos = 223;
                    break;
                case 173:
                    keyTablePos = 5;
                    break;
                case 174:
                    keyTablePos = 98;
                    break;
                case 175:
                    keyTablePos = 132;
                    break;
                case 176:
                    keyTablePos = 208;
                    break;
                case 177:
                    keyTablePos = 198;
                    break;
                case 178:
                    keyTablePos = 55;
                    break;
                case 179:
                    keyTablePos = 251;
                    break;
                case 180:
                    keyTablePos = 122;
                    break;
                case 181:
                    keyTablePos = 187;
                    break;
                case 182:
                    keyTablePos = 91;
                    break;
                case 183:
                    keyTablePos = 30;
                    break;
                case 184:
                    keyTablePos = 161;
                    break;
                case 185:
                    keyTablePos = 169;
                    break;
                case 186:
                    keyTablePos = 10;
                    break;
                case 187:
                    keyTablePos = 206;
                    break;
                case 188:
                    keyTablePos = 43;
                    break;
                case 189:
                    keyTablePos = 243;
                    break;
                case 190:
                    keyTablePos = 185;
                    break;
                case 191:
                    keyTablePos = 96;
                    break;
                case 192:
                    keyTablePos = 114;
                    break;
                case 193:
                    keyTablePos = 192;
                    break;
                case 194:
                    keyTablePos = 150;
                    break;
                case 195:
                    keyTablePos = 217;
                    break;
                case 196:
                    keyTablePos = 188;
                    break;
                case 197:
                    keyTablePos = 153;
                    break;
                case 198:
                    keyTablePos = 237;
                    break;
                case 199:
                    keyTablePos = 180;
                    break;
                case 200:
                    keyTablePos = 27;
                    break;
                case 201:
                    keyTablePos = 241;
                    break;
                case 202:
                    keyTablePos = 77;
                    break;
                case 203:
                    keyTablePos = 218;
                    break;
                case 204:
                    keyTablePos = 58;
                    break;
                case 205:
                    keyTablePos = 1;
                    break;
                case 206:
                    keyTablePos = 3;
                    break;
                case 207:
                    keyTablePos = 212;
                    break;
                case 208:
                    keyTablePos = 214;
                    break;
                case 209:
                    keyTablePos = 64;
                    break;
                case 210:
                    keyTablePos = 44;
                    break;
                case 211:
                    keyTablePos = 220;
                    break;
                case 212:
                    keyTablePos = 236;
                    break;
                case 213:
                    keyTablePos = 94;
                    break;
                case 214:
                    keyTablePos = 24;
                    break;
                case 215:
                    keyTablePos = 151;
                    break;
                case 216:
                    keyTablePos = 117;
                    break;
                case 217:
                    keyTablePos = 162;
                    break;
                case 218:
                    keyTablePos = 130;
                    break;
                case 219:
                    keyTablePos = 149;
                    break;
                case 220:
                    keyTablePos = 221;
                    break;
                case 221:
                    keyTablePos = 67;
                    break;
                case 222:
                    keyTablePos = 146;
                    break;
                case 223:
                    keyTablePos = 148;
                    break;
                case 224:
                    keyTablePos = 225;
                    break;
                case 225:
                    keyTablePos = 253;
                    break;
                case 226:
                    keyTablePos = 65;
                    break;
                case 227:
                    keyTablePos = 205;
                    break;
                case 228:
                    keyTablePos = 144;
                    break;
                case 229:
                    keyTablePos = 216;
                    break;
                case 230:
                    keyTablePos = 172;
                    break;
                case 231:
                    keyTablePos = 124;
                    break;
                case 232:
                    keyTablePos = 95;
                    break;
                case 233:
                    keyTablePos = 70;
                    break;
                case 234:
                    keyTablePos = 99;
                    break;
                case 235:
                    keyTablePos = 38;
                    break;
                case 236:
                    keyTablePos = 249;
                    break;
                case 237:
                    keyTablePos = 39;
                    break;
                case 238:
                    keyTablePos = 37;
                    break;
                case 239:
                    keyTablePos = 50;
                    break;
                case 240:
                    keyTablePos = 13;
                    break;
                case 241:
                    keyTablePos = 103;
                    break;
                case 242:
                    keyTablePos = 102;
                    break;
                case 243:
                    keyTablePos = 21;
                    break;
                case 244:
                    keyTablePos = 163;
                    break;
                case 245:
                    keyTablePos = 53;
                    break;
                case 246:
                    keyTablePos = 83;
                    break;
                case 247:
                    keyTablePos = 197;
                    break;
                case 248:
                    keyTablePos = 145;
                    break;
                case 249:
                    keyTablePos = 36;
                    break;
                case 250:
                    keyTablePos = 200;
                    break;
                case 251:
                    keyTablePos = 134;
                    break;
                case 252:
                    keyTablePos = 110;
                    break;
                case 253:
                    keyTablePos = 177;
                    break;
                case 254:
                    keyTablePos = 63;
                    break;
            }

            // Both rolling keys start from key ^ keyLength. evenKey takes its low byte and oddKey
            // the next byte, each minus the table offset and wrapped into 0..255; for example, a
            // low byte of 16 with offset 20 gives -4, then 252.
            final int mixed = key ^ keyLength;
            int evenKey = (mixed & 0xff) - keyTablePos;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - keyTablePos;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // even and odd positions each use their own rolling key
            for (int i = 0; i < inB.length; i++) {
                // After each char is XORed, its key rotates right by three bits within a byte and
                // is mixed with the decoded char. For example, key 252 (11111100) rotates to 159
                // (10011111), which is then XORed with the char and masked to 0..255.
                if (i % 2 == 0) {
                    inB[i] = (char) (inB[i] ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ inB[i]) & 0xff;
                } else {
                    inB[i] = (char) (inB[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ inB[i]) & 0xff;
                }
            }
            // Interned and stored, so later calls for the same position return this same object
            // from the cache.
            decryptedStrings[position] = new String(inB).intern();
        }
        return decryptedStrings[position];
    }


    /**
     * Throws any Throwable, checked or not, without a throws clause at the call site. T is erased,
     * so the cast (T) is unchecked at runtime and the original object is thrown. Declaring
     * RuntimeException as the return type lets callers write throw rethrow(x), which satisfies the
     * compiler; the method itself never returns.
     */
    private static <T extends Throwable> RuntimeException
    rethrow(final Throwable dts) throws T {
        throw (T) dts;
    }

}
