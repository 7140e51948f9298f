/*
 * A coroutine stack frame that links one StackTraceElement to an optional caller frame. Following
 * getCallerFrame from any frame walks the chain outward, and a null parent ends it.
 */
package unnamed;

import kotlin.PublishedApi;
import kotlin.coroutines.jvm.internal.CoroutineStackFrame;
import kotlin.jvm.JvmField;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@PublishedApi
public final class StackTraceFrame implements CoroutineStackFrame {
    /**
     * Null marks the outermost frame of the chain.
     */
    @Nullable
    public final CoroutineStackFrame parent;
    @NotNull
    @JvmField
    public final StackTraceElement stackTraceElement;

    public StackTraceFrame(@Nullable CoroutineStackFrame callerFrame, @NotNull StackTraceElement element) {
        this.parent = callerFrame;
        this.stackTraceElement = element;
    }

    @Override
    public @NotNull StackTraceElement getStackTraceElement() {
        return stackTraceElement;
    }

    @Override
    public @Nullable CoroutineStackFrame getCallerFrame() {
        return parent;
    }
}
