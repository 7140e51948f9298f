package unnamed;

public final class CacheDelegates {

    /**
     * Each factory field is a shared singleton reached through a wildcard double cast, because the
     * singleton's declared type does not match the field's type directly. Factory arguments come
     * in this order: default value, then cache provider.
     */
    @cf3
    @gg4(gg4.a_2.LIBRARY)
    public static final es1<Boolean, or1<? extends KeyValueCache<String>>, o54<Object, kc4<Object, Boolean>>> booleanCacheFactory =
        (es1<Boolean, or1<? extends KeyValueCache<String>>, o54<Object, kc4<Object, Boolean>>>) (es1<?, ?, ?>) BooleanPropertyDelegateFactory.INSTANCE;
    
    /**
     * Always uses false as the fallback. Use booleanCacheFactory when a different default is
     * needed.
     */
    @cf3
    @gg4(gg4.a_2.LIBRARY)
    public static final qr1<or1<? extends KeyValueCache<String>>, o54<Object, kc4<Object, Boolean>>> booleanCacheProperty =
        (qr1<or1<? extends KeyValueCache<String>>, o54<Object, kc4<Object, Boolean>>>) (qr1<?, ?>) BooleanPropertyFactory.INSTANCE;
    
    /**
     * The default arrives as any Number and is truncated with intValue before the delegate is
     * built.
     */
    @cf3
    @gg4(gg4.a_2.LIBRARY)
    public static final es1<Integer, or1<? extends KeyValueCache<String>>, o54<Object, kc4<Object, Integer>>> intCacheFactory =
        (es1<Integer, or1<? extends KeyValueCache<String>>, o54<Object, kc4<Object, Integer>>>) (es1<?, ?, ?>) IntPropertyDelegateFactory.INSTANCE;
    
    /**
     * Always uses 0 as the fallback.
     */
    @cf3
    @gg4(gg4.a_2.LIBRARY)
    public static final qr1<or1<? extends KeyValueCache<String>>, o54<Object, kc4<Object, Integer>>> intCacheProperty =
        (qr1<or1<? extends KeyValueCache<String>>, o54<Object, kc4<Object, Integer>>>) (qr1<?, ?>) IntPropertyFactory.INSTANCE;
    
    /**
     * There is no default parameter. Float properties always pass 0F as the fallback.
     */
    @cf3
    @gg4(gg4.a_2.LIBRARY)
    public static final qr1<or1<? extends KeyValueCache<String>>, o54<Object, kc4<Object, Float>>> floatCacheProperty =
        (qr1<or1<? extends KeyValueCache<String>>, o54<Object, kc4<Object, Float>>>) (qr1<?, ?>) FloatPropertyFactory.INSTANCE;
    
    /**
     * Reads pass no fallback. Use emptyStringCacheProperty when "" should be the fallback.
     */
    @cf3
    @gg4(gg4.a_2.LIBRARY)
    public static final qr1<or1<? extends KeyValueCache<String>>, o54<Object, kc4<Object, String>>> stringCacheProperty =
        (qr1<or1<? extends KeyValueCache<String>>, o54<Object, kc4<Object, String>>>) (qr1<?, ?>) StringPropertyFactory.INSTANCE;
    
    @cf3
    @gg4(gg4.a_2.LIBRARY)
    public static final qr1<or1<? extends KeyValueCache<String>>, o54<Object, kc4<Object, String>>> emptyStringCacheProperty =
        (qr1<or1<? extends KeyValueCache<String>>, o54<Object, kc4<Object, String>>>) (qr1<?, ?>) EmptyStringPropertyFactory.INSTANCE;
    
    /**
     * Like the float property, this takes no default parameter and always passes 0L.
     */
    @cf3
    @gg4(gg4.a_2.LIBRARY)
    public static final qr1<or1<? extends KeyValueCache<String>>, o54<Object, kc4<Object, Long>>> longCacheProperty =
        (qr1<or1<? extends KeyValueCache<String>>, o54<Object, kc4<Object, Long>>>) (qr1<?, ?>) LongPropertyFactory.INSTANCE;
    
    /**
     * Arguments come in this order: default value, change callback, cache provider.
     */
    @cf3
    @gg4(gg4.a_2.LIBRARY)
    public static final 
        gs1<Boolean, qr1<? super Boolean, er5>, or1<? extends KeyValueCache<String>>, o54<Object, kc4<Object, Boolean>>> 
        booleanCacheWithCallback =
            (gs1<Boolean, qr1<? super Boolean, er5>, or1<? extends KeyValueCache<String>>, o54<Object, kc4<Object, Boolean>>>) (gs1<?, ?, ?, ?>) BooleanCallbackFactory.INSTANCE;
    
