/*
 * Builds the body of a BaseStep panel for AccessSettings: an HTML description, rows of checkboxes
 * with help icons kept in step with the settings, an action button, a progress label shown only
 * while a connection item reports so, and a bottom card. Nearly every call goes through
 * ReflectionHelper. A long identifier and the caller's long key select a Method or Field, the
 * arguments are packed into an array, and an InvocationTargetException is unwrapped so the
 * callee's own exception surfaces. A long key is threaded through every method. It is XORed with a
 * per-use constant and either passed whole or split into a char, char and int triple that the
 * callee rebuilds. The strings passed to message lookups and stylesheet loads come from
 * decryptString, which turns entries of the table built in the static initializer into cached
 * strings. Failures on null arguments are routed to throwFormattedError, and sneakyThrow lets
 * checked throwables leave methods without declaring them.
 */
package com.intellij.ide.license.ui;

import com.intellij.ide.license.ResourceBundleUtil;
import com.intellij.ide.dialog.HelpIcon;
import com.intellij.ide.actionrun.AccessOption;
import com.intellij.ide.actionrun.AccessSettings;
import com.intellij.ide.actionrun.ConnectionItem;
import com.intellij.ide.license.ui.model.StepModel;
import com.intellij.ui.AnimatedIcon;
import com.intellij.ui.BrowserHyperlinkListener;
import com.intellij.ui.components.JBPanel;
import com.intellij.util.ui.GridBag;
import com.intellij.util.ui.HTMLEditorKitBuilder;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.StyleSheetUtil;
import com.intellij.util.ui.SwingHelper;

import java.awt.GridBagConstraints;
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
import javax.swing.SwingConstants;
import javax.swing.text.html.StyleSheet;

import com.jetbrains.codeWithMe.model.ReflectionHelper;

import org.jetbrains.annotations.NotNull;

/**
 * Overrides createContentPanel from BaseStep and reaches its private builders through reflective
 * lookups. Each argument array below matches the parameter list of one builder: createButtonRow,
 * createComponentPair, addSettingRow or addOptionRow.
 */
class AccessSettingsPanel extends BaseStep<AccessSettings> {
  /**
   * Holds the 31 table entries produced by the static initializer. decryptString only reads it by
   * slot and never writes to it.
   */
  private static final String[] strings;
  /**
   * Holds one lazily filled result per table slot, the same length as strings. A null entry means
   * that slot has not been requested yet. Once a slot is filled, every later request returns the
   * stored interned string.
   */
  private static final String[] cache;

