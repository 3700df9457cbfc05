package com.intellij.ide.A.A;

import com.intellij.ide.A.i.h;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.ui.components.JBPanel;

import java.awt.BorderLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;
import java.util.function.Supplier;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.Nullable;

public class h6 extends DialogWrapper {
    private final com.intellij.ide.A.A.A.hg h;
    private final hn A;
    private final h3 J;
    private static final String[] encodedStrings;
    private static final String[] decodedStrings;

    // Builds the encoded string table used by decodeString.
    static {
        String[] table = new String[2];
        int count = 0;
        String packed = "";
        int packedLength = "".length();
        char chunkLength = '\u0004';
        int offset = -1;
        outer: while (true) {
            offset++;
            char[] chunk = packed.substring(offset, offset + chunkLength).toCharArray();
            int chunkSize = chunk.length;
            int pos = 0;
            int limit = chunkSize;
            char[] work = chunk;
            int seed = 123;
            int phase;
            if (chunkSize <= 1) {
                phase = 0;
            } else {
                phase = 1;
            }
            while (true) {
                if (phase == 0) {
                    int currentSeed = seed;
                    char[] source = work;
                    int index = pos;
                    while (true) {
                        char[] target = source;
                        int targetIndex = index;
                        int mixSeed = currentSeed;
                        char ch = source[index];
                        int salt;
                        switch (pos % 7) {
                            case 0:
                                salt = 45;
                                break;
                            case 1:
                                salt = 30;
                                break;
                            case 2:
                                salt = 40;
                                break;
                            case 3:
                                salt = 67;
                                break;
                            case 4:
                                salt = 126;
                                break;
                            case 5:
                                salt = 63;
                                break;
                            default:
                                salt = 10;
                                break;
                        }
                        target[targetIndex] = (char) (ch ^ (mixSeed ^ salt));
                        pos++;
                        if (seed != 0) {
                            break;
                        }
                        currentSeed = seed;
                        source = work;
                        index = seed;
                    }
                    phase = 1;
                    continue;
                }
                int currentLimit = limit;
                char[] workCopy = work;
                int seedCopy = seed;
                limit = currentLimit;
                if (currentLimit <= pos) {
                    String decoded = new String(work).intern();
                    int limitCopy = limit;
                    table[count++] = decoded;
                    if ((offset += chunkLength) < packedLength) {
                        chunkLength = packed.charAt(offset);
                        break;
                    }
                    encodedStrings = table;
                    decodedStrings = new String[2];
                    break outer;
                }
                phase = 0;
            }
        }
    }

