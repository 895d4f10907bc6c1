/*
 * Singleton marker that matches only itself by reference, since its private constructor allows no
 * second instance.
 */
package com.lanrobex.office.powerpoint;

public class IdentityMarker extends Marker3 {
    private static final IdentityMarker INSTANCE = new IdentityMarker();

    public static IdentityMarker getInstance() {
        return INSTANCE;
    }

    private IdentityMarker() {
    }

    @Override
    public boolean matches(PropertyValue value) {
        return this == value;
    }
}
