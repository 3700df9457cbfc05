// Stand-in for the host platform: the modules a project-view selection stands for.
package com.intellij.ide.projectView.impl

import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project

fun moduleContext(project: Project, value: Any?): Module? = value as? Module

fun moduleContexts(project: Project, values: Array<out Any>): List<Module> = values.filterIsInstance<Module>()
