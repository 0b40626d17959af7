/*
 * Wraps the CellMeta node that the UMLG root vertex links to by an outgoing edge labelled from
 * "rootCellMeta". getInstance wraps the edge's target vertex when present; otherwise the private
 * constructor creates the instance.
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

public class CellMeta extends BaseClassUmlg implements UmlgMetaNode {

    public CellMeta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    /**
     * Only getInstance calls this; it skips the TransactionThreadMetaNodeVar registration done by
     * the vertex constructor.
     */
    private CellMeta() {
        super(true);
        TransactionThreadEntityVar.remove(this);
    }

    /**
     * Supplies the meta-node registration that the private constructor omits.
     */
    public void addToThreadEntityVar() {
        TransactionThreadMetaNodeVar.setNewEntity(this);
    }

    public void defaultCreate() {
        this.getUid();
    }

    /**
     * Keep this literal in step with getInstance, which converts and searches the same string.
     */
    @Override
    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootCellMeta");
    }

    /**
     * Synchronized on the class; with several matching edges, only the first returned by the
     * iterator is used.
     */
    public synchronized static CellMeta getInstance() {
        CellMeta result = null;
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootCellMeta"));
        if (iter.hasNext()) {
            result = new CellMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootCellMeta"));
            if (iter.hasNext()) {
                result = new CellMeta(iter.next().inVertex());
            } else {
                result = new CellMeta();
            }
        }
        return result;

    }

}
