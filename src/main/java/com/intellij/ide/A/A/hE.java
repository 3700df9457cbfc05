/*
 * Runs a chain of modal UI steps for an h3 source. Most steps get a Method from
 * com.jetbrains.codeWithMe.model.a.d using a numeric id and a per-call key, invoke it with the
 * array that a.a returns, and unwrap InvocationTargetException so that the callee's own throwable
 * leaves through rethrow$. The entry method h(long, h3) makes each step's key by XORing its key
 * with a fixed constant. It then checks a feature, may open a w window and apply its result to the
 * source's items through the hK dialog, may confirm a selection and show an hH message, and shows
 * the dialog before returning on several paths. Helpers size the window and dialog, build a
 * two-button message box, and pass keys split into two chars and an int. Text comes from a static
 * pool filled once at class load, which a(int,int,int) turns into text lazily per slot; whether
 * h7.h() returns null steers many branches.
 */
package com.intellij.ide.A.A;

import com.intellij.ide.A.i.A;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBUI;

import java.awt.Component;
import java.awt.Dimension;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/**
 * Implements j with one public entry point and static helpers that all take the source and a key;
 * the class holds no instance state, only the static pool and cache.
 */
@Deprecated(forRemoval = true, since = "2024.3")
public class hE implements j {
  /**
   * Pool filled by the static initializer; a(int,int,int) reads an entry by slot, and the entry's
   * first char picks the mask used to turn it into text.
   */
  private static final String[] a_2;
  /**
   * Per-slot cache for a(int,int,int), with the same length (9) as the pool; a null entry means
   * that slot has not been produced yet.
   */
  private static final String[] b;

