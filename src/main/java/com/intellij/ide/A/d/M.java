package com.intellij.ide.A.d;

// A licensed item of a session: it keeps the state it is last given.
public abstract class M {
  protected final Ju session;
  protected final String name;
  private boolean enabled;

  protected M(Ju session, String name, com.intellij.ide.A.O context, com.intellij.ide.A.A.f handler,
      com.intellij.ide.A.A.hz details, com.intellij.ide.A.k participant, long key, String code) {
    this.session = session;
    this.name = name;
  }

  public void h(long key, boolean enabled) {
    this.enabled = enabled;
  }
}
