/*
 * Member-less interface typing a project context; implementers need no methods.
 */
package com.intellij.ide.consent;

public interface ProjectContext {
}
