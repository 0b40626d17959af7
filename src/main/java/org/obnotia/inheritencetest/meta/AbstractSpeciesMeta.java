/*
 * Gives access to the vertex reached from the UMLG root by an outgoing edge with the converted
 * "rootAbstractSpeciesMeta" label. getInstance wraps the target of the first such edge, or builds
 * a wrapper through the private constructor when the root has none. getEdgeToRootLabel converts
 * the very same literal, keeping the lookup and the reported label in step. The vertex-taking
 * constructor calls TransactionThreadMetaNodeVar.setNewEntity itself; the no-argument path relies
 * on addToThreadEntityVar for that.
 */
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

public class AbstractSpeciesMeta
		extends BaseClassUmlg
		implements
		UmlgMetaNode {
	
	public AbstractSpeciesMeta(Vertex vertex) {
		super(vertex);
		TransactionThreadMetaNodeVar.setNewEntity(this);
		TransactionThreadEntityVar.remove(this);
	}

	/**
	 * Reached only from getInstance when no root edge is found; passes true to the superclass and
	 * skips setNewEntity.
	 */
	private AbstractSpeciesMeta() {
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
		// Keep this literal identical to the one in getInstance.
		return UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootAbstractSpeciesMeta");
	}

	public static synchronized AbstractSpeciesMeta getInstance() {
        Iterator<Edge> iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootAbstractSpeciesMeta"));
        AbstractSpeciesMeta result;
        if (iter.hasNext()) {
            result = new AbstractSpeciesMeta(iter.next().inVertex());
        } else {
            // Second lookup under the same lock; if it is still empty the private constructor
            // runs.
            iter = UMLG.get().getRoot().edges(Direction.OUT, UmlgLabelConverterFactory.getUmlgLabelConverter().convert("rootAbstractSpeciesMeta"));
            if (!iter.hasNext()) {
                result = new AbstractSpeciesMeta();
            } else {
                result = new AbstractSpeciesMeta(iter.next().inVertex());
            }
        }
        return result;
	}
}
