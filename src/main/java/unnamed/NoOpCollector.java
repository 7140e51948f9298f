/*
 * A single shared collector whose emit returns Unit immediately without suspending, so each
 * emitted inner Flow is never collected.
 */
package unnamed;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

// 空收集器，emit 直接丢弃
public final class NoOpCollector implements FlowCollector<Flow<?>> {
    @NotNull
    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Nullable
    @Override
    public Object emit(@NotNull Flow<?> flow, @NotNull Continuation<? super Unit> continuation) {
        return Unit.INSTANCE;
    }
}
