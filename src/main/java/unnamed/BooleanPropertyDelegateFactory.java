package unnamed;

public final class BooleanPropertyDelegateFactory extends uc2
        implements es1 {
    
    public static final BooleanPropertyDelegateFactory INSTANCE = new BooleanPropertyDelegateFactory();
    
    public BooleanPropertyDelegateFactory() {
        super(2);
    }
    
    @cf3
    public final o54<Object, kc4<Object, Boolean>> createDelegate(boolean defaultValue, 
        @cf3 or1<? extends KeyValueCache<String>> cacheProvider) {
        n62.p(cacheProvider, "cacheProvider");
        return CacheDelegates.booleanProperty(defaultValue, cacheProvider);
    }

    /**
     * Untyped entry point. defaultValue must be a Boolean, and a null value throws
     * NullPointerException when it is unboxed for createDelegate.
     */
    @Override
    public Object invoke(Object defaultValue, Object cacheProvider) {
        return createDelegate((Boolean) defaultValue, (or1) cacheProvider);
    }
}
