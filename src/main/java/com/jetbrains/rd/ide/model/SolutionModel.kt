package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property

/** The client's model of the opened projects; the backend sets [focusProjectWindow] to the id of the project whose window the client should focus. */
class SolutionModel {
  val focusProjectWindow: IProperty<String?> = Property(null)
}

val IProtocol.solutionModel: SolutionModel
  get() = getOrCreateExtension(SolutionModel::class) { SolutionModel() }
