// Stand-in for the host platform: the names of the running product (the stand-in's own).
package com.intellij.openapi.application.impl;

import com.intellij.openapi.application.ApplicationInfo;
import com.intellij.openapi.application.ex.ApplicationInfoEx;
import com.intellij.openapi.util.BuildNumber;

import java.util.Calendar;

public final class ApplicationInfoImpl extends ApplicationInfoEx {
  private static final ApplicationInfoImpl INSTANCE = new ApplicationInfoImpl();

  /** The stand-in is built when it starts: its build time and major release date are its start time. */
  private final Calendar startTime = Calendar.getInstance();

  private ApplicationInfoImpl() {
  }

  public static ApplicationInfoImpl getShadowInstance() {
    return INSTANCE;
  }

  public String getFullApplicationName() {
    return "Stand-in " + getVersionName();
  }

  public String getVersionName() {
    return "1.0";
  }

  public BuildNumber getBuild() {
    return ApplicationInfo.getInstance().getBuild();
  }

  @Override
  public Calendar getBuildTime() {
    return (Calendar) startTime.clone();
  }

  @Override
  public Calendar getMajorReleaseBuildDate() {
    return (Calendar) startTime.clone();
  }
}
