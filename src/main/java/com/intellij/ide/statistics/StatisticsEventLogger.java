/*
 * Builds and records usage events through keyed reflective calls. Each public method derives
 * per-step keys from its key argument by XOR. It then gets a builder by invoking a keyed method on
 * this instance, adds its arguments paired with values read from keyed static fields, builds the
 * result and passes it with an event id to a keyed static log method. The constructor captures a
 * time reading and a sequence number for the builder step to add to each event. Some methods store
 * a new Session or Recorder into a keyed instance field, and others act on or clear that field.
 * Failures are unwrapped from InvocationTargetException and rethrown unchecked through rethrow.
 */
package com.intellij.ide.statistics;

import com.intellij.ide.statistics.ActionContext;
import com.intellij.internal.statistic.eventLog.events.EventField;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.internal.statistic.eventLog.events.VarargEventId;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Reports usage events. Fields, methods and event ids are reached through keyed
 * reflective lookups; the {@code key} arguments select the target of each lookup.
 */
public class StatisticsEventLogger {
  /**
   * Static and shared by all instances, created at zero by the static initializer after the groups
   * array is set. An AtomicInteger lets concurrent callers take distinct values without locking.
   */
  private static final AtomicInteger counter;

  /**
   * Assigned once in the constructor from the Long returned by a reflectively invoked static
   * no-arg method; being final, it never changes for the instance's life.
   */
  private final long startTime;
  /**
   * Assigned once in the constructor from the Integer returned by a no-arg method invoked on the
   * value of a keyed static field.
   */
  private final int sequence;
  /**
   * Volatile, so a write from one thread is visible to the next read on another. The session
   * methods below read their keyed field twice and may see different values if another thread
   * writes in between.
   */
  private volatile Session pendingSession;
  /**
   * Volatile for the same cross-thread visibility as the session slot; the recorder methods below
   * read their keyed field, test it and read it again before use.
   */
  private volatile Recorder eventSink;
  /**
   * Static and not volatile; setGroups replaces the reference wholesale and getGroups hands out
   * that same array, so callers share and can mutate its slots.
   */
  private static ActionContext[] groups;

  static {
    // Four slots, each null until something assigns it; the array is installed before the counter
    // is created.
    ActionContext[] initialGroups = new ActionContext[4];
    setGroups(initialGroups);
    counter = new AtomicInteger(0);
  }

