/*
 * Singleton one-argument function that maps a cache provider to a PropertyDelegateProvider for
 * nullable String properties, creating a new StringCacheDelegate for each delegate request and
 * ignoring the owner and property passed in.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.properties.ReadWriteProperty;
import kotlin.properties.PropertyDelegateProvider;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class StringPropertyFactory extends Lambda<PropertyDelegateProvider<Object, ReadWriteProperty<Object, String>>> 
    implements Function1<Function0<? extends KeyValueCache<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, String>>> {
    
    public static final StringPropertyFactory INSTANCE = new StringPropertyFactory();
    
    public StringPropertyFactory() {
        super(1);
    }
    
    @Override
    public final @NotNull PropertyDelegateProvider<Object, ReadWriteProperty<Object, String>> invoke(@NotNull Function0<? extends KeyValueCache<String>> cacheProvider) {
        // A null provider fails here, when the factory is applied, rather than on the first get or
        // set.
        Intrinsics.checkNotNullParameter(cacheProvider, "cacheProvider");
        return (thisRef, property) -> new StringCacheDelegate(cacheProvider);
    }
    
    
}
