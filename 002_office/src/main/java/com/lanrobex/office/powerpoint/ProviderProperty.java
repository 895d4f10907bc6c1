/*
 * Wraps a ContextValueProvider as a PropertyValue whose value is computed from the document when
 * resolve is called. Two instances match only when they hold the very same provider object.
 */
package com.lanrobex.office.powerpoint;

public class ProviderProperty implements PropertyValue {
    private ContextValueProvider provider;

    public ProviderProperty(ContextValueProvider p) {
        this.provider = p;
    }

    public static ProviderProperty of(ContextValueProvider p) {
        return new ProviderProperty(p);
    }

    public PropertyValue resolve(PowerPointDocument ctx) {
        return this.provider.resolve(ctx);
    }

    @Override
    public boolean matches(PropertyValue v) {
        return ProviderProperty.class.isInstance(v) && ((ProviderProperty) v).provider == this.provider;
    }
}
