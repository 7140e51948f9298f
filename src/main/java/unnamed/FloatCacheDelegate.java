/*
 * Backs a Float property with the key-value cache under the property's name, resolving the cache
 * through cacheProvider on each read and write. Reads pass 0F as the fallback; there is no
 * configurable default.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FloatCacheDelegate implements ReadWriteProperty {
    public final Function0<? extends KeyValueCache<String>> cacheProvider;
    
    public FloatCacheDelegate(Function0<? extends KeyValueCache<String>> cacheProvider) {
        this.cacheProvider = cacheProvider;
    }

    /**
     * Raw-interface bridge: any Number is narrowed with floatValue, so a Double 0.1 is stored as
     * the nearest float, and null throws NullPointerException.
     */
    @Override
    public void setValue(Object thisRef, KProperty property, Object value) {
        setValue(thisRef, property, ((Number) value).floatValue());
    }
    
    @NotNull
    public Float getValue(@Nullable Object thisRef, @NotNull KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        return cacheProvider.invoke().getFloat(property.getName(), 0F);
    }

    public void setValue(@Nullable Object thisRef, @NotNull KProperty<?> property, float value) {
        Intrinsics.checkNotNullParameter(property, "property");
        cacheProvider.invoke().putFloat(property.getName(), value);
    }
}
