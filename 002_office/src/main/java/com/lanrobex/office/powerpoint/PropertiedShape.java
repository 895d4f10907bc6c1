/*
 * Adds fill, line, shadow, color-mode and text state to a shape; PropertiedShapeBuilder writes
 * these package-private fields directly after construction. Fill and line can each be given as a
 * direct value or as a binding that is resolved against a PropertyLookup when read.
 */
package com.lanrobex.office.powerpoint;

public abstract class PropertiedShape extends Shape2 {

    protected ShapeLayout textBody;

    AbstractValue fillProperties;

    PropertyBinding fillRecord;

    ChartRecordRegistry lineStyle;

    PropertyBinding lineRecord;

    PropertyBinding shadowRecord;

    ColorMode colorMode;

    boolean rotated;

    boolean textEnabled;

    boolean outlined;

    boolean shadowed;

    boolean filled;

    boolean hasText;

    protected PropertiedShape(PowerPointDocument context, PrefixedId source, String name) {
        super(context, source, name);
        // This default lasts only until the builder copies its own fill properties over it.
        this.fillProperties = IdentityProperty.getInstance();
    }

    public AbstractValue getFillProperties() {
        return fillProperties;
    }

    public AbstractValue getFillValue(PropertyLookup view) {
        // Returns null when no binding was set; otherwise it resolves against view on every call.
        return fillRecord != null ? (AbstractValue) fillRecord.resolve(view) : null;
    }

    public ColorValue getFillRecordData() {
        return fillRecord != null ? fillRecord.getType() : null;
    }

    public ChartRecordRegistry getLineStyle() {
        return lineStyle;
    }

    @SuppressWarnings("unchecked")
    public ChartRecordRegistry getLineValue(PropertyLookup view) {
        // The resolved binding must be a ValueWrapper around a ChartRecordRegistry; any other
        // result fails with ClassCastException.
        return lineRecord != null ? (ChartRecordRegistry) ((ValueWrapper) lineRecord.resolve(view)).getInner() : null;
    }

    public ColorValue getLineRecordData() {
        return lineRecord != null ? lineRecord.getType() : null;
    }

    public ShapeLayout getTextBody() {
        return this.textBody;
    }
}
