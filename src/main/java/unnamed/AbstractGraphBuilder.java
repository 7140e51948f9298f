package unnamed;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.graph.ElementOrder;

/**
 * The settings of a {@link GraphBuilder}: a = directed, b_4 = allows self-loops, c = node order,
 * d = incident edge order, e = expected node count. Guava's own base class and graph classes are
 * package-private, so graphs are built by Guava's public {@link com.google.common.graph.GraphBuilder}
 * from these settings.
 */
abstract class AbstractGraphBuilder<N> {
    final boolean a;
    boolean b_4 = false;
    ElementOrder<N> c = ElementOrder.insertion();
    ElementOrder<N> d = ElementOrder.unordered();
    Optional<Integer> e = Optional.absent();

    AbstractGraphBuilder(boolean directed) {
        this.a = directed;
    }

    static int checkNonNegative(int value) {
        Preconditions.checkArgument(value >= 0, "Not true that %s is non-negative.", value);
        return value;
    }

    final com.google.common.graph.GraphBuilder<N> toGuava() {
        com.google.common.graph.GraphBuilder<Object> builder =
                a ? com.google.common.graph.GraphBuilder.directed() : com.google.common.graph.GraphBuilder.undirected();
        com.google.common.graph.GraphBuilder<N> ordered = builder.allowsSelfLoops(b_4).nodeOrder(c).incidentEdgeOrder(d);
        return e.isPresent() ? ordered.expectedNodeCount(e.get()) : ordered;
    }
}
