/*
 * Wraps the vertex that an outgoing edge labelled with the converted "rootC1Meta" connects to the
 * UMLG root. getInstance wraps the target of the first matching edge, or builds a wrapper with the
 * private constructor when the root has no matching edge. getEdgeToRootLabel converts the
 * identical literal, so lookup and label cannot drift apart while both stay unchanged. Only the
 * vertex constructor calls setNewEntity itself; other wrappers go through addToThreadEntityVar.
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

public class C1Meta
        extends BaseClassUmlg
        implements
        UmlgMetaNode {

    public C1Meta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    /**
     * Passes true to the superclass and only removes the wrapper from TransactionThreadEntityVar.
     */
    private C1Meta() {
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
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootC1Meta");
    }

    /**
     * Synchronized static method that builds a new C1Meta wrapper on every call.
     */
    public static synchronized C1Meta getInstance() {
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootC1Meta"));
        C1Meta result;
        if (iter.hasNext()) {
            result = new C1Meta(iter.next().inVertex());
        } else {
            // Second lookup under the same lock; only when it is empty does the private
            // constructor run.
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootC1Meta"));
            if (!iter.hasNext()) {
                result = new C1Meta();
            } else {
                result = new C1Meta(iter.next().inVertex());
            }
        }
        return result;
    }
}
