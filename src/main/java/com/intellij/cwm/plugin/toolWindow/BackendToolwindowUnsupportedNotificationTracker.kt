/*
 * Shows a warning banner in the header of tool windows whose backend mode is unsupported, but only
 * while the project has at least one follower. The constructor wires everything: a
 * tool-window-shown listener handles windows opened later, a follower-set listener adds banners to
 * every unsupported window when followers appear and removes them when none remain, and a
 * session-disabled hook clears dismissal flags. A dismissed banner is remembered through the
 * client property KEY on the window's decorator, and that flag stops the banner from being added
 * again.
 */
package com.intellij.cwm.plugin.toolWindow

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.CodeWithMeBackendBundle
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.intellij.openapi.wm.ex.ToolWindowManagerListener
import com.intellij.toolWindow.InternalDecoratorImpl
import com.intellij.ui.ClientProperty
import com.intellij.ui.EditorNotificationPanel
import com.intellij.util.ui.JBUI
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rd.util.reactive.whenFalse
import com.jetbrains.rdserver.toolWindow.BackendToolWindowModeProvider

class BackendToolwindowUnsupportedNotificationTracker(val project: Project) {
  init{
    project.messageBus.connect().apply {
      // The `!!` makes construction throw if no local project session exists; the session is
      // captured once and reused by every callback below.
      val projectSession = ClientSessionsManager.getProjectSession(project, ClientId.localId)!!
      subscribe(ToolWindowManagerListener.TOPIC, object: ToolWindowManagerListener {
        override fun toolWindowShown(toolWindow: ToolWindow) {
          // With no followers, a newly shown window gets no banner even if its mode is
          // unsupported.
          if (!hasFollowers()) return

          val mode = BackendToolWindowModeProvider.getBackendToolWindowMode(toolWindow.id, projectSession)
          if (mode.isUnsupported) {
            addNotification(toolWindow)
          }
        }
      })

      // Remembers whether the bulk add already ran for the current non-empty follower set: going
      // from 1 to 2 followers returns early without rescanning, and going from 2 to 0 removes
      // banners once.
      var isShown = false
      UserManager.getInstance(project).followers.advise(project.lifetime) {
        val canShow = hasFollowers()
        if (canShow) {
          if (isShown) return@advise
          isShown = true

          val toolWindowManager = ToolWindowManager.getInstance(project)
          for (twId in toolWindowManager.toolWindowIds) {
            val toolWindow = toolWindowManager.getToolWindow(twId) ?: continue
            val mode = BackendToolWindowModeProvider.getBackendToolWindowMode(twId, projectSession)
            if (mode.isUnsupported) addNotification(toolWindow)
          }
        }
        else {
          if (!isShown) return@advise
          isShown = false

          val toolWindowManager = ToolWindowManager.getInstance(project)
          for (twId in toolWindowManager.toolWindowIds) {
            val toolWindow = toolWindowManager.getToolWindow(twId) ?: continue
            removeNotification(toolWindow)
          }
        }
      }

      // Clears the dismissal flag on every created window, so a banner closed earlier can appear
      // again later; banners still showing are left in place.
      UserManager.getInstance(project).sessionEnabled.whenFalse(project.lifetime) {
        val toolWindowManager = ToolWindowManager.getInstance(project)
        for (twId in toolWindowManager.toolWindowIds) {
          val toolWindow = toolWindowManager.getToolWindow(twId) ?: continue
          // Windows whose content was never created are skipped, matching addNotification, which
          // never sets KEY on such windows.
          if (toolWindow.contentManagerIfCreated == null) continue
          val decorator = (toolWindow as? ToolWindowEx)?.decorator
          decorator as? InternalDecoratorImpl ?: continue

          ClientProperty.remove(decorator, KEY)
        }
      }
    }
  }

