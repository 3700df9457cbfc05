/*
 * Renders each ProjectContext list entry as a row with a 40-pixel logo, a bold name and a colored
 * subtitle, wrapped in a SelectablePanel and, where the group changes, placed under a
 * GroupHeaderSeparator caption. The constructor starts loading plugin logos into iconCache, either
 * at once when plugins are initialized or later on the Swing thread, and getPluginIcon reads that
 * cache while rows are painted. Swing calls getListCellRendererComponent, which derives a long key
 * and passes it to createCellComponent. Every helper XORs or splits that key, then hands it to
 * ReflectionHelper to resolve the methods and fields it invokes, and to decryptString to pick and
 * unscramble its text. Many branches also depend on whether StringTable.get() returns null, and
 * createCellComponent can replace that table at its end, so a row's look can depend on which rows
 * were rendered before it.
 */
package com.intellij.ide.dialog;

import com.intellij.icons.AllIcons;
import com.intellij.ide.licensing.ActionContext;
import com.intellij.ide.licensing.ComponentModel;
import com.intellij.ide.licensing.ProjectContext;
import com.intellij.ide.proxy.AssetRecord;
import com.intellij.ide.plugins.IdeaPluginDescriptor;
import com.intellij.ide.plugins.PluginManagerCore;
import com.intellij.ide.plugins.newui.PluginLogoApi;
import com.intellij.openapi.util.NlsContexts;
import com.intellij.openapi.util.SystemInfo;
import com.intellij.presentation.model.Presentation2Model;
import com.intellij.ui.AppUIUtil;
import com.intellij.ui.DarculaColors;
import com.intellij.ui.GroupHeaderSeparator;
import com.intellij.ui.JBColor;
import com.intellij.ui.LayeredIcon;
import com.intellij.ui.components.JBBox;
import com.intellij.ui.popup.list.SelectablePanel;
import com.intellij.ui.scale.ScaleContext;
import com.intellij.util.ui.JBInsets;
import com.intellij.util.ui.JBUI;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.accessibility.AccessibleContextUtil;
import com.jetbrains.codeWithMe.model.ReflectionHelper;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.lang.reflect.InvocationTargetException;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.Icon;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.ListCellRenderer;
import javax.swing.SwingUtilities;

import org.jetbrains.annotations.Nls;
import org.jetbrains.annotations.NotNull;

/**
 * A ListCellRenderer that builds a fresh component tree on every call instead of reusing one, so
 * the cost of each call grows with the reflective lookups and label setup done per row.
 */
public final class PluginListCellRenderer implements ListCellRenderer {
  // Plugin logos keyed by product code.
  private final Map<String, Icon> iconCache = new HashMap<>();
  /**
   * Target of most reflective calls: it supplies the ComponentModel for an entry, the entry's
   * display name and the entry that isItemSelected compares against.
   */
  private final ActionSource model;

  /**
   * Set to true by the constructor and changeable through setInitialized; createCellComponent and
   * createGroupPanel use it to choose whether panels are opaque and whether the selection is
   * painted.
   */
  private boolean initialized;

  // Encrypted string table and its lazily decrypted copies, used by decryptString.
  private static final String[] encryptedStrings;
  /**
   * Same length as encryptedStrings; decryptString fills slot i the first time index i is
   * requested and afterwards returns the cached value.
   */
  private static final String[] decryptedStrings;

  static {
    // Exactly 18 slots, filled by two passes over chunked data; the same count sizes
    // decryptedStrings below, and decryptString indexes both arrays.
    String[] strings = new String[18];
    int count = 0;
    String data = "";
    int dataLength = "".length();
    // The first chunk of a block has a fixed length; each later chunk length is read from the
    // character just before that chunk.
    int chunkLength = 4;
    int position = -1;
    int seed = 120;
    boolean secondBlock = false;
    while (true) {
      // The pre-increment steps over the length character, so position points at the first
      // character of the chunk when it is read.
      position++;
      char[] chars = data.substring(position, position + chunkLength).toCharArray();
      int index = 0;
      do {
        int mask;
        // The mask repeats every seven characters and is XORed with the block seed; for example,
        // index 8 gives 8 % 7 = 1, mask 37, and with seed 120 the XOR key is 120 ^ 37 = 93.
        switch (index % 7) {
          case 0: mask = 114; break;
          case 1: mask = 37; break;
          case 2: mask = 14; break;
          case 3: mask = 6; break;
          case 4: mask = 121; break;
          case 5: mask = 47; break;
          default: mask = 57; break;
        }
        chars[index] = (char) (chars[index] ^ (seed ^ mask));
        index++;
      }
      while (index < chars.length);
      // Interning makes equal texts share one String instance.
      strings[count++] = new String(chars).intern();
      // Moves past the chunk just read; if data remains, the character at the new position is the
      // next chunk's length.
      position += chunkLength;
      if (position < dataLength) {
        // The next chunk length is stored in front of each chunk.
        chunkLength = data.charAt(position);
        continue;
      }
      // Both blocks are done, so the loop ends; before that, the second block is read with its own
      // data, seed 41 and a first chunk length of 17, and its results go on filling the same
      // strings array.
      if (secondBlock) {
        break;
      }
      data = "";
      dataLength = "".length();
      chunkLength = 17;
      position = -1;
      seed = 41;
      secondBlock = true;
    }
    encryptedStrings = strings;
    decryptedStrings = new String[18];
  }

