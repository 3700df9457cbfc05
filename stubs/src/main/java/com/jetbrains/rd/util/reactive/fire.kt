// Stand-in for the rd reactive library: firing a signal that carries nothing.
package com.jetbrains.rd.util.reactive

fun ISignal<Unit>.fire() = fire(Unit)
