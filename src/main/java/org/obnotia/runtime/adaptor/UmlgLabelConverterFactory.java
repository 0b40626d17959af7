package org.obnotia.runtime.adaptor;

public final class UmlgLabelConverterFactory {

    /**
     * TinkerGraph takes any label, so labels are stored as given.
     */
    private static final UmlgLabelConverter CONVERTER = label -> label;

    private UmlgLabelConverterFactory() {
    }

    public static UmlgLabelConverter getUmlgLabelConverter() {
        return CONVERTER;
    }

}
