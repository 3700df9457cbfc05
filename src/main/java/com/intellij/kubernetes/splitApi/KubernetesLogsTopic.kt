package com.intellij.kubernetes.splitApi

import com.intellij.platform.rpc.topics.ProjectRemoteTopic

/** Carries Kubernetes log lines from the backend to the frontends. */
val KUBERNETES_LOGS_REMOTE_TOPIC: ProjectRemoteTopic<KubernetesLogEvent> =
  ProjectRemoteTopic("kubernetes.logs", KubernetesLogEvent.serializer())
