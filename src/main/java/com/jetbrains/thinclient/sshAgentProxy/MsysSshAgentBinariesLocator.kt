package com.jetbrains.thinclient.sshAgentProxy

import com.intellij.openapi.application.PathManager
import java.nio.file.Path

/** Where the client keeps its own `ssh-agent` and `ssh-add` (for systems without them): `bin/msys` under its home. */
object MsysSshAgentBinariesLocator {
  fun getMsysSshAgentDirectory(): Path = Path.of(PathManager.getHomePath(), "bin", "msys")
}
