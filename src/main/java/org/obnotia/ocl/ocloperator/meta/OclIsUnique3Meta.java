/*
 * Finds or makes the meta node for OCL isUnique in the graph. getInstance follows the root
 * vertex's outgoing edge labelled with the converted "rootOclIsUnique3Meta" and wraps the vertex
 * at its far end. With no such edge, it builds a node through the private constructor.
 * getEdgeToRootLabel returns the same converted label, so the two literals must stay equal or
 * lookups will miss a stored node.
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

public class OclIsUnique3Meta extends BaseClassUmlg implements UmlgMetaNode {

    public OclIsUnique3Meta(org.apache.tinkerpop.gremlin.structure.Vertex v) {
        super(v);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    /**
     * Reached only from getInstance when the root has no matching edge. Unlike the vertex
     * constructor, it skips setNewEntity; addToThreadEntityVar performs that step.
     */
    private OclIsUnique3Meta() {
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
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOclIsUnique3Meta");
    }

    public static synchronized OclIsUnique3Meta getInstance() {
        OclIsUnique3Meta result = null;
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOclIsUnique3Meta"));
        if (iter.hasNext()) {
            result = new OclIsUnique3Meta(iter.next().inVertex());
        } else {
            // Repeats the edge lookup and wraps the target if an edge turns up now. A new node is
            // made only when this pass also finds none.
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOclIsUnique3Meta"));
            if (!iter.hasNext()) {
                result = new OclIsUnique3Meta();
            } else {
                result = new OclIsUnique3Meta(iter.next().inVertex());
            }
        }
        return result;
    }

}
