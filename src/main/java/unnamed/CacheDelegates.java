/*
 * Collects the shared factory singletons that property declarations use to get cache-backed
 * delegates, one per value type and variant, and exposes them through static getters. Each factory
 * returns a PropertyDelegateProvider; when Kotlin asks that provider for a delegate, it builds a
 * new delegate object that looks up the cache through the captured provider on every get and set,
 * keyed by property name. Boolean and Int providers are built here by booleanProperty and
 * intProperty, which the default-taking factories call; the other factories build their delegates
 * themselves.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.properties.ReadWriteProperty;
import kotlin.properties.PropertyDelegateProvider;
import kotlin.Unit;
import org.jetbrains.annotations.NotNull;
import androidx.annotation.RestrictTo;

/**
 * Static-only holder with no instance state; the fields below point at the singletons declared in
 * each factory class.
 */
public final class CacheDelegates {

    /**
     * Each factory field is a shared singleton. Factory arguments come in this order: default
     * value, then cache provider.
     */
    @NotNull
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static final Function2<Boolean, Function0<? extends KeyValueCache<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, Boolean>>> booleanCacheFactory =
        BooleanPropertyDelegateFactory.INSTANCE;
    
    /**
     * One-argument Boolean form: the default is fixed to false inside BooleanPropertyFactory.
     */
    @NotNull
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static final Function1<Function0<? extends KeyValueCache<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, Boolean>>> booleanCacheProperty =
        BooleanPropertyFactory.INSTANCE;
    
    /**
     * Two-argument Int form; an Integer default comes first, then the provider, matching the order
     * noted above.
     */
    @NotNull
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static final Function2<Integer, Function0<? extends KeyValueCache<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, Integer>>> intCacheFactory =
        IntPropertyDelegateFactory.INSTANCE;
    
    /**
     * One-argument Int form; the default is fixed to 0.
     */
    @NotNull
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static final Function1<Function0<? extends KeyValueCache<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, Integer>>> intCacheProperty =
        IntPropertyFactory.INSTANCE;
    
    /**
     * Float form with no default argument; its delegate passes 0F as the read fallback.
     */
    @NotNull
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static final Function1<Function0<? extends KeyValueCache<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, Float>>> floatCacheProperty =
        FloatPropertyFactory.INSTANCE;
    
    /**
     * String form whose delegate reads a nullable String with no fallback and may store null.
     */
    @NotNull
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static final Function1<Function0<? extends KeyValueCache<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, String>>> stringCacheProperty =
        StringPropertyFactory.INSTANCE;
    
    /**
     * String form whose delegate passes an empty string as the fallback and rejects null writes.
     */
    @NotNull
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static final Function1<Function0<? extends KeyValueCache<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, String>>> emptyStringCacheProperty =
        EmptyStringPropertyFactory.INSTANCE;
    
    /**
     * Long form with no default argument; its delegate passes 0L as the read fallback.
     */
    @NotNull
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static final Function1<Function0<? extends KeyValueCache<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, Long>>> longCacheProperty =
        LongPropertyFactory.INSTANCE;
    
    /**
     * Three arguments in order: default value, change callback typed to take a Boolean, then cache
     * provider.
     */
    @NotNull
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static final 
        Function3<Boolean, Function1<? super Boolean, Unit>, Function0<? extends KeyValueCache<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, Boolean>>> 
        booleanCacheWithCallback =
            BooleanCallbackFactory.INSTANCE;
    
    /**
     * String counterpart of booleanCacheWithCallback; StringCallbackFactory also rejects a null
     * default.
     */
    @NotNull
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public static final 
        Function3<String, Function1<? super String, Unit>, Function0<? extends KeyValueCache<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, String>>> 
        stringCacheWithCallback =
            StringCallbackFactory.INSTANCE;
    
    /**
     * Raw-typed form that forwards unchanged to createBooleanProperty; the Boolean factories call
     * this one.
     */
    public static final PropertyDelegateProvider booleanProperty(boolean defaultValue, Function0 cacheProvider) {
        return createBooleanProperty(defaultValue, cacheProvider);
    }
    
    /**
     * The returned lambda ignores thisRef and property, so every provideDelegate call yields a new
     * BooleanCacheDelegate sharing the same provider and default; the property name is read later,
     * on each access.
     */
    public static final PropertyDelegateProvider<Object, ReadWriteProperty<Object, Boolean>> createBooleanProperty(boolean defaultValue, Function0<? extends KeyValueCache<String>> cacheProvider) {
        return (thisRef, property) -> new BooleanCacheDelegate(cacheProvider, defaultValue);
    }

    /**
     * Raw-typed form forwarding to createIntProperty; the Int factories call it with either their
     * given default or 0.
     */
    public static final PropertyDelegateProvider intProperty(int defaultValue, Function0 cacheProvider) {
        return createIntProperty(defaultValue, cacheProvider);
    }
    
    /**
     * Same shape as createBooleanProperty: one new IntCacheDelegate per provideDelegate call, with
     * the default captured here.
     */
    public static final PropertyDelegateProvider<Object, ReadWriteProperty<Object, Integer>> createIntProperty(int defaultValue, Function0<? extends KeyValueCache<String>> cacheProvider) {
        return (thisRef, property) -> new IntCacheDelegate(cacheProvider, defaultValue);
    }

    /**
     * Each getter returns the singleton held in its field, so repeated calls give the same object.
     */
    @NotNull
    public static final Function1<Function0<? extends KeyValueCache<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, Boolean>>> getBooleanCacheProperty() {
        return booleanCacheProperty;
    }

    @NotNull
    public static final Function2<Boolean, Function0<? extends KeyValueCache<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, Boolean>>> getBooleanCacheFactory() {
        return booleanCacheFactory;
    }

    @NotNull
    public static final Function1<Function0<? extends KeyValueCache<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, Float>>> getFloatCacheProperty() {
        return floatCacheProperty;
    }

    @NotNull
    public static final Function1<Function0<? extends KeyValueCache<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, Integer>>> getIntCacheProperty() {
        return intCacheProperty;
    }

    @NotNull
    public static final Function2<Integer, Function0<? extends KeyValueCache<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, Integer>>> getIntCacheFactory() {
        return intCacheFactory;
    }

    @NotNull
    public static final Function1<Function0<? extends KeyValueCache<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, Long>>> getLongCacheProperty() {
        return longCacheProperty;
    }

    @NotNull
    public static final Function1<Function0<? extends KeyValueCache<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, String>>> getStringCacheProperty() {
        return stringCacheProperty;
    }

    @NotNull
    public static final Function3<Boolean, Function1<? super Boolean, Unit>, Function0<? extends KeyValueCache<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, Boolean>>> getBooleanCacheWithCallback() {
        return booleanCacheWithCallback;
    }

    @NotNull
    public static final Function3<String, Function1<? super String, Unit>, Function0<? extends KeyValueCache<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, String>>> getStringCacheWithCallback() {
        return stringCacheWithCallback;
    }

    /**
     * Returns the empty-string variant, not the nullable one from getStringCacheProperty.
     */
    @NotNull
    public static final Function1<Function0<? extends KeyValueCache<String>>, PropertyDelegateProvider<Object, ReadWriteProperty<Object, String>>> getEmptyStringCacheProperty() {
        return emptyStringCacheProperty;
    }
}
