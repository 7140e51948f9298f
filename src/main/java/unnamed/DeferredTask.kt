/*
 * A coroutine that is also a Deferred, so its result can be awaited, read once it has completed,
 * or used in a select. Each member hands off to JobSupport's internal helpers and casts the
 * untyped result to T. The file-level suppressions and opt-ins are what make these internal
 * members reachable.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "DEPRECATION_ERROR")
@file:OptIn(InternalCoroutinesApi::class, InternalForInheritanceCoroutinesApi::class)

package unnamed

import kotlinx.coroutines.AbstractCoroutine
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.InternalForInheritanceCoroutinesApi
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.selects.SelectClause1
import kotlin.coroutines.CoroutineContext

/**
 * With active false, the coroutine stays in the new state and does not run until it is started or
 * awaited.
 */
open class DeferredTask<T>(
    coroutineContext: CoroutineContext,
    active: Boolean
) : AbstractCoroutine<T>(
    coroutineContext,
    initParentJob = true,
    active = active
), Deferred<T> {

    @Suppress("UNCHECKED_CAST")
    override suspend fun await(): T = awaitInternal() as T

    @Suppress("UNCHECKED_CAST")
    @ExperimentalCoroutinesApi
    override fun getCompleted(): T = (this as JobSupport).getCompletedInternal() as T

    @Suppress("UNCHECKED_CAST")
    override val onAwait: SelectClause1<T> get() = onAwaitInternal as SelectClause1<T>
}
