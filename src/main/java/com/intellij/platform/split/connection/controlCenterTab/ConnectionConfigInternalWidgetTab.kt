/*
 * Builds a scrollable settings tab from a ConnectionConfigInternalWidgetModel that a subclass
 * supplies through getModel. The tab holds an enable checkbox with a reset link, a hint label
 * shown while the feature is off, and collapsible panels for ping delays, transport and wire
 * state, and per-property connection settings. getControl has to run first: it stores the model
 * inside a lifetime bracket, and every panel builder then reads it through the model getter.
 * Controls bind to reactive properties on the model, so edits flow straight back into it, and
 * componentState keeps each panel's expansion flag. Bundle keys, grid ids and some literal texts
 * come from decryptString, which decodes a companion table lazily and caches each entry.
 */
package com.intellij.platform.split.connection.controlCenterTab

import com.intellij.openapi.components.BaseState
import com.intellij.openapi.components.StoredProperty
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.NlsSafe
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigDurationProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigIntProperty
import com.intellij.platform.split.connection.controlCenterTab.property.ConnectionConfigProperty
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeFontStyle
import com.jetbrains.ide.model.uiautomation.BeLink
import com.jetbrains.ide.model.uiautomation.BeScrollbarPolicy
import com.jetbrains.ide.model.uiautomation.BeSizingType
import com.jetbrains.ide.model.uiautomation.ValidationStates
import com.jetbrains.rd.platform.codeWithMe.PlatformSplitBundle
import com.jetbrains.rd.ui.bedsl.button
import com.jetbrains.rd.ui.bedsl.link
import com.jetbrains.rd.ui.bedsl.dsl.SpanGridBuilder
import com.jetbrains.rd.ui.bedsl.dsl.VerticalGridBuilder
import com.jetbrains.rd.ui.bedsl.dsl.checkbox
import com.jetbrains.rd.ui.bedsl.dsl.combobox
import com.jetbrains.rd.ui.bedsl.dsl.label
import com.jetbrains.rd.ui.bedsl.dsl.scrollablePanel
import com.jetbrains.rd.ui.bedsl.dsl.textBox
import com.jetbrains.rd.ui.bedsl.dsl.util.ValidationCheckResult
import com.jetbrains.rd.ui.bedsl.dsl.verticalGrid
import com.jetbrains.rd.ui.bedsl.dsl.withCustomTextStyle
import com.jetbrains.rd.ui.bedsl.dsl.withMargin
import com.jetbrains.rd.ui.bedsl.dsl.withMaxSize
import com.jetbrains.rd.ui.bedsl.dsl.withMinSize
import com.jetbrains.rd.ui.bedsl.dsl.withValidationRule
import com.jetbrains.rd.ui.bedsl.extensions.inCollapsiblePanel
import com.jetbrains.rd.ui.bedsl.extensions.setVisibility
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import kotlin.time.DurationUnit
import org.jetbrains.annotations.ApiStatus

/**
 * Subclasses supply the model and the two drop actions. Layout, bindings and reset logic are built
 * here.
 */
@ApiStatus.Internal
abstract class ConnectionConfigInternalWidgetTab : ConnectionConfigInternalWidgetCustomizationSingleSide {

  /**
   * Names of stored componentState properties that requireReset skips when it compares the state
   * with its defaults, so a change to these alone never shows the reset link.
   */
  private val propertiesExpandState = arrayOf(
    decryptString(1190377740 + 44175, 1190377740 + 36969, 13835280056712L.toInt()),
    decryptString(1190377740 + 44174, -1190377740 - 28218, 13835280056712L.toInt()),
    decryptString(1190377740 + 44173, 1190377740 + 40705, 13835280056712L.toInt()),
    decryptString(1190377740 + 44172, 1190377740 + 42063, 13835280056712L.toInt()),
  )

  /**
   * Availability depends only on ConnectionConfigurationWidgetService and ignores the project
   * passed in.
   */
  override fun isAvailable(project: Project): Boolean {
    return service<ConnectionConfigurationWidgetService>().isAvailable()
  }

