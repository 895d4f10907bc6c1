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
     * Nothing to reset; this builder holds no extra state.
     */
    protected void reset() {
    }

}
