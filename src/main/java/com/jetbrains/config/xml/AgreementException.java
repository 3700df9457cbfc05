// The program's own flag holder read by BeanReflector's guards; inactive on the normal path.
package com.jetbrains.config.xml;

public final class AgreementException {
  private AgreementException() {}

  public static boolean isActive() {
    return false;
  }
}
