/*
 * Supplies the one meta node the root vertex links to through an edge labelled from
 * "rootOclEnumMeta". getInstance wraps that edge's target vertex if the root has one and otherwise
 * builds a node with the private constructor. Both constructors remove the object from
 * TransactionThreadEntityVar; the vertex constructor and addToThreadEntityVar record it in
 * TransactionThreadMetaNodeVar.
 */
package org.obnotia.ocl.oclenum.meta;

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

public class OclEnumMeta extends BaseClassUmlg implements UmlgMetaNode {

	public OclEnumMeta(final Vertex v) {
        super(v);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private OclEnumMeta() {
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
		// getInstance converts the same literal to find the edge, so both must change together.
		return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOclEnumMeta");
	}
	
	// Returns the meta node linked from the root vertex, creating it if none exists yet
	public static synchronized OclEnumMeta getInstance() {
		OclEnumMeta result;
		Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOclEnumMeta"));
		if (iter.hasNext()) {
            result = new OclEnumMeta(iter.next().inVertex());
		} else {
			 // Repeats the query above; only when this one also returns no edge does the private
			 // constructor run.
			 iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOclEnumMeta"));
            if (!iter.hasNext()) {
                result = new OclEnumMeta();
            } else {
                result = new OclEnumMeta(iter.next().inVertex());
            }
		}
		return result;
	}
}
