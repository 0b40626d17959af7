/*
 * Wraps the single meta node that the root vertex reaches through an edge labelled from
 * "rootAbstractOclIsKindOfMeta". getInstance follows that edge and wraps its target vertex, or
 * uses the private constructor when the root has no such edge. Both constructors remove the
 * instance from TransactionThreadEntityVar; only the vertex constructor, or a later
 * addToThreadEntityVar call, records it in TransactionThreadMetaNodeVar.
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

public class AbstractOclIsKindOfMeta extends BaseClassUmlg implements UmlgMetaNode {

	public AbstractOclIsKindOfMeta(final Vertex v) {
        super(v);
        // Registration comes before removal, so the object ends up in the thread's meta-node
        // record and not in its entity record.
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private AbstractOclIsKindOfMeta() {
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
		// Must stay equal to the literal getInstance converts; if they differ the lookup misses
		// the edge and the private constructor runs on every call.
		return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootAbstractOclIsKindOfMeta");
	}
	
	// Returns the meta node linked from the root vertex, creating it if none exists yet
	public static synchronized AbstractOclIsKindOfMeta getInstance() {
		AbstractOclIsKindOfMeta result;
		Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootAbstractOclIsKindOfMeta"));
		if (iter.hasNext()) {
            result = new AbstractOclIsKindOfMeta(iter.next().inVertex());
		} else {
			 iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootAbstractOclIsKindOfMeta"));
            if (!iter.hasNext()) {
                result = new AbstractOclIsKindOfMeta();
            } else {
                result = new AbstractOclIsKindOfMeta(iter.next().inVertex());
            }
		}
		return result;
	}
}
