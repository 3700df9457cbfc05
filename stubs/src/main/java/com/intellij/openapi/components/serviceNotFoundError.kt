// Stand-in for the host platform: the error for a service that is not registered.
package com.intellij.openapi.components

fun serviceNotFoundError(componentManager: ComponentManager, serviceClass: Class<*>): Throwable =
  IllegalStateException("no service ${serviceClass.name} in $componentManager")
