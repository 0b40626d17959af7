/*
 * Provides the one meta node reached from the root vertex over an edge labelled from
 * "rootTestOclTypeOfMeta". getInstance follows the first such edge and wraps its target, and uses
 * the private constructor when there is none. Besides their superclass calls, the constructors
 * differ in that the vertex one also records the object in TransactionThreadMetaNodeVar; both
 * remove it from TransactionThreadEntityVar.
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

public class TestOclTypeOfMeta extends BaseClassUmlg implements UmlgMetaNode {

	public TestOclTypeOfMeta(final Vertex v) {
        super(v);
        TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
    }

    private TestOclTypeOfMeta() {
		super(true);
        TransactionThreadEntityVar.remove(this);
	}
	
	public void addToThreadEntityVar() {
		// Repeats the registration the vertex constructor makes; objects from the private
		// constructor lack it until this is called.
		TransactionThreadMetaNodeVar.setNewEntity(this);
	}
	
	public void defaultCreate() {
		this.getUid();
	}
	
	@Override
	public String getEdgeToRootLabel() {
		return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootTestOclTypeOfMeta");
	}
	
	// Returns the meta node linked from the root vertex, creating it if none exists yet
	public static synchronized TestOclTypeOfMeta getInstance() {
		TestOclTypeOfMeta result;
		// The class lock is held for the whole lookup, so calls within one JVM do not interleave
		// between the check and the creation.
		Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootTestOclTypeOfMeta"));
		if (iter.hasNext()) {
            result = new TestOclTypeOfMeta(iter.next().inVertex());
		} else {
			 iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootTestOclTypeOfMeta"));
            if (!iter.hasNext()) {
                result = new TestOclTypeOfMeta();
            } else {
                result = new TestOclTypeOfMeta(iter.next().inVertex());
            }
		}
		return result;
	}
}
