/*
 * Copies state from Swing components onto BeControl models: visibility, enabled, focus and
 * tooltip, margins taken from insets and borders, size constraints, and label or rich text with
 * its mnemonic extracted. Border and size conversion depend on both the BeConversionContext and
 * the component's own type, so one component can map differently depending on where it is
 * converted. Other helpers resolve a control's identifier, dispatch a synthetic left click through
 * IdeEventQueue, and decide whether a component sits in a modal or settings-like window. String
 * constants used by these checks are stored masked, unpacked in the object's init block and
 * decoded lazily by index.
 */
package com.jetbrains.rdserver.ui.converters.utils

import com.intellij.codeInsight.codeVision.ui.popup.layouter.center
import com.intellij.ide.IdeEventQueue
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.ui.ClickListener
import com.intellij.ui.border.IdeaTitledBorder
import com.intellij.ui.border.NamedBorder
import com.intellij.util.ui.JBInsets
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeAbstractText
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeLabel
import com.jetbrains.ide.model.uiautomation.BeMargin
import com.jetbrains.ide.model.uiautomation.BeRichText
import com.jetbrains.ide.model.uiautomation.BeTitledBorder
import com.jetbrains.ide.model.uiautomation.ControlVisibility
import com.jetbrains.rd.ui.bedsl.dsl.util.BeMarginsBuilder
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.dsl.withMinSize
import com.jetbrains.rd.ui.bedsl.dsl.withPreferredSize
import com.jetbrains.rd.ui.bedsl.util.BeUtil
import com.jetbrains.rdserver.options.BackendRemoteSettingsHost
import com.jetbrains.rdserver.toRichText
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import org.jetbrains.annotations.Nls
import java.awt.Color
import java.awt.Component
import java.awt.Dialog
import java.awt.Dimension
import java.awt.Insets
import java.awt.Rectangle
import java.awt.Window
import java.awt.event.InputEvent
import java.awt.event.MouseEvent
import javax.swing.JComponent
import javax.swing.JRootPane
import javax.swing.JTree
import javax.swing.RootPaneContainer
import javax.swing.SwingUtilities
import javax.swing.border.Border
import javax.swing.plaf.UIResource

internal object ComponentConverterUtil {
  fun BeControl.initDefaultProperties(
    component: JComponent,
    invisibleState: ControlVisibility = ControlVisibility.Hidden,
  ) {
    // An invisible component takes the caller's invisibleState rather than a fixed value, so each
    // caller chooses how hiding is represented.
    visible.set(component.getControlVisibility(invisibleState))
    enabled.set(component.isEnabled)
    focusable.set(component.isFocusable)
    tooltip.set(component.toolTipText)
  }

  fun Component.getControlVisibility(
    invisibleState: ControlVisibility = ControlVisibility.Hidden,
  ): ControlVisibility {
    if (!isVisible) return invisibleState
    return ControlVisibility.Visible
  }

  fun Insets.isEmpty(): Boolean =
    left == 0 && top == 0 && right == 0 && bottom == 0

  @Suppress("UnstableApiUsage")
  fun BeControl.withMargin(insets: Insets): BeControl {
    // Zero insets return the same instance, so no empty margin is added to the control.
    if (insets.isEmpty()) return this

    // JBInsets are descaled side by side through BeUtil before building the margin, while plain
    // Insets are copied unchanged.
    val margin = if (insets is JBInsets) {
      BeMarginsBuilder.margin(
        BeUtil.descale(insets.left),
        BeUtil.descale(insets.top),
        BeUtil.descale(insets.right),
        BeUtil.descale(insets.bottom),
      )
    }
    else {
      BeMarginsBuilder.margin(insets.left, insets.top, insets.right, insets.bottom)
    }
    return withMargin(margin)
  }

  /**
   * Unlike withMargin, this copies the four sides with no descaling and no empty check.
   */
  fun Insets.toBeMargin(): BeMargin = BeMarginsBuilder.margin(left, top, right, bottom)

  fun String.toBeLabel(): BeLabel = BeLabel(false).apply {
    text.set(this@toBeLabel)
  }

