/*
 * Singleton one-argument function that builds an Int cache-delegate provider with 0 as the
 * default, via CacheDelegates.intProperty.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.properties.ReadWriteProperty;
import kotlin.properties.PropertyDelegateProvider;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class IntPropertyFactory extends Lambda<PropertyDelegateProvider<Object, ReadWriteProperty<Object, Integer>>> 
    implements Function1<Function0<? extends KeyValueCache<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, Integer>>> {
    
    public static final IntPropertyFactory INSTANCE = new IntPropertyFactory();
    
    public IntPropertyFactory() {
        super(1);
    }
    
    @Override
    public final @NotNull PropertyDelegateProvider<Object, ReadWriteProperty<Object, Integer>> invoke(@NotNull Function0<? extends KeyValueCache<String>> cacheProvider) {
        // A null provider is rejected when the factory is applied, so a bad argument surfaces
        // before the first read.
        Intrinsics.checkNotNullParameter(cacheProvider, "cacheProvider");
        // 0 here is the value passed to the cache as the fallback on reads.
        return CacheDelegates.intProperty(0, cacheProvider);
    }
    
    
}
