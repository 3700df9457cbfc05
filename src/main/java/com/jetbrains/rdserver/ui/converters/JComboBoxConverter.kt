/*
 * Turns a Swing JComboBox into a UI-model combo control and keeps the two linked for the given
 * lifetime. convert picks an editable or non-editable model, then adds property tracking, a
 * validation state driven by one client property and an optional empty border driven by another.
 * Both builders render each list item through the combo's own cell renderer and convert the
 * resulting component with toBeModel. Selection changes on the model side are written back to the
 * Swing selectedIndex between the beforeModelChange and afterModelChange hooks. The companion
 * decodes the string constants used as property names and values, caching each one on first use.
 */
package com.jetbrains.rdserver.ui.converters

import com.jetbrains.ide.model.uiautomation.BeComboBox
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeControlWithValidationOnProperty
import com.jetbrains.ide.model.uiautomation.BeEditorComboBox
import com.jetbrains.ide.model.uiautomation.BeEmptyBorder
import com.jetbrains.ide.model.uiautomation.ValidationResult
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.ide.model.uiautomation.ValidationStyle
import com.jetbrains.rd.ui.bedsl.dsl.combobox
import com.jetbrains.rd.ui.bedsl.dsl.withBorder
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.ui.converters.utils.ComponentPropertiesTrackerUtil

import java.awt.Component

import javax.swing.JComboBox
import javax.swing.JList
import javax.swing.event.ListDataEvent
import javax.swing.event.ListDataListener

/**
 * Stateless converter: all per-component state lives in the closures and listeners built inside
 * convert, and their cleanup is tied to the lifetime passed in.
 */
class JComboBoxConverter<T> : RdConverter<JComboBox<T>> {
    override fun convert(component: JComboBox<T>, trackOptions: TrackOptions, lifetime: Lifetime): BeControl {
        // The editable check happens once, at conversion time; toggling isEditable on the Swing
        // side later does not swap the model type.
        val control: BeControlWithValidationOnProperty = if (!component.isEditable)
            getNonEditable(component, lifetime, trackOptions)
        else
            getEditable(component, lifetime, trackOptions)

        // Copies the enabled flag once as an initial value before the trackers below are attached.
        control.enabled.set(component.isEnabled)
        with(ComponentPropertiesTrackerUtil) {
            component.trackComponentDefaultProperties(trackOptions, control, lifetime)
            // Watches one named client property and maps its value onto the validation result: one
            // decoded string yields an error, another yields a warning, and null yields passed.
            // The when has no else branch, so any other value leaves the previous validation
            // result unchanged.
            component.trackComponentNamedProperty(
                    decryptString(-705811950 - 53732, 705811950 + 54426, 106127935997635L.toInt()),
                    trackOptions, lifetime) { newValue ->
                when (newValue) {
                    decryptString(1610326020 + 17661, 1610326020 + 24143, 49879065541608L.toInt()) ->
                        control.validationResult.set(ValidationResult(ValidationStates.validationError))
                    decryptString(1610326020 + 17674, 1610326020 + 22301, 49879065541608L.toInt()) ->
                        control.validationResult.set(ValidationResult(ValidationStates.validationWarning))
                    null ->
                        control.validationResult.set(ValidationResult(ValidationStates.validationPassed))
                }
            }
        }

        // Compares the client property with Boolean true, so only a real Boolean true adds the
        // empty border; a String "true" or a missing property returns the control unchanged.
        if (component.getClientProperty(
                        decryptString(-705811950 - 53737, 705811950 + 44530, 106127935997635L.toInt())) == true) {
            return control.withBorder(BeEmptyBorder())
        }
        return control
    }

    /**
     * Builds an editor combo whose text editor is converted with the full trackOptions, while the
     * drop-down items are converted once here; no list-data listener is registered in this path.
     */
    private fun getEditable(component: JComboBox<T>, lifetime: Lifetime,
                            trackOptions: TrackOptions): BeEditorComboBox {
        // Each item is rendered as an unselected, unfocused cell of a fresh JList and converted
        // with a TrackOptions made from the same session and false. The renderer must return a
        // non-null component for every item, or the !! throws a NullPointerException.
        fun convertEditableItems(): List<BeControl> = component.convertItems { item, i ->
            (component.renderer.getListCellRendererComponent(
                    JList(), item, i, false,
                    false) as Component?)!!.toBeModel(TrackOptions(trackOptions.session, false), lifetime)
        }

        val comboItems = convertEditableItems()

        // The editor component goes through the generic toBeModel path, so its own converter
        // decides how typed text is tracked.
        val comboEditorModel = component.editor.editorComponent.toBeModel(trackOptions, lifetime)

        val editableCombo: BeEditorComboBox = BeEditorComboBox(comboEditorModel).also {
            it.values.addAll(comboItems)
            // Validation on this control is shown through its border style.
            it.validationStyle.set(ValidationStyle.Border)
        }

        // Unlike the non-editable path, this write-back is not gated by
        // trackOptions.modelChangeTrack and is always sent to this component. The hooks wrap the
        // assignment so callers can detect that the change came from the model.
        editableCombo.selectedIndex.change.advise(lifetime) {
            trackOptions.beforeModelChange?.invoke()
            component.selectedIndex = it
            trackOptions.afterModelChange?.invoke()
        }

        return editableCombo
    }

