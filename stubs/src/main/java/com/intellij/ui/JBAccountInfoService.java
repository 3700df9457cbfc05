// Stand-in for the host platform: the account sign-in service; nobody is signed in.
package com.intellij.ui;

public interface JBAccountInfoService {
  final class JBAData {
  }
}
