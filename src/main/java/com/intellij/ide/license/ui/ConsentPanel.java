/*
 * Builds the Swing content of a consent step: an HTML text pane, a help-icon holder, a card whose
 * options are checkbox rows above a button, and a bottom section whose footer stacks a button bar
 * over a hidden animated loading label. Most collaborators are reached through ReflectionHelper by
 * numeric id and called through invoke, and any Throwable leaves unchecked through rethrow. A long
 * key travels down the call chain; it is handed on whole or split into a (char, char, int) triple,
 * which static helpers put back together. Checkbox state flows both ways: model subscriptions set
 * each box, and action listeners write the new value back to the model. Text comes from a string
 * table that is unpacked in the static initializer and decoded lazily into a cache.
 */
package com.intellij.ide.license.ui;

import com.intellij.ide.license.ResourceBundleUtil;
import com.intellij.ide.dialog.HelpIcon;
import com.intellij.ide.actionrun.AccessOption;
import com.intellij.ide.actionrun.Host;
import com.intellij.ide.license.consent.model.ProgressState;
import com.intellij.ide.actionrun.Refreshable;
import com.intellij.ide.ui.laf.darcula.ui.DarculaCheckBoxUI;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBFont;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;

import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.GridBagLayout;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.function.Consumer;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.plaf.ButtonUI;
import javax.swing.text.html.StyleSheet;

import org.jetbrains.annotations.NotNull;

/**
 * A BaseStep over a Refreshable model; the step's panel comes from createContentPanel(long), which
 * reads the model back from a field resolved by ReflectionHelper rather than holding it here.
 */
class ConsentPanel extends BaseStep<Refreshable> {
  /**
   * Unpacked once by the static initializer and still encoded; decryptString reads an entry the
   * first time its slot is requested and never writes to this array.
   */
  private static final String[] ENCRYPTED_STRINGS;
  /**
   * Lazily filled cache, the same size as ENCRYPTED_STRINGS and indexed by the same slot; a null
   * entry means that slot has not been decoded yet.
   */
  private static final String[] STRING_CACHE;

  // Unpacks the length-prefixed string chunks; each chunk is xored with a per-blob key and a 7-value mask.
  static {
    // The table holds exactly 34 slots, so the chunks across both blobs must add up to 34 or the
    // assignment at the end of the loop runs past the array.
    String[] decoded = new String[34];
    int count = 0;
    String blob = "";
    int blobLength = ""
            .length();
    // Only the first chunk's length is given here; every later chunk length is read from the
    // character that immediately follows the previous chunk in the blob.
    char chunkLength = '\u001b';
    // Starting at -1 lets the increment at the top of the loop land on 0 for the first chunk and
    // step over the length character before each later chunk.
    int position = -1;
    int chunkKey = 98;
    boolean lastBlob = false;
    while (true) {
      position++;
      // For example, with a first length of 27 the first chunk covers positions 0 to 26, position
      // 27 then holds the next length, and the next chunk starts at 28.
      char[] chars = blob.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      // The do-while writes index 0 before it tests the bound, so every chunk has to contain at
      // least one character.
      do {
        int mask;
        switch (index % 7) {
          case 0:
            mask = 60;
            break;
          case 1:
            mask = 4;
            break;
          case 2:
            mask = 105;
            break;
          case 3:
            mask = 119;
            break;
          case 4:
            mask = 34;
            break;
          case 5:
            mask = 2;
            break;
          default:
            mask = 119;
            break;
        }
        chars[index] = (char) (chars[index] ^ (chunkKey ^ mask));
        index++;
      } while (index < chars.length);
      // Interning lets equal table entries share one String instance.
      decoded[count++] = new String(chars).intern();
      // When the advanced position is still inside the blob, another chunk follows, so its length
      // is read at that position and the loop continues.
      if ((position += chunkLength) < blobLength) {
        chunkLength = blob.charAt(position);
        continue;
      }
      // The flag makes sure the loop unpacks exactly two blobs, each with its own first chunk
      // length and chunk key, and then stops.
      if (lastBlob) {
        break;
      }
      // Resets the scan state for the second blob: a new first chunk length, position back to -1
      // and a different chunk key, with the flag set so the next blob end exits the loop.
      blob = "";
      blobLength = ""
              .length();
      chunkLength = '\u0013';
      position = -1;
      chunkKey = 50;
      lastBlob = true;
    }
    ENCRYPTED_STRINGS = decoded;
    // Sized to match ENCRYPTED_STRINGS so that any slot index valid for one array is also valid
    // for the other.
    STRING_CACHE = new String[34];
  }

  /**
   * The model passes through checkPanel before super runs, so a null model throws before BaseStep
   * ever sees it; the second argument is a text looked up through ResourceBundleUtil.message using
   * a split key triple, and the third is another key derived from the same long.
   */
  ConsentPanel(@NotNull long key, @NotNull Refreshable model) {
    super(checkPanel(model),
            ResourceBundleUtil.message((char) (int) ((key ^ 0x5caf208a428bL) >>> 48),
                    decryptString(-1812960240 - -32191, -1812960240 - -29552, (int) key),
                    (char) (int) ((key ^ 0x5caf208a428bL) << 16 >>> 48),
                    (int) ((key ^ 0x5caf208a428bL) << 32 >>> 32), new Object[0]),
            key ^ 0x331dbcd39890L);
  }

  /**
   * Hands back the model unchanged; on null it calls reportError with code 0, which ends by
   * throwing, so this method returns only with a non-null model.
   */
  private static Refreshable checkPanel(Refreshable model) {
    if (model == null) {
      reportError(0);
    }

    return model;
  }

