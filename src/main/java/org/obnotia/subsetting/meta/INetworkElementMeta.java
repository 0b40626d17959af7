/*
 * Wraps the INetworkElementMeta node reached from the UMLG root vertex through an outgoing edge
 * labelled from "rootINetworkElementMeta". getInstance wraps the target vertex of that edge, and
 * builds an instance with the private constructor when the edge is missing.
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

public class INetworkElementMeta extends BaseClassUmlg implements UmlgMetaNode {

    /**
     * Joins TransactionThreadMetaNodeVar, then is removed from TransactionThreadEntityVar.
     */
    public INetworkElementMeta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    /**
     * Unlike the vertex constructor, it does not join TransactionThreadMetaNodeVar;
     * addToThreadEntityVar does that separately.
     */
    private INetworkElementMeta() {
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
     * Must convert the same literal that getInstance searches with.
     */
    @Override
    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootINetworkElementMeta");
    }

    /**
     * Synchronized on the class; only the first matching edge is used and a new wrapper is
     * returned on each call.
     */
    public static synchronized INetworkElementMeta getInstance() {
        INetworkElementMeta result = null;
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootINetworkElementMeta"));
        if (iter.hasNext()) {
            result = new INetworkElementMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootINetworkElementMeta"));
            if (iter.hasNext()) {
                result = new INetworkElementMeta(iter.next().inVertex());
            } else {
                result = new INetworkElementMeta();
            }
        }
        return result;
    }

}
