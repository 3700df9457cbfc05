package com.jetbrains.ide.model.uiautomation

import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.ViewableMap
import com.jetbrains.rdserver.core.ProjectProtocolModel

/** Whether a client shows a tool window. */
enum class BeToolWindowState { Hidden, Visible }

/** The side of the client's frame a tool window sits on. */
enum class BeToolWindowPosition { Left, Right, Bottom, Top }

/** The stripe title of a tool window as the client shows it. */
class BeToolWindowTitle(text: String) {
  val text: Property<String> = Property(text)
}

/** A tool window as a client shows it; [state] is set by either side (no value: not shown yet). */
class BeToolWindow(val title: BeToolWindowTitle, val position: BeToolWindowPosition, val canCloseContents: Boolean = false, val sideTool: Boolean = false) {
  val state: OptProperty<BeToolWindowState> = OptProperty()
}

/** The tool windows the backend gives a client for one project, by id. */
class BeToolWindowsModel {
  val toolWindows: ViewableMap<String, BeToolWindow> = ViewableMap()
}

val ProjectProtocolModel.toolWindowsModel: BeToolWindowsModel
  get() = getOrCreate(BeToolWindowsModel::class.java) { BeToolWindowsModel() }
