package com.intellij.ide.proxy;

import com.intellij.ide.licensing.ComponentModel;
import com.intellij.ide.licensing.Descriptor;
import com.intellij.ide.licensing.PluginContext;
import com.intellij.ide.licensing.ProductPage;
import com.intellij.ide.licensing.ProjectContext;
import com.intellij.ide.about.Flags;
import com.intellij.ide.about.ModuleDescriptor;
import com.intellij.ide.licensing.model.ModuleSource;
import com.intellij.ide.licensing.platform.ApplicationTask;
import com.intellij.ide.dialog.ErrorReportDialogs;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.project.Project;
import com.intellij.ui.LicensingFacade;
import com.jetbrains.codeWithMe.model.ReflectionIndex;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.function.BiConsumer;
import java.util.function.Function;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;

// Fields and methods are mostly reached through ReflectionIndex lookups keyed by numeric ids.
public class ProjectSession extends AccountFlags {
  private final ComponentModel settings;
  private final Descriptor state;
  private final ProductPage context;
  private final BiConsumer<? super Project, Boolean> projectHandler;
  private final BiConsumer<? super Project, ? super LicensingFacade> licensingHandler;
  private final Future<? extends Project> pendingProject;
  private final ProjectContext owner;
  private final String projectName;
  private final File projectFile;
  private final Collection<ModuleDescriptor> modules;
  private final String sessionKey;
  private volatile boolean closing;
  private static final String[] stringTable;
  private static final String[] stringCache;

