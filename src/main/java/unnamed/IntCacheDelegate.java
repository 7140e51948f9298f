/*
 * Backs an Int property with the key-value cache, using the property's name as key and the
 * configured defaultValue as the read fallback. The cache comes from cacheProvider on every
 * access, so nothing is held between calls.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IntCacheDelegate implements ReadWriteProperty {
    public final Function0<? extends KeyValueCache<String>> cacheProvider;
    public final int defaultValue;
    
    public IntCacheDelegate(Function0<? extends KeyValueCache<String>> cacheProvider, int defaultValue) {
        this.cacheProvider = cacheProvider;
        this.defaultValue = defaultValue;
    }

    /**
     * Raw-interface bridge: any Number is narrowed with intValue, so a Long 4294967297L is stored
     * as 1, and null throws NullPointerException.
     */
    @Override
    public void setValue(Object thisRef, KProperty property, Object value) {
        setValue(thisRef, property, ((Number) value).intValue());
    }
    
    @NotNull
    public Integer getValue(@Nullable Object thisRef, @NotNull KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        return cacheProvider.invoke().getInt(property.getName(), defaultValue);
    }

    public void setValue(@Nullable Object thisRef, @NotNull KProperty<?> property, int value) {
        Intrinsics.checkNotNullParameter(property, "property");
        cacheProvider.invoke().putInt(property.getName(), value);
    }
}
