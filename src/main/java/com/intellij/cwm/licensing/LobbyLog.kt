/*
 * Provides a single module-internal logger whose category is the LobbyConnector class.
 */
package com.intellij.cwm.licensing

import com.intellij.openapi.diagnostic.Logger

internal val log: Logger = Logger.getInstance(LobbyConnector::class.java)