  /**
   * Toolbars and editor components always keep their borders unconverted, trees only in the scroll
   * pane context, and any other component only when it is invisible inside a tree grid.
   */
  private fun Component.doNotConvertBorder(conversionContext: BeConversionContext): Boolean {
    if (this is ActionToolbar) {
      return true
    }
    if (this is EditorComponentImpl) {
      return true
    }
    if (this is JTree) {
      return conversionContext == BeConversionContext.SCROLL_PANE
    }

    // invisible components under a tree grid keep their borders unconverted
    return !isVisible && conversionContext == BeConversionContext.TREE_GRID
  }

  fun BeControl.withBorder(component: JComponent, conversionContext: BeConversionContext): BeControl {
    if (component.doNotConvertBorder(conversionContext)) {
      return this
    }

    // A component without a border leaves the control unchanged.
    val border: Border = component.border ?: return this

    // Only the title, the left inside inset and the outside insets carry over; the other inside
    // insets are not turned into a margin.
    if (border is IdeaTitledBorder) {
      return withBorder(
        BeTitledBorder(border.title, border.insideInsets.left, border.outsideInsets.toBeMargin())
      )
    }

    // Named status bar widget borders are matched against the two theme names and dropped, while
    // other named borders fall through to the inset margin below.
    if (border is NamedBorder) {
      // skip borders by name in status bar
      if (border.name == JBUI.CurrentTheme.StatusBar.Widget.borderName()) {
        return this
      }

      if (border.name == JBUI.CurrentTheme.StatusBar.Widget.iconBorderName()) {
        return this
      }
    }

    // Any other border becomes a margin of its insets for this component, descaled when they are
    // JBInsets and skipped when all four are zero.
    val insets = border.getBorderInsets(component)
    return withMargin(insets)
  }

  /**
   * Size constraints are copied only for popups and tree grids.
   */
  private fun BeConversionContext.shouldConvertSizeConstraints(): Boolean {
    return this == BeConversionContext.POPUP ||
           this == BeConversionContext.TREE_GRID
  }

  fun BeControl.withSizeConstraints(component: JComponent, conversionContext: BeConversionContext): BeControl {
    // Both sides must be strictly positive, so a 0x20 size counts as empty and is not copied.
    fun Dimension.isNotEmpty(): Boolean {
      if (width <= 0) {
        return false
      }
      return height > 0
    }

    var result = this

    // The context check runs first, so no size getters are read in other contexts.
    if (!conversionContext.shouldConvertSizeConstraints()) {
      return this
    }

    // Only sizes set explicitly on the component are copied; sizes that Swing derives from the
    // layout are ignored.
    if (component.isPreferredSizeSet && component.preferredSize.isNotEmpty()) {
      result = result.withPreferredSize(component.preferredSize.width, component.preferredSize.height)
    }
    if (component.isMaximumSizeSet && component.maximumSize.isNotEmpty()) {
      result = result.withMaxSize(component.maximumSize.width, component.maximumSize.height)
    }
    if (component.isMinimumSizeSet && component.minimumSize.isNotEmpty()) {
      result = result.withMinSize(component.minimumSize.width, component.minimumSize.height)
    }

    return result
  }

  /**
   * Sets [text] to [BeRichText.text] (converted to rich text) or to [BeLabel.text],
   * after processing its mnemonic.
   *
   * [currentForeground] is used as the foreground of the rich text unless it is a [UIResource].
   *
   * [mnemonicIndex] is the desired mnemonic index, if any. Setting it to a non-negative value
   * overrides [UIUtil.getDisplayMnemonicIndex]. Whenever a mnemonic is given or found,
   * the mnemonic char is stripped from [text].
   */
  internal fun BeAbstractText.setTextFrom(@Nls text: String?, currentForeground: Color? = null, mnemonicIndex: Int = -1) {
    val actualText = processMnemonic(text, mnemonicIndex)
    // Rich text receives the foreground only when it is not a UIResource. A BeAbstractText that is
    // neither subtype keeps its text, although processMnemonic has already written its
    // shortcutIndex.
    if (this is BeRichText) {
      this.text.set(actualText.toRichText(currentForeground.getCustomForeground()))
      return
    }

    if (this is BeLabel) {
      this.text.set(actualText)
      return
    }
  }

