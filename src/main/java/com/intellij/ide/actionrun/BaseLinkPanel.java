/*
 * A package-private abstract base with two constructors that differ only in whether the action and
 * project contexts come from the consent package or the session package. Both also take an action
 * source, executor settings, a registry and a key.
 */
package com.intellij.ide.actionrun;

import com.intellij.ide.consentui.ExecutorSettings;
import com.intellij.ide.dialog.ActionRegistry;
import com.intellij.ide.dialog.ActionSource;

abstract class BaseLinkPanel {
  BaseLinkPanel(com.intellij.ide.consent.ActionContext context, com.intellij.ide.consent.ProjectContext project,
                ActionSource source, ExecutorSettings settings, ActionRegistry registry, long key) {
  }

  BaseLinkPanel(com.intellij.ide.session.ActionContext context, com.intellij.ide.session.ProjectContext project,
                ActionSource source, ExecutorSettings settings, ActionRegistry registry, long key) {
  }
}
