/*
 * Wraps the MiddleRootMeta node that the UMLG root vertex points to through an outgoing edge
 * labelled from "rootMiddleRootMeta". getInstance follows that edge to the target vertex and wraps
 * it; when the root has no such edge it builds an instance with the private constructor instead.
 */
package org.obnotia.rootallinstances.meta;

import java.util.Iterator;

import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Edge;
import org.apache.tinkerpop.gremlin.structure.Vertex;
import org.obnotia.meta.BaseClassUmlg;
import org.obnotia.runtime.adaptor.TransactionThreadEntityVar;
import org.obnotia.runtime.adaptor.TransactionThreadMetaNodeVar;
import org.obnotia.runtime.adaptor.UMLG;
import org.obnotia.runtime.adaptor.UmlgLabelConverterFactory;
import org.obnotia.runtime.domain.UmlgMetaNode;

public class MiddleRootMeta extends BaseClassUmlg implements UmlgMetaNode {

    public MiddleRootMeta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    /**
     * Reached only from getInstance; unlike the vertex constructor it does not register with
     * TransactionThreadMetaNodeVar, which addToThreadEntityVar does on request.
     */
    private MiddleRootMeta() {
        super(true);
        TransactionThreadEntityVar.remove(this);
    }

    public void addToThreadEntityVar() {
        TransactionThreadMetaNodeVar.setNewEntity(this);
    }

    /**
     * Calls getUid and discards the value; any effect comes from getUid itself.
     */
    public void defaultCreate() {
        this.getUid();
    }

    @Override
    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootMiddleRootMeta");
    }

    public synchronized static MiddleRootMeta getInstance() {
        MiddleRootMeta result = null;
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootMiddleRootMeta"));
        if (iter.hasNext()) {
            result = new MiddleRootMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootMiddleRootMeta"));
            if (iter.hasNext()) {
                result = new MiddleRootMeta(iter.next().inVertex());
            } else {
                // Reached when both lookups of the root's outgoing edges return nothing for this
                // label.
                result = new MiddleRootMeta();
            }
        }
        return result;

    }

}
