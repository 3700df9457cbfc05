/*
 * Checks when needsFrontendUpdate reports that a new list of inlays differs from an old one. Each
 * case builds one-element or two-element InlayData lists through the inlay helper and asserts the
 * result. Equal data, tags 6 against 9 in the same place, and actions whose payload alone differs
 * are expected to count as unchanged. A different tooltip, tree text, tag (6 against 1), format,
 * disabled flag or list length is expected to need an update.
 */
package com.jetbrains.rdserver.daemon.inlays

import com.intellij.codeInsight.hints.declarative.InlayActionData
import com.intellij.codeInsight.hints.declarative.impl.ActionWithContent
import com.intellij.codeInsight.hints.declarative.impl.InlayData
import com.intellij.codeInsight.hints.declarative.impl.util.TinyTree
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class DeclarativeInlayUpdateTest {
  /**
   * Builds an inlay whose tree is a root with tag 0 and one child under it; every parameter has a
   * default, so a call changes only the field a case compares, e.g. inlay(tooltip = "u") differs
   * from inlay() in its tooltip alone.
   */
  private fun inlay(childTag: Byte = 1, text: Any = "x", tooltip: String? = "t", format: Any = "plain", disabled: Boolean = false): InlayData {
    val tree = TinyTree<Any>(0, "root")
    tree.add(0, childTag, text)
    return InlayData(tree, tooltip, format, disabled)
  }

  @Test
  fun `equal inlays need no update, and collapse-state tags count as equal`() {
    assertFalse(needsFrontendUpdate(listOf(inlay()), listOf(inlay())))
    // Tags 6 and 9 are expected to compare equal, while 6 against 1 in the next case is not.
    assertFalse(needsFrontendUpdate(listOf(inlay(childTag = 6)), listOf(inlay(childTag = 9))))
    val click = InlayActionData("payload", "handler")
    // Only the action payload differs here, "payload" against "other"; the handler and the text
    // "a" are the same, and no update is expected.
    assertFalse(needsFrontendUpdate(listOf(inlay(text = ActionWithContent(click, "a"))),
                                    listOf(inlay(text = ActionWithContent(InlayActionData("other", "handler"), "a")))))
  }

  @Test
  fun `tooltip, tree, format, disabled flag or count differing needs an update`() {
    assertTrue(needsFrontendUpdate(listOf(inlay()), listOf(inlay(tooltip = "u"))))
    assertTrue(needsFrontendUpdate(listOf(inlay(childTag = 6)), listOf(inlay(childTag = 1))))
    assertTrue(needsFrontendUpdate(listOf(inlay()), listOf(inlay(text = "y"))))
    // The same action with text "a" against "b" is expected to need an update, so an action's
    // content counts even where its payload does not.
    assertTrue(needsFrontendUpdate(listOf(inlay(text = ActionWithContent(InlayActionData(null, "h"), "a"))),
                                   listOf(inlay(text = ActionWithContent(InlayActionData(null, "h"), "b")))))
    assertTrue(needsFrontendUpdate(listOf(inlay()), listOf(inlay(format = "bold"))))
    assertTrue(needsFrontendUpdate(listOf(inlay()), listOf(inlay(disabled = true))))
    // One extra inlay in the new list is enough to need an update.
    assertTrue(needsFrontendUpdate(listOf(inlay()), listOf(inlay(), inlay())))
  }
}
