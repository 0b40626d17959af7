/*
 * Finds or makes the meta node for the child side of sortedBy. getInstance reads the root vertex's
 * outgoing edge labelled with the converted "rootSortedByChildMeta" and wraps its target vertex,
 * or uses the private constructor if no edge exists. getEdgeToRootLabel returns the same converted
 * label.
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

public class SortedByChildMeta extends BaseClassUmlg implements UmlgMetaNode {

    public SortedByChildMeta(org.apache.tinkerpop.gremlin.structure.Vertex v) {
        super(v);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private SortedByChildMeta() {
        super(true);
        TransactionThreadEntityVar.remove(this);
    }
    
    public void addToThreadEntityVar() {
        TransactionThreadMetaNodeVar.setNewEntity(this);
    }

    /**
     * The result of getUid is thrown away, so only the call's own effect on the node counts as
     * default creation.
     */
    public void defaultCreate() {
        getUid();
    }

    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootSortedByChildMeta");
    }

    public static synchronized SortedByChildMeta getInstance() {
        SortedByChildMeta result = null;
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootSortedByChildMeta"));
        if (iter.hasNext()) {
            result = new SortedByChildMeta(iter.next().inVertex());
        } else {
            // Checks for the edge once more with the same label. A node is built from scratch only
            // when this check also finds no edge.
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootSortedByChildMeta"));
            if (!iter.hasNext()) {
                result = new SortedByChildMeta();
            } else {
                result = new SortedByChildMeta(iter.next().inVertex());
            }
        }
        return result;
    }

}
