// Stand-in for the host platform: usage statistics are not collected or uploaded by the stand-in.
package com.intellij.featureStatistics.fusCollectors

object LifecycleUsageTriggerCollector {
  fun onIdeStart() {}
}