  // Decodes the encoded string table that decryptString reads from
  static {
    // Has 31 slots to match the cache. count advances by one for each chunk read from either data
    // block.
    String[] decoded = new String[31];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // Fixes the length of the first chunk only. Each later chunk's length is read from the data
    // character that follows the previous chunk.
    char chunkLength = '\u001f';
    // Starts at -1 because the loop pre-increments position to step over a length character. On
    // the first pass that lands on index 0.
    int position = -1;
    // The seed is combined with the position mask for every character of the first block. The
    // second block switches to its own seed below.
    int seed = 24;
    // -1 marks the first data block and 0 the second. Finishing a block while stage is 0 is the
    // only way out of the loop.
    int stage = -1;
    while (true) {
      position++;
      // Copies the chunkLength characters that follow the length character into a fresh array, so
      // the data string itself is never changed.
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // Picks a mask from a cycle of seven by the character's position within the chunk, so
        // equal characters get different keys depending on position mod 7. For example, position 8
        // uses the case 1 mask because 8 % 7 is 1.
        switch (index % 7) {
          case 0:
            mask = 5;
            break;
          case 1:
            mask = 47;
            break;
          case 2:
            mask = 73;
            break;
          case 3:
            mask = 79;
            break;
          case 4:
            mask = 108;
            break;
          case 5:
            mask = 82;
            break;
          default:
            mask = 1;
            break;
        }
        // XORs with seed ^ mask, which undoes an XOR with the same value. The transformed
        // character replaces the original in place.
        chars[index] = (char) (chars[index] ^ (seed ^ mask));
        index++;
      } while (index < chars.length);
      // Interning makes equal table entries share one String instance.
      decoded[count++] = new String(chars).intern();
      // Moves position onto the length character of the next chunk, or past the end of the block
      // when this was the last chunk.
      position += chunkLength;
      // If more data remains, reads the next chunk's length and loops again without touching
      // stage.
      if (position < dataLength) {
        chunkLength = data.charAt(position);
        continue;
      }
      // Runs only after the second block is exhausted: it publishes the table, allocates the empty
      // cache of the same size and leaves the loop.
      if (stage == 0) {
        strings = decoded;
        cache = new String[31];
        break;
      }
      // Switches to the second block with its own first chunk length, seed and a fresh position of
      // -1. Setting stage to 0 makes the next end of data final.
      data = "";
      dataLength = "".length();
      chunkLength = '\u001a';
      position = -1;
      seed = 57;
      stage = 0;
    }
  }

  /**
   * XORs the long settings key with a constant and splits it into its top 16 bits as a char, the
   * next 16 bits as a char and the low 32 bits as an int. For example, 0x0001_0002_0000_0003 gives
   * 1, 2 and 3. These three parts go to ResourceBundleUtil.message with a key string from
   * decryptString. BaseStep receives the AccessSettings, the resulting message and a separately
   * re-keyed long.
   */
  AccessSettingsPanel(@NotNull long settings,
                      @NotNull AccessSettings accessSettings) {
    super(checkSettings(accessSettings), ResourceBundleUtil.message((char) ((settings ^ 0x67366c3b9984L) >>> 48), decryptString(-549445440 - -(char) -1843, 549314370 + (char) -4110, (int) settings), (char) ((settings ^ 0x67366c3b9984L) << 16 >>> 48), (int) ((settings ^ 0x67366c3b9984L) << 32 >>> 32), new Object[0]), settings ^ 0x884f062439fL);
  }

  // Runs the null check before the super constructor call
  private static AccessSettings checkSettings(AccessSettings settings) {
    if (settings == null) {
      throwFormattedError(0);
    }
    return settings;
  }

  @NotNull
  @Override
  JPanel createContentPanel(long settings) {
    // Catches any Throwable, including checked ones unwrapped from reflective calls below, and
    // rethrows it unchanged through sneakyThrow, so callers see the original exception type.
    try {
      // Each key below is the caller's key XORed with its own constant. The split ones are passed
      // as a char, char and int triple to callees that take that shape, and the callee rebuilds
      // the long from the triple.
      long panelKey = settings ^ 0x4bbe831ba6bL;
      int panelKeyHigh = (int) (panelKey >>> 48);
      int panelKeyMiddle = (int) (panelKey << 16 >>> 48);
      int panelKeyLow = (int) (panelKey << 32 >>> 32);
      long messageKey = settings ^ 0x69abce1f218dL;
      int messageKeyHigh = (int) (messageKey >>> 48);
      int messageKeyMiddle = (int) (messageKey << 16 >>> 48);
      int messageKeyLow = (int) (messageKey << 32 >>> 32);
      long buttonKey = settings ^ 0x2f056a62bcd1L;
      int buttonKeyHigh = (int) (buttonKey >>> 48);
      int buttonKeyMiddle = (int) (buttonKey << 16 >>> 48);
      int buttonKeyLow = (int) (buttonKey << 32 >>> 32);
      long optionsKey = settings ^ 0x64186fb20b71L;
      long listenerKey = settings ^ 0x2c3f4afebfc7L;
      int listenerKeyHigh = (int) (listenerKey >>> 48);
      int listenerKeyMiddle = (int) (listenerKey << 16 >>> 48);
      int listenerKeyLow = (int) (listenerKey << 32 >>> 32);
      long secondButtonKey = settings ^ 0x1636d37e5c52L;
      long buttonRowKey = settings ^ 0x757ce7427dc3L;
      long pairKey = settings ^ 0x2569de525651L;
      int pairKeyHigh = (int) (pairKey >>> 48);
      int pairKeyMiddle = (int) (pairKey << 16 >>> 48);
      int pairKeyLow = (int) (pairKey << 32 >>> 32);
      long optionsPanelKey = settings ^ 0xcaab7d3d7beL;
      int optionsPanelKeyHigh = (int) (optionsPanelKey >>> 48);
      int optionsPanelKeyMiddle = (int) (optionsPanelKey << 16 >>> 48);
      int optionsPanelKeyLow = (int) (optionsPanelKey << 32 >>> 32);
      long cardKey = settings ^ 0xad52a76f674L;
      long detailsKey = settings ^ 0x22b7ae897545L;

      // Passes the GridBagLayout to the panel factory between the first two key parts. A null
      // invoke target means the resolved method is called as a static one.
      Object[] panelArguments = ReflectionHelper.arguments((char) panelKeyHigh, new GridBagLayout(), (char) panelKeyMiddle, panelKeyLow);
      Method panelFactory = ReflectionHelper.findMethod(4695288592964024585L, settings);
      JBPanel panel;
      try {
        // Unwrapping InvocationTargetException here and at every other reflective call hands the
        // outer catch the callee's real exception instead of the reflection wrapper.
        panel = (JBPanel) panelFactory.invoke(null, panelArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Sets the grid defaults for every cell added below: fill both ways, anchor top-left, and
      // horizontal weight 1 so each row stretches to the panel's width.
      GridBag constraints = new GridBag().setDefaultFill(GridBagConstraints.BOTH)
                                         .setDefaultAnchor(GridBagConstraints.NORTHWEST)
                                         .setDefaultWeightX(1.0);

      // Message lookups all take the same shape: char, key string, char, int and an empty varargs
      // array. The same method identifier serves the button text, content, progress text, title
      // and hint.
      Object[] buttonTextArguments = ReflectionHelper.arguments((char) messageKeyHigh,
          decryptString(2103804570 + 7915, -2103804570 - 30398, (int) settings), (char) messageKeyMiddle, messageKeyLow, new Object[0]);
      Method buttonTextMethod = ReflectionHelper.findMethod(4815790018615980932L, settings);
      Object buttonText;
      try {
        buttonText = buttonTextMethod.invoke(null, buttonTextArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      char buttonKeyChar = (char) buttonKeyHigh;
      // Reads the step's model from a field of this. The same field identifier is read again
      // further down and cast to AccessSettings or to StepModel, so its value must pass both
      // casts.
      AccessSettings accessSettings = (AccessSettings) ReflectionHelper.findField(4694662024940629741L, settings).get(this);
      Object[] checkArguments = ReflectionHelper.arguments(accessSettings);
      // Runs a static check on the settings before the button exists. Any exception it raises
      // aborts the whole panel build through the outer catch.
      Method checkMethod = ReflectionHelper.findMethod(4697565982889008763L, settings);
      try {
        checkMethod.invoke(null, checkArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // The button's Runnable captures the settings object read above. A later change of the field
      // on this does not redirect clicks, which still call performAction on the captured instance.
      Object[] buttonArguments = ReflectionHelper.arguments(buttonKeyChar, buttonText, (char) buttonKeyMiddle, buttonKeyLow,
          (Runnable) () -> accessSettings.performAction());
      Method buttonFactory = ReflectionHelper.findMethod(4705782404455017193L, settings);
      JButton actionButton;
      try {
        // Calls the factory on this, so the resolved method is an instance method taking a char,
        // the text, a char, an int and the Runnable.
        actionButton = (JButton) buttonFactory.invoke(this, buttonArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Creates an HTML viewer. Its style sheet is the default one with two loaded sheets added on
      // top, and the editor kit built from it is installed before any text is set.
      JEditorPane contentLabel = new SwingHelper.HtmlViewerBuilder().create();
      StyleSheet styleSheet = StyleSheetUtil.getDefaultStyleSheet();
      styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decryptString(2103804570 + 7916, -2103804570 - 31234, (int) settings)));
      styleSheet.addStyleSheet(StyleSheetUtil.loadStyleSheet(decryptString(2103804570 + 7917, 2103804570 + 2524, (int) settings)));
      // JEditorPane replaces its document when the editor kit changes. Setting the kit before
      // setText means the HTML below is parsed once, with these styles.
      contentLabel.setEditorKit(new HTMLEditorKitBuilder().withStyleSheet(styleSheet).build());
      Object[] contentArguments = ReflectionHelper.arguments((char) messageKeyHigh,
          decryptString(2103804570 + 7910, -2103804570 - 29718, (int) settings), (char) messageKeyMiddle, messageKeyLow, new Object[0]);
      Method contentMethod = ReflectionHelper.findMethod(4815790018615980932L, settings);
      String content;
      try {
        content = (String) contentMethod.invoke(null, contentArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      contentLabel.setText(content);
      // Lets links in the description open through BrowserHyperlinkListener instead of navigating
      // inside the pane.
      contentLabel.addHyperlinkListener(new BrowserHyperlinkListener());

      // The option rows factory takes a single long key rather than the split triple used by most
      // other builders.
      Object[] optionRowsArguments = ReflectionHelper.arguments(optionsKey);
      Method optionRowsFactory = ReflectionHelper.findMethod(5167070261101013887L, settings);
      JPanel optionRows;
      try {
        optionRows = (JPanel) optionRowsFactory.invoke(this, optionRowsArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] progressTextArguments = ReflectionHelper.arguments((char) messageKeyHigh,
          decryptString(2103804570 + 7911, -2103804570 - 1165, (int) settings), (char) messageKeyMiddle, messageKeyLow, new Object[0]);
      Method progressTextMethod = ReflectionHelper.findMethod(4815790018615980932L, settings);
      String progressText;
      try {
        progressText = (String) progressTextMethod.invoke(null, progressTextArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Pairs the progress text with the animated default icon. LEADING places the icon before the
      // text in the reading direction.
      JLabel progressLabel = new JLabel(progressText, AnimatedIcon.Default.INSTANCE, SwingConstants.LEADING);
      // Adds a scaled 14-pixel empty border above the label, so it sits below the button row
      // rather than touching it.
      progressLabel.setBorder(JBUI.Borders.emptyTop(14));
      // Starts hidden. Only the listener registered next ever changes its visibility.
      progressLabel.setVisible(false);

      // Registers a Consumer of ConnectionItem on the settings. Its arguments are the first key
      // part, a value read from a static field, the second key part, the consumer and the int
      // part.
      AccessSettings listenedSettings = (AccessSettings) ReflectionHelper.findField(4694662024940629741L, settings).get(this);
      Object[] listenerArguments = ReflectionHelper.arguments((char) listenerKeyHigh,
          ReflectionHelper.findField(4746285235769335628L, settings).get(null), (char) listenerKeyMiddle,
          (Consumer<ConnectionItem>) item -> {
            try {
              // Uses a fixed literal key because the lambda runs later, from the settings'
              // notifications, and does not depend on the settings key passed to the method.
              long itemKey = 140395563712765L;
              long stateKey = itemKey ^ 0x3d638fbb8b3aL;
              int[] flags = ControlFlags.flags();
              boolean visible;
              // Hides the label straight away for a null item when flags are present. Otherwise it
              // asks the item through reflection for a Boolean, and a null Boolean would fail to
              // unbox.
              if (flags != null && item == null) {
                visible = false;
              } else {
                Object[] stateArguments = ReflectionHelper.arguments(stateKey);
                Method stateMethod = ReflectionHelper.findMethod(183650519029697349L, itemKey);
                try {
                  visible = (Boolean) stateMethod.invoke(item, stateArguments);
                } catch (InvocationTargetException e) {
                  throw e.getTargetException();
                }
              }
              // The visibility always follows the latest item reported, so the label is shown only
              // while that item says so.
              progressLabel.setVisible(visible);
            } catch (Throwable e) {
              // A Consumer cannot throw checked exceptions, so sneakyThrow rethrows them unchecked
              // and unwrapped.
              throw sneakyThrow(e);
            }
          }, listenerKeyLow);
      Method listenerMethod = ReflectionHelper.findMethod(4744441653662339738L, settings);
      try {
        listenerMethod.invoke(listenedSettings, listenerArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Array order decides the order in the row: the action button comes first and the second
      // button after it.
      JComponent[] buttons = new JComponent[2];
      buttons[0] = actionButton;
      Object[] secondButtonArguments = ReflectionHelper.arguments(secondButtonKey);
      Method secondButtonFactory = ReflectionHelper.findMethod(4705131817235327507L, settings);
      JButton secondButton;
      try {
        secondButton = (JButton) secondButtonFactory.invoke(this, secondButtonArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      buttons[1] = secondButton;
      // Calls the row factory statically with its own long key and the two-element component
      // array.
      Object[] buttonRowArguments = ReflectionHelper.arguments(buttonRowKey, buttons);
      Method buttonRowFactory = ReflectionHelper.findMethod(4689991599609660323L, settings);
      Object buttonRow;
      try {
        buttonRow = buttonRowFactory.invoke(null, buttonRowArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // This argument list matches createComponentPair, so the button row is stacked above the
      // progress label in the bottom panel.
      Object[] bottomArguments = ReflectionHelper.arguments((char) pairKeyHigh, (char) pairKeyMiddle, pairKeyLow, buttonRow, progressLabel);
      Method bottomFactory = ReflectionHelper.findMethod(5167122531109992782L, settings);
      JPanel bottomPanel;
      try {
        bottomPanel = (JPanel) bottomFactory.invoke(null, bottomArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Reads a step context from one field and the StepModel from the same field that also serves
      // as AccessSettings.
      Object stepContext = ReflectionHelper.findField(4695909757656294883L, settings).get(this);
      StepModel stepModel = (StepModel) ReflectionHelper.findField(4694662024940629741L, settings).get(this);
      // Creates an empty JBPanel that serves as one of the two components passed to the pair
      // factory below.
      JBPanel placeholderPanel = new JBPanel();
      // This argument list matches createButtonRow. The action button is passed in so that its
      // enabled state follows the settings.
      Object[] optionsComponentArguments = ReflectionHelper.arguments((AccessSettings) ReflectionHelper.findField(4694662024940629741L,
          settings).get(this), (char) optionsPanelKeyHigh, (char) optionsPanelKeyMiddle, optionsPanelKeyLow, actionButton);
      Method optionsComponentFactory = ReflectionHelper.findMethod(5167234264230017268L, settings);
      Object optionsComponent;
      try {
        optionsComponent = optionsComponentFactory.invoke(this, optionsComponentArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Combines the context, model, placeholder and options component into a CardPanel. It also
      // passes its own long key, two nulls and false.
      Object[] panelPairArguments = ReflectionHelper.arguments(stepContext, stepModel, placeholderPanel, optionsComponent, cardKey, null, null, false);
      Method panelPairFactory = ReflectionHelper.findMethod(4632410136444850276L, settings);
      CardPanel panelPair;
      try {
        panelPair = (CardPanel) panelPairFactory.invoke(null, panelPairArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // nextLine().next() starts each new grid row in its first cell. The description and option
      // rows span the whole line with coverLine, while the card pair takes only the first cell of
      // its row.
      panel.add(contentLabel, constraints.nextLine().next().coverLine());
      panel.add(optionRows, constraints.nextLine().next().coverLine());
      panel.add(panelPair, constraints.nextLine().next());

      // Fetches the title and hint texts used by the bottom card.
      StepModel detailsModel = (StepModel) ReflectionHelper.findField(4694662024940629741L, settings).get(this);
      Object[] titleArguments = ReflectionHelper.arguments((char) messageKeyHigh,
          decryptString(2103804570 + 7912, -2103804570 - 16217, (int) settings), (char) messageKeyMiddle, messageKeyLow, new Object[0]);
      Method titleMethod = ReflectionHelper.findMethod(4815790018615980932L, settings);
      Object titleText;
      try {
        titleText = titleMethod.invoke(null, titleArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Object[] hintArguments = ReflectionHelper.arguments((char) messageKeyHigh,
          decryptString(2103804570 + 7913, -2103804570 - 3305, (int) settings), (char) messageKeyMiddle, messageKeyLow, new Object[0]);
      Method hintMethod = ReflectionHelper.findMethod(4815790018615980932L, settings);
      Object hintText;
      try {
        hintText = hintMethod.invoke(null, hintArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // Builds the bottom card on this from the model, the bottom panel, the title, the hint, two
      // true flags, its own key, a null and false.
      Object[] cardArguments = ReflectionHelper.arguments(detailsModel, bottomPanel, titleText, true, hintText, true, detailsKey, null, false);
      Method cardFactory = ReflectionHelper.findMethod(4696121927308688689L, settings);
      CardPanel cardPanel;
      try {
        cardPanel = (CardPanel) cardFactory.invoke(this, cardArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // As the last row, the card gets vertical weight 1 so it absorbs any extra height, and a
      // 16-pixel top inset that separates it from the rows above.
      panel.add(cardPanel, constraints.nextLine().next().coverLine().insetTop(16).weighty(1.0));

      // Performs a post-build check that passes error index 1 to the resolved method. In
      // throwFormattedError the same index belongs to the IllegalStateException group.
      if (settings >= 0L && panel == null) {
        Object[] errorArguments = ReflectionHelper.arguments(1);
        Method errorMethod = ReflectionHelper.findMethod(5167286316963888557L, settings);
        try {
          errorMethod.invoke(null, errorArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Returns the panel, which now holds four grid rows in the order they were added.
      return panel;
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Returns a JBPanel whose GroupLayout has only empty groups, so no child is laid out.
   */
  @NotNull
  private JPanel createEmptyPanel(long settings) {
    try {
      // Passes the key XORed with a constant to the static panel factory as its only argument.
      Object[] panelArguments = ReflectionHelper.arguments(settings ^ 0x5f06731e8c4cL);
      Method panelFactory = ReflectionHelper.findMethod(5357586711308368690L, settings);
      JBPanel panel;
      try {
        panel = (JBPanel) panelFactory.invoke(null, panelArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // GroupLayout must be created for the same container it is installed on. Installing it on
      // another container makes layout fail, so the panel is passed to the constructor and then
      // receives the layout.
      GroupLayout layout = new GroupLayout(panel);
      GroupLayout.SequentialGroup horizontalGroup = layout.createSequentialGroup();
      // Sets a baseline-aligned vertical group and an empty sequential horizontal group as the
      // panel's axes.
      GroupLayout.ParallelGroup verticalGroup = layout.createParallelGroup(GroupLayout.Alignment.BASELINE);

      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      panel.setLayout(layout);

      // Reports error index 2 through the resolved method under the same condition shape as in
      // createContentPanel.
      if (settings >= 0L && panel == null) {
        Object[] errorArguments = ReflectionHelper.arguments(2);
        Method errorMethod = ReflectionHelper.findMethod(5531695361181906652L, settings);
        try {
          errorMethod.invoke(null, errorArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return panel;
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Stacks two components vertically in one panel, left-aligned. A flexible trailing gap keeps
   * both at the top when the panel is taller than they need.
   */
  @NotNull
  private static JPanel createComponentPair(@NotNull char keyHigh,
                                            @NotNull char keyMiddle,
                                            int index,
                                            @NotNull JComponent firstComponent,
                                            @NotNull JComponent secondComponent) {
    try {
      // Rebuilds the long key from its three parts. The int is sign-extended by the cast, but the
      // shift pair keeps only its low 32 bits, so index -1 contributes 0x00000000FFFFFFFF and
      // never touches the upper parts.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) index << 32 >>> 32;
      long panelKey = key ^ 0x1e77c2fed16cL;
      // The flags decide which argument becomes the provisional result. When flags are present,
      // firstComponent is checked for null first, under error index 3.
      int[] flags = ControlFlags.flags();
      Object result;
      if (flags == null) {
        result = firstComponent;
      } else {
        if (firstComponent == null) {
          Object[] errorArguments = ReflectionHelper.arguments(3);
          Method errorMethod = ReflectionHelper.findMethod(1289374122078120956L, key);
          try {
            errorMethod.invoke(null, errorArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        result = secondComponent;
      }
      // Checks the provisional result for null under error index 4, then replaces it with a fresh
      // panel from the static factory.
      if (keyHigh >= '\0') {
        if (result == null) {
          Object[] errorArguments = ReflectionHelper.arguments(4);
          Method errorMethod = ReflectionHelper.findMethod(1289374122078120956L, key);
          try {
            errorMethod.invoke(null, errorArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] panelArguments = ReflectionHelper.arguments(panelKey);
        Method panelFactory = ReflectionHelper.findMethod(1691587420291802642L, key);
        try {
          result = panelFactory.invoke(null, panelArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      // Casts the result to JBPanel, which requires the chosen object to be a JBPanel.
      JBPanel panel = (JBPanel) result;

      // Builds a GroupLayout for this same panel, as the GroupLayout constructor requires.
      GroupLayout layout = new GroupLayout(panel);
      panel.setLayout(layout);

      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();

      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);

      // Puts both components in one leading parallel group so they share a left edge. The
      // sequential vertical group places the first above the second.
      horizontalGroup.addComponent(firstComponent).addComponent(secondComponent);
      // Adds a gap that can grow from 0 to Short.MAX_VALUE, which takes all leftover height and
      // pushes both components upward.
      verticalGroup.addComponent(firstComponent).addComponent(secondComponent)
        .addGap(0, 0, Short.MAX_VALUE);

      // Reports error index 5 after layout when the resulting panel is null.
      if (keyHigh >= '\0' && panel == null) {
        Object[] errorArguments = ReflectionHelper.arguments(5);
        Method errorMethod = ReflectionHelper.findMethod(1289374122078120956L, key);
        try {
          errorMethod.invoke(null, errorArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return panel;
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Builds the option rows: a checkbox row from addSettingRow, plus an option row below it when
   * the settings supply an option. The given button's enabled state stays bound to the settings.
   */
  @NotNull
  private JComponent createButtonRow(@NotNull AccessSettings settings,
                                     @NotNull char keyHigh,
                                     char keyMiddle,
                                     int index,
                                     @NotNull JButton button) {
    try {
      // Rebuilds the key from its triple in the same way as createComponentPair, keeping only the
      // low 32 bits of index.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) index << 32 >>> 32;
      long panelKey = key ^ 0x37b4ab7f5083L;
      long enabledKey = key ^ 0x2095fd2d6879L;
      int enabledKeyHigh = (int) (enabledKey >>> 48);
      int enabledKeyMiddle = (int) (enabledKey << 16 >>> 48);
      int enabledKeyLow = (int) (enabledKey << 32 >>> 32);
      long settingRowKey = key ^ 0x1910ad995165L;
      int settingRowKeyHigh = (int) (settingRowKey >>> 48);
      int settingRowKeyMiddle = (int) (settingRowKey << 16 >>> 48);
      int settingRowKeyLow = (int) (settingRowKey << 32 >>> 32);
      long optionKey = key ^ 0xa9169705815L;
      int optionKeyHigh = (int) (optionKey >>> 48);
      int optionKeyMiddle = (int) (optionKey << 16 >>> 48);
      int optionKeyLow = (int) (optionKey << 32 >>> 32);
      long optionRowKey = key ^ 0x7906a7b7e636L;

      // Reports error index 6 whenever settings is null, with no other condition.
      if (settings == null) {
        Object[] errorArguments = ReflectionHelper.arguments(6);
        Method errorMethod = ReflectionHelper.findMethod(-8067091328123688429L, key);
        try {
          errorMethod.invoke(null, errorArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // For a positive index, the button is checked for null under error index 7. The provisional
      // result is then replaced by a new panel from the static factory.
      Object result = button;
      if (index > 0) {
        if (result == null) {
          Object[] errorArguments = ReflectionHelper.arguments(7);
          Method errorMethod = ReflectionHelper.findMethod(-8067091328123688429L, key);
          try {
            errorMethod.invoke(null, errorArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] panelArguments = ReflectionHelper.arguments(panelKey);
        Method panelFactory = ReflectionHelper.findMethod(-7595725354451163139L, key);
        try {
          result = panelFactory.invoke(null, panelArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      JBPanel panel = (JBPanel) result;

      // Rows added through these two groups stack in call order. Each row is added once to the
      // leading parallel group and once, with its gap, to the sequential vertical group.
      GroupLayout layout = new GroupLayout(panel);
      GroupLayout.ParallelGroup horizontalGroup = layout.createParallelGroup(GroupLayout.Alignment.LEADING);
      GroupLayout.SequentialGroup verticalGroup = layout.createSequentialGroup();
      layout.setHorizontalGroup(horizontalGroup);
      layout.setVerticalGroup(verticalGroup);
      panel.setLayout(layout);

      // The settings call this consumer with a Boolean, and the button's enabled state follows it.
      // The value from a static field in the arguments selects what is observed.
      Object[] enabledArguments = ReflectionHelper.arguments((char) enabledKeyHigh,
          ReflectionHelper.findField(-7500710479544850252L, key).get(null), (char) enabledKeyMiddle,
          (Consumer<Boolean>) enabled -> button.setEnabled(enabled), enabledKeyLow);
      Method enabledMethod = ReflectionHelper.findMethod(-7608365211219688156L, key);
      try {
        enabledMethod.invoke(settings, enabledArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // This argument list matches addSettingRow and is invoked on this. It adds the first row, a
      // checkbox and help icon, to the shared groups.
      Object[] settingRowArguments = ReflectionHelper.arguments(settings, layout, (char) settingRowKeyHigh, (char) settingRowKeyMiddle,
          settingRowKeyLow, horizontalGroup, verticalGroup);
      Method settingRowMethod = ReflectionHelper.findMethod(-8067574357687222036L, key);
      try {
        settingRowMethod.invoke(this, settingRowArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Asks the settings for an option, using a static field value and the option key's triple.
      // The result may be null, and the next step checks for that.
      Object[] optionArguments = ReflectionHelper.arguments(ReflectionHelper.findField(-7500967853682431266L,
          key).get(null), (char) optionKeyHigh, (char) optionKeyMiddle, optionKeyLow);
      Method optionMethod = ReflectionHelper.findMethod(-7607979421693278340L, key);
      Object option;
      try {
        option = optionMethod.invoke(settings, optionArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      AccessOption accessOption = (AccessOption) option;
      // Adds the option row only for a non-null option. This argument list matches addOptionRow,
      // and the call comes after the setting row, so the option appears below it.
      if (keyHigh >= '\0' && accessOption != null) {
        Object[] optionRowArguments = ReflectionHelper.arguments(settings, layout, horizontalGroup, optionRowKey, verticalGroup, accessOption);
        Method optionRowMethod = ReflectionHelper.findMethod(-8067561368844880436L, key);
        try {
          optionRowMethod.invoke(null, optionRowArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // Reports error index 8 when the panel is null at the end.
      if (keyHigh >= '\0' && panel == null) {
        Object[] errorArguments = ReflectionHelper.arguments(8);
        Method errorMethod = ReflectionHelper.findMethod(-8067091328123688429L, key);
        try {
          errorMethod.invoke(null, errorArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      return panel;
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Appends one row to the caller's GroupLayout: a checkbox followed by a help icon, 14 scaled
   * pixels below the previous row. The checkbox is bound in both directions to a setting of
   * AccessSettings.
   */
  private void addSettingRow(@NotNull AccessSettings settings,
                             @NotNull GroupLayout layout,
                             @NotNull char keyHigh,
                             @NotNull char keyMiddle,
                             int index,
                             @NotNull GroupLayout.ParallelGroup parallelGroup,
                             @NotNull GroupLayout.SequentialGroup sequentialGroup) {
    try {
      // Rebuilds the key from its triple in the same way as the other builders.
      long key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) index << 32 >>> 32;
      long titleKey = key ^ 0x7c11d455a756L;
      int titleKeyHigh = (int) (titleKey >>> 48);
      int titleKeyMiddle = (int) (titleKey << 16 >>> 48);
      int titleKeyLow = (int) (titleKey << 32 >>> 32);
      long checkBoxKey = key ^ 0x41d1d1a70498L;
      long selectionKey = key ^ 0x398550b4391cL;
      int selectionKeyHigh = (int) (selectionKey >>> 48);
      int selectionKeyMiddle = (int) (selectionKey << 16 >>> 48);
      int selectionKeyLow = (int) (selectionKey << 32 >>> 32);
      long registerKey = key ^ 0x426f0f5bf58dL;
      long optionKey = key ^ 0x1381c4e90970L;
      int optionKeyHigh = (int) (optionKey >>> 48);
      int optionKeyMiddle = (int) (optionKey << 16 >>> 48);
      int optionKeyLow = (int) (optionKey << 32 >>> 32);
      long iconKey = key ^ 0x752360ec2417L;

      // Reports error index 9 for a null settings on every call. Indices 10 to 12, for a null
      // layout, horizontal group or vertical group, are checked only when index is at most 0.
      if (settings == null) {
        Object[] errorArguments = ReflectionHelper.arguments(9);
        Method errorMethod = ReflectionHelper.findMethod(-4508395435012588682L, key);
        try {
          errorMethod.invoke(null, errorArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      if (index <= 0 && layout == null) {
        Object[] errorArguments = ReflectionHelper.arguments(10);
        Method errorMethod = ReflectionHelper.findMethod(-4508395435012588682L, key);
        try {
          errorMethod.invoke(null, errorArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      if (index <= 0 && parallelGroup == null) {
        Object[] errorArguments = ReflectionHelper.arguments(11);
        Method errorMethod = ReflectionHelper.findMethod(-4508395435012588682L, key);
        try {
          errorMethod.invoke(null, errorArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object result = sequentialGroup;
      // When index is at most 0, the title text is fetched through the message method and replaces
      // the provisional result.
      if (index <= 0) {
        if (result == null) {
          Object[] errorArguments = ReflectionHelper.arguments(12);
          Method errorMethod = ReflectionHelper.findMethod(-4508395435012588682L, key);
          try {
            errorMethod.invoke(null, errorArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] titleArguments = ReflectionHelper.arguments((char) titleKeyHigh,
            decryptString(1731172560 - 29049, -1731172560 - -18086, (int) key), (char) titleKeyMiddle, titleKeyLow, new Object[0]);
        Method titleMethod = ReflectionHelper.findMethod(-4319503741294168737L, key);
        try {
          result = titleMethod.invoke(null, titleArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String title = (String) result;

      // Concatenating with "" turns a null title into the text "null" instead of passing null to
      // the checkbox factory.
      Object[] checkBoxArguments = ReflectionHelper.arguments(title + "", checkBoxKey);
      Method checkBoxFactory = ReflectionHelper.findMethod(-4048738026981119546L, key);
      JCheckBox checkBox;
      try {
        checkBox = (JCheckBox) checkBoxFactory.invoke(null, checkBoxArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // The settings call this consumer with the current value, and the checkbox's selected state
      // follows it.
      Object[] selectionArguments = ReflectionHelper.arguments((char) selectionKeyHigh,
          ReflectionHelper.findField(-4139645200329557551L, key).get(null), (char) selectionKeyMiddle,
          (Consumer<Boolean>) selected -> checkBox.setSelected(selected), selectionKeyLow);
      Method selectionMethod = ReflectionHelper.findMethod(-4103710314513116095L, key);
      try {
        selectionMethod.invoke(settings, selectionArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // On every user action, writes the checkbox's selected state back to the settings. Swing's
      // setSelected does not fire ActionEvents, so the model-to-view update above does not loop
      // back through this listener.
      checkBox.addActionListener(event -> {
        try {
          // Uses a fixed literal key because the listener runs later and does not depend on the
          // settings key passed to the method.
          long listenerKey = 40945890090025L;
          Object[] updateArguments = ReflectionHelper.arguments(ReflectionHelper.findField(-2319915171329367918L,
              listenerKey).get(null), Boolean.valueOf(checkBox.isSelected()), listenerKey ^ 0x4db600fb59ccL);
          Method updateMethod = ReflectionHelper.findMethod(-2431615658274272219L, listenerKey);
          try {
            updateMethod.invoke(settings, updateArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable e) {
          throw sneakyThrow(e);
        }
      });

      // Hands the checkbox to an instance method on this, together with its own long key.
      Object[] registerArguments = ReflectionHelper.arguments(registerKey, checkBox);
      Method registerMethod = ReflectionHelper.findMethod(-4065316686881354675L, key);
      try {
        registerMethod.invoke(this, registerArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Fetches the AccessOption that the help icon describes, using a static field value and the
      // option key's triple.
      Object[] optionArguments = ReflectionHelper.arguments(ReflectionHelper.findField(-4139479017488978787L,
          key).get(null), (char) optionKeyHigh, (char) optionKeyMiddle, optionKeyLow);
      Method optionMethod = ReflectionHelper.findMethod(-4103309126440528359L, key);
      Object option;
      try {
        option = optionMethod.invoke(settings, optionArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Builds the help icon from its own XORed key and the fetched option.
      HelpIcon field = new HelpIcon(iconKey, (AccessOption) option);
      // Horizontally, the checkbox and icon follow each other inside the shared leading group.
      // Vertically, a scaled 14-pixel gap precedes a baseline group, so the checkbox text and icon
      // line up.
      parallelGroup.addGroup(layout.createSequentialGroup().addComponent(checkBox).addComponent(field));
      sequentialGroup.addGap(JBUI.scale(14))
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox).addComponent(field));
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Works like addSettingRow, but it is static and takes the key whole with no triple to rebuild.
   * It also takes the option as an argument instead of fetching it, skips the registration call
   * and uses a 3-pixel gap.
   */
  private static void addOptionRow(@NotNull AccessSettings settings,
                                   @NotNull GroupLayout layout,
                                   @NotNull GroupLayout.ParallelGroup parallelGroup,
                                   @NotNull long key,
                                   @NotNull GroupLayout.SequentialGroup sequentialGroup,
                                   @NotNull AccessOption accessOption) {
    try {
      // Derives every sub-key directly from the passed long. No rebuild step is needed.
      long titleKey = key ^ 0x1c07de7b1005L;
      int titleKeyHigh = (int) (titleKey >>> 48);
      int titleKeyMiddle = (int) (titleKey << 16 >>> 48);
      int titleKeyLow = (int) (titleKey << 32 >>> 32);
      long checkBoxKey = key ^ 0x21c7db89b3cbL;
      long selectionKey = key ^ 0x59935a9a8e4fL;
      int selectionKeyHigh = (int) (selectionKey >>> 48);
      int selectionKeyMiddle = (int) (selectionKey << 16 >>> 48);
      int selectionKeyLow = (int) (selectionKey << 32 >>> 32);
      long iconKey = key ^ 0x15356ac29344L;

      // Reports error index 13 for a null settings on every call. Indices 14 to 16 are checked
      // only for a positive key, and index 17, for a null option, for a non-negative key.
      if (settings == null) {
        Object[] errorArguments = ReflectionHelper.arguments(13);
        Method errorMethod = ReflectionHelper.findMethod(8520131181738085413L, key);
        try {
          errorMethod.invoke(null, errorArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      if (key > 0L && layout == null) {
        Object[] errorArguments = ReflectionHelper.arguments(14);
        Method errorMethod = ReflectionHelper.findMethod(8520131181738085413L, key);
        try {
          errorMethod.invoke(null, errorArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      if (key > 0L && parallelGroup == null) {
        Object[] errorArguments = ReflectionHelper.arguments(15);
        Method errorMethod = ReflectionHelper.findMethod(8520131181738085413L, key);
        try {
          errorMethod.invoke(null, errorArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      if (key > 0L && sequentialGroup == null) {
        Object[] errorArguments = ReflectionHelper.arguments(16);
        Method errorMethod = ReflectionHelper.findMethod(8520131181738085413L, key);
        try {
          errorMethod.invoke(null, errorArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      Object result = accessOption;
      // For a non-negative key, the title is fetched through the message method and replaces the
      // provisional result.
      if (key >= 0L) {
        if (result == null) {
          Object[] errorArguments = ReflectionHelper.arguments(17);
          Method errorMethod = ReflectionHelper.findMethod(8520131181738085413L, key);
          try {
            errorMethod.invoke(null, errorArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        Object[] titleArguments = ReflectionHelper.arguments((char) titleKeyHigh,
            decryptString(1828819710 - 761, -1828819710 - 24511, (int) key), (char) titleKeyMiddle, titleKeyLow, new Object[0]);
        Method titleMethod = ReflectionHelper.findMethod(8312917231589523980L, key);
        try {
          result = titleMethod.invoke(null, titleArguments);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      String title = (String) result;

      Object[] checkBoxArguments = ReflectionHelper.arguments(title + "", checkBoxKey);
      Method checkBoxFactory = ReflectionHelper.findMethod(8114534494175895189L, key);
      JCheckBox checkBox;
      try {
        checkBox = (JCheckBox) checkBoxFactory.invoke(null, checkBoxArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      Object[] selectionArguments = ReflectionHelper.arguments((char) selectionKeyHigh,
          ReflectionHelper.findField(8205198710980443191L, key).get(null), (char) selectionKeyMiddle,
          (Consumer<Boolean>) selected -> checkBox.setSelected(selected), selectionKeyLow);
      Method selectionMethod = ReflectionHelper.findMethod(8097420590680924946L, key);
      try {
        selectionMethod.invoke(settings, selectionArguments);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }

      // Mirrors the write-back listener in addSettingRow, with its own fixed key and its own field
      // and method identifiers.
      checkBox.addActionListener(event -> {
        try {
          long listenerKey = 53702186298365L;
          Object[] updateArguments = ReflectionHelper.arguments(ReflectionHelper.findField(-1721840898884901389L,
              listenerKey).get(null), Boolean.valueOf(checkBox.isSelected()), listenerKey ^ 0x585cf67c6e18L);
          Method updateMethod = ReflectionHelper.findMethod(-1615314952685356047L, listenerKey);
          try {
            updateMethod.invoke(settings, updateArguments);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        } catch (Throwable e) {
          throw sneakyThrow(e);
        }
      });

      // Builds the help icon straight from the option passed in.
      HelpIcon icon = new HelpIcon(iconKey, accessOption);
      parallelGroup.addGroup(layout.createSequentialGroup().addComponent(checkBox).addComponent(icon));
      // The 3-pixel gap, smaller than the 14 pixels of addSettingRow, keeps the option row tucked
      // under the row above it.
      sequentialGroup.addGap(JBUI.scale(3))
        .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE).addComponent(checkBox).addComponent(icon));
    } catch (Throwable e) {
      throw sneakyThrow(e);
    }
  }

  /**
   * Turns an error index into a thrown exception. Indices 1, 2, 5 and 8 form the
   * IllegalStateException group with a two-argument message. All others, including the
   * null-argument checks, take the IllegalArgumentException path with three arguments.
   */
  private static void throwFormattedError(int index) {
    long key = 61710908735875L;
    // When flags are present, the array length is 2 for the state group and 3 otherwise. Without
    // flags, the length equals the index itself.
    int[] flags = ControlFlags.flags();
    String errorMessage;
    switch (index) {
      case 1:
      case 2:
      case 5:
      case 8:
        errorMessage = decryptString(-818663220 - -29425, 818663220 - (char) -23007, (int) key);
        break;
      default:
        errorMessage = decryptString(-818663220 - -29424, 818663220 - 30457, (int) key);
        break;
    }

    int argumentCount = index;
    if (flags != null) {
      switch (index) {
        case 1:
        case 2:
        case 5:
        case 8:
          argumentCount = 2;
          break;
        default:
          argumentCount = 3;
          break;
      }
    }
    Object[] arguments = new Object[argumentCount];

    // The first argument depends on which check failed. Indices 10 and 14 both come from null
    // layout checks, 11 and 15 from null horizontal groups, 12 and 16 from null vertical groups, 3
    // and 4 from createComponentPair, 7 from createButtonRow's button and 17 from addOptionRow's
    // option.
    if (flags != null) {
      switch (index) {
        case 1:
        case 2:
        case 5:
        case 8:
          arguments[0] = decryptString(-818663220 - -29423, 818663220 - 28021, (int) key);
          break;
        case 3:
          arguments[0] = decryptString(-818663220 - -29420, -818663220 - -27678, (int) key);
          break;
        case 4:
          arguments[0] = decryptString(-818663220 - -29421, 818663220 - (char) -19431, (int) key);
          break;
        case 7:
          arguments[0] = decryptString(-818663220 - -29402, 818663220 - 21765, (int) key);
          break;
        case 10:
        case 14:
          arguments[0] = decryptString(-818663220 - -29403, 818663220 - 21322, (int) key);
          break;
        case 11:
        case 15:
          arguments[0] = decryptString(-818663220 - -29400, 818663220 - 31337, (int) key);
          break;
        case 12:
        case 16:
          arguments[0] = decryptString(-818663220 - -29401, 818663220 - (char) -22525, (int) key);
          break;
        case 17:
          arguments[0] = decryptString(-818663220 - -29398, -818663220 - -24489, (int) key);
          break;
        default:
          arguments[0] = decryptString(-818663220 - -29422, 818663220 - 23857, (int) key);
          break;
      }
    }

    // Without flags each branch falls through to the following ones
    switch (index) {
      // When flags are present, each state group index picks its own second argument, and every
      // other index gets the default one.
      default:
        arguments[1] = decryptString(-818663220 - -29399, -818663220 - -(char) -25689, (int) key);
        if (flags != null) {
          break;
        }
      case 1:
        arguments[1] = decryptString(-818663220 - -29396, -818663220 - -(char) -22247, (int) key);
        if (flags != null) {
          break;
        }
      case 2:
        arguments[1] = decryptString(-818663220 - -29397, 818663220 - 20761, (int) key);
        if (flags != null) {
          break;
        }
      case 5:
        arguments[1] = decryptString(-818663220 - -29410, -818663220 - -(char) -13273, (int) key);
        if (flags != null) {
          break;
        }
      case 8:
        arguments[1] = decryptString(-818663220 - -29411, -818663220 - -(char) -14925, (int) key);
        break;
    }

    // The third-argument groups follow the method that raised the error: 3 and 4 for
    // createComponentPair, 6 and 7 for createButtonRow, 9 to 12 for addSettingRow and 13 to 17 for
    // addOptionRow. The state group has no third slot.
    switch (index) {
      default:
        arguments[2] = decryptString(-818663220 - -29408, -818663220 - -(char) -21917, (int) key);
        if (flags != null) {
          break;
        }
      case 1:
      case 2:
      case 5:
      case 8:
        if (flags != null) {
          break;
        }
      case 3:
      case 4:
        arguments[2] = decryptString(-818663220 - -29409, 818663220 - (char) -29545, (int) key);
        if (flags != null) {
          break;
        }
      case 6:
      case 7:
        arguments[2] = decryptString(-818663220 - -29406, -818663220 - -23307, (int) key);
        if (flags != null) {
          break;
        }
      case 9:
      case 10:
      case 11:
      case 12:
        arguments[2] = decryptString(-818663220 - -29407, -818663220 - -(char) -17436, (int) key);
        if (flags != null) {
          break;
        }
      case 13:
      case 14:
      case 15:
      case 16:
      case 17:
        arguments[2] = decryptString(-818663220 - -29404, -818663220 - -(char) -30155, (int) key);
        break;
    }

    // String.format ignores arguments beyond those the format string uses, so the arrays of two
    // and three both fit their own format string.
    String formattedMessage = String.format(errorMessage, arguments);
    RuntimeException error;
    switch (index) {
      case 1:
      case 2:
      case 5:
      case 8:
        error = new IllegalStateException(formattedMessage);
        break;
      default:
        error = new IllegalArgumentException(formattedMessage);
        break;
    }
    // Always ends in a throw; the method never returns normally.
    throw error;
  }

  /**
   * Returns the table string at a slot derived from index and key, computing it on first use. The
   * cache is keyed only by slot, so after the first call for a slot, seed and key are ignored and
   * the stored string is returned.
   */
  private static String decryptString(int index, int seed, int key) {
    // Derives the slot from the low 16 bits of index ^ key ^ constant. Callers must land in 0 to
    // 30, since both arrays have 31 entries, or the array access throws.
    int slot = (index ^ key ^ 0xffffe235) & 0xffff;
    if (cache[slot] == null) {
      char[] chars = strings[slot].toCharArray();
      int shift;
      // Picks a shift value from the low byte of the entry's first character. Every value from 0
      // to 254 has its own case, and 255 takes the default.
      switch (chars[0] & 0xff) {
        case 0: shift = 0; break;
        case 1: shift = 130; break;
        case 2: shift = 188; break;
        case 3: shift = 99; break;
        case 4: shift = 119; break;
        case 5: shift = 215; break;
        case 6: shift = 60; break;
        case 7: shift = 123; break;
        case 8: shift = 163; break;
        case 9: shift = 69; break;
        case 10: shift = 145; break;
        case 11: shift = 26; break;
        case 12: shift = 107; break;
        case 13: shift = 241; break;
        case 14: shift = 29; break;
        case 15: shift = 223; break;
        case 16: shift = 166; break;
        case 17: shift = 155; break;
        case 18: shift = 225; break;
        case 19: shift = 152; break;
        case 20: shift = 110; break;
        case 21: shift = 93; break;
        case 22: shift = 151; break;
        case 23: shift = 185; break;
        case 24: shift = 51; break;
        case 25: shift = 187; break;
        case 26: shift = 180; break;
        case 27: shift = 219; break;
        case 28: shift = 138; break;
        case 29: shift = 164; break;
        case 30: shift = 220; break;
        case 31: shift = 135; break;
        case 32: shift = 20; break;
        case 33: shift = 140; break;
        case 34: shift = 129; break;
        case 35: shift = 3; break;
        case 36: shift = 15; break;
        case 37: shift = 237; break;
        case 38: shift = 117; break;
        case 39: shift = 79; break;
        case 40: shift = 251; break;
        case 41: shift = 47; break;
        case 42: shift = 254; break;
        case 43: shift = 156; break;
        case 44: shift = 5; break;
        case 45: shift = 125; break;
        case 46: shift = 229; break;
        case 47: shift = 255; break;
        case 48: shift = 1; break;
        case 49: shift = 40; break;
        case 50: shift = 16; break;
        case 51: shift = 175; break;
        case 52: shift = 34; break;
        case 53: shift = 192; break;
        case 54: shift = 50; break;
        case 55: shift = 196; break;
        case 56: shift = 116; break;
        case 57: shift = 30; break;
        case 58: shift = 44; break;
        case 59: shift = 160; break;
        case 60: shift = 211; break;
        case 61: shift = 222; break;
        case 62: shift = 74; break;
        case 63: shift = 85; break;
        case 64: shift = 189; break;
        case 65: shift = 202; break;
        case 66: shift = 234; break;
        case 67: shift = 141; break;
        case 68: shift = 33; break;
        case 69: shift = 221; break;
        case 70: shift = 82; break;
        case 71: shift = 204; break;
        case 72: shift = 233; break;
        case 73: shift = 72; break;
        case 74: shift = 86; break;
        case 75: shift = 49; break;
        case 76: shift = 66; break;
        case 77: shift = 147; break;
        case 78: shift = 218; break;
        case 79: shift = 32; break;
        case 80: shift = 131; break;
        case 81: shift = 89; break;
        case 82: shift = 137; break;
        case 83: shift = 54; break;
        case 84: shift = 105; break;
        case 85: shift = 174; break;
        case 86: shift = 157; break;
        case 87: shift = 84; break;
        case 88: shift = 76; break;
        case 89: shift = 109; break;
        case 90: shift = 200; break;
        case 91: shift = 28; break;
        case 92: shift = 183; break;
        case 93: shift = 150; break;
        case 94: shift = 199; break;
        case 95: shift = 98; break;
        case 96: shift = 195; break;
        case 97: shift = 171; break;
        case 98: shift = 112; break;
        case 99: shift = 57; break;
        case 100: shift = 42; break;
        case 101: shift = 159; break;
        case 102: shift = 2; break;
        case 103: shift = 143; break;
        case 104: shift = 70; break;
        case 105: shift = 154; break;
        case 106: shift = 167; break;
        case 107: shift = 238; break;
        case 108: shift = 165; break;
        case 109: shift = 87; break;
        case 110: shift = 214; break;
        case 111: shift = 106; break;
        case 112: shift = 48; break;
        case 113: shift = 9; break;
        case 114: shift = 227; break;
        case 115: shift = 17; break;
        case 116: shift = 248; break;
        case 117: shift = 226; break;
        case 118: shift = 127; break;
        case 119: shift = 108; break;
        case 120: shift = 78; break;
        case 121: shift = 65; break;
        case 122: shift = 102; break;
        case 123: shift = 208; break;
        case 124: shift = 128; break;
        case 125: shift = 124; break;
        case 126: shift = 253; break;
        case 127: shift = 198; break;
        case 128: shift = 37; break;
        case 129: shift = 80; break;
        case 130: shift = 247; break;
        case 131: shift = 245; break;
        case 132: shift = 158; break;
        case 133: shift = 115; break;
        case 134: shift = 38; break;
        case 135: shift = 95; break;
        case 136: shift = 63; break;
        case 137: shift = 114; break;
        case 138: shift = 133; break;
        case 139: shift = 120; break;
        case 140: shift = 21; break;
        case 141: shift = 216; break;
        case 142: shift = 243; break;
        case 143: shift = 136; break;
        case 144: shift = 139; break;
        case 145: shift = 191; break;
        case 146: shift = 11; break;
        case 147: shift = 12; break;
        case 148: shift = 190; break;
        case 149: shift = 97; break;
        case 150: shift = 213; break;
        case 151: shift = 249; break;
        case 152: shift = 7; break;
        case 153: shift = 73; break;
        case 154: shift = 201; break;
        case 155: shift = 59; break;
        case 156: shift = 168; break;
        case 157: shift = 23; break;
        case 158: shift = 144; break;
        case 159: shift = 149; break;
        case 160: shift = 170; break;
        case 161: shift = 228; break;
        case 162: shift = 103; break;
        case 163: shift = 122; break;
        case 164: shift = 58; break;
        case 165: shift = 178; break;
        case 166: shift = 181; break;
        case 167: shift = 43; break;
        case 168: shift = 13; break;
        case 169: shift = 24; break;
        case 170: shift = 173; break;
        case 171: shift = 83; break;
        case 172: shift = 39; break;
        case 173: shift = 186; break;
        case 174: shift = 203; break;
        case 175: shift = 217; break;
        case 176: shift = 132; break;
        case 177: shift = 148; break;
        case 178: shift = 118; break;
        case 179: shift = 91; break;
        case 180: shift = 62; break;
        case 181: shift = 146; break;
        case 182: shift = 134; break;
        case 183: shift = 212; break;
        case 184: shift = 64; break;
        case 185: shift = 71; break;
        case 186: shift = 232; break;
        case 187: shift = 239; break;
        case 188: shift = 4; break;
        case 189: shift = 92; break;
        case 190: shift = 96; break;
        case 191: shift = 184; break;
        case 192: shift = 100; break;
        case 193: shift = 61; break;
        case 194: shift = 176; break;
        case 195: shift = 161; break;
        case 196: shift = 193; break;
        case 197: shift = 19; break;
        case 198: shift = 111; break;
        case 199: shift = 6; break;
        case 200: shift = 182; break;
        case 201: shift = 210; break;
        case 202: shift = 242; break;
        case 203: shift = 179; break;
        case 204: shift = 94; break;
        case 205: shift = 142; break;
        case 206: shift = 224; break;
        case 207: shift = 25; break;
        case 208: shift = 8; break;
        case 209: shift = 81; break;
        case 210: shift = 236; break;
        case 211: shift = 22; break;
        case 212: shift = 205; break;
        case 213: shift = 14; break;
        case 214: shift = 55; break;
        case 215: shift = 18; break;
        case 216: shift = 230; break;
        case 217: shift = 197; break;
        case 218: shift = 240; break;
        case 219: shift = 206; break;
        case 220: shift = 41; break;
        case 221: shift = 67; break;
        case 222: shift = 46; break;
        case 223: shift = 172; break;
        case 224: shift = 121; break;
        case 225: shift = 90; break;
        case 226: shift = 126; break;
        case 227: shift = 35; break;
        case 228: shift = 27; break;
        case 229: shift = 88; break;
        case 230: shift = 162; break;
        case 231: shift = 252; break;
        case 232: shift = 194; break;
        case 233: shift = 31; break;
        case 234: shift = 113; break;
        case 235: shift = 235; break;
        case 236: shift = 36; break;
        case 237: shift = 52; break;
        case 238: shift = 10; break;
        case 239: shift = 101; break;
        case 240: shift = 250; break;
        case 241: shift = 75; break;
        case 242: shift = 207; break;
        case 243: shift = 45; break;
        case 244: shift = 169; break;
        case 245: shift = 68; break;
        case 246: shift = 77; break;
        case 247: shift = 246; break;
        case 248: shift = 231; break;
        case 249: shift = 244; break;
        case 250: shift = 153; break;
        case 251: shift = 209; break;
        case 252: shift = 53; break;
        case 253: shift = 56; break;
        case 254: shift = 104; break;
        default: shift = 177; break;
      }
      // Takes the starting key for even positions from the low byte of seed ^ key and for odd
      // positions from its second byte. The shift is subtracted from each and the result wrapped
      // into 0 to 255. For example, a low byte of 52 with shift 177 gives -125, which wraps to
      // 131.
      int mixed = seed ^ key;
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions keep separate running keys. After each character, its key is
      // rotated right by 3 within 8 bits and XORed with the character just produced, so each
      // output depends on every earlier output of the same parity. For example, rotating 1 gives
      // 32.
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
      // Interns the finished string and stores it, so later calls for this slot skip the whole
      // computation.
      cache[slot] = new String(chars).intern();
    }
    return cache[slot];
  }

  /**
   * The cast to T is unchecked and erased, and T is inferred as RuntimeException at call sites, so
   * any Throwable leaves without a throws clause. The RuntimeException return type exists only so
   * that "throw sneakyThrow(e)" ends a block; the method never returns.
   */
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable e) throws T {
    throw (T) e;
  }
}
