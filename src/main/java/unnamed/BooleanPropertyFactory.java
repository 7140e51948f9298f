package unnamed;

/**
 * Singleton that builds boolean properties with a fixed fallback of false. The value passed to
 * super matches invoke's single argument.
 */
public final class BooleanPropertyFactory extends uc2<o54<? super Object, ? extends kc4<? super Object, Boolean>>> 
    implements qr1<or1<? extends KeyValueCache<String>>, 
    o54<? super Object, ? extends kc4<? super Object, Boolean>>> {
    
    public static final BooleanPropertyFactory INSTANCE = new BooleanPropertyFactory();
    
    public BooleanPropertyFactory() {
        super(1);
    }
    
    @Override
    public final @cf3 o54<Object, kc4<Object, Boolean>> invoke(@cf3 or1<? extends KeyValueCache<String>> cacheProvider) {
        n62.p(cacheProvider, "cacheProvider");
        return CacheDelegates.booleanProperty(false, cacheProvider);
    }
    
    
}
