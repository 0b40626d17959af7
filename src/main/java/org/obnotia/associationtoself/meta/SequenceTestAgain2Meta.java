/*
 * Wraps the vertex that the root reaches over the edge labelled with the converted
 * "rootSequenceTestAgain2Meta", and serves as this type's meta node. getInstance runs under the
 * class lock. It returns a new wrapper around that edge's in-vertex, or a private-constructor
 * instance when the root has no such edge. Constructing a wrapper from a vertex registers it with
 * TransactionThreadMetaNodeVar and removes it from TransactionThreadEntityVar.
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

public class SequenceTestAgain2Meta extends BaseClassUmlg implements UmlgMetaNode {

    /**
     * The setNewEntity call comes before the removal from TransactionThreadEntityVar, which is the
     * same order used by every vertex constructor in these files.
     */
    public SequenceTestAgain2Meta(final Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private SequenceTestAgain2Meta() {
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
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootSequenceTestAgain2Meta");
    }

    public synchronized static SequenceTestAgain2Meta getInstance() {
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootSequenceTestAgain2Meta"));
        SequenceTestAgain2Meta result;
        if (iter.hasNext()) {
            result = new SequenceTestAgain2Meta(iter.next().inVertex());
        } else {
            // Re-queries the root; an empty result here is the only route to the constructor that
            // takes no vertex.
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootSequenceTestAgain2Meta"));
            if (!iter.hasNext()) {
                result = new SequenceTestAgain2Meta();
            } else {
                result = new SequenceTestAgain2Meta(iter.next().inVertex());
            }
        }
        return result;
    }
}
