package unnamed;

/**
 * String delegate that reads with an empty string as default.
 */
public final class EmptyStringCacheDelegate implements kc4<Object, String> {
    public final or1<KeyValueCache<String>> cacheProvider;
    
    public EmptyStringCacheDelegate(or1<? extends KeyValueCache<String>> cacheProvider) {
        this.cacheProvider = (or1<KeyValueCache<String>>) cacheProvider;
    }
    
    @Override
    public @cf3 String a(@zf3 Object thisRef, @cf3 gb2<?> property) {
        n62.p(property, "property");
        // The property's name is the key, so properties with the same name share one stored
        // string.
        return cacheProvider.invoke().getStringOrDefault(property.getName(), "");
    }
    
    @Override
    public void b(@zf3 Object thisRef, @cf3 gb2<?> property, @cf3 String value) {
        n62.p(property, "property");
        // Null is rejected before anything is written to the cache.
        n62.p(value, "value");
        cacheProvider.invoke().putString(property.getName(), value);
    }
}
