package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Boolean stored under the property's name; every write is also handed to onValueChanged, which
 * keeps an observer (such as a flow) in step with the stored value.
 */
public final class BooleanCallbackCacheDelegate implements ReadWriteProperty<Object, Boolean> {
    private final boolean defaultValue;
    private final Function1<? super Boolean, Unit> onValueChanged;
    /**
     * The cache is fetched on every read and write, never kept.
     */
    private final Function0<? extends KeyValueCache<String>> cacheProvider;

    public BooleanCallbackCacheDelegate(boolean defaultValue, Function1<? super Boolean, Unit> onValueChanged,
            Function0<? extends KeyValueCache<String>> cacheProvider) {
        this.defaultValue = defaultValue;
        this.onValueChanged = onValueChanged;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public @NotNull Boolean getValue(@Nullable Object thisRef, @NotNull KProperty<?> property) {
        // The key is the property's name, so renaming the property loses its stored value.
        return cacheProvider.invoke().getBoolean(property.getName(), defaultValue);
    }

    @Override
    public void setValue(@Nullable Object thisRef, @NotNull KProperty<?> property, @NotNull Boolean value) {
        cacheProvider.invoke().putBoolean(property.getName(), value);
        // Called after the write, so a read inside the callback sees the new value. It is called
        // even when the value did not change.
        onValueChanged.invoke(value);
    }
}
