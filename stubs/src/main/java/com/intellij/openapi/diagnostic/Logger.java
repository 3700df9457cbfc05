// Stand-in for the host platform: the logger; writes to stderr. Debug and trace lines show with -Didea.log.debug=true.
package com.intellij.openapi.diagnostic;

public abstract class Logger {
  public static Logger getInstance(Class<?> cl) {
    return getInstance("#" + cl.getName());
  }

  public static Logger getInstance(String category) {
    return new Logger() {
      @Override
      protected void log(String level, String message, Throwable t) {
        System.err.println(level + " - " + category + " - " + message);
        if (t != null) t.printStackTrace();
      }
    };
  }

  protected abstract void log(String level, String message, Throwable t);

  /**
   * One system property switches debug output on for every category, unlike the platform, where
   * debug output is enabled for each category on its own.
   */
  public boolean isDebugEnabled() {
    return Boolean.getBoolean("idea.log.debug");
  }

  public boolean isTraceEnabled() {
    return isDebugEnabled();
  }

  public void trace(String message) {
    if (isTraceEnabled()) log("TRACE", message, null);
  }

  public void trace(Throwable t) {
    if (isTraceEnabled()) log("TRACE", String.valueOf(t), t);
  }

  public void debug(String message) {
    debug(message, null);
  }

  public void debug(String message, Throwable t) {
    if (isDebugEnabled()) log("DEBUG", message, t);
  }

  public void debug(Throwable t) {
    debug(String.valueOf(t), t);
  }

  public void info(String message) {
    info(message, null);
  }

  public void info(String message, Throwable t) {
    log("INFO", message, t);
  }

  public void warn(String message) {
    warn(message, null);
  }

  public void warn(Throwable t) {
    warn(String.valueOf(t), t);
  }

  public void warn(String message, Throwable t) {
    log("WARN", message, t);
  }

  public void error(String message) {
    error(message, (Throwable)null);
  }

  public void error(Throwable t) {
    error(String.valueOf(t), t);
  }

  public void error(String message, Throwable t) {
    log("ERROR", message, t);
  }
}
