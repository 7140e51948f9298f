/*
 * A property delegate that stores a String in a KeyValueCache, keyed by the property's name. It
 * asks cacheProvider for the cache on every read and write instead of holding it, so the cache
 * does not need to exist yet when the delegate is built.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * String stored under the property's name, read with defaultValue as fallback; every write is also
 * handed to onValueChanged.
 */
public final class StringCallbackCacheDelegate implements ReadWriteProperty<Object, String> {
    private final String defaultValue;
    private final Function1<? super String, Unit> onValueChanged;
    private final Function0<? extends KeyValueCache<String>> cacheProvider;

    public StringCallbackCacheDelegate(String defaultValue, Function1<? super String, Unit> onValueChanged,
            Function0<? extends KeyValueCache<String>> cacheProvider) {
        this.defaultValue = defaultValue;
        this.onValueChanged = onValueChanged;
        this.cacheProvider = cacheProvider;
    }

    @Override
    public @NotNull String getValue(@Nullable Object thisRef, @NotNull KProperty<?> property) {
        return cacheProvider.invoke().getStringOrDefault(property.getName(), defaultValue);
    }

    @Override
    public void setValue(@Nullable Object thisRef, @NotNull KProperty<?> property, @NotNull String value) {
        // The value is stored before the callback runs, so a listener that reads the property sees
        // the new value. There is no equality check, so assigning the same value again still
        // invokes the callback.
        cacheProvider.invoke().putString(property.getName(), value);
        onValueChanged.invoke(value);
    }
}
