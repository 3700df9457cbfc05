/*
 * Turns a set of cached intentions into a popup menu model for a remote client and serves that
 * model's execute, preview and submenu-expand requests. Each converted entry gets a fresh integer
 * id, stored in two maps. The request handlers later use these ids to find the intention to run or
 * preview. createModel builds the top-level items, wires the handlers and only then marks the
 * model prepared. Submenus are built on demand from an entry's option actions. A companion object
 * holds encoded message strings and decodes each one lazily, caching it by index.
 */
package com.jetbrains.rdserver.ui.intentions

import com.intellij.codeInsight.hint.HintManager
import com.intellij.codeInsight.intention.CustomizableIntentionAction
import com.intellij.codeInsight.intention.IntentionAction
import com.intellij.codeInsight.intention.IntentionActionDelegate
import com.intellij.codeInsight.intention.PriorityAction
import com.intellij.codeInsight.intention.impl.CachedIntentions
import com.intellij.codeInsight.intention.impl.IntentionActionWithTextCaching
import com.intellij.codeInsight.intention.impl.ShowIntentionActionsHandler
import com.intellij.codeInsight.intention.impl.preview.IntentionPreviewComputable
import com.intellij.codeInspection.actions.RunInspectionIntention
import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.application.ReadConstraint
import com.intellij.openapi.application.constrainedReadAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.editor.Editor
import com.intellij.openapi.progress.Cancellation
import com.intellij.openapi.project.DumbService
import com.intellij.openapi.rd.util.setSuspendPreserveClientId
import com.intellij.openapi.util.Iconable
import com.intellij.psi.util.PsiUtilBase
import com.jetbrains.ide.model.popups.RdCustomizableIntentionActionProperties
import com.jetbrains.ide.model.popups.RdDefaultPopupWindowContext
import com.jetbrains.ide.model.popups.RdIntentionPreviewInfo
import com.jetbrains.ide.model.popups.RdPopupMenuItemKind
import com.jetbrains.ide.model.popups.RdPopupMenuItemPriority
import com.jetbrains.ide.model.popups.RdPopupMenuModel
import com.jetbrains.ide.model.popups.RdPopupMenuModelItem
import com.jetbrains.ide.model.popups.RdPopupMenuModelItems
import com.jetbrains.ide.model.popups.RdPopupSubmenuModel
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.ui.util.getStringPresentation
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.viewNotNull
import com.jetbrains.rdserver.toRichAttributedText
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import javax.swing.Icon

/**
 * One instance serves one menu for one editor and session; the id maps below fill up as items are
 * converted and are read by every later request on this menu.
 */
class AltEnterMenu(private val session: ClientProjectSession, private val editor: Editor) {
  /**
   * Only top-level items converted from CachedIntentions land here, so an id that is missing here
   * but present in actionsById belongs to a submenu entry or to a child of an item.
   */
  private val itemsById = mutableMapOf<Int, IntentionActionWithTextCaching>()
  /**
   * Every converted entry, top-level or nested, is registered here; executeItem and previewItem
   * resolve ids through this map. Entries are never removed in this class, so older ids stay
   * resolvable.
   */
  private val actionsById = mutableMapOf<Int, IntentionAction>()

  /**
   * Unsupported actions are dropped before conversion, so they consume no id; the icon and kind
   * are looked up per item from the same CachedIntentions.
   */
  private fun convertItems(cachedIntentions: CachedIntentions, session: ClientProjectSession): List<RdPopupMenuModelItem> {
    return cachedIntentions.allActions.filter { isSupported(it.action, session) }
      .map { convertItem(it, cachedIntentions.getIcon(it), getKind(cachedIntentions, it), session) }
  }

