package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.ISignal
import com.jetbrains.rd.util.reactive.Signal
import com.jetbrains.rdserver.core.ProjectProtocolModel

/** The client's project view; [focusProjectWindow] asks the client to focus the project window (true: even when the client is inactive). */
class ProjectViewModel {
  val focusProjectWindow: ISignal<Boolean> = Signal()
}

val ProjectProtocolModel.projectViewModel: ProjectViewModel
  get() = getOrCreate(ProjectViewModel::class.java) { ProjectViewModel() }
