package org.obnotia.example;

import org.obnotia.meta.BaseClassUmlg;
import org.obnotia.multiplecompositeparent.meta.ChildMeta;
import org.obnotia.qualifiertest.meta.QualifierAMeta;
import org.obnotia.rootallinstances.meta.TopRootMeta;

/**
 * Calls getInstance twice on three meta classes and prints each node's root label and uid.
 */
public final class MetaExample {

    private MetaExample() {
    }

    public static void main(String[] args) {
        for (int i = 0; i < 2; i++) {
            print(TopRootMeta.getInstance());
            print(QualifierAMeta.getInstance());
            print(ChildMeta.getInstance());
        }
    }

    private static void print(BaseClassUmlg meta) {
        System.out.println(meta.getEdgeToRootLabel() + " " + meta.getUid());
    }

}
