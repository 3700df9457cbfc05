/*
 * Collects the on-screen regions of Swing components into two filled areas and one outline, then
 * paints them onto a Graphics2D. The caller feeds each component with its ancestor chain to
 * handleComponent. That method classifies the component and its nearest classified ancestor as Lux
 * (LuxFrontendPanel) or Be (a marked client property or BeControlsAccessibleJPanel), then adds or
 * subtracts the visible rectangle in drawComponent coordinates. Unclassified trees, tables and
 * lists have their cell renderers inspected instead. paint() runs after all components have been
 * handled, and the registry keys and client property key it relies on come from the lazily decoded
 * string cache in the companion object.
 */
package com.jetbrains.thinclient.lux.service

import com.intellij.ide.A.F
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.ui.JBColor
import com.intellij.util.containers.JBIterable
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bindable.views.utils.BeControlsAccessibleJPanel
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.Color
import java.awt.Component
import java.awt.Graphics2D
import java.awt.Rectangle
import java.awt.geom.Area
import java.awt.geom.GeneralPath
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree
import javax.swing.ListCellRenderer
import javax.swing.SwingUtilities

/**
 * Accumulates state across many handleComponent calls, so one instance serves one paint pass; the
 * two Areas are filled and beControlLine is only outlined.
 */
private class AreaPainter(val drawComponent: Component, val g: Graphics2D) {
  private val beControlShape = Area()
  private val luxControlShape = Area()
  private val beControlLine = GeneralPath()

  /**
   * Nested controls of the same kind return early, so only the outermost one of a kind
   * contributes. Subtractions only cut from what was already added, so ancestors must be handled
   * before their descendants or a later add would cover the hole again.
   */
  fun handleComponent(component: JComponent, parents: JBIterable<Component>) {
    // The first element of parents is skipped, so the search for the nearest Lux or Be ancestor
    // starts past it.
    val parent = parents.skip(1).find { isLuxControl(it) || isBeControl(it) }

    LuxHighlighterService.currentState()
    val isBeComponent = isBeControl(component)
    val isLuxComponent =  isLuxControl(component)
    val isParentBeComponent=  isBeControl(parent)
    val isParentLuxComponent =  isLuxControl(parent)

    if (isBeComponent && isParentBeComponent) return
    if (isLuxComponent && isParentLuxComponent) return

    if (isBeComponent) {
      val visibleRect = visibleBounds(component, drawComponent)
      beControlShape.add(Area(visibleRect))

      // A Be control inside a Lux control is carved out of the Lux area so the two colors do not
      // overlap.
      if (isParentLuxComponent) {
        luxControlShape.subtract(Area(visibleRect))
      }
      return
    }

    if (isLuxComponent) {
      val visibleRect = visibleBounds(component, drawComponent)
      luxControlShape.add(Area(visibleRect))
      // A Lux control inside a Be control is removed from the Be area and also outlined in
      // beControlLine, so it stays visible as a framed hole.
      if (isParentBeComponent) {
        beControlLine.append(visibleRect, false)
        beControlShape.subtract(Area(visibleRect))
      }
      return
    }

    // A plain component under a Lux control is cut from both areas, leaving it unhighlighted.
    if (isParentLuxComponent) {
      val visibleRect = visibleBounds(component, drawComponent)
      luxControlShape.subtract(Area(visibleRect))
      beControlShape.subtract(Area(visibleRect))
      return
    }

    // A plain component inside a Be control is already covered by that control's rectangle.
    if (isParentBeComponent) return

    // Where renderers might be used, provide an initial highlight
    handleRenderersIfNeeded(component)
  }

  /**
   * Only trees, tables and lists are inspected; any other component adds nothing. Without precise
   * mode a table still inspects its whole first row, so a 10×3 table checks 3 cells instead of 30.
   */
  fun handleRenderersIfNeeded(component: JComponent) {
    // Without precise highlighting only the first row (or list element) is inspected
    val usePreciseHighlighting = Registry.get(decodeString(1916767680 + 16448, -1916767680 - 7599, 86618983661167L.toInt())).asBoolean()

    LuxHighlighterService.currentState()
    when (component) {
      is JTree -> {
        for (i in 0 until component.rowCount) {
          val nodeValue = component.getPathForRow(i).lastPathComponent
          // Each row is rendered as unselected, collapsed, leaf and unfocused, and its bounds are
          // set to the row bounds so handleRenderer can map renderer children back into the tree's
          // coordinates.
          val rendererComponent = component.cellRenderer.getTreeCellRendererComponent(component, nodeValue, false, false, true, i, false)
          rendererComponent.bounds = component.getRowBounds(i)
          handleRenderer(component, rendererComponent, nodeValue, usePreciseHighlighting)
          if (!usePreciseHighlighting) break
        }
      }
      is JTable -> {
        for (i in 0 until component.rowCount) {
          for (j in 0 until component.columnCount) {
            val nodeValue = component.getValueAt(i, j)
            val rendererComponent = component.getCellRenderer(i, j).getTableCellRendererComponent(component, nodeValue, false, false, i, j)
            // Cell rectangles exclude intercell spacing.
            rendererComponent.bounds = component.getCellRect(i, j, false)
            handleRenderer(component, rendererComponent, nodeValue, usePreciseHighlighting)
          }
          if (!usePreciseHighlighting) break
        }
      }
      is JList<*> -> {
        for (i in 0 until component.model.size) {
          val nodeValue = component.model.getElementAt(i)
          val rendererComponent = (component.cellRenderer as ListCellRenderer<Any?>).getListCellRendererComponent(component, nodeValue, i, false, false)
          rendererComponent.bounds = component.getCellBounds(i, i)
          handleRenderer(component, rendererComponent, nodeValue, usePreciseHighlighting)
          if (!usePreciseHighlighting) break
        }
      }
    }
  }

