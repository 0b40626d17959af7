/*
 * Provides the meta node for its type, which is stored as the vertex at the end of an outgoing
 * edge from the graph root labelled with the converted "rootWorkspaceElementMeta". getInstance
 * looks that edge up and wraps the edge's target vertex. If the root has no such edge, it uses the
 * private constructor, which takes no vertex. A wrapper built from a vertex registers itself in
 * TransactionThreadMetaNodeVar and removes itself from TransactionThreadEntityVar, so it is
 * tracked as a meta node and not as an ordinary entity.
 */
package org.obnotia.associationclass.meta;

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

public class WorkspaceElementMeta extends BaseClassUmlg implements UmlgMetaNode {

    public WorkspaceElementMeta(final Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private WorkspaceElementMeta() {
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
        // This string must match the raw label that getInstance queries with, or the two would
        // name different edges.
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootWorkspaceElementMeta");
    }

    public synchronized static WorkspaceElementMeta getInstance() {
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootWorkspaceElementMeta"));
        WorkspaceElementMeta result;
        if (iter.hasNext()) {
            result = new WorkspaceElementMeta(iter.next().inVertex());
        } else {
            // Reads the root's edges a second time, while the class lock is still held, before
            // falling back to the constructor that takes no vertex.
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootWorkspaceElementMeta"));
            if (!iter.hasNext()) {
                result = new WorkspaceElementMeta();
            } else {
                result = new WorkspaceElementMeta(iter.next().inVertex());
            }
        }
        return result;
    }
}
