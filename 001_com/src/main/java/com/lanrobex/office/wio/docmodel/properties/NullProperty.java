/*
 * The single shared marker for a property that is explicitly set to null. Property.NULL refers to
 * it, and lookups turn it back into null.
 */
package com.lanrobex.office.wio.docmodel.properties;

public final class NullProperty extends Property {

    private static final long serialVersionUID = 5251193742271247079L;

    private static final NullProperty INSTANCE = new NullProperty();

    public static NullProperty getInstance() {
        return INSTANCE;
    }

    // Singleton please
    private NullProperty() {};

    @Override
    public boolean matches(Property property) {
        return property == INSTANCE;
    }
}
