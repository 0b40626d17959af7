/*
 * Wraps the vertex reached from the UMLG root by an outgoing edge labelled with the converted
 * "rootCreatorMeta". getInstance looks the edge up and wraps its target vertex, or falls back to
 * the private constructor when no such edge is present. getEdgeToRootLabel converts that same
 * literal, so both refer to one label. The vertex constructor registers the wrapper with
 * TransactionThreadMetaNodeVar, and wrappers created without a vertex get that registration from
 * addToThreadEntityVar.
 */
package org.obnotia.interfacetest.meta;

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

public class CreatorMeta
        extends BaseClassUmlg
        implements
        UmlgMetaNode {

    /**
     * Registers with TransactionThreadMetaNodeVar first, then removes the wrapper from
     * TransactionThreadEntityVar.
     */
    public CreatorMeta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private CreatorMeta() {
        super(true);

        TransactionThreadEntityVar.remove(this);
    }

    public void addToThreadEntityVar() {
        TransactionThreadMetaNodeVar.setNewEntity(this);
    }

    public void defaultCreate() {
        this.getUid();
    }

    @Override
    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootCreatorMeta");
    }

    public static synchronized CreatorMeta getInstance() {
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootCreatorMeta"));
        CreatorMeta result;
        if (iter.hasNext()) {
            result = new CreatorMeta(iter.next().inVertex());
        } else {
            // The lookup runs again under the lock, and an empty result falls through to the
            // private constructor.
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootCreatorMeta"));
            if (!iter.hasNext()) {
                result = new CreatorMeta();
            } else {
                result = new CreatorMeta(iter.next().inVertex());
            }
        }
        return result;
    }
}
