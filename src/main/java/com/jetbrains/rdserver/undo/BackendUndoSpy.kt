/*
 * Mirrors the IDE's command and undo events for one project into patch-engine sessions on every
 * remote client session. commandStarted opens an accumulating session per client and pushes a
 * start descriptor. undoableActionAdded adds the affected file ids, and commandFinished pushes an
 * update and a finish item before closing the session. Calls other than a start reach only clients
 * whose engine already has a current session, so a command's start has to come before its other
 * callbacks. Session labels come from a string table in the companion that is decoded on first use
 * and cached by slot.
 */
package com.jetbrains.rdserver.undo

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientSessionsUtil
import com.intellij.openapi.command.CommandProcessor
import com.intellij.openapi.command.UndoConfirmationPolicy
import com.intellij.openapi.command.impl.UndoSpy
import com.intellij.openapi.command.impl.UndoableActionType
import com.intellij.openapi.command.undo.DocumentReference
import com.intellij.openapi.command.undo.UndoManager
import com.intellij.openapi.command.undo.UndoableAction
import com.intellij.openapi.editor.Document
import com.intellij.openapi.editor.actionSystem.DocCommandGroupId
import com.intellij.openapi.editor.actions.EditorActionUtil
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.fileEditor.FileEditor
import com.intellij.openapi.fileEditor.TextEditor
import com.intellij.openapi.project.Project
import com.intellij.util.application
import com.jetbrains.rd.ide.model.RdCmdGroupId
import com.jetbrains.rd.ide.model.RdCmdItem
import com.jetbrains.rd.ide.model.RdDelGroupId
import com.jetbrains.rd.ide.model.RdDocGroupId
import com.jetbrains.rd.ide.model.RdEdtGroupId
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.ide.model.RdIntGroupId
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorFinish
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorStart
import com.jetbrains.rd.ide.model.RdPatchCmdDescriptorUpdate
import com.jetbrains.rd.ide.model.RdPatchItem
import com.jetbrains.rd.ide.model.RdPatchUndoableActionUpdate
import com.jetbrains.rd.ide.model.RdStringGroupId
import com.jetbrains.rd.ide.model.RdTrnspGroupId
import com.jetbrains.rd.ide.model.RdUndoGroupId
import com.jetbrains.rd.ide.requests.RdPatchEngine
import com.jetbrains.rd.platform.getOrCreateRdProjectId
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.using
import com.jetbrains.rdserver.daemon.BackendMarkupSuppressors
import com.jetbrains.rdserver.editors.BackendEditorHost
import com.jetbrains.rdserver.requests.BackendPatchEngineHost
import com.jetbrains.rdserver.requests.getEngine
import com.jetbrains.rdserver.vfs.bind
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.jetbrains.annotations.ApiStatus

/**
 * Bound to one project: each callback returns at once when the event's project is a different
 * instance.
 */
@ApiStatus.Experimental
class BackendUndoSpy(private val project: Project) : UndoSpy {