  /**
   * Called inside getControl's lifetime bracket, and again after dropWire so that _model points at
   * a freshly fetched instance.
   */
  abstract fun getModel(lifetime: Lifetime, project: Project): ConnectionConfigInternalWidgetModel

  abstract fun dropTransport(project: Project)

  abstract fun dropWire(project: Project)

  /**
   * Set when getControl's bracket opens and cleared to null when the same lifetime terminates.
   */
  private var _model: ConnectionConfigInternalWidgetModel? = null

  /**
   * Throws IllegalStateException if read before getControl has stored a model or after the
   * lifetime has cleared it.
   */
  protected val model: ConnectionConfigInternalWidgetModel
    get() = checkNotNull(_model) { decryptString(-1076608980 + 25617, -1076608980 + 18585, 52397524434982L.toInt()) }

  override fun getControl(lifetime: Lifetime, project: Project): BeControl {
    // The model subscribes to proxy state and starts its stats updater under the tab's lifetime,
    // so both stop with the tab. _model is assigned last, only after both calls return.
    lifetime.bracketIfAlive({
                              val model = getModel(lifetime, project)
                              model.subscribeOnProxyState(lifetime)
                              model.startWireStatsUpdater(lifetime)
                              _model = model
                            }, {
                              _model = null
                            })

    // The three sub-panels are built as values first so that the enabled subscription below can
    // toggle their visibility before they are placed in rows.
    return scrollablePanel(verticalScrollbarPolicy = BeScrollbarPolicy.VERTICAL) {
      val enableTogglePanel = verticalGrid {
        enableTogglePanel(lifetime)
      }
      val disabledTextPanel = verticalGrid {
        disabledTextPanel()
      }
      val connectionPanel = verticalGrid {
        pingPanel(lifetime)
        connectionStatePanel(lifetime, project)
        connectionConfigPanel(lifetime)
        addAdditionalPanels(this, lifetime, project)
      }
      // With a null or false value, the hint shows and the connection panel hides. With true, it
      // is the reverse, so exactly one of the two is visible at any time.
      model.enabledProperty.advise(lifetime) {
        disabledTextPanel.setVisibility(it == null || it == false)
        connectionPanel.setVisibility(it == true)
      }

      // Stacks the three prebuilt panels. The toggle row is never hidden here, so the checkbox
      // stays reachable in both states.
      verticalGrid {
        row {
          enableTogglePanel
        }
        row {
          disabledTextPanel
        }
        row {
          connectionPanel
        }
      }.withMargin(15, 20, 20, 20)
    }
  }

  /**
   * Subclass hook, called last inside the connection panel's grid, so extra rows appear after the
   * config panel and hide with it when the feature is disabled.
   */
  open fun addAdditionalPanels(grid: VerticalGridBuilder, lifetime: Lifetime, project: Project) {}

