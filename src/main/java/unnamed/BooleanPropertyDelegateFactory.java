/*
 * Singleton two-argument function that builds a Boolean cache-delegate provider from a default
 * value and a cache provider, null-checking the provider and then handing both to
 * CacheDelegates.booleanProperty.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.properties.ReadWriteProperty;
import kotlin.properties.PropertyDelegateProvider;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class BooleanPropertyDelegateFactory extends Lambda
        implements Function2 {
    
    public static final BooleanPropertyDelegateFactory INSTANCE = new BooleanPropertyDelegateFactory();
    
    public BooleanPropertyDelegateFactory() {
        super(2);
    }
    
    @NotNull
    public final PropertyDelegateProvider<Object, ReadWriteProperty<Object, Boolean>> createDelegate(boolean defaultValue, 
        @NotNull Function0<? extends KeyValueCache<String>> cacheProvider) {
        Intrinsics.checkNotNullParameter(cacheProvider, "cacheProvider");
        return CacheDelegates.booleanProperty(defaultValue, cacheProvider);
    }

    /**
     * Untyped entry point used through the Function2 interface; the Boolean cast unboxes, so null
     * for defaultValue throws NullPointerException.
     */
    @Override
    public Object invoke(Object defaultValue, Object cacheProvider) {
        return createDelegate((Boolean) defaultValue, (Function0) cacheProvider);
    }
}
