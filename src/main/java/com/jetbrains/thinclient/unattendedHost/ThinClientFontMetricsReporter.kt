/*
 * Measures character advance widths for UI, editor and monospaced fonts and publishes them to a
 * remote control session, keyed by font type, style, size, monitor scale and text hints.
 * getTextRenderingProperties captures a full set for every distinct monitor scale. initialize
 * sends that set again whenever the scales, look-and-feel, color scheme or two registry values
 * change, and records what was sent in sentMetricsKeys. onMisSizedTextRendering collects keys seen
 * while painting into scheduledMetricsKeys and queues one sendMetricsIfNotYet call, which measures
 * only keys not yet sent. String constants come from decodeString, backed by the tables in the
 * companion object.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")
package com.jetbrains.thinclient.unattendedHost

import com.intellij.ide.ui.AntialiasingType
import com.intellij.ide.ui.LafManagerListener
import com.intellij.ide.ui.UISettings
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.editor.colors.EditorColorsListener
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.impl.FontFamilyService
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.ui.AppUIUtil
import com.intellij.util.ui.UIUtil
import com.jetbrains.JBR
import com.jetbrains.codeWithMe.model.CharacterAdvances
import com.jetbrains.codeWithMe.model.FontMetrics
import com.jetbrains.codeWithMe.model.FontMetricsKey
import com.jetbrains.codeWithMe.model.FontType
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.codeWithMe.model.RemoteTextRenderingProperties
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsAwtHint
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsEnabled
import com.jetbrains.rd.platform.codeWithMe.lux.textAntiAliasingHintToLx
import com.jetbrains.rd.platform.codeWithMe.lux.toAwtHint
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.ui.addDisplayChangeListener
import java.awt.Font
import java.awt.Graphics2D
import java.awt.GraphicsEnvironment
import java.awt.RenderingHints
import java.awt.font.FontRenderContext
import java.awt.geom.AffineTransform
import javax.swing.SwingUtilities
import javax.swing.UIManager
import kotlin.math.roundToInt
import sun.java2d.SunGraphicsEnvironment

/**
 * Shared state across calls is the current scale list plus the two key sets; initialize must run
 * before the scale list holds anything, since it starts empty.
 */
class ThinClientFontMetricsReporter : ThinClientFontMetricsReporterBase {

  /**
   * JetBrains Runtime accessor that yields font metrics for a render context and per-code-point
   * widths from them; every capture goes through it.
   */
  private val fontMetricsAccessor = JBR.getFontMetricsAccessor()
  /**
   * Requires the local graphics environment to be a SunGraphicsEnvironment; any other
   * implementation makes construction throw ClassCastException.
   */
  private val graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment() as SunGraphicsEnvironment
  /**
   * Starts empty, and captures loop over this list, so a capture before updateMonitorScales runs
   * produces no entries at all.
   */
  private val monitorScales = Property(emptyList<Double>())
  /**
   * Keys already delivered, whether in the full set or on demand; sendMetricsIfNotYet consults it
   * so a key is measured and sent once.
   */
  private val sentMetricsKeys = mutableSetOf<FontMetricsKey>()
  /**
   * Keys reported during the current painting batch; non-empty while a send is queued on the event
   * queue.
   */
  private val scheduledMetricsKeys = mutableSetOf<FontMetricsKey>()

  private fun updateMonitorScales() {
    // Only scaleX of each screen's default transform is used; e.g. screens at 2.0, 1.0 and 2.0
    // give [1.0, 2.0].
    monitorScales.value = graphicsEnvironment.screenDevices
      .map { screenDevice ->
        val transform = screenDevice.defaultConfiguration.defaultTransform
        transform.scaleX
      }
      .distinct()
      .sorted()
  }

  /**
   * Rounds 110% of the base size to a whole point, e.g. 13 → 14.3 → 14 and 12 → 13.2 → 13.
   */
  private fun aiPanelDefaultFontSize(baseUiFontSize: Float): Float = (1.1f * baseUiFontSize).roundToInt().toFloat()

  /**
   * Six (size, style) pairs; for base 13 they are 14 plain, 13 bold, 13 plain, 12, 11 and 9 plain.
   */
  private fun typicallyUsedFontVariants(baseUiFontSize: Float): List<Pair<Float, Int>> = listOf(
    Pair(aiPanelDefaultFontSize(baseUiFontSize), Font.PLAIN),
    Pair(baseUiFontSize, Font.BOLD),
    Pair(baseUiFontSize, Font.PLAIN),
    Pair(baseUiFontSize - 1, Font.PLAIN),
    Pair(baseUiFontSize - 2, Font.PLAIN),
    Pair(baseUiFontSize - 4, Font.PLAIN)
  )

