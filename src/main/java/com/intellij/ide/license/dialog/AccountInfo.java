// The program's own details of the signed-in account a licence dialog reads (a type only here).
package com.intellij.ide.license.dialog;

public interface AccountInfo {
}
