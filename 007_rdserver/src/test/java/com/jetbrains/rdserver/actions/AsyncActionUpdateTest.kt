package com.jetbrains.rdserver.actions

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Separator
import com.intellij.openapi.actionSystem.ex.ActionUtil
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehavior
import com.intellij.openapi.actionSystem.remoting.ActionRemoteBehaviorSpecification
import com.jetbrains.rd.ide.model.ActionRegistrationModel
import com.jetbrains.rd.ide.model.AsyncActionRearrangeRequest
import com.jetbrains.rd.ide.model.AsyncActionUpdateRequest
import com.jetbrains.rdserver.core.BackendClientAppSession
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class AsyncActionUpdateTest {
  private class Action(text: String) : AnAction(text)

  private class FrontendAction : AnAction("front"), ActionRemoteBehaviorSpecification {
    override val behavior = ActionRemoteBehavior.FrontendOnly
  }

  private class Group(text: String, private val children: List<AnAction>) : ActionGroup(text) {
    override fun getChildren(): Array<AnAction> = children.toTypedArray()
  }

  private val open = Action("Open").also { it.templatePresentation.description = "Opens a file" }
  private val close = Action("Close").also { it.templatePresentation.isEnabled = false }
  private val pin = Action("Pin")
  private val unnamed = Action("Unnamed")
  private val sub = Group("Recent", listOf(unnamed))
  private val file = Group("File", listOf(open, Separator(), FrontendAction(), close, sub))

  init {
    BackendActionIdProvider.register("test.File", file)
    BackendActionIdProvider.register("test.Open", open)
    BackendActionIdProvider.register("test.Close", close)
    BackendActionIdProvider.register("test.Pin", pin)
    BackendActionIdProvider.register("test.Recent", sub)
    open.templatePresentation.putClientProperty(ActionUtil.INLINE_ACTIONS, listOf(pin))
  }

  private val host = runBlocking { BackendClientAppSession(ClientId("actions"), null, false).getServiceAsync(BackendAsyncActionHost::class.java) }

  @Test
  fun `expanding a group sends presentations, children and inline actions`() {
    val response = runBlocking { host.bindWithModel3_1(AsyncActionUpdateRequest("test.File", "MainMenu")) }
    val children = response.children.associate { it.id to it.children.map(ActionRegistrationModel::id) }
    assertEquals(listOf("test.Open", "test.Close", "test.Recent"), children["test.File"], "separators and frontend-only actions are not sent")
    assertEquals(1, children["test.Recent"]!!.size)
    assertTrue(children["test.Recent"]!!.single().startsWith("dynamic."), "an action with no id gets a dynamic one")
    val presentations = response.presentations.associate { it.id to it.presentation }
    assertEquals("Opens a file", presentations["test.Open"]!!.description)
    assertFalse(presentations["test.Close"]!!.enabled)
    assertTrue(presentations["test.File"]!!.isGroup, "a group with children and no cached presentation gets one")
    assertEquals(listOf("test.Pin"), response.inlineActions.single { it.id == "test.Open" }.children.map(ActionRegistrationModel::id))
  }

  @Test
  fun `children, single update and rearranged groups answer the client`() = runBlocking {
    assertEquals(listOf(ActionRegistrationModel("test.Open", false), ActionRegistrationModel("test.Close", false), ActionRegistrationModel("test.Recent", true)),
                 host.bindWithModel1_1(AsyncActionUpdateRequest("test.File", "Toolbar")))
    assertEquals("Close", host.bindWithModel2_1(AsyncActionUpdateRequest("test.Close", "Toolbar")).text)
    val rearranged = host.bindWithModel4_1(AsyncActionRearrangeRequest("test.Bar", "Toolbar", listOf("test.Close", "test.Open")))
    assertEquals(listOf("test.Close", "test.Open"), rearranged.presentations.map { it.id })
    assertThrows(IllegalArgumentException::class.java) { runBlocking { host.bindWithModel1_1(AsyncActionUpdateRequest("test.Open", "Toolbar")) } }
    Unit
  }
}