    /**
     * Builds a plain combo whose items can be refreshed from the Swing list model while
     * componentChangeTrack is on.
     */
    private fun getNonEditable(component: JComboBox<T>,
                               lifetime: Lifetime,
                               trackOptions: TrackOptions): BeComboBox {
        // Same rendering rule as the editable path: non-null component per item, unselected and
        // unfocused, converted with a TrackOptions of the same session and false.
        fun convertNonEditableItems(): List<BeControl> = component.convertItems { item, i ->
            (component.renderer.getListCellRendererComponent(
                    JList(), item, i,
                    false, false) as Component?)!!.toBeModel(TrackOptions(trackOptions.session, false), lifetime)
        }

        val comboItems = convertNonEditableItems()

        // Picks the initial selection in three steps. Example: with 3 items and selectedIndex -1,
        // getOrNull returns null, so item 0 is used; with 0 items, a null item rendered at index 0
        // and converted with the full trackOptions is used instead.
        val defaultSelected = (comboItems.getOrNull(component.selectedIndex) ?: comboItems.firstOrNull())
                              ?: component.renderer.getListCellRendererComponent(JList(), null,
                                                                                 0, false, false).toBeModel(
                      trackOptions, lifetime)


        // lateinit is needed because the selection callback reads comboBox.items, and comboBox is
        // only assigned from the result of the call that receives that callback.
        lateinit var comboBox: BeComboBox
        comboBox = combobox(lifetime,
                                comboItems,
                                defaultSelected,
                                "",
                                {
                                    // Model-side selection is ignored entirely when
                                    // modelChangeTrack is off; the hooks are not called either.
                                    if (trackOptions.modelChangeTrack) {
                                        trackOptions.beforeModelChange?.invoke()
                                        // the model change may be redirected to another combo box
                                        val targetCombo = trackOptions.modelChangeComponentProvider?.invoke() as? JComboBox<*>
                                                          ?: component
                                        // indexOf looks the chosen control up among the current
                                        // items; if it is no longer present the result is -1,
                                        // which JComboBox accepts as clearing the selection. An
                                        // index beyond the target combo's size makes Swing throw
                                        // IllegalArgumentException, which can happen when the
                                        // redirected combo holds fewer items.
                                        targetCombo.selectedIndex = comboBox.items.indexOf(it)
                                        trackOptions.afterModelChange?.invoke()
                                    }
                                },
                                { it })


        // The list listener is only set up when component-side changes are tracked.
        if (trackOptions.componentChangeTrack) {
            // Any add, remove or content change in the Swing model triggers a full re-render of
            // the whole list rather than a patch of the affected interval.
            val dataListener = object : ListDataListener {
                override fun intervalAdded(e: ListDataEvent?) = updateItems()

                override fun intervalRemoved(e: ListDataEvent?) = updateItems()

                override fun contentsChanged(e: ListDataEvent?) = updateItems()

                // Converts the new list first, then clears and refills comboBox.items, so
                // observers of the items list see a clear followed by one bulk add. The selected
                // value is not touched here.
                private fun updateItems() {
                    val newItems = convertNonEditableItems()
                    comboBox.items.clear()
                    comboBox.items.addAll(newItems)
                }
            }
            // Registers the listener only if the lifetime is still alive and removes it when the
            // lifetime ends, so the Swing model never keeps a listener for a terminated
            // conversion.
            lifetime.bracketIfAlive({
                                        component.model.addListDataListener(dataListener)
                                    }, {
                                        component.model.removeListDataListener(dataListener)
                                    })
        }

        return comboBox
    }

    /**
     * Reads model.size once and maps each element with its index, keeping model order; an empty
     * model gives an empty list. The model is assumed not to change size during the loop.
     */
    private fun <R> JComboBox<T>.convertItems(itemConverter: (T, Int) -> R): List<R> {
        val size = model.size
        val result = mutableListOf<R>()

        for (index in 0 until size) {
            val converted = itemConverter(model.getElementAt(index), index)
            result.add(converted)
        }

        return result
    }

