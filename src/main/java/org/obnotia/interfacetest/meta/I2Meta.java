/*
 * Wraps the vertex reached from the UMLG root by an outgoing edge with the converted "rootI2Meta"
 * label. getInstance wraps the target of the first matching edge, or falls back to the private
 * constructor when the root has no matching edge. getEdgeToRootLabel converts that identical
 * literal, so both name one label. Registration with TransactionThreadMetaNodeVar happens in the
 * vertex constructor, and through addToThreadEntityVar for wrappers the private constructor
 * creates.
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

public class I2Meta
        extends BaseClassUmlg
        implements
        UmlgMetaNode {

    public I2Meta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    /**
     * Passes true to the superclass and does not call setNewEntity.
     */
    private I2Meta() {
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
        // Keep this literal in step with the one in getInstance.
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootI2Meta");
    }

    /**
     * Static synchronized. Each call builds a new wrapper, creating a vertex only if both lookups of
     * the root edge find nothing.
     */
    public static synchronized I2Meta getInstance() {
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootI2Meta"));
        I2Meta result;
        if (iter.hasNext()) {
            // inVertex is the vertex at the far end of the root's outgoing edge; that vertex is
            // what the wrapper receives.
            result = new I2Meta(iter.next().inVertex());
        } else {
            // Same query again while the lock is held; an empty result leads to the private
            // constructor.
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootI2Meta"));
            if (!iter.hasNext()) {
                result = new I2Meta();
            } else {
                result = new I2Meta(iter.next().inVertex());
            }
        }
        return result;
    }
}
