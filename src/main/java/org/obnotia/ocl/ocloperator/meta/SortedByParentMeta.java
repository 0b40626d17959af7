/*
 * Finds or makes the meta node for the parent side of sortedBy by following the root vertex's
 * outgoing edge labelled with the converted "rootSortedByParentMeta" and wrapping its target. When
 * that edge is missing, it uses the private constructor instead. getEdgeToRootLabel must keep
 * returning the label that getInstance searches for.
 */
package org.obnotia.ocl.ocloperator.meta;

import java.util.Iterator;

import org.apache.tinkerpop.gremlin.structure.Direction;
import org.apache.tinkerpop.gremlin.structure.Edge;
import org.obnotia.meta.BaseClassUmlg;
import org.obnotia.runtime.adaptor.TransactionThreadEntityVar;
import org.obnotia.runtime.adaptor.TransactionThreadMetaNodeVar;
import org.obnotia.runtime.adaptor.UMLG;
import org.obnotia.runtime.adaptor.UmlgLabelConverterFactory;
import org.obnotia.runtime.domain.UmlgMetaNode;

public class SortedByParentMeta extends BaseClassUmlg implements UmlgMetaNode {

    public SortedByParentMeta(org.apache.tinkerpop.gremlin.structure.Vertex v) {
        super(v);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    /**
     * Used by getInstance only when no root edge is found. It removes the node from
     * TransactionThreadEntityVar but leaves setNewEntity to addToThreadEntityVar.
     */
    private SortedByParentMeta() {
        super(true);
        TransactionThreadEntityVar.remove(this);
    }
    
    public void addToThreadEntityVar() {
        TransactionThreadMetaNodeVar.setNewEntity(this);
    }

    public void defaultCreate() {
        getUid();
    }

    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootSortedByParentMeta");
    }

    /**
     * Holds the class lock while it checks the root edge and, if needed, creates the node, so
     * callers in this JVM do these steps one at a time.
     */
    public static synchronized SortedByParentMeta getInstance() {
        SortedByParentMeta result = null;
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootSortedByParentMeta"));
        if (iter.hasNext()) {
            result = new SortedByParentMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootSortedByParentMeta"));
            if (!iter.hasNext()) {
                result = new SortedByParentMeta();
            } else {
                result = new SortedByParentMeta(iter.next().inVertex());
            }
        }
        return result;
    }

}
