/*
 * Wraps a list, table or tree chooser builder so that its configuration is also recorded for a
 * backend popup. Most setters copy their value into one of two shared objects before delegating to
 * the parent builder. Popup-level options go to the session-bound BePopupSettings, and item
 * callbacks and list behaviour go to BeListPopupContentProvider. createPopup then either attaches
 * the content provider to the popup that the parent builds or builds a BackendBeAbstractPopup from
 * both objects. Setters therefore have to be called before createPopup for their values to reach
 * the resulting popup.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.ui.GenericListComponentUpdater
import com.intellij.openapi.ui.popup.IPopupChooserBuilder
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.PopupChooserBuilder
import com.intellij.openapi.util.Computable
import com.intellij.ui.ActiveComponent
import com.intellij.ui.JBSplitter
import com.intellij.ui.components.JBScrollPane
import com.intellij.util.Consumer
import com.intellij.util.Function
import com.intellij.util.Processor
import com.jetbrains.rdserver.ui.feelLuckUi.BackendFeelLuckyUiHelper
import com.jetbrains.rdserver.ui.popup.settings.BeListPopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupSettings
import java.awt.Component
import java.awt.Dimension
import java.awt.Font
import java.awt.event.ActionListener
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JPanel
import javax.swing.JScrollPane
import javax.swing.JTable
import javax.swing.JTree
import javax.swing.KeyStroke
import javax.swing.ListCellRenderer

internal class BackendBePopupChooserBuilder<T> : PopupChooserBuilder<T> {

  /**
   * Built from the same component handed to the parent constructor. It collects item callbacks,
   * filtering and selection options, and is what createPopup hands to the backend popup.
   */
  private val contentProvider: BeListPopupContentProvider<T?>
  /**
   * Holds popup-level options tied to the client session; createPopup also reads the session from
   * here to look up the UI helper.
   */
  private val settings: BePopupSettings

  /**
   * In each constructor the content provider is created before the settings, because
   * apply(contentProvider::modifySettings) passes the fresh settings to the provider to adjust.
   * Reversing the two assignments would read an uninitialized property.
   */
  constructor(session: ClientAppSession, table: JTable) : super(table) {
    contentProvider = BeListPopupContentProvider<T?>(table)
    settings = BePopupSettings(session).apply(contentProvider::modifySettings)
  }

  constructor(session: ClientAppSession, jList: JList<T?>) : super(jList) {
    contentProvider = BeListPopupContentProvider<T?>(jList)
    settings = BePopupSettings(session).apply(contentProvider::modifySettings)
  }

  constructor(session: ClientAppSession, tree: JTree) : super(tree) {
    contentProvider = BeListPopupContentProvider<T?>(tree)
    settings = BePopupSettings(session).apply(contentProvider::modifySettings)
  }

  /**
   * Unlike the other setters, this returns the builder itself rather than the parent's return
   * value.
   */
  override fun setTitle(title: String): PopupChooserBuilder<T> = run { settings.title = title; super.setTitle(title); this }

  /**
   * Each of the three chosen-callback variants is kept in its own provider field, so setting one
   * does not replace another on the provider side.
   */
  override fun setItemChosenCallback(callback: Consumer<in T?>) : IPopupChooserBuilder<T?> = run {
    contentProvider.itemChosenCallBack = callback
    super.setItemChosenCallback(callback)
  }

  override fun setItemsChosenCallback(callback: Consumer<in Set<T?>?>): IPopupChooserBuilder<T?> = run {
    contentProvider.itemsChosenCallBack = callback
    super.setItemsChosenCallback(callback)
  }

  override fun setItemChosenCallback(runnable: Runnable): PopupChooserBuilder<T?> = run {
    contentProvider.itemChosenRunnable = runnable
    super.setItemChosenCallback(runnable)
  }

  /**
   * The south component becomes the footer of the backend popup.
   */
  override fun setSouthComponent(cmp: JComponent): PopupChooserBuilder<T?> = run {
    settings.footer = cmp
    super.setSouthComponent(cmp)
  }

  /**
   * A null callback is stored as given, so settings.pinCallback is nullable.
   */
  override fun setCouldPin(callback: Processor<in JBPopup>?): PopupChooserBuilder<T?> = run {
    settings.pinCallback = callback
    super.setCouldPin(callback)
  }

  override fun setRequestFocus(requestFocus: Boolean): PopupChooserBuilder<T?> = run {
    settings.requestFocus = requestFocus
    super.setRequestFocus(requestFocus)
  }

  override fun setResizable(forceResizable: Boolean): PopupChooserBuilder<T?> = run {
    settings.resizable = forceResizable
    super.setResizable(forceResizable)
  }

  override fun setMovable(forceMovable: Boolean): PopupChooserBuilder<T?> = run {
    settings.movable = forceMovable
    super.setMovable(forceMovable)
  }

  override fun setDimensionServiceKey(key: String?): PopupChooserBuilder<T?> = run {
    settings.dimensionServiceKey = key
    super.setDimensionServiceKey(key)
  }

  override fun setUseDimensionServiceForXYLocation(use: Boolean): PopupChooserBuilder<T?> = run {
    settings.useKeyForXYLocation = use
    super.setUseDimensionServiceForXYLocation(use)
  }

  /**
   * The command button is recorded as the right toolbar component, and the settings button further
   * down as the left one.
   */
  override fun setCommandButton(commandButton: ActiveComponent): PopupChooserBuilder<T?> = run {
    settings.rightToolbarComponent = commandButton
    super.setCommandButton(commandButton)
  }

  override fun setModalContext(modalContext: Boolean): PopupChooserBuilder<T?> = run {
    settings.modal = modalContext
    super.setModalContext(modalContext)
  }

  override fun setMinSize(dimension: Dimension?): PopupChooserBuilder<T?> = run {
    settings.minimumSize = dimension
    super.setMinSize(dimension)
  }

  /**
   * Only the parent builder receives the key binding; nothing is recorded in settings or the
   * provider.
   */
  override fun registerKeyboardAction(keyStroke: KeyStroke?, actionListener: ActionListener?): PopupChooserBuilder<T?> = run {
    super.registerKeyboardAction(keyStroke, actionListener)
  }

  override fun setCancelKeyEnabled(enabled: Boolean): PopupChooserBuilder<T?> = run {
    settings.cancelKeyEnabled = enabled
    super.setCancelKeyEnabled(enabled)
  }

  override fun setCancelCallback(callback: Computable<Boolean>?): PopupChooserBuilder<T?> = run {
    settings.cancelCallback = callback
    super.setCancelCallback(callback)
  }

  override fun setCancelOnClickOutside(cancelOnClickOutside: Boolean): PopupChooserBuilder<T?> = run {
    settings.cancelOnClickOutside = cancelOnClickOutside
    super.setCancelOnClickOutside(cancelOnClickOutside)
  }

  override fun setSettingButton(button: Component?): PopupChooserBuilder<T?> =run {
    settings.leftToolbarComponent = button
    super.setSettingButton(button)
  }

  /**
   * Listeners are appended to settings in call order, as well as being registered with the parent.
   */
  override fun addListener(listener: JBPopupListener?): PopupChooserBuilder<T?> = run {
    settings.popupListeners.add(listener)
    super.addListener(listener)
  }

  /**
   * The untyped namer is wrapped in a typed Function that forwards each item to it, because the
   * provider expects Function<T?, String?>. A null namer stays null instead of being wrapped.
   */
  override fun setFilteringEnabled(namer: Function<Any?, String?>?): PopupChooserBuilder<T?> {
    contentProvider.setNamerForFiltering(namer?.let { Function<T?, String?> { param -> it.`fun`(param) } })
    return super.setFilteringEnabled(namer)
  }

  override fun setNamerForFiltering(namer: Function<in T?, String?>?): PopupChooserBuilder<T?> {
    contentProvider.setNamerForFiltering(namer)
    return super.setNamerForFiltering(namer)
  }

  override fun setFilterAlwaysVisible(state: Boolean): PopupChooserBuilder<T?> {
    contentProvider.setFilterAlwaysVisible(state)
    return super.setFilterAlwaysVisible(state)
  }

  /**
   * Only the flag is forwarded here; the provider applies it, not these settings.
   */
  override fun setAutoSelectIfEmpty(autoSelect: Boolean): PopupChooserBuilder<T> {
    contentProvider.setAutoSelectIfEmpty(autoSelect)
    return super.setAutoSelectIfEmpty(autoSelect)
  }

  override fun setSelectionMode(selection: Int): IPopupChooserBuilder<T> = run {
    super.setSelectionMode(selection)
  }


  /**
   * Only the scroll flag reaches the provider; the preselected value itself is passed to the
   * parent builder alone.
   */
  override fun setSelectedValue(preselection: T?, shouldScroll: Boolean): IPopupChooserBuilder<T?> {
    contentProvider.setShouldScrollToPreselectedValue(shouldScroll)
    return super.setSelectedValue(preselection, shouldScroll)
  }

  override fun setItemSelectedCallback(c: Consumer<in T?>?): IPopupChooserBuilder<T?> {
    contentProvider.itemSelectedCallback = c
    return super.setItemSelectedCallback(c)
  }

  override fun setFont(f: Font?): IPopupChooserBuilder<T?> {
    contentProvider.setFont(f)
    return super.setFont(f)
  }

  override fun setRenderer(renderer: ListCellRenderer<in T?>?): IPopupChooserBuilder<T?> {
    return super.setRenderer(renderer)
  }

  /**
   * The parent builds its popup inside the session helper's allowComponentPopup block. If the
   * result is already a backend popup, it keeps that popup and only attaches the content provider.
   * Otherwise the parent's popup is discarded and a new backend popup is built from the
   * accumulated settings and provider. For example, a title set earlier reaches the new popup only
   * through settings.title.
   */
  override fun createPopup(): JBPopup {
    val popup: JBPopup = BackendFeelLuckyUiHelper.getInstance(settings.session).allowComponentPopup {
      super.createPopup()
    }
    // Popups not created by the backend are replaced with a backend one
    return if (popup is BackendBeAbstractPopup) {
      popup.setPopupContentProvider(contentProvider)
      popup
    } else {
      BackendBeAbstractPopup(settings, contentProvider)
    }
  }

  override fun getBackgroundUpdater(): GenericListComponentUpdater<T?>? = super.getBackgroundUpdater()

  override fun withHintUpdateSupply(): IPopupChooserBuilder<T?> = run {
    super.withHintUpdateSupply()
  }

  override fun addAdditionalChooseKeystroke(keyStroke: KeyStroke?): PopupChooserBuilder<T?> {
    return super.addAdditionalChooseKeystroke(keyStroke)
  }

  override fun setContentSplitter(splitter: JBSplitter): PopupChooserBuilder<T?> {
    return super.setContentSplitter(splitter)
  }

  override fun setAdText(ad: String?): PopupChooserBuilder<T?> = run {
    super.setAdText(ad)
  }

  override fun setAccessibleName(title: String?): IPopupChooserBuilder<T?> = run {
    super.setAccessibleName(title)
  }

  override fun getVisibleRowCount(): Int =
    super.getVisibleRowCount()


  override fun setVisibleRowCount(visibleRowCount: Int): IPopupChooserBuilder<T?> = run {
    super.setVisibleRowCount(visibleRowCount)
  }

  /**
   * Stored on the provider, where the Enter handling for the list is configured.
   */
  override fun setCloseOnEnter(closeOnEnter: Boolean): PopupChooserBuilder<T?> {
    contentProvider.closeOnEnter = closeOnEnter
    return super.setCloseOnEnter(closeOnEnter)
  }

  override fun setFocusOwners(focusOwners: Array<Component?>): PopupChooserBuilder<T?> {
    return super.setFocusOwners(focusOwners)
  }

  /**
   * Only the text is recorded in settings; the alignment reaches the parent builder alone.
   */
  override fun setAdText(ad: String?, alignment: Int): PopupChooserBuilder<T?> = run {
    settings.adText = ad
    super.setAdText(ad, alignment)
  }

  override fun getItemsNamer(): Function<in T?, String?>? =
    super.getItemsNamer()

  /**
   * A new JBScrollPane is returned on every call instead of the parent's scroll pane, so callers
   * cannot rely on getting the same instance twice.
   */
  @Suppress("DEPRECATION")
  override fun getScrollPane(): JScrollPane =
    JBScrollPane()

  override fun getChooserComponent(): JComponent =
    super.getChooserComponent()

  override fun setEastComponent(cmp: JComponent): PopupChooserBuilder<T?> = run {
    super.setEastComponent(cmp)
  }

  override fun setAlpha(alpha: Float): PopupChooserBuilder<T?> =
    super.setAlpha(alpha)

  override fun setMayBeParent(mayBeParent: Boolean): PopupChooserBuilder<T?> =
    super.setMayBeParent(mayBeParent)

  override fun getPreferableFocusComponent(): JComponent =
    super.getPreferableFocusComponent()

  override fun addCenterComponentToContentPane(contentPane: JPanel?, component: JComponent?) =
    super.addCenterComponentToContentPane(contentPane, component)

  /**
   * The mouse-move auto-selection flag is copied to the provider, while the getter below still
   * reads the parent's value.
   */
  override fun setAutoselectOnMouseMove(doAutoSelect: Boolean): PopupChooserBuilder<T?> {
    contentProvider.autoselectOnMove = doAutoSelect
    return super.setAutoselectOnMouseMove(doAutoSelect)
  }

  override fun isAutoselectOnMouseMove(): Boolean =
    super.isAutoselectOnMouseMove()

  /**
   * Window-related cancel rules are recorded in settings alongside the other cancel options such
   * as cancelOnClickOutside and cancelKeyEnabled.
   */
  override fun setCancelOnWindowDeactivation(cancelOnWindowDeactivation: Boolean): PopupChooserBuilder<T?> {
    settings.cancelOnWindowDeactivation = cancelOnWindowDeactivation
    return super.setCancelOnWindowDeactivation(cancelOnWindowDeactivation)
  }

  override fun setCancelOnOtherWindowOpen(cancelOnWindow: Boolean): IPopupChooserBuilder<T?> {
    settings.cancelOnOtherWindowOpen = cancelOnWindow
    return super.setCancelOnOtherWindowOpen(cancelOnWindow)
  }

  override fun setAutoPackHeightOnFiltering(autoPackHeightOnFiltering: Boolean): IPopupChooserBuilder<T?> =
    super.setAutoPackHeightOnFiltering(autoPackHeightOnFiltering)

  override fun isAutoPackHeightOnFiltering(): Boolean =
    super.isAutoPackHeightOnFiltering()
}
