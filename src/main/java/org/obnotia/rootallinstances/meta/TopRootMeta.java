/*
 * Gives access to the TopRootMeta node hanging off the UMLG root vertex through an outgoing edge
 * labelled from "rootTopRootMeta". getInstance wraps that edge's target vertex, or creates an
 * instance through the private constructor when the edge is absent.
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

public class TopRootMeta extends BaseClassUmlg implements UmlgMetaNode {

    /**
     * Wrapping a stored vertex adds this object to TransactionThreadMetaNodeVar and then takes it
     * out of TransactionThreadEntityVar.
     */
    public TopRootMeta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private TopRootMeta() {
        super(true);
        TransactionThreadEntityVar.remove(this);
    }

    /**
     * Performs the TransactionThreadMetaNodeVar registration that the private constructor leaves
     * out; it does not touch TransactionThreadEntityVar.
     */
    public void addToThreadEntityVar() {
        TransactionThreadMetaNodeVar.setNewEntity(this);
    }

    public void defaultCreate() {
        this.getUid();
    }

    @Override
    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootTopRootMeta");
    }

    /**
     * Synchronized on the class, so two threads cannot run the lookup and fallback at once; a new
     * wrapper is returned on each call.
     */
    public synchronized static TopRootMeta getInstance() {
        TopRootMeta result = null;
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootTopRootMeta"));
        if (iter.hasNext()) {
            result = new TopRootMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootTopRootMeta"));
            if (iter.hasNext()) {
                result = new TopRootMeta(iter.next().inVertex());
            } else {
                result = new TopRootMeta();
            }
        }
        return result;

    }

}
