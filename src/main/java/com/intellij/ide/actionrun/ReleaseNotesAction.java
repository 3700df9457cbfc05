package com.intellij.ide.actionrun;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

public class ReleaseNotesAction extends AbstractAction {
  private final HelpLinkActions owner;

  public ReleaseNotesAction(HelpLinkActions owner, String text) {
    super(text);
    this.owner = owner;
  }

  // The page's handler for this action is reached through a hidden member reference.
  @Override
  public void actionPerformed(ActionEvent event) {
    throw new IllegalStateException("the handler of this action is a hidden member reference");
  }
}