  /**
   * In precise mode each visible Lux or Be descendant of the renderer gets its own rectangle.
   * Otherwise the whole visible component is colored by the first such descendant found, or as Be
   * when the node value itself is a BeControl.
   */
  fun handleRenderer(component: JComponent, rendererComponent: Component, nodeValue: Any?, preciseHighlighting: Boolean) {
    val state = LuxHighlighterService.currentMode()
    val luxComponents = UIUtil.uiTraverser(rendererComponent)
      .preOrderDfsTraversal()
      .filter { it.isVisible }
      .filter { isLuxControl(it) || isBeControl(it) }

    if (preciseHighlighting && !isBeControlData(nodeValue)) {
      // highlight every Lux or Be control of the renderer separately;
      // the renderer has to be laid out first to measure its children
      UIUtil.layoutRecursively(rendererComponent)
      val renderRect = rendererComponent.bounds.intersection(component.visibleRect)
      // A renderer row outside the visible part returns here before updateHighlighterState runs.
      if (renderRect.isEmpty) return

      for (child in luxComponents) {
        val area = when {
          isBeControl(child) -> beControlShape
          isLuxControl(child) -> luxControlShape
          else -> continue
        }

        // Maps the child into renderer coordinates, clips it to the renderer, then shifts it by
        // the renderer's position. For example, a 20×10 child at (5,2) in a renderer placed at
        // (0,40) becomes (5,42,20,10) in component coordinates before conversion to drawComponent.
        val subRect = SwingUtilities.convertRectangle(child, Rectangle(child.size), rendererComponent).intersection(
          Rectangle(0, 0, rendererComponent.width, rendererComponent.height))
        if (subRect.isEmpty) continue
        subRect.x += rendererComponent.x
        subRect.y += rendererComponent.y
        area.add(Area(SwingUtilities.convertRectangle(component, subRect, drawComponent)))
      }
    }
    else {
      // highlight the whole visible component by the kind of the first control found in the renderer
      val visibleRect = visibleBounds(component, drawComponent)
      // If the traversal found no control, first() yields null; both checks then return false and
      // only the node value decides.
      val firstComponent = luxComponents.first()
      if (isBeControl(firstComponent) || isBeControlData(nodeValue)) {
        beControlShape.add(Area(visibleRect))
      }
      else if (isLuxControl(firstComponent)) {
        luxControlShape.add(Area(visibleRect))
      }
    }

    updateHighlighterState(state)
  }

  /**
   * The state is advanced by one only when F.A() returns non-null.
   */
  private fun updateHighlighterState(state: Int) {
    if (F.A() != null) {
      LuxHighlighterService.updateState(state + 1)
    }
  }

  /**
   * visibleRect is in the component's own coordinates, so it is converted into drawComponent's
   * space where all shapes are kept.
   */
  private fun visibleBounds(component: JComponent, drawComponent: Component): Rectangle =
    SwingUtilities.convertRectangle(component, component.visibleRect, drawComponent)

  /**
   * Lux is filled first and Be second, so the Be color paints over any overlap. The outline is
   * drawn with the Be color made fully opaque, even when beControlLine is empty.
   */
  fun paint() {
    val luxHighlightingColor = getColor(Registry.get(decodeString(-237855892, 237843540, 25787221486350L.toInt())),
      Registry.get(decodeString(-237855889, 237846146, 25787221486350L.toInt()))
    )

    LuxHighlighterService.currentState()
    val beHighlightingColor = getColor(Registry.get(decodeString(-237855890, -237858852, 25787221486350L.toInt())),
      Registry.get(decodeString(-237855895, 237854118, 25787221486350L.toInt()))
    )

    if (!luxControlShape.isEmpty) {
      g.color = luxHighlightingColor
      g.fill(luxControlShape)
    }

    if (!beControlShape.isEmpty) {
      g.color = beHighlightingColor
      g.fill(beControlShape)
    }

    g.color = UIUtil.toAlpha(beHighlightingColor, 255)
    g.draw(beControlLine)
  }

