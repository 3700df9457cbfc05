/*
 * Builds a dialog that asks the user how to answer an SSH authentication request from a process,
 * whose pid and executable it shows. The user picks either a local agent or a key file path, and
 * an access type; these controls are bound to the AuthDialogState, but the bound values are
 * written back only when applyChangesToState runs. A clickable link flips the shared
 * commandLineVisible property, and two listeners on it swap the link text and show or hide a
 * read-only area with the process tree or command line. Every visible text and layout constraint
 * is looked up through decodeString, which decodes and caches entries of a string table built once
 * in the companion object.
 */
package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.icons.AllIcons
import com.intellij.openapi.observable.properties.AtomicProperty
import com.intellij.openapi.ui.DialogBuilder
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.IntelliJSpacingConfiguration
import com.intellij.ui.dsl.builder.RightGap
import com.intellij.ui.dsl.builder.TopGap
import com.intellij.ui.dsl.builder.bindItem
import com.intellij.ui.dsl.builder.bindText
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.builder.selected
import com.intellij.ui.dsl.builder.toMutableProperty
import com.intellij.ui.dsl.builder.toNullableProperty
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.ForwardingType
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.awt.BorderLayout
import java.awt.Dimension
import java.nio.file.Files
import java.nio.file.Path
import javax.swing.JPanel
import javax.swing.JTextArea
import javax.swing.ScrollPaneConstants
import javax.swing.SwingUtilities

/**
 * Takes the caller's scope, which runs the background key path loading, and the state object that
 * the dialog's bindings read and write.
 */
