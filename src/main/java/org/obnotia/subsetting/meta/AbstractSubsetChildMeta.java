/*
 * Wraps the AbstractSubsetChildMeta node reached from the UMLG root vertex through an outgoing
 * edge whose label comes from converting "rootAbstractSubsetChildMeta". getInstance looks that
 * edge up and wraps its target vertex; if none exists, the private constructor supplies the
 * instance.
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

public class AbstractSubsetChildMeta extends BaseClassUmlg implements UmlgMetaNode {

    /**
     * Wraps the given vertex; the object joins TransactionThreadMetaNodeVar and is then removed
     * from TransactionThreadEntityVar.
     */
    public AbstractSubsetChildMeta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private AbstractSubsetChildMeta() {
        super(true);
        TransactionThreadEntityVar.remove(this);
    }

    public void addToThreadEntityVar() {
        TransactionThreadMetaNodeVar.setNewEntity(this);
    }

    public void defaultCreate() {
        this.getUid();
    }

    /**
     * Returns the converted form of the same literal getInstance searches with; keep the two
     * identical.
     */
    @Override
    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootAbstractSubsetChildMeta");
    }

    /**
     * Only the first matching edge is used; any further edges with this label are ignored.
     */
    public synchronized static AbstractSubsetChildMeta getInstance() {
        AbstractSubsetChildMeta result = null;
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootAbstractSubsetChildMeta"));
        if (iter.hasNext()) {
            result = new AbstractSubsetChildMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootAbstractSubsetChildMeta"));
            if (iter.hasNext()) {
                result = new AbstractSubsetChildMeta(iter.next().inVertex());
            } else {
                // Both lookups found no edge, so no vertex is passed.
                result = new AbstractSubsetChildMeta();
            }
        }
        return result;

    }

}
