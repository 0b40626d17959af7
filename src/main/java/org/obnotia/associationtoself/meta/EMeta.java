/*
 * Represents the meta node stored at the end of the root's outgoing edge labelled with the
 * converted "rootEMeta". The synchronized getInstance resolves that edge and wraps its in-vertex.
 * When the edge is absent, getInstance builds an instance from Boolean.TRUE instead of a vertex.
 * Vertex-backed instances are passed to TransactionThreadMetaNodeVar.setNewEntity and removed from
 * TransactionThreadEntityVar when they are constructed.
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

public class EMeta extends BaseClassUmlg implements UmlgMetaNode {

    public EMeta(final Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private EMeta() {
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
        // getInstance converts the same raw string, so the two must change together.
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootEMeta");
    }

    public synchronized static EMeta getInstance() {
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootEMeta"));
        EMeta result;
        if (iter.hasNext()) {
            result = new EMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootEMeta"));
            if (!iter.hasNext()) {
                // Reached only when both queries find no edge; this instance is never passed to
                // setNewEntity unless addToThreadEntityVar is called.
                result = new EMeta();
            } else {
                result = new EMeta(iter.next().inVertex());
            }
        }
        return result;
    }
}
