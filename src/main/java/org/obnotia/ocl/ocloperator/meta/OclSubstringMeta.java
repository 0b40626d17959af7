/*
 * Finds or makes the meta node for OCL substring. getInstance reads the root vertex's outgoing
 * edge labelled with the converted "rootOclSubstringMeta" and wraps its target vertex. Without
 * such an edge, it makes a node through the private constructor. getEdgeToRootLabel returns that
 * same label.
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

public class OclSubstringMeta extends BaseClassUmlg implements UmlgMetaNode {

    public OclSubstringMeta(org.apache.tinkerpop.gremlin.structure.Vertex v) {
        super(v);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    /**
     * Only getInstance calls this, and only after both edge lookups come back empty. It does not
     * call setNewEntity as the vertex constructor does.
     */
    private OclSubstringMeta() {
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
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOclSubstringMeta");
    }

    public static synchronized OclSubstringMeta getInstance() {
        OclSubstringMeta result = null;
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOclSubstringMeta"));
        if (iter.hasNext()) {
            result = new OclSubstringMeta(iter.next().inVertex());
        } else {
            // A second lookup with the same label. An edge found here is wrapped like one found on
            // the first pass, so a fresh node is made only if both lookups are empty.
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOclSubstringMeta"));
            if (!iter.hasNext()) {
                result = new OclSubstringMeta();
            } else {
                result = new OclSubstringMeta(iter.next().inVertex());
            }
        }
        return result;
    }

}