  /**
   * Hands the plugin list to consumer through two reflectively resolved methods when the key is
   * non-negative, StringTable.get() is non-null and plugins are already initialized. Otherwise it
   * either returns without calling consumer or registers it on the future from
   * getEnabledPluginRawList. By the branch logic, the future path runs when the key is positive
   * with a null table, or when the key is non-negative with a non-null table before plugin
   * initialization.
   */
  private static void dispatchPlugins(Consumer consumer, long key) {
    try {
      String[] table = StringTable.get();
      if (key >= 0L && table != null) {
        if (PluginManagerCore.arePluginsInitialized()) {
          // The result of getPlugins() is passed into the first resolved method, and that method's
          // result is handed to consumer by the second one.
          Object[] pluginArgs = ReflectionHelper.args(PluginManagerCore.getPlugins());
          Object plugins;
          try {
            plugins = ReflectionHelper.method(-4495307636270721307L, key).invoke(null, pluginArgs);
          } catch (InvocationTargetException e) {
            // Unwrapping InvocationTargetException rethrows the invoked method's own exception, so
            // callers see the real cause and not the reflection wrapper; every reflective call in
            // this class does the same.
            throw e.getTargetException();
          }
          Object[] consumerArgs = ReflectionHelper.args(plugins);
          try {
            ReflectionHelper.method(-4403321098042234138L, key).invoke(consumer, consumerArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          return;
        }
      }
      else if (key <= 0L || table != null) {
        return;
      }
      // Plugins are not loaded yet: deliver them on the UI thread once available.
      CompletableFuture pluginRawList = PluginManagerCore.INSTANCE.getEnabledPluginRawList();
      // The executor posts each task through SwingUtilities.invokeLater, so the consumer's writes
      // to the non-synchronized iconCache happen on the event dispatch thread, where Swing also
      // runs this renderer.
      Object[] callbackArgs = ReflectionHelper.args(consumer, (Executor) runnable -> SwingUtilities.invokeLater(runnable));
      try {
        ReflectionHelper.method(-4468705020324568982L, key).invoke(pluginRawList, callbackArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      // Any throwable, checked or not, leaves unchanged through sneakyThrow, even though this
      // method declares none.
      throw sneakyThrow(t);
    }
  }

  /**
   * Starts the logo load before assigning model; this order works because the consumer touches
   * only iconCache, which the field initializer has already created when the constructor body
   * runs.
   */
  public PluginListCellRenderer(ActionSource model, long key) {
    // The constructor's key is XORed with a fixed constant before it is handed to dispatchPlugins,
    // the same per-call derivation the other methods use.
    long dispatchKey = key ^ 0x60cb9ea46649L;
    initialized = true;
    dispatchPlugins((Consumer<List>) list -> {
      String[] table = StringTable.get();
      Iterator iterator = list.iterator();
      do {
        if (!iterator.hasNext()) {
          return;
        }
        IdeaPluginDescriptor descriptor = (IdeaPluginDescriptor) iterator.next();
        // With a non-null table, descriptors without a product code are skipped, so iconCache
        // never gets a null key from them.
        if (table != null && descriptor.getProductCode() == null) {
          continue;
        }
        // Logos are loaded at 40 by 40 pixels, the same size getPluginIcon asks for when it falls
        // back to the application icon.
        final Icon icon = PluginLogoApi.getIcon(descriptor, 40, 40, null);
        // A later descriptor with the same product code replaces the earlier logo, since
        // HashMap.put keeps only the last value for a key.
        iconCache.put(descriptor.getProductCode(), icon);
      }
      while (table != null);
    }, dispatchKey);
    this.model = model;
  }

  /**
   * Changes only the initialized flag, so the new value applies to cells rendered after this call.
   */
  public void setInitialized(boolean flag, long key) {
    initialized = flag;
  }

  /**
   * Builds one row: computes per-purpose keys, reads the entry's ComponentModel and presentation,
   * decides whether it is disabled, lays out the icon and text column, wraps them in a
   * SelectablePanel and can put a group header above it. The plugin argument must be non-null
   * because isItemSelected calls equals on it.
   */
  public Component createCellComponent(long key, final JList list, final ProjectContext plugin, int index, boolean isSelected, boolean cellHasFocus) {
    try {
      long modelKey = key ^ 0x3d2a9bf77949L;
      long presentationKey = key ^ 0x6d726c021fd7L;
      long checkKey = key ^ 0x2b9e1e19f42cL;
      long stateKey = key ^ 0x121d5d6c86bbL;
      long iconKey = key ^ 0x15d9b38a3d19L;
      long nameKey = key ^ 0x44509a9f1a4fL;
      long subtitleKey = key ^ 0x2b716081f156L;
      long colorKey = key ^ 0xe0f9c2ba064L;
      long selectionKey = key ^ 0x6cbe47d72dfeL;
      // Splits the key into its top 16 bits, bits 32 to 47 and its low 32 bits; isItemSelected and
      // the message calls get these three parts and rebuild the long from them.
      int selectionHigh = (int) (selectionKey >>> 48);
      int selectionMiddle = (int) (selectionKey << 16 >>> 48);
      int selectionLow = (int) (selectionKey << 32 >>> 32);
      long messageKey = key ^ 0x40bfff35a8f9L;
      int messageHigh = (int) (messageKey >>> 48);
      int messageMiddle = (int) (messageKey << 16 >>> 48);
      int messageLow = (int) (messageKey << 32 >>> 32);
      long groupKey = key ^ 0x2f5d2d8d04a0L;
      String[] table = StringTable.get();
      JPanel result = new JPanel(new BorderLayout());
      result.setOpaque(false);
      // Uses the list's selected or unselected foreground, so the name and the default subtitle
      // color follow the selection state.
      Color textColor = UIUtil.getListForeground(isSelected, true);

      ComponentModel componentModel;
      try {
        componentModel = (ComponentModel) ReflectionHelper.method(-3973070374245282952L, key).invoke(model, ReflectionHelper.args(modelKey, plugin));
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Presentation2Model presentation;
      // With a positive key and a non-null table, a missing ComponentModel leaves presentation
      // null without a reflective call; otherwise the call is made even on a null target.
      if (key > 0L && table != null && componentModel == null) {
        presentation = null;
      }
      else {
        // With a non-positive key the table itself becomes the argument array; otherwise the
        // argument is the derived presentation key.
        Object[] presentationArgs = key <= 0L ? (Object[]) table : ReflectionHelper.args(presentationKey);
        try {
          presentation = (Presentation2Model) ReflectionHelper.method(-3765901319170812734L, key).invoke(componentModel, presentationArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      boolean excluded;
      try {
        excluded = (Boolean) ReflectionHelper.method(-3813955416601322829L, key).invoke(null, ReflectionHelper.args(checkKey, plugin));
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      boolean disabled;
      // An excluded entry is never shown as disabled, and an entry with no presentation under the
      // positive-key, non-null-table case always is; other entries ask the presentation.
      if (excluded) {
        disabled = false;
      }
      else if (key > 0L && table != null && presentation == null) {
        disabled = true;
      }
      else {
        Object[] stateArgs = key <= 0L ? (Object[]) table : ReflectionHelper.args(stateKey);
        try {
          disabled = (Boolean) ReflectionHelper.method(-3765060990816502058L, key).invoke(presentation, stateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      // The disabled flag controls only the badge drawn over the icon; the subtitle color below is
      // worked out separately.
      Icon icon = getPluginIcon(iconKey, plugin, disabled);
      JLabel iconLabel = new JLabel(icon);
      iconLabel.setBorder(JBUI.Borders.empty(6, 10));
      // The BorderLayout constraint is a string taken from decryptString rather than a literal.
      result.add(iconLabel, decryptString(1280291760 - (char) -32187, 1280291760 - (char) -24346, (int) key));

      Box box = new JBBox(BoxLayout.Y_AXIS);
      // Glue before the labels and again after them, added below, centers the two labels
      // vertically in the row.
      box.add(Box.createVerticalGlue());
      box.setBorder(JBUI.Borders.emptyRight(10));

      String vendor = getDisplayName(plugin, nameKey);
      JLabel sellerLabel = new JLabel(vendor);
      // deriveFont is applied twice: first to 13 points, then to bold at that size.
      sellerLabel.setFont(sellerLabel.getFont().deriveFont(13.0f).deriveFont(Font.BOLD));
      sellerLabel.setForeground(textColor);
      box.add(sellerLabel);

      box.add(Box.createVerticalStrut(JBUI.scale(3)));

      String subtitle = getPluginSubtitle(subtitleKey, plugin);
      JLabel subtitleLabel = new JLabel(subtitle);
      Color color;
      // The subtitle color has three outcomes: the normal text color, JBColor.PINK from
      // getHighlightColor, or the named error color. With a non-null table and a true state, a
      // selected row gets pink and an unselected one gets the error color.
      if (key > 0L && table != null && presentation == null) {
        color = textColor;
      }
      else {
        Object[] stateArgs = key <= 0L ? (Object[]) table : ReflectionHelper.args(stateKey);
        boolean state;
        try {
          // This repeats the same reflective state query used for the disabled flag above, on the
          // same presentation.
          state = (Boolean) ReflectionHelper.method(-3765060990816502058L, key).invoke(presentation, stateArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (table != null && !state) {
          color = textColor;
        }
        else {
          boolean highlighted = table != null ? isSelected : state;
          color = highlighted ? getHighlightColor() : getErrorColor(colorKey);
        }
      }
      subtitleLabel.setForeground(color);
      // The text column is added to the row only when the table is non-null; with a null table the
      // row shows only its icon.
      if (table != null) {
        if (!SystemInfo.isWindows) {
          // Outside Windows the subtitle is one point smaller than the label's default font.
          subtitleLabel.setFont(subtitleLabel.getFont().deriveFont(subtitleLabel.getFont().getSize() - 1f));
        }
        box.add(subtitleLabel);
        box.add(Box.createVerticalGlue());
        result.add(box, decryptString(1280291760 - (char) -32186, -1280291760 - -18498, (int) key));
      }

      SelectablePanel panel = SelectablePanel.wrap(result);
      boolean selected;
      // With a positive key and a non-null table the row follows the list's selection; in every
      // other case it follows the initialized flag.
      if (key > 0L && table != null) {
        if (!initialized) {
          panel.setOpaque(false);
        }
        selected = isSelected;
      }
      else {
        selected = initialized;
      }
      int topInset;
      // With a non-null table the selection is painted as a rounded area using the theme arc, with
      // a top inset of 0; with a null table a selected row gets a top inset of 1 instead.
      if (table != null) {
        if (selected) {
          panel.setSelectionColor(UIUtil.getListBackground(isSelected, true));
        }
        panel.setBackground(UIUtil.getListBackground());
        panel.setSelectionArc(JBUI.CurrentTheme.Popup.Selection.ARC.get());
        topInset = 0;
      }
      else {
        topInset = selected ? 1 : 0;
      }
      JBInsets selectionInsets = JBUI.insets(topInset, JBUI.CurrentTheme.Popup.Selection.LEFT_RIGHT_INSET.get());
      panel.setSelectionInsets(selectionInsets);
      // The empty border matches the selection insets, so the content and the painted selection
      // keep the same padding.
      panel.setBorder(JBUI.Borders.empty(selectionInsets));

      // isPlugin holds this row's isItemSelected result; the same value, or the previous row's,
      // decides where headers go and when the panel turns non-opaque.
      boolean isPlugin = isItemSelected((char) selectionHigh, (char) selectionMiddle, plugin, selectionLow);
      Component selectableComponent = panel;
      if (table == null) {
        if (!isPlugin) {
          ((JPanel) selectableComponent).setOpaque(false);
        }
      }
      else if (key <= 0L) {
        // The condition isPlugin || !isItemSelected(...) always holds because both calls return
        // the same value, so in this branch only index 0 decides the opacity.
        if ((isPlugin || !isItemSelected((char) selectionHigh, (char) selectionMiddle, plugin, selectionLow)) && index == 0) {
          ((JPanel) selectableComponent).setOpaque(false);
        }
      }
      else {
        // A group header goes above the first item of each group.
        if (isPlugin && (index == 0
            || !isItemSelected((char) selectionHigh, (char) selectionMiddle, (ProjectContext) list.getModel().getElementAt(index - 1), selectionLow))) {
          // The message key travels split into its three parts, as in isItemSelected, together
          // with a decrypted message id and an empty argument array.
          Object[] captionArgs = ReflectionHelper.args((char) messageHigh,
            decryptString(1280291760 - (char) -32185, 1280291760 - 16254, (int) key), (char) messageMiddle, messageLow, new Object[0]);
          Object caption;
          try {
            caption = ReflectionHelper.method(-3773674996810859792L, key).invoke(null, captionArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          selectableComponent = createGroupPanel(list, panel, groupKey, (String) caption, false);
        }
        else if (!isItemSelected((char) selectionHigh, (char) selectionMiddle, plugin, selectionLow) && index == 0) {
          Object[] captionArgs = ReflectionHelper.args((char) messageHigh,
            decryptString(1280291760 - (char) -32184, 1280291760 - 21923, (int) key), (char) messageMiddle, messageLow, new Object[0]);
          Object caption;
          try {
            caption = ReflectionHelper.method(-3773674996810859792L, key).invoke(null, captionArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
          selectableComponent = createGroupPanel(list, panel, groupKey, (String) caption, true);
        }
        ((JPanel) selectableComponent).getAccessibleContext().setAccessibleName(AccessibleContextUtil.combineAccessibleStrings(
          sellerLabel.getText(),
          decryptString(1280291760 - (char) -32191, 1280291760 - (char) -30328, (int) key),
          subtitleLabel.getText()));
        if (!initialized) {
          ((JPanel) selectableComponent).setOpaque(false);
        }
      }
      // When the key is positive and ActionContext.current() is non-null, StringTable is set to a
      // fresh five-element array, which changes the table checks made by later calls.
      if (key > 0L && ActionContext.current() != null) {
        StringTable.set(new String[5]);
      }
      return selectableComponent;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Returns a message for the one entry that is the same object (==) as a reflectively read static
   * field; every other entry's name comes from model through a reflective call with the plugin.
   */
  @Nls
  private String getDisplayName(ProjectContext plugin, long key) {
    try {
      // The message key is split into three parts, as in createCellComponent, before it is passed
      // to the message lookup.
      long messageKey = key ^ 0x4ef65aab2b6L;
      int messageHigh = (int) (messageKey >>> 48);
      int messageMiddle = (int) (messageKey << 16 >>> 48);
      int messageLow = (int) (messageKey << 32 >>> 32);
      // This is a reference comparison, so an equal but different ProjectContext takes the model
      // path.
      if (plugin == (ProjectContext) ReflectionHelper.field(-3272280500135791200L, key).get(null)) {
        Object[] messageArgs = ReflectionHelper.args((char) messageHigh,
          decryptString(-691001040 - -497, -691001040 - -10072, (int) key), (char) messageMiddle, messageLow, new Object[0]);
        try {
          return (String) ReflectionHelper.method(-3319589684491870017L, key).invoke(null, messageArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] nameArgs = ReflectionHelper.args(plugin);
      try {
        return (String) ReflectionHelper.method(-3261807369296620430L, key).invoke(model, nameArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Puts a caption above an existing row panel: a left-aligned GroupHeaderSeparator in a
   * horizontal box, then both inside a PluginSeparatedPanel with BorderLayout constraints from
   * decryptString.
   */
  @NotNull
  private JPanel createGroupPanel(
    final JList list,
    SelectablePanel panel,
    @Nls long key,
    @Nls String name,
    boolean hideLine
  ) {
    Box textPanel = new JBBox(BoxLayout.X_AXIS);
    // The header strip is opaque only while initialized is true, and then it paints with the
    // list's background.
    textPanel.setOpaque(initialized);
    textPanel.setBackground(list.getBackground());

    // JBInsets takes top, left, bottom, right, so the caption is indented 20 pixels and has 8
    // pixels below it.
    GroupHeaderSeparator separator = new GroupHeaderSeparator(new JBInsets(0, 20, 8, 0));
    separator.setCaption(name);
    // hideLine is true only for the header that createCellComponent puts above row 0 when that
    // row's isItemSelected result is false.
    separator.setHideLine(hideLine);
    separator.setCaptionCentered(false);

    textPanel.add(separator);

    JPanel result = new PluginSeparatedPanel(this, new BorderLayout());
    result.add(panel, decryptString(1640078910 + (char) -26737, 1640078910 + (char) -24592, (int) key));
    result.add(textPanel, decryptString(1640078910 + (char) -26738, -1640078910 + -(char) -23234, (int) key));

    return result;
  }

  /**
   * Rebuilds the long key from its three parts, asks model for its current entry and compares it
   * with plugin. The result is inverted when the table is non-null, so callers get equality only
   * while the table is null.
   */
  private boolean isItemSelected(char high, char middle, ProjectContext plugin, int low) {
    try {
      // Example: high 1, middle 2 and low 3 give (1 << 48) | (2 << 32) | 3. The low int is cleared
      // of sign-extension by << 32 >>> 32, so a negative low part fills only the bottom 32 bits.
      long key = (long) high << 48 | (long) middle << 48 >>> 16 | (long) low << 32 >>> 32;
      long modelKey = key ^ 0x6661d132193fL;
      String[] table = StringTable.get();
      Object[] modelArgs = ReflectionHelper.args(modelKey);
      ProjectContext current;
      try {
        current = (ProjectContext) ReflectionHelper.method(-1935427559460756484L, key).invoke(model, modelArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      // plugin must be non-null here; current may be null, and then equals gives false before the
      // inversion.
      boolean equals = plugin.equals(current);
      if (table != null) {
        equals = !equals;
      }
      return equals;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Picks the subtitle text: a single space for the special entry or an excluded one, a status
   * message chosen from the presentation's state and selection, a message when a Date is present,
   * or a default message.
   */
  @NlsContexts.Label
  private String getPluginSubtitle(long key, ProjectContext plugin) {
    try {
      long checkKey = key ^ 0xef7e98057aL;
      long modelKey = key ^ 0x165bfb76881fL;
      long presentationKey = key ^ 0x46030c83ee81L;
      long selectionKey = key ^ 0x47cf2756dca8L;
      int selectionHigh = (int) (selectionKey >>> 48);
      int selectionMiddle = (int) (selectionKey << 16 >>> 48);
      int selectionLow = (int) (selectionKey << 32 >>> 32);
      long messageKey = key ^ 0x6bce9fb459afL;
      int messageHigh = (int) (messageKey >>> 48);
      int messageMiddle = (int) (messageKey << 16 >>> 48);
      int messageLow = (int) (messageKey << 32 >>> 32);
      long stateKey = key ^ 0x396c3ded77edL;
      long dateKey = key ^ 0x20bd3dc3d98bL;
      String[] table = StringTable.get();
      if (table != null && plugin == (ProjectContext) ReflectionHelper.field(4147790075782569657L, key).get(null)) {
        // A single space rather than an empty string, so the label still takes one line of height
        // and rows stay the same size.
        return " ";
      }
      boolean excluded;
      try {
        excluded = (Boolean) ReflectionHelper.method(4198534285571714021L, key).invoke(null, ReflectionHelper.args(checkKey, plugin));
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (excluded) {
        return " ";
      }

      ComponentModel componentModel;
      try {
        componentModel = (ComponentModel) ReflectionHelper.method(4146402359066147374L, key).invoke(model, ReflectionHelper.args(modelKey, plugin));
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      Presentation2Model presentation;
      // The ComponentModel and presentation are fetched the same way as in createCellComponent,
      // through their own reflective handles.
      if (key > 0L && table != null && componentModel == null) {
        presentation = null;
      }
      else {
        Object[] presentationArgs = key <= 0L ? (Object[]) table : ReflectionHelper.args(presentationKey);
        try {
          presentation = (Presentation2Model) ReflectionHelper.method(4245486809773499796L, key).invoke(componentModel, presentationArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }

      if (key > 0L && table != null) {
        if (presentation == null) {
          String messageId;
          // Without a presentation, the message id depends on the isItemSelected result for this
          // entry.
          if (isItemSelected((char) selectionHigh, (char) selectionMiddle, plugin, selectionLow)) {
            messageId = decryptString(751686450 + (char) -4861, 751817520 - (char) -4462, (int) key);
          }
          else {
            messageId = decryptString(751686450 + (char) -4862, -751817520 - -(char) -8604, (int) key);
          }
          Object[] messageArgs = ReflectionHelper.args((char) messageHigh, messageId, (char) messageMiddle, messageLow, new Object[0]);
          try {
            return (String) ReflectionHelper.method(4248897642527017894L, key).invoke(null, messageArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
        boolean state;
        try {
          state = (Boolean) ReflectionHelper.method(4245200700276100992L, key).invoke(presentation, ReflectionHelper.args(stateKey));
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        if (state) {
          Object[] messageArgs = ReflectionHelper.args((char) messageHigh,
            decryptString(751686450 + (char) -4859, -751817520 - -(char) -1676, (int) key), (char) messageMiddle, messageLow, new Object[0]);
          try {
            return (String) ReflectionHelper.method(4248897642527017894L, key).invoke(null, messageArgs);
          } catch (InvocationTargetException e) {
            throw e.getTargetException();
          }
        }
      }

      // The Date read through this handle decides which of the last two messages is used.
      Object[] dateArgs = key <= 0L ? (Object[]) table : ReflectionHelper.args(dateKey);
      Date expirationDate;
      try {
        expirationDate = (Date) ReflectionHelper.method(4152229637387054786L, key).invoke(presentation, dateArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
      if (key < 0L) {
        return (String) (Object) expirationDate;
      }
      // A non-null date leads to the date message unless the key is positive and the presentation
      // is an AssetRecord; those cases fall through to the default message.
      if (expirationDate != null && !(key > 0L && presentation instanceof AssetRecord)) {
        int messageIndex = key > 0L ? 751686450 + (char) -4865 : (presentation instanceof AssetRecord ? 1 : 0);
        Object[] messageArgs = ReflectionHelper.args((char) messageHigh,
          decryptString(messageIndex, 751686450 + (char) -20312, (int) key), (char) messageMiddle, messageLow, new Object[]{});
        try {
          return (String) ReflectionHelper.method(4248897642527017894L, key).invoke(null, messageArgs);
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
      }
      Object[] messageArgs = ReflectionHelper.args((char) messageHigh,
        decryptString(751686450 + (char) -4860, 751686450 + (char) -4356, (int) key), (char) messageMiddle, messageLow, new Object[0]);
      try {
        return (String) ReflectionHelper.method(4248897642527017894L, key).invoke(null, messageArgs);
      } catch (InvocationTargetException e) {
        throw e.getTargetException();
      }
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Chooses the row icon: the cached logo for the entry's product code, the 40-pixel application
   * icon, or AllIcons.Plugins.PluginLogo as the fallback, then adds the disabled badge when asked.
   */
  private Icon getPluginIcon(long key, ProjectContext plugin, boolean disabled) {
    try {
      long selectionKey = key ^ 0x7967f45d10e7L;
      int selectionHigh = (int) (selectionKey >>> 48);
      int selectionMiddle = (int) (selectionKey << 16 >>> 48);
      int selectionLow = (int) (selectionKey << 32 >>> 32);
      long codeKey = key ^ 0x4e20e7b3d0e6L;
      String[] table = StringTable.get();
      Icon iconObject;
      if (table == null) {
        iconObject = (Icon) (Object) this;
      }
      else if (isItemSelected((char) selectionHigh, (char) selectionMiddle, plugin, selectionLow)) {
        Object productCode;
        try {
          productCode = ReflectionHelper.method(-673153392241276749L, key).invoke(plugin, ReflectionHelper.args(codeKey));
        } catch (InvocationTargetException e) {
          throw e.getTargetException();
        }
        // A cache miss returns null, which happens for example before the asynchronous logo load
        // has delivered; the fallback below then supplies the generic logo.
        iconObject = iconCache.get(productCode);
      }
      else {
        iconObject = AppUIUtil.loadApplicationIcon(ScaleContext.create(), 40);
      }

      // The special entry, matched by reference against a static field, always shows the generic
      // plugin logo when the key is non-negative.
      if (key >= 0L && plugin == (ProjectContext) ReflectionHelper.field(-738353180342824202L, key).get(null)) {
        iconObject = AllIcons.Plugins.PluginLogo;
      }
      // With a null table or a missing icon, the generic plugin logo is used, so the returned icon
      // is never null.
      if (table == null || iconObject == null) {
        iconObject = AllIcons.Plugins.PluginLogo;
      }

      if (disabled) {
        // Layer 0 holds the chosen icon and layer 1 the disabled badge, which is painted on top of
        // it.
        LayeredIcon layeredIcon = new LayeredIcon(2);
        layeredIcon.setIcon(iconObject, 0, 0);
        layeredIcon.setIcon(AllIcons.Plugins.Disabled, 1, 0x6 + 0x0);
        iconObject = layeredIcon;
      }
      return iconObject;
    } catch (Throwable t) {
      throw sneakyThrow(t);
    }
  }

  /**
   * Looks up the theme color whose key comes from decryptString; the JBColor pair is the fallback
   * for light and dark themes when that key is not defined.
   */
  @NotNull
  private static JBColor getErrorColor(long key) {
    return JBColor.namedColor(decryptString(-798740580 - -24934, -798740580 - -(char) -18650, (int) key),
      new JBColor(new Color(13050413), DarculaColors.RED));
  }

  /**
   * This pink is used for the subtitle of a selected row whose state is true.
   */
  private static JBColor getHighlightColor() {
    return JBColor.PINK;
  }

  /**
   * Swing's entry point: value must be a ProjectContext, or the cast throws ClassCastException;
   * the fixed constant XORed with another constant gives the key for createCellComponent.
   */
  @Override
  public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) {
    long key = 112932270596642L;
    return createCellComponent(key ^ 0x78cba46fa8e7L, list, (ProjectContext) value, index, isSelected, cellHasFocus);
  }

  /**
   * Returns the string in slot index, decrypting it on first use. The slot is (id ^ key ^
   * 0xfffffbae) & 0xffff and must be below 18, the array length, or the lookup throws
   * ArrayIndexOutOfBoundsException. The low byte of the first stored character picks a shift from
   * the table, and seed ^ key gives two starting byte keys.
   */
  private static String decryptString(int id, int seed, int key) {
    int index = (id ^ key ^ 0xfffffbae) & 0xffff;
    if (decryptedStrings[index] == null) {
      char[] chars = encryptedStrings[index].toCharArray();
      int shift;
      // The switch maps each byte value from 0 to 255 to another byte value, with 255 falling to
      // the default.
      switch (chars[0] & 0xff) {
        case 0: shift = 237; break;
        case 1: shift = 246; break;
        case 2: shift = 88; break;
        case 3: shift = 0; break;
        case 4: shift = 148; break;
        case 5: shift = 214; break;
        case 6: shift = 27; break;
        case 7: shift = 76; break;
        case 8: shift = 59; break;
        case 9: shift = 189; break;
        case 10: shift = 249; break;
        case 11: shift = 8; break;
        case 12: shift = 177; break;
        case 13: shift = 106; break;
        case 14: shift = 93; break;
        case 15: shift = 116; break;
        case 16: shift = 226; break;
        case 17: shift = 61; break;
        case 18: shift = 79; break;
        case 19: shift = 111; break;
        case 20: shift = 228; break;
        case 21: shift = 132; break;
        case 22: shift = 227; break;
        case 23: shift = 151; break;
        case 24: shift = 121; break;
        case 25: shift = 34; break;
        case 26: shift = 234; break;
        case 27: shift = 230; break;
        case 28: shift = 41; break;
        case 29: shift = 23; break;
        case 30: shift = 104; break;
        case 31: shift = 107; break;
        case 32: shift = 94; break;
        case 33: shift = 62; break;
        case 34: shift = 49; break;
        case 35: shift = 204; break;
        case 36: shift = 183; break;
        case 37: shift = 114; break;
        case 38: shift = 255; break;
        case 39: shift = 191; break;
        case 40: shift = 113; break;
        case 41: shift = 233; break;
        case 42: shift = 28; break;
        case 43: shift = 100; break;
        case 44: shift = 156; break;
        case 45: shift = 1; break;
        case 46: shift = 252; break;
        case 47: shift = 149; break;
        case 48: shift = 194; break;
        case 49: shift = 53; break;
        case 50: shift = 197; break;
        case 51: shift = 247; break;
        case 52: shift = 188; break;
        case 53: shift = 231; break;
        case 54: shift = 157; break;
        case 55: shift = 143; break;
        case 56: shift = 128; break;
        case 57: shift = 224; break;
        case 58: shift = 166; break;
        case 59: shift = 51; break;
        case 60: shift = 2; break;
        case 61: shift = 220; break;
        case 62: shift = 206; break;
        case 63: shift = 25; break;
        case 64: shift = 196; break;
        case 65: shift = 171; break;
        case 66: shift = 71; break;
        case 67: shift = 192; break;
        case 68: shift = 48; break;
        case 69: shift = 179; break;
        case 70: shift = 135; break;
        case 71: shift = 160; break;
        case 72: shift = 95; break;
        case 73: shift = 215; break;
        case 74: shift = 129; break;
        case 75: shift = 73; break;
        case 76: shift = 115; break;
        case 77: shift = 152; break;
        case 78: shift = 5; break;
        case 79: shift = 222; break;
        case 80: shift = 168; break;
        case 81: shift = 173; break;
        case 82: shift = 43; break;
        case 83: shift = 21; break;
        case 84: shift = 26; break;
        case 85: shift = 238; break;
        case 86: shift = 146; break;
        case 87: shift = 91; break;
        case 88: shift = 161; break;
        case 89: shift = 108; break;
        case 90: shift = 29; break;
        case 91: shift = 202; break;
        case 92: shift = 205; break;
        case 93: shift = 13; break;
        case 94: shift = 101; break;
        case 95: shift = 254; break;
        case 96: shift = 141; break;
        case 97: shift = 207; break;
        case 98: shift = 85; break;
        case 99: shift = 200; break;
        case 100: shift = 211; break;
        case 101: shift = 118; break;
        case 102: shift = 167; break;
        case 103: shift = 133; break;
        case 104: shift = 80; break;
        case 105: shift = 174; break;
        case 106: shift = 137; break;
        case 107: shift = 20; break;
        case 108: shift = 40; break;
        case 109: shift = 136; break;
        case 110: shift = 83; break;
        case 111: shift = 239; break;
        case 112: shift = 22; break;
        case 113: shift = 240; break;
        case 114: shift = 19; break;
        case 115: shift = 158; break;
        case 116: shift = 45; break;
        case 117: shift = 153; break;
        case 118: shift = 162; break;
        case 119: shift = 14; break;
        case 120: shift = 117; break;
        case 121: shift = 229; break;
        case 122: shift = 60; break;
        case 123: shift = 187; break;
        case 124: shift = 70; break;
        case 125: shift = 144; break;
        case 126: shift = 109; break;
        case 127: shift = 67; break;
        case 128: shift = 193; break;
        case 129: shift = 58; break;
        case 130: shift = 63; break;
        case 131: shift = 102; break;
        case 132: shift = 221; break;
        case 133: shift = 251; break;
        case 134: shift = 155; break;
        case 135: shift = 126; break;
        case 136: shift = 145; break;
        case 137: shift = 210; break;
        case 138: shift = 37; break;
        case 139: shift = 199; break;
        case 140: shift = 245; break;
        case 141: shift = 65; break;
        case 142: shift = 54; break;
        case 143: shift = 120; break;
        case 144: shift = 242; break;
        case 145: shift = 99; break;
        case 146: shift = 172; break;
        case 147: shift = 38; break;
        case 148: shift = 122; break;
        case 149: shift = 82; break;
        case 150: shift = 250; break;
        case 151: shift = 140; break;
        case 152: shift = 77; break;
        case 153: shift = 4; break;
        case 154: shift = 248; break;
        case 155: shift = 47; break;
        case 156: shift = 44; break;
        case 157: shift = 87; break;
        case 158: shift = 139; break;
        case 159: shift = 39; break;
        case 160: shift = 75; break;
        case 161: shift = 98; break;
        case 162: shift = 7; break;
        case 163: shift = 244; break;
        case 164: shift = 159; break;
        case 165: shift = 18; break;
        case 166: shift = 52; break;
        case 167: shift = 185; break;
        case 168: shift = 105; break;
        case 169: shift = 17; break;
        case 170: shift = 110; break;
        case 171: shift = 203; break;
        case 172: shift = 50; break;
        case 173: shift = 182; break;
        case 174: shift = 225; break;
        case 175: shift = 78; break;
        case 176: shift = 68; break;
        case 177: shift = 119; break;
        case 178: shift = 217; break;
        case 179: shift = 176; break;
        case 180: shift = 212; break;
        case 181: shift = 209; break;
        case 182: shift = 219; break;
        case 183: shift = 56; break;
        case 184: shift = 3; break;
        case 185: shift = 138; break;
        case 186: shift = 184; break;
        case 187: shift = 125; break;
        case 188: shift = 16; break;
        case 189: shift = 164; break;
        case 190: shift = 36; break;
        case 191: shift = 55; break;
        case 192: shift = 165; break;
        case 193: shift = 24; break;
        case 194: shift = 150; break;
        case 195: shift = 216; break;
        case 196: shift = 241; break;
        case 197: shift = 201; break;
        case 198: shift = 232; break;
        case 199: shift = 213; break;
        case 200: shift = 64; break;
        case 201: shift = 195; break;
        case 202: shift = 66; break;
        case 203: shift = 208; break;
        case 204: shift = 142; break;
        case 205: shift = 124; break;
        case 206: shift = 147; break;
        case 207: shift = 11; break;
        case 208: shift = 72; break;
        case 209: shift = 74; break;
        case 210: shift = 6; break;
        case 211: shift = 15; break;
        case 212: shift = 253; break;
        case 213: shift = 9; break;
        case 214: shift = 35; break;
        case 215: shift = 103; break;
        case 216: shift = 12; break;
        case 217: shift = 30; break;
        case 218: shift = 190; break;
        case 219: shift = 198; break;
        case 220: shift = 154; break;
        case 221: shift = 89; break;
        case 222: shift = 186; break;
        case 223: shift = 84; break;
        case 224: shift = 236; break;
        case 225: shift = 10; break;
        case 226: shift = 218; break;
        case 227: shift = 81; break;
        case 228: shift = 86; break;
        case 229: shift = 175; break;
        case 230: shift = 31; break;
        case 231: shift = 97; break;
        case 232: shift = 112; break;
        case 233: shift = 32; break;
        case 234: shift = 96; break;
        case 235: shift = 178; break;
        case 236: shift = 131; break;
        case 237: shift = 90; break;
        case 238: shift = 180; break;
        case 239: shift = 235; break;
        case 240: shift = 181; break;
        case 241: shift = 223; break;
        case 242: shift = 33; break;
        case 243: shift = 134; break;
        case 244: shift = 170; break;
        case 245: shift = 169; break;
        case 246: shift = 243; break;
        case 247: shift = 163; break;
        case 248: shift = 42; break;
        case 249: shift = 69; break;
        case 250: shift = 123; break;
        case 251: shift = 127; break;
        case 252: shift = 46; break;
        case 253: shift = 92; break;
        case 254: shift = 130; break;
        default: shift = 57; break;
      }
      int mixed = seed ^ key;
      // Example: if the low byte of mixed is 10 and shift is 20, the difference is -10, and adding
      // 256 gives 246, which keeps each key in 0 to 255.
      int evenKey = (mixed & 0xff) - shift;
      if (evenKey < 0) {
        evenKey += 256;
      }
      // The odd key comes from bits 8 to 15 of mixed, with the same subtraction and wrap-around.
      int oddKey = ((mixed & 0xffff) >>> 8) - shift;
      if (oddKey < 0) {
        oddKey += 256;
      }
      // Even and odd positions each use their own rolling key.
      for (int i = 0; i < chars.length; i++) {
        if (i % 2 == 0) {
          chars[i] = (char) (chars[i] ^ evenKey);
          // After each character, its key rotates right by three bits within a byte and is XORed
          // with the decrypted character. Example: key 1 becomes (0 | 32) = 32 before the XOR, and
          // & 0xff keeps the result in one byte.
          evenKey = ((evenKey >>> 3 | evenKey << 5) ^ chars[i]) & 0xff;
        }
        else {
          chars[i] = (char) (chars[i] ^ oddKey);
          oddKey = ((oddKey >>> 3 | oddKey << 5) ^ chars[i]) & 0xff;
        }
      }
      // The result is interned and cached, so later calls with the same slot skip the work and
      // return the same instance.
      decryptedStrings[index] = new String(chars).intern();
    }
    return decryptedStrings[index];
  }

  // Rethrows a checked throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    // At call sites T is inferred as RuntimeException, so callers can write throw sneakyThrow(t)
    // without declaring checked exceptions; the method never returns normally, and the return type
    // only lets that throw statement compile.
    throw (T) thrown;
  }
}
