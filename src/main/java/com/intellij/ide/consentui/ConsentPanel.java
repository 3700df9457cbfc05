package com.intellij.ide.consentui;

import com.intellij.icons.AllIcons;
import com.intellij.ide.BrowserUtil;
import com.intellij.ide.IdeBundle;
import com.intellij.ide.consent.ConsentRuntime;
import com.intellij.ide.dialog.ModelPanel;
import com.intellij.ide.gdpr.Consent;
import com.intellij.internal.statistic.eventLog.events.FusInputEvent;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.util.NlsSafe;
import com.intellij.openapi.util.Pair;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.JBColor;
import com.intellij.ui.SeparatorWithText;
import com.intellij.ui.components.ActionLink;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.components.JBTextField;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.Alarm;
import com.intellij.util.SVGLoader;
import com.intellij.util.concurrency.AppExecutorUtil;
import com.intellij.util.concurrency.EdtExecutorService;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.JBDimension;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.jetbrains.codeWithMe.model.ReflectionHelper;
import com.jetbrains.config.xml.XmlEntry;

import java.awt.CardLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import java.util.function.Function;

import javax.accessibility.AccessibleContext;
import javax.swing.Box;
import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// Most members are reached through ReflectionHelper lookups keyed by the long constants.
public final class ConsentPanel extends JPanel implements Disposable {

  private static final Logger LOG;

  private final ExecutorSettings presenter;
  private RemoteSetting consentView;
  private ProgressView progressView;
  private final String title;
  private final Runnable onFinish;
  @Nullable
  private final ModelInitializer consentState;

  private static final String[] encryptedStrings;
  private static final String[] decryptedStrings;

