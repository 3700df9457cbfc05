/*
 * Implements the platform Balloon interface by turning a Swing content component into a BeBalloon
 * model and publishing it in the session's shared beBalloons map under a per-instance id, instead
 * of painting a window locally. show builds the model, attaches a position context derived from
 * the tracker, and subscribes to the model's hideWithResult signal and to removal of its own map
 * entry; either one leads to hideAndDispose. Every subscription and the content conversion hang
 * off a lifetime nested in the popup model host. Terminating that lifetime is what makes
 * isDisposed and wasFadedOut report true and makes later hide or dispose calls return early. Trace
 * messages come from decrypt, which decodes and caches entries of the companion string table.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.ide.DataManager
import com.intellij.ide.ui.ShowingContainer
import com.intellij.notification.impl.NotificationsManagerImpl
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.editor.ex.EditorGutterComponentEx
import com.intellij.openapi.editor.impl.EditorComponentImpl
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.ui.popup.Balloon.Position
import com.intellij.openapi.ui.popup.BalloonListener
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.impl.status.InfoAndProgressPanel
import com.intellij.ui.awt.RelativePoint
import com.intellij.ui.popup.PopupFactoryImpl
import com.intellij.util.ui.PositionTracker
import com.jetbrains.ide.model.uiautomation.BeBehaviorControl
import com.jetbrains.rd.ide.model.BeBalloon
import com.jetbrains.rd.ide.model.BeEditorAnchor
import com.jetbrains.rd.ide.model.BePopupPositionEditorAnchorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorContext
import com.jetbrains.rd.ide.model.BePopupPositionEditorGutterContext
import com.jetbrains.rd.platform.util.getProject
import com.jetbrains.rd.ui.bedsl.util.BeUtil
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rd.util.reactive.AddRemove
import com.jetbrains.rdserver.actions.ActionTimestamp
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.editors.getTextControlId
import com.jetbrains.rdserver.ui.BeBackendContextProvider
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import com.jetbrains.rdserver.ui.popup.settings.RdBalloonSettings

import java.awt.Component
import java.awt.Dimension
import java.awt.Point
import java.awt.Rectangle
import java.awt.event.ActionListener
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicInteger

import javax.swing.JComponent
import javax.swing.JLayeredPane

class RdBalloon(
  private val session: ClientAppSession,
  private val settings: RdBalloonSettings,
) : Balloon {
  /**
   * Shared map of published balloons. Putting an entry here exposes the balloon, and removing this
   * instance's key from outside hides it through the subscription made in show.
   */
  private val beBalloons = BackendPopupModelHost.getInstance(session).uiModel.beBalloons
  /**
   * Nested under the model host, so it also ends when the host ends. hideAndDispose terminates it
   * once, which detaches every advise made in show and the converted content model together.
   */
  private val lifetimeDefinition = BackendPopupModelHost.getInstance(session).defineNestedLifetime()
  private val lifetime = lifetimeDefinition.lifetime

  /**
   * Drawn from a counter shared by all instances, so each balloon gets a distinct key starting at
   * 1 within the process.
   */
  private val balloonRdMapId = idCounter.incrementAndGet()
  /**
   * Assigned only in show; while it is null, both revalidate overloads return without doing
   * anything.
   */
  private var balloonBeModel: BeBalloon? = null
  /**
   * A set ignores duplicate registrations, and copy-on-write iteration lets listeners add or
   * remove listeners while they are being notified.
   */
  private val myPopupListeners: MutableCollection<JBPopupListener> = CopyOnWriteArraySet<JBPopupListener>()
  private var myOnClickListener: ActionListener? = null

  /**
   * Guards against a second show; it is cleared in hideAndDispose.
   */
  private var isShown = false
  private var showingContainer: ShowingContainer? = null

  /**
   * When ActionTimestamp reports a string table, a fresh three-slot table is handed to
   * BackendBeAbstractPopup.
   */
  init {
    if (ActionTimestamp.getStringTable() != null) {
      val table = arrayOfNulls<String>(3)
      BackendBeAbstractPopup.setStringTable(table)
    }
  }

  /**
   * A static tracker fixes the location once; it is not recomputed while shown.
   */
  override fun show(target: RelativePoint?, preferredPosition: Position?) {
    show(PositionTracker.Static(target), preferredPosition)
  }

  override fun show(pane: JLayeredPane?) {
    // A null pane throws here; the balloon is anchored at the pane's top-left corner, above it.
    show(RelativePoint(pane!! as Component, Point(0, 0)), Position.above)
  }

  override fun showInCenterOf(component: JComponent?) {
    // Anchors at the middle of the component, e.g. a 200x100 component gives the point (100, 50);
    // a null component throws.
    val size = component!!.size
    show(RelativePoint(component, Point(size.width / 2, size.height / 2)), Position.above)
  }

  override fun show(tracker: PositionTracker<Balloon?>?, preferredPosition: Position?) {
    // The Long literal is truncated to its low 32 bits, and decrypt combines this value with each
    // id and key below.
    val seed = 99067626702984L.toInt()
    log.trace(decrypt(88936546, 88935068, seed))
    // Content marked with either flag is never published, and no listener is notified.
    if (settings.content.getClientProperty(InfoAndProgressPanel.FAKE_BALLOON) != null) {
      log.trace(decrypt(88936547, 88954014, seed))
      return
    }

    if (settings.content.getClientProperty(NotificationsManagerImpl.NOTIFICATION_BALLOON_FLAG) != null) {
      log.trace(decrypt(88936548, -88964073, seed))
      return
    }

    if (isShown) {
      log.trace(decrypt(88936549, 88961360, seed))
      return
    }

    // Only a tracker whose component exists and is hidden stops the show; a null tracker or null
    // component yields false through the elvis, so showing continues.
    if (tracker?.component?.isVisible?.not() ?: false) {
      log.trace(decrypt(88936550, -88946482, seed))
      return
    }

    // beforeShown fires only after every guard has passed, and before any state changes.
    fireBeforeShown()

    // Set before the model is built, so a reentrant show call returns at the isShown guard.
    isShown = true

    // The project is resolved from the tracker component's data context, and null is passed when
    // there is no component; the content stays added until hideAndDispose removes it.
    showingContainer = ShowingContainer.getInstance(tracker?.component?.let {
      DataManager.getInstance().getDataContext(it).getProject()
    })
    showingContainer?.add(settings.content)

    // Conversion is bound to this balloon's lifetime, so whatever it subscribes ends when the
    // balloon is hidden.
    val beModel = settings.content.toBeModel(
      TrackOptions(session, conversionContext = BeConversionContext.POPUP),
      lifetime
    )

    val beBalloon = BeBalloon(
      BeBehaviorControl(beModel),
      settings.toBeModel()
    )

    // Runs before the balloon is stored in the map, so the entry is published with its context
    // already set.
    enrichContext(beBalloon, tracker, preferredPosition)

    balloonBeModel = beBalloon

    // A hide requested through the model passes its result on as the isOk flag seen by onClosed
    // listeners.
    beBalloon.hideWithResult.advise(lifetime) { hideWithResult ->
      log.trace { decrypt(183441373, -183466605, 130098670915362L.toInt()) + hideWithResult }
      hideAndDispose(hideWithResult)
    }

    // Watches the whole map, but only the removal of this balloon's own key hides it; all other
    // additions and removals are just traced.
    beBalloons.adviseAddRemove(lifetime) { action, key, _ ->
      val lambdaSeed = 97144241508338L.toInt()
      log.trace {
        decrypt(-671213824, 671197554, lambdaSeed) + action + decrypt(-671213823, 671219493, lambdaSeed) + key
      }
      if (key == balloonRdMapId && action == AddRemove.Remove) {
        log.trace { decrypt(-671213818, -671217710, lambdaSeed) + key }
        this.hideAndDispose(false)
      } else {
        log.trace(decrypt(-671213817, 671206802, lambdaSeed))
      }
    }

    log.trace { decrypt(88936552, 88948967, seed) + balloonRdMapId + decrypt(88936553, 88963243, seed) }
    // Publishing happens only after both subscriptions exist, so an immediate removal or hide
    // request is not missed.
    beBalloons[balloonRdMapId] = beBalloon

    // Requests a layout pass once the balloon is in the map.
    beBalloon.updateLayout.fire(Unit)

    balloonListener.balloonShown(this)
  }

  /**
   * The publisher is fetched from the application message bus on every access rather than cached.
   */
  private val balloonListener: BalloonListener
    get() = ApplicationManager.getApplication().messageBus.syncPublisher(BalloonListener.TOPIC)

  /**
   * Picks a position context for the balloon by the kind of component that owns the tracked point;
   * when no branch can build one, the context is left unset.
   */
  private fun enrichContext(
    beBalloon: BeBalloon,
    tracker: PositionTracker<Balloon?>?,
    preferredPosition: Position?
  ) {
    if (tracker == null) return
    // With no tracker, or a tracker that yields no location, the balloon is published without a
    // context.
    val prevPoint = tracker.recalculateLocation(this) ?: return

    val editorPosition = BeUtil.toBePosition(preferredPosition)
    // A static tracker carries no component of its own, so the component is taken from the point
    // instead.
    val originalComponent: Component? =
      if (tracker is PositionTracker.Static<Balloon?>) prevPoint.getOriginalComponent() else tracker.component

    if (originalComponent is EditorComponentImpl) {
      // The generic point context is preferred when it is already an editor context; otherwise one
      // is built from the editor itself.
      val context = BeBackendContextProvider.getPointContext(this.session, prevPoint, null)
      if (context is BePopupPositionEditorContext) {
        beBalloon.context.set(context)
      } else {
        val editor = originalComponent.editor
        // Without a text control id, no context is set.
        val textControlId = editor.getTextControlId() ?: return
        val anchor = editor.getUserData(PopupFactoryImpl.ANCHOR_POPUP_POSITION)

        if (anchor == null) {
          beBalloon.context.set(BePopupPositionEditorContext(textControlId, editorPosition))
        } else {
          // The stored anchor is a visual position, and it is converted to a logical line and
          // column before it is sent.
          val logicalPosition = editor.visualToLogicalPosition(anchor)
          beBalloon.context.set(
            BePopupPositionEditorAnchorContext(
              BeEditorAnchor(
                logicalPosition.line, logicalPosition.column, logicalPosition.leansForward
              ), textControlId, editorPosition
            )
          )
        }
      }
    } else if (originalComponent is EditorGutterComponentEx) {
      val editor = (originalComponent as EditorGutterComponentEx).editor
      // Gutter balloons need an EditorImpl whose synchronizer has a text control id; if any of
      // these is missing, no context is set.
      val editorImpl = editor as? EditorImpl ?: return

      val synchronizer = BackendEditorHost.getSynchronizer(editorImpl) ?: return
      val textControlId = synchronizer.textControlId ?: return

      // the column keeps its default value
      val logicalPoint = editorImpl.xyToLogicalPosition(prevPoint.originalPoint)
      beBalloon.context.set(
        BePopupPositionEditorGutterContext(
          logicalPoint.line, textControlId = textControlId, position = editorPosition
        )
      )
    } else {
      // Any other component falls back to the generic point context with the preferred position; a
      // null result leaves the context unset.
      BeBackendContextProvider.getPointContext(this.session, prevPoint, position = editorPosition)
        ?.run {
          beBalloon.context.set(this)
        }
    }
  }

  /**
   * Always reports a zero size; layout is driven through the model's updateLayout signal instead.
   */
  override fun getPreferredSize(): Dimension {
    return Dimension(0, 0)
  }

  override fun setBounds(rect: Rectangle?) {
    //not implemented.
  }

  override fun addListener(listener: JBPopupListener) {
    myPopupListeners.add(listener)
  }

  private fun fireBeforeShown() {
    for (listener in myPopupListeners) {
      // Each listener receives its own new event object.
      listener.beforeShown(LightweightWindowEvent(this))
    }
  }

  private fun fireOnClosed(isOk: Boolean) {
    for (listener in myPopupListeners) {
      listener.onClosed(LightweightWindowEvent(this, isOk))
    }
  }

  override fun hide() {
    // Hiding without a result reports isOk as false to the closed listeners.
    log.trace(decrypt(2146334379, 2146307969, 23774792625742L.toInt()))
    hideAndDispose(false)
  }

  override fun hide(ok: Boolean) {
    val seed = 78871753008506L.toInt()
    log.trace(decrypt(1026424220, -1026424625, seed) + ok + decrypt(1026424221, 1026403514, seed))
    hideAndDispose(ok)
  }

  /**
   * Idempotent: once the lifetime has ended, every later call returns at the first check. This
   * covers the re-entry caused by Disposer.dispose(this) at the end, which calls dispose and comes
   * back here.
   */
  private fun hideAndDispose(isOk: Boolean) {
    val seed = 57940857760623L.toInt()
    log.trace(decrypt(-1748929641, 1748957891, seed) + isOk)
    if (lifetimeDefinition.isNotAlive) {
      log.trace(decrypt(-1748929642, -1748934621, seed))
      return
    }

    log.trace(decrypt(-1748929643, 1748930795, seed))

    isShown = false

    showingContainer?.remove(settings.content)

    // Disposer and terminate
    log.trace(decrypt(-1748929644, 1748936436, seed))
    // Terminating before the map removal below means the removal subscription is already gone, so
    // this method does not run again for the balloon's own entry.
    lifetimeDefinition.terminate()

    // Listeners are told after the lifetime ends, so isDisposed already returns true inside
    // onClosed.
    fireOnClosed(isOk)

    log.trace(decrypt(-1748929645, 1748941071, seed) + balloonRdMapId + decrypt(-1748929646, -1748937303, seed))
    // Removing a key that was never added, as when hide is called before show, is harmless to the
    // remaining steps.
    beBalloons.remove(balloonRdMapId)

    Disposer.dispose(this)
  }

  override fun setAnimationEnabled(enabled: Boolean) {
    //not implemented.
  }

  /**
   * Reports true only between a successful show and the hide that follows it.
   */
  override fun wasFadedIn(): Boolean {
    return isShown
  }

  override fun wasFadedOut(): Boolean {
    // Both this and isDisposed follow the lifetime, so they turn true together, once, in
    // hideAndDispose.
    return !lifetime.isAlive
  }

  override fun isDisposed(): Boolean {
    return !lifetime.isAlive
  }

  override fun setTitle(title: String?) {
    settings.title = title;
  }

  override fun dispose() {
    hideAndDispose(false)
  }

  override fun revalidate() {
    val updateLayout = balloonBeModel?.updateLayout ?: return
    updateLayout.fire(Unit)
  }

  /**
   * The tracker argument is ignored; this behaves exactly like the no-argument revalidate.
   */
  override fun revalidate(tracker: PositionTracker<Balloon?>) {
    val updateLayout = balloonBeModel?.updateLayout ?: return
    updateLayout.fire(Unit)
  }

  fun setOnClickListener(onClickListener: ActionListener?) {
    this.myOnClickListener = onClickListener
  }

  companion object {
    /**
     * Two unpack passes fill the table, and the second starts at the index count returned by the
     * first.
     */
    private val encryptedStrings: Array<String?> = arrayOfNulls<String>(31).also {
      val count = unpackStrings("", 7, 69, it, 0)
      unpackStrings("", 28, 26, it, count)
    }
    /**
     * Decoded strings are cached per index, so each entry is decoded at most once.
     */
    private val decryptedStrings: Array<String?> = arrayOfNulls<String>(31)

    private val log = logger<RdBalloon>()
    /**
     * Shared by every balloon, which keeps ids unique across instances.
     */
    private val idCounter: AtomicInteger = AtomicInteger()

    // Splits a packed blob into length-prefixed chunks and unmasks each chunk into target
    private fun unpackStrings(blob: String, firstLength: Int, mask: Int, target: Array<String?>, start: Int): Int {
      // Each character is XORed with mask XOR chunkKey(i), where i restarts at zero for each
      // chunk. The character that follows a chunk gives the length of the next chunk, and the
      // return value is the next free slot in target.
      var count = start
      var length = firstLength
      var position = -1
      while (true) {
        position++
        val chars = blob.substring(position, position + length).toCharArray()
        for (i in chars.indices) {
          chars[i] = (chars[i].code xor (mask xor chunkKey(i))).toChar()
        }
        target[count++] = String(chars).intern()
        position += length
        if (position >= blob.length) return count
        length = blob[position].code
      }
    }

    /**
     * Gives one of seven fixed values, repeating every seven positions within a chunk.
     */
    private fun chunkKey(position: Int): Int = when (position % 7) {
      0 -> 122
      1 -> 72
      2 -> 44
      3 -> 110
      4 -> 23
      5 -> 106
      else -> 78
    }

    // Lazily decodes and caches the string selected by id and seed
    private fun decrypt(id: Int, key: Int, seed: Int): String {
      // The table index comes from the low 16 bits of id XOR seed XOR a fixed constant, so only id
      // and seed choose the entry.
      val index = (id xor seed xor 0xffffd8e8.toInt()) and 0xffff
      // On a cache hit the key is not used at all.
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      // The first character's low byte, passed through substitution, gives an offset subtracted
      // from both starting keys, which wrap back into 0..255.
      val offset = substitution(chars[0].code and 0xff)
      val mixed = key xor seed
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      // Even and odd positions use separate running keys. After each use, a key is rotated right
      // by three bits within a byte and XORed with the character just decoded, so every output
      // depends on the earlier characters of the same parity.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      return String(chars).intern().also { decryptedStrings[index] = it }
    }

    /**
     * A fixed lookup over byte values; since the caller masks its argument to 0..255, only 255
     * reaches the else branch.
     */
    private fun substitution(value: Int): Int = when (value) {
      0 -> 216
      1 -> 120
      2 -> 94
      3 -> 92
      4 -> 107
      5 -> 189
      6 -> 37
      7 -> 56
      8 -> 136
      9 -> 160
      10 -> 130
      11 -> 51
      12 -> 174
      13 -> 72
      14 -> 71
      15 -> 75
      16 -> 249
      17 -> 133
      18 -> 238
      19 -> 215
      20 -> 31
      21 -> 248
      22 -> 157
      23 -> 30
      24 -> 18
      25 -> 175
      26 -> 59
      27 -> 77
      28 -> 179
      29 -> 144
      30 -> 158
      31 -> 108
      32 -> 80
      33 -> 22
      34 -> 214
      35 -> 152
      36 -> 193
      37 -> 85
      38 -> 167
      39 -> 199
      40 -> 154
      41 -> 206
      42 -> 97
      43 -> 84
      44 -> 162
      45 -> 17
      46 -> 10
      47 -> 70
      48 -> 42
      49 -> 172
      50 -> 40
      51 -> 48
      52 -> 1
      53 -> 140
      54 -> 116
      55 -> 5
      56 -> 9
      57 -> 61
      58 -> 139
      59 -> 243
      60 -> 93
      61 -> 113
      62 -> 6
      63 -> 46
      64 -> 245
      65 -> 63
      66 -> 204
      67 -> 163
      68 -> 21
      69 -> 103
      70 -> 197
      71 -> 65
      72 -> 233
      73 -> 4
      74 -> 183
      75 -> 132
      76 -> 114
      77 -> 62
      78 -> 185
      79 -> 222
      80 -> 121
      81 -> 168
      82 -> 90
      83 -> 229
      84 -> 145
      85 -> 33
      86 -> 15
      87 -> 246
      88 -> 43
      89 -> 128
      90 -> 98
      91 -> 67
      92 -> 181
      93 -> 213
      94 -> 35
      95 -> 0
      96 -> 88
      97 -> 53
      98 -> 242
      99 -> 115
      100 -> 201
      101 -> 66
      102 -> 173
      103 -> 81
      104 -> 23
      105 -> 101
      106 -> 191
      107 -> 253
      108 -> 131
      109 -> 119
      110 -> 149
      111 -> 102
      112 -> 227
      113 -> 247
      114 -> 218
      115 -> 96
      116 -> 73
      117 -> 220
      118 -> 212
      119 -> 221
      120 -> 87
      121 -> 150
      122 -> 205
      123 -> 217
      124 -> 143
      125 -> 129
      126 -> 58
      127 -> 29
      128 -> 117
      129 -> 36
      130 -> 198
      131 -> 166
      132 -> 200
      133 -> 123
      134 -> 105
      135 -> 122
      136 -> 134
      137 -> 236
      138 -> 34
      139 -> 251
      140 -> 125
      141 -> 219
      142 -> 138
      143 -> 169
      144 -> 111
      145 -> 95
      146 -> 228
      147 -> 207
      148 -> 196
      149 -> 14
      150 -> 151
      151 -> 39
      152 -> 68
      153 -> 16
      154 -> 188
      155 -> 135
      156 -> 146
      157 -> 24
      158 -> 192
      159 -> 106
      160 -> 184
      161 -> 155
      162 -> 255
      163 -> 208
      164 -> 12
      165 -> 178
      166 -> 41
      167 -> 82
      168 -> 126
      169 -> 3
      170 -> 91
      171 -> 7
      172 -> 244
      173 -> 147
      174 -> 226
      175 -> 118
      176 -> 203
      177 -> 237
      178 -> 177
      179 -> 55
      180 -> 50
      181 -> 26
      182 -> 109
      183 -> 137
      184 -> 124
      185 -> 223
      186 -> 202
      187 -> 86
      188 -> 194
      189 -> 148
      190 -> 225
      191 -> 234
      192 -> 230
      193 -> 20
      194 -> 104
      195 -> 64
      196 -> 252
      197 -> 11
      198 -> 79
      199 -> 44
      200 -> 190
      201 -> 231
      202 -> 210
      203 -> 45
      204 -> 19
      205 -> 74
      206 -> 100
      207 -> 186
      208 -> 13
      209 -> 78
      210 -> 83
      211 -> 164
      212 -> 224
      213 -> 99
      214 -> 27
      215 -> 187
      216 -> 250
      217 -> 170
      218 -> 240
      219 -> 142
      220 -> 28
      221 -> 141
      222 -> 180
      223 -> 161
      224 -> 89
      225 -> 47
      226 -> 235
      227 -> 54
      228 -> 195
      229 -> 241
      230 -> 57
      231 -> 76
      232 -> 209
      233 -> 49
      234 -> 232
      235 -> 254
      236 -> 32
      237 -> 38
      238 -> 52
      239 -> 171
      240 -> 239
      241 -> 176
      242 -> 182
      243 -> 2
      244 -> 112
      245 -> 156
      246 -> 127
      247 -> 25
      248 -> 8
      249 -> 211
      250 -> 110
      251 -> 165
      252 -> 60
      253 -> 153
      254 -> 69
      else -> 159
    }
  }
}