class SshAuthRequestDialog(
    private val coroutineScope: CoroutineScope,
    private val authDialogState: AuthDialogState,
    requesterProcess: SshRequesterProcessInfo,
) : DialogBuilder() {

    /**
     * Starts false, so the command line area is hidden and the link shows its "closed" text until
     * the user clicks it.
     */
    private val commandLineVisible = AtomicProperty(false)

    /**
     * Kept separately from the wrapper panel given to setCenterPanel, because only this DSL panel
     * can push bound values into the state.
     */
    private val dialogPanel: DialogPanel

    init {

        // The first element is the wrapper that also holds the scroll pane and is what the dialog
        // displays; the second is the inner DSL panel that applyChangesToState later applies.
        val panelPair = createAuthRequestPanel(authDialogState, requesterProcess)
        setCenterPanel(panelPair.first)
        dialogPanel = panelPair.second

        // Cancel is added before OK, and both button texts, like the title, come from bundle keys
        // resolved through decodeString.
        addCancelAction().setText(PlatformFrontendSplitBundle.message(decodeString(1245972884, -1245982744, 1245997716)))
        addOkAction().setText(PlatformFrontendSplitBundle.message(decodeString(1245972883, 1245974918, 1245997716)))
        title = PlatformFrontendSplitBundle.message(decodeString(1245972882, 1245986362, 1245997716))
    }

    /**
     * UI panel doesn't apply new chosen settings to underlying model automatically, you need to call this method to do so
     */
    fun applyChangesToState() {
        // Runs every binding of the DSL panel, including the validationOnApply check on the key
        // field, and copies the forwarding type, key path and access type into authDialogState.
        dialogPanel.apply()
    }

    /**
     * Lays out the DSL form, then wraps it in a BorderLayout panel together with a scroll pane
     * that holds the command line text. It returns both panels, because the caller displays one
     * and applies the other.
     */
    private fun createAuthRequestPanel(authDialogState: AuthDialogState, requesterProcess: SshRequesterProcessInfo): Pair<JPanel, DialogPanel> {

        val panel = panel {
            row {
                label(PlatformFrontendSplitBundle.message(decodeString(-100927274, -100939061, -100951078)))
            }
            panel {
                // A spacing configuration with no vertical gap, so the pid and executable rows sit
                // directly under each other.
                val spacingConfiguration = object : IntelliJSpacingConfiguration() {
                    override val verticalComponentGap: Int = 0
                }
                customizeSpacingConfiguration(spacingConfiguration) {
                    row {
                        comment(PlatformFrontendSplitBundle.message(decodeString(-743190560, 743206221, -743199504)))
                            .gap(RightGap.SMALL)
                        label(requesterProcess.pid.toString())
                    }

                    row {
                        comment(PlatformFrontendSplitBundle.message(decodeString(-904562335, -904578952, -904586634)))
                            .gap(RightGap.SMALL)
                        label(requesterProcess.executable.toString())
                    }
                }
            }
            // The selected radio button's ForwardingType value is bound to
            // connectionParams.forwardingType through the bind call after this group, so one of
            // the two buttons reflects and sets that field.
            buttonsGroup("") {
                row {
                    radioButton(
                        PlatformFrontendSplitBundle.message(decodeString(1767151734, -1767177502, 1767177059)),
                        ForwardingType.LocalAgent
                    ).gap(RightGap.SMALL)
                        .apply {
                            icon(AllIcons.General.ContextHelp).applyToComponent {
                                // The help icon next to the local-agent option shows its
                                // explanation only as a tooltip.
                                toolTipText = PlatformFrontendSplitBundle.message(decodeString(1837030774, 1837038595, 1837022828))
                            }
                        }
                }

                row {
                    val keyInputRadioButton = radioButton(
                        PlatformFrontendSplitBundle.message(decodeString(401157730, 401173721, 401165691)),
                        ForwardingType.SpecifiedKey
                    ).gap(RightGap.SMALL)

                    // The field is bound to connectionParams.keyPath, so its text is read from
                    // there at creation and written back only on apply.
                    val keyTextField = textFieldWithBrowseButton(
                        PlatformFrontendSplitBundle.message(decodeString(401157731, -401151459, 401165691)),
                    ).align(AlignX.FILL)
                        .onChanged {
                            // Any edit to the path selects the specified-key option, so typing a
                            // path also makes it the chosen forwarding type.
                            keyInputRadioButton.selected(true)
                        }
                        .validationOnApply {
                            // takeIf yields null while the local-agent option is selected, so the
                            // path is validated only when a key file is the chosen option, and a
                            // null result lets apply proceed.
                            val pathToCheck = it.text
                                .takeIf { keyInputRadioButton.component.isSelected }
                            pathToCheck?.let {
                                validateKeyPathInput(pathToCheck, authDialogState.connectionParams.autodetectedKeyPath)
                            }

                        }
                        .bindText(authDialogState.connectionParams::keyPath)

                    // keyPathLoader runs on the IO dispatcher inside the caller's scope, off the
                    // Swing thread; one such job is started each time this panel is built.
                    coroutineScope.launch(Dispatchers.IO) {
                        keyPathLoader(authDialogState, keyTextField)
                    }
                }
            }.bind((authDialogState.connectionParams::forwardingType).toMutableProperty(), ForwardingType::class.java)


            // The combo box offers every ProvideAccessType entry, and its selection is bound as a
            // nullable property to authDialogState.accessType.
            row(PlatformFrontendSplitBundle.message(decodeString(-484504977, 484495565, -484480671))) {
                comboBox(ProvideAccessType.entries)
                    .align(AlignX.FILL)
                    .bindItem((authDialogState::accessType).toNullableProperty())
            }.topGap(TopGap.SMALL)

            row {
                link(getLinkText()) {
                    // Toggling the property fires both afterChange listeners: the one just below
                    // renames this link, and the one on the scroll pane shows or hides the command
                    // line.
                    commandLineVisible.set(!commandLineVisible.get())
                }.applyToComponent {
                    commandLineVisible.afterChange {
                        // getLinkText reads the property's new value, so the text always matches
                        // the current visibility.
                        text = getLinkText()
                    }
                }
            }
        }

        val panelWithTerminalWindow = JPanel(BorderLayout())
        // The constraint string, like the one used for the scroll pane below, comes from the
        // decoded table, so where each part sits in the BorderLayout depends on those entries.
        panelWithTerminalWindow.add(panel, decodeString(-899011010, 898999295, -899003077))
        // Without a process tree the full command line is shown wrapped
        val noProcessTree = requesterProcess.processTree == null
        // The process tree wins when present; otherwise the single full command line is shown.
        var processTree = requesterProcess.processTree ?: requesterProcess.fullCommandLine
        val commandLineTextArea = JTextArea(processTree).apply {
            lineWrap = noProcessTree
            wrapStyleWord = noProcessTree
            // Five rows fix the preferred height of the area, and the scroll pane handles longer
            // text; the area is read-only.
            rows = 5
            isEditable = false
        }

        val scrollPane = ScrollPaneFactory.createScrollPane(commandLineTextArea, true).apply {
            // Matches the property's current value, which is false at construction, so the area
            // starts hidden.
            isVisible = commandLineVisible.get()
        }
        commandLineVisible.afterChange { visible ->
            val parentWindow = SwingUtilities.windowForComponent(scrollPane)
            // Does nothing until the dialog window exists and is showing, because there is no
            // window to resize before then.
            if (parentWindow?.isShowing() != true) return@afterChange
            scrollPane.isVisible = visible
            scrollPane.revalidate()
            parentWindow.revalidate()
            // Keeps the width and sets the height to the new preferred height, so the window grows
            // when the area appears and shrinks when it is hidden.
            parentWindow.setSize(parentWindow.width, parentWindow.preferredSize.height)
        }

        // A wrapped command line never needs horizontal scrolling; an unwrapped process tree can
        // be wider than the dialog, so it gets a scrollbar as needed.
        val defaultHorizontalScrollBarPolicy =
            if (noProcessTree) ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER else ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED
        scrollPane.horizontalScrollBarPolicy = defaultHorizontalScrollBarPolicy
        scrollPane.verticalScrollBarPolicy = ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED
        panelWithTerminalWindow.add(scrollPane, decodeString(-899011024, 899002063, -899003077))
        // A width of 450 keeps the layout usable; the height of -1 places no height constraint
        // here.
        panelWithTerminalWindow.minimumSize = Dimension(450, -1)

        return panelWithTerminalWindow to panel
    }

    /**
     * Returns null to accept the input, or a ValidationInfo with a bundle message to block apply.
     */
    private fun validateKeyPathInput(text: String, autoDetectedKeyPath: String?): ValidationInfo? {

        // An empty field is accepted when the auto-detected key exists
        if (text.isEmpty() && autoDetectedKeyPath != null && Files.exists(Path.of(autoDetectedKeyPath))) {
            // Example: an empty field with an auto-detected path that exists on disk passes here,
            // but an empty field with a null or missing auto-detected path falls through to the
            // error.
            return null
        }
        val keyPath = Path.of(text)
        // A typed path is accepted only if that exact file exists; in that case the auto-detected
        // path is not consulted.
        if (text.isNotEmpty() && Files.exists(keyPath)) {
            return null
        }

        return ValidationInfo(
            PlatformFrontendSplitBundle.message(decodeString(1295301533, -1295287222, 1295308949))
        )
    }

    /**
     * The choice between the two link texts follows the current value of commandLineVisible.
     */
    private fun getLinkText(): String = when (commandLineVisible.get()) {
        true -> PlatformFrontendSplitBundle.message(decodeString(462913893, 462916143, 462938694))
        else -> PlatformFrontendSplitBundle.message(decodeString(462913892, -462928913, 462938694))
    }

    private companion object {
        /**
         * Holds the raw entries produced once by the init block; decodeString reads them by slot.
         */
        private val encodedStrings: Array<String?>
        /**
         * A lazy per-slot cache of decoded results, the same size as the raw table, so each entry
         * is decoded at most once.
         */
        private val decodedStrings = arrayOfNulls<String>(35)

        init {
            // Up to 35 entries are filled, in the order they are read from the blobs, and each
            // entry's index is its slot.
            val strings = arrayOfNulls<String>(35)
            var count = 0
            var blob = ""
            var blobLength = blob.length
            // The first chunk length is given as 14; after that, each chunk's length is read from
            // the character just before it.
            var chunkLength = '\u000e'.code
            var position = -1
            var key = 92
            var lastBlob = false
            while (true) {
                // Steps over the length character so that the substring starts at the chunk's
                // first character.
                position++
                val chars = blob.substring(position, position + chunkLength).toCharArray()
                var charIndex = 0
                do {
                    // The mask repeats every 7 characters, so, for example, characters 0 and 7 of
                    // a chunk use the same mask, combined with the current blob's key.
                    val mask = when (charIndex % 7) {
                        0 -> 3
                        1 -> 48
                        2 -> 93
                        3 -> 82
                        4 -> 28
                        5 -> 34
                        else -> 5
                    }
                    chars[charIndex] = (chars[charIndex].code xor (key xor mask)).toChar()
                    charIndex++
                } while (charIndex < chars.size)
                // Stores the chunk after the XOR pass; decodeString still has to decode it.
                strings[count++] = String(chars).intern()
                position += chunkLength
                // While characters remain in the current blob, the character at the new position
                // gives the next chunk's length, and the loop continues with that chunk.
                if (position < blobLength) {
                    chunkLength = blob[position].code
                    continue
                }
                // After the first blob runs out, the loop switches once to the second blob, which
                // has its own key and a first chunk length of 57; once that blob is also
                // exhausted, the loop ends.
                if (lastBlob) break
                blob = ""
                blobLength = blob.length
                chunkLength = '9'.code
                position = -1
                key = 52
                lastBlob = true
            }
            encodedStrings = strings
        }

        // Resolves an entry of the encoded string table, caching the result
        private fun decodeString(index: Int, seed: Int, salt: Int): String {
            // The three arguments combine into a 16-bit slot index, which must fall within the
            // 35-entry table.
            val slot = (index xor salt xor 0x6303) and 0xffff
            if (decodedStrings[slot] == null) {
                val chars = encodedStrings[slot]!!.toCharArray()
                // The low byte of the entry's first character picks a shift from this fixed table;
                // the else branch covers 255.
                val shift = when (chars[0].code and 0xff) {
                    0 -> 255
                    1 -> 98
                    2 -> 25
                    3 -> 125
                    4 -> 102
                    5 -> 196
                    6 -> 122
                    7 -> 235
                    8 -> 248
                    9 -> 15
                    10 -> 33
                    11 -> 34
                    12 -> 239
                    13 -> 197
                    14 -> 174
                    15 -> 9
                    16 -> 106
                    17 -> 116
                    18 -> 27
                    19 -> 100
                    20 -> 231
                    21 -> 227
                    22 -> 30
                    23 -> 130
                    24 -> 3
                    25 -> 241
                    26 -> 84
                    27 -> 254
                    28 -> 97
                    29 -> 180
                    30 -> 140
                    31 -> 233
                    32 -> 211
                    33 -> 50
                    34 -> 177
                    35 -> 38
                    36 -> 5
                    37 -> 17
                    38 -> 8
                    39 -> 95
                    40 -> 147
                    41 -> 145
                    42 -> 128
                    43 -> 193
                    44 -> 12
                    45 -> 133
                    46 -> 52
                    47 -> 185
                    48 -> 107
                    49 -> 222
                    50 -> 238
                    51 -> 131
                    52 -> 148
                    53 -> 86
                    54 -> 138
                    55 -> 132
                    56 -> 36
                    57 -> 247
                    58 -> 167
                    59 -> 88
                    60 -> 109
                    61 -> 198
                    62 -> 51
                    63 -> 23
                    64 -> 91
                    65 -> 64
                    66 -> 44
                    67 -> 39
                    68 -> 202
                    69 -> 26
                    70 -> 161
                    71 -> 195
                    72 -> 214
                    73 -> 178
                    74 -> 134
                    75 -> 77
                    76 -> 186
                    77 -> 81
                    78 -> 32
                    79 -> 45
                    80 -> 136
                    81 -> 205
                    82 -> 124
                    83 -> 183
                    84 -> 141
                    85 -> 16
                    86 -> 217
                    87 -> 19
                    88 -> 6
                    89 -> 110
                    90 -> 207
                    91 -> 188
                    92 -> 206
                    93 -> 46
                    94 -> 126
                    95 -> 118
                    96 -> 37
                    97 -> 252
                    98 -> 172
                    99 -> 90
                    100 -> 166
                    101 -> 59
                    102 -> 144
                    103 -> 68
                    104 -> 129
                    105 -> 221
                    106 -> 99
                    107 -> 113
                    108 -> 35
                    109 -> 75
                    110 -> 165
                    111 -> 224
                    112 -> 250
                    113 -> 94
                    114 -> 24
                    115 -> 104
                    116 -> 216
                    117 -> 245
                    118 -> 149
                    119 -> 135
                    120 -> 142
                    121 -> 82
                    122 -> 123
                    123 -> 7
                    124 -> 70
                    125 -> 41
                    126 -> 194
                    127 -> 201
                    128 -> 76
                    129 -> 208
                    130 -> 58
                    131 -> 213
                    132 -> 162
                    133 -> 229
                    134 -> 220
                    135 -> 120
                    136 -> 182
                    137 -> 108
                    138 -> 163
                    139 -> 49
                    140 -> 237
                    141 -> 48
                    142 -> 173
                    143 -> 234
                    144 -> 192
                    145 -> 159
                    146 -> 251
                    147 -> 137
                    148 -> 29
                    149 -> 146
                    150 -> 101
                    151 -> 157
                    152 -> 249
                    153 -> 115
                    154 -> 61
                    155 -> 150
                    156 -> 139
                    157 -> 10
                    158 -> 0
                    159 -> 87
                    160 -> 204
                    161 -> 170
                    162 -> 85
                    163 -> 228
                    164 -> 89
                    165 -> 72
                    166 -> 226
                    167 -> 127
                    168 -> 67
                    169 -> 244
                    170 -> 153
                    171 -> 2
                    172 -> 56
                    173 -> 215
                    174 -> 63
                    175 -> 47
                    176 -> 79
                    177 -> 105
                    178 -> 219
                    179 -> 119
                    180 -> 253
                    181 -> 42
                    182 -> 28
                    183 -> 232
                    184 -> 117
                    185 -> 114
                    186 -> 168
                    187 -> 169
                    188 -> 189
                    189 -> 187
                    190 -> 190
                    191 -> 53
                    192 -> 236
                    193 -> 60
                    194 -> 156
                    195 -> 199
                    196 -> 22
                    197 -> 18
                    198 -> 155
                    199 -> 31
                    200 -> 11
                    201 -> 111
                    202 -> 184
                    203 -> 191
                    204 -> 4
                    205 -> 175
                    206 -> 65
                    207 -> 223
                    208 -> 73
                    209 -> 54
                    210 -> 13
                    211 -> 176
                    212 -> 242
                    213 -> 151
                    214 -> 179
                    215 -> 246
                    216 -> 93
                    217 -> 62
                    218 -> 171
                    219 -> 66
                    220 -> 43
                    221 -> 112
                    222 -> 57
                    223 -> 200
                    224 -> 209
                    225 -> 121
                    226 -> 160
                    227 -> 71
                    228 -> 74
                    229 -> 203
                    230 -> 218
                    231 -> 210
                    232 -> 14
                    233 -> 103
                    234 -> 154
                    235 -> 55
                    236 -> 20
                    237 -> 69
                    238 -> 230
                    239 -> 212
                    240 -> 240
                    241 -> 1
                    242 -> 158
                    243 -> 83
                    244 -> 78
                    245 -> 21
                    246 -> 96
                    247 -> 92
                    248 -> 164
                    249 -> 40
                    250 -> 80
                    251 -> 181
                    252 -> 243
                    253 -> 143
                    254 -> 225
                    else -> 152
                }
                // The low byte of seed xor salt seeds the key for even positions, and the next
                // byte seeds the key for odd positions.
                val mixed = seed xor salt
                var evenKey = (mixed and 0xff) - shift
                // The subtraction wraps modulo 256; for example, a low byte of 10 with a shift of
                // 25 gives -15, which becomes 241.
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((mixed and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                // Even and odd positions keep separate running keys, so each character's key
                // depends only on earlier characters of the same parity.
                for (i in chars.indices) {
                    if (i % 2 == 0) {
                        chars[i] = (chars[i].code xor evenKey).toChar()
                        // This runs after the character has been replaced, so the key feeds on the
                        // decoded value. It rotates the key byte right by 3 bits, for example 1
                        // becomes 32, then XORs in that character, so the characters must be
                        // decoded in order.
                        evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[i].code) and 0xff
                    } else {
                        chars[i] = (chars[i].code xor oddKey).toChar()
                        oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[i].code) and 0xff
                    }
                }
                // Interning means repeated lookups of the same slot return the same instance that
                // the cache holds.
                decodedStrings[slot] = String(chars).intern()
            }
            return decodedStrings[slot]!!
        }
    }
}
