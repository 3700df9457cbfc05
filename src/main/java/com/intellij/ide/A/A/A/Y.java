/*
 * An abstract subclass of H whose constructor hands key, owner, project context, handler and
 * registry to H, key first.
 */
package com.intellij.ide.A.A.A;

import com.intellij.ide.A.A.U;
import com.intellij.ide.A.A.h3;
import com.intellij.ide.A.F;
import com.intellij.ide.A.O;

public abstract class Y extends H {
  protected Y(F owner, O projectContext, h3 handler, com.intellij.ide.A.h.O source, U registry, long key) {
    super(key, owner, projectContext, handler, registry);
  }
}
