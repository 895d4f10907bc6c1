package com.lanrobex.office.word.layout;

import android.graphics.Canvas;

import com.lanrobex.office.word.content.ContentSource;
import com.lanrobex.office.word.view.ImageLoader;

/**
 * Object that participates in the layout process, and can be drawn.
 */
public interface LayoutPart {
	/**
	 * Layout and drawing are separate calls, each given the content source and image loader
	 * explicitly.
	 */
	void layout(ContentSource contentSource, ImageLoader drawListener);

	void  draw(Canvas canvas, LayoutPaint lp, ContentSource contentSource, ImageLoader drawListener);

	int getExtent();
	int getOffset();
}
