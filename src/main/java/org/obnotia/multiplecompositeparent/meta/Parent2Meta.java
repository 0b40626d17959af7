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

public class Parent2Meta extends BaseClassUmlg implements UmlgMetaNode {

	
		
	public Parent2Meta(Vertex vertex) {
		super(vertex);
    	TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
	}

	/**
	 * Unlike the public constructor, this one does not call setNewEntity. It only removes the new
	 * object from the entity thread variable.
	 */
	private Parent2Meta() {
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
		return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootParent2Meta");
	}

    /**
     * Takes the class lock, queries the root at most twice, and builds a new wrapper each time.
     */
    synchronized public static Parent2Meta getInstance() {
    	Parent2Meta result = null;
    	
    	Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootParent2Meta"));
    	if (iter.hasNext()) {
    		result =  new Parent2Meta(iter.next().inVertex());
    	} else {
    		iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootParent2Meta"));
    		if (!iter.hasNext()) {
	    		result =  new Parent2Meta();
    		} else {
    			result =  new Parent2Meta(iter.next().inVertex());
    		}
    	}
    	return result;
    }
}
