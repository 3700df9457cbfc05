/*
 * Shows a remote project tree inside the IDE's Project tool window, with nodes and actions
 * supplied by a binding object. The pane builds a Swing tree over ThinClientTreeModel, wrapped in
 * an AsyncTreeModel, and publishes that tree through treeProperty until it is disposed. Selection
 * requests go through a visitor that expands the tree until it reaches a node id, and fall back to
 * a select-in target when no node can be found. Refreshes either invalidate the whole model or
 * re-render the paths a visitor finds. The companion object unpacks a table of strings once and
 * decodes each entry on first use.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.icons.AllIcons
import com.intellij.ide.actions.OpenInRightSplitActionProvider
import com.intellij.ide.dnd.DnDManager
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.PopupHandler
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.TreeUIHelper
import com.intellij.ui.tree.AsyncTreeModel
import com.intellij.ui.tree.RestoreSelectionListener
import com.intellij.ui.tree.TreeVisitor
import com.intellij.util.EditSourceOnDoubleClickHandler
import com.intellij.util.application
import com.intellij.util.ui.tree.TreeUtil
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDSource
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDTarget
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode

import java.awt.event.MouseAdapter

import javax.swing.Icon
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.SwingUtilities
import javax.swing.ToolTipManager
import javax.swing.tree.TreePath

import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises

/**
 * Project view pane whose id, weight, title, icon, popup actions and drag-and-drop switch all come
 * from binding.model, and whose navigation is delegated to the binding.
 */
