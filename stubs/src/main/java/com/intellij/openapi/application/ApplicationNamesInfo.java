// Stand-in for the host platform: the names of the running product, here the stand-in's own.
package com.intellij.openapi.application;

public final class ApplicationNamesInfo {
  private static final ApplicationNamesInfo INSTANCE = new ApplicationNamesInfo();

  private ApplicationNamesInfo() {}

  public static ApplicationNamesInfo getInstance() {
    return INSTANCE;
  }

  public String getFullProductName() {
    return "Stand-in";
  }

  public String getLowercaseProductName() {
    return "stand-in";
  }
}
