package com.intellij.ide.dialog;

import com.intellij.component.state.ComponentState;
import com.intellij.ide.client.ClientActionContext;
import com.intellij.ide.client.ClientComponentContext;
import com.intellij.ide.client.ClientProjectUiContext;
import com.intellij.ide.statistics.ServiceLocator;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManager;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.platform.ide.bootstrap.StartupUtil;
import com.intellij.util.containers.ContainerUtil;

import java.awt.Frame;
import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import kotlinx.coroutines.CompletableDeferred;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.annotations.Unmodifiable;

import com.jetbrains.codeWithMe.model.ReflectionHelper;

public final class ClientBridge {
  public static final @NotNull ClientProjectUiContext instance;
  private static final String[] CLASSNAME;
  private static final String[] array;

  static {
    try {
      long key = 42130093363479L;
      long lookupKey = key ^ 0x30a656271ed2L;
      // Unpacks the encoded string table: chunks prefixed by their length, two sources with their own seed.
      String[] decoded = new String[26];
      int count = 0;
      String source = "";
      int sourceLength = ""
          .length();
      char chunkLength = '\u0004';
      int position = -1;
      int seed = 23;
      boolean lastSource = false;
      while (true) {
        position++;
        char[] chars = source.substring(position, position + chunkLength).toCharArray();
        int index = 0;
        do {
          int mask;
          switch (index % 7) {
            case 0:
              mask = 60;
              break;
            case 1:
              mask = 95;
              break;
            case 2:
              mask = 9;
              break;
            case 3:
              mask = 47;
              break;
            case 4:
              mask = 2;
              break;
            case 5:
              mask = 58;
              break;
            default:
              mask = 75;
              break;
          }
          chars[index] = (char) (chars[index] ^ (seed ^ mask));
          index++;
        } while (index < chars.length);
        decoded[count++] = new String(chars).intern();
        if ((position += chunkLength) < sourceLength) {
          chunkLength = source.charAt(position);
          continue;
        }
        if (lastSource) {
          break;
        }
        source = "";
        sourceLength = ""
            .length();
        chunkLength = '\u0018';
        position = -1;
        seed = 121;
        lastSource = true;
      }
      CLASSNAME = decoded;
      array = new String[26];
      Object[] arguments = ReflectionHelper.args(lookupKey,
          decodeString(759157440 - 2396, -759157440 - 9568, (int) key),
          decodeString(759157440 - 2389, -759157440 - 2536, (int) key));
      Method method = ReflectionHelper.method(-3188466365358658256L, key);
      ClientProjectUiContext target;
      try {
        target = (ClientProjectUiContext) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      instance = target;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static void initializeClient(AccountCallback accountCallback, long key) {
    try {
      long packedKey = key ^ 0x74bc9067e155L;
      int packedHigh = (int) (packedKey >>> 48);
      int packedMid = (int) (packedKey << 16 >>> 48);
      int packedLow = (int) (packedKey << 32 >>> 32);
      long handlerKey = key ^ 0x45817139fca6L;
      long releaseKey = key ^ 0x1e5ccd512a85L;
      Object[] arguments = ReflectionHelper.args((char) packedHigh, (char) packedMid, packedLow);
      Method method = ReflectionHelper.method(4061017180805231115L, key);
      try {
        method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        String expected = decodeString(-1475717130 - -(char) -13933, 1475717130 - (char) -13123, (int) key);
        Object[] propertyArguments = ReflectionHelper.args(decodeString(-1475717130 - -(char) -13934,
            1475717130 - (char) -9704, (int) key));
        Method propertyMethod = ReflectionHelper.method(4049925436736458081L, key);
        String actual;
        try {
          actual = (String) propertyMethod.invoke(null, propertyArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object handler = expected.equalsIgnoreCase(actual) ? new WeakUiDialogHandle() : new ClientAppSessionFactory();
        Object[] handlerArguments = ReflectionHelper.args(handlerKey, accountCallback);
        Method handlerMethod = ReflectionHelper.method(4263032958449421857L, key);
        try {
          handlerMethod.invoke(handler, handlerArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      } finally {
        Object[] sessionArguments = ReflectionHelper.args((char) packedHigh, (char) packedMid, packedLow);
        Method sessionMethod = ReflectionHelper.method(4061017180805231115L, key);
        Object session;
        try {
          session = sessionMethod.invoke(null, sessionArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] releaseArguments = ReflectionHelper.args(releaseKey);
        Method releaseMethod = ReflectionHelper.method(4060687679314480777L, key);
        try {
          releaseMethod.invoke(session, releaseArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static boolean hasVisibleFrame(char keyHigh, char keyMid, int keyLow) {
    long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    Window[] windows = Window.getWindows();
    String[] table = StringTable.load();
    int length = windows.length;
    int index = 0;
    while (index < length) {
      Window window = windows[index];
      if (keyMid > '\0') {
        if (table == null) {
          break;
        }
        if (window instanceof Frame && window.isVisible()) {
          return true;
        }
        index++;
      } else if (table == null) {
        break;
      }
    }
    return false;
  }

  public static boolean differsFrom(long key) {
    String[] table = StringTable.load();
    CompletableDeferred isInitialStart = StartupUtil.isInitialStart;
    if (key > 0L && table != null && isInitialStart == null) {
      return false;
    }
    boolean completed = isInitialStart.isCompleted();
    if (table == null) {
      return completed;
    }
    return !completed;
  }

  public static boolean isSameInstance(@NotNull long lParam, @NotNull ClientProjectUiContext target) {
    try {
      String[] table = StringTable.load();
      Object current = table;
      if (lParam >= 0L) {
        if (table != null && target == null) {
          Object[] arguments = ReflectionHelper.args(0);
          Method method = ReflectionHelper.method(4340789762846994245L, lParam);
          try {
            method.invoke(null, arguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        current = ReflectionHelper.field(4337275158371437992L, lParam).get(null);
      }
      return target == (ClientProjectUiContext) current;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static boolean matchesHost(@NotNull ClientProjectUiContext target, @NotNull long lParam, @NotNull AccountCallback accountCallback) {
    try {
      long hostKey = lParam ^ 0x3f386cbddf93L;
      String[] table = StringTable.load();
      if (target == null) {
        Object[] arguments = ReflectionHelper.args(1);
        Method method = ReflectionHelper.method(-5788562179032335150L, lParam);
        try {
          method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (lParam >= 0L && accountCallback == null) {
        Object[] arguments = ReflectionHelper.args(2);
        Method method = ReflectionHelper.method(-5788562179032335150L, lParam);
        try {
          method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String expected = decodeString(-670554120 - -(char) -29424, -670554120 - -(char) -17479, (int) lParam);
      Object[] propertyArguments = ReflectionHelper.args(decodeString(-670554120 - -(char) -29423,
          -670554120 - -(char) -11321, (int) lParam));
      Method propertyMethod = ReflectionHelper.method(-6001190305964140062L, lParam);
      String actual;
      try {
        actual = (String) propertyMethod.invoke(null, propertyArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean result = expected.equalsIgnoreCase(actual);
      if (table == null || result) {
        return result;
      }
      Object[] arguments = ReflectionHelper.args(hostKey, target, accountCallback);
      Method method = ReflectionHelper.method(-5823555367797250086L, lParam);
      try {
        result = (Boolean) method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static boolean isValidTarget(@NotNull long key, @NotNull ClientProjectUiContext target, @NotNull AccountCallback accountCallback) {
    try {
      long targetKey = key ^ 0x6e6d91e08ce9L;
      long compareKey = key ^ 0x1b150c4dca7bL;
      String[] table = StringTable.load();
      if (target == null) {
        Object[] arguments = ReflectionHelper.args(3);
        Method method = ReflectionHelper.method(8086734739324134209L, key);
        try {
          method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (key >= 0L && accountCallback == null) {
        Object[] arguments = ReflectionHelper.args(4);
        Method method = ReflectionHelper.method(8086734739324134209L, key);
        try {
          method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] arguments = ReflectionHelper.args(targetKey);
      Method method = ReflectionHelper.method(8139679013427066410L, key);
      ClientProjectUiContext current;
      try {
        current = (ClientProjectUiContext) method.invoke(accountCallback, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean result = target.equals(current);
      if (key > 0L && table != null) {
        if (result) {
          return false;
        }
        Object[] compareArguments = ReflectionHelper.args(compareKey, target);
        Method compareMethod = ReflectionHelper.method(8086925383305875435L, key);
        try {
          result = (Boolean) compareMethod.invoke(accountCallback, compareArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (table == null) {
        return result;
      }
      return !result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static boolean isValidTarget(@NotNull ClientProjectUiContext target, @NotNull AccountCallback accountCallback, long key) {
    try {
      long componentKey = key ^ 0x6d63aab4bf6eL;
      long checkKey = key ^ 0x757d0d7ad1c9L;
      String[] table = StringTable.load();
      if (target == null) {
        Object[] arguments = ReflectionHelper.args(5);
        Method method = ReflectionHelper.method(1024268324902509902L, key);
        try {
          method.invoke(null, arguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] arguments = table;
      if (key > 0L) {
        if (table != null && accountCallback == null) {
          Object[] errorArguments = ReflectionHelper.args(6);
          Method errorMethod = ReflectionHelper.method(1024268324902509902L, key);
          try {
            errorMethod.invoke(null, errorArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        arguments = ReflectionHelper.args(componentKey, target);
      }
      Method method = ReflectionHelper.method(1079599207154224479L, key);
      ClientComponentContext component;
      try {
        component = (ClientComponentContext) method.invoke(accountCallback, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] componentArguments = table;
      if (key >= 0L) {
        if (table != null && component == null) {
          return false;
        }
        componentArguments = ReflectionHelper.args(checkKey);
      }
      Method checkMethod = ReflectionHelper.method(964761439428760418L, key);
      boolean result;
      try {
        result = (Boolean) checkMethod.invoke(component, componentArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  static @NotNull ServiceLocator resolveService(@NotNull char keyHigh, char keyMid, int keyLow, @NotNull AccountCallback accountCallback) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long contextKey = key ^ 0x43f2424991f9L;
      long componentKey = key ^ 0x74074f5bdc71L;
      long readyKey = key ^ 0x635dbfa05727L;
      long stateKey = key ^ 0x245fb8aebaefL;
      long activeKey = key ^ 0x67a24f6046b6L;
      long firstCheckKey = key ^ 0x219f32e297a7L;
      int firstCheckHigh = (int) (firstCheckKey >>> 48);
      int firstCheckMid = (int) (firstCheckKey << 16 >>> 48);
      int firstCheckLow = (int) (firstCheckKey << 32 >>> 32);
      long secondCheckKey = key ^ 0x327d6b20d01fL;
      int secondCheckHigh = (int) (secondCheckKey >>> 48);
      int secondCheckMid = (int) (secondCheckKey << 16 >>> 48);
      int secondCheckLow = (int) (secondCheckKey << 32 >>> 32);
      long thirdCheckKey = key ^ 0x4f0c25ebd4c6L;
      int thirdCheckHigh = (int) (thirdCheckKey >>> 48);
      int thirdCheckMid = (int) (thirdCheckKey << 16 >>> 48);
      int thirdCheckLow = (int) (thirdCheckKey << 32 >>> 32);
      long lastCheckKey = key ^ 0x7b77fe49b0e5L;
      String[] table = StringTable.load();
      if (table != null && accountCallback == null) {
        Object[] errorArguments = ReflectionHelper.args(7);
        Method errorMethod = ReflectionHelper.method(7866090876111486545L, key);
        try {
          errorMethod.invoke(null, errorArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] contextArguments = ReflectionHelper.args(contextKey);
      Method contextMethod = ReflectionHelper.method(7918981192042195770L, key);
      ClientProjectUiContext context;
      try {
        context = (ClientProjectUiContext) contextMethod.invoke(accountCallback, contextArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object found = context;
      if (keyLow >= 0) {
        if (context == null) {
          ServiceLocator fallback = (ServiceLocator) ReflectionHelper.field(7865641679577277260L, key).get(null);
          if (fallback != null) {
            return fallback;
          }
          Object[] errorArguments = ReflectionHelper.args(8);
          Method errorMethod = ReflectionHelper.method(7866090876111486545L, key);
          try {
            errorMethod.invoke(null, errorArguments);
            return fallback;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] componentArguments = ReflectionHelper.args(componentKey, context);
        Method componentMethod = ReflectionHelper.method(7918621886506331712L, key);
        try {
          found = componentMethod.invoke(accountCallback, componentArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ClientComponentContext component = (ClientComponentContext) found;
      if (keyMid >= '\0' && table != null && component == null) {
        ServiceLocator fallback = (ServiceLocator) ReflectionHelper.field(7865641679577277260L, key).get(null);
        if (fallback != null) {
          return fallback;
        }
        Object[] errorArguments = ReflectionHelper.args(9);
        Method errorMethod = ReflectionHelper.method(7866090876111486545L, key);
        try {
          errorMethod.invoke(null, errorArguments);
          return fallback;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] stateArguments = table;
      if (keyHigh >= '\0') {
        if (table != null) {
          Object[] readyArguments = ReflectionHelper.args(readyKey);
          Method readyMethod = ReflectionHelper.method(7960537504341118857L, key);
          boolean ready;
          try {
            ready = (Boolean) readyMethod.invoke(component, readyArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (ready) {
            ServiceLocator result = (ServiceLocator) ReflectionHelper.field(7865559389090951561L, key).get(null);
            if (result != null) {
              return result;
            }
            Object[] errorArguments = ReflectionHelper.args(10);
            Method errorMethod = ReflectionHelper.method(7866090876111486545L, key);
            try {
              errorMethod.invoke(null, errorArguments);
              return result;
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        stateArguments = ReflectionHelper.args(stateKey);
      }
      Method stateMethod = ReflectionHelper.method(7963663344085938682L, key);
      ComponentState state;
      try {
        state = (ComponentState) stateMethod.invoke(component, stateArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] activeArguments = table;
      if (keyHigh >= '\0') {
        if (table != null && state == null) {
          ServiceLocator fallback = (ServiceLocator) ReflectionHelper.field(7865641679577277260L, key).get(null);
          if (fallback != null) {
            return fallback;
          }
          Object[] errorArguments = ReflectionHelper.args(11);
          Method errorMethod = ReflectionHelper.method(7866090876111486545L, key);
          try {
            errorMethod.invoke(null, errorArguments);
            return fallback;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        activeArguments = ReflectionHelper.args(activeKey);
      }
      Method activeMethod = ReflectionHelper.method(7921757208662805439L, key);
      boolean flag;
      try {
        flag = (Boolean) activeMethod.invoke(state, activeArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Each check that holds maps to its own result; otherwise the next check runs.
      if (keyLow > 0 && table != null) {
        if (flag) {
          ServiceLocator result = (ServiceLocator) ReflectionHelper.field(7865748486007050664L, key).get(null);
          if (result != null) {
            return result;
          }
          Object[] errorArguments = ReflectionHelper.args(12);
          Method errorMethod = ReflectionHelper.method(7866090876111486545L, key);
          try {
            errorMethod.invoke(null, errorArguments);
            return result;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] checkArguments = ReflectionHelper.args((char) firstCheckHigh, (char) firstCheckMid, firstCheckLow);
        Method checkMethod = ReflectionHelper.method(7921581139532915074L, key);
        try {
          flag = (Boolean) checkMethod.invoke(state, checkArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (keyLow > 0 && table != null) {
        if (flag) {
          ServiceLocator result = (ServiceLocator) ReflectionHelper.field(7866438326331478487L, key).get(null);
          if (result != null) {
            return result;
          }
          Object[] errorArguments = ReflectionHelper.args(13);
          Method errorMethod = ReflectionHelper.method(7866090876111486545L, key);
          try {
            errorMethod.invoke(null, errorArguments);
            return result;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] checkArguments = ReflectionHelper.args((char) secondCheckHigh, (char) secondCheckMid, secondCheckLow);
        Method checkMethod = ReflectionHelper.method(7921804515980395077L, key);
        try {
          flag = (Boolean) checkMethod.invoke(state, checkArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (keyMid > '\0' && table != null) {
        if (flag) {
          ServiceLocator result = (ServiceLocator) ReflectionHelper.field(7866519988247923946L, key).get(null);
          if (result != null) {
            return result;
          }
          Object[] errorArguments = ReflectionHelper.args(14);
          Method errorMethod = ReflectionHelper.method(7866090876111486545L, key);
          try {
            errorMethod.invoke(null, errorArguments);
            return result;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] checkArguments = ReflectionHelper.args((char) thirdCheckHigh, (char) thirdCheckMid, thirdCheckLow);
        Method checkMethod = ReflectionHelper.method(7921223947770932211L, key);
        try {
          flag = (Boolean) checkMethod.invoke(state, checkArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if ((keyMid <= '\0' || keyHigh >= '\0') && table != null) {
        if (flag) {
          ServiceLocator result = (ServiceLocator) ReflectionHelper.field(7866644808368894344L, key).get(null);
          if (result != null) {
            return result;
          }
          Object[] errorArguments = ReflectionHelper.args(15);
          Method errorMethod = ReflectionHelper.method(7866090876111486545L, key);
          try {
            errorMethod.invoke(null, errorArguments);
            return result;
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] checkArguments = ReflectionHelper.args(lastCheckKey);
        Method checkMethod = ReflectionHelper.method(7921387006371103450L, key);
        try {
          flag = (Boolean) checkMethod.invoke(state, checkArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      if (flag) {
        ServiceLocator result = (ServiceLocator) ReflectionHelper.field(7866585246828674888L, key).get(null);
        if (result != null) {
          return result;
        }
        Object[] errorArguments = ReflectionHelper.args(16);
        Method errorMethod = ReflectionHelper.method(7866090876111486545L, key);
        try {
          errorMethod.invoke(null, errorArguments);
          return result;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      ServiceLocator result = (ServiceLocator) ReflectionHelper.field(7865701666666537765L, key).get(null);
      if (keyMid >= '\0' && result == null) {
        Object[] errorArguments = ReflectionHelper.args(17);
        Method errorMethod = ReflectionHelper.method(7866090876111486545L, key);
        try {
          errorMethod.invoke(null, errorArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static boolean isHeadless(long key) {
    try {
      long countKey = key ^ 0x61f8ccb96d36L;
      String[] table = StringTable.load();
      Application application = ApplicationManager.getApplication();
      Object[] arguments = ReflectionHelper.noArgs();
      Method method = ReflectionHelper.method(8785513335468713491L, key);
      boolean enabled;
      try {
        enabled = ((Boolean) method.invoke(application, arguments)).booleanValue();
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (table == null) {
        return enabled;
      }
      if (!enabled) {
        return true;
      }
      Object[] countArguments = ReflectionHelper.args(countKey);
      Method countMethod = ReflectionHelper.method(8838241426939236199L, key);
      int count;
      try {
        count = (Integer) countMethod.invoke(null, countArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return count != 0;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static boolean isSupported(@NotNull long key, @NotNull ClientProjectUiContext target) {
    try {
      long packedKey = key ^ 0x6ad04989e599L;
      int packedHigh = (int) (packedKey >>> 48);
      int packedMid = (int) (packedKey << 16 >>> 48);
      int packedLow = (int) (packedKey << 32 >>> 32);
      long supportKey = key ^ 0x7a117db7ca72L;
      if (target == null) {
        Object[] errorArguments = ReflectionHelper.args(18);
        Method errorMethod = ReflectionHelper.method(5566640976585678392L, key);
        try {
          errorMethod.invoke(null, errorArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] arguments = ReflectionHelper.args((char) packedHigh, (char) packedMid, packedLow);
      Method method = ReflectionHelper.method(5683794159257053620L, key);
      Object session;
      try {
        session = method.invoke(null, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] supportArguments = ReflectionHelper.args(supportKey, session, target);
      Method supportMethod = ReflectionHelper.method(5555209667567067588L, key);
      try {
        return (Boolean) supportMethod.invoke(null, supportArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static boolean isSupported(@Nullable long key, @Nullable @NotNull ClientActionContext clientActionContext,
      @NotNull ClientProjectUiContext target) {
    try {
      long contextKey = key ^ 0x3bc534d286feL;
      long actionKey = key ^ 0x3c3252765c33L;
      String[] table = StringTable.load();
      if (table != null && target == null) {
        Object[] errorArguments = ReflectionHelper.args(19);
        Method errorMethod = ReflectionHelper.method(-8704661582649355190L, key);
        try {
          errorMethod.invoke(null, errorArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] arguments = ReflectionHelper.args(contextKey);
      Method method = ReflectionHelper.method(-8704959255218009990L, key);
      boolean result;
      try {
        result = (Boolean) method.invoke(target, arguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (table == null) {
        return result;
      }
      if (!result) {
        return false;
      }
      Object[] actionArguments = table;
      if (key >= 0L) {
        if (clientActionContext == null) {
          return false;
        }
        actionArguments = ReflectionHelper.args(actionKey);
      }
      Method actionMethod = ReflectionHelper.method(-8903857276539150156L, key);
      try {
        result = (Boolean) actionMethod.invoke(clientActionContext, actionArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return !result;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Nls
  static @NotNull String getDisplayName(@NotNull long key, @NotNull AccountCallback accountCallback) {
    try {
      long contextsKey = key ^ 0x2032d54dc762L;
      long messageKey = key ^ 0x6a52bc9d5b5aL;
      int messageHigh = (int) (messageKey >>> 48);
      int messageMid = (int) (messageKey << 16 >>> 48);
      int messageLow = (int) (messageKey << 32 >>> 32);
      String[] table = StringTable.load();
      Object value = accountCallback;
      if (table != null) {
        if (accountCallback == null) {
          Object[] errorArguments = ReflectionHelper.args(20);
          Method errorMethod = ReflectionHelper.method(4301663567407786186L, key);
          try {
            errorMethod.invoke(null, errorArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] contextsArguments = ReflectionHelper.args(contextsKey);
        Method contextsMethod = ReflectionHelper.method(4287071361847328161L, key);
        Object contexts;
        try {
          contexts = contextsMethod.invoke(accountCallback, contextsArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] sequenceArguments = ReflectionHelper.args(contexts);
        Method sequenceMethod = ReflectionHelper.method(4265110499895284507L, key);
        Object sequence;
        try {
          sequence = sequenceMethod.invoke(null, sequenceArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] mapperArguments = ReflectionHelper.args((Function<ClientProjectUiContext, String>) context -> {
          try {
            long lambdaKey = 86634834273381L;
            Object[] nameArguments = ReflectionHelper.args(context);
            Method nameMethod = ReflectionHelper.method(-6461346477918084963L, lambdaKey);
            try {
              return (String) nameMethod.invoke(accountCallback, nameArguments);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        });
        Method mapperMethod = ReflectionHelper.method(4265150989740362753L, key);
        Object names;
        try {
          names = mapperMethod.invoke(sequence, mapperArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object[] fallbackArguments = ReflectionHelper.args((Supplier<String>) () -> ApplicationInfoImpl.getShadowInstance()
            .getVersionName());
        Method fallbackMethod = ReflectionHelper.method(4301750630021298992L, key);
        try {
          value = fallbackMethod.invoke(names, fallbackArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String name = (String) value;
      boolean blank = StringUtil.isEmptyOrSpaces(name);
      if (table != null && blank) {
        String message = decodeString(-266858520 - -4398, 266858520 - 16539, (int) key);
        if (key <= 0L) {
          return message;
        }
        Object[] formatArguments = new Object[0];
        Object[] messageArguments = ReflectionHelper.args((char) messageHigh, message, (char) messageMid, messageLow,
            formatArguments);
        Method messageMethod = ReflectionHelper.method(4035819521271417171L, key);
        try {
          message = (String) messageMethod.invoke(null, messageArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (message != null) {
          return message;
        }
        Object[] errorArguments = ReflectionHelper.args(21);
        Method errorMethod = ReflectionHelper.method(4301663567407786186L, key);
        try {
          errorMethod.invoke(null, errorArguments);
          return message;
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      int selector = blank ? 1 : 0;
      if (table != null) {
        if (key <= 0L) {
          return name;
        }
        selector = name.length();
      }
      int limit = 25;
      if (key > 0L) {
        // Long names are shortened before they are formatted.
        if (selector > limit) {
          name = name.substring(0, 24) + decodeString(-266858520 - -4399, -266858520 - -5382, (int) key);
        }
        selector = -266858520 - -4396;
        limit = -266858520 - -16562;
      }
      String message = decodeString(selector, limit, (int) key);
      if (key < 0L) {
        return message;
      }
      int errorCode = 1;
      if (table != null) {
        Object[] formatArguments = new Object[1];
        formatArguments[0] = name;
        Object[] messageArguments = ReflectionHelper.args((char) messageHigh, message, (char) messageMid, messageLow,
            formatArguments);
        Method messageMethod = ReflectionHelper.method(4035819521271417171L, key);
        try {
          message = (String) messageMethod.invoke(null, messageArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (message != null) {
          return message;
        }
        errorCode = 22;
      }
      Object[] errorArguments = ReflectionHelper.args(errorCode);
      Method errorMethod = ReflectionHelper.method(4301663567407786186L, key);
      try {
        errorMethod.invoke(null, errorArguments);
        return message;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  public static @NotNull @Unmodifiable List getProductPlugins(long key) {
    try {
      List list = ContainerUtil.filter(PluginManager.getPlugins(), descriptor -> isDisabledProductPlugin(descriptor));
      if (key >= 0L && list == null) {
        Object[] errorArguments = ReflectionHelper.args(23);
        Method errorMethod = ReflectionHelper.method(-3388695359835520128L, key);
        try {
          errorMethod.invoke(null, errorArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return list;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static boolean isDisabledProductPlugin(IdeaPluginDescriptor descriptor) {
    long key = 43638221922525L;
    String[] table = StringTable.load();
    if (table != null && descriptor.isEnabled()) {
      return false;
    }
    return descriptor.getProductCode() != null;
  }

  private static void throwError(int code) {
    long key = 125001103935516L;
    String[] table = StringTable.load();
    String format;
    switch (code) {
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      case 14:
      case 15:
      case 16:
      case 17:
      case 21:
      case 22:
      case 23:
        format = decodeString(375777690 - 22840, 375777690 - 25461, (int) key);
        break;
      default:
        format = decodeString(375777690 - 22841, 375777690 - 7283, (int) key);
        break;
    }
    int size = code;
    if (table != null) {
      switch (code) {
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 21:
        case 22:
        case 23:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    }
    Object[] arguments = new Object[size];
    if (table != null) {
      switch (code) {
        case 2:
        case 4:
        case 6:
        case 7:
        case 20:
          arguments[0] = decodeString(375777690 - 22838, -375777690 - 118, (int) key);
          break;
        case 8:
        case 9:
        case 10:
        case 11:
        case 12:
        case 13:
        case 14:
        case 15:
        case 16:
        case 17:
        case 21:
        case 22:
        case 23:
          arguments[0] = decodeString(375777690 - 22837, 375777690 - 17764, (int) key);
          break;
        case 18:
        case 19:
          arguments[0] = decodeString(375777690 - 22836, -375777690 - -2036, (int) key);
          break;
        default:
          arguments[0] = decodeString(375777690 - 22839, -375777690 - -17836, (int) key);
          break;
      }
    }
    // Without a string table each entry falls through to the next one.
    switch (code) {
      default:
        arguments[1] = decodeString(375777690 - 22835, -375777690 - -6883, (int) key);
        if (table != null) {
          break;
        }
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      case 14:
      case 15:
      case 16:
      case 17:
        arguments[1] = decodeString(375777690 - 22818, 375777690 - 2202, (int) key);
        if (table != null) {
          break;
        }
      case 21:
      case 22:
        arguments[1] = decodeString(375777690 - 22817, 375777690 - 15362, (int) key);
        if (table != null) {
          break;
        }
      case 23:
        arguments[1] = decodeString(375777690 - 22816, 375777690 - 23378, (int) key);
    }
    switch (code) {
      default:
        arguments[2] = decodeString(375777690 - 22815, -375777690 - -24518, (int) key);
        if (table != null) {
          break;
        }
      case 1:
      case 2:
        arguments[2] = decodeString(375777690 - 22814, 375777690 - 24965, (int) key);
        if (table != null) {
          break;
        }
      case 3:
      case 4:
        arguments[2] = decodeString(375777690 - 22813, 375777690 - 25822, (int) key);
        if (table != null) {
          break;
        }
      case 5:
      case 6:
        arguments[2] = decodeString(375777690 - 22812, 375777690 - 8425, (int) key);
        if (table != null) {
          break;
        }
      case 7:
        arguments[2] = decodeString(375777690 - 22811, -375777690 - -906, (int) key);
        if (table != null) {
          break;
        }
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      case 14:
      case 15:
      case 16:
      case 17:
      case 21:
      case 22:
      case 23:
        if (table != null) {
          break;
        }
      case 18:
      case 19:
        arguments[2] = decodeString(375777690 - 22826, -375777690 - 4877, (int) key);
        if (table != null) {
          break;
        }
      case 20:
        arguments[2] = decodeString(375777690 - 22825, -375777690 - -13976, (int) key);
    }
    String message = String.format(format, arguments);
    RuntimeException exception;
    switch (code) {
      case 8:
      case 9:
      case 10:
      case 11:
      case 12:
      case 13:
      case 14:
      case 15:
      case 16:
      case 17:
      case 21:
      case 22:
      case 23:
        exception = new IllegalStateException(message);
        break;
      default:
        exception = new IllegalArgumentException(message);
        break;
    }
    throw exception;
  }

  private static IllegalArgumentException unwrap(IllegalArgumentException illegalArgumentException) {
    return illegalArgumentException;
  }

  private static String decodeString(int slotKey, int maskKey, int key) {
    int index = (slotKey ^ key ^ 0x1874) & 0xffff;
    if (ClientBridge.array[index] == null) {
      char[] cArray = ClientBridge.CLASSNAME[index].toCharArray();
      int seed;
      switch (cArray[0] & 0xff) {
        case 0: {
          seed = 152;
          break;
        }
        case 1: {
          seed = 200;
          break;
        }
        case 2: {
          seed = 67;
          break;
        }
        case 3: {
          seed = 81;
          break;
        }
        case 4: {
          seed = 241;
          break;
        }
        case 5: {
          seed = 107;
          break;
        }
        case 6: {
          seed = 77;
          break;
        }
        case 7: {
          seed = 64;
          break;
        }
        case 8: {
          seed = 193;
          break;
        }
        case 9: {
          seed = 208;
          break;
        }
        case 10: {
          seed = 118;
          break;
        }
        case 11: {
          seed = 86;
          break;
        }
        case 12: {
          seed = 38;
          break;
        }
        case 13: {
          seed = 188;
          break;
        }
        case 14: {
          seed = 237;
          break;
        }
        case 15: {
          seed = 184;
          break;
        }
        case 16: {
          seed = 254;
          break;
        }
        case 17: {
          seed = 1;
          break;
        }
        case 18: {
          seed = 231;
          break;
        }
        case 19: {
          seed = 90;
          break;
        }
        case 20: {
          seed = 114;
          break;
        }
        case 21: {
          seed = 88;
          break;
        }
        case 22: {
          seed = 72;
          break;
        }
        case 23: {
          seed = 97;
          break;
        }
        case 24: {
          seed = 162;
          break;
        }
        case 25: {
          seed = 141;
          break;
        }
        case 26: {
          seed = 100;
          break;
        }
        case 27: {
          seed = 182;
          break;
        }
        case 28: {
          seed = 120;
          break;
        }
        case 29: {
          seed = 129;
          break;
        }
        case 30: {
          seed = 214;
          break;
        }
        case 31: {
          seed = 165;
          break;
        }
        case 32: {
          seed = 133;
          break;
        }
        case 33: {
          seed = 181;
          break;
        }
        case 34: {
          seed = 96;
          break;
        }
        case 35: {
          seed = 136;
          break;
        }
        case 36: {
          seed = 28;
          break;
        }
        case 37: {
          seed = 84;
          break;
        }
        case 38: {
          seed = 32;
          break;
        }
        case 39: {
          seed = 95;
          break;
        }
        case 40: {
          seed = 42;
          break;
        }
        case 41: {
          seed = 105;
          break;
        }
        case 42: {
          seed = 217;
          break;
        }
        case 43: {
          seed = 15;
          break;
        }
        case 44: {
          seed = 163;
          break;
        }
        case 45: {
          seed = 198;
          break;
        }
        case 46: {
          seed = 194;
          break;
        }
        case 47: {
          seed = 134;
          break;
        }
        case 48: {
          seed = 111;
          break;
        }
        case 49: {
          seed = 52;
          break;
        }
        case 50: {
          seed = 127;
          break;
        }
        case 51: {
          seed = 228;
          break;
        }
        case 52: {
          seed = 226;
          break;
        }
        case 53: {
          seed = 144;
          break;
        }
        case 54: {
          seed = 211;
          break;
        }
        case 55: {
          seed = 109;
          break;
        }
        case 56: {
          seed = 156;
          break;
        }
        case 57: {
          seed = 108;
          break;
        }
        case 58: {
          seed = 240;
          break;
        }
        case 59: {
          seed = 57;
          break;
        }
        case 60: {
          seed = 70;
          break;
        }
        case 61: {
          seed = 26;
          break;
        }
        case 62: {
          seed = 190;
          break;
        }
        case 63: {
          seed = 11;
          break;
        }
        case 64: {
          seed = 125;
          break;
        }
        case 65: {
          seed = 246;
          break;
        }
        case 66: {
          seed = 250;
          break;
        }
        case 67: {
          seed = 41;
          break;
        }
        case 68: {
          seed = 169;
          break;
        }
        case 69: {
          seed = 180;
          break;
        }
        case 70: {
          seed = 102;
          break;
        }
        case 71: {
          seed = 204;
          break;
        }
        case 72: {
          seed = 247;
          break;
        }
        case 73: {
          seed = 33;
          break;
        }
        case 74: {
          seed = 186;
          break;
        }
        case 75: {
          seed = 46;
          break;
        }
        case 76: {
          seed = 103;
          break;
        }
        case 77: {
          seed = 212;
          break;
        }
        case 78: {
          seed = 243;
          break;
        }
        case 79: {
          seed = 110;
          break;
        }
        case 80: {
          seed = 223;
          break;
        }
        case 81: {
          seed = 153;
          break;
        }
        case 82: {
          seed = 215;
          break;
        }
        case 83: {
          seed = 92;
          break;
        }
        case 84: {
          seed = 50;
          break;
        }
        case 85: {
          seed = 170;
          break;
        }
        case 86: {
          seed = 239;
          break;
        }
        case 87: {
          seed = 220;
          break;
        }
        case 88: {
          seed = 209;
          break;
        }
        case 89: {
          seed = 219;
          break;
        }
        case 90: {
          seed = 106;
          break;
        }
        case 91: {
          seed = 22;
          break;
        }
        case 92: {
          seed = 18;
          break;
        }
        case 93: {
          seed = 27;
          break;
        }
        case 94: {
          seed = 132;
          break;
        }
        case 95: {
          seed = 137;
          break;
        }
        case 96: {
          seed = 142;
          break;
        }
        case 97: {
          seed = 252;
          break;
        }
        case 98: {
          seed = 0;
          break;
        }
        case 99: {
          seed = 222;
          break;
        }
        case 100: {
          seed = 39;
          break;
        }
        case 101: {
          seed = 31;
          break;
        }
        case 102: {
          seed = 207;
          break;
        }
        case 103: {
          seed = 175;
          break;
        }
        case 104: {
          seed = 12;
          break;
        }
        case 105: {
          seed = 2;
          break;
        }
        case 106: {
          seed = 176;
          break;
        }
        case 107: {
          seed = 63;
          break;
        }
        case 108: {
          seed = 199;
          break;
        }
        case 109: {
          seed = 29;
          break;
        }
        case 110: {
          seed = 43;
          break;
        }
        case 111: {
          seed = 98;
          break;
        }
        case 112: {
          seed = 89;
          break;
        }
        case 113: {
          seed = 56;
          break;
        }
        case 114: {
          seed = 147;
          break;
        }
        case 115: {
          seed = 10;
          break;
        }
        case 116: {
          seed = 8;
          break;
        }
        case 117: {
          seed = 30;
          break;
        }
        case 118: {
          seed = 115;
          break;
        }
        case 119: {
          seed = 253;
          break;
        }
        case 120: {
          seed = 160;
          break;
        }
        case 121: {
          seed = 16;
          break;
        }
        case 122: {
          seed = 58;
          break;
        }
        case 123: {
          seed = 51;
          break;
        }
        case 124: {
          seed = 138;
          break;
        }
        case 125: {
          seed = 49;
          break;
        }
        case 126: {
          seed = 48;
          break;
        }
        case 127: {
          seed = 140;
          break;
        }
        case 128: {
          seed = 221;
          break;
        }
        case 129: {
          seed = 245;
          break;
        }
        case 130: {
          seed = 187;
          break;
        }
        case 131: {
          seed = 131;
          break;
        }
        case 132: {
          seed = 35;
          break;
        }
        case 133: {
          seed = 65;
          break;
        }
        case 134: {
          seed = 177;
          break;
        }
        case 135: {
          seed = 167;
          break;
        }
        case 136: {
          seed = 238;
          break;
        }
        case 137: {
          seed = 244;
          break;
        }
        case 138: {
          seed = 128;
          break;
        }
        case 139: {
          seed = 159;
          break;
        }
        case 140: {
          seed = 94;
          break;
        }
        case 141: {
          seed = 139;
          break;
        }
        case 142: {
          seed = 60;
          break;
        }
        case 143: {
          seed = 44;
          break;
        }
        case 144: {
          seed = 227;
          break;
        }
        case 145: {
          seed = 168;
          break;
        }
        case 146: {
          seed = 179;
          break;
        }
        case 147: {
          seed = 91;
          break;
        }
        case 148: {
          seed = 235;
          break;
        }
        case 149: {
          seed = 174;
          break;
        }
        case 150: {
          seed = 166;
          break;
        }
        case 151: {
          seed = 101;
          break;
        }
        case 152: {
          seed = 13;
          break;
        }
        case 153: {
          seed = 69;
          break;
        }
        case 154: {
          seed = 4;
          break;
        }
        case 155: {
          seed = 148;
          break;
        }
        case 156: {
          seed = 172;
          break;
        }
        case 157: {
          seed = 251;
          break;
        }
        case 158: {
          seed = 158;
          break;
        }
        case 159: {
          seed = 71;
          break;
        }
        case 160: {
          seed = 154;
          break;
        }
        case 161: {
          seed = 73;
          break;
        }
        case 162: {
          seed = 143;
          break;
        }
        case 163: {
          seed = 201;
          break;
        }
        case 164: {
          seed = 225;
          break;
        }
        case 165: {
          seed = 45;
          break;
        }
        case 166: {
          seed = 130;
          break;
        }
        case 167: {
          seed = 123;
          break;
        }
        case 168: {
          seed = 25;
          break;
        }
        case 169: {
          seed = 242;
          break;
        }
        case 170: {
          seed = 203;
          break;
        }
        case 171: {
          seed = 191;
          break;
        }
        case 172: {
          seed = 3;
          break;
        }
        case 173: {
          seed = 210;
          break;
        }
        case 174: {
          seed = 75;
          break;
        }
        case 175: {
          seed = 195;
          break;
        }
        case 176: {
          seed = 76;
          break;
        }
        case 177: {
          seed = 104;
          break;
        }
        case 178: {
          seed = 119;
          break;
        }
        case 179: {
          seed = 122;
          break;
        }
        case 180: {
          seed = 229;
          break;
        }
        case 181: {
          seed = 164;
          break;
        }
        case 182: {
          seed = 155;
          break;
        }
        case 183: {
          seed = 113;
          break;
        }
        case 184: {
          seed = 99;
          break;
        }
        case 185: {
          seed = 196;
          break;
        }
        case 186: {
          seed = 34;
          break;
        }
        case 187: {
          seed = 6;
          break;
        }
        case 188: {
          seed = 74;
          break;
        }
        case 189: {
          seed = 68;
          break;
        }
        case 190: {
          seed = 249;
          break;
        }
        case 191: {
          seed = 121;
          break;
        }
        case 192: {
          seed = 206;
          break;
        }
        case 193: {
          seed = 126;
          break;
        }
        case 194: {
          seed = 157;
          break;
        }
        case 195: {
          seed = 7;
          break;
        }
        case 196: {
          seed = 79;
          break;
        }
        case 197: {
          seed = 183;
          break;
        }
        case 198: {
          seed = 213;
          break;
        }
        case 199: {
          seed = 124;
          break;
        }
        case 200: {
          seed = 14;
          break;
        }
        case 201: {
          seed = 59;
          break;
        }
        case 202: {
          seed = 20;
          break;
        }
        case 203: {
          seed = 216;
          break;
        }
        case 204: {
          seed = 233;
          break;
        }
        case 205: {
          seed = 87;
          break;
        }
        case 206: {
          seed = 93;
          break;
        }
        case 207: {
          seed = 205;
          break;
        }
        case 208: {
          seed = 150;
          break;
        }
        case 209: {
          seed = 149;
          break;
        }
        case 210: {
          seed = 145;
          break;
        }
        case 211: {
          seed = 85;
          break;
        }
        case 212: {
          seed = 61;
          break;
        }
        case 213: {
          seed = 55;
          break;
        }
        case 214: {
          seed = 37;
          break;
        }
        case 215: {
          seed = 236;
          break;
        }
        case 216: {
          seed = 232;
          break;
        }
        case 217: {
          seed = 189;
          break;
        }
        case 218: {
          seed = 135;
          break;
        }
        case 219: {
          seed = 40;
          break;
        }
        case 220: {
          seed = 36;
          break;
        }
        case 221: {
          seed = 248;
          break;
        }
        case 222: {
          seed = 178;
          break;
        }
        case 223: {
          seed = 78;
          break;
        }
        case 224: {
          seed = 202;
          break;
        }
        case 225: {
          seed = 185;
          break;
        }
        case 226: {
          seed = 47;
          break;
        }
        case 227: {
          seed = 62;
          break;
        }
        case 228: {
          seed = 234;
          break;
        }
        case 229: {
          seed = 53;
          break;
        }
        case 230: {
          seed = 117;
          break;
        }
        case 231: {
          seed = 82;
          break;
        }
        case 232: {
          seed = 17;
          break;
        }
        case 233: {
          seed = 5;
          break;
        }
        case 234: {
          seed = 116;
          break;
        }
        case 235: {
          seed = 80;
          break;
        }
        case 236: {
          seed = 19;
          break;
        }
        case 237: {
          seed = 54;
          break;
        }
        case 238: {
          seed = 192;
          break;
        }
        case 239: {
          seed = 171;
          break;
        }
        case 240: {
          seed = 218;
          break;
        }
        case 241: {
          seed = 197;
          break;
        }
        case 242: {
          seed = 173;
          break;
        }
        case 243: {
          seed = 151;
          break;
        }
        case 244: {
          seed = 23;
          break;
        }
        case 245: {
          seed = 21;
          break;
        }
        case 246: {
          seed = 9;
          break;
        }
        case 247: {
          seed = 255;
          break;
        }
        case 248: {
          seed = 224;
          break;
        }
        case 249: {
          seed = 66;
          break;
        }
        case 250: {
          seed = 161;
          break;
        }
        case 251: {
          seed = 146;
          break;
        }
        case 252: {
          seed = 112;
          break;
        }
        case 253: {
          seed = 230;
          break;
        }
        case 254: {
          seed = 83;
          break;
        }
        default: {
          seed = 24;
        }
      }
      int mask = maskKey ^ key;
      int evenKey = (mask & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mask & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < cArray.length; position++) {
        if (position % 2 == 0) {
          cArray[position] = (char) (cArray[position] ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ cArray[position]) & 0xff;
        } else {
          cArray[position] = (char) (cArray[position] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ cArray[position]) & 0xff;
        }
      }
      ClientBridge.array[index] = new String(cArray).intern();
    }
    return ClientBridge.array[index];
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
