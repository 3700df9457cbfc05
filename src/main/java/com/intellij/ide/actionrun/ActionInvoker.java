/*
 * Builds a banner handler whose message can carry one action button, plus static helpers that look
 * up an IDE action by id and prepare to run it in the focused project's context. The constructor
 * rebuilds a 64-bit key from two chars and an int, derives per-call keys by XOR, and passes them
 * with method and field ids to ReflectionHelper through invoke and staticField. Banner text and
 * some call arguments come from decodeString, which reads the table the static initializer fills.
 * On itself the constructor first sets the message and the project context, then passes that same
 * context property into a final call with the source's display-text function.
 */
package com.intellij.ide.actionrun;

import com.intellij.ide.remote.ProjectContext;
import com.intellij.ide.dialog.ActionRegistry;
import com.intellij.ide.dialog.ActionSource;
import com.intellij.ide.dialog.CodeWithMeDialog;
import com.intellij.ide.DataManager;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionUiKind;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CommonDataKeys;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.ex.ActionUtil;
import com.intellij.openapi.actionSystem.impl.SimpleDataContext;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.project.ProjectManager;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.wm.WindowManager;
import com.intellij.util.PlatformUtils;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.Window;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Function;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class ActionInvoker extends BaseActionHandler implements ActionHandler {

  /**
   * Written once in the static initializer and only used through static helpers.
   */
  private static final Logger LOG;
  /**
   * Holds the twelve unpacked entries before their second decoding step, indexed by the same slot
   * as the cache below.
   */
  private static final String[] ENCODED_STRINGS;
  /**
   * Cache parallel to the encoded table; a slot stays null until decodeString first asks for it.
   */
  private static final String[] DECODED_STRINGS;

  // Unpacks the encoded string table; entries are decoded lazily by decodeString
  static {
    // Twelve slots; the first unpack fills from index 0 and returns the next free index, so the
    // second call appends after it rather than overwriting.
    String[] strings = new String[12];
    int count = unpackStrings("", '\u001a', 83, strings, 0);
    unpackStrings("", '\u0015', 31, strings, count);
    ENCODED_STRINGS = strings;
    DECODED_STRINGS = new String[12];
    LOG = Logger.getInstance(ActionInvoker.class);
  }

  /**
   * Neither char parameter is used alone; both go with the int into packKey, and every reflective
   * call below needs the resulting key.
   */
  ActionInvoker(@NotNull char actionRegistryFieldName,
                @NotNull char projectContextFieldName,
                @NotNull ProjectContext projectContext,
                @NotNull ActionSource source,
                int actionStampId) {
    // The key is XORed with a constant and split back into its three parts, high char (bits
    // 48-63), middle char (bits 32-47) and low int. For example, a combined value of
    // 0x0001_0002_0000_0003 gives 1, 2 and 3. These go to the superclass together with a registry
    // read from a static field.
    super((char) ((packKey(actionRegistryFieldName, projectContextFieldName, actionStampId) ^ 0x73a91e0004bdL) >>> 48),
          (char) ((packKey(actionRegistryFieldName, projectContextFieldName, actionStampId) ^ 0x73a91e0004bdL) << 16 >>> 48),
          (int) (packKey(actionRegistryFieldName, projectContextFieldName, actionStampId) ^ 0x73a91e0004bdL),
          (ActionRegistry) staticField(-3762416918785092776L, packKey(actionRegistryFieldName, projectContextFieldName, actionStampId)));
    long key = packKey(actionRegistryFieldName, projectContextFieldName, actionStampId);
    // Each reflective call gets its own key, made by XORing the base key with a distinct constant,
    // then split into the same high, middle and low parts as the super call.
    long runnableKey = key ^ 0x36d22edac56eL;
    long messageKey = key ^ 0x368dfbc4ab72L;
    long propertyKey = key ^ 0xc4c2814cabL;
    long bindingKey = key ^ 0x58418afd5857L;
    // Yields the Runnable behind the banner button; a null result means the message is built with
    // no button at all.
    Runnable actionRunnable = (Runnable) invoke(null, ReflectionHelper.args(
      (char) (runnableKey >>> 48), (char) (runnableKey << 16 >>> 48),
      decodeString(-1220392770 + -(char) -24323, -1220392770 + -(char) -15614, (int) key),
      (int) runnableKey), -3845805990376636700L, key);
    BannerAction bannerAction;
    // Skipped when no runnable was found, because a button with nothing to run would be useless.
    if (actionRunnable != null) {
      // Button label text, fetched through the same method later used for the title but with a
      // different decoded entry.
      String actionName = (String) invoke(null, ReflectionHelper.args(
        (char) (messageKey >>> 48),
        decodeString(-1220392770 + -(char) -24322, -1220392770 - 19804, (int) key),
        (char) (messageKey << 16 >>> 48), (int) messageKey, new Object[0]), -4023332228789323397L, key);
      // On click, a fixed-key reflective call runs first and only then the action, so whatever
      // that call does happens before the action starts.
      bannerAction = new BannerAction(actionName, banner -> {
        long closeKey = 80310080228595L;
        invoke(null, ReflectionHelper.args(closeKey ^ 0x15225d43cc40L), -3529952093522577544L, closeKey);
        actionRunnable.run();
      });
    } else {
      bannerAction = null;
    }

    // A zero-length array rather than null, so BannerMessage always receives an array.
    BannerAction[] bannerActions = bannerAction != null ? new BannerAction[]{bannerAction} : new BannerAction[0];
    // Title text; same lookup method and message key as the label, and only the decoded entry
    // differs.
    String title = (String) invoke(null, ReflectionHelper.args(
      (char) (messageKey >>> 48),
      decodeString(-1220392770 + -(char) -24325, -1220392770 - 23062, (int) key),
      (char) (messageKey << 16 >>> 48), (int) messageKey, new Object[0]), -4023332228789323397L, key);
    BannerMessage bannerMessage = new BannerMessage(title, false, bannerActions);
    // Stores the message on this object through a property identified by a static field; the same
    // method and propertyKey store the project context just after.
    invoke(this, ReflectionHelper.args(staticField(-3809590014306469884L, key), bannerMessage, propertyKey),
           -3783505604029104799L, key);
    invoke(this, ReflectionHelper.args(staticField(-3803567192596199866L, key), projectContext, propertyKey),
           -3783505604029104799L, key);
    char bindingKeyHigh = (char) (bindingKey >>> 48);
    Object targetProperty = staticField(-3758435922456493298L, key);
    // Same field id as the context property set above, so the final call below reads from the
    // property that was just given projectContext.
    Object sourceProperty = staticField(-3803567192596199866L, key);
    // The source is handed to a static call before the final call, which depends on it through the
    // lambda.
    invoke(null, ReflectionHelper.args(source), -3760993350936341372L, key);
    // Receives the binding key parts, the target and source properties, and a function turning a
    // ProjectContext into the source's display text.
    invoke(this, ReflectionHelper.args(bindingKeyHigh, targetProperty, sourceProperty,
                                       (char) (bindingKey << 16 >>> 48), (int) bindingKey,
                                       (Function<ProjectContext, String>) context -> source.getDisplayText(context)),
           -3756716462945352820L, key);
  }

  /**
   * Returns early only when the reflective check yields Boolean.FALSE; a TRUE or null result
   * carries on to look for the focused dialog.
   */
  private static void closeFocusedDialog(long actionStampId) {
    long checkKey = actionStampId ^ 0x36b46cda3dc9L;
    String current = AppInfo.getCurrent();
    if (Boolean.FALSE.equals((Boolean) invoke(null, ReflectionHelper.args(checkKey), 242183893523020988L, actionStampId))) return;
    DialogWrapper dialogWrapper = DialogWrapper.findInstanceFromFocus();
    if (current == null && dialogWrapper == null) return;
    // OK_EXIT_CODE makes the dialog close as if confirmed rather than cancelled.
    dialogWrapper.close(DialogWrapper.OK_EXIT_CODE, true);
  }

  /**
   * Any Exception from the reflective call, including checked ones rethrown through sneakyThrow,
   * is logged through a Logger read from a static field and turned into a null result; Errors are
   * not caught.
   */
  @Nullable
  private static Runnable createActionRunnable(@NotNull char keyHigh, char keyMiddle,
                                               @NotNull String actionRegistryFieldName, int actionStampId) {
    long key = packKey(keyHigh, keyMiddle, actionStampId);
    long runnableKey = key ^ 0x51645e664af4L;
    try {
      return (Runnable) invoke(null, ReflectionHelper.args(actionRegistryFieldName, runnableKey), 1139287103944581894L, key);
    }
    catch (Exception e) {
      ((Logger) staticField(1139525705003938170L, key)).error(e);
      return null;
    }
  }

  /**
   * For positive stamps, each of several conditions returns null: no application, running as the
   * thin client, a FALSE local-execution check, an unknown action id or a missing data context.
   */
  @Nullable
  private static Runnable getActionRunnable(@NotNull String actionId, long actionStampId) {
    long localExecutionKey = actionStampId ^ 0x656553a97baeL;
    long contextKey = actionStampId ^ 0xbf10647bb2L;
    String current = AppInfo.getCurrent();
    if (actionStampId > 0L && ApplicationManager.getApplication() == null) return null;
    boolean isRemoteDev = PlatformUtils.isJetBrainsClient();
    if (actionStampId > 0L && current == null) {
      if (isRemoteDev) return null;
      // Reached only on the desktop side when AppInfo has no current value; a FALSE result from
      // the check is treated like the client case and ends with null.
      isRemoteDev = Boolean.FALSE.equals((Boolean) invoke(null, ReflectionHelper.args(localExecutionKey), 4988646050675948251L, actionStampId));
    }
    if (isRemoteDev) return null;
    AnAction anAction = ActionManager.getInstance().getAction(actionId);
    if (actionStampId > 0L && anAction == null) return null;
    // Positive stamps get their context from a reflective call; the method returns null if none
    // comes back.
    DataContext dataContext = actionStampId > 0L
                              ? (DataContext) invoke(null, ReflectionHelper.args(contextKey), 4988780006074310579L, actionStampId)
                              : (DataContext) anAction;
    if (dataContext == null) return null;
    // Builds the event with a decoded place string and ActionUiKind.NONE, so the action is invoked
    // without a menu or toolbar origin.
    AnActionEvent actionEvent = AnActionEvent.createEvent(anAction, dataContext, null,
                                                          decodeString(-939771900 - -(char) -4012, -939771900 - -(char) -5689, (int) actionStampId),
                                                          ActionUiKind.NONE, null);
    // With a non-negative stamp and a current value, the runnable is returned without updating or
    // checking the presentation; otherwise updateAction refreshes it first. For example, stamp 5
    // with no current value runs updateAction, then the enabled-and-visible check below.
    if (actionStampId >= 0L) {
      if (current != null) return () -> ActionUtil.performAction(anAction, actionEvent);
      ActionUtil.updateAction(anAction, actionEvent);
    }
    // A disabled or hidden presentation gives null, so callers show no button for an action that
    // cannot run.
    if (!actionEvent.getPresentation().isEnabledAndVisible()) return null;
    return () -> ActionUtil.performAction(anAction, actionEvent);
  }

  /**
   * Resolves the project from the most recently focused window's data context; if none is found
   * and the stamp is non-negative, it falls back to the first open project.
   */
  @Nullable
  private static DataContext getFocusedDataContext(long actionStampId) {
    Project focusedProject = null;
    String current = AppInfo.getCurrent();
    Window focusedWindow = WindowManager.getInstance().getMostRecentFocusedWindow();
    if (current != null) {
      focusedProject = (Project) focusedWindow;
    }
    else if (focusedWindow != null) {
      DataContext context = DataManager.getInstance().getDataContext(focusedWindow);
      focusedProject = CommonDataKeys.PROJECT.getData(context);
    }
    if (current == null) {
      if (actionStampId >= 0L && focusedProject == null) {
        // fall back to the first open project
        Project[] projects = ProjectManager.getInstance().getOpenProjects();
        // No open projects means no context to build, so null is returned instead of indexing an
        // empty array.
        if (projects.length == 0) return null;
        focusedProject = projects[0];
      }
      // A disposed project yields null, so no context is built around a project already torn down.
      if (focusedProject.isDisposed()) return null;
    }
    return SimpleDataContext.getProjectContext(focusedProject);
  }

  /**
   * Returns null unless a current value exists or the focused dialog is a CodeWithMeDialog;
   * otherwise it returns the dialog's answer from a reflective call.
   */
  @Nullable
  private static Boolean isFocusedDialogOpen(long actionStampId) {
    long dialogKey = actionStampId ^ 0xcc6bdb0fc5fL;
    String expectedCodeWithMeActionId = AppInfo.getCurrent();
    DialogWrapper dialogWrapper = DialogWrapper.findInstanceFromFocus();
    if (expectedCodeWithMeActionId == null && !(dialogWrapper instanceof CodeWithMeDialog)) {
      return null;
    }
    CodeWithMeDialog dialog = (CodeWithMeDialog) dialogWrapper;
    boolean result = (Boolean) invoke(dialog, ReflectionHelper.args(dialogKey), 4509431052716890161L, actionStampId);
    return result;
  }

  // Reassembles the key that callers pass split into two chars and an int
  private static long packKey(char high, char middle, int low) {
    // The middle char is shifted to the top and then unsigned-shifted down to bits 32-47, and the
    // low int is shifted up then down to drop sign extension. For example, high 0x0001, middle
    // 0x0002 and low -1 give 0x0001_0002_FFFF_FFFF; without the masking shifts, -1 would fill the
    // upper 32 bits with ones.
    return (long) high << 48 | (long) middle << 48 >>> 16 | (long) low << 32 >>> 32;
  }

  // Looks up the method by id and calls it, rethrowing whatever the call throws unchanged
  private static Object invoke(Object target, Object[] arguments, long methodId, long key) {
    Method method = ReflectionHelper.method(methodId, key);
    try {
      // Callers pass null as target for static methods and this for instance methods on the
      // handler.
      return method.invoke(target, arguments);
    }
    catch (InvocationTargetException e) {
      throw sneakyThrow(e.getTargetException());
    }
    catch (IllegalAccessException e) {
      throw sneakyThrow(e);
    }
  }

  private static Object staticField(long fieldId, long key) {
    try {
      // get(null) reads a static field; a failed access check is rethrown unchanged rather than
      // wrapped.
      return ReflectionHelper.field(fieldId, key).get(null);
    }
    catch (IllegalAccessException e) {
      throw sneakyThrow(e);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }

  // Splits the packed text into length-prefixed chunks and unmasks each one into the target table
  private static int unpackStrings(String packed, char firstLength, int key, String[] target, int count) {
    int length = packed.length();
    char chunkLength = firstLength;
    // Starts at -1 and is incremented before each chunk, so the length char that comes before
    // every later chunk is skipped.
    int position = -1;
    while (true) {
      position++;
      char[] chars = packed.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        // The mask cycles every seven chars; for example, index 8 uses chunkMask(1), so that char
        // is XORed with key ^ 22.
        chars[index] = (char) (chars[index] ^ (key ^ chunkMask(index % 7)));
        index++;
      } while (index < chars.length);
      target[count++] = new String(chars).intern();
      position += chunkLength;
      // After the chunk, position points at the next length char; reaching the end of the text
      // stops the loop and returns the next free table index.
      if (position >= length) {
        return count;
      }
      chunkLength = packed.charAt(position);
    }
  }

  private static int chunkMask(int index) {
    // Index 6 falls to default, covering all seven residues of index % 7.
    switch (index) {
      case 0: return 121;
      case 1: return 22;
      case 2: return 13;
      case 3: return 118;
      case 4: return 57;
      case 5: return 95;
      default: return 119;
    }
  }

  // Decodes the string table entry selected by the arguments and caches the result
  private static String decodeString(int index, int seed, int key) {
    // Only the low 16 bits are kept, and callers' arguments must land within the twelve-entry
    // table or the array access throws.
    int slot = (index ^ key ^ 0x6e8f) & 0xffff;
    if (DECODED_STRINGS[slot] == null) {
      char[] chars = ENCODED_STRINGS[slot].toCharArray();
      // The first char's low byte selects an offset that is subtracted from both starting keys.
      int offset = keyOffset(chars[0] & 0xff);
      int mixed = seed ^ key;
      // Even and odd positions use separate keys from the low and second byte of seed ^ key. A
      // negative difference wraps into 0-255; for example, a low byte of 16 minus offset 30 gives
      // -14, stored as 242.
      int evenKey = (mixed & 0xff) - offset;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - offset;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          // Rotates the 8-bit key right by three and mixes in the char just decoded, so each
          // output depends on earlier ones of the same parity. For example, key 1 rotates to 32
          // before the XOR.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // Interning and caching mean later lookups of the same slot return the same String without
      // decoding again.
      DECODED_STRINGS[slot] = new String(chars).intern();
    }
    return DECODED_STRINGS[slot];
  }

  private static int keyOffset(int value) {
    // Covers every byte value 0-255, with 255 handled by default, so the lookup never falls
    // outside the table.
    switch (value) {
      case 0: return 203;
      case 1: return 171;
      case 2: return 231;
      case 3: return 145;
      case 4: return 101;
      case 5: return 229;
      case 6: return 83;
      case 7: return 225;
      case 8: return 11;
      case 9: return 127;
      case 10: return 30;
      case 11: return 94;
      case 12: return 43;
      case 13: return 196;
      case 14: return 73;
      case 15: return 97;
      case 16: return 70;
      case 17: return 128;
      case 18: return 114;
      case 19: return 51;
      case 20: return 50;
      case 21: return 64;
      case 22: return 134;
      case 23: return 110;
      case 24: return 62;
      case 25: return 210;
      case 26: return 183;
      case 27: return 211;
      case 28: return 232;
      case 29: return 185;
      case 30: return 238;
      case 31: return 251;
      case 32: return 194;
      case 33: return 246;
      case 34: return 226;
      case 35: return 122;
      case 36: return 35;
      case 37: return 49;
      case 38: return 201;
      case 39: return 20;
      case 40: return 80;
      case 41: return 157;
      case 42: return 200;
      case 43: return 58;
      case 44: return 198;
      case 45: return 133;
      case 46: return 12;
      case 47: return 85;
      case 48: return 155;
      case 49: return 169;
      case 50: return 162;
      case 51: return 149;
      case 52: return 57;
      case 53: return 230;
      case 54: return 86;
      case 55: return 65;
      case 56: return 240;
      case 57: return 77;
      case 58: return 222;
      case 59: return 245;
      case 60: return 143;
      case 61: return 90;
      case 62: return 233;
      case 63: return 44;
      case 64: return 167;
      case 65: return 239;
      case 66: return 93;
      case 67: return 151;
      case 68: return 204;
      case 69: return 247;
      case 70: return 158;
      case 71: return 131;
      case 72: return 132;
      case 73: return 98;
      case 74: return 254;
      case 75: return 0;
      case 76: return 208;
      case 77: return 170;
      case 78: return 38;
      case 79: return 10;
      case 80: return 4;
      case 81: return 136;
      case 82: return 104;
      case 83: return 47;
      case 84: return 34;
      case 85: return 124;
      case 86: return 68;
      case 87: return 252;
      case 88: return 40;
      case 89: return 172;
      case 90: return 248;
      case 91: return 18;
      case 92: return 100;
      case 93: return 52;
      case 94: return 75;
      case 95: return 168;
      case 96: return 23;
      case 97: return 17;
      case 98: return 36;
      case 99: return 209;
      case 100: return 103;
      case 101: return 174;
      case 102: return 140;
      case 103: return 166;
      case 104: return 113;
      case 105: return 144;
      case 106: return 214;
      case 107: return 220;
      case 108: return 118;
      case 109: return 150;
      case 110: return 219;
      case 111: return 153;
      case 112: return 54;
      case 113: return 109;
      case 114: return 53;
      case 115: return 180;
      case 116: return 95;
      case 117: return 21;
      case 118: return 190;
      case 119: return 19;
      case 120: return 160;
      case 121: return 154;
      case 122: return 39;
      case 123: return 181;
      case 124: return 55;
      case 125: return 74;
      case 126: return 9;
      case 127: return 76;
      case 128: return 117;
      case 129: return 212;
      case 130: return 115;
      case 131: return 249;
      case 132: return 81;
      case 133: return 241;
      case 134: return 235;
      case 135: return 234;
      case 136: return 206;
      case 137: return 189;
      case 138: return 108;
      case 139: return 59;
      case 140: return 26;
      case 141: return 84;
      case 142: return 72;
      case 143: return 63;
      case 144: return 186;
      case 145: return 130;
      case 146: return 176;
      case 147: return 141;
      case 148: return 202;
      case 149: return 218;
      case 150: return 175;
      case 151: return 182;
      case 152: return 96;
      case 153: return 253;
      case 154: return 89;
      case 155: return 24;
      case 156: return 193;
      case 157: return 161;
      case 158: return 255;
      case 159: return 213;
      case 160: return 5;
      case 161: return 142;
      case 162: return 27;
      case 163: return 123;
      case 164: return 22;
      case 165: return 60;
      case 166: return 137;
      case 167: return 45;
      case 168: return 56;
      case 169: return 191;
      case 170: return 42;
      case 171: return 179;
      case 172: return 146;
      case 173: return 135;
      case 174: return 148;
      case 175: return 188;
      case 176: return 207;
      case 177: return 69;
      case 178: return 126;
      case 179: return 87;
      case 180: return 106;
      case 181: return 66;
      case 182: return 187;
      case 183: return 33;
      case 184: return 15;
      case 185: return 88;
      case 186: return 147;
      case 187: return 192;
      case 188: return 199;
      case 189: return 156;
      case 190: return 16;
      case 191: return 215;
      case 192: return 105;
      case 193: return 102;
      case 194: return 67;
      case 195: return 119;
      case 196: return 224;
      case 197: return 14;
      case 198: return 163;
      case 199: return 165;
      case 200: return 236;
      case 201: return 138;
      case 202: return 243;
      case 203: return 28;
      case 204: return 1;
      case 205: return 184;
      case 206: return 6;
      case 207: return 13;
      case 208: return 32;
      case 209: return 78;
      case 210: return 112;
      case 211: return 41;
      case 212: return 29;
      case 213: return 139;
      case 214: return 99;
      case 215: return 205;
      case 216: return 107;
      case 217: return 2;
      case 218: return 71;
      case 219: return 250;
      case 220: return 31;
      case 221: return 61;
      case 222: return 82;
      case 223: return 227;
      case 224: return 223;
      case 225: return 177;
      case 226: return 228;
      case 227: return 46;
      case 228: return 116;
      case 229: return 164;
      case 230: return 173;
      case 231: return 121;
      case 232: return 197;
      case 233: return 7;
      case 234: return 244;
      case 235: return 178;
      case 236: return 129;
      case 237: return 91;
      case 238: return 111;
      case 239: return 195;
      case 240: return 237;
      case 241: return 159;
      case 242: return 217;
      case 243: return 79;
      case 244: return 92;
      case 245: return 37;
      case 246: return 25;
      case 247: return 3;
      case 248: return 120;
      case 249: return 152;
      case 250: return 125;
      case 251: return 216;
      case 252: return 242;
      case 253: return 48;
      case 254: return 8;
      default: return 221;
    }
  }
}
