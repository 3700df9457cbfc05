package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.openapi.application.EDT
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.ui.dsl.builder.Cell
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.nio.file.Files
import java.nio.file.Path

/** Finds the user's default key in `~/.ssh`, keeps it as the detected key path and shows it on the key field. */
internal suspend fun keyPathLoader(state: AuthDialogState, cell: Cell<TextFieldWithBrowseButton>) {
  val sshDirectory = Path.of(System.getProperty("user.home"), ".ssh")
  val detected = listOf("id_ed25519", "id_ecdsa", "id_rsa").map(sshDirectory::resolve).firstOrNull(Files::isRegularFile) ?: return
  state.connectionParams.autodetectedKeyPath = detected.toString()
  withContext(Dispatchers.EDT) {
    cell.component.toolTipText = detected.toString()
  }
}
