/*
 * Decides whether the backend must resend declarative inlay hints to the frontend by comparing the
 * old and new lists of InlayData, each hint and then each presentation tree. Most changes count,
 * but trees use a looser equality in which collapse-state tags and action payloads are matched
 * loosely.
 */
package com.jetbrains.rdserver.daemon.inlays

import com.intellij.codeInsight.hints.declarative.InlayActionData
import com.intellij.codeInsight.hints.declarative.impl.ActionWithContent
import com.intellij.codeInsight.hints.declarative.impl.InlayData
import com.intellij.codeInsight.hints.declarative.impl.util.TinyTree

fun needsFrontendUpdate(
  oldData: List<InlayData>,
  data: List<InlayData>,
): Boolean {
  // A change in hint count always needs an update; otherwise hints are paired by index.
  if (oldData.size != data.size) {
    return true
  }
  for (i in oldData.indices) {
    if (needsFrontendUpdate(oldData[i], data[i])) {
      return true
    }
  }
  return false
}

private fun needsFrontendUpdate(oldData: InlayData, data: InlayData): Boolean {
  if (oldData.tooltip != data.tooltip) {
    return true
  }
  if (needsFrontendUpdate(oldData.tree, data.tree)) {
    return true
  }
  if (oldData.hintFormat != data.hintFormat) {
    return true
  }
  if (oldData.disabled != data.disabled) {
    return true
  }

  return false
}

private fun needsFrontendUpdate(
  oldTree: TinyTree<Any>,
  tree: TinyTree<Any>,
): Boolean {
  // Trees are compared with custom tag and payload equality, so some changes do not count as
  // differences.
  val isSameAs =
    oldTree.isSameAs(
      tree,
      { oldTag, tag ->
        // Collapse-state tags are considered equal to each other regardless of the exact state
        if (isCollapseStateInlayTag(oldTag)) {
          isCollapseStateInlayTag(tag)
        }
        else {
          oldTag == tag
        }
      },
      { oldPayload, payload ->
        when {
          oldPayload is String -> oldPayload == payload

          oldPayload is ActionWithContent -> {
            // Only the content is compared; the action itself may differ.
            val expandedPayload = payload as? ActionWithContent
            if (expandedPayload != null) oldPayload.content == expandedPayload.content else false
          }

          // Any two InlayActionData payloads count as equal.
          oldPayload is InlayActionData -> payload is InlayActionData

          else -> oldPayload == null && payload == null
        }
      },
    )

  // isSameAs is inverted because the function reports a needed update, not sameness.
  return !isSameAs
}

private fun isCollapseStateInlayTag(tag: Byte): Boolean {
  return tag.toInt() in 0x6..0x9
}