  companion object {
    /**
     * A 256-entry table indexed by the low byte of an encoded string's first char; decodeString
     * subtracts the entry from both key bytes.
     */
    private val SUBSTITUTION = intArrayOf(
      145, 240, 18, 25, 10, 50, 253, 73, 175, 20, 122, 111, 169, 115, 219, 213,
      65, 68, 178, 223, 190, 119, 227, 182, 177, 32, 229, 228, 125, 5, 138, 43,
      35, 238, 104, 252, 117, 202, 170, 14, 143, 28, 105, 6, 160, 72, 53, 116,
      217, 23, 203, 235, 80, 245, 254, 136, 11, 232, 198, 132, 234, 15, 34, 156,
      165, 42, 13, 21, 7, 33, 161, 124, 57, 70, 74, 61, 22, 205, 187, 4,
      99, 142, 69, 147, 118, 158, 249, 96, 144, 146, 179, 155, 71, 215, 166, 162,
      9, 59, 114, 131, 101, 149, 157, 51, 41, 112, 212, 200, 54, 181, 44, 97,
      92, 76, 168, 230, 133, 173, 209, 201, 251, 75, 87, 218, 120, 150, 98, 1,
      85, 60, 86, 77, 40, 176, 95, 29, 224, 12, 184, 102, 164, 134, 48, 79,
      247, 24, 38, 174, 194, 214, 130, 88, 244, 19, 36, 83, 103, 197, 222, 242,
      58, 153, 63, 66, 154, 159, 141, 90, 64, 236, 239, 128, 49, 225, 37, 248,
      137, 93, 163, 139, 167, 67, 47, 39, 91, 183, 31, 107, 221, 237, 16, 192,
      82, 185, 45, 56, 211, 233, 210, 140, 109, 3, 55, 126, 193, 152, 196, 0,
      231, 127, 148, 208, 226, 100, 17, 89, 180, 121, 108, 94, 84, 52, 151, 220,
      255, 172, 2, 171, 81, 78, 113, 250, 207, 129, 186, 8, 110, 206, 243, 27,
      106, 26, 135, 216, 188, 30, 62, 204, 123, 189, 241, 195, 199, 46, 246, 191
    )

    // Encoded string pool; entries are decoded lazily by decodeString
    private val encodedStrings: Array<String?> = loadEncodedStrings()
    /**
     * Per-index cache of decoded results, sized to match the eight-slot pool.
     */
    private val decodedStrings = arrayOfNulls<String>(8)

    /**
     * A Boolean flag on a decorator; true means the user closed the banner there.
     */
    val KEY = Key.create<Boolean>(decodeString(1273104678, -1273122302, 27164395018883L.toInt()))

    /**
     * Walks a blob of chunks, XOR-ing each char with blobKey xor mask[pos % 7] and interning the
     * result; after each chunk, the following char gives the next chunk's length. A second blob
     * with key 5 and initial length 30 is then read the same way before the pool is returned.
     */
    private fun loadEncodedStrings(): Array<String?> {
      val mask = intArrayOf(124, 71, 81, 88, 33, 28, 27)
      val pool = arrayOfNulls<String>(8)
      var count = 0
      var blob = ""
      var chunkLength = 7
      var position = -1
      var blobKey = 36
      var lastBlob = false
      while (true) {
        position++
        val chunk = blob.substring(position, position + chunkLength).toCharArray()
        for (pos in chunk.indices) {
          chunk[pos] = (chunk[pos].code xor (blobKey xor mask[pos % 7])).toChar()
        }
        pool[count++] = String(chunk).intern()
        position += chunkLength
        if (position < blob.length) {
          chunkLength = blob[position].code
          continue
        }
        if (lastBlob) return pool
        lastBlob = true
        blob = ""
        chunkLength = 30
        position = -1
        blobKey = 5
      }
    }

    private fun decodeString(selector: Int, seed: Int, salt: Int): String {
      // Only the low 16 bits are kept, and the callers' arguments must yield an index below 8 to
      // stay inside both arrays.
      val index = (selector xor salt xor 0xffff93a3.toInt()) and 0xffff
      decodedStrings[index]?.let { return it }

      val chars = encodedStrings[index]!!.toCharArray()
      val shift = SUBSTITUTION[chars[0].code and 0xff]
      val mixed = seed xor salt
      // Both key bytes wrap into 0..255: if the low byte of mixed is 10 and shift is 20, evenKey
      // becomes -10 + 256 = 246.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (pos in chars.indices) {
        if (pos % 2 == 0) {
          chars[pos] = (chars[pos].code xor evenKey).toChar()
          // The key is rotated right by 3 within 8 bits and mixed with the char just decoded, so
          // each even or odd position depends on the earlier output of the same parity, and
          // decoding must run from index 0.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[pos].code) and 0xff
        }
        else {
          chars[pos] = (chars[pos].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[pos].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // Later calls for this index return the cached interned string without decoding again.
      decodedStrings[index] = decoded
      return decoded
    }
  }

  private fun hasFollowers(): Boolean {
    return !UserManager.getInstance(project).followers.isEmpty()
  }

  private fun addNotification(toolWindow: ToolWindow) {
    if (toolWindow.contentManagerIfCreated == null) return

    val decorator = (toolWindow as? ToolWindowEx)?.decorator
    decorator as? InternalDecoratorImpl ?: return

    // Skips windows the user dismissed and any header that is already occupied, including by an
    // existing banner, so banners are never duplicated and other header components are not
    // replaced.
    if (ClientProperty.get(decorator, KEY) == true) return
    if (decorator.headerComponent != null) return

    val panel = MyNotification().apply {
      text = CodeWithMeBackendBundle.message(decodeString(2138849460, -2138862370, 109193109689109L.toInt()))
      toolTipText = CodeWithMeBackendBundle.message(decodeString(2138849461, 2138840646, 109193109689109L.toInt()))
      setCloseAction {
        // Clears the header only if it still holds this kind of banner, so a component placed
        // there later survives the close. KEY is set before the header is cleared.
        if (decorator.headerComponent !is MyNotification) return@setCloseAction

        ClientProperty.put(decorator, KEY, true)
        decorator.headerComponent = null
      }
    }
    decorator.headerComponent = panel
  }

  private fun removeNotification(toolWindow: ToolWindow) {
    if (toolWindow.contentManagerIfCreated == null) return

    val decorator = (toolWindow as? ToolWindowEx)?.decorator
    decorator as? InternalDecoratorImpl ?: return

    // Removes only this tracker's banner type and leaves other header components alone.
    if (decorator.headerComponent !is MyNotification) return
    decorator.headerComponent = null
  }

  /**
   * Serves as a type marker that lets the add, close and remove paths tell their own banner apart
   * from other header components; it uses the warning background colour.
   */
  private class MyNotification : EditorNotificationPanel(JBUI.CurrentTheme.Validator.warningBackgroundColor())
}
