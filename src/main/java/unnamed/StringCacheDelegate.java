package unnamed;

public final class StringCacheDelegate implements kc4<Object, String> {
    public final or1<KeyValueCache<String>> cacheProvider;
    
    public StringCacheDelegate(or1<? extends KeyValueCache<String>> cacheProvider) {
        this.cacheProvider = (or1<KeyValueCache<String>>) cacheProvider;
    }
    
    @Override
    @zf3
    public String a(@zf3 Object thisRef, @cf3 gb2<?> property) {
        n62.p(property, "property");
        // getString is called with no fallback, unlike in EmptyStringCacheDelegate.
        return cacheProvider.invoke().getString(property.getName());
    }
    
    @Override
    public void b(@zf3 Object thisRef, @cf3 gb2<?> property, @zf3 String value) {
        n62.p(property, "property");
        // value is stored without a null check, unlike in EmptyStringCacheDelegate.
        cacheProvider.invoke().putString(property.getName(), value);
    }
}