  /**
   * Keeps the string table: encryptedStrings is filled once when the class loads, and
   * decodedStrings caches each slot after its first decode.
   */
  companion object {
    // Per-character keys used to unpack the string table
    private val UNPACK_KEYS = intArrayOf(40, 121, 113, 4, 57, 115, 97)

    // Seed for each string, chosen by its first character
    private val SEED_TABLE = intArrayOf(
      125, 234, 155, 177, 36, 220, 39, 166, 202, 150,
      126, 71, 38, 250, 243, 153, 44, 20, 58, 49,
      59, 204, 160, 118, 179, 73, 208, 27, 61, 113,
      94, 252, 130, 206, 211, 115, 63, 236, 89, 3,
      28, 198, 195, 45, 194, 223, 105, 248, 22, 233,
      203, 185, 188, 52, 244, 182, 134, 95, 106, 157,
      10, 85, 90, 216, 21, 25, 173, 48, 8, 120,
      67, 156, 219, 205, 221, 41, 114, 107, 191, 197,
      187, 30, 57, 246, 228, 50, 176, 110, 242, 80,
      164, 97, 255, 238, 101, 17, 140, 9, 76, 230,
      19, 112, 133, 143, 254, 24, 237, 152, 83, 102,
      184, 92, 15, 14, 247, 235, 84, 147, 183, 171,
      146, 16, 0, 91, 178, 116, 117, 26, 51, 124,
      13, 138, 201, 253, 119, 127, 245, 141, 181, 222,
      78, 145, 167, 170, 54, 47, 40, 163, 68, 217,
      232, 131, 42, 159, 53, 158, 35, 12, 123, 214,
      31, 2, 200, 154, 226, 251, 142, 98, 99, 135,
      11, 56, 74, 79, 75, 210, 60, 55, 196, 180,
      249, 132, 225, 165, 111, 128, 207, 151, 77, 229,
      88, 149, 137, 34, 69, 104, 82, 231, 174, 168,
      192, 186, 29, 161, 213, 18, 81, 96, 224, 199,
      136, 144, 66, 218, 189, 64, 129, 32, 7, 193,
      23, 227, 65, 109, 139, 108, 100, 175, 148, 86,
      62, 239, 46, 209, 4, 6, 70, 240, 1, 241,
      43, 190, 215, 172, 162, 121, 33, 72, 169, 93,
      212, 87, 5, 122, 103, 37
    )

    /**
     * Kotlin runs property initializers in declaration order, so both arrays must be declared
     * above the first decodeString call in the companion.
     */
    private val encryptedStrings: Array<String?> = unpackStrings()
    private val decodedStrings = arrayOfNulls<String>(20)

    private val BACKEND_COMMAND_PREFIX = decodeString(-2095045613, -2095046167, 128288578079190L.toInt())

    /**
     * The second block starts at the slot count returned by the first, so the two blocks fill
     * consecutive slots of one 20-slot array.
     */
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(20)
      val count = unpackBlock("", 7, 71, strings, 0)
      unpackBlock("", 80, 101, strings, count)
      return strings
    }

    // Each block holds length-prefixed chunks; the first chunk's length is given separately
    private fun unpackBlock(packed: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var offset = 0
      while (true) {
        val chars = packed.substring(offset, offset + length).toCharArray()
        var j = 0
        do {
          // The mask is key xor UNPACK_KEYS[j % 7], so masks repeat every seven characters:
          // position 8 uses the same entry as position 1.
          chars[j] = (chars[j].code xor (key xor UNPACK_KEYS[j % 7])).toChar()
          j++
        } while (j < chars.size)
        // Interning lets equal unpacked strings share one instance.
        target[count++] = String(chars).intern()
        offset += length
        if (offset >= packed.length) return count
        length = packed[offset].code
        offset++
      }
    }

