package com.jetbrains.rd.actions

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.Presentation
import com.jetbrains.rd.ide.model.PresentationModel

/** The presentation of [action] as the client shows it. */
fun toModel(presentation: Presentation, action: AnAction): PresentationModel =
  PresentationModel(presentation.text, presentation.description, presentation.isEnabled, presentation.isVisible, action is ActionGroup)
