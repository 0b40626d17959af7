/*
 * Wraps the graph vertex that the UMLG root reaches by an outgoing edge labelled with the
 * converted form of "rootProductMeta". getInstance looks that edge up and wraps its target vertex,
 * or falls back to the private constructor when no such edge exists. getEdgeToRootLabel converts
 * the same literal, so the two name one label. The public constructor registers the wrapper with
 * TransactionThreadMetaNodeVar itself, while the private one leaves that step to
 * addToThreadEntityVar.
 */
package org.obnotia.indexing.meta;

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

public class ProductMeta
        extends BaseClassUmlg
        implements
        UmlgMetaNode {

    /**
     * getInstance uses this constructor whenever a root edge is found; it registers the wrapper,
     * then removes it from TransactionThreadEntityVar.
     */
    public ProductMeta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private ProductMeta() {
        super(true);

        TransactionThreadEntityVar.remove(this);
    }

    public void addToThreadEntityVar() {
        TransactionThreadMetaNodeVar.setNewEntity(this);
    }

    /**
     * Calls the inherited getUid and discards the result.
     */
    public void defaultCreate() {
        this.getUid();
    }

    @Override
    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootProductMeta");
    }

    public static synchronized ProductMeta getInstance() {
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootProductMeta"));
        ProductMeta result;
        if (iter.hasNext()) {
            result = new ProductMeta(iter.next().inVertex());
        } else {
            // Runs the same lookup again while still holding the lock; only an empty result here
            // reaches the private constructor.
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootProductMeta"));
            if (!iter.hasNext()) {
                result = new ProductMeta();
            } else {
                result = new ProductMeta(iter.next().inVertex());
            }
        }
        return result;
    }
}
