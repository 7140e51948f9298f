/*
 * Backs a Long property with the key-value cache under the property's name, fetching the cache
 * from cacheProvider for each read and write. Reads pass 0L as the fallback; unlike
 * IntCacheDelegate, there is no configurable default.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LongCacheDelegate implements ReadWriteProperty {
    public final Function0<? extends KeyValueCache<String>> cacheProvider;
    
    public LongCacheDelegate(Function0<? extends KeyValueCache<String>> cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    /**
     * Raw-interface bridge: any Number is converted with longValue, so an Integer 7 is stored as
     * 7L and a Double 2.9 as 2L.
     */
    @Override
    public void setValue(Object thisRef, KProperty property, Object value) {
        setValue(thisRef, property, ((Number) value).longValue());
    }
    
    @NotNull
    public Long getValue(@Nullable Object thisRef, @NotNull KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        return cacheProvider.invoke().getLong(property.getName(), 0L);
    }

    public void setValue(@Nullable Object thisRef, @NotNull KProperty<?> property, long value) {
        Intrinsics.checkNotNullParameter(property, "property");
        cacheProvider.invoke().putLong(property.getName(), value);
    }
}
