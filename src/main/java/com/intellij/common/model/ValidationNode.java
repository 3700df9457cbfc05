// The program's own node kind the build validator refuses outright (a type only here).
package com.intellij.common.model;

public interface ValidationNode {
}
