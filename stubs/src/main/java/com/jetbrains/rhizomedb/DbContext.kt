// Stand-in for the host's kernel database: the database context bound to the current thread (none in this stand-in unless bound).
package com.jetbrains.rhizomedb

class DbContext {
  companion object {
    private val bound = ThreadLocal<DbContext?>()

    /** Whether a database context is bound to the current thread. */
    fun isBound(): Boolean = bound.get() != null
  }
}
