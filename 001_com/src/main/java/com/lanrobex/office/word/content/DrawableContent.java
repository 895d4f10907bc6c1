/*
 * Draws an inline object by asking an image loader for a drawable each time it is painted, keyed
 * by a value from the span's run and by the layout context, and placed at the bounds set
 * beforehand.
 */
package com.lanrobex.office.word.content;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.lanrobex.office.word.layout.LayoutObject;
import com.lanrobex.office.word.layout.paragraph.TextSpan;
import com.lanrobex.office.word.view.ImageLoader;

/**
 * Inline content drawn with a drawable requested from an image loader.
 */
public class DrawableContent extends LayoutObject {

	private ImageLoader drawableProvider;
	private Rect bounds;
	private TextSpan layout;
	private LayoutContext source;

	public DrawableContent(TextSpan layout, LayoutContext source,
			ImageLoader drawableProvider) {
		this.layout = layout;
		this.drawableProvider = drawableProvider;
		this.source = source;
	}

	public void setBounds(Rect bounds) {
		this.bounds = bounds;
	}

	@Override
	public void draw(Canvas canvas) {
		// setBounds must be called before draw. The loader is asked for a drawable of the bounds'
		// width and height at origin zero, and the result is then positioned at the full bounds.
		final Rect localBounds = new Rect(0, 0, this.bounds.width(), this.bounds.height());
		Drawable drawable = drawableProvider.requestDrawable(layout.getRun().getHighlightDefault(), localBounds, source);
		drawable.setBounds(bounds);
		drawable.draw(canvas);
	}
}
