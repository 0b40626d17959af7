/*
 * Finds or makes the meta node for OCL toUpperCase and toLowerCase. getInstance follows the root
 * vertex's outgoing edge labelled with the converted "rootOclToUpperLowerCaseMeta" and wraps its
 * target. Lacking that edge, it constructs a node through the private constructor. The label in
 * getEdgeToRootLabel has to equal the one searched here.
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

public class OclToUpperLowerCaseMeta extends BaseClassUmlg implements UmlgMetaNode {

    public OclToUpperLowerCaseMeta(org.apache.tinkerpop.gremlin.structure.Vertex v) {
        super(v);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private OclToUpperLowerCaseMeta() {
        super(true);
        TransactionThreadEntityVar.remove(this);
    }
    
    /**
     * Performs the setNewEntity registration that the vertex constructor does itself but the
     * private constructor leaves out.
     */
    public void addToThreadEntityVar() {
        TransactionThreadMetaNodeVar.setNewEntity(this);
    }

    public void defaultCreate() {
        getUid();
    }

    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOclToUpperLowerCaseMeta");
    }

    /**
     * Synchronized on the class, so two callers in one JVM cannot interleave the edge checks and
     * the creation of a new node.
     */
    public static synchronized OclToUpperLowerCaseMeta getInstance() {
        OclToUpperLowerCaseMeta result = null;
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOclToUpperLowerCaseMeta"));
        if (iter.hasNext()) {
            result = new OclToUpperLowerCaseMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOclToUpperLowerCaseMeta"));
            if (!iter.hasNext()) {
                result = new OclToUpperLowerCaseMeta();
            } else {
                result = new OclToUpperLowerCaseMeta(iter.next().inVertex());
            }
        }
        return result;
    }

}