    companion object {
        /**
         * Table of encoded constants filled by the init block; each slot is decoded on demand by
         * decryptString.
         */
        private val encryptedStrings: Array<String?>
        /**
         * Cache of decoded constants, same size as encryptedStrings; a null slot means that entry
         * has not been decoded yet.
         */
        private val decryptedStrings: Array<String?>

        // Unpacks two length-prefixed tables of masked string constants
        init {
            // Both passes write into this one array of 11 slots, so the two tables together must
            // hold no more than 11 entries.
            val strings = arrayOfNulls<String>(11)
            var count = 0
            var data = ""
            var dataLength = "".length
            // entryLength starts at the first entry's fixed length; after each entry the next
            // length is read from the character that follows it.
            var entryLength = 9
            var offset = -1
            var seed = 109
            var secondTable = false
            while (true) {
                offset++
                val chars = data.substring(offset, offset + entryLength).toCharArray()
                for (j in chars.indices) {
                    // The mask cycles with the character's position modulo 7 and is combined with
                    // the current pass's seed before the XOR.
                    val mask = when (j % 7) {
                        0 -> 16
                        1 -> 118
                        2 -> 78
                        3 -> 34
                        4 -> 118
                        5 -> 95
                        else -> 43
                    }
                    chars[j] = (chars[j].code xor (seed xor mask)).toChar()
                }
                // count runs across both passes, so entries of the second table follow those of
                // the first.
                strings[count++] = String(chars).intern()
                offset += entryLength
                // While data remains, the character at offset holds the next entry's length, and
                // the loop's offset++ then skips past it.
                if (offset < dataLength) {
                    entryLength = data[offset].code
                    continue
                }
                // After the first table is used up, the state is reset with the second table's
                // data, entry length and seed; the loop ends once that second table is used up
                // too.
                if (secondTable) {
                    break
                }
                secondTable = true
                data = ""
                dataLength = "".length
                entryLength = 2
                offset = -1
                seed = 71
            }
            encryptedStrings = strings
            // Starts empty, so every constant is decoded lazily on its first lookup.
            decryptedStrings = arrayOfNulls(11)
        }

        // Decodes a string constant once and caches it
        private fun decryptString(selector: Int, keyBits: Int, seed: Int): String {
            // The slot index comes from selector and seed alone, masked to 16 bits; keyBits only
            // affects the key below. The result must fall inside the 11-slot table, or the array
            // access throws.
            val index = (selector xor seed xor 0x5eee) and 0xffff
            if (decryptedStrings[index] == null) {
                val chars = encryptedStrings[index]!!.toCharArray()
                // The low byte of the still-encoded first character chooses a shift through this
                // table; the first character is itself decoded afterwards like the others.
                val shift = when (chars[0].code and 0xff) {
                    0 -> 132
                    1 -> 152
                    2 -> 134
                    3 -> 110
                    4 -> 225
                    5 -> 87
                    6 -> 167
                    7 -> 161
                    8 -> 197
                    9 -> 19
                    10 -> 14
                    11 -> 69
                    12 -> 112
                    13 -> 240
                    14 -> 89
                    15 -> 221
                    16 -> 18
                    17 -> 58
                    18 -> 255
                    19 -> 39
                    20 -> 40
                    21 -> 75
                    22 -> 2
                    23 -> 92
                    24 -> 45
                    25 -> 68
                    26 -> 243
                    27 -> 251
                    28 -> 133
                    29 -> 111
                    30 -> 83
                    31 -> 206
                    32 -> 194
                    33 -> 63
                    34 -> 16
                    35 -> 227
                    36 -> 212
                    37 -> 175
                    38 -> 118
                    39 -> 146
                    40 -> 25
                    41 -> 137
                    42 -> 166
                    43 -> 136
                    44 -> 100
                    45 -> 99
                    46 -> 66
                    47 -> 141
                    48 -> 236
                    49 -> 78
                    50 -> 153
                    51 -> 184
                    52 -> 228
                    53 -> 23
                    54 -> 214
                    55 -> 165
                    56 -> 239
                    57 -> 51
                    58 -> 196
                    59 -> 34
                    60 -> 38
                    61 -> 120
                    62 -> 93
                    63 -> 96
                    64 -> 235
                    65 -> 143
                    66 -> 204
                    67 -> 131
                    68 -> 123
                    69 -> 222
                    70 -> 46
                    71 -> 79
                    72 -> 116
                    73 -> 155
                    74 -> 188
                    75 -> 142
                    76 -> 192
                    77 -> 54
                    78 -> 17
                    79 -> 217
                    80 -> 176
                    81 -> 182
                    82 -> 183
                    83 -> 139
                    84 -> 232
                    85 -> 201
                    86 -> 234
                    87 -> 193
                    88 -> 115
                    89 -> 36
                    90 -> 91
                    91 -> 41
                    92 -> 102
                    93 -> 130
                    94 -> 31
                    95 -> 252
                    96 -> 211
                    97 -> 59
                    98 -> 76
                    99 -> 71
                    100 -> 226
                    101 -> 245
                    102 -> 129
                    103 -> 64
                    104 -> 35
                    105 -> 205
                    106 -> 210
                    107 -> 114
                    108 -> 26
                    109 -> 49
                    110 -> 140
                    111 -> 154
                    112 -> 173
                    113 -> 128
                    114 -> 104
                    115 -> 8
                    116 -> 229
                    117 -> 160
                    118 -> 230
                    119 -> 149
                    120 -> 88
                    121 -> 44
                    122 -> 158
                    123 -> 37
                    124 -> 185
                    125 -> 186
                    126 -> 32
                    127 -> 172
                    128 -> 22
                    129 -> 209
                    130 -> 181
                    131 -> 67
                    132 -> 108
                    133 -> 50
                    134 -> 77
                    135 -> 138
                    136 -> 70
                    137 -> 62
                    138 -> 11
                    139 -> 97
                    140 -> 151
                    141 -> 237
                    142 -> 42
                    143 -> 125
                    144 -> 90
                    145 -> 106
                    146 -> 223
                    147 -> 126
                    148 -> 195
                    149 -> 224
                    150 -> 103
                    151 -> 65
                    152 -> 29
                    153 -> 12
                    154 -> 4
                    155 -> 150
                    156 -> 174
                    157 -> 33
                    158 -> 20
                    159 -> 247
                    160 -> 200
                    161 -> 80
                    162 -> 179
                    163 -> 246
                    164 -> 6
                    165 -> 122
                    166 -> 249
                    167 -> 199
                    168 -> 105
                    169 -> 145
                    170 -> 144
                    171 -> 117
                    172 -> 101
                    173 -> 82
                    174 -> 5
                    175 -> 119
                    176 -> 98
                    177 -> 47
                    178 -> 250
                    179 -> 127
                    180 -> 215
                    181 -> 94
                    182 -> 60
                    183 -> 180
                    184 -> 178
                    185 -> 191
                    186 -> 43
                    187 -> 238
                    188 -> 135
                    189 -> 107
                    190 -> 168
                    191 -> 55
                    192 -> 213
                    193 -> 202
                    194 -> 216
                    195 -> 148
                    196 -> 74
                    197 -> 124
                    198 -> 10
                    199 -> 207
                    200 -> 220
                    201 -> 109
                    202 -> 203
                    203 -> 9
                    204 -> 7
                    205 -> 198
                    206 -> 15
                    207 -> 254
                    208 -> 187
                    209 -> 248
                    210 -> 171
                    211 -> 86
                    212 -> 219
                    213 -> 177
                    214 -> 57
                    215 -> 95
                    216 -> 147
                    217 -> 0
                    218 -> 24
                    219 -> 48
                    220 -> 169
                    221 -> 113
                    222 -> 72
                    223 -> 244
                    224 -> 1
                    225 -> 208
                    226 -> 53
                    227 -> 73
                    228 -> 81
                    229 -> 3
                    230 -> 157
                    231 -> 21
                    232 -> 218
                    233 -> 121
                    234 -> 61
                    235 -> 27
                    236 -> 85
                    237 -> 231
                    238 -> 242
                    239 -> 28
                    240 -> 253
                    241 -> 56
                    242 -> 156
                    243 -> 164
                    244 -> 241
                    245 -> 162
                    246 -> 163
                    247 -> 190
                    248 -> 170
                    249 -> 30
                    250 -> 13
                    251 -> 84
                    252 -> 52
                    253 -> 159
                    254 -> 189
                    else -> 233
                }
                // Characters at even positions use the low byte of key and those at odd positions
                // use the next byte up, each reduced by shift and wrapped back into 0..255.
                // Example: low byte 10 with shift 30 gives -20, stored as 236.
                val key = keyBits xor seed
                var evenKey = (key and 0xff) - shift
                if (evenKey < 0) {
                    evenKey += 256
                }
                var oddKey = ((key and 0xffff) ushr 8) - shift
                if (oddKey < 0) {
                    oddKey += 256
                }
                // After each character is decoded, its key is rotated right by 3 within 8 bits and
                // mixed with the decoded character. Example: 236 rotates to 157 (29 or 128), which
                // is then XORed with that character's code, so each output depends on all earlier
                // characters of the same parity.
                for (j in chars.indices) {
                    if (j % 2 == 0) {
                        chars[j] = (chars[j].code xor evenKey).toChar()
                        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
                    } else {
                        chars[j] = (chars[j].code xor oddKey).toChar()
                        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
                    }
                }
                // Decoded once per slot and interned; later calls return the cached string, so
                // identical constants share one instance.
                decryptedStrings[index] = String(chars).intern()
            }
            return decryptedStrings[index]!!
        }
    }
}
