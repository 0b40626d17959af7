/*
 * Holds the meta node for its type, which is found through an outgoing root edge labelled with the
 * converted "rootEACMeta". Callers obtain it through the synchronized getInstance, which wraps the
 * target vertex of that edge. If the edge is missing, getInstance falls back to a constructor that
 * takes no vertex. Wrappers built from a vertex move themselves from the thread's entity tracking
 * to its meta-node tracking.
 */
package org.obnotia.associationtoself.meta;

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

public class EACMeta extends BaseClassUmlg implements UmlgMetaNode {

    public EACMeta(final Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private EACMeta() {
        super(Boolean.TRUE);
        TransactionThreadEntityVar.remove(this);
    }

    /**
     * Repeats the registration that the vertex constructor performs, for instances that did not
     * get it, such as one built by the private constructor.
     */
    public void addToThreadEntityVar() {
        TransactionThreadMetaNodeVar.setNewEntity(this);
    }

    public void defaultCreate() {
        getUid();
    }

    @Override
    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootEACMeta");
    }

    public synchronized static EACMeta getInstance() {
        // If the root has several outgoing edges with this label, only the first one the iterator
        // yields is used.
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootEACMeta"));
        EACMeta result;
        if (iter.hasNext()) {
            result = new EACMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootEACMeta"));
            if (!iter.hasNext()) {
                result = new EACMeta();
            } else {
                result = new EACMeta(iter.next().inVertex());
            }
        }
        return result;
    }
}
