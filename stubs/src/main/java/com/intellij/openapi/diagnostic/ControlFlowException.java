// Stand-in for the host platform: marks exceptions that steer control flow and are not errors.
package com.intellij.openapi.diagnostic;

public interface ControlFlowException {
}
