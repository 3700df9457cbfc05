// Stand-in for the host's kernel utilities: a vector clock in its wire form, and the context element that opts a call out of causality tracking.
package fleet.util

import kotlinx.serialization.Serializable
import kotlin.coroutines.CoroutineContext

@Serializable
data class CompressedVectorClock(val clock: Map<String, Long>)

object WithoutCausalityContextElement : CoroutineContext.Element, CoroutineContext.Key<WithoutCausalityContextElement> {
  override val key: CoroutineContext.Key<*>
    get() = this
}
