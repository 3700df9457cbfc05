// Stand-in for the host's kernel database: the database context of the current thread (this stand-in binds none).
package com.jetbrains.rhizomedb

class DbContext {
  companion object {
    /** Whether a database context is bound to the current thread. */
    fun isBound(): Boolean = false
  }
}
