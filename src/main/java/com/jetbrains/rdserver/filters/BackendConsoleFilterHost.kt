/*
 * Answers console-filter requests from the client over the protocol's filter provider model. An
 * apply request runs the project's stack-trace and/or console filters over the sent text in a
 * non-blocking read action and resolves an RdTask with highlighter and hyperlink models, each
 * tagged with a fresh id from idCounter. A navigate request re-runs the same filters on the same
 * text and rebuilds models until one equals the hyperlink the client sent back, then navigates to
 * that item on the UI thread. Both paths go through calculateItems, createFilter and createModel,
 * and both stop once serviceLifetime ends.
 */
package com.jetbrains.rdserver.filters

import com.intellij.execution.filters.CompositeFilter
import com.intellij.execution.filters.ConsoleFilterProvider
import com.intellij.execution.filters.Filter
import com.intellij.execution.impl.EditorHyperlinkSupport
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.getOrLogException
import com.intellij.openapi.editor.colors.CodeInsightColors
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.impl.DocumentImpl
import com.intellij.openapi.rd.util.launchOnUi
import com.intellij.unscramble.AnalyzeStacktraceUtil
import com.intellij.util.concurrency.AppExecutorUtil
import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.ide.model.ApplyFilterContext
import com.jetbrains.rd.ide.model.FilterHighlighterModel
import com.jetbrains.rd.ide.model.FilterHighlighterModelBase
import com.jetbrains.rd.ide.model.FilterHyperlinkModel
import com.jetbrains.rd.ide.model.FilterKind
import com.jetbrains.rd.ide.model.FilterNavigationContext
import com.jetbrains.rd.ide.model.filterProviderModel
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdserver.core.protocolModel
import com.jetbrains.rdserver.daemon.BackendHighlighterRegistrationsHost
import com.jetbrains.rdserver.daemon.toModel

/**
 * The model is bound on the UI thread from the constructor, so handlers exist only after that
 * launched job runs.
 */
