package com.intellij.ide.actionrun;

import com.intellij.host.session.Presentation;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.remote.ConnectionException;
import com.intellij.ide.remote.ProductInfo;
import com.intellij.ide.remote.SessionComponent;
import com.intellij.ide.remote.SessionInfo;
import com.intellij.ide.remote.UrlBuilder;
import com.intellij.ide.dialog.ActionHandler;
import com.intellij.ide.dialog.ActionSource;
import com.intellij.ide.remote.dialog.ServerSettings;
import com.intellij.ide.consentui.Mode;
import com.intellij.ide.remote.model.Model;
import com.intellij.ide.consentui.RemoteSessionHandler;
import com.intellij.ide.proxy.AccountManager;
import com.intellij.ide.proxy.ClientService;
import com.intellij.ide.remote.proxy.HostInfo;
import com.intellij.ide.proxy.LicensedAssetBase;
import com.intellij.ide.remote.proxy.ModelConfig;
import com.intellij.ide.proxy.NavigationService;
import com.intellij.ide.proxy.ResultHolder;
import com.intellij.ide.remote.statistics.ErrorType;
import com.intellij.ide.statistics.StatisticsEventLogger;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.impl.ApplicationInfoImpl;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.util.net.HttpConfigurable;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Predicate;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.jetbrains.codeWithMe.model.ReflectionHelper;

public class HelpLinkActions {
  private static final Logger LOG; static private final String[] encodedStrings; static private final String[] decodedStrings;

