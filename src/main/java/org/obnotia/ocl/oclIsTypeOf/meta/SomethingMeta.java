/*
 * Looks up, or creates, the one meta node the root vertex points to through an edge labelled from
 * "rootSomethingMeta". getInstance wraps the target of the first such edge, or uses the private
 * constructor when none exists. Both constructors take the object out of
 * TransactionThreadEntityVar; addToThreadEntityVar puts it into TransactionThreadMetaNodeVar, as
 * the vertex constructor already does.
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

public class SomethingMeta extends BaseClassUmlg implements UmlgMetaNode {

	public SomethingMeta(final Vertex v) {
        super(v);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private SomethingMeta() {
		// No TransactionThreadMetaNodeVar entry is made on this path.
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
		// Keep in step with the literal in getInstance, which converts the same text to find the
		// edge.
		return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootSomethingMeta");
	}
	
	// Returns the meta node linked from the root vertex, creating it if none exists yet
	public static synchronized SomethingMeta getInstance() {
		SomethingMeta result;
		Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootSomethingMeta"));
		// When an edge exists, the node at its far end is wrapped and no new node is built.
		if (iter.hasNext()) {
            result = new SomethingMeta(iter.next().inVertex());
		} else {
			 iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootSomethingMeta"));
            if (!iter.hasNext()) {
                result = new SomethingMeta();
            } else {
                result = new SomethingMeta(iter.next().inVertex());
            }
		}
		return result;
	}
}
