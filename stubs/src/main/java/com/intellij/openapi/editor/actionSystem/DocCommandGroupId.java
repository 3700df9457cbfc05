// Stand-in for the host platform: the group id of the commands typed into one document.
package com.intellij.openapi.editor.actionSystem;

public final class DocCommandGroupId {
}
