/*
 * A toolbar-style Swing panel that shows an icon, a status label and a host label in a row and
 * runs an AnAction when it is clicked. The constructor copies the Presentation's current text,
 * icon and status into the labels, and a property listener keeps them in step afterwards. Mouse
 * press, release, enter and exit events set two flags that getPopState turns into a pressed,
 * hover, focused or idle state, and both painting and the background color read that state. A
 * left-button release while the pointer is still over the panel goes to performAction, which runs
 * the action through the action manager, records the click and asks the enclosing toolbar to
 * refresh. A companion object holds a table of string constants, decoded on first use and cached,
 * that serve as property names, the expected place and a color key.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.icons.AllIcons
import com.intellij.ide.DataManager
import com.intellij.ide.HelpTooltip
import com.intellij.ide.ui.UISettings
import com.intellij.internal.statistic.collectors.fus.ui.persistence.ToolbarClicksCollector
import com.intellij.openapi.actionSystem.ActionButtonComponent
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.ActionButtonLook
import com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar.getHeaderBackgroundColor
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.JBColor
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.accessibility.ScreenReader
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction

import java.awt.Color
import java.awt.Dimension
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.Rectangle
import java.awt.RenderingHints
import java.awt.event.MouseEvent
import java.awt.geom.RoundRectangle2D

import javax.swing.Icon
import javax.swing.JLabel

import org.jetbrains.annotations.Nls

/**
 * The action runs on click, the place is passed into every AnActionEvent and compared in
 * fixHoveringOnMainToolbar, and the presentation supplies the label contents both at construction
 * and through its listener.
 */