  private fun BeAbstractText.processMnemonic(@Nls text: String?, mnemonicIndex: Int): String {
    // Null text is treated as empty, so the result is never null.
    val normalizedText = if (text != null) text else ""
    // Text beginning with this constant, compared ignoring case, is returned as is and
    // shortcutIndex is not written.
    if (normalizedText.startsWith(decryptString(475653030 + 3447, 475653030 - 3260, 104355296049721L.toInt()), true)) {
      return normalizedText
    }

    // A non-negative mnemonicIndex wins; otherwise UIUtil finds the index in the text, and a
    // negative result means no mnemonic, so the text stays intact.
    val shortcutIndex = if (mnemonicIndex >= 0) mnemonicIndex else UIUtil.getDisplayMnemonicIndex(normalizedText)
    val isMnemonicSpecified = mnemonicIndex >= 0
    val actualText = if (isMnemonicSpecified || shortcutIndex >= 0) UIUtil.removeMnemonic(normalizedText) else normalizedText

    // The index is written even when negative, replacing any earlier value on the control.
    this.shortcutIndex.set(shortcutIndex)
    return actualText
  }

  /**
   * Returns this color if it's NOT of type [UIResource] and NULL otherwise
   * (removing default foreground).
   */
  internal fun Color?.getCustomForeground(): Color? =
    if (this !is UIResource) {
      // A null receiver also passes the check and comes back as null.
      this
    }
    else {
      null
    }

  internal fun BeControl.getControlOrDataId(): String {
    // An empty controlId falls back to the dataId's string form, and to an empty string when no
    // dataId is set.
    val controlId = this.controlId.value
    if (controlId.isEmpty()) {
      @Suppress("NAME_SHADOWING")
      val controlId = this.dataId.valueOrNull
      return controlId?.toString() ?: ""
    }
    return controlId
  }

  internal fun JComponent.sendSyntheticClick(clickCount: Int, bounds: Rectangle?) {
    // Without bounds the click lands at 0,0; otherwise at the rectangle's center, as the first
    // mouse button with its down mask.
    val point = bounds?.let { b -> b.center }
    val clickEvent = ClickListener.SyntheticClickEvent(
      this,
      System.currentTimeMillis(),
      InputEvent.BUTTON1_DOWN_MASK,
      point?.x ?: 0,
      point?.y ?: 0,
      clickCount,
      false,
      MouseEvent.BUTTON1
    )

    // The event goes to IdeEventQueue's dispatchEvent rather than being posted to the AWT queue.
    IdeEventQueue.getInstance().dispatchEvent(clickEvent)
  }

  /**
   * Checks run in order: no component or no window gives false, then a modal window chain, then
   * the settings host flag, then any value under a constant client property key.
   */
  internal fun isComponentInModalWindowLikeContext(component: Component?): Boolean {
    if (component == null) {
      return false
    }

    val window = SwingUtilities.getWindowAncestor(component) ?: return false
    if (isWindowOrItsAncestorModal(window)) {
      return true
    }

    fun getRootPane(wnd: Window?): JRootPane? {
      return (wnd as? RootPaneContainer)?.rootPane
    }

    // Only a Boolean true counts; any other value under the settings key falls through to the last
    // check.
    if (getRootPane(window)?.getClientProperty(BackendRemoteSettingsHost.SETTINGS_HOST_WINDOW_KEY) == true) {
      return true
    }

    // Any non-null value under this key counts, whatever its type.
    return getRootPane(window)?.getClientProperty(
      decryptString(470934510 - 26781, 470934510 - 42794, 117966042656887L.toInt())) != null
  }

  /**
   * Walks the owner chain until a modal Dialog or a window without owner is found, so a non-modal
   * dialog owned by a modal one also counts.
   */
  internal fun isWindowOrItsAncestorModal(window: Window): Boolean {
    if (window is Dialog && window.isModal) {
      return true
    }

    return window.owner?.let { isWindowOrItsAncestorModal(it) } ?: false
  }

  /**
   * Holds the unpacked but still masked constants; decryptedStrings caches each decoded one in the
   * same slot.
   */
  private val encryptedStrings: Array<String?>
  private val decryptedStrings: Array<String?>

