// Stand-in for the host platform: the intentions of the Alt+Enter menu, by kind, in menu order.
package com.intellij.codeInsight.intention.impl;

import javax.swing.Icon;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class CachedIntentions {
  private final Set<IntentionActionWithTextCaching> errorFixes = new LinkedHashSet<>();
  private final Set<IntentionActionWithTextCaching> inspectionFixes = new LinkedHashSet<>();
  private final Set<IntentionActionWithTextCaching> intentions = new LinkedHashSet<>();
  private final Set<IntentionActionWithTextCaching> gutters = new LinkedHashSet<>();
  private final Set<IntentionActionWithTextCaching> notifications = new LinkedHashSet<>();

  public Set<IntentionActionWithTextCaching> getErrorFixes() {
    return errorFixes;
  }

  public Set<IntentionActionWithTextCaching> getInspectionFixes() {
    return inspectionFixes;
  }

  public Set<IntentionActionWithTextCaching> getIntentions() {
    return intentions;
  }

  public Set<IntentionActionWithTextCaching> getGutters() {
    return gutters;
  }

  public Set<IntentionActionWithTextCaching> getNotifications() {
    return notifications;
  }

  public List<IntentionActionWithTextCaching> getAllActions() {
    List<IntentionActionWithTextCaching> all = new ArrayList<>(errorFixes);
    all.addAll(inspectionFixes);
    all.addAll(intentions);
    all.addAll(gutters);
    all.addAll(notifications);
    return all;
  }

  /** The icon the menu shows for [value]; the stand-in has none. */
  public Icon getIcon(IntentionActionWithTextCaching value) {
    // This stub always gives null. The platform's CachedIntentions instead gives an icon chosen by
    // the action's kind.
    return null;
  }
}
