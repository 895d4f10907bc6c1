package com.lanrobex.office.powerpoint;

/**
 * Base class for shape renderers.
 * 
 */
public abstract class ShapeRendererBase extends GlRenderable {

	/**
	 * Only forwards the shape context; subclasses add their own geometry.
	 */
	public ShapeRendererBase(ShapeContext shapeContext) {
		super(shapeContext);
	}

}
