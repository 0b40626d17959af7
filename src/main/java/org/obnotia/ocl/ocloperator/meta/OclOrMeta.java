/*
 * Finds or makes the meta node for OCL or by reading the root vertex's outgoing edge labelled with
 * the converted "rootOclOrMeta" and wrapping its target vertex. When that edge is absent, a node
 * is built through the private constructor. getEdgeToRootLabel must return the same label that
 * getInstance searches for.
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

public class OclOrMeta extends BaseClassUmlg implements UmlgMetaNode {

    public OclOrMeta(org.apache.tinkerpop.gremlin.structure.Vertex v) {
        super(v);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private OclOrMeta() {
        super(true);
        TransactionThreadEntityVar.remove(this);
    }
    
    public void addToThreadEntityVar() {
        TransactionThreadMetaNodeVar.setNewEntity(this);
    }

    /**
     * Calls getUid and discards the value, so whatever that call does on first use is the whole of
     * the default creation.
     */
    public void defaultCreate() {
        getUid();
    }

    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOclOrMeta");
    }

    /**
     * The static lock on the class makes callers in this JVM run the lookup-or-create steps one at
     * a time.
     */
    public static synchronized OclOrMeta getInstance() {
        OclOrMeta result = null;
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOclOrMeta"));
        if (iter.hasNext()) {
            result = new OclOrMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOclOrMeta"));
            if (!iter.hasNext()) {
                result = new OclOrMeta();
            } else {
                result = new OclOrMeta(iter.next().inVertex());
            }
        }
        return result;
    }

}
