/*
 * Holds one UUID as a PropertyValue, and matches compares UUIDs with equals, so separate objects
 * holding equal UUIDs match.
 */
package com.lanrobex.office.powerpoint;

import java.util.UUID;

public class UuidProperty implements PropertyValue {
    private UUID uuid;

    public UuidProperty(UUID value) {
        this.uuid = value;
    }

    public UUID getUuid() {
        return this.uuid;
    }

    @Override
    public boolean matches(PropertyValue v) {
        // A null stored uuid throws NullPointerException when matched against another
        // UuidProperty.
        return UuidProperty.class.isInstance(v) ? ((UuidProperty) v).uuid.equals(this.uuid) : false;
    }
}
