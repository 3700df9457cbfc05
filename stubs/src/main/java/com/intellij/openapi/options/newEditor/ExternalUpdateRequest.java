// Stand-in for the host platform: asks the settings dialog to check a page for changes again.
package com.intellij.openapi.options.newEditor;

import com.intellij.openapi.options.Configurable;
import com.intellij.util.messages.Topic;

public interface ExternalUpdateRequest {
  Topic<ExternalUpdateRequest> TOPIC = new Topic<>("settings page update request", ExternalUpdateRequest.class);

  void requestUpdate(Configurable configurable);
}
