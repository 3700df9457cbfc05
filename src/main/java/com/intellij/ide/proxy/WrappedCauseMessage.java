/*
 * Reports the message of a throwable that is read from this object through a field looked up at
 * run time, and passes any failure on unchanged.
 */
package com.intellij.ide.proxy;

class WrappedCauseMessage extends ErrorBase {
  final Throwable cause;
  final ExceptionHost host;

  WrappedCauseMessage(ExceptionHost host, Throwable cause) {
    this.host = host;
    this.cause = cause;
  }

  @Override
  public String getMessage(){
    try {
      // The wrapped throwable is read reflectively through a field resolved from encoded keys.
      return ((Throwable) com.jetbrains.codeWithMe.model.FieldTable.lookup(-3909210463963979134L, 53291006872920L).get(this))
          .getMessage();
    } catch (Throwable thrown) {
      // Any failure, checked or not, propagates as is rather than being wrapped.
      throw rethrow(thrown);
    }
  }

  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
