/*
 * Stores entries in an LRUCache behind one Mutex, so put, get, remove and entries never run at
 * once. Low-memory events feed a flow that a coroutine in the given scope debounces, then clears
 * the map under the same lock. The watcher is unregistered when the scope's job completes.
 */
package com.jetbrains.thinclient.util.managedCache

import com.intellij.openapi.util.LowMemoryWatcher
import com.intellij.util.io.cache.ManagedCache
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

private class InMemoryPersistentManagedCache<K : Any, V : Any>(scope: CoroutineScope) : ManagedCache<K, V> {
  private val map = LRUCache<K, V>()
  private val lock = Mutex()
  /**
   * With replay 1 and DROP_OLDEST, the watcher's tryEmit never fails or suspends, and repeated
   * signals collapse into one pending request.
   */
  private val clearRequests =
    MutableSharedFlow<Unit>(replay = 1, extraBufferCapacity = 0, onBufferOverflow = BufferOverflow.DROP_OLDEST)

  init {
    // Low-memory notifications request a (debounced) clear of the whole cache
    val registration = LowMemoryWatcher.register { clearRequests.tryEmit(Unit) }

    @OptIn(FlowPreview::class)
    scope.launch {
      // A burst of signals within 100 ms yields a single clear.
      clearRequests
        .debounce(100)
        .collectLatest {
          lock.withLock {
            map.clear()
          }
        }
    }

    scope.coroutineContext.job.invokeOnCompletion {
      registration.stop()
    }
  }

  override suspend fun put(key: K, value: V) {
    lock.withLock {
      map.put(key, value)
    }
  }

  override suspend fun get(key: K): V? {
    return lock.withLock {
      map[key]
    }
  }

  override suspend fun remove(key: K) {
    lock.withLock {
      map.remove(key)
    }
  }

  override suspend fun entries(): Flow<Pair<K, V>> {
    // Copying under the lock makes the flow a snapshot, so collecting it never holds the lock.
    return lock.withLock {
      map.entries.map {
        it.key to it.value
      }
    }.asFlow()
  }
}
