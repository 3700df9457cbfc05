/*
 * Declares an interface with no members, usable only as a type marker.
 */
package com.intellij.ide.license.ui.model;

public interface SettingsModel {
}
