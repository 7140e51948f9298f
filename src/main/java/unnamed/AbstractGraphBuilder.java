package unnamed;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.graph.ElementOrder;

/**
 * The settings of a {@link GraphBuilder}: direction, self-loops, node order, incident edge order
 * and expected node count. Guava's own base class and graph classes are
 * package-private, so graphs are built by Guava's public {@link com.google.common.graph.GraphBuilder}
 * from these settings.
 */
abstract class AbstractGraphBuilder<N> {
    final boolean directed;
    boolean allowsSelfLoops = false;
    /**
     * Defaults: no self-loops, nodes in insertion order, incident edges unordered.
     */
    ElementOrder<N> nodeOrder = ElementOrder.insertion();
    ElementOrder<N> incidentEdgeOrder = ElementOrder.unordered();
    /**
     * Absent leaves Guava's default capacity.
     */
    Optional<Integer> expectedNodeCount = Optional.absent();

    AbstractGraphBuilder(boolean directed) {
        this.directed = directed;
    }

    static int checkNonNegative(int value) {
        // A negative value throws IllegalArgumentException.
        Preconditions.checkArgument(value >= 0, "Not true that %s is non-negative.", value);
        return value;
    }

    final com.google.common.graph.GraphBuilder<N> toGuava() {
        // Guava's factories return GraphBuilder<Object>; nodeOrder narrows the type to N, so the
        // chain must keep that call.
        com.google.common.graph.GraphBuilder<Object> builder =
                directed ? com.google.common.graph.GraphBuilder.directed() : com.google.common.graph.GraphBuilder.undirected();
        com.google.common.graph.GraphBuilder<N> ordered = builder.allowsSelfLoops(allowsSelfLoops).nodeOrder(nodeOrder).incidentEdgeOrder(incidentEdgeOrder);
        // The expected count is passed on only when one was set.
        return expectedNodeCount.isPresent() ? ordered.expectedNodeCount(expectedNodeCount.get()) : ordered;
    }
}
