/*
 * One logger for the package, under the CEF resource handler's category.
 */
package com.jetbrains.rdserver.cef

import com.intellij.openapi.diagnostic.Logger

internal val LOG: Logger = Logger.getInstance(BackendDefaultCefResourceHandler::class.java)
