/*
 * Builds the Swing content for a step that works on a PanelModel. The content is a grid of three
 * rows: a wrapper whose child a model listener swaps when the model reports a connection and a
 * flag, a row of two buttons, and vertical glue. That grid is then passed to one of two
 * card-building calls, and the card that call returns is the result. Display texts come from
 * decryptString, which decodes entries of a static table on first use and caches them. Failures
 * unwrap InvocationTargetException and rethrow the cause unchanged. fail turns a numeric kind into
 * a formatted IllegalStateException or IllegalArgumentException.
 */
package com.intellij.ide.license.ui;

import com.intellij.ide.license.common.model.BaseModel;
import com.intellij.ide.actionrun.ConnectionItem;
import com.intellij.ide.actionrun.PanelModel;
import com.intellij.ide.consentui.Mode;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.SwingHelper;
import com.jetbrains.codeWithMe.model.a;

import java.awt.BorderLayout;
import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.util.concurrent.CompletionStage;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

/**
 * Step for a PanelModel. BaseStep receives the packed seed and the model from the constructor, and
 * createContentPanel supplies this step's body.
 */
class CodeWithMePanel extends BaseStep<PanelModel> {
    private JButton button;
    /**
     * Source table filled by the static initializer. It has 16 slots, so decryptString can only
     * resolve indexes 0 to 15.
     */
    private static final String[] encodedStrings7;
    /**
     * Cache of decoded strings, parallel to encodedStrings7 and also 16 slots. A null slot means
     * that entry has not been decoded yet.
     */
    private static final String[] decodedStrings5;

    /**
     * Packs the three parts into one long: seedHigh fills bits 48 to 63, seedMiddle bits 32 to 47
     * and seedLow bits 0 to 31. For example, parts 1, 2, 3 give 0x0001000200000003. The result is
     * XORed with a fixed constant before it goes to BaseStep.
     */
    CodeWithMePanel(char seedHigh, char seedMiddle, int seedLow, @NotNull PanelModel model) {
        super(((long) seedHigh << 48 | (long) seedMiddle << 48 >>> 16 | (long) seedLow << 32 >>> 32) ^ 0x7c1880d1197fL, model);
        // The model has already been handed to super at this point. A null model leads to fail(0),
        // which falls under fail's default branch and throws IllegalArgumentException.
        if (model == null) {
            fail(0);
        }

    }