  // Unpacks the string constants: two blobs of length-prefixed segments, each blob masked with its own key.
  init {
    // Twenty slots match the size of the cache, and count rises by one for each segment read.
    val strings = arrayOfNulls<String>(20)
    var count = 0
    var blob = ""
    var blobKey = 64
    var isLastBlob = false
    // the length of a blob's first segment is not stored in the blob itself
    var segmentLength = '\u0006'.code
    // Starts at -1 because the loop increments first; after each segment it points at the next
    // length character, which the increment then skips.
    var position = -1
    while (true) {
      position++
      val chars = blob.substring(position, position + segmentLength).toCharArray()
      var index = 0
      do {
        // The mask cycles every seven characters and is combined with the blob key; with key 64
        // the character at index 8 uses 64 xor 112, which is 48.
        val mask = when (index % 7) {
          0 -> 36
          1 -> 112
          2 -> 26
          3 -> 58
          4 -> 74
          5 -> 26
          else -> 121
        }
        chars[index] = (chars[index].code xor (blobKey xor mask)).toChar()
        index++
      } while (index < chars.size)
      // Interning lets equal constants share one instance.
      strings[count++] = String(chars).intern()
      position += segmentLength
      // While characters remain, the one at position gives the next segment's length.
      if (position < blob.length) {
        segmentLength = blob[position].code
        continue
      }
      if (isLastBlob) {
        break
      }
      // The second blob has its own key, 35, and its first length, 33, comes from this line, as
      // for the first blob.
      blob = ""
      blobKey = 35
      isLastBlob = true
      segmentLength = '!'.code
      position = -1
    }
    encryptedStrings = strings
    decryptedStrings = arrayOfNulls(20)
  }

