/*
 * Keeps a per-project registry of models keyed by their current context, filled by addModel and
 * read by findModel.
 */
package com.intellij.kubernetes.splitApi

import com.intellij.kubernetes.api.Context
import com.intellij.kubernetes.api.KubernetesApiModelInterface
import com.intellij.openapi.components.serviceIfCreated
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

/** The frontend's models of the project's cluster contexts. */
class KubernetesApiProviderProxy {
  /**
   * A concurrent map, so models can be added and looked up from different threads. Context is a
   * data class, so contexts with equal names share one entry and the later model replaces the
   * earlier one.
   */
  private val models = ConcurrentHashMap<Context, KubernetesApiModelInterface>()

  fun addModel(model: KubernetesApiModelInterface) {
    models[model.getCurrentContextObject()] = model
  }

  fun findModel(context: Context): KubernetesApiModelInterface? = models[context]

  companion object {
    /**
     * Returns the project's service only if it already exists and yields null otherwise, without
     * creating it.
     */
    @JvmStatic
    fun getInstanceIfCreated(project: Project): KubernetesApiProviderProxy? = project.serviceIfCreated()
  }
}
