package com.intellij.kubernetes.api

import com.intellij.util.messages.Topic

/** Prints log lines into the log of a context's model. */
interface KubernetesLogHandler {
  fun printNormal(model: KubernetesApiModelInterface, text: String)

  fun printSystem(model: KubernetesApiModelInterface, text: String)

  fun printError(model: KubernetesApiModelInterface, text: String)

  companion object {
    @JvmField
    val TOPIC: Topic<KubernetesLogHandler> = Topic(KubernetesLogHandler::class.java)
  }
}
