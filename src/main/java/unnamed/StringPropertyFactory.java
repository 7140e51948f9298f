package unnamed;

public final class StringPropertyFactory extends uc2<o54<? super Object, ? extends kc4<? super Object, String>>> 
    implements qr1<or1<? extends KeyValueCache<String>>, o54<? super Object, ? extends kc4<? super Object, String>>> {
    
    public static final StringPropertyFactory INSTANCE = new StringPropertyFactory();
    
    public StringPropertyFactory() {
        super(1);
    }
    
    /**
     * Delegates made here read with no fallback. EmptyStringPropertyFactory is the variant that
     * supplies "" instead.
     */
    @Override
    public final @cf3 o54<Object, kc4<Object, String>> invoke(@cf3 or1<? extends KeyValueCache<String>> cacheProvider) {
        n62.p(cacheProvider, "cacheProvider");
        return (thisRef, property) -> new StringCacheDelegate(cacheProvider);
    }
    
    
}
