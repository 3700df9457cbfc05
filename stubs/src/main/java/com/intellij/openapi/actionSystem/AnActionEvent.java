// Stand-in for the host platform: the event an action is performed with.
package com.intellij.openapi.actionSystem;

import java.awt.event.InputEvent;

public class AnActionEvent {
  private DataContext dataContext;
  private Presentation presentation;
  private String place;
  private ActionUiKind uiKind;
  private InputEvent inputEvent;

  public AnActionEvent() {
  }

  public static AnActionEvent createEvent(DataContext dataContext, Presentation presentation, String place,
                                          ActionUiKind uiKind, InputEvent inputEvent) {
    AnActionEvent event = new AnActionEvent();
    event.dataContext = dataContext;
    event.presentation = presentation;
    event.place = place;
    event.uiKind = uiKind;
    event.inputEvent = inputEvent;
    return event;
  }

  public DataContext getDataContext() {
    return dataContext;
  }

  public Presentation getPresentation() {
    return presentation;
  }

  public String getPlace() {
    return place;
  }

  public InputEvent getInputEvent() {
    return inputEvent;
  }

  public ActionManager getActionManager() {
    return ActionManager.getInstance();
  }

  @SuppressWarnings("unchecked")
  public <T> T getData(DataKey<T> key) {
    // Null for every key when the event has no data context, as the no-argument constructor leaves
    // it; platform events always carry one.
    return dataContext == null ? null : (T)dataContext.getData(key.getName());
  }

  public static AnActionEvent createEvent(AnAction action, DataContext dataContext, Presentation presentation, String place,
                                          ActionUiKind uiKind, InputEvent inputEvent) {
    return createEvent(dataContext, presentation != null ? presentation : action.getTemplatePresentation().clone(), place, uiKind,
                       inputEvent);
  }
}