  /**
   * Builds one entry whose key stores scaleX of the transform and the hints converted to the
   * session's representation, and whose advances hold 128 ASCII widths plus one Han and one Hangul
   * width.
   */
  private fun captureMetrics(
    fontType: FontType,

    font: Font,
    fontStyle: Int,
    fontSize: Float,

    transform: AffineTransform,
    antialiasingHint: Any,
    fractionalMetricsHint: Any,
  ): FontMetrics {
    val renderContext = FontRenderContext(transform, antialiasingHint, fractionalMetricsHint)
    val fontMetrics = fontMetricsAccessor.getMetrics(font, renderContext)
    // One width per code point 0..127, so the array index equals the code point.
    val codePointWidth = (0..127).map { codePoint ->
      fontMetricsAccessor.codePointWidth(fontMetrics, codePoint)
    }.toFloatArray()
    // Only editor text measures its Han and Hangul widths with UIUtil.getFontWithFallback(font);
    // the ASCII widths above always use font as given.
    val actualFontToUse: Font = if (fontType == FontType.Editor) {
      UIUtil.getFontWithFallback(font)
    }
    else {
      font
    }
    val fontMetricsForCJK = fontMetricsAccessor.getMetrics(actualFontToUse, renderContext)

    val hanWidth = fontMetricsAccessor.codePointWidth(fontMetricsForCJK, 0x4E00) // a typical Han script code point
    val hangulWidth = fontMetricsAccessor.codePointWidth(fontMetricsForCJK, 0xAC00) // a typical Hangul code point
    return FontMetrics(
      key = FontMetricsKey(
        fontType,
        fontStyle,
        fontSize,
        transform.scaleX.toFloat(),
        antialiasingHint.textAntiAliasingHintToLx(),
        fractionalMetricsHint.fractionalMetricsEnabled(),
      ),
      CharacterAdvances(codePointWidth, hanWidth, hangulWidth)
    )
  }

