// Stand-in for the host platform: text colours and font style.
package com.intellij.openapi.editor.markup;

public class TextAttributes {
}
