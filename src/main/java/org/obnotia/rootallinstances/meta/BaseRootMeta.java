/*
 * Wraps the BaseRootMeta node reached from the UMLG root vertex by an outgoing edge whose label is
 * converted from "rootBaseRootMeta". getInstance finds that edge and wraps its target vertex, or
 * falls back to the private constructor when the root has no such edge.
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

public class BaseRootMeta extends BaseClassUmlg implements UmlgMetaNode {

    /**
     * Registers this wrapper with TransactionThreadMetaNodeVar, then removes it from
     * TransactionThreadEntityVar, so the transaction tracks it as a meta node rather than an
     * entity.
     */
    public BaseRootMeta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private BaseRootMeta() {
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
     * getInstance searches with the same converted literal, so the two strings must change
     * together or they disagree on which edge belongs to this node.
     */
    @Override
    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootBaseRootMeta");
    }

    /**
     * Synchronized on the class; each call builds a new wrapper object, even when the root edge
     * already exists.
     */
    public synchronized static BaseRootMeta getInstance() {
        BaseRootMeta result = null;
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootBaseRootMeta"));
        if (iter.hasNext()) {
            result = new BaseRootMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootBaseRootMeta"));
            if (iter.hasNext()) {
                result = new BaseRootMeta(iter.next().inVertex());
            } else {
                result = new BaseRootMeta();
            }
        }
        return result;

    }

}
