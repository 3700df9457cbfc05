/*
 * A server-side ToolWindowEx for one client project session, backed by a BeToolWindow model and an
 * optional ToolWindowFactory. Anchor, visibility, split mode and stripe title are read from the
 * model. Show, hide, activate and remove are passed to the project's ToolWindowManager, cast to
 * BackendServerToolWindowManager and called under the session's client id. The factory runs in two
 * stages, each at most once: init() sets availability, calls the factory's init and starts its
 * manage coroutine, and the first getContentManager() call creates the content. Most setters for
 * layout, type and title do nothing.
 */
package com.jetbrains.rdserver.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.codeWithMe.asContextElement
import com.intellij.ide.impl.ContentManagerWatcher
import com.intellij.openapi.Disposable
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.DefaultActionGroup
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.ToolWindowAnchor
import com.intellij.openapi.wm.ToolWindowContentUiType
import com.intellij.openapi.wm.ToolWindowFactory
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ToolWindowType
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.impl.InternalDecorator
import com.intellij.openapi.wm.impl.ToolWindowManagerImpl
import com.intellij.ui.content.Content
import com.intellij.ui.content.ContentManager
import com.intellij.ui.content.ContentManagerListener
import com.intellij.util.cancelOnDispose
import com.intellij.util.ui.ComponentWithEmptyText
import com.intellij.util.ui.StatusText
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.ide.model.IconModel
import com.jetbrains.rd.ide.toolWindows.toIdeaAnchor
import com.jetbrains.rd.ui.icons.toModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.valueOrDefault
import kotlinx.coroutines.launch
import java.awt.Rectangle
import java.awt.event.InputEvent
import java.util.function.Supplier
import javax.swing.Icon
import javax.swing.JComponent

/**
 * The lifetime supplies the coroutine scope for the factory's manage call, and the session
 * supplies both the project and the client id used for manager calls.
 */
