// Stand-in for the host platform: runs a chosen intention.
package com.intellij.codeInsight.intention.impl;

import com.intellij.codeInsight.intention.IntentionAction;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

public final class ShowIntentionActionsHandler {
  private ShowIntentionActionsHandler() {}

  /** Invokes [action] in [file] and [editor]; answers whether it ran. The stand-in's intentions have no invoke step, so none runs. */
  public static boolean chooseActionAndInvoke(PsiFile file, Editor editor, IntentionAction action, String commandName) {
    return false;
  }
}
