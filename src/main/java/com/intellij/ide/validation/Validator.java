// The program's own check of a licence-bearing object: true when it passes, false for nothing; failures throw.
package com.intellij.ide.validation;

public interface Validator {
  boolean check(Object target);
}
