/*
 * Implements T as a keyed store: each d key has an A built from its latest value and a list of
 * Consumer callbacks, and every map or callback operation is made through a reflective Method
 * looked up with a.d and a per-call long q. Subscribing adds a callback to the key's list, hands
 * it the current value if one is stored, and returns an hH that later passes the same callback to
 * another method on that list. Setting a value writes a new A first and then runs the key's
 * callbacks unless the old and new values compare equal. The pair, mapper and combiner overloads
 * are built only from subscribe, read and set calls on this object, so derived keys follow their
 * sources through the same callbacks. Each h instance method rethrows any failure unchanged
 * through sneakyThrow, and decodeString supplies exception messages from a static table filled
 * once at class load.
 */
package com.intellij.ide.A.A.A;

import com.intellij.openapi.util.Pair;
import com.jetbrains.codeWithMe.model.a;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;

public class E implements T {
  /**
   * Registry handed to the constructor; the constructor throws before assigning it when it is
   * null, so a constructed E never holds null here.
   */
  @NotNull
  private final com.intellij.ide.A.A.U       J;
  /**
   * Per-key callback lists, created empty by the constructor; the subscribe overload obtains each
   * key's list through a step whose mapping function builds a CopyOnWriteArrayList.
   */
  private final Map<d<?>, List<Consumer<?>>> i;
  /**
   * Per-key A holders, created empty by the constructor; a key with no entry reads as null and
   * gets no initial callback on subscribe.
   */
  private final Map<d<?>, A<?>>              h;
  /**
   * Shared by all instances and set only through h(String), which the static initializer calls
   * with null before anything else runs; there is no synchronization around it.
   */
  private static       String   prefix;
  /**
   * Filled by the static initializer with seven entries; decodeString reads the entry at a
   * computed slot and never modifies it.
   */
  private static final String[] encodedStrings;
  /**
   * Lazily filled cache, parallel to encodedStrings and of the same length, so each slot is
   * decoded at most once per slot value that stays null.
   */
  private static final String[] decodedStrings;

  // Fills the encoded string table read by decodeString.
  static {
    // The table holds seven entries, matching the size of decodedStrings created at the end of the
    // walk.
    String[] table      = new String[7];
    int      count      = 0;
    String   data       = "";
    int      dataLength = "".length();
    char     chunkLength = '>';
    // Resets the static prefix before the table is built.
    h(null);
    int pos = -1;
    outer:
    while (true) {
      // The first walk uses salt 5 and mode -1; the default branch below later switches to a
      // second walk with salt 114 and mode 0.
      int salt = 5;
      pos++;
      // Each chunk starts right after a char that holds its length, and pos is left on that length
      // char before the next chunk is cut.
      String chunk = data.substring(pos, pos + chunkLength);
      int    mode  = -1;
      while (true) {
        int    currentMode = mode;
        char[] chars       = chunk.toCharArray();
        int    charCount   = chars.length;
        int    index       = 0;
        int    limit       = charCount;
        char[] target      = chars;
        int    currentSalt = salt;
        int    checkDone;
        // A chunk of length 0 or 1 skips the transform loop and is stored as it is.
        if (charCount <= 1) {
          checkDone = 0;
        } else {
          checkDone = 1;
        }
        while (true) {
          if (checkDone != 0) {
            // Once index reaches limit every char of the chunk has been transformed, and the
            // result is interned and stored.
            if (limit <= index) {
              String value = new String(target).intern();
              // Mode 0 marks the second walk; when its data runs out the two static arrays are
              // assigned and the whole initializer ends, while the default branch instead moves on
              // to the second walk.
              switch (currentMode) {
                case 0:
                  table[count++] = value;
                  // Advancing past the chunk lands pos on the next length char; if that is still
                  // inside data, the loop continues with a new chunk length.
                  if ((pos += chunkLength) < dataLength) {
                    chunkLength = data.charAt(pos);
                    break;
                  }
                  // Both arrays are assigned only here, so decodeString cannot run before this
                  // point completes.
                  encodedStrings = table;
                  decodedStrings = new String[7];
                  break outer;
                default:
                  table[count++] = value;
                  if ((pos += chunkLength) < dataLength) {
                    chunkLength = data.charAt(pos);
                    continue outer;
                  }
                  // The second walk restarts from the beginning of its own data with a new initial
                  // chunk length and pos reset to -1.
                  data = "";
                  dataLength = "".length();
                  chunkLength = '\t';
                  pos = -1;
                  break;
              }
              // Salt and mode change here so the next chunk is transformed with the second walk's
              // key and ends in case 0 above.
              salt = 114;
              pos++;
              chunk = data.substring(pos, pos + chunkLength);
              mode = 0;
              break;
            }
            checkDone = 0;
            continue;
          }
          // Transforms one char at index and then returns to the length check, so a chunk of n
          // chars passes through here n times.
          int    keySalt = currentSalt;
          char[] buffer  = target;
          int    at      = index;
          while (true) {
            char original = buffer[at];
            int  step;
            // The step cycles through seven constants by position; with salt 5 the key for index 0
            // is 5 ^ 80 = 85, and with salt 114 the key for index 3 is 114 ^ 114 = 0, leaving that
            // char unchanged.
            switch (index % 7) {
              case 0:
                step = 80;
                break;
              case 1:
                step = 34;
                break;
              case 2:
                step = 21;
                break;
              case 3:
                step = 114;
                break;
              case 4:
                step = 43;
                break;
              case 5:
                step = 85;
                break;
              default:
                step = 123;
                break;
            }
            // XOR with the same key is its own inverse, so applying this step twice to a char
            // restores it.
            buffer[at] = (char) (original ^ (keySalt ^ step));
            index++;
            // Both salts used here are nonzero, so the loop always breaks after one char and sets
            // checkDone so the outer loop re-checks index against limit.
            if (currentSalt != 0) {
              checkDone = 1;
              break;
            }
            keySalt = currentSalt;
            buffer = target;
            at = currentSalt;
          }
        }
      }
    }
  }

