package com.intellij.ide.proxy;

import com.intellij.ide.licensing.Descriptor;

// The participants of a remote project session, under its licensing state.
public class ParticipantRegistry {
  private final RemoteProjectSession session;
  private final Descriptor descriptor;

  public ParticipantRegistry(long key, RemoteProjectSession session, Descriptor descriptor) {
    this.session = session;
    this.descriptor = descriptor;
  }
}
