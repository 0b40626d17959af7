/*
 * Gives access to the graph vertex that holds this type's meta node, reached through an outgoing
 * edge of the graph root. getInstance looks for an edge labelled with the converted
 * "rootJavaManyPrimitiveTypeWithValidationMeta" string and wraps the vertex at its other end. When
 * no such edge exists, it builds a new node through the private constructor. getEdgeToRootLabel
 * converts the same string, so the two must change together or lookups will miss the node.
 */
package org.obnotia.javaprimitivetype.meta;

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

public class JavaManyPrimitiveTypeWithValidationMeta extends BaseClassUmlg implements UmlgMetaNode {

    public JavaManyPrimitiveTypeWithValidationMeta(Vertex vertex) {
        super(vertex);
        // register as a new meta node and keep it out of the entity var
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    /**
     * Reached only from getInstance when the root has no matching edge. Unlike the vertex
     * constructor, it makes no setNewEntity call itself.
     */
    private JavaManyPrimitiveTypeWithValidationMeta() {
        super(true);

        // keep the meta node out of the entity var
        TransactionThreadEntityVar.remove(this);
    }

    /**
     * Registers with the meta-node var, as the vertex constructor does, not with the entity var.
     */
    public void addToThreadEntityVar() {
        TransactionThreadMetaNodeVar.setNewEntity(this);
    }

    public void defaultCreate() {
        //Force default values on a new instance
        this.getUid();
    }

    @Override
    public String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootJavaManyPrimitiveTypeWithValidationMeta");
    }

    /**
     * The class-level lock lets one thread at a time run the lookup-or-create, and each call
     * returns a new wrapper object.
     */
    public static synchronized JavaManyPrimitiveTypeWithValidationMeta getInstance() {
        JavaManyPrimitiveTypeWithValidationMeta result;
        Iterator<Edge> iter = UMLG.get().getRoot().edges(
                Direction.OUT,
                UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootJavaManyPrimitiveTypeWithValidationMeta"));
        if (iter.hasNext()) {
            result = new JavaManyPrimitiveTypeWithValidationMeta(iter.next().inVertex());
        } else {
            // An empty first lookup is followed by a second query with the same label before a
            // node is created.
            iter = UMLG.get().getRoot().edges(
                    Direction.OUT,
                    UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootJavaManyPrimitiveTypeWithValidationMeta"));
            if (!iter.hasNext()) {
                result = new JavaManyPrimitiveTypeWithValidationMeta();
            } else {
                result = new JavaManyPrimitiveTypeWithValidationMeta(iter.next().inVertex());
            }
        }

        return result;
    }
}
