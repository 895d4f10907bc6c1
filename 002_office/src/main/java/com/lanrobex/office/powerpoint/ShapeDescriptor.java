package com.lanrobex.office.powerpoint;

/**
 * The root of a slide-like part (p:sld, p:sldLayout, p:notes): whether it shows its master's
 * shapes (stored as hidden, the name the .ppt reader's pages give that flag), whether it is left
 * out of the show, its common data (name, background, shape tree) and its colour map override.
 */
public abstract class ShapeDescriptor extends ElementHandler {
	public boolean hidden;
	public boolean locked;
	public CommonSlideDataNode props;
	public ColorMappingOverride borders;
}
