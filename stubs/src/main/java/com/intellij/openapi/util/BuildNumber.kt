// Stand-in for the host platform: a build number such as SN-1.0, the product code before the dash.
package com.intellij.openapi.util

class BuildNumber(private val productCode: String, val components: List<String>) {
  fun getProductCode(): String = productCode

  fun asStringWithoutProductCodeAndSnapshot(): String = components.filter { it != "SNAPSHOT" }.joinToString(".")

  override fun toString(): String = if (productCode.isEmpty()) components.joinToString(".") else "$productCode-${components.joinToString(".")}"

  companion object {
    @JvmStatic
    fun fromString(text: String): BuildNumber {
      val dash = text.indexOf('-')
      return BuildNumber(if (dash < 0) "" else text.substring(0, dash), text.substring(dash + 1).split('.'))
    }
  }
}
