/*
 * Boots the IDE as a backend with one client session and drives the async action update model over
 * an rd Protocol. It covers expanding a group, listing children, updating and rearranging actions,
 * and refusing ids the descriptor does not declare. The nested actions are the ones the descriptor
 * registers, and each shapes its presentation so the answer can be checked field by field. The
 * last test checks that DynamicActionsIdHolder does not hand a live action's dynamic id to a new
 * action after an earlier one is collected.
 */
package com.jetbrains.rdserver.actions

import com.intellij.codeWithMe.ClientId
import com.intellij.idea.Main
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.ex.ActionUtil
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehavior
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehaviorSpecification
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.actions.DynamicActionsIdHolder
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionRearrangeRequest
import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest
import com.jetbrains.rd.ide.model.asyncActionUpdateModel
import com.jetbrains.rdserver.core.BackendClientAppSession
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.lang.ref.Reference
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference
import java.nio.file.Path

/** The actions of the test descriptor's `<actions>`: `test.File` holds Open, a separator, a frontend-only action, Close and Recent. */
class AsyncActionUpdateTest {
  class Open : AnAction("Open") {
    init {
      templatePresentation.description = "Opens a file"
    }

    override fun update(e: AnActionEvent) {
      // Putting e.place in the text lets the test see that update ran with the requested place.
      // The inline action is looked up by id, so test.Pin has to be registered.
      e.presentation.text = "Open in ${e.place}"
      e.presentation.putClientProperty(ActionUtil.INLINE_ACTIONS, listOf(e.actionManager.getAction("test.Pin")))
    }
  }

  class Close : AnAction("Close") {
    override fun update(e: AnActionEvent) {
      // Always disabled, so a false enabled flag in an answer shows that the update result was
      // sent rather than the template.
      e.presentation.isEnabled = false
    }
  }

  class Pin : AnAction("Pin")

  class FrontendAction : AnAction("front"), ActionRemoteBehaviorSpecification {
    /**
     * FrontendOnly keeps this action out of the backend's answers, as the children assertions
     * expect.
     */
    override val behavior = ActionRemoteBehavior.FrontendOnly
  }

  /** Its child is made on each update and has no id. */
  class Recent : ActionGroup("Recent") {
    override fun getChildren(e: AnActionEvent?): Array<AnAction> = arrayOf(Pin())
  }

  /**
   * Parent of the registered client sessions; disposing it after each test unregisters them.
   */
  private val sessions = Disposer.newDisposable()

  @AfterEach
  fun tearDown() = Disposer.dispose(sessions)

  private fun clientModel(dir: Path) = runBlocking {
    val protocol = Protocol("actions")
    Main.start(listOf(dir.toString()))
    ClientSessionsManager.registerSession(sessions, BackendClientAppSession(ClientId("actions"), protocol, false))
    protocol.asyncActionUpdateModel
  }

  @Test
  fun `expanding a declared group sends updated presentations, children and inline actions`(@TempDir dir: Path) {
    val response = runBlocking { clientModel(dir).expandGroup.startSuspending(AsyncActionUpdateRequest("test.File", "MainMenu")) }
    // Keyed by group id, so each group's child order can be compared on its own.
    val children = response.children.associate { it.id to it.children.map(ActionRegistrationModel::id) }
    assertEquals(listOf("test.Open", "test.Close", "test.Recent"), children["test.File"], "separators and frontend-only actions are not sent")
    assertTrue(children["test.Recent"]!!.single().startsWith("dynamic."), "an action with no id gets a dynamic one")
    val presentations = response.presentations.associate { it.id to it.presentation }
    assertEquals("Open in MainMenu" to "Opens a file", presentations["test.Open"]!!.text to presentations["test.Open"]!!.description)
    assertFalse(presentations["test.Close"]!!.enabled)
    assertTrue(presentations["test.File"]!!.isGroup, "a group with children and no cached presentation gets one")
    assertEquals(listOf("test.Pin"), response.inlineActions.single { it.id == "test.Open" }.children.map(ActionRegistrationModel::id))
  }

  @Test
  fun `children, single update and rearranged groups answer the client, and undeclared ids are refused`(@TempDir dir: Path) = runBlocking {
    val model = clientModel(dir)
    // Only test.Recent, the one ActionGroup, has true as its second field.
    assertEquals(listOf(ActionRegistrationModel("test.Open", false), ActionRegistrationModel("test.Close", false), ActionRegistrationModel("test.Recent", true)),
                 model.getChildren.startSuspending(AsyncActionUpdateRequest("test.File", "Toolbar")))
    assertFalse(model.updateAction.startSuspending(AsyncActionUpdateRequest("test.Close", "Toolbar")).enabled)
    val rearranged = model.rearrangeActions.startSuspending(AsyncActionRearrangeRequest("test.Bar", "Toolbar", listOf("test.Close", "test.Open")))
    assertEquals(listOf("test.Close", "test.Open"), rearranged.presentations.map { it.id })
    // Children of a plain action, and an id absent from the descriptor, are both refused with
    // IllegalArgumentException.
    assertThrows(IllegalArgumentException::class.java) { runBlocking { model.getChildren.startSuspending(AsyncActionUpdateRequest("test.Open", "Toolbar")) } }
    assertThrows(IllegalArgumentException::class.java) { runBlocking { model.updateAction.startSuspending(AsyncActionUpdateRequest("test.Undeclared", "Toolbar")) } }
    // Makes the runBlocking body, and so the test method, return Unit instead of the last
    // assertThrows result, as JUnit expects of test methods.
    Unit
  }

  @Test
  fun `a dynamic id stays unique after an earlier dynamic action is collected`() {
    val holder = DynamicActionsIdHolder()
    // A nullable var, so the only strong reference to the first Pin can be dropped below.
    var collected: AnAction? = Pin()
    holder.getOrCreateId(collected!!)
    val live = Pin()
    val liveId = holder.getOrCreateId(live)
    val queue = ReferenceQueue<AnAction>()
    val reference = WeakReference(collected, queue)
    collected = null
    // poll never blocks, so each pass asks for another collection until this exact reference is
    // enqueued.
    while (queue.poll() !== reference) System.gc()
    Thread.sleep(100)
    assertFalse(holder.getOrCreateId(Pin()) == liveId, "a new action gets no id a live one has")
    // Keeps live strongly reachable up to here, so its id is still in use when the third Pin gets
    // one.
    Reference.reachabilityFence(live)
  }
}
