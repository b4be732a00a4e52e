package com.e1c.g5rt.appengine.catalog.common;

/**
 * The user handlers of a catalog.
 */
public final class CatalogHandlers
{
    /**
     * The names of the handlers in the catalog's BSL module.
     */
    public static final class Names
    {
        public static final String BEFORE_EVENT = "BeforeWrite";

        public static final String EVENT = "OnWrite";

        public static final String AFTER_EVENT = "AfterWrite";

        public static final String LIST = "OnList";

        public static final String DELETE = "BeforeDelete";

        public static final String COPY = "OnCopy";
    }
}
