// Stand-in for the host platform: a quick fix or intention offered on Alt+Enter.
package com.intellij.codeInsight.intention;

public interface IntentionAction {
  String getText();
}