class ThinClientProjectViewPane(val binding: ThinClientProjectViewPaneBinding) : AbstractProjectViewPane(binding.project),
                                                                                 AbstractProjectViewPane.ProjectViewPaneWithAsyncSelect {

  private val myTreeModel: ThinClientTreeModel = ThinClientTreeModel(binding)
  /**
   * The async wrapper loads children off the event thread and is given this pane as its parent, so
   * it is released along with the pane.
   */
  private val myAsyncTreeModel: AsyncTreeModel = AsyncTreeModel(myTreeModel, true, this)
  private var myPanel: JComponent? = null
  /**
   * Public alias of the same model instance, so callers and the pane always see the same tree
   * state.
   */
  val model: ThinClientTreeModel = myTreeModel
  val selectInTarget = ThinClientProjectViewSelectInTarget(this)
  /**
   * Holds the live tree from createComponent until dispose and is null otherwise; observers can
   * react to the tree appearing and going away.
   */
  val treeProperty = Property<JTree?>(null)

  override fun getId(): String = binding.model.id

  override fun getWeight(): Int = binding.model.weight

  override fun getTitle(): String = binding.model.name

  /**
   * Falls back to the standard project tool window icon when the model sends no icon.
   */
  override fun getIcon(): Icon = binding.model.icon?.fromModel() ?: AllIcons.Toolwindows.ToolWindowProject

  /**
   * The node order and grouping come from the remote model, so the pane offers none of the local
   * view options.
   */
  override fun supportsManualOrder(): Boolean = false
  override fun supportsAbbreviatePackageNames(): Boolean = false
  override fun supportsCompactDirectories(): Boolean = false
  override fun supportsFlattenModules(): Boolean = false
  override fun supportsHideEmptyMiddlePackages(): Boolean = false
  override fun supportsShowExcludedFiles(): Boolean = false
  override fun supportsShowLibraryContents(): Boolean = false
  override fun supportsShowModules(): Boolean = false
  override fun supportsFoldersAlwaysOnTop(): Boolean = false
  override fun supportsSortByType(): Boolean = false
  override fun supportsSortByTime(): Boolean = false

  override fun createComponent(): JComponent {
    // The tree and its handlers are built only on the first call; later calls reuse them, so
    // listeners and shortcuts are never registered twice.
    if (myTree == null) {
      myTree = ThinClientProjectViewTree(myProject, myAsyncTreeModel)
      // The component name is the pane id followed by a suffix read from the string table.
      myTree.setName(id + decryptString(-425584290 - -(-30607).toChar().code, 425584290 - (-30363).toChar().code,
                                        89433678467636L.toInt()))
      myTree.setRootVisible(false)
      myTree.setShowsRootHandles(true)
      TreeUtil.installActions(myTree)
      ToolTipManager.sharedInstance().registerComponent(myTree)
      // An anonymous subclass is needed to create this listener, which opens the source of a node
      // on double-click.
      object : EditSourceOnDoubleClickHandler.TreeMouseListener(myTree) {}.installOn(myTree)
      initTreeHandlers()
      enableDnD()

      TreeUIHelper.getInstance().installTreeSpeedSearch(myTree)
      // Published only after every handler is installed, so observers never receive a
      // half-configured tree.
      treeProperty.set(myTree)
      myTree.addMouseListener(object : MouseAdapter() {})
      myTree.addTreeSelectionListener(RestoreSelectionListener())
      // Popup menu actions come from the model's action group; the place name comes from the
      // string table.
      PopupHandler.installPopupMenu(tree, binding.model.popupActionGroup,
                                    decryptString(-425584290 - -(-30614).toChar().code, 425584290 - (-15140).toChar().code,
                                                  89433678467636L.toInt()))
    }
    // The scroll pane is created once; on later calls its UI is refreshed instead of being
    // replaced, so existing references to the panel remain valid.
    if (myPanel == null) {
      myPanel = ScrollPaneFactory.createScrollPane(myTree)
    }
    else {
      SwingUtilities.updateComponentTreeUI(myPanel)
    }
    return myPanel!!
  }

  /**
   * Observers are told the tree is gone before the base class disposes it.
   */
  override fun dispose() {
    treeProperty.set(null)
    super.dispose()
  }

  private fun initTreeHandlers() {
    // Escape clears the cut marker and invalidates the whole model so nodes drawn as cut are
    // rendered again; it is enabled only while something is marked.
    val cutReset = object : DumbAwareAction() {
      override fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.EDT

      override fun actionPerformed(e: AnActionEvent) {
        ThinClientCopyPasteProvider.cutMarker.clear()
        updateFromRoot()
      }

      override fun update(e: AnActionEvent) {
        e.presentation.isEnabled = ThinClientCopyPasteProvider.cutMarker.any()
      }
    }
    cutReset.registerCustomShortcutSet(CommonShortcuts.ESCAPE, tree)

    // Enter hands the selected navigatable IDs to the binding; it is disabled when the event
    // yields no IDs.
    val navigation = object : DumbAwareAction() {
      override fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.EDT

      override fun actionPerformed(e: AnActionEvent) {
        binding.navigate(getNavigatableIDs(e), true)
      }

      override fun update(e: AnActionEvent) {
        e.presentation.isEnabled = !getNavigatableIDs(e).isEmpty()
      }
    }
    navigation.registerCustomShortcutSet(CommonShortcuts.ENTER, tree)
  }

  /**
   * A single provider object serves delete, copy, cut and paste.
   */
  override fun uiDataSnapshot(sink: DataSink) {
    super.uiDataSnapshot(sink)

    sink.set(PlatformDataKeys.DELETE_ELEMENT_PROVIDER, ThinClientCopyPasteProvider)
    sink.set(PlatformDataKeys.COPY_PROVIDER, ThinClientCopyPasteProvider)
    sink.set(PlatformDataKeys.CUT_PROVIDER, ThinClientCopyPasteProvider)
    sink.set(PlatformDataKeys.PASTE_PROVIDER, ThinClientCopyPasteProvider)

    val selectedNodes = this.getSelectedNodes()
    val selectedVirtualFiles = this.getSelectedVirtualFiles()

    // singleOrNull leaves SELECTED_ITEM null when zero nodes or several nodes are selected.
    sink.set(PlatformCoreDataKeys.SELECTED_ITEM, selectedNodes.singleOrNull())
    sink.set(PlatformCoreDataKeys.SELECTED_ITEMS, selectedNodes)

    sink.set(CommonDataKeys.VIRTUAL_FILE, selectedVirtualFiles.singleOrNull())
    // The array key is null rather than empty, e.g. when only nodes without a virtual file are
    // selected.
    sink.set(CommonDataKeys.VIRTUAL_FILE_ARRAY, if (selectedVirtualFiles.isNotEmpty()) selectedVirtualFiles else null)

    // Opening in the right split is always offered; it navigates like Enter, with an extra true
    // argument passed to the binding.
    sink.set(OpenInRightSplitActionProvider.DATA_KEY, object : OpenInRightSplitActionProvider() {
      override fun canOpenInRightSplit(e: AnActionEvent): Boolean {
        return true
      }

      override fun openInRightSplit(e: AnActionEvent): Boolean {
        binding.navigate(getNavigatableIDs(e), true, true)
        return true
      }
    })
  }

  /**
   * Drag and drop needs three things: a non-headless application, dndEnabled in the model, and a
   * registry flag whose key comes from the string table.
   */
  protected override fun enableDnD() {
    if (application.isHeadlessEnvironment) return
    var isEnabled = binding.model.dndEnabled
    if (!isEnabled) return
    isEnabled = Registry.`is`(decryptString(2066842830 - 5053, -2066842830 - -29415, 102969612763879L.toInt()))

    if (isEnabled) {
      myTree.setDragEnabled(true)
      val target = ThinClientDnDTarget(this)
      val source = ThinClientDnDSource(this)
      val manager = DnDManager.getInstance()
      // The same tree is registered both as the drag source and as the drop target.
      manager.registerSource(source, myTree)
      manager.registerTarget(target, myTree)
    }
  }

  /**
   * The same instance created at construction is returned each time.
   */
  override fun createSelectInTarget(): ThinClientProjectViewSelectInTarget {
    return selectInTarget
  }

  /**
   * restoreExpandedPaths is ignored; every update goes through the parameterless overload.
   */
  override fun updateFromRoot(restoreExpandedPaths: Boolean): ActionCallback {
    return updateFromRoot()
  }

  /**
   * Returns REJECTED before createComponent has built the tree. Otherwise it returns DONE as soon
   * as the model is invalidated, not after the tree has reloaded.
   */
  fun updateFromRoot(): ActionCallback {
    if (myTree == null) return ActionCallback.REJECTED
    myTreeModel.invalidate()
    return ActionCallback.DONE
  }

  /**
   * Re-renders labels without changing the structure. It visits every node that is already loaded
   * (false means no loading), collects their paths, and then refreshes all of them with structure
   * set to false.
   */
  fun updatePresentationsFromRoot() {
    if (myTree == null) return
    myTreeModel.runOrInvokeLater {
      val paths: MutableList<TreePath> = ArrayList()
      myAsyncTreeModel.accept(TreeVisitor { path: TreePath ->
        paths.add(path)
        TreeVisitor.Action.CONTINUE
      }, false).onSuccess { myTreeModel.refresh(paths, false) }
    }
  }

  /**
   * Refreshes only the single path the visitor settles on, if any. The structure flag decides
   * whether children are reloaded or only the node presentation is.
   */
  fun refresh(visitor: TreeVisitor, allowLoading: Boolean, structure: Boolean) {
    myTreeModel.runOrInvokeLater {
      myAsyncTreeModel.accept(visitor, allowLoading)
        .onSuccess { treePath: TreePath? ->
          if (treePath != null) {
            myTreeModel.refresh(listOf(treePath), structure)
          }
        }
    }
  }

  override fun select(element: Any?, file: VirtualFile?, requestFocus: Boolean) {
    selectCB(element, file, requestFocus)
  }

  /**
   * Tries the node id first and, if that fails, the file. For example, a ThinClientProjectViewNode
   * with id "42" selects node 42 and finishes done. A node without an id yields a cancelled
   * promise, so if a file was passed, selectInTarget settles the callback; with no file the
   * callback is rejected.
   */
  override fun selectCB(element: Any?, file: VirtualFile?, requestFocus: Boolean): ActionCallback {
    val callback = ActionCallback()
    val node = element as? ThinClientProjectViewNode
    val promise = if (node != null && node.id != null) {
      select(node.id!!.toInt(), requestFocus)
    }
    else {
      Promises.cancelledPromise()
    }
    promise
      .onSuccess { _ -> callback.setDone() }
      .onError {
        if (file != null) {
          selectInTarget.selectIn(myProject, file, requestFocus)
            .onSuccess { _ -> callback.setDone() }
            .onError { _ -> callback.setRejected() }
        }
        else {
          callback.setRejected()
        }
      }
    return callback
  }

  /**
   * The id is logged with requestFocus at debug level; the message parts come from the string
   * table.
   */
  fun select(id: Int, requestFocus: Boolean): Promise<TreePath> {
    val visitor = ThinClientTreeVisitor(binding.model, id)
    LOG.debug {
      "${decryptString(1389210930 - 3762, 1389210930 + 16742, 80403177008490L.toInt())}$id" +
      "${decryptString(1389210930 - 3761, 1389210930 + 377, 80403177008490L.toInt())}$requestFocus"
    }
    return select(visitor, requestFocus)
  }

  /**
   * promiseMakeVisible expands ancestors until the visitor finds the node. Selection and focus
   * happen only when a path was found, and the returned promise still resolves with a null path
   * when none was.
   */
  fun select(visitor: TreeVisitor, requestFocus: Boolean): Promise<TreePath> {
    val promise: Promise<TreePath> = TreeUtil.promiseMakeVisible(
      tree, visitor
    )
    return promise
      .onSuccess { path: TreePath? ->
        if (path != null) {
          TreeUtil.selectPath(tree, path)
          if (requestFocus) {
            tree.requestFocus()
          }
        }
      }
  }

  /**
   * Selection filtered to AbstractTreeNode instances, as an array for the data keys.
   */
  private fun getSelectedNodes(): Array<AbstractTreeNode<*>> {
    val selectedNodes = super.getSelectedNodes<AbstractTreeNode<*>>(AbstractTreeNode::class.java)
    return selectedNodes.toTypedArray<AbstractTreeNode<*>>()
  }

  /**
   * Keeps only ThinClientProjectViewNode entries that report a virtual file, so the result may be
   * shorter than the selection.
   */
  private fun getSelectedVirtualFiles(): Array<VirtualFile> {
    val selectedNodes = this.getSelectedNodes()

    val selectedVirtualFiles = mutableListOf<VirtualFile>()
    selectedNodes.forEach { node ->
      when (node) {
        is ThinClientProjectViewNode -> node.getVirtualFile()?.let { selectedVirtualFiles.add(it) }
      }
    }

    return selectedVirtualFiles.toTypedArray()
  }

  /**
   * Two parallel 25-slot tables: the unpacked entries and a lazily filled cache of decoded
   * strings.
   */
  companion object {
    private val encryptedStrings: Array<String?>
    private val decryptedStrings: Array<String?>

    // Unpacks the length-prefixed string blobs; each blob has its own XOR key
    init {
      // The capacity of 25 must cover every chunk in both blobs; the entries are stored in order.
      val strings = arrayOfNulls<String>(25)
      var count = 0
      var data = ""
      var dataLength = data.length
      // The first chunk has a fixed length, and every later chunk length is read from the
      // character that follows the previous chunk.
      var chunkLength = 7
      var position = -1
      var blobKey = 62
      var lastBlob = false
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          // The per-character mask cycles through seven values by position, and each mask is XORed
          // with the current blob's key.
          val mask = when (index % 7) {
            0 -> 26
            1 -> 88
            2 -> 88
            3 -> 93
            4 -> 58
            5 -> 2
            else -> 38
          }
          chars[index] = (chars[index].code xor (blobKey xor mask)).toChar()
          index++
        }
        while (index < chars.size)
        strings[count++] = String(chars).intern()
        // Skips past the chunk; if data remains, the character here gives the next chunk length
        // and the loop moves past it on the next pass.
        position += chunkLength
        if (position < dataLength) {
          chunkLength = data[position].code
          continue
        }
        // After the second blob is used up, lastBlob ends the loop; otherwise the second blob is
        // set up with its own first length and key.
        if (lastBlob) {
          break
        }
        data = ""
        dataLength = data.length
        chunkLength = 4
        position = -1
        blobKey = 105
        lastBlob = true
      }
      encryptedStrings = strings
      decryptedStrings = arrayOfNulls(25)
    }

    // Decrypts a table entry on first use and caches the result
    private fun decryptString(seed: Int, salt: Int, key: Int): String {
      // The seed, the key and a constant are XORed, then masked to 16 bits, to pick the table
      // slot; the same arguments always select the same slot.
      val index = (seed xor key xor 0x73f8) and 0xffff
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        // The low byte of the entry's first character selects a shift from a fixed table.
        val shift = when (chars[0].code and 0xff) {
          0 -> 215
          1 -> 252
          2 -> 144
          3 -> 208
          4 -> 163
          5 -> 219
          6 -> 180
          7 -> 61
          8 -> 204
          9 -> 241
          10 -> 213
          11 -> 160
          12 -> 177
          13 -> 93
          14 -> 130
          15 -> 197
          16 -> 135
          17 -> 156
          18 -> 123
          19 -> 96
          20 -> 14
          21 -> 121
          22 -> 65
          23 -> 5
          24 -> 207
          25 -> 183
          26 -> 236
          27 -> 131
          28 -> 36
          29 -> 54
          30 -> 114
          31 -> 152
          32 -> 173
          33 -> 62
          34 -> 44
          35 -> 89
          36 -> 129
          37 -> 25
          38 -> 111
          39 -> 240
          40 -> 91
          41 -> 136
          42 -> 81
          43 -> 210
          44 -> 223
          45 -> 188
          46 -> 146
          47 -> 32
          48 -> 20
          49 -> 201
          50 -> 251
          51 -> 230
          52 -> 126
          53 -> 73
          54 -> 70
          55 -> 211
          56 -> 101
          57 -> 100
          58 -> 182
          59 -> 98
          60 -> 57
          61 -> 161
          62 -> 34
          63 -> 141
          64 -> 77
          65 -> 51
          66 -> 149
          67 -> 235
          68 -> 212
          69 -> 31
          70 -> 222
          71 -> 184
          72 -> 47
          73 -> 40
          74 -> 17
          75 -> 90
          76 -> 175
          77 -> 193
          78 -> 164
          79 -> 83
          80 -> 112
          81 -> 66
          82 -> 49
          83 -> 59
          84 -> 227
          85 -> 232
          86 -> 165
          87 -> 94
          88 -> 53
          89 -> 148
          90 -> 117
          91 -> 255
          92 -> 52
          93 -> 82
          94 -> 55
          95 -> 29
          96 -> 0
          97 -> 166
          98 -> 200
          99 -> 30
          100 -> 217
          101 -> 139
          102 -> 85
          103 -> 233
          104 -> 154
          105 -> 99
          106 -> 48
          107 -> 206
          108 -> 109
          109 -> 21
          110 -> 4
          111 -> 133
          112 -> 242
          113 -> 16
          114 -> 119
          115 -> 191
          116 -> 186
          117 -> 37
          118 -> 189
          119 -> 127
          120 -> 147
          121 -> 143
          122 -> 231
          123 -> 7
          124 -> 11
          125 -> 115
          126 -> 157
          127 -> 88
          128 -> 168
          129 -> 134
          130 -> 1
          131 -> 225
          132 -> 23
          133 -> 198
          134 -> 228
          135 -> 214
          136 -> 237
          137 -> 192
          138 -> 138
          139 -> 103
          140 -> 187
          141 -> 226
          142 -> 106
          143 -> 72
          144 -> 224
          145 -> 110
          146 -> 41
          147 -> 151
          148 -> 108
          149 -> 199
          150 -> 80
          151 -> 42
          152 -> 19
          153 -> 176
          154 -> 155
          155 -> 86
          156 -> 92
          157 -> 64
          158 -> 249
          159 -> 27
          160 -> 3
          161 -> 43
          162 -> 209
          163 -> 246
          164 -> 239
          165 -> 248
          166 -> 22
          167 -> 10
          168 -> 244
          169 -> 250
          170 -> 145
          171 -> 95
          172 -> 105
          173 -> 190
          174 -> 58
          175 -> 35
          176 -> 67
          177 -> 153
          178 -> 254
          179 -> 84
          180 -> 218
          181 -> 18
          182 -> 24
          183 -> 104
          184 -> 158
          185 -> 170
          186 -> 140
          187 -> 196
          188 -> 220
          189 -> 181
          190 -> 238
          191 -> 87
          192 -> 28
          193 -> 113
          194 -> 124
          195 -> 46
          196 -> 128
          197 -> 74
          198 -> 171
          199 -> 216
          200 -> 6
          201 -> 38
          202 -> 107
          203 -> 132
          204 -> 194
          205 -> 229
          206 -> 174
          207 -> 203
          208 -> 9
          209 -> 15
          210 -> 202
          211 -> 120
          212 -> 125
          213 -> 102
          214 -> 150
          215 -> 78
          216 -> 159
          217 -> 195
          218 -> 56
          219 -> 179
          220 -> 69
          221 -> 33
          222 -> 243
          223 -> 118
          224 -> 122
          225 -> 8
          226 -> 162
          227 -> 253
          228 -> 12
          229 -> 205
          230 -> 60
          231 -> 2
          232 -> 75
          233 -> 247
          234 -> 169
          235 -> 221
          236 -> 116
          237 -> 39
          238 -> 234
          239 -> 13
          240 -> 45
          241 -> 178
          242 -> 76
          243 -> 63
          244 -> 97
          245 -> 142
          246 -> 79
          247 -> 185
          248 -> 137
          249 -> 26
          250 -> 245
          251 -> 172
          252 -> 68
          253 -> 167
          254 -> 71
          else -> 50
        }
        // The low byte of salt xor key seeds the key for even positions, and the second byte seeds
        // the key for odd positions.
        val mixed = salt xor key
        var evenKey = (mixed and 0xff) - shift
        // Wraps the difference back into 0..255; for example, a low byte of 10 with shift 200
        // gives -190, which becomes 66.
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        // Even and odd positions use two separate key streams, so each stream evolves only from
        // its own characters.
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // Rotates the 8-bit key right by 3 and XORs it with the character just decoded, so
            // every later key depends on the plaintext decoded so far.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Stored in the cache, so each slot is decoded at most once; later calls return the same
        // interned string.
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }

}
