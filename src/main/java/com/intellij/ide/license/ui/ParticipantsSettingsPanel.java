/*
 * Builds the body of a settings step as a Swing panel laid out with GroupLayout: an HTML
 * description, a row holding a HelpIcon for an AccessOption, a bold-titled group with one check
 * box per ParticipantEntry, and a section that holds a button. createContentPanel drives the build
 * and reaches most helpers, factories and settings calls through Method objects that
 * ReflectionHelper looks up from a numeric id plus a key. Each step's key is derived from the
 * caller's key by XOR with a fixed constant, and some are split into a char, char, int triple for
 * the callee. Check boxes start from the settings object's selected set and report clicks back to
 * it, and two subscriptions keep the section state and the button's enabled flag in step with the
 * settings. Visible strings come from a table decoded once in the static initializer and then
 * decoded again on demand, with caching, by decodeString4.
 */
package com.intellij.ide.license.ui;

import com.intellij.ide.license.ResourceBundleUtil;
import com.intellij.ide.dialog.HelpIcon;
import com.intellij.ide.actionrun.AccessOption;
import com.intellij.ide.actionrun.ParticipantEntry;
import com.intellij.ide.license.ui.model.SettingsModel;
import com.intellij.ide.actionrun.SettingsSyncListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;

import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.LayoutStyle;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

/**
 * The type parameter ties the BaseStep to a SettingsSyncListener, and the fields read reflectively
 * from this are cast to that type (and once to SettingsModel).
 */
class ParticipantsSettingsPanel extends BaseStep<SettingsSyncListener> {
    /**
     * Holds the 18 table entries after the first pass in the static initializer; decodeString4
     * reads them by slot and never writes here.
     */
    private static final String[] strings;
    /**
     * Per-slot cache that decodeString4 fills with the fully decoded text; a null slot means that
     * entry has not been requested yet, so each entry is decoded at most once unless two threads
     * race on the same empty slot.
     */
    private static final String[] stringCache;

    // Decodes the string table: two blocks of length-prefixed chunks, each block with its own key.
    static {
        // Fixed at 18 slots, matching stringCache, so every slot decodeString4 can select by index
        // must stay below 18.
        String[] decoded = new String[18];
        int count = 0;
        String data = "";
        int dataLength = "".length();
        // The first chunk's length is given here; later lengths are read from the data itself, one
        // char in front of each chunk.
        char chunkLength = '\u001f';
        // Starts at -1 because the loop pre-increments, so the first chunk begins at index 0 of
        // the data.
        int position = -1;
        int xorKey = 122;
        // Two blocks are decoded, each with its own data, first length and key; this flag marks
        // that the second one is in progress, so reaching its end stops the loop.
        boolean lastBlock = false;
        while (true) {
            position++;
            // Copies exactly chunkLength chars starting at position; position then points at the
            // chunk start until it is moved past the chunk below.
            char[] chars = data.substring(position, position + chunkLength).toCharArray();
            int index = 0;
            do {
                int mask;
                // The per-char mask repeats every 7 chars, so chars 0 and 7 share a mask, and it
                // is XORed with the block key, so both blocks use the same 7-step pattern under a
                // different key.
                switch (index % 7) {
                    case 0:
                        mask = 1;
                        break;
                    case 1:
                        mask = 19;
                        break;
                    case 2:
                        mask = 1;
                        break;
                    case 3:
                        mask = 16;
                        break;
                    case 4:
                        mask = 61;
                        break;
                    case 5:
                        mask = 19;
                        break;
                    default:
                        mask = 58;
                        break;
                }
                // XOR is its own inverse, so this one step turns each stored char back into its
                // table form.
                chars[index] = (char) (chars[index] ^ (xorKey ^ mask));
                index++;
            } while (index < chars.length);
            // Interning makes equal table entries share one String instance.
            decoded[count++] = new String(chars).intern();
            // Moves past the chunk; if data remains, the char there is the next chunk's length and
            // the top of the loop steps over it with position++.
            if ((position += chunkLength) < dataLength) {
                chunkLength = data.charAt(position);
                continue;
            }
            if (lastBlock) {
                break;
            }
            // Switches to the second block: new data, a new first length of 21, a fresh start
            // position and a different XOR key, with decoded continuing to fill slots after the
            // first block's entries.
            data = "";
            dataLength = "".length();
            chunkLength = '\u0015';
            position = -1;
            xorKey = 108;
            lastBlock = true;
        }
        // Only after both blocks are done is the table published, so decodeString4 never sees a
        // half-filled array.
        strings = decoded;
        stringCache = new String[18];
    }

    /**
     * The key arrives as one long and is XORed with a constant, then split into its top 16 bits,
     * its next 16 bits and its low 32 bits for ResourceBundleUtil.message; e.g.
     * 0x0001_0002_00000003 splits to 1, 2 and 3. A second XOR of the key with another constant is
     * what the superclass receives.
     */
    ParticipantsSettingsPanel(@NotNull long key, @NotNull SettingsSyncListener settings) {
        super(settings,
                ResourceBundleUtil.message((char) ((key ^ 0x457c1f21a9f9L) >>> 48),
                        decodeString4(-1403366490 - -(char) -5987, 1403235420 + (char) -8550, (int) key),
                        (char) ((key ^ 0x457c1f21a9f9L) << 16 >>> 48),
                        (int) ((key ^ 0x457c1f21a9f9L) << 32 >>> 32), new Object[0]),
                key ^ 0x2ace837873e2L);
    }

