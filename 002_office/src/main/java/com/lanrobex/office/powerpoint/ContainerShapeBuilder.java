/*
 * Builds ContainerShape instances. The inherited build chain calls create, which returns a
 * ContainerShape, and buildContainerShape then attaches the layout options collected here.
 */
package com.lanrobex.office.powerpoint;

public class ContainerShapeBuilder extends AutoShapeBuilder {

    private Records1000Registry layoutOptions;

    public ContainerShapeBuilder(PrefixedId source, String name) {
        super(source, name);
        // Starts with an empty registry, so a built shape gets non-null layout options unless
        // withLayoutOptions is given null.
        this.layoutOptions = new Records1000Registry();
    }

    public ContainerShapeBuilder withLayoutOptions(Records1000Registry value) {
        this.layoutOptions = value;
        return this;
    }

    public ContainerShape buildContainerShape(PowerPointDocument context) {
        // The cast relies on create below returning a ContainerShape.
        ContainerShape shape = (ContainerShape) super.buildSimple(context);
        shape.layoutOptions = this.layoutOptions;
        return shape;
    }

    protected ContainerShape createContainer(PowerPointDocument context, PrefixedId source, String name) {
        return new ContainerShape(context, source, name);
    }

    @Override
    public SimpleShape buildSimple(PowerPointDocument context) {
        // Redirects the base entry point, so callers of buildSimple also get the layout options
        // attached.
        return buildContainerShape(context);
    }

    @Override
    protected Shape2 create(PowerPointDocument context, PrefixedId source, String name) {
        return createContainer(context, source, name);
    }

}
