/*
 * Wraps the vertex the UMLG root reaches through an outgoing edge whose label is the converted
 * "rootQuadpedMeta". getInstance wraps the first such edge's target vertex, or uses the private
 * constructor when none is present. getEdgeToRootLabel converts that same literal, so the label
 * getInstance searches for and the one reported stay equal. The vertex constructor calls
 * setNewEntity on TransactionThreadMetaNodeVar directly, while the private constructor leaves it
 * to addToThreadEntityVar.
 */
package org.obnotia.inheritencetest.meta;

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

public class QuadpedMeta
        extends BaseClassUmlg
        implements
        UmlgMetaNode {

    public QuadpedMeta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    /**
     * Only getInstance calls this, and only after both lookups come back empty.
     */
    private QuadpedMeta() {
        super(true);

        TransactionThreadEntityVar.remove(this);
    }

    public void addToThreadEntityVar() {
        TransactionThreadMetaNodeVar.setNewEntity(this);
    }

    /**
     * Calls the inherited getUid and throws away what it returns.
     */
    public void defaultCreate() {
        this.getUid();
    }

    @Override
    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootQuadpedMeta");
    }

    public static synchronized QuadpedMeta getInstance() {
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootQuadpedMeta"));
        QuadpedMeta result;
        if (iter.hasNext()) {
            result = new QuadpedMeta(iter.next().inVertex());
        } else {
            // Repeats the lookup under the same lock before falling back to the private
            // constructor.
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootQuadpedMeta"));
            if (!iter.hasNext()) {
                result = new QuadpedMeta();
            } else {
                result = new QuadpedMeta(iter.next().inVertex());
            }
        }
        return result;
    }
}
