// Stand-in for the host platform: the running build's facts with its dates.
package com.intellij.openapi.application.ex;

import java.util.Calendar;

public abstract class ApplicationInfoEx {
  public abstract Calendar getBuildTime();

  public abstract Calendar getMajorReleaseBuildDate();
}
