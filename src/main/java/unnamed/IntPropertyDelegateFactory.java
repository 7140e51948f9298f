/*
 * Singleton two-argument function that builds an Int cache-delegate provider from a default and a
 * cache provider, handing both to CacheDelegates.intProperty after a null check on the provider.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.properties.ReadWriteProperty;
import kotlin.properties.PropertyDelegateProvider;
import kotlin.jvm.internal.Intrinsics;
import org.jetbrains.annotations.NotNull;

public final class IntPropertyDelegateFactory extends Lambda 
    implements Function2 {
    
    public static final IntPropertyDelegateFactory INSTANCE = new IntPropertyDelegateFactory();
    
    public IntPropertyDelegateFactory() {
        super(2);
    }
    
    @NotNull
    public final PropertyDelegateProvider<Object, ReadWriteProperty<Object, Integer>> createDelegate(int defaultValue, 
        @NotNull Function0<? extends KeyValueCache<String>> cacheProvider) {
        Intrinsics.checkNotNullParameter(cacheProvider, "cacheProvider");
        return CacheDelegates.intProperty(defaultValue, cacheProvider);
    }

    /**
     * Accepts the default as any Number: a Long 300L becomes 300, while values outside int range
     * wrap, so 2147483648L becomes -2147483648.
     */
    @Override
    public Object invoke(Object defaultValue, Object cacheProvider) {
        return createDelegate(((Number) defaultValue).intValue(), (Function0) cacheProvider);
    }
}
