package com.intellij.kubernetes.api

import com.intellij.openapi.project.Project

/** The model of one cluster context in a project. */
interface KubernetesApiModelInterface {
  val isDisposed: Boolean

  val project: Project

  fun getCurrentContextObject(): Context
}
