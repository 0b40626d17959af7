/*
 * Ties this meta type to a single node under the UMLG root. getInstance and getEdgeToRootLabel
 * share the converted "rootOclQualifierAMeta" label, so changing one without the other stops
 * getInstance from finding an existing node. If no edge is found, getInstance creates a new
 * instance.
 */
package org.obnotia.ocl.qualifier.meta;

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

public class OclQualifierAMeta extends BaseClassUmlg implements UmlgMetaNode {

	/**
	 * Wraps the vertex found through the root edge, calls setNewEntity, and then removes this from
	 * TransactionThreadEntityVar.
	 */
	public OclQualifierAMeta(final Vertex vertex) {
		super(vertex);
		TransactionThreadMetaNodeVar.setNewEntity(this);
		TransactionThreadEntityVar.remove(this);
	}
	
	/**
	 * Used only by getInstance when neither lookup finds an edge; no setNewEntity call happens
	 * here.
	 */
	private OclQualifierAMeta() {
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
		return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOclQualifierAMeta");
	}
	
	/**
	 * Static synchronized, so concurrent calls queue. Only the first matching edge's target vertex
	 * is used, even if more edges exist.
	 */
	public static synchronized OclQualifierAMeta getInstance() {
		Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOclQualifierAMeta"));
		OclQualifierAMeta result;
		if (iter.hasNext()) {
			result = new OclQualifierAMeta(iter.next().inVertex());
		} else {
			iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootOclQualifierAMeta"));
			if (!iter.hasNext()) {
				result = new OclQualifierAMeta();
			} else {
				result = new OclQualifierAMeta(iter.next().inVertex());
			}
		}
		return result;
	}

}
