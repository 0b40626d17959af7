/*
 * Provides the SubsetChildMeta node stored in the graph, found through the root's outgoing edge
 * labelled with the converted "rootSubsetChildMeta". getInstance wraps an existing vertex when
 * that edge is there and otherwise constructs a new node. Both constructors remove the object from
 * the per-thread entity registry.
 */
package org.obnotia.subsetting.meta;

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

public class SubsetChildMeta extends BaseClassUmlg implements UmlgMetaNode {

	public SubsetChildMeta(Vertex vertex) {
		super(vertex);
		// Wrapping an existing vertex also marks the object as a new meta node for the current
		// transaction thread.
		TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
	}

	private SubsetChildMeta() {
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
		// Same converted label that getInstance searches for.
		return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootSubsetChildMeta");
	}

    public synchronized static SubsetChildMeta getInstance() {
        SubsetChildMeta result;
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootSubsetChildMeta"));
        if (iter.hasNext()) {
            result = new SubsetChildMeta(iter.next().inVertex());
        } else {
            // Second search with the same label; its result decides between wrapping a found
            // vertex and creating one.
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootSubsetChildMeta"));
            if (!iter.hasNext()) {
                result = new SubsetChildMeta();
            } else {
                result = new SubsetChildMeta(iter.next().inVertex());
            }
        }
        return result;
    }


}
