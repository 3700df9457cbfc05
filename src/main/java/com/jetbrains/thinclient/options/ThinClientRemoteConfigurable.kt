/*
 * Shows a settings page whose UI is built on a remote host, inside the local settings dialog, by
 * sharing a ConfigurableModel with the remote side. createComponent returns a loading panel and
 * registers the model in the settings session. When the panel is first shown, requestContent hands
 * the remote side an empty ConfigurableComponent, and its content becomes a Swing view or a local
 * list of child links. Pages flagged as top-component providers request a top component and
 * controller model the same way, linked with the local controller once both exist. Every
 * subscription and view hangs off one nested lifetime that disposeUIResources ends.
 */
package com.jetbrains.thinclient.options

import com.intellij.ide.IdeBundle
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import com.intellij.openapi.options.ex.Weighted
import com.intellij.openapi.options.newEditor.ConfigurableMarkerProvider
import com.intellij.openapi.options.newEditor.ConfigurableProjectProvider
import com.intellij.openapi.options.newEditor.ExternalUpdateRequest
import com.intellij.openapi.options.newEditor.SettingsEditor
import com.intellij.openapi.project.Project
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.rd.defineNestedLifetime
import com.intellij.openapi.util.NlsContexts
import com.intellij.ui.AncestorListenerAdapter
import com.intellij.ui.ComponentUtil
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBLoadingPanel
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.components.BorderLayoutPanel
import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.ConfigurableChild
import com.jetbrains.codeWithMe.model.ConfigurableComponent
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.ConfigurableModel
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.codeWithMe.model.TopComponentControllerModel
import com.jetbrains.codeWithMe.model.TopComponentModel
import com.jetbrains.rd.platform.toProject
import com.jetbrains.rd.ui.bindable.getView
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.put
import com.jetbrains.rd.util.reactive.adviseOnce
import com.jetbrains.rd.util.reactive.fire
import com.jetbrains.rdclient.protocol.IPermittedModalities
import org.jetbrains.annotations.Contract
import java.awt.BorderLayout
import java.awt.Component
import javax.swing.Box
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.JScrollPane
import javax.swing.SwingConstants
import javax.swing.event.AncestorEvent

