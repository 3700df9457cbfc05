// Stand-in for the host platform: the event an action is performed with.
package com.intellij.openapi.actionSystem;

public class AnActionEvent {
}
