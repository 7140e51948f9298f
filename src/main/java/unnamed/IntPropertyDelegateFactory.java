package unnamed;

public final class IntPropertyDelegateFactory extends uc2 
    implements es1 {
    
    public static final IntPropertyDelegateFactory INSTANCE = new IntPropertyDelegateFactory();
    
    public IntPropertyDelegateFactory() {
        super(2);
    }
    
    @cf3
    public final o54<Object, kc4<Object, Integer>> createDelegate(int defaultValue, 
        @cf3 or1<? extends KeyValueCache<String>> cacheProvider) {
        n62.p(cacheProvider, "cacheProvider");
        return CacheDelegates.intProperty(defaultValue, cacheProvider);
    }

    /**
     * Any Number is accepted and truncated by intValue, so a default of 2.9 becomes 2. A null
     * value throws NullPointerException.
     */
    @Override
    public Object invoke(Object defaultValue, Object cacheProvider) {
        return createDelegate(((Number) defaultValue).intValue(), (or1) cacheProvider);
    }
}
