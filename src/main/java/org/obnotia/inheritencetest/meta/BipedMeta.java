/*
 * Wraps the vertex reached from the UMLG root by an outgoing edge labelled with the converted
 * "rootBipedMeta". getInstance either wraps the target of the first such edge or, when the root
 * has none, constructs a wrapper through the private constructor. getEdgeToRootLabel converts that
 * same literal, so lookup and label agree. Registration with TransactionThreadMetaNodeVar happens
 * in the vertex constructor, and in addToThreadEntityVar for wrappers built without a vertex.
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

public class BipedMeta
        extends BaseClassUmlg
        implements
        UmlgMetaNode {

    /**
     * Order of steps: setNewEntity on the meta-node variable first, then removal from the entity
     * variable.
     */
    public BipedMeta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private BipedMeta() {
        super(true);

        TransactionThreadEntityVar.remove(this);
    }

    /**
     * Performs the same registration that the vertex constructor performs, for wrappers from the
     * private constructor.
     */
    public void addToThreadEntityVar() {
        TransactionThreadMetaNodeVar.setNewEntity(this);
    }

    public void defaultCreate() {
        this.getUid();
    }

    @Override
    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootBipedMeta");
    }

    /**
     * Static and synchronized, so calls on BipedMeta run one at a time; every call builds a fresh
     * wrapper object.
     */
    public static synchronized BipedMeta getInstance() {
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootBipedMeta"));
        BipedMeta result;
        if (iter.hasNext()) {
            result = new BipedMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootBipedMeta"));
            if (!iter.hasNext()) {
                result = new BipedMeta();
            } else {
                result = new BipedMeta(iter.next().inVertex());
            }
        }
        return result;
    }
}
