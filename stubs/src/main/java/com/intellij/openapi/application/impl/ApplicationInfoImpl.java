// Stand-in for the host platform: the names of the running product (the stand-in's own).
package com.intellij.openapi.application.impl;

public final class ApplicationInfoImpl {
  private static final ApplicationInfoImpl INSTANCE = new ApplicationInfoImpl();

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
}
