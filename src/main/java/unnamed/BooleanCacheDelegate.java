package unnamed;

/**
 * Stores a boolean under the property's name. Properties with the same name therefore share one
 * stored value.
 */
public final class BooleanCacheDelegate implements kc4 {
    public final or1<KeyValueCache<String>> cacheProvider;
    public final boolean defaultValue;

    public BooleanCacheDelegate(or1<? extends KeyValueCache<String>> cacheProvider, boolean defaultValue) {
        this.cacheProvider = (or1<KeyValueCache<String>>) cacheProvider;
        this.defaultValue = defaultValue;
    }

    /**
     * A null value throws NullPointerException when it is unboxed for setValue.
     */
    @Override
    public void b(Object thisRef, gb2 property, Object value) {
        setValue(thisRef, property, (Boolean) value);
    }
    
    @cf3
    public Boolean a(@zf3 Object thisRef, @cf3 gb2<?> property) {
        n62.p(property, "property");
        return cacheProvider.invoke().getBoolean(property.getName(), defaultValue);
    }

    public void setValue(@zf3 Object thisRef, @cf3 gb2<?> property, boolean value) {
        n62.p(property, "property");
        cacheProvider.invoke().putBoolean(property.getName(), value);
    }
}
