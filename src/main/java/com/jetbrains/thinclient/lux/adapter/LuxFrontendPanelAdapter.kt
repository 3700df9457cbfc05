/*
 * Keeps a Swing LuxFrontendPanel and its LxPanel model in step in both directions. Model
 * properties (size limits, preferred size, cursor, local components, graphics configuration) are
 * advised for the lifetime and applied to the panel. Panel size, position, visibility and screen
 * changes are written back to model signals. Every applied value is reported to signalListeners as
 * received and every pushed value as sent. Size pushes go through a MergingUpdateQueue whose merge
 * window comes from a registry value, and drawing is delegated to a LuxRenderer built from the
 * model's graphics; log and registry strings are decoded on first use and cached in the companion
 * object.
 */
package com.jetbrains.thinclient.lux.adapter

import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.trace
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.platform.split.connection.A.J.C
import com.intellij.platform.split.connection.A.h.J.A
import com.intellij.ui.ScreenUtil
import com.intellij.util.ui.UIUtil
import com.intellij.util.ui.update.MergingUpdateQueue
import com.intellij.util.ui.update.Update
import com.jetbrains.rd.framework.impl.startAndAdviseSuccess
import com.jetbrains.rd.ide.model.LuxLayoutSource
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.ide.model.LxPanel
import com.jetbrains.rd.ide.model.LxWindow
import com.jetbrains.rd.platform.codeWithMe.lux.fromLx
import com.jetbrains.rd.platform.codeWithMe.lux.toLx
import com.jetbrains.rd.util.addUnique
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import com.jetbrains.thinclient.lux.LuxClientService
import com.jetbrains.thinclient.lux.local.LuxFrontendLocalComponentBinder
import com.jetbrains.thinclient.lux.rendering.LuxRenderer
import com.jetbrains.thinclient.lux.rendering.LuxRendererListener
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import com.jetbrains.thinclient.ui.addDisplayChangeListener
import com.jetbrains.thinclient.unattendedHost.toModel

import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.GraphicsConfiguration
import java.awt.event.HierarchyEvent

import javax.swing.SwingUtilities

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * The lifetime bounds the model advises, the registry listener, the local component views and the
 * renderer; after it ends, updateRenderer and launchOnEDT do nothing.
 */
