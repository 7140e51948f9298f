package unnamed;

public final class FloatCacheDelegate implements kc4 {
    public final or1<KeyValueCache<String>> cacheProvider;
    
    public FloatCacheDelegate(or1<? extends KeyValueCache<String>> cacheProvider) {
        this.cacheProvider = (or1<KeyValueCache<String>>) cacheProvider;
    }

    /**
     * Accepts any Number and narrows it with floatValue. For example, Integer 3 is stored as 3.0F.
     */
    @Override
    public void b(Object thisRef, gb2 property, Object value) {
        setValue(thisRef, property, ((Number) value).floatValue());
    }
    
    @cf3
    public Float a(@zf3 Object thisRef, @cf3 gb2<?> property) {
        n62.p(property, "property");
        // 0F is the fixed fallback passed on every read.
        return cacheProvider.invoke().getFloat(property.getName(), 0F);
    }

    public void setValue(@zf3 Object thisRef, @cf3 gb2<?> property, float value) {
        n62.p(property, "property");
        cacheProvider.invoke().putFloat(property.getName(), value);
    }
}
