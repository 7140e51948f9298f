package unnamed;

public final class LongPropertyFactory extends uc2<o54<? super Object, ? extends kc4<? super Object, Long>>> 
    implements qr1<or1<? extends KeyValueCache<String>>, o54<? super Object, ? extends kc4<? super Object, Long>>> {
    
    public static final LongPropertyFactory INSTANCE = new LongPropertyFactory();
    
    public LongPropertyFactory() {
        super(1);
    }
    
    /**
     * There is no default parameter, so every delegate made here falls back to 0L. Each provider
     * call makes a new delegate.
     */
    @Override
    public final @cf3 o54<Object, kc4<Object, Long>> invoke(@cf3 or1<? extends KeyValueCache<String>> cacheProvider) {
        n62.p(cacheProvider, "cacheProvider");
        return (thisRef, property) -> new LongCacheDelegate(cacheProvider);
    }
    
    
}
