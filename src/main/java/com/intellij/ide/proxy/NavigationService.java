/*
 * Extends SessionComponent and adds nothing to it.
 */
package com.intellij.ide.proxy;

import com.intellij.ide.remote.SessionComponent;

public interface NavigationService extends SessionComponent {
}
