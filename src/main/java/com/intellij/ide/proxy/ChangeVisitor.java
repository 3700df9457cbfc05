// The program's own key asking a licence session for its changes (a type only here).
package com.intellij.ide.proxy;

public class ChangeVisitor {
}
