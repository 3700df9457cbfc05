/*
 * Serializable record carrying one log text, the context it belongs to, and its log type.
 */
package com.intellij.kubernetes.splitApi

import com.intellij.kubernetes.api.Context
import kotlinx.serialization.Serializable
import org.jetbrains.annotations.ApiStatus

@Serializable
@ApiStatus.Internal
data class KubernetesLogEvent(val line: String, val context: Context, val type: KubernetesLogType)
