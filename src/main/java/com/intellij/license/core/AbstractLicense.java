/*
 * An empty abstract base with a protected constructor, so only subclasses create it.
 */
package com.intellij.license.core;

public abstract class AbstractLicense {
  protected AbstractLicense() {
  }
}