  /**
   * Packs the three primitive arguments into a long the same way the h overloads build q, then
   * rejects a null registry before any field is assigned.
   */
  public E(@NotNull char first, char second, int third, @NotNull com.intellij.ide.A.A.U registry) {
    // first fills bits 48 to 63, second bits 32 to 47 and third the low 32 bits; for first 1,
    // second 2 and third 3 the result is 0x0001000200000003.
    long packed = ((long) first << 48) |
                  ((long) second << 48 >>> 16) |
                  ((long) third << 32 >>> 32);
    // J(0) throws IllegalArgumentException, so construction stops here and the maps below are
    // never created.
    if (registry == null) {
      J(0);
    }
    i = new HashMap<>();
    h = new HashMap<>();
    J = registry;
  }

  // Throws for a null argument (code 0) or a null result (code 1).
  private static void J(int code) {
    // Only the low 32 bits of this constant reach decodeString, through the int cast at each call.
    long seed = 34387154567530L;

    // Whether d.h() returns null decides the size of args and which of its slots are filled below.
    String pfx = d.h();

    String message;
    // Code 1 picks one message template and every other code picks the second; each is decoded on
    // first use and cached.
    switch (code) {
      case 1:
        message = decodeString(1646370270 + (char) -10272, 1646370270 + (char) -30911, (int) seed);
        break;
      default:
        message = decodeString(1646370270 + (char) -10271, 1646370270 + (char) -15587, (int) seed);
    }

    // With a non-null pfx the array length equals code; with null it is 2 for code 1 and 3
    // otherwise, which lines up with the slots written below.
    Object[] args = new Object[pfx != null ? code : (code == 1 ? 2 : 3)];
    if (pfx == null) {
      args[0] = code == 1 ? decodeString(1646370270 + (char) -10274, 1646370270 + (char) -10699, (int) seed) : decodeString(1646370270 + (char) -10273, -1646370270 + -(char) -10921, (int) seed);
    }
    if (code != 1) {
      args[1] = decodeString(1646370270 + (char) -10275, 1646370270 + (char) -15407, (int) seed);
    }
    if (code == 1 || pfx != null) {
      args[1] = decodeString(1646370270 + (char) -10276, 1646370270 + (char) -20522, (int) seed);
    }
    if (code != 1) {
      args[2] = decodeString(1646370270 + (char) -10277, 1646370270 + 25949, (int) seed);
    }
    // The text is built before the throw, so a template whose placeholders do not match args fails
    // here with a formatting exception instead.
    final String text = String.format(message, args);
    // Code 1 reports a broken state through IllegalStateException, every other code a bad argument
    // through IllegalArgumentException.
    throw code == 1 ? new IllegalStateException(text) : new IllegalArgumentException(text);
  }

