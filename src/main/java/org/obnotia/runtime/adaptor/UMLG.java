package org.obnotia.runtime.adaptor;

import java.lang.reflect.Field;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.apache.tinkerpop.gremlin.tinkergraph.structure.TinkerGraph;
import org.apache.tinkerpop.gremlin.tinkergraph.structure.TinkerVertex;

/**
 * The process's one graph, in memory, made on first use with its root vertex.
 */
public final class UMLG {

    private static final UMLG INSTANCE = new UMLG();

    private final Vertex root = withConcurrentOutEdges(TinkerGraph.open().addVertex());

    private UMLG() {
    }

    public static UMLG get() {
        return INSTANCE;
    }

    public Vertex getRoot() {
        return this.root;
    }

    /**
     * Each meta class locks only itself, so threads add and look up root edges of other labels at
     * once; TinkerGraph keeps a vertex's out-edges by label in a HashMap, which that would break.
     */
    private static Vertex withConcurrentOutEdges(Vertex vertex) {
        try {
            Field outEdges = TinkerVertex.class.getDeclaredField("outEdges");
            outEdges.setAccessible(true);
            outEdges.set(vertex, new ConcurrentHashMap<>());
            return vertex;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

}
