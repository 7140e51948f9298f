package unnamed;

import com.google.common.annotations.Beta;
import com.google.common.base.Optional;
import com.google.common.base.Preconditions;
import com.google.common.graph.ElementOrder;
import com.google.common.graph.Graph;
import com.google.common.graph.ImmutableGraph;
import com.google.common.graph.MutableGraph;
import com.google.errorprone.annotations.CanIgnoreReturnValue;
import com.google.errorprone.annotations.DoNotMock;

import org.jspecify.annotations.NullMarked;

/**
 * A builder for graphs, configured with direction, self-loop support, node order, incident edge
 * order and expected node count.
 *
 * @param <N> The most general node type this builder will support.
 */
@Beta
@DoNotMock
@NullMarked
public final class GraphBuilder<N> extends AbstractGraphBuilder<N> {

    public GraphBuilder(boolean directed) {
        super(directed);
    }

    /**
     * Returns a {@link GraphBuilder} for building directed graphs.
     */
    public static GraphBuilder<Object> directed() {
        return new GraphBuilder<>(true);
    }

    /**
     * Returns a {@link GraphBuilder} initialized with the direction, self-loop setting, node order
     * and incident edge order of {@code graph}.
     */
    public static <N> GraphBuilder<N> from(Graph<N> graph) {
        // The expected node count is not carried over from graph. Only direction, self-loops and
        // the two orders are copied.
        return new GraphBuilder<N>(graph.isDirected())
                .allowsSelfLoops(graph.allowsSelfLoops())
                .nodeOrder(graph.nodeOrder())
                .incidentEdgeOrder(graph.incidentEdgeOrder());
    }

    /**
     * Returns a {@link GraphBuilder} for building undirected graphs.
     */
    public static GraphBuilder<Object> undirected() {
        return new GraphBuilder<>(false);
    }

    /**
     * Configures this {@code GraphBuilder} to build graphs that (do not) allow self-loops.
     */
    @CanIgnoreReturnValue
    public GraphBuilder<N> allowsSelfLoops(boolean allowsSelfLoops) {
        // Changes and returns this same builder. Call copy() first to keep the original settings.
        this.allowsSelfLoops = allowsSelfLoops;
        return this;
    }

    /**
     * Returns a new mutable graph with the properties of this {@link GraphBuilder}.
     */
    public <N1 extends N> MutableGraph<N1> build() {
        return this.<N1>cast().toGuava().build();
    }

    @SuppressWarnings("unchecked")
    public final <N1 extends N> GraphBuilder<N1> cast() {
        return (GraphBuilder<N1>) this;
    }

    public GraphBuilder<N> copy() {
        // Copies field by field, so later setter calls on either builder leave the other
        // unchanged. All five settings are carried over.
        GraphBuilder<N> newBuilder = new GraphBuilder<N>(directed);
        newBuilder.allowsSelfLoops = this.allowsSelfLoops;
        newBuilder.nodeOrder = this.nodeOrder;
        newBuilder.expectedNodeCount = this.expectedNodeCount;
        newBuilder.incidentEdgeOrder = this.incidentEdgeOrder;
        return newBuilder;
    }

    /**
     * Specifies the expected number of nodes in the graph.
     */
    @CanIgnoreReturnValue
    public GraphBuilder<N> expectedNodeCount(int expectedNodeCount) {
        this.expectedNodeCount = Optional.of(checkNonNegative(expectedNodeCount));
        return this;
    }

    /**
     * Returns an {@link ImmutableGraph.Builder} created from this {@link GraphBuilder}.
     */
    public <N1 extends N> ImmutableGraph.Builder<N1> immutable() {
        return this.<N1>cast().toGuava().immutable();
    }

    /**
     * Specifies the order of incident edges; only unordered and stable orders are accepted.
     */
    public <N1 extends N> GraphBuilder<N1> incidentEdgeOrder(ElementOrder<N1> incidentEdgeOrder) {
        // Orders other than unordered or stable are rejected here, before this builder is changed.
        Preconditions.checkArgument(
                incidentEdgeOrder.type() == ElementOrder.Type.UNORDERED
                        || incidentEdgeOrder.type() == ElementOrder.Type.STABLE,
                "The given elementOrder (%s) is unsupported. incidentEdgeOrder() only supports"
                        + " ElementOrder.unordered() and ElementOrder.stable().",
                incidentEdgeOrder);

        // The builder is retyped in place rather than copied, so earlier references see the new
        // order.
        @SuppressWarnings("unchecked")
        GraphBuilder<N1> newBuilder = (GraphBuilder<N1>) this;
        newBuilder.incidentEdgeOrder = Preconditions.checkNotNull(incidentEdgeOrder);

        return newBuilder;
    }

    /**
     * Specifies the order of the graph's nodes.
     *
     * @param <N1> The most general node type the returned builder will support.
     */
    public <N1 extends N> GraphBuilder<N1> nodeOrder(ElementOrder<N1> nodeOrder) {
        // Unlike incidentEdgeOrder, any node order is accepted.
        GraphBuilder<N1> newBuilder = cast();
        newBuilder.nodeOrder = Preconditions.checkNotNull(nodeOrder);
        return newBuilder;
    }
}
