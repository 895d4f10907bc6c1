package com.lanrobex.mfconverter.render;

/**
 * Something read from a metafile that acts on a RenderContext: a drawing record, or an object
 * (pen, brush, font) that is selected into it.
 */
public interface RenderObject {
	void apply(RenderContext context);
}
