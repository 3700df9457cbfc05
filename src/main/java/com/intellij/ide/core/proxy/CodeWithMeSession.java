/*
 * Empty concrete class; its instances carry no state at all.
 */
package com.intellij.ide.core.proxy;

public class CodeWithMeSession {
}
