package org.obnotia.runtime.adaptor;

/**
 * Turns a label of the model into the label as the graph stores it.
 */
public interface UmlgLabelConverter {

    String convert(String label);

}
