// Stand-in for the host platform: why a field's value is refused.
package com.intellij.openapi.ui

class ValidationInfo(val message: String)