    protected h6(com.intellij.ide.A.A.A.hg session, char keyHigh, char keyMid, int keyLow, h3 model) {
        this(((long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32) ^ 0x1f3686d68013L,
                session, model,
                new hJ(((long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32)
                        ^ 0xb5eb3c2a036L, model));
    }

    protected h6(long key, com.intellij.ide.A.A.A.hg session, h3 model, hn presenter) {
        super(true);
        try {
            h = session;
            J = model;
            A = presenter;
            // Members are resolved and invoked through keyed reflective lookups.
            Object[] args = com.jetbrains.codeWithMe.model.a.d();
            Method method = com.jetbrains.codeWithMe.model.a.d(-4999071423670093459L, key);
            try {
                method.invoke(this, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    protected void init() {
        try {
            long key = 6971707978580L;
            long listenerKey = key ^ 0x1d01f2498f22L;
            int listenerKeyHigh = (int) (listenerKey >>> 48);
            int listenerKeyMid = (int) (listenerKey << 16 >>> 48);
            int listenerKeyLow = (int) (listenerKey << 32 >>> 32);
            super.init();
            Object titleTarget = com.jetbrains.codeWithMe.model.a.c(8632999252060616895L, key).get(this);
            Object[] titleArgs = com.jetbrains.codeWithMe.model.a.a((char) listenerKeyHigh,
                    com.jetbrains.codeWithMe.model.a.c(8202640174529952013L, key).get(null), (char) listenerKeyMid,
                    (Consumer<com.intellij.ide.A.A.A.T>) this::updateTitle, listenerKeyLow);
            Method titleMethod = com.jetbrains.codeWithMe.model.a.d(8156746469956346495L, key);
            try {
                titleMethod.invoke(titleTarget, titleArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object selectionTarget = com.jetbrains.codeWithMe.model.a.c(8632999252060616895L, key).get(this);
            Object[] selectionArgs = com.jetbrains.codeWithMe.model.a.a((char) listenerKeyHigh,
                    com.jetbrains.codeWithMe.model.a.c(8159115668797616041L, key).get(null), (char) listenerKeyMid,
                    (Consumer<com.intellij.ide.A.A.A.hm>) this::handleSelection, listenerKeyLow);
            Method selectionMethod = com.jetbrains.codeWithMe.model.a.d(8156746469956346495L, key);
            try {
                selectionMethod.invoke(selectionTarget, selectionArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    @Nullable
    protected JComponent createCenterPanel() {
        try {
            long key = 46509231775117L;
            Object[] args = com.jetbrains.codeWithMe.model.a.a(com.jetbrains.codeWithMe.model.a.c(1808123848593856102L, key)
                    .get(this), key ^ 0x19ac9322e653L,
                    com.jetbrains.codeWithMe.model.a.c(1807905537968591319L, key).get(this));
            Method method = com.jetbrains.codeWithMe.model.a.d(1806275781143334392L, key);
            try {
                return (JPanel) method.invoke(null, args);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void show() {
        try {
            long key = 23386272455946L;
            long registerKey = key ^ 0x64287032f574L;
            long loggerKey = key ^ 0x6082321a85a2L;
            int loggerKeyHigh = (int) (loggerKey >>> 48);
            int loggerKeyMid = (int) (loggerKey << 16 >>> 48);
            int loggerKeyLow = (int) (loggerKey << 32 >>> 32);
            long itemKey = key ^ 0x2417564f9110L;
            int itemKeyHigh = (int) (itemKey >>> 48);
            int itemKeyMid = (int) (itemKey << 16 >>> 48);
            int itemKeyLow = (int) (itemKey << 32 >>> 32);
            long stateKey = key ^ 0x22b80ba70d1fL;
            long reportKey = key ^ 0x280a3d6b88aeL;
            h logger;
            boolean matches;
            try {
                Object[] registerArgs = com.jetbrains.codeWithMe.model.a.a(registerKey, this);
                Method registerMethod = com.jetbrains.codeWithMe.model.a.d(6453778553797410306L, key);
                try {
                    registerMethod.invoke(null, registerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object[] loggerArgs = com.jetbrains.codeWithMe.model.a.a((char) loggerKeyHigh, (char) loggerKeyMid,
                        loggerKeyLow);
                Method loggerMethod = com.jetbrains.codeWithMe.model.a.d(6677912058007787260L, key);
                try {
                    logger = (h) loggerMethod.invoke(null, loggerArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                Object itemSource = com.jetbrains.codeWithMe.model.a.c(6453799032317941473L, key).get(this);
                Object[] itemArgs = com.jetbrains.codeWithMe.model.a.a(com.jetbrains.codeWithMe.model.a.c(6879092826384200793L,
                        key).get(null), (char) itemKeyHigh, (char) itemKeyMid, itemKeyLow);
                Method itemMethod = com.jetbrains.codeWithMe.model.a.d(6876479312523054713L, key);
                Object result;
                try {
                    result = itemMethod.invoke(itemSource, itemArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                com.intellij.ide.A.A.A.hm item = (com.intellij.ide.A.A.A.hm) result;
                Object[] stateArgs = com.jetbrains.codeWithMe.model.a.a(stateKey);
                Method stateMethod = com.jetbrains.codeWithMe.model.a.d(6873984648941235317L, key);
                Object state;
                try {
                    state = stateMethod.invoke(item, stateArgs);
                } catch (InvocationTargetException e) {
                    throw e.getTargetException();
                }
                matches = state == (com.intellij.ide.A.h.W) com.jetbrains.codeWithMe.model.a.c(6867616724093895651L, key).get(null);
            } catch (com.intellij.h.A.h.d error) {
                throw passThrough(error);
            }
            Object[] reportArgs = com.jetbrains.codeWithMe.model.a.a(matches, reportKey);
            Method reportMethod = com.jetbrains.codeWithMe.model.a.d(6838855589278792434L, key);
            try {
                reportMethod.invoke(logger, reportArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            super.show();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    protected JComponent createSouthPanel() {
        try {
            long key = 99307817225870L;
            long buttonKey = key ^ 0x6b03bb128294L;
            int buttonKeyHigh = (int) (buttonKey >>> 48);
            int buttonKeyMid = (int) (buttonKey << 16 >>> 48);
            int buttonKeyLow = (int) (buttonKey << 32 >>> 32);
            long supplierKey = key ^ 0x4c4f4a9189d7L;
            long actionsKey = key ^ 0x1cfd0026458fL;
            long buttonPanelKey = key ^ 0x267b2a976176L;
            long runnableKey = key ^ 0x4e469be42105L;
            long modelPanelKey = key ^ 0x451b86bced42L;
            long visibilityKey = key ^ 0x41072f4fb2f8L;
            int visibilityKeyHigh = (int) (visibilityKey >>> 48);
            int visibilityKeyMid = (int) (visibilityKey << 16 >>> 48);
            int visibilityKeyLow = (int) (visibilityKey << 32 >>> 32);
            JPanel panel = new JPanel(new BorderLayout());
            Object buttonSource = com.jetbrains.codeWithMe.model.a.c(5338119136038815077L, key).get(this);
            Object[] buttonArgs = com.jetbrains.codeWithMe.model.a.a(com.jetbrains.codeWithMe.model.a.c(5542590030757234841L, key)
                    .get(null), (char) buttonKeyHigh, (char) buttonKeyMid, buttonKeyLow);
            Method buttonMethod = com.jetbrains.codeWithMe.model.a.d(5542355079507435005L, key);
            Object result;
            try {
                result = buttonMethod.invoke(buttonSource, buttonArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            h0 button = (h0) result;
            Object[] supplierArgs = com.jetbrains.codeWithMe.model.a.a(com.jetbrains.codeWithMe.model.a.c(5542752048760525695L,
                    key).get(null), (Supplier<Runnable>) this::createOkAction, supplierKey);
            Method supplierMethod = com.jetbrains.codeWithMe.model.a.d(5542705371176292020L, key);
            try {
                supplierMethod.invoke(button, supplierArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] actionsArgs = com.jetbrains.codeWithMe.model.a.a(actionsKey, button);
            Method actionsMethod = com.jetbrains.codeWithMe.model.a.d(5541798028111001939L, key);
            com.intellij.ide.A.A.h.e createdActions;
            try {
                createdActions = (com.intellij.ide.A.A.h.e) actionsMethod.invoke(null, actionsArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            com.intellij.ide.A.A.h.e actions = createdActions;
            Object[] buttonPanelArgs = com.jetbrains.codeWithMe.model.a.a(com.jetbrains.codeWithMe.model.a.c(5338119136038815077L,
                    key).get(this), buttonPanelKey, actions);
            Method buttonPanelMethod = com.jetbrains.codeWithMe.model.a.d(5338249129747379274L, key);
            JBPanel buttonPanel;
            try {
                buttonPanel = (JBPanel) buttonPanelMethod.invoke(null, buttonPanelArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            panel.add(buttonPanel, decodeString(-416540460 + -(char) -20449, -416540460 + -(char) -7978, (int) key));
            Object[] runnableArgs = com.jetbrains.codeWithMe.model.a.a((Runnable) this::onActionInvoked, runnableKey);
            Method runnableMethod = com.jetbrains.codeWithMe.model.a.d(5541707536993524715L, key);
            try {
                runnableMethod.invoke(actions, runnableArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            J modelPanel = new J(modelPanelKey,
                    (com.intellij.ide.A.A.A.hg) com.jetbrains.codeWithMe.model.a.c(5338119136038815077L, key).get(this));
            panel.add(modelPanel, decodeString(-416540460 + -(char) -20448, 416540460 + (char) -9621, (int) key));
            Object visibilitySource = com.jetbrains.codeWithMe.model.a.c(5338119136038815077L, key).get(this);
            Object[] visibilityArgs = com.jetbrains.codeWithMe.model.a.a((char) visibilityKeyHigh,
                    com.jetbrains.codeWithMe.model.a.c(5544843110637135837L, key).get(null), (char) visibilityKeyMid,
                    (Consumer<com.intellij.ide.A.A.A.hm>) item -> updateVisibility(modelPanel, item), visibilityKeyLow);
            Method visibilityMethod = com.jetbrains.codeWithMe.model.a.d(5541901118116552613L, key);
            try {
                visibilityMethod.invoke(visibilitySource, visibilityArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            panel.setBorder(createDefaultBorder());
            return panel;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public void doCancelAction() {
        try {
            long key = 127872220701620L;
            long closeKey = key ^ 0x6cd332dffa8dL;
            Object[] args = com.jetbrains.codeWithMe.model.a.a((char) (int) (closeKey >>> 48), (char) (int) (closeKey << 16 >>> 48),
                    1, (int) (closeKey << 32 >>> 32));
            Method method = com.jetbrains.codeWithMe.model.a.d(-6401844958083600165L, key);
            try {
                method.invoke(this, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void h(char keyHigh, char keyMid, int exitCode, int keyLow) {
        try {
            long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
            long confirmKey = key ^ 0x634e9d8486a4L;
            int confirmKeyHigh = (int) (confirmKey >>> 48);
            int confirmKeyMid = (int) (confirmKey << 16 >>> 48);
            int confirmKeyLow = (int) (confirmKey << 32 >>> 32);
            long saveKey = key ^ 0x40c34fc32ce1L;
            String[] flags = h7.h();
            h3 model;
            h6 dialog;
            save: {
                confirmed: {
                    com.intellij.h.A.h.d error;
                    try {
                        model = (h3) com.jetbrains.codeWithMe.model.a.c(6747452892555504898L, key).get(this);
                        dialog = this;
                        if (flags == null) {
                            break save;
                        }
                        Object[] confirmArgs = com.jetbrains.codeWithMe.model.a.a(model, dialog.getRootPane(),
                                (char) confirmKeyHigh, (char) confirmKeyMid, confirmKeyLow);
                        Method confirmMethod = com.jetbrains.codeWithMe.model.a.d(6583552350487691534L, key);
                        boolean accepted;
                        try {
                            accepted = (Boolean) confirmMethod.invoke(null, confirmArgs);
                        } catch (InvocationTargetException e) {
                            throw e.getTargetException();
                        }
                        if (accepted) {
                            break confirmed;
                        }
                    } catch (com.intellij.h.A.h.d caught) {
                        try {
                            throw passThrough(caught);
                        } catch (com.intellij.h.A.h.d rethrown) {
                            error = rethrown;
                            throw passThrough(error);
                        }
                    }
                    try {
                        return;
                    } catch (com.intellij.h.A.h.d caught) {
                        error = caught;
                    }
                    throw passThrough(error);
                }
                model = (h3) com.jetbrains.codeWithMe.model.a.c(6747452892555504898L, key).get(this);
                dialog = this;
            }
            Object[] saveArgs = com.jetbrains.codeWithMe.model.a.a(saveKey, model,
                    com.jetbrains.codeWithMe.model.a.c(6747392643299349202L, key).get(dialog));
            Method saveMethod = com.jetbrains.codeWithMe.model.a.d(6747043463810720742L, key);
            try {
                saveMethod.invoke(null, saveArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            close(exitCode);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static void updateVisibility(J modelPanel, com.intellij.ide.A.A.A.hm item) {
        try {
            long key = 33858479944088L;
            long stateKey = key ^ 0x29364b7a218dL;
            String[] flags = h7.h();
            boolean visible;
            decided: {
                hidden: {
                    Object value;
                    compare: {
                        com.intellij.h.A.h.d error;
                        try {
                            value = item;
                            if (flags == null) {
                                break compare;
                            }
                            if (value == null) {
                                break hidden;
                            }
                        } catch (com.intellij.h.A.h.d caught) {
                            try {
                                throw passThrough(caught);
                            } catch (com.intellij.h.A.h.d rethrown) {
                                error = rethrown;
                                throw passThrough(error);
                            }
                        }
                        try {
                            Object[] args = com.jetbrains.codeWithMe.model.a.a(stateKey);
                            Method method = com.jetbrains.codeWithMe.model.a.d(8356225767779877095L, key);
                            try {
                                value = method.invoke(item, args);
                                break compare;
                            } catch (InvocationTargetException e) {
                                throw e.getTargetException();
                            }
                        } catch (com.intellij.h.A.h.d caught) {
                            error = caught;
                        }
                        throw passThrough(error);
                    }
                    try {
                        if (value == (com.intellij.ide.A.h.W) com.jetbrains.codeWithMe.model.a.c(8348730914397433713L, key)
                                .get(null)) {
                            visible = true;
                            break decided;
                        }
                    } catch (com.intellij.h.A.h.d error) {
                        throw passThrough(error);
                    }
                }
                visible = false;
            }
            modelPanel.setVisible(visible);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void onActionInvoked() {
        try {
            long key = 41775230421498L;
            long serviceKey = key ^ 0x5039b5a9d152L;
            int serviceKeyHigh = (int) (serviceKey >>> 48);
            int serviceKeyMid = (int) (serviceKey << 16 >>> 48);
            int serviceKeyLow = (int) (serviceKey << 32 >>> 32);
            long valueKey = key ^ 0x3087c32f5bacL;
            int valueKeyHigh = (int) (valueKey >>> 48);
            int valueKeyMid = (int) (valueKey << 16 >>> 48);
            int valueKeyLow = (int) (valueKey << 32 >>> 32);
            long callKey = key ^ 0x6c8aaa1934aeL;
            int callKeyHigh = (int) (callKey >>> 48);
            int callKeyMid = (int) (callKey << 16 >>> 48);
            int callKeyLow = (int) (callKey << 32 >>> 32);
            Object[] serviceArgs = com.jetbrains.codeWithMe.model.a.a((char) serviceKeyHigh, (char) serviceKeyMid, serviceKeyLow);
            Method serviceMethod = com.jetbrains.codeWithMe.model.a.d(602502793611788812L, key);
            Object service;
            try {
                service = serviceMethod.invoke(null, serviceArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object constant = com.jetbrains.codeWithMe.model.a.c(746006695867999310L, key).get(null);
            Object[] valueArgs = com.jetbrains.codeWithMe.model.a.a((char) valueKeyHigh,
                    com.jetbrains.codeWithMe.model.a.c(963964646902022673L, key).get(this), (char) valueKeyMid, valueKeyLow);
            Method valueMethod = com.jetbrains.codeWithMe.model.a.d(835683811687672732L, key);
            Object value;
            try {
                value = valueMethod.invoke(null, valueArgs);
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
            Object[] callArgs = com.jetbrains.codeWithMe.model.a.a(constant, (char) callKeyHigh, (char) callKeyMid, value, callKeyLow);
            Method callMethod = com.jetbrains.codeWithMe.model.a.d(835769356029949340L, key);
            try {
                callMethod.invoke(service, callArgs);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private Runnable createOkAction() {
        return this::closeWithOk;
    }

    private void closeWithOk() {
        try {
            long key = 53560150232900L;
            long closeKey = key ^ 0x2829d12fd67dL;
            Object[] args = com.jetbrains.codeWithMe.model.a.a((char) (int) (closeKey >>> 48), (char) (int) (closeKey << 16 >>> 48),
                    0, (int) (closeKey << 32 >>> 32));
            Method method = com.jetbrains.codeWithMe.model.a.d(-8369844150270616533L, key);
            try {
                method.invoke(this, args);
                return;
            } catch (InvocationTargetException e) {
                throw e.getTargetException();
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void handleSelection(com.intellij.ide.A.A.A.hm item) {
        try {
            long key = 28352748062752L;
            long itemKey = key ^ 0x2e3462ab5835L;
            long lookupKey = key ^ 0x289b3f43c43aL;
            int lookupKeyHigh = (int) (lookupKey >>> 48);
            int lookupKeyMid = (int) (lookupKey << 16 >>> 48);
            int lookupKeyLow = (int) (lookupKey << 32 >>> 32);
            long openKey = key ^ 0x6546e3d5b843L;
            String[] flags = h7.h();
            handled: {
                com.intellij.h.A.h.d error;
                try {
                    if (flags == null) {
                        break handled;
                    }
                    Object[] itemArgs = com.jetbrains.codeWithMe.model.a.a(itemKey);
                    Method itemMethod = com.jetbrains.codeWithMe.model.a.d(742882910376114527L, key);
                    Object value;
                    try {
                        value = itemMethod.invoke(item, itemArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    if (value == null) {
                        return;
                    }
                } catch (com.intellij.h.A.h.d caught) {
                    try {
                        throw passThrough(caught);
                    } catch (com.intellij.h.A.h.d rethrown) {
                        error = rethrown;
                        throw passThrough(error);
                    }
                }
                try {
                    Object owner = com.jetbrains.codeWithMe.model.a.c(917263114018012187L, key).get(this);
                    Object constant = com.jetbrains.codeWithMe.model.a.c(828773471331378580L, key).get(null);
                    Object source = com.jetbrains.codeWithMe.model.a.c(917200002149663691L, key).get(this);
                    Object[] lookupArgs = com.jetbrains.codeWithMe.model.a.a(com.jetbrains.codeWithMe.model.a.c(739941041266236647L,
                            key).get(null), (char) lookupKeyHigh, (char) lookupKeyMid, lookupKeyLow);
                    Method lookupMethod = com.jetbrains.codeWithMe.model.a.d(739756972287335251L, key);
                    Object found;
                    try {
                        found = lookupMethod.invoke(source, lookupArgs);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                    Object[] openArgs = com.jetbrains.codeWithMe.model.a.a(owner, constant, openKey, (com.intellij.ide.A.i.O) found);
                    Method openMethod = com.jetbrains.codeWithMe.model.a.d(739598444476202060L, key);
                    try {
                        openMethod.invoke(null, openArgs);
                        break handled;
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                } catch (com.intellij.h.A.h.d caught) {
                    error = caught;
                }
                throw passThrough(error);
            }
            close(0);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private void updateTitle(com.intellij.ide.A.A.A.T section) {
        try {
            long key = 79128187441221L;
            long titleKey = key ^ 0x76a52bb8dc5fL;
            int titleKeyHigh = (int) (titleKey >>> 48);
            int titleKeyMid = (int) (titleKey << 16 >>> 48);
            int titleKeyLow = (int) (titleKey << 32 >>> 32);
            String[] flags = h7.h();
            String title;
            resolved: {
                Object value;
                fetched: {
                    lookup: {
                        com.intellij.h.A.h.d error;
                        try {
                            value = section;
                            if (flags == null) {
                                break fetched;
                            }
                            if (!(value instanceof com.intellij.ide.A.A.A.hy)) {
                                break lookup;
                            }
                        } catch (com.intellij.h.A.h.d caught) {
                            try {
                                throw passThrough(caught);
                            } catch (com.intellij.h.A.h.d rethrown) {
                                error = rethrown;
                                throw passThrough(error);
                            }
                        }
                        try {
                            title = null;
                            break resolved;
                        } catch (com.intellij.h.A.h.d caught) {
                            error = caught;
                        }
                        throw passThrough(error);
                    }
                    Object source = com.jetbrains.codeWithMe.model.a.c(1504152474471455662L, key).get(this);
                    Object[] args = com.jetbrains.codeWithMe.model.a.a(com.jetbrains.codeWithMe.model.a.c(1359090697099614725L,
                            key).get(null), (char) titleKeyHigh, (char) titleKeyMid, titleKeyLow);
                    Method method = com.jetbrains.codeWithMe.model.a.d(1306460821956920118L, key);
                    try {
                        value = method.invoke(source, args);
                    } catch (InvocationTargetException e) {
                        throw e.getTargetException();
                    }
                }
                title = (String) value;
            }
            setTitle(title);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    private static com.intellij.h.A.h.d passThrough(com.intellij.h.A.h.d error) {
        return error;
    }

    // Decodes an entry of the string table on first use and caches it.
    private static String decodeString(int selector, int keyPart, int mask) {
        int slot = (selector ^ mask ^ 0x263b) & 0xffff;
        if (decodedStrings[slot] == null) {
            char[] chars = encodedStrings[slot].toCharArray();
            int shift;
            switch (chars[0] & 0xff) {
                case 0:
                    shift = 145;
                    break;
                case 1:
                    shift = 185;
                    break;
                case 2:
                    shift = 121;
                    break;
                case 3:
                    shift = 14;
                    break;
                case 4:
                    shift = 203;
                    break;
                case 5:
                    shift = 141;
                    break;
                case 6:
                    shift = 41;
                    break;
                case 7:
                    shift = 217;
                    break;
                case 8:
                    shift = 15;
                    break;
                case 9:
                    shift = 172;
                    break;
                case 10:
                    shift = 25;
                    break;
                case 11:
                    shift = 2;
                    break;
                case 12:
                    shift = 40;
                    break;
                case 13:
                    shift = 82;
                    break;
                case 14:
                    shift = 7;
                    break;
                case 15:
                    shift = 164;
                    break;
                case 16:
                    shift = 46;
                    break;
                case 17:
                    shift = 96;
                    break;
                case 18:
                    shift = 98;
                    break;
                case 19:
                    shift = 34;
                    break;
                case 20:
                    shift = 213;
                    break;
                case 21:
                    shift = 28;
                    break;
                case 22:
                    shift = 150;
                    break;
                case 23:
                    shift = 219;
                    break;
                case 24:
                    shift = 125;
                    break;
                case 25:
                    shift = 53;
                    break;
                case 26:
                    shift = 26;
                    break;
                case 27:
                    shift = 63;
                    break;
                case 28:
                    shift = 18;
                    break;
                case 29:
                    shift = 230;
                    break;
                case 30:
                    shift = 59;
                    break;
                case 31:
                    shift = 248;
                    break;
                case 32:
                    shift = 224;
                    break;
                case 33:
                    shift = 163;
                    break;
                case 34:
                    shift = 190;
                    break;
                case 35:
                    shift = 112;
                    break;
                case 36:
                    shift = 215;
                    break;
                case 37:
                    shift = 62;
                    break;
                case 38:
                    shift = 81;
                    break;
                case 39:
                    shift = 153;
                    break;
                case 40:
                    shift = 243;
                    break;
                case 41:
                    shift = 149;
                    break;
                case 42:
                    shift = 228;
                    break;
                case 43:
                    shift = 110;
                    break;
                case 44:
                    shift = 144;
                    break;
                case 45:
                    shift = 38;
                    break;
                case 46:
                    shift = 201;
                    break;
                case 47:
                    shift = 116;
                    break;
                case 48:
                    shift = 152;
                    break;
                case 49:
                    shift = 225;
                    break;
                case 50:
                    shift = 79;
                    break;
                case 51:
                    shift = 72;
                    break;
                case 52:
                    shift = 136;
                    break;
                case 53:
                    shift = 107;
                    break;
                case 54:
                    shift = 161;
                    break;
                case 55:
                    shift = 37;
                    break;
                case 56:
                    shift = 17;
                    break;
                case 57:
                    shift = 216;
                    break;
                case 58:
                    shift = 147;
                    break;
                case 59:
                    shift = 87;
                    break;
                case 60:
                    shift = 42;
                    break;
                case 61:
                    shift = 200;
                    break;
                case 62:
                    shift = 109;
                    break;
                case 63:
                    shift = 117;
                    break;
                case 64:
                    shift = 207;
                    break;
                case 65:
                    shift = 206;
                    break;
                case 66:
                    shift = 245;
                    break;
                case 67:
                    shift = 242;
                    break;
                case 68:
                    shift = 100;
                    break;
                case 69:
                    shift = 199;
                    break;
                case 70:
                    shift = 13;
                    break;
                case 71:
                    shift = 10;
                    break;
                case 72:
                    shift = 31;
                    break;
                case 73:
                    shift = 142;
                    break;
                case 74:
                    shift = 202;
                    break;
                case 75:
                    shift = 35;
                    break;
                case 76:
                    shift = 252;
                    break;
                case 77:
                    shift = 226;
                    break;
                case 78:
                    shift = 192;
                    break;
                case 79:
                    shift = 168;
                    break;
                case 80:
                    shift = 212;
                    break;
                case 81:
                    shift = 95;
                    break;
                case 82:
                    shift = 89;
                    break;
                case 83:
                    shift = 65;
                    break;
                case 84:
                    shift = 246;
                    break;
                case 85:
                    shift = 66;
                    break;
                case 86:
                    shift = 57;
                    break;
                case 87:
                    shift = 6;
                    break;
                case 88:
                    shift = 78;
                    break;
                case 89:
                    shift = 39;
                    break;
                case 90:
                    shift = 92;
                    break;
                case 91:
                    shift = 19;
                    break;
                case 92:
                    shift = 119;
                    break;
                case 93:
                    shift = 178;
                    break;
                case 94:
                    shift = 255;
                    break;
                case 95:
                    shift = 71;
                    break;
                case 96:
                    shift = 64;
                    break;
                case 97:
                    shift = 220;
                    break;
                case 98:
                    shift = 222;
                    break;
                case 99:
                    shift = 60;
                    break;
                case 100:
                    shift = 146;
                    break;
                case 101:
                    shift = 154;
                    break;
                case 102:
                    shift = 55;
                    break;
                case 103:
                    shift = 204;
                    break;
                case 104:
                    shift = 48;
                    break;
                case 105:
                    shift = 177;
                    break;
                case 106:
                    shift = 47;
                    break;
                case 107:
                    shift = 20;
                    break;
                case 108:
                    shift = 241;
                    break;
                case 109:
                    shift = 106;
                    break;
                case 110:
                    shift = 0;
                    break;
                case 111:
                    shift = 193;
                    break;
                case 112:
                    shift = 197;
                    break;
                case 113:
                    shift = 127;
                    break;
                case 114:
                    shift = 135;
                    break;
                case 115:
                    shift = 80;
                    break;
                case 116:
                    shift = 236;
                    break;
                case 117:
                    shift = 132;
                    break;
                case 118:
                    shift = 167;
                    break;
                case 119:
                    shift = 43;
                    break;
                case 120:
                    shift = 45;
                    break;
                case 121:
                    shift = 231;
                    break;
                case 122:
                    shift = 210;
                    break;
                case 123:
                    shift = 183;
                    break;
                case 124:
                    shift = 160;
                    break;
                case 125:
                    shift = 249;
                    break;
                case 126:
                    shift = 108;
                    break;
                case 127:
                    shift = 233;
                    break;
                case 128:
                    shift = 134;
                    break;
                case 129:
                    shift = 16;
                    break;
                case 130:
                    shift = 94;
                    break;
                case 131:
                    shift = 211;
                    break;
                case 132:
                    shift = 75;
                    break;
                case 133:
                    shift = 130;
                    break;
                case 134:
                    shift = 184;
                    break;
                case 135:
                    shift = 196;
                    break;
                case 136:
                    shift = 12;
                    break;
                case 137:
                    shift = 188;
                    break;
                case 138:
                    shift = 74;
                    break;
                case 139:
                    shift = 115;
                    break;
                case 140:
                    shift = 240;
                    break;
                case 141:
                    shift = 162;
                    break;
                case 142:
                    shift = 166;
                    break;
                case 143:
                    shift = 27;
                    break;
                case 144:
                    shift = 76;
                    break;
                case 145:
                    shift = 137;
                    break;
                case 146:
                    shift = 24;
                    break;
                case 147:
                    shift = 171;
                    break;
                case 148:
                    shift = 169;
                    break;
                case 149:
                    shift = 84;
                    break;
                case 150:
                    shift = 234;
                    break;
                case 151:
                    shift = 33;
                    break;
                case 152:
                    shift = 244;
                    break;
                case 153:
                    shift = 68;
                    break;
                case 154:
                    shift = 218;
                    break;
                case 155:
                    shift = 209;
                    break;
                case 156:
                    shift = 103;
                    break;
                case 157:
                    shift = 232;
                    break;
                case 158:
                    shift = 88;
                    break;
                case 159:
                    shift = 114;
                    break;
                case 160:
                    shift = 8;
                    break;
                case 161:
                    shift = 73;
                    break;
                case 162:
                    shift = 101;
                    break;
                case 163:
                    shift = 131;
                    break;
                case 164:
                    shift = 54;
                    break;
                case 165:
                    shift = 251;
                    break;
                case 166:
                    shift = 113;
                    break;
                case 167:
                    shift = 124;
                    break;
                case 168:
                    shift = 229;
                    break;
                case 169:
                    shift = 227;
                    break;
                case 170:
                    shift = 77;
                    break;
                case 171:
                    shift = 140;
                    break;
                case 172:
                    shift = 129;
                    break;
                case 173:
                    shift = 86;
                    break;
                case 174:
                    shift = 123;
                    break;
                case 175:
                    shift = 174;
                    break;
                case 176:
                    shift = 90;
                    break;
                case 177:
                    shift = 3;
                    break;
                case 178:
                    shift = 180;
                    break;
                case 179:
                    shift = 9;
                    break;
                case 180:
                    shift = 173;
                    break;
                case 181:
                    shift = 128;
                    break;
                case 182:
                    shift = 179;
                    break;
                case 183:
                    shift = 83;
                    break;
                case 184:
                    shift = 208;
                    break;
                case 185:
                    shift = 69;
                    break;
                case 186:
                    shift = 44;
                    break;
                case 187:
                    shift = 238;
                    break;
                case 188:
                    shift = 105;
                    break;
                case 189:
                    shift = 11;
                    break;
                case 190:
                    shift = 120;
                    break;
                case 191:
                    shift = 70;
                    break;
                case 192:
                    shift = 5;
                    break;
                case 193:
                    shift = 61;
                    break;
                case 194:
                    shift = 99;
                    break;
                case 195:
                    shift = 186;
                    break;
                case 196:
                    shift = 194;
                    break;
                case 197:
                    shift = 21;
                    break;
                case 198:
                    shift = 56;
                    break;
                case 199:
                    shift = 30;
                    break;
                case 200:
                    shift = 253;
                    break;
                case 201:
                    shift = 118;
                    break;
                case 202:
                    shift = 133;
                    break;
                case 203:
                    shift = 23;
                    break;
                case 204:
                    shift = 97;
                    break;
                case 205:
                    shift = 198;
                    break;
                case 206:
                    shift = 157;
                    break;
                case 207:
                    shift = 195;
                    break;
                case 208:
                    shift = 85;
                    break;
                case 209:
                    shift = 52;
                    break;
                case 210:
                    shift = 254;
                    break;
                case 211:
                    shift = 122;
                    break;
                case 212:
                    shift = 32;
                    break;
                case 213:
                    shift = 170;
                    break;
                case 214:
                    shift = 51;
                    break;
                case 215:
                    shift = 165;
                    break;
                case 216:
                    shift = 158;
                    break;
                case 217:
                    shift = 93;
                    break;
                case 218:
                    shift = 1;
                    break;
                case 219:
                    shift = 237;
                    break;
                case 220:
                    shift = 139;
                    break;
                case 221:
                    shift = 111;
                    break;
                case 222:
                    shift = 247;
                    break;
                case 223:
                    shift = 138;
                    break;
                case 224:
                    shift = 189;
                    break;
                case 225:
                    shift = 67;
                    break;
                case 226:
                    shift = 58;
                    break;
                case 227:
                    shift = 181;
                    break;
                case 228:
                    shift = 191;
                    break;
                case 229:
                    shift = 205;
                    break;
                case 230:
                    shift = 126;
                    break;
                case 231:
                    shift = 250;
                    break;
                case 232:
                    shift = 223;
                    break;
                case 233:
                    shift = 221;
                    break;
                case 234:
                    shift = 175;
                    break;
                case 235:
                    shift = 159;
                    break;
                case 236:
                    shift = 151;
                    break;
                case 237:
                    shift = 104;
                    break;
                case 238:
                    shift = 239;
                    break;
                case 239:
                    shift = 36;
                    break;
                case 240:
                    shift = 91;
                    break;
                case 241:
                    shift = 182;
                    break;
                case 242:
                    shift = 49;
                    break;
                case 243:
                    shift = 156;
                    break;
                case 244:
                    shift = 4;
                    break;
                case 245:
                    shift = 155;
                    break;
                case 246:
                    shift = 143;
                    break;
                case 247:
                    shift = 148;
                    break;
                case 248:
                    shift = 29;
                    break;
                case 249:
                    shift = 50;
                    break;
                case 250:
                    shift = 235;
                    break;
                case 251:
                    shift = 176;
                    break;
                case 252:
                    shift = 22;
                    break;
                case 253:
                    shift = 187;
                    break;
                case 254:
                    shift = 214;
                    break;
                default:
                    shift = 102;
                    break;
            }
            int offset = shift;
            int combined;
            int evenKey = ((combined = keyPart ^ mask) & 0xff) - offset;
            if (evenKey < 0) {
                evenKey += 256;
            }
            int oddKey = ((combined & 0xffff) >>> 8) - offset;
            if (oddKey < 0) {
                oddKey += 256;
            }
            for (int index = 0; index < chars.length; index++) {
                int parity = index % 2;
                int position = index;
                char ch = chars[position];
                if (parity == 0) {
                    chars[position] = (char) (ch ^ evenKey);
                    evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[index]) & 0xff;
                } else {
                    chars[position] = (char) (ch ^ oddKey);
                    oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[index]) & 0xff;
                }
            }
            decodedStrings[slot] = new String(chars).intern();
        }
        return decodedStrings[slot];
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
