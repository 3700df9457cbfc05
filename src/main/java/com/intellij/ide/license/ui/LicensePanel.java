package com.intellij.ide.license.ui;

import com.intellij.ide.license.ProjectContext;
import com.intellij.ide.proxy.LicensedAssetBase;
import com.intellij.ide.dialog.ActionRegistry;
import com.intellij.ide.license.ui.ConnectionDetails;
import com.intellij.ide.dialog.LicenseCallback;
import com.intellij.ide.actionrun.ConnectionItem;
import com.intellij.ide.actionrun.ConnectionModel;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBEmptyBorder;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionListener;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.Box;
import javax.swing.ButtonGroup;
import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRadioButton;
import javax.swing.JScrollBar;
import javax.swing.JScrollPane;
import javax.swing.JSeparator;
import javax.swing.border.Border;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class LicensePanel extends BaseLicensePanel<ConnectionModel> {

    private final @NotNull LicenseCallback context;

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Splits the source string into length-prefixed chunks and unmasks each of them.
    static {
        String[] parts = new String[38];
        int partIndex = 0;
        String source = "";
        int sourceLength = ""
                .length();
        char chunkLength = '\u0006';
        int position = -1;
        int key = 91;
        boolean secondSource = false;
        while (true) {
            position++;
            String chunk = source.substring(position, position + chunkLength);
            char[] chunkCharacters = chunk.toCharArray();
            int charIndex = 0;
            do {
                int mask;
                switch (charIndex % 7) {
                    case 0:
                        mask = 30;
                        break;
                    case 1:
                        mask = 65;
                        break;
                    case 2:
                        mask = 74;
                        break;
                    case 3:
                        mask = 2;
                        break;
                    case 4:
                        mask = 58;
                        break;
                    case 5:
                        mask = 19;
                        break;
                    default:
                        mask = 110;
                        break;
                }
                chunkCharacters[charIndex] = (char) (chunkCharacters[charIndex] ^ (key ^ mask));
                charIndex++;
            } while (charIndex < chunkCharacters.length);
            parts[partIndex++] = new String(chunkCharacters).intern();
            if ((position += chunkLength) < sourceLength) {
                chunkLength = source.charAt(position);
                continue;
            }
            if (secondSource) {
                break;
            }
            source = "";
            sourceLength = ""
                    .length();
            chunkLength = '\n';
            position = -1;
            key = 2;
            secondSource = true;
        }
        encodedStrings = parts;
        decodedStrings = new String[38];
    }

    private static int getBorderWidth() {
        return 8;
    }

    LicensePanel(@NotNull long key,
                 @NotNull ActionRegistry registry,
                 @NotNull ConnectionModel model,
                 @NotNull LicenseCallback context) {
        super((char) ((key ^ 0x75cac9a5e914L) >>> 48), (char) ((key ^ 0x75cac9a5e914L) << 16 >>> 48), model,
                (int) ((key ^ 0x75cac9a5e914L) << 32 >>> 32));
        try {
            long insetsKey = key ^ 0x7293023a014fL;
            long subscribeKey = key ^ 0x27af3473075fL;
            setLayout(new BorderLayout());
            this.context = context;
            Object[] insetsArgs = ReflectionHelper.args((char) (insetsKey >>> 48), (char) (insetsKey << 16 >>> 48),
                    (int) (insetsKey << 32 >>> 32));
            Method insetsBorderMethod = ReflectionHelper.findMethod(-6584976595920796945L, key);
            Border border;
            try {
                border = (Border) insetsBorderMethod.invoke(this, insetsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            setBorder(border);
            Object[] subscribeArgs = ReflectionHelper.args((char) (subscribeKey >>> 48),
                    ReflectionHelper.findField(-6623433344469514296L, key).get(null), (char) (subscribeKey << 16 >>> 48),
                    ReflectionHelper.findField(-6622129176720889496L, key).get(null), (Consumer<Pair>) pair -> {
                try {
                    long stateKey = 137821917365123L;
                    long stateBorderKey = stateKey ^ 0x1cd6ae22e4acL;
                    long progressKey = stateKey ^ 0x3f8ac662c844L;
                    long progressPanelKey = stateKey ^ 0x6562084565cbL;
                    long contentKey = stateKey ^ 0x6e9af7321e95L;
                    long itemsKey = stateKey ^ 0x4aa42bbc1396L;
                    long emptyPanelKey = stateKey ^ 0x72b9f9b55b6dL;
                    long singleItemKey = stateKey ^ 0x769886427b1aL;
                    long itemListKey = stateKey ^ 0xfe297cbb24fL;
                    char contentKeyHigh = (char) (contentKey >>> 48);
                    char contentKeyMid = (char) (contentKey << 16 >>> 48);
                    int contentKeyLow = (int) (contentKey << 32 >>> 32);
                    Object[] stateBorderArgs = ReflectionHelper.args((char) (stateBorderKey >>> 48),
                            (char) (stateBorderKey << 16 >>> 48), (int) (stateBorderKey << 32 >>> 32));
                    Method stateBorderMethod = ReflectionHelper.findMethod(4719236848905987852L, stateKey);
                    Border stateBorder;
                    try {
                        stateBorder = (Border) stateBorderMethod.invoke(this, stateBorderArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    setBorder(stateBorder);
                    ConnectionItem connectionItem = (ConnectionItem) pair.getFirst();
                    int[] flags = PanelState.flags();
                    ProjectContext projectContext = (ProjectContext) pair.getSecond();
                    if (flags != null) {
                        boolean showProgress = connectionItem == null;
                        if (!showProgress) {
                            Object[] progressArgs = ReflectionHelper.args(progressKey);
                            Method progressMethod = ReflectionHelper.findMethod(4751992248114972731L, stateKey);
                            try {
                                showProgress = (Boolean) progressMethod.invoke(connectionItem, progressArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        }
                        if (showProgress) {
                            Object[] progressPanelArgs = ReflectionHelper.args(progressPanelKey, connectionItem);
                            Method progressPanelMethod = ReflectionHelper.findMethod(4719476132089672186L, stateKey);
                            Object progressPanel;
                            try {
                                progressPanel = progressPanelMethod.invoke(null, progressPanelArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] contentArgs = ReflectionHelper.args(contentKeyHigh, progressPanel, contentKeyMid,
                                    contentKeyLow);
                            Method contentMethod = ReflectionHelper.findMethod(4719378256494943221L, stateKey);
                            try {
                                contentMethod.invoke(this, contentArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            return;
                        }
                    }
                    Object[] itemsArgs = ReflectionHelper.args(itemsKey);
                    Method itemsMethod = ReflectionHelper.findMethod(4750211849473651452L, stateKey);
                    Object itemsValue;
                    try {
                        itemsValue = itemsMethod.invoke(connectionItem, itemsArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    List items = (List) itemsValue;
                    if (flags != null && items == null) {
                        return;
                    }
                    Object[] isEmptyArgs = ReflectionHelper.noArgs();
                    Method isEmptyMethod = ReflectionHelper.findMethod(4764778053127627642L, stateKey);
                    boolean empty;
                    try {
                        empty = (Boolean) isEmptyMethod.invoke(items, isEmptyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    int itemCount = empty ? 1 : 0;
                    if (flags != null) {
                        if (empty) {
                            Object[] emptyPanelArgs = ReflectionHelper.args(emptyPanelKey);
                            Method emptyPanelMethod = ReflectionHelper.findMethod(4719001380910043623L, stateKey);
                            Object emptyPanel;
                            try {
                                emptyPanel = emptyPanelMethod.invoke(this, emptyPanelArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            Object[] contentArgs = ReflectionHelper.args(contentKeyHigh, emptyPanel, contentKeyMid,
                                    contentKeyLow);
                            Method contentMethod = ReflectionHelper.findMethod(4719378256494943221L, stateKey);
                            try {
                                contentMethod.invoke(this, contentArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            return;
                        }
                        Object[] sizeArgs = ReflectionHelper.noArgs();
                        Method sizeMethod = ReflectionHelper.findMethod(4730641248574960405L, stateKey);
                        try {
                            itemCount = (Integer) sizeMethod.invoke(items, sizeArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                    }
                    if (itemCount == 1) {
                        Object[] getArgs = ReflectionHelper.args(0);
                        Method getMethod = ReflectionHelper.findMethod(4730688033996487027L, stateKey);
                        Object item;
                        try {
                            item = getMethod.invoke(items, getArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] itemPanelArgs = ReflectionHelper.args((LicensedAssetBase) item, projectContext,
                                singleItemKey);
                        Method itemPanelMethod = ReflectionHelper.findMethod(4718970673086277118L, stateKey);
                        Object itemPanel;
                        try {
                            itemPanel = itemPanelMethod.invoke(this, itemPanelArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] contentArgs = ReflectionHelper.args(contentKeyHigh, itemPanel, contentKeyMid,
                                contentKeyLow);
                        Method contentMethod = ReflectionHelper.findMethod(4719378256494943221L, stateKey);
                        try {
                            contentMethod.invoke(this, contentArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (flags != null) {
                            return;
                        }
                    }
                    Object[] radioPanelArgs = ReflectionHelper.args(items, projectContext, itemListKey);
                    Method radioPanelMethod = ReflectionHelper.findMethod(4719169047311542085L, stateKey);
                    Object radioPanel;
                    try {
                        radioPanel = radioPanelMethod.invoke(this, radioPanelArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] contentArgs = ReflectionHelper.args(contentKeyHigh, radioPanel, contentKeyMid,
                            contentKeyLow);
                    Method contentMethod = ReflectionHelper.findMethod(4719378256494943221L, stateKey);
                    try {
                        contentMethod.invoke(this, contentArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable t) {
                    throw rethrowUnchecked(t);
                }
            }, (int) (subscribeKey << 32 >>> 32));
            Method subscribeMethod = ReflectionHelper.findMethod(-6559135704979338199L, key);
            try {
                subscribeMethod.invoke(model, subscribeArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    private @NotNull Border createInsetsBorder(char keyHigh, char keyMid, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long insetsKey = key ^ 0x9d65ea15941L;
            Object[] insetsArgs = ReflectionHelper.args(insetsKey);
            Method insetsMethod = ReflectionHelper.findMethod(-6616623194815128289L, key);
            JBInsets insets;
            try {
                insets = (JBInsets) insetsMethod.invoke(this, insetsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            var insetsBorder = JBUI.Borders.empty(insets);
            return insetsBorder;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    private @NotNull JBInsets createInsets(long key) {
        try {
            long shiftKey = key ^ 0x7c300468a5d5L;
            Object[] borderWidthArgs = ReflectionHelper.noArgs();
            Method borderWidthMethod = ReflectionHelper.findMethod(-219586356825895941L, key);
            int borderWidth;
            try {
                borderWidth = (Integer) borderWidthMethod.invoke(null, borderWidthArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            var scaledInsets = JBUI.scale(borderWidth);
            Object[] shiftArgs = ReflectionHelper.args(shiftKey);
            Method shiftMethod = ReflectionHelper.findMethod(-218953327919538694L, key);
            int shiftedInsets;
            try {
                shiftedInsets = (Integer) shiftMethod.invoke(this, shiftArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondaryShiftArgs = ReflectionHelper.args(shiftKey);
            Method secondaryShiftMethod = ReflectionHelper.findMethod(-218953327919538694L, key);
            int secondaryShiftedInsets;
            try {
                secondaryShiftedInsets = (Integer) secondaryShiftMethod.invoke(this, secondaryShiftArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return new JBInsets(scaledInsets, shiftedInsets, 0, secondaryShiftedInsets);
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    private @NotNull Border createContentBorder(long key) {
        try {
            Object[] paddingArgs = ReflectionHelper.args(key ^ 0x7cb7272665d5L);
            Method paddingMethod = ReflectionHelper.findMethod(4392733244000935418L, key);
            int contentInsets;
            try {
                contentInsets = (Integer) paddingMethod.invoke(this, paddingArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] borderWidthArgs = ReflectionHelper.noArgs();
            Method borderWidthMethod = ReflectionHelper.findMethod(4426500347138588324L, key);
            int horizontalInsets;
            try {
                horizontalInsets = contentInsets - ((Integer) borderWidthMethod.invoke(null, borderWidthArgs)).intValue();
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JBEmptyBorder resultBorder = JBUI.Borders.empty(4, horizontalInsets, 8, horizontalInsets);
            return resultBorder;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    private static int getPadding() {
        return 16;
    }

    @Override
    void setupLayout(char borderWidth, char itemSpacing, int scrollBarWidth) {
    }

    private void setContent(@NotNull char keyHigh, @NotNull JComponent content, char keyMid, int keyLow) {
        long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
        removeAll();
        add(content, decodeString(-580902240 + -(char) -3310, -581033310 - -(char) -8150, (int) key));
        revalidate();
        repaint();
    }

    private static @NotNull JComponent createLinkPanel(long key, ConnectionItem connectionItem) {
        try {
            long panelKey = key ^ 0x144cbc1ee2c4L;
            long borderKey = key ^ 0x7251a18ac8e8L;
            long messageKey = key ^ 0x46f96ead4474L;
            char messageKeyHigh = (char) (messageKey >>> 48);
            char messageKeyMid = (char) (messageKey << 16 >>> 48);
            int messageKeyLow = (int) (messageKey << 32 >>> 32);
            long linkKey = key ^ 0x1348e369240aL;
            Object[] panelArgs = ReflectionHelper.args(panelKey);
            Method panelMethod = ReflectionHelper.findMethod(2653099501621024186L, key);
            JBPanel panel;
            try {
                panel = (JBPanel) panelMethod.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] borderArgs = ReflectionHelper.args(borderKey);
            Method borderMethod = ReflectionHelper.findMethod(2645571364511704506L, key);
            JBEmptyBorder emptyPanelBorder;
            try {
                emptyPanelBorder = (JBEmptyBorder) borderMethod.invoke(null, borderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            panel.setBorder(emptyPanelBorder);
            var horizontalGroup = new GroupLayout(panel);
            panel.setLayout(horizontalGroup);
            var horizontalSequentialGroup = horizontalGroup.createSequentialGroup();
            var verticalSequentialGroup = horizontalGroup.createSequentialGroup();
            horizontalGroup.setHorizontalGroup(horizontalSequentialGroup);
            horizontalGroup.setVerticalGroup(verticalSequentialGroup);
            Object[] labelTextArgs = ReflectionHelper.args(messageKeyHigh,
                    decodeString(573038040 + 30457, 573038040 + 13684, (int) key), messageKeyMid, messageKeyLow,
                    new Object[0]);
            Method labelTextMethod = ReflectionHelper.findMethod(2822684749733582461L, key);
            String labelText;
            try {
                labelText = (String) labelTextMethod.invoke(null, labelTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            var label = new JLabel(labelText);
            label.setIcon(AnimatedIcon.Default.INSTANCE);
            Object[] linkTextArgs = ReflectionHelper.args(messageKeyHigh,
                    decodeString(573038040 + 30458, 573038040 + (char) -29878, (int) key), messageKeyMid, messageKeyLow,
                    new Object[0]);
            Method linkTextMethod = ReflectionHelper.findMethod(2822684749733582461L, key);
            Object linkText;
            try {
                linkText = linkTextMethod.invoke(null, linkTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] linkArgs = ReflectionHelper.args(linkText, (ActionListener) event -> {
                try {
                    long actionKey = 12344343759715L;
                    long itemActionKey = actionKey ^ 0x61f4e6512ee3L;
                    Object[] itemActionArgs = ReflectionHelper.args((char) (itemActionKey >>> 48),
                            (char) (itemActionKey << 16 >>> 48), (int) (itemActionKey << 32 >>> 32));
                    Method itemActionMethod = ReflectionHelper.findMethod(-8619441776040285038L, actionKey);
                    try {
                        itemActionMethod.invoke(connectionItem, itemActionArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable t) {
                    throw rethrowUnchecked(t);
                }
            }, linkKey);
            Method linkMethod = ReflectionHelper.findMethod(2659423143795852241L, key);
            ActionLink learnMoreLink;
            try {
                learnMoreLink = (ActionLink) linkMethod.invoke(null, linkArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            horizontalSequentialGroup.addComponent(label).addGap(JBUI.scale(16)).addComponent(learnMoreLink)
                    .addGap(0, 0, Short.MAX_VALUE);
            verticalSequentialGroup.addGroup(horizontalGroup.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(label).addComponent(learnMoreLink)).addGap(0, 0, Short.MAX_VALUE);
            return panel;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    private static @NotNull JBEmptyBorder createLinkPanelBorder(long key) {
        return JBUI.Borders.empty(15, 0, 18, 0);
    }

    @NotNull
    private JComponent createLicenseSection(long key) {
        try {
            long itemKey = key ^ 0x3eb28fe1d4f4L;
            long detailsKey = key ^ 0x381dd20948fbL;
            long urlKey = key ^ 0x5e8e5a980efcL;
            long messageKey = key ^ 0x51229f5d7ad2L;
            char messageKeyHigh = (char) (messageKey >>> 48);
            char messageKeyMid = (char) (messageKey << 16 >>> 48);
            int messageKeyLow = (int) (messageKey << 32 >>> 32);
            long buttonKey = key ^ 0x6b2b31345252L;
            long firstSetupKey = key ^ 0x2c248f0174eaL;
            long secondSetupKey = key ^ 0x6f5c44532809L;
            long secondButtonKey = key ^ 0x2ebf823c070dL;
            long linkKey = key ^ 0x75d62fc62ff5L;
            long buttonRowKey = key ^ 0x4df5b600269cL;
            long sectionKey = key ^ 0x100a9ceb49aL;
            int[] flags = PanelState.flags();
            var connectionModel = (ConnectionModel) ReflectionHelper.findField(1907822773424125362L, key).get(this);
            Object[] selectedItemArgs = ReflectionHelper.args(
                    ReflectionHelper.findField(1910015270464887174L, key).get(null), (char) (itemKey >>> 48),
                    (char) (itemKey << 16 >>> 48), (int) (itemKey << 32 >>> 32));
            Method selectedItemMethod = ReflectionHelper.findMethod(1912397228764040093L, key);
            Object selectedItemValue;
            try {
                selectedItemValue = selectedItemMethod.invoke(connectionModel, selectedItemArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            var selectedItem = (ConnectionItem) selectedItemValue;
            Object detailsValue = selectedItem;
            if (flags != null && selectedItem != null) {
                Object[] detailsArgs = ReflectionHelper.args(detailsKey);
                Method detailsMethod = ReflectionHelper.findMethod(1909902531036653969L, key);
                try {
                    detailsValue = detailsMethod.invoke(selectedItem, detailsArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            var connectionDetails = (ConnectionDetails) detailsValue;
            Object urlValue = connectionDetails;
            if (key > 0L && (flags == null || connectionDetails != null)) {
                Object[] urlArgs = ReflectionHelper.args(urlKey);
                Method urlMethod = ReflectionHelper.findMethod(1937582790133792092L, key);
                try {
                    urlValue = urlMethod.invoke(connectionDetails, urlArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            var redeemUrl = (String) urlValue;
            Object[] titleArgs = ReflectionHelper.args(messageKeyHigh,
                    decodeString(-740807640 - -15949, -740807640 - 2582, (int) key), messageKeyMid, messageKeyLow,
                    new Object[]{});
            Method titleMethod = ReflectionHelper.findMethod(1840326317027387611L, key);
            String title;
            try {
                title = (String) titleMethod.invoke(null, titleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            var sectionLabel = new JLabel(title);
            Object[] buttonTextArgs = ReflectionHelper.args(messageKeyHigh,
                    decodeString(-740807640 - -15946, -740807640 - -10220, (int) key), messageKeyMid, messageKeyLow,
                    new Object[0]);
            Method buttonTextMethod = ReflectionHelper.findMethod(1840326317027387611L, key);
            Object buttonText;
            try {
                buttonText = buttonTextMethod.invoke(null, buttonTextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buttonArgs = ReflectionHelper.args(buttonKey, buttonText,
                    ReflectionHelper.findField(1906150201134333628L, key).get(this));
            Method buttonMethod = ReflectionHelper.findMethod(1895525677637745044L, key);
            JButton restartButton;
            try {
                restartButton = (JButton) buttonMethod.invoke(null, buttonArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            restartButton.addActionListener(event -> {
                try {
                    long actionKey = 7890279646248L;
                    long restartKey = actionKey ^ 0x67f0df77b548L;
                    var connectionModelReference =
                            (ConnectionModel) ReflectionHelper.findField(-4125303333452732044L, actionKey).get(this);
                    Object[] restartArgs = ReflectionHelper.args(restartKey);
                    Method restartMethod = ReflectionHelper.findMethod(-4118573568411590545L, actionKey);
                    try {
                        restartMethod.invoke(connectionModelReference, restartArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable t) {
                    throw rethrowUnchecked(t);
                }
            });
            Object[] firstSetupArgs = ReflectionHelper.args(firstSetupKey, restartButton);
            Method firstSetupMethod = ReflectionHelper.findMethod(1893991759440455277L, key);
            try {
                firstSetupMethod.invoke(this, firstSetupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondSetupArgs = ReflectionHelper.args(secondSetupKey, restartButton);
            Method secondSetupMethod = ReflectionHelper.findMethod(1878341001642299849L, key);
            try {
                secondSetupMethod.invoke(this, secondSetupArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JComponent[] buttons = new JComponent[3];
            buttons[0] = restartButton;
            Object[] secondButtonArgs = ReflectionHelper.args(secondButtonKey);
            Method secondButtonMethod = ReflectionHelper.findMethod(1879343531851608396L, key);
            JButton secondButton;
            try {
                secondButton = (JButton) secondButtonMethod.invoke(this, secondButtonArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            buttons[1] = secondButton;
            Object[] linkArgs = ReflectionHelper.args(linkKey);
            Method linkMethod = ReflectionHelper.findMethod(1879607899827987143L, key);
            JComponent link;
            try {
                link = (JComponent) linkMethod.invoke(this, linkArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            buttons[2] = link;
            Object[] buttonRowArgs = ReflectionHelper.args(buttonRowKey, buttons);
            Method buttonRowMethod = ReflectionHelper.findMethod(1894056163047020796L, key);
            Object buttonRow;
            try {
                buttonRow = buttonRowMethod.invoke(null, buttonRowArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] sectionArgs = ReflectionHelper.args(sectionLabel, buttonRow, sectionKey);
            Method sectionMethod = ReflectionHelper.findMethod(1879623621017134677L, key);
            try {
                return (JComponent) sectionMethod.invoke(null, sectionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    @NotNull
    private JComponent createLicenseItem(@NotNull LicensedAssetBase licensedAssetBase,
                                         @Nullable ProjectContext projectContext, long key) {
        try {
            long viewModelKey = key ^ 0x1b460ab0bf8dL;
            long itemPanelKey = key ^ 0x12120965c1eaL;
            long modelButtonKey = key ^ 0x75b136bbe75cL;
            long secondButtonKey = key ^ 0x2a9efdcb277aL;
            long linkKey = key ^ 0x71f750310f82L;
            long buttonRowKey = key ^ 0x49d4c9f706ebL;
            long panelKey = key ^ 0x521d63994edL;
            Object[] viewModelArgs = ReflectionHelper.args(projectContext, viewModelKey);
            Method viewModelMethod = ReflectionHelper.findMethod(4207773296121153438L, key);
            LicenseViewModel viewModel;
            try {
                viewModel = (LicenseViewModel) viewModelMethod.invoke(this, viewModelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            JBBox descriptionPanel = JBBox.createHorizontalBox();
            Object[] licensePanelArgs = ReflectionHelper.args(licensedAssetBase, (char) (itemPanelKey >>> 48), false,
                    (char) (itemPanelKey << 16 >>> 48), (int) (itemPanelKey << 32 >>> 32));
            Method licensePanelMethod = ReflectionHelper.findMethod(4294238839601551653L, key);
            JComponent licensePanel;
            try {
                licensePanel = (JComponent) licensePanelMethod.invoke(viewModel, licensePanelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            descriptionPanel.add(licensePanel);
            descriptionPanel.add(Box.createHorizontalGlue());
            JComponent[] buttons = new JComponent[3];
            Object[] modelButtonArgs = ReflectionHelper.args(modelButtonKey,
                    (Supplier<LicensedAssetBase>) () -> licensedAssetBase);
            Method modelButtonMethod = ReflectionHelper.findMethod(4207873152700742265L, key);
            JButton modelButton;
            try {
                modelButton = (JButton) modelButtonMethod.invoke(this, modelButtonArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            buttons[0] = modelButton;
            Object[] secondButtonArgs = ReflectionHelper.args(secondButtonKey);
            Method secondButtonMethod = ReflectionHelper.findMethod(4207418533740958011L, key);
            JButton secondButton;
            try {
                secondButton = (JButton) secondButtonMethod.invoke(this, secondButtonArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            buttons[1] = secondButton;
            Object[] actionLinkArgs = ReflectionHelper.args(linkKey);
            Method actionLinkMethod = ReflectionHelper.findMethod(4207119943465222832L, key);
            JComponent actionLink;
            try {
                actionLink = (JComponent) actionLinkMethod.invoke(this, actionLinkArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            buttons[2] = actionLink;
            Object[] labelContainerArgs = ReflectionHelper.args(buttonRowKey, buttons);
            Method labelContainerMethod = ReflectionHelper.findMethod(4196807480350193803L, key);
            Object labelContainer;
            try {
                labelContainer = labelContainerMethod.invoke(null, labelContainerArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] contentArgs = ReflectionHelper.args(descriptionPanel, labelContainer, panelKey);
            Method contentMethod = ReflectionHelper.findMethod(4207144461825721890L, key);
            try {
                return (JComponent) contentMethod.invoke(null, contentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    private LicenseViewModel createViewModel(@Nullable ProjectContext projectContext, long key) {
        try {
            long viewModelKey = key ^ 0x3c090f2828d7L;
            long contextKey = key ^ 0x3ff0ea6e8995L;
            long firstOptionKey = key ^ 0x3eb3c729e84L;
            long secondOptionKey = key ^ 0x5cc19001adf5L;
            LicenseViewModel viewModel = new LicenseViewModel(
                    (LicenseCallback) ReflectionHelper.findField(-8929069038687860125L, key).get(this), viewModelKey);
            Object[] contextArgs = ReflectionHelper.args(contextKey, projectContext);
            Method contextMethod = ReflectionHelper.findMethod(-8929112431543392944L, key);
            Object withContext;
            try {
                withContext = contextMethod.invoke(viewModel, contextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstOptionArgs = ReflectionHelper.args((char) (firstOptionKey >>> 48),
                    (char) (firstOptionKey << 16 >>> 48), (int) (firstOptionKey << 32 >>> 32));
            Method firstOptionMethod = ReflectionHelper.findMethod(-8928956621815510674L, key);
            Object withFirstOption;
            try {
                withFirstOption = firstOptionMethod.invoke(withContext, firstOptionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondOptionArgs = ReflectionHelper.args((char) (secondOptionKey >>> 48),
                    (char) (secondOptionKey << 16 >>> 48), (int) (secondOptionKey << 32 >>> 32));
            Method secondOptionMethod = ReflectionHelper.findMethod(-8928907451642849782L, key);
            try {
                return (LicenseViewModel) secondOptionMethod.invoke(withFirstOption, secondOptionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    @NotNull
    private JComponent createRadioGroupPanel(@NotNull List elements, @Nullable ProjectContext projectContext,
                                             long key) {
        try {
            long viewModelKey = key ^ 0x623c1b3976d8L;
            long configureKey = key ^ 0xe64bdd48b36L;
            long panelKey = key ^ 0x7ecc23903540L;
            long rowKey = key ^ 0x3b70b5bb2180L;
            char rowKeyHigh = (char) (rowKey >>> 48);
            char rowKeyMid = (char) (rowKey << 16 >>> 48);
            int rowKeyLow = (int) (rowKey << 32 >>> 32);
            long modelButtonKey = key ^ 0xccb27322e09L;
            long secondButtonKey = key ^ 0x53e4ec42ee2fL;
            long linkKey = key ^ 0x88d41b8c6d7L;
            long buttonRowKey = key ^ 0x30aed87ecfbeL;
            long scrollPaneKey = key ^ 0x5501a1471ab6L;
            long scrollPanelKey = key ^ 0x710ad014beccL;
            long contentKey = key ^ 0x7c5bc7b05db8L;
            int[] flags = PanelState.flags();
            Object[] viewModelArgs = ReflectionHelper.args(projectContext, viewModelKey);
            Method viewModelMethod = ReflectionHelper.findMethod(-923102688191394101L, key);
            Object baseViewModel;
            try {
                baseViewModel = viewModelMethod.invoke(this, viewModelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] configureArgs = ReflectionHelper.args((char) (configureKey >>> 48),
                    (char) (configureKey << 16 >>> 48), (int) (configureKey << 32 >>> 32));
            Method configureMethod = ReflectionHelper.findMethod(-922971365230242539L, key);
            LicenseViewModel viewModel;
            try {
                viewModel = (LicenseViewModel) configureMethod.invoke(baseViewModel, configureArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] panelArgs = ReflectionHelper.args(panelKey);
            Method panelMethod = ReflectionHelper.findMethod(-912584273399266754L, key);
            JBPanel contentPanel;
            try {
                contentPanel = (JBPanel) panelMethod.invoke(null, panelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            var groupLayout = new GroupLayout(contentPanel);
            contentPanel.setLayout(groupLayout);
            var parallelGroup = groupLayout.createParallelGroup(GroupLayout.Alignment.LEADING);
            var sequentialGroup = groupLayout.createSequentialGroup();
            groupLayout.setHorizontalGroup(parallelGroup);
            groupLayout.setVerticalGroup(sequentialGroup);
            var radioGroup = new ButtonGroup();
            AtomicReference<LicensedAssetBase> elementPanel = new AtomicReference<>();
            var intervalStart = 0;
            while (true) {
                Object[] sizeArgs = ReflectionHelper.noArgs();
                Method sizeMethod = ReflectionHelper.findMethod(-871003680884309670L, key);
                int size;
                try {
                    size = (Integer) sizeMethod.invoke(elements, sizeArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                boolean finished = intervalStart >= size;
                while (true) {
                    if (!finished) {
                        Object[] getArgs = ReflectionHelper.args(intervalStart);
                        Method getMethod = ReflectionHelper.findMethod(-870944800717239492L, key);
                        Object elementValue;
                        try {
                            elementValue = getMethod.invoke(elements, getArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        LicensedAssetBase element = (LicensedAssetBase) elementValue;
                        Object[] spacingArgs = ReflectionHelper.noArgs();
                        Method spacingMethod = ReflectionHelper.findMethod(-923049389725088764L, key);
                        int elementSpacing;
                        try {
                            elementSpacing = (Integer) spacingMethod.invoke(null, spacingArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        sequentialGroup.addGap(JBUI.scale(elementSpacing));
                        Object[] containerArgs = ReflectionHelper.args(element, rowKeyHigh, groupLayout, parallelGroup,
                                rowKeyMid, rowKeyLow, sequentialGroup, false);
                        Method containerMethod = ReflectionHelper.findMethod(-921171949715514397L, key);
                        Object elementContainer;
                        try {
                            elementContainer = containerMethod.invoke(viewModel, containerArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        Object[] buttonArgs = ReflectionHelper.args(elementContainer);
                        Method buttonMethod = ReflectionHelper.findMethod(-915252663099954170L, key);
                        Object buttonValue;
                        try {
                            buttonValue = buttonMethod.invoke(null, buttonArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        JRadioButton elementButton = (JRadioButton) buttonValue;
                        radioGroup.add(elementButton);
                        if (key > 0L && flags != null) {
                            if (intervalStart == 0) {
                                elementButton.setSelected(true);
                                Object[] setArgs = ReflectionHelper.args(element);
                                Method setMethod = ReflectionHelper.findMethod(-1150989985134732394L, key);
                                try {
                                    setMethod.invoke(elementPanel, setArgs);
                                } catch (InvocationTargetException e) {
                                    throw e.getTargetException();
                                }
                            }
                            elementButton.addActionListener(event -> {
                                try {
                                    long selectKey = 71837960312027L;
                                    Object[] selectArgs = ReflectionHelper.args(element);
                                    Method selectMethod = ReflectionHelper.findMethod(1518257716101840513L, selectKey);
                                    try {
                                        selectMethod.invoke(elementPanel, selectArgs);
                                    } catch (InvocationTargetException e) {
                                        throw e.getTargetException();
                                    }
                                } catch (Throwable t) {
                                    throw rethrowUnchecked(t);
                                }
                            });
                            Object[] endSpacingArgs = ReflectionHelper.noArgs();
                            Method endSpacingMethod = ReflectionHelper.findMethod(-923049389725088764L, key);
                            int intervalEnd;
                            try {
                                intervalEnd = (Integer) endSpacingMethod.invoke(null, endSpacingArgs);
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                            sequentialGroup.addGap(JBUI.scale(intervalEnd));
                            intervalStart++;
                        }
                        if (flags == null) {
                            finished = true;
                            continue;
                        }
                        break;
                    }
                    if (key < 0L) {
                        finished = false;
                        continue;
                    }
                    JComponent[] buttons = new JComponent[3];
                    Object[] referenceArgs = ReflectionHelper.args(elementPanel);
                    Method referenceMethod = ReflectionHelper.findMethod(-915252663099954170L, key);
                    try {
                        referenceMethod.invoke(null, referenceArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] modelButtonArgs = ReflectionHelper.args(modelButtonKey,
                            (Supplier<LicensedAssetBase>) () -> elementPanel.get());
                    Method modelButtonMethod = ReflectionHelper.findMethod(-923194851008662740L, key);
                    JButton modelButton;
                    try {
                        modelButton = (JButton) modelButtonMethod.invoke(this, modelButtonArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    buttons[0] = modelButton;
                    Object[] secondButtonArgs = ReflectionHelper.args(secondButtonKey);
                    Method secondButtonMethod = ReflectionHelper.findMethod(-921344945689749394L, key);
                    JButton secondButton;
                    try {
                        secondButton = (JButton) secondButtonMethod.invoke(this, secondButtonArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    buttons[1] = secondButton;
                    Object[] actionLinkArgs = ReflectionHelper.args(linkKey);
                    Method actionLinkMethod = ReflectionHelper.findMethod(-921047463241118747L, key);
                    JComponent actionLink;
                    try {
                        actionLink = (JComponent) actionLinkMethod.invoke(this, actionLinkArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    buttons[2] = actionLink;
                    Object[] buttonRowArgs = ReflectionHelper.args(buttonRowKey, buttons);
                    Method buttonRowMethod = ReflectionHelper.findMethod(-906499710721691170L, key);
                    JComponent labelContainer;
                    try {
                        labelContainer = (JComponent) buttonRowMethod.invoke(null, buttonRowArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] scrollPaneArgs = ReflectionHelper.args((char) (scrollPaneKey >>> 48),
                            (char) (scrollPaneKey << 16 >>> 48), contentPanel, (int) (scrollPaneKey << 32 >>> 32));
                    Method scrollPaneMethod = ReflectionHelper.findMethod(-921292877753678237L, key);
                    Object scrollPane;
                    try {
                        scrollPane = scrollPaneMethod.invoke(null, scrollPaneArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] scrollPanelArgs = ReflectionHelper.args(scrollPane, labelContainer, scrollPanelKey);
                    Method scrollPanelMethod = ReflectionHelper.findMethod(-922822072025607075L, key);
                    Object scrollPanel;
                    try {
                        scrollPanel = scrollPanelMethod.invoke(this, scrollPanelArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] contentArgs = ReflectionHelper.args(scrollPanel, labelContainer, contentKey);
                    Method contentMethod = ReflectionHelper.findMethod(-921057716937027721L, key);
                    try {
                        return (JComponent) contentMethod.invoke(null, contentArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
            }
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    @NotNull
    private JComponent createScrollPanel(@NotNull JScrollPane scrollPane, @NotNull JComponent component, long key) {
        try {
            long panelKey = key ^ 0xfc6f3848b8cL;
            long separatorKey = key ^ 0x30ea6163247cL;
            long contentBorderKey = key ^ 0x6b6f9412716eL;
            long insetsBorderKey = key ^ 0x623ee9fde82fL;
            long viewBorderKey = key ^ 0x77059e50d45L;
            int[] flags = PanelState.flags();
            Object panelValue = flags == null ? scrollPane : component;
            if (key >= 0L) {
                Object[] panelArgs = ReflectionHelper.args(panelKey);
                Method panelMethod = ReflectionHelper.findMethod(5591685658264042738L, key);
                try {
                    panelValue = panelMethod.invoke(null, panelArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            JBPanel panel = (JBPanel) panelValue;
            GroupLayout layout = new GroupLayout(panel);
            panel.setLayout(layout);
            GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.CENTER);
            GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
            layout.setHorizontalGroup(horizontalGroup);
            layout.setVerticalGroup(verticalGroup);
            var scrollBar = scrollPane.getVerticalScrollBar();
            Object[] upperSeparatorArgs = ReflectionHelper.args(separatorKey, scrollBar.isVisible());
            Method upperSeparatorMethod = ReflectionHelper.findMethod(5476383111635368552L, key);
            JSeparator upperSeparator;
            try {
                upperSeparator = (JSeparator) upperSeparatorMethod.invoke(null, upperSeparatorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] lowerSeparatorArgs = ReflectionHelper.args(separatorKey, scrollBar.isVisible());
            Method lowerSeparatorMethod = ReflectionHelper.findMethod(5476383111635368552L, key);
            JSeparator lowerSeparator;
            try {
                lowerSeparator = (JSeparator) lowerSeparatorMethod.invoke(null, lowerSeparatorArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            var separatorHeight = JBUI.scale(1);
            Object[] topInsetArgs = ReflectionHelper.noArgs();
            Method topInsetMethod = ReflectionHelper.findMethod(5592825012559182485L, key);
            int topInset;
            try {
                topInset = (Integer) topInsetMethod.invoke(null, topInsetArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] topReductionArgs = ReflectionHelper.noArgs();
            Method topReductionMethod = ReflectionHelper.findMethod(5619606621020699336L, key);
            int topReduction;
            try {
                topReduction = (Integer) topReductionMethod.invoke(null, topReductionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            var contentBorder = JBUI.Borders.emptyTop(topInset - topReduction);
            Border panelBorder;
            if (key <= 0L) {
                panelBorder = (Border) scrollBar;
            } else if (scrollBar.isVisible()) {
                Object[] panelBorderArgs = ReflectionHelper.args(contentBorderKey);
                Method panelBorderMethod = ReflectionHelper.findMethod(5476538052950318363L, key);
                try {
                    panelBorder = (Border) panelBorderMethod.invoke(this, panelBorderArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            } else {
                Object[] panelBorderArgs = ReflectionHelper.args((char) (insetsBorderKey >>> 48),
                        (char) (insetsBorderKey << 16 >>> 48), (int) (insetsBorderKey << 32 >>> 32));
                Method panelBorderMethod = ReflectionHelper.findMethod(5619760065887513487L, key);
                try {
                    panelBorder = (Border) panelBorderMethod.invoke(this, panelBorderArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            setBorder(panelBorder);
            var upperSeparatorBorder = scrollBar.isVisible() ? contentBorder : null;
            Object[] viewBorderArgs = ReflectionHelper.args(scrollPane, (char) (viewBorderKey >>> 48),
                    (char) (viewBorderKey << 16 >>> 48), (int) (viewBorderKey << 32 >>> 32), upperSeparatorBorder);
            Method viewBorderMethod = ReflectionHelper.findMethod(5476604059961012413L, key);
            try {
                viewBorderMethod.invoke(null, viewBorderArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            int paneVerticalInset = scrollBar.isVisible() ? 1 : 0;
            Object paneInsetValue = flags;
            JBEmptyBorder paneBorder;
            if (key > 0L && flags != null && paneVerticalInset == 0) {
                paneBorder = null;
            } else {
                if (key > 0L) {
                    if (flags != null) {
                        paneVerticalInset = 0;
                    }
                    Object[] paneInsetArgs = ReflectionHelper.noArgs();
                    Method paneInsetMethod = ReflectionHelper.findMethod(5476515631144947658L, key);
                    try {
                        paneInsetValue = paneInsetMethod.invoke(null, paneInsetArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                paneBorder = JBUI.Borders.empty(paneVerticalInset, (Integer) paneInsetValue);
            }
            scrollPane.setBorder(paneBorder);
            int componentVerticalInset = scrollBar.isVisible() ? 1 : 0;
            Object componentInsetValue = flags;
            JBEmptyBorder componentBorder;
            if (key > 0L && flags != null && componentVerticalInset == 0) {
                componentBorder = null;
            } else {
                if (key > 0L) {
                    if (flags != null) {
                        componentVerticalInset = 0;
                    }
                    Object[] componentInsetArgs = ReflectionHelper.noArgs();
                    Method componentInsetMethod = ReflectionHelper.findMethod(5476515631144947658L, key);
                    try {
                        componentInsetValue = componentInsetMethod.invoke(null, componentInsetArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                componentBorder = JBUI.Borders.empty(componentVerticalInset, (Integer) componentInsetValue);
            }
            component.setBorder(componentBorder);
            scrollBar.addComponentListener(new ScrollSyncListener(this, upperSeparator, lowerSeparator, scrollPane,
                    contentBorder, component));
            horizontalGroup.addComponent(upperSeparator).addComponent(scrollPane, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addComponent(lowerSeparator);
            verticalGroup.addComponent(upperSeparator, separatorHeight, separatorHeight, separatorHeight)
                    .addComponent(scrollPane)
                    .addComponent(lowerSeparator, separatorHeight, separatorHeight, separatorHeight);
            return panel;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    private static void setViewBorder(@NotNull JScrollPane scrollPane, @Nullable char keyHigh, char keyMid,
                                      int keyLow, @Nullable Border border) {
        int[] flags = PanelState.flags();
        Component viewComponent = flags == null ? scrollPane : scrollPane.getViewport().getView();
        if (flags != null && !(viewComponent instanceof JComponent)) {
            return;
        }
        ((JComponent) viewComponent).setBorder(border);
    }

    @NotNull
    static JSeparator createSeparator(long key, boolean visible) {
        try {
            int[] flags = PanelState.flags();
            JSeparator separator = new JSeparator(0);
            separator.setBackground(JBUI.CurrentTheme.LicenseDialog.LicenseList.getSeparatorColor());
            separator.setVisible(visible);
            if (key <= 0L) {
                return separator;
            }
            if (flags == null) {
                Object[] reportArgs = ReflectionHelper.args(1);
                Method reportMethod = ReflectionHelper.findMethod(7604171154517992282L, key);
                try {
                    reportMethod.invoke(null, reportArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                return separator;
            }
            separator.setOpaque(true);
            return separator;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    @NotNull
    private static JComponent createVerticalPanel(@NotNull JComponent top, @NotNull JComponent bottom, long key) {
        try {
            long panelKey = key ^ 0x297e42068f8L;
            int[] flags = PanelState.flags();
            Object panelValue = flags == null ? top : bottom;
            if (key > 0L) {
                Object[] panelArgs = ReflectionHelper.args(panelKey);
                Method panelMethod = ReflectionHelper.findMethod(-5841831533301883002L, key);
                try {
                    panelValue = panelMethod.invoke(null, panelArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            JBPanel panel = (JBPanel) panelValue;
            GroupLayout layout = new GroupLayout(panel);
            panel.setLayout(layout);
            GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
            layout.setHorizontalGroup(horizontalGroup);
            layout.setVerticalGroup(verticalGroup);
            horizontalGroup.addComponent(top).addComponent(bottom);
            boolean trailingGap = true;
            if (key > 0L) {
                verticalGroup.addComponent(top, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE).addGap(JBUI.scale(16)).addComponent(bottom, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE);
                trailingGap = flags != null;
            }
            // A scroll pane on top takes the remaining height itself.
            if (trailingGap && key >= 0L && !(top instanceof JScrollPane)) {
                verticalGroup.addGap(0, 0, Short.MAX_VALUE);
            }
            return panel;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    @NotNull
    private JButton createButton(@NotNull long key, @NotNull Supplier listener) {
        try {
            long labelKey = key ^ 0x20b2d611bdf9L;
            long buttonKey = key ^ 0x661c726c20a5L;
            long adjustKey = key ^ 0x1ecc0d1fef22L;
            Object[] labelArgs = ReflectionHelper.args((char) (labelKey >>> 48),
                    decodeString(-1701550740 - -18412, 1701550740 - (char) -26489, (int) key),
                    (char) (labelKey << 16 >>> 48), (int) (labelKey << 32 >>> 32), new Object[0]);
            Method labelMethod = ReflectionHelper.findMethod(-2404545512445005840L, key);
            Object label;
            try {
                label = labelMethod.invoke(null, labelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buttonArgs = ReflectionHelper.args((char) (buttonKey >>> 48), label,
                    (char) (buttonKey << 16 >>> 48), (int) (buttonKey << 32 >>> 32), (Runnable) () -> {
                try {
                    long actionKey = 24756412681434L;
                    long applyKey = actionKey ^ 0x1795d1fb27c7L;
                    var connectionModelReference =
                            (ConnectionModel) ReflectionHelper.findField(1030739170717294982L, actionKey).get(this);
                    Object[] supplierArgs = ReflectionHelper.noArgs();
                    Method supplierMethod = ReflectionHelper.findMethod(983444875029707033L, actionKey);
                    Object asset;
                    try {
                        asset = supplierMethod.invoke(listener, supplierArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] applyArgs = ReflectionHelper.args((char) (applyKey >>> 48), (LicensedAssetBase) asset,
                            (char) (applyKey << 16 >>> 48), (int) (applyKey << 32 >>> 32));
                    Method applyMethod = ReflectionHelper.findMethod(1019364346451051988L, actionKey);
                    try {
                        applyMethod.invoke(connectionModelReference, applyArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable t) {
                    throw rethrowUnchecked(t);
                }
            });
            Method buttonMethod = ReflectionHelper.findMethod(-2505684525944818019L, key);
            JButton button;
            try {
                button = (JButton) buttonMethod.invoke(this, buttonArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] adjustArgs = ReflectionHelper.args(adjustKey, button);
            Method adjustMethod = ReflectionHelper.findMethod(-2505614788143606046L, key);
            try {
                adjustMethod.invoke(this, adjustArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return button;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    @NotNull
    private JComponent createActionLink(long key) {
        try {
            long textKey = key ^ 0x24f4b09b5527L;
            long linkKey = key ^ 0x71453d5f3559L;
            Object[] textArgs = ReflectionHelper.args((char) (textKey >>> 48),
                    decodeString(-65141790 - -16803, -65141790 - -12024, (int) key), (char) (textKey << 16 >>> 48),
                    (int) (textKey << 32 >>> 32), new Object[0]);
            Method textMethod = ReflectionHelper.findMethod(3926948516798023470L, key);
            Object link;
            try {
                link = textMethod.invoke(null, textArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] actionArgs = ReflectionHelper.args(link, (ActionListener) event -> {
                try {
                    long actionKey = 132665088364067L;
                    long refreshKey = actionKey ^ 0x3359e7cefcf7L;
                    var connectionModelReference =
                            (ConnectionModel) ReflectionHelper.findField(5527189964312748927L, actionKey).get(this);
                    Object[] refreshArgs = ReflectionHelper.args(refreshKey);
                    Method refreshMethod = ReflectionHelper.findMethod(5523514856033586124L, actionKey);
                    try {
                        refreshMethod.invoke(connectionModelReference, refreshArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (Throwable t) {
                    throw rethrowUnchecked(t);
                }
            }, linkKey);
            Method actionMethod = ReflectionHelper.findMethod(3871768910710805122L, key);
            ActionLink action;
            try {
                action = (ActionLink) actionMethod.invoke(null, actionArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            return action;
        } catch (Throwable t) {
            throw rethrowUnchecked(t);
        }
    }

    // Decodes the table entry selected by the arguments once and caches it.
    private static String decodeString(int currentPositionSource1, int currentPositionSource2, int sourceLength) {
        int currentPosition = ((currentPositionSource1 ^ sourceLength ^ 0x7298) & 0xffff);
        if (decodedStrings[currentPosition] == null) {
            char[] chunkCharacters = encodedStrings[currentPosition].toCharArray();
            int chunkMask0 = switch (chunkCharacters[0] & 0xff) {
                case 0 -> 169;
                case 1 -> 231;
                case 2 -> 144;
                case 3 -> 55;
                case 4 -> 146;
                case 5 -> 181;
                case 6 -> 170;
                case 7 -> 196;
                case 8 -> 195;
                case 9 -> 51;
                case 10 -> 117;
                case 11 -> 226;
                case 12 -> 179;
                case 13 -> 215;
                case 14 -> 36;
                case 15 -> 104;
                case 16 -> 109;
                case 17 -> 79;
                case 18 -> 202;
                case 19 -> 125;
                case 20 -> 16;
                case 21 -> 204;
                case 22 -> 177;
                case 23 -> 61;
                case 24 -> 174;
                case 25 -> 126;
                case 26 -> 142;
                case 27 -> 105;
                case 28 -> 167;
                case 29 -> 197;
                case 30 -> 130;
                case 31 -> 183;
                case 32 -> 107;
                case 33 -> 214;
                case 34 -> 127;
                case 35 -> 58;
                case 36 -> 173;
                case 37 -> 242;
                case 38 -> 250;
                case 39 -> 233;
                case 40 -> 216;
                case 41 -> 65;
                case 42 -> 23;
                case 43 -> 11;
                case 44 -> 0;
                case 45 -> 46;
                case 46 -> 28;
                case 47 -> 59;
                case 48 -> 182;
                case 49 -> 100;
                case 50 -> 68;
                case 51 -> 76;
                case 52 -> 22;
                case 53 -> 32;
                case 54 -> 25;
                case 55 -> 134;
                case 56 -> 155;
                case 57 -> 102;
                case 58 -> 17;
                case 59 -> 124;
                case 60 -> 57;
                case 61 -> 243;
                case 62 -> 248;
                case 63 -> 229;
                case 64 -> 37;
                case 65 -> 24;
                case 66 -> 49;
                case 67 -> 128;
                case 68 -> 12;
                case 69 -> 213;
                case 70 -> 224;
                case 71 -> 73;
                case 72 -> 254;
                case 73 -> 193;
                case 74 -> 194;
                case 75 -> 42;
                case 76 -> 7;
                case 77 -> 83;
                case 78 -> 148;
                case 79 -> 34;
                case 80 -> 178;
                case 81 -> 52;
                case 82 -> 95;
                case 83 -> 64;
                case 84 -> 50;
                case 85 -> 115;
                case 86 -> 230;
                case 87 -> 81;
                case 88 -> 154;
                case 89 -> 93;
                case 90 -> 70;
                case 91 -> 158;
                case 92 -> 30;
                case 93 -> 164;
                case 94 -> 211;
                case 95 -> 77;
                case 96 -> 160;
                case 97 -> 223;
                case 98 -> 4;
                case 99 -> 187;
                case 100 -> 131;
                case 101 -> 98;
                case 102 -> 166;
                case 103 -> 110;
                case 104 -> 119;
                case 105 -> 29;
                case 106 -> 31;
                case 107 -> 3;
                case 108 -> 90;
                case 109 -> 74;
                case 110 -> 234;
                case 111 -> 9;
                case 112 -> 113;
                case 113 -> 217;
                case 114 -> 141;
                case 115 -> 1;
                case 116 -> 145;
                case 117 -> 236;
                case 118 -> 220;
                case 119 -> 38;
                case 120 -> 106;
                case 121 -> 80;
                case 122 -> 245;
                case 123 -> 112;
                case 124 -> 189;
                case 125 -> 62;
                case 126 -> 156;
                case 127 -> 152;
                case 128 -> 41;
                case 129 -> 13;
                case 130 -> 14;
                case 131 -> 210;
                case 132 -> 239;
                case 133 -> 161;
                case 134 -> 21;
                case 135 -> 15;
                case 136 -> 255;
                case 137 -> 205;
                case 138 -> 6;
                case 139 -> 138;
                case 140 -> 218;
                case 141 -> 212;
                case 142 -> 176;
                case 143 -> 91;
                case 144 -> 99;
                case 145 -> 225;
                case 146 -> 209;
                case 147 -> 199;
                case 148 -> 18;
                case 149 -> 54;
                case 150 -> 66;
                case 151 -> 252;
                case 152 -> 27;
                case 153 -> 108;
                case 154 -> 84;
                case 155 -> 185;
                case 156 -> 175;
                case 157 -> 168;
                case 158 -> 147;
                case 159 -> 221;
                case 160 -> 184;
                case 161 -> 45;
                case 162 -> 89;
                case 163 -> 56;
                case 164 -> 150;
                case 165 -> 122;
                case 166 -> 71;
                case 167 -> 208;
                case 168 -> 232;
                case 169 -> 153;
                case 170 -> 92;
                case 171 -> 63;
                case 172 -> 78;
                case 173 -> 123;
                case 174 -> 44;
                case 175 -> 149;
                case 176 -> 97;
                case 177 -> 101;
                case 178 -> 136;
                case 179 -> 47;
                case 180 -> 249;
                case 181 -> 238;
                case 182 -> 207;
                case 183 -> 33;
                case 184 -> 240;
                case 185 -> 198;
                case 186 -> 159;
                case 187 -> 133;
                case 188 -> 191;
                case 189 -> 43;
                case 190 -> 116;
                case 191 -> 186;
                case 192 -> 171;
                case 193 -> 48;
                case 194 -> 72;
                case 195 -> 246;
                case 196 -> 163;
                case 197 -> 40;
                case 198 -> 253;
                case 199 -> 201;
                case 200 -> 10;
                case 201 -> 235;
                case 202 -> 203;
                case 203 -> 85;
                case 204 -> 19;
                case 205 -> 192;
                case 206 -> 129;
                case 207 -> 2;
                case 208 -> 94;
                case 209 -> 151;
                case 210 -> 111;
                case 211 -> 39;
                case 212 -> 114;
                case 213 -> 227;
                case 214 -> 180;
                case 215 -> 219;
                case 216 -> 75;
                case 217 -> 53;
                case 218 -> 251;
                case 219 -> 247;
                case 220 -> 140;
                case 221 -> 157;
                case 222 -> 188;
                case 223 -> 162;
                case 224 -> 5;
                case 225 -> 88;
                case 226 -> 172;
                case 227 -> 103;
                case 228 -> 137;
                case 229 -> 244;
                case 230 -> 222;
                case 231 -> 67;
                case 232 -> 118;
                case 233 -> 200;
                case 234 -> 132;
                case 235 -> 190;
                case 236 -> 206;
                case 237 -> 86;
                case 238 -> 135;
                case 239 -> 143;
                case 240 -> 139;
                case 241 -> 60;
                case 242 -> 237;
                case 243 -> 228;
                case 244 -> 35;
                case 245 -> 20;
                case 246 -> 120;
                case 247 -> 165;
                case 248 -> 8;
                case 249 -> 82;
                case 250 -> 96;
                case 251 -> 69;
                case 252 -> 26;
                case 253 -> 121;
                case 254 -> 87;
                default -> 241;
            };
            int key1 = currentPositionSource2 ^ sourceLength;
            int chunkMask1 = (key1 & 0xff) - chunkMask0;
            if (chunkMask1 < 0) {
                chunkMask1 += 256;
            }
            int chunkMask2 = ((key1 & 0xffff) >>> 8) - chunkMask0;
            if (chunkMask2 < 0) {
                chunkMask2 += 256;
            }
            for (int loopIndex = 0; loopIndex < chunkCharacters.length; loopIndex++) {
                if (loopIndex % 2 == 0) {
                    chunkCharacters[loopIndex] = (char) (chunkCharacters[loopIndex] ^ chunkMask1);
                    chunkMask1 = ((chunkMask1 >>> 3 | chunkMask1 << 5) ^
                                  chunkCharacters[loopIndex]) &
                                 0xff;
                } else {
                    chunkCharacters[loopIndex] = (char) (chunkCharacters[loopIndex] ^ chunkMask2);
                    chunkMask2 = ((chunkMask2 >>> 3 | chunkMask2 << 5) ^
                                  chunkCharacters[loopIndex]) &
                                 0xff;
                }
            }
            decodedStrings[currentPosition] = new String(chunkCharacters).intern();
        }
        return decodedStrings[currentPosition];
    }

    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T {
        throw (T) e;
    }
}
