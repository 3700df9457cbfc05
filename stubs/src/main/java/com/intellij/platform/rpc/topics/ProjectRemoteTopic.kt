// Stand-in for the host platform: project remote topics; an event is serialised and delivered to the listeners registered for its topic.
package com.intellij.platform.rpc.topics

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.serviceContainer.ComponentManagerImpl
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.Json

class ProjectRemoteTopic<E : Any>(val id: String, val serializer: KSerializer<E>)

interface ProjectRemoteTopicListener<E : Any> {
  val topic: ProjectRemoteTopic<E>

  fun handleEvent(project: Project, event: E)
}

private const val LISTENER_EP = "com.intellij.platform.rpc.projectRemoteTopicListener"

/** Sends [event] as JSON, the way it crosses to the other side, to every listener registered for a topic of this id. */
fun <E : Any> ProjectRemoteTopic<E>.broadcast(project: Project, event: E) {
  val wire = Json.encodeToString(serializer, event)
  val listeners = (ApplicationManager.getApplication() as ComponentManagerImpl).getExtensionList<ProjectRemoteTopicListener<*>>(LISTENER_EP)
  for (listener in listeners) {
    if (listener.topic.id == id) deliver(listener, project, wire)
  }
}

private fun <E : Any> deliver(listener: ProjectRemoteTopicListener<E>, project: Project, wire: String) =
  listener.handleEvent(project, Json.decodeFromString(listener.topic.serializer, wire))
