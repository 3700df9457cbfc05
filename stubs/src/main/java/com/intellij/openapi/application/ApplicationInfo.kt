// Stand-in for the host platform: facts about the running build, read from the system property idea.build.number, else the stand-in's own build.
package com.intellij.openapi.application

import com.intellij.openapi.util.BuildNumber

class ApplicationInfo private constructor() {
  fun getBuild(): BuildNumber = BuildNumber.fromString(System.getProperty("idea.build.number") ?: STAND_IN_BUILD)

  companion object {
    /** The stand-in's own build: product code SN (stand-in), version 1.0. */
    private const val STAND_IN_BUILD = "SN-1.0"

    private val instance = ApplicationInfo()

    @JvmStatic
    fun getInstance(): ApplicationInfo = instance
  }
}
