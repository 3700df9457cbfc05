/*
 * Drags project view selections out of the thin-client tree and turns a failed drop outside the
 * IDE window into a backend request that copies the dragged files to the client file system.
 * startDragging packs the selected nodes' ids and the first node's name into a ProjectViewItems
 * object, which getName and dragDropEnd read back later. dragDropEnd hops to the EDT to test the
 * drop point against the window, then sends the request from a background dispatcher. The
 * companion object turns packed, key-masked string tables into the bundle keys used for drag
 * labels, caching each one.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDDragStartBean
import com.intellij.ide.dnd.DnDEvent
import com.intellij.openapi.application.EDT
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.codeWithMe.model.DndFileFromBackendToClientFs
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rdclient.projectView.DnDClientSource
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.dnd.ThinClientDndAttachedObject.ProjectViewItems
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.Point
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.Transferable
import java.awt.datatransfer.UnsupportedFlavorException
import java.awt.dnd.DragSourceDropEvent
import java.io.File
import java.io.IOException
import javax.swing.SwingUtilities
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ThinClientDnDSource(private val pane: ThinClientProjectViewPane) :
  DnDClientSource(pane) {
  /**
   * This accepts any selection, even one without ThinClientProjectViewNode items, so startDragging
   * may still return null and cancel the drag.
   */
  override fun canStartDragging(action: DnDAction?, dragOrigin: Point): Boolean {
    return pane.getSelectedUserObjects().any()
  }

  override fun startDragging(action: DnDAction?, dragOrigin: Point): DnDDragStartBean? {
    val nodes = pane.getSelectedUserObjects()
      .mapNotNull { it as? ThinClientProjectViewNode }
    if (nodes.isEmpty()) {
      return null
    }
    // The label comes from the first selected node only, while ids covers every selected node.
    val name = nodes.first().name

    // Nodes without an id are dropped; if none has one, no drag starts.
    val ids = nodes
      .mapNotNull { it.id }

    if (ids.any()) {
      @Suppress("UnnecessaryVariable")
      val attachedObject = ProjectViewItems(
        name = name,
        ids = ids
      )
      return DnDDragStartBean(attachedObject)
    }
    return null
  }

  override fun dragDropEnd(dragEvent: DnDEvent?, dropEvent: DragSourceDropEvent?) {
    if (dragEvent == null) {
      return
    }
    if (dropEvent == null) {
      return
    }
    // A successful drop was handled by a drop target, so only drops that no target accepted go on
    // to the client copy.
    if (dropEvent.dropSuccess) {
      return
    }

    val attachedObject = dragEvent.getAttachedObject()
    if (attachedObject !is ProjectViewItems) {
      return
    }

    // The work runs in the binding lifetime's scope, so it is cancelled with the pane binding;
    // Swing geometry needs the EDT.
    pane.binding.lifetime.coroutineScope.launch(Dispatchers.EDT) {
      val point = dropEvent.location ?: return@launch
      val rootPane = SwingUtilities.getRootPane(pane.getTree()) ?: return@launch

      // The point is changed in place from screen coordinates to root pane coordinates, which
      // contains expects.
      SwingUtilities.convertPointFromScreen(point, rootPane)

      // Only drops outside of our window are copied to the client file system
      val contains = rootPane.contains(point)
      if (contains) {
        return@launch
      }

      val request = createProjectViewToClientFsDndRequest(attachedObject) ?: return@launch

      // The backend call is moved off the EDT so the UI thread is not held while the action is
      // scheduled.
      withContext(Dispatchers.Default) {
        scheduleRunDndActionOnBackend(request, pane)
      }
    }
  }

  /**
   * Falls back to null for attached objects of any other type.
   */
  @Suppress("DuplicatedCode")
  override fun getName(bean: DnDDragStartBean): String? {
    val attachedObject = bean.getAttachedObject()
    if (attachedObject is ProjectViewItems) {
      return attachedObject.name
    }
    if (attachedObject is ThinClientDndAttachedObject.LocalFiles) {
      return getCopiedFileName(attachedObject)
    }
    return null
  }

  /**
   * Every id is sent as a Copy with no ordering, so the backend keeps its files and the client
   * receives copies.
   */
  protected fun createProjectViewToClientFsDndRequest(source: ProjectViewItems): AbstractRdProjectViewDndAction {
    return DndFileFromBackendToClientFs(
      files = source.ids,
      action = RdDndActionType.Copy,
      order = RdDndOrderType.None,
    )
  }

  /**
   * Builds the drag label for local files from the transferable's file list flavor; any missing,
   * unsupported or unreadable data yields the no-file message.
   */
  private fun getCopiedFileName(data: ThinClientDndAttachedObject.LocalFiles): String {
    // Only the low 32 bits of the literal survive toInt, and that value is the key for both
    // decodeString calls below.
    val stringKey = 125617915793864L.toInt()
    val filesTransferable: Transferable? = data.filesTransferable
    val flavor: DataFlavor = DataFlavor.javaFileListFlavor

    @Suppress("UNCHECKED_CAST")
    val files = if (filesTransferable != null && filesTransferable.isDataFlavorSupported(flavor)) {
      try {
        val transferData = filesTransferable.getTransferData(flavor)
        transferData as? List<File>
      }
      catch (e: UnsupportedFlavorException) {
        null
      }
      catch (e: IOException) {
        null
      }
    }
    else {
      null
    }

    // With three files the second message gets the first file's name and 2, the count of the other
    // files.
    return if (files == null || files.isEmpty()) {
      PlatformFrontendSplitBundle.message(decodeString(-1287678718, -1287664353, stringKey))
    }
    else {
      val file = files.first()
      val fileName = file.name

      val filesCount = files.size

      PlatformFrontendSplitBundle.message(decodeString(-1287678707, -1287664248, stringKey),
                                          fileName,
                                          filesCount - 1
      )
    }
  }

  companion object {
    // Per-position mask used while unpacking the packed string table
    private val UNPACK_MASK = intArrayOf(103, 81, 34, 19, 120, 124, 107)

    // Start offset for the key stream, chosen by the first character of an entry
    private val SUBSTITUTION = intArrayOf(
      125, 96, 231, 109, 201, 12, 73, 74, 28, 253, 6, 212, 48, 174, 30, 46,
      113, 85, 194, 150, 128, 118, 93, 141, 103, 230, 123, 211, 188, 137, 232, 70,
      60, 189, 153, 107, 248, 114, 88, 134, 49, 0, 5, 63, 196, 240, 53, 154,
      59, 45, 198, 185, 179, 208, 44, 47, 169, 175, 37, 177, 64, 229, 205, 132,
      94, 139, 204, 26, 58, 76, 78, 16, 200, 95, 147, 152, 29, 151, 41, 42,
      234, 10, 220, 254, 249, 246, 24, 226, 7, 235, 161, 87, 127, 108, 80, 115,
      209, 206, 112, 207, 2, 224, 79, 167, 164, 99, 81, 183, 129, 89, 35, 36,
      133, 55, 17, 122, 20, 148, 184, 3, 241, 228, 165, 157, 146, 110, 178, 102,
      158, 131, 237, 67, 251, 135, 61, 247, 72, 40, 193, 4, 195, 143, 191, 221,
      210, 100, 32, 15, 105, 172, 90, 117, 243, 11, 163, 8, 126, 86, 190, 14,
      214, 160, 252, 111, 13, 116, 142, 216, 1, 219, 104, 181, 92, 19, 25, 186,
      65, 84, 56, 98, 233, 43, 238, 101, 166, 159, 173, 52, 68, 22, 34, 62,
      82, 149, 71, 140, 33, 239, 75, 215, 66, 213, 77, 242, 9, 57, 83, 38,
      176, 39, 170, 180, 130, 97, 218, 182, 187, 162, 50, 255, 203, 217, 223, 202,
      245, 168, 171, 31, 69, 119, 106, 136, 21, 51, 155, 138, 236, 18, 91, 144,
      121, 197, 250, 23, 227, 225, 54, 124, 145, 244, 192, 222, 27, 199, 120, 156
    )

    /**
     * Both arrays are indexed by the slot computed in decodeString; decodedStrings starts empty
     * and fills as keys are first requested.
     */
    private val encryptedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    /**
     * The second unpack continues from the count the first returned, so both chunks land in one
     * array without overlap.
     */
    init {
      val strings = arrayOfNulls<String>(10)
      var count = 0
      count = unpack("", 4, 5, strings, count)
      unpack("", ')'.code, 37, strings, count)
      encryptedStrings = strings
      decodedStrings = arrayOfNulls(10)
    }

    // Splits length-prefixed chunks out of the packed data and unmasks each of them
    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    private fun unpack(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var offset = 0
      var length = firstLength
      while (true) {
        // Each chunk after the first is preceded by one char whose code is that chunk's length.
        val chars = data.substring(offset, offset + length).toCharArray()
        for (i in chars.indices) {
          // The mask cycles every seven chars, so char i is XORed with key XOR UNPACK_MASK[i % 7].
          chars[i] = (chars[i].code xor (key xor UNPACK_MASK[i % 7])).toChar()
        }
        target[count++] = (String(chars) as java.lang.String).intern()
        offset += length
        if (offset >= data.length) {
          return count
        }
        length = data[offset].code
        offset++
      }
    }

    @Suppress("PLATFORM_CLASS_MAPPED_TO_KOTLIN")
    private fun decodeString(index: Int, salt: Int, key: Int): String {
      // Only the low 16 bits pick the slot, so different index and key pairs that agree there
      // share one cache entry.
      val slot = (index xor key xor 0x4cd) and 0xffff
      // A slot decoded once is returned from the cache on every later call without decoding again.
      decodedStrings[slot]?.let { return it }

      val chars = encryptedStrings[slot]!!.toCharArray()
      // The first stored char, masked to a byte, selects the shift from the 256-entry table.
      val shift = SUBSTITUTION[chars[0].code and 0xff]
      val mixed = salt xor key
      // The shift is subtracted from the low byte of salt XOR key and wrapped into 0..255; for
      // example a byte of 10 with a shift of 30 gives -20, then 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      // The odd-position key is built the same way from the second byte of the mixed value.
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // The key is rotated right by three bits within a byte and then XORed with the decoded
          // char, so each output depends on earlier ones; key 1 rotates to 32.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = (String(chars) as java.lang.String).intern()
      // The interned result is stored so the next call with the same slot returns it directly.
      decodedStrings[slot] = result
      return result
    }
  }
}
