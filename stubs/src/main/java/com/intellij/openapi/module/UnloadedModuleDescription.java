// Stand-in for the host platform: a module the project knows but has not loaded.
package com.intellij.openapi.module;

public interface UnloadedModuleDescription {
}
