/*
 * An empty interface with no declared members, usable only as a type.
 */
package com.intellij.host.session;

public interface Presentation {
}
