/*
 * Models one row of the port-forwarding table as reactive properties that the table reads and
 * edits. The factory picks the row subclass from the port's configuration.
 */
package com.jetbrains.rdserver.unattendedHost.portForwarding.ui.data

import com.jetbrains.rd.platform.codeWithMe.portForwarding.ForwardedPort
import com.jetbrains.rd.platform.codeWithMe.portForwarding.PortConfiguration
import com.jetbrains.rd.platform.codeWithMe.portForwarding.socket.ServerSocketPortState
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import javax.swing.Icon

/** The status column of a port row. */
class PortStatusUiData(val icon: Property<Icon?> = Property(null))

/** One row of the port-forwarding table, editable until saved. */
sealed class ForwardedPortUiData(port: ForwardedPort?) {
  /**
   * Null when the row has no forwarded port yet.
   */
  val forwardedPortProperty: Property<ForwardedPort?> = Property(port)
  /**
   * Declared nullable but always created here, starting empty.
   */
  val nameProperty: Property<String>? = Property("")
  val descriptionProperty: Property<String>? = Property("")
  val statusProperty: PortStatusUiData? = PortStatusUiData()
  val tooltipProperty: Property<String?>? = Property(null)
  val isReadOnlyProperty: Property<Boolean> = Property(false)
  /**
   * Starts empty and is not filled from the port.
   */
  val localPortValueProperty: Property<String> = Property("")
  /**
   * The port's target number as text, for example 8080 gives "8080"; null when there is no port.
   */
  val remotePortValueProperty: Property<String?> = Property(port?.targetPortNumber?.toString())
  val stateProperty: Property<ServerSocketPortState?> = Property(null)

  /**
   * Reads the current name text.
   */
  val name: String?
    get() = nameProperty?.value

  /**
   * Changes only the state property; the other fields keep their values.
   */
  fun updateStateDependentData(state: ServerSocketPortState) {
    stateProperty.set(state)
  }
}

class ForwardedDirectPortUiData(port: ForwardedPort?) : ForwardedPortUiData(port)

class ForwardedReversePortUiData(port: ForwardedPort?) : ForwardedPortUiData(port)

class ForwardedExposedPortUiData(port: ForwardedPort?) : ForwardedPortUiData(port)

object ForwardPortUiDataFactory {
  /**
   * Per-client direct and global ports both become direct rows, and reversed and exposed ports get
   * their own row types.
   */
  fun createUiDataFromForwardedPort(lifetime: Lifetime, port: ForwardedPort): ForwardedPortUiData = when (port.configuration) {
    PortConfiguration.PerClientReversed -> ForwardedReversePortUiData(port)
    PortConfiguration.PerClientDirect, PortConfiguration.Global -> ForwardedDirectPortUiData(port)
    PortConfiguration.Exposed -> ForwardedExposedPortUiData(port)
  }
}
