// Stand-in for the host platform: a unit of work for a merging queue, identified by an object.
package com.intellij.util.ui.update;

public abstract class Update implements Runnable {
  private final Object identity;

  public Update(Object identity) {
    this.identity = identity;
  }

  public Object getIdentity() {
    return identity;
  }

  /** Whether running this update makes running the other one needless. */
  public boolean canEat(Update update) {
    return false;
  }
}
