package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.ISignal
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rdserver.core.ProjectProtocolModel

/** Which filters a client asks for: stack-trace ones, console ones, or both. */
enum class FilterKind { StackTrace, Console, All }

/** A highlighting kind, by its external name. */
data class TextAttributesKeyModel(val externalName: String)

/** How a highlighter of a kind is drawn by default. */
data class HighlighterPropertiesModel(val key: TextAttributesKeyModel)

/** A range the filters found in a client's console text, by id: highlighted, or a hyperlink. */
sealed class FilterHighlighterModelBase

class FilterHighlighterModel(val key: TextAttributesKeyModel, val id: Long, val properties: HighlighterPropertiesModel, val startOffset: Int, val endOffset: Int) :
  FilterHighlighterModelBase()

/** A hyperlink; equal to another of the same fields (a client's click names one this way). */
data class FilterHyperlinkModel(
  val includeInOccurenceNavigation: Boolean,
  val key: TextAttributesKeyModel,
  val id: Long,
  val properties: HighlighterPropertiesModel,
  val startOffset: Int,
  val endOffset: Int,
) : FilterHighlighterModelBase()

/** A client's request to filter [text]. */
data class ApplyFilterContext(val text: String, val filterKind: FilterKind)

/** A client's click on [hyperlink], found in [text]. */
data class FilterNavigationContext(val text: String, val filterKind: FilterKind, val hyperlink: FilterHyperlinkModel)

/** The console filters the backend runs for a client's project. */
class FilterProviderModel {
  val applyFilter: RdCall<ApplyFilterContext, List<FilterHighlighterModelBase>> = RdCall()
  val navigate: ISignal<FilterNavigationContext> = Signal()
}

val ProjectProtocolModel.filterProviderModel: FilterProviderModel
  get() = getOrCreate(FilterProviderModel::class.java) { FilterProviderModel() }
