// Stand-in for the host platform: a position on the screen lines of an editor.
package com.intellij.openapi.editor;

public record VisualPosition(int line, int column, boolean leansRight) {
}
