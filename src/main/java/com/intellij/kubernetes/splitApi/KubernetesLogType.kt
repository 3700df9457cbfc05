/*
 * The kinds of a Kubernetes log line, serializable with kotlinx.serialization.
 */
package com.intellij.kubernetes.splitApi

import kotlinx.serialization.Serializable

@Serializable
enum class KubernetesLogType { NORMAL, SYSTEM, ERROR }
