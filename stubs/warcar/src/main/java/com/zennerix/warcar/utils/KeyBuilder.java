package com.zennerix.warcar.utils;

/**
 * Stand-in for the maker's warcar library (see README): builds a Redis key from its parts.
 */
public final class KeyBuilder {

    private KeyBuilder() {

    }

    /**
     * Joins the parts with ':', e.g. ("ADA", "TICKET") gives "ADA:TICKET".
     */
    public static String build(String... parts) {
        return String.join(":", parts);
    }
}
