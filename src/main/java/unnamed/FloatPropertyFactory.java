package unnamed;

public final class FloatPropertyFactory extends uc2<o54<? super Object, ? extends kc4<? super Object, Float>>> 
    implements qr1<or1<? extends KeyValueCache<String>>, o54<? super Object, ? extends kc4<? super Object, Float>>> {
    
    public static final FloatPropertyFactory INSTANCE = new FloatPropertyFactory();
    
    public FloatPropertyFactory() {
        super(1);
    }
    
    /**
     * Unlike the boolean and int factories, this takes no default. Every delegate it makes falls
     * back to 0F.
     */
    @Override
    public final @cf3 o54<Object, kc4<Object, Float>> invoke(@cf3 or1<? extends KeyValueCache<String>> cacheProvider) {
        n62.p(cacheProvider, "cacheProvider");
        return (thisRef, property) -> new FloatCacheDelegate(cacheProvider);
    }
    
    
}
