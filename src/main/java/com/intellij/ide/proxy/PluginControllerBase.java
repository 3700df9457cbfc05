/*
 * An abstract base that keeps an AccountFlags session and a name. It leaves to subclasses the
 * lookup, listing, creation, insertion and removal of entries over ProjectContext items, and the
 * scheduling of updates. The class and its constructor are package-private, so subclasses must
 * live in this package.
 */
package com.intellij.ide.proxy;

import com.intellij.ide.collab.ComponentModel;
import com.intellij.ide.collab.Participant;
import com.intellij.ide.collab.ProjectContext;
import com.intellij.ide.dialog.ActionHandler;
import java.util.Collection;

// The channel of a project session: its owner, its handler and the entries of its projects and participants.
abstract class PluginControllerBase {
  /**
   * Private with no accessor declared here, so subclasses cannot read this field or name directly.
   */
  private final AccountFlags session;
  private final String name;

  PluginControllerBase(AccountFlags session, String name) {
    this.session = session;
    this.name = name;
  }

  public abstract ProjectContext getOwner(long key);

  public abstract ActionHandler getDetails(long key);

  public abstract ProjectContext lookupOwner(long key);

  public abstract Collection collectItems(long key);

  public abstract ComponentModel createEntry(long key, ProjectContext project);

  public abstract boolean containsItem(long key, ProjectContext project);

  public abstract Collection getChildren(long key, ProjectContext project);

  public abstract String getNodeName(ProjectContext project);

  public abstract ComponentModel insertEntry(ProjectContext project, long key, Participant participant);

  public abstract void removeNode(long key, ProjectContext project);

  public abstract void scheduleUpdate(long key, boolean refresh);
}
