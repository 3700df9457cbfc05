package com.intellij.ide.A.A.A;

import com.intellij.ide.A.A.h3;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class H extends E {
  @NotNull
  protected final com.intellij.ide.A.F owner;
  protected final h3 handler;
  private boolean active;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // Builds the encoded message table that decode() reads from.
  static {
    String[] decoded = new String[14];
    int count = 0;
    String source = "";
    int sourceLength = ""
        .length();
    char chunkLength = '>';
    int offset = -1;
    decodeAll: while (true) {
      int chunkKey = 4;
      offset++;
      String chunk = source.substring(offset, offset + chunkLength);
      int stage = -1;
      while (true) {
        int currentStage = stage;
        int stageCopy = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int position = 0;
        int limit = charCount;
        char[] buffer = chars;
        int chunkXor = chunkKey;
        int scanning;
        if (charCount <= 1) {
          scanning = 0;
        }
        else {
          scanning = 1;
        }
        while (true) {
          if (scanning != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int xorCopy = chunkXor;
            limit = limitCopy;
            if (limitCopy <= position) {
              String value = new String(buffer).intern();
              int limitSnapshot = limit;
              switch (currentStage) {
                case 0:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(offset);
                    break;
                  }
                  encodedStrings = decoded;
                  decodedStrings = new String[14];
                  break decodeAll;
                default:
                  decoded[count++] = value;
                  if ((offset += chunkLength) < sourceLength) {
                    chunkLength = source.charAt(offset);
                    continue decodeAll;
                  }
                  source = "";
                  sourceLength = ""
                      .length();
                  chunkLength = '\u0007';
                  offset = -1;
                  break;
              }
              chunkKey = 15;
              offset++;
              chunk = source.substring(offset, offset + chunkLength);
              stage = 0;
              break;
            }
            scanning = 0;
            continue;
          }
          int xorValue = chunkXor;
          char[] target = buffer;
          int targetIndex = position;
          while (true) {
            char[] targetChars = target;
            int index = targetIndex;
            int xorMix = xorValue;
            char original = target[targetIndex];
            int mask;
            switch (position % 7) {
              case 0:
                mask = 17;
                break;
              case 1:
                mask = 31;
                break;
              case 2:
                mask = 88;
                break;
              case 3:
                mask = 87;
                break;
              case 4:
                mask = 111;
                break;
              case 5:
                mask = 101;
                break;
              default:
                mask = 47;
                break;
            }
            targetChars[index] = (char) (original ^ (xorMix ^ mask));
            position++;
            if (chunkXor != 0) {
              scanning = 1;
              break;
            }
            xorValue = chunkXor;
            target = buffer;
            targetIndex = chunkXor;
          }
        }
      }
    }
  }

  // The model is wired through reflective calls resolved from the given keys.
  protected H(@NotNull long key,
              @NotNull com.intellij.ide.A.F owner,
              @NotNull com.intellij.ide.A.O projectContext,
              @NotNull h3 handler,
              @NotNull com.intellij.ide.A.A.U registry) {
    long superKey = key ^ 0x7835d0ae0033L;
    int superKeyHigh = (int) (superKey >>> 48);
    int superKeyMid = (int) (superKey << 16 >>> 48);
    int superKeyLow = (int) (superKey << 32 >>> 32);
    long bindKey = key ^ 0x2acad8b4b594L;
    long setKey = key ^ 0xb580c2f4825L;
    long combineKey = key ^ 0x574f2e6b380dL;
    long subscribeKey = key ^ 0x7885b18b31b6L;
    int subscribeKeyHigh = (int) (subscribeKey >>> 48);
    int subscribeKeyMid = (int) (subscribeKey << 16 >>> 48);
    int subscribeKeyLow = (int) (subscribeKey << 32 >>> 32);
    long mapKey = key ^ 0x53dd44535cd9L;
    int mapKeyHigh = (int) (mapKey >>> 48);
    int mapKeyMid = (int) (mapKey << 16 >>> 48);
    int mapKeyLow = (int) (mapKey << 32 >>> 32);
    if (owner == null) {
      reportNullArgument(0);
    }
    if (projectContext == null) {
      reportNullArgument(1);
    }
    if (handler == null) {
      reportNullArgument(2);
    }
    if (registry == null) {
      reportNullArgument(3);
    }
    super((char) superKeyHigh, (char) superKeyMid, superKeyLow, registry);
    try {
      this.owner = owner;
      this.handler = handler;
      Object[] bindArgs = com.jetbrains.codeWithMe.model.a.a(com.jetbrains.codeWithMe.model.a.c(-3479574201970564483L,
          key).get(null), bindKey, null);
      Method bind = com.jetbrains.codeWithMe.model.a.d(-3478432345577504397L, key);
      try {
        bind.invoke(this, bindArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] bindOtherArgs = com.jetbrains.codeWithMe.model.a.a(com.jetbrains.codeWithMe.model.a.c(-3509666461395200888L,
          key).get(null), bindKey, null);
      Method bindOther = com.jetbrains.codeWithMe.model.a.d(-3478432345577504397L, key);
      try {
        bindOther.invoke(this, bindOtherArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] clearArgs = com.jetbrains.codeWithMe.model.a.a(com.jetbrains.codeWithMe.model.a.c(-3481399557738382198L,
          key).get(null), null, setKey);
      Method clear = com.jetbrains.codeWithMe.model.a.d(-3463195347096225297L, key);
      try {
        clear.invoke(this, clearArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] combineArgs = com.jetbrains.codeWithMe.model.a.a(com.jetbrains.codeWithMe.model.a.c(-3476957672515514849L,
          key).get(null), com.jetbrains.codeWithMe.model.a.c(-3509666461395200888L, key).get(null),
          com.jetbrains.codeWithMe.model.a.c(-3479574201970564483L, key).get(null),
          (BiFunction<l, l, l>) (previous, next) -> {
        try {
          long lambdaKey = 63789398168768L;
          String guard = d.h();
          l result;
          usePrevious: {
            IllegalArgumentException failure;
            try {
              result = next;
              if (guard != null) {
                return result;
              }
              if (result == null) {
                break usePrevious;
              }
            }
            catch (IllegalArgumentException caught) {
              try {
                throw passThrough(caught);
              }
              catch (IllegalArgumentException rethrown) {
                failure = rethrown;
                throw passThrough(failure);
              }
            }
            try {
              com.jetbrains.codeWithMe.model.a.c(1221860379845473118L, lambdaKey).setBoolean(this, true);
              return next;
            }
            catch (IllegalArgumentException caught) {
              failure = caught;
            }
            throw passThrough(failure);
          }
          com.jetbrains.codeWithMe.model.a.c(1221860379845473118L, lambdaKey).setBoolean(this, false);
          result = previous;
          return result;
        }
        catch (Throwable undeclared) {
          throw sneakyThrow(undeclared);
        }
      }, combineKey);
      Method combine = com.jetbrains.codeWithMe.model.a.d(-3506768816150515467L, key);
      try {
        combine.invoke(this, combineArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] subscribeArgs = com.jetbrains.codeWithMe.model.a.a((char) subscribeKeyHigh,
          com.jetbrains.codeWithMe.model.a.c(-3476957672515514849L, key).get(null), (char) subscribeKeyMid,
          (Consumer<l>) value -> {
        try {
          long lambdaKey = 96114783048275L;
          long invokeKey = lambdaKey ^ 0x1e73d6db2a07L;
          d state;
          chosen: {
            useAlternative: {
              IllegalArgumentException failure;
              try {
                if (value != null) {
                  return;
                }
                if (!com.jetbrains.codeWithMe.model.a.c(6226093327536321997L, lambdaKey).getBoolean(this)) {
                  break useAlternative;
                }
              }
              catch (IllegalArgumentException caught) {
                try {
                  throw passThrough(caught);
                }
                catch (IllegalArgumentException rethrown) {
                  failure = rethrown;
                  throw passThrough(failure);
                }
              }
              try {
                state = (d) com.jetbrains.codeWithMe.model.a.c(5775062830231453166L, lambdaKey).get(null);
                break chosen;
              }
              catch (IllegalArgumentException caught) {
                failure = caught;
              }
              throw passThrough(failure);
            }
            state = (d) com.jetbrains.codeWithMe.model.a.c(5825437229773769499L, lambdaKey).get(null);
          }
          Object[] applyArgs = com.jetbrains.codeWithMe.model.a.a(state, invokeKey, null);
          Method apply = com.jetbrains.codeWithMe.model.a.d(5776170601977765600L, lambdaKey);
          try {
            apply.invoke(this, applyArgs);
            return;
          }
          catch (InvocationTargetException invocationFailure) {
            throw invocationFailure.getTargetException();
          }
        }
        catch (Throwable undeclared) {
          throw sneakyThrow(undeclared);
        }
      }, subscribeKeyLow);
      Method subscribe = com.jetbrains.codeWithMe.model.a.d(-3492525873819988728L, key);
      try {
        subscribe.invoke(this, subscribeArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapWrapArgs = com.jetbrains.codeWithMe.model.a.a((char) mapKeyHigh,
          com.jetbrains.codeWithMe.model.a.c(-3481451851448856259L, key).get(null),
          com.jetbrains.codeWithMe.model.a.c(-3478740069234818360L, key).get(null), (char) mapKeyMid, mapKeyLow,
          (Function<com.intellij.ide.A.O, hm>) this::wrapComponent);
      Method mapWrap = com.jetbrains.codeWithMe.model.a.d(-3507321304587319550L, key);
      try {
        mapWrap.invoke(this, mapWrapArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] clearOtherArgs = com.jetbrains.codeWithMe.model.a.a(com.jetbrains.codeWithMe.model.a.c(-3478533544740166399L,
          key).get(null), null, setKey);
      Method clearOther = com.jetbrains.codeWithMe.model.a.d(-3463195347096225297L, key);
      try {
        clearOther.invoke(this, clearOtherArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] subscribeOtherArgs = com.jetbrains.codeWithMe.model.a.a((char) subscribeKeyHigh,
          com.jetbrains.codeWithMe.model.a.c(-3481451851448856259L, key).get(null), (char) subscribeKeyMid,
          (Consumer<hm>) item -> {
        try {
          long lambdaKey = 111254184510074L;
          long checkKey = lambdaKey ^ 0x27fc8e2a49bdL;
          long valueKey = lambdaKey ^ 0x52d263f4926fL;
          long resetKey = lambdaKey ^ 0xda417e5479fL;
          String guard = d.h();
          Object value;
          resolved: {
            IllegalArgumentException failure;
            try {
              value = item;
              if (guard != null) {
                break resolved;
              }
              Object[] checkArgs = com.jetbrains.codeWithMe.model.a.a(checkKey);
              Method check = com.jetbrains.codeWithMe.model.a.d(-4608466976744601150L, lambdaKey);
              Object target = value;
              boolean matched;
              try {
                matched = (Boolean) check.invoke(target, checkArgs);
              }
              catch (InvocationTargetException invocationFailure) {
                throw invocationFailure.getTargetException();
              }
              if (matched) {
                return;
              }
            }
            catch (IllegalArgumentException caught) {
              try {
                throw passThrough(caught);
              }
              catch (IllegalArgumentException rethrown) {
                failure = rethrown;
                throw passThrough(failure);
              }
            }
            try {
              Object[] valueArgs = com.jetbrains.codeWithMe.model.a.a(valueKey);
              Method readValue = com.jetbrains.codeWithMe.model.a.d(-4605708024442326267L, lambdaKey);
              try {
                value = readValue.invoke(item, valueArgs);
                break resolved;
              }
              catch (InvocationTargetException invocationFailure) {
                throw invocationFailure.getTargetException();
              }
            }
            catch (IllegalArgumentException caught) {
              failure = caught;
            }
            throw passThrough(failure);
          }
          try {
            if (value != null) {
              Object[] resetArgs = com.jetbrains.codeWithMe.model.a.a(com.jetbrains.codeWithMe.model.a.c(-4610627361238324549L,
                  lambdaKey).get(null), null, resetKey);
              Method reset = com.jetbrains.codeWithMe.model.a.d(-4590781200758393259L, lambdaKey);
              try {
                reset.invoke(this, resetArgs);
              }
              catch (InvocationTargetException invocationFailure) {
                throw invocationFailure.getTargetException();
              }
            }
            return;
          }
          catch (IllegalArgumentException caught) {
            throw passThrough(caught);
          }
        }
        catch (Throwable undeclared) {
          throw sneakyThrow(undeclared);
        }
      }, subscribeKeyLow);
      Method subscribeOther = com.jetbrains.codeWithMe.model.a.d(-3492525873819988728L, key);
      try {
        subscribeOther.invoke(this, subscribeOtherArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapRunnableArgs = com.jetbrains.codeWithMe.model.a.a((char) mapKeyHigh,
          com.jetbrains.codeWithMe.model.a.c(-3587937367013717134L, key).get(null),
          com.jetbrains.codeWithMe.model.a.c(-3478533544740166399L, key).get(null), (char) mapKeyMid, mapKeyLow,
          (Function<com.intellij.h.i.M, Runnable>) presentation -> {
        long lambdaKey = 119249806992143L;
        try {
          return presentation != null ? (() -> {
            try {
              long runKey = 69265892661021L;
              Object[] runArgs = com.jetbrains.codeWithMe.model.a.a(runKey ^ 0x482741a3e008L);
              Method perform = com.jetbrains.codeWithMe.model.a.d(5992157637507089930L, runKey);
              try {
                perform.invoke(this, runArgs);
                return;
              }
              catch (InvocationTargetException invocationFailure) {
                throw invocationFailure.getTargetException();
              }
            }
            catch (Throwable undeclared) {
              throw sneakyThrow(undeclared);
            }
          }) : null;
        }
        catch (IllegalArgumentException failure) {
          throw passThrough(failure);
        }
      });
      Method mapRunnable = com.jetbrains.codeWithMe.model.a.d(-3507321304587319550L, key);
      try {
        mapRunnable.invoke(this, mapRunnableArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] setProjectArgs = com.jetbrains.codeWithMe.model.a.a(com.jetbrains.codeWithMe.model.a.c(-3478740069234818360L,
          key).get(null), projectContext, setKey);
      Method setProject = com.jetbrains.codeWithMe.model.a.d(-3463195347096225297L, key);
      try {
        setProject.invoke(this, setProjectArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapNameArgs = com.jetbrains.codeWithMe.model.a.a((char) mapKeyHigh,
          com.jetbrains.codeWithMe.model.a.c(-3505680753289083008L, key).get(null),
          com.jetbrains.codeWithMe.model.a.c(-3478740069234818360L, key).get(null), (char) mapKeyMid, mapKeyLow,
          (Function<com.intellij.ide.A.O, String>) context -> {
        try {
          long lambdaKey = 128817013096577L;
          Object[] nameArgs = com.jetbrains.codeWithMe.model.a.a(context, handler, lambdaKey ^ 0x6dab1b2d0cc4L);
          Method resolve = com.jetbrains.codeWithMe.model.a.d(-8884350808032305540L, lambdaKey);
          try {
            return (String) resolve.invoke(null, nameArgs);
          }
          catch (InvocationTargetException invocationFailure) {
            throw invocationFailure.getTargetException();
          }
        }
        catch (Throwable undeclared) {
          throw sneakyThrow(undeclared);
        }
      });
      Method mapName = com.jetbrains.codeWithMe.model.a.d(-3507321304587319550L, key);
      try {
        mapName.invoke(this, mapNameArgs);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  protected final hm<com.intellij.h.i.M> wrapComponent(@NotNull com.intellij.ide.A.O projectContext) {
    try {
      long methodKey = 78055317406030L;
      long createKey = methodKey ^ 0x36da79b9f6e6L;
      int createKeyHigh = (int) (createKey >>> 48);
      int createKeyMid = (int) (createKey << 16 >>> 48);
      int createKeyLow = (int) (createKey << 32 >>> 32);
      String guard = d.h();
      com.intellij.ide.A.O context;
      checked: {
        present: {
          IllegalArgumentException failure;
          try {
            context = projectContext;
            if (guard != null) {
              break checked;
            }
            if (context != null) {
              break present;
            }
          }
          catch (IllegalArgumentException caught) {
            try {
              throw passThrough(caught);
            }
            catch (IllegalArgumentException rethrown) {
              failure = rethrown;
              throw passThrough(failure);
            }
          }
          try {
            Object[] reportArgs = com.jetbrains.codeWithMe.model.a.a(4);
            Method report = com.jetbrains.codeWithMe.model.a.d(-8828479351463703286L, methodKey);
            try {
              report.invoke(null, reportArgs);
              break present;
            }
            catch (InvocationTargetException invocationFailure) {
              throw invocationFailure.getTargetException();
            }
          }
          catch (IllegalArgumentException caught) {
            failure = caught;
          }
          throw passThrough(failure);
        }
        context = projectContext;
      }
      h3 source = (h3) com.jetbrains.codeWithMe.model.a.c(-8989664028413186354L, methodKey).get(this);
      com.intellij.ide.A.O target = context;
      Object[] createArgs = com.jetbrains.codeWithMe.model.a.a((char) createKeyHigh, (char) createKeyMid, target, source,
          createKeyLow);
      Method create = com.jetbrains.codeWithMe.model.a.d(-9011194232929189533L, methodKey);
      Object created;
      try {
        created = create.invoke(null, createArgs);
      }
      catch (InvocationTargetException invocationFailure) {
        throw invocationFailure.getTargetException();
      }
      Object[] wrapArgs = com.jetbrains.codeWithMe.model.a.a(created);
      Method wrap = com.jetbrains.codeWithMe.model.a.d(-8989702728873747589L, methodKey);
      try {
        return (hm) wrap.invoke(null, wrapArgs);
      }
      catch (InvocationTargetException invocationFailure) {
        throw invocationFailure.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  @Nullable
  public static com.intellij.h.i.M createDescriptor(@NotNull char keyHigh,
                                                    @NotNull char keyMid,
                                                    @NotNull com.intellij.ide.A.O projectContext,
                                                    @NotNull h3 handler,
                                                    int keyLow) {
    try {
      long methodKey = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long lookupKey = methodKey ^ 0x5370fa89c424L;
      String guard = d.h();
      try {
        if (projectContext == null) {
          Object[] reportArgs = com.jetbrains.codeWithMe.model.a.a(5);
          Method report = com.jetbrains.codeWithMe.model.a.d(8330751201618131948L, methodKey);
          try {
            report.invoke(null, reportArgs);
          }
          catch (InvocationTargetException invocationFailure) {
            throw invocationFailure.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException caught) {
        throw passThrough(caught);
      }
      Object result;
      done: {
        present: {
          IllegalArgumentException failure;
          try {
            result = handler;
            if (guard != null) {
              break done;
            }
            if (result != null) {
              break present;
            }
          }
          catch (IllegalArgumentException caught) {
            try {
              throw passThrough(caught);
            }
            catch (IllegalArgumentException rethrown) {
              failure = rethrown;
              throw passThrough(failure);
            }
          }
          try {
            Object[] reportArgs = com.jetbrains.codeWithMe.model.a.a(6);
            Method report = com.jetbrains.codeWithMe.model.a.d(8330751201618131948L, methodKey);
            try {
              report.invoke(null, reportArgs);
              break present;
            }
            catch (InvocationTargetException invocationFailure) {
              throw invocationFailure.getTargetException();
            }
          }
          catch (IllegalArgumentException caught) {
            failure = caught;
          }
          throw passThrough(failure);
        }
        Object[] lookupArgs = com.jetbrains.codeWithMe.model.a.a(lookupKey, projectContext);
        Method lookup = com.jetbrains.codeWithMe.model.a.d(8480770478121022997L, methodKey);
        Object found;
        try {
          found = lookup.invoke(handler, lookupArgs);
        }
        catch (InvocationTargetException invocationFailure) {
          throw invocationFailure.getTargetException();
        }
        Object[] convertArgs = com.jetbrains.codeWithMe.model.a.a(found);
        Method convert = com.jetbrains.codeWithMe.model.a.d(8502501228999761365L, methodKey);
        Object converted;
        try {
          converted = convert.invoke(null, convertArgs);
        }
        catch (InvocationTargetException invocationFailure) {
          throw invocationFailure.getTargetException();
        }
        Object[] mapArgs = com.jetbrains.codeWithMe.model.a.a((Function<com.intellij.ide.A.r, com.intellij.h.i.M>) entry -> {
          try {
            long lambdaKey = 70408166303241L;
            Object[] entryArgs = com.jetbrains.codeWithMe.model.a.a(lambdaKey ^ 0x3306f20f331bL);
            Method read = com.jetbrains.codeWithMe.model.a.d(-1769762064279324658L, lambdaKey);
            try {
              return (com.intellij.h.i.M) read.invoke(entry, entryArgs);
            }
            catch (InvocationTargetException invocationFailure) {
              throw invocationFailure.getTargetException();
            }
          }
          catch (Throwable undeclared) {
            throw sneakyThrow(undeclared);
          }
        });
        Method map = com.jetbrains.codeWithMe.model.a.d(8502400878319698639L, methodKey);
        Object mapped;
        try {
          mapped = map.invoke(converted, mapArgs);
        }
        catch (InvocationTargetException invocationFailure) {
          throw invocationFailure.getTargetException();
        }
        Object[] pickArgs = com.jetbrains.codeWithMe.model.a.a(null);
        Method pick = com.jetbrains.codeWithMe.model.a.d(8411357738739045528L, methodKey);
        try {
          result = pick.invoke(mapped, pickArgs);
        }
        catch (InvocationTargetException invocationFailure) {
          throw invocationFailure.getTargetException();
        }
      }
      return (com.intellij.h.i.M) result;
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  protected static String resolveName(com.intellij.ide.A.O projectContext, @NotNull h3 handler, long key) {
    try {
      String guard = d.h();
      Object result;
      InvocationTargetException invocationFailure;
      resolved: {
        lookup: {
          present: {
            IllegalArgumentException failure;
            try {
              result = handler;
              if (key < 0L) {
                break resolved;
              }
              if (guard != null) {
                break lookup;
              }
              if (result != null) {
                break present;
              }
            }
            catch (IllegalArgumentException caught) {
              try {
                throw passThrough(caught);
              }
              catch (IllegalArgumentException rethrown) {
                failure = rethrown;
                throw passThrough(failure);
              }
            }
            try {
              Object[] reportArgs = com.jetbrains.codeWithMe.model.a.a(7);
              Method report = com.jetbrains.codeWithMe.model.a.d(-8614912540688351231L, key);
              try {
                report.invoke(null, reportArgs);
                break present;
              }
              catch (InvocationTargetException caught) {
                throw caught.getTargetException();
              }
            }
            catch (IllegalArgumentException caught) {
              failure = caught;
            }
            throw passThrough(failure);
          }
          result = handler;
        }
        Object[] nameArgs = com.jetbrains.codeWithMe.model.a.a(projectContext);
        Method readName = com.jetbrains.codeWithMe.model.a.d(-8181639934011078467L, key);
        Object receiver = result;
        try {
          result = readName.invoke(receiver, nameArgs);
        }
        catch (InvocationTargetException caught) {
          invocationFailure = caught;
          throw invocationFailure.getTargetException();
        }
      }
      try {
        if (false) {
          throw (InvocationTargetException) null;
        }
        return (String) result;
      }
      catch (InvocationTargetException caught) {
        invocationFailure = caught;
      }
      throw invocationFailure.getTargetException();
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  private void refreshState(long key) {
    try {
      long createKey = key ^ 0x478a25777b0fL;
      int createKeyHigh = (int) (createKey >>> 48);
      int createKeyMid = (int) (createKey << 16 >>> 48);
      int createKeyLow = (int) (createKey << 32 >>> 32);
      long setKey = key ^ 0x1e530c8e32f0L;
      Object destination = com.jetbrains.codeWithMe.model.a.c(-5369855397053944856L, key).get(null);
      Object[] createArgs = com.jetbrains.codeWithMe.model.a.a(com.jetbrains.codeWithMe.model.a.c(-5373690316520284204L,
          key).get(null), (char) createKeyHigh, (char) createKeyMid, createKeyLow);
      Method create = com.jetbrains.codeWithMe.model.a.d(-5378438120706270448L, key);
      Object created;
      try {
        created = create.invoke(this, createArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] convertArgs = com.jetbrains.codeWithMe.model.a.a((com.intellij.h.i.M) created);
      Method convert = com.jetbrains.codeWithMe.model.a.d(-5375863252609143520L, key);
      Object converted;
      try {
        converted = convert.invoke(null, convertArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] setArgs = com.jetbrains.codeWithMe.model.a.a(destination, converted, setKey);
      Method set = com.jetbrains.codeWithMe.model.a.d(-5393809161271491782L, key);
      try {
        set.invoke(this, setArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] clearArgs = com.jetbrains.codeWithMe.model.a.a(com.jetbrains.codeWithMe.model.a.c(-5373690316520284204L,
          key).get(null), null, setKey);
      Method clear = com.jetbrains.codeWithMe.model.a.d(-5393809161271491782L, key);
      try {
        clear.invoke(this, clearArgs);
        return;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  boolean isSameTarget(long key) {
    try {
      long contextKey = key ^ 0x5af4292b0a23L;
      int contextKeyHigh = (int) (contextKey >>> 48);
      int contextKeyMid = (int) (contextKey << 16 >>> 48);
      int contextKeyLow = (int) (contextKey << 32 >>> 32);
      long readKey = key ^ 0x7f045047383dL;
      Object[] contextArgs = com.jetbrains.codeWithMe.model.a.a(com.jetbrains.codeWithMe.model.a.c(-4305441090763601615L,
          key).get(null), (char) contextKeyHigh, (char) contextKeyMid, contextKeyLow);
      Method readContext = com.jetbrains.codeWithMe.model.a.d(-4289697918522332612L, key);
      Object context;
      try {
        context = readContext.invoke(this, contextArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      com.intellij.ide.A.O current = (com.intellij.ide.A.O) context;
      Object source = com.jetbrains.codeWithMe.model.a.c(-4302800861782447687L, key).get(this);
      Object[] sourceArgs = com.jetbrains.codeWithMe.model.a.a(readKey);
      Method readSource = com.jetbrains.codeWithMe.model.a.d(-4313916803032939778L, key);
      com.intellij.ide.A.O other;
      try {
        other = (com.intellij.ide.A.O) readSource.invoke(source, sourceArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return current.equals(other);
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  public boolean canClose(long key) {
    try {
      long checkKey = key ^ 0x6ce667dc53d2L;
      String guard = d.h();
      boolean allowed;
      String state;
      IllegalArgumentException failure;
      finished: {
        confirmed: {
          IllegalArgumentException pending;
          try {
            Object[] checkArgs = com.jetbrains.codeWithMe.model.a.a(checkKey);
            Method check = com.jetbrains.codeWithMe.model.a.d(-7522263783387938776L, key);
            try {
              allowed = (Boolean) check.invoke(this, checkArgs);
            }
            catch (InvocationTargetException invocationFailure) {
              throw invocationFailure.getTargetException();
            }
            state = guard;
            if (key < 0L) {
              break finished;
            }
            if (state != null) {
              break confirmed;
            }
            if (!allowed) {
              allowed = false;
              return allowed;
            }
          }
          catch (IllegalArgumentException caught) {
            try {
              throw passThrough(caught);
            }
            catch (IllegalArgumentException rethrown) {
              pending = rethrown;
              throw passThrough(pending);
            }
          }
          try {
            Object source = com.jetbrains.codeWithMe.model.a.c(-7522150553799225987L, key).get(this);
            Object[] sourceArgs = com.jetbrains.codeWithMe.model.a.d();
            Method sourceCheck = com.jetbrains.codeWithMe.model.a.d(-7527043728682711855L, key);
            try {
              allowed = (Boolean) sourceCheck.invoke(source, sourceArgs);
              break confirmed;
            }
            catch (InvocationTargetException invocationFailure) {
              throw invocationFailure.getTargetException();
            }
          }
          catch (IllegalArgumentException caught) {
            pending = caught;
          }
          throw passThrough(pending);
        }
        try {
          state = guard;
        }
        catch (IllegalArgumentException caught) {
          failure = caught;
          throw passThrough(failure);
        }
      }
      try {
        if (state != null) {
          return allowed;
        }
        if (!allowed) {
          allowed = false;
          return allowed;
        }
        return true;
      }
      catch (IllegalArgumentException caught) {
        failure = caught;
      }
      throw passThrough(failure);
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  void dispatchEvent(@NotNull com.intellij.ide.A.i.O event, long key) {
    try {
      long checkKey = key ^ 0x64a564f01774L;
      long dispatchKey = key ^ 0x6788642254a8L;
      String guard = d.h();
      try {
        if (event == null) {
          Object[] reportArgs = com.jetbrains.codeWithMe.model.a.a(8);
          Method report = com.jetbrains.codeWithMe.model.a.d(-3064214452825498359L, key);
          try {
            report.invoke(null, reportArgs);
          }
          catch (InvocationTargetException invocationFailure) {
            throw invocationFailure.getTargetException();
          }
        }
      }
      catch (IllegalArgumentException caught) {
        throw passThrough(caught);
      }
      H receiver;
      Object channel;
      ready: {
        lookupChannel: {
          IllegalArgumentException failure;
          try {
            receiver = this;
            channel = guard;
            if (key <= 0L) {
              break ready;
            }
            if (channel != null) {
              break lookupChannel;
            }
            Object[] checkArgs = com.jetbrains.codeWithMe.model.a.a(checkKey);
            Method check = com.jetbrains.codeWithMe.model.a.d(-3225275855550020466L, key);
            H checkReceiver = receiver;
            boolean allowed;
            try {
              allowed = (Boolean) check.invoke(checkReceiver, checkArgs);
            }
            catch (InvocationTargetException invocationFailure) {
              throw invocationFailure.getTargetException();
            }
            if (!allowed) {
              return;
            }
          }
          catch (IllegalArgumentException caught) {
            try {
              throw passThrough(caught);
            }
            catch (IllegalArgumentException rethrown) {
              failure = rethrown;
              throw passThrough(failure);
            }
          }
          try {
            receiver = this;
            break lookupChannel;
          }
          catch (IllegalArgumentException caught) {
            failure = caught;
          }
          throw passThrough(failure);
        }
        channel = com.jetbrains.codeWithMe.model.a.c(-3230810745567394422L, key).get(null);
      }
      Object[] dispatchArgs = com.jetbrains.codeWithMe.model.a.a(channel, event, dispatchKey);
      Method send = com.jetbrains.codeWithMe.model.a.d(-3207355689743276702L, key);
      H sendReceiver = receiver;
      try {
        send.invoke(sendReceiver, dispatchArgs);
        return;
      }
      catch (InvocationTargetException invocationFailure) {
        throw invocationFailure.getTargetException();
      }
    }
    catch (Throwable undeclared) {
      throw sneakyThrow(undeclared);
    }
  }

  // Throws the IllegalArgumentException for a null argument; index selects the message parts.
  private static void reportNullArgument(int index) {
    long key = 106183022789945L;
    String guard = d.h();
    String format;
    Object[] args;
    nameChosen: {
      IllegalArgumentException eightFailure;
      caseEight: {
        IllegalArgumentException sixFailure;
        sixFailed: {
          caseSixOrSeven: {
            IllegalArgumentException fourFailure;
            fourFailed: {
              caseFourOrFive: {
                IllegalArgumentException threeFailure;
                threeFailed: {
                  caseThree: {
                    IllegalArgumentException twoFailure;
                    twoFailed: {
                      caseTwo: {
                        IllegalArgumentException oneFailure;
                        oneFailed: {
                          caseOne: {
                            IllegalArgumentException zeroFailure;
                            zeroFailed: {
                              try {
                                format = decode(1453697370 - 21626, -1453697370 - -13205,
                                    (int) key);
                                args = new Object[3];
                                if (guard != null) {
                                  break nameChosen;
                                }
                                switch (index) {
                                  case 1:
                                    break caseOne;
                                  case 2:
                                    break caseTwo;
                                  case 3:
                                    break caseThree;
                                  case 4:
                                  case 5:
                                    break caseFourOrFive;
                                  case 6:
                                  case 7:
                                    break caseSixOrSeven;
                                  case 8:
                                    break caseEight;
                                  default:
                                    break;
                                }
                              }
                              catch (IllegalArgumentException caught) {
                                try {
                                  throw passThrough(caught);
                                }
                                catch (IllegalArgumentException rethrown) {
                                  zeroFailure = rethrown;
                                  break zeroFailed;
                                }
                              }
                              try {
                                try {
                                  args[0] = decode(1453697370 - 21625, 1453697370 - 17007,
                                      (int) key);
                                  if (guard != null) {
                                    break caseOne;
                                  }
                                  break nameChosen;
                                }
                                catch (IllegalArgumentException caught) {
                                  zeroFailure = caught;
                                }
                              }
                              catch (IllegalArgumentException caught) {
                                oneFailure = caught;
                                break oneFailed;
                              }
                            }
                            try {
                              throw passThrough(zeroFailure);
                            }
                            catch (IllegalArgumentException caught) {
                              oneFailure = caught;
                              break oneFailed;
                            }
                          }
                          try {
                            try {
                              args[0] = decode(1453697370 - 21624, 1453697370 - (char) -28334,
                                  (int) key);
                              if (guard != null) {
                                break caseTwo;
                              }
                              break nameChosen;
                            }
                            catch (IllegalArgumentException caught) {
                              oneFailure = caught;
                            }
                          }
                          catch (IllegalArgumentException caught) {
                            twoFailure = caught;
                            break twoFailed;
                          }
                        }
                        try {
                          throw passThrough(oneFailure);
                        }
                        catch (IllegalArgumentException caught) {
                          twoFailure = caught;
                          break twoFailed;
                        }
                      }
                      try {
                        try {
                          args[0] = decode(1453697370 - 21623, -1453697370 - -26351, (int) key);
                          if (guard != null) {
                            break caseThree;
                          }
                          break nameChosen;
                        }
                        catch (IllegalArgumentException caught) {
                          twoFailure = caught;
                        }
                      }
                      catch (IllegalArgumentException caught) {
                        threeFailure = caught;
                        break threeFailed;
                      }
                    }
                    try {
                      throw passThrough(twoFailure);
                    }
                    catch (IllegalArgumentException caught) {
                      threeFailure = caught;
                      break threeFailed;
                    }
                  }
                  try {
                    try {
                      args[0] = decode(1453697370 - 21622, 1453697370 - 28440, (int) key);
                      if (guard != null) {
                        break caseFourOrFive;
                      }
                      break nameChosen;
                    }
                    catch (IllegalArgumentException caught) {
                      threeFailure = caught;
                    }
                  }
                  catch (IllegalArgumentException caught) {
                    fourFailure = caught;
                    break fourFailed;
                  }
                }
                try {
                  throw passThrough(threeFailure);
                }
                catch (IllegalArgumentException caught) {
                  fourFailure = caught;
                  break fourFailed;
                }
              }
              try {
                try {
                  args[0] = decode(1453697370 - 21621, 1453697370 - 27606, (int) key);
                  if (guard != null) {
                    break caseSixOrSeven;
                  }
                  break nameChosen;
                }
                catch (IllegalArgumentException caught) {
                  fourFailure = caught;
                }
              }
              catch (IllegalArgumentException caught) {
                sixFailure = caught;
                break sixFailed;
              }
            }
            try {
              throw passThrough(fourFailure);
            }
            catch (IllegalArgumentException caught) {
              sixFailure = caught;
              break sixFailed;
            }
          }
          try {
            try {
              args[0] = decode(1453697370 - 21620, 1453697370 - (char) -29856, (int) key);
              if (guard != null) {
                break caseEight;
              }
              break nameChosen;
            }
            catch (IllegalArgumentException caught) {
              sixFailure = caught;
            }
          }
          catch (IllegalArgumentException caught) {
            eightFailure = caught;
            throw passThrough(eightFailure);
          }
        }
        try {
          throw passThrough(sixFailure);
        }
        catch (IllegalArgumentException caught) {
          eightFailure = caught;
          throw passThrough(eightFailure);
        }
      }
      try {
        args[0] = decode(1453697370 - 21619, -1453697370 - -15436, (int) key);
        break nameChosen;
      }
      catch (IllegalArgumentException caught) {
        eightFailure = caught;
      }
      throw passThrough(eightFailure);
    }
    detailChosen: {
      IllegalArgumentException detailEightFailure;
      detailCaseEight: {
        IllegalArgumentException detailSevenFailure;
        detailSevenFailed: {
          detailCaseSeven: {
            IllegalArgumentException detailFiveFailure;
            detailFiveFailed: {
              detailCaseFiveOrSix: {
                IllegalArgumentException detailFourFailure;
                detailFourFailed: {
                  detailCaseFour: {
                    IllegalArgumentException detailDefaultFailure;
                    detailDefaultFailed: {
                      try {
                        args[1] = decode(1453697370 - 21618, 1453697370 - 20295, (int) key);
                        if (guard != null) {
                          break detailChosen;
                        }
                        switch (index) {
                          case 4:
                            break detailCaseFour;
                          case 5:
                          case 6:
                            break detailCaseFiveOrSix;
                          case 7:
                            break detailCaseSeven;
                          case 8:
                            break detailCaseEight;
                          default:
                            break;
                        }
                      }
                      catch (IllegalArgumentException caught) {
                        try {
                          throw passThrough(caught);
                        }
                        catch (IllegalArgumentException rethrown) {
                          detailDefaultFailure = rethrown;
                          break detailDefaultFailed;
                        }
                      }
                      try {
                        try {
                          args[2] = decode(1453697370 - 21617, 1453697370 - (char) -24344, (int) key);
                          if (guard != null) {
                            break detailCaseFour;
                          }
                          break detailChosen;
                        }
                        catch (IllegalArgumentException caught) {
                          detailDefaultFailure = caught;
                        }
                      }
                      catch (IllegalArgumentException caught) {
                        detailFourFailure = caught;
                        break detailFourFailed;
                      }
                    }
                    try {
                      throw passThrough(detailDefaultFailure);
                    }
                    catch (IllegalArgumentException caught) {
                      detailFourFailure = caught;
                      break detailFourFailed;
                    }
                  }
                  try {
                    try {
                      args[2] = decode(1453697370 - 21616, -1453697370 - -30266, (int) key);
                      if (guard != null) {
                        break detailCaseFiveOrSix;
                      }
                      break detailChosen;
                    }
                    catch (IllegalArgumentException caught) {
                      detailFourFailure = caught;
                    }
                  }
                  catch (IllegalArgumentException caught) {
                    detailFiveFailure = caught;
                    break detailFiveFailed;
                  }
                }
                try {
                  throw passThrough(detailFourFailure);
                }
                catch (IllegalArgumentException caught) {
                  detailFiveFailure = caught;
                  break detailFiveFailed;
                }
              }
              try {
                try {
                  args[2] = decode(1453697370 - 21615, 1453697370 - 15889, (int) key);
                  if (guard != null) {
                    break detailCaseSeven;
                  }
                  break detailChosen;
                }
                catch (IllegalArgumentException caught) {
                  detailFiveFailure = caught;
                }
              }
              catch (IllegalArgumentException caught) {
                detailSevenFailure = caught;
                break detailSevenFailed;
              }
            }
            try {
              throw passThrough(detailFiveFailure);
            }
            catch (IllegalArgumentException caught) {
              detailSevenFailure = caught;
              break detailSevenFailed;
            }
          }
          try {
            try {
              args[2] = decode(1453697370 - 21614, 1453697370 - 28337, (int) key);
              if (guard != null) {
                break detailCaseEight;
              }
              break detailChosen;
            }
            catch (IllegalArgumentException caught) {
              detailSevenFailure = caught;
            }
          }
          catch (IllegalArgumentException caught) {
            detailEightFailure = caught;
            throw passThrough(detailEightFailure);
          }
        }
        try {
          throw passThrough(detailSevenFailure);
        }
        catch (IllegalArgumentException caught) {
          detailEightFailure = caught;
          throw passThrough(detailEightFailure);
        }
      }
      try {
        args[2] = decode(1453697370 - 21613, 1453697370 - 17898, (int) key);
        break detailChosen;
      }
      catch (IllegalArgumentException caught) {
        detailEightFailure = caught;
      }
      throw passThrough(detailEightFailure);
    }
    String message = String.format(format, args);
    throw new IllegalArgumentException(message);
  }

  // Returns the exception unchanged.
  private static IllegalArgumentException passThrough(IllegalArgumentException e) {
    return e;
  }

  // Decodes and caches one entry of the message table.
  private static String decode(int index, int mask, int salt) {
    int slot = (index ^ salt ^ 0xffff91d9) & 0xffff;
    if (decodedStrings[slot] == null) {
      char[] chars = encodedStrings[slot].toCharArray();
      int tableValue;
      switch (chars[0] & 0xff) {
        case 0:
          tableValue = 247;
          break;
        case 1:
          tableValue = 62;
          break;
        case 2:
          tableValue = 77;
          break;
        case 3:
          tableValue = 73;
          break;
        case 4:
          tableValue = 186;
          break;
        case 5:
          tableValue = 233;
          break;
        case 6:
          tableValue = 21;
          break;
        case 7:
          tableValue = 171;
          break;
        case 8:
          tableValue = 118;
          break;
        case 9:
          tableValue = 28;
          break;
        case 10:
          tableValue = 223;
          break;
        case 11:
          tableValue = 144;
          break;
        case 12:
          tableValue = 222;
          break;
        case 13:
          tableValue = 95;
          break;
        case 14:
          tableValue = 108;
          break;
        case 15:
          tableValue = 57;
          break;
        case 16:
          tableValue = 1;
          break;
        case 17:
          tableValue = 189;
          break;
        case 18:
          tableValue = 229;
          break;
        case 19:
          tableValue = 55;
          break;
        case 20:
          tableValue = 215;
          break;
        case 21:
          tableValue = 2;
          break;
        case 22:
          tableValue = 111;
          break;
        case 23:
          tableValue = 76;
          break;
        case 24:
          tableValue = 180;
          break;
        case 25:
          tableValue = 18;
          break;
        case 26:
          tableValue = 243;
          break;
        case 27:
          tableValue = 158;
          break;
        case 28:
          tableValue = 96;
          break;
        case 29:
          tableValue = 43;
          break;
        case 30:
          tableValue = 184;
          break;
        case 31:
          tableValue = 231;
          break;
        case 32:
          tableValue = 172;
          break;
        case 33:
          tableValue = 250;
          break;
        case 34:
          tableValue = 26;
          break;
        case 35:
          tableValue = 119;
          break;
        case 36:
          tableValue = 59;
          break;
        case 37:
          tableValue = 17;
          break;
        case 38:
          tableValue = 147;
          break;
        case 39:
          tableValue = 151;
          break;
        case 40:
          tableValue = 121;
          break;
        case 41:
          tableValue = 131;
          break;
        case 42:
          tableValue = 161;
          break;
        case 43:
          tableValue = 164;
          break;
        case 44:
          tableValue = 207;
          break;
        case 45:
          tableValue = 105;
          break;
        case 46:
          tableValue = 149;
          break;
        case 47:
          tableValue = 193;
          break;
        case 48:
          tableValue = 175;
          break;
        case 49:
          tableValue = 56;
          break;
        case 50:
          tableValue = 116;
          break;
        case 51:
          tableValue = 132;
          break;
        case 52:
          tableValue = 65;
          break;
        case 53:
          tableValue = 106;
          break;
        case 54:
          tableValue = 173;
          break;
        case 55:
          tableValue = 69;
          break;
        case 56:
          tableValue = 178;
          break;
        case 57:
          tableValue = 217;
          break;
        case 58:
          tableValue = 74;
          break;
        case 59:
          tableValue = 78;
          break;
        case 60:
          tableValue = 51;
          break;
        case 61:
          tableValue = 235;
          break;
        case 62:
          tableValue = 40;
          break;
        case 63:
          tableValue = 23;
          break;
        case 64:
          tableValue = 182;
          break;
        case 65:
          tableValue = 206;
          break;
        case 66:
          tableValue = 75;
          break;
        case 67:
          tableValue = 236;
          break;
        case 68:
          tableValue = 112;
          break;
        case 69:
          tableValue = 94;
          break;
        case 70:
          tableValue = 83;
          break;
        case 71:
          tableValue = 202;
          break;
        case 72:
          tableValue = 60;
          break;
        case 73:
          tableValue = 80;
          break;
        case 74:
          tableValue = 123;
          break;
        case 75:
          tableValue = 204;
          break;
        case 76:
          tableValue = 211;
          break;
        case 77:
          tableValue = 16;
          break;
        case 78:
          tableValue = 35;
          break;
        case 79:
          tableValue = 129;
          break;
        case 80:
          tableValue = 156;
          break;
        case 81:
          tableValue = 136;
          break;
        case 82:
          tableValue = 254;
          break;
        case 83:
          tableValue = 33;
          break;
        case 84:
          tableValue = 4;
          break;
        case 85:
          tableValue = 79;
          break;
        case 86:
          tableValue = 15;
          break;
        case 87:
          tableValue = 34;
          break;
        case 88:
          tableValue = 37;
          break;
        case 89:
          tableValue = 138;
          break;
        case 90:
          tableValue = 135;
          break;
        case 91:
          tableValue = 25;
          break;
        case 92:
          tableValue = 203;
          break;
        case 93:
          tableValue = 47;
          break;
        case 94:
          tableValue = 212;
          break;
        case 95:
          tableValue = 53;
          break;
        case 96:
          tableValue = 143;
          break;
        case 97:
          tableValue = 31;
          break;
        case 98:
          tableValue = 88;
          break;
        case 99:
          tableValue = 134;
          break;
        case 100:
          tableValue = 99;
          break;
        case 101:
          tableValue = 199;
          break;
        case 102:
          tableValue = 216;
          break;
        case 103:
          tableValue = 103;
          break;
        case 104:
          tableValue = 218;
          break;
        case 105:
          tableValue = 200;
          break;
        case 106:
          tableValue = 109;
          break;
        case 107:
          tableValue = 153;
          break;
        case 108:
          tableValue = 101;
          break;
        case 109:
          tableValue = 214;
          break;
        case 110:
          tableValue = 208;
          break;
        case 111:
          tableValue = 220;
          break;
        case 112:
          tableValue = 230;
          break;
        case 113:
          tableValue = 185;
          break;
        case 114:
          tableValue = 160;
          break;
        case 115:
          tableValue = 241;
          break;
        case 116:
          tableValue = 234;
          break;
        case 117:
          tableValue = 44;
          break;
        case 118:
          tableValue = 146;
          break;
        case 119:
          tableValue = 52;
          break;
        case 120:
          tableValue = 162;
          break;
        case 121:
          tableValue = 85;
          break;
        case 122:
          tableValue = 155;
          break;
        case 123:
          tableValue = 188;
          break;
        case 124:
          tableValue = 246;
          break;
        case 125:
          tableValue = 97;
          break;
        case 126:
          tableValue = 163;
          break;
        case 127:
          tableValue = 190;
          break;
        case 128:
          tableValue = 232;
          break;
        case 129:
          tableValue = 86;
          break;
        case 130:
          tableValue = 41;
          break;
        case 131:
          tableValue = 198;
          break;
        case 132:
          tableValue = 27;
          break;
        case 133:
          tableValue = 221;
          break;
        case 134:
          tableValue = 187;
          break;
        case 135:
          tableValue = 181;
          break;
        case 136:
          tableValue = 12;
          break;
        case 137:
          tableValue = 48;
          break;
        case 138:
          tableValue = 148;
          break;
        case 139:
          tableValue = 114;
          break;
        case 140:
          tableValue = 145;
          break;
        case 141:
          tableValue = 8;
          break;
        case 142:
          tableValue = 252;
          break;
        case 143:
          tableValue = 98;
          break;
        case 144:
          tableValue = 82;
          break;
        case 145:
          tableValue = 54;
          break;
        case 146:
          tableValue = 226;
          break;
        case 147:
          tableValue = 58;
          break;
        case 148:
          tableValue = 0;
          break;
        case 149:
          tableValue = 117;
          break;
        case 150:
          tableValue = 124;
          break;
        case 151:
          tableValue = 177;
          break;
        case 152:
          tableValue = 24;
          break;
        case 153:
          tableValue = 139;
          break;
        case 154:
          tableValue = 142;
          break;
        case 155:
          tableValue = 245;
          break;
        case 156:
          tableValue = 210;
          break;
        case 157:
          tableValue = 169;
          break;
        case 158:
          tableValue = 192;
          break;
        case 159:
          tableValue = 191;
          break;
        case 160:
          tableValue = 5;
          break;
        case 161:
          tableValue = 228;
          break;
        case 162:
          tableValue = 120;
          break;
        case 163:
          tableValue = 150;
          break;
        case 164:
          tableValue = 3;
          break;
        case 165:
          tableValue = 165;
          break;
        case 166:
          tableValue = 39;
          break;
        case 167:
          tableValue = 13;
          break;
        case 168:
          tableValue = 179;
          break;
        case 169:
          tableValue = 159;
          break;
        case 170:
          tableValue = 100;
          break;
        case 171:
          tableValue = 113;
          break;
        case 172:
          tableValue = 251;
          break;
        case 173:
          tableValue = 196;
          break;
        case 174:
          tableValue = 255;
          break;
        case 175:
          tableValue = 209;
          break;
        case 176:
          tableValue = 167;
          break;
        case 177:
          tableValue = 49;
          break;
        case 178:
          tableValue = 45;
          break;
        case 179:
          tableValue = 29;
          break;
        case 180:
          tableValue = 176;
          break;
        case 181:
          tableValue = 42;
          break;
        case 182:
          tableValue = 68;
          break;
        case 183:
          tableValue = 110;
          break;
        case 184:
          tableValue = 63;
          break;
        case 185:
          tableValue = 91;
          break;
        case 186:
          tableValue = 20;
          break;
        case 187:
          tableValue = 141;
          break;
        case 188:
          tableValue = 19;
          break;
        case 189:
          tableValue = 201;
          break;
        case 190:
          tableValue = 38;
          break;
        case 191:
          tableValue = 253;
          break;
        case 192:
          tableValue = 168;
          break;
        case 193:
          tableValue = 195;
          break;
        case 194:
          tableValue = 137;
          break;
        case 195:
          tableValue = 126;
          break;
        case 196:
          tableValue = 90;
          break;
        case 197:
          tableValue = 11;
          break;
        case 198:
          tableValue = 81;
          break;
        case 199:
          tableValue = 174;
          break;
        case 200:
          tableValue = 30;
          break;
        case 201:
          tableValue = 244;
          break;
        case 202:
          tableValue = 205;
          break;
        case 203:
          tableValue = 213;
          break;
        case 204:
          tableValue = 14;
          break;
        case 205:
          tableValue = 50;
          break;
        case 206:
          tableValue = 115;
          break;
        case 207:
          tableValue = 70;
          break;
        case 208:
          tableValue = 89;
          break;
        case 209:
          tableValue = 128;
          break;
        case 210:
          tableValue = 170;
          break;
        case 211:
          tableValue = 227;
          break;
        case 212:
          tableValue = 6;
          break;
        case 213:
          tableValue = 127;
          break;
        case 214:
          tableValue = 249;
          break;
        case 215:
          tableValue = 102;
          break;
        case 216:
          tableValue = 240;
          break;
        case 217:
          tableValue = 107;
          break;
        case 218:
          tableValue = 36;
          break;
        case 219:
          tableValue = 238;
          break;
        case 220:
          tableValue = 125;
          break;
        case 221:
          tableValue = 154;
          break;
        case 222:
          tableValue = 248;
          break;
        case 223:
          tableValue = 10;
          break;
        case 224:
          tableValue = 71;
          break;
        case 225:
          tableValue = 197;
          break;
        case 226:
          tableValue = 242;
          break;
        case 227:
          tableValue = 66;
          break;
        case 228:
          tableValue = 183;
          break;
        case 229:
          tableValue = 22;
          break;
        case 230:
          tableValue = 93;
          break;
        case 231:
          tableValue = 72;
          break;
        case 232:
          tableValue = 239;
          break;
        case 233:
          tableValue = 84;
          break;
        case 234:
          tableValue = 67;
          break;
        case 235:
          tableValue = 152;
          break;
        case 236:
          tableValue = 92;
          break;
        case 237:
          tableValue = 87;
          break;
        case 238:
          tableValue = 61;
          break;
        case 239:
          tableValue = 64;
          break;
        case 240:
          tableValue = 122;
          break;
        case 241:
          tableValue = 219;
          break;
        case 242:
          tableValue = 7;
          break;
        case 243:
          tableValue = 32;
          break;
        case 244:
          tableValue = 133;
          break;
        case 245:
          tableValue = 130;
          break;
        case 246:
          tableValue = 237;
          break;
        case 247:
          tableValue = 157;
          break;
        case 248:
          tableValue = 194;
          break;
        case 249:
          tableValue = 224;
          break;
        case 250:
          tableValue = 166;
          break;
        case 251:
          tableValue = 46;
          break;
        case 252:
          tableValue = 140;
          break;
        case 253:
          tableValue = 225;
          break;
        case 254:
          tableValue = 104;
          break;
        default:
          tableValue = 9;
          break;
      }
      int shift = tableValue;
      int mixed;
      int evenKey = ((mixed = mask ^ salt) & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        int parity = position % 2;
        int current = position;
        char original = chars[current];
        if (parity == 0) {
          chars[current] = (char) (original ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        }
        else {
          chars[current] = (char) (original ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      decodedStrings[slot] = new String(chars).intern();
    }
    return decodedStrings[slot];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
