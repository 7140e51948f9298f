/*
 * Backs a Boolean property with the key-value cache, keyed by the property's name. The cache is
 * fetched from cacheProvider on each read and write instead of being stored, and defaultValue is
 * the fallback passed on reads.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.properties.ReadWriteProperty;
import kotlin.reflect.KProperty;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class BooleanCacheDelegate implements ReadWriteProperty {
    public final Function0<? extends KeyValueCache<String>> cacheProvider;
    public final boolean defaultValue;

    public BooleanCacheDelegate(Function0<? extends KeyValueCache<String>> cacheProvider, boolean defaultValue) {
        this.cacheProvider = cacheProvider;
        this.defaultValue = defaultValue;
    }

    /**
     * Bridge for the raw interface: the cast unboxes, so a non-Boolean value throws
     * ClassCastException and null throws NullPointerException.
     */
    @Override
    public void setValue(Object thisRef, KProperty property, Object value) {
        setValue(thisRef, property, (boolean) value);
    }
    
    @NotNull
    public Boolean getValue(@Nullable Object thisRef, @NotNull KProperty property) {
        Intrinsics.checkNotNullParameter(property, "property");
        return cacheProvider.invoke().getBoolean(property.getName(), defaultValue);
    }

    public void setValue(@Nullable Object thisRef, @NotNull KProperty<?> property, boolean value) {
        Intrinsics.checkNotNullParameter(property, "property");
        cacheProvider.invoke().putBoolean(property.getName(), value);
    }
}
