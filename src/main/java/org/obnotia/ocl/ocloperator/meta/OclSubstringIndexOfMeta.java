/*
 * Finds or makes the meta node for OCL substring index-of. getInstance walks the root vertex's
 * outgoing edge labelled with the converted "rootOclSubstringIndexOfMeta" and wraps the vertex it
 * points to. If no edge exists, it falls back to the private constructor. Both constructors remove
 * the node from TransactionThreadEntityVar.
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

public class OclSubstringIndexOfMeta extends BaseClassUmlg implements UmlgMetaNode {

    /**
     * Wraps a vertex already found under the root edge. It then registers the node with
     * TransactionThreadMetaNodeVar and takes it out of TransactionThreadEntityVar, in that order.
     */
    public OclSubstringIndexOfMeta(org.apache.tinkerpop.gremlin.structure.Vertex v) {
        super(v);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private OclSubstringIndexOfMeta() {
        super(true);
        TransactionThreadEntityVar.remove(this);
    }
    
    public void addToThreadEntityVar() {
        TransactionThreadMetaNodeVar.setNewEntity(this);
    }

    public void defaultCreate() {
        getUid();
    }

    /**
     * Must match the literal getInstance converts, because that lookup finds an existing node by
     * this edge label alone.
     */
    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOclSubstringIndexOfMeta");
    }

    public static synchronized OclSubstringIndexOfMeta getInstance() {
        OclSubstringIndexOfMeta result = null;
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOclSubstringIndexOfMeta"));
        if (iter.hasNext()) {
            result = new OclSubstringIndexOfMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOclSubstringIndexOfMeta"));
            if (!iter.hasNext()) {
                result = new OclSubstringIndexOfMeta();
            } else {
                result = new OclSubstringIndexOfMeta(iter.next().inVertex());
            }
        }
        return result;
    }

}
