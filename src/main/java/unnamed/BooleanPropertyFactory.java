/*
 * Singleton one-argument function that builds a Boolean cache-delegate provider with false passed
 * as the default, making it the one-argument form of BooleanPropertyDelegateFactory.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.properties.ReadWriteProperty;
import kotlin.properties.PropertyDelegateProvider;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class BooleanPropertyFactory extends Lambda<PropertyDelegateProvider<Object, ReadWriteProperty<Object, Boolean>>> 
    implements Function1<Function0<? extends KeyValueCache<String>>, 
    PropertyDelegateProvider<Object, ReadWriteProperty<Object, Boolean>>> {
    
    public static final BooleanPropertyFactory INSTANCE = new BooleanPropertyFactory();
    
    public BooleanPropertyFactory() {
        super(1);
    }
    
    @Override
    public final @NotNull PropertyDelegateProvider<Object, ReadWriteProperty<Object, Boolean>> invoke(@NotNull Function0<? extends KeyValueCache<String>> cacheProvider) {
        // Rejects a null provider when the factory is applied, before any delegate exists, rather
        // than on the first property access.
        Intrinsics.checkNotNullParameter(cacheProvider, "cacheProvider");
        return CacheDelegates.booleanProperty(false, cacheProvider);
    }
    
    
}
