/*
 * Wraps the SteeringWheelMeta node, a vertex linked from the graph root by an outgoing edge whose
 * label is the converted "rootSteeringWheelMeta". getInstance finds and wraps that vertex, falling
 * back to the private constructor when no such edge is present. The constructors adjust the
 * thread's transaction registries as they run.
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

public class SteeringWheelMeta extends BaseClassUmlg implements UmlgMetaNode {

	public SteeringWheelMeta(Vertex vertex) {
		super(vertex);
		TransactionThreadMetaNodeVar.setNewEntity(this);
        TransactionThreadEntityVar.remove(this);
	}

	private SteeringWheelMeta() {
		// Takes no vertex, unlike the public constructor, and skips meta node registration;
		// addToThreadEntityVar performs that registration.
		super(true);
		TransactionThreadEntityVar.remove(this);
	}

	public void addToThreadEntityVar() {
        TransactionThreadMetaNodeVar.setNewEntity(this);
	}

	public void defaultCreate() {
		// The value getUid returns is discarded.
		this.getUid();
	}

	@Override
	public String getEdgeToRootLabel() {
		return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootSteeringWheelMeta");
	}

    /**
     * Holds the class lock for the whole lookup; iter is reassigned to a fresh search before the
     * second check.
     */
    public synchronized static SteeringWheelMeta getInstance() {
        SteeringWheelMeta result;
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootSteeringWheelMeta"));
        if (iter.hasNext()) {
            result = new SteeringWheelMeta(iter.next().inVertex());
        } else {
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootSteeringWheelMeta"));
            if (!iter.hasNext()) {
                result = new SteeringWheelMeta();
            } else {
                result = new SteeringWheelMeta(iter.next().inVertex());
            }
        }
        return result;
    }


}
