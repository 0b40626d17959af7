/*
 * Gives access to the Reins meta node, a vertex reached from the graph root by an outgoing edge
 * carrying the converted "rootReinsMeta" label. getInstance wraps that edge's target vertex, or
 * builds a new node when no such edge exists.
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

public class ReinsMeta extends BaseClassUmlg implements UmlgMetaNode {

	public ReinsMeta(Vertex vertex) {
		super(vertex);
		// Only this constructor registers with the thread's meta node registry; the private one
		// leaves that to addToThreadEntityVar.
		TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
	}

	private ReinsMeta() {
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
		return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootReinsMeta");
	}

    /**
     * Static synchronized, so one thread per class runs the lookup at a time. The edge search is
     * repeated, and a new node is built only when both searches come back empty.
     */
    public synchronized static ReinsMeta getInstance() {
        ReinsMeta result;
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootReinsMeta"));
        if (iter.hasNext()) {
            result = new ReinsMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootReinsMeta"));
            if (!iter.hasNext()) {
                result = new ReinsMeta();
            } else {
                result = new ReinsMeta(iter.next().inVertex());
            }
        }
        return result;
    }


}
