/*
 * Singleton one-argument function that, given a cache provider, returns a PropertyDelegateProvider
 * creating an EmptyStringCacheDelegate per property declaration. The owner and property passed to
 * the provider are ignored; the delegate takes the name from the property at each access.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.properties.ReadWriteProperty;
import kotlin.properties.PropertyDelegateProvider;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class EmptyStringPropertyFactory extends Lambda<PropertyDelegateProvider<Object, ReadWriteProperty<Object, String>>> 
    implements Function1<Function0<? extends KeyValueCache<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, String>>> {
    
    public static final EmptyStringPropertyFactory INSTANCE = new EmptyStringPropertyFactory();
    
    public EmptyStringPropertyFactory() {
        super(1);
    }
    
    @Override
    public final @NotNull PropertyDelegateProvider<Object, ReadWriteProperty<Object, String>> invoke(@NotNull Function0<? extends KeyValueCache<String>> cacheProvider) {
        Intrinsics.checkNotNullParameter(cacheProvider, "cacheProvider");
        // A new delegate per provideDelegate call, all sharing one captured provider.
        return (thisRef, property) -> new EmptyStringCacheDelegate(cacheProvider);
    }
    
    
}
