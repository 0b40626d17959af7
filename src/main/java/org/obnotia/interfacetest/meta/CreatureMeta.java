/*
 * Wraps the vertex that the UMLG root reaches through an outgoing edge with the converted
 * "rootCreatureMeta" label. getInstance wraps the first such edge's target vertex, and when the
 * root has no such edge it builds a wrapper through the private constructor. getEdgeToRootLabel
 * converts the same literal, so search and label agree. The vertex constructor calls setNewEntity
 * on TransactionThreadMetaNodeVar, while the private constructor relies on addToThreadEntityVar
 * for that step.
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

public class CreatureMeta
        extends BaseClassUmlg
        implements
        UmlgMetaNode {

    public CreatureMeta(Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    /**
     * Reached from getInstance only after both lookups are empty; passes true to the superclass.
     */
    private CreatureMeta() {
        super(true);

        TransactionThreadEntityVar.remove(this);
    }

    /**
     * Supplies the setNewEntity call that the private constructor omits.
     */
    public void addToThreadEntityVar() {
        TransactionThreadMetaNodeVar.setNewEntity(this);
    }

    public void defaultCreate() {
        this.getUid();
    }

    @Override
    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootCreatureMeta");
    }

    /**
     * Synchronized, so concurrent calls on CreatureMeta run one after another; each call makes a
     * new wrapper.
     */
    public static synchronized CreatureMeta getInstance() {
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootCreatureMeta"));
        CreatureMeta result;
        if (iter.hasNext()) {
            result = new CreatureMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootCreatureMeta"));
            if (!iter.hasNext()) {
                result = new CreatureMeta();
            } else {
                result = new CreatureMeta(iter.next().inVertex());
            }
        }
        return result;
    }
}
