/*
 * Wraps the vertex reached from the UMLG root by an outgoing edge carrying the converted
 * "rootBeingMeta" label. getInstance finds that edge and wraps its target vertex, or falls back to
 * the private constructor when the root has none. getEdgeToRootLabel converts the same literal, so
 * the searched label and the reported label match. The vertex constructor registers the wrapper
 * with TransactionThreadMetaNodeVar, and addToThreadEntityVar does the same for wrappers built
 * without a vertex.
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

public class BeingMeta extends BaseClassUmlg implements  UmlgMetaNode {
	
	/**
	 * Used by getInstance for an existing edge; calls setNewEntity, then removes the wrapper from
	 * TransactionThreadEntityVar.
	 */
	public BeingMeta(Vertex vertex) {
		super(vertex);
		TransactionThreadMetaNodeVar.setNewEntity(this);
		TransactionThreadEntityVar.remove(this);
	}

	private BeingMeta() {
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
		return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootBeingMeta");
	}
	
	/**
	 * Static synchronized. Builds a new wrapper per call. The private constructor runs only when both
	 * root-edge lookups find nothing.
	 */
	public static synchronized BeingMeta getInstance() {
        // inVertex is the vertex at the far end of the edge leaving the root, so that vertex is
        // what the wrapper receives.
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootBeingMeta"));
        BeingMeta result;
        if (iter.hasNext()) {
            result = new BeingMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootBeingMeta"));
            if (!iter.hasNext()) {
                result = new BeingMeta();
            } else {
                result = new BeingMeta(iter.next().inVertex());
            }
        }
        return result;
	}
}
