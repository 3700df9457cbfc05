// The program's own owner of a wrapped exception (a type only here).
package com.intellij.ide.proxy;

interface ExceptionHost {
}
