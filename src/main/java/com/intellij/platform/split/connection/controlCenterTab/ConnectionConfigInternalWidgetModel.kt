/*
 * Backs a connection configuration widget with reactive properties: ping readouts formatted for
 * display, editable ping-delay and connection-timeout durations, an enabled flag and a transport
 * speed text that refreshes on a timer. Construction restores all five durations from
 * componentState and then subscribes so later edits are written back to it. A direct delay edit
 * becomes a one-side transport delay. That delay is pushed to the current client's wire state
 * manager, and to each stored wire when it connects, but only while the widget service reports
 * enabled. UI delay edits go to a coroutine-based processor started during construction.
 * Subclasses supply the pings, the state and the wire storage.
 */
package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.thisLogger
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.mapIntoUiProperty
import com.intellij.openapi.rd.util.launchChildOnUi
import com.intellij.openapi.rd.util.launchNonUrgentBackground
import com.intellij.platform.split.connection.A.D
import com.intellij.platform.split.connection.A.J.h.C
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigDurationProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionPropertyFactory
import com.intellij.platform.split.connection.controlCenterTab.state.ConnectionConfigDurationStateProperty
import com.intellij.platform.split.connection.controlCenterTab.state.ConnectionConfigurationWidgetState
import com.intellij.platform.split.connection.h.A.A
import com.intellij.platform.split.connection.widget.WireStatsPresentationUtil
import com.intellij.platform.split.connection.widget.WireStatsRegistryService
import com.intellij.util.application
import com.jetbrains.rd.platform.util.subscribe
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.adviseNotNull
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import org.jetbrains.annotations.ApiStatus

