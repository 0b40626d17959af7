/*
 * Represents one meta node attached to the root vertex by an edge labelled from
 * "rootOclIsTypeOfMeta", fetched or built through getInstance. The method wraps the edge's target
 * vertex when it exists and calls the private constructor when it does not. Each constructor
 * removes the object from TransactionThreadEntityVar, and the public one also records it in
 * TransactionThreadMetaNodeVar.
 */
package org.obnotia.ocl.oclIsTypeOf.meta;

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

public class OclIsTypeOfMeta extends BaseClassUmlg implements UmlgMetaNode {

	public OclIsTypeOfMeta(final Vertex v) {
        super(v);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private OclIsTypeOfMeta() {
		super(true);
        TransactionThreadEntityVar.remove(this);
	}
	
	public void addToThreadEntityVar() {
		TransactionThreadMetaNodeVar.setNewEntity(this);
	}
	
	public void defaultCreate() {
		// The uid returned by the inherited getter is discarded.
		this.getUid();
	}
	
	@Override
	public String getEdgeToRootLabel() {
		// getInstance converts the same literal to find the edge, so a rename must change both
		// places.
		return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOclIsTypeOfMeta");
	}
	
	// Returns the meta node linked from the root vertex, creating it if none exists yet
	public static synchronized OclIsTypeOfMeta getInstance() {
		OclIsTypeOfMeta result;
		Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOclIsTypeOfMeta"));
		if (iter.hasNext()) {
            result = new OclIsTypeOfMeta(iter.next().inVertex());
		} else {
			 // Same query as above with the same label; a new node is made only if this second
			 // look also finds no edge.
			 iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOclIsTypeOfMeta"));
            if (!iter.hasNext()) {
                result = new OclIsTypeOfMeta();
            } else {
                result = new OclIsTypeOfMeta(iter.next().inVertex());
            }
		}
		return result;
	}
}