    /**
     * Unlike the boolean variant, the default is null-checked here, because a String default can
     * be null.
     */
    @cf3
    @gg4(gg4.a_2.LIBRARY)
    public static final 
        gs1<String, qr1<? super String, er5>, or1<? extends KeyValueCache<String>>, o54<Object, kc4<Object, String>>> 
        stringCacheWithCallback =
            (gs1<String, qr1<? super String, er5>, or1<? extends KeyValueCache<String>>, o54<Object, kc4<Object, String>>>) (gs1<?, ?, ?, ?>) StringCallbackFactory.INSTANCE;
    
    /**
     * Raw-typed form of createBooleanProperty that behaves identically.
     */
    public static final o54 booleanProperty(boolean defaultValue, or1 cacheProvider) {
        return createBooleanProperty(defaultValue, cacheProvider);
    }
    
    /**
     * Each call of the returned provider makes a new delegate. The delegate keeps the provider
     * rather than a cache, so the cache is fetched again on every read and write.
     */
    public static final o54<Object, kc4<Object, Boolean>> createBooleanProperty(boolean defaultValue, or1<? extends KeyValueCache<String>> cacheProvider) {
        return (thisRef, property) -> new BooleanCacheDelegate(cacheProvider, defaultValue);
    }

    // Uses false instead of the given default when bit 0 of the mask is set
    public static o54 createBooleanProperty$default(boolean defaultValue, or1 cacheProvider, int mask, Object marker) {
        // Only bit 0 of mask is read, and marker is ignored. For example, mask 1 gives false,
        // while mask 0 or 2 keeps defaultValue.
        return createBooleanProperty((mask & 1) != 0 ? false : defaultValue, cacheProvider);
    }
    
    public static final o54 intProperty(int defaultValue, or1 cacheProvider) {
        return createIntProperty(defaultValue, cacheProvider);
    }
    
    /**
     * Same shape as createBooleanProperty: one new delegate per call, with the cache resolved on
     * each access.
     */
    public static final o54<Object, kc4<Object, Integer>> createIntProperty(int defaultValue, or1<? extends KeyValueCache<String>> cacheProvider) {
        return (thisRef, property) -> new IntCacheDelegate(cacheProvider, defaultValue);
    }

    @cf3
    public static final qr1<or1<? extends KeyValueCache<String>>, o54<Object, kc4<Object, Boolean>>> getBooleanCacheProperty() {
        return booleanCacheProperty;
    }

    @cf3
    public static final es1<Boolean, or1<? extends KeyValueCache<String>>, o54<Object, kc4<Object, Boolean>>> getBooleanCacheFactory() {
        return booleanCacheFactory;
    }

    @cf3
    public static final qr1<or1<? extends KeyValueCache<String>>, o54<Object, kc4<Object, Float>>> getFloatCacheProperty() {
        return floatCacheProperty;
    }

    @cf3
    public static final qr1<or1<? extends KeyValueCache<String>>, o54<Object, kc4<Object, Integer>>> getIntCacheProperty() {
        return intCacheProperty;
    }

    @cf3
    public static final es1<Integer, or1<? extends KeyValueCache<String>>, o54<Object, kc4<Object, Integer>>> getIntCacheFactory() {
        return intCacheFactory;
    }

    @cf3
    public static final qr1<or1<? extends KeyValueCache<String>>, o54<Object, kc4<Object, Long>>> getLongCacheProperty() {
        return longCacheProperty;
    }

    @cf3
    public static final qr1<or1<? extends KeyValueCache<String>>, o54<Object, kc4<Object, String>>> getStringCacheProperty() {
        return stringCacheProperty;
    }

    @cf3
    public static final gs1<Boolean, qr1<? super Boolean, er5>, or1<? extends KeyValueCache<String>>, o54<Object, kc4<Object, Boolean>>> getBooleanCacheWithCallback() {
        return booleanCacheWithCallback;
    }

    @cf3
    public static final gs1<String, qr1<? super String, er5>, or1<? extends KeyValueCache<String>>, o54<Object, kc4<Object, String>>> getStringCacheWithCallback() {
        return stringCacheWithCallback;
    }

    @cf3
    public static final qr1<or1<? extends KeyValueCache<String>>, o54<Object, kc4<Object, String>>> getEmptyStringCacheProperty() {
        return emptyStringCacheProperty;
    }
}