internal class LuxFrontendPanelAdapter(
  private val lifetime: Lifetime,
  private val panel: LuxFrontendPanel,
  private val model: LxPanel,
) {
  private val logger: Logger = Logger.getInstance(LuxFrontendPanelAdapter::class.java)
  /**
   * A second logger whose category is the class name with a decoded prefix; when its trace level
   * is on, the setters below log a fresh Throwable so that the calling stack is recorded.
   */
  private val paranoidLogger: Logger = Logger.getInstance(decodeString(-1808766000 - 39047, -1808766000 - 49849, 140069282264433L.toInt()) + LuxFrontendPanelAdapter::class.java.name)

  /**
   * Resolved through getInstance on every access rather than held in a field.
   */
  private val clientService get() = LuxClientService.getInstance()

  private val resizingTimespan = Registry.get(decodeString(-1808766000 - 39045, -1808766000 - 40285, 140069282264433L.toInt()))
  /**
   * The merge window is read once here and kept current by the registry listener added in init.
   */
  private val resizingQueue = MergingUpdateQueue(decodeString(-1808766000 - 39046, -1808766000 - 30316, 140069282264433L.toInt()), resizingTimespan.asInteger(), true, MergingUpdateQueue.ANY_COMPONENT)

  private val renderer = LuxRenderer(lifetime, panel, model.graphics)

  /**
   * A plain list that callers change directly; both notify methods walk it in order, so an
   * exception in one listener stops the later ones.
   */
  val signalListeners = mutableListOf<LuxFrontendPanel.LuxComponentSignalListener>()

  private var statisticsData: A? = null
  fun getStatisticsData(): A? = statisticsData

  /**
   * Reads as false while the model's visible signal holds no value yet.
   */
  val isVisible: Boolean get() = model.visible.valueOrDefault(false)

  /**
   * Used for values that arrive from the model and are applied to the panel; notifyListenersSent
   * is used for values the panel pushes to the model.
   */
  private fun notifyListenersReceived(messageType: String, value: Any?) {
    for (listener in signalListeners) {
      listener.signalReceived(messageType, value)
    }
  }

  private fun notifyListenersSent(messageType: String, value: Any?) {
    for (listener in signalListeners) {
      listener.signalSent(messageType, value)
    }
  }

  /**
   * The listener is removed when the given lifetime ends, which may be shorter than the adapter's
   * own lifetime.
   */
  fun addRendererListener(lifetime: Lifetime, listener: LuxRendererListener) {
    renderer.listeners.addUnique(lifetime, listener)
  }

  init {
    model.minimumSize.advise(lifetime) { size ->
      val seed = 82245667214528L.toInt()
      // The isTraceEnabled guard keeps the message from being built when tracing is off; listeners
      // are notified before the panel is changed.
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(-1338486840 + 25371, 1338486840 - 28153, seed) + size + decodeString(-1338486840 + 25380, 1338486840 - 29804, seed) + model.location)
      }
      notifyListenersReceived(decodeString(-1338486840 + 25364, -1338486840 + 42976, seed), size)
      // Setting the size alone does not re-run layout, so revalidate is needed for parents to pick
      // up the new limit.
      panel.minimumSize = size.fromLx()
      panel.revalidate()
    }

    model.maximumSize.advise(lifetime) { size ->
      val seed = 23777468407272L.toInt()
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(-529391730 - 58264, -529391730 - 48969, seed) + size + decodeString(-529391730 - 58314, 529391730 + 53874, seed) + model.location)
      }
      notifyListenersReceived(decodeString(-529391730 - 58263, -529391730 - 63513, seed), size)
      panel.maximumSize = size.fromLx()
      panel.revalidate()
    }

    model.preferredSize.advise(lifetime) { size ->
      val seed = 2713114065034L.toInt()
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(1305326130 - 54176, -1305326130 + 58018, seed) + size + decodeString(1305326130 - 54156, -1305195060 - 63046, seed) + model.location)
      }
      notifyListenersReceived(decodeString(1305326130 - 54175, 1305326130 - 46210, seed), size)

      panel.preferredSize = size.fromLx()
      panel.revalidate()
      panel.repaint()

      // For a window model the whole window is packed to the new preferred size, then its bounds
      // are clamped to the screen. fitToScreen changes the rectangle in place, so the copy must be
      // assigned back; for example, a window packed 2000 pixels wide on a 1920 pixel screen is
      // narrowed or moved to fit.
      when (model) {
        is LxWindow -> {
          SwingUtilities.windowForComponent(panel)?.let {
            it.pack()

            val bounds = it.bounds
            ScreenUtil.fitToScreen(bounds)
            it.bounds = bounds
          }
        }
      }
    }

    model.cursor.advise(lifetime) { cursor ->
      val seed = 56256669410347L.toInt()
      notifyListenersReceived(decodeString(-1187756340 - 17563, 1187756340 - 8646, seed), cursor)
      UIUtil.setCursor(panel, cursor.fromLx())
    }

    panel.addComponentListener(LuxPanelResizeListener(panel))
    panel.addHierarchyListener(LuxPanelParentListener(lifetime, panel))

    // Changes to the registry value update the queue's merge window at once; the nested disposable
    // removes this listener when the lifetime ends.
    resizingTimespan.addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        resizingQueue.setMergingTimeSpan(value.asInteger())
      }
    }, lifetime.createNestedDisposable())

    // Runs bindLocalComponent for each local component added, with a lifetime that ends when that
    // element is removed or the adapter's lifetime ends.
    model.localComponents.view(lifetime) { lf, _, lcModel ->
      bindLocalComponent(lf, lcModel)
    }

    // Only a change of the showing state that leaves the panel showing refreshes the renderer;
    // becoming hidden is ignored.
    panel.addHierarchyListener { e ->
      if ((e.changeFlags.toInt() and HierarchyEvent.SHOWING_CHANGED) == 0) return@addHierarchyListener
      if (!panel.isShowing) return@addHierarchyListener

      updateRenderer()
    }

    panel.addPropertyChangeListener(decodeString(-1808766000 - 39051, -1808766000 - 40902, 140069282264433L.toInt())) { e ->
      val seed = 46081120711252L.toInt()
      val newValue = e.newValue
      // Any other new value, null included, is ignored, so the model keeps its last configuration.
      if (newValue is GraphicsConfiguration) {
        val gcModel = newValue.toModel()

        logger.trace { decodeString(-416540460 - 50322, 416540460 + 44865, seed) + model + decodeString(-416540460 - 50321, -416540460 - 62421, seed) + gcModel }

        model.graphicsConfiguration.set(gcModel)
      }
    }

    // Display changes may be reported off the EDT, so the work is moved there; a panel with no
    // graphics configuration yet sends nothing.
    addDisplayChangeListener(lifetime) {
      UIUtil.invokeLaterIfNeeded {
        val seed = 132453970399739L.toInt()
        val gcModel = panel.graphicsConfiguration?.toModel() ?: return@invokeLaterIfNeeded

        logger.trace { decodeString(-1474013220 + 57359, -1474013220 + 60937, seed) + model + decodeString(-1474013220 + 57358, -1474013220 + 43603, seed) + gcModel }

        model.graphicsConfiguration.set(gcModel)
      }
    }

    // Both local pushes above and remote changes arrive here, so every configuration change
    // refreshes the renderer.
    model.graphicsConfiguration.advise(lifetime) { gcModel ->
      updateRenderer()
    }
  }

  /**
   * The first binder extension that accepts the model creates the Swing component; when none
   * accepts, the component is only logged and reported to listeners and never shown. The
   * component's bounds and visibility then follow the model until the given lifetime ends.
   */
  private fun bindLocalComponent(lifetime: Lifetime, lcModel: LxLocalComponent) {
    val seed = 110155195635637L.toInt()
    when (logger.isTraceEnabled) {
      true -> logger.trace(decodeString(2125562190 + 12340, -2125562190 - 1618, seed) + lcModel::class.simpleName + decodeString(2125562190 + 12343, 2125562190 + 17635, seed) + model.location)
      else -> Unit
    }.also { notifyListenersReceived(decodeString(2125562190 + 12342, -2125562190 - 8001, seed), lcModel) }

    // The order of the extension list decides which binder wins when several accept the same
    // model.
    val componentBinder = LuxFrontendLocalComponentBinder.EP_NAME.extensionList.firstOrNull { it.accept(lcModel) } ?: return
    val component = componentBinder.bind(lifetime, lcModel, panel)

    lcModel.bounds.advise(lifetime) { bounds ->
      val boundsSeed = 56914309916127L.toInt()
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(-1698273990 - 8558, -1698273990 - 4928, boundsSeed) + bounds + decodeString(-1698273990 - 8519, 1698273990 + 12301, boundsSeed) + lcModel.location)
      }
      // The message type for this notification embeds the component's location between two decoded
      // parts.
      notifyListenersReceived(decodeString(-1698273990 - 8551, 1698273990 - 901, boundsSeed) + lcModel.location + decodeString(-1698273990 - 8552, 1698273990 + 13204, boundsSeed), bounds)

      component.bounds = bounds.fromLx()
      component.revalidate()
    }

    lcModel.visible.advise(lifetime) { visible ->
      val visibleSeed = 3238608199157L.toInt()
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(-202896360 + 45027, -202896360 + 61569, visibleSeed) + visible + decodeString(-202896360 + 44993, 202896360 - 49391, visibleSeed) + lcModel.location)
      }
      notifyListenersReceived(decodeString(-202896360 + 45026, 202896360 - 60994, visibleSeed) + lcModel.location + decodeString(-202896360 + 45029, 202896360 - 44996, visibleSeed), visible)

      component.isVisible = visible
    }

    // If the lifetime is already over, neither block runs and the component is never added;
    // otherwise it is removed from the panel when the lifetime ends.
    lifetime.bracketIfAlive({
      panel.add(component)
    }, {
      panel.remove(component)
    })
  }

  fun setVisible(v: Boolean) {
    val seed = 99515094485589L.toInt()
    logger.trace {
      val oldValue = model.visible.valueOrNull
      val newValue = v
      val location = model.location

      decodeString(-702273060 + 33419, -702273060 + 34034, seed) + oldValue + decodeString(-702273060 + 33418, -702273060 + 46270, seed) + newValue + decodeString(-702273060 + 33437, 702273060 - 45259, seed) + location
    }

    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }

    notifyListenersSent(decodeString(-702273060 + 33436, -702273060 + 41824, seed), v)

    // When showing, the renderer is refreshed before the model's visible signal changes; hiding
    // sets the signal without touching the renderer.
    if (v) updateRenderer()
    model.visible.set(v)
  }


  /**
   * Every ResizeUpdate can eat any other, so the queue holds at most one pending resize. The size
   * is read when it runs on the EDT, not when it was queued, so the newest size is the one sent.
   */
  private inner class ResizeUpdate : Update(Any()) {
    override fun run() {
      launchOnEDT { doUpdateSizeForModel() }
    }

    override fun canEat(update: Update): Boolean = update is ResizeUpdate
  }

  fun enableStatisticsGathering() {
    val seed = 102300020128084L.toInt()
    // Throws IllegalArgumentException when wireStats is absent or its mode is not PerEntity; if
    // the check passes, wireStats was non-null on that read, so the following non-null assertion
    // holds.
    require(clientService.wireStats?.h() == C.PerEntity) { decodeString(1805882460 + 19230, -1805882460 + 2000, seed) }
    statisticsData = clientService.wireStats!!.h(model.rdid)
  }

  fun updatePositionForModel() {
    val seed = 6554358042802L.toInt()
    // AWT throws IllegalComponentStateException here if the panel is not showing. Unlike size, the
    // position is pushed on every call without comparing it with the model's value.
    val locationOnScreen = panel.locationOnScreen
    notifyListenersSent(decodeString(-237892050 - 55185, 237892050 + 59083, seed), locationOnScreen.toLx())

    logger.trace {
      val oldValue = model.position.valueOrNull
      val newValue = locationOnScreen.toLx()
      val location = model.location

      decodeString(-237892050 - 55188, -237892050 - 59959, seed) + oldValue + decodeString(-237892050 - 55187, -237892050 - 60097, seed) + newValue + decodeString(-237892050 - 55184, 237892050 + 52716, seed) + location
    }

    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }

    model.position.set(locationOnScreen.toLx())
  }

  /**
   * Returns early when the panel size equals the model's last size. For example, with a merge
   * window of 300, a first size of 800x600 is sent at once because the model size was null; a
   * later 810x600 and then 820x600 inside the window merge into one update that sends 820x600.
   */
  fun updateSizeForModel() {
    val newSize = panel.size.toLx()
    if (newSize == model.size.valueOrNull) {
      return
    }

    val isFirstTimeResizingWindow = model.size.valueOrNull == null
    val modelLayoutSource = model.layoutSource

    when {
      // A frontend-laid-out panel becomes visible on its first real size change, which also
      // refreshes the renderer through setVisible.
      modelLayoutSource == LuxLayoutSource.Frontend && !isVisible -> {
        setVisible(true)
      }
    }

    // The first size and a zero merging time span are applied at once, everything else is merged
    if (isFirstTimeResizingWindow || resizingTimespan.asInteger() == 0) {
      doUpdateSizeForModel()
    }
    else {
      resizingQueue.queue(ResizeUpdate())
    }
  }

  private fun doUpdateSizeForModel() {
    val seed = 78771364332277L.toInt()
    val size = panel.size
    // Sizes of one pixel or less in either direction, such as 0x0 before layout or 1x600, are
    // never sent to the model.
    if (size.width <= 1) return
    if (size.height <= 1) return

    notifyListenersSent(decodeString(-1664064720 - 65106, 1664195790 - 49341, seed), size.toLx())

    logger.trace {
      val oldValue = model.size.valueOrNull
      val newValue = size.toLx()
      val location = model.location

      decodeString(-1664064720 - 65119, 1664195790 - 52967, seed) + oldValue + decodeString(-1664064720 - 65108, -1664064720 - 61958, seed) + newValue + decodeString(-1664064720 - 65111, 1664195790 - 44757, seed) + location
    }

    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }

    model.size.set(size.toLx())
  }

  fun updateRenderer() {
    // After the lifetime ends, refresh requests are dropped silently.
    lifetime.executeIfAlive {
      renderer.updateRenderer()
    }
  }

  fun paintComponent(g: Graphics) {
    // Throws ClassCastException if the Graphics passed in is not a Graphics2D.
    renderer.draw(g as Graphics2D)
  }

  /**
   * The coroutine runs in the lifetime's scope, so it is cancelled with it, and
   * ModalityState.any() lets it run while a modal dialog is open.
   */
  protected fun launchOnEDT(runnable: () -> Unit): Job = lifetime.coroutineScope.launch(Dispatchers.EDT + ModalityState.any().asContextElement()) {
    runnable()
  }

  /**
   * Asks the host through requestRepaint and runs the optional callback only on success, so a
   * failed call never invokes it. A registry flag decides whether the callback is deferred with
   * invokeLater or run directly on the thread that reports success.
   */
  internal fun forceHostToRepaint(repaintFinishCb: (() -> Unit)? = null) {
    val seed = 105644103560879L.toInt()
    notifyListenersSent(decodeString(-792973500 - 9916, 792973500 + 165, seed), null)

    logger.trace { decodeString(-792973500 - 9909, 792973500 - 17664, seed) + model.location }

    if (paranoidLogger.isTraceEnabled) {
      paranoidLogger.trace(Throwable())
    }

    model.requestRepaint.startAndAdviseSuccess(Unit) {
      val callbackSeed = 66885129836319L.toInt()
      if (logger.isTraceEnabled) {
        logger.trace(decodeString(395831400 + 34990, -395831400 - 7690, callbackSeed) + model.location)
      }
      if (repaintFinishCb != null) {
        if (Registry.`is`(decodeString(395831400 + 34989, 395831400 + 17179, callbackSeed))) {
          SwingUtilities.invokeLater { repaintFinishCb() }
        }
        else {
          repaintFinishCb()
        }
      }
    }
  }

  /**
   * Built from the class name, a decoded separator and the panel's luxId.
   */
  override fun toString(): String = this::class.simpleName + decodeString(-217314060 + 59015, 217314060 - 33747, 85878088340826L.toInt()) + panel.luxId + ""

  internal fun getBitmapSizeInBytes(): Long {
    return renderer.bitmapSizeInBytes
  }

  // Strings of this class are kept encoded and decoded on first use
  companion object {
    /**
     * Seven values used in turn by character position, each combined with the segment key before
     * being XORed into the character.
     */
    private val STRING_XOR_MASKS = intArrayOf(20, 63, 33, 121, 122, 32, 70)

    /**
     * Indexed by the low byte of an encoded string's first character; the value found is
     * subtracted from both decoding keys.
     */
    private val KEY_SUBSTITUTION = intArrayOf(
      45, 78, 17, 195, 244, 107, 216, 81, 113, 92,
      54, 236, 50, 96, 23, 252, 178, 72, 139, 57,
      159, 14, 156, 224, 51, 221, 160, 6, 124, 230,
      84, 174, 219, 25, 223, 0, 126, 158, 204, 121,
      249, 3, 200, 247, 177, 184, 119, 101, 39, 116,
      150, 180, 110, 250, 8, 19, 183, 140, 162, 35,
      248, 176, 111, 125, 185, 112, 238, 134, 91, 141,
      153, 87, 152, 167, 43, 60, 225, 82, 102, 56,
      18, 145, 24, 120, 172, 61, 196, 131, 202, 114,
      88, 218, 108, 2, 133, 26, 228, 147, 74, 239,
      32, 46, 97, 231, 64, 198, 136, 173, 76, 211,
      232, 142, 212, 34, 65, 253, 132, 67, 83, 255,
      188, 93, 103, 41, 165, 246, 227, 182, 42, 68,
      208, 190, 21, 128, 22, 11, 222, 187, 28, 207,
      166, 189, 86, 99, 199, 10, 233, 47, 243, 251,
      254, 201, 63, 5, 135, 66, 49, 95, 30, 70,
      245, 181, 52, 13, 154, 206, 240, 237, 53, 163,
      62, 33, 100, 161, 77, 138, 214, 226, 7, 15,
      148, 90, 117, 80, 220, 146, 203, 58, 12, 98,
      27, 168, 31, 179, 235, 242, 193, 129, 191, 170,
      9, 155, 143, 104, 205, 38, 164, 215, 241, 109,
      40, 171, 234, 115, 122, 137, 210, 192, 106, 105,
      71, 69, 197, 55, 151, 127, 20, 213, 4, 229,
      186, 29, 175, 144, 169, 36, 73, 48, 89, 75,
      44, 1, 94, 157, 194, 59, 37, 16, 217, 118,
      209, 85, 149, 79, 130, 123,
    )

    /**
     * Encoded strings are filled once by init; decoded ones are filled lazily by decodeString and
     * then reused.
     */
    private val encodedStrings: Array<String?> = arrayOfNulls(55)
    private val decodedStrings: Array<String?> = arrayOfNulls(55)

    /**
     * The second call starts at the slot count returned by the first, so both blobs fill
     * consecutive slots.
     */
    init {
      val count = unpackStrings("", 8, 53, 0)
      unpackStrings("", 29, 61, count)
    }

    // Splits a blob of length-prefixed segments into encodedStrings, starting at the given slot
    private fun unpackStrings(blob: String, firstLength: Int, key: Int, start: Int): Int {
      var count = start
      var position = 0
      // The first segment's length is passed in; after that, each segment is preceded by one
      // character whose code is its length, so a code of 5 means the next five characters form one
      // string.
      var length = firstLength
      while (true) {
        val chars = blob.substring(position, position + length).toCharArray()
        for (index in chars.indices) {
          // The mask index restarts at zero in each segment: with a first length of 8, characters
          // 0 to 6 use masks 0 to 6 and character 7 uses mask 0 again.
          chars[index] = (chars[index].code xor (key xor STRING_XOR_MASKS[index % 7])).toChar()
        }
        encodedStrings[count++] = String(chars).intern()
        position += length
        // The count returned is the next free slot, ready for the following call.
        if (position >= blob.length) return count
        length = blob[position].code
        position++
      }
    }

    private fun decodeString(indexKey: Int, streamKey: Int, seed: Int): String {
      // Only the low 16 bits of the XOR of index key, seed and constant select the slot.
      val index = (indexKey xor seed xor 0xffffe63c.toInt()) and 0xffff
      decodedStrings[index]?.let { return it }

      val chars = encodedStrings[index]!!.toCharArray()
      val shift = KEY_SUBSTITUTION[chars[0].code and 0xff]
      val mixedKey = streamKey xor seed
      // Subtracting the shift can go below zero, so 256 is added back; for example, a low byte of
      // 16 with a shift of 40 gives 16 - 40 = -24, then 232.
      var evenKey = (mixedKey and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixedKey and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256

      // Even and odd positions use separate keys. After each character is decoded, its key is
      // rotated right by three bits within eight and XORed with that decoded character, so every
      // output depends on the earlier characters of the same parity; a key of 1 rotates to 32.
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }

      // The decoded string is interned and stored, so later calls for the same slot return it
      // without decoding again.
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }
  }
}
