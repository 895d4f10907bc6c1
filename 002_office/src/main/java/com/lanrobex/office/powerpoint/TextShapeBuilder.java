/*
 * Extends the propertied-shape builder with text style, paragraph style and visibility. It creates
 * a TextShape through create and copies these three values onto it after the inherited copying.
 */
package com.lanrobex.office.powerpoint;

public class TextShapeBuilder extends PropertiedShapeBuilder {

    private boolean hidden2;

    private Records1900Registry textStyle;

    private ContainerRecordFactory paragraphStyle;

    public TextShapeBuilder(PrefixedId source, String name) {
        super(source, name);
        // Starts hidden; only withVisible(true) clears the flag.
        this.hidden2 = true;
        this.textStyle = new Records1900Registry();
        this.paragraphStyle = new ContainerRecordFactory();
    }

    public TextShape buildText(PowerPointDocument context) {
        // Calls super.build2 rather than build2, which would recurse back into this override.
        TextShape shape = (TextShape) super.build2(context);
        shape.hidden3 = this.hidden2;
        shape.textStyle = this.textStyle;
        shape.paragraphStyle = this.paragraphStyle;
        return shape;
    }

    public TextShapeBuilder withTextStyle(Records1900Registry value) {
        this.textStyle = value;
        return this;
    }

    public TextShapeBuilder withParagraphStyle(ContainerRecordFactory value) {
        this.paragraphStyle = value;
        return this;
    }

    public TextShapeBuilder withVisible(boolean value) {
        // Stores the inverse, so withVisible(false) sets the hidden flag.
        this.hidden2 = !value;
        return this;
    }

    protected TextShape createTextShape(PowerPointDocument context, PrefixedId source, String name) {
        return new TextShape(context, source, name);
    }

    @Override
    protected Shape2 create(PowerPointDocument context, PrefixedId source, String name) {
        return this.createTextShape(context, source, name);
    }

    @Override
    public PropertiedShape build2(PowerPointDocument context) {
        return buildText(context);
    }

}
