package org.obnotia.runtime.adaptor;

import java.util.HashMap;
import java.util.Map;

import org.obnotia.meta.BaseClassUmlg;

/**
 * The current thread's new meta nodes, one entry per node, keyed by uid.
 */
public final class TransactionThreadMetaNodeVar {

    static final ThreadLocal<Map<String, BaseClassUmlg>> newMetaNodes = ThreadLocal.withInitial(HashMap::new);

    private TransactionThreadMetaNodeVar() {
    }

    public static void setNewEntity(BaseClassUmlg metaNode) {
        newMetaNodes.get().put(metaNode.getUid(), metaNode);
    }

}
