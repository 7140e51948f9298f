@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package unnamed

import kotlinx.coroutines.internal.CtorCache
import org.codehaus.mojo.animal_sniffer.IgnoreJRERequirement

/**
 * ClassValue stores one computed constructor per exception class, built lazily on first lookup.
 */
@IgnoreJRERequirement
internal object ThrowableConstructors : CtorCache() {
    // Caches one constructor per exception class
    private val constructorCache = object : ClassValue<(Throwable) -> Throwable>() {
        override fun computeValue(type: Class<*>): (Throwable) -> Throwable {
            @Suppress("UNCHECKED_CAST")
            return createThrowableConstructor(type as Class<out Throwable>)
        }
    }

    override fun get(type: Class<out Throwable>): (Throwable) -> Throwable {
        return constructorCache[type]
    }
}

/**
 * Builds a copy of an exception of [type] around the original, which becomes its cause: the first
 * public constructor of (message, cause), (cause), (message) or (), in that order. Without one of
 * them, or when the constructor fails, the original exception is returned as it is.
 */
private fun createThrowableConstructor(type: Class<out Throwable>): (Throwable) -> Throwable {
    fun find(vararg parameters: Class<*>) = type.constructors.firstOrNull { it.parameterTypes.contentEquals(parameters) }
    val string = String::class.java
    val throwable = Throwable::class.java
    val build: (Throwable) -> Throwable = find(string, throwable)?.let { c -> { e -> c.newInstance(e.message, e) as Throwable } }
        ?: find(throwable)?.let { c -> { e -> c.newInstance(e) as Throwable } }
        ?: find(string)?.let { c -> { e -> (c.newInstance(e.message) as Throwable).initCause(e) } }
        ?: find()?.let { c -> { e -> (c.newInstance() as Throwable).initCause(e) } }
        ?: return { it }
    return { e -> runCatching { build(e) }.getOrDefault(e) }
}
