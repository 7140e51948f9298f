package unnamed;

public final class EmptyStringPropertyFactory extends uc2<o54<? super Object, ? extends kc4<? super Object, String>>> 
    implements qr1<or1<? extends KeyValueCache<String>>, o54<? super Object, ? extends kc4<? super Object, String>>> {
    
    public static final EmptyStringPropertyFactory INSTANCE = new EmptyStringPropertyFactory();
    
    public EmptyStringPropertyFactory() {
        super(1);
    }
    
    /**
     * Each call of the returned provider makes a new EmptyStringCacheDelegate. The cache itself is
     * fetched on every access.
     */
    @Override
    public final @cf3 o54<Object, kc4<Object, String>> invoke(@cf3 or1<? extends KeyValueCache<String>> cacheProvider) {
        n62.p(cacheProvider, "cacheProvider");
        return (thisRef, property) -> new EmptyStringCacheDelegate(cacheProvider);
    }
    
    
}
