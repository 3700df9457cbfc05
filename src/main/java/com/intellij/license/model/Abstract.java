// The program's own base of a licensed asset: its time stamp, state predicates and suffix.
package com.intellij.license.model;

import java.util.Date;

public abstract class Abstract {
  public abstract Date getTimestamp(long key);

  public abstract boolean isEnabled(char keyHigh, char keyMid, int keyLow);

  public abstract boolean isHidden(long key);

  public abstract boolean isReadOnly(char keyHigh, char keyMid, int keyLow);

  public abstract boolean isLocked(char keyHigh, char keyMid, int keyLow);

  public abstract boolean isExpired(long key);

  public abstract String getSuffix(long key);
}
