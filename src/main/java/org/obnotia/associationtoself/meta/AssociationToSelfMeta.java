/*
 * Wraps the graph vertex reached from the root along the edge labelled with the converted
 * "rootAssociationToSelfMeta", and uses it as this type's meta node. getInstance is synchronized
 * on the class, so concurrent callers run the lookup one at a time. It returns a wrapper around
 * the edge's in-vertex, or a private-constructor instance when no edge is found. Every call builds
 * a new wrapper, so callers get distinct objects over the same vertex.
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

public class AssociationToSelfMeta extends BaseClassUmlg implements UmlgMetaNode {

    /**
     * Calls setNewEntity and then removes the wrapper from the entity variable; the private
     * constructor below does only the removal.
     */
    public AssociationToSelfMeta(final Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private AssociationToSelfMeta() {
        super(Boolean.TRUE);
        TransactionThreadEntityVar.remove(this);
    }

    public void addToThreadEntityVar() {
        TransactionThreadMetaNodeVar.setNewEntity(this);
    }

    public void defaultCreate() {
        getUid();
    }

    @Override
    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootAssociationToSelfMeta");
    }

    public synchronized static AssociationToSelfMeta getInstance() {
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootAssociationToSelfMeta"));
        AssociationToSelfMeta result;
        if (iter.hasNext()) {
            result = new AssociationToSelfMeta(iter.next().inVertex());
        } else {
            // Queries the root again with the same label; only when this second iterator is also
            // empty does it use the constructor that takes no vertex.
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootAssociationToSelfMeta"));
            if (!iter.hasNext()) {
                result = new AssociationToSelfMeta();
            } else {
                result = new AssociationToSelfMeta(iter.next().inVertex());
            }
        }
        return result;
    }
}
