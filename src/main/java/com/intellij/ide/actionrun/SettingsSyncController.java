package com.intellij.ide.actionrun;

import com.intellij.icons.AllIcons;
import com.intellij.ide.session.ActionContext;
import com.intellij.ide.session.ProjectContext;
import com.intellij.ide.dialog.ActionRegistry;
import com.intellij.ide.dialog.ActionSource;
import com.intellij.ide.session.dialog.LinkProvider;
import com.intellij.ide.consentui.ExecutorSettings;
import com.intellij.ide.consentui.Mode;
import com.intellij.openapi.util.Pair;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import com.jetbrains.codeWithMe.model.ReflectionHelper;

final class SettingsSyncController extends BaseLinkPanel implements SettingsSyncListener {

  private @NotNull static final AppInfo<@NotNull Boolean> enabledFlag;
  private @NotNull static final AppInfo<@NotNull Boolean> visibleFlag;

  @Nullable
  private LicenseSection owner;

  private static final String[] decodedStrings;
  private static final String[] decodeCache;

  SettingsSyncController(char keyHigh, @NotNull ActionContext context, @NotNull ProjectContext project,
                         char keyMid, @NotNull ActionSource parentUi, @NotNull ExecutorSettings settings,
                         @NotNull ActionRegistry actions, int keyLow) {
    super(context, project, parentUi, settings, actions,
        ((long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32) ^ 0x61168ddb204L);
    // Combines the three key parts into one 48-bit key.
    long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    long initKey = key ^ 0x2978043a6b0dL;
    try {
      Object[] initArgs = ReflectionHelper.args(initKey);
      Method init = ReflectionHelper.method(-8209837103076911887L, key);
      try {
        init.invoke(this, initArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private
  void initialize(long key) {
    try {
      long flagKey = key ^ 0x7aa6ca856315L;
      long lookupKey = key ^ 0x2b3ed3ee6eacL;
      long textKey = key ^ 0x4ceff3c084ccL;
      int textKeyHigh = (int) (textKey >>> 48);
      int textKeyMid = (int) (textKey << 16 >>> 48);
      int textKeyLow = (int) (textKey << 32 >>> 32);
      long linkKey = key ^ 0x64fc084c37fL;
      long visibilityKey = key ^ 0x222382f977e9L;
      int visibilityKeyHigh = (int) (visibilityKey >>> 48);
      int visibilityKeyMid = (int) (visibilityKey << 16 >>> 48);
      int visibilityKeyLow = (int) (visibilityKey << 32 >>> 32);
      long enabledKey = key ^ 0x26b1e8c1133dL;
      long ownerKey = key ^ 0x97b77211a86L;
      int ownerKeyHigh = (int) (ownerKey >>> 48);
      int ownerKeyMid = (int) (ownerKey << 16 >>> 48);
      int ownerKeyLow = (int) (ownerKey << 32 >>> 32);
      long changeKey = key ^ 0x269e0d4347cfL;
      int changeKeyHigh = (int) (changeKey >>> 48);
      int changeKeyMid = (int) (changeKey << 16 >>> 48);
      int changeKeyLow = (int) (changeKey << 32 >>> 32);

      Object[] firstFlagArgs = ReflectionHelper.args(ReflectionHelper.field(-1993306147838393789L,
          key).get(null), Boolean.valueOf(false), flagKey);
      Method setFirstFlag = ReflectionHelper.method(-1963512464890850593L, key);
      try {
        setFirstFlag.invoke(this, firstFlagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondFlagArgs = ReflectionHelper.args(ReflectionHelper.field(-1937746672116442544L,
          key).get(null), Boolean.valueOf(false), flagKey);
      Method setSecondFlag = ReflectionHelper.method(-1963512464890850593L, key);
      try {
        setSecondFlag.invoke(this, secondFlagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdFlagArgs = ReflectionHelper.args(ReflectionHelper.field(-1937737814923676315L,
          key).get(null), Boolean.valueOf(false), flagKey);
      Method setThirdFlag = ReflectionHelper.method(-1963512464890850593L, key);
      try {
        setThirdFlag.invoke(this, thirdFlagArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object statusFlag = ReflectionHelper.field(-1993492480856251156L, key).get(null);
      Object[] statusQueryArgs = ReflectionHelper.noArgs();
      Method statusQuery = ReflectionHelper.method(-1786013114476763321L, key);
      Object status;
      try {
        status = statusQuery.invoke(null, statusQueryArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] statusArgs = ReflectionHelper.args(statusFlag, status, flagKey);
      Method setStatus = ReflectionHelper.method(-1963512464890850593L, key);
      try {
        setStatus.invoke(this, statusArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object source = ReflectionHelper.field(-1981556476625204880L, key).get(this);
      Object[] lookupArgs = ReflectionHelper.args(lookupKey);
      Method lookup = ReflectionHelper.method(-1938941696948700960L, key);
      Object found;
      try {
        found = lookup.invoke(source, lookupArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] wrapArgs = ReflectionHelper.args(found);
      Method wrap = ReflectionHelper.method(-1970727413967893363L, key);
      Object wrapped;
      try {
        wrapped = wrap.invoke(null, wrapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = ReflectionHelper.args((Function<LinkProvider, String>) LinkProvider::getLink);
      Method map = ReflectionHelper.method(-1970612327191637097L, key);
      Object mapped;
      try {
        mapped = map.invoke(wrapped, mapArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fallbackArgs = ReflectionHelper.args("");
      Method withFallback = ReflectionHelper.method(-1881581852300573248L, key);
      Object linkValue;
      try {
        linkValue = withFallback.invoke(mapped, fallbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String linkTarget = (String) linkValue;

      Object linkFlag = ReflectionHelper.field(-1992854426773549589L, key).get(null);
      Object[] textArgs = ReflectionHelper.args((char) textKeyHigh,
          decodeString(1085914950 + (char) -31015, 1085914950 + 24982, (int) key), (char) textKeyMid, textKeyLow,
          new Object[0]);
      Method message = ReflectionHelper.method(-1759716934436940091L, key);
      String linkText;
      try {
        linkText = (String) message.invoke(null, textArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] linkArgs = ReflectionHelper.args(linkFlag,
          new ExternalLinkItem(linkText, AllIcons.Ide.External_link_arrow, linkKey, linkTarget), flagKey);
      Method setLink = ReflectionHelper.method(-1963512464890850593L, key);
      try {
        setLink.invoke(this, linkArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object kindFlag = ReflectionHelper.field(-1993624568945124983L, key).get(null);
      Object[] kindListArgs = ReflectionHelper.args(ReflectionHelper.field(-2010492371262567763L,
          key).get(null), ReflectionHelper.field(-2010395025069489901L, key).get(null),
          ReflectionHelper.field(-2010341809264143384L, key).get(null),
          ReflectionHelper.field(-2010290890458694145L, key).get(null));
      Method kindsOf = ReflectionHelper.method(-1920111833358870210L, key);
      Object kinds;
      try {
        kinds = kindsOf.invoke(null, kindListArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] kindArgs = ReflectionHelper.args(kindFlag, kinds, flagKey);
      Method setKinds = ReflectionHelper.method(-1963512464890850593L, key);
      try {
        setKinds.invoke(this, kindArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] visibilityArgs = ReflectionHelper.args((char) visibilityKeyHigh,
          ReflectionHelper.field(-1993245118053417328L, key).get(null),
          ReflectionHelper.field(-1993492480856251156L, key).get(null), (char) visibilityKeyMid, visibilityKeyLow,
          (Function<Set, Boolean>) set -> {
            try {
              long lambdaKey = 86723592997202L;
              String marker = AppInfo.getMarker();
              boolean result;
              Object[] checkArgs = ReflectionHelper.noArgs();
              Method check = ReflectionHelper.method(5200664536854514295L, lambdaKey);
              try {
                result = (Boolean) check.invoke(set, checkArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (marker == null) {
                result = !result;
              }
              return result;
            } catch (Throwable undeclared) {
              throw rethrow(undeclared);
            }
          });
      Method bindVisibility = ReflectionHelper.method(-1989733253551756238L, key);
      try {
        bindVisibility.invoke(this, visibilityArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] enabledArgs = ReflectionHelper.args(ReflectionHelper.field(-1993306147838393789L,
          key).get(null), ReflectionHelper.field(-1977795940359942237L, key).get(null),
          ReflectionHelper.field(-1993492480856251156L, key).get(null),
          (BiFunction<ConnectionInfo, Set, Boolean>) (entry, set) -> {
            try {
              long lambdaKey = 10467638730181L;
              long checkKey = lambdaKey ^ 0x4b56c3ecd602L;
              long modeKey = lambdaKey ^ 0x3e782e320dd0L;
              String marker = AppInfo.getMarker();
              Object value = entry;
              if (marker == null) {
                if (value == null) {
                  return false;
                }
                Object[] checkArgs = ReflectionHelper.args(checkKey);
                Method check = ReflectionHelper.method(6896140338570958461L, lambdaKey);
                boolean matched;
                try {
                  matched = (Boolean) check.invoke(value, checkArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                if (matched) {
                  return false;
                }
                Object[] modeArgs = ReflectionHelper.args(modeKey);
                Method getMode = ReflectionHelper.method(6893410545948716218L, lambdaKey);
                try {
                  value = getMode.invoke(entry, modeArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              if (value != (Mode) ReflectionHelper.field(6881977169974854444L, lambdaKey).get(null)) {
                return false;
              }
              Object[] emptyArgs = ReflectionHelper.noArgs();
              Method isEmpty = ReflectionHelper.method(6682004348235964128L, lambdaKey);
              boolean result;
              try {
                result = (Boolean) isEmpty.invoke(set, emptyArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (marker != null) {
                return result;
              }
              return !result;
            } catch (Throwable undeclared) {
              throw rethrow(undeclared);
            }
          }, enabledKey);
      Method bindEnabled = ReflectionHelper.method(-1989177434233873467L, key);
      try {
        bindEnabled.invoke(this, enabledArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] ownerArgs = ReflectionHelper.args((char) ownerKeyHigh,
          ReflectionHelper.field(-1983516809625243907L, key).get(null), (char) ownerKeyMid,
          (Consumer<SyncTarget>) target -> {
            try {
              long lambdaKey = 8848186704941L;
              long sectionKey = lambdaKey ^ 0x135ae962785bL;
              int sectionKeyHigh = (int) (sectionKey >>> 48);
              int sectionKeyMid = (int) (sectionKey << 16 >>> 48);
              int sectionKeyLow = (int) (sectionKey << 32 >>> 32);
              String marker = AppInfo.getMarker();
              if (marker == null && target == null) {
                return;
              }
              Object[] sectionArgs = ReflectionHelper.args((char) sectionKeyHigh,
                  ReflectionHelper.field(-8742419690403443084L, lambdaKey).get(null), (char) sectionKeyMid,
                  (Consumer<LicenseSection>) section -> {
                    try {
                      long innerKey = 44782902571418L;
                      long listenerKey = innerKey ^ 0x191d888f8c81L;
                      long defaultKey = innerKey ^ 0x71927d5fb90fL;
                      String innerMarker = AppInfo.getMarker();
                      if (innerMarker == null && section instanceof SettingsSyncListener) {
                        Object[] listenerArgs = ReflectionHelper.args(listenerKey);
                        Method handleListener = ReflectionHelper.method(-976153234888874834L, innerKey);
                        try {
                          handleListener.invoke(this, listenerArgs);
                        } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                        }
                      } else {
                        Object[] defaultArgs = ReflectionHelper.args(defaultKey);
                        Method handleDefault = ReflectionHelper.method(-976073466953611252L, innerKey);
                        try {
                          handleDefault.invoke(this, defaultArgs);
                        } catch (InvocationTargetException e) {
                          throw e.getTargetException();
                        }
                      }
                      ReflectionHelper.field(-975537426972187532L, innerKey).set(this, section);
                    } catch (Throwable undeclared) {
                      throw rethrow(undeclared);
                    }
                  }, sectionKeyLow);
              Method onSection = ReflectionHelper.method(-8769744421601110778L, lambdaKey);
              try {
                onSection.invoke(target, sectionArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable undeclared) {
              throw rethrow(undeclared);
            }
          }, ownerKeyLow);
      Method bindOwner = ReflectionHelper.method(-1965680748619667912L, key);
      try {
        bindOwner.invoke(this, ownerArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] changeArgs = ReflectionHelper.args((char) changeKeyHigh,
          ReflectionHelper.field(-1993306147838393789L, key).get(null), (char) changeKeyMid,
          ReflectionHelper.field(-1937746672116442544L, key).get(null), (Consumer<Pair>) pair -> {
            try {
              long lambdaKey = 58286650807872L;
              long checkKey = lambdaKey ^ 0x450b7241a5aL;
              int checkKeyHigh = (int) (checkKey >>> 48);
              int checkKeyMid = (int) (checkKey << 16 >>> 48);
              int checkKeyLow = (int) (checkKey << 32 >>> 32);
              long updateKey = lambdaKey ^ 0x34dc9a15184bL;
              int updateKeyHigh = (int) (updateKey >>> 48);
              int updateKeyMid = (int) (updateKey << 16 >>> 48);
              int updateKeyLow = (int) (updateKey << 32 >>> 32);
              String marker = AppInfo.getMarker();
              boolean value = (Boolean) pair.getFirst();
              if (marker == null) {
                if (!value) {
                  return;
                }
                value = (Boolean) pair.getSecond();
                if (!value) {
                  return;
                }
                Object[] flagArgs = ReflectionHelper.args(ReflectionHelper.field(-3050095188640152107L,
                    lambdaKey).get(null), (char) checkKeyHigh, (char) checkKeyMid, checkKeyLow);
                Method getFlag = ReflectionHelper.method(-3166399028741965243L, lambdaKey);
                try {
                  value = (Boolean) getFlag.invoke(this, flagArgs);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              if (!value) {
                return;
              }
              Object[] updateArgs = ReflectionHelper.args((char) updateKeyHigh, (char) updateKeyMid, updateKeyLow);
              Method update = ReflectionHelper.method(-3049722962251852912L, lambdaKey);
              try {
                update.invoke(this, updateArgs);
              } catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            } catch (Throwable undeclared) {
              throw rethrow(undeclared);
            }
          }, changeKeyLow);
      Method onChange = ReflectionHelper.method(-1968753619388574929L, key);
      try {
        onChange.invoke(this, changeArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private
  void updateFlags(long key) {
    try {
      long flagKey = key ^ 0x592c29b0f8feL;
      long valueKey = key ^ 0xf50049b101L;
      int valueKeyHigh = (int) (valueKey >>> 48);
      int valueKeyMid = (int) (valueKey << 16 >>> 48);
      int valueKeyLow = (int) (valueKey << 32 >>> 32);
      long modeKey = key ^ 0x65a5da12d0eL;
      String marker = AppInfo.getMarker();
      boolean settingsExists = ReflectionHelper.field(9148826237009324277L, key).get(this) instanceof HostSession;
      AppInfo flag = (AppInfo) ReflectionHelper.field(9147063952903270030L, key).get(null);
      if (marker == null) {
        Object[] visibleArgs = ReflectionHelper.args(flag, Boolean.valueOf(true), flagKey);
        Method setVisible = ReflectionHelper.method(9163435845969283380L, key);
        try {
          setVisible.invoke(this, visibleArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!settingsExists) {
          Object statusFlag = ReflectionHelper.field(9204955957754543879L, key).get(null);
          Object[] statusQueryArgs = ReflectionHelper.noArgs();
          Method statusQuery = ReflectionHelper.method(8997608223810387116L, key);
          Object status;
          try {
            status = statusQuery.invoke(null, statusQueryArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          Object[] statusArgs = ReflectionHelper.args(statusFlag, status, flagKey);
          Method setStatus = ReflectionHelper.method(9163435845969283380L, key);
          try {
            setStatus.invoke(this, statusArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        flag = (AppInfo) ReflectionHelper.field(9180120104826262600L, key).get(null);
      }
      Object[] valueArgs = ReflectionHelper.args(flag, (char) valueKeyHigh, (char) valueKeyMid, valueKeyLow);
      Method getValue = ReflectionHelper.method(9175438250404008222L, key);
      Object value;
      try {
        value = getValue.invoke(this, valueArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      ConnectionInfo info = (ConnectionInfo) value;
      boolean matches;
      compare: {
        Object current = info;
        Object expected = marker;
        if (key > 0L) {
          if (expected == null) {
            if (current == null) {
              matches = false;
              break compare;
            }
            Object[] modeArgs = ReflectionHelper.args(modeKey);
            Method getMode = ReflectionHelper.method(9184080422196694116L, key);
            try {
              current = getMode.invoke(info, modeArgs);
            } catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          expected = ReflectionHelper.field(9178206179747177458L, key).get(null);
        }
        matches = current == (Mode) expected;
      }
      AppInfo enabled = (AppInfo) ReflectionHelper.field(9146984711870497211L, key).get(null);
      boolean visible = matches;
      if (marker == null) {
        visible = !visible;
      }
      Object[] enabledArgs = ReflectionHelper.args(enabled, Boolean.valueOf(visible), flagKey);
      Method setEnabled = ReflectionHelper.method(9163435845969283380L, key);
      try {
        setEnabled.invoke(this, enabledArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  private
  void refreshFlags(long key) {
    try {
      Object[] flagArgs = ReflectionHelper.args(ReflectionHelper.field(5439942339210795776L, key)
          .get(null), Boolean.valueOf(false), key ^ 0x31a3dc60cd70L);
      Method setFlag = ReflectionHelper.method(5378838190159609018L, key);
      try {
        setFlag.invoke(this, flagArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public
  void applyState(@NotNull ParticipantEntry state, char keyHigh, boolean includeAll, char keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long readKey = key ^ 0x2988d3730218L;
      int readKeyHigh = (int) (readKey >>> 48);
      int readKeyMid = (int) (readKey << 16 >>> 48);
      int readKeyLow = (int) (readKey << 32 >>> 32);
      long writeKey = key ^ 0x7051fa8a4be7L;
      String marker = AppInfo.getMarker();
      Object[] readArgs = ReflectionHelper.args(ReflectionHelper.field(-3699782059851936738L,
          key).get(null), (char) readKeyHigh, (char) readKeyMid, readKeyLow);
      Method read = ReflectionHelper.method(-3725430149242002937L, key);
      Object current;
      try {
        current = read.invoke(this, readArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      HashSet set = new HashSet<>((Collection) current);
      if (marker == null) {
        if (includeAll) {
          Object[] addArgs = ReflectionHelper.args(state);
          Method add = ReflectionHelper.method(-3607793411972853916L, key);
          try {
            add.invoke(set, addArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (keyMid < '\0') {
            return;
          }
        } else {
          Object[] removeArgs = ReflectionHelper.args(state);
          Method remove = ReflectionHelper.method(-3607693269259074375L, key);
          try {
            ((Boolean) remove.invoke(set, removeArgs)).booleanValue();
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }
      Object[] writeArgs = ReflectionHelper.args(ReflectionHelper.field(-3699782059851936738L,
          key).get(null), set, writeKey);
      Method write = ReflectionHelper.method(-3732858298078184915L, key);
      try {
        write.invoke(this, writeArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  @Override
  public
  void applyOption(char keyHigh, char keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long targetKey = key ^ 0x740515ebb41aL;
      int targetKeyHigh = (int) (targetKey >>> 48);
      int targetKeyMid = (int) (targetKey << 16 >>> 48);
      int targetKeyLow = (int) (targetKey << 32 >>> 32);
      long optionKey = key ^ 0x41ac8171a845L;
      int optionKeyHigh = (int) (optionKey >>> 48);
      int optionKeyMid = (int) (optionKey << 16 >>> 48);
      int optionKeyLow = (int) (optionKey << 32 >>> 32);
      String marker = AppInfo.getMarker();
      Object[] targetArgs = ReflectionHelper.args((char) targetKeyHigh, (char) targetKeyMid, this, targetKeyLow);
      Method findTarget = ReflectionHelper.method(-3610073187699008411L, key);
      SyncTarget target;
      try {
        target = (SyncTarget) findTarget.invoke(null, targetArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (keyMid < '\0') {
        return;
      }
      if (marker == null && target == null) {
        return;
      }
      Object[] optionArgs = ReflectionHelper.args((char) optionKeyHigh, (char) optionKeyMid, optionKeyLow);
      Method apply = ReflectionHelper.method(-3610049761047447210L, key);
      try {
        apply.invoke(target, optionArgs);
        return;
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable undeclared) {
      throw rethrow(undeclared);
    }
  }

  // Decodes an entry of decodedStrings once and caches the result.
  private static String decodeString( int i, int g, int r) {
    int p = (i ^ r ^ 0xFFFFA0EF) & 0xFFFF;
    if(decodeCache[p] == null) {
      char[] l = decodedStrings[p].toCharArray();
      int values = 0;
      switch(l[0] & 0xFF) {
        case 0:
          values = 10;
          break;
        case 1:
          values = 53;
          break;
        case 2:
          values = 31;
          break;
        case 3:
          values = 246;
          break;
        case 4:
          values = 229;
          break;
        case 5:
          values = 32;
          break;
        case 6:
          values = 253;
          break;
        case 7:
          values = 209;
          break;
        case 8:
          values = 79;
          break;
        case 9:
          values = 153;
          break;
        case 10:
          values = 42;
          break;
        case 11:
          values = 14;
          break;
        case 12:
          values = 91;
          break;
        case 13:
          values = 199;
          break;
        case 14:
          values = 74;
          break;
        case 15:
          values = 176;
          break;
        case 16:
          values = 27;
          break;
        case 17:
          values = 214;
          break;
        case 18:
          values = 172;
          break;
        case 19:
          values = 45;
          break;
        case 20:
          values = 56;
          break;
        case 21:
          values = 161;
          break;
        case 22:
          values = 55;
          break;
        case 23:
          values = 20;
          break;
        case 24:
          values = 236;
          break;
        case 25:
          values = 205;
          break;
        case 26:
          values = 67;
          break;
        case 27:
          values = 218;
          break;
        case 28:
          values = 47;
          break;
        case 29:
          values = 170;
          break;
        case 30:
          values = 219;
          break;
        case 31:
          values = 192;
          break;
        case 32:
          values = 2;
          break;
        case 33:
          values = 134;
          break;
        case 34:
          values = 26;
          break;
        case 35:
          values = 123;
          break;
        case 36:
          values = 11;
          break;
        case 37:
          values = 152;
          break;
        case 38:
          values = 169;
          break;
        case 39:
          values = 252;
          break;
        case 40:
          values = 38;
          break;
        case 41:
          values = 241;
          break;
        case 42:
          values = 255;
          break;
        case 43:
          values = 145;
          break;
        case 44:
          values = 24;
          break;
        case 45:
          values = 189;
          break;
        case 46:
          values = 28;
          break;
        case 47:
          values = 136;
          break;
        case 48:
          values = 37;
          break;
        case 49:
          values = 65;
          break;
        case 50:
          values = 104;
          break;
        case 51:
          values = 34;
          break;
        case 52:
          values = 63;
          break;
        case 53:
          values = 174;
          break;
        case 54:
          values = 111;
          break;
        case 55:
          values = 80;
          break;
        case 56:
          values = 7;
          break;
        case 57:
          values = 94;
          break;
        case 58:
          values = 217;
          break;
        case 59:
          values = 164;
          break;
        case 60:
          values = 9;
          break;
        case 61:
          values = 128;
          break;
        case 62:
          values = 140;
          break;
        case 63:
          values = 249;
          break;
        case 64:
          values = 89;
          break;
        case 65:
          values = 75;
          break;
        case 66:
          values = 92;
          break;
        case 67:
          values = 110;
          break;
        case 68:
          values = 215;
          break;
        case 69:
          values = 245;
          break;
        case 70:
          values = 69;
          break;
        case 71:
          values = 125;
          break;
        case 72:
          values = 179;
          break;
        case 73:
          values = 122;
          break;
        case 74:
          values = 43;
          break;
        case 75:
          values = 251;
          break;
        case 76:
          values = 148;
          break;
        case 77:
          values = 207;
          break;
        case 78:
          values = 181;
          break;
        case 79:
          values = 129;
          break;
        case 80:
          values = 202;
          break;
        case 81:
          values = 19;
          break;
        case 82:
          values = 180;
          break;
        case 83:
          values = 224;
          break;
        case 84:
          values = 182;
          break;
        case 85:
          values = 231;
          break;
        case 86:
          values = 23;
          break;
        case 87:
          values = 222;
          break;
        case 88:
          values = 109;
          break;
        case 89:
          values = 204;
          break;
        case 90:
          values = 97;
          break;
        case 91:
          values = 101;
          break;
        case 92:
          values = 22;
          break;
        case 93:
          values = 21;
          break;
        case 94:
          values = 106;
          break;
        case 95:
          values = 49;
          break;
        case 96:
          values = 25;
          break;
        case 97:
          values = 177;
          break;
        case 98:
          values = 135;
          break;
        case 99:
          values = 86;
          break;
        case 100:
          values = 206;
          break;
        case 101:
          values = 203;
          break;
        case 102:
          values = 184;
          break;
        case 103:
          values = 243;
          break;
        case 104:
          values = 239;
          break;
        case 105:
          values = 18;
          break;
        case 106:
          values = 41;
          break;
        case 107:
          values = 193;
          break;
        case 108:
          values = 226;
          break;
        case 109:
          values = 64;
          break;
        case 110:
          values = 240;
          break;
        case 111:
          values = 178;
          break;
        case 112:
          values = 66;
          break;
        case 113:
          values = 3;
          break;
        case 114:
          values = 198;
          break;
        case 115:
          values = 188;
          break;
        case 116:
          values = 17;
          break;
        case 117:
          values = 68;
          break;
        case 118:
          values = 112;
          break;
        case 119:
          values = 117;
          break;
        case 120:
          values = 166;
          break;
        case 121:
          values = 82;
          break;
        case 122:
          values = 138;
          break;
        case 123:
          values = 30;
          break;
        case 124:
          values = 158;
          break;
        case 125:
          values = 216;
          break;
        case 126:
          values = 235;
          break;
        case 127:
          values = 4;
          break;
        case 128:
          values = 100;
          break;
        case 129:
          values = 84;
          break;
        case 130:
          values = 237;
          break;
        case 131:
          values = 1;
          break;
        case 132:
          values = 73;
          break;
        case 133:
          values = 59;
          break;
        case 134:
          values = 165;
          break;
        case 135:
          values = 13;
          break;
        case 136:
          values = 133;
          break;
        case 137:
          values = 232;
          break;
        case 138:
          values = 116;
          break;
        case 139:
          values = 93;
          break;
        case 140:
          values = 143;
          break;
        case 141:
          values = 98;
          break;
        case 142:
          values = 157;
          break;
        case 143:
          values = 196;
          break;
        case 144:
          values = 78;
          break;
        case 145:
          values = 146;
          break;
        case 146:
          values = 0;
          break;
        case 147:
          values = 107;
          break;
        case 148:
          values = 147;
          break;
        case 149:
          values = 159;
          break;
        case 150:
          values = 150;
          break;
        case 151:
          values = 242;
          break;
        case 152:
          values = 212;
          break;
        case 153:
          values = 139;
          break;
        case 154:
          values = 144;
          break;
        case 155:
          values = 238;
          break;
        case 156:
          values = 62;
          break;
        case 157:
          values = 103;
          break;
        case 158:
          values = 50;
          break;
        case 159:
          values = 187;
          break;
        case 160:
          values = 162;
          break;
        case 161:
          values = 201;
          break;
        case 162:
          values = 87;
          break;
        case 163:
          values = 88;
          break;
        case 164:
          values = 72;
          break;
        case 165:
          values = 234;
          break;
        case 166:
          values = 223;
          break;
        case 167:
          values = 175;
          break;
        case 168:
          values = 160;
          break;
        case 169:
          values = 194;
          break;
        case 170:
          values = 105;
          break;
        case 171:
          values = 52;
          break;
        case 172:
          values = 190;
          break;
        case 173:
          values = 58;
          break;
        case 174:
          values = 71;
          break;
        case 175:
          values = 121;
          break;
        case 176:
          values = 36;
          break;
        case 177:
          values = 149;
          break;
        case 178:
          values = 113;
          break;
        case 179:
          values = 51;
          break;
        case 180:
          values = 225;
          break;
        case 181:
          values = 247;
          break;
        case 182:
          values = 54;
          break;
        case 183:
          values = 185;
          break;
        case 184:
          values = 102;
          break;
        case 185:
          values = 186;
          break;
        case 186:
          values = 40;
          break;
        case 187:
          values = 8;
          break;
        case 188:
          values = 77;
          break;
        case 189:
          values = 12;
          break;
        case 190:
          values = 83;
          break;
        case 191:
          values = 48;
          break;
        case 192:
          values = 211;
          break;
        case 193:
          values = 115;
          break;
        case 194:
          values = 163;
          break;
        case 195:
          values = 132;
          break;
        case 196:
          values = 5;
          break;
        case 197:
          values = 126;
          break;
        case 198:
          values = 76;
          break;
        case 199:
          values = 95;
          break;
        case 200:
          values = 220;
          break;
        case 201:
          values = 156;
          break;
        case 202:
          values = 114;
          break;
        case 203:
          values = 44;
          break;
        case 204:
          values = 195;
          break;
        case 205:
          values = 29;
          break;
        case 206:
          values = 130;
          break;
        case 207:
          values = 137;
          break;
        case 208:
          values = 99;
          break;
        case 209:
          values = 250;
          break;
        case 210:
          values = 6;
          break;
        case 211:
          values = 118;
          break;
        case 212:
          values = 197;
          break;
        case 213:
          values = 142;
          break;
        case 214:
          values = 131;
          break;
        case 215:
          values = 151;
          break;
        case 216:
          values = 127;
          break;
        case 217:
          values = 85;
          break;
        case 218:
          values = 173;
          break;
        case 219:
          values = 248;
          break;
        case 220:
          values = 183;
          break;
        case 221:
          values = 70;
          break;
        case 222:
          values = 167;
          break;
        case 223:
          values = 233;
          break;
        case 224:
          values = 168;
          break;
        case 225:
          values = 96;
          break;
        case 226:
          values = 90;
          break;
        case 227:
          values = 141;
          break;
        case 228:
          values = 33;
          break;
        case 229:
          values = 210;
          break;
        case 230:
          values = 254;
          break;
        case 231:
          values = 155;
          break;
        case 232:
          values = 81;
          break;
        case 233:
          values = 60;
          break;
        case 234:
          values = 191;
          break;
        case 235:
          values = 46;
          break;
        case 236:
          values = 120;
          break;
        case 237:
          values = 61;
          break;
        case 238:
          values = 119;
          break;
        case 239:
          values = 227;
          break;
        case 240:
          values = 171;
          break;
        case 241:
          values = 244;
          break;
        case 242:
          values = 230;
          break;
        case 243:
          values = 39;
          break;
        case 244:
          values = 221;
          break;
        case 245:
          values = 108;
          break;
        case 246:
          values = 213;
          break;
        case 247:
          values = 35;
          break;
        case 248:
          values = 16;
          break;
        case 249:
          values = 124;
          break;
        case 250:
          values = 228;
          break;
        case 251:
          values = 57;
          break;
        case 252:
          values = 200;
          break;
        case 253:
          values = 208;
          break;
        case 254:
          values = 154;
          break;
        default:
          values = 15;
      }

      int mix = g ^ r;
      int even = (mix & 0xFF) - values;
      if(even < 0) {
        even += 256;
      }

      int odd = ((mix & 0xFFFF) >>> 8) - values;
      if(odd < 0) {
        odd += 256;
      }

      for(int j = 0; j < l.length; ++j) {
        if(j % 2 == 0) {
          l[j] = (char) (l[j] ^ even);
          even = ((even >>> 3 | even << 5) ^ l[j]) & 0xFF;
        } else {
          l[j] = (char) (l[j] ^ odd);
          odd = ((odd >>> 3 | odd << 5) ^ l[j]) & 0xFF;
        }
      }

      decodeCache[p] = (new String(l)).intern();
    }
    return decodeCache[p];
}


  static {
    String[] strings = new String[11];
    int index = 0;
    String encodedString = "";
    int l = encodedString.length();
    char c = '\u0019';
    int i = -1;
    int seed = 37;
    boolean lastPart = false;

    while(true) {
      ++i;
      char[] temp = encodedString.substring(i, i + c).toCharArray();
      int j = 0;
      do {
        int mask;
        switch(j % 7) {
          case 0:
            mask = 43;
            break;
          case 1:
            mask = 114;
            break;
          case 2:
            mask = 102;
            break;
          case 3:
            mask = 126;
            break;
          case 4:
            mask = 100;
            break;
          case 5:
            mask = 120;
            break;
          default:
            mask = 13;
        }
        temp[j] = (char) (temp[j] ^ (seed ^ mask));
        ++j;
      } while(j < temp.length);

      strings[index++] = (new String(temp)).intern();
      i += c;
      if(i < l) {
        c = encodedString.charAt(i);
        continue;
      }
      if(lastPart) {
        break;
      }

      encodedString = "";
      l = encodedString.length();
      c = '\u0006';
      i = -1;
      seed = 44;
      lastPart = true;
    }

    decodedStrings = strings;
    decodeCache = new String[11];
    enabledFlag = new AppInfo<>();
    visibleFlag = new AppInfo<>();
  }

  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T {
      throw (T) t;
  }
}
