package com.lanrobex.office.powerpoint;

/**
 * Builder whose group shapes are BasicShape instances.
 */
public class BasicShapeBuilder extends GroupShapeBuilder {

    public BasicShapeBuilder(PrefixedId source, String name) {
        super(source, name);
    }

    @Override
    protected GroupShape2 createGroup(PowerPointDocument context, PrefixedId source, String name) {
        return this.createBasicShape(context, source, name);
    }

    /**
     * Subclasses can override this to return a BasicShape subtype.
     */
    protected BasicShape createBasicShape(PowerPointDocument context, PrefixedId source, String name) {
        return new BasicShape(context, source, name);
    }

    /**
     * A page's root takes placeholders among its children; only nested groups refuse them.
     */
    @Override
    protected void rejectRecordChild() {
    }

}
