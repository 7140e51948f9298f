/*
 * Wraps each collector in the library's internal SafeCollector, bound to the collecting
 * coroutine's context, then hands it to collectSafely; the suppression permits that internal
 * access.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.CancellableFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.SafeCollector

@ExperimentalCoroutinesApi
abstract class AbstractFlow<T> : Flow<T>, CancellableFlow<T> {
    abstract suspend fun collectSafely(collector: FlowCollector<T>)

    final override suspend fun collect(collector: FlowCollector<T>) {
        val safeCollector = SafeCollector(collector, coroutineContext)
        try {
            collectSafely(safeCollector)
        } finally {
            // In finally so the wrapper is released even when collectSafely throws or is
            // cancelled.
            safeCollector.releaseIntercepted()
        }
    }
}