  /**
   * Categories are tested in a fixed order and the first match wins, so an entry listed both as an
   * error fix and as an intention is reported as ErrorFix; entries in no list fall through to
   * Other.
   */
  private fun getKind(cachedIntentions: CachedIntentions, intentionActionWithTextCaching: IntentionActionWithTextCaching): RdPopupMenuItemKind {
    if (intentionActionWithTextCaching in cachedIntentions.errorFixes) {
      return RdPopupMenuItemKind.ErrorFix
    }
    if (intentionActionWithTextCaching in cachedIntentions.inspectionFixes) {
      return RdPopupMenuItemKind.InspectionFix
    }
    if (intentionActionWithTextCaching in cachedIntentions.intentions) {
      return RdPopupMenuItemKind.Intention
    }
    if (intentionActionWithTextCaching in cachedIntentions.gutters) {
      return RdPopupMenuItemKind.Gutter
    }
    if (intentionActionWithTextCaching in cachedIntentions.notifications) {
      return RdPopupMenuItemKind.Notification
    }
    return RdPopupMenuItemKind.Other
  }


  /**
   * Delegating wrappers are unwrapped first, so a wrapped PriorityAction still reports its
   * priority; any other action yields null rather than a default priority.
   */
  private fun getPriority(intention: IntentionAction): RdPopupMenuItemPriority? {
    val unwrapped = IntentionActionDelegate.unwrap(intention)
    if (unwrapped is PriorityAction) {
      return when (unwrapped.priority) {
        PriorityAction.Priority.TOP    -> RdPopupMenuItemPriority.TOP
        PriorityAction.Priority.HIGH   -> RdPopupMenuItemPriority.HIGH
        PriorityAction.Priority.NORMAL -> RdPopupMenuItemPriority.NORMAL
        PriorityAction.Priority.LOW    -> RdPopupMenuItemPriority.LOW
        PriorityAction.Priority.BOTTOM -> RdPopupMenuItemPriority.BOTTOM
      }
    }
    return null
  }

  /**
   * Sessions whose isController is true see every action; other sessions never see
   * RunInspectionIntention entries, at top level or in submenus.
   */
  private fun isSupported(action: IntentionAction, projectSession: ClientProjectSession): Boolean {
    if (projectSession.isController) return true
    return action !is RunInspectionIntention
  }

  /**
   * A new id is taken from idCounter and registered in both maps before conversion, so the item's
   * option actions become its children and it is flagged as having a submenu when it has any.
   */
  private fun convertItem(item: IntentionActionWithTextCaching, icon: Icon?, kind: RdPopupMenuItemKind, session: ClientProjectSession): RdPopupMenuModelItem {
    val itemId = idCounter.incrementAndGet()
    itemsById[itemId] = item
    val action = item.action.also { actionsById[itemId] = it }
    val optionActions = item.optionActions
    return doConvertItem(action, itemId, icon, optionActions, kind, session)
  }

  /**
   * Only actions that are also AnAction can carry a registered action id; for the rest the model
   * field stays null.
   */
  private fun tryGetActionId(intention: IntentionAction): String? {
    return when (intention) {
      is AnAction -> ActionManager.getInstance().getId(intention)
      else        -> null
    }
  }

  /**
   * Used for children and submenu entries; each is converted with an empty child list, so nesting
   * built here never goes deeper than one level.
   */
  private fun convertItems(intentions: List<IntentionAction>, session: ClientProjectSession): List<RdPopupMenuModelItem> {
    return intentions.filter { isSupported(it, session) }
      .map { convertItem(it, emptyList(), session) }
  }

  /**
   * Icons come only from Iconable actions, queried with flags 0, and the kind is always Other
   * because these entries have no CachedIntentions category.
   */
  private fun convertItem(intention: IntentionAction, children: List<IntentionAction>, session: ClientProjectSession): RdPopupMenuModelItem {
    val icon = (intention as? Iconable)?.getIcon(0)
    val itemId = idCounter.incrementAndGet()
    actionsById[itemId] = intention
    return doConvertItem(intention, itemId, icon, children, RdPopupMenuItemKind.Other, session)
  }

