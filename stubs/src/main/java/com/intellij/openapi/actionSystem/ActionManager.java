// Stand-in for the host platform: the action manager; it keeps the actions by id that the descriptors' `<actions>` declare (groups with their children) and those given to registerAction. No keymaps, no UI.
package com.intellij.openapi.actionSystem;

import com.intellij.ide.plugins.ActionDescriptor;
import com.intellij.ide.plugins.PluginDescriptors;
import com.intellij.openapi.actionSystem.ex.ActionManagerEx;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.serviceContainer.ComponentManagerImpl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class ActionManager {
  private final Map<String, AnAction> actions = new ConcurrentHashMap<>();
  private final Map<AnAction, String> ids = new ConcurrentHashMap<>();
  private boolean declaredLoaded;

  public static ActionManager getInstance() {
    return ActionManagerEx.getInstanceEx();
  }

  public AnAction getAction(String actionId) {
    loadDeclared();
    return actions.get(actionId);
  }

  /** The id [action] is registered under, null for an action registered under none. */
  public String getId(AnAction action) {
    loadDeclared();
    return ids.get(action);
  }

  public void registerAction(String actionId, AnAction action) {
    actions.put(actionId, action);
    ids.put(action, actionId);
  }

  private synchronized void loadDeclared() {
    if (declaredLoaded) return;
    declaredLoaded = true;
    for (ActionDescriptor descriptor : PluginDescriptors.INSTANCE.getActions()) {
      create(descriptor);
    }
  }

  /** Creates the declared action and registers it under its id; null when it cannot be created, which is reported, as the host does. */
  private AnAction create(ActionDescriptor descriptor) {
    AnAction action;
    try {
      action = descriptor.getTag().equals("separator") ? new Separator()
               : descriptor.getClassName().isEmpty() ? new DefaultActionGroup()
               : (AnAction)((ComponentManagerImpl)ApplicationManager.getApplication()).instantiate(Class.forName(descriptor.getClassName(), true, getClass().getClassLoader()));
    }
    catch (LinkageError | Exception e) {
      Logger.getInstance(ActionManager.class).warn("action " + descriptor.getId() + " (" + descriptor.getClassName() + ") not created: " + e);
      return null;
    }
    if (!descriptor.getId().isEmpty()) registerAction(descriptor.getId(), action);
    for (ActionDescriptor child : descriptor.getChildren()) {
      AnAction childAction = create(child);
      if (childAction != null && action instanceof DefaultActionGroup group) group.addAll(childAction);
    }
    return action;
  }
}
