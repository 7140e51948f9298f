package unnamed;

public final class BooleanCallbackFactory extends uc2 
    implements gs1 {
    
    public static final BooleanCallbackFactory INSTANCE = new BooleanCallbackFactory();
    
    public BooleanCallbackFactory() {
        super(3);
    }
    
    /**
     * Each call of the returned provider makes a new delegate that holds the default, the callback
     * and the cache provider.
     */
    @cf3
    public final o54<Object, kc4<Object, Boolean>> createFactory(boolean defaultValue, @cf3 qr1<? super Boolean, er5> onValueChanged, @cf3 or1<? extends KeyValueCache<String>> cacheProvider) {

        n62.p(onValueChanged, "onValueChanged");
        n62.p(cacheProvider, "cacheProvider");
        return (thisRef, property) -> new BooleanCallbackCacheDelegate(defaultValue, onValueChanged, cacheProvider);

    }

    /**
     * Arguments are cast in order: default, callback, provider. A null default throws
     * NullPointerException on unboxing.
     */
    @Override
    public Object u(Object defaultValue, Object onValueChanged, Object cacheProvider) {
        return createFactory((Boolean) defaultValue, (qr1) onValueChanged, (or1) cacheProvider);
    }
}
