package unnamed;

// 空收集器，emit 直接丢弃
public final class NoOpCollector implements FlowSourceCollector {
    @NotNull
    public static final NoOpCollector INSTANCE = new NoOpCollector();

    @Nullable
    @Override
    public Object emit(@NotNull FlowSource<?> flow, @NotNull Continuation<? super Unit> continuation) {
        // Returns Unit at once without suspending, so the flow is never collected and the
        // continuation is never resumed later.
        return Unit.INSTANCE;
    }
}
