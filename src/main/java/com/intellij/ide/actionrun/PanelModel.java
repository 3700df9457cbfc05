/*
 * Base model whose performAction returns a CompletionStage, so callers can react on completion.
 */
package com.intellij.ide.actionrun;

import com.intellij.ide.license.common.model.BaseModel;

import java.util.concurrent.CompletionStage;

public interface PanelModel extends BaseModel {
  CompletionStage<?> performAction();
}
