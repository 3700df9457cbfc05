// The program's own source of the licences of the signed-in account (a type only here).
package com.intellij.ide.license.proxy;

public interface LicenseListProvider {
}
