/*
 * Backs a non-null String property with the key-value cache, keyed by the property's name and
 * fetching the cache from the provider on each access. Reads pass an empty string as the fallback
 * so the property type stays non-null, and writes refuse null.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * String delegate that reads with an empty string as default.
 */
public final class EmptyStringCacheDelegate implements ReadWriteProperty<Object, String> {
    public final Function0<? extends KeyValueCache<String>> cacheProvider;
    
    public EmptyStringCacheDelegate(Function0<? extends KeyValueCache<String>> cacheProvider) {
        this.cacheProvider = cacheProvider;
    }
    
    @Override
    public @NotNull String getValue(@Nullable Object thisRef, @NotNull KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        return cacheProvider.invoke().getStringOrDefault(property.getName(), "");
    }
    
    @Override
    public void setValue(@Nullable Object thisRef, @NotNull KProperty<?> property, @NotNull String value) {
        Intrinsics.checkNotNullParameter(property, "property");
        // A null value is rejected here, before the cache is reached.
        Intrinsics.checkNotNullParameter(value, "value");
        cacheProvider.invoke().putString(property.getName(), value);
    }
}
