/*
 * Declares an empty class whose instances hold no state.
 */
package com.intellij.ide.licensing.proxy;

public class LicenseFlagKey {
}
