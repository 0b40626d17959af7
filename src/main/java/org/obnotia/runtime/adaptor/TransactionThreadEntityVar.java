package org.obnotia.runtime.adaptor;

import java.util.HashMap;
import java.util.Map;

import org.obnotia.meta.BaseClassUmlg;

/**
 * The current thread's new entities, one entry per node, keyed by uid.
 */
public final class TransactionThreadEntityVar {

    static final ThreadLocal<Map<String, BaseClassUmlg>> newEntities = ThreadLocal.withInitial(HashMap::new);

    private TransactionThreadEntityVar() {
    }

    public static void setNewEntity(BaseClassUmlg entity) {
        newEntities.get().put(entity.getUid(), entity);
    }

    public static void remove(BaseClassUmlg entity) {
        newEntities.get().remove(entity.getUid());
    }

}
