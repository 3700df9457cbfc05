/*
 * Root model interface with no members; PanelModel extends it.
 */
package com.intellij.ide.license.common.model;

public interface BaseModel {
}