  /**
   * Reads the current UI and editor hints and measures each font group at every monitor scale;
   * each group is captured only when its font name or family equals a specific decoded constant,
   * otherwise it contributes an empty list.
   */
  private fun getTextRenderingProperties(): RemoteTextRenderingProperties {
    // The Long literal is truncated to its low 32 bits and serves as the key for every
    // decodeString call in this method.
    val stringKey = 42259836792563L.toInt()
    val uiAAHint = AntialiasingType.getKeyForCurrentScope(false)
    val uiFMHint = AppUIUtil.getAdjustedFractionalMetricsValue()
    val editorAAHint = AntialiasingType.getKeyForCurrentScope(true)
    val editorFMHint = UISettings.editorFractionalMetricsHint

    // Local snapshot shadows the property, so the log line and the nested captureMetrics read one
    // consistent list.
    val monitorScales = monitorScales.value
    // The !! turns a null hint from getKeyForCurrentScope into a NullPointerException.
    val uiAntiAliasing = uiAAHint!!.textAntiAliasingHintToLx()
    val uiFractionalMetrics = uiFMHint.fractionalMetricsEnabled()
    val editorAntiAliasing = editorAAHint!!.textAntiAliasingHintToLx()
    val editorFractionalMetrics = editorFMHint.fractionalMetricsEnabled()
    logger.info(decodeString(-1653579120 + 37901, 1653579120 - 13898, stringKey) + uiAntiAliasing
                + decodeString(-1653579120 + 37898, -1653579120 + 29164, stringKey) + uiFractionalMetrics
                + decodeString(-1653579120 + 37899, 1653579120 - 34016, stringKey) + editorAntiAliasing
                + decodeString(-1653579120 + 37896, 1653579120 - 33275, stringKey) + editorFractionalMetrics
                + decodeString(-1653579120 + 37897, 1653579120 - 25014, stringKey) + monitorScales)

    // Captures the metrics of a font for every monitor scale with the hints of its kind of text
    fun captureMetrics(fontType: FontType, font: Font, fontStyle: Int, fontSize: Float): List<FontMetrics> {
      val result = mutableListOf<FontMetrics>()
      for (scale in monitorScales) {
        val transform = AffineTransform.getScaleInstance(scale, scale)
        val aaHint = if (fontType == FontType.Editor) editorAAHint else uiAAHint
        val fmHint = if (fontType == FontType.Editor) editorFMHint else uiFMHint
        result.add(this@ThinClientFontMetricsReporter.captureMetrics(fontType, font, fontStyle, fontSize, transform, aaHint!!, fmHint))
        // also capture the variants where the UI and editor hints differ
        if (fontType != FontType.Monospaced && editorFMHint != uiFMHint || fontType == FontType.Editor && editorAAHint != uiAAHint) {
          result.add(this@ThinClientFontMetricsReporter.captureMetrics(fontType, font, fontStyle, fontSize, transform, uiAAHint!!,
                                                                       if (fontType == FontType.Editor) uiFMHint else editorFMHint))
        }
        // For editor text with both hints differing this adds UI anti-aliasing with editor
        // fractional metrics, so two scales yield 3 × 2 = 6 entries per font.
        if (fontType == FontType.Editor && editorAAHint != uiAAHint && editorFMHint != uiFMHint) {
          result.add(this@ThinClientFontMetricsReporter.captureMetrics(fontType, font, fontStyle, fontSize, transform, uiAAHint!!,
                                                                       editorFMHint))
        }
      }
      return result
    }

    /*
    Collect the most typical UI font variants and their sizes (aka fontStyle, fontSize).
     */
    val uiFont = UIManager.getFont(decodeString(-1653579120 + 37894, -1653579120 + 17581, stringKey))
    // With one scale and equal hints, the six variants give six entries; on a name mismatch only
    // an info line is logged.
    val uiFontMetrics = if (uiFont.name == decodeString(-1653579120 + 37895, 1653579120 - 23381, stringKey)) {
      typicallyUsedFontVariants(uiFont.size2D).flatMap { (fontSizeInPoints, fontStyle) ->
        val fontWithSizeAndStyle = uiFont.deriveFont(fontStyle, fontSizeInPoints)
        captureMetrics(FontType.UI, fontWithSizeAndStyle, fontStyle, fontSizeInPoints)
      }.also {
        // The logged sizes are read back from the captured keys, deduplicated.
        logger.info(decodeString(-1653579120 + 37892, -1653579120 + 34824, stringKey) + uiFont.name
                    + decodeString(-1653579120 + 37893, 1653579120 - 31924, stringKey) + it.map { metrics -> metrics.key.fontSize }.distinct())
      }
    }
    else {
      logger.info(decodeString(-1653579120 + 37890, 1653579120 - 30978, stringKey))
      emptyList()
    }

    /*
    Collect the used editor font sizes and all possible styles of the editor font family.
     */
    val globalScheme = EditorColorsManager.getInstance().globalScheme
    val editorFontPreferences = globalScheme.fontPreferences
    val editorFontFamily = editorFontPreferences.fontFamily
    val editorFontMetrics = if (editorFontFamily == decodeString(-1653579120 + 37889, 1653579120 - 37227, stringKey)) {
      // The set removes duplicate sizes, e.g. editor 13, UI 13 and AI panel 14 give {13, 14}.
      val inSizesOfEditorUiConsole = setOf(editorFontPreferences.getSize2D(editorFontFamily), uiFont.size2D, aiPanelDefaultFontSize(uiFont.size2D))
      val regularSubFamily = editorFontPreferences.regularSubFamily
      val boldSubFamily = editorFontPreferences.boldSubFamily
      // Styles 0 to 3 are Font.PLAIN, BOLD, ITALIC and BOLD|ITALIC.
      val editorFontStyleVariants = 0..3

      // Every size is paired with every style and resolved through FontFamilyService with the
      // preferred sub-families; sizes {13, 14} give eight fonts, each captured at every scale.
      inSizesOfEditorUiConsole.flatMap { fontSizeInPoints ->
        editorFontStyleVariants.flatMap { fontStyle ->
          val font = FontFamilyService.getFont(editorFontFamily, regularSubFamily, boldSubFamily, fontStyle, fontSizeInPoints)
          captureMetrics(FontType.Editor, font, fontStyle, fontSizeInPoints)
        }
      }.also {
        logger.info(decodeString(-1653579120 + 37887, 1653579120 - 28858, stringKey) + editorFontFamily
                    + decodeString(-1653579120 + 37884, 1653579120 - 18509, stringKey) + inSizesOfEditorUiConsole)
      }
    }
    else {
      logger.info(decodeString(-1653579120 + 37885, 1653579120 - 13189, stringKey))
      emptyList()
    }

    /*
    Collect the used monospaced font size and family, and only the plain style.
     */
    val monospaceFont = UIManager.getFont(decodeString(-1653579120 + 37882, 1653579120 - 34252, stringKey))
    val monospaceFontSize = monospaceFont.size2D
    // Only the plain style at the font's own size is captured, and with no extra variants for this
    // type that is one entry per scale.
    val monospaceFontMetrics = if (monospaceFont.name == decodeString(-1653579120 + 37883, -1653579120 + 36640, stringKey)) {
      captureMetrics(FontType.Monospaced, monospaceFont, Font.PLAIN, monospaceFontSize).also {
        logger.info(decodeString(-1653579120 + 37880, 1653579120 - 31794, stringKey) + monospaceFontSize)
      }
    }
    else {
      logger.info(decodeString(-1653579120 + 37881, -1653579120 + 32669, stringKey))
      emptyList()
    }

    // The combined list is ordered UI, then editor, then monospaced entries.
    return RemoteTextRenderingProperties(
      uiAntiAliasing,
      uiFractionalMetrics,
      editorAntiAliasing,
      editorFractionalMetrics,
      uiFontMetrics + editorFontMetrics + monospaceFontMetrics,
    )
  }

