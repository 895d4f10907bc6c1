/*
 * Collects fill, line, shadow, text and flag settings through chained setters and copies them onto
 * a PropertiedShape made by the base builder. build is routed to build2, so a subclass that
 * overrides build2 still runs every copy step. The concrete shape comes from the subclass's
 * create, and build2's cast fails if create returns something else.
 */
package com.lanrobex.office.powerpoint;

public abstract class PropertiedShapeBuilder extends ShapeBuilder3 {

    private ShapeLayout textBody;

    private AbstractValue fillProperties;

    private PropertyBinding fillRecord;

    private ChartRecordRegistry lineStyle;

    private PropertyBinding lineRecord;

    private PropertyBinding shadowRecord;

    private ColorMode colorMode;

    private boolean rotated = false;

    private boolean textEnabled = false;

    private boolean outlined = false;

    private boolean shadowed = false;

    private boolean filled = false;

    private boolean hasText = false;

    public PropertiedShapeBuilder(PrefixedId source, String name) {
        super(source, name);
        // The defaults are color mode Automatic and an empty line style; fill properties, the
        // three records and the text body stay null unless set.
        this.colorMode = ColorMode.Automatic;
        this.lineStyle = new ChartRecordRegistry();
    }

    public PropertiedShapeBuilder withRotated(boolean value) {
        this.rotated = value;
        return this;
    }

    public PropertiedShapeBuilder withTextEnabled(boolean value) {
        this.textEnabled = value;
        return this;
    }

    public PropertiedShapeBuilder withOutlined(boolean value) {
        this.outlined = value;
        return this;
    }

    public PropertiedShapeBuilder withShadowed(boolean value) {
        this.shadowed = value;
        return this;
    }

    public PropertiedShapeBuilder withFilled(boolean value) {
        this.filled = value;
        return this;
    }

    public PropertiedShapeBuilder withTextBody(ShapeLayout value) {
        this.textBody = value;
        return this;
    }

    public PropertiedShapeBuilder withFillProperties(AbstractValue value) {
        this.fillProperties = value;
        return this;
    }

    public PropertiedShapeBuilder withFillRecord(PropertyBinding value) {
        this.fillRecord = value;
        return this;
    }

    public PropertiedShapeBuilder withLineStyle(ChartRecordRegistry value) {
        this.lineStyle = value;
        return this;
    }

    public PropertiedShapeBuilder withLineRecord(PropertyBinding value) {
        this.lineRecord = value;
        return this;
    }

    public PropertiedShapeBuilder withShadowRecord(PropertyBinding value) {
        this.shadowRecord = value;
        return this;
    }

    public PropertiedShapeBuilder withHasText(boolean value) {
        this.hasText = value;
        return this;
    }

    public PropertiedShapeBuilder withColorMode(ColorMode value) {
        this.colorMode = value;
        return this;
    }

    public PropertiedShape build2(PowerPointDocument context) {
        // super.build creates the shape through create and copies the base fields first; calling
        // this.build here would recurse back into build2.
        PropertiedShape shape = (PropertiedShape) super.build(context);
        shape.rotated = this.rotated;
        shape.textEnabled = this.textEnabled;
        shape.outlined = this.outlined;
        shape.shadowed = this.shadowed;
        shape.filled = this.filled;
        // If withFillProperties was never called, this copies null over the shape's constructor
        // default.
        shape.fillProperties = this.fillProperties;
        shape.fillRecord = this.fillRecord;
        shape.lineStyle = this.lineStyle;
        shape.lineRecord = this.lineRecord;
        shape.shadowRecord = this.shadowRecord;
        shape.colorMode = this.colorMode;
        shape.textBody = this.textBody;
        shape.hasText = this.hasText;
        shape.colorMode = this.colorMode;
        return shape;
    }

    @Override
    public Shape2 build(PowerPointDocument context) {
        // Sends the generic build through build2, so either entry point yields the same fully
        // populated shape; TextShapeBuilder overrides build2 in turn.
        return this.build2(context);
    }

}
