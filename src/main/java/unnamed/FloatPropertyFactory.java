/*
 * Singleton one-argument function that turns a cache provider into a PropertyDelegateProvider for
 * Float properties, building a new FloatCacheDelegate each time the provider is asked for a
 * delegate and ignoring the owner and property passed in.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.properties.ReadWriteProperty;
import kotlin.properties.PropertyDelegateProvider;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class FloatPropertyFactory extends Lambda<PropertyDelegateProvider<Object, ReadWriteProperty<Object, Float>>> 
    implements Function1<Function0<? extends KeyValueCache<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, Float>>> {
    
    public static final FloatPropertyFactory INSTANCE = new FloatPropertyFactory();
    
    public FloatPropertyFactory() {
        super(1);
    }
    
    @Override
    public final @NotNull PropertyDelegateProvider<Object, ReadWriteProperty<Object, Float>> invoke(@NotNull Function0<? extends KeyValueCache<String>> cacheProvider) {
        // Rejects a null provider when the factory is applied rather than on first access.
        Intrinsics.checkNotNullParameter(cacheProvider, "cacheProvider");
        return (thisRef, property) -> new FloatCacheDelegate(cacheProvider);
    }
    
    
}
