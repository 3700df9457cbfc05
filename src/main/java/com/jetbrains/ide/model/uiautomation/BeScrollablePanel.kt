/*
 * Wraps one control in a scrolling area under the given scrollbar policy.
 */
package com.jetbrains.ide.model.uiautomation

class BeScrollablePanel(val content: BeControl, val policy: BeScrollbarPolicy) : BeControl()
