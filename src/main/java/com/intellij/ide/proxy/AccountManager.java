package com.intellij.ide.proxy;

import com.intellij.ide.Prefs;
import com.intellij.ide.account.AccountNotifier;
import com.intellij.ide.account.model.Account;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.util.BuildNumber;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.jetbrains.config.xml.XmlConfig;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class AccountManager {
  private static final Charset utf8;
  private static final byte[] keyBytes;

  @NotNull
  private final AccountInfo info;
  @NotNull
  private final Map<@NotNull String, @NotNull String> settings;
  @NotNull
  private volatile Account account;
  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;

  static {
    try {
      long seed = 95494966900539L;
      String[] table = new String[25];
      int count = 0;
      String packed = "";
      int packedLength = "".length();
      char chunkLength = '\u0007';
      int offset = -1;
      int xorKey = 127;
      boolean lastPart = false;
      // Unpacks the string table: every chunk is preceded by its length and decoded at least once.
      while (true) {
        offset++;
        char[] chars = packed.substring(offset, offset + chunkLength).toCharArray();
        int index = 0;
        do {
          int mask;
          switch (index % 7) {
            case 0:
              mask = 74;
              break;
            case 1:
              mask = 110;
              break;
            case 2:
              mask = 11;
              break;
            case 3:
              mask = 79;
              break;
            case 4:
              mask = 72;
              break;
            case 5:
              mask = 64;
              break;
            default:
              mask = 43;
              break;
          }
          chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
          index++;
        } while (index < chars.length);
        table[count++] = new String(chars).intern();
        if ((offset += chunkLength) < packedLength) {
          chunkLength = packed.charAt(offset);
          continue;
        }
        if (lastPart) {
          break;
        }
        packed = "";
        packedLength = "".length();
        chunkLength = '\u0019';
        offset = -1;
        xorKey = 40;
        lastPart = true;
      }
      encryptedStrings = table;
      decryptedStrings = new String[25];
      utf8 = StandardCharsets.UTF_8;
      keyBytes = decodeTableString(-664000620 - 31191, 664000620 + 21088, (int) seed)
        .getBytes((Charset) ReflectionHelper.field(8367533457668886850L, seed).get(null));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public AccountManager(@NotNull AccountInfo info, long p) {
    try {
      long loadKey = p ^ 0x1eb9a7641725L;
      if (info == null) {
        throwFormatted(0);
      }
      Object initial = ReflectionHelper.field(6011653260873959474L, p).get(null);
      ReflectionHelper.field(6009759330936368972L, p).set(this, initial);
      this.info = info;
      BuildNumber build = ApplicationInfoImpl.getShadowInstance().getBuild();
      Object[] args = ReflectionHelper.args(decodeTableString(-1960413990 + -(char) -5612,
          -1960413990 + -(char) -21817, (int) p), build.getProductCode(),
        decodeTableString(-1960413990 + -(char) -5613, -1960413990 + -(char) -7294, (int) p),
        build.asStringWithoutProductCodeAndSnapshot());
      Method method = ReflectionHelper.method(6011251200560568506L, p);
      Map map;
      try {
        map = (Map) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      settings = map;
      args = ReflectionHelper.args(loadKey);
      method = ReflectionHelper.method(6011211760010902249L, p);
      Object loaded;
      try {
        loaded = method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ReflectionHelper.field(6009759330936368972L, p).set(this, loaded);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private static Account loadAccount(long p) {
    try {
      long tokenKey = p ^ 0x62d523e924b0L;
      long parseKey = p ^ 0x73f43068a998L;
      long wrapKey = p ^ 0x36ed1071e907L;
      long fallbackKey = p ^ 0x6864b5027214L;
      long defaultKey = p ^ 0x4df202085c78L;
      int defaultHigh = (int) (defaultKey >>> 48);
      int defaultMiddle = (int) (defaultKey << 16 >>> 48);
      int defaultLow = (int) (defaultKey << 32 >>> 32);
      long createKey = p ^ 0x6c65c42e8cdaL;
      Object[] args = ReflectionHelper.args(tokenKey);
      Method method = ReflectionHelper.method(4921129473406122234L, p);
      String token;
      try {
        token = (String) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object source = token;
      lookup:
      if (p > 0L) {
        if (source != null) {
          args = ReflectionHelper.args(parseKey, token);
          method = ReflectionHelper.method(4921042478056524690L, p);
          Account parsed;
          try {
            parsed = (Account) method.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          source = parsed;
          if (p <= 0L) {
            break lookup;
          }
          if (source != null) {
            return new SessionImpl(parsed, wrapKey);
          }
        }
        args = ReflectionHelper.args(fallbackKey);
        method = ReflectionHelper.method(4921257744966516048L, p);
        try {
          source = method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      args = ReflectionHelper.args((char) defaultHigh, (char) defaultMiddle, defaultLow);
      method = ReflectionHelper.method(4921196846388918706L, p);
      Object defaults;
      try {
        defaults = method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args(source, defaults, createKey);
      method = ReflectionHelper.method(4921430014538726694L, p);
      Account result;
      try {
        result = (Account) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (p > 0L && result == null) {
        args = ReflectionHelper.args(1);
        method = ReflectionHelper.method(4918803923404618551L, p);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return result;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  public AccountInfo getInfo(char c, char d, int p) {
    try {
      long key = (long) c << 48 | (long) d << 48 >>> 16 | (long) p << 32 >>> 32;
      AccountInfo result = (AccountInfo) ReflectionHelper.field(-3558963312217298239L, key).get(this);
      if (result == null) {
        Object[] args = ReflectionHelper.args(2);
        Method method = ReflectionHelper.method(-3559442809829330450L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return result;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public boolean isLoggedIn(long p) {
    try {
      Object holder = ReflectionHelper.field(1910516695238731433L, p).get(this);
      Object[] args = ReflectionHelper.noArgs();
      Method method = ReflectionHelper.method(1742901784913946439L, p);
      try {
        return (String) method.invoke(holder, args) != null;
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  public Account getAccount(long p) {
    try {
      Account current = (Account) ReflectionHelper.field(7975278355599659655L, p).get(this);
      if (p >= 0L && current == null) {
        Object[] args = ReflectionHelper.args(3);
        Method method = ReflectionHelper.method(7975049821983363545L, p);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return current;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void saveAccount(@NotNull Account account, char c, char d, int p) {
    try {
      long key = (long) c << 48 | (long) d << 48 >>> 16 | (long) p << 32 >>> 32;
      long dataKey = key ^ 0x6bd0b2f97a7bL;
      int dataHigh = (int) (dataKey >>> 48);
      int dataMiddle = (int) (dataKey << 16 >>> 48);
      int dataLow = (int) (dataKey << 32 >>> 32);
      long publishKey = key ^ 0x38014534d00dL;
      int state = ControlFlags.state();
      Account target = account;
      if (state == 0) {
        if (target == null) {
          Object[] args = ReflectionHelper.args(4);
          Method method = ReflectionHelper.method(-8195679671630909129L, key);
          try {
            method.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        ReflectionHelper.field(-8195451650254441879L, key).set(this, account);
        target = account;
      }
      Object[] args = ReflectionHelper.args(target, (char) dataHigh, (char) dataMiddle, dataLow);
      Method method = ReflectionHelper.method(-8193476450311971754L, key);
      JBAccountInfoService.JBAData data;
      try {
        data = (JBAccountInfoService.JBAData) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args(publishKey, data);
      method = ReflectionHelper.method(-8193541571243993768L, key);
      try {
        method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  public CompletableFuture fetchAsync(char c, char d, int p) {
    try {
      long key = (long) c << 48 | (long) d << 48 >>> 16 | (long) p << 32 >>> 32;
      Object[] args = ReflectionHelper.args((Supplier<List>) () -> {
        try {
          long seed = 102291653881128L;
          long sourceKey = seed ^ 0x2a162f9973d1L;
          long listKey = seed ^ 0x107e6e4c29d7L;
          int listHigh = (int) (listKey >>> 48);
          int listMiddle = (int) (listKey << 16 >>> 48);
          int listLow = (int) (listKey << 32 >>> 32);
          try {
            Object[] callArgs = ReflectionHelper.args(sourceKey);
            Method call = ReflectionHelper.method(8035846879294996141L, seed);
            Object source;
            try {
              source = call.invoke(null, callArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            callArgs = ReflectionHelper.args((char) listHigh, (char) listMiddle, listLow);
            call = ReflectionHelper.method(7929988465251061971L, seed);
            try {
              return (List) call.invoke(source, callArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (Throwable failure) {
            Object[] callArgs = ReflectionHelper.noArgs();
            Method call = ReflectionHelper.method(7821390696108424059L, seed);
            try {
              return (List) call.invoke(null, callArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }, AppExecutorUtil.getAppExecutorService());
      Method method = ReflectionHelper.method(356823001531786005L, key);
      CompletableFuture future;
      try {
        future = (CompletableFuture) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (p > 0 && future == null) {
        args = ReflectionHelper.args(5);
        method = ReflectionHelper.method(485376946010995144L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return future;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  public RemoteListener resolveAccountAsync(char c, char d, int p) {
    try {
      long key = (long) c << 48 | (long) d << 48 >>> 16 | (long) p << 32 >>> 32;
      long tokenKey = key ^ 0x7e9dfa278448L;
      long awaitKey = key ^ 0x3c49381b5d50L;
      Object holder = ReflectionHelper.field(-6552298611955934917L, key).get(this);
      Object[] args = ReflectionHelper.args(tokenKey);
      Method method = ReflectionHelper.method(-6584576202591385933L, key);
      String token;
      try {
        token = (String) method.invoke(holder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object pending = token;
      if (d >= '\0') {
        if (pending == null) {
          args = ReflectionHelper.args(null);
          method = ReflectionHelper.method(-6386386665611379734L, key);
          RemoteListener empty;
          try {
            empty = (RemoteListener) method.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (empty != null) {
            return empty;
          }
          args = ReflectionHelper.args(6);
          method = ReflectionHelper.method(-6552315489515103643L, key);
          try {
            method.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return empty;
        }
        args = ReflectionHelper.args((Supplier<RemoteListener>) () -> {
          try {
            long seed = 56609309151381L;
            long sourceKey = seed ^ 0x7bbc86239f6aL;
            long resolveKey = seed ^ 0x119606adf512L;
            try {
              Object resolver = ReflectionHelper.field(6030389131681953773L, seed).get(this);
              Object[] callArgs = ReflectionHelper.args(sourceKey);
              Method call = ReflectionHelper.method(5941744067685035741L, seed);
              Object source;
              try {
                source = call.invoke(null, callArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              callArgs = ReflectionHelper.args(source, token, resolveKey);
              call = ReflectionHelper.method(6034005663312980947L, seed);
              try {
                return (RemoteListener) call.invoke(resolver, callArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            catch (Throwable failure) {
              Object[] callArgs = ReflectionHelper.args(null);
              Method call = ReflectionHelper.method(5907009933700877645L, seed);
              try {
                return (RemoteListener) call.invoke(null, callArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
          }
          catch (Throwable t) {
            throw sneakyThrow(t);
          }
        }, AppExecutorUtil.getAppExecutorService());
        method = ReflectionHelper.method(-6386481795009740616L, key);
        try {
          pending = method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      CompletableFuture future = (CompletableFuture) pending;
      args = ReflectionHelper.args(future, (Supplier<String>) () -> null, awaitKey);
      method = ReflectionHelper.method(-6552179569507326291L, key);
      RemoteListener result;
      try {
        result = (RemoteListener) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (p < 0 && result == null) {
        args = ReflectionHelper.args(7);
        method = ReflectionHelper.method(-6552315489515103643L, key);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return result;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  public RemoteListener startSession(@Nullable String restore, @NotNull long p, @NotNull LoginOptions instanceId, Map extraSettings) {
    try {
      long awaitKey = p ^ 0x281f6309bd4dL;
      if (instanceId == null) {
        Object[] args = ReflectionHelper.args(8);
        Method method = ReflectionHelper.method(4975469960936258168L, p);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] args = ReflectionHelper.args((Supplier<PropertyHolder>) () -> {
        try {
          long seed = 39766675378897L;
          long configKey = seed ^ 0x533468a74c28L;
          long contextKey = seed ^ 0x6cea016f9d2eL;
          long firstOptionKey = seed ^ 0x111345ff693aL;
          long secondOptionKey = seed ^ 0xd0b563971d3L;
          long thirdOptionKey = seed ^ 0x5943eff27e99L;
          long fourthOptionKey = seed ^ 0xb423f5257c6L;
          long mergeKey = seed ^ 0x5d3441ecec29L;
          long createKey = seed ^ 0x450187859810L;
          long startKey = seed ^ 0x4387a59054edL;
          int startHigh = (int) (startKey >>> 48);
          int startMiddle = (int) (startKey << 16 >>> 48);
          int startLow = (int) (startKey << 32 >>> 32);
          long errorKey = seed ^ 0x1bb5ee81d8cbL;
          long resultKey = seed ^ 0x2933933d1bf6L;
          try {
            Object[] callArgs = ReflectionHelper.args(configKey);
            Method call = ReflectionHelper.method(5799625918040310100L, seed);
            XmlConfig config;
            try {
              config = (XmlConfig) call.invoke(null, callArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object factory = ReflectionHelper.field(5905390785071379881L, seed).get(this);
            callArgs = ReflectionHelper.args(contextKey);
            call = ReflectionHelper.method(5778478863817026713L, seed);
            Object context;
            try {
              context = call.invoke(null, callArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            callArgs = ReflectionHelper.args(firstOptionKey);
            call = ReflectionHelper.method(5905442648207764603L, seed);
            Object firstOption;
            try {
              firstOption = call.invoke(config, callArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            callArgs = ReflectionHelper.args(secondOptionKey);
            call = ReflectionHelper.method(5799696464547560096L, seed);
            Object secondOption;
            try {
              secondOption = call.invoke(config, callArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            callArgs = ReflectionHelper.args(thirdOptionKey);
            call = ReflectionHelper.method(5905535495395487567L, seed);
            Object thirdOption;
            try {
              thirdOption = call.invoke(config, callArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            callArgs = ReflectionHelper.args(fourthOptionKey);
            call = ReflectionHelper.method(5905618232879954467L, seed);
            Object fourthOption;
            try {
              fourthOption = call.invoke(config, callArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Consumer consumer = (Consumer<AuthEvent>) this::notifyListener;
            callArgs = ReflectionHelper.args(mergeKey, extraSettings);
            call = ReflectionHelper.method(5906232402081079118L, seed);
            Object merged;
            try {
              merged = call.invoke(this, callArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            callArgs = ReflectionHelper.args(context, firstOption, secondOption, createKey, thirdOption, true,
              fourthOption, restore, consumer, instanceId, merged);
            call = ReflectionHelper.method(5906290307810122310L, seed);
            PropertyHolder holder;
            try {
              holder = (PropertyHolder) call.invoke(factory, callArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            callArgs = ReflectionHelper.args((char) startHigh, (char) startMiddle, startLow);
            call = ReflectionHelper.method(5906410816638350089L, seed);
            try {
              call.invoke(holder, callArgs);
              return holder;
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (Throwable failure) {
            Object[] callArgs = ReflectionHelper.args(errorKey, failure);
            Method call = ReflectionHelper.method(5905863179556626744L, seed);
            LoginStatus failedStatus;
            try {
              failedStatus = (LoginStatus) call.invoke(null, callArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            return new PropertyHolder<>(failedStatus, null, resultKey);
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }, AppExecutorUtil.getAppExecutorService());
      Method method = ReflectionHelper.method(5135155750399697061L, p);
      CompletableFuture future;
      try {
        future = (CompletableFuture) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args(future, (Supplier<LoginStatus>) LoginStatus::empty, awaitKey);
      method = ReflectionHelper.method(4975614691295577776L, p);
      Object status;
      try {
        status = method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args(status, (Function<LoginStatus, LoginStatus>) loginStatus -> {
        try {
          long seed = 87881736915195L;
          long mapKey = seed ^ 0x7cac65c3f3bfL;
          Object[] callArgs = ReflectionHelper.args((char) (int) (mapKey >>> 48),
            (char) (int) (mapKey << 16 >>> 48), (int) (mapKey << 32 >>> 32),
            (Function<AuthEvent, Account>) event -> {
              try {
                long eventSeed = 124328793290890L;
                long accountKey = eventSeed ^ 0x7cf7fe2424a3L;
                int flag = ControlFlags.altState();
                AuthEvent source = event;
                if (flag != 0) {
                  if (source == null) {
                    return null;
                  }
                  source = event;
                }
                Object[] eventArgs = ReflectionHelper.args(accountKey);
                Method getter = ReflectionHelper.method(4298184308304173631L, eventSeed);
                try {
                  return (Account) getter.invoke(source, eventArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              catch (Throwable t) {
                throw sneakyThrow(t);
              }
            });
          Method call = ReflectionHelper.method(853919695004057310L, seed);
          try {
            return (LoginStatus) call.invoke(loginStatus, callArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      });
      method = ReflectionHelper.method(5141505917551893568L, p);
      RemoteListener result;
      try {
        result = (RemoteListener) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (p > 0L && result == null) {
        args = ReflectionHelper.args(9);
        method = ReflectionHelper.method(4975469960936258168L, p);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return result;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  public RemoteListener startSessionWithSync(@Nullable String restore, @NotNull long p, @NotNull LoginOptions instanceId, Map extraSettings) {
    try {
      long awaitKey = p ^ 0x73313e47a2a0L;
      if (instanceId == null) {
        Object[] args = ReflectionHelper.args(10);
        Method method = ReflectionHelper.method(3969131610006882401L, p);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] args = ReflectionHelper.args((Supplier<PropertyHolder>) () -> {
        try {
          long seed = 50566552351011L;
          long configKey = seed ^ 0x5ae3ff4befdaL;
          long contextKey = seed ^ 0x653d96833edcL;
          long firstOptionKey = seed ^ 0x18c4d213cac8L;
          long secondOptionKey = seed ^ 0x4dcc1d5d221L;
          long thirdOptionKey = seed ^ 0x5094781edd6bL;
          long fourthOptionKey = seed ^ 0x295a8bef434L;
          long mergeKey = seed ^ 0x54e3d6004fdbL;
          long createKey = seed ^ 0x4cd610693be2L;
          long finishKey = seed ^ 0x48409007f497L;
          int finishHigh = (int) (finishKey >>> 48);
          int finishMiddle = (int) (finishKey << 16 >>> 48);
          int finishLow = (int) (finishKey << 32 >>> 32);
          long errorKey = seed ^ 0x1262796d7b39L;
          long resultKey = seed ^ 0x20e404d1b804L;
          try {
            Object[] callArgs = ReflectionHelper.args(configKey);
            Method call = ReflectionHelper.method(-896672773947153754L, seed);
            XmlConfig config;
            try {
              config = (XmlConfig) call.invoke(null, callArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object factory = ReflectionHelper.field(-1007081775158536613L, seed).get(this);
            callArgs = ReflectionHelper.args(contextKey);
            call = ReflectionHelper.method(-881775071087685781L, seed);
            Object context;
            try {
              context = call.invoke(null, callArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            callArgs = ReflectionHelper.args(firstOptionKey);
            call = ReflectionHelper.method(-1007028289187803255L, seed);
            Object firstOption;
            try {
              firstOption = call.invoke(config, callArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            callArgs = ReflectionHelper.args(secondOptionKey);
            call = ReflectionHelper.method(-896602377881216686L, seed);
            Object secondOption;
            try {
              secondOption = call.invoke(config, callArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            callArgs = ReflectionHelper.args(thirdOptionKey);
            call = ReflectionHelper.method(-1006936145693602627L, seed);
            Object thirdOption;
            try {
              thirdOption = call.invoke(config, callArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            callArgs = ReflectionHelper.args(fourthOptionKey);
            call = ReflectionHelper.method(-1006851755263288879L, seed);
            Object fourthOption;
            try {
              fourthOption = call.invoke(config, callArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Consumer consumer = (Consumer<AuthEvent>) this::notifyListener;
            callArgs = ReflectionHelper.args(mergeKey, extraSettings);
            call = ReflectionHelper.method(-1007347521609171780L, seed);
            Object merged;
            try {
              merged = call.invoke(this, callArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            callArgs = ReflectionHelper.args(context, firstOption, secondOption, createKey, thirdOption, false,
              fourthOption, restore, consumer, instanceId, merged);
            call = ReflectionHelper.method(-1007308324569974348L, seed);
            Object builder;
            try {
              builder = call.invoke(factory, callArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            callArgs = ReflectionHelper.args((char) finishHigh,
              (Function<AuthEvent, Account>) event -> {
                try {
                  long eventSeed = 129395430993803L;
                  long accountKey = eventSeed ^ 0x784b4b1833a2L;
                  int flag = ControlFlags.state();
                  AuthEvent source = event;
                  if (flag == 0) {
                    if (source == null) {
                      return null;
                    }
                    source = event;
                  }
                  Object[] eventArgs = ReflectionHelper.args(accountKey);
                  Method getter = ReflectionHelper.method(3217596979452103998L, eventSeed);
                  try {
                    return (Account) getter.invoke(source, eventArgs);
                  }
                  catch (InvocationTargetException e) {
                    throw e.getTargetException();
                  }
                }
                catch (Throwable t) {
                  throw sneakyThrow(t);
                }
              }, (char) finishMiddle, finishLow);
            call = ReflectionHelper.method(-1007218736662375924L, seed);
            try {
              return (PropertyHolder) call.invoke(builder, callArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (Throwable failure) {
            Object[] callArgs = ReflectionHelper.args(errorKey, failure);
            Method call = ReflectionHelper.method(-1006591268846533942L, seed);
            LoginStatus failedStatus;
            try {
              failedStatus = (LoginStatus) call.invoke(null, callArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            return new PropertyHolder<>(failedStatus, null, resultKey);
          }
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }, AppExecutorUtil.getAppExecutorService());
      Method method = ReflectionHelper.method(3844639529913258684L, p);
      CompletableFuture future;
      try {
        future = (CompletableFuture) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args(future, (Supplier<PropertyHolder>) () -> {
        try {
          long seed = 9959580733474L;
          long resultKey = seed ^ 0x41790f7d905L;
          Object[] callArgs = ReflectionHelper.noArgs();
          Method call = ReflectionHelper.method(-7886400008978694907L, seed);
          LoginStatus fallbackStatus;
          try {
            fallbackStatus = (LoginStatus) call.invoke(null, callArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return new PropertyHolder<>(fallbackStatus, null, resultKey);
        }
        catch (Throwable t) {
          throw sneakyThrow(t);
        }
      }, awaitKey);
      method = ReflectionHelper.method(3842277809055079261L, p);
      RemoteListener result;
      try {
        result = (RemoteListener) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (p >= 0L && result == null) {
        args = ReflectionHelper.args(11);
        method = ReflectionHelper.method(3969131610006882401L, p);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return result;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private void notifyListener(AuthEvent event) {
    try {
      long seed = 96868703796739L;
      long accountKey = seed ^ 0x55fe7306e22aL;
      long saveKey = seed ^ 0x4b30b78f8872L;
      if (event != null) {
        Object[] args = ReflectionHelper.args(accountKey);
        Method method = ReflectionHelper.method(-202909568659743562L, seed);
        Object eventAccount;
        try {
          eventAccount = method.invoke(event, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        args = ReflectionHelper.args(eventAccount, saveKey);
        method = ReflectionHelper.method(-202724794452738908L, seed);
        try {
          method.invoke(this, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void saveSession(Account account, long p) {
    try {
      long storeKey = p ^ 0x5245c544fb11L;
      int storeHigh = (int) (storeKey >>> 48);
      int storeMiddle = (int) (storeKey << 16 >>> 48);
      int storeLow = (int) (storeKey << 32 >>> 32);
      long secondValueKey = p ^ 0x47f9a82073f8L;
      long thirdValueKey = p ^ 0x4bddc7c6540bL;
      long prefsKey = p ^ 0xcffab08bce4L;
      int prefsHigh = (int) (prefsKey >>> 48);
      int prefsMiddle = (int) (prefsKey << 16 >>> 48);
      int prefsLow = (int) (prefsKey << 32 >>> 32);
      long enabledKey = p ^ 0x3f1b1b6bd90aL;
      long notifierKey = p ^ 0x772ab1a2dc7cL;
      int notifierHigh = (int) (notifierKey >>> 48);
      int notifierMiddle = (int) (notifierKey << 16 >>> 48);
      int notifierLow = (int) (notifierKey << 32 >>> 32);
      long refreshKey = p ^ 0x7fc4771bcba2L;
      int state = ControlFlags.state();
      if (state == 0) {
        if (account == null) {
          return;
        }
        Object[] args = ReflectionHelper.args(account, (char) storeHigh, (char) storeMiddle, storeLow);
        Method method = ReflectionHelper.method(8455108069128898713L, p);
        try {
          method.invoke(this, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] args = ReflectionHelper.noArgs();
      Method method = ReflectionHelper.method(8638248641748650134L, p);
      Object firstValue;
      try {
        firstValue = method.invoke(account, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      char prefsChar = (char) prefsHigh;
      args = ReflectionHelper.args(secondValueKey);
      method = ReflectionHelper.method(8630527586207532113L, p);
      Object secondValue;
      try {
        secondValue = method.invoke(account, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args(thirdValueKey);
      method = ReflectionHelper.method(8421123911825823472L, p);
      Object thirdValue;
      try {
        thirdValue = method.invoke(account, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args(prefsChar, firstValue, secondValue, (char) prefsMiddle, prefsLow, thirdValue);
      method = ReflectionHelper.method(8455204159631090597L, p);
      try {
        method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args(enabledKey);
      method = ReflectionHelper.method(8410459065666607334L, p);
      boolean enabled;
      try {
        enabled = (Boolean) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (enabled) {
        args = ReflectionHelper.args((char) notifierHigh, (char) notifierMiddle, notifierLow);
        method = ReflectionHelper.method(8576535215422296145L, p);
        AccountNotifier notifier;
        try {
          notifier = (AccountNotifier) method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (p <= 0L) {
          return;
        }
        if (state == 0 && notifier == null) {
          return;
        }
        args = ReflectionHelper.args(refreshKey);
        method = ReflectionHelper.method(8636077928276991320L, p);
        try {
          method.invoke(notifier, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public void clearPreferences(long p) {
    try {
      long tokenKey = p ^ 0x56c48a4d5a98L;
      long resetKey = p ^ 0x4f5c88cff582L;
      int resetHigh = (int) (resetKey >>> 48);
      int resetMiddle = (int) (resetKey << 16 >>> 48);
      int resetLow = (int) (resetKey << 32 >>> 32);
      long firstPrefKey = p ^ 0x2b9bb4a4ddfbL;
      long secondPrefKey = p ^ 0x4402be53a732L;
      int secondHigh = (int) (secondPrefKey >>> 48);
      int secondMiddle = (int) (secondPrefKey << 16 >>> 48);
      int secondLow = (int) (secondPrefKey << 32 >>> 32);
      long thirdPrefKey = p ^ 0x1b665d71953L;
      int thirdHigh = (int) (thirdPrefKey >>> 48);
      int thirdMiddle = (int) (thirdPrefKey << 16 >>> 48);
      int thirdLow = (int) (thirdPrefKey << 32 >>> 32);
      long logoutKey = p ^ 0x6d46949287e4L;
      Object holder = ReflectionHelper.field(8917592878331332587L, p).get(this);
      Object[] args = ReflectionHelper.args(tokenKey);
      Method method = ReflectionHelper.method(8813204231514626147L, p);
      String token;
      try {
        token = (String) method.invoke(holder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args(ReflectionHelper.field(8920221247804350613L, p).get(null),
        (char) resetHigh, (char) resetMiddle, resetLow);
      method = ReflectionHelper.method(8918691749807556106L, p);
      try {
        method.invoke(this, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args(firstPrefKey);
      method = ReflectionHelper.method(8920401582771189031L, p);
      String firstPref;
      try {
        firstPref = (String) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Prefs.remove(firstPref);
      args = ReflectionHelper.args((char) secondHigh, (char) secondMiddle, secondLow);
      method = ReflectionHelper.method(8920475188072173815L, p);
      String secondPref;
      try {
        secondPref = (String) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Prefs.remove(secondPref);
      args = ReflectionHelper.args((char) thirdHigh, (char) thirdMiddle, thirdLow);
      method = ReflectionHelper.method(8919394528286958003L, p);
      String thirdPref;
      try {
        thirdPref = (String) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Prefs.remove(thirdPref);
      Object service = ReflectionHelper.field(8919101678392532890L, p).get(this);
      args = ReflectionHelper.args(logoutKey, token);
      method = ReflectionHelper.method(8919512471378231784L, p);
      try {
        method.invoke(service, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Nullable
  private static String readLegacyToken(long p) {
    try {
      long prefKey = p ^ 0x61e32246eaa4L;
      int prefHigh = (int) (prefKey >>> 48);
      int prefMiddle = (int) (prefKey << 16 >>> 48);
      int prefLow = (int) (prefKey << 32 >>> 32);
      long decodeKey = p ^ 0x2329525e87f3L;
      Object[] args = ReflectionHelper.args((char) prefHigh, (char) prefMiddle, prefLow);
      Method method = ReflectionHelper.method(3917499500124380513L, p);
      String name;
      try {
        name = (String) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args(decodeKey, Prefs.get(name, null));
      method = ReflectionHelper.method(3916156153608105217L, p);
      try {
        return (String) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Nullable
  private static String readUserId(char c, char d, int p) {
    try {
      long key = (long) c << 48 | (long) d << 48 >>> 16 | (long) p << 32 >>> 32;
      long prefKey = key ^ 0x2bec9fbbbe01L;
      long decodeKey = key ^ 0x6bfe554a99fL;
      Object[] args = ReflectionHelper.args(prefKey);
      Method method = ReflectionHelper.method(1743352157764572893L, key);
      String name;
      try {
        name = (String) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args(decodeKey, Prefs.get(name, null));
      method = ReflectionHelper.method(1744263954924782445L, key);
      try {
        return (String) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Nullable
  private static String readEmail(long p) {
    try {
      long prefKey = p ^ 0x2ee66f290261L;
      int prefHigh = (int) (prefKey >>> 48);
      int prefMiddle = (int) (prefKey << 16 >>> 48);
      int prefLow = (int) (prefKey << 32 >>> 32);
      long decodeKey = p ^ 0x2998c4b5d157L;
      Object[] args = ReflectionHelper.args((char) prefHigh, (char) prefMiddle, prefLow);
      Method method = ReflectionHelper.method(6987934335091702401L, p);
      String name;
      try {
        name = (String) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args(decodeKey, Prefs.get(name, null));
      method = ReflectionHelper.method(6988726753962113957L, p);
      try {
        return (String) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static void storePreferences(char c, String hostname, String email, char d, int p, String userId) {
    try {
      long key = (long) c << 48 | (long) d << 48 >>> 16 | (long) p << 32 >>> 32;
      long firstPrefKey = key ^ 0x3a7d52276f8cL;
      long encodeKey = key ^ 0x4f71498215dL;
      long secondPrefKey = key ^ 0x55e458d01545L;
      int secondHigh = (int) (secondPrefKey >>> 48);
      int secondMiddle = (int) (secondPrefKey << 16 >>> 48);
      int secondLow = (int) (secondPrefKey << 32 >>> 32);
      long thirdPrefKey = key ^ 0x10508354ab24L;
      int thirdHigh = (int) (thirdPrefKey >>> 48);
      int thirdMiddle = (int) (thirdPrefKey << 16 >>> 48);
      int thirdLow = (int) (thirdPrefKey << 32 >>> 32);
      int state = ControlFlags.state();
      Object[] args = ReflectionHelper.args(firstPrefKey);
      Method method = ReflectionHelper.method(-3910056738729294000L, key);
      String firstPref;
      try {
        firstPref = (String) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args(encodeKey, hostname);
      method = ReflectionHelper.method(-3911334008870413671L, key);
      String encodedHost;
      try {
        encodedHost = (String) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Prefs.put(firstPref, encodedHost);
      String pending = email;
      int flag = state;
      if (c >= '\0') {
        if (flag == 0) {
          if (pending != null) {
            args = ReflectionHelper.args((char) secondHigh, (char) secondMiddle, secondLow);
            method = ReflectionHelper.method(-3909980938767310208L, key);
            String secondPref;
            try {
              secondPref = (String) method.invoke(null, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            args = ReflectionHelper.args(encodeKey, email);
            method = ReflectionHelper.method(-3911334008870413671L, key);
            String encodedEmail;
            try {
              encodedEmail = (String) method.invoke(null, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Prefs.put(secondPref, encodedEmail);
          }
          pending = userId;
        }
        flag = state;
      }
      if (flag == 0) {
        if (pending != null) {
          args = ReflectionHelper.args((char) thirdHigh, (char) thirdMiddle, thirdLow);
          method = ReflectionHelper.method(-3909370802048805948L, key);
          String thirdPref;
          try {
            thirdPref = (String) method.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          args = ReflectionHelper.args(encodeKey, userId);
          method = ReflectionHelper.method(-3911334008870413671L, key);
          String encodedUserId;
          try {
            encodedUserId = (String) method.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Prefs.put(thirdPref, encodedUserId);
          if (state == 0) {
            return;
          }
        }
        args = ReflectionHelper.args((char) thirdHigh, (char) thirdMiddle, thirdLow);
        method = ReflectionHelper.method(-3909370802048805948L, key);
        try {
          pending = (String) method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Prefs.remove(pending);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static String decodeKey(long p) {
    return decodeTableString(-1309520370 - -12682, 1309520370 - 9053, (int) p);
  }

  private static String decodeName(char c, char d, int p) {
    return decodeTableString(-1157348100 - -(char) -16300, 1157348100 - (char) -9388,
      (int) ((long) c << 48 | (long) d << 48 >>> 16 | (long) p << 32 >>> 32));
  }

  private static String decodeLabel(char c, char d, int p) {
    return decodeTableString(1619107710 + 7096, 1619107710 + 7181,
      (int) ((long) c << 48 | (long) d << 48 >>> 16 | (long) p << 32 >>> 32));
  }

  private static String encryptString(long p, String value) {
    try {
      long xorKey = p ^ 0x63b1b9926faeL;
      int xorHigh = (int) (xorKey >>> 48);
      int xorMiddle = (int) (xorKey << 16 >>> 48);
      int xorLow = (int) (xorKey << 32 >>> 32);
      int state = ControlFlags.state();
      if (state != 0) {
        return value;
      }
      if (value == null) {
        return null;
      }
      Object[] args = ReflectionHelper.noArgs();
      Method method = ReflectionHelper.method(-1666151406842880890L, p);
      Object encoder;
      try {
        encoder = method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args((char) xorHigh, (char) xorMiddle,
        value.getBytes((Charset) ReflectionHelper.field(-1662885303047008847L, p).get(null)), xorLow);
      method = ReflectionHelper.method(-1662883743191070998L, p);
      byte[] masked;
      try {
        masked = (byte[]) method.invoke(null, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      args = ReflectionHelper.args(masked);
      method = ReflectionHelper.method(-1666224342436374986L, p);
      byte[] encoded;
      try {
        encoded = (byte[]) method.invoke(encoder, args);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new String(encoded, (Charset) ReflectionHelper.field(-1662885303047008847L, p).get(null));
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  static String decryptString(long p, String value) {
    try {
      long xorKey = p ^ 0x706885c236e1L;
      int xorHigh = (int) (xorKey >>> 48);
      int xorMiddle = (int) (xorKey << 16 >>> 48);
      int xorLow = (int) (xorKey << 32 >>> 32);
      if (value != null) {
        Object[] args = ReflectionHelper.noArgs();
        Method method = ReflectionHelper.method(-5744302518505388445L, p);
        Object decoder;
        try {
          decoder = method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        args = ReflectionHelper.args(
          value.getBytes((Charset) ReflectionHelper.field(-5646619507159329538L, p).get(null)));
        method = ReflectionHelper.method(-5482962681250347695L, p);
        byte[] decoded;
        try {
          decoded = (byte[]) method.invoke(decoder, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        args = ReflectionHelper.args((char) xorHigh, (char) xorMiddle, decoded, xorLow);
        method = ReflectionHelper.method(-5646577342156152923L, p);
        byte[] plain;
        try {
          plain = (byte[]) method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        return new String(plain, (Charset) ReflectionHelper.field(-5646619507159329538L, p).get(null));
      }
      return null;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static byte[] xorBytes(char c, char d, byte[] data, int p) {
    try {
      byte[] mask = (byte[]) ReflectionHelper.field(-8697812331122337059L,
        (long) c << 48 | (long) d << 48 >>> 16 | (long) p << 32 >>> 32).get(null);
      for (int index = 0; index < data.length; index++) {
        if (c < '\0') {
          return data;
        }
        data[index] ^= mask[index % mask.length];
      }
      return data;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private Map mergeSettings(long p, Map m) {
    try {
      int flag = ControlFlags.altState();
      Map result = m;
      if (p >= 0L && flag != 0) {
        Object[] args = ReflectionHelper.noArgs();
        Method method = ReflectionHelper.method(-4640836180924422142L, p);
        boolean empty;
        try {
          empty = (Boolean) method.invoke(m, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!empty) {
          HashMap merged = new HashMap<>(m);
          args = ReflectionHelper.args(ReflectionHelper.field(-4764950423566452353L, p).get(this));
          method = ReflectionHelper.method(-4765089344631837787L, p);
          try {
            method.invoke(merged, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          args = ReflectionHelper.args(merged);
          method = ReflectionHelper.method(-4830939283830852821L, p);
          Map frozen;
          try {
            frozen = (Map) method.invoke(null, args);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (p > 0L && frozen == null) {
            args = ReflectionHelper.args(13);
            method = ReflectionHelper.method(-4766179827293519185L, p);
            try {
              method.invoke(null, args);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          return frozen;
        }
        result = (Map) ReflectionHelper.field(-4764950423566452353L, p).get(this);
      }
      if (p > 0L && result == null) {
        Object[] args = ReflectionHelper.args(12);
        Method method = ReflectionHelper.method(-4766179827293519185L, p);
        try {
          method.invoke(null, args);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return result;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  // Throws IllegalStateException for a null result slot and IllegalArgumentException for a null argument slot.
  private static void throwFormatted(int i) {
    long seed = 91880147920149L;
    String format;
    switch (i) {
      case 1:
      case 2:
      case 3:
      case 5:
      case 6:
      case 7:
      case 9:
      case 11:
      case 12:
      case 13:
        format = decodeTableString(2087420820 + 31741, -2087420820 - 13199, (int) seed);
        break;
      default:
        format = decodeTableString(2087420820 + 31740, 2087420820 + 14226, (int) seed);
        break;
    }
    int size;
    switch (i) {
      case 1:
      case 2:
      case 3:
      case 5:
      case 6:
      case 7:
      case 9:
      case 11:
      case 12:
      case 13:
        size = 2;
        break;
      default:
        size = 3;
        break;
    }
    Object[] values = new Object[size];
    switch (i) {
      case 1:
      case 2:
      case 3:
      case 5:
      case 6:
      case 7:
      case 9:
      case 11:
      case 12:
      case 13:
        values[0] = decodeTableString(2087420820 + 31755, -2087420820 - 9268, (int) seed);
        break;
      case 4:
        values[0] = decodeTableString(2087420820 + 31752, 2087420820 + 1421, (int) seed);
        break;
      case 8:
      case 10:
        values[0] = decodeTableString(2087420820 + 31753, -2087420820 - 1494, (int) seed);
        break;
      default:
        values[0] = decodeTableString(2087420820 + 31754, 2087420820 + 26787, (int) seed);
        break;
    }
    switch (i) {
      case 1:
        values[1] = decodeTableString(2087420820 + 31751, -2087420820 - 16142, (int) seed);
        break;
      case 2:
        values[1] = decodeTableString(2087420820 + 31748, 2087420820 + 18566, (int) seed);
        break;
      case 3:
        values[1] = decodeTableString(2087420820 + 31749, -2087420820 - 7461, (int) seed);
        break;
      case 5:
        values[1] = decodeTableString(2087420820 + 31730, 2087420820 + 5341, (int) seed);
        break;
      case 6:
      case 7:
        values[1] = decodeTableString(2087420820 + 31731, 2087420820 + 18946, (int) seed);
        break;
      case 9:
        values[1] = decodeTableString(2087420820 + 31728, -2087420820 - 25549, (int) seed);
        break;
      case 11:
        values[1] = decodeTableString(2087420820 + 31729, 2087420820 + 10622, (int) seed);
        break;
      case 12:
      case 13:
        values[1] = decodeTableString(2087420820 + 31726, 2087420820 + 31206, (int) seed);
        break;
      default:
        values[1] = decodeTableString(2087420820 + 31750, -2087420820 - 10940, (int) seed);
        break;
    }
    switch (i) {
      case 1:
      case 2:
      case 3:
      case 5:
      case 6:
      case 7:
      case 9:
      case 11:
      case 12:
      case 13:
        break;
      case 4:
        values[2] = decodeTableString(2087420820 + 31724, -2087420820 - 15771, (int) seed);
        break;
      case 8:
        values[2] = decodeTableString(2087420820 + 31725, 2087420820 + 27639, (int) seed);
        break;
      case 10:
        values[2] = decodeTableString(2087420820 + 31738, 2087420820 + 17996, (int) seed);
        break;
      default:
        values[2] = decodeTableString(2087420820 + 31727, 2087420820 + 15974, (int) seed);
        break;
    }
    String message = String.format(format, values);
    RuntimeException e;
    switch (i) {
      case 1:
      case 2:
      case 3:
      case 5:
      case 6:
      case 7:
      case 9:
      case 11:
      case 12:
      case 13:
        e = new IllegalStateException(message);
        break;
      default:
        e = new IllegalArgumentException(message);
        break;
    }
    throw e;
  }

  private static String decodeTableString(int k, int s, int h) {
    int slot = (k ^ h ^ 0xffffda83) & 0xffff;
    if (decryptedStrings[slot] == null) {
      char[] chars = encryptedStrings[slot].toCharArray();
      int base;
      switch (chars[0] & 0xff) {
        case 0: base = 124; break;
        case 1: base = 116; break;
        case 2: base = 132; break;
        case 3: base = 29; break;
        case 4: base = 103; break;
        case 5: base = 2; break;
        case 6: base = 165; break;
        case 7: base = 219; break;
        case 8: base = 143; break;
        case 9: base = 157; break;
        case 10: base = 144; break;
        case 11: base = 31; break;
        case 12: base = 228; break;
        case 13: base = 214; break;
        case 14: base = 171; break;
        case 15: base = 85; break;
        case 16: base = 206; break;
        case 17: base = 223; break;
        case 18: base = 224; break;
        case 19: base = 232; break;
        case 20: base = 123; break;
        case 21: base = 65; break;
        case 22: base = 141; break;
        case 23: base = 250; break;
        case 24: base = 20; break;
        case 25: base = 87; break;
        case 26: base = 162; break;
        case 27: base = 102; break;
        case 28: base = 239; break;
        case 29: base = 67; break;
        case 30: base = 184; break;
        case 31: base = 222; break;
        case 32: base = 208; break;
        case 33: base = 61; break;
        case 34: base = 255; break;
        case 35: base = 54; break;
        case 36: base = 200; break;
        case 37: base = 203; break;
        case 38: base = 42; break;
        case 39: base = 244; break;
        case 40: base = 110; break;
        case 41: base = 154; break;
        case 42: base = 111; break;
        case 43: base = 174; break;
        case 44: base = 34; break;
        case 45: base = 160; break;
        case 46: base = 205; break;
        case 47: base = 136; break;
        case 48: base = 125; break;
        case 49: base = 93; break;
        case 50: base = 142; break;
        case 51: base = 207; break;
        case 52: base = 246; break;
        case 53: base = 76; break;
        case 54: base = 101; break;
        case 55: base = 96; break;
        case 56: base = 83; break;
        case 57: base = 231; break;
        case 58: base = 18; break;
        case 59: base = 242; break;
        case 60: base = 183; break;
        case 61: base = 55; break;
        case 62: base = 8; break;
        case 63: base = 233; break;
        case 64: base = 139; break;
        case 65: base = 106; break;
        case 66: base = 7; break;
        case 67: base = 91; break;
        case 68: base = 46; break;
        case 69: base = 75; break;
        case 70: base = 9; break;
        case 71: base = 158; break;
        case 72: base = 135; break;
        case 73: base = 191; break;
        case 74: base = 36; break;
        case 75: base = 118; break;
        case 76: base = 99; break;
        case 77: base = 43; break;
        case 78: base = 88; break;
        case 79: base = 81; break;
        case 80: base = 193; break;
        case 81: base = 149; break;
        case 82: base = 100; break;
        case 83: base = 134; break;
        case 84: base = 175; break;
        case 85: base = 121; break;
        case 86: base = 23; break;
        case 87: base = 210; break;
        case 88: base = 25; break;
        case 89: base = 129; break;
        case 90: base = 220; break;
        case 91: base = 163; break;
        case 92: base = 48; break;
        case 93: base = 236; break;
        case 94: base = 19; break;
        case 95: base = 44; break;
        case 96: base = 73; break;
        case 97: base = 221; break;
        case 98: base = 153; break;
        case 99: base = 57; break;
        case 100: base = 14; break;
        case 101: base = 39; break;
        case 102: base = 120; break;
        case 103: base = 227; break;
        case 104: base = 241; break;
        case 105: base = 82; break;
        case 106: base = 113; break;
        case 107: base = 53; break;
        case 108: base = 11; break;
        case 109: base = 254; break;
        case 110: base = 95; break;
        case 111: base = 114; break;
        case 112: base = 201; break;
        case 113: base = 17; break;
        case 114: base = 217; break;
        case 115: base = 79; break;
        case 116: base = 238; break;
        case 117: base = 21; break;
        case 118: base = 211; break;
        case 119: base = 148; break;
        case 120: base = 58; break;
        case 121: base = 164; break;
        case 122: base = 197; break;
        case 123: base = 126; break;
        case 124: base = 212; break;
        case 125: base = 182; break;
        case 126: base = 196; break;
        case 127: base = 5; break;
        case 128: base = 56; break;
        case 129: base = 150; break;
        case 130: base = 22; break;
        case 131: base = 77; break;
        case 132: base = 209; break;
        case 133: base = 230; break;
        case 134: base = 168; break;
        case 135: base = 218; break;
        case 136: base = 170; break;
        case 137: base = 30; break;
        case 138: base = 145; break;
        case 139: base = 98; break;
        case 140: base = 186; break;
        case 141: base = 216; break;
        case 142: base = 253; break;
        case 143: base = 92; break;
        case 144: base = 234; break;
        case 145: base = 156; break;
        case 146: base = 146; break;
        case 147: base = 204; break;
        case 148: base = 131; break;
        case 149: base = 167; break;
        case 150: base = 202; break;
        case 151: base = 195; break;
        case 152: base = 74; break;
        case 153: base = 237; break;
        case 154: base = 84; break;
        case 155: base = 0; break;
        case 156: base = 78; break;
        case 157: base = 72; break;
        case 158: base = 161; break;
        case 159: base = 189; break;
        case 160: base = 89; break;
        case 161: base = 66; break;
        case 162: base = 127; break;
        case 163: base = 70; break;
        case 164: base = 155; break;
        case 165: base = 173; break;
        case 166: base = 117; break;
        case 167: base = 97; break;
        case 168: base = 185; break;
        case 169: base = 6; break;
        case 170: base = 147; break;
        case 171: base = 63; break;
        case 172: base = 166; break;
        case 173: base = 172; break;
        case 174: base = 90; break;
        case 175: base = 180; break;
        case 176: base = 215; break;
        case 177: base = 69; break;
        case 178: base = 104; break;
        case 179: base = 213; break;
        case 180: base = 194; break;
        case 181: base = 235; break;
        case 182: base = 50; break;
        case 183: base = 94; break;
        case 184: base = 1; break;
        case 185: base = 68; break;
        case 186: base = 229; break;
        case 187: base = 177; break;
        case 188: base = 181; break;
        case 189: base = 52; break;
        case 190: base = 86; break;
        case 191: base = 64; break;
        case 192: base = 12; break;
        case 193: base = 105; break;
        case 194: base = 59; break;
        case 195: base = 225; break;
        case 196: base = 37; break;
        case 197: base = 47; break;
        case 198: base = 240; break;
        case 199: base = 130; break;
        case 200: base = 108; break;
        case 201: base = 40; break;
        case 202: base = 80; break;
        case 203: base = 32; break;
        case 204: base = 179; break;
        case 205: base = 10; break;
        case 206: base = 119; break;
        case 207: base = 192; break;
        case 208: base = 35; break;
        case 209: base = 45; break;
        case 210: base = 152; break;
        case 211: base = 243; break;
        case 212: base = 49; break;
        case 213: base = 226; break;
        case 214: base = 38; break;
        case 215: base = 249; break;
        case 216: base = 16; break;
        case 217: base = 187; break;
        case 218: base = 198; break;
        case 219: base = 28; break;
        case 220: base = 112; break;
        case 221: base = 176; break;
        case 222: base = 41; break;
        case 223: base = 252; break;
        case 224: base = 159; break;
        case 225: base = 71; break;
        case 226: base = 251; break;
        case 227: base = 109; break;
        case 228: base = 26; break;
        case 229: base = 115; break;
        case 230: base = 4; break;
        case 231: base = 169; break;
        case 232: base = 27; break;
        case 233: base = 137; break;
        case 234: base = 188; break;
        case 235: base = 247; break;
        case 236: base = 62; break;
        case 237: base = 3; break;
        case 238: base = 128; break;
        case 239: base = 133; break;
        case 240: base = 199; break;
        case 241: base = 51; break;
        case 242: base = 13; break;
        case 243: base = 190; break;
        case 244: base = 138; break;
        case 245: base = 178; break;
        case 246: base = 122; break;
        case 247: base = 15; break;
        case 248: base = 33; break;
        case 249: base = 60; break;
        case 250: base = 245; break;
        case 251: base = 140; break;
        case 252: base = 151; break;
        case 253: base = 24; break;
        case 254: base = 248; break;
        default: base = 107; break;
      }
      int mixed = s ^ h;
      int evenKey = (mixed & 0xff) - base;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - base;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int index = 0; index < chars.length; index++) {
        char value = chars[index];
        if (index % 2 == 0) {
          chars[index] = (char) (value ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
        }
        else {
          chars[index] = (char) (value ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
        }
      }
      decryptedStrings[slot] = new String(chars).intern();
    }
    return decryptedStrings[slot];
  }

  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
    throw (T) t;
  }
}