  /**
   * The checkbox binds to model.enabledProperty, and the reset link sits in the same row, sized to
   * fit.
   */
  private fun VerticalGridBuilder.enableTogglePanel(lifetime: Lifetime) {
    row {
      verticalGrid(decryptString(1038074400 + 24864, 1038074400 + 31449, 10699801642826L.toInt())) {
        newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, stretch = false) {
          checkbox(text = PlatformSplitBundle.message(decryptString(1753585530 - 56311, -1753585530 + 54760, 100164685848458L.toInt())),
                   property = model.enabledProperty, lifetime = lifetime)
        }
        existingRowChild(BeSizingType.Fit, 1, stretch = false) {
          createResetButton(lifetime)
        }
      }
    }
  }

  /**
   * Returns true only when the service reports enabled and at least one componentState property
   * outside propertiesExpandState differs from its default. For example, with the service enabled
   * and one stored setting changed, it gives true. With every non-skipped property at its default,
   * it gives false.
   */
  private fun requireReset(): Boolean {
    return service<ConnectionConfigurationWidgetService>().isEnabled() &&
           !model.componentState.isEqualToDefault { it.name !in propertiesExpandState }
  }

  /**
   * Keeps the stored properties that pass the filter, then checks each one against its own
   * default. If the filter leaves none, all() yields true. The cast is needed only because the
   * filter takes StoredProperty<Any>.
   */
  private fun BaseState.isEqualToDefault(filter: (StoredProperty<Any>) -> Boolean = { true }): Boolean {
    @Suppress("UNCHECKED_CAST")
    return __getProperties().filter { filter(it as StoredProperty<Any>) }.all(StoredProperty<*>::isEqualToDefault)
  }

  private fun VerticalGridBuilder.disabledTextPanel() {
    row {
      label(PlatformSplitBundle.message(decryptString(128710740 - 17833, -128710740 + 14780, 80943082362533L.toInt())))
        .withMargin(left = DISABLED_LABEL_MARGIN_LEFT)
    }
  }

  /**
   * Clicking calls model.resetConfiguration. Several subscriptions recompute the link's
   * visibility, and whichever fires last wins. An enabled change shows it only when enabled and
   * requireReset agree. A delay text change also shows it while that text is empty. Any connection
   * property change defers to requireReset alone.
   */
  private fun createResetButton(lifetime: Lifetime): BeLink =
    link(PlatformSplitBundle.message(decryptString(513532260 + 12631, -513532260 - 10479, 26431742310073L.toInt())), lifetime) {
      model.resetConfiguration()
    }.apply {
      model.enabledProperty.advise(lifetime) {
        this.setVisibility(it == true && requireReset())
      }
      // it.value is the delay's text, and an empty string counts as a reason to show the link even
      // when requireReset is false.
      model.delayPingDirectProperty.subscribeOnChange(lifetime) {
        this.setVisibility(it.value.isEmpty() || requireReset())
      }
      model.delayPingUiProperty.subscribeOnChange(lifetime) {
        this.setVisibility(it.value.isEmpty() || requireReset())
      }
      model.connectionConfigProperties.forEach {
        it.subscribeOnChange(lifetime) {
          this.setVisibility(requireReset())
        }
      }
      // Sets the visibility once from requireReset at build time, after the subscriptions above
      // are attached.
      this.setVisibility(requireReset())
    }

  /**
   * Direct and UI ping rows share one grid. The collapsible panel opens according to
   * componentState.pingPanelExpanded, and each toggle is written back, so the state survives
   * rebuilding the tab.
   */
  private fun VerticalGridBuilder.pingPanel(lifetime: Lifetime) {
    row {
      verticalGrid(decryptString(-1768789650 - 55006, -1768789650 - 56147, 85223267235491L.toInt())) {
        createPingRow(lifetime, PingKind.DIRECT)
        createPingRow(lifetime, PingKind.UI)
      }.inCollapsiblePanel(
        PlatformSplitBundle.message(decryptString(-1768789650 - 55005, -1768789650 - 32444, 85223267235491L.toInt())),
        model.componentState.pingPanelExpanded
      ).apply {
        isExpanded.advise(lifetime) {
          model.componentState.pingPanelExpanded = it
        }
      }
    }
  }

  /**
   * Picks the measured pings label source and the editable delay for the kind. Each row then holds
   * a description, a monospace ping readout at least 50 wide, a caption, a validated delay text
   * box and a duration unit combobox.
   */
  private fun SpanGridBuilder.createPingRow(lifetime: Lifetime, kind: PingKind) {
    val pingsProperty = when (kind) {
      PingKind.DIRECT -> model.pingsDirectProperty
      PingKind.UI -> model.pingUiProperty
    }
    val editableDelayProperty = when (kind) {
      PingKind.DIRECT -> model.delayPingDirectProperty
      PingKind.UI -> model.delayPingUiProperty
    }
    // Text that does not parse as a Long is replaced with an empty string before binding, so "abc"
    // becomes "" while "250" is kept as is.
    if (editableDelayProperty.value.value.toLongOrNull() == null) {
      editableDelayProperty.value.set("")
    }
    newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, stretch = false) {
      label(kind.description).withSubItemMargin()
    }
    existingRowChild(BeSizingType.Fit, 1, stretch = false) {
      label(pingsProperty, lifetime)
        .withCustomTextStyle(BeFontStyle.MONOSPACE)
        .withMinSize(width = 50)
        .withMargin(left = 20)
    }
    existingRowChild(BeSizingType.Fit, 1, stretch = false) {
      label(PlatformSplitBundle.message(decryptString(-200799240 + 28743, -200799240 - 2624, 31881341442062L.toInt())))
        .withMargin(left = 25)
    }
    existingRowChild(BeSizingType.Fit, 1, stretch = false) {
      textBox(
        property = editableDelayProperty.value,
        lifetime = lifetime
      ).withValidationRule(
        lifetime = lifetime,
        ::intValueTextBoxValidationRule
      ).withMargin(left = 5)
    }
    existingRowChild(BeSizingType.Fit, 1, stretch = false) {
      durationUnitComboBox(lifetime, editableDelayProperty)
    }
  }

  /**
   * Groups the transport and wire rows. Its expansion flag is read from and written back to
   * componentState, as in the ping panel.
   */
  private fun VerticalGridBuilder.connectionStatePanel(lifetime: Lifetime, project: Project) {
    row {
      verticalGrid(decryptString(2132377830 + 60070, 2132377830 + 38932, 121313483689916L.toInt())) {
        transportPanel(lifetime, project)
        wirePanel(lifetime, project)
      }.inCollapsiblePanel(
        PlatformSplitBundle.message(decryptString(2132377830 + 60069, 2132377830 + 54961, 121313483689916L.toInt())),
        model.componentState.connectionStatePanelExpanded
      ).apply {
        isExpanded.advise(lifetime) {
          model.componentState.connectionStatePanelExpanded = it
        }
      }
    }
  }

  /**
   * The transport speed label fills the spare width between its caption and the button, and the
   * button only calls the subclass's dropTransport.
   */
  private fun SpanGridBuilder.transportPanel(lifetime: Lifetime, project: Project) {
    newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, stretch = false) {
      label(PlatformSplitBundle.message(decryptString(1722521940 + 37928, -1722521940 - 46231, 85823759075658L.toInt())))
        .withSubItemMargin()
    }
    existingRowChild(BeSizingType.Fill, 1, stretch = false) {
      label(model.transportSpeedStateProperty, lifetime)
        .withCustomTextStyle(BeFontStyle.MONOSPACE)
    }
    existingRowChild(BeSizingType.Fit, 1, stretch = false) {
      button(PlatformSplitBundle.message(decryptString(-93846120 + 39300, 93846120 - 53475, 55194530937641L.toInt())), lifetime) {
        dropTransport(project)
      }.withMargin(left = 20)
    }
  }

  /**
   * Wire state row: caption, monospace state label, and a button that calls dropWire before
   * refetching the model.
   */
  private fun SpanGridBuilder.wirePanel(lifetime: Lifetime, project: Project) {
    newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, stretch = false) {
      label(PlatformSplitBundle.message(decryptString(-1314763170 + 40417, -1314763170 + 23992, 12995256289291L.toInt())))
        .withSubItemMargin()
    }
    existingRowChild(BeSizingType.Fit, 1, stretch = false) {
      label(model.wireConnectionStateProperty, lifetime)
        .withCustomTextStyle(BeFontStyle.MONOSPACE)
    }
    existingRowChild(BeSizingType.Fit, 1, stretch = false) {
      button(PlatformSplitBundle.message(decryptString(-461497470 + 23353, 461497470 - 12632, 97744404222592L.toInt())), lifetime) {
        dropWire(project)
        _model = getModel(lifetime, project) // fetched again at once: the tab's controls keep reading it
      }.withMargin(left = 20)
    }
  }

  /**
   * The VerticalGridBuilder overload wraps the property rows in a collapsible panel. The
   * SpanGridBuilder overload of the same name adds the rows themselves.
   */
  private fun VerticalGridBuilder.connectionConfigPanel(lifetime: Lifetime) {
    row {
      verticalGrid(decryptString(431875650 - 10754, 431875650 - 12606, 8083560323194L.toInt())) {
        connectionControlPanel(lifetime)
      }.inCollapsiblePanel(
        PlatformSplitBundle.message(decryptString(431875650 - 10751, -431875650 + 4294, 8083560323194L.toInt())),
        model.componentState.connectionConfigPanelExpanded
      ).apply {
        isExpanded.advise(lifetime) {
          model.componentState.connectionConfigPanelExpanded = it
        }
      }
    }
  }

  /**
   * Forwards to the SpanGridBuilder overload of connectionConfigPanel. Overload resolution picks
   * it by the receiver type.
   */
  private fun SpanGridBuilder.connectionControlPanel(lifetime: Lifetime) {
    connectionConfigPanel(lifetime)
  }


  private fun SpanGridBuilder.connectionConfigPanel(lifetime: Lifetime) {
    // Adds one row per property, in the order model.connectionConfigProperties lists them.
    model.connectionConfigProperties.forEach {
      addConnectionConfigProperty(lifetime, it)
    }
  }

  /**
   * Builds one row with the property name, a validated text box, and a third cell chosen by type.
   * A duration property gets a unit combobox, an int property gets its fixed suffix wrapped in a
   * new Property, and any other subtype throws while the tab is being built.
   */
  private fun SpanGridBuilder.addConnectionConfigProperty(lifetime: Lifetime, property: ConnectionConfigProperty<*>) {
    newRowChild(BeSizingType.Fit, BeSizingType.Fit, 1, stretch = false) {
      label(property.name).withSubItemMargin()
    }

    // Applies the same Long parse check as the ping delays, clearing unparsable text before the
    // text box binds to it.
    if (property.value.value.toLongOrNull() == null) {
      property.value.set("")
    }
    existingRowChild(BeSizingType.Fit, 1, stretch = false) {
      textBox(
        property = property.value,
        lifetime = lifetime
      ).withValidationRule(
        lifetime = lifetime,
        ::intValueTextBoxValidationRule
      ).withMargin(left = 10)
    }

    val label = when (property) {
      is ConnectionConfigDurationProperty -> {
        durationUnitComboBox(lifetime, property)
      }
      is ConnectionConfigIntProperty -> {
        label(Property(property.suffix), lifetime)
      }
      else -> {
        error(decryptString(1638899280 - 28444, -1638899280 + 29567, 130113378143029L.toInt()))
      }
    }
    existingRowChild(BeSizingType.Fit, 1, stretch = false) {
      label.withMargin(left = 5)
    }
  }

  /**
   * Takes text that parses as an Int and is zero or more. For example, "12" passes. "-3" fails the
   * second check. "", "1.5" and "3000000000" (beyond Int range) fail the first check.
   */
  private fun intValueTextBoxValidationRule(valueString: String): ValidationCheckResult {
    val intValue = valueString.toIntOrNull()
      ?: return ValidationCheckResult(decryptString(-1318826340 + 2376, -1318826340 - 18480, 136372482749412L.toInt()))
    if (intValue < 0) {
      return ValidationCheckResult(decryptString(-1318826340 + 2375, -1318826340 + 10971, 136372482749412L.toInt()))
    }
    return ValidationCheckResult(null, null, ValidationStates.validationPassed)
  }


  /**
   * Binds the selection to property.unit, offers
   * ConnectionConfigInternalWidgetModel.durationUnitValues, renders each item through shorten, and
   * caps the width at 150.
   */
  private fun durationUnitComboBox(lifetime: Lifetime, property: ConnectionConfigDurationProperty): BeControl =
    combobox(
      property = property.unit,
      lifetime = lifetime,
      values = ConnectionConfigInternalWidgetModel.durationUnitValues
    ) { label(it.shorten()) }
      .withMargin(left = 5)
      .withMaxSize(150)

  protected fun BeControl.withSubItemMargin() =
    withMargin(left = SUB_ITEM_MARGIN_LEFT)

  @NlsSafe
  private fun DurationUnit.shorten() = when (this) {
    DurationUnit.MILLISECONDS -> decryptString(723244260 - 37440, -723244260 + 41099, 35545872541345L.toInt())
    else -> name
  }

  companion object {
    private const val SUB_ITEM_MARGIN_LEFT = 20
    private const val DISABLED_LABEL_MARGIN_LEFT = 27

    // Encoded string table and its lazily filled decoded counterpart, indexed by decryptString
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    /**
     * Fills the 44-slot table by reading chunks from the data string. Each char is XORed with
     * chunkKey xor a salt that cycles every 7 positions. For example, i = 8 gives i % 7 = 1, salt
     * 28, and with key 110 the mask is 110 xor 28 = 114. The char right after a chunk gives the
     * next chunk's length. When the first block ends, a second block with its own key and starting
     * length is read, then the loop stops.
     */
    init {
      val strings = arrayOfNulls<String>(44)
      var count = 0
      var data = ""
      var dataLength = data.length
      var chunkLength = 17
      var position = -1
      var chunkKey = 110
      var lastBlock = false
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        for (i in chars.indices) {
          val salt = when (i % 7) {
            0 -> 11
            1 -> 28
            2 -> 38
            3 -> 18
            4 -> 29
            5 -> 24
            else -> 88
          }
          chars[i] = (chars[i].code xor (chunkKey xor salt)).toChar()
        }
        strings[count++] = String(chars).intern()
        position += chunkLength
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        if (lastBlock) {
          break
        }
        data = ""
        dataLength = data.length
        chunkLength = 'I'.code
        position = -1
        chunkKey = 125
        lastBlock = true
      }
      encodedStrings = strings
      decodedStrings = arrayOfNulls(44)
    }

    /**
     * Maps the arguments to a slot via (index xor seed xor 0x6413) and 0xffff, and decodes that
     * entry only on first use, caching it in decodedStrings.
     */
    private fun decryptString(index: Int, key: Int, seed: Int): String {
      val slot = (index xor seed xor 0x6413) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The shift is looked up from the low byte of the entry's first char.
        val shift = when (chars[0].code and 0xff) {
          0 -> 140; 1 -> 12; 2 -> 215; 3 -> 80; 4 -> 134; 5 -> 128; 6 -> 180; 7 -> 14; 8 -> 36; 9 -> 184
          10 -> 155; 11 -> 94; 12 -> 195; 13 -> 51; 14 -> 152; 15 -> 245; 16 -> 113; 17 -> 37; 18 -> 175; 19 -> 191
          20 -> 157; 21 -> 96; 22 -> 79; 23 -> 77; 24 -> 61; 25 -> 160; 26 -> 234; 27 -> 63; 28 -> 3; 29 -> 24
          30 -> 226; 31 -> 246; 32 -> 138; 33 -> 86; 34 -> 60; 35 -> 221; 36 -> 169; 37 -> 90; 38 -> 69; 39 -> 92
          40 -> 4; 41 -> 204; 42 -> 19; 43 -> 52; 44 -> 189; 45 -> 247; 46 -> 114; 47 -> 136; 48 -> 98; 49 -> 243
          50 -> 112; 51 -> 0; 52 -> 236; 53 -> 217; 54 -> 70; 55 -> 168; 56 -> 105; 57 -> 170; 58 -> 210; 59 -> 5
          60 -> 84; 61 -> 23; 62 -> 116; 63 -> 248; 64 -> 11; 65 -> 44; 66 -> 173; 67 -> 13; 68 -> 222; 69 -> 197
          70 -> 202; 71 -> 68; 72 -> 231; 73 -> 53; 74 -> 249; 75 -> 106; 76 -> 15; 77 -> 230; 78 -> 209; 79 -> 21
          80 -> 87; 81 -> 163; 82 -> 103; 83 -> 158; 84 -> 117; 85 -> 38; 86 -> 182; 87 -> 143; 88 -> 228; 89 -> 55
          90 -> 33; 91 -> 153; 92 -> 172; 93 -> 91; 94 -> 218; 95 -> 223; 96 -> 71; 97 -> 6; 98 -> 181; 99 -> 194
          100 -> 99; 101 -> 133; 102 -> 201; 103 -> 115; 104 -> 49; 105 -> 176; 106 -> 50; 107 -> 250; 108 -> 34; 109 -> 75
          110 -> 111; 111 -> 190; 112 -> 238; 113 -> 41; 114 -> 149; 115 -> 237; 116 -> 227; 117 -> 107; 118 -> 183; 119 -> 42
          120 -> 178; 121 -> 123; 122 -> 154; 123 -> 62; 124 -> 179; 125 -> 39; 126 -> 164; 127 -> 240; 128 -> 206; 129 -> 174
          130 -> 177; 131 -> 32; 132 -> 147; 133 -> 255; 134 -> 120; 135 -> 235; 136 -> 241; 137 -> 27; 138 -> 254; 139 -> 199
          140 -> 145; 141 -> 108; 142 -> 29; 143 -> 30; 144 -> 188; 145 -> 35; 146 -> 126; 147 -> 187; 148 -> 220; 149 -> 122
          150 -> 198; 151 -> 137; 152 -> 81; 153 -> 150; 154 -> 66; 155 -> 242; 156 -> 216; 157 -> 31; 158 -> 229; 159 -> 211
          160 -> 129; 161 -> 17; 162 -> 146; 163 -> 28; 164 -> 162; 165 -> 119; 166 -> 89; 167 -> 196; 168 -> 78; 169 -> 214
          170 -> 142; 171 -> 110; 172 -> 144; 173 -> 219; 174 -> 135; 175 -> 56; 176 -> 225; 177 -> 124; 178 -> 65; 179 -> 244
          180 -> 205; 181 -> 83; 182 -> 82; 183 -> 252; 184 -> 48; 185 -> 131; 186 -> 156; 187 -> 167; 188 -> 132; 189 -> 203
          190 -> 43; 191 -> 102; 192 -> 54; 193 -> 121; 194 -> 192; 195 -> 208; 196 -> 45; 197 -> 25; 198 -> 97; 199 -> 93
          200 -> 67; 201 -> 151; 202 -> 74; 203 -> 40; 204 -> 139; 205 -> 161; 206 -> 130; 207 -> 7; 208 -> 166; 209 -> 10
          210 -> 16; 211 -> 104; 212 -> 76; 213 -> 141; 214 -> 8; 215 -> 200; 216 -> 59; 217 -> 22; 218 -> 47; 219 -> 171
          220 -> 95; 221 -> 213; 222 -> 224; 223 -> 85; 224 -> 1; 225 -> 26; 226 -> 20; 227 -> 185; 228 -> 58; 229 -> 100
          230 -> 125; 231 -> 207; 232 -> 148; 233 -> 101; 234 -> 239; 235 -> 2; 236 -> 72; 237 -> 88; 238 -> 64; 239 -> 118
          240 -> 165; 241 -> 253; 242 -> 109; 243 -> 73; 244 -> 251; 245 -> 212; 246 -> 46; 247 -> 9; 248 -> 18; 249 -> 186
          250 -> 57; 251 -> 127; 252 -> 159; 253 -> 233; 254 -> 232
          else -> 193
        }
        // Two running keys come from the low and second bytes of key xor seed, each minus the
        // shift and wrapped into 0..255. For example, 20 - 140 = -120 becomes 136.
        val mixedKey = key xor seed
        var evenKey = (mixedKey and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixedKey and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions decode with separate keys. After each char, its key rotates right
        // by 3 within 8 bits, so 1 becomes 32, and is then XORed with the char just decoded.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
