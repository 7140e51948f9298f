/*
 * Tests GraphBuilder: settings for direction, self-loops, node and incident-edge order, and
 * expected size carry over into built mutable graphs, immutable builders and copies, and invalid
 * settings are refused.
 */
package unnamed

import com.google.common.graph.ElementOrder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class GraphBuilderTest {
    @Test
    fun builtGraphsHonourDirectionSelfLoopsAndOrders() {
        // Natural node order keeps nodes sorted, so nodes added as 3, 1, 2 are listed as 1, 2, 3.
        val directed = GraphBuilder.directed().allowsSelfLoops(true).nodeOrder(ElementOrder.natural<Int>()).build<Int>()
        directed.putEdge(3, 1)
        directed.putEdge(2, 2)
        assertTrue(directed.isDirected && directed.hasEdgeConnecting(3, 1) && !directed.hasEdgeConnecting(1, 3))
        assertTrue(directed.hasEdgeConnecting(2, 2))
        assertEquals(listOf(1, 2, 3), directed.nodes().toList())

        val undirected = GraphBuilder.undirected().expectedNodeCount(4).build<String>()
        undirected.putEdge("a", "b")
        assertTrue(undirected.hasEdgeConnecting("b", "a"))
        // Undirected graphs refuse self-loops by default, so the edge "a"–"a" throws.
        assertThrows(IllegalArgumentException::class.java) { undirected.putEdge("a", "a") }

        // from(directed) copies the settings but not the nodes, so the immutable graph holds only
        // 4 and 5.
        val copy = GraphBuilder.from(directed).immutable<Int>().putEdge(5, 4).build()
        assertTrue(copy.isDirected && copy.allowsSelfLoops())
        assertEquals(ElementOrder.natural<Int>(), copy.nodeOrder())
        assertEquals(listOf(4, 5), copy.nodes().toList())
    }

    @Test
    fun copiesAreIndependentAndBadSettingsAreRefused() {
        val builder = GraphBuilder.directed()
        // The copy is independent: turning on self-loops there leaves the original builder at its
        // default of false.
        val copy = builder.copy().allowsSelfLoops(true)
        assertFalse(builder.build<Any>().allowsSelfLoops())
        assertTrue(copy.build<Any>().allowsSelfLoops())
        // A natural incident-edge order is refused, while stable is accepted and shows up on the
        // built graph.
        assertThrows(IllegalArgumentException::class.java) { builder.incidentEdgeOrder(ElementOrder.natural<Int>()) }
        // A negative expected node count is refused.
        assertThrows(IllegalArgumentException::class.java) { builder.expectedNodeCount(-1) }
        assertEquals(ElementOrder.stable<Any>(), builder.incidentEdgeOrder(ElementOrder.stable<Any>()).build<Any>().incidentEdgeOrder())
    }
}
