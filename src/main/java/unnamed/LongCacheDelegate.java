package unnamed;

public final class LongCacheDelegate implements kc4 {
    public final or1<KeyValueCache<String>> cacheProvider;
    
    public LongCacheDelegate(or1<? extends KeyValueCache<String>> cacheProvider) {
        this.cacheProvider = (or1<KeyValueCache<String>>) cacheProvider;
    }

    /**
     * Values are widened with longValue, so Integer 7 is stored as 7L. A null value throws
     * NullPointerException.
     */
    @Override
    public void b(Object thisRef, gb2 property, Object value) {
        setValue(thisRef, property, ((Number) value).longValue());
    }
    
    @cf3
    public Long a(@zf3 Object thisRef, @cf3 gb2<?> property) {
        n62.p(property, "property");
        // 0L is the fixed fallback passed on every read.
        return cacheProvider.invoke().getLong(property.getName(), 0L);
    }

    public void setValue(@zf3 Object thisRef, @cf3 gb2<?> property, long value) {
        n62.p(property, "property");
        cacheProvider.invoke().putLong(property.getName(), value);
    }
}
