/*
 * Wraps the meta vertex reached from the UMLG root through an outgoing edge with the converted
 * label "rootQualifierCMeta", the same value getEdgeToRootLabel returns. getInstance follows the
 * first such edge to its in-vertex, or uses the private constructor when the root has none. Both
 * constructors drop the object from TransactionThreadEntityVar, and the vertex constructor and
 * addToThreadEntityVar register it in TransactionThreadMetaNodeVar.
 */
package org.obnotia.qualifiertest.meta;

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

public  class QualifierCMeta extends BaseClassUmlg implements UmlgMetaNode {

    /**
     * Wraps the vertex getInstance found, and the two tracker calls leave the object tracked as a
     * meta node instead of an entity.
     */
    public QualifierCMeta(final Vertex vertex) {
        super(vertex);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private QualifierCMeta() {
        super(true);
        TransactionThreadEntityVar.remove(this);
    }

    @Override
    public  void addToThreadEntityVar() {
        TransactionThreadMetaNodeVar.setNewEntity(this);
    }

    @Override
    public  String getEdgeToRootLabel() {
        return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootQualifierCMeta");
    }

    /**
     * Synchronized on the class, so calls in one JVM run one after another, and every call returns
     * a new wrapper.
     */
    public static synchronized QualifierCMeta getInstance() {
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootQualifierCMeta"));
        QualifierCMeta result;
        if (iter.hasNext()) {
            result = new QualifierCMeta(iter.next().inVertex());
        } else {
            // Queries the root's outgoing edges again, and only a second empty result leads to the
            // private constructor.
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootQualifierCMeta"));
            if (!iter.hasNext()) {
                result = new QualifierCMeta();
            } else {
                result = new QualifierCMeta(iter.next().inVertex());
            }
        }
        return result;
    }

	@Override
	public  void defaultCreate() {
		getUid();
	}

}
