/*
 * Unchecked exception with no fields, passed to ProductPage.attach as a failure.
 */
package com.intellij.ide.core.proxy;

public class ModelLoadException extends RuntimeException {
}
