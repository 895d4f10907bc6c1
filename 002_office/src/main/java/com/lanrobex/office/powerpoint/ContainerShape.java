package com.lanrobex.office.powerpoint;

/**
 * Shape that holds layout options; ContainerShapeBuilder assigns them.
 */
public class ContainerShape extends SimpleShape {

    Records1000Registry layoutOptions;

    public ContainerShape(PowerPointDocument context, PrefixedId source, String name) {
        super(context, source, name);
    }

}
