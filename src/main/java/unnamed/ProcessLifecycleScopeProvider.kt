/*
 * Exposes the process-wide lifecycle coroutine scope as a zero-argument function object, fetching
 * it from ProcessLifecycleOwner on each invocation.
 */
package unnamed

import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * Zero-argument function that gives the process lifecycle scope.
 */
internal object ProcessLifecycleScopeProvider : Lambda<LifecycleCoroutineScope>(0), Function0<LifecycleCoroutineScope> {
    override fun invoke(): LifecycleCoroutineScope = ProcessLifecycleOwner.get().lifecycleScope
}
