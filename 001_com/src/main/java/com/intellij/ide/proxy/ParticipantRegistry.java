package com.intellij.ide.proxy;

import com.intellij.ide.licensing.Descriptor;

// The participants of a remote project session, under its licensing state.
public class ParticipantRegistry {
  private final Object session;
  private final Descriptor descriptor;

  // The session is a remote project session.
  public ParticipantRegistry(long key, Object session, Descriptor descriptor) {
    this.session = session;
    this.descriptor = descriptor;
  }
}
