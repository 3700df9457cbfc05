// The program's own presentation of a participant of a remote project session (a type only here).
package com.intellij.host.info;

public interface Presentation2 {
}
