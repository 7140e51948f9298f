package unnamed

import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement

/**
 * ClassValue stores one computed constructor per exception class, built lazily on first lookup.
 */
@IgnoreJRERequirement
internal object ThrowableConstructors : ConstructorLookup() {
    // Caches one constructor per exception class
    private val constructorCache = object : ClassValue<(Throwable) -> Throwable>() {
        override fun computeValue(type: Class<*>): (Throwable) -> Throwable {
            @Suppress("UNCHECKED_CAST")
            return createThrowableConstructor(type as Class<out Throwable>)
        }
    }

    override fun findConstructor(type: Class<out Throwable>): (Throwable) -> Throwable {
        return constructorCache[type]
    }
}
