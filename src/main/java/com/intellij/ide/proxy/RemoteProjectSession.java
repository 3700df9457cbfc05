/*
 * Implements a remote project session on top of AbstractFeedbackService. The constructor stores
 * the project context, modules, token and file and builds the host. attach creates a participant
 * registry, works out a PluginPolicy from an iterable of per-module sessions, then records,
 * schedules and posts UI callbacks. createResult and startAsync decide whether to defer to the
 * base class or to do extra work first, and disposeSession collects participants for a static
 * disposer before calling the base teardown. Nearly every field access and call goes through
 * ReflectionHelper handles resolved with a per-call long key, and each method derives its callees'
 * keys by XORing its own key with constants. Strings come from a table that the static initializer
 * unpacks and decode decrypts lazily into cache.
 */
package com.intellij.ide.proxy;

import com.intellij.ide.licensing.ProductPage;
import com.intellij.ide.licensing.ProjectContext;
import com.intellij.ide.licensing.PluginContext;
import com.intellij.ide.licensing.Descriptor;
import com.intellij.ide.dialog.ActionHandler;
import com.intellij.ide.dialog.ActionSource;
import com.intellij.ide.dialog.ApplicationCallback;
import com.intellij.ide.dialog.DetailedDescriptor;
import com.intellij.ide.dialog.HostInfo;
import com.intellij.ide.about.BuildInfo;
import com.intellij.ide.about.Flags;
import com.intellij.ide.about.ModuleDescriptor;
import com.intellij.host.info.Presentation2;
import com.jetbrains.config.xml.SignatureContext;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.intellij.ide.gdpr.ConsentOptions;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;
import com.intellij.util.SmartList;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each override receives a long key, or that key split into two chars and an int, and passes it on
 * only to ReflectionHelper lookups or XORed copies of it. A caller therefore has to supply the key
 * the base class expects, or the field and method handles resolve to nothing usable.
 */
public class RemoteProjectSession extends AbstractFeedbackService {
  /**
   * Assigned once, at the end of the static initializer. Its value is a decoded table entry
   * followed by the String returned from a reflected static call that receives labelKey.
   */
  private static final String sessionLabel;
  /**
   * Filled in the constructor from the ProductPage that a reflected instance call returns when it
   * is given a Flags built from the owner token. getHost returns a ProductPage read through a
   * field handle.
   */
  private final ProductPage host;
  /**
   * Assigned from the constructor argument at the same position. No code in this class reads it by
   * name.
   */
  private final BiConsumer<? super Project, Boolean> projectConsumer;
  /**
   * Assigned from the constructor argument at the same position. No code in this class reads it by
   * name; the LicensingFacade hand-off in startAsync reaches a consumer only through a field
   * handle.
   */
  private final BiConsumer<? super Project, ? super LicensingFacade> licenseConsumer;
  /**
   * Stored as passed in, with no check. notifyProject and startAsync read a Future-typed value
   * through field handles and wait on it with a short timeout.
   */
  private final Future<? extends Project> projectFuture;
  /**
   * Holds the constructor's project argument, which is also the receiver of the reflected call
   * that yields the owner token.
   */
  private final ProjectContext owner;
  /**
   * When the flag from RuntimeFlags.first() is 0, a null argument is replaced by the construction
   * time, so the field is not null on that path. On any other flag value it is stored exactly as
   * passed.
   */
  private final Date startDate;
  private final int retries;
  private final String name;
  /**
   * Holds whatever collection a reflected static call returns for the modules argument, not the
   * argument itself. The caller's collection and this field can therefore differ.
   */
  private final Collection<ModuleDescriptor> items;
  private final String token;
  private final String description;
  private volatile boolean closing;
  /**
   * Unlike the other instance fields it is not final, and the constructor writes a file value
   * through a field handle rather than by name. newConfig rejects a null file before the base
   * constructor runs.
   */
  @NotNull
  private File file;
  /**
   * Published by the static initializer with 14 decoded entries. decode indexes into it and reads
   * the first char of the chosen entry to pick its base key.
   */
  private static final String[] strings;
  /**
   * Same length as strings. Each slot stays null until decode first fully decrypts that entry,
   * after which the interned result is reused.
   */
  private static final String[] cache;

