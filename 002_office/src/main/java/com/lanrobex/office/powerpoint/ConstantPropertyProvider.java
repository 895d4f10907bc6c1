/*
 * Resolves to the fixed PropertyValue it was built with and ignores the document passed to
 * resolve, so every call returns the same object.
 */
package com.lanrobex.office.powerpoint;

class ConstantPropertyProvider extends ContextValueProvider {
    private final PropertyValue value;

    ConstantPropertyProvider(PropertyValue v) {
        this.value = v;
    }

    @Override
    public PropertyValue resolve(PowerPointDocument context) {
        return this.value;
    }
}
