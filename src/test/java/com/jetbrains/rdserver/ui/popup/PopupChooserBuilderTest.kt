/*
 * Tests that a chooser builder created as a remote client produces a BackendBeAbstractPopup whose
 * settings and content provider carry every builder call made below. The local client is expected
 * to get the plain PopupChooserBuilder. The client's builder is configured and the popup is
 * created; then the settings, the list's state and the callbacks are checked. Last, cancelling is
 * checked against the cancel callback and the listeners.
 */
package com.jetbrains.rdserver.ui.popup

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.intellij.openapi.ui.popup.PopupChooserBuilder
import com.intellij.openapi.util.Disposer
import com.intellij.util.Consumer
import com.intellij.util.Function
import com.jetbrains.rdserver.core.BackendClientAppSession
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import javax.swing.DefaultListCellRenderer
import javax.swing.JList
import javax.swing.ListSelectionModel
import javax.swing.SwingConstants

class PopupChooserBuilderTest {
  /**
   * Parent of the registered session; it is disposed after the case.
   */
  private val sessions = Disposer.newDisposable()

  @AfterEach
  fun tearDown() = Disposer.dispose(sessions)

  @Test
  fun `builder calls become the popup's settings and content, and the popup is the backend's`() {
    ApplicationImpl.boot()
    val session = BackendClientAppSession(ClientId("popup"), null, false)
    val list = JList(arrayOf<String?>("Open", "Close"))
    val chosen = Consumer<String?> { }
    val closed = ArrayList<LightweightWindowEvent>()
    val listener = object : JBPopupListener { override fun onClosed(event: LightweightWindowEvent) { closed += event } }
    val renderer = DefaultListCellRenderer()
    // Read by the cancel callback: while false, cancel refuses.
    var mayClose = false
    ClientSessionsManager.registerSession(sessions, session)
    val factory = JBPopupFactory.getInstance()
    // Called as the local client, the factory returns the host's own builder type.
    assertEquals(PopupChooserBuilder::class.java, factory.createPopupChooserBuilder(list).javaClass, "the local client gets the host's own")
    val builder = ClientId.withClientId(session.clientId) { factory.createPopupChooserBuilder(list) }
    builder.setTitle("Recent")
    builder.setResizable(true)
    builder.setItemChosenCallback(chosen)
    // Lowercases names, so the filtering namer maps Open to open.
    builder.setNamerForFiltering(Function<String?, String?> { it?.lowercase() })
    builder.setCancelCallback { mayClose }
    builder.setAdText("Press Enter", SwingConstants.LEFT)
    builder.addListener(listener)
    builder.setCloseOnEnter(false)
    builder.setRenderer(renderer)
    builder.setSelectionMode(ListSelectionModel.SINGLE_SELECTION)
    builder.setSelectedValue("Close", false)

    // The cast fails the case if the client's builder made any other kind of popup.
    val popup = builder.createPopup() as BackendBeAbstractPopup
    val settings = popup.settings
    assertSame(session, settings.session)
    assertEquals("Recent" to "Press Enter", settings.title to settings.adText)
    assertTrue(settings.resizable)
    assertTrue(settings.requestFocus, "a chooser takes the focus")
    assertEquals(listOf(listener), settings.popupListeners)
    val content = popup.contentProvider
    assertSame(list, content.component)
    // The renderer, selection mode and selected value are applied to the list itself.
    assertSame(renderer, list.cellRenderer)
    assertEquals("Close" to ListSelectionModel.SINGLE_SELECTION, list.selectedValue to list.selectionMode)
    assertSame(chosen, content.itemChosenCallBack)
    assertFalse(content.closeOnEnter)
    @Suppress("UNCHECKED_CAST")
    assertEquals("open", (content.filteringNamer as Function<String?, String?>).`fun`("Open"))

    // The callback returns mayClose, which is false here, so cancel refuses and no listener is
    // told.
    popup.cancel()
    assertFalse(popup.isCanceled, "the cancel callback refuses")
    assertTrue(closed.isEmpty())
    mayClose = true
    popup.cancel()
    assertTrue(popup.isCanceled)
    // A second cancel after the one that succeeded adds no close event, so exactly one event is
    // recorded.
    popup.cancel()
    assertSame(popup, closed.single().popup, "the listeners are told once")
  }
}
