/*
 * Gives access to the meta node linked from the graph root by the edge labelled with the converted
 * "rootSequenceTestAgain1Meta". getInstance, synchronized on the class, follows that edge to its
 * in-vertex and wraps it. With no such edge, getInstance uses the private constructor. Each
 * vertex-backed wrapper registers itself as a new meta node for the thread and removes itself from
 * the entity variable.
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

public class SequenceTestAgain1Meta extends BaseClassUmlg implements UmlgMetaNode {

    public SequenceTestAgain1Meta(final Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private SequenceTestAgain1Meta() {
        super(Boolean.TRUE);
        TransactionThreadEntityVar.remove(this);
    }

    public void addToThreadEntityVar() {
        TransactionThreadMetaNodeVar.setNewEntity(this);
    }

    /**
     * Calls getUid and discards the value.
     */
    public void defaultCreate() {
        getUid();
    }

    @Override
    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootSequenceTestAgain1Meta");
    }

    public synchronized static SequenceTestAgain1Meta getInstance() {
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootSequenceTestAgain1Meta"));
        SequenceTestAgain1Meta result;
        if (iter.hasNext()) {
            // Takes the first edge the iterator yields; any further edges with this label are
            // ignored.
            result = new SequenceTestAgain1Meta(iter.next().inVertex());
        } else {
            // A second lookup, still under the class lock, decides between wrapping a vertex and
            // using the constructor that takes no vertex.
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootSequenceTestAgain1Meta"));
            if (!iter.hasNext()) {
                result = new SequenceTestAgain1Meta();
            } else {
                result = new SequenceTestAgain1Meta(iter.next().inVertex());
            }
        }
        return result;
    }
}
