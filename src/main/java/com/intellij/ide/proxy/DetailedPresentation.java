// The program's own presentation of a participant that carries details (a type only here).
package com.intellij.ide.proxy;

import com.intellij.host.info.Presentation2;

public interface DetailedPresentation extends Presentation2 {
}