  /**
   * Shared by both conversion paths; children are converted recursively here, so their ids are
   * allocated and registered in actionsById as part of building the parent.
   */
  private fun doConvertItem(intention: IntentionAction, itemId: Int, icon: Icon?, children: List<IntentionAction>, kind: RdPopupMenuItemKind, session: ClientProjectSession): RdPopupMenuModelItem {
    // Display customization is sent only for CustomizableIntentionAction; for other actions the
    // field is null.
    val customizationData = (intention as? CustomizableIntentionAction)?.let {
      RdCustomizableIntentionActionProperties(
        it.isShowIcon,
        it.isSelectable,
        it.isShowSubmenu,
        it.tooltipText
      )
    }

      // The shortcut column shows just the first string presentation of the action's shortcut set,
      // or nothing when there is no set or no presentation; the submenu flag is true exactly when
      // children is non-empty.
      return RdPopupMenuModelItem(
        itemId,
        icon?.toModel(),
        null,
        intention.text.toRichAttributedText(),
        IntentionActionWithTextCaching.getShortcutSet(intention)
          ?.let { it.getStringPresentation()?.firstOrNull() }
          ?.toRichAttributedText(),
        tryGetActionId(intention),
        null,
        null,
        false,
        true,
        children.isNotEmpty(),
        false,
        convertItems(children, session),
        kind,
        getPriority(intention),
        customizationData)
  }


  /**
   * The lifetime bounds only the submenu-expand subscription; execute and preview requests each
   * receive their own request lifetime.
   */
  fun createModel(lifetime: Lifetime, cachedIntentions: CachedIntentions): RdPopupMenuModel {
    val result = RdPopupMenuModel(emptyList(), RdDefaultPopupWindowContext(), null, true, true)
    val converted = convertItems(cachedIntentions, session)
    // Items are converted and stored before any handler is attached, so every id a client can send
    // is already registered in the maps.
    result.items.set(RdPopupMenuModelItems(converted, 0, 0))

    // Both handlers keep the caller's client id across suspension and delegate by item id to the
    // methods below.
    result.executeItem.setSuspendPreserveClientId { requestLifetime, id ->
      executeItem(requestLifetime, id)
    }
    result.previewItem.setSuspendPreserveClientId { requestLifetime, id ->
      previewItem(requestLifetime, id)
    }

    // Each expand request carries an item id; only ids found in itemsById can be expanded, and
    // unknown ids are logged at debug level and ignored.
    result.expandSubmenu.viewNotNull(lifetime) { itemLifetime, expandRequest ->
      val item = itemsById[expandRequest.expandedItem]
      if (item == null) {
        LOG.debug(decryptString(1046725020 + (-8660 and 0xffff), 1046856090 - (-9662 and 0xffff), 51201351909521L.toInt()) + expandRequest.expandedItem)
        return@viewNotNull
      }
      LOG.debug(decryptString(1046725020 + (-8646 and 0xffff), 1046725020 + (-689 and 0xffff), 51201351909521L.toInt()) + expandRequest.expandedItem)
      // The submenu is built anew on every expand request from the item's option actions, so its
      // entries get new ids each time.
      val submenu = RdPopupSubmenuModel(null, true, true)
      val items = convertItems(item.optionActions, session)
      submenu.items.set(RdPopupMenuModelItems(items, 0, 0))

      // Submenus get an execute handler but no preview handler.
      submenu.executeItem.setSuspendPreserveClientId { requestLifetime, id -> executeItem(requestLifetime, id) }
      // The submenu is marked prepared before it is attached to the request, so the client sees it
      // complete.
      submenu.isPrepared.set(true)
      expandRequest.submenu.set(submenu)
    }

    // Setting isPrepared last signals that items and all handlers are in place.
    result.isPrepared.set(true)
    return result
  }

