/*
 * Maps a dialog name given on the command line to the matching IDE dialog or action, and reports
 * the outcome as a CliResult. Every literal it compares against or passes on comes from
 * ShowDialogStarterStrings. That object unpacks its encoded entries once, when it is initialized,
 * and decodes each entry only the first time it is requested, caching the result.
 * processExternalCommandLineBody defines local helpers and then picks one with a when over those
 * decoded names. A null or unmatched name takes the error path.
 */
package com.jetbrains.rdserver.unattendedHost

import com.intellij.CommonBundle
import com.intellij.ide.CliResult
import com.intellij.ide.actions.ShowSettingsUtilImpl
import com.intellij.ide.plugins.PluginManagerConfigurable
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.options.ShowSettingsUtil
import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.ui.Messages
import com.intellij.util.application

internal object ShowDialogStarterStrings {

  // Per-character masks of the packed string sections
  private val chunkKeys = intArrayOf(104, 87, 22, 60, 74, 2, 13)

  // Key table for decoding
  private val keyTable = intArrayOf(
    222, 220, 28, 48, 164, 140, 62, 166, 55, 232, 103, 219, 97, 207, 184, 231,
    120, 121, 130, 216, 215, 13, 63, 250, 67, 237, 135, 146, 110, 160, 18, 22,
    123, 81, 157, 37, 20, 230, 255, 98, 27, 65, 211, 122, 52, 16, 150, 145,
    11, 51, 26, 188, 181, 249, 116, 40, 144, 83, 217, 125, 254, 178, 87, 162,
    17, 177, 175, 252, 10, 72, 200, 236, 253, 73, 96, 173, 93, 179, 159, 201,
    9, 186, 50, 92, 46, 129, 94, 77, 36, 69, 99, 34, 240, 127, 204, 180,
    241, 47, 163, 90, 194, 218, 102, 196, 251, 234, 199, 44, 223, 243, 226, 21,
    39, 168, 8, 183, 86, 38, 76, 167, 212, 213, 143, 138, 185, 115, 228, 19,
    227, 35, 66, 197, 131, 106, 118, 169, 151, 158, 119, 235, 139, 100, 247, 114,
    189, 85, 221, 155, 12, 187, 244, 64, 105, 117, 128, 42, 233, 147, 206, 95,
    142, 192, 246, 74, 3, 210, 224, 202, 126, 193, 111, 82, 191, 88, 5, 205,
    108, 91, 79, 124, 71, 165, 132, 225, 214, 161, 171, 56, 1, 149, 61, 70,
    107, 45, 80, 84, 104, 89, 208, 24, 54, 203, 152, 248, 31, 6, 2, 174,
    33, 148, 41, 101, 58, 4, 238, 190, 25, 242, 14, 245, 75, 154, 136, 78,
    176, 239, 59, 30, 195, 229, 32, 112, 23, 60, 109, 49, 172, 29, 15, 134,
    170, 156, 153, 113, 53, 0, 7, 141, 68, 182, 57, 43, 133, 209, 137, 198
  )

  // Encoded strings bundle
  private val encodedStrings: Array<String?>
  /**
   * Holds the decoded results, indexed like encodedStrings; a null slot means that entry has not
   * been requested yet.
   */
  private val decodedStrings = arrayOfNulls<String>(17)

  /**
   * Walks two packed sections. The first chunk's length is preset, 8 for the first section and 2
   * for the second, and after each chunk the next char gives the following chunk's length.
   */
  init {
    // Two packed sections; every chunk is preceded by a char holding its length
    val strings = arrayOfNulls<String>(17)
    var count = 0
    var packed = ""
    var length = packed.length
    var chunkLength = 8
    var position = -1
    var mask = 5
    var lastSection = false
    while (true) {
      // Starting at -1 lands this increment on the first chunk char; later increments step over
      // the length char just read.
      position++
      val chars = packed.substring(position, position + chunkLength).toCharArray()
      var j = 0
      do {
        // The mask applied to each char is mask xor chunkKeys[j % 7], so within a chunk the
        // pattern repeats every seven chars.
        chars[j] = (chars[j].code xor (mask xor chunkKeys[j % 7])).toChar()
        j++
      } while (j < chars.size)
      // Chunks fill slots in order, so the two sections together must yield no more than 17
      // chunks.
      strings[count++] = String(chars).intern()
      position += chunkLength
      if (position < length) {
        chunkLength = packed[position].code
        continue
      }
      if (lastSection) {
        break
      }
      packed = ""
      length = packed.length
      chunkLength = 2
      position = -1
      mask = 71
      lastSection = true
    }
    encodedStrings = strings
  }

