package unnamed;

public final class StringCallbackFactory extends uc2
    implements gs1 {
    
    public static final StringCallbackFactory INSTANCE = new StringCallbackFactory();
    
    public StringCallbackFactory() {
        super(3);
    }
    
    public final @cf3 o54<Object, kc4<Object, String>> createFactory(@cf3 String defaultValue, 
        @cf3 qr1<? super String, er5> onValueChanged, 
        @cf3 or1<? extends KeyValueCache<String>> cacheProvider) {
        // Unlike the boolean variant, the default is checked too, because a String default can be
        // null.
        n62.p(defaultValue, "defaultValue");
        n62.p(onValueChanged, "onValueChanged");
        n62.p(cacheProvider, "cacheProvider");
        return (thisRef, property) -> new StringCallbackCacheDelegate(defaultValue, onValueChanged, cacheProvider);
    }

    /**
     * Arguments are cast in order: default, callback, cache provider.
     */
    @Override
    public Object u(Object defaultValue, Object onValueChanged, Object cacheProvider) {
        return createFactory((String) defaultValue, (qr1) onValueChanged, (or1) cacheProvider);
    }
    
}