  /**
   * Returns true when there is nothing to run (unknown id, dead request lifetime, disposed project
   * or editor), false when dumb mode forbids the action or no PSI file is found, and otherwise the
   * outcome of the guarded invocation.
   */
  private suspend fun executeItem(lifetime: Lifetime, id: Int): Boolean {
    val intentionAction = actionsById[id] ?: return true

    // Hints are hidden before the staleness checks, so they disappear even when the request is
    // then abandoned.
    HintManager.getInstance().hideAllHints()

    if (lifetime.isNotAlive) return true
    if (session.project.isDisposed) return true
    if (editor.isDisposed) return true
    // During indexing only actions that DumbService accepts in the current context may run.
    if (!DumbService.getInstance(session.project).isUsableInCurrentContext(intentionAction)) return false

    // The PSI file is read under a read action that first waits for committed documents, so the
    // action sees text matching the editor.
    val psiFile = constrainedReadAction(ReadConstraint.withDocumentsCommitted(session.project)) {
      PsiUtilBase.getPsiFileInEditor(editor, session.project)
    } ?: return false

    // The invocation is wrapped in a UI interaction marker whose token is created from the action
    // being run.
    val controller = BackendFeelLuckyUiHelper.getInstance(session.appSession)
    return controller.executeWithUiInteractionMarker(IntentionActionFeelLuckyUiMarker.createToken(intentionAction)) {
      // The chosen action runs inside a non-cancelable section, closed by use when the block ends,
      // so cancellation does not interrupt it once started.
      Cancellation.withNonCancelableSection().use {
        ShowIntentionActionsHandler.chooseActionAndInvoke(psiFile, editor, intentionAction, intentionAction.text)
      }
    }
  }

  /**
   * Applies the same guards as executeItem but returns null for every failure, including a missing
   * PSI file or a result that cannot be converted.
   */
  private suspend fun previewItem(lifetime: Lifetime, id: Int): RdIntentionPreviewInfo? {
    val intentionAction = actionsById[id] ?: return null

    HintManager.getInstance().hideAllHints()

    if (lifetime.isNotAlive) return null
    if (session.project.isDisposed) return null
    if (editor.isDisposed) return null
    if (!DumbService.getInstance(session.project).isUsableInCurrentContext(intentionAction)) return null

    return constrainedReadAction(ReadConstraint.withDocumentsCommitted(session.project)) {
      val psiFile = PsiUtilBase.getPsiFileInEditor(editor, session.project) ?: return@constrainedReadAction null
      // Submenu and child entries are not in itemsById, so their preview uses offset -1; top-level
      // items pass their cached fixOffset.
      val fixOffset = itemsById[id]?.fixOffset ?: -1
      val rawResult = IntentionPreviewComputable(session.project, intentionAction, psiFile, editor, fixOffset).call()
      val item = rawResult.toRd()
      // When the raw preview result cannot be mapped to the model, its class name and value are
      // traced, and the message is built only when trace logging is enabled.
      if (item == null) {
        if (LOG.isTraceEnabled) {
          LOG.trace(decryptString(-1476241410 + (-22710 and 0xffff), 1476241410 - (-32361 and 0xffff), 97369727361043L.toInt()) +
                    rawResult.javaClass.simpleName +
                    decryptString(-1476241410 + (-22709 and 0xffff), -1476241410 + (-30094 and 0xffff), 97369727361043L.toInt()) +
                    rawResult)
        }
      }
      item
    }
  }