class BackendToolWindow(
  private val _id: String,
  val session: ClientProjectSession,
  private val _model: BeToolWindow,
  private val toolWindowFactory: ToolWindowFactory?,
  private val lifetime: Lifetime
) : ToolWindowEx {
  override fun getId(): String {
    return this._id
  }

  /**
   * This is the root for cleanup. The content manager is registered under it, isDisposed reads it,
   * and disposing it cancels the factory's manage job.
   */
  private val _disposable: Disposable = Disposer.newDisposable()

  override fun getDisposable(): Disposable {
    return this._disposable
  }

  override fun getProject(): Project {
    return this.session.project
  }

  override fun isDisposed(): Boolean {
    return Disposer.isDisposed(this._disposable)
  }

  /**
   * The manager is built eagerly so that getComponent works at once, but the factory only fills it
   * in createContentIfNeeded.
   */
  private val _contentManager: BackendContentManager = BackendContentManager(this)

  override fun getComponent(): JComponent
  {
    return this._contentManager.getComponent()
  }

  override fun getContentManager(): ContentManager
  {
    this.createContentIfNeeded()
    return this._contentManager
  }

  override fun getContentManagerIfCreated(): ContentManager?
  {
    // This returns null until createContentIfNeeded has set the flag, even though the manager
    // object already exists.
    return if (!this._contentCreated) null else this._contentManager
  }

  private val _decorator = BackendToolwindowHeaderDecorator(this)

  /**
   * Kotlin runs property initializers and init blocks in declaration order, so this block must
   * come after both _contentManager and _decorator.
   */
  init
  {
    Disposer.register(this._disposable, this._contentManager)
    this._decorator.add(this.getComponent())
  }

  override fun getDecorator(): InternalDecorator
  {
    return this._decorator as InternalDecorator
  }

  override fun getDecoration(): ToolWindowEx.ToolWindowDecoration
  {
    return ToolWindowEx.ToolWindowDecoration(this._icon, this.additionalGearActions)
  }

  override fun getEmptyText(): StatusText?
  {
    // Going through getContentManager forces factory content creation first. The cast throws
    // ClassCastException if the component lacks empty-text support.
    return (this.getContentManager().getComponent() as ComponentWithEmptyText).getEmptyText()
  }

  override fun getAnchor(): ToolWindowAnchor
  {
    return this._model.position.toIdeaAnchor()
  }

  /**
   * The anchor always comes from the model, so this request is dropped and the callback never
   * runs.
   */
  override fun setAnchor(value: ToolWindowAnchor, callback: Runnable?)
  {
  }

  override fun canCloseContents(): Boolean
  {
    return this._model.canCloseContents
  }

  override fun isSplitMode(): Boolean
  {
    return this._model.sideTool
  }

  override fun setSplitMode(how: Boolean, callback: Runnable?)
  {
  }

  override fun getReady(requestor: Any): ActionCallback
  {
    return ActionCallback.DONE
  }

  override fun isVisible(): Boolean
  {
    // An unset state counts as Hidden, so a fresh model reports the window as not visible.
    return this._model.state.valueOrDefault(BeToolWindowState.Hidden) != BeToolWindowState.Hidden
  }

  override fun isActive(): Boolean
  {
    // The manager is only queried when the window is visible. The query runs under this session's
    // client id.
    return this.isVisible() && ClientId.withClientId(this.session.clientId) { this.toolWindowManager.isActiveToolWindow(this._id) }
  }

  /**
   * The manager is looked up on every access. The cast throws if the project's ToolWindowManager
   * is of another type.
   */
  internal val toolWindowManager: BackendServerToolWindowManager
    get()
    {
      val registry = ToolWindowManager.getInstance(this.getProject())
      return registry as BackendServerToolWindowManager
    }

  override fun activate(runnable: Runnable?, autoFocusContents: Boolean, forced: Boolean)
  {
    ClientId.withClientId(this.session.clientId)
    {
      (this.toolWindowManager as ToolWindowManagerImpl).activateToolWindow(this._id, runnable, autoFocusContents)
      // Returning Unit fixes the lambda's result type for withClientId.
      Unit
    }
  }

  override fun show(runnable: Runnable?)
  {
    ClientId.withClientId(this.session.clientId)
    {
      this.toolWindowManager.showToolWindow(this._id)
      Unit
    }
    // The runnable is queued with invokeLater after the show request, not on completion of the
    // show. A null runnable is ignored.
    this.callLater(runnable)
  }

  override fun hide(runnable: Runnable?)
  {
    ClientId.withClientId(this.session.clientId)
    {
      this.toolWindowManager.hideToolWindow(this._id, false)
      Unit
    }
    this.callLater(runnable)
  }

  override fun remove()
  {
    ClientId.withClientId(this.session.clientId)
    {
      this.toolWindowManager.unregisterToolWindow(this._id)
      Unit
    }
  }

  override fun isAutoHide(): Boolean
  {
    return false
  }

  override fun setAutoHide(value: Boolean)
  {
  }

  /**
   * The type is fixed at DOCKED, and setType ignores its arguments.
   */
  override fun getType(): ToolWindowType
  {
    return ToolWindowType.DOCKED
  }

  override fun setType(type: ToolWindowType, callback: Runnable?)
  {
  }

  override fun getInternalType(): ToolWindowType
  {
    return this.getType()
  }

  private var _icon: javax.swing.Icon? = null
  override fun getIcon(): javax.swing.Icon?
  {
    return this._icon
  }

  override fun setIcon(value: javax.swing.Icon)
  {
    // Setting the same icon again keeps the cached icon model.
    if (value == this._icon)
    {
      return
    }

    this._icon = value
    // Clearing the cache makes the next iconModel read convert the new icon.
    this._iconModel = null
  }

  private var _iconModel: IconModel? = null

  val iconModel: IconModel?
    get()
    {
      // A cached model is returned first. With no icon the result is null. Otherwise the icon is
      // converted once and cached: after setIcon(a), the first read converts a and later reads
      // reuse that result.
      return if (this._iconModel != null)
        this._iconModel
      else if (this._icon == null)
        this._iconModel
      else
      {
        val icon = this._icon
        val model = (if (icon == null) null else icon.toModel())
        this._iconModel = model
        this._iconModel
      }
    }

  override fun getTitle(): String?
  {
    var content: Content
    try
    {
      // The title is the selected content's display name, or null when nothing is selected.
      // Reading it forces content creation.
      content = this.getContentManager().getSelectedContent() ?: return null
    }
    catch (e: RuntimeException)
    {
      // passThrough returns the same instance, so the original exception and its stack trace
      // propagate unchanged.
      throw passThrough(e)
    }

    return content.displayName
  }

  override fun setTitle(arg: String?)
  {
  }

  override fun getStripeTitle(): String
  {
    val prop = this._model.title
    // This returns the model title's current text value.
    return prop.text.value
  }

  override fun getStripeTitleProvider(): Supplier<String>
  {
    // The supplier reads the model on every call, so it follows later title changes.
    val supplier = Supplier {
      return@Supplier this@BackendToolWindow.getStripeTitle()
    }

    return supplier
  }

  override fun setStripeTitle(arg: String)
  {
  }

  override fun setStripeTitleProvider(arg: Supplier<String>)
  {
  }

  private var _available = true
  override fun isAvailable(): Boolean
  {
    return this._available
  }

  override fun setAvailable(value: Boolean)
  {
    this.setAvailable(value, null)
  }

  override fun setAvailable(value: Boolean, callback: Runnable?)
  {
    // Only a real change updates the flag. Becoming unavailable hides the window, while becoming
    // available does not show it.
    if (this._available != value)
    {
      this._available = value
      if (!value)
      {
        ClientId.withClientId(this.session.clientId) { this.toolWindowManager.hideToolWindow(this.getId(), false) }
      }
    }

    // The callback is queued even when the value did not change.
    this.callLater(callback)
  }

  override fun setContentUiType(type: ToolWindowContentUiType, callback: Runnable?)
  {
  }

  override fun setDefaultContentUiType(type: ToolWindowContentUiType)
  {
  }

  override fun getContentUiType(): ToolWindowContentUiType
  {
    return ToolWindowContentUiType.TABBED
  }

  override fun installWatcher(contentManager: ContentManager)
  {
    ContentManagerWatcher.watchContentManager(this, contentManager)
  }

  override fun addContentManagerListener(contentManagerListener: ContentManagerListener)
  {
    this._contentManager.addContentManagerListener(contentManagerListener)
  }

  override fun setDefaultState(anchor: ToolWindowAnchor?, type: ToolWindowType?, floatingBounds: Rectangle?)
  {
  }

  override fun setToHideOnEmptyContent(hideOnEmpty: Boolean)
  {
  }

  // Follows the host tool window when one is registered for this id
  override fun isShowStripeButton(): Boolean
  {
    // When no host window is registered under this id, the stripe button counts as shown.
    return this.toolWindowManager.getHostToolWindow(this.getId())?.isShowStripeButton() ?: true
  }

  override fun setShowStripeButton(showStripeButton: Boolean)
  {
  }

  override fun showContentPopup(inputEvent: InputEvent)
  {
  }

  internal var titleActions: List<AnAction>? = null

  override fun setTitleActions(actions: List<AnAction>)
  {
    this.titleActions = actions
  }

  override fun stretchWidth(value: Int)
  {
  }

  override fun stretchHeight(value: Int)
  {
  }

  /**
   * This group is returned through getDecoration together with the current icon.
   */
  private var additionalGearActions: ActionGroup? = null
  override fun setAdditionalGearActions(value: ActionGroup?)
  {
    this.additionalGearActions = value
  }

  internal val westActionGroup = DefaultActionGroup()

  /**
   * Each call replaces the whole tab action group instead of adding to it.
   */
  override fun setTabActions(vararg actions: AnAction)
  {
    this.westActionGroup.removeAll()
    this.westActionGroup.addAll(*actions)
  }

  override fun setTabDoubleClickActions(actions: List<AnAction>)
  {
  }

  private var _initialized: Boolean = false

  private var _contentCreated: Boolean = false

  internal fun init()
  {
    // The flag is set before any factory call. A factory that throws, or that calls back into
    // init, is therefore not run a second time.
    if (this._initialized)
    {
      return
    }

    this._initialized = true

    try
    {
      if (this.toolWindowFactory != null) {
        ClientId.withClientId(this.session.clientId) {
          // Availability is decided before the factory's init, so a factory that should not be
          // available is hidden first.
          this.setAvailable(this.toolWindowFactory.shouldBeAvailable(this.project))
          this.toolWindowFactory.init(this)
          // manage runs in the lifetime's coroutine scope with the client id as context.
          // cancelOnDispose stops it when this window's disposable is disposed.
          this.lifetime.coroutineScope.launch(this.session.clientId.asContextElement()) { this@BackendToolWindow.toolWindowFactory.manage(this@BackendToolWindow, this@BackendToolWindow.toolWindowManager) }.cancelOnDispose(this.getDisposable())
          Unit
        }
      }
    }
    catch (e: RuntimeException)
    {
      throw passThrough(e)
    }
  }

  internal fun createContentIfNeeded()
  {
    if (this._contentCreated)
    {
      return
    }

    // Setting the flag first stops recursion when createToolWindowContent itself calls
    // getContentManager. It also means content creation is never retried after a failure.
    this._contentCreated = true

    try
    {
      if (this.toolWindowFactory != null)
        ClientId.withClientId(this.session.clientId)
        {
          this.toolWindowFactory.createToolWindowContent(this.project, this)
          Unit
        }
    }
    catch (e: RuntimeException)
    {
      throw passThrough(e)
    }
  }

  /**
   * The runnable is deferred to the application's event queue with invokeLater, and null is a
   * no-op.
   */
  private fun callLater(runnable: Runnable?)
  {
    try
    {
      if (runnable != null)
      {
        ApplicationManager.getApplication().invokeLater(runnable)
      }

    }
    catch (e: RuntimeException)
    {
      throw passThrough(e)
    }
  }


  companion object {
    /**
     * This returns its argument unchanged, so each catch block rethrows exactly what it caught.
     */
    private fun passThrough(e: RuntimeException): RuntimeException {
        return e
    }
  }
}
