/*
 * Backs a nullable String property with the key-value cache, keyed by the property's name and
 * looking up the cache via cacheProvider on each access. Reads use the single-argument getString,
 * so no fallback is supplied, and writes pass null through.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StringCacheDelegate implements ReadWriteProperty<Object, String> {
    public final Function0<? extends KeyValueCache<String>> cacheProvider;
    
    public StringCacheDelegate(Function0<? extends KeyValueCache<String>> cacheProvider) {
        this.cacheProvider = cacheProvider;
    }
    
    @Override
    @Nullable
    public String getValue(@Nullable Object thisRef, @NotNull KProperty<?> property) {
        Intrinsics.checkNotNullParameter(property, "property");
        return cacheProvider.invoke().getString(property.getName());
    }
    
    /**
     * Unlike EmptyStringCacheDelegate, value is not null-checked, so null goes straight to
     * putString.
     */
    @Override
    public void setValue(@Nullable Object thisRef, @NotNull KProperty<?> property, @Nullable String value) {
        Intrinsics.checkNotNullParameter(property, "property");
        cacheProvider.invoke().putString(property.getName(), value);
    }
}