  // Returns the string constant selected by the given index and keys, decoding it on first use.
  private fun decryptString(id: Int, seed: Int, key: Int): String {
    // Only the low 16 bits of id xor key xor 0xb34 select the slot; seed plays no part in the
    // index.
    val index = (id xor key xor 0xb34) and 0xffff
    // Each slot is decoded once; later calls return the cached string.
    if (decryptedStrings[index] == null) {
      val chars = encryptedStrings[index]!!.toCharArray()
      // The low byte of the first masked character picks an offset from this fixed table, and that
      // offset is shared by both masks.
      val offset = when (chars[0].code and 0xff) {
        0 -> 127; 1 -> 35; 2 -> 237; 3 -> 230; 4 -> 196; 5 -> 64; 6 -> 24; 7 -> 162; 8 -> 243; 9 -> 224
        10 -> 85; 11 -> 132; 12 -> 207; 13 -> 104; 14 -> 174; 15 -> 72; 16 -> 155; 17 -> 86; 18 -> 216; 19 -> 79
        20 -> 83; 21 -> 138; 22 -> 25; 23 -> 158; 24 -> 101; 25 -> 125; 26 -> 110; 27 -> 235; 28 -> 239; 29 -> 107
        30 -> 15; 31 -> 220; 32 -> 133; 33 -> 192; 34 -> 177; 35 -> 96; 36 -> 33; 37 -> 46; 38 -> 116; 39 -> 5
        40 -> 120; 41 -> 118; 42 -> 202; 43 -> 100; 44 -> 186; 45 -> 63; 46 -> 166; 47 -> 6; 48 -> 84; 49 -> 175
        50 -> 152; 51 -> 146; 52 -> 102; 53 -> 153; 54 -> 214; 55 -> 119; 56 -> 109; 57 -> 9; 58 -> 236; 59 -> 7
        60 -> 150; 61 -> 169; 62 -> 93; 63 -> 43; 64 -> 222; 65 -> 128; 66 -> 41; 67 -> 61; 68 -> 106; 69 -> 173
        70 -> 141; 71 -> 114; 72 -> 181; 73 -> 50; 74 -> 156; 75 -> 73; 76 -> 70; 77 -> 204; 78 -> 19; 79 -> 0
        80 -> 55; 81 -> 126; 82 -> 56; 83 -> 45; 84 -> 34; 85 -> 47; 86 -> 197; 87 -> 68; 88 -> 248; 89 -> 91
        90 -> 212; 91 -> 3; 92 -> 189; 93 -> 117; 94 -> 170; 95 -> 218; 96 -> 108; 97 -> 121; 98 -> 39; 99 -> 13
        100 -> 139; 101 -> 217; 102 -> 223; 103 -> 244; 104 -> 18; 105 -> 80; 106 -> 42; 107 -> 90; 108 -> 28; 109 -> 20
        110 -> 228; 111 -> 31; 112 -> 182; 113 -> 1; 114 -> 148; 115 -> 246; 116 -> 211; 117 -> 167; 118 -> 12; 119 -> 195
        120 -> 180; 121 -> 44; 122 -> 59; 123 -> 232; 124 -> 227; 125 -> 215; 126 -> 95; 127 -> 105; 128 -> 225; 129 -> 160
        130 -> 184; 131 -> 69; 132 -> 188; 133 -> 48; 134 -> 157; 135 -> 124; 136 -> 62; 137 -> 209; 138 -> 254; 139 -> 191
        140 -> 26; 141 -> 163; 142 -> 66; 143 -> 234; 144 -> 78; 145 -> 165; 146 -> 149; 147 -> 140; 148 -> 75; 149 -> 238
        150 -> 249; 151 -> 30; 152 -> 137; 153 -> 251; 154 -> 233; 155 -> 142; 156 -> 87; 157 -> 253; 158 -> 134; 159 -> 74
        160 -> 176; 161 -> 242; 162 -> 53; 163 -> 172; 164 -> 97; 165 -> 171; 166 -> 112; 167 -> 144; 168 -> 252; 169 -> 135
        170 -> 71; 171 -> 32; 172 -> 89; 173 -> 198; 174 -> 210; 175 -> 136; 176 -> 193; 177 -> 143; 178 -> 8; 179 -> 130
        180 -> 129; 181 -> 206; 182 -> 131; 183 -> 164; 184 -> 205; 185 -> 17; 186 -> 49; 187 -> 92; 188 -> 221; 189 -> 208
        190 -> 77; 191 -> 159; 192 -> 115; 193 -> 123; 194 -> 81; 195 -> 88; 196 -> 194; 197 -> 38; 198 -> 240; 199 -> 255
        200 -> 226; 201 -> 113; 202 -> 54; 203 -> 185; 204 -> 219; 205 -> 67; 206 -> 179; 207 -> 203; 208 -> 98; 209 -> 4
        210 -> 51; 211 -> 21; 212 -> 145; 213 -> 241; 214 -> 37; 215 -> 60; 216 -> 57; 217 -> 229; 218 -> 58; 219 -> 245
        220 -> 168; 221 -> 199; 222 -> 200; 223 -> 99; 224 -> 247; 225 -> 161; 226 -> 36; 227 -> 11; 228 -> 111; 229 -> 231
        230 -> 183; 231 -> 29; 232 -> 178; 233 -> 14; 234 -> 190; 235 -> 65; 236 -> 201; 237 -> 213; 238 -> 82; 239 -> 2
        240 -> 27; 241 -> 22; 242 -> 151; 243 -> 103; 244 -> 40; 245 -> 187; 246 -> 23; 247 -> 250; 248 -> 16; 249 -> 76
        250 -> 52; 251 -> 94; 252 -> 147; 253 -> 122; 254 -> 10
        else -> 154
      }
      // Even and odd positions start from the low and second bytes of seed xor key, each minus the
      // offset wrapped into 0..255; a low byte of 10 with offset 20 gives -10 + 256 = 246.
      val mixed = seed xor key
      var evenMask = (mixed and 0xff) - offset
      if (evenMask < 0) {
        evenMask += 256
      }
      var oddMask = ((mixed and 0xffff) ushr 8) - offset
      if (oddMask < 0) {
        oddMask += 256
      }
      // After each character, its mask is rotated right by three bits within a byte and mixed with
      // the decoded character, so every output depends on earlier characters of the same parity.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenMask).toChar()
          evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddMask).toChar()
          oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[i].code) and 0xff
        }
      }
      // The decoded result is interned and cached, so the masked input is never decoded again.
      decryptedStrings[index] = String(chars).intern()
    }
    return decryptedStrings[index]!!
  }
}