@Suppress("UnstableApiUsage")
internal open class ThinClientRemoteConfigurable(
  private val settingsSession: RemoteSettingsSession,
  private val session: ClientAppSession,
  private val configurableInfo: ConfigurableInfo,
) : HierarchicalConfigurable, Weighted, Configurable.TopComponentProvider, Configurable.VariableProjectAppLevel,
    ConfigurableProjectProvider, ConfigurableMarkerProvider, Configurable.NoScroll, Configurable.NoMargin,
    Configurable.ClassCastChecker, SearchableConfigurable, RemoteConfigurableMarker {

  /**
   * Nested under the session's settings manager, this lifetime owns every subscription, view and
   * disposable made for the Swing side, so terminating it tears all of them down together.
   */
  private val mySwingComponentLifetimeDefinition: LifetimeDefinition =
    ThinClientRemoteSettingsManager.getInstance(session).defineNestedLifetime()

  /**
   * Set by createComponent. requestContent and requestTopComponent throw if it is still null,
   * while isModified, apply and reset treat null as nothing to do.
   */
  private var myConfigurableModel: ConfigurableModel? = null

  private var myLoadingPanel: JBLoadingPanel? = null
  private var myLoadingPanelContent: JComponent? = null
  /**
   * Kept by the loading panel's ancestor listener; loaded content is released only while this is
   * false.
   */
  private var isLoadingPanelVisible: Boolean = false

  private var myTopComponent: JComponent? = null
  /**
   * Built on first access; it holds null when the page is not a top-component provider, in which
   * case getCenterComponent throws.
   */
  private val myTopComponentPanel = lazy {
    if (isAvailable()) JPanel(BorderLayout()) else null
  }
  private var isTopComponentPanelVisible: Boolean = false
  private var localTopComponentController: Configurable.TopComponentController? = null
  private var remoteTopComponentControllerModel: TopComponentControllerModel? = null
  /**
   * Makes tryToLinkRemoteTopComponentController advise the remote signals only once per linked
   * pair; it is cleared when the top component is released or the lifetime ends, so a new
   * controller model can link again.
   */
  private var isRemoteTopComponentControllerLinked: Boolean = false

  /**
   * When set, overriddenId and overriddenParentId take precedence over configurableInfo in getId
   * and getParentId.
   */
  private var overriddenId: String? = null
  private var overriddenParentId: String? = null

  /**
   * Shared per project through the settings manager. The dispose helpers leave any component this
   * cache still contains in place, and each component is added with a callback that runs the
   * matching dispose helper.
   */
  private val directTransferComponentsCache =
    ThinClientRemoteSettingsManager.getInstance(session).getDirectTransferComponentsCache(getProject())

  private var markerText: @NlsContexts.Label String? = null

  private val mySwingComponentLifetime: Lifetime
    get() = mySwingComponentLifetimeDefinition.lifetime

  /**
   * Ending the lifetime removes this page's views from the shared cache and clears the link flag,
   * so the cache holds no components of a disposed page.
   */
  init {
    mySwingComponentLifetime.onTermination {
      LOG.trace(decodeString(1540087779, -1540066413, 115682189221815L.toInt()) + getId())
      myLoadingPanelContent?.let {
        directTransferComponentsCache.remove(it)
      }
      myTopComponent?.let {
        directTransferComponentsCache.remove(it)
      }
      isRemoteTopComponentControllerLinked = false
    }
  }

  fun overrideId(newId: String) {
    overriddenId = newId
  }

  fun overrideParentId(newParentId: String) {
    overriddenParentId = newParentId
  }

  override fun getId(): String {
    overriddenId?.let { return it }
    return configurableInfo.id
  }

  override fun createComponent(): JComponent? {
    // Lets protocol messages be pumped under the current modality; the remote replies advised
    // below arrive through them.
    IPermittedModalities.getInstance().allowPumpProtocolUnderCurrentModality()
    val loadingPanel =
      JBLoadingPanel(
        BorderLayout(),
        mySwingComponentLifetime.createNestedDisposable()
      ).apply {
        name = decodeString(-867580226, 867571985, 105659622852320L.toInt())
      }

    myLoadingPanel = loadingPanel

    // The spinner runs until setLoadedContent installs real content.
    loadingPanel.startLoading()

    // Content is requested on the first show and may be released on hide. After a release
    // myLoadingPanelContent is null again, so the next show requests fresh content.
    loadingPanel.addAncestorListener(object : AncestorListenerAdapter() {
      override fun ancestorAdded(event: AncestorEvent?) {
        isLoadingPanelVisible = true
        if (myLoadingPanelContent == null) {
          requestContent()
        }
      }

      override fun ancestorRemoved(event: AncestorEvent?) {
        isLoadingPanelVisible = false
        disposeContentComponentIfPossible()
      }
    })

    // Hiding the top panel only clears its flag; the top component is released later, through the
    // cache callback registered in requestTopComponent.
    if (isAvailable()) {
      myTopComponentPanel.value?.addAncestorListener(object : AncestorListenerAdapter() {
        override fun ancestorAdded(event: AncestorEvent?) {
          isTopComponentPanelVisible = true
          if (myTopComponent == null) {
            requestTopComponent()
          }
        }

        override fun ancestorRemoved(event: AncestorEvent?) {
          isTopComponentPanelVisible = false
        }
      })
    }

    // The model is keyed by configurableInfo.id, not by the overridden id, and stays in the
    // session's map for the length of the Swing lifetime.
    val model = ConfigurableModel(configurableInfo.id)
    // Every change of the remote modified flag asks the settings editor, over the message bus, to
    // query this page again.
    model.isModified.advise(mySwingComponentLifetime) {
      ApplicationManager.getApplication().messageBus.syncPublisher(ExternalUpdateRequest.TOPIC)
        .requestUpdate(this)
    }
    myConfigurableModel = model
    settingsSession.configurablesModels.put(mySwingComponentLifetime, configurableInfo.id, model)

    return loadingPanel
  }

  private fun requestContent() {
    // Returns early if a component was already handed over. This keeps a repeated show from
    // sending a second ConfigurableComponent while the first is still pending or loaded.
    val configurableModel = myConfigurableModel ?: throw IllegalStateException()
    if (configurableModel.contentComponent.value != null) {
      return
    }
    val configurableComponent = ConfigurableComponent()
    // Only the first content value is turned into Swing. Any content type other than the two
    // handled below is rejected with an exception.
    configurableComponent.content.adviseOnce(mySwingComponentLifetime) { configurableComponentContent ->
      val jComponent = when (configurableComponentContent) {
        is BeControlConfigurableComponentContent -> {
          configurableComponentContent.beControl.getView(mySwingComponentLifetime)
        }
        is EmptyConfigurableComponentContent -> {
          createDefaultContent()
        }
        else -> throw IllegalStateException(
          decodeString(-237386293, 237380803, 40217836356994L.toInt()) + configurableComponentContent.javaClass
        )
      }
      LOG.trace(decodeString(-237386294, 237396749, 40217836356994L.toInt()) + getId())
      // The new view goes into the shared cache first, with a callback that tries to release it.
      directTransferComponentsCache.putAsFirst(jComponent) { disposeContentComponentIfPossible() }
      val loadingPanel = myLoadingPanel ?: throw IllegalStateException()
      setLoadedContent(loadingPanel, jComponent)
    }
    // The handler is attached before the component is published to the model, so the remote answer
    // cannot be missed.
    configurableModel.contentComponent.set(configurableComponent)
  }

  private fun requestTopComponent() {
    val configurableModel = myConfigurableModel ?: throw IllegalStateException()
    // Same guard as in requestContent, applied to the top component model.
    if (configurableModel.topComponentModel.value != null) {
      return
    }
    val topComponentModel = TopComponentModel()
    topComponentModel.topComponent.adviseOnce(mySwingComponentLifetime) { beControl ->
      val topComponent = beControl.getView(mySwingComponentLifetime)
      myTopComponent = topComponent
      LOG.trace(decodeString(797731903, 797733977, 73466213313649L.toInt()) + getId())
      directTransferComponentsCache.putAsFirst(topComponent) { disposeTopComponentIfPossible() }
      val panel = myTopComponentPanel.value
        ?: throw IllegalStateException(decodeString(797731900, 797726180, 73466213313649L.toInt()))
      panel.add(topComponent, decodeString(797731875, -797726059, 73466213313649L.toInt()))
      panel.revalidate()
    }
    // The controller model can arrive before or after getCenterComponent supplies the local
    // controller, so both paths call the linking method.
    topComponentModel.topComponentControllerModel.adviseOnce(mySwingComponentLifetime) { model ->
      remoteTopComponentControllerModel = model
      tryToLinkRemoteTopComponentController()
    }
    configurableModel.topComponentModel.set(topComponentModel)
  }

  private fun setLoadedContent(loadingPanel: JBLoadingPanel, component: JComponent) {
    // Stopping the spinner before adding the component swaps the loading state for the real view.
    loadingPanel.stopLoading()
    myLoadingPanelContent = component
    loadingPanel.add(component, decodeString(-957707854, 957699149, 28998661491183L.toInt()))
    component.revalidate()
  }

  private fun removeLoadedContent(loadingPanel: JBLoadingPanel) {
    // Removes the view from the panel and returns it to the loading state, ready for a later
    // requestContent.
    myLoadingPanelContent?.let { myLoadingPanel?.contentPanel?.remove(it) }
    myLoadingPanelContent = null
    loadingPanel.startLoading()
  }

  /**
   * With no children, this returns a centered label on an 800 by 600 panel without a scroll pane.
   * With children, it returns a header holding the description, or the display name when that is
   * missing, above a vertical list of links, all inside a scroll pane with no horizontal bar.
   */
  private fun createDefaultContent(): JComponent {
    val root = BorderLayoutPanel().apply {
      border = JBUI.Borders.empty(11, 16, 16, 16)
    }
    val children = configurableInfo.children
    if (children.isNullOrEmpty()) {
      val content = IdeBundle.message(decodeString(1195803245, -1195827382, 115162153927217L.toInt()))
      root.add(decodeString(1195803235, -1195817771, 115162153927217L.toInt()), JLabel(content, SwingConstants.CENTER))
      root.preferredSize = JBUI.size(800, 600)
      return root
    }
    val description = configurableInfo.description ?: configurableInfo.displayName
    root.addToTop(JLabel(description))
    val panelWithChildren = JPanel()
    panelWithChildren.layout = BoxLayout(panelWithChildren, BoxLayout.Y_AXIS)
    panelWithChildren.add(Box.createVerticalStrut(10))
    root.add(panelWithChildren, decodeString(1195803235, -1195817771, 115162153927217L.toInt()))
    for (child in children) {
      // Child entries that are not ConfigurableChild are skipped without a link.
      val configurableChild = child as? ConfigurableChild ?: continue
      val childrenLink = ActionLink(configurableChild.displayName) {
        // A click resolves the child id to a configurable and selects it in the enclosing
        // SettingsEditor. If the id is unknown it logs a warning, and if root is not inside a
        // SettingsEditor it does nothing.
        val help = ThinClientRemoteSettingsConfigurationGroupsHelper.getInstance(session)
        val processor = help.getConfigurableFromId(getProject(), configurableChild.id)
        if (processor == null) {
          LOG.warn(decodeString(-648402922, 648407391, 16835623413845L.toInt()) + configurableChild.id +
                   decodeString(-648402921, -648394805, 16835623413845L.toInt()))
          return@ActionLink
        }
        val parentSettingsEditor = ComponentUtil.getParentOfType(SettingsEditor::class.java, root)
        val settingsEditor = parentSettingsEditor ?: return@ActionLink
        settingsEditor.select(processor)
      }
      childrenLink.border = JBUI.Borders.empty(1, 17, 3, 1)
      panelWithChildren.add(childrenLink)
    }
    val scrollPane = ScrollPaneFactory.createScrollPane(root, true).apply {
      horizontalScrollBarPolicy = JScrollPane.HORIZONTAL_SCROLLBAR_NEVER
    }
    return scrollPane
  }

  override fun isModified(): Boolean {
    // Asks the remote side to recheck, then returns whatever the model holds right now. A later
    // change reaches the editor through the isModified subscription made in createComponent.
    myConfigurableModel?.checkIsModified?.fire()
    return myConfigurableModel?.isModified?.value ?: false
  }

  override fun apply() {
    myConfigurableModel?.apply?.fire(Unit)
  }

  override fun reset() {
    // Reset is sent only after content has arrived, so a page that was never shown gets no reset
    // signal.
    val configurableModel = myConfigurableModel ?: return
    val contentComponent = configurableModel.contentComponent.value?.content?.valueOrNull
    if (contentComponent != null) {
      configurableModel.reset?.fire(Unit)
    }
  }

  override fun disposeUIResources() {
    // Runs the termination handler from init and disposes everything created on this lifetime.
    mySwingComponentLifetimeDefinition.terminate()
  }

  @Contract(pure = true)
  override fun getDisplayName(): @NlsContexts.ConfigurableName String {
    return configurableInfo.displayName
  }

  override fun getParentId(): String? {
    overriddenParentId?.let { return it }
    return configurableInfo.parentId
  }

  override fun addChild(configurable: Configurable?): HierarchicalConfigurable {
    // A null child leaves this configurable unchanged; otherwise both are wrapped in a composite.
    if (configurable == null) {
      return this
    }
    return ThinClientCompositeConfigurableWrapper(this, configurable)
  }

  override fun isAvailable(): Boolean {
    return configurableInfo.isTopComponentProvider
  }

  /**
   * Stores the local controller, links it if the remote model is already there, and returns the
   * panel that the top component is added to later.
   */
  override fun getCenterComponent(controller: Configurable.TopComponentController): Component {
    localTopComponentController = controller
    tryToLinkRemoteTopComponentController()
    return myTopComponentPanel.value ?: throw IllegalStateException()
  }

  /**
   * Needs both halves. For example, if getCenterComponent runs first, the remote model is still
   * null and this returns; when the model arrives, the adviseOnce handler calls it again and the
   * link is made once.
   */
  private fun tryToLinkRemoteTopComponentController() {
    val topComponentController = localTopComponentController ?: return
    val topComponentControllerModel = remoteTopComponentControllerModel ?: return
    if (isRemoteTopComponentControllerLinked) {
      return
    }
    isRemoteTopComponentControllerLinked = true
    // A null control passes null to the controller, clearing the left component.
    topComponentControllerModel.topLeftComponent.advise(mySwingComponentLifetime) { beControl ->
      val component = beControl?.getView(mySwingComponentLifetime)
      topComponentController.setLeftComponent(component)
    }
    topComponentControllerModel.showProgress.advise(mySwingComponentLifetime) { showProgress ->
      topComponentController.showProgress(showProgress)
    }
    topComponentControllerModel.showProject.advise(mySwingComponentLifetime) { showProject ->
      topComponentController.showProject(showProject)
    }
  }

  /**
   * Content is released only if it exists, is no longer in the shared cache and is not currently
   * shown; otherwise the call returns with nothing changed.
   */
  private fun disposeContentComponentIfPossible() {
    if (myLoadingPanelContent == null) {
      return
    }

    if (directTransferComponentsCache.contains(myLoadingPanelContent!!)) {
      return
    }

    if (isLoadingPanelVisible) {
      return
    }

    LOG.trace(decodeString(-431853500, -431862431, 133349712736275L.toInt()) + getId())

    myLoadingPanel?.let { removeLoadedContent(it) }
    myLoadingPanelContent = null
    // Clearing the model's component lets the next requestContent hand over a new one instead of
    // returning early.
    myConfigurableModel?.contentComponent?.set(null)
  }

  /**
   * Uses the same three conditions as disposeContentComponentIfPossible, applied to the top
   * component and its panel visibility.
   */
  private fun disposeTopComponentIfPossible() {
    if (myTopComponent == null) {
      return
    }

    if (directTransferComponentsCache.contains(myTopComponent!!)) {
      return
    }

    if (isTopComponentPanelVisible) {
      return
    }

    LOG.trace(decodeString(187767466, -187774376, 20680455314172L.toInt()) + getId())

    myTopComponent?.let {
      myTopComponentPanel.value?.remove(it)
    }
    myTopComponent = null
    myConfigurableModel?.topComponentModel?.set(null)
    // Clearing the flag lets the next top component model link with the controller again.
    isRemoteTopComponentControllerLinked = false
  }

  override fun getWeight(): Int = configurableInfo.weight

  /**
   * A page counts as project-level exactly when its info carries a project id.
   */
  override fun isProjectLevel(): Boolean = configurableInfo.projectId != null

  override fun getProject(): Project? {
    configurableInfo.projectId?.let {
      return it.toProject()
    } ?: return null
  }

  override fun getMarkerText(): @NlsContexts.Label String? = markerText

  override fun setMarkerText(text: @NlsContexts.Label String?) {
    markerText = text
  }

  /**
   * Matches only on the exact class name, so asking about a supertype or interface returns false.
   */
  override fun <T : Any?> tryToCast(type: Class<T>): Boolean = configurableInfo.className == type.name

  companion object {
    // Per-position keys used when unpacking the string table
    private val SEGMENT_KEYS = intArrayOf(97, 24, 8, 126, 108, 6, 119)

    // Start key of each string, selected by its first character
    private val STRING_START_KEYS = intArrayOf(
      128, 186, 184, 45, 96, 120, 140, 87, 193, 241, 127, 211, 17, 67, 190, 209,
      249, 94, 55, 24, 152, 113, 133, 217, 222, 14, 131, 26, 107, 243, 8, 86,
      215, 123, 239, 136, 240, 228, 183, 116, 121, 161, 57, 175, 157, 56, 84, 118,
      206, 230, 82, 50, 64, 164, 102, 135, 202, 34, 103, 129, 139, 98, 62, 229,
      247, 223, 20, 72, 71, 122, 70, 15, 105, 207, 52, 194, 44, 79, 89, 124,
      233, 90, 13, 191, 99, 188, 192, 100, 248, 160, 6, 185, 75, 91, 253, 199,
      154, 212, 242, 200, 216, 250, 226, 141, 73, 168, 23, 43, 76, 21, 19, 109,
      151, 7, 149, 147, 41, 180, 9, 130, 88, 195, 112, 48, 134, 81, 205, 60,
      237, 142, 214, 245, 224, 210, 148, 225, 143, 115, 178, 117, 252, 173, 163, 36,
      80, 53, 155, 187, 110, 218, 108, 177, 182, 174, 95, 167, 22, 221, 29, 254,
      165, 179, 138, 231, 244, 176, 58, 39, 85, 106, 219, 16, 5, 33, 59, 66,
      125, 232, 255, 150, 11, 18, 54, 197, 126, 236, 63, 153, 203, 65, 49, 201,
      83, 61, 227, 220, 159, 32, 68, 12, 235, 101, 238, 156, 27, 181, 38, 132,
      162, 77, 37, 25, 145, 93, 114, 158, 104, 146, 97, 189, 3, 246, 1, 172,
      170, 196, 10, 2, 169, 74, 4, 42, 30, 208, 28, 47, 234, 144, 198, 119,
      204, 40, 166, 111, 78, 46, 31, 51, 0, 69, 251, 35, 137, 213, 171, 92,
    )

    /**
     * Filled once, when the companion is initialised; decodeString reads entries from here by
     * slot.
     */
    private val ENCODED_STRINGS: Array<String?> = unpackStrings()
    /**
     * Per-slot cache of results, so each slot is computed at most once.
     */
    private val DECODED_STRINGS = arrayOfNulls<String>(27)

    private val LOG = Logger.getInstance(ThinClientRemoteConfigurable::class.java)

    // Each chunk holds segments; the first segment's length is given here, every later one is preceded by its length
    private fun unpackStrings(): Array<String?> {
      // Walks each chunk segment by segment, XOR-ing every character with the chunk key combined
      // with a position key that repeats every seven characters. Results are stored in order.
      val result = arrayOfNulls<String>(27)
      var count = 0
      val chunks = arrayOf(Triple("", 15, 51), Triple("", 8, 14))
      for ((data, firstLength, chunkKey) in chunks) {
        var segmentLength = firstLength
        var index = -1
        while (true) {
          index++
          val chars = data.substring(index, index + segmentLength).toCharArray()
          for (j in chars.indices) {
            chars[j] = (chars[j].code xor (chunkKey xor SEGMENT_KEYS[j % 7])).toChar()
          }
          result[count++] = String(chars).intern()
          index += segmentLength
          if (index >= data.length) {
            break
          }
          // The character after a segment gives the next segment's length, so index then points
          // one before that segment's start.
          segmentLength = data[index].code
        }
      }
      return result
    }

    /**
     * The slot is indexKey XOR seed XOR a constant, kept to 16 bits; a cached result for that slot
     * is returned at once.
     */
    private fun decodeString(indexKey: Int, charKey: Int, seed: Int): String {
      val slot = (indexKey xor seed xor 0x405b) and 0xffff
      DECODED_STRINGS[slot]?.let { return it }
      val chars = ENCODED_STRINGS[slot]!!.toCharArray()
      // The starting offset is picked by the low byte of the stored string's first character.
      val startKey = STRING_START_KEYS[chars[0].code and 0xff]
      val key = charKey xor seed
      // The even and odd keys are the low and high bytes of charKey XOR seed, minus the start key,
      // wrapped into 0..255. For example, a low byte of 10 with a start key of 30 gives 10 minus
      // 30, which is -20, and wraps to 236.
      var evenKey = (key and 0xff) - startKey
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((key and 0xffff) ushr 8) - startKey
      if (oddKey < 0) {
        oddKey += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // After each character, its key rotates right by three bits within a byte and mixes in
          // the character just produced, so every position depends on all earlier ones of the same
          // parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // The interned result is cached so later calls with the same slot skip the loop.
      DECODED_STRINGS[slot] = decoded
      return decoded
    }
  }
}