  // Builds the encoded string table used by decrypt.
  static {
    String[] strings = new String[39];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    char chunkLength = '\r';
    int offset = -1;
    chunks:
    while (true) {
      int salt = 120;
      offset++;
      String chunk = data.substring(offset, offset + chunkLength);
      int stage = -1;
      while (true) {
        int currentStage = stage;
        char[] buffer = chunk.toCharArray();
        int end = buffer.length;
        int position = 0;
        int currentSalt = salt;
        boolean checkEnd = end > 1;
        while (true) {
          if (checkEnd) {
            if (end <= position) {
              String decodedString = new String(buffer).intern();
              switch (currentStage) {
                case 0:
                  strings[count++] = decodedString;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    break;
                  }
                  break chunks;
                default:
                  strings[count++] = decodedString;
                  if ((offset += chunkLength) < dataLength) {
                    chunkLength = data.charAt(offset);
                    continue chunks;
                  }
                  data = "";
                  dataLength = "".length();
                  chunkLength = '\u0006';
                  offset = -1;
                  break;
              }
              salt = 51;
              offset++;
              chunk = data.substring(offset, offset + chunkLength);
              stage = 0;
              break;
            }
            checkEnd = false;
            continue;
          }
          int xorSalt = currentSalt;
          char[] target = buffer;
          int index = position;
          while (true) {
            char original = target[index];
            int mask;
            switch (position % 7) {
              case 0:
                mask = 20;
                break;
              case 1:
                mask = 122;
                break;
              case 2:
                mask = 117;
                break;
              case 3:
                mask = 60;
                break;
              case 4:
                mask = 64;
                break;
              case 5:
                mask = 83;
                break;
              default:
                mask = 96;
                break;
            }
            target[index] = (char) (original ^ (xorSalt ^ mask));
            position++;
            if (currentSalt != 0) {
              checkEnd = true;
              break;
            }
            xorSalt = currentSalt;
            target = buffer;
            index = currentSalt;
          }
        }
      }
    }
    encryptedStrings = strings;
    decryptedStrings = new String[39];
    LOG = Logger.getInstance(ConsentPanel.class);
  }

  public ConsentPanel(@NotNull ExecutorSettings presenter, @NotNull Runnable onFinish, char keyHigh,
                      @NotNull @NlsSafe char keyMid, Mode initialState, int keyLow, @NotNull @NlsSafe String title) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long consentKey = key ^ 0x7c02d435853aL;
      long stateKey = key ^ 0x56478231914bL;
      long listenerKey = key ^ 0x2ade66c2ef6cL;
      long layoutKey = key ^ 0x6465c1439ce2L;
      int layoutKeyHigh = (int) (layoutKey >>> 48);
      int layoutKeyMid = (int) (layoutKey << 16 >>> 48);
      int layoutKeyLow = (int) (layoutKey << 32 >>> 32);
      this.title = title;
      this.presenter = presenter;
      this.onFinish = onFinish;
      Consent consent;
      resolveConsent:
      {
        Object consentSource = initialState;
        if (keyMid >= '\0') {
          if (consentSource == (Mode) ReflectionHelper.field(-1530125753670908914L, key).get(null)) {
            consent = null;
            break resolveConsent;
          }
          Object[] consentArgs = ReflectionHelper.args(consentKey);
          Method getConsent = ReflectionHelper.method(-1494202686869440664L, key);
          try {
            consentSource = getConsent.invoke(null, consentArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        consent = (Consent) consentSource;
      }
      consentState = consent != null ? new ModelInitializer(stateKey, consent) : null;

      Object listenerTarget = ReflectionHelper.field(-1529893801339031874L, key).get(this);
      Object[] modelListenerArgs = ReflectionHelper.args(listenerKey, new ModelListener(this));
      Method addModelListener = ReflectionHelper.method(-1494628526383415956L, key);
      try {
        addModelListener.invoke(listenerTarget, modelListenerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] layoutArgs = ReflectionHelper.args((char) layoutKeyHigh, (char) layoutKeyMid, initialState, layoutKeyLow);
      Method layoutPanels = ReflectionHelper.method(-1530603299657564301L, key);
      try {
        layoutPanels.invoke(this, layoutArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      setBackground(JBColor.background());
      Object[] viewListenerArgs = ReflectionHelper.args(listenerKey, new ViewListener(this));
      Method addViewListener = ReflectionHelper.method(-1494628526383415956L, key);
      try {
        addViewListener.invoke(presenter, viewListenerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (keyHigh >= '\0' && ConsentRuntime.current() != null) {
        PanelState.setPredicates(new int[4]);
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @Override
  public void dispose() {
    try {
      long key = 36583813722493L;
      long checkKey = key ^ 0x76c998de7021L;
      int checkKeyHigh = (int) (checkKey >>> 48);
      int checkKeyMid = (int) (checkKey << 16 >>> 48);
      int checkKeyLow = (int) (checkKey << 32 >>> 32);
      long disposeStateKey = key ^ 0x61a993b08378L;
      long disposeViewKey = key ^ 0x61a993b08378L;
      int[] predicates = PanelState.predicates();
      RemoteSetting view;
      disposeView:
      {
        boolean allowed;
        checkView:
        {
          disposeState:
          {
            Object[] stateCheckArgs = ReflectionHelper.args((char) checkKeyHigh,
              ReflectionHelper.field(-5553087478410038585L, key).get(this), (char) checkKeyMid, checkKeyLow);
            Method isAllowed = ReflectionHelper.method(-5553671950582988789L, key);
            try {
              allowed = (Boolean) isAllowed.invoke(null, stateCheckArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (predicates == null) {
              break checkView;
            }
            if (!allowed) {
              break disposeState;
            }
            Object setting = ReflectionHelper.field(-5553087478410038585L, key).get(this);
            Object[] disposeStateArgs = ReflectionHelper.args(disposeStateKey);
            Method disposeSetting = ReflectionHelper.method(-5553070540072157048L, key);
            try {
              disposeSetting.invoke(setting, disposeStateArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          view = (RemoteSetting) ReflectionHelper.field(-5553631511712962639L, key).get(this);
          if (predicates == null) {
            break disposeView;
          }
          Object[] viewCheckArgs = ReflectionHelper.args((char) checkKeyHigh, view, (char) checkKeyMid, checkKeyLow);
          Method isViewAllowed = ReflectionHelper.method(-5553671950582988789L, key);
          try {
            allowed = (Boolean) isViewAllowed.invoke(null, viewCheckArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        if (!allowed) {
          return;
        }
        view = (RemoteSetting) ReflectionHelper.field(-5553631511712962639L, key).get(this);
      }
      Object[] disposeViewArgs = ReflectionHelper.args(disposeViewKey);
      Method disposeViewMethod = ReflectionHelper.method(-5555923016084979094L, key);
      try {
        disposeViewMethod.invoke(view, disposeViewArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void layoutPanels(char keyHigh, char keyMid, Mode initialState, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long headerKey = key ^ 0x60d972b6c8cbL;
      int headerKeyHigh = (int) (headerKey >>> 48);
      int headerKeyMid = (int) (headerKey << 16 >>> 48);
      int headerKeyLow = (int) (headerKey << 32 >>> 32);
      long titleKey = key ^ 0x681cb8f8cfe6L;
      long stateListenerKey = key ^ 0x1daee52c7c1bL;
      long firstCardKey = key ^ 0x3cb97a6bf2beL;
      long secondCardKey = key ^ 0x2fd237b90e4eL;
      long thirdCardKey = key ^ 0x347719a7fe75L;
      int thirdCardKeyHigh = (int) (thirdCardKey >>> 48);
      int thirdCardKeyMid = (int) (thirdCardKey << 16 >>> 48);
      int thirdCardKeyLow = (int) (thirdCardKey << 32 >>> 32);
      long cardNameKey = key ^ 0x67a383bfbL;
      long progressKey = key ^ 0x4ebba781738eL;
      setLayout(new GridBagLayout());
      GridBagConstraints constraints = new GridBagConstraints();
      int[] predicates = PanelState.predicates();
      constraints.gridx = 0;
      constraints.gridy = 0;
      constraints.fill = GridBagConstraints.NONE;
      constraints.anchor = GridBagConstraints.CENTER;
      constraints.weightx = 1.0;
      constraints.insets = JBInsets.emptyInsets();

      constraints.fill = GridBagConstraints.HORIZONTAL;
      Object[] headerArgs = ReflectionHelper.args((char) headerKeyHigh, (char) headerKeyMid, headerKeyLow);
      Method createHeader = ReflectionHelper.method(8513168299579144954L, key);
      JComponent header;
      try {
        header = (JComponent) createHeader.invoke(this, headerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      add(header, constraints);

      constraints.fill = GridBagConstraints.NONE;
      Icon regularLogo = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 48);
      Icon successIcon = AllIcons.General.SuccessLogin;
      JLabel icon = new JLabel();
      Object titleSource;
      resolveTitle:
      {
        addTitle:
        {
          addLogo:
          {
            titleSource = predicates;
            if (keyLow < 0) {
              break resolveTitle;
            }
            if (titleSource == null) {
              break addTitle;
            }
            if (regularLogo == null) {
              break addLogo;
            }
            constraints.gridy++;
            constraints.insets = JBUI.insetsBottom(24);
            icon.setIcon(regularLogo);
            add(icon, constraints);
          }
          constraints.gridy++;
          constraints.insets = JBInsets.emptyInsets();
        }
        Object[] titleArgs = ReflectionHelper.args(titleKey,
          ReflectionHelper.field(8513133630797690581L, key).get(this));
        Method getTitle = ReflectionHelper.method(8512996953435543566L, key);
        try {
          titleSource = getTitle.invoke(initialState, titleArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String regularText = (String) titleSource;
      JLabel label = new JLabel(regularText);
      label.setFont(JBFont.h1());
      add(label, constraints);
      Object stateSource = ReflectionHelper.field(8513736049306825308L, key).get(this);
      Object[] stateListenerArgs = ReflectionHelper.args((StateChangeListener) state -> {
        try {
          long lambdaKey = 42318579934297L;
          Icon stateIcon = state == (PanelState) ReflectionHelper.field(-6476846699011835216L, lambdaKey).get(null)
                           ? successIcon : regularLogo;
          icon.setIcon(stateIcon);
          String text = state == (PanelState) ReflectionHelper.field(-6476846699011835216L, lambdaKey).get(null)
                        ? IdeBundle.message(decrypt(267120660 + (char) -20485, 267120660 + (char) -12126, (int) lambdaKey),
                                            new Object[]{(String) ReflectionHelper.field(-6356047102690236613L, lambdaKey)
                                              .get(this)})
                        : regularText;
          label.setText(text);
        }
        catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }, stateListenerKey);
      Method addStateListener = ReflectionHelper.method(8614609512390320336L, key);
      try {
        addStateListener.invoke(stateSource, stateListenerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] firstCardArgs = ReflectionHelper.args(firstCardKey);
      Method createFirstCard = ReflectionHelper.method(8512760154938691803L, key);
      JComponent firstCard;
      try {
        firstCard = (JComponent) createFirstCard.invoke(this, firstCardArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] secondCardArgs = ReflectionHelper.args(secondCardKey);
      Method createSecondCard = ReflectionHelper.method(8512678818558802623L, key);
      JComponent secondCard;
      try {
        secondCard = (JComponent) createSecondCard.invoke(this, secondCardArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] thirdCardArgs = ReflectionHelper.args((char) thirdCardKeyHigh, (char) thirdCardKeyMid, thirdCardKeyLow);
      Method createThirdCard = ReflectionHelper.method(8512912338382474110L, key);
      JComponent thirdCard;
      try {
        thirdCard = (JComponent) createThirdCard.invoke(this, thirdCardArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      CardLayout layout = new CardLayout();
      JPanel switcher = new JPanel(layout);
      listenForProgress:
      {
        addProgressListener:
        {
          int[] currentPredicates;
          checkPredicates:
          {
            afterStateListener:
            {
              switcher.setOpaque(false);
              switcher.add(((PanelState) ReflectionHelper.field(8643265346945318339L, key).get(null)).name(), firstCard);
              switcher.add(((PanelState) ReflectionHelper.field(8643514914639653726L, key).get(null)).name(), secondCard);
              switcher.add(decrypt(917752140 - 22355, -917752140 - -(char) -21960, (int) key), thirdCard);
              Object[] cardNameArgs = ReflectionHelper.args(cardNameKey,
                ReflectionHelper.field(8513736049306825308L, key).get(this));
              Method getCardName = ReflectionHelper.method(8512818059413087579L, key);
              String cardName;
              try {
                cardName = (String) getCardName.invoke(initialState, cardNameArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              layout.show(switcher, cardName);
              currentPredicates = predicates;
              if (keyLow <= 0) {
                break checkPredicates;
              }
              if (currentPredicates == null) {
                break afterStateListener;
              }
              if (initialState != (Mode) ReflectionHelper.field(8620285852618635084L, key).get(null)) {
                break addProgressListener;
              }
              Object listenerTarget = ReflectionHelper.field(8513736049306825308L, key).get(this);
              Object[] listenerArgs = ReflectionHelper.args(progressKey, new StateListener(this));
              Method addListener = ReflectionHelper.method(8620003090776695182L, key);
              try {
                addListener.invoke(listenerTarget, listenerArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            currentPredicates = predicates;
          }
          if (currentPredicates != null) {
            break listenForProgress;
          }
        }
        ProgressListener progressListener = new ProgressListener(this, layout, switcher);
        Object listenerTarget = ReflectionHelper.field(8513736049306825308L, key).get(this);
        Object[] listenerArgs = ReflectionHelper.args(progressKey, progressListener);
        Method addListener = ReflectionHelper.method(8620003090776695182L, key);
        try {
          addListener.invoke(listenerTarget, listenerArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        Object stateTarget = ReflectionHelper.field(8513736049306825308L, key).get(this);
        Object[] stateArgs = ReflectionHelper.args(progressListener, stateListenerKey);
        Method addProgressStateListener = ReflectionHelper.method(8614609512390320336L, key);
        try {
          addProgressStateListener.invoke(stateTarget, stateArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      constraints.gridy++;
      constraints.fill = GridBagConstraints.BOTH;
      constraints.weighty = 1.0;
      add(switcher, constraints);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private JComponent createMoreInfoLink(char keyHigh, char keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long linkListenerKey = key ^ 0x2e62d537bb45L;
      JBBox linkPanel = JBBox.createHorizontalBox();
      linkPanel.setMinimumSize(new Dimension(0, 75));
      linkPanel.setPreferredSize(new Dimension(0, 75));
      linkPanel.setOpaque(false);
      ActionLink link = new ActionLink(IdeBundle.message(decrypt(1141226490 - 711, -1141226490 - 13650, (int) key),
                                                         new Object[0]), event -> {
        try {
          long lambdaKey = 117653057010289L;
          long checkKey = lambdaKey ^ 0x3c8d714dbb2dL;
          int checkKeyHigh = (int) (checkKey >>> 48);
          int checkKeyMid = (int) (checkKey << 16 >>> 48);
          int checkKeyLow = (int) (checkKey << 32 >>> 32);
          long showKey = lambdaKey ^ 0x2bed7a234874L;
          int[] predicates = PanelState.predicates();
          RemoteSetting view = (RemoteSetting) ReflectionHelper.field(8782516065453026493L, lambdaKey).get(this);
          if (predicates != null) {
            Object[] checkArgs = ReflectionHelper.args((char) checkKeyHigh, view, (char) checkKeyMid, checkKeyLow);
            Method isAllowed = ReflectionHelper.method(8782351935566023431L, lambdaKey);
            boolean allowed;
            try {
              allowed = (Boolean) isAllowed.invoke(null, checkArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            if (!allowed) {
              return;
            }
            view = (RemoteSetting) ReflectionHelper.field(8782516065453026493L, lambdaKey).get(this);
          }
          Object[] showArgs = ReflectionHelper.args(showKey);
          Method show = ReflectionHelper.method(8784604435583420774L, lambdaKey);
          try {
            show.invoke(view, showArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      link.setVisible(false);
      link.setBorder(JBUI.Borders.empty(12));
      link.setAlignmentX(LEFT_ALIGNMENT);
      link.setAlignmentY(TOP_ALIGNMENT);
      Object listenerTarget = ReflectionHelper.field(-4688883772670068073L, key).get(this);
      Object[] listenerArgs = ReflectionHelper.args(linkListenerKey, new LinkListener(this, link));
      Method addListener = ReflectionHelper.method(-4653617016979756731L, key);
      try {
        addListener.invoke(listenerTarget, listenerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      linkPanel.add(link);
      return linkPanel;
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private JComponent createConfirmPanel(long key) {
    try {
      long buttonKey = key ^ 0x55c3ba4c2054L;
      int buttonKeyHigh = (int) (buttonKey >>> 48);
      int buttonKeyMid = (int) (buttonKey << 16 >>> 48);
      int buttonKeyLow = (int) (buttonKey << 32 >>> 32);
      long modelPanelKey = key ^ 0x51cd1607a7a1L;
      int[] predicates = PanelState.predicates();
      JPanel panel = new JPanel(new GridBagLayout());
      panel.setOpaque(false);
      GridBagConstraints constraints = new GridBagConstraints();
      Object buttonSource;
      resolveButton:
      {
        placeButton:
        {
          JPanel strutTarget;
          addStrut:
          {
            strutOnPanel:
            {
              constraints.gridx = 0;
              constraints.gridy = 0;
              constraints.fill = GridBagConstraints.NONE;
              constraints.anchor = GridBagConstraints.CENTER;
              constraints.weightx = 1.0;
              constraints.insets = JBUI.insetsTop(22);
              strutTarget = this;
              if (predicates == null) {
                break addStrut;
              }
              if ((ModelInitializer) ReflectionHelper.field(8677377958527213186L, key).get(strutTarget) == null) {
                break strutOnPanel;
              }
              panel.add((ModelInitializer) ReflectionHelper.field(8677377958527213186L, key).get(this), constraints);
              buttonSource = predicates;
              if (key > 0L) {
                if (buttonSource == null) {
                  break strutOnPanel;
                }
                break placeButton;
              }
              break resolveButton;
            }
            strutTarget = panel;
          }
          strutTarget.add(Box.createVerticalStrut(40), constraints);
        }
        constraints.gridy++;
        constraints.insets = JBUI.insetsTop(26);
        Object[] buttonArgs = ReflectionHelper.args(IdeBundle.message(decrypt(17432310 + (char) -32577,
                                                                              17432310 + 7680, (int) key), new Object[0]),
                                                    (char) buttonKeyHigh, (ActionListener) event -> {
            try {
              long lambdaKey = 95788691328369L;
              Object[] finishArgs = ReflectionHelper.args(lambdaKey ^ 0x7d04b5f56778L);
              Method runCallback = ReflectionHelper.method(-8148214781196586555L, lambdaKey);
              try {
                runCallback.invoke(this, finishArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            catch (Throwable thrown) {
              throw rethrow(thrown);
            }
          }, (char) buttonKeyMid, buttonKeyLow);
        Method createButton = ReflectionHelper.method(8677434404347985464L, key);
        try {
          buttonSource = createButton.invoke(null, buttonArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      JButton done = (JButton) buttonSource;
      done.setPreferredSize(new JBDimension(121, 38));
      done.setMinimumSize(new JBDimension(121, 38));
      panel.add(done, constraints);
      constraints.gridy++;
      constraints.weighty = 1.0;
      constraints.insets = JBInsets.emptyInsets();
      panel.add(Box.createGlue(), constraints);
      constraints.gridy++;
      constraints.weighty = 0.0;
      constraints.anchor = GridBagConstraints.WEST;
      constraints.insets = JBUI.insets(0, 20, 20, 0);
      ModelPanel modelPanel =
        new ModelPanel((ExecutorSettings) ReflectionHelper.field(8676450791691123730L, key).get(this), modelPanelKey);
      modelPanel.setOpaque(false);
      panel.add(modelPanel, constraints);
      return panel;
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  void runCallback(long key) {
    try {
      long appliedKey = key ^ 0x627c858f33adL;
      int[] predicates = PanelState.predicates();
      ConsentPanel target;
      run:
      {
        notifyState:
        {
          target = this;
          if (predicates == null) {
            break run;
          }
          if ((ModelInitializer) ReflectionHelper.field(-1613291655517630606L, key).get(target) == null) {
            break notifyState;
          }
          Object state = ReflectionHelper.field(-1613291655517630606L, key).get(this);
          Object[] appliedArgs = ReflectionHelper.args(appliedKey);
          Method fireApplied = ReflectionHelper.method(-1612475515198574587L, key);
          try {
            fireApplied.invoke(state, appliedArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        target = this;
      }
      ((Runnable) ReflectionHelper.field(-1612372246065777633L, key).get(target)).run();
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private JComponent createInputPanel(char keyHigh, char keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long nextButtonKey = key ^ 0x4e669452d06fL;
      int nextButtonKeyHigh = (int) (nextButtonKey >>> 48);
      int nextButtonKeyMid = (int) (nextButtonKey << 16 >>> 48);
      int nextButtonKeyLow = (int) (nextButtonKey << 32 >>> 32);
      long listenerKey = key ^ 0x7accbe268dfbL;
      JPanel panel = new JPanel(new GridBagLayout());
      panel.setOpaque(false);

      GridBag gb =
        new GridBag()
          .setDefaultAnchor(GridBagConstraints.CENTER)
          .setDefaultFill(GridBagConstraints.BOTH)
          .setDefaultWeightX(1.0)
          .setDefaultInsets(JBInsets.emptyInsets());

      JEditorPane promptTextPane = new JEditorPane();
      promptTextPane.setEditable(false);
      promptTextPane.setContentType(decrypt(789827820 + (char) -16733, 789827820 + (char) -5786, (int) key));
      promptTextPane.setOpaque(false);
      promptTextPane.addHyperlinkListener(new HyperlinkHandler(this, promptTextPane));
      promptTextPane.setAlignmentX(CENTER_ALIGNMENT);

      JBTextField emailTextField = new JBTextField();
      Object[] setupArgs = ReflectionHelper.args(emailTextField);
      Method setupField = ReflectionHelper.method(-8622172219299199165L, key);
      try {
        setupField.invoke(null, setupArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      emailTextField.setAlignmentX(CENTER_ALIGNMENT);
      emailTextField.getEmptyText()
        .setText(IdeBundle.message(decrypt(789827820 + (char) -16740, 789827820 + (char) -18337, (int) key),
                                   new Object[0]));
      emailTextField.setOpaque(false);
      emailTextField.addKeyListener(new KeyHandler(this, emailTextField));
      emailTextField.getDocument().addDocumentListener(new DocumentHandler(this, emailTextField));
      Object[] buttonArgs = ReflectionHelper.args(IdeBundle.message(decrypt(789827820 + (char) -16739,
                                                                            789827820 + (char) -9241, (int) key), new Object[0]),
                                                  (char) nextButtonKeyHigh, (ActionListener) event -> {
          try {
            long lambdaKey = 48675606861453L;
            Object[] submitArgs = ReflectionHelper.args(emailTextField, lambdaKey ^ 0x4efb9e5434a8L);
            Method submit = ReflectionHelper.method(-7703477751733991110L, lambdaKey);
            try {
              submit.invoke(this, submitArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        }, (char) nextButtonKeyMid, nextButtonKeyLow);
      Method createButton = ReflectionHelper.method(-8622305070916776445L, key);
      JButton nextBtn;
      try {
        nextBtn = (JButton) createButton.invoke(null, buttonArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      nextBtn.setPreferredSize(new JBDimension(121, 38));
      nextBtn.setMinimumSize(new JBDimension(121, 38));
      Object validationTarget = ReflectionHelper.field(-8623291973652378583L, key).get(this);
      Object[] validationArgs =
        ReflectionHelper.args(listenerKey, new ValidationListener(this, promptTextPane, emailTextField, nextBtn));
      Method addValidationListener = ReflectionHelper.method(-8514807896118894597L, key);
      try {
        addValidationListener.invoke(validationTarget, validationArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object fieldTarget = ReflectionHelper.field(-8623291973652378583L, key).get(this);
      Object[] fieldArgs = ReflectionHelper.args(listenerKey, new FieldChangeListener(this, emailTextField));
      Method addFieldListener = ReflectionHelper.method(-8514807896118894597L, key);
      try {
        addFieldListener.invoke(fieldTarget, fieldArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      panel.add(promptTextPane, gb.nextLine().next().insets(20, 120, 0, 120));
      panel.add(emailTextField, gb.nextLine().next().insets(22, 150, 0, 150));
      panel.add(nextBtn, gb.nextLine().next().insetTop(25).fillCellNone().weightx(0.0));
      panel.add(Box.createVerticalGlue(), gb.nextLine().next().weighty(1.0));
      return panel;
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void validateInput(JTextComponent textField, long key) {
    try {
      long checkKey = key ^ 0x3532fff36379L;
      int checkKeyHigh = (int) (checkKey >>> 48);
      int checkKeyMid = (int) (checkKey << 16 >>> 48);
      int checkKeyLow = (int) (checkKey << 32 >>> 32);
      long propertiesKey = key ^ 0x32683da35c6dL;
      long emailKey = key ^ 0x4bdb6fc08511L;
      int emailKeyHigh = (int) (emailKey >>> 48);
      int emailKeyMid = (int) (emailKey << 16 >>> 48);
      int emailKeyLow = (int) (emailKey << 32 >>> 32);
      long notificationKey = key ^ 0x17798a797a8dL;
      int notificationKeyHigh = (int) (notificationKey >>> 48);
      int notificationKeyMid = (int) (notificationKey << 16 >>> 48);
      int notificationKeyLow = (int) (notificationKey << 32 >>> 32);
      long notifyKey = key ^ 0x7a70c648ddc0L;
      int[] predicates = PanelState.predicates();
      RemoteSetting view = (RemoteSetting) ReflectionHelper.field(-6794301898053389079L, key).get(this);
      if (predicates != null) {
        Object[] checkArgs = ReflectionHelper.args((char) checkKeyHigh, view, (char) checkKeyMid, checkKeyLow);
        Method isAllowed = ReflectionHelper.method(-6794481365013343405L, key);
        boolean allowed;
        try {
          allowed = (Boolean) isAllowed.invoke(null, checkArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (!allowed) {
          Object[] propertiesArgs = ReflectionHelper.args(propertiesKey, textField,
                                                          IdeBundle.message(decrypt(-1307161110 + -(char) -22659,
                                                                                    -1307161110 + -(char) -17845,
                                                                                    (int) key), new Object[0]));
          Method updateProperties = ReflectionHelper.method(-6794322914305879031L, key);
          try {
            updateProperties.invoke(null, propertiesArgs);
            return;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        view = (RemoteSetting) ReflectionHelper.field(-6794301898053389079L, key).get(this);
      }
      Object[] emailArgs = ReflectionHelper.args((char) emailKeyHigh, (char) emailKeyMid, textField.getText().trim(),
                                                 emailKeyLow);
      Method setEmail = ReflectionHelper.method(-6794685653735114206L, key);
      try {
        setEmail.invoke(view, emailArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] notificationArgs = ReflectionHelper.args((char) notificationKeyHigh, (char) notificationKeyMid,
                                                        notificationKeyLow);
      Method createNotification = ReflectionHelper.method(-6664269336024585773L, key);
      Object notification;
      try {
        notification = createNotification.invoke(null, notificationArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] notifyArgs = ReflectionHelper.args(notifyKey);
      Method notifyMethod = ReflectionHelper.method(-6794735793112770953L, key);
      try {
        notifyMethod.invoke(notification, notifyArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static void updateClientProperties(long key, @Nls @Nullable JComponent component,
                                             @Nls @Nullable String message) {
    try {
      int[] predicates = PanelState.predicates();
      String propertyKey;
      String propertyValue;
      resolveValue:
      {
        propertyKey = decrypt(-1883869110 - -(char) -30281, -1883869110 - -15899, (int) key);
        propertyValue = message;
        if (predicates == null) {
          break resolveValue;
        }
        propertyValue = propertyValue != null ? decrypt(-1883869110 - -(char) -30268, 1883869110 - 14486, (int) key) : null;
      }
      component.putClientProperty(propertyKey, propertyValue);
      component.putClientProperty(decrypt(-1883869110 - -(char) -30267, 1883869110 - 9458, (int) key), message);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private JComponent createInfoPanel(long key) {
    try {
      long contentKey = key ^ 0x6fc4cb97c166L;
      int contentKeyHigh = (int) (contentKey >>> 48);
      int contentKeyMid = (int) (contentKey << 16 >>> 48);
      int contentKeyLow = (int) (contentKey << 32 >>> 32);
      long visibilityKey = key ^ 0x7202ddea8130L;
      JPanel panel = new JPanel(new GridBagLayout());
      panel.setOpaque(false);
      GridBag gb = new GridBag().setDefaultAnchor(GridBagConstraints.CENTER).setDefaultFill(GridBagConstraints.NONE)
        .setDefaultWeightX(0, 1.0).setDefaultWeightX(1, 0.0).setDefaultWeightX(2, 1.0).setDefaultWeightY(0.0);
      Object[] contentArgs = ReflectionHelper.args((char) contentKeyHigh, (char) contentKeyMid, contentKeyLow);
      Method createContent = ReflectionHelper.method(-8891715051683449766L, key);
      JComponent content;
      try {
        content = (JComponent) createContent.invoke(this, contentArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JLabel caption = new JLabel(IdeBundle.message(decrypt(1289204520 + (char) -12251, -1289335590 - -(char) -18974,
                                                            (int) key), new Object[0]));
      caption.setForeground((Color) ReflectionHelper.field(-8891308934324637677L, key).get(null));
      ActionLink change = new ActionLink(IdeBundle.message(decrypt(1289204520 + (char) -12252,
                                                                   -1289335590 - -(char) -11262, (int) key), new Object[0]), event -> {
        try {
          long lambdaKey = 54455032828101L;
          ExecutorService appExecutorService = AppExecutorUtil.getAppExecutorService();
          Object[] taskArgs = ReflectionHelper.args((Runnable) () -> {
            try {
              long taskKey = 43483223532323L;
              long urlKey = taskKey ^ 0x17e7dcb92dd3L;
              try {
                Object[] urlArgs = ReflectionHelper.args(urlKey);
                Method getUrl = ReflectionHelper.method(-6812413362424965041L, taskKey);
                String url;
                try {
                  url = (String) getUrl.invoke(null, urlArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                BrowserUtil.browse(url);
              }
              catch (IOException e) {
                ((Logger) ReflectionHelper.field(-6864972835246358596L, taskKey).get(null))
                  .error(decrypt(974636520 - 7790, 974636520 + 6453, (int) taskKey), e);
              }
            }
            catch (Throwable thrown) {
              throw rethrow(thrown);
            }
          });
          Method submit = ReflectionHelper.method(5836729762514262771L, lambdaKey);
          try {
            submit.invoke(appExecutorService, taskArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      ActionLink learnMore = new ActionLink(IdeBundle.message(decrypt(1289204520 + (char) -12253,
                                                                      -1289335590 - -(char) -11910, (int) key), new Object[0]),
                                            event -> BrowserUtil.browse(decrypt(-234091020 - 23975, -234091020 + -(char) -32527,
                                                                                (int) 47076902417429L)));
      JLabel progressLabel = new JLabel(IdeBundle.message(decrypt(1289204520 + (char) -12254, -1289204520 + -(char) -9250,
                                                                  (int) key), new Object[0]), AnimatedIcon.Default.INSTANCE, 10);
      ActionLink progressLink = new ActionLink(IdeBundle.message(decrypt(1289204520 + (char) -12255,
                                                                         1289335590 - (char) -11409, (int) key), new Object[0]), event -> {
        try {
          long lambdaKey = 83532923652247L;
          long checkKey = lambdaKey ^ 0x1c754bdb09cbL;
          int checkKeyHigh = (int) (checkKey >>> 48);
          int checkKeyMid = (int) (checkKey << 16 >>> 48);
          int checkKeyLow = (int) (checkKey << 32 >>> 32);
          long disposeKey = lambdaKey ^ 0xb1540b5fa92L;
          long notificationKey = lambdaKey ^ 0x3e3e3e51103fL;
          int notificationKeyHigh = (int) (notificationKey >>> 48);
          int notificationKeyMid = (int) (notificationKey << 16 >>> 48);
          int notificationKeyLow = (int) (notificationKey << 32 >>> 32);
          long notifyKey = lambdaKey ^ 0x5c269c73c962L;
          long finishKey = lambdaKey ^ 0x555cb1d496baL;
          int[] predicates = PanelState.predicates();
          ConsentPanel target;
          finish:
          {
            notifyUser:
            {
              target = this;
              if (predicates == null) {
                break finish;
              }
              Object[] checkArgs = ReflectionHelper.args((char) checkKeyHigh,
                ReflectionHelper.field(-3817624351789397203L, lambdaKey).get(target), (char) checkKeyMid, checkKeyLow);
              Method isAllowed = ReflectionHelper.method(-3817066260119275039L, lambdaKey);
              boolean allowed;
              try {
                allowed = (Boolean) isAllowed.invoke(null, checkArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
              if (!allowed) {
                break notifyUser;
              }
              Object setting = ReflectionHelper.field(-3817624351789397203L, lambdaKey).get(this);
              Object[] disposeArgs = ReflectionHelper.args(disposeKey);
              Method disposeSetting = ReflectionHelper.method(-3817383978515203742L, lambdaKey);
              try {
                disposeSetting.invoke(setting, disposeArgs);
              }
              catch (InvocationTargetException e) {
                throw e.getTargetException();
              }
            }
            Object[] notificationArgs = ReflectionHelper.args((char) notificationKeyHigh, (char) notificationKeyMid,
                                                              notificationKeyLow);
            Method createNotification = ReflectionHelper.method(-3949116881082678431L, lambdaKey);
            Object notification;
            try {
              notification = createNotification.invoke(null, notificationArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            Object[] notifyArgs = ReflectionHelper.args(notifyKey);
            Method notifyMethod = ReflectionHelper.method(-3836182570791217518L, lambdaKey);
            try {
              notifyMethod.invoke(notification, notifyArgs);
              target = this;
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          Object finishTarget = ReflectionHelper.field(-3817150966918000772L, lambdaKey).get(target);
          Object[] finishArgs = ReflectionHelper.args(finishKey, true, null);
          Method finishMethod = ReflectionHelper.method(-3854754127083845374L, lambdaKey);
          try {
            finishMethod.invoke(finishTarget, finishArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });

      JBBox progressPanel = JBBox.createHorizontalBox();
      progressPanel.add(progressLabel);
      progressPanel.add(Box.createHorizontalStrut(5));
      progressPanel.add(progressLink);
      progressPanel.setVisible(false);
      Object listenerTarget = ReflectionHelper.field(-8892109605032361758L, key).get(this);
      Object[] visibilityArgs = ReflectionHelper.args(visibilityKey, new VisibilityListener(this, progressPanel));
      Method addListener = ReflectionHelper.method(-8854539097848917200L, key);
      try {
        addListener.invoke(listenerTarget, visibilityArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      JBBox captionBox = JBBox.createHorizontalBox();
      captionBox.add(caption);
      captionBox.add(Box.createHorizontalStrut(5));
      captionBox.add(change);
      captionBox.setBorder(JBUI.Borders.empty());

      panel.add(Box.createHorizontalGlue(), gb.nextLine().next());
      panel.add(content, gb.next().insets(JBUI.insetsTop(32)));
      panel.add(Box.createHorizontalGlue(), gb.next());
      panel.add(captionBox, gb.nextLine().next().coverLine(3).insetTop(22));
      panel.add(progressPanel, gb.nextLine().next().coverLine(3).insetTop(25));
      panel.add(Box.createVerticalGlue(), gb.nextLine().next().coverLine(3).weighty(1.0));

      panel.add(learnMore, gb.nextLine().next().coverLine(3).insetBottom(16));
      return panel;
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static boolean isAllowed(char keyHigh, Setting setting, char keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long stateKey = key ^ 0x6551c0e787ebL;
      int[] predicates = PanelState.predicates();
      boolean state;
      check:
      {
        Setting current = setting;
        if (predicates != null) {
          if (current == null) {
            break check;
          }
          current = setting;
        }
        Object[] stateArgs = ReflectionHelper.args(stateKey);
        Method getState = ReflectionHelper.method(-4444210717583097615L, key);
        try {
          state = (Boolean) getState.invoke(current, stateArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (predicates == null) {
          return state;
        }
        if (!state) {
          return true;
        }
      }
      state = false;
      return state;
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  private JComponent createConsentList(char keyHigh, char keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long buttonKey = key ^ 0x296c3c091dc2L;
      int buttonKeyHigh = (int) (buttonKey >>> 48);
      int buttonKeyMid = (int) (buttonKey << 16 >>> 48);
      int buttonKeyLow = (int) (buttonKey << 32 >>> 32);
      long loadKey = key ^ 0x139a32c273bdL;
      JPanel panel = new JPanel(new GridBagLayout());
      panel.setOpaque(false);
      panel.setBorder(JBUI.Borders.empty());
      GridBag gridBag = new GridBag().setDefaultWeightX(1.0).setDefaultFill(GridBagConstraints.HORIZONTAL).setDefaultPaddingX(0)
        .setDefaultInsets(JBUI.emptyInsets());
      Object[] buttonArgs = ReflectionHelper.args(IdeBundle.message(decrypt(-2024900430 - -(char) -13956,
                                                                            -2024900430 - -(char) -6316, (int) key), new Object[0]),
                                                  (char) buttonKeyHigh, (ActionListener) event -> {
          try {
            long lambdaKey = 12751455444437L;
            Object[] clickArgs = ReflectionHelper.args(null, lambdaKey ^ 0x5584824438b7L, event);
            Method logClick = ReflectionHelper.method(-2427664493366158753L, lambdaKey);
            try {
              logClick.invoke(this, clickArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
          }
          catch (Throwable thrown) {
            throw rethrow(thrown);
          }
        }, (char) buttonKeyMid, buttonKeyLow);
      Method createButton = ReflectionHelper.method(5042356142331593646L, key);
      JButton showPolicies;
      try {
        showPolicies = (JButton) createButton.invoke(null, buttonArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      showPolicies.setPreferredSize(new JBDimension(230, 38));
      showPolicies.setMinimumSize(new JBDimension(230, 38));
      panel.add(showPolicies, gridBag.nextLine().next());
      Object[] loadArgs = ReflectionHelper.args((Consumer<List>) consentList -> {
        try {
          long lambdaKey = 124862165304323L;
          long captionKey = lambdaKey ^ 0x19b1586e654fL;
          long boxKey = lambdaKey ^ 0x62cd371a0114L;
          Object[] emptyArgs = ReflectionHelper.noArgs();
          Method isEmpty = ReflectionHelper.method(5016984362949862650L, lambdaKey);
          boolean empty;
          try {
            empty = (Boolean) isEmpty.invoke(consentList, emptyArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          if (!empty) {
            Object[] captionArgs = ReflectionHelper.args(captionKey);
            Method createCaption = ReflectionHelper.method(5155671632713777222L, lambdaKey);
            JComponent caption;
            try {
              caption = (JComponent) createCaption.invoke(null, captionArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            panel.add(caption, gridBag.nextLine().next().insets(5, 0, 5, 0));
            Object[] boxArgs = ReflectionHelper.args(boxKey);
            Method createBox = ReflectionHelper.method(5157578812851876951L, lambdaKey);
            JBBox horizontalBox;
            try {
              horizontalBox = (JBBox) createBox.invoke(null, boxArgs);
            }
            catch (InvocationTargetException e) {
              throw e.getTargetException();
            }
            consentList.forEach((Consumer<Pair>) pair -> {
              try {
                long itemKey = 80600903855069L;
                long appButtonKey = itemKey ^ 0x4ef905deab39L;
                int[] predicates = PanelState.predicates();
                if (predicates == null) {
                  return;
                }
                if (horizontalBox.getComponentCount() > 0) {
                  horizontalBox.add(Box.createHorizontalGlue());
                }
                Object[] appArgs = ReflectionHelper.args((XmlEntry) pair.first, (Image) pair.second, appButtonKey);
                Method createAppButton = ReflectionHelper.method(2902333678874435618L, itemKey);
                JComponent button;
                try {
                  button = (JComponent) createAppButton.invoke(this, appArgs);
                }
                catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
                horizontalBox.add(button);
              }
              catch (Throwable thrown) {
                throw rethrow(thrown);
              }
            });
            panel.add(horizontalBox, gridBag.nextLine().next());
            revalidate();
          }
        }
        catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }, loadKey);
      Method loadAsync = ReflectionHelper.method(5042594993538063883L, key);
      try {
        loadAsync.invoke(this, loadArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return panel;
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  private static JBBox createBox(long key) {
    return new ConsentBox(0);
  }

  private JComponent createAppButton(XmlEntry consentAppInfo, Image icon, long key) {
    try {
      long nameKey = key ^ 0x8bc2e7aad35L;
      int nameKeyHigh = (int) (nameKey >>> 48);
      int nameKeyMid = (int) (nameKey << 16 >>> 48);
      int nameKeyLow = (int) (nameKey << 32 >>> 32);
      JButton button = new ErrorWrapper(this);
      AccessibleContext accessibleContext = button.getAccessibleContext();
      Object[] nameArgs = ReflectionHelper.args((char) nameKeyHigh, (char) nameKeyMid, nameKeyLow);
      Method getName = ReflectionHelper.method(-8972070159226745818L, key);
      String name;
      try {
        name = (String) getName.invoke(consentAppInfo, nameArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      accessibleContext.setAccessibleName(name);

      button.setIcon(icon != null ? new ImageIcon(icon) : AllIcons.General.NotificationWarning);

      button.setOpaque(false);
      button.setCursor(Cursor.getPredefinedCursor(Cursor.HAND_CURSOR));
      button.setContentAreaFilled(false);
      button.addActionListener(event -> {
        try {
          long lambdaKey = 121578315804875L;
          Object[] clickArgs = ReflectionHelper.args(consentAppInfo, lambdaKey ^ 0x308f47ef95a9L, event);
          Method logClick = ReflectionHelper.method(8309511893731473217L, lambdaKey);
          try {
            logClick.invoke(this, clickArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      Dimension size = button.getPreferredSize();
      size.width = 30;
      button.setPreferredSize(size);
      return button;
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void loadAsync(Consumer consumer, long key) {
    try {
      long appsKey = key ^ 0x5d481ba452c2L;
      Object appsSource = ReflectionHelper.field(3910141747100955193L, key).get(this);
      Object[] appsArgs = ReflectionHelper.args(appsKey);
      Method getApps = ReflectionHelper.method(3910652370237754411L, key);
      Object apps;
      try {
        apps = getApps.invoke(appsSource, appsArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] timeoutArgs = ReflectionHelper.args(5000L, TimeUnit.MILLISECONDS);
      Method applyTimeout = ReflectionHelper.method(3910686661594169954L, key);
      Object timeoutFuture;
      try {
        timeoutFuture = applyTimeout.invoke(apps, timeoutArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] fallbackArgs = ReflectionHelper.args((Function<Throwable, List>) error -> {
        try {
          long lambdaKey = 80261141913667L;
          Object[] emptyArgs = ReflectionHelper.noArgs();
          Method emptyList = ReflectionHelper.method(7052703613864211984L, lambdaKey);
          try {
            return (List) emptyList.invoke(null, emptyArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      Method addFallback = ReflectionHelper.method(3910803535251641963L, key);
      Object withFallback;
      try {
        withFallback = addFallback.invoke(timeoutFuture, fallbackArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] mapArgs = ReflectionHelper.args((Function<List, List>) result -> ContainerUtil.map(result,
        entry -> toPair((XmlEntry) entry)), AppExecutorUtil.getAppExecutorService());
      Method mapAsync = ReflectionHelper.method(3911984457761153943L, key);
      Object mapped;
      try {
        mapped = mapAsync.invoke(withFallback, mapArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] deliverArgs = ReflectionHelper.args(consumer, EdtExecutorService.getInstance());
      Method deliver = ReflectionHelper.method(4015438553755571752L, key);
      try {
        deliver.invoke(mapped, deliverArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static Image loadIcon(long key, XmlEntry app) {
    try {
      long darkKey = key ^ 0x2e5ac8e5443cL;
      long lightKey = key ^ 0x408dba7509f8L;
      int lightKeyHigh = (int) (lightKey >>> 48);
      int lightKeyMid = (int) (lightKey << 16 >>> 48);
      int lightKeyLow = (int) (lightKey << 32 >>> 32);
      int[] predicates = PanelState.predicates();
      boolean underDarcula = UIUtil.isUnderDarcula();
      String url;
      resolveUrl:
      {
        if (underDarcula) {
          Object[] darkArgs = ReflectionHelper.args(darkKey);
          Method getDarkIconUrl = ReflectionHelper.method(-6999981645174991023L, key);
          try {
            url = (String) getDarkIconUrl.invoke(app, darkArgs);
            break resolveUrl;
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] lightArgs = ReflectionHelper.args((char) lightKeyHigh, (char) lightKeyMid, lightKeyLow);
        Method getIconUrl = ReflectionHelper.method(-6999897402384856587L, key);
        try {
          url = (String) getIconUrl.invoke(app, lightArgs);
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      try {
        String source;
        loadInline:
        {
          source = url;
          if (predicates != null) {
            if (source.equals(decrypt(-776065470 + -(char) -27354, 776065470 + (char) -29826, (int) key))) {
              source = decrypt(-776065470 + -(char) -27355, 776065470 + (char) -26439, (int) key);
              break loadInline;
            }
            return SVGLoader.load(new URL(url), 1.0F);
          }
        }
        return SVGLoader.load(new ByteArrayInputStream(source.getBytes(StandardCharsets.UTF_8)), 1.0F);
      }
      catch (IOException e) {
        ((Logger) ReflectionHelper.field(-6999857241637191203L, key).get(null))
          .warn(decrypt(-776065470 + -(char) -27356, -776065470 - 29577, (int) key) + url, e);
      }
      catch (Exception e) {
        ((Logger) ReflectionHelper.field(-6999857241637191203L, key).get(null))
          .error(decrypt(-776065470 + -(char) -27357, 776065470 + (char) -29619, (int) key), e);
      }
      return null;
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void logClick(XmlEntry consentAppInfo, long key, ActionEvent event) {
    try {
      long logKey = key ^ 0x67beda2b51a3L;
      long idKey = key ^ 0x7ac0ed317ac9L;
      long loggerKey = key ^ 0x2bdb57d03dcaL;
      int loggerKeyHigh = (int) (loggerKey >>> 48);
      int loggerKeyMid = (int) (loggerKey << 16 >>> 48);
      int loggerKeyLow = (int) (loggerKey << 32 >>> 32);
      long eventKey = key ^ 0x38f17e54e2c9L;
      int[] predicates = PanelState.predicates();
      Object logTarget = ReflectionHelper.field(-1804865318836673911L, key).get(this);
      Object[] logArgs = ReflectionHelper.args(logKey, consentAppInfo);
      Method logEvent = ReflectionHelper.method(-1787743543280763261L, key);
      try {
        logEvent.invoke(logTarget, logArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      String appId;
      resolveId:
      {
        Object idSource;
        castId:
        {
          readId:
          {
            useAppInfo:
            {
              idSource = consentAppInfo;
              if (key < 0L) {
                break castId;
              }
              if (predicates == null) {
                break readId;
              }
              if (idSource != null) {
                break useAppInfo;
              }
              appId = decrypt(1874694210 - (char) -20726, 1874694210 - (char) -4837, (int) key);
              break resolveId;
            }
            idSource = consentAppInfo;
          }
          Object[] idArgs = ReflectionHelper.args(idKey);
          Method getId = ReflectionHelper.method(-1842188263631220746L, key);
          try {
            idSource = getId.invoke(idSource, idArgs);
          }
          catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        appId = (String) idSource;
      }
      Object[] loggerArgs = ReflectionHelper.args((char) loggerKeyHigh, (char) loggerKeyMid, loggerKeyLow);
      Method getLogger = ReflectionHelper.method(-1962163179894034796L, key);
      Object logger;
      try {
        logger = getLogger.invoke(null, loggerArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] clickArgs = ReflectionHelper.args(ReflectionHelper.field(-1804902094552847965L, key).get(null),
                                                 ReflectionHelper.field(-1805856579587403977L, key).get(null), appId,
                                                 FusInputEvent.from(event), eventKey);
      Method logMoreClick = ReflectionHelper.method(-1787576662515766327L, key);
      try {
        logMoreClick.invoke(logger, clickArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  @NotNull
  private static JComponent createCaption(long key) {
    try {
      SeparatorWithText separatorWithText = new SeparatorWithText();
      int[] predicates = PanelState.predicates();
      separatorWithText.setCaption(IdeBundle.message(decrypt(-445900140 - -2691, -445900140 - -3759, (int) key),
                                                     new Object[0]));
      if (key <= 0L) {
        return separatorWithText;
      }
      if (predicates == null) {
        Object[] failArgs = ReflectionHelper.args(1);
        Method fail = ReflectionHelper.method(2511404877485294935L, key);
        try {
          fail.invoke(null, failArgs);
          return separatorWithText;
        }
        catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      separatorWithText.setCaptionCentered(true);
      separatorWithText.setFont(JBFont.regular());
      return separatorWithText;
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private void showTooltip(@NotNull @Nls long key, @NotNull @Nls String tooltipText, @NotNull JComponent parent) {
    try {
      final JPanel tipPanel = new JPanel();
      JLabel tipLabel = new JLabel(tooltipText);
      tipPanel.add(tipLabel);
      tipPanel.setBackground(JBColor.background());
      tipPanel.setBorder(JBUI.Borders.customLine(JBColor.gray));
      Object[] popupArgs = ReflectionHelper.args(parent, tipPanel);
      Method createPopup = ReflectionHelper.method(3520001097559226305L, key);
      Popup popup;
      try {
        popup = (Popup) createPopup.invoke(null, popupArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      popup.show();
      Alarm alarm = new Alarm(this);
      alarm.addRequest(() -> popup.hide(), 3000);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static Popup createPopup(JComponent parent, JComponent tipPanel) {
    Dimension tipSize = tipPanel.getPreferredSize();
    int x = parent.getSize().width / 2 - tipSize.width / 2;
    int y = -tipSize.height - 5;
    Point point = new Point(x, y);
    SwingUtilities.convertPointToScreen(point, parent);
    PopupFactory factory = PopupFactory.getSharedInstance();
    return factory.getPopup(parent, tipPanel, point.x, point.y);
  }

  private static Pair toPair(XmlEntry consentAppInfo) {
    try {
      long key = 128330041035532L;
      Object[] iconArgs = ReflectionHelper.args(key ^ 0x6643fb3f164eL, consentAppInfo);
      Method loadIcon = ReflectionHelper.method(-8604822509012525290L, key);
      Image logo;
      try {
        logo = (Image) loadIcon.invoke(null, iconArgs);
      }
      catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      return new Pair(consentAppInfo, logo);
    }
    catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Decodes and caches an entry of the string table.
  private static String decrypt(int first, int second, int key) {
    int index = (first ^ key ^ 0x44e) & 0xffff;
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int seed;
      switch (chars[0] & 0xff) {
        case 0: seed = 83; break;
        case 1: seed = 199; break;
        case 2: seed = 27; break;
        case 3: seed = 63; break;
        case 4: seed = 91; break;
        case 5: seed = 24; break;
        case 6: seed = 212; break;
        case 7: seed = 123; break;
        case 8: seed = 48; break;
        case 9: seed = 49; break;
        case 10: seed = 216; break;
        case 11: seed = 179; break;
        case 12: seed = 47; break;
        case 13: seed = 178; break;
        case 14: seed = 59; break;
        case 15: seed = 7; break;
        case 16: seed = 229; break;
        case 17: seed = 58; break;
        case 18: seed = 237; break;
        case 19: seed = 117; break;
        case 20: seed = 242; break;
        case 21: seed = 206; break;
        case 22: seed = 51; break;
        case 23: seed = 226; break;
        case 24: seed = 11; break;
        case 25: seed = 239; break;
        case 26: seed = 0; break;
        case 27: seed = 198; break;
        case 28: seed = 46; break;
        case 29: seed = 12; break;
        case 30: seed = 98; break;
        case 31: seed = 36; break;
        case 32: seed = 116; break;
        case 33: seed = 162; break;
        case 34: seed = 231; break;
        case 35: seed = 204; break;
        case 36: seed = 137; break;
        case 37: seed = 15; break;
        case 38: seed = 44; break;
        case 39: seed = 158; break;
        case 40: seed = 89; break;
        case 41: seed = 6; break;
        case 42: seed = 97; break;
        case 43: seed = 173; break;
        case 44: seed = 223; break;
        case 45: seed = 255; break;
        case 46: seed = 54; break;
        case 47: seed = 57; break;
        case 48: seed = 110; break;
        case 49: seed = 112; break;
        case 50: seed = 114; break;
        case 51: seed = 191; break;
        case 52: seed = 185; break;
        case 53: seed = 65; break;
        case 54: seed = 166; break;
        case 55: seed = 78; break;
        case 56: seed = 45; break;
        case 57: seed = 205; break;
        case 58: seed = 218; break;
        case 59: seed = 222; break;
        case 60: seed = 154; break;
        case 61: seed = 168; break;
        case 62: seed = 101; break;
        case 63: seed = 22; break;
        case 64: seed = 252; break;
        case 65: seed = 141; break;
        case 66: seed = 77; break;
        case 67: seed = 76; break;
        case 68: seed = 29; break;
        case 69: seed = 165; break;
        case 70: seed = 146; break;
        case 71: seed = 211; break;
        case 72: seed = 193; break;
        case 73: seed = 128; break;
        case 74: seed = 189; break;
        case 75: seed = 234; break;
        case 76: seed = 20; break;
        case 77: seed = 99; break;
        case 78: seed = 209; break;
        case 79: seed = 8; break;
        case 80: seed = 133; break;
        case 81: seed = 176; break;
        case 82: seed = 151; break;
        case 83: seed = 135; break;
        case 84: seed = 215; break;
        case 85: seed = 79; break;
        case 86: seed = 61; break;
        case 87: seed = 153; break;
        case 88: seed = 86; break;
        case 89: seed = 208; break;
        case 90: seed = 55; break;
        case 91: seed = 126; break;
        case 92: seed = 148; break;
        case 93: seed = 202; break;
        case 94: seed = 129; break;
        case 95: seed = 16; break;
        case 96: seed = 163; break;
        case 97: seed = 119; break;
        case 98: seed = 187; break;
        case 99: seed = 175; break;
        case 100: seed = 103; break;
        case 101: seed = 157; break;
        case 102: seed = 236; break;
        case 103: seed = 181; break;
        case 104: seed = 149; break;
        case 105: seed = 92; break;
        case 106: seed = 132; break;
        case 107: seed = 14; break;
        case 108: seed = 184; break;
        case 109: seed = 233; break;
        case 110: seed = 96; break;
        case 111: seed = 142; break;
        case 112: seed = 228; break;
        case 113: seed = 194; break;
        case 114: seed = 85; break;
        case 115: seed = 35; break;
        case 116: seed = 88; break;
        case 117: seed = 68; break;
        case 118: seed = 220; break;
        case 119: seed = 95; break;
        case 120: seed = 156; break;
        case 121: seed = 39; break;
        case 122: seed = 43; break;
        case 123: seed = 125; break;
        case 124: seed = 23; break;
        case 125: seed = 18; break;
        case 126: seed = 195; break;
        case 127: seed = 105; break;
        case 128: seed = 251; break;
        case 129: seed = 10; break;
        case 130: seed = 67; break;
        case 131: seed = 107; break;
        case 132: seed = 42; break;
        case 133: seed = 169; break;
        case 134: seed = 247; break;
        case 135: seed = 159; break;
        case 136: seed = 203; break;
        case 137: seed = 213; break;
        case 138: seed = 84; break;
        case 139: seed = 19; break;
        case 140: seed = 145; break;
        case 141: seed = 80; break;
        case 142: seed = 130; break;
        case 143: seed = 196; break;
        case 144: seed = 131; break;
        case 145: seed = 94; break;
        case 146: seed = 32; break;
        case 147: seed = 232; break;
        case 148: seed = 40; break;
        case 149: seed = 248; break;
        case 150: seed = 93; break;
        case 151: seed = 147; break;
        case 152: seed = 235; break;
        case 153: seed = 124; break;
        case 154: seed = 37; break;
        case 155: seed = 246; break;
        case 156: seed = 197; break;
        case 157: seed = 9; break;
        case 158: seed = 5; break;
        case 159: seed = 122; break;
        case 160: seed = 190; break;
        case 161: seed = 144; break;
        case 162: seed = 250; break;
        case 163: seed = 210; break;
        case 164: seed = 140; break;
        case 165: seed = 106; break;
        case 166: seed = 177; break;
        case 167: seed = 180; break;
        case 168: seed = 243; break;
        case 169: seed = 143; break;
        case 170: seed = 52; break;
        case 171: seed = 134; break;
        case 172: seed = 172; break;
        case 173: seed = 50; break;
        case 174: seed = 167; break;
        case 175: seed = 38; break;
        case 176: seed = 214; break;
        case 177: seed = 104; break;
        case 178: seed = 249; break;
        case 179: seed = 75; break;
        case 180: seed = 3; break;
        case 181: seed = 66; break;
        case 182: seed = 241; break;
        case 183: seed = 69; break;
        case 184: seed = 200; break;
        case 185: seed = 30; break;
        case 186: seed = 182; break;
        case 187: seed = 224; break;
        case 188: seed = 254; break;
        case 189: seed = 64; break;
        case 190: seed = 113; break;
        case 191: seed = 230; break;
        case 192: seed = 155; break;
        case 193: seed = 73; break;
        case 194: seed = 33; break;
        case 195: seed = 4; break;
        case 196: seed = 127; break;
        case 197: seed = 71; break;
        case 198: seed = 161; break;
        case 199: seed = 34; break;
        case 200: seed = 192; break;
        case 201: seed = 244; break;
        case 202: seed = 21; break;
        case 203: seed = 108; break;
        case 204: seed = 120; break;
        case 205: seed = 17; break;
        case 206: seed = 70; break;
        case 207: seed = 118; break;
        case 208: seed = 72; break;
        case 209: seed = 100; break;
        case 210: seed = 186; break;
        case 211: seed = 253; break;
        case 212: seed = 102; break;
        case 213: seed = 160; break;
        case 214: seed = 121; break;
        case 215: seed = 171; break;
        case 216: seed = 139; break;
        case 217: seed = 31; break;
        case 218: seed = 219; break;
        case 219: seed = 60; break;
        case 220: seed = 115; break;
        case 221: seed = 150; break;
        case 222: seed = 207; break;
        case 223: seed = 109; break;
        case 224: seed = 201; break;
        case 225: seed = 245; break;
        case 226: seed = 183; break;
        case 227: seed = 28; break;
        case 228: seed = 1; break;
        case 229: seed = 41; break;
        case 230: seed = 13; break;
        case 231: seed = 90; break;
        case 232: seed = 170; break;
        case 233: seed = 174; break;
        case 234: seed = 56; break;
        case 235: seed = 217; break;
        case 236: seed = 87; break;
        case 237: seed = 225; break;
        case 238: seed = 25; break;
        case 239: seed = 74; break;
        case 240: seed = 240; break;
        case 241: seed = 111; break;
        case 242: seed = 2; break;
        case 243: seed = 238; break;
        case 244: seed = 227; break;
        case 245: seed = 82; break;
        case 246: seed = 81; break;
        case 247: seed = 152; break;
        case 248: seed = 136; break;
        case 249: seed = 53; break;
        case 250: seed = 164; break;
        case 251: seed = 221; break;
        case 252: seed = 62; break;
        case 253: seed = 188; break;
        case 254: seed = 138; break;
        default: seed = 26; break;
      }
      int mixed = second ^ key;
      int evenKey = (mixed & 0xff) - seed;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - seed;
      if (oddKey < 0) {
        oddKey += 256;
      }
      for (int i = 0; i < chars.length; i++) {
        char c = chars[i];
        if (i % 2 == 0) {
          chars[i] = (char) (c ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (c ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