  /**
   * The slot index comes from seed xor end xor a constant, cut to 16 bits, and must land in 0..16.
   * Two rolling keys decode even and odd positions. Each key starts from one byte of start xor end
   * minus the table value for the first char, wrapped into 0..255. For example, key 0x1234 with
   * table value 0x40 gives 0x34-0x40 = -12, wrapped to 244, and 0x12-0x40 = -46, wrapped to 210.
   */
  fun decodeString(seed: Int, start: Int, end: Int): String {

    val index = (seed xor end xor 21036) and 0xFFFF
    if (decodedStrings[index] == null) {
      val chars = encodedStrings[index]!!.toCharArray()
      val tableIndex = keyTable[chars[0].code.and(0xFF)]
      val key = start xor end
      var globalKey1 = (key.and(0xFF).minus(tableIndex)).let { if (it < 0) it + 256 else it }
      var globalKey2 = (key.and(0xFFFF).ushr(8).minus(tableIndex)).let { if (it < 0) it + 256 else it }
      for (i in chars.indices) {
        val isGlobalKey1 = i % 2 == 0
        chars[i] = if (isGlobalKey1) {
          (chars[i].code xor globalKey1).toChar().also {
            // With the mask below, this is an 8-bit rotate right by 3 mixed with the decoded char.
            // For example, 1 becomes 0 or 32 = 32, and that is then xored with the char code.
            globalKey1 = ((globalKey1 ushr 3) or (globalKey1 shl 5)) xor it.code
            globalKey1 = globalKey1 and 0xFF // Restore global key to byte range
          }
        } else {
          (chars[i].code xor globalKey2).toChar().also {
            globalKey2 = ((globalKey2 ushr 3) or (globalKey2 shl 5)) xor it.code
            globalKey2 = globalKey2 and 0xFF // Restore global key to byte range
          }
        }
      }
      decodedStrings[index] = String(chars).intern()
    }
    return decodedStrings[index]!!
  }

}

internal suspend fun ShowDialogStarter.processExternalCommandLineBody(
  requestedDialog: String?,
): CliResult {
  val id = 534765600
  // Only the low 32 bits of the long survive toInt; the same value is passed as end in every
  // decode call.
  val key = 22179745840228L.toInt()

  suspend fun invokeActionAndReturnOkResult(actionId: String): CliResult {
    invokeAction(actionId)
    return CliResult.OK
  }

  fun showErrorInfoAndReturnErrorResult(): CliResult {
    val message = CodeWithMeUnattendedHostBundle
      .message(ShowDialogStarterStrings.decodeString(id - 29148, -id + 43358, key),
               (requestedDialog ?: ShowDialogStarterStrings.decodeString(id - 29147, id - 53166, key)))

    @Suppress("DialogTitleCapitalization")
    Messages.showErrorDialog(message, CommonBundle.message(ShowDialogStarterStrings.decodeString(id - 29146, -id + 33141, key)))
    // Exit code 1 together with the message is what the caller gets back.
    return CliResult(1, message)
  }

  suspend fun openPlugins(): CliResult {
    // getServiceAsync suspends instead of blocking, and the plugin manager opens against the
    // default project.
    val defaultProject = (application as ComponentManagerEx).getServiceAsync(ProjectManager::class.java).defaultProject
    val pluginsConfigurable = PluginManagerConfigurable()
    try {
      ShowSettingsUtil.getInstance().editConfigurable(defaultProject, pluginsConfigurable)
    }
    finally {
      // Runs even if editConfigurable throws, so the configurable's UI is always disposed.
      pluginsConfigurable.disposeUIResources()
    }
    return CliResult.OK
  }

  suspend fun openSettings(): CliResult {
    val defaultProject = (application as ComponentManagerEx).getServiceAsync(ProjectManager::class.java).defaultProject
    ShowSettingsUtil.getInstance().showSettingsDialog(defaultProject,
                                                      *ShowSettingsUtilImpl.getConfigurableGroups(defaultProject, true))
    return CliResult.OK
  }

  // Branch conditions are tried top to bottom, so each name is decoded only when every branch
  // above it has failed to match.
  return when (requestedDialog) {
    ShowDialogStarterStrings.decodeString(id - 29143, id - 35606, key) -> {
      openPlugins()
    }
    ShowDialogStarterStrings.decodeString(id - 29142, id - 27596, key) -> {
      invokeActionAndReturnOkResult(ShowDialogStarterStrings.decodeString(id - 29151, id - 31685, key))
    }
    ShowDialogStarterStrings.decodeString(id - 29141, -id + 45868, key) -> {
      invokeActionAndReturnOkResult(ShowDialogStarterStrings.decodeString(id - 29150, id - 56938, key))
    }
    ShowDialogStarterStrings.decodeString(id - 29140, id - 53686, key) -> {
      invokeActionAndReturnOkResult(ShowDialogStarterStrings.decodeString(id - 29149, id - 33919, key))
    }
    ShowDialogStarterStrings.decodeString(id - 29144, id - 45173, key) -> {
      openSettings()
    }
    // Both null and unknown names show the error dialog. For null, the message shows a decoded
    // placeholder instead of the name.
    null -> showErrorInfoAndReturnErrorResult()
    else -> showErrorInfoAndReturnErrorResult()
  }
}
