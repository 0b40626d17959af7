package org.obnotia.inheritencetest.meta;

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

/**
 * Represents the vertex reached from the UMLG root by an outgoing edge labelled with the converted
 * "rootMamalMeta". getInstance looks the edge up and wraps its target, or falls back to the
 * private constructor when the root has no such edge. getEdgeToRootLabel converts the identical
 * literal, so both name one label. The vertex constructor registers with
 * TransactionThreadMetaNodeVar; wrappers from the private constructor need addToThreadEntityVar
 * for that.
 */
public class MamalMeta
		extends BaseClassUmlg
		implements
		UmlgMetaNode {
	
	/**
	 * Registers the wrapper through setNewEntity, then removes it from TransactionThreadEntityVar.
	 */
	public MamalMeta(Vertex vertex) {
		super(vertex);
		TransactionThreadMetaNodeVar.setNewEntity(this);
		TransactionThreadEntityVar.remove(this);
	}

	private MamalMeta() {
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
		return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootMamalMeta");
	}

	public static synchronized MamalMeta getInstance() {
        // Looks up outgoing root edges under the converted "rootMamalMeta" label; with one such
        // edge, the first branch wraps its inVertex and the else branch never runs.
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootMamalMeta"));
        MamalMeta result;
        if (iter.hasNext()) {
            result = new MamalMeta(iter.next().inVertex());
        } else {
            // Same query repeated while holding the lock; an empty result leads to the private
            // constructor.
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootMamalMeta"));
            if (!iter.hasNext()) {
                result = new MamalMeta();
            } else {
                result = new MamalMeta(iter.next().inVertex());
            }
        }
        return result;
	}
}
