/*
 * Wraps the BscMeta node that the UMLG root vertex reaches by an outgoing edge labelled from
 * "rootBscMeta". getInstance wraps that edge's target vertex when it exists, and otherwise returns
 * an instance made by the private constructor.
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

public class BscMeta extends BaseClassUmlg implements UmlgMetaNode {

    /**
     * Adds this object to TransactionThreadMetaNodeVar, then removes it from
     * TransactionThreadEntityVar, keeping it tracked as a meta node.
     */
    public BscMeta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private BscMeta() {
        super(true);
        TransactionThreadEntityVar.remove(this);
    }

    /**
     * Registers with TransactionThreadMetaNodeVar only; TransactionThreadEntityVar is not touched.
     */
    public void addToThreadEntityVar() {
        TransactionThreadMetaNodeVar.setNewEntity(this);
    }

    public void defaultCreate() {
        this.getUid();
    }

    /**
     * The converted literal here and the one in getInstance must match for the lookup to agree
     * with this label.
     */
    @Override
    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootBscMeta");
    }

    public synchronized static BscMeta getInstance() {
        BscMeta result = null;
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootBscMeta"));
        if (iter.hasNext()) {
            result = new BscMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootBscMeta"));
            if (iter.hasNext()) {
                result = new BscMeta(iter.next().inVertex());
            } else {
                // Reached when neither lookup returns an edge for this label.
                result = new BscMeta();
            }
        }
        return result;

    }

}
