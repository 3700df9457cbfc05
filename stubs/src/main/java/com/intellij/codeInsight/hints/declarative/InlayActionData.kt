// Stand-in for the host platform: the action a declarative inlay runs on click, named by its handler.
package com.intellij.codeInsight.hints.declarative

class InlayActionData(val payload: Any?, val handlerId: String)
