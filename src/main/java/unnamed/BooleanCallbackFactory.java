/*
 * Singleton three-argument function that turns a default value, a change callback and a cache
 * provider into a PropertyDelegateProvider. The provider ignores the owner and property it is
 * given and builds a fresh BooleanCallbackCacheDelegate from the captured arguments each time it
 * is asked.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.properties.ReadWriteProperty;
import kotlin.properties.PropertyDelegateProvider;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import org.jetbrains.annotations.NotNull;

public final class BooleanCallbackFactory extends Lambda 
    implements Function3 {
    
    public static final BooleanCallbackFactory INSTANCE = new BooleanCallbackFactory();
    
    public BooleanCallbackFactory() {
        // Arity 3 matches the three arguments of invoke.
        super(3);
    }
    
    @NotNull
    public final PropertyDelegateProvider<Object, ReadWriteProperty<Object, Boolean>> createFactory(boolean defaultValue, @NotNull Function1<? super Boolean, Unit> onValueChanged, @NotNull Function0<? extends KeyValueCache<String>> cacheProvider) {

        Intrinsics.checkNotNullParameter(onValueChanged, "onValueChanged");
        Intrinsics.checkNotNullParameter(cacheProvider, "cacheProvider");
        return (thisRef, property) -> new BooleanCallbackCacheDelegate(defaultValue, onValueChanged, cacheProvider);

    }

    /**
     * Generic entry point; casting to Boolean and then unboxing means a null defaultValue fails
     * with NullPointerException.
     */
    @Override
    public Object invoke(Object defaultValue, Object onValueChanged, Object cacheProvider) {
        return createFactory((Boolean) defaultValue, (Function1) onValueChanged, (Function0) cacheProvider);
    }
}