    /**
     * Returns the finished content panel; every helper call is reflective, and each
     * InvocationTargetException is unwrapped so callers see the helper's own exception, which the
     * outer catch then rethrows unchanged.
     */
    @Override
    @NotNull
    JPanel createContentPanel(long key) {
        try {
            // Each long here is the caller's key XORed with its own constant, so every helper gets
            // a key unique to its call site; changing the caller's key changes all of them
            // together.
            long panelKey = key ^ 0x3b1e1cac873dL;
            long textKey = key ^ 0x69abce1f218dL;
            // The split keeps the top 16 bits, then bits 32 to 47, then the low 32 bits;
            // createRow's reassembly reverses exactly this split.
            int textKeyHigh = (int) (textKey >>> 48);
            int textKeyMid = (int) (textKey << 16 >>> 48);
            int textKeyLow = (int) (textKey << 32 >>> 32);
            long rowKey = key ^ 0x1d46218b3ceeL;
            int rowKeyHigh = (int) (rowKey >>> 48);
            int rowKeyMid = (int) (rowKey << 16 >>> 48);
            int rowKeyLow = (int) (rowKey << 32 >>> 32);
            long groupKey = key ^ 0x7e140565f364L;
            long buttonKey = key ^ 0x5daaefbd6d2aL;
            long contentKey = key ^ 0x757ce7427dc3L;
            long sectionKey = key ^ 0x22b7ae897545L;
            long subscribeKey = key ^ 0x2c3f4afebfc7L;
            int subscribeKeyHigh = (int) (subscribeKey >>> 48);
            int subscribeKeyMid = (int) (subscribeKey << 16 >>> 48);
            int subscribeKeyLow = (int) (subscribeKey << 32 >>> 32);
            long registerKey = key ^ 0x14adde432fb5L;
            // The panel factory is a static call (null receiver) taking only the derived key, and
            // its result must be a JBPanel for the GroupLayout below.
            Object[] panelArgs = ReflectionHelper.args(panelKey);
            Method panelMethod = ReflectionHelper.method(4695174831188045891L, key);
            JBPanel panel;
            try {
                panel = (JBPanel) panelMethod.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The layout is bound to the panel here but only installed after both groups are built
            // further down.
            GroupLayout layout = new GroupLayout(panel);
            // Leading alignment in the parallel group lines up the left edges of all four stacked
            // components.
            GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
            // The description pane gets an HTML editor kit that carries the default style sheet,
            // so the text set on it renders with the IDE's standard styles.
            JEditorPane description = new SwingHelper.HtmlViewerBuilder().create();
            StyleSheet defaultStyleSheet = StyleSheetUtil.getDefaultStyleSheet();
            description.setEditorKit(new HTMLEditorKitBuilder().withStyleSheet(defaultStyleSheet).build());
            // The text lookup takes the split key around a decoded string id plus an empty
            // argument array; the same Method id serves the button text, the section title and the
            // section hint below, with a different string id each time.
            Object[] textArgs = ReflectionHelper.args((char) textKeyHigh,
                    decodeString4(2103804570 + 12700, -2103804570 - 23232, (int) key), (char) textKeyMid, textKeyLow,
                    new Object[0]);
            Method textMethod = ReflectionHelper.method(4815790018615980932L, key);
            String text;
            try {
                text = (String) textMethod.invoke(null, textArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            description.setText(text);
            // The row factory is static and takes the settings field plus the split row key, the
            // same argument shape that createRow declares.
            Object[] rowArgs = ReflectionHelper.args(
                    (SettingsSyncListener) ReflectionHelper.field(4694662024940629741L, key).get(this),
                    (char) rowKeyHigh, (char) rowKeyMid, rowKeyLow);
            Method rowMethod = ReflectionHelper.method(4690030724676157441L, key);
            JComponent row;
            try {
                row = (JComponent) rowMethod.invoke(null, rowArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The group panel is built by an instance call on this with one long key, the shape of
            // createGroupPanel.
            Object[] groupArgs = ReflectionHelper.args(groupKey);
            Method groupMethod = ReflectionHelper.method(4690123009914080543L, key);
            JComponent groupPanel;
            try {
                groupPanel = (JComponent) groupMethod.invoke(this, groupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buttonTextArgs = ReflectionHelper.args((char) textKeyHigh,
                    decodeString4(2103804570 + 12699, 2103804570 + 21445, (int) key), (char) textKeyMid, textKeyLow,
                    new Object[0]);
            Method buttonTextMethod = ReflectionHelper.method(4815790018615980932L, key);
            Object buttonText;
            try {
                buttonText = buttonTextMethod.invoke(null, buttonTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The button factory receives its key, the looked-up label and a value read from a
            // field on this.
            Object[] buttonArgs = ReflectionHelper.args(buttonKey, buttonText,
                    ReflectionHelper.field(4695909757656294883L, key).get(this));
            Method buttonMethod = ReflectionHelper.method(4689129511959449274L, key);
            JButton button;
            try {
                button = (JButton) buttonMethod.invoke(null, buttonArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // An empty component array is passed, so the section content starts with no children;
            // only the top border set next is applied to it here.
            Object[] contentArgs = ReflectionHelper.args(contentKey, new JComponent[]{});
            Method contentMethod = ReflectionHelper.method(4689991599609660323L, key);
            JComponent sectionContent;
            try {
                sectionContent = (JComponent) contentMethod.invoke(null, contentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The 18-pixel empty top border separates the section's content from its title.
            sectionContent.setBorder(JBUI.Borders.emptyTop(18));
            // Reads the same field id as the settings reads above and below, this time cast to
            // SettingsModel for the section factory.
            SettingsModel model = (SettingsModel) ReflectionHelper.field(4694662024940629741L, key).get(this);
            Object[] sectionTitleArgs = ReflectionHelper.args((char) textKeyHigh,
                    decodeString4(2103804570 + 12698, -2103804570 - 6348, (int) key), (char) textKeyMid, textKeyLow,
                    new Object[0]);
            Method sectionTitleMethod = ReflectionHelper.method(4815790018615980932L, key);
            Object sectionTitle;
            try {
                sectionTitle = sectionTitleMethod.invoke(null, sectionTitleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] sectionHintArgs = ReflectionHelper.args((char) textKeyHigh,
                    decodeString4(2103804570 + 12697, 2103804570 + 26069, (int) key), (char) textKeyMid, textKeyLow,
                    new Object[0]);
            Method sectionHintMethod = ReflectionHelper.method(4815790018615980932L, key);
            Object sectionHint;
            try {
                sectionHint = sectionHintMethod.invoke(null, sectionHintArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The section call mixes the model, the content, the title and hint with two true
            // flags, the section key, a null and a false; their order must match the callee's
            // parameters because the call is reflective and is only checked at run time.
            Object[] sectionArgs = ReflectionHelper.args(model, sectionContent, sectionTitle, true, sectionHint, true,
                    sectionKey, null, false);
            Method sectionMethod = ReflectionHelper.method(4696121927308688689L, key);
            SectionPanel section;
            try {
                section = (SectionPanel) sectionMethod.invoke(this, sectionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                // The settings field is read again for each subscription rather than reused from
                // earlier, so each call sees the field's value at that moment.
                SettingsSyncListener settings = (SettingsSyncListener) ReflectionHelper.field(4694662024940629741L,
                        key).get(this);
                // The subscription takes the split key around a static field's value and a
                // Consumer<Boolean>; the same subscribe Method id is used for the button just
                // below with a different static field.
                Object[] sectionSubscribeArgs = ReflectionHelper.args((char) subscribeKeyHigh,
                        ReflectionHelper.field(4690419177221741521L, key).get(null), (char) subscribeKeyMid,
                        (Consumer<Boolean>) enabled -> {
                    // The lambda derives its keys from a fixed constant, not from the caller's
                    // key, so it works no matter which key built the panel.
                    try {
                        long lambdaKey = 87613286440760L;
                        Object[] stateArgs = ReflectionHelper.args(lambdaKey ^ 0x516a44863591L);
                        Method stateMethod = ReflectionHelper.method(-2475669627328616322L, lambdaKey);
                        Object state;
                        try {
                            // The state object is fetched from the section each time the flag
                            // changes, and then given the new boolean, so the section follows the
                            // settings live.
                            state = stateMethod.invoke(section, stateArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        SectionState sectionState = (SectionState) state;
                        Object[] enableArgs = ReflectionHelper.args(enabled.booleanValue());
                        Method enableMethod = ReflectionHelper.method(-2481214244872731988L, lambdaKey);
                        try {
                            enableMethod.invoke(sectionState, enableArgs);
                            return;
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        // Any failure inside the callback, checked or not, is rethrown as it is,
                        // since Consumer.accept cannot declare checked exceptions.
                        throw sneakyThrow(thrown);
                    }
                }, subscribeKeyLow);
                Method sectionSubscribeMethod = ReflectionHelper.method(4744441653662339738L, key);
                try {
                    sectionSubscribeMethod.invoke(settings, sectionSubscribeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                SettingsSyncListener buttonSettings = (SettingsSyncListener) ReflectionHelper.field(
                        4694662024940629741L, key).get(this);
                Object[] buttonSubscribeArgs = ReflectionHelper.args((char) subscribeKeyHigh,
                        ReflectionHelper.field(4690358113971349250L, key).get(null), (char) subscribeKeyMid,
                        (Consumer<Boolean>) enabled -> button.setEnabled(enabled), subscribeKeyLow);
                Method buttonSubscribeMethod = ReflectionHelper.method(4744441653662339738L, key);
                try {
                    buttonSubscribeMethod.invoke(buttonSettings, buttonSubscribeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // A click asks the settings object to act, passing only the split key derived
                // inside the lambda.
                button.addActionListener(event -> {
                    try {
                        long lambdaKey = 47748393826797L;
                        long actionKey = lambdaKey ^ 0x2ab33b05b7e6L;
                        int actionKeyHigh = (int) (actionKey >>> 48);
                        int actionKeyMid = (int) (actionKey << 16 >>> 48);
                        int actionKeyLow = (int) (actionKey << 32 >>> 32);
                        // Inside a lambda this is the enclosing panel, so the field is read from
                        // the panel, not from the listener object.
                        SettingsSyncListener target = (SettingsSyncListener) ReflectionHelper.field(
                                8897659557506782385L, lambdaKey).get(this);
                        Object[] actionArgs = ReflectionHelper.args((char) actionKeyHigh, (char) actionKeyMid,
                                actionKeyLow);
                        Method actionMethod = ReflectionHelper.method(8882593443665409566L, lambdaKey);
                        try {
                            actionMethod.invoke(target, actionArgs);
                            return;
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                });
                // The button is handed to an instance method on this together with its own key.
                Object[] registerArgs = ReflectionHelper.args(registerKey, button);
                Method registerMethod = ReflectionHelper.method(4690490152424144178L, key);
                try {
                    registerMethod.invoke(this, registerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Horizontally all four parts share one leading-aligned column, so the widest one
                // sets the panel's width.
                horizontal.addComponent(description).addComponent(row).addComponent(groupPanel).addComponent(section);
                // Vertically the description and section keep at most their preferred height, gaps
                // of 26 and 8 scaled pixels separate row, group and section, and the final
                // 0-to-Short.MAX_VALUE gap takes all spare height so the content stays at the top.
                vertical.addComponent(description, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                        .addComponent(row).addGap(JBUI.scale(26)).addComponent(groupPanel).addGap(JBUI.scale(8))
                        .addComponent(section, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE,
                                GroupLayout.PREFERRED_SIZE)
                        .addGap(0, 0, Short.MAX_VALUE);
                layout.setHorizontalGroup(horizontal);
                layout.setVerticalGroup(vertical);
                panel.setLayout(layout);
                // The error call passes code 1 and is only reached for a non-negative key when the
                // panel is null.
                if (key >= 0L && panel == null) {
                    Object[] errorArgs = ReflectionHelper.args(1);
                    Method errorMethod = ReflectionHelper.method(4689483789567234096L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return panel;
            } catch (IllegalArgumentException e) {
                // wrapIllegalArgument returns its argument, so this rethrows the same
                // IllegalArgumentException.
                throw wrapIllegalArgument(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private JComponent createGroupPanel(long key) {
        try {
            // Keys are derived here with their own constants, independent of those in
            // createContentPanel.
            long panelKey = key ^ 0x450a19c97459L;
            long titleKey = key ^ 0x17bfcb7ad2e9L;
            int titleKeyHigh = (int) (titleKey >>> 48);
            int titleKeyMid = (int) (titleKey << 16 >>> 48);
            int titleKeyLow = (int) (titleKey << 32 >>> 32);
            long entriesKey = key ^ 0x782fdbc67ccfL;
            int entriesKeyHigh = (int) (entriesKey >>> 48);
            int entriesKeyMid = (int) (entriesKey << 16 >>> 48);
            int entriesKeyLow = (int) (entriesKey << 32 >>> 32);
            Object[] panelArgs = ReflectionHelper.args(panelKey);
            Method panelMethod = ReflectionHelper.method(-5598850965312339161L, key);
            JBPanel panel;
            try {
                panel = (JBPanel) panelMethod.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // BasePanel.flags() decides several branches below; in the path where it is non-null
            // and the key is non-negative, both loops run through every check box.
            int[] flags = BasePanel.flags();
            GroupLayout layout = new GroupLayout(panel);
            GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
            Object[] titleArgs = ReflectionHelper.args((char) titleKeyHigh,
                    decodeString4(2013235200 + (char) -16554, 2013235200 + (char) -4026, (int) key),
                    (char) titleKeyMid, titleKeyLow, new Object[0]);
            Method titleMethod = ReflectionHelper.method(-5642621562434633504L, key);
            String titleText;
            try {
                titleText = (String) titleMethod.invoke(null, titleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The title uses the regular UI font in bold, so it follows the IDE's font scaling.
            JLabel title = new JLabel(titleText);
            title.setFont(JBFont.regular().asBold());
            SettingsSyncListener settings = (SettingsSyncListener) ReflectionHelper.field(-5601716898233328247L,
                    key).get(this);
            // The entries come from the settings object, called with a static field's value and
            // the split key; the result must be a Collection of ParticipantEntry for the mapping
            // below.
            Object[] entriesArgs = ReflectionHelper.args(ReflectionHelper.field(-5588859023304519764L, key).get(null),
                    (char) entriesKeyHigh, (char) entriesKeyMid, entriesKeyLow);
            Method entriesMethod = ReflectionHelper.method(-5570541827090832474L, key);
            Object entries;
            try {
                entries = entriesMethod.invoke(settings, entriesArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // ContainerUtil.map builds one check box per entry in collection order through
            // checkBoxFor, so the box order on screen follows the settings' entry order; an empty
            // collection yields no boxes.
            List checkBoxes = ContainerUtil.map((Collection) entries, entry -> checkBoxFor((ParticipantEntry) entry));
            horizontal.addComponent(title);
            // The iterator and its hasNext and next calls are also reflective; they behave as
            // Iterator's own methods on the mapped list.
            Object[] iteratorArgs = ReflectionHelper.noArgs();
            Method iteratorMethod = ReflectionHelper.method(-5655634940036021461L, key);
            Iterator iterator;
            try {
                iterator = (Iterator) iteratorMethod.invoke(checkBoxes, iteratorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object rows;
            // The labelled block lets the first loop leave with a value for rows without running
            // the second iterator fetch after it.
            collect: {
                // horizontal group: the title, then every check box
                while (true) {
                    Object[] hasNextArgs = ReflectionHelper.noArgs();
                    Method hasNextMethod = ReflectionHelper.method(-5656264868803022754L, key);
                    boolean hasNext;
                    try {
                        hasNext = (Boolean) hasNextMethod.invoke(iterator, hasNextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (!hasNext) {
                        // Once every box is in the horizontal group, the title becomes the first
                        // element of the vertical sequence, so it sits above all boxes.
                        vertical.addComponent(title);
                        break;
                    }
                    Object[] nextArgs = ReflectionHelper.noArgs();
                    Method nextMethod = ReflectionHelper.method(-5656373814285183649L, key);
                    Object next;
                    try {
                        next = nextMethod.invoke(iterator, nextArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    JCheckBox box = (JCheckBox) next;
                    try {
                        horizontal.addComponent(box);
                        // A negative key leaves the block at once with rows set to the flags array
                        // instead of an iterator.
                        if (key < 0L) {
                            rows = flags;
                            break collect;
                        }
                        if (flags == null) {
                            break;
                        }
                    } catch (IllegalArgumentException e) {
                        throw wrapIllegalArgument(e);
                    }
                }
                // A fresh iterator is needed because the first one is used up; e.g. with three
                // boxes the vertical sequence becomes title, gap, box 1, gap, box 2, gap, box 3.
                Object[] rowsArgs = ReflectionHelper.noArgs();
                Method rowsMethod = ReflectionHelper.method(-5655634940036021461L, key);
                try {
                    rows = rowsMethod.invoke(checkBoxes, rowsArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            Iterator rowIterator = (Iterator) rows;
            // vertical group: every check box below the title, spaced by a related gap
            while (true) {
                Object[] hasNextArgs = ReflectionHelper.noArgs();
                Method hasNextMethod = ReflectionHelper.method(-5656264868803022754L, key);
                boolean hasNext;
                try {
                    hasNext = (Boolean) hasNextMethod.invoke(rowIterator, hasNextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Both groups are installed only after the last box is added, because GroupLayout
                // takes the finished groups.
                if (!hasNext) {
                    layout.setHorizontalGroup(horizontal);
                    layout.setVerticalGroup(vertical);
                    panel.setLayout(layout);
                    break;
                }
                Object[] nextArgs = ReflectionHelper.noArgs();
                Method nextMethod = ReflectionHelper.method(-5656373814285183649L, key);
                Object next;
                try {
                    next = nextMethod.invoke(rowIterator, nextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                JCheckBox box = (JCheckBox) next;
                try {
                    // The related gap goes before each box, so spacing appears between the title
                    // and the first box as well as between boxes.
                    vertical.addPreferredGap(LayoutStyle.ComponentPlacement.RELATED);
                    vertical.addComponent(box);
                    if (key < 0L || flags == null) {
                        break;
                    }
                } catch (IllegalArgumentException e) {
                    throw wrapIllegalArgument(e);
                }
            }
            try {
                // Code 2 is passed to the error call, which is reached only for a non-negative key
                // and a null panel.
                if (key >= 0L && panel == null) {
                    Object[] errorArgs = ReflectionHelper.args(2);
                    Method errorMethod = ReflectionHelper.method(-5588937737903381676L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return panel;
            } catch (IllegalArgumentException e) {
                throw wrapIllegalArgument(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private JCheckBox createCheckBox(@NotNull long key, @NotNull ParticipantEntry entry) {
        try {
            long checkBoxKey = key ^ 0x7d899a75a559L;
            long selectionKey = key ^ 0x2fd98f3ba8b1L;
            int selectionKeyHigh = (int) (selectionKey >>> 48);
            int selectionKeyMid = (int) (selectionKey << 16 >>> 48);
            int selectionKeyLow = (int) (selectionKey << 32 >>> 32);
            int[] flags = BasePanel.flags();
            // When flags are present, a null entry leads to the error call with code 3 before the
            // entry is used.
            if (flags != null && entry == null) {
                Object[] errorArgs = ReflectionHelper.args(3);
                Method errorMethod = ReflectionHelper.method(7353900227948164906L, key);
                try {
                    errorMethod.invoke(null, errorArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            // The label comes from a no-argument call on the entry, and the box factory takes that
            // label and the box key.
            Object[] nameArgs = ReflectionHelper.noArgs();
            Method nameMethod = ReflectionHelper.method(7353550781288014452L, key);
            Object name;
            try {
                name = nameMethod.invoke(entry, nameArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] boxArgs = ReflectionHelper.args(name, checkBoxKey);
            Method boxMethod = ReflectionHelper.method(7354029025603225607L, key);
            JCheckBox box;
            try {
                box = (JCheckBox) boxMethod.invoke(null, boxArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            int errorCode;
            try {
                SettingsSyncListener settings = (SettingsSyncListener) ReflectionHelper.field(7367013638739200503L,
                        key).get(this);
                // The selected entries come from the settings with a static field's value and the
                // split key, and must be a Set, since its contains decides the initial tick.
                Object[] selectedArgs = ReflectionHelper.args(
                        ReflectionHelper.field(7354023603230287543L, key).get(null), (char) selectionKeyHigh,
                        (char) selectionKeyMid, selectionKeyLow);
                Method selectedMethod = ReflectionHelper.method(7408177633423685592L, key);
                Object selectedEntries;
                try {
                    selectedEntries = selectedMethod.invoke(settings, selectedArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Set selected = (Set) selectedEntries;
                Object[] containsArgs = ReflectionHelper.args(entry);
                Method containsMethod = ReflectionHelper.method(7307636394109536411L, key);
                boolean isSelected;
                try {
                    // Membership uses the Set's own contains, so it follows ParticipantEntry's
                    // equals and hashCode.
                    isSelected = ((Boolean) containsMethod.invoke(selected, containsArgs)).booleanValue();
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                // Without flags the box is neither set nor wired; the membership result becomes
                // the error code, 1 or 0, passed to the error call below.
                if (flags == null) {
                    errorCode = isSelected ? 1 : 0;
                } else {
                    // The initial state is set before the listener is added, so this call does not
                    // itself report a change back to the settings.
                    box.setSelected(isSelected);
                    // Each click sends the entry and the box's new state to the settings, so the
                    // settings stay the source of the selection.
                    box.addActionListener(event -> {
                        try {
                            long lambdaKey = 93266962079857L;
                            long updateKey = lambdaKey ^ 0x4c09e76e2e73L;
                            int updateKeyHigh = (int) (updateKey >>> 48);
                            int updateKeyMid = (int) (updateKey << 16 >>> 48);
                            int updateKeyLow = (int) (updateKey << 32 >>> 32);
                            SettingsSyncListener target = (SettingsSyncListener) ReflectionHelper.field(
                                    -2096802175255278291L, lambdaKey).get(this);
                            // The boolean is read at click time, after Swing has toggled the box,
                            // so it is the new state.
                            Object[] updateArgs = ReflectionHelper.args(entry, (char) updateKeyHigh, box.isSelected(),
                                    (char) updateKeyMid, updateKeyLow);
                            Method updateMethod = ReflectionHelper.method(-2100512470889857777L, lambdaKey);
                            try {
                                updateMethod.invoke(target, updateArgs);
                                return;
                            } catch (InvocationTargetException ex) {
                                throw ex.getTargetException();
                            }
                        } catch (Throwable thrown) {
                            throw sneakyThrow(thrown);
                        }
                    });
                    // The normal path returns here; code 4 is used only when the factory gave back
                    // null.
                    if (box != null) {
                        return box;
                    }
                    errorCode = 4;
                }
            } catch (IllegalArgumentException e) {
                throw wrapIllegalArgument(e);
            }
            Object[] errorArgs = ReflectionHelper.args(errorCode);
            Method errorMethod = ReflectionHelper.method(7353900227948164906L, key);
            try {
                errorMethod.invoke(null, errorArgs);
                return box;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @NotNull
    private static JComponent createRow(@NotNull SettingsSyncListener settings, char keyHigh, char keyMid,
                                        int keyLow) {
        try {
            // Reverses the split used by callers: high goes to bits 48 to 63, mid to bits 32 to
            // 47, low to bits 0 to 31; e.g. 1, 2, 3 gives 0x0001_0002_00000003. The mid shift
            // works because a char is never negative, so shifting left 48 then logical right 16
            // places it with zeros around it.
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long optionKey = key ^ 0x1b7dff28b345L;
            int optionKeyHigh = (int) (optionKey >>> 48);
            int optionKeyMid = (int) (optionKey << 16 >>> 48);
            int optionKeyLow = (int) (optionKey << 32 >>> 32);
            long iconKey = key ^ 0x7ddf5b2d9e22L;
            try {
                // A null settings object leads to the error call with code 5 before the settings
                // are used.
                if (settings == null) {
                    Object[] errorArgs = ReflectionHelper.args(5);
                    Method errorMethod = ReflectionHelper.method(9077702066332282078L, key);
                    try {
                        errorMethod.invoke(null, errorArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            } catch (IllegalArgumentException e) {
                throw wrapIllegalArgument(e);
            }
            // The option comes from the settings with a static field's value and the split option
            // key, and must be an AccessOption for the HelpIcon.
            Object[] optionArgs = ReflectionHelper.args(ReflectionHelper.field(9077230960072561732L, key).get(null),
                    (char) optionKeyHigh, (char) optionKeyMid, optionKeyLow);
            Method optionMethod = ReflectionHelper.method(9023831475885534252L, key);
            Object option;
            try {
                option = optionMethod.invoke(settings, optionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            // The HelpIcon gets its own derived key and the option, and is returned as the whole
            // row.
            return new HelpIcon(iconKey, (AccessOption) option);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The mapping function used by createGroupPanel; it calls an instance method on this with a
     * key and the entry, the shape of createCheckBox, and returns the box it makes.
     */
    private JCheckBox checkBoxFor(ParticipantEntry entry) {
        try {
            // The key is a fixed constant XORed with another, so every entry is built with the
            // same key.
            long lambdaKey = 11912883256140L;
            Object[] boxArgs = ReflectionHelper.args(lambdaKey ^ 0x145e7c2edfe7L, entry);
            Method boxMethod = ReflectionHelper.method(-5051667939006757702L, lambdaKey);
            try {
                return (JCheckBox) boxMethod.invoke(this, boxArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Builds and throws the error for a numeric code; codes 1, 2 and 4 get IllegalStateException
     * and all other codes IllegalArgumentException, each with a message from String.format over
     * decoded strings.
     */
    private static void throwFormattedError(int code) {
        long key = 85868960368011L;
        int[] flags = BasePanel.flags();
        String format;
        // Codes 1, 2 and 4 share one format string, and every other code uses a second one.
        switch (code) {
            case 1:
            case 2:
            case 4:
                format = decodeString4(320728290 + (char) -15064, -320728290 + -(char) -18254, (int) key);
                break;
            default:
                format = decodeString4(320728290 + (char) -15063, 320859360 - (char) -4706, (int) key);
                break;
        }
        int size;
        // With flags present the argument count is 2 for codes 1, 2 and 4 and 3 for the rest;
        // without flags the array length is the code value itself.
        if (flags == null) {
            size = code;
        } else {
            switch (code) {
                case 1:
                case 2:
                case 4:
                    size = 2;
                    break;
                default:
                    size = 3;
                    break;
            }
        }
        Object[] args = new Object[size];
        // The first argument is chosen among three decoded strings: one for codes 1, 2 and 4, one
        // for code 3, and one for every other code.
        if (flags != null) {
            switch (code) {
                case 1:
                case 2:
                case 4:
                    args[0] = decodeString4(320728290 + (char) -15070, 320859360 - (char) -1324, (int) key);
                    break;
                case 3:
                    args[0] = decodeString4(320728290 + (char) -15067, 320728290 + (char) -27462, (int) key);
                    break;
                default:
                    args[0] = decodeString4(320728290 + (char) -15069, -320728290 + -(char) -16296, (int) key);
                    break;
            }
        }
        // without flags each branch falls through into the next one
        switch (code) {
            // With flags present each case writes args[1] once and stops; code 3 and any other
            // unlisted code land in default.
            default:
                args[1] = decodeString4(320728290 + (char) -15068, 320728290 + (char) -20559, (int) key);
                if (flags != null) {
                    break;
                }
            case 1:
                args[1] = decodeString4(320728290 + (char) -15073, 320728290 + (char) -20719, (int) key);
                if (flags != null) {
                    break;
                }
            case 2:
                args[1] = decodeString4(320728290 + (char) -15074, 320728290 + (char) -793, (int) key);
                if (flags != null) {
                    break;
                }
            case 4:
                args[1] = decodeString4(320728290 + (char) -15071, -320728290 + -(char) -10431, (int) key);
                break;
        }
        // For codes 1, 2 and 4 with flags present nothing is written here, which fits their
        // two-slot array; code 3, code 5 and other codes each fill args[2].
        switch (code) {
            default:
                args[2] = decodeString4(320728290 + (char) -15072, 320728290 + (char) -19003, (int) key);
                if (flags != null) {
                    break;
                }
            case 1:
            case 2:
            case 4:
                if (flags != null) {
                    break;
                }
            case 3:
                args[2] = decodeString4(320728290 + (char) -15045, 320728290 + (char) -11250, (int) key);
                if (flags != null) {
                    break;
                }
            case 5:
                args[2] = decodeString4(320728290 + (char) -15046, -320728290 + -(char) -12144, (int) key);
                break;
        }
        // String.format ignores extra arguments, so the format decides how many of the filled
        // slots appear in the message.
        String message = String.format(format, args);
        RuntimeException error;
        switch (code) {
            case 1:
            case 2:
            case 4:
                error = new IllegalStateException(message);
                break;
            default:
                error = new IllegalArgumentException(message);
                break;
        }
        throw error;
    }

    /**
     * Returns the same exception object, so a throw of its result rethrows the original without
     * wrapping.
     */
    private static IllegalArgumentException wrapIllegalArgument(IllegalArgumentException e) {
        return e;
    }

    // Decodes the table entry selected by id and key, caching the result.
    private static String decodeString4(int id, int salt, int key) {
        int slot = (id ^ key ^ 0xfffff786) & 0xffff;
        // A filled slot is returned straight away, so the same id and key always give the same
        // String instance.
        if (stringCache[slot] == null) {
            char[] chars = strings[slot].toCharArray();
            int seed;
            // The seed is picked from a fixed 256-way mapping on the low byte of the entry's first
            // char; the default case covers the last value, 255.
            switch (chars[0] & 0xff) {
                case 0:
                    seed = 141;
                    break;
                case 1:
                    seed = 181;
                    break;
                case 2:
                    seed = 165;
                    break;
                case 3:
                    seed = 155;
                    break;
                case 4:
                    seed = 107;
                    break;
                case 5:
                    seed = 22;
                    break;
                case 6:
                    seed = 123;
                    break;
                case 7:
                    seed = 55;
                    break;
                case 8:
                    seed = 243;
                    break;
                case 9:
                    seed = 34;
                    break;
                case 10:
                    seed = 195;
                    break;
                case 11:
                    seed = 10;
                    break;
                case 12:
                    seed = 190;
                    break;
                case 13:
                    seed = 103;
                    break;
                case 14:
                    seed = 37;
                    break;
                case 15:
                    seed = 15;
                    break;
                case 16:
                    seed = 75;
                    break;
                case 17:
                    seed = 224;
                    break;
                case 18:
                    seed = 253;
                    break;
                case 19:
                    seed = 126;
                    break;
                case 20:
                    seed = 39;
                    break;
                case 21:
                    seed = 201;
                    break;
                case 22:
                    seed = 209;
                    break;
                case 23:
                    seed = 156;
                    break;
                case 24:
                    seed = 113;
                    break;
                case 25:
                    seed = 187;
                    break;
                case 26:
                    seed = 130;
                    break;
                case 27:
                    seed = 17;
                    break;
                case 28:
                    seed = 14;
                    break;
                case 29:
                    seed = 191;
                    break;
                case 30:
                    seed = 84;
                    break;
                case 31:
                    seed = 139;
                    break;
                case 32:
                    seed = 20;
                    break;
                case 33:
                    seed = 183;
                    break;
                case 34:
                    seed = 85;
                    break;
                case 35:
                    seed = 163;
                    break;
                case 36:
                    seed = 215;
                    break;
                case 37:
                    seed = 207;
                    break;
                case 38:
                    seed = 221;
                    break;
                case 39:
                    seed = 184;
                    break;
                case 40:
                    seed = 89;
                    break;
                case 41:
                    seed = 48;
                    break;
                case 42:
                    seed = 238;
                    break;
                case 43:
                    seed = 108;
                    break;
                case 44:
                    seed = 168;
                    break;
                case 45:
                    seed = 144;
                    break;
                case 46:
                    seed = 140;
                    break;
                case 47:
                    seed = 162;
                    break;
                case 48:
                    seed = 60;
                    break;
                case 49:
                    seed = 46;
                    break;
                case 50:
                    seed = 21;
                    break;
                case 51:
                    seed = 157;
                    break;
                case 52:
                    seed = 137;
                    break;
                case 53:
                    seed = 12;
                    break;
                case 54:
                    seed = 178;
                    break;
                case 55:
                    seed = 98;
                    break;
                case 56:
                    seed = 117;
                    break;
                case 57:
                    seed = 185;
                    break;
                case 58:
                    seed = 220;
                    break;
                case 59:
                    seed = 29;
                    break;
                case 60:
                    seed = 111;
                    break;
                case 61:
                    seed = 127;
                    break;
                case 62:
                    seed = 24;
                    break;
                case 63:
                    seed = 44;
                    break;
                case 64:
                    seed = 23;
                    break;
                case 65:
                    seed = 133;
                    break;
                case 66:
                    seed = 227;
                    break;
                case 67:
                    seed = 0;
                    break;
                case 68:
                    seed = 232;
                    break;
                case 69:
                    seed = 202;
                    break;
                case 70:
                    seed = 54;
                    break;
                case 71:
                    seed = 158;
                    break;
                case 72:
                    seed = 93;
                    break;
                case 73:
                    seed = 239;
                    break;
                case 74:
                    seed = 193;
                    break;
                case 75:
                    seed = 135;
                    break;
                case 76:
                    seed = 192;
                    break;
                case 77:
                    seed = 171;
                    break;
                case 78:
                    seed = 13;
                    break;
                case 79:
                    seed = 213;
                    break;
                case 80:
                    seed = 2;
                    break;
                case 81:
                    seed = 26;
                    break;
                case 82:
                    seed = 212;
                    break;
                case 83:
                    seed = 114;
                    break;
                case 84:
                    seed = 226;
                    break;
                case 85:
                    seed = 170;
                    break;
                case 86:
                    seed = 92;
                    break;
                case 87:
                    seed = 138;
                    break;
                case 88:
                    seed = 242;
                    break;
                case 89:
                    seed = 68;
                    break;
                case 90:
                    seed = 38;
                    break;
                case 91:
                    seed = 30;
                    break;
                case 92:
                    seed = 112;
                    break;
                case 93:
                    seed = 203;
                    break;
                case 94:
                    seed = 244;
                    break;
                case 95:
                    seed = 250;
                    break;
                case 96:
                    seed = 118;
                    break;
                case 97:
                    seed = 214;
                    break;
                case 98:
                    seed = 134;
                    break;
                case 99:
                    seed = 172;
                    break;
                case 100:
                    seed = 148;
                    break;
                case 101:
                    seed = 180;
                    break;
                case 102:
                    seed = 87;
                    break;
                case 103:
                    seed = 67;
                    break;
                case 104:
                    seed = 241;
                    break;
                case 105:
                    seed = 105;
                    break;
                case 106:
                    seed = 131;
                    break;
                case 107:
                    seed = 43;
                    break;
                case 108:
                    seed = 97;
                    break;
                case 109:
                    seed = 199;
                    break;
                case 110:
                    seed = 102;
                    break;
                case 111:
                    seed = 27;
                    break;
                case 112:
                    seed = 247;
                    break;
                case 113:
                    seed = 205;
                    break;
                case 114:
                    seed = 42;
                    break;
                case 115:
                    seed = 49;
                    break;
                case 116:
                    seed = 154;
                    break;
                case 117:
                    seed = 52;
                    break;
                case 118:
                    seed = 45;
                    break;
                case 119:
                    seed = 245;
                    break;
                case 120:
                    seed = 125;
                    break;
                case 121:
                    seed = 222;
                    break;
                case 122:
                    seed = 196;
                    break;
                case 123:
                    seed = 33;
                    break;
                case 124:
                    seed = 129;
                    break;
                case 125:
                    seed = 90;
                    break;
                case 126:
                    seed = 77;
                    break;
                case 127:
                    seed = 115;
                    break;
                case 128:
                    seed = 235;
                    break;
                case 129:
                    seed = 219;
                    break;
                case 130:
                    seed = 99;
                    break;
                case 131:
                    seed = 36;
                    break;
                case 132:
                    seed = 1;
                    break;
                case 133:
                    seed = 228;
                    break;
                case 134:
                    seed = 32;
                    break;
                case 135:
                    seed = 166;
                    break;
                case 136:
                    seed = 95;
                    break;
                case 137:
                    seed = 234;
                    break;
                case 138:
                    seed = 73;
                    break;
                case 139:
                    seed = 147;
                    break;
                case 140:
                    seed = 40;
                    break;
                case 141:
                    seed = 210;
                    break;
                case 142:
                    seed = 230;
                    break;
                case 143:
                    seed = 251;
                    break;
                case 144:
                    seed = 237;
                    break;
                case 145:
                    seed = 71;
                    break;
                case 146:
                    seed = 223;
                    break;
                case 147:
                    seed = 150;
                    break;
                case 148:
                    seed = 206;
                    break;
                case 149:
                    seed = 66;
                    break;
                case 150:
                    seed = 122;
                    break;
                case 151:
                    seed = 104;
                    break;
                case 152:
                    seed = 186;
                    break;
                case 153:
                    seed = 159;
                    break;
                case 154:
                    seed = 197;
                    break;
                case 155:
                    seed = 78;
                    break;
                case 156:
                    seed = 96;
                    break;
                case 157:
                    seed = 100;
                    break;
                case 158:
                    seed = 194;
                    break;
                case 159:
                    seed = 3;
                    break;
                case 160:
                    seed = 101;
                    break;
                case 161:
                    seed = 61;
                    break;
                case 162:
                    seed = 124;
                    break;
                case 163:
                    seed = 5;
                    break;
                case 164:
                    seed = 88;
                    break;
                case 165:
                    seed = 246;
                    break;
                case 166:
                    seed = 25;
                    break;
                case 167:
                    seed = 233;
                    break;
                case 168:
                    seed = 174;
                    break;
                case 169:
                    seed = 177;
                    break;
                case 170:
                    seed = 6;
                    break;
                case 171:
                    seed = 132;
                    break;
                case 172:
                    seed = 51;
                    break;
                case 173:
                    seed = 240;
                    break;
                case 174:
                    seed = 188;
                    break;
                case 175:
                    seed = 47;
                    break;
                case 176:
                    seed = 128;
                    break;
                case 177:
                    seed = 167;
                    break;
                case 178:
                    seed = 72;
                    break;
                case 179:
                    seed = 94;
                    break;
                case 180:
                    seed = 82;
                    break;
                case 181:
                    seed = 236;
                    break;
                case 182:
                    seed = 217;
                    break;
                case 183:
                    seed = 149;
                    break;
                case 184:
                    seed = 120;
                    break;
                case 185:
                    seed = 110;
                    break;
                case 186:
                    seed = 91;
                    break;
                case 187:
                    seed = 176;
                    break;
                case 188:
                    seed = 146;
                    break;
                case 189:
                    seed = 50;
                    break;
                case 190:
                    seed = 8;
                    break;
                case 191:
                    seed = 70;
                    break;
                case 192:
                    seed = 16;
                    break;
                case 193:
                    seed = 86;
                    break;
                case 194:
                    seed = 19;
                    break;
                case 195:
                    seed = 35;
                    break;
                case 196:
                    seed = 9;
                    break;
                case 197:
                    seed = 249;
                    break;
                case 198:
                    seed = 225;
                    break;
                case 199:
                    seed = 175;
                    break;
                case 200:
                    seed = 152;
                    break;
                case 201:
                    seed = 254;
                    break;
                case 202:
                    seed = 76;
                    break;
                case 203:
                    seed = 204;
                    break;
                case 204:
                    seed = 153;
                    break;
                case 205:
                    seed = 63;
                    break;
                case 206:
                    seed = 80;
                    break;
                case 207:
                    seed = 164;
                    break;
                case 208:
                    seed = 252;
                    break;
                case 209:
                    seed = 41;
                    break;
                case 210:
                    seed = 58;
                    break;
                case 211:
                    seed = 116;
                    break;
                case 212:
                    seed = 53;
                    break;
                case 213:
                    seed = 208;
                    break;
                case 214:
                    seed = 136;
                    break;
                case 215:
                    seed = 231;
                    break;
                case 216:
                    seed = 28;
                    break;
                case 217:
                    seed = 173;
                    break;
                case 218:
                    seed = 255;
                    break;
                case 219:
                    seed = 216;
                    break;
                case 220:
                    seed = 200;
                    break;
                case 221:
                    seed = 179;
                    break;
                case 222:
                    seed = 57;
                    break;
                case 223:
                    seed = 161;
                    break;
                case 224:
                    seed = 83;
                    break;
                case 225:
                    seed = 74;
                    break;
                case 226:
                    seed = 160;
                    break;
                case 227:
                    seed = 248;
                    break;
                case 228:
                    seed = 218;
                    break;
                case 229:
                    seed = 119;
                    break;
                case 230:
                    seed = 59;
                    break;
                case 231:
                    seed = 31;
                    break;
                case 232:
                    seed = 4;
                    break;
                case 233:
                    seed = 121;
                    break;
                case 234:
                    seed = 143;
                    break;
                case 235:
                    seed = 79;
                    break;
                case 236:
                    seed = 169;
                    break;
                case 237:
                    seed = 56;
                    break;
                case 238:
                    seed = 11;
                    break;
                case 239:
                    seed = 151;
                    break;
                case 240:
                    seed = 145;
                    break;
                case 241:
                    seed = 62;
                    break;
                case 242:
                    seed = 229;
                    break;
                case 243:
                    seed = 106;
                    break;
                case 244:
                    seed = 142;
                    break;
                case 245:
                    seed = 18;
                    break;
                case 246:
                    seed = 211;
                    break;
                case 247:
                    seed = 65;
                    break;
                case 248:
                    seed = 109;
                    break;
                case 249:
                    seed = 7;
                    break;
                case 250:
                    seed = 189;
                    break;
                case 251:
                    seed = 198;
                    break;
                case 252:
                    seed = 69;
                    break;
                case 253:
                    seed = 81;
                    break;
                case 254:
                    seed = 64;
                    break;
                default:
                    seed = 182;
                    break;
            }
            // Salt and key are combined first, so the same table entry decodes differently under a
            // different salt or key.
            int mixed = salt ^ key;
            // Both starting keys are one byte of the mixed value minus the seed, wrapped into 0 to
            // 255; e.g. for mixed 0x1234 and seed 0x40, the even key is 0x34 - 0x40 + 256 = 244
            // and the odd key is 0x12 - 0x40 + 256 = 210.
            int evenKey = (mixed & 0xff) - seed;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - seed;
            if (oddKey < 0) {
                oddKey += 256;
            }
            // Even and odd positions each run their own key stream, so neighbouring chars never
            // share a key step.
            for (int i = 0; i < chars.length; i++) {
                if (i % 2 == 0) {
                    chars[i] = (char) (chars[i] ^ evenKey);
                    // After each char the key is rotated right by 3 within 8 bits and mixed with
                    // the char just decoded, so every later char in that stream depends on all
                    // earlier plain chars in it.
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[i] = (char) (chars[i] ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            // Interning the result lets equal decoded strings share one instance across slots.
            stringCache[slot] = new String(chars).intern();
        }
        return stringCache[slot];
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable, checked or not,
        // propagates unchanged and this method never returns normally.
        throw (T) thrown;
    }
}
