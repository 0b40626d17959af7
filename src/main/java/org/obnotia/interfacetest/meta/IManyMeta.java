/*
 * Wraps the graph vertex linked from the root by the converted "rootIManyMeta" edge; getInstance
 * returns that wrapper, or one built by the private constructor when no such edge exists.
 */
package org.obnotia.interfacetest.meta;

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

public class IManyMeta extends BaseClassUmlg implements UmlgMetaNode {

	/**
	 * Records this object with TransactionThreadMetaNodeVar as new, then removes it from
	 * TransactionThreadEntityVar.
	 */
	public IManyMeta(Vertex vertex) {
		super(vertex);
		TransactionThreadMetaNodeVar.setNewEntity(this);
		TransactionThreadEntityVar.remove(this);
	}

	private IManyMeta() {
		super(true);
		TransactionThreadEntityVar.remove(this);
	}

	@Override
	public void addToThreadEntityVar() {
		TransactionThreadMetaNodeVar.setNewEntity(this);
	}

	@Override
	public void defaultCreate() {
		getUid();
	}

	@Override
	public String getEdgeToRootLabel() {
		// Converts the same literal that getInstance uses as its edge label.
		return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootIManyMeta");
	}

	/**
	 * Static and synchronized, so threads enter one at a time; with several matching root edges
	 * the first one returned wins.
	 */
	public static synchronized IManyMeta getInstance() {
		IManyMeta result = null;
		Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootIManyMeta"));
		if (iter.hasNext()) {
			result = new IManyMeta(iter.next().inVertex());
		} else {
			// Repeats the same lookup; only if it is also empty is the private constructor used.
			iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootIManyMeta"));
			if (!iter.hasNext()) {
				result = new IManyMeta();
			} else {
				result = new IManyMeta(iter.next().inVertex());
			}
		}
		return result;

	}
}