  /**
   * Wires every trigger for a full resend to the given lifetime and session.
   */
  override fun initialize(
    lifetime: Lifetime,
    session: RemoteControlSession,
  ) {
    val stringKey = 34596578082470L.toInt()
    // Ends with lifetime and owns the message-bus connection and both registry listeners, so they
    // detach together.
    val disposable = lifetime.createNestedDisposable()

    // invokeLaterIfNeeded keeps writes to monitorScales on the EDT.
    addDisplayChangeListener(lifetime) {
      UIUtil.invokeLaterIfNeeded {
        updateMonitorScales()
      }
    }
    // Filled before the advise below, so any capture triggered from here on sees real scales
    // rather than the empty initial list.
    updateMonitorScales()

    fun updateFontMetrics() {
      // Nothing is published unless this registry flag is set; when it cannot be read, false
      // applies.
      if (Registry.`is`(decodeString(-2090959710 - 18827, 2090959710 + 6942, 131522579508048L.toInt()), false)) {
        val textRenderingProperties = getTextRenderingProperties()
        session.textRenderingProperties.set(textRenderingProperties)
        // The set is reset to exactly the keys just published, so keys sent on demand earlier but
        // absent now can be sent again.
        sentMetricsKeys.clear()
        for (metrics in textRenderingProperties.fontMetrics) {
          sentMetricsKeys.add(metrics.key)
        }
      }
    }

    // Each new scale list triggers a full resend.
    monitorScales.advise(lifetime) {
      updateFontMetrics()
    }

    // The connection belongs to disposable, so both subscriptions end with the lifetime.
    ApplicationManager.getApplication().messageBus.connect(disposable).apply {
      subscribe(LafManagerListener.TOPIC, LafManagerListener { updateFontMetrics() })
      subscribe(EditorColorsManager.TOPIC, EditorColorsListener { updateFontMetrics() })
    }

    // Changing either of these registry values runs a full resend, posted through invokeOnEdt so
    // it happens on the EDT like the other triggers.
    Registry.get(decodeString(-616553280 + 33303, 616553280 - 36868, stringKey)).addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        AppUIUtil.invokeOnEdt {
          updateFontMetrics()
        }
      }
    }, disposable)
    Registry.get(decodeString(-616553280 + 33302, -616553280 + 38885, stringKey)).addListener(object : RegistryValueListener {
      override fun afterValueChanged(value: RegistryValue) {
        AppUIUtil.invokeOnEdt {
          updateFontMetrics()
        }
      }
    }, disposable)
  }


  /**
   * Called with a Graphics2D whose text was sized wrongly; it records which metrics key that
   * drawing needed and batches a send.
   */
  override fun onMisSizedTextRendering(
    session: RemoteControlSession,
    g: Graphics2D,
  ) {
    val stringKey = 78164796456624L.toInt()
    // The whole path is inactive unless this registry flag is set.
    if (!Registry.`is`(decodeString(-686675730 + 32212, -686675730 + 27082, stringKey), false)) return

    val font = g.font
    val fontFamily = font.family ?: return
    // Only three decoded family names map to a font type; any other family is ignored.
    val fontType = when (fontFamily) {
      decodeString(-686675730 + 32270, 686675730 - 29771, stringKey) -> FontType.Monospaced
      decodeString(-686675730 + 32273, -686675730 + 34405, stringKey) -> FontType.Editor
      decodeString(-686675730 + 32271, -686675730 + 47793, stringKey) -> FontType.UI
      else -> return
    }

    // The scale comes from the device configuration of the graphics, not from its current
    // transform.
    val transform = g.deviceConfiguration.defaultTransform
    val monitorScale = transform.scaleX.toFloat()
    val key = FontMetricsKey(
      fontType = fontType,
      style = font.getStyle(),
      fontSize = font.size2D,
      monitorScale = monitorScale,
      antiAliasing = g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING).textAntiAliasingHintToLx(),
      fractionalMetrics = g.getRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS).fractionalMetricsEnabled(),
    )
    // A send is queued only when this key starts a new batch: e.g. three keys reported in a row
    // queue one runnable, which sends all three.
    val wasEmpty = scheduledMetricsKeys.isEmpty()
    val isFirstElement = scheduledMetricsKeys.add(key)

    if (isFirstElement && wasEmpty) {
      SwingUtilities.invokeLater {
        // The live set is passed and cleared only after the send, so the next key reported
        // afterwards finds it empty and starts a new batch.
        sendMetricsIfNotYet(session, scheduledMetricsKeys)
        scheduledMetricsKeys.clear()
      }
    }
  }

  /**
   * Measures each key not yet in sentMetricsKeys with the same hints and scale the key describes,
   * and fires them as one list.
   */
  private fun sendMetricsIfNotYet(session: RemoteControlSession, keys: Collection<FontMetricsKey>) {
    val stringKey = 99234605066576L.toInt()
    val result = mutableListOf<FontMetrics>()
    for (key in keys) {
      // add returns false for a key already sent, so duplicates are skipped; new keys are marked
      // sent before they are measured.
      if (!sentMetricsKeys.add(key)) {
        logger.debug {
          decodeString(614325090 + 5555, -614325090 + 21108, stringKey) + key + decodeString(614325090 + 5554, 614325090 + 5666, stringKey)
        }
        continue
      }
      // The font is rebuilt from the key; editor fonts use a decoded family name with the current
      // sub-family preferences.
      val font = when (key.fontType) {
        FontType.UI -> UIManager.getFont(decodeString(614325090 + 5558, -614325090 + 7451, stringKey)).deriveFont(key.style, key.fontSize)
        FontType.Editor -> {
          val globalScheme = EditorColorsManager.getInstance().globalScheme
          val fontPreferences = globalScheme.fontPreferences
          FontFamilyService.getFont(decodeString(614325090 + 5565, 614325090 + 7505, stringKey), fontPreferences.regularSubFamily,
                                    fontPreferences.boldSubFamily, key.style, key.fontSize)
        }
        FontType.Monospaced -> UIManager.getFont(decodeString(614325090 + 5561, -614325090 + 6256, stringKey)).deriveFont(key.style, key.fontSize)
      }

      val transform = AffineTransform.getScaleInstance(key.monitorScale.toDouble(), key.monitorScale.toDouble())
      // The stored hints are converted back to AWT values so the render context matches the
      // reported drawing.
      val antialiasingHint = key.antiAliasing.toAwtHint()
      val fractionalMetricsHint = key.fractionalMetrics.fractionalMetricsAwtHint()
      val metrics = captureMetrics(key.fontType, font, key.style, key.fontSize,
                                   transform, antialiasingHint, fractionalMetricsHint)
      logger.info(decodeString(614325090 + 5560, -614325090 - 5643, stringKey) + key)
      result.add(metrics)
    }
    // No event is fired when every key was already sent.
    if (result.isNotEmpty()) {
      session.additionalFontMetrics.fire(result)
    }
  }

  private companion object {
    /**
     * Seven mask values, cycled by character index modulo 7 while splitting.
     */
    private val CHUNK_MASKS = intArrayOf(41, 95, 32, 16, 24, 124, 28)

    /**
     * 256 entries, indexed by the low byte of an encoded string's first character to get its
     * offset.
     */
    private val DECODE_OFFSETS = intArrayOf(
      177, 170, 185, 8, 27, 94, 217, 145, 129, 104,
      17, 158, 134, 254, 32, 202, 227, 99, 51, 160,
      90, 109, 76, 88, 123, 212, 224, 15, 85, 150,
      14, 197, 68, 203, 62, 102, 181, 64, 29, 133,
      132, 128, 210, 81, 4, 184, 24, 13, 173, 135,
      218, 149, 78, 168, 146, 119, 67, 199, 69, 113,
      116, 23, 136, 1, 83, 127, 216, 84, 125, 100,
      106, 30, 50, 63, 44, 179, 40, 154, 162, 233,
      178, 28, 46, 38, 200, 66, 137, 235, 35, 37,
      234, 45, 248, 110, 206, 169, 101, 111, 226, 165,
      148, 91, 57, 194, 229, 25, 209, 56, 41, 190,
      191, 89, 182, 108, 49, 120, 98, 241, 124, 87,
      189, 7, 147, 213, 251, 19, 166, 122, 31, 97,
      208, 43, 172, 18, 253, 225, 0, 183, 6, 53,
      157, 114, 72, 222, 161, 12, 58, 153, 215, 144,
      141, 107, 22, 151, 82, 75, 171, 195, 175, 167,
      118, 93, 9, 238, 60, 180, 186, 211, 77, 80,
      96, 74, 159, 155, 245, 138, 205, 2, 192, 10,
      196, 236, 105, 55, 3, 36, 187, 247, 34, 231,
      48, 121, 21, 143, 92, 255, 52, 244, 39, 156,
      26, 70, 140, 126, 193, 230, 79, 54, 240, 221,
      223, 250, 237, 163, 249, 152, 130, 228, 117, 139,
      95, 188, 220, 59, 214, 33, 219, 201, 174, 73,
      207, 115, 239, 164, 61, 198, 5, 86, 204, 112,
      65, 103, 42, 243, 232, 20, 11, 176, 252, 246,
      47, 131, 142, 242, 71, 16,
    )

    /**
     * Encoded strings by index, filled once by the initializer.
     */
    private val encodedStrings: Array<String?>
    /**
     * Cache of decoded results, filled lazily by decodeString.
     */
    private val decodedStrings: Array<String?>

    // Splits the packed string constants into length-prefixed chunks and unmasks each of them
    init {
      // 45 slots, one per string index.
      val strings = arrayOfNulls<String>(45)
      var count = 0
      var packed = ""
      var length = packed.length
      // The first chunk's length is 70, the code of 'F'.
      var chunkLength = 'F'.code
      var position = -1
      var mask = 115
      var lastPart = false
      while (true) {
        position++
        val chunk = packed.substring(position, position + chunkLength).toCharArray()
        for (index in chunk.indices) {
          // Each character is XORed with the pass mask combined with CHUNK_MASKS[index % 7].
          chunk[index] = (chunk[index].code xor (mask xor CHUNK_MASKS[index % 7])).toChar()
        }
        strings[count++] = String(chunk).intern()
        position += chunkLength
        // The character after a chunk gives the next chunk's length; position++ at the loop top
        // then steps past it.
        if (position < length) {
          chunkLength = packed[position].code
          continue
        }
        // A second pass uses mask 117 and a first chunk length of 2; the loop ends when that pass
        // is consumed.
        if (lastPart) break
        packed = ""
        length = packed.length
        chunkLength = 2
        position = -1
        mask = 117
        lastPart = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(45)
    }

    // Decodes a string constant on first use and caches it
    private fun decodeString(selector: Int, seed: Int, key: Int): String {
      // Index is selector XOR key XOR a fixed constant, keeping the low 16 bits.
      val index = (selector xor key xor 0xffff986d.toInt()) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      val offset = DECODE_OFFSETS[chars[0].code and 0xff]
      val mixed = seed xor key
      // Each mask is a byte of seed XOR key minus the offset, wrapped into 0..255; a byte 10 with
      // offset 20 gives 246.
      var evenMask = (mixed and 0xff) - offset
      if (evenMask < 0) {
        evenMask += 256
      }
      var oddMask = ((mixed and 0xffff) ushr 8) - offset
      if (oddMask < 0) {
        oddMask += 256
      }
      // Even and odd positions use separate rolling masks.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenMask).toChar()
          // The mask is rotated right by 3 within 8 bits, so 1 becomes 32, then XORed with the
          // decoded character.
          evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddMask).toChar()
          oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Cached, so each index is decoded only once.
      val decoded = String(chars).intern()
      decodedStrings[index] = decoded
      return decoded
    }
  }
}
