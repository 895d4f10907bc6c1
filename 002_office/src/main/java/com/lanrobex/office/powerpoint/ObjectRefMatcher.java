/*
 * Wraps a ColorValue. Two matchers match when the other matcher's ColorValue reports a match
 * against this one's.
 */
package com.lanrobex.office.powerpoint;

public final class ObjectRefMatcher extends AbstractValue {
    private ColorValue ref;

    public ObjectRefMatcher(ColorValue ref) {
        this.ref = ref;
    }

    public ColorValue getRef() {
        return ref;
    }

    @Override
    public boolean matches(PropertyValue value) {
        return (value instanceof ObjectRefMatcher && ((ObjectRefMatcher) value).ref.matches(ref));
    }
}
