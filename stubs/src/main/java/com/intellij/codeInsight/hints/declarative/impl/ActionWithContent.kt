// Stand-in for the host platform: a declarative inlay payload that holds an action with the content it shows.
package com.intellij.codeInsight.hints.declarative.impl

import com.intellij.codeInsight.hints.declarative.InlayActionData

class ActionWithContent(val actionData: InlayActionData, val content: Any?)
