/*
 * Provides the ChildMeta meta node, a wrapper over the vertex linked from the UMLG root by the
 * converted "rootChildMeta" edge. getInstance looks that edge up and wraps its target vertex, or
 * falls back to the private constructor when no edge is found.
 */
package org.obnotia.multiplecompositeparent.meta;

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

public class ChildMeta extends BaseClassUmlg implements UmlgMetaNode {

	
		
	/**
	 * After the superclass binds the vertex, this wrapper is registered with the meta-node thread
	 * variable and then dropped from the entity thread variable.
	 */
	public ChildMeta(Vertex vertex) {
		super(vertex);
    	TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
	}

	private ChildMeta() {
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
		return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootChildMeta");
	}

    /**
     * The class lock serialises concurrent calls. Each call builds a new wrapper, so two results
     * are never the same object.
     */
    synchronized public static ChildMeta getInstance() {
    	ChildMeta result = null;
    	
    	// This label must match getEdgeToRootLabel.
    	Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootChildMeta"));
    	if (iter.hasNext()) {
    		result =  new ChildMeta(iter.next().inVertex());
    	} else {
    		iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootChildMeta"));
    		if (!iter.hasNext()) {
	    		result =  new ChildMeta();
    		} else {
    			result =  new ChildMeta(iter.next().inVertex());
    		}
    	}
    	return result;
    }
}
