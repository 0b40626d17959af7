package org.obnotia.meta;

import java.util.UUID;

import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.obnotia.runtime.adaptor.TransactionThreadEntityVar;
import org.obnotia.runtime.adaptor.UMLG;

/**
 * Wraps one vertex of the graph.
 */
public abstract class BaseClassUmlg {

    private final Vertex vertex;

    /**
     * Wraps a vertex already in the graph and records this object in the thread's entity var.
     */
    public BaseClassUmlg(Vertex vertex) {
        this.vertex = vertex;
        TransactionThreadEntityVar.setNewEntity(this);
    }

    /**
     * Creates a new vertex, linked from the root by getEdgeToRootLabel, with its default values.
     * The flag only tells this constructor from the wrapping one.
     */
    public BaseClassUmlg(Boolean create) {
        Vertex root = UMLG.get().getRoot();
        this.vertex = root.graph().addVertex();
        root.addEdge(getEdgeToRootLabel(), this.vertex);
        defaultCreate();
        addToThreadEntityVar();
    }

    /**
     * Kept on the vertex as the property uid; made on the first call when absent.
     */
    public String getUid() {
        String uid = this.vertex.<String>property("uid").orElse(null);
        if (uid == null) {
            uid = UUID.randomUUID().toString();
            this.vertex.property("uid", uid);
        }
        return uid;
    }

    public abstract String getEdgeToRootLabel();

    public abstract void addToThreadEntityVar();

    public abstract void defaultCreate();

}
