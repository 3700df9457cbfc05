// Stand-in for the host platform: what a declarative inlay shows (its tree of tags and payloads, tooltip, format, disabled flag).
package com.intellij.codeInsight.hints.declarative.impl

import com.intellij.codeInsight.hints.declarative.impl.util.TinyTree

class InlayData(val tree: TinyTree<Any>, val tooltip: String?, val hintFormat: Any?, val disabled: Boolean)
