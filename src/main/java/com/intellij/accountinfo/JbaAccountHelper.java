package com.intellij.accountinfo;

import com.intellij.ide.license.ActionContext;
import com.intellij.ide.license.dialog.AccountInfo;
import com.intellij.ide.license.proxy.LicenseListProvider;
import com.intellij.ide.licensing.proxy.LicenseRequest;
import com.intellij.ide.licensing.proxy.LicenseTextKey;
import com.intellij.ide.proxy.LicensedAssetBase;
import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.ui.JBAccountInfoService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.messages.MessageBus;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.jetbrains.config.xml.XmlEntry;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.time.Instant;
import java.util.Date;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class JbaAccountHelper {
  // switch that selects the guarded branches below
  private static boolean enabled;
  private static final String[] encodedStrings;
  private static final String[] decodedStrings;

  // fills the encoded string table from length-prefixed, xor-masked chunks
  static {
    String[] decoded = new String[23];
    int count = 0;
    setEnabled(true);
    String data = "";
    int dataLength = data.length();
    char chunkLength = '\u0006';
    int position = -1;
    int key = 69;
    boolean lastBlock = false;
    while (true) {
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 40;
            break;
          case 1:
            mask = 87;
            break;
          case 2:
            mask = 76;
            break;
          case 3:
            mask = 37;
            break;
          case 4:
            mask = 31;
            break;
          case 5:
            mask = 68;
            break;
          default:
            mask = 65;
            break;
        }
        chars[index] = (char) (chars[index] ^ (key ^ mask));
        index++;
      }
      while (index < chars.length);
      decoded[count++] = new String(chars).intern();
      if ((position += chunkLength) < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      if (lastBlock) {
        break;
      }
      lastBlock = true;
      data = "";
      dataLength = data.length();
      chunkLength = '\u001e';
      position = -1;
      key = 90;
    }
    encodedStrings = decoded;
    decodedStrings = new String[23];
  }

  @Nullable
  public static JBAccountInfoService.JBAData fetchJbaData(@Nullable AccountInfo lc, char keyHigh, char keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long secondKey = key ^ 0x7e6cdf9df292L;
      long thirdKey = key ^ 0x7bd149dfe109L;
      long fourthKey = key ^ 0x14eab862c5e3L;
      if (isEnabled() && lc == null) {
        return null;
      }
      String id = (String) invoke(ReflectionHelper.emptyArgs(), ReflectionHelper.resolve(-681450050037986820L, key), lc);
      if (id == null) {
        return null;
      }
      String second = (String) invoke(ReflectionHelper.args(secondKey), ReflectionHelper.resolve(-671051146820745925L, key), lc);
      String third = (String) invoke(ReflectionHelper.args(thirdKey), ReflectionHelper.resolve(-786291451564502359L, key), lc);
      String fourth = (String) invoke(ReflectionHelper.args(fourthKey), ReflectionHelper.resolve(-666998973024223567L, key), lc);
      return new JBAccountInfoService.JBAData(id, second, third, fourth);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  public static JBAccountInfoService.LicenseListResult.LicenseList fetchLicenseList(@NotNull LicenseListProvider licenseListProvider, long mac) {
    try {
      Object result = licenseListProvider;
      if (mac >= 0L) {
        result = invoke(ReflectionHelper.emptyArgs(), ReflectionHelper.resolve(-2880263233151409735L, mac), licenseListProvider);
      }
      List<?> licensedAssets = (List<?>) result;
      List<JBAccountInfoService.JbaLicense> assets =
        ContainerUtil.map(licensedAssets, licensedAsset -> toJbaLicense((LicensedAssetBase) licensedAsset));
      return new JBAccountInfoService.LicenseListResult.LicenseList(assets);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  public static JBAccountInfoService.JbaLicense parseLicense(@NotNull LicensedAssetBase asset, char firstPrefixChar, char secondPrefixChar, int ident) {
    try {
      long key = (long) firstPrefixChar << 48 | (long) secondPrefixChar << 48 >>> 16 | (long) ident << 32 >>> 32;
      long idCodeKey = key ^ 0x7ff0a46fe1faL;
      long agreementKey = key ^ 0x5dfd042a7115L;
      int agreementHigh = (int) (agreementKey >>> 48);
      int agreementMid = (int) (agreementKey << 16 >>> 48);
      int agreementLow = (int) (agreementKey << 32 >>> 32);
      long kindKey = key ^ 0x1f164b73724bL;
      long typeKey = key ^ 0x55da4a181066L;
      long packKey = key ^ 0x4d7698de6011L;
      int packHigh = (int) (packKey >>> 48);
      int packMid = (int) (packKey << 16 >>> 48);
      int packLow = (int) (packKey << 32 >>> 32);
      long companyKey = key ^ 0xf64ecda3251L;
      long expiryKey = key ^ 0x702b688acb04L;
      boolean disabled = isDisabled();

      String idCode = (String) invoke(ReflectionHelper.args(idCodeKey), ReflectionHelper.resolve(3118905540021393362L, key), asset);
      String agreement = (String) invoke(ReflectionHelper.args((char) agreementHigh, (char) agreementMid, agreementLow),
                                         ReflectionHelper.resolve(2941729660728506725L, key), asset);
      JBAccountInfoService.LicenseKind licenseKind = (JBAccountInfoService.LicenseKind) invoke(
        ReflectionHelper.args(kindKey, asset), ReflectionHelper.resolve(3078701985810328290L, key), null);
      JBAccountInfoService.LicenseeType licenseeType = (JBAccountInfoService.LicenseeType) invoke(
        ReflectionHelper.args(typeKey, asset), ReflectionHelper.resolve(3078902730735630744L, key), null);
      JBAccountInfoService.LicensePack pack = (JBAccountInfoService.LicensePack) invoke(
        ReflectionHelper.args((char) packHigh, asset, (char) packMid, packLow), ReflectionHelper.resolve(3078801851396792516L, key), null);
      String company = (String) invoke(ReflectionHelper.args(companyKey), ReflectionHelper.resolve(2919246669843950976L, key), asset);
      Date date = (Date) invoke(ReflectionHelper.args(expiryKey), ReflectionHelper.resolve(3103259751115717709L, key), asset);
      Instant expiryDate;
      if (!disabled && date == null) {
        expiryDate = null;
      }
      else {
        expiryDate = date.toInstant();
      }
      JBAccountInfoService.JbaLicense license = new JBAccountInfoService.JbaLicense(idCode, agreement, licenseKind, licenseeType, pack, company,
                                                                                   expiryDate);
      if (ident <= 0 && disabled) {
        ActionContext.report("");
      }
      return license;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private static JBAccountInfoService.LicensePack parseLicensePack(@NotNull char keyStart, @NotNull LicensedAssetBase asset, char type, int index) {
    try {
      long key = (long) keyStart << 48 | (long) type << 48 >>> 16 | (long) index << 32 >>> 32;
      long allProductsKey = key ^ 0x6733072a1d5fL;
      long ultimateKey = key ^ 0x546d8e7e30deL;
      long studentKey = key ^ 0x3cc931f6fda4L;
      boolean disabled = isDisabled();

      boolean flag = (Boolean) invoke(ReflectionHelper.args(allProductsKey), ReflectionHelper.resolve(5380620645515641467L, key), asset);
      JBAccountInfoService.LicensePack pack;
      if (type > '\0' && !disabled && flag) {
        pack = JBAccountInfoService.LicensePack.ALL_PRODUCTS_PACK;
      }
      else {
        if (type > '\0' && !disabled) {
          flag = (Boolean) invoke(ReflectionHelper.args(ultimateKey), ReflectionHelper.resolve(5380158779457099675L, key), asset);
        }
        if (!disabled && flag) {
          pack = JBAccountInfoService.LicensePack.DOTULTIMATE;
        }
        else {
          if (!disabled) {
            flag = (Boolean) invoke(ReflectionHelper.args(studentKey), ReflectionHelper.resolve(5380211698164614918L, key), asset);
          }
          if (flag && (type <= '\0' || !disabled)) {
            pack = JBAccountInfoService.LicensePack.STUDENT;
          }
          else {
            pack = JBAccountInfoService.LicensePack.NONE;
          }
        }
      }
      return pack;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private static JBAccountInfoService.LicenseeType parseLicenseeType(@NotNull long seed, @NotNull LicensedAssetBase asset) {
    try {
      long companyKey = seed ^ 0x4b6753a7b3cfL;
      long individualKey = seed ^ 0x281c8e978241L;
      int individualHigh = (int) (individualKey >>> 48);
      int individualMid = (int) (individualKey << 16 >>> 48);
      int individualLow = (int) (individualKey << 32 >>> 32);
      long individualAltKey = seed ^ 0x1c675535e662L;
      long studentKey = seed ^ 0xb2e41c1031L;
      long classroomKey = seed ^ 0x468f999ec120L;
      int classroomHigh = (int) (classroomKey >>> 48);
      int classroomMid = (int) (classroomKey << 16 >>> 48);
      int classroomLow = (int) (classroomKey << 32 >>> 32);
      boolean disabled = isDisabled();

      boolean flag = (Boolean) invoke(ReflectionHelper.args(companyKey), ReflectionHelper.resolve(4241706305226352277L, seed), asset);
      JBAccountInfoService.LicenseeType type = null;
      if (seed >= 0L && !disabled) {
        if (flag) {
          type = JBAccountInfoService.LicenseeType.COMPANY;
        }
        else {
          flag = (Boolean) invoke(ReflectionHelper.args((char) individualHigh, (char) individualMid, individualLow),
                                  ReflectionHelper.resolve(4241798688512203160L, seed), asset);
          if (seed > 0L && !flag) {
            flag = (Boolean) invoke(ReflectionHelper.args(individualAltKey), ReflectionHelper.resolve(4238509906800706071L, seed), asset);
          }
          if (flag) {
            type = JBAccountInfoService.LicenseeType.INDIVIDUAL;
          }
          else {
            flag = (Boolean) invoke(ReflectionHelper.args(studentKey), ReflectionHelper.resolve(4238590529997824998L, seed), asset);
          }
        }
      }
      if (type == null) {
        if (!disabled && flag) {
          type = JBAccountInfoService.LicenseeType.STUDENT;
        }
        else {
          if (!disabled) {
            flag = (Boolean) invoke(ReflectionHelper.args((char) classroomHigh, (char) classroomMid, classroomLow),
                                    ReflectionHelper.resolve(4238647796199296197L, seed), asset);
          }
          if (flag && (seed <= 0L || !disabled)) {
            type = JBAccountInfoService.LicenseeType.CLASSROOM;
          }
          else {
            type = JBAccountInfoService.LicenseeType.UNKNOWN;
          }
        }
      }
      return type;
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private static JBAccountInfoService.LicenseKind parseLicenseKind(@NotNull long c, @NotNull LicensedAssetBase asset) {
    try {
      long valueHigh = c ^ 0x4a58c65c2ad2L;
      long valueLow = c ^ 0x35371b610e36L;
      boolean enabledFlag = isEnabled();
      String activityId;
      if (enabledFlag && !(asset instanceof LicenseRequest)) {
        activityId = "";
      }
      else {
        LicenseRequest requestAsset = (LicenseRequest) asset;
        Object activity = invoke(ReflectionHelper.args(valueHigh), ReflectionHelper.resolve(6497920668623148928L, c), requestAsset);
        Object licenseText = invoke(ReflectionHelper.args(valueLow, new LicenseTextKey()), ReflectionHelper.resolve(6497903298690530394L, c), activity);
        activityId = String.valueOf(licenseText);
      }
      boolean startsWith = activityId.startsWith(decodeString(854838540 + (char) -13654, -854969610 - -(char) -11752, (int) c));
      if (c > 0L && enabledFlag) {
        if (startsWith) {
          return JBAccountInfoService.LicenseKind.TRIAL;
        }
        startsWith = activityId.startsWith(decodeString(854838540 + (char) -13653, -854969610 - -(char) -754, (int) c));
      }
      if (startsWith) {
        return JBAccountInfoService.LicenseKind.FREE;
      }
      else {
        return JBAccountInfoService.LicenseKind.STANDARD;
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  public static JBAccountInfoService.JbaServiceConfiguration fetchServiceConfiguration(long key) throws IOException {
    try {
      long firstKey = key ^ 0x1d9429ad8268L;
      long secondKey = key ^ 0x33760c81f141L;
      long thirdKey = key ^ 0x13f2d0e82630L;
      long sourceKey = key ^ 0x740364076148L;
      long providersKey = key ^ 0x4e6b25d23b4eL;
      int providersHigh = (int) (providersKey >>> 48);
      int providersMid = (int) (providersKey << 16 >>> 48);
      int providersLow = (int) (providersKey << 32 >>> 32);
      String first = (String) invoke(ReflectionHelper.args(firstKey), ReflectionHelper.resolve(8946978879924589984L, key), null);
      String second = (String) invoke(ReflectionHelper.args(secondKey), ReflectionHelper.resolve(9072315297631945949L, key), null);
      String third = (String) invoke(ReflectionHelper.args(thirdKey), ReflectionHelper.resolve(8941789520119846998L, key), null);
      Object source = invoke(ReflectionHelper.args(sourceKey), ReflectionHelper.resolve(9015166575813143604L, key), null);
      List<?> entries = (List<?>) invoke(ReflectionHelper.args((char) providersHigh, (char) providersMid, providersLow),
                                         ReflectionHelper.resolve(8977262214983582282L, key), source);
      List<JBAccountInfoService.JbaOAuthProvider> providers = ContainerUtil.map(entries, entry -> toOAuthProvider((XmlEntry) entry));
      return new JBAccountInfoService.JbaServiceConfiguration(first, second, third, providers);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  private static JBAccountInfoService.JbaOAuthProvider toOAuthProvider(@NotNull XmlEntry entry) {
    try {
      long key = 73536141773722L;
      long firstKey = key ^ 0x663df5165431L;
      long secondKey = key ^ 0x4dea0001e64bL;
      int secondHigh = (int) (secondKey >>> 48);
      int secondMid = (int) (secondKey << 16 >>> 48);
      int secondLow = (int) (secondKey << 32 >>> 32);
      long thirdKey = key ^ 0x10981c535f20L;
      int thirdHigh = (int) (thirdKey >>> 48);
      int thirdMid = (int) (thirdKey << 16 >>> 48);
      int thirdLow = (int) (thirdKey << 32 >>> 32);
      long fourthKey = key ^ 0x7e4f6ec312e4L;
      String first = (String) invoke(ReflectionHelper.args(firstKey), ReflectionHelper.resolve(-3992679157938446066L, key), entry);
      String second = (String) invoke(ReflectionHelper.args((char) secondHigh, (char) secondMid, secondLow),
                                      ReflectionHelper.resolve(-4034511752785623208L, key), entry);
      String third = (String) invoke(ReflectionHelper.args((char) thirdHigh, (char) thirdMid, thirdLow),
                                     ReflectionHelper.resolve(-4034364950141100243L, key), entry);
      String fourth = (String) invoke(ReflectionHelper.args(fourthKey), ReflectionHelper.resolve(-4034308469464940151L, key), entry);
      return new JBAccountInfoService.JbaOAuthProvider(first, second, third, fourth);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @Nullable
  private static String fetchStringValue(long mac) {
    try {
      long valueKey = mac ^ 0x7ff01cdd2cddL;
      try {
        return (String) invoke(ReflectionHelper.args(valueKey), ReflectionHelper.resolve(6496980047536824055L, mac), null);
      }
      catch (IOException e) {
        return null;
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static void publishAuthStateChanged(@Nullable long mac, @Nullable JBAccountInfoService.JBAData data) {
    try {
      boolean enabledFlag = isEnabled();
      Application application = ApplicationManager.getApplication();
      Object listener = application;
      if (enabledFlag) {
        if (application == null) return;
        MessageBus messageBus = (MessageBus) invoke(ReflectionHelper.emptyArgs(), ReflectionHelper.resolve(6829750367553024919L, mac), application);
        listener = messageBus.syncPublisher(JBAccountInfoService.AuthStateListener.TOPIC);
      }
      ((JBAccountInfoService.AuthStateListener) listener).authStateChanged(data);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  @NotNull
  public static ActionContext getLicenseService(long mac) {
    try {
      long checkKey = mac ^ 0x2a9ac8f1b07aL;
      long serviceKey = mac ^ 0x7d8200d2e2d5L;
      int serviceHigh = (int) (serviceKey >>> 48);
      int serviceMid = (int) (serviceKey << 16 >>> 48);
      int serviceLow = (int) (serviceKey << 32 >>> 32);
      boolean available = (Boolean) invoke(ReflectionHelper.args(checkKey), ReflectionHelper.resolve(5262005975539831107L, mac), null);
      if (!available)
        throw new IllegalStateException(decodeString(-106035630 + -(char) -32233, 106035630 + 15557, (int) mac));
      return (ActionContext) invoke(ReflectionHelper.args((char) serviceHigh, (char) serviceMid, serviceLow),
                                    ReflectionHelper.resolve(5308886333944491768L, mac), null);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static void validateIdentifier(@NotNull char keyType, char keyType_, @NotNull String idString, int idInt) {
    try {
      long key = (long) keyType << 48 | (long) keyType_ << 48 >>> 16 | (long) idInt << 32 >>> 32;
      boolean enabledFlag = isEnabled();
      char[] chars = idString.toCharArray();
      int index = 0;
      while (index < chars.length) {
        char c = chars[index];
        if (idInt < 0 && enabledFlag) {
          if (c == '_' || Character.isLetterOrDigit(c)) {
            index++;
          }
          else {
            throw new IllegalArgumentException(decodeString(836226600 + (char) -6641, -836226600 + -(char) -12523, (int) key) + idString);
          }
        }
        if (!enabledFlag) {
          break;
        }
      }
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  private static JBAccountInfoService.JbaLicense toJbaLicense(LicensedAssetBase asset) {
    try {
      long key = 84486811809446L;
      long licenseKey = key ^ 0x294d981fdfbaL;
      Object[] arguments = ReflectionHelper.args(asset, (char) (int) (licenseKey >>> 48), (char) (int) (licenseKey << 16 >>> 48),
                                                 (int) (licenseKey << 32 >>> 32));
      return (JBAccountInfoService.JbaLicense) invoke(arguments, ReflectionHelper.resolve(-788339238171793288L, key), null);
    }
    catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  public static void setEnabled(boolean enable) {
    enabled = enable;
  }

  public static boolean isEnabled() {
    return enabled;
  }

  public static boolean isDisabled() {
    return !isEnabled();
  }

  // calls a reflectively resolved member and rethrows what the target threw
  private static Object invoke(Object[] arguments, Method method, Object target) throws Throwable {
    try {
      return method.invoke(target, arguments);
    }
    catch (InvocationTargetException e) {
      throw e.getTargetException();
    }
  }

    private static String decodeString(int _key, int length, int extKey)
    {
        int index = (_key ^ extKey ^ 0xffffcce1) & 0xffff;
        if(decodedStrings[index] == null)
        {
            char chars[] = encodedStrings[index].toCharArray();
            int key2;
            switch(chars[0]&0xff)
            {
                case 0 : key2= 0x39; break;
                case 1 : key2= 0x6a; break;
                case 2 : key2= 0x00; break;
                case 3 : key2= 0xdb; break;
                case 4 : key2= 0xc1; break;
                case 5 : key2= 0x3d; break;
                case 6 : key2= 0xf6; break;
                case 7 : key2= 0xc9; break;
                case 8 : key2= 0x90; break;
                case 9 : key2= 0x4d; break;
                case 10 : key2= 0x65; break;
                case 11 : key2= 0x44; break;
                case 12 : key2= 0x4e; break;
                case 13 : key2= 0xf8; break;
                case 14 : key2= 0x58; break;
                case 15 : key2= 0x37; break;
                case 16 : key2= 0xd7; break;
                case 17 : key2= 0x06; break;
                case 18 : key2= 0x13; break;
                case 19 : key2= 0xf0; break;
                case 20 : key2= 0x01; break;
                case 21 : key2= 0xdc; break;
                case 22 : key2= 0xac; break;
                case 23 : key2= 0x24; break;
                case 24 : key2= 0xf2; break;
                case 25 : key2= 0x10; break;
                case 26 : key2= 0x8e; break;
                case 27 : key2= 0x1e; break;
                case 28 : key2= 0x93; break;
                case 29 : key2= 0xf4; break;
                case 30 : key2= 0x56; break;
                case 31 : key2= 0x3f; break;
                case 32 : key2= 0x23; break;
                case 33 : key2= 0x85; break;
                case 34 : key2= 0x12; break;
                case 35 : key2= 0x76; break;
                case 36 : key2= 0x0f; break;
                case 37 : key2= 0xaa; break;
                case 38 : key2= 0xe0; break;
                case 39 : key2= 0xf9; break;
                case 40 : key2= 0x46; break;
                case 41 : key2= 0x69; break;
                case 42 : key2= 0xb3; break;
                case 43 : key2= 0x71; break;
                case 44 : key2= 0x84; break;
                case 45 : key2= 0xd2; break;
                case 46 : key2= 0x27; break;
                case 47 : key2= 0xab; break;
                case 48 : key2= 0x66; break;
                case 49 : key2= 0x47; break;
                case 50 : key2= 0x7d; break;
                case 51 : key2= 0x21; break;
                case 52 : key2= 0x75; break;
                case 53 : key2= 0x25; break;
                case 54 : key2= 0x54; break;
                case 55 : key2= 0xed; break;
                case 56 : key2= 0xba; break;
                case 57 : key2= 0x30; break;
                case 58 : key2= 0xc5; break;
                case 59 : key2= 0x20; break;
                case 60 : key2= 0x99; break;
                case 61 : key2= 0xfc; break;
                case 62 : key2= 0x9f; break;
                case 63 : key2= 0x28; break;
                case 64 : key2= 0x83; break;
                case 65 : key2= 0x3e; break;
                case 66 : key2= 0x7f; break;
                case 67 : key2= 0x9c; break;
                case 68 : key2= 0xcf; break;
                case 69 : key2= 0x40; break;
                case 70 : key2= 0x0b; break;
                case 71 : key2= 0x45; break;
                case 72 : key2= 0x3c; break;
                case 73 : key2= 0x29; break;
                case 74 : key2= 0x63; break;
                case 75 : key2= 0xd5; break;
                case 76 : key2= 0xe1; break;
                case 77 : key2= 0xa3; break;
                case 78 : key2= 0x6d; break;
                case 79 : key2= 0xda; break;
                case 80 : key2= 0x64; break;
                case 81 : key2= 0xfe; break;
                case 82 : key2= 0xbe; break;
                case 83 : key2= 0x6f; break;
                case 84 : key2= 0x60; break;
                case 85 : key2= 0xbb; break;
                case 86 : key2= 0x1a; break;
                case 87 : key2= 0x78; break;
                case 88 : key2= 0xcc; break;
                case 89 : key2= 0x6c; break;
                case 90 : key2= 0x2d; break;
                case 91 : key2= 0x2f; break;
                case 92 : key2= 0x9b; break;
                case 93 : key2= 0x0d; break;
                case 94 : key2= 0xd4; break;
                case 95 : key2= 0x5a; break;
                case 96 : key2= 0x7a; break;
                case 97 : key2= 0x88; break;
                case 98 : key2= 0x0a; break;
                case 99 : key2= 0x14; break;
                case 100 : key2= 0xf7; break;
                case 101 : key2= 0x6e; break;
                case 102 : key2= 0xad; break;
                case 103 : key2= 0xa7; break;
                case 104 : key2= 0x3b; break;
                case 105 : key2= 0xb8; break;
                case 106 : key2= 0xc3; break;
                case 107 : key2= 0xe8; break;
                case 108 : key2= 0xd9; break;
                case 109 : key2= 0x5b; break;
                case 110 : key2= 0x42; break;
                case 111 : key2= 0xfd; break;
                case 112 : key2= 0x82; break;
                case 113 : key2= 0x53; break;
                case 114 : key2= 0x34; break;
                case 115 : key2= 0x89; break;
                case 116 : key2= 0x19; break;
                case 117 : key2= 0x49; break;
                case 118 : key2= 0xb9; break;
                case 119 : key2= 0x79; break;
                case 120 : key2= 0x31; break;
                case 121 : key2= 0xb5; break;
                case 122 : key2= 0x98; break;
                case 123 : key2= 0x16; break;
                case 124 : key2= 0x0e; break;
                case 125 : key2= 0x92; break;
                case 126 : key2= 0xdf; break;
                case 127 : key2= 0xa8; break;
                case 128 : key2= 0x4c; break;
                case 129 : key2= 0xe4; break;
                case 130 : key2= 0x17; break;
                case 131 : key2= 0xf5; break;
                case 132 : key2= 0xc2; break;
                case 133 : key2= 0x41; break;
                case 134 : key2= 0x18; break;
                case 135 : key2= 0xa0; break;
                case 136 : key2= 0x5e; break;
                case 137 : key2= 0x22; break;
                case 138 : key2= 0x11; break;
                case 139 : key2= 0xfa; break;
                case 140 : key2= 0xdd; break;
                case 141 : key2= 0x5d; break;
                case 142 : key2= 0xca; break;
                case 143 : key2= 0x74; break;
                case 144 : key2= 0x8b; break;
                case 145 : key2= 0x96; break;
                case 146 : key2= 0x7c; break;
                case 147 : key2= 0x1d; break;
                case 148 : key2= 0xd3; break;
                case 149 : key2= 0x8d; break;
                case 150 : key2= 0x2a; break;
                case 151 : key2= 0xc4; break;
                case 152 : key2= 0x04; break;
                case 153 : key2= 0x81; break;
                case 154 : key2= 0x7e; break;
                case 155 : key2= 0xec; break;
                case 156 : key2= 0x3a; break;
                case 157 : key2= 0xa2; break;
                case 158 : key2= 0x02; break;
                case 159 : key2= 0x43; break;
                case 160 : key2= 0x8a; break;
                case 161 : key2= 0xf1; break;
                case 162 : key2= 0x80; break;
                case 163 : key2= 0xbf; break;
                case 164 : key2= 0x9d; break;
                case 165 : key2= 0x26; break;
                case 166 : key2= 0x4a; break;
                case 167 : key2= 0xc7; break;
                case 168 : key2= 0xee; break;
                case 169 : key2= 0xb0; break;
                case 170 : key2= 0xcb; break;
                case 171 : key2= 0x7b; break;
                case 172 : key2= 0x1b; break;
                case 173 : key2= 0x62; break;
                case 174 : key2= 0x72; break;
                case 175 : key2= 0xff; break;
                case 176 : key2= 0xe2; break;
                case 177 : key2= 0xeb; break;
                case 178 : key2= 0x1c; break;
                case 179 : key2= 0xf3; break;
                case 180 : key2= 0x4b; break;
                case 181 : key2= 0x2c; break;
                case 182 : key2= 0x52; break;
                case 183 : key2= 0xe7; break;
                case 184 : key2= 0xb1; break;
                case 185 : key2= 0x97; break;
                case 186 : key2= 0x33; break;
                case 187 : key2= 0xce; break;
                case 188 : key2= 0x70; break;
                case 189 : key2= 0x05; break;
                case 190 : key2= 0x07; break;
                case 191 : key2= 0x08; break;
                case 192 : key2= 0xd8; break;
                case 193 : key2= 0x86; break;
                case 194 : key2= 0xcd; break;
                case 195 : key2= 0xa4; break;
                case 196 : key2= 0xc6; break;
                case 197 : key2= 0xe3; break;
                case 198 : key2= 0x57; break;
                case 199 : key2= 0x8f; break;
                case 200 : key2= 0x59; break;
                case 201 : key2= 0x50; break;
                case 202 : key2= 0x95; break;
                case 203 : key2= 0xea; break;
                case 204 : key2= 0x4f; break;
                case 205 : key2= 0xc8; break;
                case 206 : key2= 0xd6; break;
                case 207 : key2= 0xbc; break;
                case 208 : key2= 0xa9; break;
                case 209 : key2= 0x09; break;
                case 210 : key2= 0x36; break;
                case 211 : key2= 0xef; break;
                case 212 : key2= 0x0c; break;
                case 213 : key2= 0x15; break;
                case 214 : key2= 0xe6; break;
                case 215 : key2= 0x48; break;
                case 216 : key2= 0x9a; break;
                case 217 : key2= 0xb6; break;
                case 218 : key2= 0xe9; break;
                case 219 : key2= 0xae; break;
                case 220 : key2= 0xde; break;
                case 221 : key2= 0xaf; break;
                case 222 : key2= 0xa6; break;
                case 223 : key2= 0x5c; break;
                case 224 : key2= 0xa5; break;
                case 225 : key2= 0x94; break;
                case 226 : key2= 0x6b; break;
                case 227 : key2= 0xfb; break;
                case 228 : key2= 0x2b; break;
                case 229 : key2= 0xd1; break;
                case 230 : key2= 0xc0; break;
                case 231 : key2= 0x77; break;
                case 232 : key2= 0x51; break;
                case 233 : key2= 0x03; break;
                case 234 : key2= 0xd0; break;
                case 235 : key2= 0x32; break;
                case 236 : key2= 0xa1; break;
                case 237 : key2= 0x61; break;
                case 238 : key2= 0xbd; break;
                case 239 : key2= 0x67; break;
                case 240 : key2= 0x73; break;
                case 241 : key2= 0x2e; break;
                case 242 : key2= 0x38; break;
                case 243 : key2= 0xe5; break;
                case 244 : key2= 0xb2; break;
                case 245 : key2= 0x68; break;
                case 246 : key2= 0x91; break;
                case 247 : key2= 0x55; break;
                case 248 : key2= 0xb4; break;
                case 249 : key2= 0x1f; break;
                case 250 : key2= 0x87; break;
                case 251 : key2= 0x9e; break;
                case 252 : key2= 0x35; break;
                case 253 : key2= 0x8c; break;
                case 254 : key2= 0xb7; break;
                default : key2= 0x5f; break;
            }
            int key = key2;
            int value = ((extKey ^ length) & 0xff) - key;
            if (value < 0) value = 256 + value;
            int key3 = value;
            value = (((extKey ^ length) & 0xffff) >>> 8) - key;
            if (value < 0) value = 256 + value;
            for(int i=0;i < chars.length;i++)
            {
                if(i%2==0)
                {
                    chars[i] = (char)(chars[i] ^ key3);
                    key3 = (((key3>>>3) | (key3<<5)) ^ (int)chars[i]) & 0xff;
                }else{
                    chars[i] = (char)(chars[i] ^ value);
                    value = (((value>>>3) | (value<<5)) ^ (int)chars[i]) & 0xff;
                }
            }
            decodedStrings[index] = (new String( chars )).intern();
        }
        return decodedStrings[index];
    }

  // lets checked exceptions pass through methods that do not declare them
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