  // Decodes the packed string table used by decryptString.
  static {
    String[] decoded = new String[13];
    int count = 0;
    String packed = "";
    int packedLength = ""
      .length();
    char chunkLength = '\u0015';
    int offset = -1;
    int xorKey = 25;
    boolean lastBlock = false;
    while (true) {
      offset++;
      char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 101;
            break;
          case 1:
            mask = 17;
            break;
          case 2:
            mask = 40;
            break;
          case 3:
            mask = 40;
            break;
          case 4:
            mask = 27;
            break;
          case 5:
            mask = 79;
            break;
          default:
            mask = 15;
            break;
        }
        chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
        index++;
      } while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((offset += chunkLength) < packedLength) {
        chunkLength = packed.charAt(offset);
        continue;
      }
      if (lastBlock) {
        break;
      }
      packed = "";
      packedLength = ""
        .length();
      chunkLength = '\u0006';
      offset = -1;
      xorKey = 27;
      lastBlock = true;
    }
    stringTable = decoded;
    stringCache = new String[13];
  }

  public ProjectSession(ProjectContext owner, int buildFlags, String projectName, Collection modules, String sessionKey,
                 Future pendingProject, long key, BiConsumer projectHandler, @NotNull BiConsumer licensingHandler, @NotNull File projectFile) {
    super(key ^ 0x61eaed4d64baL, new LazyValueHolder(() -> null));
    long backendKey = key ^ 0x5ca706a37717L;
    long settingsKey = key ^ 0x6ade28e8e503L;
    long ownerKey = key ^ 0x21801cc1a873L;
    long flagsKey = key ^ 0x671e44a678ffL;
    long contextKey = key ^ 0xbd954b03943L;
    try {
      ReflectionIndex.field(4875346518767691536L, key).setBoolean(this, true);
      this.owner = owner;
      this.sessionKey = sessionKey;
      Object[] copyArgs = ReflectionIndex.args(modules);
      Method copyMethod = ReflectionIndex.method(4660419242005551952L, key);
      Collection moduleCopy;
      try {
        moduleCopy = (Collection) copyMethod.invoke(null, copyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.modules = moduleCopy;
      this.pendingProject = pendingProject;
      this.projectName = projectName;
      this.projectFile = projectFile;
      this.state = new DefaultBackend((char) (int) (backendKey >>> 48), (char) (int) (backendKey << 16 >>> 48), owner,
          (int) (backendKey << 32 >>> 32), projectName, buildFlags);
      this.settings = new ComponentModel(owner, settingsKey);
      Object[] ownerArgs = ReflectionIndex.args(ownerKey);
      Method ownerMethod = ReflectionIndex.method(4648464535668594527L, key);
      String ownerValue;
      try {
        ownerValue = (String) ownerMethod.invoke(owner, ownerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.context = new ErrorReportDialogs(new Flags(ownerValue, flagsKey), contextKey);
      this.projectHandler = projectHandler;
      this.licensingHandler = licensingHandler;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  protected boolean isClosing(long key) {
    try {
      return ReflectionIndex.field(5148365065982174154L, key).getBoolean(this);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public ProductPage getContext(long key) {
    try {
      return (ProductPage) ReflectionIndex.field(-8923733745819105723L, key).get(this);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  @NotNull
  public ComponentModel getSettings(long key) {
    try {
      return (ComponentModel) ReflectionIndex.field(-8364427709913593939L, key).get(this);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public String getDisplayName(long key) {
    try {
      long formatKey = key ^ 0x2e6e92d17dd9L;
      Object[] formatArgs = ReflectionIndex.args((char) (int) (formatKey >>> 48),
          decryptString(-564911700 - -1875, -564911700 - -19666, (int) key), (char) (int) (formatKey << 16 >>> 48),
          (int) (formatKey << 32 >>> 32),
          new Object[]{});
      Method formatMethod = ReflectionIndex.method(2198135145984454608L, key);
      try {
        return (String) formatMethod.invoke(null, formatArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  @NotNull
  public Descriptor getState(char keyHigh, char keyMiddle, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      return (Descriptor) ReflectionIndex.field(-6671124599334451668L, key).get(this);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  protected final boolean canSkipRetry(char keyHigh, char keyMiddle, int keyLow) {
    return false;
  }

  @Override
  public void processModules(@NotNull long key, @NotNull PluginContext pluginContext) {
    try {
      long iterableKey = key ^ 0x1eb268cd4cbdL;
      long collectKey = key ^ 0x50f6e7daac89L;
      long notifyKey = key ^ 0x48c696e80d30L;
      long timeoutKey = key ^ 0x43ad550cbde2L;
      long watchdogKey = key ^ 0x1e60d20a68f1L;
      long resolveKey = key ^ 0x62f0f1c963dL;
      long scheduleKey = key ^ 0x524472d0e21bL;
      int flag = AccountFlags.branchFlag();
      // A failure of the plugin context call is rethrown only after the remaining steps have run.
      Throwable failure = null;
      try {
        Object[] contextArgs = ReflectionIndex.noArgs();
        Method contextMethod = ReflectionIndex.method(1848095680260029261L, key);
        try {
          contextMethod.invoke(pluginContext, contextArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } catch (Throwable e) {
        failure = e;
      }
      Object[] registerArgs = ReflectionIndex.args((Iterable<Object>) () -> {
        try {
          long sourceKey = 114966868142522L;
          Object[] sourceArgs = ReflectionIndex.args(sourceKey ^ 0x477ac720cd3cL,
              ReflectionIndex.field(3103490597643522216L, sourceKey).get(this));
          Method sourceMethod = ReflectionIndex.method(2905536011987551417L, sourceKey);
          Object source;
          try {
            source = sourceMethod.invoke(null, sourceArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] mapArgs = ReflectionIndex.args(source,
              (Function<ModuleDescriptor, ModuleSession>) module -> {
            try {
              long moduleKey = 3983742697012L;
              return new ModuleSession(this, module, moduleKey ^ 0x5dc2ac389506L,
                  new ModuleSource(module,
                  (String) ReflectionIndex.field(8980130320734830167L, moduleKey).get(this),
                  (File) ReflectionIndex.field(8977940525490350908L, moduleKey).get(this),
                  moduleKey ^ 0x26d4932c3a4fL));
            } catch (Throwable thrown) {
              throw rethrow(thrown);
            }
          });
          Method mapMethod = ReflectionIndex.method(2889528793089755220L, sourceKey);
          try {
            return (Iterator) mapMethod.invoke(null, mapArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }, iterableKey);
      Method registerMethod = ReflectionIndex.method(1870136096553507773L, key);
      try {
        registerMethod.invoke(this, registerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] collectArgs = ReflectionIndex.args(true, null, collectKey);
      Method collectMethod = ReflectionIndex.method(1848062794223190577L, key);
      Collection collection;
      try {
        collection = (Collection) collectMethod.invoke(this, collectArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ReflectionIndex.field(1847927279358090078L, key).setBoolean(this, true);
      Object result = collection;
      if (failure == null ? key >= 0L : key > 0L) {
        if (flag == 0) {
          Object[] emptyArgs = ReflectionIndex.noArgs();
          Method emptyMethod = ReflectionIndex.method(1852479786081390928L, key);
          boolean empty;
          try {
            empty = (Boolean) emptyMethod.invoke(result, emptyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (empty) {
            Object[] notifyArgs = ReflectionIndex.args(ReflectionIndex.field(1848803384051799584L, key).get(null),
                notifyKey);
            Method notifyMethod = ReflectionIndex.method(1870336951083029200L, key);
            try {
              notifyMethod.invoke(this, notifyArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (failure != null) {
              throw failure;
            }
            return;
          }
          Object watchdog = ReflectionIndex.field(1848295179926923901L, key).get(this);
          Object[] timeoutArgs = ReflectionIndex.args((char) (int) (timeoutKey >>> 48),
              (char) (int) (timeoutKey << 16 >>> 48), (int) (timeoutKey << 32 >>> 32));
          Method timeoutMethod = ReflectionIndex.method(1848182860999135941L, key);
          long timeout;
          try {
            timeout = (Long) timeoutMethod.invoke(null, timeoutArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] watchdogArgs = ReflectionIndex.args(Math.min(Math.max(5000L, timeout), 900000L), this,
              watchdogKey);
          Method watchdogMethod = ReflectionIndex.method(1854375884329594865L, key);
          try {
            watchdogMethod.invoke(watchdog, watchdogArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] iteratorArgs = ReflectionIndex.noArgs();
          Method iteratorMethod = ReflectionIndex.method(1829340510406877429L, key);
          Object iterator;
          try {
            iterator = iteratorMethod.invoke(collection, iteratorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] nextArgs = ReflectionIndex.noArgs();
          Method nextMethod = ReflectionIndex.method(1831179817826090422L, key);
          try {
            result = nextMethod.invoke(iterator, nextArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        ModuleSession session = (ModuleSession) result;
        Object[] resolveArgs = ReflectionIndex.args(resolveKey);
        Method resolveMethod = ReflectionIndex.method(1848769391523376377L, key);
        try {
          result = resolveMethod.invoke(session, resolveArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ProjectContext resolved = (ProjectContext) result;
      Object[] scheduleArgs = ReflectionIndex.args(ReflectionIndex.field(1915467182069674839L, key).get(this),
          scheduleKey, (ApplicationTask) application -> {
        try {
          long taskKey = 32593644091974L;
          Object[] taskArgs = ReflectionIndex.args(application, resolved, taskKey ^ 0x2fce671ff2ccL, null);
          Method taskMethod = ReflectionIndex.method(-317758675111066162L, taskKey);
          try {
            taskMethod.invoke(this, taskArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      Method scheduleMethod = ReflectionIndex.method(1862383990099696943L, key);
      try {
        scheduleMethod.invoke(null, scheduleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (failure != null) {
        throw failure;
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  protected final void deactivate(char keyHigh, char keyMiddle, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long registrationKey = key ^ 0x52d9f9529e0fL;
      Object[] registrationArgs = ReflectionIndex.args(false, (char) (int) (registrationKey >>> 48),
          (char) (int) (registrationKey << 16 >>> 48), (int) (registrationKey << 32 >>> 32));
      Method registrationMethod = ReflectionIndex.method(-7953038720406395073L, key);
      try {
        registrationMethod.invoke(this, registrationArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  protected final void activate(char keyHigh, char keyMiddle, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long registrationKey = key ^ 0x6ef8d4494a81L;
      Object[] registrationArgs = ReflectionIndex.args(true, (char) (int) (registrationKey >>> 48),
          (char) (int) (registrationKey << 16 >>> 48), (int) (registrationKey << 32 >>> 32));
      Method registrationMethod = ReflectionIndex.method(4985235518672614321L, key);
      try {
        registrationMethod.invoke(this, registrationArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void scheduleProjectClose(boolean enabled, char keyHigh, char keyMiddle, int keyLow) {
    long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    int flag = AccountFlags.checkFlag();
    // Any failure, including a timed-out wait for the project, is ignored.
    try {
      Object projectFuture = ReflectionIndex.field(1129402685890979438L, key).get(this);
      Object[] getArgs = ReflectionIndex.args(10L, TimeUnit.MILLISECONDS);
      Method getMethod = ReflectionIndex.method(927885172957135731L, key);
      Object loaded;
      try {
        loaded = getMethod.invoke(projectFuture, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Project project = (Project) loaded;
      if (flag != 0 && project == null) {
        return;
      }
      if (!project.isDisposed()) {
        Application application = ApplicationManager.getApplication();
        if (keyLow >= 0) {
          return;
        }
        if (flag != 0 && application == null) {
          return;
        }
        Object[] laterArgs = ReflectionIndex.args((Runnable) () -> {
          try {
            long handlerKey = 103815168804500L;
            if (!project.isDisposed()) {
              Object handler = ReflectionIndex.field(4917381878640254474L, handlerKey).get(this);
              Object[] handlerArgs = ReflectionIndex.args(project, Boolean.valueOf(enabled));
              Method handlerMethod = ReflectionIndex.method(5184286387510972775L, handlerKey);
              try {
                handlerMethod.invoke(handler, handlerArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        }, ModalityState.nonModal());
        Method laterMethod = ReflectionIndex.method(907885145113075852L, key);
        try {
          laterMethod.invoke(application, laterArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable ignored) {
    }
  }

  @Override
  @NotNull
  public Deferred startLicenseCheck(long key) {
    try {
      long superKey = key ^ 0L;
      long linkKey = key ^ 0x20edaf39ec60L;
      int flag = AccountFlags.checkFlag();
      Deferred licenseCheck = super.startLicenseCheck(superKey);
      Object licenseState = ReflectionIndex.field(-4649382258883504456L, key).get(this);
      Object[] stateArgs = ReflectionIndex.noArgs();
      Method stateMethod = ReflectionIndex.method(-4846050896534304537L, key);
      boolean skip;
      try {
        skip = (Boolean) stateMethod.invoke(licenseState, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flag != 0) {
        if (!skip) {
          return licenseCheck;
        }
        Object currentState = ReflectionIndex.field(-4649382258883504456L, key).get(this);
        Object[] currentArgs = ReflectionIndex.noArgs();
        Method currentMethod = ReflectionIndex.method(-4883243318676709963L, key);
        try {
          skip = (Boolean) currentMethod.invoke(currentState, currentArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (skip) {
        return licenseCheck;
      }
      Object[] linkArgs = ReflectionIndex.args(GlobalScope.INSTANCE, licenseCheck,
          (Function<Object, Object>) value -> {
        try {
          long facadeKey = 97399343591477L;
          int facadeFlag = AccountFlags.branchFlag();
          if (facadeFlag != 0) {
            return value;
          }
          // A licensing result is handed to the licensing handler on the UI thread.
          if (value instanceof LicensingFacade) {
            try {
              Object projectFuture = ReflectionIndex.field(-5576539343154980002L, facadeKey).get(this);
              Object[] getArgs = ReflectionIndex.noArgs();
              Method getMethod = ReflectionIndex.method(-5633805651000067771L, facadeKey);
              Object loaded;
              try {
                loaded = getMethod.invoke(projectFuture, getArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              Project project = (Project) loaded;
              Application application = ApplicationManager.getApplication();
              Object[] laterArgs = ReflectionIndex.args((Runnable) () -> {
                try {
                  long handlerKey = 23275558999319L;
                  Object handler = ReflectionIndex.field(1710559195517575868L, handlerKey).get(this);
                  Object[] handlerArgs = ReflectionIndex.args(project, (LicensingFacade) value);
                  Method handlerMethod = ReflectionIndex.method(1472961028711203556L, handlerKey);
                  try {
                    handlerMethod.invoke(handler, handlerArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (Throwable thrown) {
                  throw rethrow(thrown);
                }
              }, ModalityState.any());
              Method laterMethod = ReflectionIndex.method(-5644942743555334724L, facadeKey);
              try {
                laterMethod.invoke(application, laterArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable ignored) {
            }
          }
          return value;
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }, linkKey);
      Method linkMethod = ReflectionIndex.method(-4883091817366465398L, key);
      try {
        return (Deferred) linkMethod.invoke(null, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  protected void dispose(long key) {
    try {
      long releaseKey = key ^ 0x6b4ef767b52bL;
      long superKey = key ^ 0L;
      try {
        ReflectionIndex.field(-4434959524959328565L, key).setBoolean(this, false);
        Object[] releaseArgs = ReflectionIndex.args(releaseKey,
            ReflectionIndex.field(-4520816892391166650L, key).get(this));
        Method releaseMethod = ReflectionIndex.method(-4532554919761139685L, key);
        try {
          releaseMethod.invoke(null, releaseArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } finally {
        super.dispose(superKey);
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static String decryptString(int index, int key, int seed) {
    int slot = (index ^ seed ^ 0x371a) & 0xffff;
    if (stringCache[slot] == null) {
      char[] buffer = stringTable[slot].toCharArray();
      int shift;
      switch (buffer[0] & 0xff) {
        case 0: shift = 106; break;
        case 1: shift = 157; break;
        case 2: shift = 31; break;
        case 3: shift = 29; break;
        case 4: shift = 87; break;
        case 5: shift = 245; break;
        case 6: shift = 227; break;
        case 7: shift = 72; break;
        case 8: shift = 142; break;
        case 9: shift = 250; break;
        case 10: shift = 117; break;
        case 11: shift = 103; break;
        case 12: shift = 167; break;
        case 13: shift = 194; break;
        case 14: shift = 151; break;
        case 15: shift = 17; break;
        case 16: shift = 18; break;
        case 17: shift = 188; break;
        case 18: shift = 81; break;
        case 19: shift = 41; break;
        case 20: shift = 112; break;
        case 21: shift = 55; break;
        case 22: shift = 111; break;
        case 23: shift = 177; break;
        case 24: shift = 39; break;
        case 25: shift = 9; break;
        case 26: shift = 44; break;
        case 27: shift = 246; break;
        case 28: shift = 179; break;
        case 29: shift = 198; break;
        case 30: shift = 95; break;
        case 31: shift = 128; break;
        case 32: shift = 176; break;
        case 33: shift = 61; break;
        case 34: shift = 247; break;
        case 35: shift = 116; break;
        case 36: shift = 65; break;
        case 37: shift = 231; break;
        case 38: shift = 183; break;
        case 39: shift = 249; break;
        case 40: shift = 187; break;
        case 41: shift = 108; break;
        case 42: shift = 138; break;
        case 43: shift = 202; break;
        case 44: shift = 199; break;
        case 45: shift = 36; break;
        case 46: shift = 43; break;
        case 47: shift = 56; break;
        case 48: shift = 239; break;
        case 49: shift = 125; break;
        case 50: shift = 225; break;
        case 51: shift = 0; break;
        case 52: shift = 132; break;
        case 53: shift = 141; break;
        case 54: shift = 252; break;
        case 55: shift = 82; break;
        case 56: shift = 40; break;
        case 57: shift = 105; break;
        case 58: shift = 38; break;
        case 59: shift = 53; break;
        case 60: shift = 78; break;
        case 61: shift = 123; break;
        case 62: shift = 216; break;
        case 63: shift = 163; break;
        case 64: shift = 139; break;
        case 65: shift = 114; break;
        case 66: shift = 6; break;
        case 67: shift = 144; break;
        case 68: shift = 173; break;
        case 69: shift = 143; break;
        case 70: shift = 235; break;
        case 71: shift = 248; break;
        case 72: shift = 209; break;
        case 73: shift = 212; break;
        case 74: shift = 25; break;
        case 75: shift = 238; break;
        case 76: shift = 73; break;
        case 77: shift = 224; break;
        case 78: shift = 186; break;
        case 79: shift = 178; break;
        case 80: shift = 109; break;
        case 81: shift = 221; break;
        case 82: shift = 100; break;
        case 83: shift = 71; break;
        case 84: shift = 121; break;
        case 85: shift = 134; break;
        case 86: shift = 195; break;
        case 87: shift = 50; break;
        case 88: shift = 28; break;
        case 89: shift = 63; break;
        case 90: shift = 203; break;
        case 91: shift = 131; break;
        case 92: shift = 97; break;
        case 93: shift = 244; break;
        case 94: shift = 217; break;
        case 95: shift = 11; break;
        case 96: shift = 208; break;
        case 97: shift = 58; break;
        case 98: shift = 3; break;
        case 99: shift = 233; break;
        case 100: shift = 150; break;
        case 101: shift = 4; break;
        case 102: shift = 80; break;
        case 103: shift = 1; break;
        case 104: shift = 27; break;
        case 105: shift = 254; break;
        case 106: shift = 74; break;
        case 107: shift = 46; break;
        case 108: shift = 66; break;
        case 109: shift = 33; break;
        case 110: shift = 5; break;
        case 111: shift = 242; break;
        case 112: shift = 96; break;
        case 113: shift = 120; break;
        case 114: shift = 234; break;
        case 115: shift = 207; break;
        case 116: shift = 189; break;
        case 117: shift = 146; break;
        case 118: shift = 54; break;
        case 119: shift = 101; break;
        case 120: shift = 184; break;
        case 121: shift = 127; break;
        case 122: shift = 115; break;
        case 123: shift = 169; break;
        case 124: shift = 152; break;
        case 125: shift = 93; break;
        case 126: shift = 232; break;
        case 127: shift = 253; break;
        case 128: shift = 83; break;
        case 129: shift = 213; break;
        case 130: shift = 37; break;
        case 131: shift = 89; break;
        case 132: shift = 181; break;
        case 133: shift = 85; break;
        case 134: shift = 126; break;
        case 135: shift = 218; break;
        case 136: shift = 119; break;
        case 137: shift = 158; break;
        case 138: shift = 210; break;
        case 139: shift = 220; break;
        case 140: shift = 136; break;
        case 141: shift = 52; break;
        case 142: shift = 124; break;
        case 143: shift = 172; break;
        case 144: shift = 7; break;
        case 145: shift = 110; break;
        case 146: shift = 67; break;
        case 147: shift = 70; break;
        case 148: shift = 237; break;
        case 149: shift = 15; break;
        case 150: shift = 47; break;
        case 151: shift = 214; break;
        case 152: shift = 62; break;
        case 153: shift = 154; break;
        case 154: shift = 22; break;
        case 155: shift = 229; break;
        case 156: shift = 48; break;
        case 157: shift = 161; break;
        case 158: shift = 91; break;
        case 159: shift = 168; break;
        case 160: shift = 84; break;
        case 161: shift = 113; break;
        case 162: shift = 86; break;
        case 163: shift = 21; break;
        case 164: shift = 130; break;
        case 165: shift = 243; break;
        case 166: shift = 155; break;
        case 167: shift = 185; break;
        case 168: shift = 241; break;
        case 169: shift = 197; break;
        case 170: shift = 19; break;
        case 171: shift = 160; break;
        case 172: shift = 206; break;
        case 173: shift = 35; break;
        case 174: shift = 228; break;
        case 175: shift = 75; break;
        case 176: shift = 137; break;
        case 177: shift = 190; break;
        case 178: shift = 104; break;
        case 179: shift = 223; break;
        case 180: shift = 215; break;
        case 181: shift = 14; break;
        case 182: shift = 32; break;
        case 183: shift = 59; break;
        case 184: shift = 182; break;
        case 185: shift = 13; break;
        case 186: shift = 8; break;
        case 187: shift = 175; break;
        case 188: shift = 10; break;
        case 189: shift = 77; break;
        case 190: shift = 45; break;
        case 191: shift = 94; break;
        case 192: shift = 171; break;
        case 193: shift = 98; break;
        case 194: shift = 122; break;
        case 195: shift = 92; break;
        case 196: shift = 165; break;
        case 197: shift = 133; break;
        case 198: shift = 230; break;
        case 199: shift = 211; break;
        case 200: shift = 68; break;
        case 201: shift = 201; break;
        case 202: shift = 149; break;
        case 203: shift = 57; break;
        case 204: shift = 88; break;
        case 205: shift = 156; break;
        case 206: shift = 180; break;
        case 207: shift = 42; break;
        case 208: shift = 204; break;
        case 209: shift = 226; break;
        case 210: shift = 236; break;
        case 211: shift = 135; break;
        case 212: shift = 147; break;
        case 213: shift = 99; break;
        case 214: shift = 200; break;
        case 215: shift = 205; break;
        case 216: shift = 51; break;
        case 217: shift = 148; break;
        case 218: shift = 193; break;
        case 219: shift = 118; break;
        case 220: shift = 16; break;
        case 221: shift = 219; break;
        case 222: shift = 107; break;
        case 223: shift = 26; break;
        case 224: shift = 251; break;
        case 225: shift = 102; break;
        case 226: shift = 140; break;
        case 227: shift = 162; break;
        case 228: shift = 30; break;
        case 229: shift = 64; break;
        case 230: shift = 166; break;
        case 231: shift = 170; break;
        case 232: shift = 23; break;
        case 233: shift = 255; break;
        case 234: shift = 60; break;
        case 235: shift = 12; break;
        case 236: shift = 222; break;
        case 237: shift = 2; break;
        case 238: shift = 34; break;
        case 239: shift = 90; break;
        case 240: shift = 79; break;
        case 241: shift = 69; break;
        case 242: shift = 196; break;
        case 243: shift = 240; break;
        case 244: shift = 20; break;
        case 245: shift = 164; break;
        case 246: shift = 49; break;
        case 247: shift = 192; break;
        case 248: shift = 159; break;
        case 249: shift = 76; break;
        case 250: shift = 174; break;
        case 251: shift = 191; break;
        case 252: shift = 153; break;
        case 253: shift = 145; break;
        case 254: shift = 24; break;
        default: shift = 129; break;
      }
      int mixed = key ^ seed;
      int loWindow = (mixed & 0xff) - shift;
      if (loWindow < 0) {
        loWindow += 256;
      }
      int hiWindow = ((mixed & 0xffff) >>> 8) - shift;
      if (hiWindow < 0) {
        hiWindow += 256;
      }
      for (int position = 0; position < buffer.length; position++) {
        if (position % 2 == 0) {
          buffer[position] = (char) (buffer[position] ^ loWindow);
          loWindow = ((loWindow >>> 3 | loWindow << 5) ^ buffer[position]) & 0xff;
        } else {
          buffer[position] = (char) (buffer[position] ^ hiWindow);
          hiWindow = ((hiWindow >>> 3 | hiWindow << 5) ^ buffer[position]) & 0xff;
        }
      }
      stringCache[slot] = new String(buffer).intern();
    }
    return stringCache[slot];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
