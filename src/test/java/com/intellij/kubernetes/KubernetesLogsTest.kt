/*
 * Starts the IDE on a temporary project and checks how LogHandlerPublisher routes process events
 * and log lines to the KubernetesLogHandler topic, and that KubernetesLogEvent survives a JSON
 * round trip. A stub model registered with the project's KubernetesApiProviderProxy supplies the
 * context each line is tagged with. One subscriber flattens every handler call into a string, so a
 * single list comparison checks kind, context, text and order.
 */
package com.intellij.kubernetes

import com.intellij.execution.process.ProcessEvent
import com.intellij.idea.Main
import com.intellij.kubernetes.api.Context
import com.intellij.kubernetes.api.KubernetesApiModelInterface
import com.intellij.kubernetes.api.KubernetesLogHandler
import com.intellij.kubernetes.api.LogHandlerPublisher
import com.intellij.kubernetes.api.ProcessFlowEvent
import com.intellij.kubernetes.splitApi.KubernetesApiProviderProxy
import com.intellij.kubernetes.splitApi.KubernetesLogEvent
import com.intellij.kubernetes.splitApi.KubernetesLogType
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path

class KubernetesLogsTest {
  /**
   * Fixed context and a mutable isDisposed flag, which the test flips to check that output from a
   * disposed model is dropped.
   */
  private class Model(override val project: Project, private val context: Context) : KubernetesApiModelInterface {
    override var isDisposed = false
    override fun getCurrentContextObject() = context
  }

  private fun openProject(dir: Path): Project {
    runBlocking { Main.start(listOf(dir.toString())) }
    return ProjectManager.getInstance().openProjects.single { it.basePath == dir.toString() }
  }

  /** Records what reaches the log handler topic, as "kind|context|text". */
  private fun record(project: Project): MutableList<String> {
    val printed = mutableListOf<String>()
    project.messageBus.connect().subscribe(KubernetesLogHandler.TOPIC, object : KubernetesLogHandler {
      override fun printNormal(model: KubernetesApiModelInterface, text: String) { printed += "normal|${model.getCurrentContextObject().name}|$text" }
      override fun printSystem(model: KubernetesApiModelInterface, text: String) { printed += "system|${model.getCurrentContextObject().name}|$text" }
      override fun printError(model: KubernetesApiModelInterface, text: String) { printed += "error|${model.getCurrentContextObject().name}|$text" }
    })
    return printed
  }

  @Test
  fun `published output reaches the log handler of the event's context, other contexts are dropped`(@TempDir dir: Path) {
    val project = openProject(dir)
    val printed = record(project)
    val known = Model(project, Context("minikube"))
    // Only models added here are known to the proxy; the 'unknown' model below is never added, so
    // its line must not appear.
    KubernetesApiProviderProxy.getInstanceIfCreated(project)!!.addModel(known)
    val publisher = LogHandlerPublisher(known, allowFocusInterception = true)
    runBlocking {
      // Per the expected list, the command line arrives as a system line wrapped in newlines,
      // while stdout and stderr keep their text and map to normal and error.
      publisher.invoke(ProcessFlowEvent.OnCommandLine("kubectl get pods"))
      publisher.invoke(ProcessFlowEvent.OnProcessOutput.OnStdOut(ProcessEvent("pod-1 Running\n")))
      publisher.invoke(ProcessFlowEvent.OnProcessOutput.OnStdError(ProcessEvent("forbidden\n")))
      // The IDE log gains a trailing newline and prints as system output; console lines pick error
      // or normal from printErr and also end with a newline.
      publisher.publishIdeProcessLog("done")
      publisher.publishConsoleProcessLog("warn", printErr = true)
      publisher.publishConsoleProcessLog("ok", printErr = false)
      LogHandlerPublisher(Model(project, Context("unknown")), false).publishIdeProcessLog("lost")
      // Disposing the known model silences its publisher too, so 'after dispose' never reaches the
      // list.
      known.isDisposed = true
      publisher.publishIdeProcessLog("after dispose")
    }
    assertEquals(listOf("system|minikube|\nkubectl get pods\n\n", "normal|minikube|pod-1 Running\n", "error|minikube|forbidden\n",
                        "system|minikube|done\n", "error|minikube|warn\n", "normal|minikube|ok\n"), printed)
  }

  @Test
  fun `log events are serialised as JSON`() {
    val event = KubernetesLogEvent("line\n", Context("kind"), KubernetesLogType.ERROR)
    val json = Json.encodeToString(KubernetesLogEvent.serializer(), event)
    // Field names and their order, the enum by name and the context as a nested object are all
    // fixed; decoding must give back an equal event.
    assertEquals("""{"line":"line\n","context":{"name":"kind"},"type":"ERROR"}""", json)
    assertEquals(event, Json.decodeFromString(KubernetesLogEvent.serializer(), json))
  }
}
