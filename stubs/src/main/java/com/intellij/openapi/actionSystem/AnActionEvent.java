// Stand-in for the host platform: the event an action is performed with.
package com.intellij.openapi.actionSystem;

import java.awt.event.InputEvent;

public class AnActionEvent {
  private Presentation presentation = new Presentation(null);
  private DataContext dataContext;
  private String place;

  public static AnActionEvent createEvent(AnAction action, DataContext dataContext, Presentation presentation, String place,
                                          ActionUiKind uiKind, InputEvent inputEvent) {
    AnActionEvent event = new AnActionEvent();
    event.presentation = presentation != null ? presentation : action.getTemplatePresentation().clone();
    event.dataContext = dataContext;
    event.place = place;
    return event;
  }

  public Presentation getPresentation() {
    return presentation;
  }

  public DataContext getDataContext() {
    return dataContext;
  }

  public String getPlace() {
    return place;
  }
}