  /**
   * Builds the step panel in a fixed order: create every child component, wire up the model
   * subscriptions, then add the rows to a GridBag panel from top to bottom. Each derived key is
   * XOR-ed from the incoming key with its own constant, so every callee receives a different
   * value. The packed argument lists line up with the helpers below, for example footerArgs with
   * layoutComponents and optionsArgs with createButtonRow.
   */
  @NotNull
  @Override
  JPanel createContentPanel(long key) {
    try {
      // Each derived key is split into the (char, char, int) triple the reflective targets expect.
      long panelKey = key ^ 0x4bbe831ba6bL;
      int panelKeyHigh = (int) (panelKey >>> 48);
      int panelKeyMid = (int) (panelKey << 16 >>> 48);
      int panelKeyLow = (int) (panelKey << 32 >>> 32);
      long messageKey = key ^ 0x69abce1f218dL;
      int messageKeyHigh = (int) (messageKey >>> 48);
      int messageKeyMid = (int) (messageKey << 16 >>> 48);
      int messageKeyLow = (int) (messageKey << 32 >>> 32);
      long buttonKey = key ^ 0x2f056a62bcd1L;
      int buttonKeyHigh = (int) (buttonKey >>> 48);
      int buttonKeyMid = (int) (buttonKey << 16 >>> 48);
      int buttonKeyLow = (int) (buttonKey << 32 >>> 32);
      long progressKey = key ^ 0x2c3f4afebfc7L;
      int progressKeyHigh = (int) (progressKey >>> 48);
      int progressKeyMid = (int) (progressKey << 16 >>> 48);
      int progressKeyLow = (int) (progressKey << 32 >>> 32);
      // These keys stay whole because their receivers take a long parameter; only keys for
      // receivers that take a (char, char, int) triple get split above.
      long secondButtonKey = key ^ 0x1636d37e5c52L;
      long buttonBarKey = key ^ 0x757ce7427dc3L;
      long footerKey = key ^ 0x79a847c27236L;
      int footerKeyHigh = (int) (footerKey >>> 48);
      int footerKeyMid = (int) (footerKey << 16 >>> 48);
      int footerKeyLow = (int) (footerKey << 32 >>> 32);
      long optionsKey = key ^ 0x64f70ec9740L;
      long cardKey = key ^ 0xad52a76f674L;
      long holderKey = key ^ 0x5e3e4b0e05dL;
      int holderKeyHigh = (int) (holderKey >>> 48);
      int holderKeyMid = (int) (holderKey << 16 >>> 48);
      int holderKeyLow = (int) (holderKey << 32 >>> 32);
      long sectionKey = key ^ 0x22b7ae897545L;

      // The panel constructor arguments interleave the split key around the layout, and the
      // GridBagLayout is required because rows are added later with GridBag constraints.
      Object[] panelArgs = ReflectionHelper.pack((char) panelKeyHigh, new GridBagLayout(), (char) panelKeyMid, panelKeyLow);
      Method createPanel = ReflectionHelper.method(4695288592964024585L, key);
      JBPanel panel = (JBPanel) invoke(createPanel, null, panelArgs);
      // In GridBagConstraints terms, fill 1 is BOTH and anchor 18 is NORTHWEST, and a weightx of
      // 1.0 lets every cell take extra width, so rows stretch across the panel and pin to its
      // top-left corner.
      GridBag bag = new GridBag().setDefaultFill(1).setDefaultAnchor(18).setDefaultWeightX(1.0);

      // One message method id, paired with the same messageKey triple, serves for every text in
      // this method; only the table string chosen through decryptString differs between the
      // lookups.
      Object[] buttonTextArgs = ReflectionHelper.pack((char) messageKeyHigh,
              decryptString(2103804570 + 2094, -2103804570 - 23740, (int) key), (char) messageKeyMid, messageKeyLow,
              new Object[0]);
      Method buttonTextMessage = ReflectionHelper.method(4815790018615980932L, key);
      Object buttonText = invoke(buttonTextMessage, null, buttonTextArgs);

      char buttonChar = (char) buttonKeyHigh;
      // This field id is read six times in this method; the value is used as a Refreshable here
      // and as a Host further down, so the stored object has to satisfy both casts.
      Refreshable model = (Refreshable) ReflectionHelper.field(4694662024940629741L, key).get(this);
      Object[] checkArgs = ReflectionHelper.pack(model);
      // A one-argument static check on the model, shaped like checkPanel, that runs before the
      // model is captured by the button callback.
      Method checkModel = ReflectionHelper.method(4697565982889008763L, key);
      invoke(checkModel, null, checkArgs);

      // The callback captures this model instance, so pressing the button calls refresh on the
      // model as it stood when the panel was built.
      Object[] buttonArgs = ReflectionHelper.pack(buttonChar, buttonText, (char) buttonKeyMid, buttonKeyLow,
              (Runnable) () -> model.refresh());
      Method createButton = ReflectionHelper.method(4705782404455017193L, key);
      JButton button = (JButton) invoke(createButton, this, buttonArgs);

      // The pane's styles are the default sheet plus two loaded sheets added after it, so rules
      // from the loaded sheets take part in resolution on top of the defaults.
      JEditorPane pane = new SwingHelper.HtmlViewerBuilder().create();
      StyleSheet styleSheet = StyleSheetUtil.getDefaultStyleSheet();
      styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decryptString(2103804570 + 2097, -2103804570 - 19195,
              (int) key)));
      styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decryptString(2103804570 + 2096, 2103804570 + 6987,
              (int) key)));
      // The editor kit has to be installed before setText, because installing a kit gives the pane
      // a fresh document, and text set earlier would be dropped.
      pane.setEditorKit(new HTMLEditorKitBuilder().withStyleSheet(styleSheet).build());

      // The pane text is fetched through the same message method as the button text, only with a
      // different table string.
      Object[] paneTextArgs = ReflectionHelper.pack((char) messageKeyHigh,
              decryptString(2103804570 + 2099, -2103804570 - 5425, (int) key), (char) messageKeyMid, messageKeyLow,
              new Object[0]);
      Method paneTextMessage = ReflectionHelper.method(4815790018615980932L, key);
      String paneText = (String) invoke(paneTextMessage, null, paneTextArgs);
      pane.setText(paneText);

      Object[] loadingTextArgs = ReflectionHelper.pack((char) messageKeyHigh,
              decryptString(2103804570 + 2098, 2103804570 + 25204, (int) key), (char) messageKeyMid, messageKeyLow,
              new Object[0]);
      Method loadingTextMessage = ReflectionHelper.method(4815790018615980932L, key);
      String loadingText = (String) invoke(loadingTextMessage, null, loadingTextArgs);
      // In SwingConstants terms, 10 is LEADING; the label starts hidden and becomes visible only
      // while the progress subscription below reports a busy state.
      JLabel loadingLabel = new JLabel(loadingText, AnimatedIcon.Default.INSTANCE, 10);
      loadingLabel.setBorder(JBUI.Borders.emptyTop(14));
      loadingLabel.setVisible(false);

      Refreshable listenedModel = (Refreshable) ReflectionHelper.field(4694662024940629741L, key).get(this);
      // Subscribes the loading label to the model's progress state: the first argument comes from
      // a static field, the consumer runs on every new ProgressState, and the key triple is split
      // around it.
      Object[] subscribeArgs = ReflectionHelper.pack((char) progressKeyHigh,
              ReflectionHelper.field(4746285235769335628L, key).get(null), (char) progressKeyMid,
              (Consumer<ProgressState>) state -> {
        try {
          // The lambda derives its own keys from a constant rather than from the outer key, since
          // it runs later, outside the method that built it.
          long stateKey = 25532512836311L;
          long queryKey = stateKey ^ 0x55eb2c541110L;
          int[] stateFlags = BasePanel.flowFlags();
          boolean busy;
          // When BasePanel.flowFlags() is non-null, a null state counts as not busy; in every
          // other case the busy flag is asked of the state itself through a reflective call.
          if (stateFlags != null && state == null) {
            busy = false;
          } else {
            Object[] queryArgs = ReflectionHelper.pack(queryKey);
            Method query = ReflectionHelper.method(-7447232342818860689L, stateKey);
            busy = (Boolean) invoke(query, state, queryArgs);
          }
          loadingLabel.setVisible(busy);
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      }, progressKeyLow);
      Method subscribe = ReflectionHelper.method(4744441653662339738L, key);
      invoke(subscribe, listenedModel, subscribeArgs);

      // The button bar holds exactly two buttons in this order: the refresh button from above
      // first, then a second button built from its own key.
      JComponent[] buttons = new JComponent[2];
      buttons[0] = button;
      Object[] secondButtonArgs = ReflectionHelper.pack(secondButtonKey);
      Method createSecondButton = ReflectionHelper.method(4705131817235327507L, key);
      JButton secondButton = (JButton) invoke(createSecondButton, this, secondButtonArgs);
      buttons[1] = secondButton;
      Object[] buttonBarArgs = ReflectionHelper.pack(buttonBarKey, buttons);
      Method createButtonBar = ReflectionHelper.method(4689991599609660323L, key);
      Object buttonBar = invoke(createButtonBar, null, buttonBarArgs);

      // The argument order matches layoutComponents(top, high, mid, bottom, low), so the button
      // bar sits above the loading label in the footer.
      Object[] footerArgs = ReflectionHelper.pack(buttonBar, (char) footerKeyHigh, (char) footerKeyMid, loadingLabel,
              footerKeyLow);
      Method stackComponents = ReflectionHelper.method(5166931688703878564L, key);
      JPanel footer = (JPanel) invoke(stackComponents, null, footerArgs);

      // The card is built from an owner field, the model read as a Host, an empty placeholder
      // panel and the options component; the trailing two nulls and false are passed on unchanged.
      Object cardOwner = ReflectionHelper.field(4695909757656294883L, key).get(this);
      Host host = (Host) ReflectionHelper.field(4694662024940629741L, key).get(this);
      JBPanel emptyPanel = new JBPanel();
      // The options argument list matches createButtonRow(model, key, button), and the same
      // refresh button is passed so that the model's enabled state can drive it.
      Object[] optionsArgs = ReflectionHelper.pack(
              (Refreshable) ReflectionHelper.field(4694662024940629741L, key).get(this), optionsKey, button);
      Method createOptions = ReflectionHelper.method(5166969894084644770L, key);
      Object options = invoke(createOptions, this, optionsArgs);
      Object[] cardArgs = ReflectionHelper.pack(cardOwner, host, emptyPanel, options, cardKey, null, null, false);
      Method createCard = ReflectionHelper.method(4632410136444850276L, key);
      CardPanel card = (CardPanel) invoke(createCard, null, cardArgs);

      // Rows go top to bottom as text pane, help-icon holder, card and section, each starting with
      // nextLine; coverLine makes the pane and the section span the whole row.
      panel.add(pane, bag.nextLine().next().coverLine());
      // These arguments match createHolder(high, mid, low, model), whose result is a HelpIcon for
      // one of the model's options.
      Object[] holderArgs = ReflectionHelper.pack((char) holderKeyHigh, (char) holderKeyMid, holderKeyLow,
              (Refreshable) ReflectionHelper.field(4694662024940629741L, key).get(this));
      Method createHolder = ReflectionHelper.method(5167665104613798776L, key);
      JComponent holder = (JComponent) invoke(createHolder, null, holderArgs);
      panel.add(holder, bag.nextLine().next());
      panel.add(card, bag.nextLine().next());

      // The section combines the footer with a title and a text, each looked up through the
      // message method with the false flags and the null passed as given.
      Host sectionHost = (Host) ReflectionHelper.field(4694662024940629741L, key).get(this);
      Object[] sectionTitleArgs = ReflectionHelper.pack((char) messageKeyHigh,
              decryptString(2103804570 + 2101, 2103804570 + 27006, (int) key), (char) messageKeyMid, messageKeyLow,
              new Object[0]);
      Method sectionTitleMessage = ReflectionHelper.method(4815790018615980932L, key);
      Object sectionTitle = invoke(sectionTitleMessage, null, sectionTitleArgs);
      Object[] sectionTextArgs = ReflectionHelper.pack((char) messageKeyHigh,
              decryptString(2103804570 + 2100, -2103804570 - 16032, (int) key), (char) messageKeyMid, messageKeyLow,
              new Object[0]);
      Method sectionTextMessage = ReflectionHelper.method(4815790018615980932L, key);
      Object sectionText = invoke(sectionTextMessage, null, sectionTextArgs);
      Object[] sectionArgs = ReflectionHelper.pack(sectionHost, footer, sectionTitle, false, sectionText, false,
              sectionKey, null, false);
      Method createSection = ReflectionHelper.method(4696121927308688689L, key);
      CardPanel section = (CardPanel) invoke(createSection, this, sectionArgs);
      // A top inset of 16 separates the section from the card, and weighty 1.0 gives this row all
      // spare vertical space, so the footer is pushed to the bottom of the panel.
      panel.add(section, bag.nextLine().next().coverLine().insetTop(16).weighty(1.0));

      if (key >= 0L && panel == null) {
        Object[] errorArgs = ReflectionHelper.pack(1);
        Method reportError = ReflectionHelper.method(5167687774986468045L, key);
        invoke(reportError, null, errorArgs);
      }
      return panel;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Stacks top above bottom in a GroupLayout on one JBPanel and returns that panel. Which
   * container receives the layout depends on BasePanel.flowFlags() and keyLow: it starts as top,
   * becomes bottom when the flags are non-null, and is swapped for a freshly created panel when
   * keyLow is zero or negative. Whenever top or bottom is kept as the container, that component
   * must be a JBPanel or the cast throws ClassCastException.
   */
  @NotNull
  private static JPanel layoutComponents(@NotNull JComponent top, @NotNull char keyHigh, char keyMid,
          @NotNull JComponent bottom, int keyLow) {
    try {
      // Rebuilds the key from its split parts: keyHigh fills bits 63 to 48, keyMid bits 47 to 32,
      // and keyLow is zero-extended into bits 31 to 0. For example, the parts 1, 2 and 3 give
      // 0x0001000200000003.
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long panelKey = key ^ 0x42b65b6ef50bL;
      int[] flags = BasePanel.flowFlags();
      Object holder = top;
      // Null checks here use codes 2 and 3, which reportError groups together under this method's
      // entry for its third argument.
      if (flags != null) {
        if (holder == null) {
          Object[] errorArgs = ReflectionHelper.pack(2);
          Method reportError = ReflectionHelper.method(3855407898761890043L, key);
          invoke(reportError, null, errorArgs);
        }
        holder = bottom;
      }
      if (keyLow <= 0) {
        if (holder == null) {
          Object[] errorArgs = ReflectionHelper.pack(3);
          Method reportError = ReflectionHelper.method(3855407898761890043L, key);
          invoke(reportError, null, errorArgs);
        }
        Object[] panelArgs = ReflectionHelper.pack(panelKey);
        Method createPanel = ReflectionHelper.method(3683633377498563189L, key);
        holder = invoke(createPanel, null, panelArgs);
      }
      JBPanel panel = (JBPanel) holder;
      // The horizontal group is parallel and LEADING, so both children are left-aligned, while the
      // vertical group is sequential, so they are laid out one below the other.
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);
      GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontal);
      layout.setVerticalGroup(vertical);
      horizontal.addComponent(top).addComponent(bottom);
      // The trailing gap with a preferred size of 0 and a maximum of Short.MAX_VALUE absorbs any
      // extra height, which keeps both children pinned to the top.
      vertical.addComponent(top).addComponent(bottom).addGap(0, 0, Short.MAX_VALUE);
      if (keyMid > '\0' && panel == null) {
        Object[] errorArgs = ReflectionHelper.pack(4);
        Method reportError = ReflectionHelper.method(3855407898761890043L, key);
        invoke(reportError, null, errorArgs);
      }
      return panel;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns a HelpIcon for one option of the model. The option is read from the model by a
   * reflective call, with a static field value as its selector and a key triple derived from the
   * reassembled key, and a null model is reported with code 5.
   */
  @NotNull
  private static JComponent createHolder(@NotNull char keyHigh, char keyMid, int keyLow, @NotNull Refreshable model) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long optionKey = key ^ 0x3d83a136ff6L;
      int optionKeyHigh = (int) (optionKey >>> 48);
      int optionKeyMid = (int) (optionKey << 16 >>> 48);
      int optionKeyLow = (int) (optionKey << 32 >>> 32);
      long iconKey = key ^ 0x657a9e164291L;
      if (model == null) {
        Object[] errorArgs = ReflectionHelper.pack(5);
        Method reportError = ReflectionHelper.method(-6347166968935441776L, key);
        invoke(reportError, null, errorArgs);
      }
      // The option selector is a static field, so get is called on null; the key triple follows it
      // because the target method takes a (char, char, int) key after the selector.
      Object[] optionArgs = ReflectionHelper.pack(ReflectionHelper.field(-6915868426157956605L, key).get(null),
              (char) optionKeyHigh, (char) optionKeyMid, optionKeyLow);
      Method getOption = ReflectionHelper.method(-6807175104236179297L, key);
      Object option = invoke(getOption, model, optionArgs);
      // The icon receives its own derived key together with the option, which is cast to
      // AccessOption before the constructor runs.
      return new HelpIcon(iconKey, (AccessOption) option);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Builds the options block of the card: a GroupLayout panel with a checkbox row added by
   * addCheckBoxRow and, when the model returns a non-null option and the key is positive, a second
   * row added by addCheckBoxWithLink. It also subscribes the given button to the model so that its
   * enabled state follows the model. Null checks report codes 6, 7 and 8.
   */
  @NotNull
  private JComponent createButtonRow(@NotNull Refreshable model, @NotNull long key, @NotNull JButton button) {
    try {
      long panelKey = key ^ 0x3d516c40107dL;
      long enabledKey = key ^ 0x2a703a122887L;
      int enabledKeyHigh = (int) (enabledKey >>> 48);
      int enabledKeyMid = (int) (enabledKey << 16 >>> 48);
      int enabledKeyLow = (int) (enabledKey << 32 >>> 32);
      long rowKey = key ^ 0x48212f44554L;
      long optionKey = key ^ 0x74ae4f18ebL;
      int optionKeyHigh = (int) (optionKey >>> 48);
      int optionKeyMid = (int) (optionKey << 16 >>> 48);
      int optionKeyLow = (int) (optionKey << 32 >>> 32);
      long linkRowKey = key ^ 0x7256024600cbL;
      int linkRowKeyHigh = (int) (linkRowKey >>> 48);
      int linkRowKeyMid = (int) (linkRowKey << 16 >>> 48);
      int linkRowKeyLow = (int) (linkRowKey << 32 >>> 32);
      if (model == null) {
        Object[] errorArgs = ReflectionHelper.pack(6);
        Method reportError = ReflectionHelper.method(-3389144632978903667L, key);
        invoke(reportError, null, errorArgs);
      }
      Object holder = button;
      // A positive key replaces the holder with a freshly created panel built from panelKey; the
      // button itself only serves as the value tested by the null check with code 7.
      if (key > 0L) {
        if (holder == null) {
          Object[] errorArgs = ReflectionHelper.pack(7);
          Method reportError = ReflectionHelper.method(-3389144632978903667L, key);
          invoke(reportError, null, errorArgs);
        }
        Object[] panelArgs = ReflectionHelper.pack(panelKey);
        Method createPanel = ReflectionHelper.method(-2996975207375313149L, key);
        holder = invoke(createPanel, null, panelArgs);
      }
      JBPanel panel = (JBPanel) holder;
      // The groups are attached to the layout before any rows exist; addCheckBoxRow and
      // addCheckBoxWithLink fill them in later through the same horizontal and vertical
      // references.
      GroupLayout layout = new GroupLayout(panel);
      GroupLayout.ParallelGroup horizontal = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup vertical = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontal);
      layout.setVerticalGroup(vertical);
      panel.setLayout(layout);

      // Each Boolean the model publishes is passed straight to setEnabled, so the button is
      // enabled and disabled by the model and not by this panel.
      Object[] enabledArgs = ReflectionHelper.pack((char) enabledKeyHigh,
              ReflectionHelper.field(-2947464357304177315L, key).get(null), (char) enabledKeyMid,
              (Consumer<Boolean>) enabled -> button.setEnabled(enabled), enabledKeyLow);
      Method subscribe = ReflectionHelper.method(-2983737267812514342L, key);
      invoke(subscribe, model, enabledArgs);

      // These arguments match addCheckBoxRow(model, layout, horizontal, vertical, key); the call
      // is made on this instance because that method is not static.
      Object[] rowArgs = ReflectionHelper.pack(model, layout, horizontal, vertical, rowKey);
      Method addRow = ReflectionHelper.method(-3388961913521994697L, key);
      invoke(addRow, this, rowArgs);

      Object[] optionArgs = ReflectionHelper.pack(ReflectionHelper.field(-2946580542649006073L, key).get(null),
              (char) optionKeyHigh, (char) optionKeyMid, optionKeyLow);
      Method getOption = ReflectionHelper.method(-2984463907034052734L, key);
      AccessOption option = (AccessOption) invoke(getOption, model, optionArgs);
      // The link row is added only when both conditions hold, so a null option leaves the block
      // with just the first checkbox row.
      if (key > 0L && option != null) {
        Object[] linkRowArgs = ReflectionHelper.pack(model, layout, horizontal, (char) linkRowKeyHigh, vertical,
                (char) linkRowKeyMid, linkRowKeyLow, option);
        Method addLinkRow = ReflectionHelper.method(-3389515205000348627L, key);
        invoke(addLinkRow, null, linkRowArgs);
      }
      if (key > 0L && panel == null) {
        Object[] errorArgs = ReflectionHelper.pack(8);
        Method reportError = ReflectionHelper.method(-3389144632978903667L, key);
        invoke(reportError, null, errorArgs);
      }
      return panel;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Appends one checkbox row to the shared groups: a checkbox with a help icon on a
   * baseline-aligned line, and an HTML description below it, indented to line up with the checkbox
   * text. The model drives the checkbox through a subscription, and clicks write isSelected back
   * to the model. Null checks use codes 9 to 12.
   */
  private void addCheckBoxRow(@NotNull Refreshable model, @NotNull GroupLayout layout,
          @NotNull GroupLayout.ParallelGroup horizontal, @NotNull GroupLayout.SequentialGroup vertical, long key) {
    try {
      long messageKey = key ^ 0x6b66ac07f399L;
      int messageKeyHigh = (int) (messageKey >>> 48);
      int messageKeyMid = (int) (messageKey << 16 >>> 48);
      int messageKeyLow = (int) (messageKey << 32 >>> 32);
      long checkBoxKey = key ^ 0x56a6a9f55057L;
      long selectedKey = key ^ 0x2ef228e66dd3L;
      int selectedKeyHigh = (int) (selectedKey >>> 48);
      int selectedKeyMid = (int) (selectedKey << 16 >>> 48);
      int selectedKeyLow = (int) (selectedKey << 32 >>> 32);
      long registerKey = key ^ 0x55187709a142L;
      long descriptionKey = key ^ 0x6b91f6b23c17L;
      long optionKey = key ^ 0x4f6bcbb5dbfL;
      int optionKeyHigh = (int) (optionKey >>> 48);
      int optionKeyMid = (int) (optionKey << 16 >>> 48);
      int optionKeyLow = (int) (optionKey << 32 >>> 32);
      long iconKey = key ^ 0x625418be70d8L;
      long offsetKey = key ^ 0x508950c157bcL;
      int offsetKeyHigh = (int) (offsetKey >>> 48);
      int offsetKeyMid = (int) (offsetKey << 16 >>> 48);
      int offsetKeyLow = (int) (offsetKey << 32 >>> 32);
      // Codes 9 to 12 name the four parameters in order, and reportError gives all four codes the
      // same entry for its third argument.
      if (model == null) {
        Object[] errorArgs = ReflectionHelper.pack(9);
        Method reportError = ReflectionHelper.method(-7664191518249670439L, key);
        invoke(reportError, null, errorArgs);
      }
      if (key > 0L && layout == null) {
        Object[] errorArgs = ReflectionHelper.pack(10);
        Method reportError = ReflectionHelper.method(-7664191518249670439L, key);
        invoke(reportError, null, errorArgs);
      }
      if (key > 0L && horizontal == null) {
        Object[] errorArgs = ReflectionHelper.pack(11);
        Method reportError = ReflectionHelper.method(-7664191518249670439L, key);
        invoke(reportError, null, errorArgs);
      }
      Object text = vertical;
      if (key > 0L) {
        if (text == null) {
          Object[] errorArgs = ReflectionHelper.pack(12);
          Method reportError = ReflectionHelper.method(-7664191518249670439L, key);
          invoke(reportError, null, errorArgs);
        }
        Object[] textArgs = ReflectionHelper.pack((char) messageKeyHigh,
                decryptString(528343170 - (char) -30803, 528343170 - 28301, (int) key), (char) messageKeyMid,
                messageKeyLow, new Object[0]);
        Method message = ReflectionHelper.method(-8016093645757030000L, key);
        text = invoke(message, null, textArgs);
      }
      String title = (String) text;

      // Concatenating with an empty string turns a null title into the text "null" instead of
      // passing null to the checkbox.
      Object[] checkBoxArgs = ReflectionHelper.pack(title + "", checkBoxKey);
      Method createCheckBox = ReflectionHelper.method(-7854021287813907191L, key);
      JCheckBox checkBox = (JCheckBox) invoke(createCheckBox, null, checkBoxArgs);
      // The subscription only calls setSelected, which does not fire action events, so the model's
      // own updates do not trigger the listener below and send the value back.
      Object[] selectedArgs = ReflectionHelper.pack((char) selectedKeyHigh,
              ReflectionHelper.field(-7904797790025930743L, key).get(null), (char) selectedKeyMid,
              (Consumer<Boolean>) selected -> checkBox.setSelected(selected), selectedKeyLow);
      Method subscribe = ReflectionHelper.method(-7799207329928019826L, key);
      invoke(subscribe, model, selectedArgs);
      // User clicks send the checkbox's new state to the model through a reflective update; the
      // lambda builds its key from a constant because it runs after this method has returned.
      checkBox.addActionListener(event -> {
        try {
          long actionKey = 75177574678635L;
          Object[] updateArgs = ReflectionHelper.pack(ReflectionHelper.field(4864720691764066759L, actionKey).get(null),
                  Boolean.valueOf(checkBox.isSelected()), actionKey ^ 0x2cd4d162c58eL);
          Method update = ReflectionHelper.method(4756728180634636391L, actionKey);
          invoke(update, model, updateArgs);
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      // The checkbox is handed to this panel together with registerKey, which makes it available
      // beyond this row.
      Object[] registerArgs = ReflectionHelper.pack(registerKey, checkBox);
      Method register = ReflectionHelper.method(-7828928009818449790L, key);
      invoke(register, this, registerArgs);

      Object[] descriptionTextArgs = ReflectionHelper.pack((char) messageKeyHigh,
              decryptString(528343170 - (char) -30802, -528343170 - -26477, (int) key), (char) messageKeyMid,
              messageKeyLow, new Object[0]);
      Method descriptionMessage = ReflectionHelper.method(-8016093645757030000L, key);
      Object descriptionText = invoke(descriptionMessage, null, descriptionTextArgs);
      // The description pane uses the medium font, and the BrowserHyperlinkListener added next
      // opens activated links in a browser.
      Object[] descriptionArgs = ReflectionHelper.pack(descriptionKey, descriptionText, JBFont.medium());
      Method createDescription = ReflectionHelper.method(-7862082862269644699L, key);
      JEditorPane description = (JEditorPane) invoke(createDescription, null, descriptionArgs);
      description.addHyperlinkListener(new BrowserHyperlinkListener());

      Object[] optionArgs = ReflectionHelper.pack(ReflectionHelper.field(-7904085357984472356L, key).get(null),
              (char) optionKeyHigh, (char) optionKeyMid, optionKeyLow);
      Method getOption = ReflectionHelper.method(-7799942765219511594L, key);
      Object option = invoke(getOption, model, optionArgs);
      HelpIcon icon = new HelpIcon(iconKey, (AccessOption) option);
      // addGroup returns the group it was called on, so rowGroup is horizontal itself and the
      // description becomes a further parallel child beside the checkbox row.
      GroupLayout.ParallelGroup rowGroup = horizontal.addGroup(layout.createSequentialGroup().addComponent(checkBox)
              .addComponent(icon));
      GroupLayout.SequentialGroup descriptionGroup = layout.createSequentialGroup();
      // These arguments match getCheckBoxTextOffset(checkBox, high, mid, low).
      Object[] offsetArgs = ReflectionHelper.pack(checkBox, (char) offsetKeyHigh, (char) offsetKeyMid, offsetKeyLow);
      Method textOffset = ReflectionHelper.method(-7664124812662707879L, key);
      int offset = (Integer) invoke(textOffset, null, offsetArgs);
      // The gap subtracts the description's left inset so that its text, not its border, lines up
      // with the checkbox text. For example, an offset of 28 at 100% scale and a left inset of 3
      // give a gap of 25, so the text starts at 28.
      rowGroup.addGroup(descriptionGroup.addGap(JBUI.scale(offset) - description.getInsets().left)
              .addComponent(description));
      // Vertically: 14 scaled pixels above the row, the checkbox and icon aligned on their
      // baseline, 1 scaled pixel, then the description.
      vertical.addGap(JBUI.scale(14))
              .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox)
              .addComponent(icon)).addGap(JBUI.scale(1)).addComponent(description);
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  /**
   * Returns the x position where a checkbox's text starts, which addCheckBoxRow uses to indent the
   * description. When BasePanel.flowFlags() is non-null, a DarculaCheckBoxUI gives the x of its
   * text rectangle, and any other UI gives the fixed value 28; a null checkbox is reported with
   * code 13.
   */
  private static int getCheckBoxTextOffset(@NotNull JCheckBox checkBox, char keyHigh, char keyMid, int keyLow) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      int[] flags = BasePanel.flowFlags();
      if (flags != null && checkBox == null) {
        Object[] errorArgs = ReflectionHelper.pack(13);
        Method reportError = ReflectionHelper.method(-4458841932479856795L, key);
        invoke(reportError, null, errorArgs);
      }
      ButtonUI ui = checkBox.getUI();
      int darcula = ui instanceof DarculaCheckBoxUI ? 1 : 0;
      if (flags == null) {
        return darcula;
      }
      if (darcula == 0) {
        return 28;
      }
      // getTextRect measures this specific checkbox, so the result follows its font and icon size
      // rather than a constant.
      return ((DarculaCheckBoxUI) ui).getTextRect(checkBox).x;
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  private static void addCheckBoxWithLink(@NotNull Refreshable model, @NotNull GroupLayout layout,
          @NotNull GroupLayout.ParallelGroup horizontal, @NotNull char keyHigh,
          @NotNull GroupLayout.SequentialGroup vertical, char keyMid, int keyLow, @NotNull AccessOption option) {
    try {
      long key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
      long messageKey = key ^ 0x1db2bcb5b606L;
      int messageKeyHigh = (int) (messageKey >>> 48);
      int messageKeyMid = (int) (messageKey << 16 >>> 48);
      int messageKeyLow = (int) (messageKey << 32 >>> 32);
      long checkBoxKey = key ^ 0x2072b94715c8L;
      long selectedKey = key ^ 0x58263854284cL;
      int selectedKeyHigh = (int) (selectedKey >>> 48);
      int selectedKeyMid = (int) (selectedKey << 16 >>> 48);
      int selectedKeyLow = (int) (selectedKey << 32 >>> 32);
      long iconKey = key ^ 0x1480080c3547L;
      // Codes 14 to 18 cover model, layout, horizontal, vertical and option in parameter order,
      // matching codes 9 to 12 and adding 18 for the option.
      if (model == null) {
        Object[] errorArgs = ReflectionHelper.pack(14);
        Method reportError = ReflectionHelper.method(-3441835609631953594L, key);
        invoke(reportError, null, errorArgs);
      }
      if (keyHigh >= '\0' && layout == null) {
        Object[] errorArgs = ReflectionHelper.pack(15);
        Method reportError = ReflectionHelper.method(-3441835609631953594L, key);
        invoke(reportError, null, errorArgs);
      }
      if (keyLow < 0 && horizontal == null) {
        Object[] errorArgs = ReflectionHelper.pack(16);
        Method reportError = ReflectionHelper.method(-3441835609631953594L, key);
        invoke(reportError, null, errorArgs);
      }
      if (keyHigh >= '\0' && vertical == null) {
        Object[] errorArgs = ReflectionHelper.pack(17);
        Method reportError = ReflectionHelper.method(-3441835609631953594L, key);
        invoke(reportError, null, errorArgs);
      }
      Object text = option;
      if (keyHigh >= '\0') {
        if (text == null) {
          Object[] errorArgs = ReflectionHelper.pack(18);
          Method reportError = ReflectionHelper.method(-3441835609631953594L, key);
          invoke(reportError, null, errorArgs);
        }
        Object[] textArgs = ReflectionHelper.pack((char) messageKeyHigh,
                decryptString(265285680 - (char) -11544, -265285680 - -(char) -8194, (int) key), (char) messageKeyMid,
                messageKeyLow, new Object[0]);
        Method message = ReflectionHelper.method(-3071899591771118577L, key);
        text = invoke(message, null, textArgs);
      }
      String title = (String) text;

      // As in addCheckBoxRow, a null title becomes the text "null".
      Object[] checkBoxArgs = ReflectionHelper.pack(title + "", checkBoxKey);
      Method createCheckBox = ReflectionHelper.method(-2981488968785413994L, key);
      JCheckBox checkBox = (JCheckBox) invoke(createCheckBox, null, checkBoxArgs);
      Object[] selectedArgs = ReflectionHelper.pack((char) selectedKeyHigh,
              ReflectionHelper.field(-2895813417926254881L, key).get(null), (char) selectedKeyMid,
              (Consumer<Boolean>) selected -> checkBox.setSelected(selected), selectedKeyLow);
      Method subscribe = ReflectionHelper.method(-3000293911442307823L, key);
      invoke(subscribe, model, selectedArgs);
      // The write-back builds its key from its own constant, so it does not depend on the key this
      // method was called with.
      checkBox.addActionListener(event -> {
        try {
          long actionKey = 62299668606248L;
          Object[] updateArgs = ReflectionHelper.pack(ReflectionHelper.field(-1242295497505429555L, actionKey).get(null),
                  Boolean.valueOf(checkBox.isSelected()), actionKey ^ 0x5022305d68cdL);
          Method update = ReflectionHelper.method(-1206903242996384476L, actionKey);
          invoke(update, model, updateArgs);
        } catch (Throwable thrown) {
          throw rethrow(thrown);
        }
      });
      HelpIcon icon = new HelpIcon(iconKey, option);
      // Only the checkbox and the icon join the horizontal group; unlike addCheckBoxRow, nothing
      // is indented beneath them.
      horizontal.addGroup(layout.createSequentialGroup().addComponent(checkBox).addComponent(icon));
      vertical.addGap(JBUI.scale(3))
              .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox)
              .addComponent(icon));
    } catch (Throwable thrown) {
      throw rethrow(thrown);
    }
  }

  // Builds and throws the exception for a violated not-null contract; the code identifies the checked value.
  private static void reportError(int code) {
    // A fixed salt for decryptString; this method receives no key from its callers.
    long key = 12248810860202L;
    int[] flags = BasePanel.flowFlags();
    String format;
    // Codes 1, 4 and 8 come from checks on a method's own result, and they select a different
    // format and later an IllegalStateException; every other code belongs to a parameter check.
    switch (code) {
      case 1:
      case 4:
      case 8:
        format = decryptString(435938820 - (char) -474, 435807750 + (char) -25847, (int) key);
        break;
      default:
        format = decryptString(435938820 - (char) -469, -435807750 + -(char) -858, (int) key);
        break;
    }

    // When BasePanel.flowFlags() is non-null, the argument count is 2 for result checks and 3 for
    // parameter checks, matching how many of the slots the switches below fill.
    int size = code;
    if (flags != null) {
      switch (code) {
        case 1:
        case 4:
        case 8:
          size = 2;
          break;
        default:
          size = 3;
          break;
      }
    }

    Object[] args = new Object[size];
    // The first argument is chosen per code, and codes that check the same parameter name in
    // different methods share a table string, for example 10 with 15 and 12 with 17.
    if (flags != null) {
      switch (code) {
        case 1:
        case 4:
        case 8:
          args[0] = decryptString(435938820 - (char) -472, 435807750 + (char) -10798, (int) key);
          break;
        case 2:
          args[0] = decryptString(435938820 - (char) -473, -435938820 - -(char) -4661, (int) key);
          break;
        case 3:
          args[0] = decryptString(435938820 - (char) -446, 435807750 + (char) -1144, (int) key);
          break;
        case 7:
          args[0] = decryptString(435938820 - (char) -447, 435807750 + (char) -18410, (int) key);
          break;
        case 10:
        case 15:
          args[0] = decryptString(435938820 - (char) -444, -435807750 + -(char) -19907, (int) key);
          break;
        case 11:
        case 16:
          args[0] = decryptString(435938820 - (char) -445, -435807750 + -(char) -23022, (int) key);
          break;
        case 12:
        case 17:
          args[0] = decryptString(435938820 - (char) -450, -435938820 - -(char) -3513, (int) key);
          break;
        case 13:
          args[0] = decryptString(435938820 - (char) -451, -435807750 + -(char) -15342, (int) key);
          break;
        case 18:
          args[0] = decryptString(435938820 - (char) -448, -435807750 + -(char) -16695, (int) key);
          break;
        default:
          args[0] = decryptString(435938820 - (char) -475, -435807750 + -(char) -23877, (int) key);
          break;
      }
    }

    // With non-null flags, each case assigns args[1] once and breaks; otherwise control falls
    // through, and the last assignment, from case 8, is the one kept.
    switch (code) {
      default:
        args[1] = decryptString(435938820 - (char) -449, -435938820 - -(char) -4799, (int) key);
        if (flags != null) {
          break;
        }
      case 1:
        args[1] = decryptString(435938820 - (char) -454, 435807750 + (char) -4493, (int) key);
        if (flags != null) {
          break;
        }
      case 4:
        args[1] = decryptString(435938820 - (char) -455, 435938820 - (char) -3973, (int) key);
        if (flags != null) {
          break;
        }
      case 8:
        args[1] = decryptString(435938820 - (char) -452, 435807750 + (char) -13698, (int) key);
    }

    // The third argument is picked by the method a code belongs to: 2 and 3, then 5, then 6 and 7,
    // then 9 to 12, then 13, then 14 to 18. Result codes 1, 4 and 8 leave it unset when the flags
    // are non-null. For example, code 9 with non-null flags stops after the 9 to 12 case.
    switch (code) {
      default:
        args[2] = decryptString(435938820 - (char) -453, 435807750 + (char) -6523, (int) key);
        if (flags != null) {
          break;
        }
      case 1:
      case 4:
      case 8:
        if (flags != null) {
          break;
        }
      case 2:
      case 3:
        args[2] = decryptString(435938820 - (char) -458, 435807750 + (char) -5419, (int) key);
        if (flags != null) {
          break;
        }
      case 5:
        args[2] = decryptString(435938820 - (char) -459, 435807750 + (char) -7900, (int) key);
        if (flags != null) {
          break;
        }
      case 6:
      case 7:
        args[2] = decryptString(435938820 - (char) -456, -435807750 + -(char) -17530, (int) key);
        if (flags != null) {
          break;
        }
      case 9:
      case 10:
      case 11:
      case 12:
        args[2] = decryptString(435938820 - (char) -457, -435938820 - -(char) -4812, (int) key);
        if (flags != null) {
          break;
        }
      case 13:
        args[2] = decryptString(435938820 - (char) -494, 435807750 + (char) -9707, (int) key);
        if (flags != null) {
          break;
        }
      case 14:
      case 15:
      case 16:
      case 17:
      case 18:
        args[2] = decryptString(435938820 - (char) -495, -435938820 - -(char) -3504, (int) key);
    }

    // The format is applied to exactly the arguments filled above, so the count of format slots
    // must match the array size chosen earlier.
    String message = String.format(format, args);
    RuntimeException error;
    // The thrown type tells the two kinds apart: a violated result contract gives
    // IllegalStateException, and a null argument gives IllegalArgumentException.
    switch (code) {
      case 1:
      case 4:
      case 8:
        error = new IllegalStateException(message);
        break;
      default:
        error = new IllegalArgumentException(message);
        break;
    }
    throw error;
  }

  // Decodes and caches a string from the table; even and odd characters use separate rolling keys.
  private static String decryptString(int id, int seed, int salt) {
    // Only the low 16 bits of id XOR salt XOR the constant pick the slot, and that value must fall
    // in 0 to 33 or the array access throws.
    int index = (id ^ salt ^ 0xffffc978) & 0xffff;
    // The cache is checked first, so seed and salt affect the result only the first time a slot is
    // decoded; every later call returns the cached string whatever it passes.
    if (STRING_CACHE[index] == null) {
      char[] chars = ENCRYPTED_STRINGS[index].toCharArray();
      int shift;
      // The low byte of the first stored character selects a shift from a fixed 256-entry table;
      // the same shift is subtracted from both starting keys below.
      switch (chars[0] & 0xff) {
        case 0: shift = 80; break;
        case 1: shift = 234; break;
        case 2: shift = 39; break;
        case 3: shift = 134; break;
        case 4: shift = 188; break;
        case 5: shift = 103; break;
        case 6: shift = 125; break;
        case 7: shift = 136; break;
        case 8: shift = 89; break;
        case 9: shift = 238; break;
        case 10: shift = 104; break;
        case 11: shift = 183; break;
        case 12: shift = 199; break;
        case 13: shift = 96; break;
        case 14: shift = 200; break;
        case 15: shift = 77; break;
        case 16: shift = 21; break;
        case 17: shift = 38; break;
        case 18: shift = 190; break;
        case 19: shift = 131; break;
        case 20: shift = 54; break;
        case 21: shift = 126; break;
        case 22: shift = 167; break;
        case 23: shift = 240; break;
        case 24: shift = 44; break;
        case 25: shift = 241; break;
        case 26: shift = 117; break;
        case 27: shift = 55; break;
        case 28: shift = 252; break;
        case 29: shift = 34; break;
        case 30: shift = 36; break;
        case 31: shift = 10; break;
        case 32: shift = 47; break;
        case 33: shift = 83; break;
        case 34: shift = 5; break;
        case 35: shift = 197; break;
        case 36: shift = 35; break;
        case 37: shift = 71; break;
        case 38: shift = 209; break;
        case 39: shift = 52; break;
        case 40: shift = 76; break;
        case 41: shift = 160; break;
        case 42: shift = 171; break;
        case 43: shift = 148; break;
        case 44: shift = 215; break;
        case 45: shift = 107; break;
        case 46: shift = 205; break;
        case 47: shift = 235; break;
        case 48: shift = 133; break;
        case 49: shift = 31; break;
        case 50: shift = 182; break;
        case 51: shift = 70; break;
        case 52: shift = 224; break;
        case 53: shift = 251; break;
        case 54: shift = 175; break;
        case 55: shift = 67; break;
        case 56: shift = 65; break;
        case 57: shift = 214; break;
        case 58: shift = 165; break;
        case 59: shift = 225; break;
        case 60: shift = 212; break;
        case 61: shift = 122; break;
        case 62: shift = 191; break;
        case 63: shift = 118; break;
        case 64: shift = 157; break;
        case 65: shift = 137; break;
        case 66: shift = 192; break;
        case 67: shift = 99; break;
        case 68: shift = 228; break;
        case 69: shift = 1; break;
        case 70: shift = 111; break;
        case 71: shift = 11; break;
        case 72: shift = 226; break;
        case 73: shift = 154; break;
        case 74: shift = 166; break;
        case 75: shift = 93; break;
        case 76: shift = 255; break;
        case 77: shift = 112; break;
        case 78: shift = 222; break;
        case 79: shift = 19; break;
        case 80: shift = 120; break;
        case 81: shift = 25; break;
        case 82: shift = 105; break;
        case 83: shift = 178; break;
        case 84: shift = 143; break;
        case 85: shift = 208; break;
        case 86: shift = 75; break;
        case 87: shift = 253; break;
        case 88: shift = 236; break;
        case 89: shift = 20; break;
        case 90: shift = 56; break;
        case 91: shift = 159; break;
        case 92: shift = 249; break;
        case 93: shift = 114; break;
        case 94: shift = 246; break;
        case 95: shift = 69; break;
        case 96: shift = 250; break;
        case 97: shift = 164; break;
        case 98: shift = 195; break;
        case 99: shift = 177; break;
        case 100: shift = 140; break;
        case 101: shift = 185; break;
        case 102: shift = 95; break;
        case 103: shift = 123; break;
        case 104: shift = 244; break;
        case 105: shift = 149; break;
        case 106: shift = 6; break;
        case 107: shift = 14; break;
        case 108: shift = 217; break;
        case 109: shift = 79; break;
        case 110: shift = 72; break;
        case 111: shift = 46; break;
        case 112: shift = 158; break;
        case 113: shift = 116; break;
        case 114: shift = 86; break;
        case 115: shift = 113; break;
        case 116: shift = 108; break;
        case 117: shift = 88; break;
        case 118: shift = 147; break;
        case 119: shift = 87; break;
        case 120: shift = 45; break;
        case 121: shift = 51; break;
        case 122: shift = 210; break;
        case 123: shift = 223; break;
        case 124: shift = 176; break;
        case 125: shift = 49; break;
        case 126: shift = 193; break;
        case 127: shift = 0; break;
        case 128: shift = 243; break;
        case 129: shift = 213; break;
        case 130: shift = 132; break;
        case 131: shift = 206; break;
        case 132: shift = 82; break;
        case 133: shift = 68; break;
        case 134: shift = 22; break;
        case 135: shift = 28; break;
        case 136: shift = 84; break;
        case 137: shift = 128; break;
        case 138: shift = 169; break;
        case 139: shift = 216; break;
        case 140: shift = 242; break;
        case 141: shift = 211; break;
        case 142: shift = 170; break;
        case 143: shift = 146; break;
        case 144: shift = 43; break;
        case 145: shift = 97; break;
        case 146: shift = 24; break;
        case 147: shift = 41; break;
        case 148: shift = 106; break;
        case 149: shift = 181; break;
        case 150: shift = 9; break;
        case 151: shift = 40; break;
        case 152: shift = 237; break;
        case 153: shift = 7; break;
        case 154: shift = 141; break;
        case 155: shift = 196; break;
        case 156: shift = 207; break;
        case 157: shift = 233; break;
        case 158: shift = 254; break;
        case 159: shift = 37; break;
        case 160: shift = 174; break;
        case 161: shift = 142; break;
        case 162: shift = 179; break;
        case 163: shift = 184; break;
        case 164: shift = 173; break;
        case 165: shift = 198; break;
        case 166: shift = 127; break;
        case 167: shift = 27; break;
        case 168: shift = 60; break;
        case 169: shift = 29; break;
        case 170: shift = 110; break;
        case 171: shift = 145; break;
        case 172: shift = 156; break;
        case 173: shift = 155; break;
        case 174: shift = 168; break;
        case 175: shift = 230; break;
        case 176: shift = 172; break;
        case 177: shift = 189; break;
        case 178: shift = 102; break;
        case 179: shift = 115; break;
        case 180: shift = 201; break;
        case 181: shift = 101; break;
        case 182: shift = 163; break;
        case 183: shift = 64; break;
        case 184: shift = 81; break;
        case 185: shift = 58; break;
        case 186: shift = 229; break;
        case 187: shift = 53; break;
        case 188: shift = 124; break;
        case 189: shift = 32; break;
        case 190: shift = 221; break;
        case 191: shift = 203; break;
        case 192: shift = 50; break;
        case 193: shift = 219; break;
        case 194: shift = 13; break;
        case 195: shift = 98; break;
        case 196: shift = 232; break;
        case 197: shift = 186; break;
        case 198: shift = 151; break;
        case 199: shift = 94; break;
        case 200: shift = 180; break;
        case 201: shift = 8; break;
        case 202: shift = 204; break;
        case 203: shift = 73; break;
        case 204: shift = 138; break;
        case 205: shift = 16; break;
        case 206: shift = 119; break;
        case 207: shift = 139; break;
        case 208: shift = 3; break;
        case 209: shift = 91; break;
        case 210: shift = 59; break;
        case 211: shift = 42; break;
        case 212: shift = 144; break;
        case 213: shift = 62; break;
        case 214: shift = 153; break;
        case 215: shift = 2; break;
        case 216: shift = 245; break;
        case 217: shift = 130; break;
        case 218: shift = 48; break;
        case 219: shift = 109; break;
        case 220: shift = 248; break;
        case 221: shift = 239; break;
        case 222: shift = 33; break;
        case 223: shift = 202; break;
        case 224: shift = 26; break;
        case 225: shift = 17; break;
        case 226: shift = 220; break;
        case 227: shift = 85; break;
        case 228: shift = 150; break;
        case 229: shift = 227; break;
        case 230: shift = 78; break;
        case 231: shift = 121; break;
        case 232: shift = 231; break;
        case 233: shift = 66; break;
        case 234: shift = 23; break;
        case 235: shift = 135; break;
        case 236: shift = 162; break;
        case 237: shift = 90; break;
        case 238: shift = 194; break;
        case 239: shift = 12; break;
        case 240: shift = 18; break;
        case 241: shift = 247; break;
        case 242: shift = 4; break;
        case 243: shift = 218; break;
        case 244: shift = 63; break;
        case 245: shift = 152; break;
        case 246: shift = 15; break;
        case 247: shift = 74; break;
        case 248: shift = 100; break;
        case 249: shift = 30; break;
        case 250: shift = 92; break;
        case 251: shift = 161; break;
        case 252: shift = 61; break;
        case 253: shift = 57; break;
        case 254: shift = 129; break;
        default: shift = 187; break;
      }
      int mixed;
      // The even-position key starts as the low byte of seed XOR salt minus the shift, wrapped
      // into 0 to 255. For example, a low byte of 16 with a shift of 80 gives -64, which wraps to
      // 192.
      int evenKey = ((mixed = seed ^ salt) & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // The odd-position key is worked out the same way from the second byte of seed XOR salt, so
      // the two lanes start from independent values.
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // After each character is decoded, its lane key is rotated right by 3 bits within a byte and
      // XOR-ed with the decoded character, so every output depends on all earlier characters at
      // the same parity.
      for (int position = 0; position < chars.length; position++) {
        char current = chars[position];
        if (position % 2 == 0) {
          chars[position] = (char) (current ^ evenKey);
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[position]) & 0xff;
        } else {
          chars[position] = (char) (current ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[position]) & 0xff;
        }
      }
      // The decoded string is interned before it is cached, so repeated lookups of one slot return
      // the same instance.
      STRING_CACHE[index] = new String(chars).intern();
    }
    return STRING_CACHE[index];
  }

  // Calls a reflectively resolved method and rethrows what the target itself threw.
  private static Object invoke(Method method, Object target, Object[] args) throws Throwable {
    try {
      // Exceptions other than InvocationTargetException, such as IllegalAccessException, are
      // passed up unchanged.
      return method.invoke(target, args);
    } catch (InvocationTargetException e) {
      // Unwrapping makes callers see the target method's own exception, so the
      // IllegalStateException or IllegalArgumentException from a reportError-style target reaches
      // the caller as-is.
      throw e.getTargetException();
    }
  }

  /**
   * Throws any Throwable without declaring it: at runtime the cast to the erased type T checks
   * nothing, and since T is inferred as an unchecked type at call sites, checked exceptions pass
   * through unwrapped. The declared return type lets callers write throw rethrow(x), but this
   * method never returns.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
