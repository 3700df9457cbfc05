/*
 * Four small client pieces are checked here: the session-not-found exception's message and code,
 * the closer that cancels a popup when its owner moves or resizes, the right toolbar's handling of
 * its toolbar component, and the LRU cache's eviction order. Each test builds its own objects. The
 * one piece of shared state is the detached flag set through setDetached, and its test puts the
 * flag back.
 */
package com.jetbrains.thinclient

import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.ui.popup.JBPopup
import com.jetbrains.thinclient.connection.ClientEnvironment
import com.jetbrains.thinclient.error.ClientException
import com.jetbrains.thinclient.error.SessionNotFoundException
import com.jetbrains.thinclient.unattendedHost.controlCenter.DetachedPopupCloser
import com.jetbrains.thinclient.unattendedHost.controlCenter.RightToolbarComponent
import com.jetbrains.thinclient.unattendedHost.controlCenter.parts.setDetached
import com.jetbrains.thinclient.util.managedCache.LRUCache
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import java.awt.Insets
import java.awt.event.ComponentEvent
import javax.swing.BorderFactory
import javax.swing.JComponent
import javax.swing.JPanel

class SmallJobsTest {
  @Test
  fun `session not found carries the custom message, else the bundle's default`() {
    val custom = SessionNotFoundException("session 42 is gone")
    assertEquals("session 42 is gone", custom.message)
    // Besides its message, the exception is a ClientException that carries the SESSION_NOT_FOUND
    // code of ClientEnvironment.
    assertEquals(ClientEnvironment.SESSION_NOT_FOUND, (custom as ClientException).code)
    assertEquals(PlatformFrontendSplitBundle.message(""), SessionNotFoundException().messageText)
    // Passing null gives the same default text as the constructor with no argument; it does not
    // give a null message.
    assertEquals(SessionNotFoundException().messageText, SessionNotFoundException(null).message)
  }

  @Test
  fun `the popup is cancelled when its owner moves or resizes, unless it is detached`() {
    var cancelled = 0
    val owner = JPanel()
    // The closer is registered as a plain component listener, and the popup only counts calls to
    // cancel.
    owner.addComponentListener(DetachedPopupCloser(object : JBPopup {
      override fun cancel() { cancelled++ }
    }))
    // The listeners are called directly instead of through the event queue, so each fire takes
    // effect at once; an id other than COMPONENT_MOVED goes to componentResized.
    fun fire(id: Int) = owner.componentListeners.forEach {
      val event = ComponentEvent(owner, id)
      if (id == ComponentEvent.COMPONENT_MOVED) it.componentMoved(event) else it.componentResized(event)
    }
    fire(ComponentEvent.COMPONENT_MOVED)
    fire(ComponentEvent.COMPONENT_RESIZED)
    // One cancel for the move and one for the resize, so both kinds of event close the popup.
    assertEquals(2, cancelled)
    try {
      // setDetached is not tied to this popup or panel, so the finally block must reset it or
      // later tests would run detached.
      setDetached(true)
      fire(ComponentEvent.COMPONENT_MOVED)
      fire(ComponentEvent.COMPONENT_RESIZED)
      // Still 2, so neither event cancelled the popup while detached.
      assertEquals(2, cancelled)
    }
    finally {
      setDetached(false)
    }
  }

  @Test
  fun `the right toolbar gives its toolbar's component transparent and borderless`() {
    // The panel starts opaque and with a 3,4,5,6 empty border, so the assertions below show what
    // the wrapper changed.
    val panel = JPanel().apply { isOpaque = true; border = BorderFactory.createEmptyBorder(3, 4, 5, 6) }
    val component = RightToolbarComponent(object : ActionToolbar {
      override fun getComponent(): JComponent = panel
    }).component
    // The toolbar's own component is handed out, not a wrapper around it, so the changes below
    // apply to the caller's panel.
    assertSame(panel, component)
    assertFalse(component.isOpaque)
    // Zero insets mean the 3,4,5,6 border was dropped.
    assertEquals(Insets(0, 0, 0, 0), component.insets)
  }

  @Test
  fun `the LRU cache drops the least recently used entry past its size`() {
    // The cache holds at most 2 entries.
    val cache = LRUCache<String, Int>(2)
    cache["a"] = 1
    cache["b"] = 2
    // Reading "a" makes it the most recently used, so adding "c" evicts "b" instead of "a".
    cache["a"]
    cache["c"] = 3
    // Keys run from least to most recently used: "a" (read before "c" was added), then "c".
    assertEquals(listOf("a", "c"), cache.keys.toList())
  }
}
