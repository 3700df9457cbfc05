package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.util.Consumer
import com.intellij.util.Function
import java.awt.Font
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree

/** The content of a backend chooser popup: its list, table or tree, and what choosing, selecting and filtering its items do. */
class BeListPopupContentProvider<T> private constructor(val component: JComponent) {
  constructor(table: JTable) : this(table as JComponent)
  constructor(list: JList<T>) : this(list as JComponent)
  constructor(tree: JTree) : this(tree as JComponent)

  var itemChosenCallBack: Consumer<in T>? = null
  var itemsChosenCallBack: Consumer<in Set<T>?>? = null
  var itemChosenRunnable: Runnable? = null
  var itemSelectedCallback: Consumer<in T>? = null
  var closeOnEnter: Boolean = true
  var autoselectOnMove: Boolean = false

  var filteringNamer: Function<in T, String?>? = null
    private set
  var filterAlwaysVisible: Boolean = false
    private set
  var autoSelectIfEmpty: Boolean = false
    private set
  var scrollToPreselectedValue: Boolean = false
    private set
  var font: Font? = null
    private set

  /** A chooser takes the keyboard focus, so that the client can choose with the keys. */
  fun modifySettings(settings: BePopupSettings) {
    settings.requestFocus = true
  }

  fun setNamerForFiltering(namer: Function<in T, String?>?) {
    filteringNamer = namer
  }

  fun setFilterAlwaysVisible(state: Boolean) {
    filterAlwaysVisible = state
  }

  fun setAutoSelectIfEmpty(autoSelect: Boolean) {
    autoSelectIfEmpty = autoSelect
  }

  fun setShouldScrollToPreselectedValue(shouldScroll: Boolean) {
    scrollToPreselectedValue = shouldScroll
  }

  fun setFont(font: Font?) {
    this.font = font
  }
}
