/*
 * Tests the single LuxBackendLocalBinder extension: which Swing components it accepts for a client
 * and what binding one yields. A headless Adapter gives the binder a client session but no window.
 * accept is expected to take well-convertible components, consoles and browser panels while
 * skipping their subtrees, and to refuse any that were forbidden. bind returns the host component
 * together with a converted control, and the lifetime passed to bind decides how long the editors'
 * painting stays suppressed. CheckBoxConverter is expected to convert a JCheckBox in place of the
 * generic conversion.
 */
package com.jetbrains.rdserver.lux.local

import com.intellij.codeWithMe.ClientId
import com.intellij.execution.impl.ConsoleViewImpl
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.editor.EditorKind
import com.intellij.openapi.editor.impl.EditorImpl
import com.intellij.ui.RemoteTransferUIManager
import com.intellij.ui.jcef.JBCefBrowser
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdserver.core.BackendClientAppSession
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBinder.AcceptBehavior.ACCEPT_SKIP_SUBTREE
import com.jetbrains.rdserver.lux.local.LuxBackendLocalBinder.AcceptBehavior.DO_NOT_ACCEPT
import com.jetbrains.rdserver.ui.converters.BeConversionContext
import com.jetbrains.rdserver.ui.converters.RdConverter
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import com.intellij.openapi.util.Disposer
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.awt.Window
import javax.swing.JButton
import javax.swing.JCheckBox
import javax.swing.JPanel

/**
 * Converts any JCheckBox to a control of kind "check box" in the track options' conversion
 * context, so a bound check box can be told apart from a generic conversion.
 */
class CheckBoxConverter : RdConverter<JCheckBox> {
  override fun convert(component: JCheckBox, trackOptions: TrackOptions, lifetime: Lifetime) = BeControl("check box", trackOptions.conversionContext)
}

class LuxBinderTest {
  /**
   * Minimal adapter: it reports itself bound, counts no draw operations and fails if its window is
   * read; session decides whether bind has a client to work for.
   */
  private class Adapter(override val session: ClientAppSession?) : LuxComponentAdapter {
    override val window: Window
      get() = error("no window in a headless test")
    override val disposable = Disposer.newDisposable()
    override val isBound = true
    override fun drawOperationsCollected() = 0
    override fun flush() {}
  }

  /**
   * ApplicationImpl.boot runs first, inside the initializer, so that a session can be created; the
   * session has id lux, no protocol and is not the controller.
   */
  private val adapter = Adapter(ApplicationImpl.boot().let { BackendClientAppSession(ClientId("lux"), null, false) })

  private fun binder(): LuxBackendLocalBinder {
    // single fails the case unless exactly one binder is registered.
    return (ApplicationManager.getApplication() as ApplicationImpl).getExtensionList<LuxBackendLocalBinder>(LuxBackendLocalBinder.EP_NAME).single()
  }

  @Test
  fun `accepts well-convertible components, consoles and browser panels, and no others`() {
    val binder = binder()
    // A plain panel is refused; once marked well-convertible it is accepted with its subtree
    // skipped.
    assertEquals(DO_NOT_ACCEPT, binder.accept(JPanel(), adapter))
    assertEquals(ACCEPT_SKIP_SUBTREE, binder.accept(JPanel().also { RemoteTransferUIManager.setWellBeControlizable(it) }, adapter))
    assertEquals(ACCEPT_SKIP_SUBTREE, binder.accept(ConsoleViewImpl(EditorImpl(EditorKind.CONSOLE)), adapter))
    val forbidden = ConsoleViewImpl(EditorImpl(EditorKind.CONSOLE)).also { RemoteTransferUIManager.forbidBeControlizationInLux(it) }
    // Forbidding conversion in Lux overrides the acceptance a console otherwise gets.
    assertEquals(DO_NOT_ACCEPT, binder.accept(forbidden, adapter))
    assertEquals(ACCEPT_SKIP_SUBTREE, binder.accept(JBCefBrowser.MyPanel(), adapter))
    // A diff editor's content component is refused, and so is a main editor's once conversion is
    // forbidden for it.
    assertEquals(DO_NOT_ACCEPT, binder.accept(EditorImpl(EditorKind.DIFF).contentComponent, adapter))
    val forbiddenEditor = EditorImpl(EditorKind.MAIN_EDITOR).also { RemoteTransferUIManager.forbidBeControlizationInLux(it) }
    assertEquals(DO_NOT_ACCEPT, binder.accept(forbiddenEditor.contentComponent, adapter))
  }

  @Test
  fun `binding converts the component and suppresses its editors' painting while bound`() {
    val binder = binder()
    val editor = EditorImpl(EditorKind.CONSOLE)
    val console = ConsoleViewImpl(editor)
    val lifetime = LifetimeDefinition()
    // bind returns null when there is no session, so !! also asserts that a binding was made here.
    val info = binder.bind(lifetime, console, adapter)!!
    assertSame(console, info.hostComponent)
    assertEquals(BeConversionContext.LUX, info.control.control.context)
    // The console's editor stops painting only while the binding's lifetime lives; terminating the
    // lifetime restores painting.
    assertTrue(editor.isPaintingSuppressed)
    lifetime.terminate()
    assertFalse(editor.isPaintingSuppressed)

    val mainEditor = EditorImpl(EditorKind.MAIN_EDITOR)
    // For an editor's content component, the host component is the editor's scroll pane rather
    // than the component passed in.
    assertSame(mainEditor.scrollPane, binder.bind(LifetimeDefinition(), mainEditor.contentComponent, adapter)!!.hostComponent)

    val button = JButton()
    val buttonControl = binder.bind(LifetimeDefinition(), button, adapter)!!.control.control
    // Disabling the button after bind is expected to show in the control's enabled property, so
    // the control keeps tracking the button.
    button.isEnabled = false
    assertFalse(buttonControl.enabled.value)
    // With no converter for its class, the kind is the component's class name.
    assertEquals(JButton::class.java.name, buttonControl.componentKind)
    assertEquals("check box", binder.bind(LifetimeDefinition(), JCheckBox(), adapter)!!.control.control.componentKind, "the converter registered for its class")
  }

  @Test
  fun `no binding without a client session`() {
    // An adapter with a null session yields no binding.
    assertNull(binder().bind(LifetimeDefinition(), JButton(), Adapter(null)))
  }
}
