package com.intellij.kubernetes.api

import kotlinx.serialization.Serializable

/** A cluster context, by its name in the kubeconfig; it travels with each log event. */
@Serializable
data class Context(val name: String)
