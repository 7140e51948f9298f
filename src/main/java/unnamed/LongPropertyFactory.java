/*
 * Singleton one-argument function that maps a cache provider to a PropertyDelegateProvider for
 * Long properties; each delegate request yields a new LongCacheDelegate sharing that provider, and
 * the owner and property arguments are ignored.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.properties.ReadWriteProperty;
import kotlin.properties.PropertyDelegateProvider;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class LongPropertyFactory extends Lambda<PropertyDelegateProvider<Object, ReadWriteProperty<Object, Long>>> 
    implements Function1<Function0<? extends KeyValueCache<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, Long>>> {
    
    public static final LongPropertyFactory INSTANCE = new LongPropertyFactory();
    
    public LongPropertyFactory() {
        super(1);
    }
    
    @Override
    public final @NotNull PropertyDelegateProvider<Object, ReadWriteProperty<Object, Long>> invoke(@NotNull Function0<? extends KeyValueCache<String>> cacheProvider) {
        // Checked here so a null provider fails when the factory is applied, not on first access.
        Intrinsics.checkNotNullParameter(cacheProvider, "cacheProvider");
        return (thisRef, property) -> new LongCacheDelegate(cacheProvider);
    }
    
    
}
