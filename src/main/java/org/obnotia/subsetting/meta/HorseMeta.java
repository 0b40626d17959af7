/*
 * Wraps the HorseMeta node reached from the UMLG root vertex through an outgoing edge labelled
 * from "rootHorseMeta". getInstance follows that edge and wraps its target vertex, or falls back
 * to the private constructor if the root has no such edge.
 */
package org.obnotia.subsetting.meta;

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

public class HorseMeta extends BaseClassUmlg implements UmlgMetaNode {

    /**
     * Registers with TransactionThreadMetaNodeVar first, then leaves TransactionThreadEntityVar,
     * so the transaction sees it as a meta node.
     */
    public HorseMeta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private HorseMeta() {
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

    /**
     * getInstance converts and searches the identical literal; the two must not diverge.
     */
    @Override
    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootHorseMeta");
    }

    /**
     * Synchronized on HorseMeta.class; returns a newly built wrapper on every call.
     */
    public synchronized static HorseMeta getInstance() {
        HorseMeta result = null;
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootHorseMeta"));
        if (iter.hasNext()) {
            result = new HorseMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootHorseMeta"));
            if (iter.hasNext()) {
                result = new HorseMeta(iter.next().inVertex());
            } else {
                result = new HorseMeta();
            }
        }
        return result;

    }

}
