package com.jetbrains.ide.model.popups

import com.jetbrains.ide.model.uiautomation.RichTextModel
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

enum class RdPopupMenuItemKind { ErrorFix, InspectionFix, Intention, Gutter, Notification, Other }

enum class RdPopupMenuItemPriority { TOP, HIGH, NORMAL, LOW, BOTTOM }

/** How an intention asks to be shown: with its icon, selectable, with its submenu, and its tooltip. */
data class RdCustomizableIntentionActionProperties(val isShowIcon: Boolean, val isSelectable: Boolean, val isShowSubmenu: Boolean, val tooltipText: String?)

/** Where a popup is shown on the client: the client's default place. */
class RdDefaultPopupWindowContext

/** The preview of an intention, as HTML. */
data class RdIntentionPreviewInfo(val html: String)

/** One item of a popup menu shown on the client, by [id]. */
data class RdPopupMenuModelItem(
  val id: Int,
  val icon: IconModel?,
  val selectedIcon: IconModel?,
  val text: RichTextModel,
  val shortcut: RichTextModel?,
  val actionId: String?,
  val description: String?,
  val tooltip: String?,
  val isSeparatorAbove: Boolean,
  val isEnabled: Boolean,
  val hasSubmenu: Boolean,
  val isSelected: Boolean,
  val children: List<RdPopupMenuModelItem>,
  val kind: RdPopupMenuItemKind,
  val priority: RdPopupMenuItemPriority?,
  val customization: RdCustomizableIntentionActionProperties?,
)

/** The items of a menu and the indices of the first selected and the first focused one. */
data class RdPopupMenuModelItems(val items: List<RdPopupMenuModelItem>, val selectedIndex: Int, val focusedIndex: Int)

/** A client's request to open the submenu of [expandedItem]; the backend answers in [submenu]. */
class RdPopupSubmenuExpandRequest(val expandedItem: Int) {
  val submenu: IProperty<RdPopupSubmenuModel?> = Property(null)
}

/** The submenu of an item: its items, and the client's call to execute one by id. */
class RdPopupSubmenuModel(val title: String?, val closeOnExecute: Boolean, val isSpeedSearchEnabled: Boolean) {
  val items: IProperty<RdPopupMenuModelItems?> = Property(null)
  val executeItem: RdCall<Int, Boolean> = RdCall()
  val isPrepared: IProperty<Boolean> = Property(false)
}

/** A popup menu shown on the client; the client executes, previews and expands items by id. */
class RdPopupMenuModel(
  val toolbarItems: List<RdPopupMenuModelItem>,
  val windowContext: RdDefaultPopupWindowContext,
  val title: String?,
  val closeOnExecute: Boolean,
  val isSpeedSearchEnabled: Boolean,
) {
  val items: IProperty<RdPopupMenuModelItems?> = Property(null)
  val executeItem: RdCall<Int, Boolean> = RdCall()
  val previewItem: RdCall<Int, RdIntentionPreviewInfo?> = RdCall()
  val expandSubmenu: IProperty<RdPopupSubmenuExpandRequest?> = Property(null)
  val isPrepared: IProperty<Boolean> = Property(false)
}
