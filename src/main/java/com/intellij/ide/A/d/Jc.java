package com.intellij.ide.A.d;

import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.openapi.application.ApplicationNamesInfo;
import com.intellij.openapi.extensions.PluginId;
import com.intellij.openapi.util.Key;
import com.intellij.util.SmartList;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.Future;
import java.util.function.Function;
import java.util.function.Supplier;

import javax.swing.SwingUtilities;

import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.GlobalScope;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Jc extends com.intellij.ide.A.F {

  public static final Key<String> i;
  private com.intellij.ide.A.r C;
  private com.intellij.ide.A.S t;
  private com.intellij.ide.A.A.O d;
  private final ConcurrentMap<String, JB> M;
  private static final String[] a_2;
  private static final String[] e;

  // Unpacks the encoded string table used by b(...)
  static {
    long seed = 123074730156812L;
    String[] decoded = new String[16];
    int count = 0;
    String packed = "";
    int packedLength = "".length();
    char chunkLength = '\u0005';
    int pos = -1;
    outer:
    while (true) {
      int xorKey = 115;
      pos++;
      String chunk = packed.substring(pos, pos + chunkLength);
      int mode = -1;
      while (true) {
        int currentMode = mode;
        char[] buffer = chunk.toCharArray();
        int limit = buffer.length;
        int index = 0;
        int key = xorKey;
        int done;
        if (limit <= 1) {
          done = 0;
        }
        else {
          done = 1;
        }
        while (true) {
          if (done != 0) {
            if (limit <= index) {
              String value = new String(buffer).intern();
              switch (currentMode) {
                case 0:
                  decoded[count++] = value;
                  if ((pos += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(pos);
                    break;
                  }
                  break outer;
                default:
                  decoded[count++] = value;
                  if ((pos += chunkLength) < packedLength) {
                    chunkLength = packed.charAt(pos);
                    continue outer;
                  }
                  packed = "";
                  packedLength = "".length();
                  chunkLength = '\u001c';
                  pos = -1;
                  break;
              }
              xorKey = 41;
              pos++;
              chunk = packed.substring(pos, pos + chunkLength);
              mode = 0;
              break;
            }
            done = 0;
            continue;
          }
          int xor = key;
          char[] target = buffer;
          int at = index;
          while (true) {
            char current = target[at];
            int mask;
            switch (index % 7) {
              case 0:
                mask = 28;
                break;
              case 1:
                mask = 8;
                break;
              case 2:
                mask = 1;
                break;
              case 3:
                mask = 41;
                break;
              case 4:
                mask = 9;
                break;
              case 5:
                mask = 3;
                break;
              default:
                mask = 87;
                break;
            }
            target[at] = (char)(current ^ (xor ^ mask));
            index++;
            if (key != 0) {
              done = 1;
              break;
            }
            xor = key;
            target = buffer;
            at = key;
          }
        }
      }
    }
    a_2 = decoded;
    e = new String[16];
    i = Key.create(b(-1852674450 - 26484, 1852674450 + 6931, (int)seed));
  }

  public Jc() {
    long ik = 109595387407413L;
    long productKey = ik ^ 0x10d992d11aeL;
    long backendKey = ik ^ 0x457855020e4fL;
    int backendHigh = (int)(backendKey >>> 48);
    int backendMid = (int)(backendKey << 16 >>> 48);
    int backendLow = (int)(backendKey << 32 >>> 32);
    long modelKey = ik ^ 0x7bb4c2dd0837L;
    long nameKey = ik ^ 0x30eaf6f44547L;
    long configKey = ik ^ 0x7674ae9395cbL;
    long dispatcherKey = ik ^ 0x1ab3be85d477L;
    int flowFlag = JB.J();
    try {
      M = new ConcurrentHashMap<>();
      T marker = new T();
      com.jetbrains.codeWithMe.model.a.c(-5940107141212128419L, ik).set(null, marker);
      Object[] args = com.jetbrains.codeWithMe.model.a.a(productKey,
                                                          ApplicationNamesInfo.getInstance().getLowercaseProductName());
      Method method = com.jetbrains.codeWithMe.model.a.d(-5915266019601750542L, ik);
      com.intellij.ide.A.O projectContext;
      try {
        projectContext = (com.intellij.ide.A.O)method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      try {
        if (flowFlag != 0) {
          return;
        }
      }
      catch (IllegalStateException e) {
        throw a(e);
      }
      if (projectContext == null) {
        projectContext = (com.intellij.ide.A.O)com.jetbrains.codeWithMe.model.a.c(-5915321218893836507L, ik).get(null);
      }
      this.t = new G(projectContext, (char)backendHigh, (char)backendMid, backendLow);
      C = new com.intellij.ide.A.r(projectContext, modelKey);
      Object[] nameArgs = com.jetbrains.codeWithMe.model.a.a(nameKey);
      Method nameMethod = com.jetbrains.codeWithMe.model.a.d(-5929348762233013653L, ik);
      String name;
      try {
        name = (String)nameMethod.invoke(projectContext, nameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      d = new com.intellij.ide.A.A.O(new com.intellij.ide.A.M.C(name, configKey), dispatcherKey);
      com.jetbrains.codeWithMe.model.a.c(-5932314472563658921L, ik).setBoolean(this, true);
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public static synchronized Jc h(char keyHigh, char keyMid, int keyLow) {
    try {
      long ik = (long)keyHigh << 48 | (long)keyMid << 48 >>> 16 | (long)keyLow << 32 >>> 32;
      long enabledKey = ik ^ 0x2471fff946b7L;
      long existingKey = ik ^ 0x736937da1418L;
      int existingHigh = (int)(existingKey >>> 48);
      int existingMid = (int)(existingKey << 16 >>> 48);
      int existingLow = (int)(existingKey << 32 >>> 32);
      long registerKey = ik ^ 0x306254308576L;
      int flowFlag = JB.J();
      com.intellij.ide.A.F instance;
      resolved:
      {
        try {
          Object[] args = com.jetbrains.codeWithMe.model.a.a(enabledKey);
          Method method = com.jetbrains.codeWithMe.model.a.d(-4626489409108170866L, ik);
          boolean exists;
          try {
            exists = (Boolean)method.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (exists) {
            Object[] existingArgs = com.jetbrains.codeWithMe.model.a.a((char)existingHigh, (char)existingMid, existingLow);
            Method existingMethod = com.jetbrains.codeWithMe.model.a.d(-4656162273077290955L, ik);
            try {
              instance = (com.intellij.ide.A.F)existingMethod.invoke(null, existingArgs);
              break resolved;
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        catch (IllegalStateException e) {
          throw a(e);
        }
        Object[] registerArgs = com.jetbrains.codeWithMe.model.a.a(registerKey, new Jc());
        Method registerMethod = com.jetbrains.codeWithMe.model.a.d(-4626552390553204316L, ik);
        try {
          instance = (com.intellij.ide.A.F)registerMethod.invoke(null, registerArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      try {
        if (flowFlag == 0 && !(instance instanceof Jc)) {
          return null;
        }
      }
      catch (IllegalStateException e) {
        throw a(e);
      }
      return (Jc)instance;
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public JB h(String category, long iu, Function creating) {
    try {
      Object sessionCache = com.jetbrains.codeWithMe.model.a.c(-3479580766565115488L, iu).get(this);
      Object[] args = com.jetbrains.codeWithMe.model.a.a(category, creating);
      Method method = com.jetbrains.codeWithMe.model.a.d(-3479826039432158834L, iu);
      Object entry;
      try {
        entry = method.invoke(sessionCache, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (JB)entry;
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public JB h(long iu, String category) {
    try {
      Object sessionCache = com.jetbrains.codeWithMe.model.a.c(5038480983893758970L, iu).get(this);
      Object[] args = com.jetbrains.codeWithMe.model.a.a(category);
      Method method = com.jetbrains.codeWithMe.model.a.d(5039310242623425028L, iu);
      Object entry;
      try {
        entry = method.invoke(sessionCache, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (JB)entry;
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public JB A(char keyHigh, char keyMid, String category, int keyLow) {
    try {
      long ik = (long)keyHigh << 48 | (long)keyMid << 48 >>> 16 | (long)keyLow << 32 >>> 32;
      long ik1 = ik ^ 0x5800cd3b318L;
      int flowFlag = JB.A_4();
      Object sessionCache = com.jetbrains.codeWithMe.model.a.c(8223049134981145608L, ik).get(this);
      Object[] args = com.jetbrains.codeWithMe.model.a.a(category);
      Method method = com.jetbrains.codeWithMe.model.a.d(8222910825393607068L, ik);
      Object removed;
      try {
        removed = method.invoke(sessionCache, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JB session = (JB)removed;
      try {
        if (flowFlag == 0) {
          return session;
        }
        if (session == null) {
          return session;
        }
        Object[] closeArgs = com.jetbrains.codeWithMe.model.a.a(ik1);
        Method closeMethod = com.jetbrains.codeWithMe.model.a.d(8222992734970047956L, ik);
        try {
          closeMethod.invoke(session, closeArgs);
          return session;
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      catch (IllegalStateException e) {
        throw a(e);
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  @NotNull
  public Iterable h_3(long iu) {
    try {
      try {
        Object[] args = com.jetbrains.codeWithMe.model.a.d();
        Method method = com.jetbrains.codeWithMe.model.a.d(-3780990582549390217L, iu);
        List items;
        try {
          items = (List)method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (iu >= 0L && items == null) {
          Object[] failArgs = com.jetbrains.codeWithMe.model.a.a(0);
          Method failMethod = com.jetbrains.codeWithMe.model.a.d(-3749228669616855545L, iu);
          try {
            failMethod.invoke(null, failArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return items;
      }
      catch (IllegalStateException e) {
        throw a(e);
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  public boolean h_5(long iu) {
    try {
      int flowFlag = JB.J();
      try {
        Object projectContext = com.jetbrains.codeWithMe.model.a.c(-6596828113185361307L, iu).get(this);
        Object[] args = com.jetbrains.codeWithMe.model.a.d();
        Method method = com.jetbrains.codeWithMe.model.a.d(-6606937983829043089L, iu);
        boolean active;
        try {
          active = (Boolean)method.invoke(projectContext, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (flowFlag == 0) {
          active = !active;
        }
        return active;
      }
      catch (IllegalStateException e) {
        throw a(e);
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  public void h(@Nullable char keyHigh, @Nullable char keyMid, @Nullable String category1, @Nullable String category2, int keyLow,
                com.intellij.ide.A.x config) {
  }

  @Override
  public void h(@NotNull long iu, @NotNull com.intellij.ide.A.k pluginSession) {
    try {
      try {
        if (iu > 0L && pluginSession == null) {
          Object[] args = com.jetbrains.codeWithMe.model.a.a(1);
          Method method = com.jetbrains.codeWithMe.model.a.d(1864553752179192863L, iu);
          try {
            method.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return;
      }
      catch (IllegalStateException e) {
        throw a(e);
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  public com.intellij.ide.A.V h_4(long iu) {
    try {
      Object[] args = com.jetbrains.codeWithMe.model.a.a(com.jetbrains.codeWithMe.model.a.c(-8691304554388757345L,
                                                                                              iu).get(this));
      Method method = com.jetbrains.codeWithMe.model.a.d(-8691187284813938304L, iu);
      try {
        return (com.intellij.ide.A.V)method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  private com.intellij.ide.A.V h(com.intellij.ide.A.A.O dispatcher) {
    return new h4(this, dispatcher);
  }

  @Override
  @NotNull
  public com.intellij.ide.A.r h_11(long iu) {
    try {
      long ik1 = iu ^ 0L;
      int flowFlag = JB.A_4();
      Object sessionCache = com.jetbrains.codeWithMe.model.a.c(-8602613851008819573L, iu).get(this);
      Object[] valuesArgs = com.jetbrains.codeWithMe.model.a.d();
      Method valuesMethod = com.jetbrains.codeWithMe.model.a.d(-8602474986862165591L, iu);
      Object values;
      try {
        values = valuesMethod.invoke(sessionCache, valuesArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] iteratorArgs = com.jetbrains.codeWithMe.model.a.d();
      Method iteratorMethod = com.jetbrains.codeWithMe.model.a.d(-8638429843744018040L, iu);
      Iterator iterator;
      try {
        iterator = (Iterator)iteratorMethod.invoke(values, iteratorArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object next;
      found:
      {
        try {
          next = iterator;
          if (iu > 0L) {
            if (flowFlag == 0) {
              break found;
            }
            Object[] hasNextArgs = com.jetbrains.codeWithMe.model.a.d();
            Method hasNextMethod = com.jetbrains.codeWithMe.model.a.d(-8641005904065050166L, iu);
            try {
              next = hasNextMethod.invoke(next, hasNextArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          if ((Boolean)next) {
            Object[] nextArgs = com.jetbrains.codeWithMe.model.a.d();
            Method nextMethod = com.jetbrains.codeWithMe.model.a.d(-8641116839148327733L, iu);
            try {
              next = nextMethod.invoke(iterator, nextArgs);
              break found;
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        catch (IllegalStateException e) {
          throw a(e);
        }
        try {
          com.intellij.ide.A.r componentModel = (com.intellij.ide.A.r)com.jetbrains.codeWithMe.model.a.c(-8602578310664948302L,
                                                                                                        iu).get(this);
          if (iu >= 0L && componentModel == null) {
            Object[] failArgs = com.jetbrains.codeWithMe.model.a.a(3);
            Method failMethod = com.jetbrains.codeWithMe.model.a.d(-8602711389866646174L, iu);
            try {
              failMethod.invoke(null, failArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          return componentModel;
        }
        catch (IllegalStateException e) {
          throw a(e);
        }
      }
      JB session = (JB)next;
      try {
        Object[] modelArgs = com.jetbrains.codeWithMe.model.a.a(ik1);
        Method modelMethod = com.jetbrains.codeWithMe.model.a.d(-8592487096550879109L, iu);
        com.intellij.ide.A.r componentModel;
        try {
          componentModel = (com.intellij.ide.A.r)modelMethod.invoke(session, modelArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (iu > 0L && componentModel == null) {
          Object[] failArgs = com.jetbrains.codeWithMe.model.a.a(2);
          Method failMethod = com.jetbrains.codeWithMe.model.a.d(-8602711389866646174L, iu);
          try {
            failMethod.invoke(null, failArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return componentModel;
      }
      catch (IllegalStateException e) {
        throw a(e);
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  public String h_6(long iu) {
    try {
      long descriptorKey = iu ^ 0x33841b32be25L;
      int keyHigh = (int)(descriptorKey >>> 48);
      int keyMid = (int)(descriptorKey << 16 >>> 48);
      int keyLow = (int)(descriptorKey << 32 >>> 32);
      long infoKey = iu ^ 0x60d5ebebfe27L;
      long nameKey = iu ^ 0x23eb0282f697L;
      Object[] descriptorArgs = com.jetbrains.codeWithMe.model.a.a((char)keyHigh, (char)keyMid, keyLow);
      Method descriptorMethod = com.jetbrains.codeWithMe.model.a.d(2178535396778523044L, iu);
      Object descriptor;
      try {
        descriptor = descriptorMethod.invoke(this, descriptorArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] infoArgs = com.jetbrains.codeWithMe.model.a.a(infoKey);
      Method infoMethod = com.jetbrains.codeWithMe.model.a.d(2202372619380636623L, iu);
      Object info;
      try {
        info = infoMethod.invoke(descriptor, infoArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] nameArgs = com.jetbrains.codeWithMe.model.a.a(nameKey);
      Method nameMethod = com.jetbrains.codeWithMe.model.a.d(2190627070319806907L, iu);
      String name;
      try {
        name = (String)nameMethod.invoke(info, nameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return name + b(-564911700 - -22630, -564911700 - -22155, (int)iu);
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  @NotNull
  public com.intellij.ide.A.S h_8(char keyHigh, char keyMid, int keyLow) {
    try {
      long ik = (long)keyHigh << 48 | (long)keyMid << 48 >>> 16 | (long)keyLow << 32 >>> 32;
      long ik1 = ik ^ 0L;
      int descriptorHigh = (int)(ik1 >>> 48);
      int descriptorMid = (int)(ik1 << 16 >>> 48);
      int descriptorLow = (int)(ik1 << 32 >>> 32);
      int flowFlag = JB.J();
      Object sessionCache = com.jetbrains.codeWithMe.model.a.c(-6909513678789954038L, ik).get(this);
      Object[] valuesArgs = com.jetbrains.codeWithMe.model.a.d();
      Method valuesMethod = com.jetbrains.codeWithMe.model.a.d(-6909428655279838936L, ik);
      Object values;
      try {
        values = valuesMethod.invoke(sessionCache, valuesArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] iteratorArgs = com.jetbrains.codeWithMe.model.a.d();
      Method iteratorMethod = com.jetbrains.codeWithMe.model.a.d(-6872712390626567927L, ik);
      Iterator iterator;
      try {
        iterator = (Iterator)iteratorMethod.invoke(values, iteratorArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object next;
      found:
      {
        try {
          next = iterator;
          if (keyHigh >= '\0') {
            if (flowFlag != 0) {
              break found;
            }
            Object[] hasNextArgs = com.jetbrains.codeWithMe.model.a.d();
            Method hasNextMethod = com.jetbrains.codeWithMe.model.a.d(-6875339372063858357L, ik);
            try {
              next = hasNextMethod.invoke(next, hasNextArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          if ((Boolean)next) {
            Object[] nextArgs = com.jetbrains.codeWithMe.model.a.d();
            Method nextMethod = com.jetbrains.codeWithMe.model.a.d(-6875431298753838006L, ik);
            try {
              next = nextMethod.invoke(iterator, nextArgs);
              break found;
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        catch (IllegalStateException e) {
          throw a(e);
        }
        try {
          com.intellij.ide.A.S frontend = (com.intellij.ide.A.S)com.jetbrains.codeWithMe.model.a.c(-6909234299521258629L,
                                                                                                  ik).get(this);
          if (keyLow < 0 && frontend == null) {
            Object[] failArgs = com.jetbrains.codeWithMe.model.a.a(5);
            Method failMethod = com.jetbrains.codeWithMe.model.a.d(-6909614481789383197L, ik);
            try {
              failMethod.invoke(null, failArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          return frontend;
        }
        catch (IllegalStateException e) {
          throw a(e);
        }
      }
      JB session = (JB)next;
      try {
        Object[] descriptorArgs = com.jetbrains.codeWithMe.model.a.a((char)descriptorHigh, (char)descriptorMid, descriptorLow);
        Method descriptorMethod = com.jetbrains.codeWithMe.model.a.d(-6866624326105032421L, ik);
        com.intellij.ide.A.S frontend;
        try {
          frontend = (com.intellij.ide.A.S)descriptorMethod.invoke(session, descriptorArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (keyHigh >= '\0' && frontend == null) {
          Object[] failArgs = com.jetbrains.codeWithMe.model.a.a(4);
          Method failMethod = com.jetbrains.codeWithMe.model.a.d(-6909614481789383197L, ik);
          try {
            failMethod.invoke(null, failArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return frontend;
      }
      catch (IllegalStateException e) {
        throw a(e);
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @Override
  @NotNull
  public Deferred h_9(long iu) {
    try {
      long ik = iu ^ 0x21355920bc8cL;
      try {
        Object[] args = com.jetbrains.codeWithMe.model.a.a(GlobalScope.INSTANCE, ik, (Supplier<List>)() -> {
          try {
            long lambdaKey = 111260652202143L;
            long loadKey = lambdaKey ^ 0x9de239f554cL;
            long awaitKey = lambdaKey ^ 0x46e4bc61a8f0L;
            SmartList results = new SmartList();
            int flowFlag = JB.A_4();
            Object sessionCache = com.jetbrains.codeWithMe.model.a.c(-1638360342356164779L, lambdaKey).get(this);
            Object[] valuesArgs = com.jetbrains.codeWithMe.model.a.d();
            Method valuesMethod = com.jetbrains.codeWithMe.model.a.d(-1638218282619920265L, lambdaKey);
            Object values;
            try {
              values = valuesMethod.invoke(sessionCache, valuesArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] iteratorArgs = com.jetbrains.codeWithMe.model.a.d();
            Method iteratorMethod = com.jetbrains.codeWithMe.model.a.d(-1603248042439913386L, lambdaKey);
            Iterator iterator;
            try {
              iterator = (Iterator)iteratorMethod.invoke(values, iteratorArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            while (true) {
              Object[] hasNextArgs = com.jetbrains.codeWithMe.model.a.d();
              Method hasNextMethod = com.jetbrains.codeWithMe.model.a.d(-1600249716247877612L, lambdaKey);
              boolean hasNext;
              try {
                hasNext = (Boolean)hasNextMethod.invoke(iterator, hasNextArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!hasNext) {
                break;
              }
              Object[] nextArgs = com.jetbrains.codeWithMe.model.a.d();
              Method nextMethod = com.jetbrains.codeWithMe.model.a.d(-1600280137907270379L, lambdaKey);
              Object next;
              try {
                next = nextMethod.invoke(iterator, nextArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              JB session = (JB)next;
              Object[] loadArgs = com.jetbrains.codeWithMe.model.a.a(loadKey);
              Method loadMethod = com.jetbrains.codeWithMe.model.a.d(-1641574137412582474L, lambdaKey);
              Deferred pending;
              try {
                pending = (Deferred)loadMethod.invoke(session, loadArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              try {
                Object[] awaitArgs = com.jetbrains.codeWithMe.model.a.a(awaitKey, pending);
                Method awaitMethod = com.jetbrains.codeWithMe.model.a.d(-1631469185002843208L, lambdaKey);
                try {
                  awaitMethod.invoke(null, awaitArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (flowFlag == 0) {
                  return results;
                }
                Object[] addArgs = com.jetbrains.codeWithMe.model.a.a(pending.getCompleted());
                Method addMethod = com.jetbrains.codeWithMe.model.a.d(-1643763293618008299L, lambdaKey);
                try {
                  addMethod.invoke(results, addArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (flowFlag != 0) {
                  continue;
                }
              }
              catch (IllegalStateException e) {
                throw a(e);
              }
              break;
            }
            return results;
          }
          catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
          }
        });
        Method method = com.jetbrains.codeWithMe.model.a.d(-4896017192596566109L, iu);
        Deferred deferred;
        try {
          deferred = (Deferred)method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (iu >= 0L && deferred == null) {
          Object[] failArgs = com.jetbrains.codeWithMe.model.a.a(6);
          Method failMethod = com.jetbrains.codeWithMe.model.a.d(-4895639316705603088L, iu);
          try {
            failMethod.invoke(null, failArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        return deferred;
      }
      catch (IllegalStateException e) {
        throw a(e);
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  public static void h(Future future, @NotNull long iu, @NotNull com.intellij.ide.A.A.S callback) {
    try {
      try {
        if (iu < 0L) {
          return;
        }
        if (callback == null) {
          Object[] args = com.jetbrains.codeWithMe.model.a.a(7);
          Method method = com.jetbrains.codeWithMe.model.a.d(-289519526463941116L, iu);
          try {
            method.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      catch (IllegalStateException e) {
        throw a(e);
      }
      SwingUtilities.invokeLater(new hd(future, callback));
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  @NotNull
  static Iterator h(@NotNull long iu, @NotNull Collection collection) {
    try {
      int flowFlag = JB.J();
      Object source;
      loaded:
      {
        try {
          source = collection;
          if (flowFlag != 0) {
            break loaded;
          }
          if (source == null) {
            Object[] failArgs = com.jetbrains.codeWithMe.model.a.a(8);
            Method failMethod = com.jetbrains.codeWithMe.model.a.d(-1920095980374669147L, iu);
            try {
              failMethod.invoke(null, failArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        catch (IllegalStateException e) {
          throw a(e);
        }
        CompletableFuture enabledPluginRawList = PluginManagerCore.INSTANCE.getEnabledPluginRawList();
        Object[] joinArgs = com.jetbrains.codeWithMe.model.a.d();
        Method joinMethod = com.jetbrains.codeWithMe.model.a.d(-1921141699837151432L, iu);
        try {
          source = joinMethod.invoke(enabledPluginRawList, joinArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      List plugins = (List)source;
      Object[] streamArgs = com.jetbrains.codeWithMe.model.a.d();
      Method streamMethod = com.jetbrains.codeWithMe.model.a.d(-1922916716878666462L, iu);
      Object stream;
      try {
        stream = streamMethod.invoke(collection, streamArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = com.jetbrains.codeWithMe.model.a.a((Function<com.intellij.ide.A.M.M, PluginId>)module -> {
        try {
          long moduleKey = 45835232718257L;
          Object[] idArgs = com.jetbrains.codeWithMe.model.a.a(moduleKey ^ 0xc6f45fb17c5L);
          Method idMethod = com.jetbrains.codeWithMe.model.a.d(-6020672728251850088L, moduleKey);
          try {
            return (PluginId)idMethod.invoke(module, idArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable undeclared$) {
          throw rethrow$(undeclared$);
        }
      });
      Method mapMethod = com.jetbrains.codeWithMe.model.a.d(-1927082019779207138L, iu);
      Object ids;
      try {
        ids = mapMethod.invoke(stream, mapArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] collectorArgs = com.jetbrains.codeWithMe.model.a.d();
      Method collectorMethod = com.jetbrains.codeWithMe.model.a.d(-1919851791372460474L, iu);
      Object collector;
      try {
        collector = collectorMethod.invoke(null, collectorArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] collectArgs = com.jetbrains.codeWithMe.model.a.a(collector);
      Method collectMethod = com.jetbrains.codeWithMe.model.a.d(-1923535952647577455L, iu);
      Object collected;
      try {
        collected = collectMethod.invoke(ids, collectArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Set knownIds = (Set)collected;
      ArrayList result = new ArrayList<>(collection);
      Object[] iteratorArgs = com.jetbrains.codeWithMe.model.a.d();
      Method iteratorMethod = com.jetbrains.codeWithMe.model.a.d(-1886934077629212808L, iu);
      Iterator pluginIterator;
      try {
        pluginIterator = (Iterator)iteratorMethod.invoke(plugins, iteratorArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      while (true) {
        Object[] hasNextArgs = com.jetbrains.codeWithMe.model.a.d();
        Method hasNextMethod = com.jetbrains.codeWithMe.model.a.d(-1886005929951878131L, iu);
        boolean hasNext;
        try {
          hasNext = (Boolean)hasNextMethod.invoke(pluginIterator, hasNextArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Iterator resultIterator = null;
        int finished;
        if (hasNext) {
          resultIterator = pluginIterator;
          finished = 0;
        }
        else {
          finished = 1;
        }
        while (true) {
          if (finished != 0) {
            Object[] resultArgs = com.jetbrains.codeWithMe.model.a.d();
            Method resultMethod = com.jetbrains.codeWithMe.model.a.d(-1886934077629212808L, iu);
            try {
              resultIterator = (Iterator)resultMethod.invoke(result, resultArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (iu <= 0L) {
              finished = 0;
              continue;
            }
          }
          else if (iu > 0L && flowFlag == 0) {
            Object[] nextArgs = com.jetbrains.codeWithMe.model.a.d();
            Method nextMethod = com.jetbrains.codeWithMe.model.a.d(-1885913728944406260L, iu);
            Object next;
            try {
              next = nextMethod.invoke(resultIterator, nextArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            IdeaPluginDescriptor descriptor = (IdeaPluginDescriptor)next;
            Object[] containsArgs = com.jetbrains.codeWithMe.model.a.a(descriptor.getPluginId());
            Method containsMethod = com.jetbrains.codeWithMe.model.a.d(-1926201521756108618L, iu);
            boolean known;
            try {
              known = (Boolean)containsMethod.invoke(knownIds, containsArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!known) {
              String productCode = descriptor.getProductCode();
              try {
                if (productCode != null) {
                  Object[] convertArgs = com.jetbrains.codeWithMe.model.a.a(descriptor);
                  Method convertMethod = com.jetbrains.codeWithMe.model.a.d(-1924059819028077641L, iu);
                  Object converted;
                  try {
                    converted = convertMethod.invoke(null, convertArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                  Object[] addArgs = com.jetbrains.codeWithMe.model.a.a(converted);
                  Method addMethod = com.jetbrains.codeWithMe.model.a.d(-1933901058677767412L, iu);
                  try {
                    addMethod.invoke(result, addArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
              }
              catch (IllegalStateException e) {
                throw a(e);
              }
            }
            if (flowFlag != 0) {
              finished = 1;
              continue;
            }
            break;
          }
          try {
            if (iu >= 0L && resultIterator == null) {
              Object[] failArgs = com.jetbrains.codeWithMe.model.a.a(9);
              Method failMethod = com.jetbrains.codeWithMe.model.a.d(-1920095980374669147L, iu);
              try {
                failMethod.invoke(null, failArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            return resultIterator;
          }
          catch (IllegalStateException e) {
            throw a(e);
          }
        }
      }
    }
    catch (Throwable undeclared$) {
      throw rethrow$(undeclared$);
    }
  }

  // Throws IllegalArgumentException (codes 1, 7, 8) or IllegalStateException with a formatted message
  private static void A(int code) {
    long ik = 16567494485294L;
    int flowFlag = JB.J();
    String format;
    switch (code) {
      case 1:
      case 7:
      case 8:
        format = b(1805620320 + 11386, 1805620320 + 21173, (int)ik);
        break;
      default:
        format = b(1805620320 + 11387, 1805620320 + 3138, (int)ik);
        break;
    }
    int size;
    if (flowFlag != 0) {
      size = code;
    }
    else {
      switch (code) {
        case 1:
        case 7:
        case 8:
          size = 3;
          break;
        default:
          size = 2;
          break;
      }
    }
    Object[] args = new Object[size];
    if (flowFlag == 0) {
      switch (code) {
        case 1:
        case 7:
          args[0] = b(1805620320 + 11388, 1805620320 + 12360, (int)ik);
          break;
        case 8:
          args[0] = b(1805620320 + 11391, 1805620320 + 22455, (int)ik);
          break;
        default:
          args[0] = b(1805620320 + 11389, -1805620320 - 20297, (int)ik);
          break;
      }
    }
    switch (code) {
      default:
        args[1] = b(1805620320 + 11390, 1805620320 + 24100, (int)ik);
        if (flowFlag == 0) {
          break;
        }
      case 1:
      case 7:
      case 8:
        args[1] = b(1805620320 + 11377, 1805620320 + 7132, (int)ik);
        if (flowFlag == 0) {
          break;
        }
      case 2:
      case 3:
        args[1] = b(1805620320 + 11376, -1805620320 - 15832, (int)ik);
        if (flowFlag == 0) {
          break;
        }
      case 4:
      case 5:
        args[1] = b(1805620320 + 11379, 1805620320 + 25908, (int)ik);
        if (flowFlag == 0) {
          break;
        }
      case 6:
        args[1] = b(1805620320 + 11378, -1805620320 - -1804, (int)ik);
        if (flowFlag == 0) {
          break;
        }
      case 9:
        args[1] = b(1805620320 + 11381, -1805620320 - 12479, (int)ik);
    }
    switch (code) {
      default:
        if (flowFlag == 0) {
          break;
        }
      case 1:
        args[2] = b(1805620320 + 11380, -1805620320 - 5926, (int)ik);
        if (flowFlag == 0) {
          break;
        }
      case 7:
        args[2] = b(1805620320 + 11383, -1805620320 - 6043, (int)ik);
        if (flowFlag == 0) {
          break;
        }
      case 8:
        args[2] = b(1805620320 + 11382, 1805620320 + 14083, (int)ik);
    }
    String message = String.format(format, args);
    RuntimeException exception;
    switch (code) {
      case 1:
      case 7:
      case 8:
        exception = new IllegalArgumentException(message);
        break;
      default:
        exception = new IllegalStateException(message);
        break;
    }
    throw exception;
  }

  private static IllegalStateException a(IllegalStateException e) {
    return e;
  }

  // Decodes an entry of the string table on first use and caches it
  private static String b(int id, int mix, int key) {
    int slot = (id ^ key ^ 0x65f7) & 0xffff;
    if (e[slot] == null) {
      char[] chars = a_2[slot].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0:
          shift = 94;
          break;
        case 1:
          shift = 163;
          break;
        case 2:
          shift = 203;
          break;
        case 3:
          shift = 79;
          break;
        case 4:
          shift = 111;
          break;
        case 5:
          shift = 142;
          break;
        case 6:
          shift = 211;
          break;
        case 7:
          shift = 102;
          break;
        case 8:
          shift = 253;
          break;
        case 9:
          shift = 15;
          break;
        case 10:
          shift = 251;
          break;
        case 11:
          shift = 138;
          break;
        case 12:
          shift = 247;
          break;
        case 13:
          shift = 161;
          break;
        case 14:
          shift = 125;
          break;
        case 15:
          shift = 135;
          break;
        case 16:
          shift = 183;
          break;
        case 17:
          shift = 37;
          break;
        case 18:
          shift = 53;
          break;
        case 19:
          shift = 70;
          break;
        case 20:
          shift = 231;
          break;
        case 21:
          shift = 123;
          break;
        case 22:
          shift = 156;
          break;
        case 23:
          shift = 9;
          break;
        case 24:
          shift = 232;
          break;
        case 25:
          shift = 104;
          break;
        case 26:
          shift = 29;
          break;
        case 27:
          shift = 75;
          break;
        case 28:
          shift = 48;
          break;
        case 29:
          shift = 144;
          break;
        case 30:
          shift = 45;
          break;
        case 31:
          shift = 61;
          break;
        case 32:
          shift = 124;
          break;
        case 33:
          shift = 219;
          break;
        case 34:
          shift = 177;
          break;
        case 35:
          shift = 113;
          break;
        case 36:
          shift = 170;
          break;
        case 37:
          shift = 108;
          break;
        case 38:
          shift = 187;
          break;
        case 39:
          shift = 83;
          break;
        case 40:
          shift = 107;
          break;
        case 41:
          shift = 4;
          break;
        case 42:
          shift = 128;
          break;
        case 43:
          shift = 82;
          break;
        case 44:
          shift = 136;
          break;
        case 45:
          shift = 96;
          break;
        case 46:
          shift = 8;
          break;
        case 47:
          shift = 243;
          break;
        case 48:
          shift = 250;
          break;
        case 49:
          shift = 216;
          break;
        case 50:
          shift = 233;
          break;
        case 51:
          shift = 204;
          break;
        case 52:
          shift = 69;
          break;
        case 53:
          shift = 180;
          break;
        case 54:
          shift = 98;
          break;
        case 55:
          shift = 151;
          break;
        case 56:
          shift = 42;
          break;
        case 57:
          shift = 62;
          break;
        case 58:
          shift = 238;
          break;
        case 59:
          shift = 74;
          break;
        case 60:
          shift = 36;
          break;
        case 61:
          shift = 206;
          break;
        case 62:
          shift = 78;
          break;
        case 63:
          shift = 86;
          break;
        case 64:
          shift = 81;
          break;
        case 65:
          shift = 130;
          break;
        case 66:
          shift = 31;
          break;
        case 67:
          shift = 185;
          break;
        case 68:
          shift = 84;
          break;
        case 69:
          shift = 145;
          break;
        case 70:
          shift = 71;
          break;
        case 71:
          shift = 212;
          break;
        case 72:
          shift = 235;
          break;
        case 73:
          shift = 2;
          break;
        case 74:
          shift = 186;
          break;
        case 75:
          shift = 23;
          break;
        case 76:
          shift = 54;
          break;
        case 77:
          shift = 49;
          break;
        case 78:
          shift = 148;
          break;
        case 79:
          shift = 164;
          break;
        case 80:
          shift = 217;
          break;
        case 81:
          shift = 176;
          break;
        case 82:
          shift = 27;
          break;
        case 83:
          shift = 21;
          break;
        case 84:
          shift = 199;
          break;
        case 85:
          shift = 162;
          break;
        case 86:
          shift = 182;
          break;
        case 87:
          shift = 252;
          break;
        case 88:
          shift = 95;
          break;
        case 89:
          shift = 93;
          break;
        case 90:
          shift = 100;
          break;
        case 91:
          shift = 58;
          break;
        case 92:
          shift = 103;
          break;
        case 93:
          shift = 90;
          break;
        case 94:
          shift = 244;
          break;
        case 95:
          shift = 11;
          break;
        case 96:
          shift = 119;
          break;
        case 97:
          shift = 1;
          break;
        case 98:
          shift = 67;
          break;
        case 99:
          shift = 134;
          break;
        case 100:
          shift = 35;
          break;
        case 101:
          shift = 47;
          break;
        case 102:
          shift = 120;
          break;
        case 103:
          shift = 195;
          break;
        case 104:
          shift = 173;
          break;
        case 105:
          shift = 190;
          break;
        case 106:
          shift = 65;
          break;
        case 107:
          shift = 64;
          break;
        case 108:
          shift = 245;
          break;
        case 109:
          shift = 147;
          break;
        case 110:
          shift = 16;
          break;
        case 111:
          shift = 77;
          break;
        case 112:
          shift = 72;
          break;
        case 113:
          shift = 101;
          break;
        case 114:
          shift = 139;
          break;
        case 115:
          shift = 106;
          break;
        case 116:
          shift = 3;
          break;
        case 117:
          shift = 143;
          break;
        case 118:
          shift = 236;
          break;
        case 119:
          shift = 230;
          break;
        case 120:
          shift = 201;
          break;
        case 121:
          shift = 220;
          break;
        case 122:
          shift = 165;
          break;
        case 123:
          shift = 87;
          break;
        case 124:
          shift = 114;
          break;
        case 125:
          shift = 181;
          break;
        case 126:
          shift = 105;
          break;
        case 127:
          shift = 109;
          break;
        case 128:
          shift = 227;
          break;
        case 129:
          shift = 20;
          break;
        case 130:
          shift = 0;
          break;
        case 131:
          shift = 196;
          break;
        case 132:
          shift = 41;
          break;
        case 133:
          shift = 242;
          break;
        case 134:
          shift = 56;
          break;
        case 135:
          shift = 228;
          break;
        case 136:
          shift = 248;
          break;
        case 137:
          shift = 5;
          break;
        case 138:
          shift = 254;
          break;
        case 139:
          shift = 44;
          break;
        case 140:
          shift = 246;
          break;
        case 141:
          shift = 97;
          break;
        case 142:
          shift = 172;
          break;
        case 143:
          shift = 237;
          break;
        case 144:
          shift = 6;
          break;
        case 145:
          shift = 188;
          break;
        case 146:
          shift = 73;
          break;
        case 147:
          shift = 7;
          break;
        case 148:
          shift = 88;
          break;
        case 149:
          shift = 153;
          break;
        case 150:
          shift = 85;
          break;
        case 151:
          shift = 59;
          break;
        case 152:
          shift = 34;
          break;
        case 153:
          shift = 60;
          break;
        case 154:
          shift = 224;
          break;
        case 155:
          shift = 76;
          break;
        case 156:
          shift = 131;
          break;
        case 157:
          shift = 155;
          break;
        case 158:
          shift = 213;
          break;
        case 159:
          shift = 117;
          break;
        case 160:
          shift = 30;
          break;
        case 161:
          shift = 184;
          break;
        case 162:
          shift = 202;
          break;
        case 163:
          shift = 91;
          break;
        case 164:
          shift = 57;
          break;
        case 165:
          shift = 191;
          break;
        case 166:
          shift = 249;
          break;
        case 167:
          shift = 126;
          break;
        case 168:
          shift = 194;
          break;
        case 169:
          shift = 40;
          break;
        case 170:
          shift = 39;
          break;
        case 171:
          shift = 178;
          break;
        case 172:
          shift = 133;
          break;
        case 173:
          shift = 226;
          break;
        case 174:
          shift = 32;
          break;
        case 175:
          shift = 89;
          break;
        case 176:
          shift = 116;
          break;
        case 177:
          shift = 141;
          break;
        case 178:
          shift = 179;
          break;
        case 179:
          shift = 66;
          break;
        case 180:
          shift = 51;
          break;
        case 181:
          shift = 152;
          break;
        case 182:
          shift = 193;
          break;
        case 183:
          shift = 218;
          break;
        case 184:
          shift = 205;
          break;
        case 185:
          shift = 24;
          break;
        case 186:
          shift = 174;
          break;
        case 187:
          shift = 129;
          break;
        case 188:
          shift = 222;
          break;
        case 189:
          shift = 169;
          break;
        case 190:
          shift = 52;
          break;
        case 191:
          shift = 127;
          break;
        case 192:
          shift = 234;
          break;
        case 193:
          shift = 200;
          break;
        case 194:
          shift = 214;
          break;
        case 195:
          shift = 197;
          break;
        case 196:
          shift = 149;
          break;
        case 197:
          shift = 28;
          break;
        case 198:
          shift = 110;
          break;
        case 199:
          shift = 18;
          break;
        case 200:
          shift = 13;
          break;
        case 201:
          shift = 137;
          break;
        case 202:
          shift = 210;
          break;
        case 203:
          shift = 154;
          break;
        case 204:
          shift = 25;
          break;
        case 205:
          shift = 19;
          break;
        case 206:
          shift = 118;
          break;
        case 207:
          shift = 26;
          break;
        case 208:
          shift = 241;
          break;
        case 209:
          shift = 80;
          break;
        case 210:
          shift = 38;
          break;
        case 211:
          shift = 14;
          break;
        case 212:
          shift = 209;
          break;
        case 213:
          shift = 68;
          break;
        case 214:
          shift = 223;
          break;
        case 215:
          shift = 99;
          break;
        case 216:
          shift = 92;
          break;
        case 217:
          shift = 122;
          break;
        case 218:
          shift = 239;
          break;
        case 219:
          shift = 159;
          break;
        case 220:
          shift = 229;
          break;
        case 221:
          shift = 43;
          break;
        case 222:
          shift = 189;
          break;
        case 223:
          shift = 157;
          break;
        case 224:
          shift = 63;
          break;
        case 225:
          shift = 240;
          break;
        case 226:
          shift = 215;
          break;
        case 227:
          shift = 221;
          break;
        case 228:
          shift = 112;
          break;
        case 229:
          shift = 171;
          break;
        case 230:
          shift = 175;
          break;
        case 231:
          shift = 121;
          break;
        case 232:
          shift = 207;
          break;
        case 233:
          shift = 158;
          break;
        case 234:
          shift = 208;
          break;
        case 235:
          shift = 168;
          break;
        case 236:
          shift = 55;
          break;
        case 237:
          shift = 225;
          break;
        case 238:
          shift = 10;
          break;
        case 239:
          shift = 12;
          break;
        case 240:
          shift = 167;
          break;
        case 241:
          shift = 46;
          break;
        case 242:
          shift = 160;
          break;
        case 243:
          shift = 255;
          break;
        case 244:
          shift = 33;
          break;
        case 245:
          shift = 192;
          break;
        case 246:
          shift = 140;
          break;
        case 247:
          shift = 17;
          break;
        case 248:
          shift = 146;
          break;
        case 249:
          shift = 166;
          break;
        case 250:
          shift = 198;
          break;
        case 251:
          shift = 132;
          break;
        case 252:
          shift = 150;
          break;
        case 253:
          shift = 115;
          break;
        case 254:
          shift = 50;
          break;
        default:
          shift = 22;
          break;
      }
      int mixed = mix ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int pos = 0; pos < chars.length; pos++) {
        char current = chars[pos];
        if (pos % 2 == 0) {
          chars[pos] = (char)(current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[pos]) & 0xff;
        }
        else {
          chars[pos] = (char)(current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[pos]) & 0xff;
        }
      }
      e[slot] = new String(chars).intern();
    }
    return e[slot];
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
    throw (T)thrown;
  }
}
