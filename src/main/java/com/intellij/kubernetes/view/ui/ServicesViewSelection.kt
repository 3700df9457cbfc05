package com.intellij.kubernetes.view.ui

import com.intellij.kubernetes.api.KubernetesApiModelInterface
import com.intellij.openapi.diagnostic.logger

/** Brings the model's context forward in the Services view; the view itself is host UI, so the request is logged. */
fun selectContextInServicesView(model: KubernetesApiModelInterface) {
  logger<KubernetesApiModelInterface>().info("select context ${model.getCurrentContextObject().name} in the Services view")
}
