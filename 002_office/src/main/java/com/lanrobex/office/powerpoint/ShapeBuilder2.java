/*
 * Builds StyledShape instances with optional fill and line references. create makes a StyledShape,
 * and build2 goes through buildStyled, which copies the references after the parent build.
 * Attaching a shape record always throws IllegalStateException.
 */
package com.lanrobex.office.powerpoint;

public class ShapeBuilder2 extends PropertiedShapeBuilder {

    private IndexedRef fillRef;

    private IndexedRef lineRef;

    public ShapeBuilder2(PrefixedId shapeRef, String shapeId) {
        super(shapeRef, shapeId);
    }

    public ShapeBuilder2 withFillRef(PrefixedId ref, int index) {
        // Each call replaces the earlier reference with a new IndexedRef. Without a call, the
        // built shape's fillRef stays null.
        this.fillRef = new IndexedRef(ref, index);
        return this;
    }

    public ShapeBuilder2 withLineRef(PrefixedId ref, int index) {
        this.lineRef = new IndexedRef(ref, index);
        return this;
    }

    protected StyledShape createStyledShape(PowerPointDocument ctxt,
            PrefixedId shapeRef, String shapeId) {
        return new StyledShape(ctxt, shapeRef, shapeId);
    }

    @Override
    protected Shape2 create(PowerPointDocument ctxt, PrefixedId shapeRef,
            String shapeId) {
        return this.createStyledShape(ctxt, shapeRef, shapeId);
    }


    public StyledShape buildStyled(PowerPointDocument ctxt) {
        StyledShape shape = (StyledShape) super.build2(ctxt);
        shape.fillRef = fillRef;
        shape.lineRef = lineRef;
        return shape;
    }

    @Override
    public PropertiedShape build2(PowerPointDocument ctxt) {
        return this.buildStyled(ctxt);
    }

    @Override
    public ShapeBuilder3 withShapeRecord(ChartSeriesRegistry record) {
        return this.rejectShapeRecord(record);
    }

    public ShapeBuilder2 rejectShapeRecord(ChartSeriesRegistry record) {
        throw new IllegalStateException("ConnetionShape is a placeholder?");
    }

}