  static {
    // Nine slots, and count is the next free index, so the data may hold at most nine chunks
    // before a store would run past the array.
    String[] values = new String[9];
    int count = 0;
    String data = "";
    int dataLength = ""
      .length();
    // Length of the first chunk. Each later length is the data char that follows the previous
    // chunk, so the layout is length, chunk, length, chunk.
    char chunkLength = '\u0015';
    int offset = -1;
    outer:
    while (true) {
      int salt = 62;
      offset++;
      // offset starts at -1 and is pre-incremented, so each chunk begins one char after its length
      // char.
      String chunk = data.substring(offset, offset + chunkLength);
      // Stage -1 marks the first data pass and stage 0 the second; the switch at the end of a
      // chunk uses it to choose between loading the second data string and publishing the pool.
      int stage = -1;
      while (true) {
        int currentStage = stage;
        int stageCopy = stage;
        char[] chars = chunk.toCharArray();
        int charCount = chars.length;
        int pos = 0;
        int limit = charCount;
        char[] buffer = chars;
        int saltValue = salt;
        int pending;
        // Both settings reach the per-char XOR loop below; they differ only in whether the
        // end-of-chunk test runs before the first char is handled.
        if (charCount <= 1) {
          pending = 0;
        } else {
          pending = 1;
        }
        while (true) {
          if (pending != 0) {
            int limitCopy = limit;
            char[] bufferCopy = buffer;
            int saltCopy = saltValue;
            limit = limitCopy;
            // Every char of the chunk has been XORed in place, so the buffer now holds the
            // finished string.
            if (limitCopy <= pos) {
              String decoded = new String(buffer).intern();
              int limitValue = limit;
              // Stage 0 stores the string, then reads the next length or, when its data is used
              // up, publishes the pool and allocates the cache. Any other stage stores the string
              // and either moves to the next chunk or switches to the second data string with a
              // new first length.
              switch (currentStage) {
                case 0:
                  values[count++] = decoded;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    break;
                  }
                  a_2 = values;
                  b = new String[9];
                  break outer;
                default:
                  values[count++] = decoded;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    continue outer;
                  }
                  data = "";
                  dataLength = ""
                    .length();
                  chunkLength = '\u0013';
                  offset = -1;
                  break;
              }
              // Reached when a stage-0 chunk has a successor or when the first pass has just
              // switched data strings; the next chunk is handled with salt 9 at stage 0.
              salt = 9;
              offset++;
              chunk = data.substring(offset, offset + chunkLength);
              stage = 0;
              break;
            }
            pending = 0;
            continue;
          }
          int mixKey = saltValue;
          char[] target = buffer;
          int index = pos;
          while (true) {
            char[] targetRef = target;
            int indexRef = index;
            int mixKeyRef = mixKey;
            char current = target[index];
            int rotation;
            // Each char is XORed with the salt and one of seven fixed values chosen by its
            // position mod 7. For example, with salt 62 the char at position 8 gives 8 % 7 = 1, so
            // it is XORed with 62 ^ 29 = 35.
            switch (pos % 7) {
              case 0:
                rotation = 40;
                break;
              case 1:
                rotation = 29;
                break;
              case 2:
                rotation = 104;
                break;
              case 3:
                rotation = 4;
                break;
              case 4:
                rotation = 29;
                break;
              case 5:
                rotation = 50;
                break;
              default:
                rotation = 65;
                break;
            }
            targetRef[indexRef] = (char) (current ^ (mixKeyRef ^ rotation));
            pos++;
            // The salt is 62 or 9, never zero, so after each char control returns to the
            // end-of-chunk test with pending set.
            if (saltValue != 0) {
              pending = 1;
              break;
            }
            mixKey = saltValue;
            target = buffer;
            index = saltValue;
          }
        }
      }
    }
  }

  /**
   * Overrides j.h. A passing feature check shows the hK dialog and returns. Otherwise a fallback
   * result decides whether the w window opens. When the source flag is false and the window's exit
   * code is not 3, the window result is applied to each source item through the dialog, and then
   * the dialog is shown. Without the window, the source's selection may be confirmed and reported
   * in an hH message before the dialog is shown. This path holds for a non-null h7.h() and a
   * non-negative key.
   */
  @Override
  public void h(long key, h3 source) {
    try {
      // The XORed key is split into the top 16 bits, bits 32 to 47 and the low 32 bits; for
      // example 0x0001_0002_0000_0003 gives high 1, middle 2 and low 3.
      long packed = key ^ 0x20fadfb26f56L;
      int high = (int) (packed >>> 48);
      int middle = (int) (packed << 16 >>> 48);
      int low = (int) (packed << 32 >>> 32);
      // Each step gets its own key by XOR with a fixed constant, so one incoming key yields
      // distinct values for the dialog, checks, window, selection and message calls.
      long dialogKey = key ^ 0x2417e13abb5eL;
      long checkKey = key ^ 0xc09b9fa1c8eL;
      long showKey = key ^ 0x3014bd6c9b6eL;
      long fallbackKey = key ^ 0x1cca296460d8L;
      long windowKey = key ^ 0x5e31bdf3071eL;
      long prepareKey = key ^ 0x9a01a274b11L;
      long flagKey = key ^ 0x73e0ca0498d7L;
      long resultKey = key ^ 0x3f6c3cc21185L;
      long selectionKey = key ^ 0x5058fc673b5fL;
      long confirmKey = key ^ 0x7d4557311867L;
      long messageKey = key ^ 0x7a1b46d12677L;
      // Copied into markerCopy. Each null test against it below leads to an alternate branch, so
      // the main flow assumes a non-null result.
      String[] marker = h7.h();
      Object[] featureArgs = com.jetbrains.codeWithMe.model.a.a((char) high, (char) middle, low);
      Method featureMethod = com.jetbrains.codeWithMe.model.a.d(-4310034423915519109L, key);
      com.intellij.ide.A.F featureResult;
      try {
        featureResult = (com.intellij.ide.A.F) featureMethod.invoke(null, featureArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      com.intellij.ide.A.F feature = featureResult;
      String[] markerCopy = marker;
      // The dialog is created before any check, so every later show call and the item-mapping
      // lambda work on this one instance.
      Object[] dialogArgs = com.jetbrains.codeWithMe.model.a.a(dialogKey, source);
      Method dialogMethod = com.jetbrains.codeWithMe.model.a.d(-4143255751636253606L, key);
      hK dialog;
      try {
        dialog = (hK) dialogMethod.invoke(null, dialogArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean enabled;
      evaluated:
      {
        IllegalStateException error;
        useFallback:
        {
          IllegalStateException failure;
          checkFailed:
          {
            try {
              Object[] checkArgs = com.jetbrains.codeWithMe.model.a.a(checkKey);
              Method checkMethod = com.jetbrains.codeWithMe.model.a.d(-4264323079505240055L, key);
              try {
                // Invoked on the feature object. When it is true and the marker is non-null, the
                // dialog is shown at once and the method returns.
                enabled = (Boolean) checkMethod.invoke(feature, checkArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (markerCopy == null) {
                break evaluated;
              }
              if (!enabled) {
                break useFallback;
              }
            } catch (IllegalStateException e) {
              try {
                // a(e) returns e itself, so this throw-and-catch only moves the exception into
                // failure, which is thrown again after the labelled block.
                throw a(e);
              } catch (IllegalStateException caught) {
                failure = caught;
                break checkFailed;
              }
            }
            try {
              try {
                Object[] showArgs = com.jetbrains.codeWithMe.model.a.a(showKey);
                Method showMethod = com.jetbrains.codeWithMe.model.a.d(-4143046600085912717L, key);
                try {
                  showMethod.invoke(dialog, showArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                // With a null marker, showing the dialog does not end the call, and control goes
                // on to the fallback evaluation.
                if (markerCopy == null) {
                  break useFallback;
                }
                return;
              } catch (IllegalStateException e) {
                failure = e;
              }
            } catch (IllegalStateException e) {
              error = e;
              throw a(error);
            }
          }
          try {
            throw a(failure);
          } catch (IllegalStateException e) {
            error = e;
            throw a(error);
          }
        }
        try {
          Object[] fallbackArgs = com.jetbrains.codeWithMe.model.a.a(fallbackKey);
          Method fallbackMethod = com.jetbrains.codeWithMe.model.a.d(-4114501214824316113L, key);
          try {
            // A static fallback decides enabled when the feature check is false. True leads to the
            // window path; false leads to the selection and confirmation path.
            enabled = (Boolean) fallbackMethod.invoke(null, fallbackArgs);
            break evaluated;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (IllegalStateException e) {
          error = e;
        }
        throw a(error);
      }
      Object selection;
      InvocationTargetException invocationError;
      readSelection:
      {
        // Window path: create it, run the prepare call on it, read the source flag, then read the
        // window's exit code.
        if (enabled) {
          Object[] windowArgs = com.jetbrains.codeWithMe.model.a.a(source, windowKey);
          Method windowMethod = com.jetbrains.codeWithMe.model.a.d(-4143148240477321415L, key);
          w createdWindow;
          try {
            createdWindow = (w) windowMethod.invoke(null, windowArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          w window;
          Object[] resultArgs;
          haveArgs:
          {
            needArgs:
            {
              IllegalStateException error;
              finish:
              {
                int exitCode;
                exitCodeRead:
                {
                  IllegalStateException failure;
                  IllegalStateException rethrown;
                  prepareFailed:
                  {
                    try {
                      Object[] prepareArgs = com.jetbrains.codeWithMe.model.a.a(prepareKey);
                      Method prepareMethod = com.jetbrains.codeWithMe.model.a.d(-4141207282006977252L,
                        key);
                      try {
                        prepareMethod.invoke(createdWindow, prepareArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      Object[] flagArgs = com.jetbrains.codeWithMe.model.a.a(source, flagKey);
                      Method flagMethod = com.jetbrains.codeWithMe.model.a.d(-4141338830524502114L,
                        key);
                      try {
                        // The source flag is turned into 1 or 0 so it can share exitCode. With a
                        // non-null marker, a true flag (1) ends the call without showing the
                        // dialog.
                        exitCode = ((Boolean) flagMethod.invoke(null, flagArgs)).booleanValue() ? 1
                          : 0;
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                      if (markerCopy == null) {
                        break exitCodeRead;
                      }
                      if (exitCode != 0) {
                        break finish;
                      }
                    } catch (IllegalStateException e) {
                      try {
                        throw a(e);
                      } catch (IllegalStateException caught) {
                        failure = caught;
                        break prepareFailed;
                      }
                    }
                    try {
                      try {
                        window = createdWindow;
                        resultArgs = markerCopy;
                        // A negative key goes straight to reading the result. A null marker also
                        // skips the exit-code test, but first builds fresh result arguments.
                        if (key < 0L) {
                          break haveArgs;
                        }
                        if (resultArgs == null) {
                          break needArgs;
                        }
                      } catch (IllegalStateException e) {
                        failure = e;
                        break prepareFailed;
                      }
                      // Exit code of the closed window, read only when the source flag was false.
                      exitCode = window.getExitCode();
                      break exitCodeRead;
                    } catch (IllegalStateException e) {
                      rethrown = e;
                      throw a(rethrown);
                    }
                  }
                  try {
                    throw a(failure);
                  } catch (IllegalStateException e) {
                    rethrown = e;
                  }
                  throw a(rethrown);
                }
                try {
                  // Exactly 3 falls through to the return below; any other code, for example 0 or
                  // 1, goes on to fetch the window's result.
                  if (exitCode != 3) {
                    window = createdWindow;
                    break needArgs;
                  }
                } catch (IllegalStateException e) {
                  error = e;
                  throw a(error);
                }
              }
              try {
                return;
              } catch (IllegalStateException e) {
                error = e;
              }
              throw a(error);
            }
            // Result arguments are built from resultKey only on this path; the negative-key path
            // passes the marker array instead.
            resultArgs = com.jetbrains.codeWithMe.model.a.a(resultKey);
          }
          Method resultMethod = com.jetbrains.codeWithMe.model.a.d(-4141091458035885308L, key);
          w resultWindow = window;
          Object[] resultArgsCopy = resultArgs;
          f result;
          try {
            // The window result is applied to the items below. A null result skips the item loop,
            // but the dialog is still shown.
            result = (f) resultMethod.invoke(resultWindow, resultArgsCopy);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          selectionRead:
          {
            showDialog:
            {
              applied:
              {
                IllegalStateException error;
                try {
                  selection = markerCopy;
                  if (key < 0L) {
                    break selectionRead;
                  }
                  // A null marker skips both the item loop and the show call. The key test repeats
                  // the one above and is always false at this point.
                  if (selection == null || key < 0L) {
                    break showDialog;
                  }
                  if (result == null) {
                    break applied;
                  }
                } catch (IllegalStateException e) {
                  try {
                    throw a(e);
                  } catch (IllegalStateException caught) {
                    error = caught;
                    throw a(error);
                  }
                }
                try {
                  Object[] selectionArgs = com.jetbrains.codeWithMe.model.a.a(selectionKey);
                  Method selectionMethod = com.jetbrains.codeWithMe.model.a.d(-4088198796951813732L, key);
                  Object items;
                  try {
                    // Items come from the same source call that the disabled path uses to get its
                    // selection.
                    items = selectionMethod.invoke(source, selectionArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] streamArgs = com.jetbrains.codeWithMe.model.a.a(items);
                  Method streamMethod = com.jetbrains.codeWithMe.model.a.d(-4103404827434356954L, key);
                  Object stream;
                  try {
                    stream = streamMethod.invoke(null, streamArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  // Each item becomes a Q through a call on the dialog. A Function cannot throw
                  // checked exceptions, so the lambda sends anything it catches through rethrow$,
                  // and it uses its own fixed key, not the method's key.
                  Object[] mapArgs = com.jetbrains.codeWithMe.model.a.a((Function<com.intellij.ide.A.O, Q>) item -> {
                    try {
                      long lambdaKey = 138645346277659L;
                      Object[] lambdaArgs = com.jetbrains.codeWithMe.model.a.a(lambdaKey ^ 0x4fe02487320fL, item);
                      Method lambdaMethod = com.jetbrains.codeWithMe.model.a.d(6541049660736870797L,
                        lambdaKey);
                      try {
                        return (Q) lambdaMethod.invoke(dialog, lambdaArgs);
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                    } catch (Throwable thrown) {
                      throw rethrow$(thrown);
                    }
                  });
                  Method mapMethod = com.jetbrains.codeWithMe.model.a.d(-4103434225568731076L, key);
                  Object mapped;
                  try {
                    mapped = mapMethod.invoke(stream, mapArgs);
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  // Each Q entry receives the window result through a call on the entry; failures
                  // leave through rethrow$ as in the mapping lambda.
                  Object[] forEachArgs = com.jetbrains.codeWithMe.model.a.a((Consumer<Q>) entry -> {
                    try {
                      long lambdaKey = 111372639916267L;
                      Object[] lambdaArgs = com.jetbrains.codeWithMe.model.a.a(lambdaKey ^ 0x51fe09424d07L, result);
                      Method lambdaMethod = com.jetbrains.codeWithMe.model.a.d(-3226944867895259248L,
                        lambdaKey);
                      try {
                        lambdaMethod.invoke(entry, lambdaArgs);
                        return;
                      } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                      }
                    } catch (Throwable thrown) {
                      throw rethrow$(thrown);
                    }
                  });
                  Method forEachMethod = com.jetbrains.codeWithMe.model.a.d(-4103765156825107448L, key);
                  try {
                    forEachMethod.invoke(mapped, forEachArgs);
                    break applied;
                  } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                } catch (IllegalStateException e) {
                  error = e;
                }
                throw a(error);
              }
              // Shown after the items were processed, or directly when the window result was null.
              Object[] showArgs = com.jetbrains.codeWithMe.model.a.a(showKey);
              Method showMethod = com.jetbrains.codeWithMe.model.a.d(-4143046600085912717L, key);
              try {
                showMethod.invoke(dialog, showArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            selection = markerCopy;
          }
          // With a non-null marker and a non-negative key, the call ends here after the dialog was
          // shown. A null marker falls out of the window path and reads the selection below, as
          // the disabled path does.
          if (key < 0L) {
            break readSelection;
          }
          if (selection != null) {
            return;
          }
        }
        // Reached when enabled is false or when the window path ended with a null marker; the
        // source's item must be an O for the cast below.
        Object[] selectionArgs = com.jetbrains.codeWithMe.model.a.a(selectionKey);
        Method selectionMethod = com.jetbrains.codeWithMe.model.a.d(-4088198796951813732L, key);
        try {
          selection = selectionMethod.invoke(source, selectionArgs);
        } catch (InvocationTargetException e) {
          invocationError = e;
          throw invocationError.getTargetException();
        }
      }
      com.intellij.ide.A.O selected;
      try {
        // Java accepts a catch of a checked exception only if the try can throw it, and this
        // unreachable throw keeps the catch below legal.
        if (false) {
          throw (InvocationTargetException) null;
        }
        selected = (com.intellij.ide.A.O) selection;
      } catch (InvocationTargetException e) {
        invocationError = e;
        throw invocationError.getTargetException();
      }
      done:
      {
        boolean confirmed;
        confirmEvaluated:
        {
          IllegalStateException error;
          try {
            // Same source flag as on the window path. With a non-null marker, a true flag skips
            // confirmation and the message and goes straight to showing the dialog.
            Object[] flagArgs = com.jetbrains.codeWithMe.model.a.a(source, flagKey);
            Method flagMethod = com.jetbrains.codeWithMe.model.a.d(-4141338830524502114L, key);
            try {
              confirmed = (Boolean) flagMethod.invoke(null, flagArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (markerCopy == null) {
              break confirmEvaluated;
            }
            if (confirmed) {
              break done;
            }
          } catch (IllegalStateException e) {
            try {
              throw a(e);
            } catch (IllegalStateException caught) {
              error = caught;
              throw a(error);
            }
          }
          try {
            Object[] confirmArgs = com.jetbrains.codeWithMe.model.a.a(selected, confirmKey);
            Method confirmMethod = com.jetbrains.codeWithMe.model.a.d(-4114561208870389075L, key);
            Boolean answer;
            try {
              // Static confirmation for the selected item; only a true answer leads to the
              // message.
              answer = (Boolean) confirmMethod.invoke(null, confirmArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            confirmed = answer;
            break confirmEvaluated;
          } catch (IllegalStateException e) {
            error = e;
          }
          throw a(error);
        }
        if (confirmed) {
          Object[] messageArgs = com.jetbrains.codeWithMe.model.a.a(selected);
          Method messageMethod = com.jetbrains.codeWithMe.model.a.d(-4077264348919119453L, key);
          String message;
          try {
            // The message text comes from the source for the selected item, and an hH built with
            // messageKey shows it.
            message = (String) messageMethod.invoke(source, messageArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          new hH(message, messageKey).show();
        }
      }
      // Last step for every path that gets this far: show the dialog and return.
      Object[] showArgs = com.jetbrains.codeWithMe.model.a.a(showKey);
      Method showMethod = com.jetbrains.codeWithMe.model.a.d(-4143046600085912717L, key);
      try {
        showMethod.invoke(dialog, showArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      // Any throwable, checked or not, leaves through rethrow$, so this override needs no throws
      // clause.
      throw rethrow$(thrown);
    }
  }

  /**
   * Reduces the source's items to one boolean. Items are streamed, each is resolved through the
   * source to an r, each r is converted to an M, and each M is mapped to a Boolean flag. A last
   * call receives false, and its result is the answer. All three mapping steps resolve the same
   * Method id, so each applies its function through the same call on the previous step's result.
   */
  private static boolean h(h3 source, long key) {
    try {
      Object[] itemsArgs = com.jetbrains.codeWithMe.model.a.a(key ^ 0x23b83663a388L);
      Method itemsMethod = com.jetbrains.codeWithMe.model.a.d(6887339987906763083L, key);
      Object items;
      try {
        items = itemsMethod.invoke(source, itemsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] streamArgs = com.jetbrains.codeWithMe.model.a.a(items);
      Method streamMethod = com.jetbrains.codeWithMe.model.a.d(6907031904518830065L, key);
      Object stream;
      try {
        stream = streamMethod.invoke(null, streamArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Resolution runs against the captured source, so each item is looked up in the same source
      // the items came from.
      Object[] resolveArgs = com.jetbrains.codeWithMe.model.a.a((Function<com.intellij.ide.A.O, com.intellij.ide.A.r>) item -> {
        try {
          long lambdaKey = 111637604412197L;
          Object[] lambdaArgs = com.jetbrains.codeWithMe.model.a.a(lambdaKey ^ 0x46df8f8698a9L, item);
          Method lambdaMethod = com.jetbrains.codeWithMe.model.a.d(2971437314163255960L, lambdaKey);
          try {
            return (com.intellij.ide.A.r) lambdaMethod.invoke(source, lambdaArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw rethrow$(thrown);
        }
      });
      Method resolveMethod = com.jetbrains.codeWithMe.model.a.d(6907078929221101803L, key);
      Object resolved;
      try {
        resolved = resolveMethod.invoke(stream, resolveArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] convertArgs = com.jetbrains.codeWithMe.model.a.a((Function<com.intellij.ide.A.r, com.intellij.h.i.M>) resolvedItem -> {
        try {
          long lambdaKey = 24355441668677L;
          // The converter passes only its own derived key; the call is made on each r itself.
          Object[] lambdaArgs = com.jetbrains.codeWithMe.model.a.a(lambdaKey ^ 0x65296ec02757L);
          Method lambdaMethod = com.jetbrains.codeWithMe.model.a.d(-919617330984244158L, lambdaKey);
          try {
            return (com.intellij.h.i.M) lambdaMethod.invoke(resolvedItem, lambdaArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw rethrow$(thrown);
        }
      });
      Method convertMethod = com.jetbrains.codeWithMe.model.a.d(6907078929221101803L, key);
      Object converted;
      try {
        converted = convertMethod.invoke(resolved, convertArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] filterArgs = com.jetbrains.codeWithMe.model.a.a((Function<com.intellij.h.i.M, Boolean>) value -> {
        try {
          long lambdaKey = 109745771054984L;
          long checkKey = lambdaKey ^ 0x6fb0c36f4bf6L;
          String[] marker = h7.h();
          boolean flag;
          try {
            Object[] lambdaArgs = com.jetbrains.codeWithMe.model.a.a(checkKey);
            Method lambdaMethod = com.jetbrains.codeWithMe.model.a.d(500653099957908379L, lambdaKey);
            try {
              flag = (Boolean) lambdaMethod.invoke(value, lambdaArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            // A non-null h7.h() inverts the flag, so the same M counts as true or false depending
            // on that call.
            if (marker != null) {
              flag = !flag;
            }
          } catch (IllegalStateException e) {
            throw a(e);
          }
          return flag;
        } catch (Throwable thrown) {
          throw rethrow$(thrown);
        }
      });
      Method filterMethod = com.jetbrains.codeWithMe.model.a.d(6907078929221101803L, key);
      Object filtered;
      try {
        filtered = filterMethod.invoke(converted, filterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The last call receives Boolean false. Its result is unboxed in the return, so a null
      // result throws NullPointerException.
      Object[] defaultArgs = com.jetbrains.codeWithMe.model.a.a(Boolean.valueOf(false));
      Method defaultMethod = com.jetbrains.codeWithMe.model.a.d(6818276600778211004L, key);
      Object outcome;
      try {
        outcome = defaultMethod.invoke(filtered, defaultArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (Boolean) outcome;
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Builds the modal w window for source and fixes its size. The width is raised to at least 670
   * pixels after packing, the height stays at the packed value, and resizing is off; for example a
   * packed width of 520 becomes 670 while 900 stays 900. Packing first makes getSize report the
   * laid-out size.
   */
  private static w h_3(h3 source, long key) {
    w window = new w(key ^ 0x1509307eeec6L, source);
    window.pack();
    Dimension size = window.getSize();
    window.setSize(Math.max(size.width, 670), size.height);
    window.setModal(true);
    window.setResizable(false);
    return window;
  }

  /**
   * Creates the modal hK dialog, titles it, and raises its preferred size to at least 800 by 540,
   * scaled by JBUI. A key of zero or less returns without setting the size. With a positive key
   * and a non-null h7.h(), the dialog is resized and given a minimum window size; with a null
   * result, the raised width goes to a static call instead. For example, 700 by 600 at scale 1
   * becomes 800 by 600.
   */
  @NotNull
  private static hK h_4(long key, h3 source) {
    try {
      long dialogKey = key ^ 0xd284a55ead3L;
      long titleKey = key ^ 0x3e2f748d1c39L;
      // titleKey is split into top 16 bits, bits 32 to 47 and low 32 bits, the same way the entry
      // method splits its key.
      int high = (int) (titleKey >>> 48);
      int middle = (int) (titleKey << 16 >>> 48);
      int low = (int) (titleKey << 32 >>> 32);
      String[] marker = h7.h();
      hK dialog = new hK(source, dialogKey);
      dialog.setModal(true);
      // The title id comes from a(...), whose slot depends on the two int expressions and the low
      // 32 bits of key; the text is resolved before setTitle.
      Object[] titleArgs = com.jetbrains.codeWithMe.model.a.a((char) high,
        a(940034040 + (char) -29801, -940034040 + -(char) -30676, (int) key), (char) middle, low, new Object[0]);
      Method titleMethod = com.jetbrains.codeWithMe.model.a.d(9178696701985689136L, key);
      String title;
      try {
        title = (String) titleMethod.invoke(null, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      dialog.setTitle(title);
      String[] markerCopy = marker;
      // pack runs before getPreferredSize so the size reflects the laid-out content.
      dialog.pack();
      Dimension preferredSize = dialog.getPreferredSize();
      hK result;
      int width;
      sized:
      {
        IllegalStateException error;
        try {
          // Math.max keeps any larger preferred side; only a side below the scaled minimum is
          // raised.
          preferredSize.width = Math.max(JBUI.scale(800), preferredSize.width);
          preferredSize.height = Math.max(JBUI.scale(540), preferredSize.height);
          result = dialog;
          if (key <= 0L) {
            return result;
          }
          width = preferredSize.width;
          if (markerCopy == null) {
            break sized;
          }
          result.setSize(width, preferredSize.height);
          // JBDimension applies the UI scale itself, so the minimum window size matches the scaled
          // values above.
          dialog.getWindow().setMinimumSize(new JBDimension(800, 540));
          result = dialog;
          if (result != null) {
            return result;
          }
        } catch (IllegalStateException e) {
          try {
            throw a(e);
          } catch (IllegalStateException caught) {
            error = caught;
            throw a(error);
          }
        }
        try {
          width = 0;
          break sized;
        } catch (IllegalStateException e) {
          error = e;
        }
        throw a(error);
      }
      Object[] widthArgs = com.jetbrains.codeWithMe.model.a.a(width);
      Method widthMethod = com.jetbrains.codeWithMe.model.a.d(9069806831625562726L, key);
      try {
        widthMethod.invoke(null, widthArgs);
        return result;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Looks up text for source after rebuilding a 48-bit key: high fills bits 48 to 63, middle bits
   * 32 to 47, and low, taken unsigned, the lowest 32 bits. For example, high 1, middle 2 and low
   * -1 give 0x0001_0002_FFFF_FFFF. When middle is above zero and the lookup yields null, a static
   * report call runs with 1 before the null is returned.
   */
  @Nls
  @NotNull
  static String h(char high, char middle, int low, h3 source) {
    try {
      long key = (long) high << 48 | (long) middle << 48 >>> 16 | (long) low << 32 >>> 32;
      long lookupKey = key ^ 0x16859b2288d7L;
      try {
        Object[] args = com.jetbrains.codeWithMe.model.a.a(lookupKey, source);
        Method lookupMethod = com.jetbrains.codeWithMe.model.a.d(-5488981694831861732L, key);
        String text;
        try {
          text = (String) lookupMethod.invoke(null, args);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (middle > '\0' && text == null) {
          Object[] reportArgs = com.jetbrains.codeWithMe.model.a.a(1);
          Method reportMethod = com.jetbrains.codeWithMe.model.a.d(-5590603510455392814L, key);
          try {
            reportMethod.invoke(null, reportArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return text;
      } catch (IllegalStateException e) {
        throw a(e);
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Asks for confirmation in a two-button message dialog owned by component. The message, title
   * and both button labels come from the same Method id with ids from a(...). Buttons are ordered
   * cancel, then confirm, and the result is true only when the button text that show returns
   * equals the confirm label.
   */
  private static boolean h(long key, Component component) {
    try {
      // Split into the top 16 bits, bits 32 to 47 and low 32 bits; each of the four lookups gets
      // the same three parts and differs only in its a(...) id.
      long packed = key ^ 0x53f9bd7d7c19L;
      int high = (int) (packed >>> 48);
      int middle = (int) (packed << 16 >>> 48);
      int low = (int) (packed << 32 >>> 32);
      String fullProductName = ApplicationNamesInfo.getInstance().getFullProductName();
      Object[] messageArgs = com.jetbrains.codeWithMe.model.a.a((char) high,
        a(-235401720 - -9638, -235401720 - -19727, (int) key), (char) middle, low, new Object[0]);
      Method messageMethod = com.jetbrains.codeWithMe.model.a.d(2252122880304770576L, key);
      String messageText;
      try {
        messageText = (String) messageMethod.invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String message = messageText;
      Object[] titleArgs = com.jetbrains.codeWithMe.model.a.a((char) high,
        a(-235401720 - -9637, -235401720 - -14884, (int) key), (char) middle, low, new Object[]{});
      Method titleMethod = com.jetbrains.codeWithMe.model.a.d(2252122880304770576L, key);
      String titleText;
      try {
        titleText = (String) titleMethod.invoke(null, titleArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String title = titleText;
      Object[] confirmArgs = com.jetbrains.codeWithMe.model.a.a((char) high,
        a(-235401720 - -9636, 235401720 - 20976, (int) key), (char) middle, low, new Object[0]);
      Method confirmMethod = com.jetbrains.codeWithMe.model.a.d(2252122880304770576L, key);
      String confirmText;
      try {
        confirmText = (String) confirmMethod.invoke(null, confirmArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String confirm = confirmText;
      Object[] cancelArgs = com.jetbrains.codeWithMe.model.a.a((char) high,
        a(-235401720 - -9635, 235401720 - 19028, (int) key), (char) middle, low, new Object[0]);
      Method cancelMethod = com.jetbrains.codeWithMe.model.a.d(2252122880304770576L, key);
      String cancel;
      try {
        cancel = (String) cancelMethod.invoke(null, cancelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Any outcome other than the confirm label, including closing the dialog, returns false.
      return confirm.equals(new MessageDialogBuilder.Message(title, message).buttons(new String[]{cancel, confirm})
        .show(null, component));
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Resolves an A for source through a static call, passing the XORed key split into top 16 bits,
   * bits 32 to 47 and low 32 bits ahead of source.
   */
  static A h_5(h3 source, long key) {
    try {
      long packed = key ^ 0x5121311211d6L;
      Object[] args = com.jetbrains.codeWithMe.model.a.a((char) (int) (packed >>> 48), (char) (int) (packed << 16 >>> 48),
        (int) (packed << 32 >>> 32), source);
      Method lookupMethod = com.jetbrains.codeWithMe.model.a.d(8994417238760312394L, key);
      try {
        return (A) lookupMethod.invoke(null, args);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Runs a static call for source with the same three-part key split, using its own XOR constant.
   */
  static void A(h3 source, long key) {
    try {
      long packed = key ^ 0x7c15fd4b56b6L;
      Object[] args = com.jetbrains.codeWithMe.model.a.a((char) (int) (packed >>> 48), (char) (int) (packed << 16 >>> 48),
        (int) (packed << 32 >>> 32), source);
      Method targetMethod = com.jetbrains.codeWithMe.model.a.d(-3944556030246134921L, key);
      try {
        targetMethod.invoke(null, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Runs a static call for source, passing source first and the XORed key whole rather than split.
   */
  static void J(h3 source, long key) {
    try {
      Object[] args = com.jetbrains.codeWithMe.model.a.a(source, key ^ 0xca1a9749575L);
      Method targetMethod = com.jetbrains.codeWithMe.model.a.d(8385232437486956297L, key);
      try {
        targetMethod.invoke(null, args);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow$(thrown);
    }
  }

  /**
   * Always throws an IllegalStateException whose message is formatted from a pattern and two
   * arguments from a(...). Variant 1 takes a different second argument from any other variant.
   * When h7.h() returns null, the second argument stays null.
   */
  private static void h(int variant) {
    long key = 34751871810132L;
    String[] marker = h7.h();
    String format;
    Object[] formatArgs;
    formatted:
    {
      IllegalStateException error;
      alternate:
      {
        IllegalStateException failure;
        failed:
        {
          try {
            // These strings come from the per-slot cache, so repeated calls reuse the same
            // interned text.
            format = a(1291432710 - 23339, -1291432710 - -24907, (int) key);
            formatArgs = new Object[2];
            formatArgs[0] = a(1291432710 - 23342, -1291432710 - -27703, (int) key);
            if (marker == null) {
              break formatted;
            }
            switch (variant) {
              case 1:
                break alternate;
              default:
                break;
            }
          } catch (IllegalStateException e) {
            try {
              throw a(e);
            } catch (IllegalStateException caught) {
              failure = caught;
              break failed;
            }
          }
          try {
            try {
              formatArgs[1] = a(1291432710 - 23341, -1291432710 - -24549, (int) key);
              if (marker == null) {
                break alternate;
              }
              break formatted;
            } catch (IllegalStateException e) {
              failure = e;
            }
          } catch (IllegalStateException e) {
            error = e;
            throw a(error);
          }
        }
        try {
          throw a(failure);
        } catch (IllegalStateException e) {
          error = e;
          throw a(error);
        }
      }
      try {
        formatArgs[1] = a(1291432710 - 23344, -1291432710 - -19976, (int) key);
        break formatted;
      } catch (IllegalStateException e) {
        error = e;
      }
      throw a(error);
    }
    // String.format fills the pattern with both arguments, and the exception is thrown whatever
    // the variant.
    String message = String.format(format, formatArgs);
    throw new IllegalStateException(message);
  }

  /**
   * Identity helper: returns the same exception, so every throw a(e) rethrows e unchanged.
   */
  private static IllegalStateException a(IllegalStateException e) {
    return e;
  }

  /**
   * Returns the text for one pool slot, producing it on first use and caching it in b. The slot is
   * index ^ key ^ 0x2d8a masked to 16 bits, and it must fall within the nine pool entries. The
   * entry's first char selects a mask. mixValue ^ key supplies two starting bytes, each reduced by
   * the mask modulo 256, and these alternate over even and odd positions.
   */
  private static String a(int index, int mixValue, int key) {
    int slot = (index ^ key ^ 0x2d8a) & 0xffff;
    if (b[slot] == null) {
      char[] chars = a_2[slot].toCharArray();

      // Control to mask mapping
      final int mask = switch (chars[0] & 0xff) {
        case 0 -> 80;
        case 1 -> 186;
        case 2 -> 8;
        case 3 -> 176;
        case 4 -> 220;
        case 5 -> 185;
        case 6 -> 6;
        case 7 -> 66;
        case 8 -> 21;
        case 9 -> 102;
        case 10 -> 64;
        case 11 -> 161;
        case 12 -> 234;
        case 13 -> 3;
        case 14 -> 53;
        case 15 -> 198;
        case 16 -> 91;
        case 17 -> 213;
        case 18 -> 103;
        case 19 -> 11;
        case 20 -> 48;
        case 21 -> 37;
        case 22 -> 149;
        case 23 -> 40;
        case 24 -> 171;
        case 25 -> 2;
        case 26 -> 47;
        case 27 -> 135;
        case 28 -> 240;
        case 29 -> 60;
        case 30 -> 166;
        case 31 -> 36;
        case 32 -> 228;
        case 33 -> 4;
        case 34 -> 16;
        case 35 -> 214;
        case 36 -> 72;
        case 37 -> 157;
        case 38 -> 71;
        case 39 -> 160;
        case 40 -> 89;
        case 41 -> 18;
        case 42 -> 112;
        case 43 -> 10;
        case 44 -> 101;
        case 45 -> 137;
        case 46 -> 61;
        case 47 -> 132;
        case 48 -> 184;
        case 49 -> 238;
        case 50 -> 249;
        case 51 -> 155;
        case 52 -> 65;
        case 53 -> 201;
        case 54 -> 159;
        case 55 -> 134;
        case 56 -> 252;
        case 57 -> 250;
        case 58 -> 243;
        case 59 -> 242;
        case 60 -> 1;
        case 61 -> 19;
        case 62 -> 245;
        case 63 -> 239;
        case 64 -> 204;
        case 65 -> 34;
        case 66 -> 174;
        case 67 -> 90;
        case 68 -> 251;
        case 69 -> 181;
        case 70 -> 241;
        case 71 -> 152;
        case 72 -> 58;
        case 73 -> 130;
        case 74 -> 81;
        case 75 -> 31;
        case 76 -> 131;
        case 77 -> 93;
        case 78 -> 99;
        case 79 -> 133;
        case 80 -> 67;
        case 81 -> 177;
        case 82 -> 115;
        case 83 -> 235;
        case 84 -> 7;
        case 85 -> 77;
        case 86 -> 95;
        case 87 -> 178;
        case 88 -> 229;
        case 89 -> 123;
        case 90 -> 216;
        case 91 -> 169;
        case 92 -> 138;
        case 93 -> 119;
        case 94 -> 195;
        case 95 -> 199;
        case 96 -> 158;
        case 97 -> 142;
        case 98 -> 92;
        case 99 -> 154;
        case 100 -> 42;
        case 101 -> 84;
        case 102 -> 68;
        case 103 -> 255;
        case 104 -> 208;
        case 105 -> 232;
        case 106 -> 87;
        case 107 -> 118;
        case 108 -> 49;
        case 109 -> 148;
        case 110 -> 147;
        case 111 -> 170;
        case 112 -> 73;
        case 113 -> 188;
        case 114 -> 14;
        case 115 -> 180;
        case 116 -> 144;
        case 117 -> 206;
        case 118 -> 156;
        case 119 -> 183;
        case 120 -> 62;
        case 121 -> 50;
        case 122 -> 46;
        case 123 -> 233;
        case 124 -> 105;
        case 125 -> 231;
        case 126 -> 127;
        case 127 -> 168;
        case 128 -> 17;
        case 129 -> 207;
        case 130 -> 253;
        case 131 -> 79;
        case 132 -> 254;
        case 133 -> 182;
        case 134 -> 141;
        case 135 -> 43;
        case 136 -> 192;
        case 137 -> 76;
        case 138 -> 124;
        case 139 -> 196;
        case 140 -> 30;
        case 141 -> 100;
        case 142 -> 69;
        case 143 -> 197;
        case 144 -> 107;
        case 145 -> 20;
        case 146 -> 244;
        case 147 -> 98;
        case 148 -> 217;
        case 149 -> 12;
        case 150 -> 26;
        case 151 -> 193;
        case 152 -> 129;
        case 153 -> 116;
        case 154 -> 54;
        case 155 -> 223;
        case 156 -> 218;
        case 157 -> 222;
        case 158 -> 111;
        case 159 -> 179;
        case 160 -> 88;
        case 161 -> 211;
        case 162 -> 78;
        case 163 -> 52;
        case 164 -> 104;
        case 165 -> 85;
        case 166 -> 45;
        case 167 -> 32;
        case 168 -> 106;
        case 169 -> 219;
        case 170 -> 5;
        case 171 -> 145;
        case 172 -> 51;
        case 173 -> 221;
        case 174 -> 108;
        case 175 -> 122;
        case 176 -> 237;
        case 177 -> 121;
        case 178 -> 114;
        case 179 -> 210;
        case 180 -> 136;
        case 181 -> 0;
        case 182 -> 205;
        case 183 -> 9;
        case 184 -> 248;
        case 185 -> 56;
        case 186 -> 75;
        case 187 -> 172;
        case 188 -> 41;
        case 189 -> 200;
        case 190 -> 246;
        case 191 -> 236;
        case 192 -> 82;
        case 193 -> 70;
        case 194 -> 140;
        case 195 -> 55;
        case 196 -> 143;
        case 197 -> 96;
        case 198 -> 38;
        case 199 -> 25;
        case 200 -> 224;
        case 201 -> 110;
        case 202 -> 29;
        case 203 -> 165;
        case 204 -> 59;
        case 205 -> 212;
        case 206 -> 173;
        case 207 -> 63;
        case 208 -> 13;
        case 209 -> 202;
        case 210 -> 191;
        case 211 -> 162;
        case 212 -> 120;
        case 213 -> 126;
        case 214 -> 74;
        case 215 -> 15;
        case 216 -> 57;
        case 217 -> 117;
        case 218 -> 24;
        case 219 -> 227;
        case 220 -> 153;
        case 221 -> 33;
        case 222 -> 151;
        case 223 -> 225;
        case 224 -> 163;
        case 225 -> 23;
        case 226 -> 167;
        case 227 -> 247;
        case 228 -> 86;
        case 229 -> 44;
        case 230 -> 187;
        case 231 -> 226;
        case 232 -> 164;
        case 233 -> 190;
        case 234 -> 215;
        case 235 -> 109;
        case 236 -> 209;
        case 237 -> 94;
        case 238 -> 203;
        case 239 -> 28;
        case 240 -> 27;
        case 241 -> 35;
        case 242 -> 97;
        case 243 -> 194;
        case 244 -> 83;
        case 245 -> 22;
        case 246 -> 189;
        case 247 -> 146;
        case 248 -> 128;
        case 249 -> 150;
        case 250 -> 113;
        case 251 -> 139;
        case 252 -> 125;
        case 253 -> 230;
        case 254 -> 175;
        default -> 39;
      };

      // Suppose mixValue ^ key ends in bytes 0x12 0x10 and the mask is 80. evenKey is 16 - 80 =
      // -64, raised to 192; oddKey uses the byte above it, 18 - 80 + 256 = 194.
      int maskValue = mask;
      int mixed;
      int evenKey = ((mixed = mixValue ^ key) & 0xff) - maskValue;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - maskValue;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int pos = 0; pos < chars.length; pos++) {
        int parity = pos % 2;
        int charIndex = pos;
        char current = chars[charIndex];
        if (parity == 0) {
          chars[charIndex] = (char) (current ^ evenKey);
          // After each char, the key for that parity is rotated right by 3 within eight bits and
          // mixed with the output char, so each char depends on all earlier chars of the same
          // parity. For example, key 1 becomes 32 before the XOR, since 1 >>> 3 is 0 and 1 << 5 is
          // 32.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        } else {
          chars[charIndex] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      // Interned and cached, so later calls for this slot skip the work and return the same String
      // instance.
      b[slot] = new String(chars).intern();
    }

    return b[slot];
  }

  /**
   * Throws any throwable without declaring it: the cast to T is erased, so a checked exception
   * passes through untouched. The RuntimeException return type lets callers write throw
   * rethrow$(t), which tells the compiler the path ends there.
   */
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
