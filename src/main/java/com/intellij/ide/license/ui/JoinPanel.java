/*
 * Builds a Swing panel in which a user types a code into a text field and works a ConnectionModel
 * through several buttons, then keeps that panel's controls in step with the model. The
 * constructor lays out a label, a 30-column field, two component rows and a separator inside a
 * LoadingDecorator, creates the buttons and subscribes two callbacks to the model. Almost every
 * field read, field write and method call goes through ReflectionHelper, which resolves a Field or
 * Method from a numeric key and a long key argument. Each method derives further keys from its own
 * by XOR and passes them on, either as one long or split into a (char, char, int) triple. Boolean
 * fields hold the panel's state: updateButtons and updateLoading read them to enable controls and
 * show the overlay, while updateModel and setCodeText each hold a guard flag for the length of
 * their write.
 */
package com.intellij.ide.license.ui;

import com.intellij.ide.license.ActionContext;
import com.intellij.ide.dialog.ActionRegistry;
import com.intellij.ide.dialog.ValidationModel;
import com.intellij.ide.actionrun.ConnectionItem;
import com.intellij.ide.actionrun.ConnectionModel;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.ui.LoadingDecorator;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.components.JBPanel;
import com.intellij.ui.components.JBTextField;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StatusText;

import java.awt.Component;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JSeparator;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Typed on ConnectionModel, so BasePanel is constructed with the same model instance that the
 * constructor below subscribes its callbacks to and binds the connect button to.
 */