  @Override
  @NotNull
  public com.intellij.ide.A.A.U h(long q) {
    try {
      try {
        // q selects which member is read from this object; the result is cast to the registry
        // type.
        com.intellij.ide.A.A.U registry = (com.intellij.ide.A.A.U) a.c(-5147101540725219870L, q).get(this);
        // A negative q skips the null check and lets a null registry be returned despite the
        // NotNull annotation.
        if (q >= 0L && registry == null) {
          // The Method is invoked with a null receiver, so it is static; an exception it raises is
          // unwrapped from InvocationTargetException and thrown as itself.
          Object[] errorArgs   = a.a(1);
          Method   errorMethod = a.d(-5145890177063844861L, q);
          try {
            errorMethod.invoke(null, errorArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return registry;
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public hH h(char first, d key, char second, Consumer consumer, int third) {
    try {
      // Same packing as the constructor; q picks which members and methods the reflective lookups
      // below resolve to.
      long q = ((long) first << 48) | ((long) second << 48 >>> 16) | ((long) third << 32 >>> 32);
      Object   listenerMap   = a.c(-43846319005858488L, q).get(this);
      // The mapping function ignores the key and builds a new CopyOnWriteArrayList, whose
      // iteration works on a snapshot, so callbacks added or removed while another caller walks
      // the list do not disturb that walk.
      Object[] computeArgs   = a.a(key, (Function<d, List>) ignored -> new CopyOnWriteArrayList<>());
      Method   computeMethod = a.d(-43598675954994427L, q);
      Object   computed;
      try {
        // The computed result is used as the key's callback list, and the consumer is appended to
        // it next.
        computed = computeMethod.invoke(listenerMap, computeArgs);
      } catch (InvocationTargetException e) {
        // Each reflective call unwraps InvocationTargetException so the callee's own exception
        // reaches the outer handler, not the reflection wrapper.
        throw e.getTargetException();
      }
      final List list = (List) computed;
      Object[] addArgs   = a.a(consumer);
      Method   addMethod = a.d(-155000797739836420L, q);
      try {
        addMethod.invoke(list, addArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // After registering, the key's current A is looked up so the new consumer can start from the
      // stored value.
      Object   valueMap  = a.c(-43782788818025830L, q).get(this);
      Object[] getArgs   = a.a(key);
      Method   getMethod = a.d(-210204040644199630L, q);
      Object   found;
      try {
        found = getMethod.invoke(valueMap, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      A holder = (A) found;
      try {
        // char is unsigned, so the first test always holds and only a present holder decides
        // whether the consumer is called now.
        if (second >= '\0' && holder != null) {
          // The value read from the holder is passed to the consumer at once, before this method
          // returns.
          Object[] acceptArgs   = a.a(a.c(-43730624887822609L, q).get(holder));
          Method   acceptMethod = a.d(-215607224354827008L, q);
          try {
            acceptMethod.invoke(consumer, acceptArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      } catch (IllegalArgumentException e) {
        throw passThrough(e);
      }
      // The returned hH captures the list and the consumer, so calling it affects only the list
      // this key had at subscribe time; its lookup uses a fixed key instead of q.
      return () -> {
        try {
          long     innerKey     = 85199389089128L;
          Object[] removeArgs   = a.a(consumer);
          Method   removeMethod = a.d(6873316960175981847L, innerKey);
          try {
            removeMethod.invoke(list, removeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      };
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public hH h(char first, d key, char second, d otherKey, Consumer consumer, int third) {
    try {
      long q  = ((long) first << 48) | ((long) second << 48 >>> 16) | ((long) third << 32 >>> 32);
      // XOR with a constant derives a second packed key from q; the three parts unpacked from it
      // are passed to the registering calls below.
      long q2 = q ^ 0x2FE57A625D49L;
      // Unpacking is the inverse of the packing above: for q2 = 0x0001000200000003 the three parts
      // are 1, 2 and 3.
      int innerFirst  = (int) (q2 >>> 48);
      int innerSecond = (int) (q2 << 16 >>> 48);
      int innerThird  = (int) (q2 << 32 >>> 32);
      // Runs when key delivers a value; it reads otherKey's current value and hands the consumer a
      // Pair of key's side first and otherKey's side second.
      Consumer consumer1 = value -> {
        try {
          long     innerKey  = 110567628614993L;
          long     getKey    = innerKey ^ 0x55DDD403E14BL;
          // The read call gets otherKey plus three parts unpacked from a derived constant,
          // matching the shape of this class's four-argument reading h.
          Object[] getArgs   = a.a(otherKey, (char) (int) (getKey >>> 48),
                                   (char) (int) (getKey << 16 >>> 48), (int) (getKey << 32 >>> 32));
          Method   getMethod = a.d(3395680383974932820L, innerKey);
          Object   other;
          try {
            other = getMethod.invoke(this, getArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] acceptArgs   = a.a(new Pair(value, other));
          Method   acceptMethod = a.d(3181086728115733543L, innerKey);
          try {
            acceptMethod.invoke(consumer, acceptArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      };
      // Mirror of consumer1 for otherKey: it reads key's current value and builds the Pair in the
      // same order, so the consumer always gets key's value first.
      Consumer consumer2 = value -> {
        try {
          long     innerKey  = 8223181676003L;
          long     getKey    = innerKey ^ 0x3628C7EB51F9L;
          Object[] getArgs   = a.a(key, (char) (int) (getKey >>> 48),
                                   (char) (int) (getKey << 16 >>> 48), (int) (getKey << 32 >>> 32));
          Method   getMethod = a.d(-6940747808169381402L, innerKey);
          Object   other;
          try {
            other = getMethod.invoke(this, getArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] acceptArgs   = a.a(new Pair(other, value));
          Method   acceptMethod = a.d(-7163223200910478187L, innerKey);
          try {
            acceptMethod.invoke(consumer, acceptArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      };
      // Argument order char, d, char, Consumer, int matches this class's five-argument subscribe
      // h, so key gets consumer1 here and otherKey gets consumer2 next.
      Object[] firstArgs   = a.a((char) innerFirst, key, (char) innerSecond, consumer1, innerThird);
      Method   firstMethod = a.d(-6667762488371568137L, q);
      hH disposable;
      try {
        // If key already has a value, the subscribe step calls consumer1 at once, so the consumer
        // may run before this method returns.
        disposable = (hH) firstMethod.invoke(this, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs   = a.a((char) innerFirst, otherKey, (char) innerSecond, consumer2, innerThird);
      Method   secondMethod = a.d(-6667762488371568137L, q);
      hH disposable2;
      try {
        disposable2 = (hH) secondMethod.invoke(this, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The combined hH calls both inner hH objects in order; if the first one throws, the second
      // is not called.
      return () -> {
        try {
          long     innerKey      = 91972503584716L;
          Object[] disposeArgs   = a.d();
          Method   disposeMethod = a.d(-4839101935206359788L, innerKey);
          try {
            disposeMethod.invoke(disposable, disposeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] disposeArgs2   = a.d();
          Method   disposeMethod2 = a.d(-4839101935206359788L, innerKey);
          try {
            disposeMethod2.invoke(disposable2, disposeArgs2);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      };
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * info is read once; the comparison and listener steps below run only when it is null.
   */
  @Override
  public void h(d key, Object value, long q) {
    try {
      String   info      = d.h();
      Object   valueMap  = a.c(-8721502064718529783L, q).get(this);
      // The new A is written before the old value is compared or any listener runs, so the stored
      // value is replaced even when it is equal, and listeners reading the key see the new value.
      Object[] putArgs   = a.a(key, new A(value));
      Method   putMethod = a.d(-8884515663130640434L, q);
      Object   previous;
      try {
        previous = putMethod.invoke(valueMap, putArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      A      holder = (A) previous;
      Object target = holder;
      if (info == null) {
        if (holder != null) {
          Object   oldValue     = a.c(-8721272459461582980L, q).get(holder);
          Object[] equalsArgs   = a.a(oldValue, value);
          Method   equalsMethod = a.d(-8912114846595872805L, q);
          boolean  same;
          try {
            // The comparison runs through a static method on the old and new raw values; when it
            // reports them equal the method returns without calling any listener.
            same = (Boolean) equalsMethod.invoke(null, equalsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (same) {
            return;
          }
        }
        Object   listenerMap   = a.c(-8721420940122587941L, q).get(this);
        Object[] newListArgs   = a.d();
        // A fresh list from this static call is passed with the key to the listener map, and the
        // returned object is used as the list to notify.
        Method   newListMethod = a.d(-8915406638712122442L, q);
        Object   newList;
        try {
          newList = newListMethod.invoke(null, newListArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] listArgs   = a.a(key, newList);
        Method   listMethod = a.d(-8721359296807544354L, q);
        try {
          target = listMethod.invoke(listenerMap, listArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ((List) target).forEach((Consumer<Consumer>) listener -> {
        try {
          long     innerKey     = 99377898461687L;
          Object[] acceptArgs   = a.a(value);
          Method   acceptMethod = a.d(1766329609414013057L, innerKey);
          try {
            acceptMethod.invoke(listener, acceptArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public Object h(d key, char channel, char layer, int version) {
    try {
      // Same packing of the three primitives into q as the other overloads.
      long q = ((long) channel << 48) | ((long) layer << 48 >>> 16) | ((long) version << 32 >>> 32);
      Object   valueMap  = a.c(-3528471568669412618L, q).get(this);
      Object[] getArgs   = a.a(key);
      Method   getMethod = a.d(-3640845230677046434L, q);
      Object   found;
      try {
        found = getMethod.invoke(valueMap, getArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The lookup result may be null for an unknown key; it is passed on to the wrapping call
      // rather than checked here.
      Object[] wrapArgs   = a.a((A) found);
      Method   wrapMethod = a.d(-3581291184641939865L, q);
      Object   wrapped;
      try {
        wrapped = wrapMethod.invoke(null, wrapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The mapping step turns the A into its value through A::h, and the final call gets null as
      // its only argument.
      Object[] mapArgs   = a.a((Function<A<Object>, Object>) A::h);
      Method   mapMethod = a.d(-3581247941995611779L, q);
      Object   mapped;
      try {
        mapped = mapMethod.invoke(wrapped, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] orElseArgs   = a.a(null);
      Method   orElseMethod = a.d(-3528178633355972822L, q);
      try {
        return orElseMethod.invoke(mapped, orElseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public hH h(char first, d key, d otherKey, char second, int third, Function mapper) {
    try {
      long q  = ((long) first << 48) | ((long) second << 48 >>> 16) | ((long) third << 32 >>> 32);
      // Derived constant for the subscribe call; the same unpacking order as the pair overload
      // yields the char, char and int it needs.
      long q2 = q ^ 0x2B58F5D86D6FL;
      Object[] args = a.a((char) (int) (q2 >>> 48), otherKey,
                          (char) (int) (q2 << 16 >>> 48), (Consumer<Object>) value -> {
        try {
          long     innerKey    = 95646412662291L;
          // setKey is passed as the long argument of the setting call, which that call uses for
          // its own lookups.
          long     setKey      = innerKey ^ 0x3E761FB3E3F6L;
          Object[] applyArgs   = a.a(value);
          Method   applyMethod = a.d(7467019456963550371L, innerKey);
          Object   mapped;
          try {
            mapped = applyMethod.invoke(mapper, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // Because setting notifies key's listeners, this one callback drives every subscriber of
          // key whenever otherKey changes.
          Object[] setArgs   = a.a(key, mapped, setKey);
          Method   setMethod = a.d(7215741870651445820L, innerKey);
          try {
            setMethod.invoke(this, setArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }, (int) (q2 << 32 >>> 32));
      Method method = a.d(-7831375036370251311L, q);
      try {
        // The hH from the subscribe call is returned as it is; calling it stops further updates of
        // key from otherKey.
        return (hH) method.invoke(this, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Override
  public hH h(d key, d otherKey, d thirdKey, BiFunction combiner, long q) {
    try {
      // Unpacked the same way as in the pair overload; the parts feed the two subscribe calls
      // below.
      long q2 = q ^ 0x2FCA9FE009BBL;
      int innerFirst  = (int) (q2 >>> 48);
      int innerSecond = (int) (q2 << 16 >>> 48);
      int innerThird  = (int) (q2 << 32 >>> 32);
      // Runs when otherKey delivers a value; it reads thirdKey's current value, combines them and
      // writes the result to key.
      Consumer consumer = value -> {
        try {
          long innerKey  = 75430960897679L;
          long getKey    = innerKey ^ 0x75C8FF98D295L;
          int  getFirst  = (int) (getKey >>> 48);
          int  getSecond = (int) (getKey << 16 >>> 48);
          int  getThird  = (int) (getKey << 32 >>> 32);
          long setKey    = innerKey ^ 0x2C11D6619B6AL;
          Object[] getArgs   = a.a(thirdKey, (char) getFirst, (char) getSecond, getThird);
          Method   getMethod = a.d(2072149802879922826L, innerKey);
          Object   other;
          try {
            other = getMethod.invoke(this, getArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          // combiner gets otherKey's value first and thirdKey's value second in both consumers, so
          // argument order never depends on which source changed.
          Object[] combineArgs   = a.a(value, other);
          Method   combineMethod = a.d(2133797079230217023L, innerKey);
          Object   combined;
          try {
            combined = combineMethod.invoke(combiner, combineArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] setArgs   = a.a(key, combined, setKey);
          Method   setMethod = a.d(2071485850541484704L, innerKey);
          try {
            setMethod.invoke(this, setArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      };
      // Mirror of the first consumer for thirdKey: it reads otherKey's current value and keeps the
      // same argument order.
      Consumer consumer2 = value -> {
        try {
          long innerKey  = 14941260082451L;
          long getKey    = innerKey ^ 0x3CC494462109L;
          int  getFirst  = (int) (getKey >>> 48);
          int  getSecond = (int) (getKey << 16 >>> 48);
          int  getThird  = (int) (getKey << 32 >>> 32);
          long setKey    = innerKey ^ 0x651DBDBF68F6L;
          Object[] getArgs   = a.a(otherKey, (char) getFirst, (char) getSecond, getThird);
          Method   getMethod = a.d(-1198652082155732714L, innerKey);
          Object   other;
          try {
            other = getMethod.invoke(this, getArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] combineArgs   = a.a(other, value);
          Method   combineMethod = a.d(-1296882559030490973L, innerKey);
          Object   combined;
          try {
            combined = combineMethod.invoke(combiner, combineArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] setArgs   = a.a(key, combined, setKey);
          Method   setMethod = a.d(-1215078634019415748L, innerKey);
          try {
            setMethod.invoke(this, setArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      };
      // Subscribing calls the new consumer at once when otherKey already has a value, so key may
      // be written before the second subscription exists.
      Object[] firstArgs   = a.a((char) innerFirst, otherKey, (char) innerSecond, consumer, innerThird);
      Method   firstMethod = a.d(-610983802567494395L, q);
      hH disposable;
      try {
        disposable = (hH) firstMethod.invoke(this, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs   = a.a((char) innerFirst, thirdKey, (char) innerSecond, consumer2, innerThird);
      Method   secondMethod = a.d(-610983802567494395L, q);
      hH disposable2;
      try {
        disposable2 = (hH) secondMethod.invoke(this, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Calls both inner hH objects in order; if the first throws, the second stays subscribed.
      return () -> {
        try {
          long     innerKey      = 48429231389337L;
          Object[] disposeArgs   = a.d();
          Method   disposeMethod = a.d(4147095903261104193L, innerKey);
          try {
            disposeMethod.invoke(disposable, disposeArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] disposeArgs2   = a.d();
          Method   disposeMethod2 = a.d(4147095903261104193L, innerKey);
          try {
            disposeMethod2.invoke(disposable2, disposeArgs2);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable t) {
          throw sneakyThrow(t);
        }
      };
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns its argument unchanged so callers can write it in a throw statement.
   */
  private static IllegalArgumentException passThrough(IllegalArgumentException e) {
    return e;
  }

  /**
   * Writes the static field shared by every instance.
   */
  public static void h(String s) {
    prefix = s;
  }

  /**
   * Returns the static field last written by h(String), or null if only the static initializer has
   * run.
   */
  public static String J() {
    return prefix;
  }

  // Decodes the string at the slot picked by index and seed, and caches it.
  private static String decodeString(int index, int key, int seed) {
    // slot must fall inside the seven-entry tables, or the array accesses below throw; the 0xFFFF
    // mask only bounds it to 16 bits.
    int slot = ((index ^ seed) ^ 0x74D5) & 0xFFFF;
    // A cached slot returns at once without touching encodedStrings again.
    if (decodedStrings[slot] == null) {
      char[] charArray = encodedStrings[slot].toCharArray();
      int    offset;
      // The low byte of the first encoded char selects a base from this 256-way table; every value
      // from 0 to 255 has its own case, and 255 falls to the default.
      switch (charArray[0] & 0xFF) {
        case 0:
          offset = 245;
          break;
        case 1:
          offset = 153;
          break;
        case 2:
          offset = 67;
          break;
        case 3:
          offset = 6;
          break;
        case 4:
          offset = 52;
          break;
        case 5:
          offset = 47;
          break;
        case 6:
          offset = 158;
          break;
        case 7:
          offset = 90;
          break;
        case 8:
          offset = 178;
          break;
        case 9:
          offset = 190;
          break;
        case 10:
          offset = 184;
          break;
        case 11:
          offset = 152;
          break;
        case 12:
          offset = 14;
          break;
        case 13:
          offset = 177;
          break;
        case 14:
          offset = 200;
          break;
        case 15:
          offset = 123;
          break;
        case 16:
          offset = 175;
          break;
        case 17:
          offset = 32;
          break;
        case 18:
          offset = 204;
          break;
        case 19:
          offset = 131;
          break;
        case 20:
          offset = 31;
          break;
        case 21:
          offset = 15;
          break;
        case 22:
          offset = 83;
          break;
        case 23:
          offset = 246;
          break;
        case 24:
          offset = 95;
          break;
        case 25:
          offset = 189;
          break;
        case 26:
          offset = 126;
          break;
        case 27:
          offset = 217;
          break;
        case 28:
          offset = 50;
          break;
        case 29:
          offset = 48;
          break;
        case 30:
          offset = 51;
          break;
        case 31:
          offset = 63;
          break;
        case 32:
          offset = 122;
          break;
        case 33:
          offset = 135;
          break;
        case 34:
          offset = 93;
          break;
        case 35:
          offset = 62;
          break;
        case 36:
          offset = 136;
          break;
        case 37:
          offset = 161;
          break;
        case 38:
          offset = 198;
          break;
        case 39:
          offset = 176;
          break;
        case 40:
          offset = 26;
          break;
        case 41:
          offset = 162;
          break;
        case 42:
          offset = 207;
          break;
        case 43:
          offset = 167;
          break;
        case 44:
          offset = 154;
          break;
        case 45:
          offset = 81;
          break;
        case 46:
          offset = 8;
          break;
        case 47:
          offset = 72;
          break;
        case 48:
          offset = 215;
          break;
        case 49:
          offset = 29;
          break;
        case 50:
          offset = 240;
          break;
        case 51:
          offset = 114;
          break;
        case 52:
          offset = 53;
          break;
        case 53:
          offset = 181;
          break;
        case 54:
          offset = 33;
          break;
        case 55:
          offset = 194;
          break;
        case 56:
          offset = 113;
          break;
        case 57:
          offset = 82;
          break;
        case 58:
          offset = 137;
          break;
        case 59:
          offset = 186;
          break;
        case 60:
          offset = 44;
          break;
        case 61:
          offset = 96;
          break;
        case 62:
          offset = 208;
          break;
        case 63:
          offset = 127;
          break;
        case 64:
          offset = 168;
          break;
        case 65:
          offset = 187;
          break;
        case 66:
          offset = 163;
          break;
        case 67:
          offset = 0;
          break;
        case 68:
          offset = 116;
          break;
        case 69:
          offset = 140;
          break;
        case 70:
          offset = 40;
          break;
        case 71:
          offset = 73;
          break;
        case 72:
          offset = 233;
          break;
        case 73:
          offset = 49;
          break;
        case 74:
          offset = 77;
          break;
        case 75:
          offset = 7;
          break;
        case 76:
          offset = 87;
          break;
        case 77:
          offset = 148;
          break;
        case 78:
          offset = 232;
          break;
        case 79:
          offset = 19;
          break;
        case 80:
          offset = 97;
          break;
        case 81:
          offset = 214;
          break;
        case 82:
          offset = 220;
          break;
        case 83:
          offset = 203;
          break;
        case 84:
          offset = 251;
          break;
        case 85:
          offset = 173;
          break;
        case 86:
          offset = 120;
          break;
        case 87:
          offset = 10;
          break;
        case 88:
          offset = 171;
          break;
        case 89:
          offset = 149;
          break;
        case 90:
          offset = 75;
          break;
        case 91:
          offset = 197;
          break;
        case 92:
          offset = 57;
          break;
        case 93:
          offset = 88;
          break;
        case 94:
          offset = 34;
          break;
        case 95:
          offset = 157;
          break;
        case 96:
          offset = 86;
          break;
        case 97:
          offset = 147;
          break;
        case 98:
          offset = 195;
          break;
        case 99:
          offset = 254;
          break;
        case 100:
          offset = 238;
          break;
        case 101:
          offset = 223;
          break;
        case 102:
          offset = 206;
          break;
        case 103:
          offset = 241;
          break;
        case 104:
          offset = 16;
          break;
        case 105:
          offset = 252;
          break;
        case 106:
          offset = 79;
          break;
        case 107:
          offset = 70;
          break;
        case 108:
          offset = 201;
          break;
        case 109:
          offset = 41;
          break;
        case 110:
          offset = 243;
          break;
        case 111:
          offset = 170;
          break;
        case 112:
          offset = 11;
          break;
        case 113:
          offset = 138;
          break;
        case 114:
          offset = 205;
          break;
        case 115:
          offset = 20;
          break;
        case 116:
          offset = 66;
          break;
        case 117:
          offset = 159;
          break;
        case 118:
          offset = 221;
          break;
        case 119:
          offset = 101;
          break;
        case 120:
          offset = 46;
          break;
        case 121:
          offset = 108;
          break;
        case 122:
          offset = 119;
          break;
        case 123:
          offset = 209;
          break;
        case 124:
          offset = 84;
          break;
        case 125:
          offset = 17;
          break;
        case 126:
          offset = 193;
          break;
        case 127:
          offset = 94;
          break;
        case 128:
          offset = 146;
          break;
        case 129:
          offset = 80;
          break;
        case 130:
          offset = 85;
          break;
        case 131:
          offset = 172;
          break;
        case 132:
          offset = 92;
          break;
        case 133:
          offset = 43;
          break;
        case 134:
          offset = 229;
          break;
        case 135:
          offset = 247;
          break;
        case 136:
          offset = 112;
          break;
        case 137:
          offset = 196;
          break;
        case 138:
          offset = 130;
          break;
        case 139:
          offset = 128;
          break;
        case 140:
          offset = 65;
          break;
        case 141:
          offset = 105;
          break;
        case 142:
          offset = 13;
          break;
        case 143:
          offset = 35;
          break;
        case 144:
          offset = 91;
          break;
        case 145:
          offset = 239;
          break;
        case 146:
          offset = 111;
          break;
        case 147:
          offset = 89;
          break;
        case 148:
          offset = 1;
          break;
        case 149:
          offset = 224;
          break;
        case 150:
          offset = 104;
          break;
        case 151:
          offset = 124;
          break;
        case 152:
          offset = 234;
          break;
        case 153:
          offset = 151;
          break;
        case 154:
          offset = 182;
          break;
        case 155:
          offset = 74;
          break;
        case 156:
          offset = 134;
          break;
        case 157:
          offset = 64;
          break;
        case 158:
          offset = 179;
          break;
        case 159:
          offset = 141;
          break;
        case 160:
          offset = 160;
          break;
        case 161:
          offset = 37;
          break;
        case 162:
          offset = 255;
          break;
        case 163:
          offset = 188;
          break;
        case 164:
          offset = 250;
          break;
        case 165:
          offset = 125;
          break;
        case 166:
          offset = 12;
          break;
        case 167:
          offset = 68;
          break;
        case 168:
          offset = 45;
          break;
        case 169:
          offset = 236;
          break;
        case 170:
          offset = 103;
          break;
        case 171:
          offset = 174;
          break;
        case 172:
          offset = 227;
          break;
        case 173:
          offset = 100;
          break;
        case 174:
          offset = 25;
          break;
        case 175:
          offset = 117;
          break;
        case 176:
          offset = 228;
          break;
        case 177:
          offset = 210;
          break;
        case 178:
          offset = 99;
          break;
        case 179:
          offset = 133;
          break;
        case 180:
          offset = 118;
          break;
        case 181:
          offset = 191;
          break;
        case 182:
          offset = 61;
          break;
        case 183:
          offset = 226;
          break;
        case 184:
          offset = 58;
          break;
        case 185:
          offset = 145;
          break;
        case 186:
          offset = 2;
          break;
        case 187:
          offset = 76;
          break;
        case 188:
          offset = 166;
          break;
        case 189:
          offset = 219;
          break;
        case 190:
          offset = 165;
          break;
        case 191:
          offset = 54;
          break;
        case 192:
          offset = 132;
          break;
        case 193:
          offset = 36;
          break;
        case 194:
          offset = 56;
          break;
        case 195:
          offset = 231;
          break;
        case 196:
          offset = 192;
          break;
        case 197:
          offset = 244;
          break;
        case 198:
          offset = 5;
          break;
        case 199:
          offset = 139;
          break;
        case 200:
          offset = 4;
          break;
        case 201:
          offset = 143;
          break;
        case 202:
          offset = 28;
          break;
        case 203:
          offset = 211;
          break;
        case 204:
          offset = 150;
          break;
        case 205:
          offset = 237;
          break;
        case 206:
          offset = 71;
          break;
        case 207:
          offset = 185;
          break;
        case 208:
          offset = 216;
          break;
        case 209:
          offset = 109;
          break;
        case 210:
          offset = 21;
          break;
        case 211:
          offset = 155;
          break;
        case 212:
          offset = 3;
          break;
        case 213:
          offset = 9;
          break;
        case 214:
          offset = 110;
          break;
        case 215:
          offset = 102;
          break;
        case 216:
          offset = 225;
          break;
        case 217:
          offset = 18;
          break;
        case 218:
          offset = 235;
          break;
        case 219:
          offset = 39;
          break;
        case 220:
          offset = 42;
          break;
        case 221:
          offset = 230;
          break;
        case 222:
          offset = 69;
          break;
        case 223:
          offset = 38;
          break;
        case 224:
          offset = 78;
          break;
        case 225:
          offset = 98;
          break;
        case 226:
          offset = 107;
          break;
        case 227:
          offset = 115;
          break;
        case 228:
          offset = 242;
          break;
        case 229:
          offset = 30;
          break;
        case 230:
          offset = 202;
          break;
        case 231:
          offset = 213;
          break;
        case 232:
          offset = 183;
          break;
        case 233:
          offset = 249;
          break;
        case 234:
          offset = 22;
          break;
        case 235:
          offset = 212;
          break;
        case 236:
          offset = 142;
          break;
        case 237:
          offset = 199;
          break;
        case 238:
          offset = 55;
          break;
        case 239:
          offset = 248;
          break;
        case 240:
          offset = 253;
          break;
        case 241:
          offset = 27;
          break;
        case 242:
          offset = 59;
          break;
        case 243:
          offset = 156;
          break;
        case 244:
          offset = 121;
          break;
        case 245:
          offset = 180;
          break;
        case 246:
          offset = 144;
          break;
        case 247:
          offset = 106;
          break;
        case 248:
          offset = 169;
          break;
        case 249:
          offset = 60;
          break;
        case 250:
          offset = 222;
          break;
        case 251:
          offset = 129;
          break;
        case 252:
          offset = 24;
          break;
        case 253:
          offset = 164;
          break;
        case 254:
          offset = 23;
          break;
        default:
          offset = 218;
          break;
      }
      int base = offset;
      int mixed;
      // The low byte of key ^ seed minus base, wrapped into 0 to 255, keys the even positions; a
      // low byte of 10 with base 245 gives 10 - 245 + 256 = 21.
      int evenKey = ((mixed = key ^ seed) & 0xFF) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // The second byte of key ^ seed, reduced by the same base and wrapped the same way, keys the
      // odd positions.
      int oddKey = ((mixed & 0xFFFF) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int pos = 0; pos < charArray.length; ++pos) {
        // For the nonnegative positions used here this equals pos % 2, alternating between the two
        // keys.
        int    parity = pos - pos / 2 * 2;
        int    at     = pos;
        char[] array  = charArray;
        if (parity == 0) {
          array[at] = (char) (array[at] ^ evenKey);
          // After each XOR the key is rotated right by 3 within 8 bits and mixed with the char
          // just produced, so every later char depends on the earlier results; key 1 rotates to
          // 32.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ charArray[pos]) & 0xFF;
        } else {
          array[at] = (char) (array[at] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ charArray[pos]) & 0xFF;
        }
      }
      // Interning makes repeated lookups of a slot return the identical String instance.
      decodedStrings[slot] = new String(charArray).intern();
    }
    return decodedStrings[slot];
  }

  /**
   * T is inferred as RuntimeException at each call site, so checked exceptions pass through
   * undeclared; the declared return type only lets callers write throw sneakyThrow(t) to end a
   * branch.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
