/*
 * Wraps a PropertyBinding as a PropertyValue, and apply resolves that binding against a
 * PropertyLookup. matches compares bindings by reference, so two separately built bindings never
 * match.
 */
package com.lanrobex.office.powerpoint;

public class ReferenceProperty implements PropertyValue {
    private PropertyBinding source;

    public static ReferenceProperty of(PropertyBinding source) {
        return new ReferenceProperty(source);
    }

    public ReferenceProperty(PropertyBinding source) {
        this.source = source;
    }

    public PropertyValue apply(PropertyLookup context) {
        return this.source.resolve(context);
    }

    @Override
    public boolean matches(PropertyValue v) {
        return ReferenceProperty.class.isInstance(v) && ((ReferenceProperty) v).source == this.source;
    }
}