  private fun isBeControl(component: Component?): Boolean {
    LuxHighlighterService.currentState()
    if (component is JComponent && component.getClientProperty(decodeString(1601151120 - 7250, -1601151120 - 22934, 128087208506456L.toInt())) != null) return true
    if (component is BeControlsAccessibleJPanel) return true
    return false
  }

  private fun isLuxControl(component: Component?) = component is LuxFrontendPanel

  private fun isBeControlData(data: Any?): Boolean {
    LuxHighlighterService.currentMode()
    return data is BeControl
  }

  /**
   * A registry color that cannot be read falls back to magenta; the alpha comes from a separate
   * integer registry value.
   */
  private fun getColor(color: RegistryValue, alpha: RegistryValue): Color {
    val componentHighlightingColor = color.asColor(JBColor.MAGENTA)!!
    return UIUtil.toAlpha(componentHighlightingColor, alpha.asInteger())
  }

  companion object {
    // per-position mask used when unpacking the string table
    private val UNPACK_MASK = intArrayOf(57, 90, 36, 77, 111, 20, 74)

    // start offset of a string's key, selected by its first character
    private val SHIFT_TABLE = intArrayOf(
      89, 215, 201, 131, 137, 234, 12, 142, 182, 103, 1, 15, 146, 10, 253, 69,
      200, 235, 217, 28, 248, 195, 6, 38, 92, 105, 76, 211, 177, 26, 58, 173,
      187, 116, 183, 40, 37, 138, 191, 55, 114, 19, 57, 104, 16, 107, 241, 247,
      236, 47, 232, 169, 152, 27, 49, 7, 95, 66, 30, 151, 80, 213, 3, 67,
      210, 63, 224, 36, 60, 230, 176, 227, 21, 140, 96, 31, 240, 2, 237, 197,
      149, 212, 249, 113, 123, 180, 110, 24, 82, 220, 35, 171, 199, 136, 189, 245,
      190, 75, 102, 97, 44, 53, 119, 48, 184, 250, 108, 170, 17, 172, 9, 243,
      101, 214, 188, 158, 166, 85, 14, 100, 99, 129, 219, 143, 175, 61, 178, 71,
      229, 4, 34, 52, 165, 127, 5, 111, 33, 46, 0, 255, 242, 25, 233, 254,
      115, 79, 109, 147, 225, 43, 93, 29, 54, 167, 65, 41, 179, 203, 70, 161,
      246, 174, 59, 78, 98, 238, 205, 228, 251, 206, 226, 45, 88, 128, 18, 163,
      86, 162, 218, 50, 81, 39, 84, 64, 56, 231, 124, 130, 223, 94, 244, 135,
      106, 72, 23, 134, 193, 148, 22, 164, 202, 221, 68, 120, 145, 121, 208, 42,
      90, 192, 222, 239, 20, 91, 185, 73, 252, 126, 122, 168, 141, 159, 198, 216,
      150, 181, 196, 153, 154, 204, 87, 11, 83, 13, 139, 112, 51, 160, 77, 156,
      32, 144, 125, 117, 157, 209, 194, 133, 62, 8, 207, 132, 155, 118, 74, 186
    )

    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    /**
     * Fills 15 slots in two passes; the second pass starts at the index returned by the first, and
     * decodedStrings starts empty as a per-slot cache.
     */
    init {
      val strings = arrayOfNulls<String>(15)
      val count = unpackStrings("", 13, 8, strings, 0)
      unpackStrings("", 17, 75, strings, count)
      encodedStrings = strings
      decodedStrings = arrayOfNulls(15)
    }

    // Splits a blob of length-prefixed chunks into the target array; returns the next free index
    private fun unpackStrings(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var index = start
      var position = -1
      var length = firstLength
      while (true) {
        position++
        val chars = blob.substring(position, position + length).toCharArray()
        var j = 0
        do {
          chars[j] = (chars[j].code xor (key xor UNPACK_MASK[j % 7])).toChar()
          j++
        } while (j < chars.size)
        target[index++] = String(chars).intern()
        position += length
        if (position >= blob.length) return index
        length = blob[position].code
      }
    }

    /**
     * Decodes a slot only once and serves later calls from decodedStrings. The slot is the low 16
     * bits of index XOR salt XOR a constant.
     */
    private fun decodeString(index: Int, seed: Int, salt: Int): String {
      val slot = (index xor salt xor 0xffffb06b.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        val shift = SHIFT_TABLE[chars[0].code and 0xff]
        val mixed = seed xor salt
        // Even and odd positions use separate keys, taken from the low and second bytes of seed
        // XOR salt, each reduced by a shift chosen from the first character's low byte. A negative
        // result wraps into 0..255: a byte of 10 with a shift of 30 gives -20 and becomes 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (k in chars.indices) {
          if (k % 2 == 0) {
            chars[k] = (chars[k].code xor evenKey).toChar()
            // The key is rotated right by 3 within 8 bits and then XORed with the decoded
            // character, so each character depends on all earlier ones at the same parity; a key
            // of 16 rotates to 2.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[k].code) and 0xff
          }
          else {
            chars[k] = (chars[k].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[k].code) and 0xff
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
