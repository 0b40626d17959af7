/*
 * Gives access to one graph meta node hung off the root vertex by an edge whose label is converted
 * from "rootOclIsKindOfMeta". getInstance is the way in: it wraps the edge's target if present and
 * otherwise builds a node with the private constructor. The vertex constructor also records the
 * object in TransactionThreadMetaNodeVar, and addToThreadEntityVar repeats that step on demand.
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

public class OclIsKindOfMeta extends BaseClassUmlg implements UmlgMetaNode {

	public OclIsKindOfMeta(final Vertex v) {
        super(v);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private OclIsKindOfMeta() {
		// Unlike the vertex constructor, nothing is recorded in TransactionThreadMetaNodeVar here.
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
		return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOclIsKindOfMeta");
	}
	
	// Returns the meta node linked from the root vertex, creating it if none exists yet
	public static synchronized OclIsKindOfMeta getInstance() {
		OclIsKindOfMeta result;
		// Runs under the class lock, so within one JVM two callers cannot both see the missing
		// edge at once; only the first matching edge is used and any others are ignored.
		Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOclIsKindOfMeta"));
		if (iter.hasNext()) {
            result = new OclIsKindOfMeta(iter.next().inVertex());
		} else {
			 iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOclIsKindOfMeta"));
            if (!iter.hasNext()) {
                result = new OclIsKindOfMeta();
            } else {
                result = new OclIsKindOfMeta(iter.next().inVertex());
            }
		}
		return result;
	}
}
