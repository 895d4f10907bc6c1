package com.lanrobex.office.powerpoint;

/**
 * The root of a slide-like part (p:sld, p:sldLayout, p:notes): whether it shows its master's
 * shapes, whether it is left out of the show, its common data (name, background, shape tree)
 * and its colour map override.
 */
public abstract class ShapeDescriptor extends ElementHandler {
	public boolean masterShapesShown;
	public boolean hidden;
	public CommonSlideDataNode props;
	public ColorMappingOverride borders;
}
