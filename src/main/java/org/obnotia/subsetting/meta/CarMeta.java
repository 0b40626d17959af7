/*
 * Wraps the CarMeta node reached from the UMLG root vertex by an outgoing edge labelled from
 * "rootCarMeta". getInstance wraps the target vertex of that edge, and when the root has no such
 * edge it falls back to the private constructor.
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

public class CarMeta extends BaseClassUmlg implements UmlgMetaNode {

    /**
     * The object is registered in TransactionThreadMetaNodeVar and then removed from
     * TransactionThreadEntityVar, in that order.
     */
    public CarMeta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private CarMeta() {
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
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootCarMeta");
    }

    /**
     * Synchronized on CarMeta.class; a fresh wrapper is returned on each call.
     */
    public synchronized static CarMeta getInstance() {
        CarMeta result = null;
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootCarMeta"));
        if (iter.hasNext()) {
            result = new CarMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootCarMeta"));
            if (iter.hasNext()) {
                result = new CarMeta(iter.next().inVertex());
            } else {
                // No edge found by either lookup, so no vertex is available.
                result = new CarMeta();
            }
        }
        return result;

    }

}
