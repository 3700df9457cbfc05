// Stand-in for the host platform: something ordered by weight.
package com.intellij.openapi.options.ex;

public interface Weighted {
  int getWeight();
}
