// Stand-in for the host platform: the application's lifetime, which ends when the application is disposed.
package com.intellij.openapi.rd.util

import com.intellij.openapi.application.Application
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

val Application.lifetime: Lifetime
  get() = getUserData(APPLICATION_LIFETIME) ?: LifetimeDefinition().also { definition ->
    putUserData(APPLICATION_LIFETIME, definition)
    Disposer.register(this) { definition.terminate() }
  }

private val APPLICATION_LIFETIME = com.intellij.openapi.util.Key.create<LifetimeDefinition>("application lifetime")