  /**
   * Package-private constructor that records a start reading and a sequence value. Both lookups
   * use one fixed literal key, so every instance resolves the same targets. Any failure, checked
   * or not, leaves the constructor through rethrow, and no instance is produced.
   */
  StatisticsEventLogger() {
    try {
      // The same key selects the time method, the counter field and the increment method; changing
      // it changes all three lookups together.
      long key = 114790393115464L;
      Object[] timeArgs = ReflectionHelper.noArgs();
      Method currentTime = ReflectionHelper.method(-953765012044769337L, key);
      long time;
      try {
        // The null receiver makes this a static call; the Long result is unboxed into a primitive
        // before it is stored in the final field.
        time = (Long) currentTime.invoke(null, timeArgs);
      } catch (InvocationTargetException e) {
        // getTargetException returns what the invoked method itself threw, so the caller sees that
        // failure rather than the reflective wrapper. The same unwrapping recurs after every
        // invoke in this class.
        throw e.getTargetException();
      }
      startTime = time;
      // get(null) reads a static field; the value read is the receiver for the increment call that
      // follows.
      Object counterRef = ReflectionHelper.field(-1035066910716958585L, key).get(null);
      Object[] incrementArgs = ReflectionHelper.noArgs();
      Method increment = ReflectionHelper.method(-1035044308721661877L, key);
      int next;
      try {
        // The Integer result becomes this instance's sequence value; two instances built
        // concurrently get whatever the target method returns to each call.
        next = (Integer) increment.invoke(counterRef, incrementArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      sequence = next;
    } catch (Throwable thrown) {
      // Catches Throwable so reflective lookup errors, IllegalAccessException and unwrapped
      // targets all leave through one path, without the constructor declaring checked exceptions.
      throw rethrow(thrown);
    }
  }

  /**
   * Static helper that defers eventId.log(data) into a Runnable and hands it to a keyed static
   * method, which decides when and on which thread the logging runs. The third argument both
   * selects that method and, XORed with a constant, becomes a second argument to it.
   */
  private static void logEvent(VarargEventId eventId, List data, long key) {
    try {
      // The lambda captures eventId and data as they are now; nothing is logged until the
      // receiving method runs the Runnable. If the receiver never runs it, the event is dropped.
      Object[] runArgs = ReflectionHelper.args((Runnable) () -> eventId.log(data), key ^ 0x946bfb470b3L);
      Method run = ReflectionHelper.method(8543822932723272779L, key);
      try {
        run.invoke(null, runArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Starts the event data common to the log methods: a fresh EventDataBuilder gets a value from an
   * int field of this instance, then the difference between a fresh long reading and a long field
   * of this instance. Both adds use the same method lookup and the same derived addKey. The
   * returned builder is what the callers go on to add to.
   */
  @NotNull
  private EventDataBuilder newEventData(long key) {
    try {
      // One derived key serves both add calls below; the key argument itself is kept for the
      // lookups.
      long addKey = key ^ 0xc0127d39893L;
      EventDataBuilder builder = new EventDataBuilder();
      // The int field is read with getInt(this), so it must be an int instance field of this
      // class; it is boxed to Integer to match an Object argument.
      Object[] sequenceArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(3855160594871403676L, key).get(null),
          Integer.valueOf(ReflectionHelper.field(3855328977706421317L, key).getInt(this)));
      Method addSequence = ReflectionHelper.method(3855960322106111080L, key);
      Object withSequence;
      try {
        // The invoke result, not the original builder, is used next, so the chain works whether
        // the add method returns the same builder or a new one.
        withSequence = addSequence.invoke(builder, sequenceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The cast requires the keyed static field to hold an EventField; anything else fails with
      // ClassCastException, which rethrow passes on.
      EventField durationField = (EventField) ReflectionHelper.field(3855139829003375239L, key).get(null);
      Object[] timeArgs = ReflectionHelper.noArgs();
      Method currentTime = ReflectionHelper.method(3954308765539226596L, key);
      long now;
      try {
        // Read after the first add, so the elapsed value includes the time the sequence step took.
        now = (Long) currentTime.invoke(null, timeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The elapsed value is the fresh reading minus a long instance field. For example, a reading
      // of 1500 against a stored 1000 adds 500. It is boxed to Long for the argument array.
      Object[] durationArgs = ReflectionHelper.args(addKey, durationField,
          Long.valueOf(now - ReflectionHelper.field(3855272784316183733L, key).getLong(this)));
      Method addDuration = ReflectionHelper.method(3855960322106111080L, key);
      EventDataBuilder result;
      try {
        // The cast fixes the return type; a different returned type would fail here rather than in
        // the caller.
        result = (EventDataBuilder) addDuration.invoke(withSequence, durationArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Forwards a single derived key to a keyed static method and does nothing else; the key argument
   * selects the method and, XORed with a constant, becomes its only argument.
   */
  public void dispatch(long key) {
    try {
      Object[] dispatchArgs = ReflectionHelper.args(key ^ 0xeafa9a4c99fL);
      Method dispatch = ReflectionHelper.method(1264186345042109519L, key);
      try {
        dispatch.invoke(null, dispatchArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Logs three booleans as one event. The key is rebuilt from the char and int parameters and then
   * drives four derived keys. The steps are: get a builder from a keyed method on this, add first,
   * second and third in that order under three static field values, build a List, and pass a
   * static event id, the list and logKey to a keyed static method.
   */
  public void logFlags(boolean first, char keyHigh, char keyMid, boolean second, int keyLow, boolean third) {
    try {
      // the key is packed from two chars and an int
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      // Each XOR constant yields a distinct per-step key (builder, add, build, log), while the
      // packed key itself selects every field and method lookup.
      long builderKey = key ^ 0x1d5c1fc60ec1L;
      long addKey = key ^ 0x115d38159652L;
      long buildKey = key ^ 0x569e3858468cL;
      long logKey = key ^ 0x61db7e724d3aL;
      Object[] builderArgs = ReflectionHelper.args(builderKey);
      Method newEventData = ReflectionHelper.method(4270231789666424253L, key);
      Object builder;
      try {
        // The single long argument matches newEventData's shape; the result is the builder that
        // the adds extend.
        builder = newEventData.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Each add pairs a static field value with the boolean boxed as Boolean; the three adds
      // share one method lookup and addKey and differ only in the field and the value.
      Object[] firstArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(4271169155912117170L, key).get(null), Boolean.valueOf(first));
      Method addFirst = ReflectionHelper.method(4269977766128302761L, key);
      Object withFirst;
      try {
        // Each add's result is the receiver of the next, so the flags are appended in parameter
        // order: first, second, third.
        withFirst = addFirst.invoke(builder, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(4271337126045564169L, key).get(null), Boolean.valueOf(second));
      Method addSecond = ReflectionHelper.method(4269977766128302761L, key);
      Object withSecond;
      try {
        withSecond = addSecond.invoke(withFirst, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(4271269434307208745L, key).get(null), Boolean.valueOf(third));
      Method addThird = ReflectionHelper.method(4269977766128302761L, key);
      Object withThird;
      try {
        withThird = addThird.invoke(withSecond, thirdArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.args(buildKey);
      Method build = ReflectionHelper.method(4270155202983557359L, key);
      List data;
      try {
        // The build step must return a List, as the log step's data argument is typed that way
        // here; any other type fails the cast.
        data = (List) build.invoke(withThird, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The event id is read from a static field at the moment of logging; the argument order is
      // event id, data, key, the same shape as logEvent.
      Object[] logArgs = ReflectionHelper.args(ReflectionHelper.field(4271477262867493341L, key).get(null), data, logKey);
      Method log = ReflectionHelper.method(4270396833646153013L, key);
      try {
        log.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Logs two booleans as one event: builder, add first, add second, build to a List, then the log
   * step with an event id read from a static field. Same pipeline as logFlags, but the key arrives
   * as a single long.
   */
  public void logToggle(long key, boolean first, boolean second) {
    try {
      long builderKey = key ^ 0x639b7d2afaa5L;
      long addKey = key ^ 0x6f9a5af96236L;
      long buildKey = key ^ 0x28595ab4b2e8L;
      long logKey = key ^ 0x1f1c1c9eb95eL;
      Object[] builderArgs = ReflectionHelper.args(builderKey);
      Method newEventData = ReflectionHelper.method(-3519958970535435815L, key);
      Object builder;
      try {
        builder = newEventData.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Both adds share the same method lookup and addKey; only the static field and the boolean
      // value change.
      Object[] firstArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(-3521365017343982506L, key).get(null), Boolean.valueOf(first));
      Method addFirst = ReflectionHelper.method(-3519988753772294451L, key);
      Object withFirst;
      try {
        withFirst = addFirst.invoke(builder, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(-3521264205102495341L, key).get(null), Boolean.valueOf(second));
      Method addSecond = ReflectionHelper.method(-3519988753772294451L, key);
      Object withSecond;
      try {
        withSecond = addSecond.invoke(withFirst, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.args(buildKey);
      Method build = ReflectionHelper.method(-3519882727179285365L, key);
      List data;
      try {
        // A non-List build result fails the cast here, before anything is logged.
        data = (List) build.invoke(withSecond, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(ReflectionHelper.field(-3513353269353076389L, key).get(null), data, logKey);
      Method log = ReflectionHelper.method(-3519842882733049519L, key);
      try {
        log.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Logs an event that carries only what the builder step supplies; no values are added between
   * creating the builder and building it.
   */
  public void logPause(long key) {
    try {
      long builderKey = key ^ 0x2c61a7e3027cL;
      long buildKey = key ^ 0x67a3807d4a31L;
      long logKey = key ^ 0x50e6c6574187L;
      // The event id is read before the builder exists, so a bad field lookup fails before any
      // builder call runs.
      Object eventId = ReflectionHelper.field(4027583551613885586L, key).get(null);
      Object[] builderArgs = ReflectionHelper.args(builderKey);
      Method newEventData = ReflectionHelper.method(4035181344102340864L, key);
      Object builder;
      try {
        builder = newEventData.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.args(buildKey);
      Method build = ReflectionHelper.method(4035105100752745554L, key);
      Object data;
      try {
        // The build result is kept untyped here and passed through unchanged to the log step.
        data = build.invoke(builder, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(eventId, data, logKey);
      Method log = ReflectionHelper.method(4034748588495700360L, key);
      try {
        log.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Same shape as logPause: event id first, builder, build, log, with no values added. Only the
   * lookup constants and XOR masks differ.
   */
  public void logCancel(long key) {
    try {
      long builderKey = key ^ 0x7bfad17076aaL;
      long buildKey = key ^ 0x3038f6ee3ee7L;
      long logKey = key ^ 0x77db0c43551L;
      Object eventId = ReflectionHelper.field(4842146900260755373L, key).get(null);
      Object[] builderArgs = ReflectionHelper.args(builderKey);
      Method newEventData = ReflectionHelper.method(4839557152971664854L, key);
      Object builder;
      try {
        builder = newEventData.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.args(buildKey);
      Method build = ReflectionHelper.method(4839616078749925508L, key);
      Object data;
      try {
        data = build.invoke(builder, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(eventId, data, logKey);
      Method log = ReflectionHelper.method(4839146308022891870L, key);
      try {
        log.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Logs an event with no added values, like logPause, but takes its key as two chars and an int.
   * These are packed so that keyHigh fills bits 48 to 63, keyMid bits 32 to 47, and keyLow bits 0
   * to 31.
   */
  public void logMessage(char keyHigh, char keyMid, int keyLow) {
    try {
      // For example, keyHigh 0x12, keyMid 0x34 and keyLow 0x56 give 0x0012003400000056. With
      // keyLow -1 the low half is 0xFFFFFFFF and the upper bits stay intact, because << 32 >>> 32
      // zero-fills instead of sign-extending.
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long builderKey = key ^ 0x426732bc65ddL;
      long buildKey = key ^ 0x9a515222d90L;
      long logKey = key ^ 0x3ee053082626L;
      Object eventId = ReflectionHelper.field(5783195785401200117L, key).get(null);
      Object[] builderArgs = ReflectionHelper.args(builderKey);
      Method newEventData = ReflectionHelper.method(5791266329455476385L, key);
      Object builder;
      try {
        builder = newEventData.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.args(buildKey);
      Method build = ReflectionHelper.method(5791344017730212851L, key);
      Object data;
      try {
        data = build.invoke(builder, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(eventId, data, logKey);
      Method log = ReflectionHelper.method(5791383312338839081L, key);
      try {
        log.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Packs the key from chars and an int exactly as logMessage does, then runs the same builder,
   * build and log steps with no added values, under its own constants.
   */
  public void logShutdown(char keyHigh, char keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long builderKey = key ^ 0x4bf3c945417bL;
      long buildKey = key ^ 0x31eedb0936L;
      long logKey = key ^ 0x3774a8f10280L;
      Object eventId = ReflectionHelper.field(8422968529723169990L, key).get(null);
      Object[] builderArgs = ReflectionHelper.args(builderKey);
      Method newEventData = ReflectionHelper.method(8428697396357536263L, key);
      Object builder;
      try {
        builder = newEventData.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.args(buildKey);
      Method build = ReflectionHelper.method(8428756253682808661L, key);
      Object data;
      try {
        data = build.invoke(builder, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(eventId, data, logKey);
      Method log = ReflectionHelper.method(8428814239949243023L, key);
      try {
        log.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Forwards to a keyed method on this with arguments (first, derived key, second, null); that
   * shape matches logOptionsWithSet, whose option-flag block is skipped when the set is null.
   */
  public void logOptions(long key, boolean first, boolean second) {
    try {
      // The null fills the set slot, so no option flags can be added on this path.
      Object[] optionArgs = ReflectionHelper.args(first, key ^ 0x5936ac7c6e27L, second, null);
      Method logWithSet = ReflectionHelper.method(-3064171432463037942L, key);
      try {
        logWithSet.invoke(this, optionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Adds two booleans and, when a set is given and key is non-negative, one boolean for each of
   * four static values, stating whether the set contains it. It returns early without logging when
   * EventLogUtil.sessionId() is null. The order is: read the marker, get the builder, add first
   * and second, check the marker, add the optional flags, build and log.
   */
  public void logOptionsWithSet(boolean first, long key, @Nullable boolean second, @Nullable Set options) {
    try {
      long builderKey = key ^ 0x3ff88d508ec0L;
      long addKey = key ^ 0x33f9aa831653L;
      long buildKey = key ^ 0x743aaacec68dL;
      long logKey = key ^ 0x437fece4cd3bL;
      // Read before any builder work, but tested only after the two adds, so those adds still run
      // when the method later returns early.
      String marker = EventLogUtil.sessionId();
      Object[] builderArgs = ReflectionHelper.args(builderKey);
      Method newEventData = ReflectionHelper.method(-4952891325688883780L, key);
      Object builder;
      try {
        builder = newEventData.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(-4950098044792474117L, key).get(null), Boolean.valueOf(first));
      Method addFirst = ReflectionHelper.method(-4953079417116935512L, key);
      Object withFirst;
      try {
        withFirst = addFirst.invoke(builder, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(-4950497955182625456L, key).get(null), Boolean.valueOf(second));
      Method addSecond = ReflectionHelper.method(-4953079417116935512L, key);
      EventDataBuilder data;
      try {
        // The cast means the add chain must yield an EventDataBuilder; the option adds below call
        // into this object and ignore their results, so they rely on the add method changing it in
        // place.
        data = (EventDataBuilder) addSecond.invoke(withFirst, secondArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // With no marker the builder is dropped after the two adds and no event is logged.
      if (marker == null) {
        return;
      }
      Object eventId = options;
      // A non-negative key is the only path that adds option flags and replaces the event id with
      // a static field value.
      if (key >= 0L) {
        // A null set skips all four contains checks, so the event carries only the two booleans;
        // the event id is still replaced.
        if (options != null) {
          // one flag per known option: whether the set contains it
          Object optionField;
          Object[] containsArgs;
          Method contains;
          boolean hasOption;
          Object[] optionArgs;
          Method addOption;

          // Each of the four blocks pairs a static field used as the flag's field with another
          // static value tested through a keyed contains-shaped call on the set.
          optionField = ReflectionHelper.field(-4950512113302442478L, key).get(null);
          containsArgs = ReflectionHelper.args(ReflectionHelper.field(-4953392800889481738L, key).get(null));
          contains = ReflectionHelper.method(-5158393326476962405L, key);
          try {
            // The Boolean result is unboxed; a null return from the invoked method would throw
            // here and leave through rethrow.
            hasOption = (Boolean) contains.invoke(options, containsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          optionArgs = ReflectionHelper.args(addKey, optionField, Boolean.valueOf(hasOption));
          addOption = ReflectionHelper.method(-4953079417116935512L, key);
          try {
            // The result is discarded, and later blocks invoke on the same data object again.
            addOption.invoke(data, optionArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          optionField = ReflectionHelper.field(-4950345782240704986L, key).get(null);
          containsArgs = ReflectionHelper.args(ReflectionHelper.field(-4953136285313720760L, key).get(null));
          contains = ReflectionHelper.method(-5158393326476962405L, key);
          try {
            hasOption = (Boolean) contains.invoke(options, containsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          optionArgs = ReflectionHelper.args(addKey, optionField, Boolean.valueOf(hasOption));
          addOption = ReflectionHelper.method(-4953079417116935512L, key);
          try {
            addOption.invoke(data, optionArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          optionField = ReflectionHelper.field(-4950408294909508555L, key).get(null);
          containsArgs = ReflectionHelper.args(ReflectionHelper.field(-4953224651125584717L, key).get(null));
          contains = ReflectionHelper.method(-5158393326476962405L, key);
          try {
            hasOption = (Boolean) contains.invoke(options, containsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          optionArgs = ReflectionHelper.args(addKey, optionField, Boolean.valueOf(hasOption));
          addOption = ReflectionHelper.method(-4953079417116935512L, key);
          try {
            addOption.invoke(data, optionArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }

          optionField = ReflectionHelper.field(-4952989493447649596L, key).get(null);
          containsArgs = ReflectionHelper.args(ReflectionHelper.field(-4953594840844393820L, key).get(null));
          contains = ReflectionHelper.method(-5158393326476962405L, key);
          try {
            hasOption = (Boolean) contains.invoke(options, containsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          optionArgs = ReflectionHelper.args(addKey, optionField, Boolean.valueOf(hasOption));
          addOption = ReflectionHelper.method(-4953079417116935512L, key);
          try {
            addOption.invoke(data, optionArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        // Replaces the event id only after all option flags are in, so the replacement does not
        // depend on the set's contents.
        eventId = ReflectionHelper.field(-4953641331571154602L, key).get(null);
      }
      Object[] buildArgs = ReflectionHelper.args(buildKey);
      Method build = ReflectionHelper.method(-4952973134987233042L, key);
      Object eventData;
      try {
        // Builds from the same object that all the adds targeted, so the optional flags are
        // included.
        eventData = build.invoke(data, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(eventId, eventData, logKey);
      Method log = ReflectionHelper.method(-4953293354814665420L, key);
      try {
        log.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Logs one boolean as an event: builder, a single add, build to a List, then the log step with
   * an event id read from a static field when logging.
   */
  public void updateContext(boolean flag, long key) {
    try {
      long builderKey = key ^ 0x5830c04ae2cfL;
      long addKey = key ^ 0x5431e7997a5cL;
      long buildKey = key ^ 0x13f2e7d4aa82L;
      long logKey = key ^ 0x24b7a1fea134L;
      Object[] builderArgs = ReflectionHelper.args(builderKey);
      Method newEventData = ReflectionHelper.method(-2932779741957506637L, key);
      Object builder;
      try {
        builder = newEventData.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The flag is boxed as Boolean and paired with a static field value; the add shares the
      // derived addKey scheme used throughout.
      Object[] flagArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(-2933962273524037700L, key).get(null), Boolean.valueOf(flag));
      Method addFlag = ReflectionHelper.method(-2932890867940698457L, key);
      Object withFlag;
      try {
        withFlag = addFlag.invoke(builder, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.args(buildKey);
      Method build = ReflectionHelper.method(-2932715387343465247L, key);
      List data;
      try {
        data = (List) build.invoke(withFlag, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(ReflectionHelper.field(-2933742270616157637L, key).get(null), data, logKey);
      Method log = ReflectionHelper.method(-2932623840202563269L, key);
      try {
        log.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Logs a target and an optional payload under an event id read at the start. The key is packed
   * from keyHigh, keyMid and keyLow as in logMessage. The target is added before the payload, both
   * through the same add lookup.
   */
  public void logTargetAndPayload(@NotNull EventTarget target, @Nullable char keyHigh, char keyMid, int keyLow, @Nullable EventPayload payload) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long builderKey = key ^ 0x6b9979f96228L;
      long addKey = key ^ 0x67985e2afabbL;
      long buildKey = key ^ 0x205b5e672a65L;
      long logKey = key ^ 0x171e184d21d3L;
      // The event id is fetched before the builder exists and held until the final log call.
      Object eventId = ReflectionHelper.field(6319521724347447578L, key).get(null);
      Object[] builderArgs = ReflectionHelper.args(builderKey);
      Method newEventData = ReflectionHelper.method(6317318778100824404L, key);
      Object builder;
      try {
        builder = newEventData.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The target object is passed as it is; whatever conversion it needs happens inside the
      // invoked add method.
      Object[] targetArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(6318146530370156459L, key).get(null), target);
      Method addTarget = ReflectionHelper.method(6317271419732088384L, key);
      Object withTarget;
      try {
        withTarget = addTarget.invoke(builder, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The payload may be null, and it is passed through unchanged; how null is recorded depends
      // on the invoked add method.
      Object[] payloadArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(6317469785336868022L, key).get(null), payload);
      Method addPayload = ReflectionHelper.method(6317271419732088384L, key);
      Object withPayload;
      try {
        withPayload = addPayload.invoke(withTarget, payloadArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.args(buildKey);
      Method build = ReflectionHelper.method(6317377429268698118L, key);
      Object data;
      try {
        data = build.invoke(withPayload, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(eventId, data, logKey);
      Method log = ReflectionHelper.method(6316871932986909148L, key);
      try {
        log.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Logs only the target: event id, builder, one add, build and log. The key arrives as a long, so
   * no packing is needed.
   */
  public void logTarget(@NotNull long key, @NotNull EventTarget target) {
    try {
      long builderKey = key ^ 0x260925b29fdL;
      long addKey = key ^ 0xe61b588b16eL;
      long buildKey = key ^ 0x49a2b5c561b0L;
      long logKey = key ^ 0x7ee7f3ef6a06L;
      Object eventId = ReflectionHelper.field(2046557258326878450L, key).get(null);
      Object[] builderArgs = ReflectionHelper.args(builderKey);
      Method newEventData = ReflectionHelper.method(2053349014450532993L, key);
      Object builder;
      try {
        builder = newEventData.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // A single add; the target is paired with a static field value under the derived addKey.
      Object[] targetArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(2052508051398081662L, key).get(null), target);
      Method addTarget = ReflectionHelper.method(2053110482490465685L, key);
      Object withTarget;
      try {
        withTarget = addTarget.invoke(builder, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.args(buildKey);
      Method build = ReflectionHelper.method(2053285965233119187L, key);
      Object data;
      try {
        data = build.invoke(withTarget, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(eventId, data, logKey);
      Method log = ReflectionHelper.method(2053466023129229833L, key);
      try {
        log.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Same steps as logTargetAndPayload, but the int part of the key is the last parameter. Packing
   * still places it in the low 32 bits, so only the argument order differs.
   */
  public void logPayloadForTarget(@NotNull EventTarget target, @Nullable char keyHigh, char keyMid, @Nullable EventPayload payload, int keyLow) {
    try {
      // The packing is the same as in the other char-keyed methods: keyHigh in bits 48 to 63,
      // keyMid in bits 32 to 47, and keyLow zero-extended into bits 0 to 31.
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long builderKey = key ^ 0x2c0bd08b0a3fL;
      long addKey = key ^ 0x200af75892acL;
      long buildKey = key ^ 0x67c9f7154272L;
      long logKey = key ^ 0x508cb13f49c4L;
      Object eventId = ReflectionHelper.field(4585952192370710352L, key).get(null);
      Object[] builderArgs = ReflectionHelper.args(builderKey);
      Method newEventData = ReflectionHelper.method(4592783660878975299L, key);
      Object builder;
      try {
        builder = newEventData.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] targetArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(4591938076441714620L, key).get(null), target);
      Method addTarget = ReflectionHelper.method(4592602277812485719L, key);
      Object withTarget;
      try {
        withTarget = addTarget.invoke(builder, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] payloadArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(4592386148205462689L, key).get(null), payload);
      Method addPayload = ReflectionHelper.method(4592602277812485719L, key);
      Object withPayload;
      try {
        withPayload = addPayload.invoke(withTarget, payloadArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.args(buildKey);
      Method build = ReflectionHelper.method(4592707209285336081L, key);
      Object data;
      try {
        data = build.invoke(withPayload, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(eventId, data, logKey);
      Method log = ReflectionHelper.method(4592913079840508363L, key);
      try {
        log.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Logs an input event, a payload and a target, added in that order through one add lookup, then
   * builds and logs under an event id read first. The two nullable values are passed through
   * unchanged.
   */
  public void logInputEvent(@Nullable FusInputEvent inputEvent, @Nullable EventPayload payload, @NotNull long key, @NotNull EventTarget target) {
    try {
      long builderKey = key ^ 0x22581926d082L;
      long addKey = key ^ 0x2e593ef54811L;
      long buildKey = key ^ 0x699a3eb898cfL;
      long logKey = key ^ 0x5edf78929379L;
      Object eventId = ReflectionHelper.field(-1938742094467134698L, key).get(null);
      Object[] builderArgs = ReflectionHelper.args(builderKey);
      Method newEventData = ReflectionHelper.method(-1945038044595418114L, key);
      Object builder;
      try {
        builder = newEventData.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The input event may be null; it is paired with its own static field value, like the other
      // two adds.
      Object[] inputArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(-1938719721448519672L, key).get(null), inputEvent);
      Method addInput = ReflectionHelper.method(-1945206340661779222L, key);
      Object withInput;
      try {
        withInput = addInput.invoke(builder, inputArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] payloadArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(-1943760030413365732L, key).get(null), payload);
      Method addPayload = ReflectionHelper.method(-1945206340661779222L, key);
      Object withPayload;
      try {
        withPayload = addPayload.invoke(withInput, payloadArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The target is added last, so the built data lists input, payload and target in that order,
      // if the builder keeps insertion order.
      Object[] targetArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(-1944190501115935487L, key).get(null), target);
      Method addTarget = ReflectionHelper.method(-1945206340661779222L, key);
      Object withTarget;
      try {
        withTarget = addTarget.invoke(withPayload, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.args(buildKey);
      Method build = ReflectionHelper.method(-1945101437067450708L, key);
      Object data;
      try {
        data = build.invoke(withTarget, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(eventId, data, logKey);
      Method log = ReflectionHelper.method(-1945484329206525066L, key);
      try {
        log.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Invokes a keyed finish method on the object held in a keyed instance field. When
   * EventLogUtil.sessionId() is non-null and that field is empty, it returns without calling
   * anything.
   */
  public void finishRecorder(long key) {
    try {
      long finishKey = key ^ 0x38af1810c1e4L;
      String marker = EventLogUtil.sessionId();
      // First read, used only to decide whether to return early when a marker is present.
      Session session = (Session) ReflectionHelper.field(217575063055859544L, key).get(this);
      // The null check on the held object applies only when the marker is non-null; with no marker
      // the code goes on to the invoke with whatever the first read returned.
      if (marker != null) {
        if (session == null) {
          return;
        }
        // Re-reads the field after the check, so the invoke uses the latest value rather than the
        // one that was tested.
        session = (Session) ReflectionHelper.field(217575063055859544L, key).get(this);
      }
      Object[] finishArgs = ReflectionHelper.args(finishKey);
      Method finish = ReflectionHelper.method(217073391870062494L, key);
      try {
        // The held object is the receiver, and the only argument is the derived finishKey.
        finish.invoke(session, finishArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Creates a Session from this logger, a derived key and the four event values, and stores it in
   * a keyed instance field before logging anything. It then logs payload, type, input event and
   * target in that order, and finally updates the session id from ActionContext.marker(). An
   * exception after the store leaves the new session in place.
   */
  public void startSession(@NotNull EventTarget target, @Nullable EventPayload payload, @Nullable String type, @Nullable FusInputEvent inputEvent, long key) {
    try {
      long sessionKey = key ^ 0xc06f71732edL;
      long builderKey = key ^ 0x392e6bf30c0L;
      long addKey = key ^ 0xf93c16ca853L;
      long buildKey = key ^ 0x4850c121788dL;
      long logKey = key ^ 0x7f15870b733bL;
      // The return value is ignored; only any effect of the call itself remains.
      EventLogUtil.sessionId();
      // The session receives this logger and the same values that are logged below, so both hold
      // the same references.
      Session session = new Session(this, sessionKey, target, payload, type, inputEvent);
      // set(this, ...) writes an instance field, replacing any session stored before without
      // finishing or detaching it.
      ReflectionHelper.field(385772929365539078L, key).set(this, session);
      Object[] builderArgs = ReflectionHelper.args(builderKey);
      Method newEventData = ReflectionHelper.method(379419467594918844L, key);
      Object builder;
      try {
        builder = newEventData.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] payloadArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(379500046049230430L, key).get(null), payload);
      Method addPayload = ReflectionHelper.method(379178582118597800L, key);
      Object withPayload;
      try {
        withPayload = addPayload.invoke(builder, payloadArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] typeArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(385843138805276686L, key).get(null), type);
      Method addType = ReflectionHelper.method(379178582118597800L, key);
      Object withType;
      try {
        withType = addType.invoke(withPayload, typeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] inputArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(385736603217012810L, key).get(null), inputEvent);
      Method addInput = ReflectionHelper.method(379178582118597800L, key);
      Object withInput;
      try {
        withInput = addInput.invoke(withType, inputArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The target is added last, after payload, type and input event, the reverse of the order of
      // the constructor arguments.
      Object[] targetArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(380264725345346883L, key).get(null), target);
      Method addTarget = ReflectionHelper.method(379178582118597800L, key);
      Object withTarget;
      try {
        withTarget = addTarget.invoke(withInput, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.args(buildKey);
      Method build = ReflectionHelper.method(379354904405722862L, key);
      List data;
      try {
        data = (List) build.invoke(withTarget, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(ReflectionHelper.field(385461403894277874L, key).get(null), data, logKey);
      Method log = ReflectionHelper.method(378972545029223220L, key);
      try {
        log.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Read only after the start event is logged, so the marker reflects the state at the end of
      // the call.
      String marker = ActionContext.marker();
      // For a non-negative key: a null marker returns without touching the session id, and a
      // non-null one is replaced by an empty string before it is stored. For a negative key the
      // marker is stored exactly as read, null included.
      if (key >= 0L) {
        if (marker == null) {
          return;
        }
        marker = "";
      }
      EventLogUtil.setSessionId(marker);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * If a marker is present and the keyed session field is non-null, it invokes a keyed report
   * method on the held session with (derived key, flag). It then clears the field in every case
   * that gets that far, marker or not.
   */
  public void detachSession(long key, boolean flag) {
    try {
      long reportKey = key ^ 0x2999fbf0dc55L;
      String marker = EventLogUtil.sessionId();
      // The field is read here for the null test and again below for the receiver, so a concurrent
      // change between the reads is seen by the invoke.
      if (marker != null && (Session) ReflectionHelper.field(4560156680843903764L, key).get(this) != null) {
        Object session = ReflectionHelper.field(4560156680843903764L, key).get(this);
        Object[] reportArgs = ReflectionHelper.args(reportKey, flag);
        Method report = ReflectionHelper.method(4561987938172596674L, key);
        try {
          report.invoke(session, reportArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Runs whether or not the report ran, so a later call finds the field empty; if the report
      // throws, this line is skipped and the field keeps its value.
      ReflectionHelper.field(4560156680843903764L, key).set(this, null);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Same guard shape as finishRecorder, applied to a keyed recorder field. When a marker is
   * present and the field is empty it returns; otherwise it invokes a keyed dispose method on the
   * held recorder with a derived key. The field itself is left as it is.
   */
  public void disposeRecorder(long key) {
    try {
      long disposeKey = key ^ 0x2a1465d39578L;
      String marker = EventLogUtil.sessionId();
      // Cast to Recorder on read, so a field holding another type fails here rather than at the
      // invoke.
      Recorder recorder = (Recorder) ReflectionHelper.field(-3126472640576990269L, key).get(this);
      if (marker != null) {
        if (recorder == null) {
          return;
        }
        // Second read after the null test, so the invoke sees the latest value.
        recorder = (Recorder) ReflectionHelper.field(-3126472640576990269L, key).get(this);
      }
      Object[] disposeArgs = ReflectionHelper.args(disposeKey);
      Method dispose = ReflectionHelper.method(-3126346443438608033L, key);
      try {
        dispose.invoke(recorder, disposeArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Same guard as disposeRecorder, then invokes a keyed method on the held recorder with the flag
   * and a derived key, in that order.
   */
  public void updateRecorder(boolean flag, long key) {
    try {
      long updateKey = key ^ 0x97963e8b212L;
      String marker = EventLogUtil.sessionId();
      Recorder recorder = (Recorder) ReflectionHelper.field(9149584264489990566L, key).get(this);
      if (marker != null) {
        if (recorder == null) {
          return;
        }
        recorder = (Recorder) ReflectionHelper.field(9149584264489990566L, key).get(this);
      }
      // The flag comes first and the derived key second; the invoked method's parameters must
      // match that order.
      Object[] updateArgs = ReflectionHelper.args(flag, updateKey);
      Method update = ReflectionHelper.method(9149177073373617478L, key);
      try {
        update.invoke(recorder, updateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Same guard as disposeRecorder, then invokes a keyed method on the held recorder with only a
   * derived key.
   */
  public void notifyRecorder(long key) {
    try {
      long notifyKey = key ^ 0x3b4992f8a277L;
      String marker = EventLogUtil.sessionId();
      Recorder recorder = (Recorder) ReflectionHelper.field(9012731855971220044L, key).get(this);
      if (marker != null) {
        if (recorder == null) {
          return;
        }
        recorder = (Recorder) ReflectionHelper.field(9012731855971220044L, key).get(this);
      }
      Object[] notifyArgs = ReflectionHelper.args(notifyKey);
      Method notify = ReflectionHelper.method(9012348946308283652L, key);
      try {
        notify.invoke(recorder, notifyArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Builds a Recorder from a derived key and this logger and stores it in a keyed instance field,
   * replacing any recorder already there without disposing of it.
   */
  public void createRecorder(long key) {
    try {
      // The recorder is created before the store, so a failed constructor leaves the field
      // unchanged.
      Recorder recorder = new Recorder(key ^ 0x6406e9269485L, this);
      ReflectionHelper.field(-3981574482065076255L, key).set(this, recorder);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Packs the key from chars and an int, derives detachKey, and splits that back into the same
   * three parts to pass on. When a marker is present and the keyed recorder field is non-null, it
   * invokes a keyed method on the recorder with those parts and the flag. It then clears the
   * field.
   */
  public void detachRecorder(char keyHigh, char keyMid, int keyLow, boolean flag) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long detachKey = key ^ 0x658998be2b0dL;
      // Reverses the packing: bits 48 to 63, bits 32 to 47, and the low 32 bits. For example,
      // 0x0012003400000056 gives 0x12, 0x34 and 0x56; a low half of 0xFFFFFFFF comes back as -1
      // through the int cast, matching what was packed.
      int detachHigh = (int) (detachKey >>> 48);
      int detachMid = (int) (detachKey << 16 >>> 48);
      int detachLow = (int) (detachKey << 32 >>> 32);
      String marker = EventLogUtil.sessionId();
      if (marker != null && (Recorder) ReflectionHelper.field(-5178421584482779267L, key).get(this) != null) {
        Object recorder = ReflectionHelper.field(-5178421584482779267L, key).get(this);
        // The argument order is high char, mid char, flag, low int; the flag sits between the key
        // parts, so the invoked method must take them in that order.
        Object[] detachArgs = ReflectionHelper.args((char) detachHigh, (char) detachMid, flag, detachLow);
        Method detach = ReflectionHelper.method(-5178091330016071996L, key);
        try {
          detach.invoke(recorder, detachArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Cleared even when no marker was present and no detach call ran; an exception from the
      // detach call skips this.
      ReflectionHelper.field(-5178421584482779267L, key).set(this, null);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Logs a flag, target, locator and details, added in that order, then builds and logs. The event
   * id defaults to the locator object and is replaced by a static field value only for a positive
   * key.
   */
  public void logActionWithData(boolean flag, @NotNull EventTarget target, @NotNull ServiceLocator locator, @Nullable Event details, long key) {
    try {
      long builderKey = key ^ 0x3754df4a143L;
      long addKey = key ^ 0xf746a2739d0L;
      long buildKey = key ^ 0x48b76a6ae90eL;
      long logKey = key ^ 0x7ff22c40e2b8L;
      Object eventId = locator;
      // The test is strict, so a key of 0 keeps the locator as the event id, while the other
      // methods branch on key >= 0.
      if (key > 0L) {
        eventId = ReflectionHelper.field(-7726480505349118324L, key).get(null);
      }
      Object[] builderArgs = ReflectionHelper.args(builderKey);
      Method newEventData = ReflectionHelper.method(-7727905271915775425L, key);
      Object builder;
      try {
        builder = newEventData.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] flagArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(-7727011895197203408L, key).get(null), Boolean.valueOf(flag));
      Method addFlag = ReflectionHelper.method(-7728146109837208277L, key);
      Object withFlag;
      try {
        withFlag = addFlag.invoke(builder, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] targetArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(-7726496737525123904L, key).get(null), target);
      Method addTarget = ReflectionHelper.method(-7728146109837208277L, key);
      Object withTarget;
      try {
        withTarget = addTarget.invoke(withFlag, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The locator is added as a value as well, so on the non-positive path it appears both as
      // event id and in the data.
      Object[] locatorArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(-7726587320174779285L, key).get(null), locator);
      Method addLocator = ReflectionHelper.method(-7728146109837208277L, key);
      Object withLocator;
      try {
        withLocator = addLocator.invoke(withTarget, locatorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The details may be null and are passed through unchanged as the last added value.
      Object[] detailsArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(-7726357926546040762L, key).get(null), details);
      Method addDetails = ReflectionHelper.method(-7728146109837208277L, key);
      Object withDetails;
      try {
        withDetails = addDetails.invoke(withLocator, detailsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.args(buildKey);
      Method build = ReflectionHelper.method(-7727968460379236499L, key);
      Object data;
      try {
        data = build.invoke(withDetails, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(eventId, data, logKey);
      Method log = ReflectionHelper.method(-7727788411026922825L, key);
      try {
        log.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Logs a flag and a target: event id read first, then builder, two adds in that order, build and
   * log.
   */
  public void logStart(boolean flag, @NotNull EventTarget target, long key) {
    try {
      long builderKey = key ^ 0x50f2871765c0L;
      long addKey = key ^ 0x5cf3a0c4fd53L;
      long buildKey = key ^ 0x1b30a0892d8dL;
      long logKey = key ^ 0x2c75e6a3263bL;
      Object eventId = ReflectionHelper.field(5784192010907881413L, key).get(null);
      Object[] builderArgs = ReflectionHelper.args(builderKey);
      Method newEventData = ReflectionHelper.method(5783647348130627260L, key);
      Object builder;
      try {
        builder = newEventData.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The flag is added before the target; both use the same add lookup and addKey.
      Object[] flagArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(5784715499618058419L, key).get(null), Boolean.valueOf(flag));
      Method addFlag = ReflectionHelper.method(5783553797178905000L, key);
      Object withFlag;
      try {
        withFlag = addFlag.invoke(builder, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] targetArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(5784499477829808195L, key).get(null), target);
      Method addTarget = ReflectionHelper.method(5783553797178905000L, key);
      Object withTarget;
      try {
        withTarget = addTarget.invoke(withFlag, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.args(buildKey);
      Method build = ReflectionHelper.method(5783728197498541038L, key);
      Object data;
      try {
        data = build.invoke(withTarget, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(eventId, data, logKey);
      Method log = ReflectionHelper.method(5783240834782586420L, key);
      try {
        log.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Logs a flag and a locator. The event id is read only after both adds, so a failing add stops
   * the call before that field is read.
   */
  public void logAction(long key, boolean flag, ServiceLocator locator) {
    try {
      long builderKey = key ^ 0x69938afe9aaeL;
      long addKey = key ^ 0x6592ad2d023dL;
      long buildKey = key ^ 0x2251ad60d2e3L;
      long logKey = key ^ 0x1514eb4ad955L;
      Object[] builderArgs = ReflectionHelper.args(builderKey);
      Method newEventData = ReflectionHelper.method(-5823825021514202670L, key);
      Object builder;
      try {
        builder = newEventData.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] flagArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(-5825043862535028771L, key).get(null), Boolean.valueOf(flag));
      Method addFlag = ReflectionHelper.method(-5823868003344961850L, key);
      Object withFlag;
      try {
        withFlag = addFlag.invoke(builder, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] locatorArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(-5825178372095090810L, key).get(null), locator);
      Method addLocator = ReflectionHelper.method(-5823868003344961850L, key);
      EventDataBuilder withLocator;
      try {
        // The cast requires the add chain to return an EventDataBuilder, and the build step below
        // is invoked on that object.
        withLocator = (EventDataBuilder) addLocator.invoke(withFlag, locatorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Read between adding and building; the value is held until the log call.
      Object eventId = ReflectionHelper.field(-5824290430265000123L, key).get(null);
      Object[] buildArgs = ReflectionHelper.args(buildKey);
      Method build = ReflectionHelper.method(-5823762038938768256L, key);
      Object data;
      try {
        data = build.invoke(withLocator, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(eventId, data, logKey);
      Method log = ReflectionHelper.method(-5824267552333358758L, key);
      try {
        log.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Logs a flag, a locator and an optional payload in that order. Like logAction, it reads the
   * event id after the adds and before the build.
   */
  public void logEnd(boolean flag, ServiceLocator locator, @Nullable EventPayload payload, long key) {
    try {
      long builderKey = key ^ 0x5f4a0a804101L;
      long addKey = key ^ 0x534b2d53d992L;
      long buildKey = key ^ 0x14882d1e094cL;
      long logKey = key ^ 0x23cd6b3402faL;
      Object[] builderArgs = ReflectionHelper.args(builderKey);
      Method newEventData = ReflectionHelper.method(8395460835990018685L, key);
      Object builder;
      try {
        builder = newEventData.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] flagArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(8396538887647356018L, key).get(null), Boolean.valueOf(flag));
      Method addFlag = ReflectionHelper.method(8395343237684065641L, key);
      Object withFlag;
      try {
        withFlag = addFlag.invoke(builder, flagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] locatorArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(8396954889800188969L, key).get(null), locator);
      Method addLocator = ReflectionHelper.method(8395343237684065641L, key);
      Object withLocator;
      try {
        withLocator = addLocator.invoke(withFlag, locatorArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] payloadArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(8396149649328394143L, key).get(null), payload);
      Method addPayload = ReflectionHelper.method(8395343237684065641L, key);
      EventDataBuilder withPayload;
      try {
        // The last add's result must be an EventDataBuilder; the build step runs on it.
        withPayload = (EventDataBuilder) addPayload.invoke(withLocator, payloadArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object eventId = ReflectionHelper.field(8396240192081638320L, key).get(null);
      Object[] buildArgs = ReflectionHelper.args(buildKey);
      Method build = ReflectionHelper.method(8395520726187685679L, key);
      Object data;
      try {
        data = build.invoke(withPayload, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(eventId, data, logKey);
      Method log = ReflectionHelper.method(8395621602039481077L, key);
      try {
        log.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Logs an event with no added values, like logPause, with its own lookup constants and XOR
   * masks.
   */
  public void logRetry(long key) {
    try {
      long builderKey = key ^ 0x38a88490a01dL;
      long buildKey = key ^ 0x736aa30ee850L;
      long logKey = key ^ 0x442fe524e3e6L;
      Object eventId = ReflectionHelper.field(-7673342179039308287L, key).get(null);
      Object[] builderArgs = ReflectionHelper.args(builderKey);
      Method newEventData = ReflectionHelper.method(-7665464370449384607L, key);
      Object builder;
      try {
        builder = newEventData.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.args(buildKey);
      Method build = ReflectionHelper.method(-7665541644530723277L, key);
      Object data;
      try {
        data = build.invoke(builder, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(eventId, data, logKey);
      Method log = ReflectionHelper.method(-7665308260278721559L, key);
      try {
        log.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Logs a single optional payload: event id, builder, one add, build, log. A null payload is
   * passed to the add method as it is.
   */
  public void logPayload(@Nullable EventPayload payload, long key) {
    try {
      long builderKey = key ^ 0x147fe33f97d1L;
      long addKey = key ^ 0x187ec4ec0f42L;
      long buildKey = key ^ 0x5fbdc4a1df9cL;
      long logKey = key ^ 0x68f8828bd42aL;
      Object eventId = ReflectionHelper.field(-6753102839817865272L, key).get(null);
      Object[] builderArgs = ReflectionHelper.args(builderKey);
      Method newEventData = ReflectionHelper.method(-6750086515518583635L, key);
      Object builder;
      try {
        builder = newEventData.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] payloadArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(-6749393174231082673L, key).get(null), payload);
      Method addPayload = ReflectionHelper.method(-6750320778323090503L, key);
      Object withPayload;
      try {
        withPayload = addPayload.invoke(builder, payloadArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.args(buildKey);
      Method build = ReflectionHelper.method(-6750145237552242177L, key);
      Object data;
      try {
        data = build.invoke(withPayload, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(eventId, data, logKey);
      Method log = ReflectionHelper.method(-6749921224973413339L, key);
      try {
        log.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Packs the key from chars and an int as in logMessage, then runs the builder, build and log
   * steps with no added values.
   */
  public void logWarning(char keyHigh, char keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long builderKey = key ^ 0x6ce492cbe630L;
      long buildKey = key ^ 0x2726b555ae7dL;
      long logKey = key ^ 0x1063f37fa5cbL;
      Object eventId = ReflectionHelper.field(-3193115841738897754L, key).get(null);
      Object[] builderArgs = ReflectionHelper.args(builderKey);
      Method newEventData = ReflectionHelper.method(-3192039998062314164L, key);
      Object builder;
      try {
        builder = newEventData.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.args(buildKey);
      Method build = ReflectionHelper.method(-3191976603440443362L, key);
      Object data;
      try {
        data = build.invoke(builder, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(eventId, data, logKey);
      Method log = ReflectionHelper.method(-3192472745214253628L, key);
      try {
        log.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Logs an event with no added values, taking its key as a long; same steps as logPause.
   */
  public void logClose(long key) {
    try {
      long builderKey = key ^ 0x5b8335952379L;
      long buildKey = key ^ 0x1041120b6b34L;
      long logKey = key ^ 0x270454216082L;
      Object eventId = ReflectionHelper.field(1650330464880796205L, key).get(null);
      Object[] builderArgs = ReflectionHelper.args(builderKey);
      Method newEventData = ReflectionHelper.method(1655829254211303429L, key);
      Object builder;
      try {
        builder = newEventData.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.args(buildKey);
      Method build = ReflectionHelper.method(1655887975974557015L, key);
      Object data;
      try {
        data = build.invoke(builder, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(eventId, data, logKey);
      Method log = ReflectionHelper.method(1655980596968398989L, key);
      try {
        log.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Char-packed key and no added values, the same steps as logWarning under its own constants.
   */
  public void logFailure(char keyHigh, char keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long builderKey = key ^ 0x16b26136d69aL;
      long buildKey = key ^ 0x5d7046a89ed7L;
      long logKey = key ^ 0x6a3500829561L;
      Object eventId = ReflectionHelper.field(-2088476500185669899L, key).get(null);
      Object[] builderArgs = ReflectionHelper.args(builderKey);
      Method newEventData = ReflectionHelper.method(-2082383908005671450L, key);
      Object builder;
      try {
        builder = newEventData.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.args(buildKey);
      Method build = ReflectionHelper.method(-2082448196248919884L, key);
      Object data;
      try {
        data = build.invoke(builder, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(eventId, data, logKey);
      Method log = ReflectionHelper.method(-2082786575344839314L, key);
      try {
        log.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Logs an event with no added values, taking its key as a long; same steps as logPause.
   */
  public void logSkip(long key) {
    try {
      long builderKey = key ^ 0x71f2f1e60deaL;
      long buildKey = key ^ 0x3a30d67845a7L;
      long logKey = key ^ 0xd7590524e11L;
      Object eventId = ReflectionHelper.field(4068067846626719348L, key).get(null);
      Object[] builderArgs = ReflectionHelper.args(builderKey);
      Method newEventData = ReflectionHelper.method(4064927055778010774L, key);
      Object builder;
      try {
        builder = newEventData.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.args(buildKey);
      Method build = ReflectionHelper.method(4065007903071730628L, key);
      Object data;
      try {
        data = build.invoke(builder, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(eventId, data, logKey);
      Method log = ReflectionHelper.method(4064520540139720222L, key);
      try {
        log.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Logs one response value: builder, a single add, build to a List, then the log step with an
   * event id read from a static field at the log call.
   */
  public void logResponse(long key, ResponseData response) {
    try {
      long builderKey = key ^ 0x50fce8e28825L;
      long addKey = key ^ 0x5cfdcf3110b6L;
      long buildKey = key ^ 0x1b3ecf7cc068L;
      long logKey = key ^ 0x2c7b8956cbdeL;
      Object[] builderArgs = ReflectionHelper.args(builderKey);
      Method newEventData = ReflectionHelper.method(-4780953012459711655L, key);
      Object builder;
      try {
        builder = newEventData.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] responseArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(-4774675507284503300L, key).get(null), response);
      Method addResponse = ReflectionHelper.method(-4781046511628698547L, key);
      Object withResponse;
      try {
        withResponse = addResponse.invoke(builder, responseArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.args(buildKey);
      Method build = ReflectionHelper.method(-4780872096178078197L, key);
      List data;
      try {
        // The List cast applies here as in the other list-building methods; a different build
        // result fails before logging.
        data = (List) build.invoke(withResponse, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(ReflectionHelper.field(-4774642653291417949L, key).get(null), data, logKey);
      Method log = ReflectionHelper.method(-4780796491976799279L, key);
      try {
        log.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Logs one optional payload with the same steps as logResponse: the build must yield a List and
   * the event id is read at the log call.
   */
  public void logRequest(@Nullable long key, @Nullable EventPayload payload) {
    try {
      long builderKey = key ^ 0x2ad73d9285fdL;
      long addKey = key ^ 0x26d61a411d6eL;
      long buildKey = key ^ 0x61151a0ccdb0L;
      long logKey = key ^ 0x56505c26c606L;
      Object[] builderArgs = ReflectionHelper.args(builderKey);
      Method newEventData = ReflectionHelper.method(-5728896781195846015L, key);
      Object builder;
      try {
        builder = newEventData.invoke(this, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] payloadArgs = ReflectionHelper.args(addKey, ReflectionHelper.field(-5730434692412372125L, key).get(null), payload);
      Method addPayload = ReflectionHelper.method(-5729082660724133483L, key);
      Object withPayload;
      try {
        withPayload = addPayload.invoke(builder, payloadArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] buildArgs = ReflectionHelper.args(buildKey);
      Method build = ReflectionHelper.method(-5728978934091320365L, key);
      List data;
      try {
        data = (List) build.invoke(withPayload, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] logArgs = ReflectionHelper.args(ReflectionHelper.field(-5736184021954846122L, key).get(null), data, logKey);
      Method log = ReflectionHelper.method(-5728780210225412599L, key);
      try {
        log.invoke(null, logArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Replaces the shared array reference without copying, so later changes to the caller's array
   * show through getGroups.
   */
  public static void setGroups(ActionContext[] newGroups) {
    groups = newGroups;
  }

  /**
   * Returns the stored reference itself, not a copy; null only if setGroups was given null.
   */
  public static ActionContext[] getGroups() {
    return groups;
  }

  // rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is unchecked and erased, so no check happens at runtime. The original
    // throwable, checked or not, propagates unchanged, while T is inferred as RuntimeException at
    // each call site, so callers need no throws clause. The RuntimeException return type exists
    // only so that callers can write throw rethrow(...); no value is ever returned.
    throw (T) thrown;
  }
}
