package com.intellij.ide.license.ui;

import com.intellij.ide.license.ProductPage;
import com.intellij.ide.license.ProjectContext;
import com.intellij.ide.dialog.LicenseCallback;
import com.intellij.ide.license.ui.model.ActionHandler;
import com.intellij.ide.actionrun.ConnectionItem;
import com.intellij.openapi.ui.MessageDialogBuilder;
import com.intellij.shared.content.Presentation;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JPanel;

import com.jetbrains.codeWithMe.model.ReflectionHelper;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

class SessionSettingsPanel extends BaseStep<ActionHandler> {

    @NotNull
    private final LicenseCallback host;
    @NotNull
    private final ProductPage model;
    private static final String[] stringTable;
    private static final String[] stringCache;

    // Decodes the string table read by decryptString.
    static {
        String[] decoded = new String[11];
        int count = 0;
        String data = "";
        int dataLength = ""
                .length();
        char chunkLength = '\r';
        int pos = -1;
        chunks: while (true) {
            int seed = 102;
            pos++;
            String chunk = data.substring(pos, pos + chunkLength);
            int stage = -1;
            while (true) {
                int currentStage = stage;
                int stageCopy = stage;
                char[] chars = chunk.toCharArray();
                int charCount = chars.length;
                int index = 0;
                int limit = charCount;
                char[] buffer = chars;
                int key = seed;
                int pending;
                if (charCount <= 1) {
                    pending = 0;
                } else {
                    pending = 1;
                }
                while (true) {
                    if (pending != 0) {
                        int limitCopy = limit;
                        char[] bufferCopy = buffer;
                        int keyCopy = key;
                        limit = limitCopy;
                        if (limitCopy <= index) {
                            String value = new String(buffer).intern();
                            int limitSnapshot = limit;
                            switch (currentStage) {
                                case 0:
                                    decoded[count++] = value;
                                    if ((pos += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(pos);
                                        break;
                                    }
                                    stringTable = decoded;
                                    stringCache = new String[11];
                                    break chunks;
                                default:
                                    decoded[count++] = value;
                                    if ((pos += chunkLength) < dataLength) {
                                        chunkLength = data.charAt(pos);
                                        continue chunks;
                                    }
                                    data = "";
                                    dataLength = ""
                                            .length();
                                    chunkLength = '\u0006';
                                    pos = -1;
                                    break;
                            }
                            seed = 126;
                            pos++;
                            chunk = data.substring(pos, pos + chunkLength);
                            stage = 0;
                            break;
                        }
                        pending = 0;
                        continue;
                    }
                    int currentKey = key;
                    char[] target = buffer;
                    int position = index;
                    while (true) {
                        char[] dest = target;
                        int at = position;
                        int xorKey = currentKey;
                        char ch = target[position];
                        int mask;
                        switch (index % 7) {
                            case 0:
                                mask = 103;
                                break;
                            case 1:
                                mask = 25;
                                break;
                            case 2:
                                mask = 105;
                                break;
                            case 3:
                                mask = 17;
                                break;
                            case 4:
                                mask = 38;
                                break;
                            case 5:
                                mask = 23;
                                break;
                            default:
                                mask = 127;
                                break;
                        }
                        dest[at] = (char) (ch ^ (xorKey ^ mask));
                        index++;
                        if (key != 0) {
                            pending = 1;
                            break;
                        }
                        currentKey = key;
                        target = buffer;
                        position = key;
                    }
                }
            }
        }
    }

    SessionSettingsPanel(@NotNull long key, @NotNull ActionHandler state, @NotNull LicenseCallback host) {
        long superKey = key ^ 0x3e22852e5f6aL;
        long packed = key ^ 0x48b8503db391L;
        int high = (int) (packed >>> 48);
        int middle = (int) (packed << 16 >>> 48);
        int low = (int) (packed << 32 >>> 32);
        long modelKey = key ^ 0x1640bd189f1eL;
        if (state == null) {
            throwFor(0);
        }
        if (host == null) {
            throwFor(1);
        }
        super(superKey, state);
        try {
            this.host = host;
            Object[] args = ReflectionHelper.args((char) high, (char) middle, low);
            Method method = ReflectionHelper.method(1794902998355328956L, key);
            Object provider;
            try {
                provider = method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] modelArgs = ReflectionHelper.args(modelKey);
            Method modelMethod = ReflectionHelper.method(1736184760945755780L, key);
            ProductPage page;
            try {
                page = (ProductPage) modelMethod.invoke(provider, modelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            model = page;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @NotNull
    JPanel createContentPanel(long key) {
        try {
            long panelKey = key ^ 0x3b1e1cac873dL;
            long packed = key ^ 0x2c3f4afebfc7L;
            int high = (int) (packed >>> 48);
            int middle = (int) (packed << 16 >>> 48);
            int low = (int) (packed << 32 >>> 32);
            Object[] args = ReflectionHelper.args(panelKey);
            Method method = ReflectionHelper.method(4695174831188045891L, key);
            JBPanel panel;
            try {
                panel = (JBPanel) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            try {
                ActionHandler connectionState = (ActionHandler) ReflectionHelper.field(4694662024940629741L,
                        key).get(this);
                Object[] connectionArgs = ReflectionHelper.args((char) high,
                        ReflectionHelper.field(4746285235769335628L, key).get(null), (char) middle,
                        (Consumer<ConnectionItem>) item -> {
                    try {
                        long lambdaKey = 107964800232003L;
                        Object[] refreshArgs = ReflectionHelper.args(lambdaKey ^ 0x7ec61573d95L, panel);
                        Method refresh = ReflectionHelper.method(-1603625137620403729L, lambdaKey);
                        try {
                            refresh.invoke(this, refreshArgs);
                            return;
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                }, low);
                Method subscribeConnection = ReflectionHelper.method(4744441653662339738L, key);
                try {
                    subscribeConnection.invoke(connectionState, connectionArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                ActionHandler contextState = (ActionHandler) ReflectionHelper.field(4694662024940629741L,
                        key).get(this);
                Object[] contextArgs = ReflectionHelper.args((char) high,
                        ReflectionHelper.field(4740140778236595385L, key).get(null), (char) middle,
                        (Consumer<ProjectContext>) context -> {
                    try {
                        long lambdaKey = 44771428676985L;
                        Object[] refreshArgs = ReflectionHelper.args(lambdaKey ^ 0x4d65cbdde2afL, panel);
                        Method refresh = ReflectionHelper.method(3928420796870256341L, lambdaKey);
                        try {
                            refresh.invoke(this, refreshArgs);
                            return;
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                }, low);
                Method subscribeContext = ReflectionHelper.method(4744441653662339738L, key);
                try {
                    subscribeContext.invoke(contextState, contextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                ActionHandler enabledState = (ActionHandler) ReflectionHelper.field(4694662024940629741L,
                        key).get(this);
                Object[] enabledArgs = ReflectionHelper.args((char) high,
                        ReflectionHelper.field(4635458721568052466L, key).get(null), (char) middle,
                        (Consumer<Boolean>) enabled -> {
                    try {
                        long lambdaKey = 138708403197514L;
                        Object[] refreshArgs = ReflectionHelper.args(lambdaKey ^ 0x1bfa73de419cL, panel);
                        Method refresh = ReflectionHelper.method(-7658411328218413594L, lambdaKey);
                        try {
                            refresh.invoke(this, refreshArgs);
                            return;
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                }, low);
                Method subscribeEnabled = ReflectionHelper.method(4744441653662339738L, key);
                try {
                    subscribeEnabled.invoke(enabledState, enabledArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                if (key >= 0L && panel == null) {
                    Object[] reportArgs = ReflectionHelper.args(2);
                    Method report = ReflectionHelper.method(4632747914058031712L, key);
                    try {
                        report.invoke(null, reportArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return panel;
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void buildLayout(@NotNull long key, @NotNull JPanel panel) {
        try {
            long packed = key ^ 0x548fbefe1bccL;
            int high = (int) (packed >>> 48);
            int middle = (int) (packed << 16 >>> 48);
            int low = (int) (packed << 32 >>> 32);
            long presentationKey = key ^ 0x5220e31687c3L;
            long builderKey = key ^ 0x49534b707815L;
            long contentKey = key ^ 0x4aaaae36d957L;
            long fontKey = key ^ 0x7974fd9e18aeL;
            long firstStepKey = key ^ 0x7bb36242178eL;
            long secondStepKey = key ^ 0x6a8dbe34c9b2L;
            long componentPacked = key ^ 0x7c0e478d2ea5L;
            int componentHigh = (int) (componentPacked >>> 48);
            int componentMiddle = (int) (componentPacked << 16 >>> 48);
            int componentLow = (int) (componentPacked << 32 >>> 32);
            long textPacked = key ^ 0xdf3b9d685c1L;
            int textHigh = (int) (textPacked >>> 48);
            int textMiddle = (int) (textPacked << 16 >>> 48);
            int textLow = (int) (textPacked << 32 >>> 32);
            long buttonKey = key ^ 0x6db5899e27c3L;
            long secondTextKey = key ^ 0x21f57b097b41L;
            int[] flags = BasePanel.flags();
            Object value;
            resolved: {
                checked: {
                    IllegalArgumentException e;
                    try {
                        value = panel;
                        if (flags == null) {
                            break resolved;
                        }
                        if (value != null) {
                            break checked;
                        }
                    } catch (IllegalArgumentException ex) {
                        try {
                            throw unwrap(ex);
                        } catch (IllegalArgumentException inner) {
                            e = inner;
                            throw unwrap(e);
                        }
                    }
                    try {
                        Object[] reportArgs = ReflectionHelper.args(3);
                        Method report = ReflectionHelper.method(-3157725811440486905L, key);
                        try {
                            report.invoke(null, reportArgs);
                            break checked;
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } catch (IllegalArgumentException ex) {
                        e = ex;
                    }
                    throw unwrap(e);
                }
                ActionHandler itemState = (ActionHandler) ReflectionHelper.field(-3080012954334676342L,
                        key).get(this);
                Object[] itemArgs = ReflectionHelper.args(ReflectionHelper.field(-3046293781756523733L,
                        key).get(null), (char) high, (char) middle, low);
                Method getItem = ReflectionHelper.method(-3048276035998858075L, key);
                try {
                    value = getItem.invoke(itemState, itemArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
            }
            ConnectionItem item = (ConnectionItem) value;
            ActionHandler contextState = (ActionHandler) ReflectionHelper.field(-3080012954334676342L,
                    key).get(this);
            Object[] contextArgs = ReflectionHelper.args(ReflectionHelper.field(-3049202651444061986L,
                    key).get(null), (char) high, (char) middle, low);
            Method getContext = ReflectionHelper.method(-3048276035998858075L, key);
            Object contextValue;
            try {
                contextValue = getContext.invoke(contextState, contextArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            ProjectContext context = (ProjectContext) contextValue;
            ActionHandler enabledState = (ActionHandler) ReflectionHelper.field(-3080012954334676342L,
                    key).get(this);
            Object[] enabledArgs = ReflectionHelper.args(ReflectionHelper.field(-3156135407342501739L,
                    key).get(null), (char) high, (char) middle, low);
            Method getEnabled = ReflectionHelper.method(-3048276035998858075L, key);
            Object enabledValue;
            try {
                enabledValue = getEnabled.invoke(enabledState, enabledArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Boolean enabled = (Boolean) enabledValue;
            Object[] presentationArgs = ReflectionHelper.args(presentationKey);
            Method getPresentation = ReflectionHelper.method(-3046337673534839127L, key);
            Object presentationValue;
            try {
                presentationValue = getPresentation.invoke(item, presentationArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Presentation presentation = (Presentation) presentationValue;
            cleared: {
                hasPresentation: {
                    IllegalArgumentException e;
                    try {
                        if (flags == null) {
                            break cleared;
                        }
                        if (presentation != null) {
                            break hasPresentation;
                        }
                    } catch (IllegalArgumentException ex) {
                        try {
                            throw unwrap(ex);
                        } catch (IllegalArgumentException inner) {
                            e = inner;
                            throw unwrap(e);
                        }
                    }
                    try {
                        return;
                    } catch (IllegalArgumentException ex) {
                        e = ex;
                    }
                    throw unwrap(e);
                }
                panel.removeAll();
            }
            GroupLayout layout = new GroupLayout(panel);
            panel.setLayout(layout);
            GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
            GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
            layout.setHorizontalGroup(horizontal);
            layout.setVerticalGroup(vertical);
            ContentBuilder builder = new ContentBuilder(
                    (LicenseCallback) ReflectionHelper.field(-3158627405732672768L, key).get(this), builderKey);
            Object[] contentArgs = ReflectionHelper.args(contentKey, context);
            Method withContent = ReflectionHelper.method(-3109983108740631150L, key);
            Object contentStep;
            try {
                contentStep = withContent.invoke(builder, contentArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] fontArgs = ReflectionHelper.args(fontKey, JBFont.regular().biggerOn(7.0F));
            Method withFont = ReflectionHelper.method(-3158699035693841911L, key);
            Object fontStep;
            try {
                fontStep = withFont.invoke(contentStep, fontArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] firstStepArgs = ReflectionHelper.args(firstStepKey);
            Method firstStep = ReflectionHelper.method(-3158488688925125711L, key);
            Object firstResult;
            try {
                firstResult = firstStep.invoke(fontStep, firstStepArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] secondStepArgs = ReflectionHelper.args(secondStepKey);
            Method secondStep = ReflectionHelper.method(-3158531472607349942L, key);
            Object secondResult;
            try {
                secondResult = secondStep.invoke(firstResult, secondStepArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] buildArgs = ReflectionHelper.args(presentation, (char) componentHigh, true,
                    (char) componentMiddle, componentLow);
            Method build = ReflectionHelper.method(-3109914328064969110L, key);
            JComponent component;
            try {
                component = (JComponent) build.invoke(secondResult, buildArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            buttons: {
                try {
                    horizontal.addComponent(component);
                    vertical.addComponent(component).addGap(JBUI.scale(18));
                    if (flags == null) {
                        return;
                    }
                    if (!enabled) {
                        break buttons;
                    }
                } catch (IllegalArgumentException e) {
                    throw unwrap(e);
                }
                Object textPage = ReflectionHelper.field(-3157950691442557673L, key).get(this);
                Object[] textArgs = ReflectionHelper.args((char) textHigh, (char) textMiddle, context, textLow);
                Method getText = ReflectionHelper.method(-3011704638421186181L, key);
                Object firstLabel;
                try {
                    firstLabel = getText.invoke(textPage, textArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] buttonArgs = ReflectionHelper.args(buttonKey, firstLabel);
                Method createButton = ReflectionHelper.method(-3104286282937039040L, key);
                JButton created;
                try {
                    created = (JButton) createButton.invoke(this, buttonArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                JButton firstButton = created;
                firstButton.addActionListener(event -> {
                    try {
                        long lambdaKey = 72427660002419L;
                        long actionKey = lambdaKey ^ 0x2086df9cae90L;
                        ActionHandler lambdaState = (ActionHandler) ReflectionHelper.field(5108415186347370799L,
                                lambdaKey).get(this);
                        Object[] actionArgs = ReflectionHelper.args(actionKey);
                        Method action = ReflectionHelper.method(5156162120215345636L, lambdaKey);
                        try {
                            action.invoke(lambdaState, actionArgs);
                            return;
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                });
                Object secondPage = ReflectionHelper.field(-3157950691442557673L, key).get(this);
                Object[] secondTextArgs = ReflectionHelper.args(context, secondTextKey);
                Method getSecondText = ReflectionHelper.method(-3011536961276268964L, key);
                Object secondLabel;
                try {
                    secondLabel = getSecondText.invoke(secondPage, secondTextArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] secondButtonArgs = ReflectionHelper.args(buttonKey, secondLabel);
                Method createSecondButton = ReflectionHelper.method(-3104286282937039040L, key);
                JButton createdSecond;
                try {
                    createdSecond = (JButton) createSecondButton.invoke(this, secondButtonArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                JButton secondButton = createdSecond;
                secondButton.addActionListener(event -> {
                    try {
                        long lambdaKey = 122566855914494L;
                        Object[] detailsArgs = ReflectionHelper.args(lambdaKey ^ 0x721fd5283a4eL, context);
                        Method details = ReflectionHelper.method(8071298883606569683L, lambdaKey);
                        try {
                            details.invoke(this, detailsArgs);
                            return;
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } catch (Throwable thrown) {
                        throw sneakyThrow(thrown);
                    }
                });
                horizontal.addGroup(layout.createSequentialGroup().addComponent(firstButton).addGap(JBUI.scale(16))
                        .addComponent(secondButton));
                vertical.addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(firstButton)
                        .addComponent(secondButton));
            }
            panel.revalidate();
            panel.repaint();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void showConfirmation(@Nullable long key, @Nullable ProjectContext context) {
        try {
            long valuePacked = key ^ 0x2c34d8f985aaL;
            int valueHigh = (int) (valuePacked >>> 48);
            int valueMiddle = (int) (valuePacked << 16 >>> 48);
            int valueLow = (int) (valuePacked << 32 >>> 32);
            long yesKey = key ^ 0x53fccaeaf6c7L;
            long noPacked = key ^ 0x4523a6c4bb8L;
            int noHigh = (int) (noPacked >>> 48);
            int noMiddle = (int) (noPacked << 16 >>> 48);
            int noLow = (int) (noPacked << 32 >>> 32);
            long titlePacked = key ^ 0x413f973e3f17L;
            int titleHigh = (int) (titlePacked >>> 48);
            int titleMiddle = (int) (titlePacked << 16 >>> 48);
            int titleLow = (int) (titlePacked << 32 >>> 32);
            long messageKey = key ^ 0x7504fb79a7b6L;
            long fallbackYesKey = key ^ 0x594e1d0ee527L;
            long fallbackNoPacked = key ^ 0x43a4c8452b8cL;
            int fallbackNoHigh = (int) (fallbackNoPacked >>> 48);
            int fallbackNoMiddle = (int) (fallbackNoPacked << 16 >>> 48);
            int fallbackNoLow = (int) (fallbackNoPacked << 32 >>> 32);
            long confirmKey = key ^ 0x5b969e5733a5L;
            ActionHandler state = (ActionHandler) ReflectionHelper.field(5415543582410941676L,
                    key).get(this);
            Object[] valueArgs = ReflectionHelper.args(ReflectionHelper.field(5415912082856494064L, key)
                    .get(null), (char) valueHigh, (char) valueMiddle, valueLow);
            Method getValue = ReflectionHelper.method(5464029235745413827L, key);
            Object value;
            try {
                value = getValue.invoke(state, valueArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String stateText = (String) value;
            int[] flags = BasePanel.flags();
            Object yesPage = ReflectionHelper.field(5353315581474530161L, key).get(this);
            Object[] yesArgs = ReflectionHelper.args(yesKey, context);
            Method getYesText = ReflectionHelper.method(5353434363056308604L, key);
            String yesResult;
            try {
                yesResult = (String) getYesText.invoke(yesPage, yesArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            String yesText = yesResult;
            int[] checkFlags = flags;
            Object noPage = ReflectionHelper.field(5353315581474530161L, key).get(this);
            Object[] noArgs = ReflectionHelper.args((char) noHigh, context, (char) noMiddle, noLow);
            Method getNoText = ReflectionHelper.method(5353473036421776698L, key);
            String noText;
            try {
                noText = (String) getNoText.invoke(noPage, noArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            MessageDialogBuilder.YesNo dialog;
            String yesLabel;
            yesChosen: {
                yesPresent: {
                    IllegalArgumentException e;
                    try {
                        Object titlePage = ReflectionHelper.field(5353315581474530161L, key).get(this);
                        Object[] titleArgs = ReflectionHelper.args((char) titleHigh, context, (char) titleMiddle, titleLow);
                        Method getTitle = ReflectionHelper.method(5211492085188320615L, key);
                        String title;
                        try {
                            title = (String) getTitle.invoke(titlePage, titleArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        Object messagePage = ReflectionHelper.field(5353315581474530161L, key).get(this);
                        Object[] messageArgs = ReflectionHelper.args(context, stateText, messageKey);
                        Method getMessage = ReflectionHelper.method(5211540788712613694L, key);
                        String message;
                        try {
                            message = (String) getMessage.invoke(messagePage, messageArgs);
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                        dialog = MessageDialogBuilder.yesNo(title, message);
                        yesLabel = yesText;
                        if (checkFlags == null) {
                            break yesChosen;
                        }
                        if (yesLabel != null) {
                            break yesPresent;
                        }
                    } catch (IllegalArgumentException ex) {
                        try {
                            throw unwrap(ex);
                        } catch (IllegalArgumentException inner) {
                            e = inner;
                            throw unwrap(e);
                        }
                    }
                    try {
                        Object fallbackPage = ReflectionHelper.field(5353315581474530161L, key).get(this);
                        Object[] fallbackArgs = ReflectionHelper.args(context, fallbackYesKey);
                        Method getFallbackYes = ReflectionHelper.method(5211412082660782138L, key);
                        try {
                            yesLabel = (String) getFallbackYes.invoke(fallbackPage, fallbackArgs);
                            break yesChosen;
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } catch (IllegalArgumentException ex) {
                        e = ex;
                    }
                    throw unwrap(e);
                }
                yesLabel = yesText;
            }
            MessageDialogBuilder.YesNo withYes;
            String noLabel;
            noChosen: {
                noPresent: {
                    IllegalArgumentException e;
                    try {
                        withYes = dialog.yesText(yesLabel);
                        noLabel = noText;
                        if (checkFlags == null) {
                            break noChosen;
                        }
                        if (noLabel != null) {
                            break noPresent;
                        }
                    } catch (IllegalArgumentException ex) {
                        try {
                            throw unwrap(ex);
                        } catch (IllegalArgumentException inner) {
                            e = inner;
                            throw unwrap(e);
                        }
                    }
                    try {
                        Object[] defaultNoArgs = ReflectionHelper.args((char) fallbackNoHigh,
                                decryptString(-2067760320 - 4485, -2067760320 - 11852, (int) key), (char) fallbackNoMiddle,
                                fallbackNoLow, new Object[0]);
                        Method getDefaultNo = ReflectionHelper.method(5247878352917772677L, key);
                        try {
                            noLabel = (String) getDefaultNo.invoke(null, defaultNoArgs);
                            break noChosen;
                        } catch (InvocationTargetException ex) {
                            throw ex.getTargetException();
                        }
                    } catch (IllegalArgumentException ex) {
                        e = ex;
                    }
                    throw unwrap(e);
                }
                noLabel = noText;
            }
            try {
                MessageDialogBuilder.YesNo withNo = withYes.noText(noLabel);
                if (key >= 0L && withNo.ask(this)) {
                    ActionHandler confirmState = (ActionHandler) ReflectionHelper.field(5415543582410941676L,
                            key).get(this);
                    Object[] confirmArgs = ReflectionHelper.args(confirmKey);
                    Method confirm = ReflectionHelper.method(5353570495847892957L, key);
                    try {
                        confirm.invoke(confirmState, confirmArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                return;
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Reports a null argument, or a null return value for index 2.
    private static void throwFor(int argIndex) {
        long key = 127144740938692L;
        int[] flags = BasePanel.flags();
        String format;
        chooseFormat: {
            try {
                switch (argIndex) {
                    case 2:
                        break;
                    default:
                        format = decryptString(824037090 + 29932, -824037090 - 12800, (int) key);
                        break chooseFormat;
                }
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
            format = decryptString(824037090 + 29931, 824037090 + 29630, (int) key);
        }
        int size;
        chooseSize: {
            IllegalArgumentException e;
            try {
                size = argIndex;
                if (flags == null) {
                    break chooseSize;
                }
                switch (size) {
                    case 2:
                        size = 2;
                        break chooseSize;
                    default:
                        break;
                }
            } catch (IllegalArgumentException ex) {
                try {
                    throw unwrap(ex);
                } catch (IllegalArgumentException inner) {
                    e = inner;
                    throw unwrap(e);
                }
            }
            try {
                size = 3;
                break chooseSize;
            } catch (IllegalArgumentException ex) {
                e = ex;
            }
            throw unwrap(e);
        }
        Object[] args;
        firstArg: {
            IllegalArgumentException e;
            caseThree: {
                IllegalArgumentException afterSecond;
                rethrowSecond: {
                    caseTwo: {
                        IllegalArgumentException afterFirst;
                        rethrowFirst: {
                            caseOne: {
                                IllegalArgumentException afterDefault;
                                rethrowDefault: {
                                    try {
                                        args = new Object[size];
                                        if (flags == null) {
                                            break firstArg;
                                        }
                                        switch (argIndex) {
                                            case 1:
                                                break caseOne;
                                            case 2:
                                                break caseTwo;
                                            case 3:
                                                break caseThree;
                                            default:
                                                break;
                                        }
                                    } catch (IllegalArgumentException ex) {
                                        try {
                                            throw unwrap(ex);
                                        } catch (IllegalArgumentException inner) {
                                            afterDefault = inner;
                                            break rethrowDefault;
                                        }
                                    }
                                    try {
                                        try {
                                            args[0] = decryptString(824037090 + 29930, -824037090 - 21018, (int) key);
                                            if (flags == null) {
                                                break caseOne;
                                            }
                                            break firstArg;
                                        } catch (IllegalArgumentException ex) {
                                            afterDefault = ex;
                                        }
                                    } catch (IllegalArgumentException ex) {
                                        afterFirst = ex;
                                        break rethrowFirst;
                                    }
                                }
                                try {
                                    throw unwrap(afterDefault);
                                } catch (IllegalArgumentException ex) {
                                    afterFirst = ex;
                                    break rethrowFirst;
                                }
                            }
                            try {
                                try {
                                    args[0] = decryptString(824037090 + 29929, -824037090 - 17883, (int) key);
                                    if (flags == null) {
                                        break caseTwo;
                                    }
                                    break firstArg;
                                } catch (IllegalArgumentException ex) {
                                    afterFirst = ex;
                                }
                            } catch (IllegalArgumentException ex) {
                                afterSecond = ex;
                                break rethrowSecond;
                            }
                        }
                        try {
                            throw unwrap(afterFirst);
                        } catch (IllegalArgumentException ex) {
                            afterSecond = ex;
                            break rethrowSecond;
                        }
                    }
                    try {
                        try {
                            args[0] = decryptString(824037090 + 29928, -824037090 - 17793, (int) key);
                            if (flags == null) {
                                break caseThree;
                            }
                            break firstArg;
                        } catch (IllegalArgumentException ex) {
                            afterSecond = ex;
                        }
                    } catch (IllegalArgumentException ex) {
                        e = ex;
                        throw unwrap(e);
                    }
                }
                try {
                    throw unwrap(afterSecond);
                } catch (IllegalArgumentException ex) {
                    e = ex;
                    throw unwrap(e);
                }
            }
            try {
                args[0] = decryptString(824037090 + 29927, -824037090 + -(char) -31146, (int) key);
                break firstArg;
            } catch (IllegalArgumentException ex) {
                e = ex;
            }
            throw unwrap(e);
        }
        secondArg: {
            IllegalArgumentException e;
            try {
                switch (argIndex) {
                    case 2:
                        break;
                    default:
                        args[1] = decryptString(824037090 + 29926, -824037090 - 19814, (int) key);
                        if (flags == null) {
                            break;
                        }
                        break secondArg;
                }
            } catch (IllegalArgumentException ex) {
                try {
                    throw unwrap(ex);
                } catch (IllegalArgumentException inner) {
                    e = inner;
                    throw unwrap(e);
                }
            }
            try {
                args[1] = decryptString(824037090 + 29925, 824037090 + 19959, (int) key);
                break secondArg;
            } catch (IllegalArgumentException ex) {
                e = ex;
            }
            throw unwrap(e);
        }
        thirdArg: {
            IllegalArgumentException e;
            alternateThird: {
                IllegalArgumentException afterThird;
                rethrowThird: {
                    try {
                        switch (argIndex) {
                            case 2:
                                break;
                            case 3:
                                break alternateThird;
                            default:
                                args[2] = decryptString(824037090 + 29924, -824037090 - 17038, (int) key);
                                if (flags == null) {
                                    break;
                                }
                                break thirdArg;
                        }
                    } catch (IllegalArgumentException ex) {
                        try {
                            throw unwrap(ex);
                        } catch (IllegalArgumentException inner) {
                            afterThird = inner;
                            break rethrowThird;
                        }
                    }
                    try {
                        try {
                            if (flags == null) {
                                break alternateThird;
                            }
                            break thirdArg;
                        } catch (IllegalArgumentException ex) {
                            afterThird = ex;
                        }
                    } catch (IllegalArgumentException ex) {
                        e = ex;
                        throw unwrap(e);
                    }
                }
                try {
                    throw unwrap(afterThird);
                } catch (IllegalArgumentException ex) {
                    e = ex;
                    throw unwrap(e);
                }
            }
            try {
                args[2] = decryptString(824037090 + 29923, -824037090 - 22653, (int) key);
                break thirdArg;
            } catch (IllegalArgumentException ex) {
                e = ex;
            }
            throw unwrap(e);
        }
        RuntimeException failure;
        build: {
            String message;
            try {
                message = String.format(format, args);
                switch (argIndex) {
                    case 2:
                        break;
                    default:
                        failure = new IllegalArgumentException(message);
                        break build;
                }
            } catch (IllegalArgumentException e) {
                throw unwrap(e);
            }
            failure = new IllegalStateException(message);
        }
        throw failure;
    }

    private static IllegalArgumentException unwrap(IllegalArgumentException e) {
        return e;
    }

    // Decodes an entry of the string table and caches it.
    private static String decryptString(int id, int salt, int key) {
        int index = (id ^ key ^ 0x200b) & 0xffff;
        if (stringCache[index] == null) {
            char[] chars = stringTable[index].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0: shift = 40; break;
                case 1: shift = 218; break;
                case 2: shift = 87; break;
                case 3: shift = 77; break;
                case 4: shift = 1; break;
                case 5: shift = 18; break;
                case 6: shift = 227; break;
                case 7: shift = 231; break;
                case 8: shift = 174; break;
                case 9: shift = 207; break;
                case 10: shift = 160; break;
                case 11: shift = 3; break;
                case 12: shift = 32; break;
                case 13: shift = 15; break;
                case 14: shift = 7; break;
                case 15: shift = 166; break;
                case 16: shift = 122; break;
                case 17: shift = 42; break;
                case 18: shift = 41; break;
                case 19: shift = 138; break;
                case 20: shift = 108; break;
                case 21: shift = 2; break;
                case 22: shift = 253; break;
                case 23: shift = 153; break;
                case 24: shift = 170; break;
                case 25: shift = 234; break;
                case 26: shift = 45; break;
                case 27: shift = 67; break;
                case 28: shift = 186; break;
                case 29: shift = 164; break;
                case 30: shift = 99; break;
                case 31: shift = 36; break;
                case 32: shift = 27; break;
                case 33: shift = 178; break;
                case 34: shift = 139; break;
                case 35: shift = 105; break;
                case 36: shift = 145; break;
                case 37: shift = 74; break;
                case 38: shift = 49; break;
                case 39: shift = 163; break;
                case 40: shift = 89; break;
                case 41: shift = 252; break;
                case 42: shift = 200; break;
                case 43: shift = 179; break;
                case 44: shift = 141; break;
                case 45: shift = 109; break;
                case 46: shift = 20; break;
                case 47: shift = 238; break;
                case 48: shift = 50; break;
                case 49: shift = 119; break;
                case 50: shift = 233; break;
                case 51: shift = 64; break;
                case 52: shift = 5; break;
                case 53: shift = 223; break;
                case 54: shift = 181; break;
                case 55: shift = 60; break;
                case 56: shift = 71; break;
                case 57: shift = 128; break;
                case 58: shift = 136; break;
                case 59: shift = 6; break;
                case 60: shift = 37; break;
                case 61: shift = 208; break;
                case 62: shift = 19; break;
                case 63: shift = 70; break;
                case 64: shift = 9; break;
                case 65: shift = 149; break;
                case 66: shift = 63; break;
                case 67: shift = 47; break;
                case 68: shift = 129; break;
                case 69: shift = 249; break;
                case 70: shift = 115; break;
                case 71: shift = 248; break;
                case 72: shift = 98; break;
                case 73: shift = 14; break;
                case 74: shift = 157; break;
                case 75: shift = 83; break;
                case 76: shift = 240; break;
                case 77: shift = 152; break;
                case 78: shift = 176; break;
                case 79: shift = 88; break;
                case 80: shift = 158; break;
                case 81: shift = 34; break;
                case 82: shift = 185; break;
                case 83: shift = 51; break;
                case 84: shift = 111; break;
                case 85: shift = 144; break;
                case 86: shift = 23; break;
                case 87: shift = 117; break;
                case 88: shift = 80; break;
                case 89: shift = 82; break;
                case 90: shift = 81; break;
                case 91: shift = 230; break;
                case 92: shift = 148; break;
                case 93: shift = 197; break;
                case 94: shift = 171; break;
                case 95: shift = 215; break;
                case 96: shift = 107; break;
                case 97: shift = 172; break;
                case 98: shift = 140; break;
                case 99: shift = 235; break;
                case 100: shift = 57; break;
                case 101: shift = 175; break;
                case 102: shift = 212; break;
                case 103: shift = 169; break;
                case 104: shift = 224; break;
                case 105: shift = 131; break;
                case 106: shift = 244; break;
                case 107: shift = 112; break;
                case 108: shift = 173; break;
                case 109: shift = 232; break;
                case 110: shift = 0; break;
                case 111: shift = 204; break;
                case 112: shift = 116; break;
                case 113: shift = 35; break;
                case 114: shift = 184; break;
                case 115: shift = 101; break;
                case 116: shift = 100; break;
                case 117: shift = 206; break;
                case 118: shift = 135; break;
                case 119: shift = 193; break;
                case 120: shift = 96; break;
                case 121: shift = 190; break;
                case 122: shift = 54; break;
                case 123: shift = 95; break;
                case 124: shift = 168; break;
                case 125: shift = 86; break;
                case 126: shift = 132; break;
                case 127: shift = 8; break;
                case 128: shift = 110; break;
                case 129: shift = 25; break;
                case 130: shift = 243; break;
                case 131: shift = 167; break;
                case 132: shift = 33; break;
                case 133: shift = 219; break;
                case 134: shift = 198; break;
                case 135: shift = 93; break;
                case 136: shift = 161; break;
                case 137: shift = 118; break;
                case 138: shift = 21; break;
                case 139: shift = 150; break;
                case 140: shift = 97; break;
                case 141: shift = 134; break;
                case 142: shift = 11; break;
                case 143: shift = 199; break;
                case 144: shift = 151; break;
                case 145: shift = 43; break;
                case 146: shift = 26; break;
                case 147: shift = 201; break;
                case 148: shift = 30; break;
                case 149: shift = 48; break;
                case 150: shift = 194; break;
                case 151: shift = 121; break;
                case 152: shift = 55; break;
                case 153: shift = 130; break;
                case 154: shift = 31; break;
                case 155: shift = 28; break;
                case 156: shift = 242; break;
                case 157: shift = 113; break;
                case 158: shift = 125; break;
                case 159: shift = 17; break;
                case 160: shift = 126; break;
                case 161: shift = 226; break;
                case 162: shift = 44; break;
                case 163: shift = 214; break;
                case 164: shift = 222; break;
                case 165: shift = 22; break;
                case 166: shift = 102; break;
                case 167: shift = 59; break;
                case 168: shift = 189; break;
                case 169: shift = 241; break;
                case 170: shift = 4; break;
                case 171: shift = 209; break;
                case 172: shift = 68; break;
                case 173: shift = 182; break;
                case 174: shift = 76; break;
                case 175: shift = 254; break;
                case 176: shift = 69; break;
                case 177: shift = 90; break;
                case 178: shift = 84; break;
                case 179: shift = 62; break;
                case 180: shift = 221; break;
                case 181: shift = 12; break;
                case 182: shift = 123; break;
                case 183: shift = 225; break;
                case 184: shift = 124; break;
                case 185: shift = 228; break;
                case 186: shift = 66; break;
                case 187: shift = 205; break;
                case 188: shift = 114; break;
                case 189: shift = 213; break;
                case 190: shift = 247; break;
                case 191: shift = 56; break;
                case 192: shift = 191; break;
                case 193: shift = 120; break;
                case 194: shift = 78; break;
                case 195: shift = 94; break;
                case 196: shift = 10; break;
                case 197: shift = 58; break;
                case 198: shift = 251; break;
                case 199: shift = 165; break;
                case 200: shift = 220; break;
                case 201: shift = 75; break;
                case 202: shift = 61; break;
                case 203: shift = 216; break;
                case 204: shift = 188; break;
                case 205: shift = 104; break;
                case 206: shift = 133; break;
                case 207: shift = 79; break;
                case 208: shift = 146; break;
                case 209: shift = 13; break;
                case 210: shift = 53; break;
                case 211: shift = 196; break;
                case 212: shift = 29; break;
                case 213: shift = 39; break;
                case 214: shift = 73; break;
                case 215: shift = 72; break;
                case 216: shift = 250; break;
                case 217: shift = 85; break;
                case 218: shift = 195; break;
                case 219: shift = 183; break;
                case 220: shift = 154; break;
                case 221: shift = 143; break;
                case 222: shift = 91; break;
                case 223: shift = 187; break;
                case 224: shift = 103; break;
                case 225: shift = 192; break;
                case 226: shift = 236; break;
                case 227: shift = 24; break;
                case 228: shift = 202; break;
                case 229: shift = 106; break;
                case 230: shift = 217; break;
                case 231: shift = 142; break;
                case 232: shift = 155; break;
                case 233: shift = 147; break;
                case 234: shift = 127; break;
                case 235: shift = 38; break;
                case 236: shift = 16; break;
                case 237: shift = 156; break;
                case 238: shift = 239; break;
                case 239: shift = 65; break;
                case 240: shift = 92; break;
                case 241: shift = 210; break;
                case 242: shift = 203; break;
                case 243: shift = 177; break;
                case 244: shift = 162; break;
                case 245: shift = 46; break;
                case 246: shift = 246; break;
                case 247: shift = 237; break;
                case 248: shift = 255; break;
                case 249: shift = 245; break;
                case 250: shift = 137; break;
                case 251: shift = 229; break;
                case 252: shift = 180; break;
                case 253: shift = 52; break;
                case 254: shift = 159; break;
                default: shift = 211; break;
            }
            int base = shift;
            int mixed;
            int evenKey = ((mixed = salt ^ key) & 0xff) - base;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((mixed & 0xffff) >>> 8) - base;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int i = 0; i < chars.length; i++) {
                int parity = i % 2;
                int pos = i;
                char ch = chars[pos];
                if (parity == 0) {
                    chars[pos] = (char) (ch ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
                } else {
                    chars[pos] = (char) (ch ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
                }
            }
            stringCache[index] = new String(chars).intern();
        }
        return stringCache[index];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
