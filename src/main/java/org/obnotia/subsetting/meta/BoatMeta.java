/*
 * Wraps the BoatMeta node linked from the UMLG root vertex by an outgoing edge labelled from
 * "rootBoatMeta". getInstance follows the edge to its target vertex and wraps it, falling back to
 * the private constructor when the root has no such edge.
 */
package org.obnotia.subsetting.meta;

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

public class BoatMeta extends BaseClassUmlg implements UmlgMetaNode {

    public BoatMeta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    /**
     * Called only from getInstance; it removes the object from TransactionThreadEntityVar but,
     * unlike the vertex constructor, does not add it to TransactionThreadMetaNodeVar.
     */
    private BoatMeta() {
        super(true);
        TransactionThreadEntityVar.remove(this);
    }

    public void addToThreadEntityVar() {
        TransactionThreadMetaNodeVar.setNewEntity(this);
    }

    /**
     * Calls getUid and discards the value; any effect comes from getUid itself.
     */
    public void defaultCreate() {
        this.getUid();
    }

    @Override
    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootBoatMeta");
    }

    /**
     * Synchronized on BoatMeta.class; every call returns a newly constructed wrapper, so two
     * results are never the same object.
     */
    public synchronized static BoatMeta getInstance() {
        BoatMeta result = null;
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootBoatMeta"));
        if (iter.hasNext()) {
            result = new BoatMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootBoatMeta"));
            if (iter.hasNext()) {
                result = new BoatMeta(iter.next().inVertex());
            } else {
                result = new BoatMeta();
            }
        }
        return result;

    }

}