class JoinPanel
extends BasePanel<ConnectionModel> {
    @NotNull
    private final ValidationModel validationModel = new ValidationModel();
    /**
     * Assigned once in the constructor from an instance factory whose Runnable calls
     * connectionModel.connect() directly, with no key involved.
     */
    @NotNull
    private final JButton connectButton;
    @Nullable
    private final JButton cancelButton;
    /**
     * Built by the same instance method and key as resumeButton; the two differ only in the label
     * string they are given.
     */
    @NotNull
    private final JButton stopButton;
    /**
     * Created right after stopButton with the same method and key but a different label string.
     */
    @NotNull
    private final JButton resumeButton;
    /**
     * Created in the constructor as a JBTextField with 30 columns, which sets its preferred width.
     */
    @NotNull
    private final JBTextField codeField;
    /**
     * Comes from a static factory that is given only a key, not a label.
     */
    @NotNull
    private final JButton helpButton;
    /**
     * Created with the inner content panel and the disposable passed to the constructor, so its
     * lifetime is bound to that disposable.
     */
    @NotNull
    private final LoadingDecorator loadingDecorator;
    /**
     * These flags are never read or written by name in the shown code; every access goes through a
     * ReflectionHelper lookup by key, so renaming or removing one makes those lookups fail at run
     * time rather than at compile time.
     */
    private boolean connecting;
    private boolean codeEntered;
    private boolean cancelEnabled;
    private boolean loadingShown;
    private boolean updating;
    private boolean loading;
    private boolean dirty;
    /**
     * Sixteen encoded entries, filled once by the static initializer; decodeString selects one of
     * them by an index computed from its arguments.
     */
    private static final String[] encodedStrings;
    /**
     * Cache with the same sixteen slots as encodedStrings; a slot stays null until decodeString
     * first decodes that entry and then holds the interned result.
     */
    private static final String[] decodedStrings;

    /**
     * Returns its argument unchanged; the constructor throws the result, so an
     * IllegalArgumentException raised during setup leaves the constructor as the same object.
     */
    private static IllegalArgumentException unwrap(IllegalArgumentException illegalArgumentException) {
        return illegalArgumentException;
    }

    // Reports a null value passed to a @NotNull parameter.
    private static void reportNull(int n) {
        // The same key is passed as the third argument to every decodeString call here, so all
        // format pieces come from one key.
        long l = 113579986961185L;
        // Both switches below run only when BasePanel.controlFlags() returns non-null; when it
        // returns null, slots 0 and 2 stay null and String.format receives them as null.
        int[] nArray = BasePanel.controlFlags();
        String string = JoinPanel.decodeString(423225030 - (char) -26656, -423225030 - -(char) -8698, (int)l);
        // Three format arguments: slot 0 chosen by n, slot 1 the same for every n, slot 2 chosen
        // by n with a different grouping of cases.
        Object[] objectArray = new Object[3];
        if (nArray != null) {
            // Values 1 to 4 each select their own entry for slot 0; any other value, 0 or
            // negatives included, falls to the default entry.
            switch (n) {
                case 1: {
                    objectArray[0] = JoinPanel.decodeString(423225030 - (char) -26658, -423225030 - -32748, (int)l);
                    break;
                }
                case 2: {
                    objectArray[0] = JoinPanel.decodeString(423225030 - (char) -26659, -423225030 - -(char) -27156, (int)l);
                    break;
                }
                case 3: {
                    objectArray[0] = JoinPanel.decodeString(423225030 - (char) -26660, -423225030 - -(char) -29456, (int)l);
                    break;
                }
                case 4: {
                    objectArray[0] = JoinPanel.decodeString(423225030 - (char) -26661, -423225030 - -(char) -21952, (int)l);
                    break;
                }
                default: {
                    objectArray[0] = JoinPanel.decodeString(423225030 - (char) -26657, 423225030 - 32210, (int)l);
                }
            }
        }
        // The middle argument does not depend on n or on the control flags and is always filled.
        objectArray[1] = JoinPanel.decodeString(423225030 - (char) -26662, -423225030 - -(char) -28327, (int)l);
        if (nArray != null) {
            // Only 3 and 4 get their own entry for slot 2; 1, 2 and every other value share the
            // default entry.
            switch (n) {
                case 3: {
                    objectArray[2] = JoinPanel.decodeString(423225030 - (char) -26664, -423225030 - -28785, (int)l);
                    break;
                }
                case 4: {
                    objectArray[2] = JoinPanel.decodeString(423225030 - (char) -26665, -423225030 - -28659, (int)l);
                    break;
                }
                default: {
                    objectArray[2] = JoinPanel.decodeString(423225030 - (char) -26663, 423225030 - (char) -30869, (int)l);
                }
            }
        }
        // The first decoded entry serves as the format pattern and the three slots as its
        // arguments.
        String string2 = String.format(string, objectArray);
        // Always throws, so a caller that reaches this on a null parameter never continues past
        // the call.
        throw new IllegalArgumentException(string2);
    }

    // Decodes an entry of the string table on first use and caches it.
    private static String decodeString(int n, int n2, int n3) {
        int n4;
        // The table index is the XOR of the first and third arguments with a fixed mask, cut to 16
        // bits; callers must land below 16 here, otherwise the array access throws
        // ArrayIndexOutOfBoundsException.
        int n5 = ((n ^ n3) ^ 0xFFFF8DC1) & 0xFFFF;
        // Decoding happens only on the first request for an index; later calls with that index
        // return the cached string even if their second argument differs.
        if (decodedStrings[n5] == null) {
            char[] arrc = encodedStrings[n5].toCharArray();
            // The low byte of the first encoded char picks a per-entry offset from a fixed 256-way
            // table; 255 is the only value that reaches the default case.
            switch (arrc[0] & 255) {
                case 0: {
                    n4 = 222;
                    break;
                }
                case 1: {
                    n4 = 126;
                    break;
                }
                case 2: {
                    n4 = 65;
                    break;
                }
                case 3: {
                    n4 = 36;
                    break;
                }
                case 4: {
                    n4 = 0;
                    break;
                }
                case 5: {
                    n4 = 198;
                    break;
                }
                case 6: {
                    n4 = 240;
                    break;
                }
                case 7: {
                    n4 = 73;
                    break;
                }
                case 8: {
                    n4 = 143;
                    break;
                }
                case 9: {
                    n4 = 53;
                    break;
                }
                case 10: {
                    n4 = 104;
                    break;
                }
                case 11: {
                    n4 = 122;
                    break;
                }
                case 12: {
                    n4 = 84;
                    break;
                }
                case 13: {
                    n4 = 75;
                    break;
                }
                case 14: {
                    n4 = 140;
                    break;
                }
                case 15: {
                    n4 = 99;
                    break;
                }
                case 16: {
                    n4 = 208;
                    break;
                }
                case 17: {
                    n4 = 3;
                    break;
                }
                case 18: {
                    n4 = 27;
                    break;
                }
                case 19: {
                    n4 = 79;
                    break;
                }
                case 20: {
                    n4 = 157;
                    break;
                }
                case 21: {
                    n4 = 241;
                    break;
                }
                case 22: {
                    n4 = 158;
                    break;
                }
                case 23: {
                    n4 = 162;
                    break;
                }
                case 24: {
                    n4 = 80;
                    break;
                }
                case 25: {
                    n4 = 192;
                    break;
                }
                case 26: {
                    n4 = 125;
                    break;
                }
                case 27: {
                    n4 = 47;
                    break;
                }
                case 28: {
                    n4 = 39;
                    break;
                }
                case 29: {
                    n4 = 189;
                    break;
                }
                case 30: {
                    n4 = 105;
                    break;
                }
                case 31: {
                    n4 = 239;
                    break;
                }
                case 32: {
                    n4 = 197;
                    break;
                }
                case 33: {
                    n4 = 238;
                    break;
                }
                case 34: {
                    n4 = 31;
                    break;
                }
                case 35: {
                    n4 = 118;
                    break;
                }
                case 36: {
                    n4 = 137;
                    break;
                }
                case 37: {
                    n4 = 135;
                    break;
                }
                case 38: {
                    n4 = 139;
                    break;
                }
                case 39: {
                    n4 = 199;
                    break;
                }
                case 40: {
                    n4 = 216;
                    break;
                }
                case 41: {
                    n4 = 193;
                    break;
                }
                case 42: {
                    n4 = 217;
                    break;
                }
                case 43: {
                    n4 = 113;
                    break;
                }
                case 44: {
                    n4 = 172;
                    break;
                }
                case 45: {
                    n4 = 176;
                    break;
                }
                case 46: {
                    n4 = 112;
                    break;
                }
                case 47: {
                    n4 = 59;
                    break;
                }
                case 48: {
                    n4 = 226;
                    break;
                }
                case 49: {
                    n4 = 1;
                    break;
                }
                case 50: {
                    n4 = 159;
                    break;
                }
                case 51: {
                    n4 = 66;
                    break;
                }
                case 52: {
                    n4 = 190;
                    break;
                }
                case 53: {
                    n4 = 130;
                    break;
                }
                case 54: {
                    n4 = 114;
                    break;
                }
                case 55: {
                    n4 = 230;
                    break;
                }
                case 56: {
                    n4 = 94;
                    break;
                }
                case 57: {
                    n4 = 62;
                    break;
                }
                case 58: {
                    n4 = 41;
                    break;
                }
                case 59: {
                    n4 = 69;
                    break;
                }
                case 60: {
                    n4 = 183;
                    break;
                }
                case 61: {
                    n4 = 191;
                    break;
                }
                case 62: {
                    n4 = 5;
                    break;
                }
                case 63: {
                    n4 = 147;
                    break;
                }
                case 64: {
                    n4 = 177;
                    break;
                }
                case 65: {
                    n4 = 103;
                    break;
                }
                case 66: {
                    n4 = 205;
                    break;
                }
                case 67: {
                    n4 = 30;
                    break;
                }
                case 68: {
                    n4 = 253;
                    break;
                }
                case 69: {
                    n4 = 28;
                    break;
                }
                case 70: {
                    n4 = 35;
                    break;
                }
                case 71: {
                    n4 = 19;
                    break;
                }
                case 72: {
                    n4 = 21;
                    break;
                }
                case 73: {
                    n4 = 95;
                    break;
                }
                case 74: {
                    n4 = 224;
                    break;
                }
                case 75: {
                    n4 = 228;
                    break;
                }
                case 76: {
                    n4 = 128;
                    break;
                }
                case 77: {
                    n4 = 120;
                    break;
                }
                case 78: {
                    n4 = 136;
                    break;
                }
                case 79: {
                    n4 = 227;
                    break;
                }
                case 80: {
                    n4 = 220;
                    break;
                }
                case 81: {
                    n4 = 32;
                    break;
                }
                case 82: {
                    n4 = 40;
                    break;
                }
                case 83: {
                    n4 = 170;
                    break;
                }
                case 84: {
                    n4 = 86;
                    break;
                }
                case 85: {
                    n4 = 203;
                    break;
                }
                case 86: {
                    n4 = 138;
                    break;
                }
                case 87: {
                    n4 = 185;
                    break;
                }
                case 88: {
                    n4 = 97;
                    break;
                }
                case 89: {
                    n4 = 175;
                    break;
                }
                case 90: {
                    n4 = 121;
                    break;
                }
                case 91: {
                    n4 = 71;
                    break;
                }
                case 92: {
                    n4 = 17;
                    break;
                }
                case 93: {
                    n4 = 154;
                    break;
                }
                case 94: {
                    n4 = 186;
                    break;
                }
                case 95: {
                    n4 = 72;
                    break;
                }
                case 96: {
                    n4 = 151;
                    break;
                }
                case 97: {
                    n4 = 24;
                    break;
                }
                case 98: {
                    n4 = 204;
                    break;
                }
                case 99: {
                    n4 = 26;
                    break;
                }
                case 100: {
                    n4 = 169;
                    break;
                }
                case 101: {
                    n4 = 200;
                    break;
                }
                case 102: {
                    n4 = 61;
                    break;
                }
                case 103: {
                    n4 = 142;
                    break;
                }
                case 104: {
                    n4 = 249;
                    break;
                }
                case 105: {
                    n4 = 153;
                    break;
                }
                case 106: {
                    n4 = 89;
                    break;
                }
                case 107: {
                    n4 = 58;
                    break;
                }
                case 108: {
                    n4 = 88;
                    break;
                }
                case 109: {
                    n4 = 165;
                    break;
                }
                case 110: {
                    n4 = 233;
                    break;
                }
                case 111: {
                    n4 = 231;
                    break;
                }
                case 112: {
                    n4 = 9;
                    break;
                }
                case 113: {
                    n4 = 129;
                    break;
                }
                case 114: {
                    n4 = 108;
                    break;
                }
                case 115: {
                    n4 = 244;
                    break;
                }
                case 116: {
                    n4 = 243;
                    break;
                }
                case 117: {
                    n4 = 106;
                    break;
                }
                case 118: {
                    n4 = 20;
                    break;
                }
                case 119: {
                    n4 = 56;
                    break;
                }
                case 120: {
                    n4 = 48;
                    break;
                }
                case 121: {
                    n4 = 131;
                    break;
                }
                case 122: {
                    n4 = 6;
                    break;
                }
                case 123: {
                    n4 = 77;
                    break;
                }
                case 124: {
                    n4 = 33;
                    break;
                }
                case 125: {
                    n4 = 37;
                    break;
                }
                case 126: {
                    n4 = 255;
                    break;
                }
                case 127: {
                    n4 = 171;
                    break;
                }
                case 128: {
                    n4 = 252;
                    break;
                }
                case 129: {
                    n4 = 100;
                    break;
                }
                case 130: {
                    n4 = 111;
                    break;
                }
                case 131: {
                    n4 = 23;
                    break;
                }
                case 132: {
                    n4 = 49;
                    break;
                }
                case 133: {
                    n4 = 247;
                    break;
                }
                case 134: {
                    n4 = 144;
                    break;
                }
                case 135: {
                    n4 = 101;
                    break;
                }
                case 136: {
                    n4 = 74;
                    break;
                }
                case 137: {
                    n4 = 90;
                    break;
                }
                case 138: {
                    n4 = 82;
                    break;
                }
                case 139: {
                    n4 = 235;
                    break;
                }
                case 140: {
                    n4 = 132;
                    break;
                }
                case 141: {
                    n4 = 78;
                    break;
                }
                case 142: {
                    n4 = 85;
                    break;
                }
                case 143: {
                    n4 = 123;
                    break;
                }
                case 144: {
                    n4 = 18;
                    break;
                }
                case 145: {
                    n4 = 155;
                    break;
                }
                case 146: {
                    n4 = 221;
                    break;
                }
                case 147: {
                    n4 = 29;
                    break;
                }
                case 148: {
                    n4 = 127;
                    break;
                }
                case 149: {
                    n4 = 168;
                    break;
                }
                case 150: {
                    n4 = 150;
                    break;
                }
                case 151: {
                    n4 = 45;
                    break;
                }
                case 152: {
                    n4 = 214;
                    break;
                }
                case 153: {
                    n4 = 160;
                    break;
                }
                case 154: {
                    n4 = 236;
                    break;
                }
                case 155: {
                    n4 = 211;
                    break;
                }
                case 156: {
                    n4 = 81;
                    break;
                }
                case 157: {
                    n4 = 16;
                    break;
                }
                case 158: {
                    n4 = 210;
                    break;
                }
                case 159: {
                    n4 = 12;
                    break;
                }
                case 160: {
                    n4 = 134;
                    break;
                }
                case 161: {
                    n4 = 42;
                    break;
                }
                case 162: {
                    n4 = 174;
                    break;
                }
                case 163: {
                    n4 = 70;
                    break;
                }
                case 164: {
                    n4 = 152;
                    break;
                }
                case 165: {
                    n4 = 237;
                    break;
                }
                case 166: {
                    n4 = 54;
                    break;
                }
                case 167: {
                    n4 = 234;
                    break;
                }
                case 168: {
                    n4 = 51;
                    break;
                }
                case 169: {
                    n4 = 13;
                    break;
                }
                case 170: {
                    n4 = 202;
                    break;
                }
                case 171: {
                    n4 = 166;
                    break;
                }
                case 172: {
                    n4 = 64;
                    break;
                }
                case 173: {
                    n4 = 8;
                    break;
                }
                case 174: {
                    n4 = 68;
                    break;
                }
                case 175: {
                    n4 = 98;
                    break;
                }
                case 176: {
                    n4 = 110;
                    break;
                }
                case 177: {
                    n4 = 25;
                    break;
                }
                case 178: {
                    n4 = 15;
                    break;
                }
                case 179: {
                    n4 = 250;
                    break;
                }
                case 180: {
                    n4 = 206;
                    break;
                }
                case 181: {
                    n4 = 107;
                    break;
                }
                case 182: {
                    n4 = 76;
                    break;
                }
                case 183: {
                    n4 = 91;
                    break;
                }
                case 184: {
                    n4 = 141;
                    break;
                }
                case 185: {
                    n4 = 117;
                    break;
                }
                case 186: {
                    n4 = 173;
                    break;
                }
                case 187: {
                    n4 = 156;
                    break;
                }
                case 188: {
                    n4 = 215;
                    break;
                }
                case 189: {
                    n4 = 46;
                    break;
                }
                case 190: {
                    n4 = 207;
                    break;
                }
                case 191: {
                    n4 = 102;
                    break;
                }
                case 192: {
                    n4 = 63;
                    break;
                }
                case 193: {
                    n4 = 195;
                    break;
                }
                case 194: {
                    n4 = 2;
                    break;
                }
                case 195: {
                    n4 = 248;
                    break;
                }
                case 196: {
                    n4 = 194;
                    break;
                }
                case 197: {
                    n4 = 218;
                    break;
                }
                case 198: {
                    n4 = 119;
                    break;
                }
                case 199: {
                    n4 = 232;
                    break;
                }
                case 200: {
                    n4 = 109;
                    break;
                }
                case 201: {
                    n4 = 38;
                    break;
                }
                case 202: {
                    n4 = 55;
                    break;
                }
                case 203: {
                    n4 = 93;
                    break;
                }
                case 204: {
                    n4 = 167;
                    break;
                }
                case 205: {
                    n4 = 187;
                    break;
                }
                case 206: {
                    n4 = 223;
                    break;
                }
                case 207: {
                    n4 = 178;
                    break;
                }
                case 208: {
                    n4 = 7;
                    break;
                }
                case 209: {
                    n4 = 60;
                    break;
                }
                case 210: {
                    n4 = 145;
                    break;
                }
                case 211: {
                    n4 = 229;
                    break;
                }
                case 212: {
                    n4 = 133;
                    break;
                }
                case 213: {
                    n4 = 213;
                    break;
                }
                case 214: {
                    n4 = 83;
                    break;
                }
                case 215: {
                    n4 = 182;
                    break;
                }
                case 216: {
                    n4 = 161;
                    break;
                }
                case 217: {
                    n4 = 180;
                    break;
                }
                case 218: {
                    n4 = 254;
                    break;
                }
                case 219: {
                    n4 = 10;
                    break;
                }
                case 220: {
                    n4 = 52;
                    break;
                }
                case 221: {
                    n4 = 245;
                    break;
                }
                case 222: {
                    n4 = 44;
                    break;
                }
                case 223: {
                    n4 = 96;
                    break;
                }
                case 224: {
                    n4 = 11;
                    break;
                }
                case 225: {
                    n4 = 196;
                    break;
                }
                case 226: {
                    n4 = 184;
                    break;
                }
                case 227: {
                    n4 = 188;
                    break;
                }
                case 228: {
                    n4 = 246;
                    break;
                }
                case 229: {
                    n4 = 149;
                    break;
                }
                case 230: {
                    n4 = 219;
                    break;
                }
                case 231: {
                    n4 = 67;
                    break;
                }
                case 232: {
                    n4 = 4;
                    break;
                }
                case 233: {
                    n4 = 209;
                    break;
                }
                case 234: {
                    n4 = 57;
                    break;
                }
                case 235: {
                    n4 = 116;
                    break;
                }
                case 236: {
                    n4 = 179;
                    break;
                }
                case 237: {
                    n4 = 164;
                    break;
                }
                case 238: {
                    n4 = 115;
                    break;
                }
                case 239: {
                    n4 = 201;
                    break;
                }
                case 240: {
                    n4 = 50;
                    break;
                }
                case 241: {
                    n4 = 43;
                    break;
                }
                case 242: {
                    n4 = 181;
                    break;
                }
                case 243: {
                    n4 = 22;
                    break;
                }
                case 244: {
                    n4 = 212;
                    break;
                }
                case 245: {
                    n4 = 146;
                    break;
                }
                case 246: {
                    n4 = 87;
                    break;
                }
                case 247: {
                    n4 = 163;
                    break;
                }
                case 248: {
                    n4 = 225;
                    break;
                }
                case 249: {
                    n4 = 148;
                    break;
                }
                case 250: {
                    n4 = 242;
                    break;
                }
                case 251: {
                    n4 = 34;
                    break;
                }
                case 252: {
                    n4 = 124;
                    break;
                }
                case 253: {
                    n4 = 92;
                    break;
                }
                case 254: {
                    n4 = 251;
                    break;
                }
                default: {
                    n4 = 14;
                }
            }
            // Two 8-bit seeds come from n2 XOR n3: its low byte seeds the even positions and its
            // second byte the odd ones, each reduced by the offset.
            int n7 = n4;
            int n8 = n2 ^ n3;
            int n9 = (n8 & 0xFF) - n7;
            // A negative difference wraps into 0..255; for a low byte of 10 and an offset of 14,
            // 10 - 14 = -4 becomes 252.
            if (n9 < 0) {
                n9 += 256;
            }
            // The same wrap is applied to the second byte, so both seeds always fall in 0..255.
            int n10 = ((n8 & 0xFFFF) >>> 8) - n7;
            if (n10 < 0) {
                n10 += 256;
            }
            int n11 = 0;
            // Each char is XORed with the running key for its parity, and that key is then updated
            // from the char just produced, so a wrong seed spoils every later char of the same
            // parity.
            while (n11 < arrc.length) {
                char c = arrc[n11];
                if (n11 % 2 == 0) {
                    arrc[n11] = (char)(c ^ n9);
                    // (k >>> 3 | k << 5) & 0xFF rotates the 8-bit key right by 3 before mixing in
                    // the output char; for k = 1 the rotation gives 32, and the mask keeps only
                    // the low byte after the XOR.
                    n9 = ((n9 >>> 3 | n9 << 5) ^ arrc[n11]) & 0xFF;
                } else {
                    // Odd positions use the second seed with the same update rule, so the even and
                    // odd streams evolve independently of each other.
                    arrc[n11] = (char)(c ^ n10);
                    n10 = ((n10 >>> 3 | n10 << 5) ^ arrc[n11]) & 0xFF;
                }
                ++n11;
            }
            // Interned, so equal results share one String instance and the cached slot never
            // changes once set.
            decodedStrings[n5] = new String(arrc).intern();
        }
        return decodedStrings[n5];
    }

    /**
     * Builds the entire layout, creates the buttons and subscribes to the model; the long l is
     * passed on as the lookup key for every ReflectionHelper call and is XORed with constants to
     * derive the keys handed to other methods.
     */
    JoinPanel(@NotNull long l, @NotNull ActionRegistry actionRegistry, @NotNull ConnectionModel connectionModel, @NotNull Disposable disposable) {
        // BasePanel receives its own key, derived from l by XOR, together with the model.
        super(l ^ 0xF807955DAE0L, connectionModel);
        // Each derived long is split into a triple: bits 48-63 as a char, bits 32-47 as a char and
        // bits 0-31 as an int. Receivers such as updateButtons rebuild the long from it; chars
        // 0x0001 and 0x0002 with int 3 rebuild 0x0001000200000003.
        long l2 = l ^ 0x375610629AC9L;
        int n = (int)(l2 >>> 48);
        int n2 = (int)(l2 << 16 >>> 48);
        int n3 = (int)(l2 << 32 >>> 32);
        long l3 = l ^ 0x5A46364C012FL;
        int n4 = (int)(l3 >>> 48);
        int n5 = (int)(l3 << 16 >>> 48);
        int n6 = (int)(l3 << 32 >>> 32);
        // Derived longs that are never split are passed to methods that take their key as a single
        // long parameter.
        long l4 = l ^ 0x281B1A5782B4L;
        long l5 = l ^ 0x1CE892319C73L;
        int n7 = (int)(l5 >>> 48);
        int n8 = (int)(l5 << 16 >>> 48);
        int n9 = (int)(l5 << 32 >>> 32);
        long l6 = l ^ 0x25DB2B2D7CF0L;
        long l7 = l ^ 0xCEC11909306L;
        long l8 = l ^ 0x659945EE6FC3L;
        long l9 = l ^ 0x46911F115D61L;
        long l10 = l ^ 0x6438ED4253F4L;
        long l11 = l ^ 0x1FD2B2AD9F65L;
        int n10 = (int)(l11 >>> 48);
        int n11 = (int)(l11 << 16 >>> 48);
        int n12 = (int)(l11 << 32 >>> 32);
        long l12 = l ^ 0x3037C8CFC22CL;
        int n13 = (int)(l12 >>> 48);
        int n14 = (int)(l12 << 16 >>> 48);
        int n15 = (int)(l12 << 32 >>> 32);
        // Read once here; later branches in this constructor depend on whether it is null.
        int[] nArray = BasePanel.controlFlags();
        // Two try layers: the inner one passes IllegalArgumentException through unwrap, the outer
        // one rethrows any Throwable unchanged through rethrow, so checked exceptions from the
        // reflective calls escape without a throws clause.
        try {
            try {
                // The inner content panel comes from a static call given a GridBagLayout and a key
                // triple; the same panel gets a GroupLayout further down, which replaces that
                // layout.
                Object[] objectArray = ReflectionHelper.packArgs((char)n, new GridBagLayout(), (char)n2, n3);
                Method method = ReflectionHelper.findMethod(7028773167871252907L, l);
                JBPanel jBPanel;
                try {
                    jBPanel = (JBPanel)method.invoke(null, objectArray);
                }
                catch (InvocationTargetException invocationTargetException) {
                    // Unwrapping the reflective wrapper lets the caller see the exception the
                    // target method threw; every invoke in this class uses the same pattern.
                    throw invocationTargetException.getTargetException();
                }
                JBPanel jBPanel2 = jBPanel;
                // A 1x1 grid, so the one component added below fills the whole panel.
                this.setLayout(new GridLayout(1, 1));
                // The inner panel becomes the decorator's content, the constructor's disposable
                // becomes its parent, and 300 is its start delay in milliseconds.
                this.loadingDecorator = new LoadingDecorator(jBPanel2, disposable, 300);
                LoadingDecorator loadingDecorator = (LoadingDecorator)ReflectionHelper.findField(6984797846071253248L, l).get(this);
                // Display strings come from a static method given a decoded entry, a key triple
                // and an empty varargs array; this first one becomes the decorator's loading text.
                Object[] objectArray2 = ReflectionHelper.packArgs((char)n4, JoinPanel.decodeString(-2060027190 - -29704, 2060027190 - 30164, (int)l), (char)n5, n6, new Object[0]);
                Method method2 = ReflectionHelper.findMethod(7095188581457138470L, l);
                String string;
                try {
                    string = (String)method2.invoke(null, objectArray2);
                }
                catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                loadingDecorator.setLoadingText(string);
                // Only the decorator's component is added to this panel, so all visible content
                // sits inside it and can be covered by its overlay.
                this.add(((LoadingDecorator)ReflectionHelper.findField(6984797846071253248L, l).get(this)).getComponent());
                // A GroupLayout must be built for the container it lays out, which here is the
                // inner panel rather than this one.
                GroupLayout groupLayout = new GroupLayout(jBPanel2);
                jBPanel2.setLayout(groupLayout);
                // One sequential group per axis: horizontally the label sits to the left of a
                // column of controls, vertically the rows stack from top to bottom.
                GroupLayout.SequentialGroup sequentialGroup = groupLayout.createSequentialGroup();
                GroupLayout.SequentialGroup sequentialGroup2 = groupLayout.createSequentialGroup();
                groupLayout.setHorizontalGroup(sequentialGroup);
                groupLayout.setVerticalGroup(sequentialGroup2);
                Object[] objectArray3 = ReflectionHelper.packArgs((char)n4, JoinPanel.decodeString(-2060027190 - -29705, 2060027190 - 3554, (int)l), (char)n5, n6, new Object[0]);
                Method method3 = ReflectionHelper.findMethod(7095188581457138470L, l);
                String string2;
                try {
                    string2 = (String)method3.invoke(null, objectArray3);
                }
                catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                JLabel jLabel = new JLabel(string2);
                // 30 is the column count, which sets the field's preferred width.
                this.codeField = new JBTextField(30);
                // A JBTextField read back by key is handed to a static call before its placeholder
                // text is set.
                Object[] objectArray4 = ReflectionHelper.packArgs(l4, ReflectionHelper.findField(6984257207623346201L, l).get(this));
                Method method4 = ReflectionHelper.findMethod(7027945510027963584L, l);
                try {
                    method4.invoke(null, objectArray4);
                }
                catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                // getEmptyText is the StatusText the field paints while it holds no text; the next
                // string becomes that placeholder.
                StatusText statusText = ((JBTextField)ReflectionHelper.findField(6984257207623346201L, l).get(this)).getEmptyText();
                Object[] objectArray5 = ReflectionHelper.packArgs((char)n4, JoinPanel.decodeString(-2060027190 - -29702, -2060027190 - -28217, (int)l), (char)n5, n6, new Object[0]);
                Method method5 = ReflectionHelper.findMethod(7095188581457138470L, l);
                String string3;
                try {
                    string3 = (String)method5.invoke(null, objectArray5);
                }
                catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                statusText.setText(string3);
                // Binding the label to the field lets the label's mnemonic move focus to the field
                // and lets accessibility tools announce them together.
                jLabel.setLabelFor((JBTextField)ReflectionHelper.findField(6984257207623346201L, l).get(this));
                // This string is kept as an Object and passed straight into the first button's
                // factory as its label.
                Object[] objectArray6 = ReflectionHelper.packArgs((char)n4, JoinPanel.decodeString(-2060027190 - -29703, -2060027190 - -10931, (int)l), (char)n5, n6, new Object[0]);
                Method method6 = ReflectionHelper.findMethod(7095188581457138470L, l);
                Object object;
                try {
                    object = method6.invoke(null, objectArray6);
                }
                catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                char c = (char)n7;
                // A static call is given the model before the first button is created.
                Object[] objectArray7 = ReflectionHelper.packArgs(connectionModel);
                Method method7 = ReflectionHelper.findMethod(7031008190898503385L, l);
                try {
                    method7.invoke(null, objectArray7);
                }
                catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                // The instance factory gets the label, a key triple and a Runnable; pressing the
                // resulting button calls connectionModel.connect() with no key or lookup in
                // between.
                Object[] objectArray8 = ReflectionHelper.packArgs(c, object, (char)n8, n9, (Runnable)() -> connectionModel.connect());
                Method method8 = ReflectionHelper.findMethod(7056155212741872203L, l);
                JButton jButton;
                try {
                    jButton = (JButton)method8.invoke(this, objectArray8);
                }
                catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                // Straight after this assignment a JButton field found by key is disabled, so that
                // button starts switched off.
                this.connectButton = jButton;
                ((JButton)ReflectionHelper.findField(6984341446767061444L, l).get(this)).setEnabled(false);
                // This button comes from an instance method given only a key, and its field is the
                // one declared @Nullable.
                Object[] objectArray9 = ReflectionHelper.packArgs(l6);
                Method method9 = ReflectionHelper.findMethod(7055398545207069361L, l);
                JButton jButton2;
                try {
                    jButton2 = (JButton)method9.invoke(this, objectArray9);
                }
                catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                this.cancelButton = jButton2;
                // Stop and resume labels are fetched the same way as the other display strings,
                // each from its own decoded entry.
                Object[] objectArray10 = ReflectionHelper.packArgs((char)n4, JoinPanel.decodeString(-2060027190 - -29708, 2060027190 - 7375, (int)l), (char)n5, n6, new Object[0]);
                Method method10 = ReflectionHelper.findMethod(7095188581457138470L, l);
                Object object2;
                try {
                    object2 = method10.invoke(null, objectArray10);
                }
                catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                // The stop and resume buttons come from the same instance method with the same key
                // l7 and differ only in the label passed.
                Object[] objectArray11 = ReflectionHelper.packArgs(l7, object2);
                Method method11 = ReflectionHelper.findMethod(6930544269713552261L, l);
                JButton jButton3;
                try {
                    jButton3 = (JButton)method11.invoke(this, objectArray11);
                }
                catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                this.stopButton = jButton3;
                Object[] objectArray12 = ReflectionHelper.packArgs((char)n4, JoinPanel.decodeString(-2060027190 - -29709, -2060027190 - -12819, (int)l), (char)n5, n6, new Object[0]);
                Method method12 = ReflectionHelper.findMethod(7095188581457138470L, l);
                Object object3;
                try {
                    object3 = method12.invoke(null, objectArray12);
                }
                catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                Object[] objectArray13 = ReflectionHelper.packArgs(l7, object3);
                Method method13 = ReflectionHelper.findMethod(6930544269713552261L, l);
                JButton jButton4;
                try {
                    jButton4 = (JButton)method13.invoke(this, objectArray13);
                }
                catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                // As after the first button, a JButton field found by key is disabled right after
                // this assignment.
                this.resumeButton = jButton4;
                ((JButton)ReflectionHelper.findField(6984392835050948805L, l).get(this)).setEnabled(false);
                // The help button comes from a static factory given only a key.
                Object[] objectArray14 = ReflectionHelper.packArgs(l8);
                Method method14 = ReflectionHelper.findMethod(6984498878760400245L, l);
                JButton jButton5;
                try {
                    jButton5 = (JButton)method14.invoke(null, objectArray14);
                }
                catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                this.helpButton = jButton5;
                // Called twice with an empty component array, giving two separate components that
                // are placed as two rows below the field.
                Object[] objectArray15 = ReflectionHelper.packArgs(l9, new JComponent[]{});
                Method method15 = ReflectionHelper.findMethod(7040253694379549441L, l);
                JComponent jComponent;
                try {
                    jComponent = (JComponent)method15.invoke(null, objectArray15);
                }
                catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                JComponent jComponent2 = jComponent;
                // 0 is SwingConstants.HORIZONTAL, so the separator draws a horizontal line between
                // the two rows; its color comes from the current theme.
                JSeparator jSeparator = new JSeparator(0);
                jSeparator.setForeground(JBUI.CurrentTheme.LicenseDialog.LicenseServer.getSeparatorColor());
                Object[] objectArray16 = ReflectionHelper.packArgs(l9, new JComponent[]{});
                Method method16 = ReflectionHelper.findMethod(7040253694379549441L, l);
                JComponent jComponent3;
                try {
                    jComponent3 = (JComponent)method16.invoke(null, objectArray16);
                }
                catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                // Horizontal axis: the label, a 4-pixel gap scaled by JBUI.scale, then a
                // leading-aligned column holding the field, the first row, the separator and the
                // second row.
                sequentialGroup.addComponent(jLabel).addGap(JBUI.scale(4)).addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING).addComponent((JBTextField)ReflectionHelper.findField(6984257207623346201L, l).get(this)).addComponent(jComponent2).addComponent(jSeparator).addComponent(jComponent3));
                // Vertical axis: label and field share a baseline row, then 8 scaled pixels before
                // each of the first row, the separator and the second row; -1, -1, -2 are
                // DEFAULT_SIZE, DEFAULT_SIZE, PREFERRED_SIZE, so those rows never grow past their
                // preferred height.
                sequentialGroup2.addGroup(groupLayout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(jLabel, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addComponent((JBTextField)ReflectionHelper.findField(6984257207623346201L, l).get(this), -1, -1, -2)).addGap(JBUI.scale(8)).addComponent(jComponent2, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(JBUI.scale(8)).addComponent(jSeparator, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(JBUI.scale(8)).addComponent(jComponent3, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
                // Axis 0 is SwingConstants.HORIZONTAL: the two rows and the separator share one
                // width, the largest preferred width of the three.
                groupLayout.linkSize(0, new Component[]{jComponent2, jSeparator, jComponent3});
                // An instance method receives the text field before any listeners are attached to
                // it.
                Object[] objectArray17 = ReflectionHelper.packArgs(l10, ReflectionHelper.findField(6984257207623346201L, l).get(this));
                Method method17 = ReflectionHelper.findMethod(7056083249916914228L, l);
                try {
                    method17.invoke(this, objectArray17);
                }
                catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                ((JBTextField)ReflectionHelper.findField(6984257207623346201L, l).get(this)).getDocument().addDocumentListener(new CodeChangeListener(this));
                ((JButton)ReflectionHelper.findField(6984033216427138002L, l).get(this)).addActionListener(actionEvent -> {
                    // Listeners run later, outside this constructor, so each carries its own fixed
                    // key; this one invokes a single key-only method on the model.
                    try {
                        long l13 = 122876475698822L;
                        Object[] objectArray20 = ReflectionHelper.packArgs(l13 ^ 0x362601598026L);
                        Method method20 = ReflectionHelper.findMethod(7675488938044054912L, l13);
                        try {
                            method20.invoke(connectionModel, objectArray20);
                        }
                        catch (InvocationTargetException invocationTargetException) {
                            throw invocationTargetException.getTargetException();
                        }
                    }
                    catch (Throwable throwable) {
                        throw JoinPanel.rethrow(throwable);
                    }
                });
                ((JButton)ReflectionHelper.findField(6984392835050948805L, l).get(this)).addActionListener(actionEvent -> {
                    // This listener invokes a key-only method on the panel itself rather than on
                    // the model.
                    try {
                        long l13 = 36275961956686L;
                        Object[] objectArray20 = ReflectionHelper.packArgs(l13 ^ 0x6D87437C6C9L);
                        Method method20 = ReflectionHelper.findMethod(-8264715068108339872L, l13);
                        try {
                            method20.invoke(this, objectArray20);
                        }
                        catch (InvocationTargetException invocationTargetException) {
                            throw invocationTargetException.getTargetException();
                        }
                    }
                    catch (Throwable throwable) {
                        throw JoinPanel.rethrow(throwable);
                    }
                });
                // Subscribes a Consumer<ConnectionItem> to the model, passing a static field and a
                // key triple with it.
                Object[] objectArray18 = ReflectionHelper.packArgs((char)n10, ReflectionHelper.findField(7018328734437021628L, l).get(null), (char)n11, (Consumer<ConnectionItem>)connectionItem -> {
                    try {
                        long l13 = 140634740799326L;
                        long l14 = l13 ^ 0x48151215E74BL;
                        long l15 = l13 ^ 0x4BDFB3F4A563L;
                        int n16 = (int)(l15 >>> 48);
                        int n17 = (int)(l15 << 16 >>> 48);
                        int n18 = (int)(l15 << 32 >>> 32);
                        long l16 = l13 ^ 0x7BFA1FD72E4FL;
                        int n19 = (int)(l16 >>> 48);
                        int n20 = (int)(l16 << 16 >>> 48);
                        int n21 = (int)(l16 << 32 >>> 32);
                        long l17 = l13 ^ 0x2F3474C98A0DL;
                        int n22 = (int)(l17 >>> 48);
                        int n23 = (int)(l17 << 16 >>> 48);
                        int n24 = (int)(l17 << 32 >>> 32);
                        int[] nArray2 = BasePanel.controlFlags();
                        // The empty string is the fallback when the item is null or its text call
                        // returns null, so the calls below always receive a non-null string.
                        String string4 = "";
                        // When BasePanel.controlFlags() returns null the callback returns at once
                        // and changes nothing.
                        if (nArray2 == null) {
                            return;
                        }
                        if (connectionItem != null) {
                            Object[] objectArray20 = ReflectionHelper.packArgs(l14);
                            Method method20 = ReflectionHelper.findMethod(-5390485276922247647L, l13);
                            String string5;
                            try {
                                string5 = (String)method20.invoke(connectionItem, objectArray20);
                            }
                            catch (InvocationTargetException invocationTargetException) {
                                throw invocationTargetException.getTargetException();
                            }
                            if (string5 != null) {
                                string4 = string5;
                            }
                        }
                        // A method on an object held in a field turns the string into a boolean,
                        // which is stored in a field before two panel methods run: a key-only one,
                        // then one given the string.
                        Object object4 = ReflectionHelper.findField(-5521589567829781147L, l13).get(this);
                        Object[] objectArray21 = ReflectionHelper.packArgs(string4, (char)n16, (char)n17, n18);
                        Method method21 = ReflectionHelper.findMethod(-5521645886594392385L, l13);
                        boolean bl;
                        try {
                            bl = (Boolean)method21.invoke(object4, objectArray21);
                        }
                        catch (InvocationTargetException invocationTargetException) {
                            throw invocationTargetException.getTargetException();
                        }
                        ReflectionHelper.findField(-5521772581281172178L, l13).setBoolean(this, bl);
                        Object[] objectArray22 = ReflectionHelper.packArgs((char)n19, (char)n20, n21);
                        Method method22 = ReflectionHelper.findMethod(-5521712716229592412L, l13);
                        try {
                            method22.invoke(this, objectArray22);
                        }
                        catch (InvocationTargetException invocationTargetException) {
                            throw invocationTargetException.getTargetException();
                        }
                        Object[] objectArray23 = ReflectionHelper.packArgs(string4, (char)n22, (char)n23, n24);
                        Method method23 = ReflectionHelper.findMethod(-5521421732151122847L, l13);
                        try {
                            method23.invoke(this, objectArray23);
                        }
                        catch (InvocationTargetException invocationTargetException) {
                            throw invocationTargetException.getTargetException();
                        }
                    }
                    catch (Throwable throwable) {
                        throw JoinPanel.rethrow(throwable);
                    }
                }, n12);
                Method method18 = ReflectionHelper.findMethod(7022685640987734584L, l);
                try {
                    method18.invoke(connectionModel, objectArray18);
                }
                catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                // Second subscription: a Consumer of a Pair, registered with two static fields and
                // a key triple.
                Object[] objectArray19 = ReflectionHelper.packArgs((char)n13, ReflectionHelper.findField(7024492454684753902L, l).get(null), (char)n14, ReflectionHelper.findField(7018328734437021628L, l).get(null), (Consumer<Pair>)pair -> {
                    try {
                        long l13 = 133784367360760L;
                        long l14 = l13 ^ 0x3B7EF5BEE13FL;
                        long l15 = l13 ^ 0x4CBC8C82A063L;
                        int[] nArray2 = BasePanel.controlFlags();
                        // Both halves are cast to ConnectionItem; anything else in the pair fails
                        // here with ClassCastException.
                        ConnectionItem first = (ConnectionItem)pair.first;
                        ConnectionItem second = (ConnectionItem)pair.second;
                        // Each flag defaults to false and is computed from its item only when the
                        // item is non-null, or without that check when BasePanel.controlFlags()
                        // returns null.
                        boolean bl = false;
                        if (nArray2 == null || first != null) {
                            Object[] objectArray20 = ReflectionHelper.packArgs(l14);
                            Method method20 = ReflectionHelper.findMethod(7532678510197973312L, l13);
                            try {
                                bl = (Boolean)method20.invoke(first, objectArray20);
                            }
                            catch (InvocationTargetException invocationTargetException) {
                                throw invocationTargetException.getTargetException();
                            }
                        }
                        // The first flag is written before the second item is examined; the panel
                        // method at the end runs only after both are stored.
                        ReflectionHelper.findField(7996809130528655863L, l13).setBoolean(this, bl);
                        boolean bl2 = false;
                        if (nArray2 == null || second != null) {
                            Object[] objectArray21 = ReflectionHelper.packArgs(l14);
                            Method method21 = ReflectionHelper.findMethod(7532678510197973312L, l13);
                            try {
                                bl2 = (Boolean)method21.invoke(second, objectArray21);
                            }
                            catch (InvocationTargetException invocationTargetException) {
                                throw invocationTargetException.getTargetException();
                            }
                        }
                        ReflectionHelper.findField(7996705711853143627L, l13).setBoolean(this, bl2);
                        // Once both flags are stored, a single key-only panel method runs.
                        Object[] objectArray22 = ReflectionHelper.packArgs(l15);
                        Method method22 = ReflectionHelper.findMethod(7996602377303765310L, l13);
                        try {
                            method22.invoke(this, objectArray22);
                        }
                        catch (InvocationTargetException invocationTargetException) {
                            throw invocationTargetException.getTargetException();
                        }
                    }
                    catch (Throwable throwable) {
                        throw JoinPanel.rethrow(throwable);
                    }
                }, n15);
                Method method19 = ReflectionHelper.findMethod(7028521750113339738L, l);
                try {
                    method19.invoke(connectionModel, objectArray19);
                }
                catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                // Reached only for a non-negative key when BasePanel.controlFlags() returned null
                // at the start.
                if (l >= 0L && nArray == null) {
                    ActionContext.report("");
                }
            }
            catch (IllegalArgumentException illegalArgumentException) {
                throw JoinPanel.unwrap(illegalArgumentException);
            }
        }
        catch (Throwable throwable) {
            throw JoinPanel.rethrow(throwable);
        }
    }

    /**
     * Sets a boolean field, runs a panel method, asks the model for an object and attaches a
     * (result, error) callback to it; the callback clears the flag and runs another panel method.
     */
    private void startConnecting(long l) {
        try {
            long l2 = l ^ 0x1337C6D7851CL;
            long l3 = l ^ 0x4CAFB67E7DB2L;
            // Set before the first panel call, so that call already sees the new value.
            ReflectionHelper.findField(5441499374333982404L, l).setBoolean(this, true);
            Object[] objectArray = ReflectionHelper.packArgs(l2);
            Method method = ReflectionHelper.findMethod(5442315332266562625L, l);
            try {
                method.invoke(this, objectArray);
            }
            catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
            }
            // The model is read back from a field by key rather than through a parameter.
            ConnectionModel connectionModel = (ConnectionModel)ReflectionHelper.findField(5553179626716799707L, l).get(this);
            Object[] objectArray2 = ReflectionHelper.packArgs(l3);
            Method method2 = ReflectionHelper.findMethod(5442029607187425992L, l);
            Object object;
            try {
                object = method2.invoke(connectionModel, objectArray2);
            }
            catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
            }
            // The callback ignores both its result and its error, so the flag is cleared whether
            // the operation succeeded or failed.
            Object[] objectArray3 = ReflectionHelper.packArgs((BiConsumer<Void, Throwable>)(result, error) -> {
                try {
                    // A fixed key is used because the callback may run after this method has
                    // returned.
                    long l4 = 91902417665670L;
                    long l5 = l4 ^ 0x668427C6B41DL;
                    ReflectionHelper.findField(8828571952080668613L, l4).setBoolean(this, false);
                    Object[] objectArray4 = ReflectionHelper.packArgs(l5);
                    Method method4 = ReflectionHelper.findMethod(8829176528869270848L, l4);
                    try {
                        method4.invoke(this, objectArray4);
                    }
                    catch (InvocationTargetException invocationTargetException) {
                        throw invocationTargetException.getTargetException();
                    }
                }
                catch (Throwable throwable) {
                    throw JoinPanel.rethrow(throwable);
                }
            });
            // The callback is attached by invoking a method on the returned object; this method
            // does not wait for it to run.
            Method method3 = ReflectionHelper.findMethod(5516865248306556026L, l);
            try {
                method3.invoke(object, objectArray3);
            }
            catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
            }
        }
        catch (Throwable throwable) {
            throw JoinPanel.rethrow(throwable);
        }
    }

    /**
     * Empty: this panel does nothing when this hook is called, and its updates come only from the
     * model subscriptions set up in the constructor.
     */
    @Override
    void onStateChanged(char c, char c2, int n) {
    }

    /**
     * The cast to T is erased at run time, so any Throwable, checked ones included, is thrown
     * unchanged without a throws clause; the RuntimeException return type only lets callers write
     * throw rethrow(t) so the compiler sees the path end.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable throwable) throws T {
        throw (T)throwable;
    }

    /**
     * Works out whether the loading overlay should show, records that choice in a field and drives
     * the LoadingDecorator to match.
     */
    private void updateLoading(long l) {
        try {
            long l2 = l ^ 0x31039920538AL;
            int n = (int)(l2 >>> 48);
            int n2 = (int)(l2 << 16 >>> 48);
            int n3 = (int)(l2 << 32 >>> 32);
            int[] nArray = BasePanel.controlFlags();
            // The wanted state is the first flag, else the second, else the third; the fallbacks
            // are read only when BasePanel.controlFlags() returns non-null and each earlier flag
            // is false.
            boolean bl = ReflectionHelper.findField(-3559792909869880940L, l).getBoolean(this);
            if (nArray != null && !bl) {
                bl = ReflectionHelper.findField(-3559728515297663448L, l).getBoolean(this);
                if (!bl) {
                    bl = ReflectionHelper.findField(-3560088985634573352L, l).getBoolean(this);
                }
            }
            boolean bl2 = bl;
            // A fourth flag holds the last applied state and is compared with the wanted state
            // below.
            bl = ReflectionHelper.findField(-3559926847342885851L, l).getBoolean(this);
            // For a positive key with non-null control flags: an unchanged state returns at once;
            // otherwise the new state is stored, a panel method runs with a key triple, and the
            // overlay follows the new state.
            if (l > 0L && nArray != null) {
                if (bl == bl2) {
                    return;
                }
                ReflectionHelper.findField(-3559926847342885851L, l).setBoolean(this, bl2);
                Object[] objectArray = ReflectionHelper.packArgs((char)n, (char)n2, n3);
                Method method = ReflectionHelper.findMethod(-3559069164153354399L, l);
                try {
                    method.invoke(this, objectArray);
                }
                catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                // From here bl is the state to show; when the block above is skipped, bl is the
                // stored last state rather than the wanted one.
                bl = bl2;
            }
            // true starts the overlay and, with non-null control flags, returns; with null control
            // flags it falls through and calls stopLoading as well.
            if (bl) {
                ((LoadingDecorator)ReflectionHelper.findField(-3934231585585942392L, l).get(this)).startLoading(false);
                if (nArray != null) {
                    return;
                }
            }
            ((LoadingDecorator)ReflectionHelper.findField(-3934231585585942392L, l).get(this)).stopLoading();
        }
        catch (Throwable throwable) {
            throw JoinPanel.rethrow(throwable);
        }
    }

    /**
     * Sets the enabled state of five controls from two boolean fields; the key arrives split into
     * a (char, char, int) triple.
     */
    private void updateButtons(char c, char c2, int n) {
        try {
            // Rebuilds the 64-bit key: c into bits 48-63, c2 into bits 32-47 and n zero-extended
            // into bits 0-31; n = -1 gives 0x00000000FFFFFFFF, not a sign-extended value.
            long l = (long)c << 48 | (long)c2 << 48 >>> 16 | (long)n << 32 >>> 32;
            int[] nArray = BasePanel.controlFlags();
            // The first button is enabled only when the flag read first is true and the flag read
            // second is false, when the control flags are non-null; the fourth button follows the
            // same rule.
            JButton jButton = (JButton)ReflectionHelper.findField(-7282499693395029050L, l).get(this);
            boolean bl = ReflectionHelper.findField(-7128702408398906527L, l).getBoolean(this);
            if (nArray != null && bl) {
                bl = !ReflectionHelper.findField(-7128450098280786001L, l).getBoolean(this);
            }
            jButton.setEnabled(bl);
            // The second button, the text field and the fifth button are enabled exactly when the
            // flag read second is false, when the control flags are non-null.
            JButton jButton2 = (JButton)ReflectionHelper.findField(-7282806979377897008L, l).get(this);
            bl = ReflectionHelper.findField(-7128450098280786001L, l).getBoolean(this);
            if (nArray != null) {
                bl = !bl;
            }
            jButton2.setEnabled(bl);
            // The third button is skipped when its field holds null; otherwise it also follows the
            // negated second flag.
            if (nArray != null && (JButton)ReflectionHelper.findField(-7282816417646897255L, l).get(this) != null) {
                JButton jButton3 = (JButton)ReflectionHelper.findField(-7282816417646897255L, l).get(this);
                bl = !ReflectionHelper.findField(-7128450098280786001L, l).getBoolean(this);
                jButton3.setEnabled(bl);
            }
            JBTextField jBTextField = (JBTextField)ReflectionHelper.findField(-7282583950113697253L, l).get(this);
            bl = ReflectionHelper.findField(-7128450098280786001L, l).getBoolean(this);
            if (nArray != null) {
                bl = !bl;
            }
            jBTextField.setEnabled(bl);
            JButton jButton4 = (JButton)ReflectionHelper.findField(-7282447242518842681L, l).get(this);
            bl = ReflectionHelper.findField(-7128702408398906527L, l).getBoolean(this);
            if (nArray != null && bl) {
                bl = !ReflectionHelper.findField(-7128450098280786001L, l).getBoolean(this);
            }
            jButton4.setEnabled(bl);
            JButton jButton5 = (JButton)ReflectionHelper.findField(-7282700822436524925L, l).get(this);
            bl = ReflectionHelper.findField(-7128450098280786001L, l).getBoolean(this);
            if (nArray != null) {
                bl = !bl;
            }
            // The fifth button is also made visible each time, after its enabled state is set.
            jButton5.setEnabled(bl);
            ((JButton)ReflectionHelper.findField(-7282700822436524925L, l).get(this)).setVisible(true);
        }
        catch (Throwable throwable) {
            throw JoinPanel.rethrow(throwable);
        }
    }

    /**
     * Pushes a string into the model unless a guard flag or a second flag blocks the write.
     */
    private void updateModel(@NotNull String string, long l) {
        try {
            long l2 = l ^ 0x5542AB878C5AL;
            int[] nArray = BasePanel.controlFlags();
            // A null string leads to a static call with the argument 3 before anything else
            // happens.
            if (string == null) {
                Object[] objectArray = ReflectionHelper.packArgs(3);
                Method method = ReflectionHelper.findMethod(738855807640745890L, l);
                try {
                    method.invoke(null, objectArray);
                }
                catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
            }
            // Guard flag: set while this method writes, so a call made during that write returns
            // at once instead of writing again.
            boolean bl = ReflectionHelper.findField(990523814261775647L, l).getBoolean(this);
            if (nArray != null) {
                // With non-null control flags, a negative key also returns early; after that a
                // second flag, when set, blocks the write too.
                if (bl || l < 0L) {
                    return;
                }
                bl = ReflectionHelper.findField(990626386571815732L, l).getBoolean(this);
            }
            if (bl) {
                return;
            }
            // Set before the write and cleared in finally, so an exception thrown by the model
            // still leaves the guard off.
            ReflectionHelper.findField(990523814261775647L, l).setBoolean(this, true);
            try {
                ConnectionModel connectionModel = (ConnectionModel)ReflectionHelper.findField(804104315601380579L, l).get(this);
                // A static field value, the string after a static conversion call and a derived
                // key are passed together to one model method.
                Object object = ReflectionHelper.findField(849532716658949392L, l).get(null);
                Object[] objectArray = ReflectionHelper.packArgs(string);
                Method method = ReflectionHelper.findMethod(850990986278359946L, l);
                Object object2;
                try {
                    object2 = method.invoke(null, objectArray);
                }
                catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
                Object[] objectArray2 = ReflectionHelper.packArgs(object, object2, l2);
                Method method2 = ReflectionHelper.findMethod(853206203389712819L, l);
                try {
                    method2.invoke(connectionModel, objectArray2);
                }
                catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
            }
            finally {
                ReflectionHelper.findField(990523814261775647L, l).setBoolean(this, false);
            }
        }
        catch (Throwable throwable) {
            throw JoinPanel.rethrow(throwable);
        }
    }

    /**
     * Package-private; invokes one key-only method on the model held in a field and changes
     * nothing else on the panel.
     */
    void reloadModel(long l) {
        try {
            long l2 = l ^ 0x2679435EE7DDL;
            ConnectionModel connectionModel = (ConnectionModel)ReflectionHelper.findField(-3124189112349901969L, l).get(this);
            Object[] objectArray = ReflectionHelper.packArgs(l2);
            Method method = ReflectionHelper.findMethod(-3301106279996478335L, l);
            try {
                method.invoke(connectionModel, objectArray);
            }
            catch (InvocationTargetException invocationTargetException) {
                throw invocationTargetException.getTargetException();
            }
        }
        catch (Throwable throwable) {
            throw JoinPanel.rethrow(throwable);
        }
    }

    /**
     * Writes the text field under the same guard pattern as updateModel, with the key supplied as
     * a (char, char, int) triple.
     */
    private void setCodeText(@NotNull String string, char c, char c2, int n) {
        try {
            long l = (long)c << 48 | (long)c2 << 48 >>> 16 | (long)n << 32 >>> 32;
            int[] nArray = BasePanel.controlFlags();
            // A null string leads to a static call with the argument 4.
            if (string == null) {
                Object[] objectArray = ReflectionHelper.packArgs(4);
                Method method = ReflectionHelper.findMethod(4516156483882386254L, l);
                try {
                    method.invoke(null, objectArray);
                }
                catch (InvocationTargetException invocationTargetException) {
                    throw invocationTargetException.getTargetException();
                }
            }
            // The text is left alone if the guard flag is already set, if n is negative while the
            // control flags are non-null, or if the second flag is set.
            boolean bl = ReflectionHelper.findField(4130650121743884248L, l).getBoolean(this);
            if (nArray != null) {
                if (bl || n < 0) {
                    return;
                }
                bl = ReflectionHelper.findField(4130752195767921139L, l).getBoolean(this);
            }
            if (bl) {
                return;
            }
            // setText fires document events to the field's listeners; the guard stays set while
            // they run and is cleared in finally even if a listener throws.
            ReflectionHelper.findField(4130650121743884248L, l).setBoolean(this, true);
            try {
                ((JBTextField)ReflectionHelper.findField(4516341545596466777L, l).get(this)).setText(string);
            }
            finally {
                ReflectionHelper.findField(4130650121743884248L, l).setBoolean(this, false);
            }
        }
        catch (Throwable throwable) {
            throw JoinPanel.rethrow(throwable);
        }
    }

    // Builds the encoded string table from the packed string data.
    static {
        // Sixteen slots, the same count as decodedStrings.
        String[] stringArray = new String[16];
        int n = 0;
        String s = "";
        int n2 = s.length();
        // Each segment's length sits in the char just before it; 24 is the length of the very
        // first segment.
        char c = '\u0018';
        int n3 = -1;
        block0 : while (true) {
            int n4 = 12;
            // ++n3 steps past the length char, so the cut starts at the first char of the segment.
            String string = s.substring(++n3, n3 + c);
            int n5 = -1;
            while (true) {
                char[] cArray = string.toCharArray();
                int n6 = 0;
                // Each char is XORed with the pass value n4 and a key that repeats every 7
                // positions, so the same plain char encodes differently depending on its position.
                do {
                    int n7;
                    switch (n6 % 7) {
                        case 0: {
                            n7 = 73;
                            break;
                        }
                        case 1: {
                            n7 = 16;
                            break;
                        }
                        case 2: {
                            n7 = 64;
                            break;
                        }
                        case 3: {
                            n7 = 46;
                            break;
                        }
                        case 4: {
                            n7 = 81;
                            break;
                        }
                        case 5: {
                            n7 = 105;
                            break;
                        }
                        default: {
                            n7 = 47;
                        }
                    }
                    cArray[n6] = (char)(cArray[n6] ^ (n4 ^ n7));
                    ++n6;
                } while (n6 < cArray.length);
                String string2 = new String(cArray).intern();
                // n5 marks the pass: -1 while reading the first source, 0 after switching to the
                // second; a segment from the second source is the only way to end the loop.
                switch (n5) {
                    case 0: {
                        stringArray[n++] = string2;
                        if ((n3 += c) < n2) {
                            c = s.charAt(n3);
                            break;
                        }
                        // Reached only after the last segment of the second source, so both arrays
                        // are assigned exactly once.
                        encodedStrings = stringArray;
                        decodedStrings = new String[16];
                        break block0;
                    }
                    default: {
                        stringArray[n++] = string2;
                        if ((n3 += c) < n2) {
                            c = s.charAt(n3);
                            continue block0;
                        }
                        // The first source is used up: the loop switches to the second, resets the
                        // position and first length, and from here on uses pass value 17.
                        s = "";
                        n2 = s.length();
                        c = '\u0018';
                        n3 = -1;
                    }
                }
                n4 = 17;
                string = s.substring(++n3, n3 + c);
                n5 = 0;
            }
        }
    }
}