  // Unpacks the encrypted string table and builds the session label.
  static {
    try {
      // labelKey, derived from this seed, is the only key handed to the reflected call that
      // produces the label suffix. The seed itself selects the field and method handles.
      long seed = 26556307044265L;
      long labelKey = seed ^ 0x5da3f8b65093L;
      // Room for 14 entries. count advances once per finished chunk in both stages, so the two
      // sources together must yield exactly 14 chunks or the array index goes out of range.
      String[] decoded = new String[14];
      int count = 0;
      // Each source holds chunks laid out as a length char followed by that many data chars. The
      // very first chunk has no length char in the source; its length is the preset chunkLength
      // below.
      String source = "";
      int sourceLength = ""
          .length();
      char chunkLength = '\u001a';
      // Starting at -1 lets the offset++ before each substring land on the first data char. For
      // later chunks, offset sits on the length char and the increment steps past it.
      int offset = -1;
      // One pass of this labelled loop takes one chunk of the first source. continue outer
      // restarts it with salt 88 for the next chunk.
      outer:
      while (true) {
        int salt = 88;
        offset++;
        // With offset at the first data char, the chunk runs for chunkLength chars. For example,
        // offset 0 with length 26 covers indexes 0 through 25, and index 26 is the next length
        // char.
        String chunk = source.substring(offset, offset + chunkLength);
        // Stage -1 routes finished chunks through the default branch, which handles the first
        // source. Once that source is exhausted, stage 0 routes them through case 0.
        int stage = -1;
        while (true) {
          int currentStage = stage;
          int stageCopy = stage;
          char[] chars = chunk.toCharArray();
          int charCount = chars.length;
          int position = 0;
          int limit = charCount;
          char[] buffer = chars;
          int mask = salt;
          int ready;
          // A chunk of one char skips the limit check and goes straight to the XOR step. Longer
          // chunks run the check first, find position below limit, clear ready, and then start
          // XORing.
          if (charCount <= 1) {
            ready = 0;
          } else {
            ready = 1;
          }
          while (true) {
            if (ready != 0) {
              int currentLimit = limit;
              char[] bufferCopy = buffer;
              int maskCopy = mask;
              limit = currentLimit;
              // The chunk is complete once every char from position 0 up to limit has been XORed
              // once. The finished buffer is then turned into a String.
              if (currentLimit <= position) {
                // Interning means equal decoded entries share one String instance.
                String value = new String(buffer).intern();
                int limitCopy = limit;
                // The stage chooses between the two sources. Case 0 is the second source and may
                // finish the whole table; default is the first source and may switch to the
                // second.
                switch (currentStage) {
                  case 0:
                    {
                      // After storing, offset moves to the next length char. If that is still
                      // inside the source, its value becomes the next chunk's length and control
                      // falls to the salt-114 setup below.
                      decoded[count++] = value;
                      if ((offset += chunkLength) < sourceLength) {
                        chunkLength = source.charAt(offset);
                        break;
                      }
                      // The table is published only after the last chunk is stored, so decode,
                      // which reads strings and cache, cannot be used earlier in class
                      // initialization.
                      strings = decoded;
                      cache = new String[14];
                      // A static field read through a handle supplies the receiver for the
                      // reflected method. InvocationTargetException is unwrapped so that the
                      // target's own exception reaches the outer catch.
                      Object instance = ReflectionHelper.field(8525275583592257633L, seed)
                          .get(null);
                      Object[] invokeArgs = ReflectionHelper.args(labelKey);
                      Method method = ReflectionHelper.method(8565117572882204870L, seed);
                      String suffix;
                      try {
                        suffix = (String) method.invoke(instance, invokeArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      // The label is a decoded table entry followed by the reflected suffix. break
                      // outer ends the whole unpacking loop.
                      sessionLabel = decode(-524280000 - -(char) -11979, -524280000 - -(char) -32103, (int) seed)
                          + suffix + "";
                      break outer;
                    }
                  default:
                    // A first-source chunk is stored the same way as in case 0. If more chunks
                    // remain, continue outer fetches the next one with salt 88.
                    decoded[count++] = value;
                    if ((offset += chunkLength) < sourceLength) {
                      chunkLength = source.charAt(offset);
                      continue outer;
                    }
                    // When the first source is used up, the second source takes over with a preset
                    // first length of 25 and offset reset to -1, mirroring the start of the first
                    // source.
                    source = "";
                    sourceLength = ""
                        .length();
                    chunkLength = '\u0019';
                    offset = -1;
                    break;
                }
                // Chunks of the second source use salt 114 and stage 0. The inner loops then
                // restart on the new chunk with fresh position and mask values.
                salt = 114;
                offset++;
                chunk = source.substring(offset, offset + chunkLength);
                stage = 0;
                break;
              }
              ready = 0;
              continue;
            }
            int currentMask = mask;
            char[] target = buffer;
            int index = position;
            // Each pass XORs the char at the current position and returns to the limit check.
            // Because salt is 88 or 114, mask is never 0 here, so every pass takes the break
            // below.
            while (true) {
              char[] targetCopy = target;
              int indexCopy = index;
              int maskValue = currentMask;
              char original = target[index];
              int xorKey;
              // The per-char key cycles through seven constants chosen by position modulo 7. For
              // example, position 9 gives 9 % 7 = 2 and so key 77, which is combined with the salt
              // before the XOR.
              switch (position % 7) {
                case 0:
                  xorKey = 73;
                  break;
                case 1:
                  xorKey = 100;
                  break;
                case 2:
                  xorKey = 77;
                  break;
                case 3:
                  xorKey = 74;
                  break;
                case 4:
                  xorKey = 84;
                  break;
                case 5:
                  xorKey = 50;
                  break;
                default:
                  xorKey = 58;
                  break;
              }
              // For position 9 under salt 88, the char is XORed with 88 ^ 77 = 21. The same char
              // at that position under salt 114 would be XORed with 114 ^ 77 instead.
              targetCopy[indexCopy] = (char) (original ^ (maskValue ^ xorKey));
              position++;
              if (mask != 0) {
                ready = 1;
                break;
              }
              currentMask = mask;
              target = buffer;
              index = mask;
            }
          }
        }
      }
    } catch (Throwable thrown) {
      // Any failure during unpacking, including one thrown by the reflected target, leaves class
      // initialization through rethrow unchanged.
      throw rethrow(thrown);
    }
  }

  public RemoteProjectSession(ProjectContext project, Date startDate, long key, int retries, String name, String description,
                              Collection modules, String token, Future future, BiConsumer projectConsumer,
                              @NotNull BiConsumer licenseConsumer, @NotNull File file) {
    // newConfig runs as part of the argument list, so the null-file check fires before the base
    // constructor is entered. The base class receives its own key derived from the caller's key.
    super(newConfig(name, project, file), key ^ 0x762d62c58f72L);
    // Three further keys are derived from the caller's key, one for each reflected step that needs
    // its own: the owner token call, the Flags object and the host call.
    long tokenKey = key ^ 0x18ace31ddc20L;
    long flagsKey = key ^ 0x5e32bb7a0cacL;
    long hostKey = key ^ 0x50b2be399960L;
    int flag = RuntimeFlags.first();
    try {
      // A boolean field is set to true through a handle before any other field is assigned. The
      // order matters if a reflected call below reads that field back.
      ReflectionHelper.field(3797918595842684390L, key).setBoolean(this, true);
      this.owner = project;
      Date date = startDate;
      // Only when the flag from RuntimeFlags.first() is 0 is a null startDate replaced by the
      // current time. For example, passing null gives the moment of construction on that path and
      // null otherwise.
      if (flag == 0) {
        date = date != null ? startDate : new Date();
      }
      this.startDate = date;
      this.retries = retries;
      this.name = name;
      this.description = description;
      this.token = token;
      // The modules argument goes to a reflected static call, and that call's result is what gets
      // stored in items.
      Object[] copyArgs = ReflectionHelper.args(modules);
      Method copyMethod = ReflectionHelper.method(3818520007654944515L, key);
      Collection copied;
      try {
        copied = (Collection) copyMethod.invoke(null, copyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.items = copied;
      this.projectFuture = future;
      // The owner token is read from the project argument itself by a reflected call. A failure
      // inside that call surfaces as the target's own exception.
      Object[] tokenArgs = ReflectionHelper.args(tokenKey);
      Method tokenMethod = ReflectionHelper.method(3805982525543375628L, key);
      String ownerToken;
      try {
        ownerToken = (String) tokenMethod.invoke(project, tokenArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The host comes from a reflected call on this object with a Flags built from the owner
      // token. The call happens while the constructor is still running, so it sees only the fields
      // assigned above it.
      Object[] hostArgs = ReflectionHelper.args(new Flags(ownerToken, flagsKey), hostKey);
      Method hostMethod = ReflectionHelper.method(3798039582366546910L, key);
      ProductPage createdHost;
      try {
        createdHost = (ProductPage) hostMethod.invoke(this, hostArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.host = createdHost;
      this.projectConsumer = projectConsumer;
      this.licenseConsumer = licenseConsumer;
      // The file argument is written through a field handle rather than by name. It is the last
      // step, so any code the host call triggers does not observe it.
      ReflectionHelper.field(3797948851275505144L, key).set(this, file);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Checks the file argument before the super constructor runs.
  private static ConnectionConfig newConfig(String name, ProjectContext project, File file) {
    // A null file makes failWith(0) throw; for ordinal 0, failWith builds an
    // IllegalArgumentException. A non-null file lets a ConnectionConfig be created from the name
    // and project.
    if (file == null) {
      failWith(0);
    }
    return new ConnectionConfig(name, project);
  }

  /**
   * The result is the boolean field that the handle selects for this key, read fresh on each call.
   * The base class is what decides when to ask.
   */
  @Override
  protected boolean isActive(long key) {
    try {
      return ReflectionHelper.field(4917311698704123247L, key).getBoolean(this);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * The value is returned as stored, without any copy or null check. An exception from the field
   * read is rethrown unchanged.
   */
  @Override
  public ProductPage getHost(long key) {
    try {
      return (ProductPage) ReflectionHelper.field(-8689563698256949217L, key).get(this);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * The handle gets a key derived from the caller's key plus the HostInfo. The session itself is
   * passed so the handle can refer back to it.
   */
  private ProductPage createHost(HostInfo info, long key) {
    return new Handle(this, key ^ 0x225c574911c9L, info);
  }

  // The three parameters carry the 64-bit call key split into parts.
  @Override
  @NotNull
  protected Descriptor createSession(char keyHigh, char keyMiddle, int keyLow) {
    try {
      // The three parts rebuild one 64-bit key: bits 48 to 63 from keyHigh, bits 32 to 47 from
      // keyMiddle, and bits 0 to 31 from keyLow. For example, parts 0x0001, 0x0002 and 0x00000003
      // give 0x0001000200000003; the shifts on keyLow clear the sign extension from the int cast.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long channelKey = key ^ 0x7f09103062d7L;
      // The channel receives a project context, an int field passed twice (as an int and as its
      // decimal string, so 3 becomes "3"), a string field, this as two arguments, and a file
      // field. Its own key travels split the same way as this method's key.
      return new Channel(this,
          (ProjectContext) ReflectionHelper.field(7749813282282801437L, key).get(this),
          ReflectionHelper.field(7749714705966711564L, key).getInt(this),
          String.valueOf(ReflectionHelper.field(7749714705966711564L, key).getInt(this)),
          (String) ReflectionHelper.field(7750486159344394599L, key).get(this), this,
          (char) (int) (channelKey >>> 48), (char) (int) (channelKey << 16 >>> 48), (int) (channelKey << 32 >>> 32),
          (File) ReflectionHelper.field(7746802122667606735L, key).get(this));
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  @NotNull
  protected ActionSource createChannel(ProjectContext handler, @NotNull long key, @NotNull ActionHandler serverHandler,
                                       DetailedDescriptor clientHandler, @Nullable PluginContext descriptor,
                                       @Nullable String session) {
    try {
      // The delegate's key is derived here, before any argument checks run.
      long delegateKey = key ^ 0x12b34398f661L;
      try {
        // A null serverHandler triggers a reflected static call with argument 1. The same handle
        // receives 2 for the client check below.
        if (serverHandler == null) {
          Object[] args = ReflectionHelper.args(1);
          Method method = ReflectionHelper.method(-8325673776785432028L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
      try {
        // The client check runs only for a non-negative key. For a negative key, a null
        // clientHandler passes through to the delegate unchecked.
        if (key >= 0L && clientHandler == null) {
          Object[] args = ReflectionHelper.args(2);
          Method method = ReflectionHelper.method(-8325673776785432028L, key);
          try {
            method.invoke(null, args);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw unwrap(e);
      }
      // The delegate gets a string field of this session, its derived key, and every argument of
      // this call unchanged, including the nullable descriptor and session.
      return new RemoteDelegate(this, (String) ReflectionHelper.field(-8326009248969284840L, key).get(this), delegateKey,
          handler, serverHandler, clientHandler, descriptor, session);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // The part after the context call runs in both outcomes; a failure of that call is rethrown at the end.
  @Override
  public void attach(@NotNull long key, @NotNull PluginContext progress) {
    try {
      // All keys for the reflected steps of attach are derived up front. Both the failure path and
      // the normal path below use the same set, so they resolve the same handles.
      long sessionKey = key ^ 0x27fef14fb9fcL;
      // The session key is split into two chars and an int because the reflected call it feeds
      // takes the key in three parts.
      int sessionHigh = (int) (sessionKey >>> 48);
      int sessionMiddle = (int) (sessionKey << 16 >>> 48);
      int sessionLow = (int) (sessionKey << 32 >>> 32);
      long registryKey = key ^ 0x6ec4fda1f634L;
      long policyKey = key ^ 0x1eb268cd4cbdL;
      long pendingKey = key ^ 0x50f6e7daac89L;
      long presentationKey = key ^ 0x593337e1a021L;
      long recordKey = key ^ 0x6dfc1cc7433dL;
      long checkKey = key ^ 0x5bdeea77311dL;
      long resultKey = key ^ 0x48c696e80d30L;
      long callbackKey = key ^ 0x524472d0e21bL;
      long intervalKey = key ^ 0x43ad550cbde2L;
      int intervalHigh = (int) (intervalKey >>> 48);
      int intervalMiddle = (int) (intervalKey << 16 >>> 48);
      int intervalLow = (int) (intervalKey << 32 >>> 32);
      long scheduleKey = key ^ 0x1e60d20a68f1L;
      // This flag selects the route throughout attach. At 0, the progress null check and the
      // registry creation are skipped, and later steps skip the recording and the extra check
      // against pending.
      int flag = RuntimeFlags.second();
      PluginContext context;
      // On the non-zero flag route, a null progress argument causes a reflected static call with
      // argument 3 before anything else happens. A Descriptor is then obtained with the split
      // session key and wrapped in a new ParticipantRegistry stored in a field.
      prepared: {
        checked: {
          IllegalArgumentException failure;
          try {
            context = progress;
            if (flag == 0) {
              break prepared;
            }
            try {
              // This null check is the only validation of progress. When the flag is 0, it is
              // skipped and progress is used as given.
              if (context == null) {
                Object[] args = ReflectionHelper.args(3);
                Method method = ReflectionHelper.method(1862628022361847688L, key);
                try {
                  method.invoke(null, args);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
              }
              break checked;
            } catch (IllegalArgumentException ex) {
              failure = ex;
            }
          } catch (IllegalArgumentException ex) {
            try {
              throw unwrap(ex);
            } catch (IllegalArgumentException unwrapped) {
              failure = unwrapped;
            }
          }
          throw unwrap(failure);
        }
        // The Descriptor comes from a reflected call on this object with the three key parts,
        // which matches the parameter shape of createSession.
        Object[] args = ReflectionHelper.args((char) sessionHigh, (char) sessionMiddle, sessionLow);
        Method method = ReflectionHelper.method(1851388464965667651L, key);
        Descriptor descriptor;
        try {
          descriptor = (Descriptor) method.invoke(this, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        // The registry is written to a field before the presentation lookup below. That lookup
        // reads the same field handle, so the order must stay.
        ParticipantRegistry registry = new ParticipantRegistry(registryKey, this, descriptor);
        ReflectionHelper.field(1852658537838927463L, key).set(this, registry);
        context = progress;
      }
      // A no-argument call is made on the context. If it throws, the catch below does the same
      // work as the normal path and then rethrows the original failure instead of returning.
      try {
        Object[] args = ReflectionHelper.noArgs();
        Method method = ReflectionHelper.method(1848095680260029261L, key);
        PluginContext target = context;
        try {
          method.invoke(target, args);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
      } catch (Throwable failure) {
        // This Iterable builds its Iterator anew on every iterator() call. It reads a field,
        // passes it to a reflected static call, and maps each ModuleDescriptor to a fresh
        // ModuleSession, so iterating twice creates two sets of sessions.
        Object[] policyArgs = ReflectionHelper.args((Iterable<Object>) () -> {
          try {
            long iterKey = 95242214641088L;
            Object[] modulesArgs = ReflectionHelper.args(iterKey ^ 0x796a4629e946L,
                ReflectionHelper.field(876359092473889722L, iterKey).get(this));
            Method modulesMethod = ReflectionHelper.method(876151936587833539L, iterKey);
            Object modules;
            try {
              modules = modulesMethod.invoke(null, modulesArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            Object[] mapArgs = ReflectionHelper.args(modules,
                (Function<ModuleDescriptor, ModuleSession>) module -> {
                  try {
                    long sessionSeed = 37797769363823L;
                    return new ModuleSession(this, module, sessionSeed ^ 0x7c3d5f342a5dL,
                        new BuildInfo(module,
                            (String) ReflectionHelper.field(-4574242468968379795L, sessionSeed).get(this),
                            (File) ReflectionHelper.field(-4573282478722651707L, sessionSeed).get(this),
                            sessionSeed ^ 0x72b60208514L));
                  } catch (Throwable thrown) {
                    throw rethrow(thrown);
                  }
                });
            Method mapMethod = ReflectionHelper.method(892721185637919790L, iterKey);
            try {
              return (Iterator) mapMethod.invoke(null, mapArgs);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        }, policyKey);
        // The policy is computed by a reflected call on this object with the lazy Iterable, so the
        // per-module sessions are created only as that call iterates.
        Method policyMethod = ReflectionHelper.method(1848595889377426343L, key);
        PluginPolicy policyResult;
        try {
          policyResult = (PluginPolicy) policyMethod.invoke(this, policyArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        PluginPolicy policy = policyResult;
        // The pending collection comes from a reflected call with true and null. The lambdas below
        // capture it together with policy and presentation, so later callbacks see these values
        // rather than fresh ones.
        Object[] pendingArgs = ReflectionHelper.args(true, null, pendingKey);
        Method pendingMethod = ReflectionHelper.method(1848062794223190577L, key);
        Collection pendingResult;
        try {
          pendingResult = (Collection) pendingMethod.invoke(this, pendingArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        Collection pending = pendingResult;
        // A boolean field is set to true only after policy and pending have been obtained, so a
        // failure in either call leaves it unchanged.
        ReflectionHelper.field(1847927279358090078L, key).setBoolean(this, true);
        Object registryValue = ReflectionHelper.field(1852658537838927463L, key).get(this);
        Object[] presentationArgs = ReflectionHelper.args(presentationKey);
        Method presentationMethod = ReflectionHelper.method(1852552056080123043L, key);
        Presentation2 presentation;
        try {
          // The presentation is read from whatever the registry field holds. On the flag-0 route
          // no registry was created in this call, so it comes from an earlier state.
          presentation = (Presentation2) presentationMethod.invoke(registryValue, presentationArgs);
        } catch (InvocationTargetException ex) {
          throw ex.getTargetException();
        }
        IllegalArgumentException checkFailure;
        IllegalArgumentException finalFailure;
        checkFailed: {
          InvocationTargetException invocationFailure;
          invocationFailed: {
            Object checkValue;
            checkDone: {
              checkSkipped: {
                recorded: {
                  IllegalArgumentException recordFailure;
                  try {
                    checkValue = policy;
                    // A negative key jumps straight to the Boolean cast of checkValue, which still
                    // holds the policy, so both the recording and the check call are skipped.
                    if (key < 0L) {
                      break checkDone;
                    }
                    // When the flag is 0, recording is skipped but the check still runs on the
                    // policy.
                    if (flag == 0) {
                      break checkSkipped;
                    }
                    // Recording happens only when the policy is the very instance held in a static
                    // field and a presentation exists. Any other policy, or a null presentation,
                    // skips it.
                    if (checkValue != (PluginPolicy) ReflectionHelper.field(1846589779124008247L, key)
                        .get(null) || presentation == null) {
                      break recorded;
                    }
                  } catch (IllegalArgumentException ex) {
                    try {
                      throw unwrap(ex);
                    } catch (IllegalArgumentException unwrapped) {
                      try {
                        throw unwrap(unwrapped);
                      } catch (IllegalArgumentException rewrapped) {
                        recordFailure = rewrapped;
                        throw unwrap(recordFailure);
                      }
                    }
                  }
                  // The record call goes to a tracker field and passes the registry's descriptor,
                  // the presentation and the current time. Its result is ignored.
                  try {
                    Object tracker = ReflectionHelper.field(1848295179926923901L, key)
                        .get(this);
                    Object registryField = ReflectionHelper.field(1852658537838927463L, key)
                        .get(this);
                    Object[] descriptorArgs = ReflectionHelper.noArgs();
                    Method descriptorMethod = ReflectionHelper.method(1852786986878397698L, key);
                    Object registryDescriptor;
                    try {
                      registryDescriptor = descriptorMethod.invoke(registryField, descriptorArgs);
                    } catch (InvocationTargetException ex) {
                      throw ex.getTargetException();
                    }
                    Object[] recordArgs = ReflectionHelper.args(recordKey, registryDescriptor, presentation, new Date());
                    Method recordMethod = ReflectionHelper.method(1820169876533340383L, key);
                    try {
                      recordMethod.invoke(tracker, recordArgs);
                      break recorded;
                    } catch (InvocationTargetException ex) {
                      throw ex.getTargetException();
                    }
                  } catch (IllegalArgumentException ex) {
                    recordFailure = ex;
                  }
                  throw unwrap(recordFailure);
                }
                checkValue = policy;
              }
              // The policy is the receiver of a reflected check. Its Boolean result decides
              // whether anything is reported, and a failure inside the check is carried out
              // through invocationFailure.
              try {
                Object[] checkArgs = ReflectionHelper.args(checkKey);
                Method checkMethod = ReflectionHelper.method(1852710432861964629L, key);
                Object checkTarget = checkValue;
                try {
                  checkValue = checkMethod.invoke(checkTarget, checkArgs);
                } catch (InvocationTargetException ex) {
                  invocationFailure = ex;
                  break invocationFailed;
                }
              } catch (IllegalArgumentException ex) {
                checkFailure = ex;
                break checkFailed;
              }
            }
            finished: {
              IllegalArgumentException resultFailure;
              fallback: {
                boolean shouldReport;
                evaluated: {
                  try {
                    try {
                      // This constant-false throw never runs. It only makes the following catch of
                      // the checked InvocationTargetException legal.
                      if (false) {
                        throw (InvocationTargetException) null;
                      }
                      shouldReport = (Boolean) checkValue;
                    } catch (InvocationTargetException ex) {
                      invocationFailure = ex;
                      break invocationFailed;
                    }
                    // On the non-zero flag route, a false check ends reporting here. A true check
                    // is replaced by the Boolean from a no-argument call on pending, so both must
                    // hold before the report steps run.
                    if (flag == 0) {
                      break evaluated;
                    }
                    if (!shouldReport) {
                      break fallback;
                    }
                  } catch (IllegalArgumentException ex) {
                    checkFailure = ex;
                    break checkFailed;
                  }
                  try {
                    Object[] emptyArgs = ReflectionHelper.noArgs();
                    Method emptyMethod = ReflectionHelper.method(1852479786081390928L, key);
                    try {
                      shouldReport = (Boolean) emptyMethod.invoke(pending, emptyArgs);
                    } catch (InvocationTargetException ex) {
                      throw ex.getTargetException();
                    }
                  } catch (IllegalArgumentException ex) {
                    finalFailure = ex;
                    throw unwrap(finalFailure);
                  }
                }
                try {
                  if (shouldReport) {
                    // The report passes a static field value and the result key to a reflected
                    // call on this object before the UI callback is posted.
                    Object[] resultArgs = ReflectionHelper.args(ReflectionHelper.field(1848803384051799584L,
                        key).get(null), resultKey);
                    Method resultMethod = ReflectionHelper.method(1849002733855529721L, key);
                    try {
                      resultMethod.invoke(this, resultArgs);
                    } catch (InvocationTargetException ex) {
                      throw ex.getTargetException();
                    }
                    // A callback receives this session's field value, the callback key, and an
                    // ApplicationCallback. The lambda therefore runs whenever and however that
                    // static call decides, not necessarily now.
                    Object[] callbackArgs = ReflectionHelper.args(ReflectionHelper.field(1862584576448168176L,
                        key).get(this), callbackKey, (ApplicationCallback) application -> {
                      try {
                        long lambdaKey = 596791321859L;
                        long enabledKey = lambdaKey ^ 0x487993403cd6L;
                        long statusKey = lambdaKey ^ 0x4084874451b9L;
                        int statusHigh = (int) (statusKey >>> 48);
                        int statusMiddle = (int) (statusKey << 16 >>> 48);
                        int statusLow = (int) (statusKey << 32 >>> 32);
                        long eapKey = lambdaKey ^ 0x2d0f6077fca3L;
                        long releaseKey = lambdaKey ^ 0x6c6433b158d0L;
                        // The callback reads its own flag when it runs. A non-zero value skips all
                        // work except the release call at the end.
                        int lambdaFlag = RuntimeFlags.first();
                        RemoteProjectSession session;
                        released: {
                          completed: {
                            try {
                              IllegalArgumentException outerFailure;
                              outerFailed: {
                                IllegalArgumentException middleFailure;
                                middleFailed: {
                                  IllegalArgumentException innerFailure;
                                  innerFailed: {
                                    IllegalArgumentException checkError;
                                    try {
                                      session = this;
                                      // Whatever route the callback takes, the release call on
                                      // this session runs exactly once: after normal completion,
                                      // after the flag skip, and in the catch before the problem
                                      // is rethrown.
                                      if (lambdaFlag != 0) {
                                        break released;
                                      }
                                      try {
                                        Object[] enabledArgs = ReflectionHelper.args(enabledKey);
                                        Method enabledMethod = ReflectionHelper.method(-1978680367079686063L,
                                            lambdaKey);
                                        RemoteProjectSession enabledTarget = session;
                                        boolean enabled;
                                        try {
                                          enabled = (Boolean) enabledMethod.invoke(enabledTarget, enabledArgs);
                                        } catch (InvocationTargetException ex) {
                                          throw ex.getTargetException();
                                        }
                                        // The status and EAP checks run only when the enabled call
                                        // returns true and the callback flag is 0. A false result
                                        // goes straight to release.
                                        if (enabled) {
                                          try {
                                            session = this;
                                            if (lambdaFlag == 0) {
                                              try {
                                                Object[] statusArgs = ReflectionHelper.args((char) statusHigh,
                                                    (char) statusMiddle, statusLow);
                                                Method statusMethod = ReflectionHelper.method(-1978880314879428634L,
                                                    lambdaKey);
                                                RemoteProjectSession statusTarget = session;
                                                Object status;
                                                try {
                                                  status = statusMethod.invoke(statusTarget, statusArgs);
                                                } catch (InvocationTargetException ex) {
                                                  throw ex.getTargetException();
                                                }
                                                Object[] eapArgs = ReflectionHelper.args(eapKey);
                                                Method eapMethod = ReflectionHelper.method(-1978821903735310659L,
                                                    lambdaKey);
                                                boolean eap;
                                                try {
                                                  eap = (Boolean) eapMethod.invoke(status, eapArgs);
                                                } catch (InvocationTargetException ex) {
                                                  throw ex.getTargetException();
                                                }
                                                try {
                                                  // The runnable is posted only if the status reports
                                                  // true and the second element of the consent pair
                                                  // for the EAP feedback condition is also true.
                                                  // Otherwise nothing is scheduled.
                                                  if (eap
                                                      && (Boolean) ConsentOptions.getInstance()
                                                      .getConsents(ConsentOptions.condEAPFeedbackConsent())
                                                      .getSecond()) {
                                                    // The runnable calls a method on this session with
                                                    // true and a fixed key split into three parts.
                                                    // ModalityState.nonModal means the platform runs it
                                                    // only when no modal dialog is showing.
                                                    Object[] laterArgs = ReflectionHelper.args((Runnable) () -> {
                                                      try {
                                                        long runKey = 71983287139754L;
                                                        long feedbackKey = runKey ^ 0x43aa917f4cd7L;
                                                        Object[] feedbackArgs = ReflectionHelper.args((char) (int) (feedbackKey
                                                            >>> 48), true,
                                                            (char) (int) (feedbackKey << 16 >>> 48),
                                                            (int) (feedbackKey << 32 >>> 32));
                                                        Method feedbackMethod = ReflectionHelper.method(8944462216414361797L,
                                                            runKey);
                                                        try {
                                                          feedbackMethod.invoke(this, feedbackArgs);
                                                          return;
                                                        } catch (InvocationTargetException ex) {
                                                          throw ex.getTargetException();
                                                        }
                                                      } catch (Throwable thrown) {
                                                        throw rethrow(thrown);
                                                      }
                                                    }, ModalityState.nonModal());
                                                    Method laterMethod = ReflectionHelper.method(-1972723538121373558L,
                                                        lambdaKey);
                                                    try {
                                                      laterMethod.invoke(application, laterArgs);
                                                    } catch (InvocationTargetException ex) {
                                                      throw ex.getTargetException();
                                                    }
                                                  }
                                                  break completed;
                                                } catch (IllegalArgumentException ex) {
                                                  outerFailure = ex;
                                                  break outerFailed;
                                                }
                                              } catch (IllegalArgumentException ex) {
                                                middleFailure = ex;
                                                break middleFailed;
                                              }
                                            }
                                            break released;
                                          } catch (IllegalArgumentException ex) {
                                            innerFailure = ex;
                                            break innerFailed;
                                          }
                                        }
                                        break completed;
                                      } catch (IllegalArgumentException ex) {
                                        checkError = ex;
                                      }
                                    } catch (IllegalArgumentException ex) {
                                      try {
                                        throw unwrap(ex);
                                      } catch (IllegalArgumentException unwrapped) {
                                        checkError = unwrapped;
                                      }
                                    }
                                    try {
                                      throw unwrap(checkError);
                                    } catch (IllegalArgumentException ex) {
                                      innerFailure = ex;
                                    }
                                  }
                                  try {
                                    throw unwrap(innerFailure);
                                  } catch (IllegalArgumentException ex) {
                                    middleFailure = ex;
                                  }
                                }
                                try {
                                  throw unwrap(middleFailure);
                                } catch (IllegalArgumentException ex) {
                                  outerFailure = ex;
                                }
                              }
                              throw unwrap(outerFailure);
                            } catch (Throwable problem) {
                              Object[] releaseArgs = ReflectionHelper.args(releaseKey);
                              Method releaseMethod = ReflectionHelper.method(-1953147323735608394L,
                                  lambdaKey);
                              try {
                                releaseMethod.invoke(this, releaseArgs);
                              } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                              }
                              throw problem;
                            }
                          }
                          session = this;
                        }
                        Object[] releaseArgs = ReflectionHelper.args(releaseKey);
                        Method releaseMethod = ReflectionHelper.method(-1953147323735608394L,
                            lambdaKey);
                        RemoteProjectSession releaseTarget = session;
                        try {
                          releaseMethod.invoke(releaseTarget, releaseArgs);
                          return;
                        } catch (InvocationTargetException ex) {
                          throw ex.getTargetException();
                        }
                      } catch (Throwable thrown) {
                        throw rethrow(thrown);
                      }
                    });
                    Method callbackMethod = ReflectionHelper.method(1862383990099696943L, key);
                    try {
                      callbackMethod.invoke(null, callbackArgs);
                    } catch (InvocationTargetException ex) {
                      throw ex.getTargetException();
                    }
                    // After a report on the non-zero flag route, the schedule and update steps are
                    // skipped and control reaches the final rethrow of the original failure.
                    if (flag != 0) {
                      break finished;
                    }
                  }
                } catch (IllegalArgumentException ex) {
                  try {
                    throw unwrap(ex);
                  } catch (IllegalArgumentException unwrapped) {
                    resultFailure = unwrapped;
                    throw unwrap(resultFailure);
                  }
                }
              }
              // This block runs when nothing was reported or when the flag is 0. It reads the
              // tracker and asks a static reflected call for an interval.
              try {
                Object tracker = ReflectionHelper.field(1848295179926923901L, key).get(this);
                Object[] intervalArgs = ReflectionHelper.args((char) intervalHigh, (char) intervalMiddle, intervalLow);
                Method intervalMethod = ReflectionHelper.method(1848182860999135941L, key);
                long interval;
                try {
                  interval = (Long) intervalMethod.invoke(null, intervalArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                // The interval is clamped to the range 5000 to 900000. For example, 1200 becomes
                // 5000, 60000 stays as it is, and 3600000 becomes 900000, so a zero or negative
                // result still schedules at 5000.
                Object[] scheduleArgs = ReflectionHelper.args(Math.min(Math.max(5000L, interval),
                    900000L), this, scheduleKey);
                Method scheduleMethod = ReflectionHelper.method(1854375884329594865L, key);
                try {
                  scheduleMethod.invoke(tracker, scheduleArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                // The update callback reuses the same static poster and callback key as the report
                // callback. It captures policy, pending and presentation from this attach call.
                Object[] updateArgs = ReflectionHelper.args(ReflectionHelper.field(1862584576448168176L,
                    key).get(this), callbackKey, (ApplicationCallback) application -> {
                  try {
                    long lambdaKey = 127035983036255L;
                    long enabledKey = lambdaKey ^ 0x3b7abe6ca68aL;
                    long applyKey = lambdaKey ^ 0x32669f11a106L;
                    long stateKey = lambdaKey ^ 0x11603c99ee31L;
                    int stateHigh = (int) (stateKey >>> 48);
                    int stateMiddle = (int) (stateKey << 16 >>> 48);
                    int stateLow = (int) (stateKey << 32 >>> 32);
                    long outcomeKey = lambdaKey ^ 0x5f997c656a53L;
                    long policyCheckKey = lambdaKey ^ 0x4c8100fa567eL;
                    long detailKey = lambdaKey ^ 0x465831760a66L;
                    long moduleStateKey = lambdaKey ^ 0x4e6cdd6cc742L;
                    long moduleOwnerKey = lambdaKey ^ 0x1170e591f15eL;
                    long messageKey = lambdaKey ^ 0x2d4b92211d63L;
                    int messageHigh = (int) (messageKey >>> 48);
                    int messageMiddle = (int) (messageKey << 16 >>> 48);
                    int messageLow = (int) (messageKey << 32 >>> 32);
                    long channelKey = lambdaKey ^ 0x74cb8a9ddca3L;
                    int lambdaFlag = RuntimeFlags.second();
                    IllegalArgumentException stateFailure;
                    IllegalArgumentException lastFailure;
                    stateFailed: {
                      IllegalArgumentException applyFailure;
                      applyFailed: {
                        applied: {
                          RemoteProjectSession session;
                          enabledChecked: {
                            IllegalArgumentException enabledFailure;
                            IllegalArgumentException enabledRethrow;
                            enabledFailed: {
                              try {
                                // If the policy is not the instance in a static field, the enabled
                                // check and the apply step are skipped, and the callback goes on
                                // to the state and outcome steps.
                                if (policy != (PluginPolicy) ReflectionHelper.field(9136799754550453035L,
                                    lambdaKey).get(null)) {
                                  break applied;
                                }
                                session = this;
                                if (lambdaFlag == 0) {
                                  break enabledChecked;
                                }
                              } catch (IllegalArgumentException ex) {
                                try {
                                  throw unwrap(ex);
                                } catch (IllegalArgumentException unwrapped) {
                                  enabledFailure = unwrapped;
                                  break enabledFailed;
                                }
                              }
                              try {
                                try {
                                  Object[] enabledArgs = ReflectionHelper.args(enabledKey);
                                  Method enabledMethod = ReflectionHelper.method(9139531748202355213L,
                                      lambdaKey);
                                  RemoteProjectSession enabledTarget = session;
                                  boolean enabled;
                                  try {
                                    enabled = (Boolean) enabledMethod.invoke(enabledTarget, enabledArgs);
                                  } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                  }
                                  // A false enabled result ends the update callback at once, with
                                  // no outcome, owner lookup or channel.
                                  if (!enabled) {
                                    return;
                                  }
                                  session = this;
                                  break enabledChecked;
                                } catch (IllegalArgumentException ex) {
                                  enabledFailure = ex;
                                }
                              } catch (IllegalArgumentException ex) {
                                enabledRethrow = ex;
                                throw unwrap(enabledRethrow);
                              }
                            }
                            try {
                              throw unwrap(enabledFailure);
                            } catch (IllegalArgumentException ex) {
                              enabledRethrow = ex;
                            }
                            throw unwrap(enabledRethrow);
                          }
                          try {
                            // The application passed to the callback is forwarded to a reflected
                            // call on this session. When the callback flag is non-zero, that is
                            // the last step.
                            Object[] applyArgs = ReflectionHelper.args(application, applyKey);
                            Method applyMethod = ReflectionHelper.method(9136379794052614238L,
                                lambdaKey);
                            RemoteProjectSession applyTarget = session;
                            try {
                              applyMethod.invoke(applyTarget, applyArgs);
                            } catch (InvocationTargetException ex) {
                              throw ex.getTargetException();
                            }
                            if (lambdaFlag != 0) {
                              return;
                            }
                          } catch (IllegalArgumentException ex) {
                            applyFailure = ex;
                            break applyFailed;
                          }
                        }
                        outcomeDone: {
                          RemoteProjectSession session;
                          outcomeReady: {
                            try {
                              try {
                                session = this;
                                // When the callback flag is 0, the outcome call runs without the
                                // state check. Otherwise the state call, which receives the policy
                                // and pending, must report a change first.
                                if (lambdaFlag == 0) {
                                  break outcomeReady;
                                }
                              } catch (IllegalArgumentException ex) {
                                applyFailure = ex;
                                break applyFailed;
                              }
                              Object[] stateArgs = ReflectionHelper.args((char) stateHigh,
                                  (char) stateMiddle, policy, stateLow, pending);
                              Method stateMethod = ReflectionHelper.method(9136317189057332631L,
                                  lambdaKey);
                              RemoteProjectSession stateTarget = session;
                              boolean changed;
                              try {
                                changed = (Boolean) stateMethod.invoke(stateTarget, stateArgs);
                              } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                              }
                              // An unchanged state skips the outcome call but still continues to
                              // the owner and channel steps.
                              if (!changed) {
                                break outcomeDone;
                              }
                            } catch (IllegalArgumentException ex) {
                              stateFailure = ex;
                              break stateFailed;
                            }
                            try {
                              session = this;
                            } catch (IllegalArgumentException ex) {
                              lastFailure = ex;
                              throw unwrap(lastFailure);
                            }
                          }
                          // The outcome call passes a static field value and a derived key to this
                          // session. On a non-zero flag the callback returns right after it.
                          Object[] outcomeArgs = ReflectionHelper.args(ReflectionHelper.field(9136488344820117827L,
                              lambdaKey).get(null), outcomeKey);
                          Method outcomeMethod = ReflectionHelper.method(9136657331367591322L,
                              lambdaKey);
                          RemoteProjectSession outcomeTarget = session;
                          try {
                            outcomeMethod.invoke(outcomeTarget, outcomeArgs);
                          } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                          }
                          if (lambdaFlag != 0) {
                            return;
                          }
                        }
                        // resolvedOwner stays null unless the search below finds a module. A null
                        // owner is still passed on to the channel call.
                        ProjectContext resolvedOwner = null;
                        ownerResolved: {
                          boolean matches;
                          policyChecked: {
                            IllegalArgumentException policyFailure;
                            try {
                              Object[] policyCheckArgs = ReflectionHelper.args(policyCheckKey);
                              Method policyCheckMethod = ReflectionHelper.method(9139264952818249270L,
                                  lambdaKey);
                              try {
                                // The policy is asked the same question again when the message is
                                // chosen later, so the two answers can differ if the policy's
                                // state changes in between.
                                matches = (Boolean) policyCheckMethod.invoke(policy, policyCheckArgs);
                              } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                              }
                              if (lambdaFlag == 0) {
                                break policyChecked;
                              }
                              if (!matches) {
                                break ownerResolved;
                              }
                            } catch (IllegalArgumentException ex) {
                              try {
                                throw unwrap(ex);
                              } catch (IllegalArgumentException unwrapped) {
                                policyFailure = unwrapped;
                                throw unwrap(policyFailure);
                              }
                            }
                            try {
                              // On the non-zero flag route, a policy that matches narrows the
                              // check to presentations of the DetailedPresentation type.
                              matches = presentation instanceof DetailedPresentation;
                              break policyChecked;
                            } catch (IllegalArgumentException ex) {
                              policyFailure = ex;
                            }
                            throw unwrap(policyFailure);
                          }
                          detailSkipped: {
                            detailChecked: {
                              IllegalArgumentException detailFailure;
                              try {
                                // When the presentation is not a DetailedPresentation, the detail
                                // call is skipped and the module search still runs. When it is
                                // one, the detail call's result decides.
                                if (lambdaFlag == 0) {
                                  break detailChecked;
                                }
                                if (!matches) {
                                  break detailSkipped;
                                }
                              } catch (IllegalArgumentException ex) {
                                try {
                                  throw unwrap(ex);
                                } catch (IllegalArgumentException unwrapped) {
                                  detailFailure = unwrapped;
                                  throw unwrap(detailFailure);
                                }
                              }
                              try {
                                DetailedPresentation detailedPresentation = (DetailedPresentation) presentation;
                                Object[] detailArgs = ReflectionHelper.args(detailKey);
                                Method detailMethod = ReflectionHelper.method(9136862727590130552L,
                                    lambdaKey);
                                try {
                                  matches = (Boolean) detailMethod.invoke(detailedPresentation, detailArgs);
                                  break detailChecked;
                                } catch (InvocationTargetException ex) {
                                  throw ex.getTargetException();
                                }
                              } catch (IllegalArgumentException ex) {
                                detailFailure = ex;
                              }
                              throw unwrap(detailFailure);
                            }
                            if (!matches) {
                              break ownerResolved;
                            }
                          }
                          // The search walks pending with reflected iterator, hasNext and next
                          // calls. It stops at the first element whose state call returns null.
                          Object[] iteratorArgs = ReflectionHelper.noArgs();
                          Method iteratorMethod = ReflectionHelper.method(9079266604436801430L,
                              lambdaKey);
                          Iterator iterator;
                          try {
                            iterator = (Iterator) iteratorMethod.invoke(pending, iteratorArgs);
                          } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                          }
                          while (true) {
                            Object[] hasNextArgs = ReflectionHelper.noArgs();
                            Method hasNextMethod = ReflectionHelper.method(9082304582035619796L,
                                lambdaKey);
                            boolean hasNext;
                            try {
                              hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                            } catch (InvocationTargetException ex) {
                              throw ex.getTargetException();
                            }
                            if (!hasNext) {
                              break;
                            }
                            Object[] nextArgs = ReflectionHelper.noArgs();
                            Method nextMethod = ReflectionHelper.method(9082281640900565717L,
                                lambdaKey);
                            Object next;
                            try {
                              next = nextMethod.invoke(iterator, nextArgs);
                            } catch (InvocationTargetException ex) {
                              throw ex.getTargetException();
                            }
                            ModuleSession module = (ModuleSession) next;
                            ModuleSession candidate;
                            moduleMatched: {
                              IllegalArgumentException moduleFailure;
                              IllegalArgumentException moduleRethrow;
                              moduleFailed: {
                                try {
                                  if (lambdaFlag == 0) {
                                    return;
                                  }
                                  candidate = module;
                                  if (lambdaFlag == 0) {
                                    break moduleMatched;
                                  }
                                } catch (IllegalArgumentException ex) {
                                  try {
                                    throw unwrap(ex);
                                  } catch (IllegalArgumentException unwrapped) {
                                    moduleFailure = unwrapped;
                                    break moduleFailed;
                                  }
                                }
                                try {
                                  try {
                                    Object[] moduleStateArgs = ReflectionHelper.args(moduleStateKey);
                                    Method moduleStateMethod = ReflectionHelper.method(9139634435822330816L,
                                        lambdaKey);
                                    ModuleSession candidateTarget = candidate;
                                    Presentation2 moduleState;
                                    try {
                                      moduleState = (Presentation2) moduleStateMethod.invoke(candidateTarget,
                                          moduleStateArgs);
                                    } catch (InvocationTargetException ex) {
                                      throw ex.getTargetException();
                                    }
                                    // A module with a non-null state is passed over. The loop ends
                                    // without an owner if every module has one.
                                    if (moduleState != null) {
                                      continue;
                                    }
                                    candidate = module;
                                    break moduleMatched;
                                  } catch (IllegalArgumentException ex) {
                                    moduleFailure = ex;
                                  }
                                } catch (IllegalArgumentException ex) {
                                  moduleRethrow = ex;
                                  throw unwrap(moduleRethrow);
                                }
                              }
                              try {
                                throw unwrap(moduleFailure);
                              } catch (IllegalArgumentException ex) {
                                moduleRethrow = ex;
                              }
                              throw unwrap(moduleRethrow);
                            }
                            Object[] moduleOwnerArgs = ReflectionHelper.args(moduleOwnerKey);
                            Method moduleOwnerMethod = ReflectionHelper.method(9136451968599903130L,
                                lambdaKey);
                            ModuleSession ownerTarget = candidate;
                            try {
                              // The owner is taken from the first matching module, and the loop
                              // breaks, so later modules are never asked.
                              resolvedOwner = (ProjectContext) moduleOwnerMethod.invoke(ownerTarget, moduleOwnerArgs);
                            } catch (InvocationTargetException ex) {
                              throw ex.getTargetException();
                            }
                            break;
                          }
                        }
                        DetailedDescriptor descriptorValue;
                        detailResolved: {
                          PluginPolicy currentPolicy;
                          PluginPolicy expectedPolicy;
                          compared: {
                            notFirst: {
                              IllegalArgumentException selectFailure;
                              try {
                                // The client descriptor is chosen by identity comparisons of the
                                // policy against static instances. One match on the non-zero flag
                                // route gives a first descriptor; otherwise a second comparison
                                // chooses between two more.
                                currentPolicy = policy;
                                expectedPolicy = (PluginPolicy) ReflectionHelper.field(9137063728337405865L,
                                    lambdaKey).get(null);
                                if (lambdaFlag == 0) {
                                  break compared;
                                }
                                if (currentPolicy != expectedPolicy) {
                                  break notFirst;
                                }
                              } catch (IllegalArgumentException ex) {
                                try {
                                  throw unwrap(ex);
                                } catch (IllegalArgumentException unwrapped) {
                                  selectFailure = unwrapped;
                                  throw unwrap(selectFailure);
                                }
                              }
                              try {
                                descriptorValue = (DetailedDescriptor) ReflectionHelper.field(9135965167505414802L,
                                    lambdaKey).get(null);
                                break detailResolved;
                              } catch (IllegalArgumentException ex) {
                                selectFailure = ex;
                              }
                              throw unwrap(selectFailure);
                            }
                            currentPolicy = policy;
                            expectedPolicy = (PluginPolicy) ReflectionHelper.field(9136188679184426792L,
                                lambdaKey).get(null);
                          }
                          try {
                            if (currentPolicy == expectedPolicy) {
                              descriptorValue = (DetailedDescriptor) ReflectionHelper.field(9140869201174992890L,
                                  lambdaKey).get(null);
                              break detailResolved;
                            }
                          } catch (IllegalArgumentException ex) {
                            throw unwrap(ex);
                          }
                          descriptorValue = (DetailedDescriptor) ReflectionHelper.field(9140769493363354879L,
                              lambdaKey).get(null);
                        }
                        DetailedDescriptor clientDescriptor = descriptorValue;
                        ProjectContext channelOwner;
                        ActionHandler serverHandler;
                        SignatureContext message;
                        messageBuilt: {
                          noMessage: {
                            boolean withMessage;
                            messageChecked: {
                              IllegalArgumentException messageFailure;
                              try {
                                // The server handler always comes from a static field. The owner
                                // is whatever the search produced, possibly null.
                                channelOwner = resolvedOwner;
                                serverHandler = (ActionHandler) ReflectionHelper.field(9140449374595055295L,
                                    lambdaKey).get(null);
                                Object[] policyCheckArgs = ReflectionHelper.args(policyCheckKey);
                                Method policyCheckMethod = ReflectionHelper.method(9139264952818249270L,
                                    lambdaKey);
                                try {
                                  withMessage = (Boolean) policyCheckMethod.invoke(policy, policyCheckArgs);
                                } catch (InvocationTargetException ex) {
                                  throw ex.getTargetException();
                                }
                                if (lambdaFlag == 0) {
                                  break messageChecked;
                                }
                                // On the non-zero flag route the logic is inverted: a matching
                                // policy means no message, while a non-matching one builds a
                                // message only if the enabled call returns true.
                                if (withMessage) {
                                  break noMessage;
                                }
                              } catch (IllegalArgumentException ex) {
                                try {
                                  throw unwrap(ex);
                                } catch (IllegalArgumentException unwrapped) {
                                  messageFailure = unwrapped;
                                  throw unwrap(messageFailure);
                                }
                              }
                              try {
                                Object[] enabledArgs = ReflectionHelper.args(enabledKey);
                                Method enabledMethod = ReflectionHelper.method(9139531748202355213L,
                                    lambdaKey);
                                try {
                                  withMessage = (Boolean) enabledMethod.invoke(this, enabledArgs);
                                  break messageChecked;
                                } catch (InvocationTargetException ex) {
                                  throw ex.getTargetException();
                                }
                              } catch (IllegalArgumentException ex) {
                                messageFailure = ex;
                              }
                              throw unwrap(messageFailure);
                            }
                            // The message text comes from a static reflected call that receives a
                            // decoded table entry, split key parts and an empty varargs array. It
                            // is wrapped with a null first argument.
                            if (withMessage) {
                              Object[] messageArgs = ReflectionHelper.args((char) messageHigh,
                                  decode(559668900 + 6622, 559668900 - 10532, (int) lambdaKey),
                                  (char) messageMiddle, messageLow,
                                  new Object[]{});
                              Method messageMethod = ReflectionHelper.method(9095964348337360746L,
                                  lambdaKey);
                              String text;
                              try {
                                text = (String) messageMethod.invoke(null, messageArgs);
                              } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                              }
                              message = new SignatureContext<>(null, text);
                              break messageBuilt;
                            }
                          }
                          message = null;
                        }
                        SignatureContext messageValue = message;
                        // The channel call receives the application, the owner, the server
                        // handler, the chosen descriptor and the message or null, and ends the
                        // callback.
                        Object[] channelArgs = ReflectionHelper.args(application, channelKey, channelOwner,
                            serverHandler, clientDescriptor, messageValue);
                        Method channelMethod = ReflectionHelper.method(9136049202786393667L,
                            lambdaKey);
                        try {
                          channelMethod.invoke(this, channelArgs);
                          return;
                        } catch (InvocationTargetException ex) {
                          throw ex.getTargetException();
                        }
                      }
                      try {
                        throw unwrap(applyFailure);
                      } catch (IllegalArgumentException ex) {
                        stateFailure = ex;
                      }
                    }
                    try {
                      throw unwrap(stateFailure);
                    } catch (IllegalArgumentException ex) {
                      lastFailure = ex;
                    }
                    throw unwrap(lastFailure);
                  } catch (Throwable thrown) {
                    throw rethrow(thrown);
                  }
                });
                Method updateMethod = ReflectionHelper.method(1862383990099696943L, key);
                try {
                  updateMethod.invoke(null, updateArgs);
                  break finished;
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
              } catch (IllegalArgumentException ex) {
                resultFailure = ex;
              }
              throw unwrap(resultFailure);
            }
            // The original failure from the context call is rethrown here, after the reporting and
            // scheduling work has been done.
            throw failure;
          }
          try {
            throw invocationFailure.getTargetException();
          } catch (IllegalArgumentException ex) {
            checkFailure = ex;
          }
        }
        try {
          throw unwrap(checkFailure);
        } catch (IllegalArgumentException ex) {
          finalFailure = ex;
        }
        throw unwrap(finalFailure);
      }
      // This is the normal path, reached only when the context call succeeded. It builds the same
      // lazy per-module Iterable, so each iteration creates fresh ModuleSession objects.
      Object[] policyArgs = ReflectionHelper.args((Iterable<Object>) () -> {
        try {
          long iterKey = 95242214641088L;
          Object[] modulesArgs = ReflectionHelper.args(iterKey ^ 0x796a4629e946L,
              ReflectionHelper.field(876359092473889722L, iterKey).get(this));
          Method modulesMethod = ReflectionHelper.method(876151936587833539L, iterKey);
          Object modules;
          try {
            modules = modulesMethod.invoke(null, modulesArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
          Object[] mapArgs = ReflectionHelper.args(modules,
              (Function<ModuleDescriptor, ModuleSession>) module -> {
                try {
                  long sessionSeed = 37797769363823L;
                  return new ModuleSession(this, module, sessionSeed ^ 0x7c3d5f342a5dL,
                      new BuildInfo(module,
                          (String) ReflectionHelper.field(-4574242468968379795L, sessionSeed).get(this),
                          (File) ReflectionHelper.field(-4573282478722651707L, sessionSeed).get(this),
                          sessionSeed ^ 0x72b60208514L));
                } catch (Throwable thrown) {
                  throw rethrow(thrown);
                }
              });
          Method mapMethod = ReflectionHelper.method(892721185637919790L, iterKey);
          try {
            return (Iterator) mapMethod.invoke(null, mapArgs);
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }, policyKey);
      // The policy and pending collection are obtained exactly as on the failure path, so both
      // paths feed the same values into the reporting decision.
      Method policyMethod = ReflectionHelper.method(1848595889377426343L, key);
      PluginPolicy policyResult;
      try {
        policyResult = (PluginPolicy) policyMethod.invoke(this, policyArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      PluginPolicy policy = policyResult;
      Object[] pendingArgs = ReflectionHelper.args(true, null, pendingKey);
      Method pendingMethod = ReflectionHelper.method(1848062794223190577L, key);
      Collection pendingResult;
      try {
        pendingResult = (Collection) pendingMethod.invoke(this, pendingArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      Collection pending = pendingResult;
      ReflectionHelper.field(1847927279358090078L, key).setBoolean(this, true);
      Object registryValue = ReflectionHelper.field(1852658537838927463L, key).get(this);
      Object[] presentationArgs = ReflectionHelper.args(presentationKey);
      Method presentationMethod = ReflectionHelper.method(1852552056080123043L, key);
      Presentation2 presentation;
      try {
        presentation = (Presentation2) presentationMethod.invoke(registryValue, presentationArgs);
      } catch (InvocationTargetException ex) {
        throw ex.getTargetException();
      }
      IllegalArgumentException reportFailure;
      reportFailed: {
        IllegalArgumentException checkFailure;
        checkFailed: {
          InvocationTargetException invocationFailure;
          invocationFailed: {
            Object checkValue;
            checkDone: {
              checkSkipped: {
                recorded: {
                  IllegalArgumentException recordFailure;
                  recording: {
                    IllegalArgumentException recordError;
                    try {
                      checkValue = policy;
                      // The routing matches the failure path: a negative key skips both recording
                      // and check, and a zero flag skips only recording. Recording needs the
                      // static policy instance and a non-null presentation.
                      if (key < 0L) {
                        break checkDone;
                      }
                      if (flag == 0) {
                        break checkSkipped;
                      }
                      try {
                        if (checkValue == (PluginPolicy) ReflectionHelper.field(1846589779124008247L,
                            key).get(null) && presentation != null) {
                          break recording;
                        }
                        break recorded;
                      } catch (IllegalArgumentException ex) {
                        recordError = ex;
                      }
                    } catch (IllegalArgumentException ex) {
                      try {
                        throw unwrap(ex);
                      } catch (IllegalArgumentException unwrapped) {
                        recordError = unwrapped;
                      }
                    }
                    try {
                      throw unwrap(recordError);
                    } catch (IllegalArgumentException ex) {
                      recordFailure = ex;
                      throw unwrap(recordFailure);
                    }
                  }
                  try {
                    Object tracker = ReflectionHelper.field(1848295179926923901L, key)
                        .get(this);
                    Object registryField = ReflectionHelper.field(1852658537838927463L, key)
                        .get(this);
                    Object[] descriptorArgs = ReflectionHelper.noArgs();
                    Method descriptorMethod = ReflectionHelper.method(1852786986878397698L, key);
                    Object registryDescriptor;
                    try {
                      registryDescriptor = descriptorMethod.invoke(registryField, descriptorArgs);
                    } catch (InvocationTargetException ex) {
                      throw ex.getTargetException();
                    }
                    Object[] recordArgs = ReflectionHelper.args(recordKey, registryDescriptor, presentation, new Date());
                    Method recordMethod = ReflectionHelper.method(1820169876533340383L, key);
                    try {
                      recordMethod.invoke(tracker, recordArgs);
                      break recorded;
                    } catch (InvocationTargetException ex) {
                      throw ex.getTargetException();
                    }
                  } catch (IllegalArgumentException ex) {
                    recordFailure = ex;
                  }
                  throw unwrap(recordFailure);
                }
                checkValue = policy;
              }
              try {
                Object[] checkArgs = ReflectionHelper.args(checkKey);
                Method checkMethod = ReflectionHelper.method(1852710432861964629L, key);
                Object checkTarget = checkValue;
                try {
                  checkValue = checkMethod.invoke(checkTarget, checkArgs);
                } catch (InvocationTargetException ex) {
                  invocationFailure = ex;
                  break invocationFailed;
                }
              } catch (IllegalArgumentException ex) {
                checkFailure = ex;
                break checkFailed;
              }
            }
            IllegalArgumentException resultFailure;
            finished: {
              fallback: {
                boolean shouldReport;
                try {
                  try {
                    if (false) {
                      throw (InvocationTargetException) null;
                    }
                    shouldReport = (Boolean) checkValue;
                  } catch (InvocationTargetException ex) {
                    invocationFailure = ex;
                    break invocationFailed;
                  }
                  // On the non-zero flag route, a false check goes directly to scheduling. A true
                  // check is replaced by the pending call's result before deciding whether to
                  // report.
                  if (flag != 0) {
                    try {
                      if (!shouldReport) {
                        break fallback;
                      }
                      Object[] emptyArgs = ReflectionHelper.noArgs();
                      Method emptyMethod = ReflectionHelper.method(1852479786081390928L, key);
                      try {
                        shouldReport = (Boolean) emptyMethod.invoke(pending, emptyArgs);
                      } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                      }
                    } catch (IllegalArgumentException ex) {
                      reportFailure = ex;
                      break reportFailed;
                    }
                  }
                } catch (IllegalArgumentException ex) {
                  checkFailure = ex;
                  break checkFailed;
                }
                try {
                  // Reporting, posting the callback and, on a non-zero flag, returning at once
                  // mirror the failure path, except that this path returns instead of rethrowing.
                  if (shouldReport) {
                    try {
                      Object[] resultArgs = ReflectionHelper.args(ReflectionHelper.field(1848803384051799584L,
                          key).get(null), resultKey);
                      Method resultMethod = ReflectionHelper.method(1849002733855529721L, key);
                      try {
                        resultMethod.invoke(this, resultArgs);
                      } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                      }
                      Object[] callbackArgs = ReflectionHelper.args(ReflectionHelper.field(1862584576448168176L,
                          key).get(this), callbackKey, (ApplicationCallback) application -> {
                        try {
                          long lambdaKey = 596791321859L;
                          long enabledKey = lambdaKey ^ 0x487993403cd6L;
                          long statusKey = lambdaKey ^ 0x4084874451b9L;
                          int statusHigh = (int) (statusKey >>> 48);
                          int statusMiddle = (int) (statusKey << 16 >>> 48);
                          int statusLow = (int) (statusKey << 32 >>> 32);
                          long eapKey = lambdaKey ^ 0x2d0f6077fca3L;
                          long releaseKey = lambdaKey ^ 0x6c6433b158d0L;
                          int lambdaFlag = RuntimeFlags.first();
                          RemoteProjectSession session;
                          released: {
                            completed: {
                              try {
                                IllegalArgumentException outerFailure;
                                outerFailed: {
                                  IllegalArgumentException middleFailure;
                                  middleFailed: {
                                    IllegalArgumentException innerFailure;
                                    innerFailed: {
                                      IllegalArgumentException checkError;
                                      try {
                                        session = this;
                                        if (lambdaFlag != 0) {
                                          break released;
                                        }
                                        try {
                                          Object[] enabledArgs = ReflectionHelper.args(enabledKey);
                                          Method enabledMethod = ReflectionHelper.method(-1978680367079686063L,
                                              lambdaKey);
                                          RemoteProjectSession enabledTarget = session;
                                          boolean enabled;
                                          try {
                                            enabled = (Boolean) enabledMethod.invoke(enabledTarget, enabledArgs);
                                          } catch (InvocationTargetException ex) {
                                            throw ex.getTargetException();
                                          }
                                          if (enabled) {
                                            try {
                                              session = this;
                                              if (lambdaFlag == 0) {
                                                try {
                                                  Object[] statusArgs = ReflectionHelper.args((char) statusHigh,
                                                      (char) statusMiddle, statusLow);
                                                  Method statusMethod = ReflectionHelper.method(-1978880314879428634L,
                                                      lambdaKey);
                                                  RemoteProjectSession statusTarget = session;
                                                  Object status;
                                                  try {
                                                    status = statusMethod.invoke(statusTarget, statusArgs);
                                                  } catch (InvocationTargetException ex) {
                                                    throw ex.getTargetException();
                                                  }
                                                  Object[] eapArgs = ReflectionHelper.args(eapKey);
                                                  Method eapMethod = ReflectionHelper.method(-1978821903735310659L,
                                                      lambdaKey);
                                                  boolean eap;
                                                  try {
                                                    eap = (Boolean) eapMethod.invoke(status, eapArgs);
                                                  } catch (InvocationTargetException ex) {
                                                    throw ex.getTargetException();
                                                  }
                                                  try {
                                                    if (eap
                                                        && (Boolean) ConsentOptions.getInstance()
                                                        .getConsents(ConsentOptions.condEAPFeedbackConsent())
                                                        .getSecond()) {
                                                      Object[] laterArgs = ReflectionHelper.args((Runnable) () -> {
                                                        try {
                                                          long runKey = 71983287139754L;
                                                          long feedbackKey = runKey ^ 0x43aa917f4cd7L;
                                                          Object[] feedbackArgs = ReflectionHelper.args((char) (int) (feedbackKey
                                                              >>> 48), true,
                                                              (char) (int) (feedbackKey << 16 >>> 48),
                                                              (int) (feedbackKey << 32 >>> 32));
                                                          Method feedbackMethod = ReflectionHelper.method(8944462216414361797L,
                                                              runKey);
                                                          try {
                                                            feedbackMethod.invoke(this, feedbackArgs);
                                                            return;
                                                          } catch (InvocationTargetException ex) {
                                                            throw ex.getTargetException();
                                                          }
                                                        } catch (Throwable thrown) {
                                                          throw rethrow(thrown);
                                                        }
                                                      }, ModalityState.nonModal());
                                                      Method laterMethod = ReflectionHelper.method(-1972723538121373558L,
                                                          lambdaKey);
                                                      try {
                                                        laterMethod.invoke(application, laterArgs);
                                                      } catch (InvocationTargetException ex) {
                                                        throw ex.getTargetException();
                                                      }
                                                    }
                                                    break completed;
                                                  } catch (IllegalArgumentException ex) {
                                                    outerFailure = ex;
                                                    break outerFailed;
                                                  }
                                                } catch (IllegalArgumentException ex) {
                                                  middleFailure = ex;
                                                  break middleFailed;
                                                }
                                              }
                                              break released;
                                            } catch (IllegalArgumentException ex) {
                                              innerFailure = ex;
                                              break innerFailed;
                                            }
                                          }
                                          break completed;
                                        } catch (IllegalArgumentException ex) {
                                          checkError = ex;
                                        }
                                      } catch (IllegalArgumentException ex) {
                                        try {
                                          throw unwrap(ex);
                                        } catch (IllegalArgumentException unwrapped) {
                                          checkError = unwrapped;
                                        }
                                      }
                                      try {
                                        throw unwrap(checkError);
                                      } catch (IllegalArgumentException ex) {
                                        innerFailure = ex;
                                      }
                                    }
                                    try {
                                      throw unwrap(innerFailure);
                                    } catch (IllegalArgumentException ex) {
                                      middleFailure = ex;
                                    }
                                  }
                                  try {
                                    throw unwrap(middleFailure);
                                  } catch (IllegalArgumentException ex) {
                                    outerFailure = ex;
                                  }
                                }
                                throw unwrap(outerFailure);
                              } catch (Throwable problem) {
                                Object[] releaseArgs = ReflectionHelper.args(releaseKey);
                                Method releaseMethod = ReflectionHelper.method(-1953147323735608394L,
                                    lambdaKey);
                                try {
                                  releaseMethod.invoke(this, releaseArgs);
                                } catch (InvocationTargetException ex) {
                                  throw ex.getTargetException();
                                }
                                throw problem;
                              }
                            }
                            session = this;
                          }
                          Object[] releaseArgs = ReflectionHelper.args(releaseKey);
                          Method releaseMethod = ReflectionHelper.method(-1953147323735608394L,
                              lambdaKey);
                          RemoteProjectSession releaseTarget = session;
                          try {
                            releaseMethod.invoke(releaseTarget, releaseArgs);
                            return;
                          } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                          }
                        } catch (Throwable thrown) {
                          throw rethrow(thrown);
                        }
                      });
                      Method callbackMethod = ReflectionHelper.method(1862383990099696943L, key);
                      try {
                        callbackMethod.invoke(null, callbackArgs);
                      } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                      }
                      // Returning here means that on the non-zero flag route a report replaces
                      // scheduling. On the zero flag route, scheduling follows the report.
                      if (flag != 0) {
                        return;
                      }
                    } catch (IllegalArgumentException ex) {
                      resultFailure = ex;
                      break finished;
                    }
                  }
                } catch (IllegalArgumentException ex) {
                  try {
                    throw unwrap(ex);
                  } catch (IllegalArgumentException unwrapped) {
                    resultFailure = unwrapped;
                    break finished;
                  }
                }
              }
              try {
                Object tracker = ReflectionHelper.field(1848295179926923901L, key).get(this);
                Object[] intervalArgs = ReflectionHelper.args((char) intervalHigh, (char) intervalMiddle, intervalLow);
                Method intervalMethod = ReflectionHelper.method(1848182860999135941L, key);
                long interval;
                try {
                  interval = (Long) intervalMethod.invoke(null, intervalArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                // The same 5000 to 900000 clamp applies. For example, an interval of 0 schedules
                // at 5000.
                Object[] scheduleArgs = ReflectionHelper.args(Math.min(Math.max(5000L, interval),
                    900000L), this, scheduleKey);
                Method scheduleMethod = ReflectionHelper.method(1854375884329594865L, key);
                try {
                  scheduleMethod.invoke(tracker, scheduleArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                // The update callback is identical to the failure path's. It captures this call's
                // policy, pending and presentation.
                Object[] updateArgs = ReflectionHelper.args(ReflectionHelper.field(1862584576448168176L,
                    key).get(this), callbackKey, (ApplicationCallback) application -> {
                  try {
                    long lambdaKey = 127035983036255L;
                    long enabledKey = lambdaKey ^ 0x3b7abe6ca68aL;
                    long applyKey = lambdaKey ^ 0x32669f11a106L;
                    long stateKey = lambdaKey ^ 0x11603c99ee31L;
                    int stateHigh = (int) (stateKey >>> 48);
                    int stateMiddle = (int) (stateKey << 16 >>> 48);
                    int stateLow = (int) (stateKey << 32 >>> 32);
                    long outcomeKey = lambdaKey ^ 0x5f997c656a53L;
                    long policyCheckKey = lambdaKey ^ 0x4c8100fa567eL;
                    long detailKey = lambdaKey ^ 0x465831760a66L;
                    long moduleStateKey = lambdaKey ^ 0x4e6cdd6cc742L;
                    long moduleOwnerKey = lambdaKey ^ 0x1170e591f15eL;
                    long messageKey = lambdaKey ^ 0x2d4b92211d63L;
                    int messageHigh = (int) (messageKey >>> 48);
                    int messageMiddle = (int) (messageKey << 16 >>> 48);
                    int messageLow = (int) (messageKey << 32 >>> 32);
                    long channelKey = lambdaKey ^ 0x74cb8a9ddca3L;
                    int lambdaFlag = RuntimeFlags.second();
                    IllegalArgumentException stateFailure;
                    IllegalArgumentException lastFailure;
                    stateFailed: {
                      IllegalArgumentException applyFailure;
                      applyFailed: {
                        applied: {
                          RemoteProjectSession session;
                          enabledChecked: {
                            IllegalArgumentException enabledFailure;
                            IllegalArgumentException enabledRethrow;
                            enabledFailed: {
                              try {
                                // A policy that is not the static instance bypasses the enabled
                                // check and the apply step, as in the failure path.
                                if (policy != (PluginPolicy) ReflectionHelper.field(9136799754550453035L,
                                    lambdaKey).get(null)) {
                                  break applied;
                                }
                                session = this;
                                if (lambdaFlag == 0) {
                                  break enabledChecked;
                                }
                              } catch (IllegalArgumentException ex) {
                                try {
                                  throw unwrap(ex);
                                } catch (IllegalArgumentException unwrapped) {
                                  enabledFailure = unwrapped;
                                  break enabledFailed;
                                }
                              }
                              try {
                                try {
                                  Object[] enabledArgs = ReflectionHelper.args(enabledKey);
                                  Method enabledMethod = ReflectionHelper.method(9139531748202355213L,
                                      lambdaKey);
                                  RemoteProjectSession enabledTarget = session;
                                  boolean enabled;
                                  try {
                                    enabled = (Boolean) enabledMethod.invoke(enabledTarget, enabledArgs);
                                  } catch (InvocationTargetException ex) {
                                    throw ex.getTargetException();
                                  }
                                  if (!enabled) {
                                    return;
                                  }
                                  session = this;
                                  break enabledChecked;
                                } catch (IllegalArgumentException ex) {
                                  enabledFailure = ex;
                                }
                              } catch (IllegalArgumentException ex) {
                                enabledRethrow = ex;
                                throw unwrap(enabledRethrow);
                              }
                            }
                            try {
                              throw unwrap(enabledFailure);
                            } catch (IllegalArgumentException ex) {
                              enabledRethrow = ex;
                            }
                            throw unwrap(enabledRethrow);
                          }
                          try {
                            Object[] applyArgs = ReflectionHelper.args(application, applyKey);
                            Method applyMethod = ReflectionHelper.method(9136379794052614238L,
                                lambdaKey);
                            RemoteProjectSession applyTarget = session;
                            try {
                              applyMethod.invoke(applyTarget, applyArgs);
                            } catch (InvocationTargetException ex) {
                              throw ex.getTargetException();
                            }
                            if (lambdaFlag != 0) {
                              return;
                            }
                          } catch (IllegalArgumentException ex) {
                            applyFailure = ex;
                            break applyFailed;
                          }
                        }
                        outcomeDone: {
                          RemoteProjectSession session;
                          outcomeReady: {
                            try {
                              try {
                                session = this;
                                if (lambdaFlag == 0) {
                                  break outcomeReady;
                                }
                              } catch (IllegalArgumentException ex) {
                                applyFailure = ex;
                                break applyFailed;
                              }
                              Object[] stateArgs = ReflectionHelper.args((char) stateHigh,
                                  (char) stateMiddle, policy, stateLow, pending);
                              Method stateMethod = ReflectionHelper.method(9136317189057332631L,
                                  lambdaKey);
                              RemoteProjectSession stateTarget = session;
                              boolean changed;
                              try {
                                changed = (Boolean) stateMethod.invoke(stateTarget, stateArgs);
                              } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                              }
                              if (!changed) {
                                break outcomeDone;
                              }
                            } catch (IllegalArgumentException ex) {
                              stateFailure = ex;
                              break stateFailed;
                            }
                            try {
                              session = this;
                            } catch (IllegalArgumentException ex) {
                              lastFailure = ex;
                              throw unwrap(lastFailure);
                            }
                          }
                          Object[] outcomeArgs = ReflectionHelper.args(ReflectionHelper.field(9136488344820117827L,
                              lambdaKey).get(null), outcomeKey);
                          Method outcomeMethod = ReflectionHelper.method(9136657331367591322L,
                              lambdaKey);
                          RemoteProjectSession outcomeTarget = session;
                          try {
                            outcomeMethod.invoke(outcomeTarget, outcomeArgs);
                          } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                          }
                          if (lambdaFlag != 0) {
                            return;
                          }
                        }
                        // The owner starts as null and is set only by the module search.
                        ProjectContext resolvedOwner = null;
                        ownerResolved: {
                          boolean matches;
                          policyChecked: {
                            IllegalArgumentException policyFailure;
                            try {
                              Object[] policyCheckArgs = ReflectionHelper.args(policyCheckKey);
                              Method policyCheckMethod = ReflectionHelper.method(9139264952818249270L,
                                  lambdaKey);
                              try {
                                matches = (Boolean) policyCheckMethod.invoke(policy, policyCheckArgs);
                              } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                              }
                              if (lambdaFlag == 0) {
                                break policyChecked;
                              }
                              if (!matches) {
                                break ownerResolved;
                              }
                            } catch (IllegalArgumentException ex) {
                              try {
                                throw unwrap(ex);
                              } catch (IllegalArgumentException unwrapped) {
                                policyFailure = unwrapped;
                                throw unwrap(policyFailure);
                              }
                            }
                            try {
                              matches = presentation instanceof DetailedPresentation;
                              break policyChecked;
                            } catch (IllegalArgumentException ex) {
                              policyFailure = ex;
                            }
                            throw unwrap(policyFailure);
                          }
                          detailSkipped: {
                            detailChecked: {
                              IllegalArgumentException detailFailure;
                              try {
                                if (lambdaFlag == 0) {
                                  break detailChecked;
                                }
                                if (!matches) {
                                  break detailSkipped;
                                }
                              } catch (IllegalArgumentException ex) {
                                try {
                                  throw unwrap(ex);
                                } catch (IllegalArgumentException unwrapped) {
                                  detailFailure = unwrapped;
                                  throw unwrap(detailFailure);
                                }
                              }
                              try {
                                DetailedPresentation detailedPresentation = (DetailedPresentation) presentation;
                                Object[] detailArgs = ReflectionHelper.args(detailKey);
                                Method detailMethod = ReflectionHelper.method(9136862727590130552L,
                                    lambdaKey);
                                try {
                                  matches = (Boolean) detailMethod.invoke(detailedPresentation, detailArgs);
                                  break detailChecked;
                                } catch (InvocationTargetException ex) {
                                  throw ex.getTargetException();
                                }
                              } catch (IllegalArgumentException ex) {
                                detailFailure = ex;
                              }
                              throw unwrap(detailFailure);
                            }
                            if (!matches) {
                              break ownerResolved;
                            }
                          }
                          Object[] iteratorArgs = ReflectionHelper.noArgs();
                          Method iteratorMethod = ReflectionHelper.method(9079266604436801430L,
                              lambdaKey);
                          Iterator iterator;
                          try {
                            iterator = (Iterator) iteratorMethod.invoke(pending, iteratorArgs);
                          } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                          }
                          // The first pending element whose state is null gives the owner, and the
                          // search stops there.
                          while (true) {
                            Object[] hasNextArgs = ReflectionHelper.noArgs();
                            Method hasNextMethod = ReflectionHelper.method(9082304582035619796L,
                                lambdaKey);
                            boolean hasNext;
                            try {
                              hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                            } catch (InvocationTargetException ex) {
                              throw ex.getTargetException();
                            }
                            if (!hasNext) {
                              break;
                            }
                            Object[] nextArgs = ReflectionHelper.noArgs();
                            Method nextMethod = ReflectionHelper.method(9082281640900565717L,
                                lambdaKey);
                            Object next;
                            try {
                              next = nextMethod.invoke(iterator, nextArgs);
                            } catch (InvocationTargetException ex) {
                              throw ex.getTargetException();
                            }
                            ModuleSession module = (ModuleSession) next;
                            ModuleSession candidate;
                            moduleMatched: {
                              IllegalArgumentException moduleFailure;
                              IllegalArgumentException moduleRethrow;
                              moduleFailed: {
                                try {
                                  if (lambdaFlag == 0) {
                                    return;
                                  }
                                  candidate = module;
                                  if (lambdaFlag == 0) {
                                    break moduleMatched;
                                  }
                                } catch (IllegalArgumentException ex) {
                                  try {
                                    throw unwrap(ex);
                                  } catch (IllegalArgumentException unwrapped) {
                                    moduleFailure = unwrapped;
                                    break moduleFailed;
                                  }
                                }
                                try {
                                  try {
                                    Object[] moduleStateArgs = ReflectionHelper.args(moduleStateKey);
                                    Method moduleStateMethod = ReflectionHelper.method(9139634435822330816L,
                                        lambdaKey);
                                    ModuleSession candidateTarget = candidate;
                                    Presentation2 moduleState;
                                    try {
                                      moduleState = (Presentation2) moduleStateMethod.invoke(candidateTarget,
                                          moduleStateArgs);
                                    } catch (InvocationTargetException ex) {
                                      throw ex.getTargetException();
                                    }
                                    if (moduleState != null) {
                                      continue;
                                    }
                                    candidate = module;
                                    break moduleMatched;
                                  } catch (IllegalArgumentException ex) {
                                    moduleFailure = ex;
                                  }
                                } catch (IllegalArgumentException ex) {
                                  moduleRethrow = ex;
                                  throw unwrap(moduleRethrow);
                                }
                              }
                              try {
                                throw unwrap(moduleFailure);
                              } catch (IllegalArgumentException ex) {
                                moduleRethrow = ex;
                              }
                              throw unwrap(moduleRethrow);
                            }
                            Object[] moduleOwnerArgs = ReflectionHelper.args(moduleOwnerKey);
                            Method moduleOwnerMethod = ReflectionHelper.method(9136451968599903130L,
                                lambdaKey);
                            ModuleSession ownerTarget = candidate;
                            try {
                              resolvedOwner = (ProjectContext) moduleOwnerMethod.invoke(ownerTarget, moduleOwnerArgs);
                            } catch (InvocationTargetException ex) {
                              throw ex.getTargetException();
                            }
                            break;
                          }
                        }
                        // The descriptor is chosen by identity comparisons of the policy against
                        // static instances, as in the failure path.
                        DetailedDescriptor descriptorValue;
                        detailResolved: {
                          PluginPolicy currentPolicy;
                          PluginPolicy expectedPolicy;
                          compared: {
                            notFirst: {
                              IllegalArgumentException selectFailure;
                              try {
                                currentPolicy = policy;
                                expectedPolicy = (PluginPolicy) ReflectionHelper.field(9137063728337405865L,
                                    lambdaKey).get(null);
                                if (lambdaFlag == 0) {
                                  break compared;
                                }
                                if (currentPolicy != expectedPolicy) {
                                  break notFirst;
                                }
                              } catch (IllegalArgumentException ex) {
                                try {
                                  throw unwrap(ex);
                                } catch (IllegalArgumentException unwrapped) {
                                  selectFailure = unwrapped;
                                  throw unwrap(selectFailure);
                                }
                              }
                              try {
                                descriptorValue = (DetailedDescriptor) ReflectionHelper.field(9135965167505414802L,
                                    lambdaKey).get(null);
                                break detailResolved;
                              } catch (IllegalArgumentException ex) {
                                selectFailure = ex;
                              }
                              throw unwrap(selectFailure);
                            }
                            currentPolicy = policy;
                            expectedPolicy = (PluginPolicy) ReflectionHelper.field(9136188679184426792L,
                                lambdaKey).get(null);
                          }
                          try {
                            if (currentPolicy == expectedPolicy) {
                              descriptorValue = (DetailedDescriptor) ReflectionHelper.field(9140869201174992890L,
                                  lambdaKey).get(null);
                              break detailResolved;
                            }
                          } catch (IllegalArgumentException ex) {
                            throw unwrap(ex);
                          }
                          descriptorValue = (DetailedDescriptor) ReflectionHelper.field(9140769493363354879L,
                              lambdaKey).get(null);
                        }
                        DetailedDescriptor clientDescriptor = descriptorValue;
                        ProjectContext channelOwner;
                        ActionHandler serverHandler;
                        SignatureContext message;
                        // A message is built on the zero flag route when the policy check is true,
                        // and on the non-zero route when it is false and the enabled call is true.
                        // It is null otherwise.
                        messageBuilt: {
                          noMessage: {
                            boolean withMessage;
                            messageChecked: {
                              IllegalArgumentException messageFailure;
                              try {
                                channelOwner = resolvedOwner;
                                serverHandler = (ActionHandler) ReflectionHelper.field(9140449374595055295L,
                                    lambdaKey).get(null);
                                Object[] policyCheckArgs = ReflectionHelper.args(policyCheckKey);
                                Method policyCheckMethod = ReflectionHelper.method(9139264952818249270L,
                                    lambdaKey);
                                try {
                                  withMessage = (Boolean) policyCheckMethod.invoke(policy, policyCheckArgs);
                                } catch (InvocationTargetException ex) {
                                  throw ex.getTargetException();
                                }
                                if (lambdaFlag == 0) {
                                  break messageChecked;
                                }
                                if (withMessage) {
                                  break noMessage;
                                }
                              } catch (IllegalArgumentException ex) {
                                try {
                                  throw unwrap(ex);
                                } catch (IllegalArgumentException unwrapped) {
                                  messageFailure = unwrapped;
                                  throw unwrap(messageFailure);
                                }
                              }
                              try {
                                Object[] enabledArgs = ReflectionHelper.args(enabledKey);
                                Method enabledMethod = ReflectionHelper.method(9139531748202355213L,
                                    lambdaKey);
                                try {
                                  withMessage = (Boolean) enabledMethod.invoke(this, enabledArgs);
                                  break messageChecked;
                                } catch (InvocationTargetException ex) {
                                  throw ex.getTargetException();
                                }
                              } catch (IllegalArgumentException ex) {
                                messageFailure = ex;
                              }
                              throw unwrap(messageFailure);
                            }
                            if (withMessage) {
                              Object[] messageArgs = ReflectionHelper.args((char) messageHigh,
                                  decode(559668900 + 6622, 559668900 - 10532, (int) lambdaKey),
                                  (char) messageMiddle, messageLow,
                                  new Object[]{});
                              Method messageMethod = ReflectionHelper.method(9095964348337360746L,
                                  lambdaKey);
                              String text;
                              try {
                                text = (String) messageMethod.invoke(null, messageArgs);
                              } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                              }
                              message = new SignatureContext<>(null, text);
                              break messageBuilt;
                            }
                          }
                          message = null;
                        }
                        SignatureContext messageValue = message;
                        // The channel call ends the update callback with the owner, handler,
                        // descriptor and optional message.
                        Object[] channelArgs = ReflectionHelper.args(application, channelKey, channelOwner,
                            serverHandler, clientDescriptor, messageValue);
                        Method channelMethod = ReflectionHelper.method(9136049202786393667L,
                            lambdaKey);
                        try {
                          channelMethod.invoke(this, channelArgs);
                          return;
                        } catch (InvocationTargetException ex) {
                          throw ex.getTargetException();
                        }
                      }
                      try {
                        throw unwrap(applyFailure);
                      } catch (IllegalArgumentException ex) {
                        stateFailure = ex;
                      }
                    }
                    try {
                      throw unwrap(stateFailure);
                    } catch (IllegalArgumentException ex) {
                      lastFailure = ex;
                    }
                    throw unwrap(lastFailure);
                  } catch (Throwable thrown) {
                    throw rethrow(thrown);
                  }
                });
                Method updateMethod = ReflectionHelper.method(1862383990099696943L, key);
                try {
                  updateMethod.invoke(null, updateArgs);
                  // Scheduling and posting the update callback end the normal path of attach.
                  return;
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
              } catch (IllegalArgumentException ex) {
                resultFailure = ex;
              }
            }
            throw unwrap(resultFailure);
          }
          try {
            throw invocationFailure.getTargetException();
          } catch (IllegalArgumentException ex) {
            checkFailure = ex;
          }
        }
        try {
          throw unwrap(checkFailure);
        } catch (IllegalArgumentException ex) {
          reportFailure = ex;
        }
      }
      // Reached only through the failure labels above. Each nested catch passes the same exception
      // object along because unwrap returns its argument.
      throw unwrap(reportFailure);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  @Nullable
  protected PluginPolicy createResult(Descriptor descriptor, boolean state, long key) {
    try {
      // The keys for the owner, readiness, running-state, callback and base calls are derived up
      // front. superKey equals the caller's key, since XOR with 0 changes nothing.
      long ownerKey = key ^ 0x40b5a13c191L;
      long readyKey = key ^ 0x64eba586e464L;
      int readyHigh = (int) (readyKey >>> 48);
      int readyMiddle = (int) (readyKey << 16 >>> 48);
      int readyLow = (int) (readyKey << 32 >>> 32);
      long runningKey = key ^ 0x5c810f64f986L;
      long callbackKey = key ^ 0x22e02955da74L;
      long superKey = key ^ 0L;
      int flag = RuntimeFlags.first();
      Object[] ownerArgs = ReflectionHelper.args(ownerKey);
      Method ownerMethod = ReflectionHelper.method(2388599831594697849L, key);
      ProjectContext descriptorOwner;
      int currentFlag;
      try {
        // The descriptor's owner is fetched first. It is the receiver of the readiness check and
        // is captured by the runnable that may be posted below.
        descriptorOwner = (ProjectContext) ownerMethod.invoke(descriptor, ownerArgs);
        currentFlag = flag;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      AbstractFeedbackService service;
      resolved: {
        delegated: {
          boolean ready;
          evaluated: {
            IllegalArgumentException failure;
            IllegalArgumentException rethrown;
            failed: {
              try {
                Object[] readyArgs = ReflectionHelper.args((char) readyHigh, (char) readyMiddle, readyLow);
                Method readyMethod = ReflectionHelper.method(2428714144493410868L, key);
                try {
                  // When the flag is non-zero, readiness alone decides. When it is 0, a not-ready
                  // owner goes straight to the base result, and a ready one is checked again
                  // through a running-state call on this session.
                  ready = (Boolean) readyMethod.invoke(descriptorOwner, readyArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
                if (currentFlag != 0) {
                  break evaluated;
                }
                // With the flag at 0, a not-ready owner skips the callback entirely and defers to
                // the base class.
                if (!ready) {
                  break delegated;
                }
              } catch (IllegalArgumentException ex) {
                try {
                  throw unwrap(ex);
                } catch (IllegalArgumentException unwrapped) {
                  failure = unwrapped;
                  break failed;
                }
              }
              try {
                try {
                  service = this;
                  if (currentFlag != 0) {
                    break resolved;
                  }
                } catch (IllegalArgumentException ex) {
                  failure = ex;
                  break failed;
                }
                Object[] runningArgs = ReflectionHelper.args(runningKey);
                Method runningMethod = ReflectionHelper.method(2439337224471954689L, key);
                RemoteProjectSession session = (RemoteProjectSession) service;
                try {
                  // A ready owner whose second check is false takes the callback branch instead of
                  // the base result.
                  ready = (Boolean) runningMethod.invoke(session, runningArgs);
                  break evaluated;
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
              } catch (IllegalArgumentException ex) {
                rethrown = ex;
                throw unwrap(rethrown);
              }
            }
            try {
              throw unwrap(failure);
            } catch (IllegalArgumentException ex) {
              rethrown = ex;
            }
            throw unwrap(rethrown);
          }
          try {
            // A false decision posts a callback and returns a static PluginPolicy without calling
            // the base class. A true one falls through to superCreateResult.
            if (!ready) {
              Object[] callbackArgs = ReflectionHelper.args(ReflectionHelper.field(2429210866274908319L,
                  key).get(this), callbackKey, (ApplicationCallback) application -> {
                try {
                  long laterKey = 65244242689643L;
                  // The runnable gets a manager from a reflected call on this session, then calls
                  // it with the descriptor's owner, false and the original state flag.
                  Object[] laterArgs = ReflectionHelper.args((Runnable) () -> {
                    try {
                      long runKey = 139325719524223L;
                      long managerKey = runKey ^ 0x444fa7a0b5fdL;
                      long openKey = runKey ^ 0x497c1d9f4d41L;
                      Object[] managerArgs = ReflectionHelper.args(managerKey);
                      Method managerMethod = ReflectionHelper.method(3645123727878306523L,
                          runKey);
                      Object manager;
                      try {
                        manager = managerMethod.invoke(this, managerArgs);
                      } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                      }
                      Object[] openArgs = ReflectionHelper.args(descriptorOwner, false, openKey, state);
                      Method openMethod = ReflectionHelper.method(3672727031165176616L,
                          runKey);
                      try {
                        openMethod.invoke(manager, openArgs);
                        return;
                      } catch (InvocationTargetException ex) {
                        throw ex.getTargetException();
                      }
                    } catch (Throwable thrown) {
                      throw rethrow(thrown);
                    }
                  });
                  Method laterMethod = ReflectionHelper.method(-4643322282652899171L, laterKey);
                  try {
                    laterMethod.invoke(application, laterArgs);
                    return;
                  } catch (InvocationTargetException ex) {
                    throw ex.getTargetException();
                  }
                } catch (Throwable thrown) {
                  throw rethrow(thrown);
                }
              });
              Method callbackMethod = ReflectionHelper.method(2429679884990244160L, key);
              try {
                callbackMethod.invoke(null, callbackArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              // The policy returned here is a shared static instance, not one built for this
              // descriptor.
              return (PluginPolicy) ReflectionHelper.field(2431953747951451175L, key).get(null);
            }
          } catch (IllegalArgumentException ex) {
            throw unwrap(ex);
          }
        }
        service = this;
      }
      // The base implementation receives the descriptor and state unchanged, with the caller's
      // key.
      return ((RemoteProjectSession) service).superCreateResult(descriptor, state, superKey);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  protected final void notifyDeactivated(char keyHigh, char keyMiddle, int keyLow) {
    try {
      // The three parts are reassembled into the full key, as in createSession, so the derived key
      // matches what the callee expects.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      // Deactivation passes false and activation passes true, each to its own method handle and
      // with its own derived key.
      Object[] args = ReflectionHelper.args(key ^ 0x63846b918740L, false);
      Method method = ReflectionHelper.method(-7863057578513734588L, key);
      try {
        method.invoke(this, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  protected final void notifyActivated(char keyHigh, char keyMiddle, int keyLow) {
    try {
      // The key is reassembled the same way as in notifyDeactivated, then a derived key and true
      // are passed on.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      Object[] args = ReflectionHelper.args(key ^ 0x5fa5468a53ceL, true);
      Method method = ReflectionHelper.method(5075260924531912906L, key);
      try {
        method.invoke(this, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Hands the project, if already loaded and alive, to the project consumer on the UI thread.
  private void notifyProject(long key, boolean state) {
    // The flag controls the null checks. At 0, a null project or a null application simply ends
    // the call.
    int flag = RuntimeFlags.first();
    try {
      Object future = ReflectionHelper.field(1562574329740954758L, key).get(this);
      // The wait on the Future-typed field is limited to 10 milliseconds. Whatever the wait throws
      // reaches the empty catch at the end, so the method then returns with no effect.
      Object[] args = ReflectionHelper.args(10L, TimeUnit.MILLISECONDS);
      Method method = ReflectionHelper.method(1562665488968145468L, key);
      Object result;
      try {
        result = method.invoke(future, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Project project = (Project) result;
      Project current;
      try {
        current = project;
        if (flag == 0) {
          if (current == null) {
            return;
          }
          current = project;
        }
      } catch (Throwable e) {
        throw unwrap(e);
      }
      // A disposed project is ignored. A live one leads to a posted runnable only for a
      // non-negative key.
      if (!current.isDisposed()) {
        Application application = ApplicationManager.getApplication();
        Application target;
        try {
          target = application;
          if (key < 0L) {
            return;
          }
          if (flag == 0) {
            if (target == null) {
              return;
            }
            target = application;
          }
        } catch (Throwable e) {
          throw unwrap(e);
        }
        // The runnable checks disposal again because the project may be disposed between posting
        // and running. ModalityState.nonModal delays it while a modal dialog is open.
        Object[] laterArgs = ReflectionHelper.args((Runnable) () -> {
          try {
            long runKey = 113434724442930L;
            try {
              if (!project.isDisposed()) {
                Object consumer = ReflectionHelper.field(-6711938350711242238L, runKey).get(this);
                // The consumer receives the project and the state flag boxed as a Boolean.
                Object[] acceptArgs = ReflectionHelper.args(project, Boolean.valueOf(state));
                Method acceptMethod = ReflectionHelper.method(-6749646520480762687L, runKey);
                try {
                  acceptMethod.invoke(consumer, acceptArgs);
                } catch (InvocationTargetException ex) {
                  throw ex.getTargetException();
                }
              }
              return;
            } catch (IllegalArgumentException ex) {
              throw unwrap(ex);
            }
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        }, ModalityState.nonModal());
        // Posting goes through a reflected call on the application. Any exception from it, or from
        // the steps above, is dropped by the empty catch.
        Method laterMethod = ReflectionHelper.method(1573521978815592899L, key);
        Application invokeTarget = target;
        try {
          laterMethod.invoke(invokeTarget, laterArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable e) {}
  }

  @Override
  @NotNull
  public Deferred startAsync(long key) {
    try {
      long superKey = key ^ 0L;
      long mapKey = key ^ 0x20edaf39ec60L;
      int flag = RuntimeFlags.first();
      // The base start runs first, and its Deferred is what gets returned unless it is wrapped
      // below.
      Deferred deferred = super.startAsync(superKey);
      int currentFlag = flag;
      IllegalArgumentException failure;
      IllegalArgumentException rethrown;
      failed: {
        passthrough: {
          boolean completed;
          checked: {
            IllegalArgumentException checkFailure;
            try {
              // With the flag non-zero, one call on the future-typed field decides. With it at 0,
              // a false result returns the base Deferred at once, and a true one is followed by a
              // second reflected check.
              Object licenseFuture = ReflectionHelper.field(-4884660716927179489L, key).get(this);
              Object[] args = ReflectionHelper.noArgs();
              Method method = ReflectionHelper.method(-4846050896534304537L, key);
              try {
                completed = (Boolean) method.invoke(licenseFuture, args);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
              if (currentFlag != 0) {
                break checked;
              }
              if (!completed) {
                break passthrough;
              }
            } catch (IllegalArgumentException ex) {
              try {
                throw unwrap(ex);
              } catch (IllegalArgumentException unwrapped) {
                checkFailure = unwrapped;
                throw unwrap(checkFailure);
              }
            }
            try {
              Object licenseFuture = ReflectionHelper.field(-4884660716927179489L, key).get(this);
              Object[] args = ReflectionHelper.noArgs();
              Method method = ReflectionHelper.method(-4883243318676709963L, key);
              try {
                completed = (Boolean) method.invoke(licenseFuture, args);
                break checked;
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            } catch (IllegalArgumentException ex) {
              checkFailure = ex;
            }
            throw unwrap(checkFailure);
          }
          try {
            // When the check reports true, the base Deferred is returned unwrapped. Only a false
            // result leads to the mapping below.
            if (completed) {
              break passthrough;
            }
          } catch (IllegalArgumentException ex) {
            failure = ex;
            break failed;
          }
          // The base Deferred is mapped in GlobalScope by a static reflected call. The mapping
          // function always returns its input, so callers see the same value with a side effect
          // added.
          try {
            Object[] args = ReflectionHelper.args(GlobalScope.INSTANCE, deferred,
                (Function<Object, Object>) value -> {
                  try {
                    long mapSeed = 106484334735827L;
                    // The mapping's own flag decides whether the side effect runs. At 0 the value
                    // passes through untouched.
                    int mapFlag = RuntimeFlags.second();
                    Object result;
                    forward: {
                      try {
                        result = value;
                        if (mapFlag == 0) {
                          return result;
                        }
                        // Only LicensingFacade values cause work. Anything else is returned
                        // unchanged.
                        if (!(result instanceof LicensingFacade)) {
                          break forward;
                        }
                      } catch (Throwable ex) {
                        throw unwrap(ex);
                      }
                      try {
                        // The project is fetched when the value arrives, not when startAsync runs,
                        // so the consumer gets the project current at that time.
                        Object projectSource = ReflectionHelper.field(3474033170600143135L, mapSeed)
                            .get(this);
                        Object[] projectArgs = ReflectionHelper.noArgs();
                        Method projectMethod = ReflectionHelper.method(3474117893723650211L, mapSeed);
                        Object projectValue;
                        try {
                          projectValue = projectMethod.invoke(projectSource, projectArgs);
                        } catch (InvocationTargetException ex) {
                          throw ex.getTargetException();
                        }
                        Project project = (Project) projectValue;
                        Application application = ApplicationManager.getApplication();
                        // The consumer receives the project and the facade. ModalityState.any lets
                        // the runnable run even while a modal dialog is open.
                        Object[] laterArgs = ReflectionHelper.args((Runnable) () -> {
                          try {
                            long runKey = 105273261770919L;
                            Object consumer = ReflectionHelper.field(5278380218585137619L, runKey)
                                .get(this);
                            Object[] acceptArgs = ReflectionHelper.args(project,
                                (LicensingFacade) value);
                            Method acceptMethod = ReflectionHelper.method(5314609118972026708L,
                                runKey);
                            try {
                              acceptMethod.invoke(consumer, acceptArgs);
                              return;
                            } catch (InvocationTargetException ex) {
                              throw ex.getTargetException();
                            }
                          } catch (Throwable thrown) {
                            throw rethrow(thrown);
                          }
                        }, ModalityState.any());
                        Method laterMethod = ReflectionHelper.method(3481029860460305498L, mapSeed);
                        try {
                          laterMethod.invoke(application, laterArgs);
                        } catch (InvocationTargetException ex) {
                          throw ex.getTargetException();
                        }
                      } catch (Throwable ex) {}
                    }
                    result = value;
                    return result;
                  } catch (Throwable thrown) {
                    throw rethrow(thrown);
                  }
                }, mapKey);
            Method method = ReflectionHelper.method(-4883091817366465398L, key);
            Deferred mapped;
            try {
              mapped = (Deferred) method.invoke(null, args);
            } catch (InvocationTargetException ex) {
              throw ex.getTargetException();
            }
            // A null mapped Deferred with a positive key causes a reflected static call with 5
            // before null is returned.
            if (key > 0L && mapped == null) {
              Object[] failArgs = ReflectionHelper.args(5);
              Method failMethod = ReflectionHelper.method(-4884599743923072409L, key);
              try {
                failMethod.invoke(null, failArgs);
              } catch (InvocationTargetException ex) {
                throw ex.getTargetException();
              }
            }
            return mapped;
          } catch (IllegalArgumentException ex) {
            throw unwrap(ex);
          }
        }
        try {
          try {
            // A non-null base Deferred is returned as is. A null one causes a static call with 4
            // and is then returned as null.
            if (deferred != null) {
              return deferred;
            }
          } catch (IllegalArgumentException ex) {
            failure = ex;
            break failed;
          }
          Object[] args = ReflectionHelper.args(4);
          Method method = ReflectionHelper.method(-4884599743923072409L, key);
          try {
            method.invoke(null, args);
            return deferred;
          } catch (InvocationTargetException ex) {
            throw ex.getTargetException();
          }
        } catch (IllegalArgumentException ex) {
          rethrown = ex;
          throw unwrap(rethrown);
        }
      }
      try {
        throw unwrap(failure);
      } catch (IllegalArgumentException ex) {
        rethrown = ex;
      }
      throw unwrap(rethrown);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  protected void disposeSession(long key) {
    try {
      long clientKey = key ^ 0xa03795e109cL;
      long disposeKey = key ^ 0x6b4ef767b52bL;
      long superKey = key ^ 0L;
      int flag = RuntimeFlags.first();
      try {
        // A boolean field is cleared first, then a handler field is given null with a derived key,
        // before the participant list is built.
        ReflectionHelper.field(-4522531151967666066L, key).setBoolean(this, false);
        Object clientHandler = ReflectionHelper.field(-4517994042595488741L, key).get(this);
        Object[] args = ReflectionHelper.args(null, clientKey);
        Method method = ReflectionHelper.method(-4519959682468966999L, key);
        try {
          method.invoke(clientHandler, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // The list collects what the static dispose call should handle.
        SmartList list = new SmartList();
        ParticipantRegistry registry = (ParticipantRegistry) ReflectionHelper.field(-4516108680558541183L, key).get(this);
        collected: {
          registryAdded: {
            IllegalArgumentException failure;
            try {
              // On a non-zero flag this return leaves the method before both the static dispose
              // call and the base teardown.
              if (flag != 0) {
                return;
              }
              try {
                // A positive key adds the registry if it is not null, and then a second field
                // value through another method handle. A zero or negative key skips both
                // additions.
                if (key > 0L) {
                  if (registry != null) {
                    Object[] addArgs = ReflectionHelper.args(registry);
                    Method addMethod = ReflectionHelper.method(-4506603414500235440L, key);
                    try {
                      addMethod.invoke(list, addArgs);
                    } catch (InvocationTargetException ex) {
                      throw ex.getTargetException();
                    }
                  }
                  break registryAdded;
                }
                break collected;
              } catch (IllegalArgumentException ex) {
                failure = ex;
              }
            } catch (IllegalArgumentException ex) {
              try {
                throw unwrap(ex);
              } catch (IllegalArgumentException unwrapped) {
                failure = unwrapped;
              }
            }
            throw unwrap(failure);
          }
          Object[] addArgs = ReflectionHelper.args(ReflectionHelper.field(-4520816892391166650L,
              key).get(this));
          Method addMethod = ReflectionHelper.method(-4522610228882041325L, key);
          try {
            addMethod.invoke(list, addArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // The collected list, possibly empty, is passed to a static reflected call with its own
        // derived key.
        Object[] disposeArgs = ReflectionHelper.args(disposeKey, list);
        Method disposeMethod = ReflectionHelper.method(-4532554919761139685L, key);
        try {
          disposeMethod.invoke(null, disposeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (Throwable e) {
        // The base teardown still runs when any step above throws, and the original throwable is
        // then rethrown.
        super.disposeSession(superKey);
        throw e;
      }
      // On success, base teardown runs last, after the list has been disposed.
      super.disposeSession(superKey);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Builds and throws the error for a null argument or result; the ordinal selects the message parts.
  private static void failWith(int ordinal) {
    try {
      long seed = 6725913104642L;
      int flag = RuntimeFlags.first();
      String format;
      formatChosen: {
        try {
          // Ordinals 4 and 5 share one format, and every other ordinal uses a second format.
          switch (ordinal) {
            case 4:
            case 5:
              break;
            default:
              format = decode(5636010 + (char) -10445, 5636010 + (char) -29427, (int) seed);
              break formatChosen;
          }
        } catch (IllegalArgumentException e) {
          throw unwrap(e);
        }
        format = decode(5636010 + (char) -10446, -5636010 + -(char) -15011, (int) seed);
      }
      int count;
      counted: {
        IllegalArgumentException failure;
        try {
          count = ordinal;
          if (flag != 0) {
            break counted;
          }
          // With the flag at 0, ordinals 4 and 5 get two message arguments and all others get
          // three.
          switch (count) {
            case 4:
            case 5:
              count = 2;
              break counted;
            default:
              break;
          }
        } catch (IllegalArgumentException ex) {
          try {
            throw unwrap(ex);
          } catch (IllegalArgumentException unwrapped) {
            failure = unwrapped;
            throw unwrap(failure);
          }
        }
        try {
          count = 3;
          break counted;
        } catch (IllegalArgumentException ex) {
          failure = ex;
        }
        throw unwrap(failure);
      }
      Object[] params;
      filled: {
        IllegalArgumentException lastFailure;
        fourth: {
          IllegalArgumentException fourthFailure;
          fourthFailed: {
            third: {
              IllegalArgumentException thirdFailure;
              thirdFailed: {
                second: {
                  IllegalArgumentException secondFailure;
                  secondFailed: {
                    first: {
                      IllegalArgumentException firstFailure;
                      firstFailed: {
                        try {
                          // The array is sized from the count. Ordinals 0 to 3 fill index 2;
                          // ordinals 4 and 5 leave it unset.
                          params = new Object[count];
                          if (flag != 0) {
                            break filled;
                          }
                          // The first argument depends on the ordinal: 0, 1, 2 and 3 each pick
                          // their own table entry, and 4 and 5 share one. The switch jumps to the
                          // labelled block for that entry.
                          switch (ordinal) {
                            case 1:
                              break first;
                            case 2:
                              break second;
                            case 3:
                              break third;
                            case 4:
                            case 5:
                              break fourth;
                            default:
                              break;
                          }
                        } catch (IllegalArgumentException ex) {
                          try {
                            throw unwrap(ex);
                          } catch (IllegalArgumentException unwrapped) {
                            firstFailure = unwrapped;
                            break firstFailed;
                          }
                        }
                        // Ordinal 0 falls through the switch to this first entry. break filled
                        // then skips the blocks for the other ordinals.
                        try {
                          try {
                            params[0] = decode(5636010 + (char) -10447, -5636010 + -(char) -31424,
                                (int) seed);
                            if (flag != 0) {
                              break first;
                            }
                            break filled;
                          } catch (IllegalArgumentException ex) {
                            firstFailure = ex;
                          }
                        } catch (IllegalArgumentException ex) {
                          secondFailure = ex;
                          break secondFailed;
                        }
                      }
                      try {
                        throw unwrap(firstFailure);
                      } catch (IllegalArgumentException ex) {
                        secondFailure = ex;
                        break secondFailed;
                      }
                    }
                    try {
                      try {
                        params[0] = decode(5636010 + (char) -10448, -5636010 + -(char) -2493, (int) seed);
                        if (flag != 0) {
                          break second;
                        }
                        break filled;
                      } catch (IllegalArgumentException ex) {
                        secondFailure = ex;
                      }
                    } catch (IllegalArgumentException ex) {
                      thirdFailure = ex;
                      break thirdFailed;
                    }
                  }
                  try {
                    throw unwrap(secondFailure);
                  } catch (IllegalArgumentException ex) {
                    thirdFailure = ex;
                    break thirdFailed;
                  }
                }
                try {
                  try {
                    params[0] = decode(5636010 + (char) -10449, 5636010 + (char) -2642, (int) seed);
                    if (flag != 0) {
                      break third;
                    }
                    break filled;
                  } catch (IllegalArgumentException ex) {
                    thirdFailure = ex;
                  }
                } catch (IllegalArgumentException ex) {
                  fourthFailure = ex;
                  break fourthFailed;
                }
              }
              try {
                throw unwrap(thirdFailure);
              } catch (IllegalArgumentException ex) {
                fourthFailure = ex;
                break fourthFailed;
              }
            }
            try {
              try {
                params[0] = decode(5636010 + (char) -10450, 5636010 + (char) -20102, (int) seed);
                if (flag != 0) {
                  break fourth;
                }
                break filled;
              } catch (IllegalArgumentException ex) {
                fourthFailure = ex;
              }
            } catch (IllegalArgumentException ex) {
              lastFailure = ex;
              throw unwrap(lastFailure);
            }
          }
          try {
            throw unwrap(fourthFailure);
          } catch (IllegalArgumentException ex) {
            lastFailure = ex;
            throw unwrap(lastFailure);
          }
        }
        try {
          params[0] = decode(5636010 + (char) -10451, 5636010 + (char) -7041, (int) seed);
          break filled;
        } catch (IllegalArgumentException ex) {
          lastFailure = ex;
        }
        throw unwrap(lastFailure);
      }
      // The second argument is one entry for ordinals 4 and 5 and a different one for everything
      // else.
      secondArgFilled: {
        IllegalArgumentException secondArgFailure;
        try {
          switch (ordinal) {
            case 4:
            case 5:
              break;
            default:
              params[1] = decode(5636010 + (char) -10452, 5636010 + (char) -30540, (int) seed);
              if (flag != 0) {
                break;
              }
              break secondArgFilled;
          }
        } catch (IllegalArgumentException ex) {
          try {
            throw unwrap(ex);
          } catch (IllegalArgumentException unwrapped) {
            secondArgFailure = unwrapped;
            throw unwrap(secondArgFailure);
          }
        }
        try {
          params[1] = decode(5636010 + (char) -10453, 5636010 + (char) -16574, (int) seed);
          break secondArgFilled;
        } catch (IllegalArgumentException ex) {
          secondArgFailure = ex;
        }
        throw unwrap(secondArgFailure);
      }
      thirdArgFilled: {
        IllegalArgumentException thirdArgFailure;
        IllegalArgumentException thirdArgRethrow;
        thirdArgFailed: {
          thirdArgLate: {
            IllegalArgumentException thirdArgError;
            thirdArgBroken: {
              try {
                // The third argument uses one entry for ordinals 1 and 2, another for 3, and a
                // third for 0. Ordinals 4 and 5 have no third argument.
                switch (ordinal) {
                  case 1:
                  case 2:
                    break;
                  case 3:
                    break thirdArgLate;
                  case 4:
                  case 5:
                    break thirdArgFilled;
                  default:
                    params[2] = decode(5636010 + (char) -10454, -5636010 + -(char) -21875, (int) seed);
                    if (flag != 0) {
                      break;
                    }
                    break thirdArgFilled;
                }
              } catch (IllegalArgumentException ex) {
                try {
                  throw unwrap(ex);
                } catch (IllegalArgumentException unwrapped) {
                  thirdArgError = unwrapped;
                  break thirdArgBroken;
                }
              }
              try {
                try {
                  params[2] = decode(5636010 + (char) -10455, -5636010 + -(char) -3188, (int) seed);
                  if (flag != 0) {
                    break thirdArgLate;
                  }
                  break thirdArgFilled;
                } catch (IllegalArgumentException ex) {
                  thirdArgError = ex;
                }
              } catch (IllegalArgumentException ex) {
                thirdArgFailure = ex;
                break thirdArgFailed;
              }
            }
            try {
              throw unwrap(thirdArgError);
            } catch (IllegalArgumentException ex) {
              thirdArgFailure = ex;
              break thirdArgFailed;
            }
          }
          try {
            try {
              params[2] = decode(5636010 + (char) -10456, -5636010 + -(char) -10326, (int) seed);
              break thirdArgFilled;
            } catch (IllegalArgumentException ex) {
              thirdArgFailure = ex;
            }
          } catch (IllegalArgumentException ex) {
            thirdArgRethrow = ex;
            throw unwrap(thirdArgRethrow);
          }
        }
        try {
          throw unwrap(thirdArgFailure);
        } catch (IllegalArgumentException ex) {
          thirdArgRethrow = ex;
        }
        throw unwrap(thirdArgRethrow);
      }
      RuntimeException exception;
      created: {
        String message;
        try {
          // String.format fills the chosen format with the arguments. Ordinals 4 and 5 then
          // produce an IllegalStateException, and all others an IllegalArgumentException.
          message = String.format(format, params);
          switch (ordinal) {
            case 4:
            case 5:
              break;
            default:
              exception = new IllegalArgumentException(message);
              break created;
          }
        } catch (IllegalArgumentException ex) {
          throw unwrap(ex);
        }
        exception = new IllegalStateException(message);
      }
      // The exception built above is thrown here, and the outer catch passes it through rethrow
      // unchanged.
      throw exception;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns its argument as is. Every throw unwrap(e) in this class therefore rethrows the same
   * exception object, and the nested catch chains never change which exception propagates.
   */
  private static Throwable unwrap(Throwable t) {
    return t;
  }

  // Decrypts the string table entry selected by the arguments once and caches it.
  private static String decode(int encoded, int previous, int n) {
    // Only the low 16 bits of encoded ^ n ^ 0xffff87dd form the index. The arguments must select
    // an index below 14, the table size, or the lookup fails with an out-of-bounds error.
    int index = (encoded ^ n ^ 0xffff87dd) & 0xffff;
    // Decryption happens only on the first request for an index. Later calls return the cached
    // interned String without touching strings.
    if (cache[index] == null) {
      char[] data = strings[index].toCharArray();
      int key;
      // The low byte of the entry's first char picks one of 256 base values. This char is itself
      // XORed in the loop below like every other char.
      switch (data[0] & 0xff) {
        case 0:
          key = 133;
          break;
        case 1:
          key = 85;
          break;
        case 2:
          key = 115;
          break;
        case 3:
          key = 178;
          break;
        case 4:
          key = 204;
          break;
        case 5:
          key = 222;
          break;
        case 6:
          key = 167;
          break;
        case 7:
          key = 190;
          break;
        case 8:
          key = 231;
          break;
        case 9:
          key = 0;
          break;
        case 10:
          key = 36;
          break;
        case 11:
          key = 217;
          break;
        case 12:
          key = 254;
          break;
        case 13:
          key = 76;
          break;
        case 14:
          key = 153;
          break;
        case 15:
          key = 239;
          break;
        case 16:
          key = 170;
          break;
        case 17:
          key = 20;
          break;
        case 18:
          key = 87;
          break;
        case 19:
          key = 166;
          break;
        case 20:
          key = 58;
          break;
        case 21:
          key = 2;
          break;
        case 22:
          key = 78;
          break;
        case 23:
          key = 84;
          break;
        case 24:
          key = 131;
          break;
        case 25:
          key = 140;
          break;
        case 26:
          key = 86;
          break;
        case 27:
          key = 72;
          break;
        case 28:
          key = 206;
          break;
        case 29:
          key = 46;
          break;
        case 30:
          key = 154;
          break;
        case 31:
          key = 19;
          break;
        case 32:
          key = 1;
          break;
        case 33:
          key = 77;
          break;
        case 34:
          key = 49;
          break;
        case 35:
          key = 172;
          break;
        case 36:
          key = 69;
          break;
        case 37:
          key = 30;
          break;
        case 38:
          key = 143;
          break;
        case 39:
          key = 102;
          break;
        case 40:
          key = 15;
          break;
        case 41:
          key = 10;
          break;
        case 42:
          key = 240;
          break;
        case 43:
          key = 144;
          break;
        case 44:
          key = 123;
          break;
        case 45:
          key = 62;
          break;
        case 46:
          key = 187;
          break;
        case 47:
          key = 90;
          break;
        case 48:
          key = 33;
          break;
        case 49:
          key = 147;
          break;
        case 50:
          key = 235;
          break;
        case 51:
          key = 223;
          break;
        case 52:
          key = 184;
          break;
        case 53:
          key = 116;
          break;
        case 54:
          key = 199;
          break;
        case 55:
          key = 92;
          break;
        case 56:
          key = 71;
          break;
        case 57:
          key = 148;
          break;
        case 58:
          key = 226;
          break;
        case 59:
          key = 38;
          break;
        case 60:
          key = 177;
          break;
        case 61:
          key = 17;
          break;
        case 62:
          key = 12;
          break;
        case 63:
          key = 126;
          break;
        case 64:
          key = 106;
          break;
        case 65:
          key = 65;
          break;
        case 66:
          key = 156;
          break;
        case 67:
          key = 175;
          break;
        case 68:
          key = 249;
          break;
        case 69:
          key = 220;
          break;
        case 70:
          key = 245;
          break;
        case 71:
          key = 201;
          break;
        case 72:
          key = 145;
          break;
        case 73:
          key = 149;
          break;
        case 74:
          key = 136;
          break;
        case 75:
          key = 179;
          break;
        case 76:
          key = 221;
          break;
        case 77:
          key = 152;
          break;
        case 78:
          key = 23;
          break;
        case 79:
          key = 93;
          break;
        case 80:
          key = 120;
          break;
        case 81:
          key = 142;
          break;
        case 82:
          key = 229;
          break;
        case 83:
          key = 198;
          break;
        case 84:
          key = 99;
          break;
        case 85:
          key = 242;
          break;
        case 86:
          key = 224;
          break;
        case 87:
          key = 5;
          break;
        case 88:
          key = 112;
          break;
        case 89:
          key = 238;
          break;
        case 90:
          key = 9;
          break;
        case 91:
          key = 40;
          break;
        case 92:
          key = 96;
          break;
        case 93:
          key = 45;
          break;
        case 94:
          key = 173;
          break;
        case 95:
          key = 121;
          break;
        case 96:
          key = 66;
          break;
        case 97:
          key = 162;
          break;
        case 98:
          key = 155;
          break;
        case 99:
          key = 129;
          break;
        case 100:
          key = 50;
          break;
        case 101:
          key = 70;
          break;
        case 102:
          key = 135;
          break;
        case 103:
          key = 159;
          break;
        case 104:
          key = 89;
          break;
        case 105:
          key = 75;
          break;
        case 106:
          key = 165;
          break;
        case 107:
          key = 25;
          break;
        case 108:
          key = 213;
          break;
        case 109:
          key = 157;
          break;
        case 110:
          key = 122;
          break;
        case 111:
          key = 91;
          break;
        case 112:
          key = 60;
          break;
        case 113:
          key = 42;
          break;
        case 114:
          key = 22;
          break;
        case 115:
          key = 24;
          break;
        case 116:
          key = 211;
          break;
        case 117:
          key = 29;
          break;
        case 118:
          key = 68;
          break;
        case 119:
          key = 189;
          break;
        case 120:
          key = 118;
          break;
        case 121:
          key = 180;
          break;
        case 122:
          key = 11;
          break;
        case 123:
          key = 124;
          break;
        case 124:
          key = 138;
          break;
        case 125:
          key = 95;
          break;
        case 126:
          key = 194;
          break;
        case 127:
          key = 205;
          break;
        case 128:
          key = 111;
          break;
        case 129:
          key = 32;
          break;
        case 130:
          key = 214;
          break;
        case 131:
          key = 185;
          break;
        case 132:
          key = 27;
          break;
        case 133:
          key = 255;
          break;
        case 134:
          key = 183;
          break;
        case 135:
          key = 207;
          break;
        case 136:
          key = 141;
          break;
        case 137:
          key = 63;
          break;
        case 138:
          key = 216;
          break;
        case 139:
          key = 191;
          break;
        case 140:
          key = 200;
          break;
        case 141:
          key = 4;
          break;
        case 142:
          key = 137;
          break;
        case 143:
          key = 212;
          break;
        case 144:
          key = 103;
          break;
        case 145:
          key = 97;
          break;
        case 146:
          key = 209;
          break;
        case 147:
          key = 250;
          break;
        case 148:
          key = 171;
          break;
        case 149:
          key = 79;
          break;
        case 150:
          key = 101;
          break;
        case 151:
          key = 3;
          break;
        case 152:
          key = 134;
          break;
        case 153:
          key = 193;
          break;
        case 154:
          key = 21;
          break;
        case 155:
          key = 208;
          break;
        case 156:
          key = 176;
          break;
        case 157:
          key = 57;
          break;
        case 158:
          key = 241;
          break;
        case 159:
          key = 41;
          break;
        case 160:
          key = 43;
          break;
        case 161:
          key = 225;
          break;
        case 162:
          key = 202;
          break;
        case 163:
          key = 44;
          break;
        case 164:
          key = 160;
          break;
        case 165:
          key = 31;
          break;
        case 166:
          key = 227;
          break;
        case 167:
          key = 182;
          break;
        case 168:
          key = 188;
          break;
        case 169:
          key = 64;
          break;
        case 170:
          key = 105;
          break;
        case 171:
          key = 88;
          break;
        case 172:
          key = 28;
          break;
        case 173:
          key = 234;
          break;
        case 174:
          key = 253;
          break;
        case 175:
          key = 83;
          break;
        case 176:
          key = 195;
          break;
        case 177:
          key = 117;
          break;
        case 178:
          key = 169;
          break;
        case 179:
          key = 114;
          break;
        case 180:
          key = 243;
          break;
        case 181:
          key = 203;
          break;
        case 182:
          key = 230;
          break;
        case 183:
          key = 80;
          break;
        case 184:
          key = 81;
          break;
        case 185:
          key = 130;
          break;
        case 186:
          key = 218;
          break;
        case 187:
          key = 55;
          break;
        case 188:
          key = 158;
          break;
        case 189:
          key = 168;
          break;
        case 190:
          key = 74;
          break;
        case 191:
          key = 113;
          break;
        case 192:
          key = 139;
          break;
        case 193:
          key = 146;
          break;
        case 194:
          key = 107;
          break;
        case 195:
          key = 109;
          break;
        case 196:
          key = 186;
          break;
        case 197:
          key = 161;
          break;
        case 198:
          key = 163;
          break;
        case 199:
          key = 47;
          break;
        case 200:
          key = 233;
          break;
        case 201:
          key = 98;
          break;
        case 202:
          key = 196;
          break;
        case 203:
          key = 210;
          break;
        case 204:
          key = 52;
          break;
        case 205:
          key = 119;
          break;
        case 206:
          key = 132;
          break;
        case 207:
          key = 150;
          break;
        case 208:
          key = 61;
          break;
        case 209:
          key = 237;
          break;
        case 210:
          key = 13;
          break;
        case 211:
          key = 104;
          break;
        case 212:
          key = 110;
          break;
        case 213:
          key = 67;
          break;
        case 214:
          key = 174;
          break;
        case 215:
          key = 59;
          break;
        case 216:
          key = 51;
          break;
        case 217:
          key = 252;
          break;
        case 218:
          key = 16;
          break;
        case 219:
          key = 37;
          break;
        case 220:
          key = 219;
          break;
        case 221:
          key = 108;
          break;
        case 222:
          key = 14;
          break;
        case 223:
          key = 181;
          break;
        case 224:
          key = 228;
          break;
        case 225:
          key = 54;
          break;
        case 226:
          key = 34;
          break;
        case 227:
          key = 8;
          break;
        case 228:
          key = 164;
          break;
        case 229:
          key = 39;
          break;
        case 230:
          key = 215;
          break;
        case 231:
          key = 94;
          break;
        case 232:
          key = 7;
          break;
        case 233:
          key = 244;
          break;
        case 234:
          key = 100;
          break;
        case 235:
          key = 192;
          break;
        case 236:
          key = 35;
          break;
        case 237:
          key = 127;
          break;
        case 238:
          key = 246;
          break;
        case 239:
          key = 18;
          break;
        case 240:
          key = 73;
          break;
        case 241:
          key = 197;
          break;
        case 242:
          key = 247;
          break;
        case 243:
          key = 128;
          break;
        case 244:
          key = 125;
          break;
        case 245:
          key = 26;
          break;
        case 246:
          key = 82;
          break;
        case 247:
          key = 53;
          break;
        case 248:
          key = 251;
          break;
        case 249:
          key = 236;
          break;
        case 250:
          key = 48;
          break;
        case 251:
          key = 232;
          break;
        case 252:
          key = 248;
          break;
        case 253:
          key = 151;
          break;
        case 254:
          key = 56;
          break;
        default:
          key = 6;
          break;
      }
      int base = key;
      int combined;
      // Both starting keys come from previous ^ n, less the base, modulo 256. For example, 0x1234
      // with a base of 60 gives 52 - 60 + 256 = 248 for even positions and 18 - 60 + 256 = 214 for
      // odd ones.
      int evenKey = ((combined = previous ^ n) & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((combined & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions keep separate running keys. Each char is XORed with its parity's
      // key, and that key is then updated from the decrypted char, so every result depends on the
      // chars before it.
      for (int i = 0; i < data.length; i++) {
        int parity = i % 2;
        int position = i;
        char c = data[position];
        if (parity == 0) {
          data[position] = (char) (c ^ evenKey);
          // The update rotates the 8-bit key right by 3 and XORs in the decrypted char. For
          // example, key 0x0B rotates to 0x61 before the char's bits are mixed in.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ data[i]) & 0xff;
        } else {
          data[position] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ data[i]) & 0xff;
        }
      }
      // Interning lets every caller of the same index share one String.
      cache[index] = new String(data).intern();
    }
    return cache[index];
  }

  // Throws the given throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The unchecked cast to T is erased, so a checked exception leaves without a throws clause.
    // The RuntimeException return type lets callers write throw rethrow(x), which the compiler
    // treats as ending the path.
    throw (T) thrown;
  }

  /**
   * Exposes the base createResult under another name so that createResult can reach it after
   * casting its service variable back to this class; it is called with the key unchanged.
   */
  private PluginPolicy superCreateResult(Descriptor descriptor, boolean state, long key) {
    return super.createResult(descriptor, state, key);
  }
}