    @Override
    @NotNull
    JPanel createContentPanel(long seed) {
        // Every checked or unchecked failure in the body reaches the two catch clauses at the end.
        // There the target exception of an InvocationTargetException is rethrown in place of its
        // wrapper.
        try {
            // Each sN is the seed XORed with its own constant and goes only to the call it is
            // paired with. Where a call takes three parts, the long is split as the constructor
            // packs it: bits 48 to 63, bits 32 to 47, then the low 32 bits.
            long s0 = seed ^ 0x4bbe831ba6bL;
            long s1 = seed ^ 0x6c179763bb51L;
            long s2 = seed ^ 0x69abce1f218dL;
            long s3 = seed ^ 0x3a166c277559L;
            long s4 = seed ^ 0x698e8e72563aL;
            long s5 = seed ^ 0x4381ae6e5425L;
            long s6 = seed ^ 0x3da309ce28eL;
            long s7 = seed ^ 0x1636d37e5c52L;
            long s8 = seed ^ 0x757ce7427dc3L;
            long s9 = seed ^ 0x778d19ace631L;
            long s10 = seed ^ 0x22b7ae897545L;
            long s11 = seed ^ 0x20f52b138669L;
            long s12 = seed ^ 0xad52a76f674L;
            // The root panel gets a GridBagLayout, and every row added below is placed with
            // constraints from gb.
            JBPanel rootPanel = (JBPanel) a.d(4695288592964024585L, seed).invoke(null, a.a((char) (int) (s0 >>> 48), new GridBagLayout(), (char) (int) (s0 << 16 >>> 48), (int) (s0 << 32 >>> 32)));
            // Fill 1 and anchor 18 are GridBagConstraints.BOTH and NORTHWEST. With weightx 1.0,
            // each row stretches to the full width and stays pinned to the top-left.
            GridBag gb = new GridBag().setDefaultFill(1).setDefaultAnchor(18).setDefaultWeightX(1.0D);
            // The flags array is only tested for null further down, at the seed > 0 branch.
            int[] flags = FlowState.flags();
            // Built once up front. The listener below shows headPanel only when the mode does not
            // match and the reported Boolean is true.
            JPanel headPanel = (JPanel) a.d(4679396022910919907L, seed).invoke(this, a.a(s1));
            // The two texts use the same call and the same s2 parts and differ only in the
            // decryptString slot. They become the first two arguments of the call that builds the
            // button.
            Object contentTitle = a.d(4815790018615980932L, seed).invoke(null, a.a((char) (int) (s2 >>> 48), decryptString(-2103804570 - 25266, 2103804570 + 4331, (int) seed), (char) (int) (s2 << 16 >>> 48), (int) (s2 << 32 >>> 32), new Object[0]));
            Object title = a.d(4815790018615980932L, seed).invoke(null, a.a((char) (int) (s2 >>> 48), decryptString(-2103804570 - 25265, 2103804570 + 5571, (int) seed), (char) (int) (s2 << 16 >>> 48), (int) (s2 << 32 >>> 32), new Object[0]));
            // The model is read from a field of this. The same field is read again several times
            // below instead of reusing m.
            PanelModel m = (PanelModel) a.c(4694662024940629741L, seed).get(this);
            a.d(4697565982889008763L, seed).invoke(null, a.a(m));
            // The Supplier defers m.performAction() until whoever holds it calls get(). Building
            // the component does not start the action.
            Object panel = a.d(4630309098509706061L, seed).invoke(this, a.a(contentTitle, title, (Supplier<CompletionStage>) () -> m.performAction(), (char) (int) (s3 >>> 48), (char) (int) (s3 << 16 >>> 48), (int) (s3 << 32 >>> 32)));
            // The stored value is read back at the buttons array and cast to JButton, so the
            // component built just above has to be a JButton.
            a.c(4679476540775745675L, seed).set(this, panel);
            // The collapsible panel is created eagerly. The listener adds it to the wrapper only
            // when the connection's mode equals a particular static value.
            CollapsiblePanel collapsible = new CollapsiblePanel(this, (PanelModel) a.c(4694662024940629741L, seed).get(this), s4);
            a.d(5167527377935270202L, seed).invoke(null, a.a((PanelModel) a.c(4694662024940629741L, seed).get(this), a.c(4679476540775745675L, seed).get(this), s5));
            // The wrapper uses BorderLayout and holds at most one child, because the listener
            // clears it before adding anything.
            JBPanel panelWrapper = (JBPanel) a.d(4695288592964024585L, seed).invoke(null, a.a((char) (int) (s0 >>> 48), new BorderLayout(), (char) (int) (s0 << 16 >>> 48), (int) (s0 << 32 >>> 32)));
            // nextLine starts a new grid row, so the wrapper is the first row and keeps the
            // default fill and weight.
            rootPanel.add(panelWrapper, gb.nextLine());
            PanelModel source = (PanelModel) a.c(4694662024940629741L, seed).get(this);
            // Swaps the wrapped content whenever the selected connection changes.
            a.d(4695108881839286776L, seed).invoke(source, a.a((char) (int) (s6 >>> 48), a.c(4741252838238022370L, seed).get(null), (char) (int) (s6 << 16 >>> 48), a.c(4658615567279845493L, seed).get(null), (Consumer<Pair>) pair -> {
                try {
                    // The listener uses its own fixed seed and derived key, not the seed of
                    // createContentPanel, so it does not depend on values captured at build time
                    // except the panels.
                    long listenerSeed = 37322381654444L;
                    long modeKey = listenerSeed ^ 0x160cca9da9b9L;
                    int[] listenerFlags = FlowState.flags();
                    // Clearing first means a change to a mode with no matching content leaves the
                    // wrapper empty rather than showing stale content.
                    panelWrapper.removeAll();
                    // The pair must hold a ConnectionItem first and a Boolean second; other types
                    // fail with ClassCastException in these casts.
                    ConnectionItem host = (ConnectionItem) pair.first;
                    Boolean isCodeRedeemEnabled = (Boolean) pair.second;
                    Mode mode = (Mode) a.d(-305268225688745773L, listenerSeed).invoke(host, a.a(modeKey));
                    // With null flags the listener returns right after clearing, skipping the
                    // revalidate and repaint steps below.
                    if (listenerFlags == null) {
                        return;
                    }
                    // A null mode adds nothing. A matching mode adds the collapsible panel. Any
                    // other mode adds headPanel if the flag is true, and nothing if it is false. A
                    // null Boolean throws NullPointerException on unboxing, but only when the mode
                    // is non-null and does not match.
                    if (mode != null) {
                        JPanel content = mode == (Mode) a.c(-294816781579802811L, listenerSeed).get(null)
                                ? collapsible
                                : (isCodeRedeemEnabled.booleanValue() ? headPanel : null);
                        if (content != null) {
                            // The second argument is the BorderLayout constraint string for the
                            // child.
                            panelWrapper.add(content, decryptString(-884198220 - -27640, -884198220 - -(char) -31060, (int) listenerSeed));
                        }
                    }
                    // Swing does not lay out or repaint a container on its own after removeAll and
                    // add, so both calls are needed for the swapped child to appear.
                    this.revalidate();
                    this.repaint();
                } catch (InvocationTargetException e) {
                    // The throwable that the inner invocation raised is thrown itself, so
                    // listeners and callers see the real cause rather than the reflective wrapper.
                    throw rethrow(e.getTargetException());
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }, (int) (s6 << 32 >>> 32)));
            // Order sets the row layout: the stored action button first, then a second button
            // built with s7.
            JComponent[] buttons = new JComponent[]{(JButton) a.c(4679476540775745675L, seed).get(this), (JButton) a.d(4705131817235327507L, seed).invoke(this, a.a(s7))};
            // The row is built from the array with s8 and becomes the second grid row.
            JComponent buttonRow = (JComponent) a.d(4689991599609660323L, seed).invoke(null, a.a(s8, buttons));
            // insetTop(22) leaves a 22 pixel gap between the wrapper row and the button row.
            rootPanel.add(buttonRow, gb.nextLine().insetTop(22));
            // The glue row takes all spare height (weighty 1.0 and fillCell), which keeps the rows
            // above packed at the top.
            rootPanel.add(Box.createVerticalGlue(), gb.nextLine().weighty(1.0D).fillCell());
            // owner and ownerModel start as this and flags. Only the seed > 0 branch replaces them
            // with a field of this and the panel model before the final card call.
            Object owner = this;
            Object ownerModel = flags;
            // For a positive seed with non-null flags, the model's check is called first. If it
            // returns true, a card is built from the root panel with two extra texts, and the
            // method returns early.
            if (seed > 0L) {
                if (flags != null) {
                    PanelModel current = (PanelModel) a.c(4694662024940629741L, seed).get(owner);
                    if ((Boolean) a.d(5167442332467646921L, seed).invoke(current, a.a(s9))) {
                        BaseModel cardModel = (BaseModel) a.c(4694662024940629741L, seed).get(this);
                        Object message = a.d(4815790018615980932L, seed).invoke(null, a.a((char) (int) (s2 >>> 48), decryptString(-2103804570 - 25264, -2103804570 - 6692, (int) seed), (char) (int) (s2 << 16 >>> 48), (int) (s2 << 32 >>> 32), new Object[0]));
                        Object actionText = a.d(4815790018615980932L, seed).invoke(null, a.a((char) (int) (s2 >>> 48), decryptString(-2103804570 - 25263, 2103804570 + 19730, (int) seed), (char) (int) (s2 << 16 >>> 48), (int) (s2 << 32 >>> 32), new Object[0]));
                        // The card takes the model, the root panel as content, the message and
                        // action texts, three boolean switches, s10 and a null.
                        CardPanel card = (CardPanel) a.d(4696121927308688689L, seed).invoke(this, a.a(cardModel, rootPanel, message, false, actionText, false, s10, null, true));
                        // A non-null card is returned directly. For a null card, code 1 is passed
                        // to a separate call before the null is returned.
                        if (card != null) {
                            return card;
                        }
                        a.d(5167588526328648927L, seed).invoke(null, a.a(1));
                        return card;
                    }
                }
                // On the positive-seed path, the final card call receives a field of this as its
                // owner and the panel model as its model.
                owner = a.c(4695909757656294883L, seed).get(owner);
                ownerModel = a.c(4694662024940629741L, seed).get(this);
            }
            // On the positive-seed path, ownerModel holds the panel model here, read from the same
            // field as elsewhere.
            BaseModel baseModel = (BaseModel) ownerModel;
            // The details object is computed from the model with the three parts of s11 and passed
            // to the card call as its extra content.
            Object details = a.d(5168230480031501204L, seed).invoke(null, a.a((PanelModel) a.c(4694662024940629741L, seed).get(this), (char) (int) (s11 >>> 48), (char) (int) (s11 << 16 >>> 48), (int) (s11 << 32 >>> 32)));
            // The root panel is passed twice, together with the owner, model, s12 and details. The
            // returned card is the method's result.
            CardPanel card = (CardPanel) a.d(4632410136444850276L, seed).invoke(null, a.a(owner, baseModel, rootPanel, rootPanel, s12, details, null, false));
            // A null card is reported through code 2 only when the seed is positive. For other
            // seeds the null is returned without that call.
            if (seed > 0L && card == null) {
                a.d(5167588526328648927L, seed).invoke(null, a.a(2));
            }
            return card;
        } catch (InvocationTargetException e) {
            throw rethrow(e.getTargetException());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Builds a panel that holds one component sized between its default and preferred size.
     * Elastic gaps of 0 to Short.MAX_VALUE after it in both groups push it to the top-left corner.
     */
    @NotNull
    private static JComponent buildLayoutPanel(@NotNull PanelModel model, char seedHigh, char seedMiddle, int seedLow) {
        try {
            // Same packing as the constructor: seedHigh goes to bits 48 to 63, seedMiddle to bits
            // 32 to 47 and seedLow to the low 32 bits. No constant is XORed into this value; only
            // l1 and l2 are derived from it.
            long l0 = (long) seedHigh << 48 | (long) seedMiddle << 48 >>> 16 | (long) seedLow << 32 >>> 32;
            long l1 = l0 ^ 0x1beb37bf0154L;
            long l2 = l0 ^ 0x6fbcd295fbe2L;
            // A null model passes code 3 to a call, and execution continues afterward.
            if (model == null) {
                a.d(-4476623558102510922L, l0).invoke(null, a.a(3));
            }

            JBPanel p = (JBPanel) a.d(-4088779904152046038L, l0).invoke(null, a.a(l1));
            // GroupLayout must be built for the same container it is installed on, so p is both
            // the constructor argument and the layout target.
            GroupLayout lm = new GroupLayout(p);
            p.setLayout(lm);
            GroupLayout.SequentialGroup hg = lm.createSequentialGroup();
            GroupLayout.SequentialGroup vg = lm.createSequentialGroup();
            // Both groups are installed before components are added. GroupLayout requires every
            // component to appear in both the horizontal and the vertical group.
            lm.setHorizontalGroup(hg);
            lm.setVerticalGroup(vg);
            // The component is built from the model with l2 and then added to each group with the
            // same size bounds.
            JComponent apc = (JComponent) a.d(-4480877184832486285L, l0).invoke(null, a.a(model, l2));
            hg.addComponent(apc, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(0, 0, Short.MAX_VALUE);
            vg.addComponent(apc, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(0, 0, Short.MAX_VALUE);
            // Code 4 is passed only when seedLow is negative and p is null. Otherwise p is
            // returned as built.
            if (seedLow < 0 && p == null) {
                a.d(-4476623558102510922L, l0).invoke(null, a.a(4));
            }

            return p;
        } catch (InvocationTargetException e) {
            throw rethrow(e.getTargetException());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @NotNull
    private JPanel createHtmlPanel(long seed) {
        // The panel uses BorderLayout with a single HTML viewer, whose text is replaced each time
        // the model reports a new string.
        try {
            long s0 = seed ^ 0x68ac7f52013aL;
            long s1 = seed ^ 0x4028dd9d0496L;
            JPanel panel = (JBPanel) a.d(-398454154815356328L, seed).invoke(null, a.a((char) (int) (s0 >>> 48), new BorderLayout(), (char) (int) (s0 << 16 >>> 48), (int) (s0 << 32 >>> 32)));
            // HtmlViewerBuilder().create() returns a JEditorPane set up for HTML, so setText below
            // receives rendered markup rather than plain text.
            JEditorPane viewer = new SwingHelper.HtmlViewerBuilder().create();
            PanelModel model = (PanelModel) a.c(-398667340155611716L, seed).get(this);
            // Renders each received text into the HTML viewer.
            a.d(-394407346761111093L, seed).invoke(model, a.a((char) (int) (s1 >>> 48), a.c(-398171365622812000L, seed).get(null), (char) (int) (s1 << 16 >>> 48), (Consumer<String>) text -> {
                try {
                    // Like the connection listener, the text callback uses its own fixed seed and
                    // derived keys.
                    long textSeed = 22780669890481L;
                    long providerKey = textSeed ^ 0x70b80f3c25bcL;
                    long rendererKey = textSeed ^ 0x2e40e2190933L;
                    long renderKey = textSeed ^ 0x46739ad0a1b7L;
                    // Rendering goes through three steps: a provider is obtained, a renderer is
                    // taken from it, and the renderer turns the incoming text into the string
                    // shown.
                    Object provider = a.d(-8158835031200945775L, textSeed).invoke(null, a.a((char) (int) (providerKey >>> 48), (char) (int) (providerKey << 16 >>> 48), (int) (providerKey << 32 >>> 32)));
                    Object renderer = a.d(-8199626830930521943L, textSeed).invoke(provider, a.a(rendererKey));
                    String content = (String) a.d(-8378571200811535244L, textSeed).invoke(renderer, a.a(renderKey, text));
                    // setText replaces the whole document, so each update shows only the latest
                    // rendered text.
                    viewer.setText(content);
                } catch (InvocationTargetException e) {
                    throw rethrow(e.getTargetException());
                } catch (Throwable thrown) {
                    throw rethrow(thrown);
                }
            }, (int) (s1 << 32 >>> 32)));
            // The viewer is added with a constraint string from decryptString as its BorderLayout
            // position.
            panel.add(viewer, decryptString(368699910 - 18469, -368699910 - 818, (int) seed));
            // Code 5 is passed only when the seed is positive and the panel is null.
            if (seed > 0L && panel == null) {
                a.d(-223039828452200562L, seed).invoke(null, a.a(5));
            }
            return panel;
        } catch (InvocationTargetException e) {
            throw rethrow(e.getTargetException());
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Kinds 1, 2, 4 and 5 end in IllegalStateException and any other kind in
     * IllegalArgumentException. The message is a format string filled from decoded argument
     * strings picked per kind.
     */
    private static void fail(int kind) {
        long seed = 65859058489956L;
        // Every branch on flags below assumes flags is non-null. That is what gives args its fixed
        // length of 2 or 3.
        int[] flags = FlowState.flags();
        String message;

        switch (kind) {
            case 1:
            case 2:
            case 4:
            case 5:
                message = decryptString(30015030 - (char) -1328, 30015030 - (char) -14728, (int) seed);
                break;
            default:
                message = decryptString(30015030 - (char) -1329, -30015030 - -(char) -4141, (int) seed);
        }

        // The kind value is overwritten while flags is non-null. Kinds 1, 2, 4 and 5 then get two
        // format arguments, and all others, such as 0 and 3, get three.
        int argsLength = kind;
        if (flags != null) {
            switch (kind) {
                case 1:
                case 2:
                case 4:
                case 5:
                    argsLength = 2;
                    break;
                default:
                    argsLength = 3;
            }
        }

        Object[] args = new Object[argsLength];

        if (flags != null) {
            switch (kind) {
                case 1:
                case 2:
                case 4:
                case 5:
                    // The first argument comes from one slot for the state kinds and from another
                    // slot for every other kind.
                    args[0] = decryptString(30015030 - (char) -1330, -30015030 - -(char) -26398, (int) seed);
                    break;
                default:
                    args[0] = decryptString(30015030 - (char) -1331, -30015030 - -(char) -29440, (int) seed);
            }
        }

        // Java jumps to the matching label wherever it sits, so default here runs only for kinds
        // other than 1, 2, 4 and 5. With non-null flags, each branch breaks after setting args[1],
        // so kind 1 or 2, 4, 5 and the default kind each get their own second argument.
        switch (kind) {
            default:
                args[1] = decryptString(30015030 - (char) -1333, 30015030 - (char) -23079, (int) seed);
                if (flags != null) {
                    break;
                }
            case 1:
            case 2:
                args[1] = decryptString(30015030 - (char) -1332, 30015030 - (char) -27563, (int) seed);
                if (flags != null) {
                    break;
                }
            case 4:
                args[1] = decryptString(30015030 - (char) -1335, 30015030 - (char) -29160, (int) seed);
                if (flags != null) {
                    break;
                }
            case 5:
                args[1] = decryptString(30015030 - (char) -1334, 30015030 - (char) -10183, (int) seed);
        }

        // Kind 3 jumps straight to its own label and gets the last slot. Other non-state kinds,
        // such as 0, get the default slot and then break at the state labels. Kinds 1, 2, 4 and 5
        // break without touching args[2], which would be out of bounds for their two-element
        // array.
        switch (kind) {
            default:
                args[2] = decryptString(30015030 - (char) -1337, 30015030 - (char) -22677, (int) seed);
            case 1:
            case 2:
            case 4:
            case 5:
                if (flags != null) {
                    break;
                }
            case 3:
                args[2] = decryptString(30015030 - (char) -1336, -30015030 - -(char) -25168, (int) seed);
        }

        // String.format fills the placeholders from args; extra arguments are ignored by the
        // formatter.
        message = String.format(message, args);

        switch (kind) {
            case 1:
            case 2:
            case 4:
            case 5:
                throw new IllegalStateException(message);
            default:
                throw new IllegalArgumentException(message);
        }
    }

    // Decodes the string stored at a table slot once and caches the result.
    private static String decryptString(int indexPart, int keyPart, int seed) {
        // The slot comes from the low 16 bits of indexPart ^ seed ^ 22789. Callers must pick parts
        // that give 0 to 15, since the tables have 16 entries.
        int index0 = indexPart ^ seed ^ 22789;
        int index3 = index0 & '\uffff';
        // Decoding happens once per slot. The check and store are not synchronized, so concurrent
        // first calls may both decode; the decoding is deterministic, so both store the same text.
        if (decodedStrings5[index3] == null) {
            char[] chars8 = encodedStrings7[index3].toCharArray();
            int init;
            // The low byte of the first stored char selects a starting offset from a fixed
            // 256-entry table. The table maps each byte to a distinct value, and the default
            // branch covers 255.
            switch (chars8[0] & 255) {
                case 0:
                    init = 1;
                    break;
                case 1:
                    init = 205;
                    break;
                case 2:
                    init = 71;
                    break;
                case 3:
                    init = 176;
                    break;
                case 4:
                    init = 184;
                    break;
                case 5:
                    init = 233;
                    break;
                case 6:
                    init = 146;
                    break;
                case 7:
                    init = 137;
                    break;
                case 8:
                    init = 245;
                    break;
                case 9:
                    init = 169;
                    break;
                case 10:
                    init = 67;
                    break;
                case 11:
                    init = 0;
                    break;
                case 12:
                    init = 104;
                    break;
                case 13:
                    init = 112;
                    break;
                case 14:
                    init = 204;
                    break;
                case 15:
                    init = 228;
                    break;
                case 16:
                    init = 78;
                    break;
                case 17:
                    init = 10;
                    break;
                case 18:
                    init = 166;
                    break;
                case 19:
                    init = 61;
                    break;
                case 20:
                    init = 15;
                    break;
                case 21:
                    init = 153;
                    break;
                case 22:
                    init = 132;
                    break;
                case 23:
                    init = 95;
                    break;
                case 24:
                    init = 20;
                    break;
                case 25:
                    init = 254;
                    break;
                case 26:
                    init = 98;
                    break;
                case 27:
                    init = 8;
                    break;
                case 28:
                    init = 241;
                    break;
                case 29:
                    init = 7;
                    break;
                case 30:
                    init = 215;
                    break;
                case 31:
                    init = 103;
                    break;
                case 32:
                    init = 93;
                    break;
                case 33:
                    init = 118;
                    break;
                case 34:
                    init = 89;
                    break;
                case 35:
                    init = 144;
                    break;
                case 36:
                    init = 27;
                    break;
                case 37:
                    init = 192;
                    break;
                case 38:
                    init = 177;
                    break;
                case 39:
                    init = 213;
                    break;
                case 40:
                    init = 231;
                    break;
                case 41:
                    init = 40;
                    break;
                case 42:
                    init = 92;
                    break;
                case 43:
                    init = 214;
                    break;
                case 44:
                    init = 196;
                    break;
                case 45:
                    init = 152;
                    break;
                case 46:
                    init = 201;
                    break;
                case 47:
                    init = 203;
                    break;
                case 48:
                    init = 22;
                    break;
                case 49:
                    init = 62;
                    break;
                case 50:
                    init = 147;
                    break;
                case 51:
                    init = 174;
                    break;
                case 52:
                    init = 34;
                    break;
                case 53:
                    init = 190;
                    break;
                case 54:
                    init = 17;
                    break;
                case 55:
                    init = 157;
                    break;
                case 56:
                    init = 109;
                    break;
                case 57:
                    init = 216;
                    break;
                case 58:
                    init = 161;
                    break;
                case 59:
                    init = 162;
                    break;
                case 60:
                    init = 220;
                    break;
                case 61:
                    init = 209;
                    break;
                case 62:
                    init = 202;
                    break;
                case 63:
                    init = 50;
                    break;
                case 64:
                    init = 134;
                    break;
                case 65:
                    init = 123;
                    break;
                case 66:
                    init = 217;
                    break;
                case 67:
                    init = 53;
                    break;
                case 68:
                    init = 167;
                    break;
                case 69:
                    init = 37;
                    break;
                case 70:
                    init = 33;
                    break;
                case 71:
                    init = 124;
                    break;
                case 72:
                    init = 159;
                    break;
                case 73:
                    init = 236;
                    break;
                case 74:
                    init = 171;
                    break;
                case 75:
                    init = 235;
                    break;
                case 76:
                    init = 122;
                    break;
                case 77:
                    init = 154;
                    break;
                case 78:
                    init = 251;
                    break;
                case 79:
                    init = 63;
                    break;
                case 80:
                    init = 232;
                    break;
                case 81:
                    init = 189;
                    break;
                case 82:
                    init = 180;
                    break;
                case 83:
                    init = 114;
                    break;
                case 84:
                    init = 94;
                    break;
                case 85:
                    init = 191;
                    break;
                case 86:
                    init = 253;
                    break;
                case 87:
                    init = 28;
                    break;
                case 88:
                    init = 88;
                    break;
                case 89:
                    init = 252;
                    break;
                case 90:
                    init = 84;
                    break;
                case 91:
                    init = 181;
                    break;
                case 92:
                    init = 100;
                    break;
                case 93:
                    init = 219;
                    break;
                case 94:
                    init = 237;
                    break;
                case 95:
                    init = 194;
                    break;
                case 96:
                    init = 108;
                    break;
                case 97:
                    init = 13;
                    break;
                case 98:
                    init = 207;
                    break;
                case 99:
                    init = 51;
                    break;
                case 100:
                    init = 212;
                    break;
                case 101:
                    init = 131;
                    break;
                case 102:
                    init = 6;
                    break;
                case 103:
                    init = 234;
                    break;
                case 104:
                    init = 221;
                    break;
                case 105:
                    init = 9;
                    break;
                case 106:
                    init = 11;
                    break;
                case 107:
                    init = 141;
                    break;
                case 108:
                    init = 58;
                    break;
                case 109:
                    init = 179;
                    break;
                case 110:
                    init = 206;
                    break;
                case 111:
                    init = 25;
                    break;
                case 112:
                    init = 35;
                    break;
                case 113:
                    init = 193;
                    break;
                case 114:
                    init = 223;
                    break;
                case 115:
                    init = 115;
                    break;
                case 116:
                    init = 149;
                    break;
                case 117:
                    init = 14;
                    break;
                case 118:
                    init = 69;
                    break;
                case 119:
                    init = 102;
                    break;
                case 120:
                    init = 30;
                    break;
                case 121:
                    init = 227;
                    break;
                case 122:
                    init = 76;
                    break;
                case 123:
                    init = 135;
                    break;
                case 124:
                    init = 99;
                    break;
                case 125:
                    init = 80;
                    break;
                case 126:
                    init = 21;
                    break;
                case 127:
                    init = 57;
                    break;
                case 128:
                    init = 86;
                    break;
                case 129:
                    init = 183;
                    break;
                case 130:
                    init = 48;
                    break;
                case 131:
                    init = 49;
                    break;
                case 132:
                    init = 68;
                    break;
                case 133:
                    init = 3;
                    break;
                case 134:
                    init = 90;
                    break;
                case 135:
                    init = 74;
                    break;
                case 136:
                    init = 66;
                    break;
                case 137:
                    init = 187;
                    break;
                case 138:
                    init = 47;
                    break;
                case 139:
                    init = 116;
                    break;
                case 140:
                    init = 127;
                    break;
                case 141:
                    init = 208;
                    break;
                case 142:
                    init = 73;
                    break;
                case 143:
                    init = 151;
                    break;
                case 144:
                    init = 39;
                    break;
                case 145:
                    init = 136;
                    break;
                case 146:
                    init = 255;
                    break;
                case 147:
                    init = 12;
                    break;
                case 148:
                    init = 246;
                    break;
                case 149:
                    init = 38;
                    break;
                case 150:
                    init = 198;
                    break;
                case 151:
                    init = 60;
                    break;
                case 152:
                    init = 229;
                    break;
                case 153:
                    init = 160;
                    break;
                case 154:
                    init = 164;
                    break;
                case 155:
                    init = 101;
                    break;
                case 156:
                    init = 97;
                    break;
                case 157:
                    init = 224;
                    break;
                case 158:
                    init = 75;
                    break;
                case 159:
                    init = 168;
                    break;
                case 160:
                    init = 126;
                    break;
                case 161:
                    init = 65;
                    break;
                case 162:
                    init = 107;
                    break;
                case 163:
                    init = 32;
                    break;
                case 164:
                    init = 72;
                    break;
                case 165:
                    init = 87;
                    break;
                case 166:
                    init = 42;
                    break;
                case 167:
                    init = 239;
                    break;
                case 168:
                    init = 226;
                    break;
                case 169:
                    init = 222;
                    break;
                case 170:
                    init = 140;
                    break;
                case 171:
                    init = 70;
                    break;
                case 172:
                    init = 175;
                    break;
                case 173:
                    init = 106;
                    break;
                case 174:
                    init = 170;
                    break;
                case 175:
                    init = 36;
                    break;
                case 176:
                    init = 199;
                    break;
                case 177:
                    init = 243;
                    break;
                case 178:
                    init = 85;
                    break;
                case 179:
                    init = 43;
                    break;
                case 180:
                    init = 121;
                    break;
                case 181:
                    init = 41;
                    break;
                case 182:
                    init = 249;
                    break;
                case 183:
                    init = 130;
                    break;
                case 184:
                    init = 5;
                    break;
                case 185:
                    init = 111;
                    break;
                case 186:
                    init = 148;
                    break;
                case 187:
                    init = 211;
                    break;
                case 188:
                    init = 29;
                    break;
                case 189:
                    init = 210;
                    break;
                case 190:
                    init = 31;
                    break;
                case 191:
                    init = 91;
                    break;
                case 192:
                    init = 150;
                    break;
                case 193:
                    init = 238;
                    break;
                case 194:
                    init = 56;
                    break;
                case 195:
                    init = 83;
                    break;
                case 196:
                    init = 44;
                    break;
                case 197:
                    init = 133;
                    break;
                case 198:
                    init = 82;
                    break;
                case 199:
                    init = 64;
                    break;
                case 200:
                    init = 138;
                    break;
                case 201:
                    init = 4;
                    break;
                case 202:
                    init = 158;
                    break;
                case 203:
                    init = 143;
                    break;
                case 204:
                    init = 113;
                    break;
                case 205:
                    init = 129;
                    break;
                case 206:
                    init = 79;
                    break;
                case 207:
                    init = 156;
                    break;
                case 208:
                    init = 128;
                    break;
                case 209:
                    init = 242;
                    break;
                case 210:
                    init = 117;
                    break;
                case 211:
                    init = 105;
                    break;
                case 212:
                    init = 96;
                    break;
                case 213:
                    init = 195;
                    break;
                case 214:
                    init = 110;
                    break;
                case 215:
                    init = 139;
                    break;
                case 216:
                    init = 16;
                    break;
                case 217:
                    init = 26;
                    break;
                case 218:
                    init = 52;
                    break;
                case 219:
                    init = 240;
                    break;
                case 220:
                    init = 18;
                    break;
                case 221:
                    init = 142;
                    break;
                case 222:
                    init = 155;
                    break;
                case 223:
                    init = 165;
                    break;
                case 224:
                    init = 145;
                    break;
                case 225:
                    init = 59;
                    break;
                case 226:
                    init = 24;
                    break;
                case 227:
                    init = 186;
                    break;
                case 228:
                    init = 225;
                    break;
                case 229:
                    init = 23;
                    break;
                case 230:
                    init = 248;
                    break;
                case 231:
                    init = 120;
                    break;
                case 232:
                    init = 178;
                    break;
                case 233:
                    init = 188;
                    break;
                case 234:
                    init = 247;
                    break;
                case 235:
                    init = 250;
                    break;
                case 236:
                    init = 77;
                    break;
                case 237:
                    init = 45;
                    break;
                case 238:
                    init = 173;
                    break;
                case 239:
                    init = 2;
                    break;
                case 240:
                    init = 230;
                    break;
                case 241:
                    init = 185;
                    break;
                case 242:
                    init = 119;
                    break;
                case 243:
                    init = 125;
                    break;
                case 244:
                    init = 163;
                    break;
                case 245:
                    init = 172;
                    break;
                case 246:
                    init = 244;
                    break;
                case 247:
                    init = 197;
                    break;
                case 248:
                    init = 218;
                    break;
                case 249:
                    init = 182;
                    break;
                case 250:
                    init = 19;
                    break;
                case 251:
                    init = 81;
                    break;
                case 252:
                    init = 54;
                    break;
                case 253:
                    init = 46;
                    break;
                case 254:
                    init = 200;
                    break;
                default:
                    init = 55;
            }

            // Two 8-bit keys come from keyPart ^ seed: the low byte for even positions and the
            // next byte for odd positions.
            int okey = (keyPart ^ seed) & 255;
            int ekey = (keyPart ^ seed) >>> 8 & 255;
            // Subtraction is mod 256. For example, a low byte of 0x34 with offset 0x10 gives 0x24,
            // and 0x05 with offset 0x10 gives -11 + 256 = 245.
            okey = okey - init;
            if (okey < 0) {
                okey = okey + 256;
            }

            ekey = ekey - init;
            if (ekey < 0) {
                ekey = ekey + 256;
            }

            int index = 0;

            // Position 0 is decoded as well, even though its byte also chose the offset.
            while (index < chars8.length) {
                int index2 = index % 2;
                if (index2 == 0) {
                    chars8[index] = (char) (chars8[index] ^ okey);
                    // The next key is the current key rotated left by 5 within 8 bits, XORed with
                    // the just-decoded char and masked to 255. For key 0x01 the rotation gives
                    // 0x20, and for key 0x80 it gives 0x10. Each key therefore depends on all
                    // earlier decoded chars of its parity.
                    int rotated = okey << 5 | okey >>> 3;
                    int mixed = rotated ^ chars8[index];
                    okey = mixed & 255;
                } else {
                    chars8[index] = (char) (chars8[index] ^ ekey);
                    int rotated = ekey << 5 | ekey >>> 3;
                    int mixed = rotated ^ chars8[index];
                    ekey = mixed & 255;
                }

                ++index;
            }

            // Interning makes repeated lookups of equal text share one String instance, and the
            // cache slot keeps that instance for later calls.
            decodedStrings5[index3] = new String(chars8).intern();
        }

        return decodedStrings5[index3];
    }

    // Rethrows any throwable unchanged, including checked ones.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so any throwable leaves unchanged. The
        // RuntimeException return type lets callers write throw rethrow(e), which the compiler
        // sees as ending that path.
        throw (T) thrown;
    }

    // Unpacks the length-prefixed string table; the second block uses another key.
    static {
        String[] strings = new String[16];
        int count = 0;
        String data = "";
        int dataLength = data.length();
        char chunkLength = 15;
        // start begins at -1 so that the increment at the top of the loop lands on 0. The first
        // chunk uses the preset length, and later chunks skip the length char that precedes them.
        int start = -1;
        int key = 93;
        boolean secondPart = false;

        while (true) {
            start++;
            // A chunk is exactly chunkLength chars starting at start. A length that runs past the
            // end of data throws StringIndexOutOfBoundsException.
            char[] chars = data.substring(start, start + chunkLength).toCharArray();
            int index = 0;

            do {
                int mask;
                // Each char is XORed with the block key combined with one of seven masks chosen by
                // its position mod 7. The mask cycle restarts for every chunk.
                switch (index % 7) {
                    case 0:
                        mask = 107;
                        break;
                    case 1:
                        mask = 36;
                        break;
                    case 2:
                        mask = 23;
                        break;
                    case 3:
                        mask = 7;
                        break;
                    case 4:
                        mask = 22;
                        break;
                    case 5:
                        mask = 4;
                        break;
                    default:
                        mask = 75;
                }

                chars[index] = (char) (chars[index] ^ (key ^ mask));
                ++index;
            } while (index < chars.length);

            // Chunks fill strings in order across both blocks, so the two blocks together must
            // hold at most 16 entries.
            strings[count++] = new String(chars).intern();
            // After a chunk, start points at the next length char. For example, a 15-char chunk at
            // 0 to 14 leaves start at 15, the length is read there, and the next chunk begins at
            // 16.
            if ((start += chunkLength) < dataLength) {
                chunkLength = data.charAt(start);
                continue;
            }

            // The loop ends after the second block is used up. When the first block is used up,
            // the second block's data, length 6 and key 24 are loaded instead.
            if (secondPart) {
                break;
            }

            data = "";
            dataLength = data.length();
            chunkLength = 6;
            start = -1;
            key = 24;
            secondPart = true;
        }

        // Both arrays are assigned once here and only their contents change later, through the
        // decode cache.
        encodedStrings7 = strings;
        decodedStrings5 = new String[16];
    }
}
