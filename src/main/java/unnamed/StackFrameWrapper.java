package unnamed;

/**
 * Each frame links to its parent; the node whose parent is null ends the chain.
 */
@ThrowableWrapperMarker
public final class StackFrameWrapper implements TraceNode {
    @Nullable
    public final TraceNode parent;
    @NotNull
    @ExposedField
    public final StackTraceElement stackTraceElement;

    public StackFrameWrapper(@Nullable TraceNode trace, @NotNull StackTraceElement element) {
        this.parent = trace;
        this.stackTraceElement = element;
    }

    @Override
    public @NotNull StackTraceElement getStackTraceElement() {
        return stackTraceElement;
    }

    @Override
    public @Nullable TraceNode getParent() {
        return parent;
    }
}