class BackendConsoleFilterHost(private val session: ClientProjectSession) : LifetimedService() {
  companion object {
    // Message texts are kept scrambled and unpacked on first use
    private val packedStrings: Array<String?>
    /**
     * Cache indexed by the same slot as packedStrings; a slot is filled on its first decodeString
     * call and reused after that.
     */
    private val decodedStrings: Array<String?>
    private val LOG: Logger

    init {
      val strings = arrayOfNulls<String>(11)
      val count = unpackStrings("", 7, 15, strings, 0)
      unpackStrings("", 19, 68, strings, count)
      packedStrings = strings
      decodedStrings = arrayOfNulls(11)
      LOG = Logger.getInstance(BackendConsoleFilterHost::class.java)
    }

    // Blob layout: the first record has the given length, each later record is prefixed by its length char
    private fun unpackStrings(blob: String, firstLength: Int, seed: Int, target: Array<String?>, start: Int): Int {
      // Walks the blob record by record, writing each unpacked record into target from start
      // onward and returning the next free index so a second call can append.
      var index = start
      var length = firstLength
      var offset = 0
      while (true) {
        val chars = blob.substring(offset, offset + length).toCharArray()
        for (position in chars.indices) {
          // Each char is XORed with seed XOR a mask picked by its position modulo 7, so the same
          // char at positions 0 and 7 uses the same mask.
          val mask = when (position % 7) { 0 -> 93; 1 -> 66; 2 -> 34; 3 -> 5; 4 -> 52; 5 -> 57; else -> 28 }
          chars[position] = (chars[position].code xor (seed xor mask)).toChar()
        }
        target[index++] = String(chars).intern()
        offset += length
        // Stops once the offset reaches the blob end; otherwise the char at the offset gives the
        // next record's length and is skipped.
        if (offset >= blob.length) {
          return index
        }
        length = blob[offset].code
        offset++
      }
    }

    /**
     * Maps a byte from 0 to 254 to a shift; any other value, including 255, falls to the else
     * branch.
     */
    private fun decodeShift(marker: Int): Int = when (marker) {
      0 -> 27; 1 -> 174; 2 -> 223; 3 -> 17; 4 -> 199; 5 -> 65; 6 -> 167; 7 -> 125
      8 -> 23; 9 -> 239; 10 -> 107; 11 -> 136; 12 -> 204; 13 -> 96; 14 -> 88; 15 -> 129
      16 -> 162; 17 -> 154; 18 -> 200; 19 -> 111; 20 -> 59; 21 -> 183; 22 -> 242; 23 -> 165
      24 -> 150; 25 -> 91; 26 -> 31; 27 -> 78; 28 -> 163; 29 -> 35; 30 -> 235; 31 -> 122
      32 -> 70; 33 -> 133; 34 -> 228; 35 -> 25; 36 -> 149; 37 -> 56; 38 -> 208; 39 -> 18
      40 -> 209; 41 -> 29; 42 -> 82; 43 -> 8; 44 -> 190; 45 -> 99; 46 -> 127; 47 -> 159
      48 -> 11; 49 -> 147; 50 -> 66; 51 -> 245; 52 -> 83; 53 -> 7; 54 -> 52; 55 -> 71
      56 -> 171; 57 -> 14; 58 -> 196; 59 -> 220; 60 -> 205; 61 -> 252; 62 -> 155; 63 -> 22
      64 -> 38; 65 -> 240; 66 -> 166; 67 -> 137; 68 -> 37; 69 -> 207; 70 -> 20; 71 -> 181
      72 -> 253; 73 -> 53; 74 -> 135; 75 -> 84; 76 -> 241; 77 -> 169; 78 -> 138; 79 -> 86
      80 -> 41; 81 -> 108; 82 -> 39; 83 -> 229; 84 -> 131; 85 -> 214; 86 -> 4; 87 -> 172
      88 -> 16; 89 -> 146; 90 -> 233; 91 -> 74; 92 -> 215; 93 -> 130; 94 -> 77; 95 -> 9
      96 -> 34; 97 -> 30; 98 -> 219; 99 -> 117; 100 -> 19; 101 -> 182; 102 -> 45; 103 -> 3
      104 -> 236; 105 -> 188; 106 -> 121; 107 -> 142; 108 -> 250; 109 -> 175; 110 -> 26; 111 -> 184
      112 -> 143; 113 -> 189; 114 -> 81; 115 -> 186; 116 -> 222; 117 -> 192; 118 -> 177; 119 -> 90
      120 -> 33; 121 -> 227; 122 -> 103; 123 -> 161; 124 -> 60; 125 -> 243; 126 -> 216; 127 -> 116
      128 -> 237; 129 -> 98; 130 -> 44; 131 -> 1; 132 -> 206; 133 -> 195; 134 -> 168; 135 -> 180
      136 -> 95; 137 -> 128; 138 -> 21; 139 -> 231; 140 -> 230; 141 -> 244; 142 -> 12; 143 -> 187
      144 -> 158; 145 -> 80; 146 -> 102; 147 -> 62; 148 -> 114; 149 -> 246; 150 -> 201; 151 -> 15
      152 -> 46; 153 -> 49; 154 -> 42; 155 -> 94; 156 -> 112; 157 -> 178; 158 -> 57; 159 -> 97
      160 -> 24; 161 -> 156; 162 -> 105; 163 -> 13; 164 -> 87; 165 -> 36; 166 -> 6; 167 -> 73
      168 -> 61; 169 -> 238; 170 -> 193; 171 -> 212; 172 -> 157; 173 -> 5; 174 -> 173; 175 -> 225
      176 -> 211; 177 -> 218; 178 -> 118; 179 -> 170; 180 -> 0; 181 -> 248; 182 -> 145; 183 -> 40
      184 -> 43; 185 -> 10; 186 -> 32; 187 -> 249; 188 -> 75; 189 -> 85; 190 -> 69; 191 -> 28
      192 -> 58; 193 -> 203; 194 -> 247; 195 -> 100; 196 -> 210; 197 -> 79; 198 -> 160; 199 -> 140
      200 -> 176; 201 -> 191; 202 -> 144; 203 -> 148; 204 -> 51; 205 -> 234; 206 -> 197; 207 -> 151
      208 -> 254; 209 -> 217; 210 -> 113; 211 -> 55; 212 -> 68; 213 -> 115; 214 -> 72; 215 -> 64
      216 -> 123; 217 -> 179; 218 -> 67; 219 -> 251; 220 -> 185; 221 -> 76; 222 -> 63; 223 -> 50
      224 -> 224; 225 -> 120; 226 -> 92; 227 -> 232; 228 -> 126; 229 -> 226; 230 -> 194; 231 -> 164
      232 -> 202; 233 -> 89; 234 -> 109; 235 -> 106; 236 -> 255; 237 -> 2; 238 -> 132; 239 -> 198
      240 -> 110; 241 -> 134; 242 -> 93; 243 -> 54; 244 -> 47; 245 -> 221; 246 -> 153; 247 -> 139
      248 -> 104; 249 -> 141; 250 -> 101; 251 -> 213; 252 -> 124; 253 -> 119; 254 -> 152
      else -> 48
    }

    /**
     * Picks the slot from slotKey, undoes two running XOR keys over the packed chars, caches the
     * interned result and returns it.
     */
    private fun decodeString(slotKey: Int, charKey: Int, salt: Int): String {
      // Only the low 16 bits of the mixed key are kept as the array index.
      val slot = (slotKey xor salt xor 0xffff85fa.toInt()) and 0xffff
      decodedStrings[slot]?.let { return it }
      val chars = packedStrings[slot]!!.toCharArray()
      // The first packed char's low byte selects the shift that lowers both starting keys.
      val shift = decodeShift(chars[0].code and 0xff)
      val mixedKey = charKey xor salt
      // The even key starts from the low byte of charKey XOR salt and the odd key from the next
      // byte; each is reduced by the shift and wrapped into 0..255, e.g. 10 − 30 gives 236.
      var evenKey = (mixedKey and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixedKey and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (index in chars.indices) {
        if (index % 2 == 0) {
          chars[index] = (chars[index].code xor evenKey).toChar()
          // Next key is the old key rotated right by 3 within 8 bits, XOR the just-decoded char;
          // e.g. key 1 rotates to 32, then XOR with the char.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
        }
        else {
          chars[index] = (chars[index].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      decodedStrings[slot] = decoded
      return decoded
    }
  }

  /**
   * Increased once per item in applyFilter, so ids differ across every apply request handled by
   * this service.
   */
  private var idCounter = 0L

  init {
    serviceLifetime.launchOnUi {
      bindWithModel()
    }
  }

  private fun bindWithModel() {
    val model = session.protocolModel.filterProviderModel
    
    // Navigation requests are fire-and-forget; the result is acted on, not returned to the client.
    model.navigate.advise(serviceLifetime) { navigateToHyperlink(it) }
    model.applyFilter.set { lifetime, ctx -> applyFilter(lifetime, ctx) }
  }

  private fun navigateToHyperlink(ctx: FilterNavigationContext) {
    // The items are rebuilt instead of stored, so the text and filter kind must match the apply
    // call for a model to compare equal.
    val fut = ReadAction.nonBlocking<Filter.ResultItem?> {
      val items = calculateItems(ctx.text, ctx.filterKind)

      for (item in items) {
        val model = createModel(item, ctx.hyperlink.id)

        // Equality works because the model is rebuilt with the hyperlink's own id, leaving key,
        // attributes and offsets to match.
        if (model == ctx.hyperlink) {
          return@nonBlocking item
        }
      }

      return@nonBlocking null
    }.expireWhen { serviceLifetime.isNotAlive }
      .withDocumentsCommitted(session.project)

    // Navigation runs on the UI thread in any modality; when nothing matched, the item is null and
    // nothing happens.
    fut.finishOnUiThread(ModalityState.any()) { item ->
      item?.hyperlinkInfo?.navigate(session.project)
    }.submit(AppExecutorUtil.getAppExecutorService())
  }

  /**
   * The task is returned at once and set later from the background read action.
   */
  private fun applyFilter(lifetime: Lifetime, ctx: ApplyFilterContext): RdTask<List<FilterHighlighterModelBase>> {
    val rdTask = RdTask<List<FilterHighlighterModelBase>>()

    ReadAction.nonBlocking {
      // Any filter failure is logged and answered with an empty list, so the client still gets a
      // result.
      val result = runCatching {
        val items = calculateItems(ctx.text, ctx.filterKind)

        // mapNotNull drops items that have no hyperlink and no recoverable attribute key; ids are
        // still taken for them.
        items.mapNotNull { item ->
          val id = idCounter++
          createModel(item, id)
        }
      }.getOrLogException(LOG) ?: emptyList()

      rdTask.set(result)
    }.expireWhen { serviceLifetime.isNotAlive }
      .withDocumentsCommitted(session.project)
      .submit(AppExecutorUtil.getAppExecutorService())

    return rdTask
  }

  private fun calculateItems(text: String, filterKind: FilterKind): List<Filter.ResultItem> {
    // Filters run against a throwaway read-only document built from the text, not against an open
    // editor.
    val document = DocumentImpl(text, true).apply {
      setReadOnly(true)
    }

    val filter = createFilter(filterKind)
    val result = mutableListOf<Filter.ResultItem>()

    for (lineNum in 0 until document.lineCount) {
      val lineStart = document.getLineStartOffset(lineNum)
      val lineText = EditorHyperlinkSupport.getLineText(document, lineNum, true)
      val lineFilterResult = filter.applyFilter(lineText, lineStart + lineText.length)

      if (lineFilterResult != null) {
        result.addAll(lineFilterResult.resultItems)
      }
    }


    if (filter.shouldRunHeavy()) {
      filter.applyHeavyFilter(document, 0, 0) { result.addAll(it.resultItems) }
    }

    return result
  }

  private fun createFilter(filterKind: FilterKind): CompositeFilter {
    val project = session.project

    // All turns on both groups; stack-trace filters come before console filters in the composite.
    val isStacktrace = filterKind == FilterKind.StackTrace || filterKind == FilterKind.All
    val isConsole = filterKind == FilterKind.Console || filterKind == FilterKind.All

    val stacktraceFilters = if (isStacktrace) {
      AnalyzeStacktraceUtil.EP_NAME.getExtensions(project)
    } else {
      listOf()
    }

    val consoleFilters = if (isConsole) {
      val filters = mutableListOf<Filter>()
      for (fp in ConsoleFilterProvider.FILTER_PROVIDERS.extensionList) {
        filters.addAll(fp.getDefaultFilters(project))
      }

      filters
    } else {
      listOf()
    }

    return CompositeFilter(project, stacktraceFilters + consoleFilters)
  }


  /**
   * Returns null only for an item that has no hyperlink and whose highlight attributes give no
   * key.
   */
  private fun createModel(item: Filter.ResultItem, id: Long): FilterHighlighterModelBase? {
    val scheme = EditorColorsManager.getInstance().globalScheme
    // Items with followed-hyperlink attributes always use the followed colour key; the others take
    // whatever key tryRecoverKey finds in the global scheme, which may be none.
    val key = when {
      item.followedHyperlinkAttributes != null -> {
        CodeInsightColors.FOLLOWED_HYPERLINK_ATTRIBUTES
      }

      else -> {
        tryRecoverKey(scheme, item.highlightAttributes)
      }
    }

    item.hyperlinkInfo?.let {
      val includeInOccurenceNavigation = it.includeInOccurenceNavigation()
      // Hyperlinks fall back to the plain hyperlink key when no key was found, so they are never
      // dropped.
      val resultKey = key ?: CodeInsightColors.HYPERLINK_ATTRIBUTES
      val model = BackendHighlighterRegistrationsHost.Companion.createDefaultProperties(resultKey)

      return FilterHyperlinkModel(includeInOccurenceNavigation,
                                  resultKey.toModel(),
                                  id,
                                  model,
                                  item.highlightStartOffset,
                                  item.highlightEndOffset
      )
    }

    // A plain highlight without a key can't be sent, so a warning naming its attributes is logged
    // and the item is skipped.
    if (key == null) {
      LOG.warn(decodeString(1349234580 - 32941, 1349234580 - 36885, 83385440840472L.toInt()) + item.highlightAttributes)
      return null
    }

    // Plain highlights get default properties for their key, like hyperlinks, but no navigation
    // flag.
    val model = BackendHighlighterRegistrationsHost.Companion.createDefaultProperties(key)

    return FilterHighlighterModel(key.toModel(),
                                  id,
                                  model,
                                  item.highlightStartOffset,
                                  item.highlightEndOffset
    )
  }
}