  companion object {
    // Strings are kept encoded and decoded lazily on first use.
    private val encodedStrings: Array<String?>
    /**
     * Holds the decoded text per slot; a null slot means that string has not been requested yet.
     */
    private val decodedStrings: Array<String?>

    /**
     * Each source triple is a packed string, the length of its first chunk and a character key;
     * each chunk becomes one slot in the 20-slot table, in order.
     */
    init {
      val strings = arrayOfNulls<String>(20)
      var count = 0
      for ((data, firstLength, key) in listOf(Triple("", 7, 76), Triple("", 31, 116))) {
        var position = 0
        var length = firstLength
        while (true) {
          // Each character is XORed with the key combined with a mask that cycles with period 7
          // over the character's position within its chunk.
          val chars = data.substring(position, position + length).toCharArray()
          for (index in chars.indices) {
            val mask = when (index % 7) {
              0 -> 111
              1 -> 38
              2 -> 8
              3 -> 20
              4 -> 127
              5 -> 120
              else -> 94
            }
            chars[index] = (chars[index].code xor (key xor mask)).toChar()
          }
          // The slot counter runs across all triples, so slots from the second triple follow
          // directly after those of the first.
          strings[count++] = String(chars).intern()
          position += length
          // Reading stops once the position reaches the end of the packed string; otherwise the
          // next character gives the next chunk's length.
          if (position >= data.length) break
          // each following chunk is prefixed by its length
          length = data[position].code
          position++
        }
      }
      // Decoded slots start empty and are filled by decryptString on demand.
      encodedStrings = strings
      decodedStrings = arrayOfNulls(20)
    }

    /**
     * Recovers the slot index and two per-byte keys from its arguments, decodes the slot on first
     * use and caches the interned result; repeated calls for the same index return that cached
     * string.
     */
    private fun decryptString(encodedIndex: Int, encodedKeys: Int, seed: Int): String {
      // The slot index is the first argument XORed with the seed and a fixed constant, kept to 16
      // bits.
      val index = (encodedIndex xor seed xor 0x1f49) and 0xffff
      if (decodedStrings[index] == null) {
        val chars = encodedStrings[index]!!.toCharArray()
        // The table lookup takes the low byte of the slot's first character, so every string gets
        // a shift in 0..255 for deriving both keys.
        val shift = when (chars[0].code and 0xff) {
          0 -> 105
          1 -> 209
          2 -> 158
          3 -> 55
          4 -> 34
          5 -> 244
          6 -> 74
          7 -> 90
          8 -> 207
          9 -> 191
          10 -> 215
          11 -> 213
          12 -> 248
          13 -> 133
          14 -> 145
          15 -> 140
          16 -> 198
          17 -> 108
          18 -> 222
          19 -> 48
          20 -> 251
          21 -> 42
          22 -> 132
          23 -> 149
          24 -> 220
          25 -> 53
          26 -> 120
          27 -> 26
          28 -> 32
          29 -> 66
          30 -> 78
          31 -> 129
          32 -> 2
          33 -> 138
          34 -> 72
          35 -> 6
          36 -> 44
          37 -> 142
          38 -> 113
          39 -> 80
          40 -> 152
          41 -> 139
          42 -> 76
          43 -> 60
          44 -> 217
          45 -> 249
          46 -> 159
          47 -> 46
          48 -> 184
          49 -> 4
          50 -> 147
          51 -> 118
          52 -> 102
          53 -> 8
          54 -> 58
          55 -> 125
          56 -> 112
          57 -> 69
          58 -> 75
          59 -> 164
          60 -> 235
          61 -> 100
          62 -> 61
          63 -> 104
          64 -> 24
          65 -> 155
          66 -> 197
          67 -> 103
          68 -> 3
          69 -> 117
          70 -> 128
          71 -> 109
          72 -> 111
          73 -> 178
          74 -> 115
          75 -> 135
          76 -> 167
          77 -> 25
          78 -> 13
          79 -> 219
          80 -> 22
          81 -> 146
          82 -> 144
          83 -> 63
          84 -> 187
          85 -> 194
          86 -> 199
          87 -> 230
          88 -> 162
          89 -> 82
          90 -> 172
          91 -> 81
          92 -> 247
          93 -> 98
          94 -> 175
          95 -> 127
          96 -> 176
          97 -> 122
          98 -> 240
          99 -> 157
          100 -> 190
          101 -> 204
          102 -> 84
          103 -> 134
          104 -> 233
          105 -> 171
          106 -> 41
          107 -> 119
          108 -> 196
          109 -> 77
          110 -> 43
          111 -> 151
          112 -> 156
          113 -> 188
          114 -> 27
          115 -> 238
          116 -> 110
          117 -> 87
          118 -> 189
          119 -> 99
          120 -> 20
          121 -> 253
          122 -> 52
          123 -> 9
          124 -> 123
          125 -> 245
          126 -> 91
          127 -> 195
          128 -> 92
          129 -> 12
          130 -> 17
          131 -> 97
          132 -> 227
          133 -> 62
          134 -> 206
          135 -> 211
          136 -> 18
          137 -> 203
          138 -> 16
          139 -> 239
          140 -> 200
          141 -> 169
          142 -> 79
          143 -> 19
          144 -> 177
          145 -> 173
          146 -> 216
          147 -> 126
          148 -> 65
          149 -> 236
          150 -> 21
          151 -> 150
          152 -> 56
          153 -> 225
          154 -> 37
          155 -> 255
          156 -> 221
          157 -> 241
          158 -> 208
          159 -> 101
          160 -> 68
          161 -> 83
          162 -> 181
          163 -> 64
          164 -> 183
          165 -> 0
          166 -> 246
          167 -> 33
          168 -> 71
          169 -> 143
          170 -> 185
          171 -> 49
          172 -> 28
          173 -> 224
          174 -> 201
          175 -> 121
          176 -> 38
          177 -> 193
          178 -> 51
          179 -> 23
          180 -> 242
          181 -> 29
          182 -> 35
          183 -> 31
          184 -> 40
          185 -> 192
          186 -> 57
          187 -> 210
          188 -> 174
          189 -> 250
          190 -> 161
          191 -> 137
          192 -> 234
          193 -> 214
          194 -> 39
          195 -> 50
          196 -> 5
          197 -> 182
          198 -> 212
          199 -> 180
          200 -> 186
          201 -> 15
          202 -> 70
          203 -> 45
          204 -> 59
          205 -> 223
          206 -> 114
          207 -> 1
          208 -> 7
          209 -> 163
          210 -> 237
          211 -> 130
          212 -> 254
          213 -> 243
          214 -> 228
          215 -> 154
          216 -> 232
          217 -> 226
          218 -> 136
          219 -> 218
          220 -> 107
          221 -> 131
          222 -> 202
          223 -> 205
          224 -> 106
          225 -> 85
          226 -> 30
          227 -> 10
          228 -> 179
          229 -> 153
          230 -> 124
          231 -> 166
          232 -> 86
          233 -> 231
          234 -> 160
          235 -> 141
          236 -> 36
          237 -> 170
          238 -> 47
          239 -> 88
          240 -> 89
          241 -> 165
          242 -> 94
          243 -> 252
          244 -> 14
          245 -> 96
          246 -> 67
          247 -> 116
          248 -> 93
          249 -> 229
          250 -> 95
          251 -> 148
          252 -> 168
          253 -> 54
          254 -> 73
          else -> 11
        }
        val keys = encodedKeys xor seed
        // The even key is the low byte of keys minus the shift, wrapped into 0..255; for example a
        // low byte of 10 with shift 50 gives -40, which becomes 216.
        var evenKey = (keys and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        // The odd key comes the same way from the second byte of keys, so even and odd positions
        // are decoded with separate key streams.
        var oddKey = ((keys and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            // After each character is decoded, its key is rotated right by 3 within 8 bits and
            // XORed with the decoded character code, so each key depends on all earlier output at
            // its parity.
            evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Interning lets repeated calls for the same slot share one String instance.
        decodedStrings[index] = String(chars).intern()
      }
      return decodedStrings[index]!!
    }
  }
}
