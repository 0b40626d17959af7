package org.obnotia.runtime.domain;

/**
 * Marks the meta node of a model class: the one vertex that the graph root links to it.
 */
public interface UmlgMetaNode {

}
