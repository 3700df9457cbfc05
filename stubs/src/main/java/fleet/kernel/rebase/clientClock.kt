// Stand-in for the host's kernel: the client's vector clock of a database snapshot.
package fleet.kernel.rebase

import fleet.kernel.DB
import fleet.kernel.VectorClock

val DB.clientClock: VectorClock?
  get() = clock
