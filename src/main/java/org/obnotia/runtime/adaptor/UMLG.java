package org.obnotia.runtime.adaptor;

import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.apache.tinkerpop.gremlin.tinkergraph.structure.TinkerGraph;

/**
 * The process's one graph, in memory, made on first use with its root vertex.
 */
public final class UMLG {

    private static final UMLG INSTANCE = new UMLG();

    private final Vertex root = TinkerGraph.open().addVertex();

    private UMLG() {
    }

    public static UMLG get() {
        return INSTANCE;
    }

    public Vertex getRoot() {
        return this.root;
    }

}
