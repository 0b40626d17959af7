/*
 * Wraps the vertex reached from the UMLG root by an outgoing edge labelled with the converted
 * "rootI1Meta". getInstance looks that edge up and wraps its target, or uses the private
 * constructor when the root has no such edge. getEdgeToRootLabel converts the same literal,
 * keeping the searched label and the reported label equal. The vertex constructor registers the
 * wrapper with TransactionThreadMetaNodeVar itself, and addToThreadEntityVar performs the same
 * registration for wrappers built without a vertex.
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

public class I1Meta
        extends BaseClassUmlg
        implements
        UmlgMetaNode {

    /**
     * getInstance calls this for an existing edge: setNewEntity first, then removal from
     * TransactionThreadEntityVar.
     */
    public I1Meta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private I1Meta() {
        super(true);

        TransactionThreadEntityVar.remove(this);
    }

    public void addToThreadEntityVar() {
        TransactionThreadMetaNodeVar.setNewEntity(this);
    }

    /**
     * Calls the inherited getUid and ignores its return value.
     */
    public void defaultCreate() {
        this.getUid();
    }

    @Override
    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootI1Meta");
    }

    /**
     * Static synchronized. Returns a new wrapper each call, and falls back to the private constructor
     * only when both root-edge lookups are empty.
     */
    public static synchronized I1Meta getInstance() {
        // With one matching root edge, this branch wraps its inVertex and the else branch is
        // skipped.
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootI1Meta"));
        I1Meta result;
        if (iter.hasNext()) {
            result = new I1Meta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootI1Meta"));
            // Only this empty check decides between the private constructor and wrapping a found
            // vertex.
            if (!iter.hasNext()) {
                result = new I1Meta();
            } else {
                result = new I1Meta(iter.next().inVertex());
            }
        }
        return result;
    }
}
