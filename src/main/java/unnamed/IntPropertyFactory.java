package unnamed;

public final class IntPropertyFactory extends uc2<o54<? super Object, ? extends kc4<? super Object, Integer>>> 
    implements qr1<or1<? extends KeyValueCache<String>>, o54<? super Object, ? extends kc4<? super Object, Integer>>> {
    
    public static final IntPropertyFactory INSTANCE = new IntPropertyFactory();
    
    public IntPropertyFactory() {
        super(1);
    }
    
    /**
     * Always uses 0 as the fallback. IntPropertyDelegateFactory is the variant that takes a
     * caller-chosen default.
     */
    @Override
    public final @cf3 o54<Object, kc4<Object, Integer>> invoke(@cf3 or1<? extends KeyValueCache<String>> cacheProvider) {
        n62.p(cacheProvider, "cacheProvider");
        return CacheDelegates.intProperty(0, cacheProvider);
    }
    
    
}