  // Unpacks the two blocks of the encoded string table.
  static {
    long key = 23910544822862L;
    String[] strings = new String[20];
    int count = 0;
    String packed = "";
    int packedLength = packed.length();
    char segmentLength = '\u0018';
    int position = -1;
    int xorKey = 119;
    boolean lastBlock = false;
    while (true) {
      position++;
      String segment = packed.substring(position, position + segmentLength);
      char[] chars = segment.toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0: mask = 111; break;
          case 1: mask = 20; break;
          case 2: mask = 86; break;
          case 3: mask = 25; break;
          case 4: mask = 99; break;
          case 5: mask = 35; break;
          default: mask = 23; break;
        }
        chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
        index++;
      } while (index < chars.length);
      strings[count++] = new String(chars).intern();
      if ((position += segmentLength) < packedLength) {
        segmentLength = packed.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      packed = "";
      packedLength = packed.length();
      segmentLength = '\u000f';
      position = -1;
      xorKey = 121;
      lastBlock = true;
    }
    encodedStrings = strings;
    decodedStrings = new String[20];
    LOG = Logger.getInstance(decodeString(461890680 - 6016, -461890680 - -8825, (int) key));
  }

  private final @NotNull ActionSource context;
  private final @NotNull Model model;
  private final @NotNull StatisticsEventLogger settings;
  private final @NotNull Runnable onDone;
  private @Nullable ActionHandler panel;
  private final List<Consumer<String>> listeners = new ArrayList<>();

  public HelpLinkActions(@NotNull ActionSource context, @NotNull long key, @NotNull StatisticsEventLogger settings, @NotNull Runnable onDone) {
    try {
      long accountKey = key ^ 0x53c378fe5dcfL;
      if (context == null) {
        failWithCode(0);
      }
      if (settings == null) {
        failWithCode(1);
      }
      if (onDone == null) {
        failWithCode(2);
      }

      this.context = context;
      Object[] accountArgs = ReflectionHelper.args(accountKey);
      Method accountMethod = ReflectionHelper.method(-8871572478362488506L, key);
      AccountManager accountManager;
      try {
        accountManager = (AccountManager) accountMethod.invoke(context, accountArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      this.model = new RemoteSessionHandler(accountManager,
        (ModelConfig) ReflectionHelper.field(-8872081520042627448L, key).get(null));
      this.onDone = onDone;
      this.settings = settings;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public @Nullable ActionHandler getPanel(char keyHigh, char keyMid, int keyLow) {
    try {
      return (ActionHandler) ReflectionHelper.field(1916251605926226349L,
        (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32).get(this);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public @NlsSafe @NotNull String getFullApplicationName2(long key) {
    try {
      String fullApplicationName = ApplicationInfoImpl.getShadowInstance().getFullApplicationName();
      if (key > 0L && fullApplicationName == null) {
        Object[] failArgs = ReflectionHelper.args(3);
        Method failMethod = ReflectionHelper.method(-6056532170309306586L, key);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return fullApplicationName;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public @NotNull String getVersionName2(long key) {
    try {
      String versionName = ApplicationInfoImpl.getShadowInstance().getVersionName();
      if (key >= 0L && versionName == null) {
        Object[] failArgs = ReflectionHelper.args(4);
        Method failMethod = ReflectionHelper.method(-5024388102118250863L, key);
        try {
          failMethod.invoke(null, failArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return versionName;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public List buildActions(long key) {
    try {
      long messageKey = key ^ 0x42538119f862L;
      int messageHigh = (int) (messageKey >>> 48);
      int messageMid = (int) (messageKey << 16 >>> 48);
      int messageLow = (int) (messageKey << 32 >>> 32);
      long versionNameKey = key ^ 0x3eecd52523baL;
      long sessionInfoKey = key ^ 0x833e8c9645aL;
      long enabledKey = key ^ 0x5395cbf09946L;

      Object[] helpTextArgs = ReflectionHelper.args((char) messageHigh,
        decodeString(-845401500 - -21117, -845401500 - -22854, (int) key), (char) messageMid, messageLow,
        new Object[0]);
      Method helpTextMethod = ReflectionHelper.method(-7261433750800766357L, key);
      String helpText;
      try {
        helpText = (String) helpTextMethod.invoke(null, helpTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      AbstractAction helpAction = new HelpAction(this, helpText);

      Object[] versionHelpTextArgs = ReflectionHelper.args((char) messageHigh,
        decodeString(-845401500 - -21116, -845401500 - -(char) -24800, (int) key), (char) messageMid, messageLow,
        new Object[0]);
      Method versionHelpTextMethod = ReflectionHelper.method(-7261433750800766357L, key);
      String versionHelpText;
      try {
        versionHelpText = (String) versionHelpTextMethod.invoke(null, versionHelpTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      HelpWithVersionAction versionHelpAction = new HelpWithVersionAction(this, versionHelpText);

      String flag = RuntimeFlags.value();
      String releaseNotesFormat = decodeString(-845401500 - -21119, 845401500 - 24328, (int) key);
      Object[] formatArgs = new Object[1];
      Object[] versionNameArgs = ReflectionHelper.args(versionNameKey);
      Method versionNameMethod = ReflectionHelper.method(-7367095356444418483L, key);
      String versionName;
      try {
        versionName = (String) versionNameMethod.invoke(this, versionNameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      formatArgs[0] = versionName;
      Object[] releaseNotesTextArgs = ReflectionHelper.args((char) messageHigh, releaseNotesFormat, (char) messageMid,
        messageLow, formatArgs);
      Method releaseNotesTextMethod = ReflectionHelper.method(-7261433750800766357L, key);
      String releaseNotesText;
      try {
        releaseNotesText = (String) releaseNotesTextMethod.invoke(null, releaseNotesTextArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      AbstractAction releaseNotesAction = new ReleaseNotesAction(this, releaseNotesText);

      Object sessionSource = ReflectionHelper.field(-7367039941137234474L, key).get(this);
      Object[] sessionInfoArgs = ReflectionHelper.args(sessionInfoKey);
      Method sessionInfoMethod = ReflectionHelper.method(-7474123040756048231L, key);
      SessionInfo sessionInfo;
      try {
        sessionInfo = (SessionInfo) sessionInfoMethod.invoke(sessionSource, sessionInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      if (flag == null) {
        if (sessionInfo != null) {
          Object[] enabledArgs = ReflectionHelper.args(enabledKey);
          Method enabledMethod = ReflectionHelper.method(-7455236404397123646L, key);
          boolean enabled;
          try {
            enabled = ((Boolean) enabledMethod.invoke(sessionInfo, enabledArgs)).booleanValue();
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (enabled) {
            releaseNotesAction.putValue(decodeString(-845401500 - -21118, -845401500 - -(char) -15765, (int) key), true);
            Object[] emptyListArgs = ReflectionHelper.args(new Action[]{helpAction, versionHelpAction, releaseNotesAction});
            Method emptyListMethod = ReflectionHelper.method(-7470571457066250453L, key);
            try {
              return (List) emptyListMethod.invoke(null, emptyListArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
        }
        helpAction.putValue(decodeString(-845401500 - -21121, -845401500 - -24387, (int) key), true);
      }

      Action[] actions = new Action[2];
      actions[0] = helpAction;
      actions[1] = versionHelpAction;
      Object[] listArgs = ReflectionHelper.args(actions);
      Method listMethod = ReflectionHelper.method(-7470571457066250453L, key);
      try {
        return (List) listMethod.invoke(null, listArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void openHelpUrl(long key) {
    try {
      long eventKey = key ^ 0x2a6abc9e3bd0L;
      int eventHigh = (int) (eventKey >>> 48);
      int eventMid = (int) (eventKey << 16 >>> 48);
      int eventLow = (int) (eventKey << 32 >>> 32);
      long productKey = key ^ 0x408c34b0c49eL;
      int productHigh = (int) (productKey >>> 48);
      int productMid = (int) (productKey << 16 >>> 48);
      int productLow = (int) (productKey << 32 >>> 32);
      long builderKey = key ^ 0x1e74d995e811L;
      long stateKey = key ^ 0x302e17659097L;
      long urlKey = key ^ 0x78597aed1ce1L;
      int urlHigh = (int) (urlKey >>> 48);
      int urlMid = (int) (urlKey << 16 >>> 48);
      int urlLow = (int) (urlKey << 32 >>> 32);

      Object eventTarget = ReflectionHelper.field(7868904548109765640L, key).get(this);
      Object[] eventArgs = ReflectionHelper.args(ReflectionHelper.field(7868730081356743463L, key).get(null),
        (char) eventHigh, (char) eventMid, eventLow,
        ReflectionHelper.field(7868696899797132328L, key).get(null));
      Method eventMethod = ReflectionHelper.method(7868824174020532552L, key);
      try {
        eventMethod.invoke(eventTarget, eventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] productArgs = ReflectionHelper.args((char) productHigh, (char) productMid, productLow);
      Method productMethod = ReflectionHelper.method(8063641188081453235L, key);
      Object product;
      try {
        product = productMethod.invoke(null, productArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] builderArgs = ReflectionHelper.args(builderKey);
      Method builderMethod = ReflectionHelper.method(8004905221028524427L, key);
      UrlBuilder urlBuilder;
      try {
        urlBuilder = (UrlBuilder) builderMethod.invoke(product, builderArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object stateSource = ReflectionHelper.field(7858284547971641627L, key).get(this);
      Object[] stateArgs = ReflectionHelper.args(stateKey);
      Method stateMethod = ReflectionHelper.method(7821535033994291796L, key);
      Object state;
      try {
        state = stateMethod.invoke(stateSource, stateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] urlArgs = ReflectionHelper.args((char) urlHigh, state, false, (char) urlMid, urlLow);
      Method urlMethod = ReflectionHelper.method(8004556424268463098L, key);
      String url;
      try {
        url = (String) urlMethod.invoke(urlBuilder, urlArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      BrowserUtil.browse(url);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void connect(Runnable beforeConnect, long key, Runnable afterConnect) {
    try {
      long startKey = key ^ 0x7cf023f0b79fL;
      long asyncKey = key ^ 0x1455c95064a3L;
      Object starter = ReflectionHelper.field(2542831013903368818L, key).get(this);
      Object[] startArgs = ReflectionHelper.args(startKey);
      Method startMethod = ReflectionHelper.method(2543136904218092727L, key);
      try {
        startMethod.invoke(starter, startArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      beforeConnect.run();
      Object[] asyncArgs = ReflectionHelper.args(asyncKey, (Callable<SessionBinding>) () -> {
        try {
          long bindingKey = 32033620723997L;
          Object[] bindingArgs = ReflectionHelper.args(bindingKey ^ 0x6f9c2560f627L);
          Method bindingMethod = ReflectionHelper.method(-8449253934380486168L, bindingKey);
          try {
            return (SessionBinding) bindingMethod.invoke(this, bindingArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, (Consumer<SessionBinding>) binding -> {
        try {
          long successKey = 117345514989300L;
          long messageKey = successKey ^ 0x347bed39c4c8L;
          int messageHigh = (int) (messageKey >>> 48);
          int messageMid = (int) (messageKey << 16 >>> 48);
          int messageLow = (int) (messageKey << 32 >>> 32);
          long notifyKey = successKey ^ 0x290c43b9f931L;
          long stateKey = successKey ^ 0x7e1b84e958f0L;
          long updateKey = successKey ^ 0x6c757491a37dL;
          long refreshKey = successKey ^ 0x24d6e19bd5a4L;
          long busyKey = successKey ^ 0x17b7d07703a9L;
          String flag = RuntimeFlags.value();
          if (flag != null) {
            return;
          }
          if ((Presentation) ReflectionHelper.field(-6527029287086327155L, successKey).get(binding) == null) {
            ((Logger) ReflectionHelper.field(-6527184946737533703L, successKey).get(null))
              .error(decodeString(-1581490620 - -23048, -1581490620 - -24943, (int) successKey));
            Object[] messageArgs = ReflectionHelper.args((char) messageHigh,
              decodeString(-1581490620 - -23039, -1581490620 - -(char) -24716, (int) successKey), (char) messageMid,
              messageLow, new Object[0]);
            Method messageMethod = ReflectionHelper.method(-6372520554395806015L, successKey);
            Object message;
            try {
              message = messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] notifyArgs = ReflectionHelper.args(message,
              ReflectionHelper.field(-6527300057082502969L, successKey).get(null), notifyKey);
            Method notifyMethod = ReflectionHelper.method(-6527230982680646567L, successKey);
            try {
              notifyMethod.invoke(this, notifyArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            afterConnect.run();
            return;
          }
          try {
            Object updateTarget = ReflectionHelper.field(-6527560717052757636L, successKey).get(this);
            Object stateSource = ReflectionHelper.field(-6527560717052757636L, successKey).get(this);
            Object[] stateArgs = ReflectionHelper.args(stateKey);
            Method stateMethod = ReflectionHelper.method(-6562621407005744589L, successKey);
            Object state;
            try {
              state = stateMethod.invoke(stateSource, stateArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] updateArgs = ReflectionHelper.args(state, updateKey,
              ReflectionHelper.field(-6527120208497519401L, successKey).get(binding));
            Method updateMethod = ReflectionHelper.method(-6396694112536789751L, successKey);
            try {
              updateMethod.invoke(updateTarget, updateArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            ((Runnable) ReflectionHelper.field(-6526851232293590831L, successKey).get(this)).run();
            Object[] refreshArgs = ReflectionHelper.args(refreshKey);
            Method refreshMethod = ReflectionHelper.method(-6526973241926117462L, successKey);
            try {
              refreshMethod.invoke(this, refreshArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object busyTarget = ReflectionHelper.field(-6527560717052757636L, successKey).get(this);
            Object[] busyArgs = ReflectionHelper.args(busyKey, false);
            Method busyMethod = ReflectionHelper.method(-6527353580188466686L, successKey);
            try {
              busyMethod.invoke(busyTarget, busyArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Exception failure) {
            ((Logger) ReflectionHelper.field(-6527184946737533703L, successKey).get(null)).error(failure);
            Object[] notifyArgs = ReflectionHelper.args(failure.getMessage(),
              ReflectionHelper.field(-6527300057082502969L, successKey).get(null), notifyKey);
            Method notifyMethod = ReflectionHelper.method(-6527230982680646567L, successKey);
            try {
              notifyMethod.invoke(this, notifyArgs);
            } catch (InvocationTargetException invocationError) {
              throw invocationError.getTargetException();
            }
          } finally {
            afterConnect.run();
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      }, (Consumer<Exception>) error -> {
        try {
          long failureKey = 118663197217880L;
          long detailsKey = failureKey ^ 0x36484d6dd05L;
          long notifyKey = failureKey ^ 0x28598fb28b9dL;
          String flag = RuntimeFlags.value();
          ((Logger) ReflectionHelper.field(-2898411012709032363L, failureKey).get(null)).error(error);
          String message = error.getMessage();
          boolean missingSession;
          if (flag != null) {
            missingSession = error instanceof ConnectionException;
          } else {
            if (error instanceof ConnectionException) {
              ConnectionException connectionException = (ConnectionException) error;
              Object[] detailsArgs = ReflectionHelper.args(detailsKey);
              Method detailsMethod = ReflectionHelper.method(-3035116925838185759L, failureKey);
              String details;
              try {
                details = (String) detailsMethod.invoke(connectionException, detailsArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!StringUtil.isEmpty(details)) {
                Object[] messageArgs = ReflectionHelper.args(detailsKey);
                Method messageMethod = ReflectionHelper.method(-3035116925838185759L, failureKey);
                try {
                  message = (String) messageMethod.invoke(connectionException, messageArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
            }
            missingSession = error instanceof MissingSessionException;
          }
          ErrorType errorType;
          if (missingSession) {
            errorType = (ErrorType) ReflectionHelper.field(-2884141272386565746L, failureKey).get(null);
          } else {
            errorType = (ErrorType) ReflectionHelper.field(-2898525424852233621L, failureKey).get(null);
          }
          Object[] notifyArgs = ReflectionHelper.args(message, errorType, notifyKey);
          Method notifyMethod = ReflectionHelper.method(-2898454123644051723L, failureKey);
          try {
            notifyMethod.invoke(this, notifyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          afterConnect.run();
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method asyncMethod = ReflectionHelper.method(2543202084332716514L, key);
      try {
        asyncMethod.invoke(null, asyncArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void openReleaseNotes(long key) {
    try {
      long productKey = key ^ 0x2a6f46a7d95dL;
      int productHigh = (int) (productKey >>> 48);
      int productMid = (int) (productKey << 16 >>> 48);
      int productLow = (int) (productKey << 32 >>> 32);
      long versionKey = key ^ 0xd478541d290L;
      int versionHigh = (int) (versionKey >>> 48);
      int versionMid = (int) (versionKey << 16 >>> 48);
      int versionLow = (int) (versionKey << 32 >>> 32);
      long buildKey = key ^ 0x2657113916beL;
      int buildHigh = (int) (buildKey >>> 48);
      int buildMid = (int) (buildKey << 16 >>> 48);
      int buildLow = (int) (buildKey << 32 >>> 32);
      long sessionInfoKey = key ^ 0x5acd65728d54L;
      long releaseIdKey = key ^ 0xbeba7ae546aL;
      long channelSourceKey = key ^ 0x7fafc780c766L;
      long channelKey = key ^ 0x1f01c9676542L;
      long urlsKey = key ^ 0x7497ab82f5d2L;
      long templateKey = key ^ 0x1387f7c9cde7L;
      long urlKey = key ^ 0x1beaaf555746L;

      Object[] productArgs = ReflectionHelper.args((char) productHigh, (char) productMid, productLow);
      Method productMethod = ReflectionHelper.method(8224879222906869104L, key);
      ProductInfo productInfo;
      try {
        productInfo = (ProductInfo) productMethod.invoke(null, productArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] versionArgs = ReflectionHelper.args((char) versionHigh, (char) versionMid, versionLow);
      Method versionMethod = ReflectionHelper.method(8224932783151500171L, key);
      Object version;
      try {
        version = versionMethod.invoke(productInfo, versionArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] buildArgs = ReflectionHelper.args((char) buildHigh, (char) buildMid, buildLow);
      Method buildMethod = ReflectionHelper.method(8283493890492600549L, key);
      int buildNumber;
      try {
        buildNumber = (Integer) buildMethod.invoke(version, buildArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String build = Integer.toString(buildNumber);
      String flag = RuntimeFlags.value();

      Object sessionSource = ReflectionHelper.field(8128248328658709720L, key).get(this);
      Object[] sessionInfoArgs = ReflectionHelper.args(sessionInfoKey);
      Method sessionInfoMethod = ReflectionHelper.method(8162992367777331095L, key);
      SessionInfo sessionInfo;
      try {
        sessionInfo = (SessionInfo) sessionInfoMethod.invoke(sessionSource, sessionInfoArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object releaseValue = sessionInfo;
      String releaseId;
      if (key < 0L) {
        releaseId = (String) releaseValue;
      } else if (flag == null && releaseValue == null) {
        releaseId = null;
      } else {
        Object[] releaseIdArgs = ReflectionHelper.args(releaseIdKey);
        Method releaseIdMethod = ReflectionHelper.method(8224768385741851711L, key);
        try {
          releaseValue = releaseIdMethod.invoke(sessionInfo, releaseIdArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        releaseId = (String) releaseValue;
      }

      Object channelSource = ReflectionHelper.field(8128165864473539974L, key).get(this);
      Object[] channelSourceArgs = ReflectionHelper.args(channelSourceKey);
      Method channelSourceMethod = ReflectionHelper.method(8178293381181384241L, key);
      Object channelHolder;
      try {
        channelHolder = channelSourceMethod.invoke(channelSource, channelSourceArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] channelArgs = ReflectionHelper.args(channelKey);
      Method channelMethod = ReflectionHelper.method(8168945641702741730L, key);
      String channel;
      try {
        channel = (String) channelMethod.invoke(channelHolder, channelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] urlsArgs = ReflectionHelper.args(urlsKey);
      Method urlsMethod = ReflectionHelper.method(8274317582136519752L, key);
      Object urls;
      try {
        urls = urlsMethod.invoke(productInfo, urlsArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] templateArgs = ReflectionHelper.args(templateKey);
      Method templateMethod = ReflectionHelper.method(8172416610224070309L, key);
      Object template;
      try {
        template = templateMethod.invoke(urls, templateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] urlArgs = ReflectionHelper.args(releaseId, urlKey, build, channel);
      Method urlMethod = ReflectionHelper.method(8142583954464443545L, key);
      String url;
      try {
        url = (String) urlMethod.invoke(template, urlArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (flag == null && url == null) {
        return;
      }
      BrowserUtil.browse(url);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void editConfigurable(long key, JComponent component) {
    try {
      long eventKey = key ^ 0x3325d7c83862L;
      Object eventTarget = ReflectionHelper.field(2689922522475758703L, key).get(this);
      Object[] eventArgs = ReflectionHelper.args(eventKey,
        ReflectionHelper.field(2689819850389801792L, key).get(null));
      Method eventMethod = ReflectionHelper.method(2690115782285707600L, key);
      try {
        eventMethod.invoke(eventTarget, eventArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      HttpConfigurable.editConfigurable(component);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  public void addChangeListener(char keyHigh, char keyMid, Consumer listener, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      Object target = ReflectionHelper.field(-9056385770201767511L, key).get(this);
      Object[] listenerArgs = ReflectionHelper.args(listener);
      Method addMethod = ReflectionHelper.method(-9195687711956605369L, key);
      try {
        addMethod.invoke(target, listenerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private SessionBinding createBinding(long key) throws ConnectionException {
    try {
      long modeKey = key ^ 0x15a6f34514f2L;
      long clientKey = key ^ 0x1a445aa5fb09L;
      int clientHigh = (int) (clientKey >>> 48);
      int clientMid = (int) (clientKey << 16 >>> 48);
      int clientLow = (int) (clientKey << 32 >>> 32);
      long messageKey = key ^ 0x2c7c01701d06L;
      int messageHigh = (int) (messageKey >>> 48);
      int messageMid = (int) (messageKey << 16 >>> 48);
      int messageLow = (int) (messageKey << 32 >>> 32);
      long exceptionKey = key ^ 0x20d7accfca6cL;
      long serverSettingsKey = key ^ 0x437eca52cb0cL;
      long resultHolderKey = key ^ 0x5537c35751cdL;
      long initKey = key ^ 0x469740bff1f3L;
      long assetKey = key ^ 0x34ed9a778c6L;
      long navigationKey = key ^ 0x42b08bd2d4dfL;
      int navigationHigh = (int) (navigationKey >>> 48);
      int navigationMid = (int) (navigationKey << 16 >>> 48);
      int navigationLow = (int) (navigationKey << 32 >>> 32);
      long detailsKey = key ^ 0x77b3cacfdf67L;
      long applyKey = key ^ 0x3762e307ad9bL;
      String flag = RuntimeFlags.value();

      if (flag == null) {
        Object modeSource = ReflectionHelper.field(8982208562305743340L, key).get(this);
        Object[] modeArgs = ReflectionHelper.args(modeKey);
        Method modeMethod = ReflectionHelper.method(9040239365505714078L, key);
        Mode mode;
        try {
          mode = (Mode) modeMethod.invoke(modeSource, modeArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (mode == (Mode) ReflectionHelper.field(9042888291839713747L, key).get(null)) {
          Object[] clientArgs = ReflectionHelper.args((char) clientHigh,
            ReflectionHelper.field(8982264646783164594L, key).get(this), (char) clientMid, clientLow);
          Method clientMethod = ReflectionHelper.method(8982388724822846392L, key);
          ClientService clientService;
          try {
            clientService = (ClientService) clientMethod.invoke(null, clientArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (clientService == null) {
            Object[] messageArgs = ReflectionHelper.args((char) messageHigh,
              decodeString(1307947530 - 20618, -1307947530 - -(char) -32744, (int) key), (char) messageMid, messageLow,
              new Object[0]);
            Method messageMethod = ReflectionHelper.method(9105814823934168847L, key);
            String message;
            try {
              message = (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            throw new MissingSessionException(message, exceptionKey);
          }
          Object settingsSource = ReflectionHelper.field(8982208562305743340L, key).get(this);
          Object[] serverSettingsArgs = ReflectionHelper.args(serverSettingsKey);
          Method serverSettingsMethod = ReflectionHelper.method(9013143965748996699L, key);
          ServerSettings serverSettings;
          try {
            serverSettings = (ServerSettings) serverSettingsMethod.invoke(settingsSource, serverSettingsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          HostInfo hostInfo = (HostInfo) ReflectionHelper.field(9127382268568019347L, key).get(null);
          Object[] listArgs = ReflectionHelper.noArgs();
          Method listMethod = ReflectionHelper.method(9122330014519552361L, key);
          List list;
          try {
            list = (List) listMethod.invoke(null, listArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] initArgs = ReflectionHelper.args(initKey,
            new ResultHolder(resultHolderKey, serverSettings, hostInfo, list));
          Method initMethod = ReflectionHelper.method(9127482944495635734L, key);
          try {
            initMethod.invoke(clientService, initArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] assetArgs = ReflectionHelper.args(assetKey);
          Method assetMethod = ReflectionHelper.method(9127420816258786620L, key);
          LicensedAssetBase asset;
          try {
            asset = (LicensedAssetBase) assetMethod.invoke(clientService, assetArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return new SessionBinding(clientService, asset);
        }
      }

      Object[] navigationArgs = ReflectionHelper.args((char) navigationHigh, (char) navigationMid,
        ReflectionHelper.field(8982264646783164594L, key).get(this), navigationLow);
      Method navigationMethod = ReflectionHelper.method(8982312931782717733L, key);
      NavigationService navigationService;
      try {
        navigationService = (NavigationService) navigationMethod.invoke(null, navigationArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object presentationValue = navigationService;
      if (key >= 0L) {
        if (flag == null) {
          if (navigationService == null) {
            Object[] messageArgs = ReflectionHelper.args((char) messageHigh,
              decodeString(1307947530 - 20615, -1307947530 - -(char) -31873, (int) key), (char) messageMid, messageLow,
              new Object[0]);
            Method messageMethod = ReflectionHelper.method(9105814823934168847L, key);
            String message;
            try {
              message = (String) messageMethod.invoke(null, messageArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            throw new MissingSessionException(message, exceptionKey);
          }
          Object[] detailsArgs = ReflectionHelper.args(detailsKey);
          Method detailsMethod = ReflectionHelper.method(9130722969515202103L, key);
          Object details;
          try {
            details = detailsMethod.invoke(navigationService, detailsArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] applyArgs = ReflectionHelper.args(details, applyKey);
          Method applyMethod = ReflectionHelper.method(9130664850805754385L, key);
          try {
            applyMethod.invoke(navigationService, applyArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] presentationArgs = ReflectionHelper.noArgs();
        Method presentationMethod = ReflectionHelper.method(9130503308584806932L, key);
        try {
          presentationValue = presentationMethod.invoke(navigationService, presentationArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Presentation presentation = (Presentation) presentationValue;
      return new SessionBinding(navigationService, presentation);
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private void notifyError(String message, ErrorType type, long key) {
    try {
      long statusKey = key ^ 0x7636fdb0e08bL;
      Object statusTarget = ReflectionHelper.field(6657887908453481822L, key).get(this);
      Object[] statusArgs = ReflectionHelper.args(statusKey, type);
      Method statusMethod = ReflectionHelper.method(6658505767767553760L, key);
      try {
        statusMethod.invoke(statusTarget, statusArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ((List) ReflectionHelper.field(6654368459514675105L, key).get(this))
        .forEach((Consumer<Consumer>) listener -> {
          try {
            long listenerKey = 42461988131154L;
            Object[] listenerArgs = ReflectionHelper.args(message);
            Method acceptMethod = ReflectionHelper.method(1163687474020382756L, listenerKey);
            try {
              acceptMethod.invoke(listener, listenerArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
          }
        });
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static ClientService findClientService(char keyHigh, ActionSource context, char keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long frameKey = key ^ 0x7c5832057a37L;
      long containerKey = key ^ 0x3088d002ddcdL;
      Object[] frameArgs = ReflectionHelper.args(frameKey);
      Method frameMethod = ReflectionHelper.method(-8778675819726749452L, key);
      Object frame;
      try {
        frame = frameMethod.invoke(context, frameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] containerArgs = ReflectionHelper.args(containerKey, frame);
      Method containerMethod = ReflectionHelper.method(-8783613192178316279L, key);
      Object container;
      try {
        container = containerMethod.invoke(context, containerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] streamArgs = ReflectionHelper.noArgs();
      Method streamMethod = ReflectionHelper.method(-8798579705143949929L, key);
      Object stream;
      try {
        stream = streamMethod.invoke(container, streamArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] filterArgs = ReflectionHelper.args(
        (Predicate<SessionComponent>) component -> component instanceof ClientService);
      Method filterMethod = ReflectionHelper.method(-8798171269966104481L, key);
      Object filtered;
      try {
        filtered = filterMethod.invoke(stream, filterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = ReflectionHelper.args(
        (Function<SessionComponent, ClientService>) component -> (ClientService) component);
      Method mapMethod = ReflectionHelper.method(-8794151199157600085L, key);
      Object mapped;
      try {
        mapped = mapMethod.invoke(filtered, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionHelper.noArgs();
      Method firstMethod = ReflectionHelper.method(-8669470721706085458L, key);
      Object first;
      try {
        first = firstMethod.invoke(mapped, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fallbackArgs = ReflectionHelper.args(null);
      Method fallbackMethod = ReflectionHelper.method(-8709893983840966909L, key);
      Object found;
      try {
        found = fallbackMethod.invoke(first, fallbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (ClientService) found;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static NavigationService findNavigationService(char keyHigh, char keyMid, ActionSource context, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long frameKey = key ^ 0x24ace37255e1L;
      long containerKey = key ^ 0x687c0175f21bL;
      Object[] frameArgs = ReflectionHelper.args(frameKey);
      Method frameMethod = ReflectionHelper.method(-6197595001672208606L, key);
      Object frame;
      try {
        frame = frameMethod.invoke(context, frameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] containerArgs = ReflectionHelper.args(containerKey, frame);
      Method containerMethod = ReflectionHelper.method(-6211573696923835425L, key);
      Object container;
      try {
        container = containerMethod.invoke(context, containerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] streamArgs = ReflectionHelper.noArgs();
      Method streamMethod = ReflectionHelper.method(-6182471879918867903L, key);
      Object stream;
      try {
        stream = streamMethod.invoke(container, streamArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] filterArgs = ReflectionHelper.args(
        (Predicate<SessionComponent>) component -> component instanceof NavigationService);
      Method filterMethod = ReflectionHelper.method(-6183225491619031159L, key);
      Object filtered;
      try {
        filtered = filterMethod.invoke(stream, filterArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = ReflectionHelper.args(
        (Function<SessionComponent, NavigationService>) component -> (NavigationService) component);
      Method mapMethod = ReflectionHelper.method(-6187173037761761411L, key);
      Object mapped;
      try {
        mapped = mapMethod.invoke(filtered, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] firstArgs = ReflectionHelper.noArgs();
      Method firstMethod = ReflectionHelper.method(-6306866061682140040L, key);
      Object first;
      try {
        first = firstMethod.invoke(mapped, firstArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fallbackArgs = ReflectionHelper.args(null);
      Method fallbackMethod = ReflectionHelper.method(-6271713945448363819L, key);
      Object found;
      try {
        found = fallbackMethod.invoke(first, fallbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return (NavigationService) found;
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  // Runs the fetch on a background thread and reports its result or failure on the EDT.
  private static void invokeAsync(long key, Callable fetch, Consumer onSuccess, Consumer onFailure) {
    try {
      Application application = ApplicationManager.getApplication();
      Object[] taskArgs = ReflectionHelper.args((Runnable) () -> {
        try {
          long fetchKey = 66714240425029L;
          try {
            Object[] fetchArgs = ReflectionHelper.noArgs();
            Method fetchMethod = ReflectionHelper.method(2299035131592940891L, fetchKey);
            Object result;
            try {
              result = fetchMethod.invoke(fetch, fetchArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            SwingUtilities.invokeLater(() -> {
              try {
                long successKey = 12520247885896L;
                Object[] successArgs = ReflectionHelper.args(result);
                Method successMethod = ReflectionHelper.method(-9134405693479327426L, successKey);
                try {
                  successMethod.invoke(onSuccess, successArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
              }
            });
          } catch (Exception failure) {
            SwingUtilities.invokeLater(() -> {
              try {
                long failureKey = 51319529437855L;
                Object[] failureArgs = ReflectionHelper.args(failure);
                Method failureMethod = ReflectionHelper.method(8929291868662141929L, failureKey);
                try {
                  failureMethod.invoke(onFailure, failureArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
              }
            });
          }
        } catch (Throwable thrown) {
          throw sneakyThrow(thrown);
        }
      });
      Method executeMethod = ReflectionHelper.method(5113411302747020736L, key);
      try {
        executeMethod.invoke(application, taskArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable thrown) {
      throw sneakyThrow(thrown);
    }
  }

  private static void failWithCode(int code) {
    long key = 20863469012022L;
    String flag = RuntimeFlags.value();
    String format;
    switch (code) {
      case 3:
      case 4:
        format = decodeString(-1482139560 - -(char) -32214, -1482139560 - -(char) -32228, (int) key);
        break;
      default:
        format = decodeString(-1482139560 - -(char) -32213, 1482139560 - (char) -28787, (int) key);
        break;
    }
    int argCount = code;
    if (flag == null) {
      switch (code) {
        case 3:
        case 4:
          argCount = 2;
          break;
        default:
          argCount = 3;
          break;
      }
    }
    Object[] formatArgs = new Object[argCount];
    if (flag == null) {
      switch (code) {
        case 1:
          formatArgs[0] = decodeString(-1482139560 - -(char) -32212, -1482139560 - -(char) -26866, (int) key);
          break;
        case 2:
          formatArgs[0] = decodeString(-1482139560 - -(char) -32209, 1482139560 - 26806, (int) key);
          break;
        case 3:
        case 4:
          formatArgs[0] = decodeString(-1482139560 - -(char) -32210, -1482139560 - -20773, (int) key);
          break;
        default:
          formatArgs[0] = decodeString(-1482139560 - -(char) -32211, 1482139560 - 27590, (int) key);
          break;
      }
    }
    switch (code) {
      case 3:
        formatArgs[1] = decodeString(-1482139560 - -(char) -32192, -1482139560 - -18196, (int) key);
        break;
      case 4:
        formatArgs[1] = decodeString(-1482139560 - -(char) -32189, 1482139560 - 23382, (int) key);
        break;
      default:
        formatArgs[1] = decodeString(-1482139560 - -(char) -32191, -1482139560 - -21025, (int) key);
        break;
    }
    switch (code) {
      case 3:
      case 4:
        break;
      default:
        formatArgs[2] = decodeString(-1482139560 - -(char) -32190, 1482139560 - (char) -25325, (int) key);
        break;
    }
    String message = String.format(format, formatArgs);
    RuntimeException exception;
    switch (code) {
      case 3:
      case 4:
        exception = new IllegalStateException(message);
        break;
      default:
        exception = new IllegalArgumentException(message);
        break;
    }
    throw exception;
  }

  // Decodes the table entry selected by id and key once and caches the result.
  private static String decodeString(int id, int seed, int key) {
    int index = (id ^ key ^ 0x1ebf) & 0xffff;
    if (decodedStrings[index] == null) {
      char[] chars = encodedStrings[index].toCharArray();
      int shift;
      switch (chars[0] & 0xff) {
        case 0: shift = 15; break;
        case 1: shift = 147; break;
        case 2: shift = 51; break;
        case 3: shift = 71; break;
        case 4: shift = 58; break;
        case 5: shift = 133; break;
        case 6: shift = 251; break;
        case 7: shift = 120; break;
        case 8: shift = 13; break;
        case 9: shift = 168; break;
        case 10: shift = 211; break;
        case 11: shift = 212; break;
        case 12: shift = 114; break;
        case 13: shift = 50; break;
        case 14: shift = 45; break;
        case 15: shift = 29; break;
        case 16: shift = 87; break;
        case 17: shift = 75; break;
        case 18: shift = 184; break;
        case 19: shift = 232; break;
        case 20: shift = 237; break;
        case 21: shift = 234; break;
        case 22: shift = 224; break;
        case 23: shift = 146; break;
        case 24: shift = 69; break;
        case 25: shift = 238; break;
        case 26: shift = 8; break;
        case 27: shift = 240; break;
        case 28: shift = 24; break;
        case 29: shift = 107; break;
        case 30: shift = 79; break;
        case 31: shift = 236; break;
        case 32: shift = 54; break;
        case 33: shift = 210; break;
        case 34: shift = 59; break;
        case 35: shift = 139; break;
        case 36: shift = 108; break;
        case 37: shift = 4; break;
        case 38: shift = 136; break;
        case 39: shift = 176; break;
        case 40: shift = 61; break;
        case 41: shift = 202; break;
        case 42: shift = 111; break;
        case 43: shift = 230; break;
        case 44: shift = 222; break;
        case 45: shift = 252; break;
        case 46: shift = 191; break;
        case 47: shift = 239; break;
        case 48: shift = 174; break;
        case 49: shift = 159; break;
        case 50: shift = 194; break;
        case 51: shift = 91; break;
        case 52: shift = 62; break;
        case 53: shift = 141; break;
        case 54: shift = 250; break;
        case 55: shift = 100; break;
        case 56: shift = 158; break;
        case 57: shift = 129; break;
        case 58: shift = 209; break;
        case 59: shift = 245; break;
        case 60: shift = 96; break;
        case 61: shift = 166; break;
        case 62: shift = 1; break;
        case 63: shift = 243; break;
        case 64: shift = 214; break;
        case 65: shift = 72; break;
        case 66: shift = 86; break;
        case 67: shift = 138; break;
        case 68: shift = 157; break;
        case 69: shift = 53; break;
        case 70: shift = 94; break;
        case 71: shift = 48; break;
        case 72: shift = 162; break;
        case 73: shift = 60; break;
        case 74: shift = 153; break;
        case 75: shift = 161; break;
        case 76: shift = 89; break;
        case 77: shift = 154; break;
        case 78: shift = 34; break;
        case 79: shift = 6; break;
        case 80: shift = 223; break;
        case 81: shift = 155; break;
        case 82: shift = 84; break;
        case 83: shift = 185; break;
        case 84: shift = 43; break;
        case 85: shift = 144; break;
        case 86: shift = 64; break;
        case 87: shift = 177; break;
        case 88: shift = 36; break;
        case 89: shift = 42; break;
        case 90: shift = 30; break;
        case 91: shift = 19; break;
        case 92: shift = 11; break;
        case 93: shift = 178; break;
        case 94: shift = 152; break;
        case 95: shift = 95; break;
        case 96: shift = 244; break;
        case 97: shift = 101; break;
        case 98: shift = 187; break;
        case 99: shift = 188; break;
        case 100: shift = 221; break;
        case 101: shift = 156; break;
        case 102: shift = 10; break;
        case 103: shift = 27; break;
        case 104: shift = 22; break;
        case 105: shift = 164; break;
        case 106: shift = 213; break;
        case 107: shift = 28; break;
        case 108: shift = 229; break;
        case 109: shift = 103; break;
        case 110: shift = 200; break;
        case 111: shift = 204; break;
        case 112: shift = 150; break;
        case 113: shift = 132; break;
        case 114: shift = 149; break;
        case 115: shift = 172; break;
        case 116: shift = 85; break;
        case 117: shift = 88; break;
        case 118: shift = 148; break;
        case 119: shift = 203; break;
        case 120: shift = 218; break;
        case 121: shift = 217; break;
        case 122: shift = 242; break;
        case 123: shift = 37; break;
        case 124: shift = 169; break;
        case 125: shift = 142; break;
        case 126: shift = 145; break;
        case 127: shift = 26; break;
        case 128: shift = 197; break;
        case 129: shift = 130; break;
        case 130: shift = 115; break;
        case 131: shift = 206; break;
        case 132: shift = 68; break;
        case 133: shift = 56; break;
        case 134: shift = 109; break;
        case 135: shift = 98; break;
        case 136: shift = 119; break;
        case 137: shift = 173; break;
        case 138: shift = 227; break;
        case 139: shift = 14; break;
        case 140: shift = 52; break;
        case 141: shift = 47; break;
        case 142: shift = 199; break;
        case 143: shift = 5; break;
        case 144: shift = 74; break;
        case 145: shift = 112; break;
        case 146: shift = 193; break;
        case 147: shift = 233; break;
        case 148: shift = 128; break;
        case 149: shift = 124; break;
        case 150: shift = 92; break;
        case 151: shift = 66; break;
        case 152: shift = 134; break;
        case 153: shift = 67; break;
        case 154: shift = 235; break;
        case 155: shift = 90; break;
        case 156: shift = 220; break;
        case 157: shift = 163; break;
        case 158: shift = 18; break;
        case 159: shift = 55; break;
        case 160: shift = 40; break;
        case 161: shift = 63; break;
        case 162: shift = 201; break;
        case 163: shift = 41; break;
        case 164: shift = 208; break;
        case 165: shift = 255; break;
        case 166: shift = 247; break;
        case 167: shift = 16; break;
        case 168: shift = 216; break;
        case 169: shift = 23; break;
        case 170: shift = 231; break;
        case 171: shift = 117; break;
        case 172: shift = 122; break;
        case 173: shift = 110; break;
        case 174: shift = 151; break;
        case 175: shift = 241; break;
        case 176: shift = 77; break;
        case 177: shift = 190; break;
        case 178: shift = 44; break;
        case 179: shift = 3; break;
        case 180: shift = 99; break;
        case 181: shift = 127; break;
        case 182: shift = 160; break;
        case 183: shift = 81; break;
        case 184: shift = 123; break;
        case 185: shift = 253; break;
        case 186: shift = 180; break;
        case 187: shift = 215; break;
        case 188: shift = 246; break;
        case 189: shift = 248; break;
        case 190: shift = 131; break;
        case 191: shift = 38; break;
        case 192: shift = 249; break;
        case 193: shift = 25; break;
        case 194: shift = 226; break;
        case 195: shift = 121; break;
        case 196: shift = 196; break;
        case 197: shift = 170; break;
        case 198: shift = 181; break;
        case 199: shift = 82; break;
        case 200: shift = 35; break;
        case 201: shift = 78; break;
        case 202: shift = 228; break;
        case 203: shift = 9; break;
        case 204: shift = 137; break;
        case 205: shift = 105; break;
        case 206: shift = 175; break;
        case 207: shift = 93; break;
        case 208: shift = 126; break;
        case 209: shift = 225; break;
        case 210: shift = 113; break;
        case 211: shift = 65; break;
        case 212: shift = 0; break;
        case 213: shift = 80; break;
        case 214: shift = 97; break;
        case 215: shift = 33; break;
        case 216: shift = 31; break;
        case 217: shift = 143; break;
        case 218: shift = 83; break;
        case 219: shift = 20; break;
        case 220: shift = 192; break;
        case 221: shift = 182; break;
        case 222: shift = 195; break;
        case 223: shift = 49; break;
        case 224: shift = 76; break;
        case 225: shift = 17; break;
        case 226: shift = 73; break;
        case 227: shift = 39; break;
        case 228: shift = 135; break;
        case 229: shift = 106; break;
        case 230: shift = 165; break;
        case 231: shift = 219; break;
        case 232: shift = 32; break;
        case 233: shift = 205; break;
        case 234: shift = 171; break;
        case 235: shift = 189; break;
        case 236: shift = 183; break;
        case 237: shift = 186; break;
        case 238: shift = 7; break;
        case 239: shift = 254; break;
        case 240: shift = 118; break;
        case 241: shift = 102; break;
        case 242: shift = 179; break;
        case 243: shift = 2; break;
        case 244: shift = 116; break;
        case 245: shift = 207; break;
        case 246: shift = 46; break;
        case 247: shift = 70; break;
        case 248: shift = 12; break;
        case 249: shift = 198; break;
        case 250: shift = 140; break;
        case 251: shift = 57; break;
        case 252: shift = 104; break;
        case 253: shift = 21; break;
        case 254: shift = 167; break;
        default: shift = 125; break;
      }
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int position = 0; position < chars.length; position++) {
        char current = chars[position];
        if (position % 2 == 0) {
          chars[position] = (char) (current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      decodedStrings[index] = new String(chars).intern();
    }
    return decodedStrings[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