class HostLabelDropdown(
    private val action: AnAction,
    private val place: String,
    private val presentation: Presentation
) : javax.swing.JPanel(), ActionButtonComponent {

    /**
     * Tracks whether hostLabel is currently a child, so updateShowState never adds it twice or
     * removes it when it is absent; while false, getBackgroundColor returns null for hover and
     * press, so no highlight is painted.
     */
    private var shouldShow = true

    internal val newUiBorders = JBUI.CurrentTheme.MainToolbar.Dropdown.borderInsets()

    /**
     * Events that reach a child label go to that label and not to the panel, so each label passes
     * them on through fixHoveringOnMainToolbar; otherwise hovering over a label would not set the
     * panel's rollover state.
     */
    private val iconLabel = object : JLabel(AllIcons.Debugger.Console) {
        override fun processMouseEvent(e: MouseEvent) {
            super.processMouseEvent(e)
            fixHoveringOnMainToolbar(e)
        }
    }
    private val hostLabel = object : JLabel() {
        override fun processMouseEvent(e: MouseEvent) {
            super.processMouseEvent(e)
            fixHoveringOnMainToolbar(e)
        }
    }
    private val statusLabel = object : StatusLabel() {
        override fun processMouseEvent(e: MouseEvent) {
            super.processMouseEvent(e)
            fixHoveringOnMainToolbar(e)
        }
    }

    /**
     * Paints the background in the old UI and receives updateUI calls there.
     */
    private val look = ActionButtonLook.SYSTEM_LOOK

    init {
        layout = javax.swing.BoxLayout(this, javax.swing.BoxLayout.X_AXIS)
        isOpaque = false
        border = javax.swing.BorderFactory.createEmptyBorder()
        // The new UI adds 3 px of top padding in place of the plain empty border.
        if (ExperimentalUI.isNewUI()) {
            border = JBUI.Borders.emptyTop(3)
        }
        background = JBColor.PanelBackground
        // The panel takes focus only while a screen reader is active, so the focused pop state 2
        // is reachable only then.
        isFocusable = ScreenReader.isActive()
        // Enabling mouse events lets processMouseEvent receive them even though no mouse listener
        // is registered.
        enableEvents(java.awt.AWTEvent.MOUSE_EVENT_MASK)

        // Initial values are copied here because the listener below reports only later changes.
        presentation.text?.let { text =
            it
        }
        iconLabel.setIcon(presentation.icon)
        // The status is stored as a client property that is destructured into a kind and a text
        // for the status label.
        presentation.getClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY)?.let { (kind, statusText) -> statusLabel.updateStatus(kind, statusText) }

        // Routes each change by property name; the as? casts make values of an unexpected type a
        // no-op, except for the tooltip, where a non-String value becomes null and clears it.
        presentation. addPropertyChangeListener { it ->
            when (it.propertyName) {
                decryptString(-702010920 + 52598, -702010920 + 23791, 74033053252530L.toInt()) -> (it.newValue as? String)?.let { text = it }
                decryptString(-702010920 + 52599, -702010920 + 52116, 74033053252530L.toInt()) -> tooltipText = it.newValue as? String
                decryptString(-702010920 + 52596, -702010920 + 44706, 74033053252530L.toInt()) -> (it.newValue as? Icon)?.let { iconLabel.setIcon(it) }
                // The status key is matched through its toString form, since propertyName is a
                // String.
                UnattendedHostMenuLabelAction.STATUS_KEY.toString() -> (it.newValue as? StatusLabelUpdate)?.let { (kind, statusText) -> statusLabel.updateStatus(kind, statusText) }
            }
        }
        // Computed once here, when the pop state is normally idle, so this takes the named-color
        // branch; painting in the new UI calls getBackgroundColor again each time.
        background = getBackgroundColor()
        add(iconLabel)
        add(statusLabel)
        add(hostLabel)
    }

    // Mouse events of the child labels drive this component's hover and press state, but only for one place
    internal fun fixHoveringOnMainToolbar(e: MouseEvent) {
        // Returns unless the place equals one decoded constant, so labels in any other place never
        // change the panel's hover or press state.
        if (place != decryptString(1487382360 - 31365, 1487382360 - 30857, 1660664995877L.toInt())) return

        // Passes the same event object on, so its source and coordinates still belong to the child
        // label when they reach performAction and the click statistics.
        processMouseEvent(e)
    }

    /**
     * Presentation text is shown in the host label, not on the panel itself.
     */
    private var text : String
        get() = hostLabel.text
        set(value) = hostLabel.setText(value)
    /**
     * The setter goes through updateToolTipText, which installs the tooltip on the panel.
     */
    private var tooltipText : String?
        get() = hostLabel.toolTipText
        set(value) = updateToolTipText(value)
    /**
     * Set only by processMouseEvent and read by getPopState, together with myMouseDown.
     */
    private var myRollover = false
    private var myMouseDown = false

    /**
     * Re-adding appends hostLabel at the end, the same position it had in the constructor. For
     * example, calling false twice removes it once and then only stores the flag.
     */
    fun updateShowState(shouldShow: Boolean) {
        if (shouldShow) {
            if (!this.shouldShow) add(hostLabel)
        } else {
            if (this.shouldShow) remove(hostLabel)
        }
        this.shouldShow = shouldShow
    }

    /**
     * super is not called, so the panel fills no background of its own; the old UI leaves all
     * painting to the look.
     */
    override fun paintComponent(g: Graphics) {
        if (ExperimentalUI.isNewUI())
            paintBackgroundNewUi(g)
        else
            look.paintBackground(g, this)
    }

    private fun paintBackgroundNewUi(g: Graphics) {
        // Nothing is painted when idle; the focused state 2 reaches the named color branch of
        // getBackgroundColor and is filled.
        if (getPopState() == 0) return

        val bounds = Rectangle(size)
        // A null color, which comes from hover or press while hostLabel is hidden, skips painting.
        val color : Color = getBackgroundColor() ?: return

        // Works on a copy so the rendering hints and color do not carry over to the children; the
        // finally block disposes it even if filling throws.
        val g = g.create() as Graphics2D
        try {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
            g.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE)

            // The theme's hover arc is used for both the width and the height of the rounded
            // corners.
            val arc = JBUI.CurrentTheme.MainToolbar.Button.hoverArc().float
            g.color = color
            g.fill(RoundRectangle2D.Float(bounds.x.toFloat(), bounds.y.toFloat(), bounds.width.toFloat(), bounds.height.toFloat(), arc, arc))
        } finally {
            g.dispose()
        }
    }

    override fun updateUI() {
        if (ExperimentalUI.isNewUI())
            super.updateUI()
        else
            // the superclass constructor calls this before look is assigned
            look?.updateUI()
    }

    /**
     * When IDE help tooltips are off, a plain Swing tooltip is used. Otherwise any earlier
     * HelpTooltip is removed first so repeated updates do not stack, and none is installed for
     * null or empty text.
     */
    private fun updateToolTipText(@Nls description: String?) {
        if (!UISettings.isIdeHelpTooltipEnabled()) {
            toolTipText = description
            return
        }
        HelpTooltip.dispose(this)
        if (!description.isNullOrEmpty()) {
            HelpTooltip()
                .setDescription(description)
                .installOn(this)
        }
    }

    /**
     * Only plain left-button events count as presses; AWT reports isMetaDown for right-button
     * events, and any other button is skipped as well.
     */
    private fun checkSkipPressForEvent(e: MouseEvent): Boolean {
        if (e.isMetaDown) return true
        if (e.button != MouseEvent.BUTTON1) return true

        return false
    }

    /**
     * The data context comes from this component. A disabled panel returns only after the event
     * has been built, and the action never runs.
     */
    private fun performAction(e: MouseEvent?) {
        val dataContext = DataManager.getInstance().getDataContext(this)
        val event = AnActionEvent.createEvent(dataContext, presentation, place, ActionUiKind.TOOLBAR, e)
        if (!isEnabled) return
        // performWithActionCallbacks wraps the lambda with the manager's action callbacks; when
        // the result is not performed, neither statistics nor a toolbar update follow.
        val result = (event.actionManager as com.intellij.openapi.actionSystem.ex.ActionManagerEx).performWithActionCallbacks(action, event) {
            actionPerformed(event)
        }
        if (!result.isPerformed) return
        // Clicks are recorded only when the triggering input was a mouse event.
        val isMouseEvent = event.inputEvent is MouseEvent
        if (isMouseEvent) {
            ToolbarClicksCollector.record(action, place, e, event.dataContext)
        }
        // The toolbar is found among this component's ancestors and refreshed asynchronously so
        // the other buttons reflect the action's effects.
        val toolbar = ActionToolbar.findToolbarBy(this)
        toolbar?.updateActionsAsync()
    }

    private fun actionPerformed(event: AnActionEvent) {
        // Hides any help tooltip so it does not stay on screen while the action runs.
        HelpTooltip.hide(this)
        action.actionPerformed(event)
    }

    override fun processMouseEvent(e: MouseEvent) {
        super.processMouseEvent(e)
        // Events consumed by the superclass or by a listener are not treated as clicks.
        if (e.isConsumed) return

        val skipPress = checkSkipPressForEvent(e)
        when (e.id) {
            // The action runs only if the pointer is still over the panel: pressing, dragging out
            // (EXITED clears myRollover) and releasing clears the pressed state without acting.
            MouseEvent.MOUSE_RELEASED -> {
                if (skipPress) return
                if (!isEnabled) return
                myMouseDown = false
                if (myRollover) performAction(e)
                repaint()
            }
            MouseEvent.MOUSE_PRESSED -> {
                if (skipPress) return
                if (!isEnabled) return
                myMouseDown = true
                repaint()
            }
            // Enter and exit ignore the button and the enabled state; getPopState applies
            // isEnabled later.
            MouseEvent.MOUSE_ENTERED -> {
                myRollover = true
                repaint()
            }
            MouseEvent.MOUSE_EXITED -> {
                myRollover = false
                repaint()
            }
        }
    }

    /**
     * The width follows the layout of the labels while the height is pinned to the toolbar's
     * minimum button height so the panel lines up with the toolbar buttons.
     */
    override fun getPreferredSize(): java.awt.Dimension {
        return Dimension(super.getPreferredSize().width, ActionToolbar.DEFAULT_MINIMUM_BUTTON_SIZE.height)
    }

    /**
     * Returns -1 pressed, 1 hover, 2 focused and 0 idle, checked in that order. A disabled panel
     * never reports -1 or 1: with rollover and mouse down but disabled, the result is 2 if
     * focused, else 0.
     */
    override fun getPopState(): Int {
        if (myRollover && myMouseDown && isEnabled) {
            // pressed
            return -1
        }
        if (myRollover && isEnabled) {
            return 1
        }

        return if (isFocusOwner) {
            2
        } else 0
    }


    /**
     * Pressed and hover take the header background for that state, while focused and idle take a
     * theme color looked up by a decoded key, with the foreground color as fallback.
     */
    private fun getBackgroundColor(): Color? {
        when (getPopState()) {
            -1, 1 -> { // pressed, hover
                if (!shouldShow) return null
                return getHeaderBackgroundColor(this, getPopState())
            }
            else -> return JBColor.namedColor(decryptString(1127857350 + 10956, 1127857350 + 16238, 89845293001577L.toInt()), JBColor.foreground())
        }
    }

    companion object {
        /**
         * Filled once by the init block below and indexed by decryptString.
         */
        private val encodedStrings: Array<String?>
        /**
         * Cache of decoded results, one slot for each of the 15 table entries.
         */
        private val decodedStrings = arrayOfNulls<String>(15)

        // Builds the encoded string table from two segmented blobs
        init {
            val strings = arrayOfNulls<String>(15)
            var count = 0
            var blob = ""
            var blobLength = blob.length
            var segmentLength = 6
            // Starting at -1 lets the increment at the top of the loop step past each segment's
            // length character, so every pass reads segmentLength characters that follow it.
            var position = -1
            var xorBase = 27
            var firstBlob = true
            while (true) {
                position++
                val chars = blob.substring(position, position + segmentLength).toCharArray()
                for (j in chars.indices) {
                    val segmentKey = when (j % 7) {
                        0 -> 7
                        1 -> 9
                        2 -> 7
                        3 -> 109
                        4 -> 124
                        5 -> 70
                        else -> 118
                    }
                    // Each character is XORed with xorBase XOR a key that cycles every seven
                    // positions; for example, position 3 in the first blob uses 27 xor 109 = 118.
                    chars[j] = (chars[j].code xor (xorBase xor segmentKey)).toChar()
                }
                strings[count++] = String(chars).intern()
                position += segmentLength
                // The character that follows a segment gives the next segment's length; when none
                // is left, the second blob is read once with its own first length and base, and
                // then the loop ends.
                if (position < blobLength) {
                    segmentLength = blob[position].code
                    continue
                }
                if (!firstBlob) break
                blob = ""
                blobLength = blob.length
                segmentLength = 11
                position = -1
                xorBase = 48
                firstBlob = false
            }
            encodedStrings = strings
        }

        // Decodes and caches one entry of the encoded string table
        private fun decryptString(first: Int, second: Int, seed: Int): String {
            // The low 16 bits of first XOR seed XOR the constant select the entry; callers'
            // arguments must land within the 15 entries or the array access throws.
            val index = (first xor seed xor 0xffffccf0.toInt()) and 0xffff
            decodedStrings[index]?.let { return it }
            val chars = encodedStrings[index]!!.toCharArray()
            // The first encoded character's low byte selects a shift value from this fixed table;
            // the same shift is subtracted from both keys below.
            val shift = when (chars[0].code and 0xff) {
                0 -> 176
                1 -> 233
                2 -> 159
                3 -> 236
                4 -> 170
                5 -> 23
                6 -> 253
                7 -> 166
                8 -> 211
                9 -> 116
                10 -> 97
                11 -> 106
                12 -> 95
                13 -> 20
                14 -> 244
                15 -> 41
                16 -> 241
                17 -> 234
                18 -> 197
                19 -> 220
                20 -> 110
                21 -> 168
                22 -> 51
                23 -> 66
                24 -> 107
                25 -> 183
                26 -> 126
                27 -> 169
                28 -> 181
                29 -> 55
                30 -> 37
                31 -> 177
                32 -> 9
                33 -> 199
                34 -> 225
                35 -> 32
                36 -> 13
                37 -> 28
                38 -> 62
                39 -> 100
                40 -> 133
                41 -> 201
                42 -> 130
                43 -> 33
                44 -> 153
                45 -> 150
                46 -> 156
                47 -> 195
                48 -> 148
                49 -> 112
                50 -> 171
                51 -> 157
                52 -> 163
                53 -> 22
                54 -> 174
                55 -> 59
                56 -> 228
                57 -> 99
                58 -> 115
                59 -> 147
                60 -> 36
                61 -> 87
                62 -> 113
                63 -> 18
                64 -> 203
                65 -> 44
                66 -> 117
                67 -> 111
                68 -> 161
                69 -> 19
                70 -> 53
                71 -> 73
                72 -> 79
                73 -> 230
                74 -> 237
                75 -> 67
                76 -> 27
                77 -> 250
                78 -> 2
                79 -> 104
                80 -> 40
                81 -> 247
                82 -> 204
                83 -> 239
                84 -> 221
                85 -> 219
                86 -> 21
                87 -> 164
                88 -> 165
                89 -> 129
                90 -> 198
                91 -> 54
                92 -> 10
                93 -> 249
                94 -> 49
                95 -> 154
                96 -> 61
                97 -> 90
                98 -> 135
                99 -> 240
                100 -> 214
                101 -> 182
                102 -> 14
                103 -> 105
                104 -> 248
                105 -> 212
                106 -> 65
                107 -> 120
                108 -> 205
                109 -> 94
                110 -> 209
                111 -> 227
                112 -> 30
                113 -> 185
                114 -> 91
                115 -> 46
                116 -> 162
                117 -> 77
                118 -> 131
                119 -> 193
                120 -> 167
                121 -> 15
                122 -> 155
                123 -> 175
                124 -> 60
                125 -> 196
                126 -> 114
                127 -> 235
                128 -> 206
                129 -> 145
                130 -> 89
                131 -> 25
                132 -> 151
                133 -> 109
                134 -> 31
                135 -> 24
                136 -> 48
                137 -> 180
                138 -> 222
                139 -> 215
                140 -> 122
                141 -> 96
                142 -> 123
                143 -> 218
                144 -> 146
                145 -> 226
                146 -> 142
                147 -> 243
                148 -> 229
                149 -> 7
                150 -> 144
                151 -> 187
                152 -> 128
                153 -> 38
                154 -> 102
                155 -> 63
                156 -> 83
                157 -> 118
                158 -> 254
                159 -> 152
                160 -> 246
                161 -> 69
                162 -> 223
                163 -> 58
                164 -> 103
                165 -> 57
                166 -> 136
                167 -> 74
                168 -> 35
                169 -> 92
                170 -> 238
                171 -> 172
                172 -> 84
                173 -> 75
                174 -> 194
                175 -> 39
                176 -> 11
                177 -> 119
                178 -> 213
                179 -> 76
                180 -> 64
                181 -> 134
                182 -> 186
                183 -> 179
                184 -> 29
                185 -> 80
                186 -> 188
                187 -> 108
                188 -> 160
                189 -> 34
                190 -> 202
                191 -> 101
                192 -> 70
                193 -> 149
                194 -> 137
                195 -> 231
                196 -> 251
                197 -> 50
                198 -> 191
                199 -> 210
                200 -> 242
                201 -> 71
                202 -> 81
                203 -> 139
                204 -> 232
                205 -> 189
                206 -> 93
                207 -> 224
                208 -> 4
                209 -> 132
                210 -> 190
                211 -> 255
                212 -> 42
                213 -> 125
                214 -> 192
                215 -> 216
                216 -> 1
                217 -> 5
                218 -> 86
                219 -> 56
                220 -> 184
                221 -> 173
                222 -> 98
                223 -> 72
                224 -> 16
                225 -> 158
                226 -> 78
                227 -> 17
                228 -> 8
                229 -> 207
                230 -> 6
                231 -> 141
                232 -> 82
                233 -> 45
                234 -> 138
                235 -> 127
                236 -> 245
                237 -> 52
                238 -> 0
                239 -> 124
                240 -> 208
                241 -> 88
                242 -> 121
                243 -> 47
                244 -> 143
                245 -> 68
                246 -> 26
                247 -> 178
                248 -> 12
                249 -> 252
                250 -> 43
                251 -> 3
                252 -> 85
                253 -> 217
                254 -> 200
                else -> 140
            }
            // Two 8-bit keys come from the low byte and the next byte of second XOR seed, each
            // minus the shift and wrapped into 0..255; for instance, a byte of 10 with a shift of
            // 20 gives -10 + 256 = 246.
            val mixed = second xor seed
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            // Even and odd positions use separate keys. After each character, its key is rotated
            // right by 3 within 8 bits and XORed with the decoded character, so each output
            // depends on every earlier character of the same parity; a key of 1, for example,
            // rotates to 32.
            for (j in chars.indices) {
                if (j % 2 == 0) {
                    chars[j] = (chars[j].code xor evenKey).toChar()
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                } else {
                    chars[j] = (chars[j].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                }
            }
            // Interned and cached, so later calls with the same index return this instance without
            // decoding again.
            val result = String(chars).intern()
            decodedStrings[index] = result
            return result
        }
    }
}