    /**
     * The slot is (index xor key xor 0x2dd6) masked to 16 bits, and it must fall in 0..19. The
     * first stored character picks a seed. The low byte of salt xor key, minus the seed, starts
     * the mask for even positions, and the next byte does the same for odd positions. A negative
     * start wraps into 0..255: low byte 10 with seed 30 gives -20 + 256 = 236.
     */
    private fun decodeString(index: Int, salt: Int, key: Int): String {
      val slot = (index xor key xor 0x2dd6) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        val seed = SEED_TABLE[chars[0].code and 0xff]
        val mixed = salt xor key
        var evenKey = (mixed and 0xff) - seed
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - seed
        if (oddKey < 0) oddKey += 256
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // Rotates the 8-bit mask right by three and mixes in the character just decoded, so
            // each mask depends on every earlier character at the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }

  override fun commandStarted(project: Project?, undoConfirmationPolicy: UndoConfirmationPolicy) {
    if (this.project != project || isUndoRedoBackendFirstInProgress()) return
    // A missing command name becomes empty text rather than the word null in the labels below.
    val commandName = CommandProcessor.getInstance().currentCommandName ?: ""
    withStartSession(decodeString(-1468377210 + 18610, 1468377210 - 12626, 4010031091180L.toInt()) + commandName) { session ->
      val rdProjectId = project.getOrCreateRdProjectId()
      // The start item gets a transparent group only while an undo-transparent action runs;
      // otherwise its group is null.
      val groupId = if (CommandProcessor.getInstance().isUndoTransparentActionInProgress) RdTrnspGroupId() else null
      val descriptor = RdPatchCmdDescriptorStart(decodeString(-46136640 - 8759, 46136640 + 5719, 105024789138773L.toInt()) + commandName,
                                                 groupId, rdProjectId)
      pushChange(session, RdCmdItem(descriptor))
    }
  }

  override fun undoableActionAdded(project: Project?, action: UndoableAction, type: UndoableActionType) {
    if (this.project != project || isUndoRedoBackendFirstInProgress()) return
    withSession { session ->
      val ids = action.affectedDocuments?.mapNotNull { docRef ->
        getFileId(session, docRef!!)
      }?.toList()

      // Pushes when the action gives no document list (ids is null) or when at least one document
      // resolved to a file id. A list whose documents all fail to resolve for this client pushes
      // nothing.
      if (ids?.isEmpty() == false || ids == null) {
        val rdProjectId = project.getOrCreateRdProjectId()
        val descriptor = RdPatchUndoableActionUpdate(type.toString(), ids, action.isGlobal, rdProjectId)
        val cmdItem = RdCmdItem(descriptor)
        pushChange(session, cmdItem)
      }
    }
  }

  /**
   * Inside one close session, pushes an update carrying the final name and group, then a finish
   * item. withCloseSession closes the session only after both pushes.
   */
  override fun commandFinished(project: Project?, commandName: String?, commandGroupId: Any?, isTransparent: Boolean) {
    if (this.project != project || isUndoRedoBackendFirstInProgress()) return
    // The close label uses the processor's current command name, while the update item uses the
    // commandName argument.
    val initialCommandName = CommandProcessor.getInstance().currentCommandName
    withCloseSession(decodeString(1698667200 + 54187, -1698667200 - 27395, 135782794806200L.toInt()) + initialCommandName) { session ->
      val descriptor = RdPatchCmdDescriptorUpdate(decodeString(-1713478110 - 49857, 1713478110 + 46964, 95930675990203L.toInt()) + commandName,
                                                  getGroupId(session, commandGroupId, isTransparent),
                                                  project.getOrCreateRdProjectId())
      val descriptorCmdItem = RdCmdItem(descriptor)
      pushChange(session, descriptorCmdItem)
      val finishDescriptor = RdPatchCmdDescriptorFinish(project.getOrCreateRdProjectId())
      val finishdescriptorCmdItem = RdCmdItem(finishDescriptor)
      pushChange(session, finishdescriptorCmdItem)
    }
  }

  override fun commandMergerFlushed(project: Project?) {
  }

  override fun undoRedoPerformed(project: Project?, editor: FileEditor?, isUndo: Boolean) {
    if (this.project != project || !isBackendFirstUndoSupported()) return
    if (undoManager().isFrontendRequestProcessing()) return
    // A null editor gives a null id and continues; an editor with no text-control id returns
    // early.
    val textEditorId = (editor as? TextEditor)?.editor?.let { BackendEditorHost.getTextControlId(it) }
    if (editor != null && textEditorId == null) return

    val projectId = project.getOrCreateRdProjectId()

    // Start and finish go into one new session, and the close that follows has an empty block, so
    // it only ends that session.
    withStartSession(decodeString(1552393080 - 3469, -1552393080 - 20300, 128154786576443L.toInt())) { session ->
      val startDescriptor = RdPatchCmdDescriptorStart("", RdUndoGroupId(textEditorId, isUndo), projectId)
      pushChange(session, RdCmdItem(startDescriptor))
      pushChange(session, RdCmdItem(RdPatchCmdDescriptorFinish(projectId)))
    }

    withCloseSession(decodeString(1552393080 - 3470, -1552393080 - 17230, 128154786576443L.toInt())) {}
  }

  /**
   * File ids are per client session, so one document may resolve for one client and not for
   * another.
   */
  private fun getFileId(session: ClientAppSession, docRef: DocumentReference): RdFileId? = undoManager().getFileId(session, docRef)

  /**
   * Branch order matters: a transparent command always gets RdTrnspGroupId whatever its group
   * object. The edit and delete groups are matched by identity. DocCommandGroupId yields no group.
   * For example, group 42 that is not transparent gives RdIntGroupId(42).
   */
  private fun getGroupId(session: ClientAppSession, commandGroupId: Any?, isTransparent: Boolean): RdCmdGroupId? = when {
    isTransparent -> RdTrnspGroupId()
    commandGroupId === EditorActionUtil.EDIT_COMMAND_GROUP -> RdEdtGroupId()
    commandGroupId === EditorActionUtil.DELETE_COMMAND_GROUP -> RdDelGroupId()
    commandGroupId is DocCommandGroupId -> null
    commandGroupId is String -> RdStringGroupId(commandGroupId)
    commandGroupId is Int -> RdIntGroupId(commandGroupId)
    commandGroupId is Document -> getDocumentGroupId(session, commandGroupId)
    else -> null
  }

  /**
   * Returns null when the document has no backing file or the file cannot be bound to this
   * session.
   */
  private fun getDocumentGroupId(session: ClientAppSession, document: Document): RdDocGroupId? {
    val fileId = FileDocumentManager.getInstance().getFile(document)?.bind(session) ?: return null
    return RdDocGroupId(fileId)
  }

  /**
   * Unlike other calls, this runs for every remote session, whether or not it has a current
   * session, because it is what opens one.
   */
  private fun withStartSession(name: String, block: (ClientAppSession) -> Unit) {
    withSession(isStart = true) { session ->
      val operationDetails = decodeString(704108040 - 46341, 704108040 - 34560, 52437959773403L.toInt()) + name +
                             decodeString(704108040 - 46342, -704108040 + 44345, 52437959773403L.toInt()) + session.clientId

      // UNDISPATCHED runs the body on the caller's thread up to its first suspension point, under
      // the EDT dispatcher and the client-id context.
      BackendPatchEngineHost.getInstance(session).scope.launch(Dispatchers.EDT + ClientId.coroutineContext(), CoroutineStart.UNDISPATCHED) {
        val peer = session.getEngine().openAccumulatingSession(true, operationDetails, session)
        block(session)
        Lifetime.using { lifetime ->
          BackendMarkupSuppressors.getInstance(session).globalSuppressor.suppress(lifetime, operationDetails)
          peer.session.awaitCompleted()
        }
      }
    }
  }

  /**
   * The block runs before closeCurrentSession so its pushes land in the session being closed.
   */
  private fun withCloseSession(name: String, block: (ClientAppSession) -> Unit) {
    withSession { session ->
      block(session)
      val undoActionName = decodeString(-1845727740 + 4272, 1845727740 + 25547, 100405899711346L.toInt()) + name +
                           decodeString(-1845727740 + 4273, 1845727740 + 7623, 100405899711346L.toInt()) + session.clientId
      session.getEngine().closeCurrentSession(undoActionName)
    }
  }

  private fun withSession(isStart: Boolean = false, block: (ClientAppSession) -> Unit) {
    ClientSessionsUtil.forEachSession(application, ClientKind.REMOTE) { session: ClientAppSession ->
      if (!isStart && (session.getEngine() as RdPatchEngine).currentSession == null) return@forEachSession
      block(session)
    }
  }

  /**
   * Each push goes to the engine's current change scope for that client session.
   */
  private fun pushChange(session: ClientAppSession, step: RdPatchItem) = session.getEngine().currentChangeScope.pushChange(step)

  private fun isBackendFirstUndoSupported(): Boolean {
    return false
  }

  /**
   * The cast throws ClassCastException if the project's UndoManager is not a BackendUndoManager.
   */
  private fun undoManager(): BackendUndoManager {
    val undoManager = UndoManager.getInstance(project)
    return undoManager as BackendUndoManager
  }

  /**
   * With && short-circuiting, the undo manager is checked only when backend-first undo is reported
   * as supported.
   */
  private fun isUndoRedoBackendFirstInProgress() = isBackendFirstUndoSupported() && (undoManager().isUndoInProgress || undoManager().isRedoInProgress)
}