@ApiStatus.Internal
abstract class ConnectionConfigInternalWidgetModel(
  protected val lifetime: Lifetime,
  private val project: Project,
) {
  /**
   * Read in the init block by applyValuesFromState and subscribeStateOnPropertiesChange, so a
   * subclass must be able to return it before its own initializers have run.
   */
  abstract val componentState: ConnectionConfigurationWidgetState

  /**
   * Called from this base class's constructor while the ping text properties are initialized, so
   * an override cannot rely on subclass fields, which are not yet set at that point.
   */
  abstract fun getUiPings(project: Project): IPropertyView<Int>

  abstract fun getDirectPings(project: Project): IPropertyView<Int>

  /**
   * Starts from the service's stored flag, and the init block copies every later change back into
   * that service.
   */
  val enabledProperty: IProperty<Boolean> =
    Property(service<ConnectionConfigurationWidgetService>().isEnabled)

  /**
   * Converted to display text on the UI side for the model's lifetime; delayPresentation defines
   * the format.
   */
  val pingsDirectProperty: IPropertyView<String> = getDirectPings(project).mapIntoUiProperty(lifetime) {
    delayPresentation(it)
  }

  val pingUiProperty: IPropertyView<String> = getUiPings(project).mapIntoUiProperty(lifetime) {
    delayPresentation(it)
  }

  /**
   * Direct ping delay converted to the transport (one-side) delay.
   */
  private val delayPingDirectOneSideProperty: IProperty<Duration> = Property(Duration.ZERO)

  /**
   * Entries that do not convert to a Duration are dropped; valid ones are turned into a one-side
   * delay and stored in delayPingDirectOneSideProperty.
   */
  val delayPingDirectProperty: ConnectionConfigDurationProperty =
    ConnectionPropertyFactory.createDurationProperty(
      lifetime = lifetime,
      property = "Delay (direct)",
      defaultUnit = DurationUnit.MILLISECONDS,
      onPropertyValueChanged = { entry -> entry.toKotlinDurationOrNull()?.let { onDirectPingDelayChanged(it) } }
    )

  /**
   * Valid durations go straight to the UI delay processor, and invalid entries leave it unchanged.
   */
  val delayPingUiProperty: ConnectionConfigDurationProperty =
    ConnectionPropertyFactory.createDurationProperty(
      lifetime = lifetime,
      property = "Delay (UI)",
      defaultUnit = DurationUnit.MILLISECONDS,
      onPropertyValueChanged = { entry -> entry.toKotlinDurationOrNull()?.let { onUiPingDelayChanged(it) } }
    )

  /**
   * Listed apart from connectionConfigProperties, so resetConfiguration still covers these two
   * when a subclass overrides that list.
   */
  private val _pingDelayProperties: Array<ConnectionConfigProperty<*>> = arrayOf(
    delayPingDirectProperty,
    delayPingUiProperty,
  )

  /**
   * Holds an empty string until startWireStatsUpdater publishes its first update.
   */
  val transportSpeedStateProperty: IProperty<String> = Property("")

  /**
   * Read while this base class is being constructed, during the wireConnectionStateProperty
   * initializer and by the init block.
   */
  abstract val wireStorage: C

  /**
   * Connection state of the current client's wire; every wire gets the direct ping delay applied once it connects.
   */
  val wireConnectionStateProperty: IPropertyView<String> = run {
    val storage = wireStorage
    // Looks up the wire for the current client session's id; when none is found, an error is
    // logged and a fixed text property is returned instead of a live one.
    val currentWire = storage.h(ClientSessionsUtil.getCurrentSession(application).clientId)
    if (currentWire == null) {
      // Invalid state
      logger.error("Wire is null for display in widget 'Wire connection status'")
      Property(D.i.toString())
    }
    else {
      // Adds a connection listener to every wire the storage returns, not only the current one, so
      // each one gets the stored direct delay whenever it reports connected.
      storage.h_6().forEach { wire ->
        wire.h().h().connected.advise(lifetime) { isConnected ->
          if (!isConnected) {
            // TODO process changes request [delayPingDirectProperty] again
            //  if the connection is interrupted and restored
            return@advise
          }

          // Connection events are ignored while the widget service is disabled.
          if (!service<ConnectionConfigurationWidgetService>().isEnabled) {
            return@advise
          }

          val wireStateManager = wire.h().h().h_8() ?: return@advise

          val ping = wireStateManager.h_4()
          if (ping == null) {
            return@advise
          }

          // Applies the latest one-side value, which stays Duration.ZERO until a valid direct
          // delay is entered.
          ping.h(delayPingDirectOneSideProperty.value)
        }
      }

      // Only the current client's wire state is shown, and it is mapped to text on the UI side.
      return@run currentWire.h().h().h_9().mapIntoUiProperty(lifetime) { it.toString() }
    }
  }

  /**
   * This and the next two lazy delegates are all forced during construction, because
   * _connectionConfigProperties reads them.
   */
  private val connectionIdleTimeoutProperty: ConnectionConfigDurationProperty by lazy {
    ConnectionPropertyFactory.createDurationProperty(lifetime, A.d.m()) { entry ->
      entry.toKotlinDurationOrNull()?.let {
        A.d.t(it)
      }
    }
  }
  private val pingsIntervalProperty: ConnectionConfigDurationProperty by lazy {
    ConnectionPropertyFactory.createDurationProperty(lifetime, A.d.J()) { entry ->
      entry.toKotlinDurationOrNull()?.let {
        A.d.J(it)
      }
    }
  }
  private val transportLifetimeTerminationDelayProperty: ConnectionConfigDurationProperty by lazy {
    ConnectionPropertyFactory.createDurationProperty(lifetime, A.d.x()) { entry ->
      entry.toKotlinDurationOrNull()?.let {
        A.d.A(it)
      }
    }
  }

  private val _connectionConfigProperties: Array<ConnectionConfigProperty<*>> = arrayOf(
    connectionIdleTimeoutProperty,
    pingsIntervalProperty,
    transportLifetimeTerminationDelayProperty,
  )

  /**
   * Subclasses may override this to change which connection settings are offered and reset, while
   * the ping delays are always added by get_allConfigProperties.
   */
  open val connectionConfigProperties: Array<ConnectionConfigProperty<*>>
    get() = _connectionConfigProperties

  /**
   * Started in init and given new delays by onUiPingDelayChanged.
   */
  private val uiThreadDelayProcessor = ConnectionWidgetDelayableUiProcessor(lifetime.coroutineScope)

  private fun subscribeStateOnPropertiesChange() {
    // Called after applyValuesFromState in init, so tracking begins once the restored values are
    // in place.
    delayPingDirectProperty.updateStatePropertyOnChange(lifetime, componentState.delayPingDirect)
    delayPingUiProperty.updateStatePropertyOnChange(lifetime, componentState.delayPingUi)
    connectionIdleTimeoutProperty.updateStatePropertyOnChange(lifetime, componentState.connectionIdleTimeout)
    pingsIntervalProperty.updateStatePropertyOnChange(lifetime, componentState.pingsInterval)
    transportLifetimeTerminationDelayProperty.updateStatePropertyOnChange(lifetime, componentState.transportLifetimeTerminationDelay)
  }

  private fun applyValuesFromState() {
    delayPingDirectProperty.applyStateProperty(componentState.delayPingDirect)
    delayPingUiProperty.applyStateProperty(componentState.delayPingUi)
    connectionIdleTimeoutProperty.applyStateProperty(componentState.connectionIdleTimeout)
    pingsIntervalProperty.applyStateProperty(componentState.pingsInterval)
    transportLifetimeTerminationDelayProperty.applyStateProperty(componentState.transportLifetimeTerminationDelay)
  }

  /**
   * The listener only sets enabledProperty; the init block's subscription then copies the flag
   * into the widget service.
   */
  fun subscribeOnProxyState(lifetime: Lifetime) {
    application.messageBus.subscribe(
      lifetime,
      ConnectionConfigurationWidgetInternalListener.TOPIC,
      object : ConnectionConfigurationWidgetInternalListener {
        override fun onStateChanged(state: Boolean) {
          if (logger.isTraceEnabled) {
            logger.trace("enabledProperty.set: $state")
          }
          enabledProperty.set(state)
        }
      }
    )
  }

  /**
   * Periodically refreshes [transportSpeedStateProperty] with the registered wires' stats.
   */
  fun startWireStatsUpdater(lifetime: Lifetime) {
    // Loops in the background until the lifetime ends. Each pass hands the text update to the UI
    // and then waits 500 ms, so the text refreshes about twice a second.
    lifetime.launchNonUrgentBackground {
      while (isActive) {
        launchChildOnUi {
          transportSpeedStateProperty.set(
            WireStatsPresentationUtil.getWireStatsPresentableText(WireStatsRegistryService.instance.getRegisteredWires())
          )
        }
        delay(500L)
      }
    }
  }

  /**
   * Properties already at their default are skipped, so reset runs only on changed ones.
   */
  open fun resetConfiguration() {
    get_allConfigProperties().forEach {
      if (!it.isDefault) it.reset()
    }
  }

  /**
   * Stored values are applied first, then change tracking is attached, then the UI delay processor
   * is started and the enabled flag is linked to the service.
   */
  init {
    applyValuesFromState()
    subscribeStateOnPropertiesChange()
    uiThreadDelayProcessor.launchUiDelaysProcessor()
    enabledProperty.adviseNotNull(lifetime) { enabled ->
      service<ConnectionConfigurationWidgetService>().isEnabled = enabled
    }
    // Sends each new one-side delay to the current client's wire state manager, but only while the
    // service is enabled; a missing manager is logged at info level and skipped.
    delayPingDirectOneSideProperty.advise(lifetime) { delay ->
      val wireStateManager = wireStorage.h_5(ClientSessionsUtil.getCurrentSession(application).clientId) ?: run {
        logger.info("Wire state manager not found")
        return@advise
      }

      if (service<ConnectionConfigurationWidgetService>().isEnabled) {
        wireStateManager.h_4().h(delay)
      }
    }
  }

  private fun onUiPingDelayChanged(uiDelay: Duration) {
    uiThreadDelayProcessor.setDelay(uiDelay)
  }


  private fun onDirectPingDelayChanged(directDelay: Duration) {
    delayPingDirectOneSideProperty.set(directDelay.toTransportDelay())
  }

  /**
   * Values of 1000 or more are shown in seconds with one decimal, padded to five characters, e.g.
   * 1500 gives "  1.5 s". Smaller values are shown in milliseconds padded to four, e.g. 42 gives "
   * 42 ms". String.format uses the default locale, so the decimal separator may be a comma.
   */
  private fun delayPresentation(it: Int): String =
    if (it >= 1000) {
      "${String.format("%.1f", it / 1000.0).padStart(5)} s"
    }
    else {
      "${it.toString().padStart(4)} ms"
    }

  /**
   * Ping delay properties followed by [connectionConfigProperties].
   */
  private fun get_allConfigProperties(): Array<ConnectionConfigProperty<*>> {
    return _pingDelayProperties + connectionConfigProperties
  }

  protected fun ConnectionConfigDurationProperty.applyStateProperty(
    property: ConnectionConfigDurationStateProperty
  ) {
    // The stored number becomes the field text, e.g. a value of 250 with MILLISECONDS shows "250"
    // with the millisecond unit.
    value.set(property.value.toString())
    unit.set(property.unit)
  }

  protected fun ConnectionConfigDurationProperty.updateStatePropertyOnChange(
    lifetime: Lifetime,
    stateProperty: ConnectionConfigDurationStateProperty
  ) {
    // Text that is not a whole number, including empty text, is stored as 0. For example, "12a"
    // becomes 0 while "12" becomes 12, and the unit is copied unchanged.
    subscribeOnChange(lifetime) { duration ->
      stateProperty.value = duration.value.toLongOrNull() ?: 0L
      stateProperty.unit = duration.unit
    }
  }

  companion object {
    private val logger: Logger = thisLogger()

    /**
     * Leaves MILLISECONDS, SECONDS, MINUTES, HOURS and DAYS, in the enum's declaration order.
     */
    val durationUnitValues: List<DurationUnit> = DurationUnit.entries.filter {
      it != DurationUnit.NANOSECONDS && it != DurationUnit.MICROSECONDS
    }
  }
}
