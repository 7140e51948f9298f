package unnamed;

public final class IntCacheDelegate implements kc4 {
    public final or1<KeyValueCache<String>> cacheProvider;
    public final int defaultValue;
    
    public IntCacheDelegate(or1<? extends KeyValueCache<String>> cacheProvider, int defaultValue) {
        this.cacheProvider = (or1<KeyValueCache<String>>) cacheProvider;
        this.defaultValue = defaultValue;
    }

    /**
     * Narrowing with intValue keeps only the low 32 bits. For example, 5000000000L is stored as
     * 705032704.
     */
    @Override
    public void b(Object thisRef, gb2 property, Object value) {
        setValue(thisRef, property, ((Number) value).intValue());
    }
    
    @cf3
    public Integer a(@zf3 Object thisRef, @cf3 gb2<?> property) {
        n62.p(property, "property");
        // The property's name is the key, and defaultValue is passed as the fallback on each read.
        return cacheProvider.invoke().getInt(property.getName(), defaultValue);
    }

    public void setValue(@zf3 Object thisRef, @cf3 gb2<?> property, int value) {
        n62.p(property, "property");
        cacheProvider.invoke().putInt(property.getName(), value);
    }
}
