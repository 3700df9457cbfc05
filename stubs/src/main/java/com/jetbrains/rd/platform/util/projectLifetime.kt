// Stand-in for the host platform: a project's lifetime, which ends when the project is disposed.
package com.jetbrains.rd.platform.util

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.ConcurrentHashMap

private val projectLifetimes = ConcurrentHashMap<Project, LifetimeDefinition>()

val Project.lifetime: Lifetime
  get() = projectLifetimes.computeIfAbsent(this) { project ->
    LifetimeDefinition().also { definition ->
      Disposer.register(project as Disposable, Disposable {
        projectLifetimes.remove(project)
        definition.terminate()
      })
    }
  }
