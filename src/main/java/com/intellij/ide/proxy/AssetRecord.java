/*
 * Declares an empty interface with nothing for implementers to provide.
 */
package com.intellij.ide.proxy;

public interface AssetRecord {
}
