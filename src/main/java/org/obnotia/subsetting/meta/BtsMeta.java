/*
 * Wraps the BtsMeta node attached to the UMLG root vertex through an outgoing edge whose label is
 * converted from "rootBtsMeta". getInstance resolves the edge to its target vertex and wraps it,
 * or uses the private constructor when the root has none.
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

public class BtsMeta extends BaseClassUmlg implements UmlgMetaNode {

    public BtsMeta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    /**
     * Builds an instance without a vertex argument; it leaves out the TransactionThreadMetaNodeVar
     * registration that the vertex constructor performs.
     */
    private BtsMeta() {
        super(true);
        TransactionThreadEntityVar.remove(this);
    }

    public void addToThreadEntityVar() {
        TransactionThreadMetaNodeVar.setNewEntity(this);
    }

    public void defaultCreate() {
        this.getUid();
    }

    /**
     * Must convert the same literal as getInstance, or the edge label and the lookup label would
     * differ.
     */
    @Override
    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootBtsMeta");
    }

    /**
     * Synchronized on the class; the label is converted afresh for each lookup, and only the first
     * matching edge's target vertex is wrapped.
     */
    public synchronized static BtsMeta getInstance() {
        BtsMeta result = null;
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootBtsMeta"));
        if (iter.hasNext()) {
            result = new BtsMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootBtsMeta"));
            if (iter.hasNext()) {
                result = new BtsMeta(iter.next().inVertex());
            } else {
                result = new BtsMeta();
            }
        }
        return result;

    }

}
