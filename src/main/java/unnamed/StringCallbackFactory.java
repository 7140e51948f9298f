/*
 * Singleton three-argument function that turns a default String, a change callback and a cache
 * provider into a PropertyDelegateProvider. All three arguments are null-checked up front; the
 * provider then ignores its owner and property and creates a fresh StringCallbackCacheDelegate
 * from the captured values on each request.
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

public final class StringCallbackFactory extends Lambda
    implements Function3 {
    
    public static final StringCallbackFactory INSTANCE = new StringCallbackFactory();
    
    public StringCallbackFactory() {
        super(3);
    }
    
    public final @NotNull PropertyDelegateProvider<Object, ReadWriteProperty<Object, String>> createFactory(@NotNull String defaultValue, 
        @NotNull Function1<? super String, Unit> onValueChanged, 
        @NotNull Function0<? extends KeyValueCache<String>> cacheProvider) {
        // The default is checked too, unlike the Boolean variant, whose primitive default cannot
        // be null.
        Intrinsics.checkNotNullParameter(defaultValue, "defaultValue");
        Intrinsics.checkNotNullParameter(onValueChanged, "onValueChanged");
        Intrinsics.checkNotNullParameter(cacheProvider, "cacheProvider");
        return (thisRef, property) -> new StringCallbackCacheDelegate(defaultValue, onValueChanged, cacheProvider);
    }

    /**
     * Generic entry point for Function3 callers; the casts throw ClassCastException for wrongly
     * typed arguments.
     */
    @Override
    public Object invoke(Object defaultValue, Object onValueChanged, Object cacheProvider) {
        return createFactory((String) defaultValue, (Function1) onValueChanged, (Function0) cacheProvider);
    }
    
}
