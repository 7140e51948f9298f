/*
 * Plain JUnit tests for coroutine building blocks: an AbstractFlow subclass, DeferredTask, the
 * ThrowableConstructors cache and Symbol. They use runBlocking and check returned values and
 * thrown exceptions rather than timing.
 */
package unnamed

import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Test

@OptIn(ExperimentalCoroutinesApi::class, InternalCoroutinesApi::class)
class CoroutineFragmentsTest {
    /**
     * The test flow emits 1 and then 2, and emits the 2 from Dispatchers.IO when switch is true.
     */
    private fun flowOf(switch: Boolean) = object : AbstractFlow<Int>() {
        override suspend fun collectSafely(collector: FlowCollector<Int>) {
            collector.emit(1)
            if (switch) withContext(Dispatchers.IO) { collector.emit(2) } else collector.emit(2)
        }
    }

    @Test
    fun abstractFlowEmitsInItsCollectorsContextOnly() {
        assertEquals(listOf(1, 2), runBlocking { flowOf(false).toList() })
        // Emitting from a context other than the collector's breaks the flow's context rule, so
        // collecting the switching flow throws IllegalStateException.
        assertThrows(IllegalStateException::class.java) { runBlocking { flowOf(true).collect { } } }
    }

    @Test
    fun deferredTaskAwaitsItsValue() {
        // With true the task starts at once and its block, 6 * 7, completes it. With false it
        // stays inactive, and getCompleted on an unfinished task throws.
        val task = DeferredTask<Int>(Dispatchers.Default, true)
        task.start(CoroutineStart.DEFAULT, task) { 6 * 7 }
        assertEquals(42, runBlocking { task.await() })
        assertEquals(42, task.getCompleted())

        val lazy = DeferredTask<Int>(Dispatchers.Default, false)
        assertFalse(lazy.isActive)
        assertThrows(IllegalStateException::class.java) { lazy.getCompleted() }
    }

    class MessageOnly(message: String?) : RuntimeException(message)

    @Test
    fun constructorCacheRebuildsExceptionsAroundTheOriginal() {
        val original = IllegalStateException("boom")
        /**
         * get returns a function that wraps an exception in a new one of the same class, keeping
         * its message and setting the original as the cause. Repeated calls for the same class
         * return the same function.
         */
        val copy = ThrowableConstructors.get(IllegalStateException::class.java)(original)
        assertEquals(IllegalStateException::class.java, copy.javaClass)
        assertEquals("boom", copy.message)
        assertSame(original, copy.cause)
        assertSame(ThrowableConstructors.get(IllegalStateException::class.java), ThrowableConstructors.get(IllegalStateException::class.java))

        /**
         * MessageOnly has only a message constructor, yet the rebuilt copy still carries "m" and
         * the original as its cause.
         */
        val rebuilt = ThrowableConstructors.get(MessageOnly::class.java)(MessageOnly("m"))
        assertEquals("m", rebuilt.message)
        assertEquals(MessageOnly::class.java, rebuilt.cause!!.javaClass)

        /**
         * castUnlessSelf gives null when passed the marker itself and otherwise casts the value,
         * while toString wraps the name in angle brackets.
         */
        val marker = Symbol("NULL")
        assertNull(marker.castUnlessSelf<Any>(marker))
        assertEquals("x", marker.castUnlessSelf<String>("x"))
        assertEquals("<NULL>", marker.toString())
    }
}
