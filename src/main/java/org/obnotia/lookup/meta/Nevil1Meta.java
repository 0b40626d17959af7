/*
 * Finds or creates the meta node for Nevil1, linked from the graph root by an edge labelled with
 * the converted "rootNevil1Meta" string. getInstance wraps the target vertex of the first such
 * edge. When two queries find none, it creates a node through the private constructor. Both
 * constructors remove the wrapper from the thread's entity var, and the vertex one also records it
 * in the meta-node var.
 */
package org.obnotia.lookup.meta;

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

public class Nevil1Meta extends BaseClassUmlg implements UmlgMetaNode {

    public Nevil1Meta(Vertex vertex) {
        super(vertex);
        // register as a new meta node and keep it out of the entity var
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    /**
     * Used only when no root edge exists; it does not call setNewEntity here.
     */
    private Nevil1Meta() {
        super(true);

        // keep the meta node out of the entity var
        TransactionThreadEntityVar.remove(this);
    }

    public void addToThreadEntityVar() {
        TransactionThreadMetaNodeVar.setNewEntity(this);
    }

    public void defaultCreate() {
        //Force default values on a new instance
        this.getUid();
    }

    @Override
    public String getEdgeToRootLabel() {
        // Must equal the label getInstance searches for.
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootNevil1Meta");
    }

    /**
     * Each call returns a new wrapper; the class lock serializes lookup and creation.
     */
    public static synchronized Nevil1Meta getInstance() {
        Nevil1Meta result;
        Iterator<Edge> iter = UMLG.get().getRoot().edges(
                Direction.OUT,
                UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootNevil1Meta"));
        if (iter.hasNext()) {
            result = new Nevil1Meta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(
                    Direction.OUT,
                    UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootNevil1Meta"));
            // Both lookups came back empty, so a new node is made.
            if (!iter.hasNext()) {
                result = new Nevil1Meta();
            } else {
                result = new Nevil1Meta(iter.next().inVertex());
            }
        }

        return result;
    }
}
