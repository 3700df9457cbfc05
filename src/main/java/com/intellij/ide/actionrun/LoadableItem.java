/*
 * Participant item whose load returns a CompletionStage, so callers can chain follow-up work.
 */
package com.intellij.ide.actionrun;

import java.util.concurrent.CompletionStage;

public interface LoadableItem extends ParticipantItem {
  CompletionStage<?> load();
}
