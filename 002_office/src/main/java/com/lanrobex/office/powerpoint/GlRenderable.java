/*
 * Base for GL drawing pieces. Each instance acquires a ResourceHandle when built, tracks it on
 * every onDraw and closes it on release, and finalize disposes and releases as a fallback. The
 * renderers here call super.onDraw first and super.release last.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.Color;

import java.nio.FloatBuffer;
import java.nio.ShortBuffer;

import javax.microedition.khronos.opengles.GL10;

public abstract class GlRenderable {
	private ShapeContext context;
	private ResourceHandle resourceHandle;
	
	public GlRenderable(ShapeContext context) {
		this.context = context;
		this.resourceHandle = ResourceHandle.acquire();
	}

	public void onDraw(GL10 gl) {
		resourceHandle.track("onDestroy");
	}

	public void onDrawLabels(GL10 gl) {
	}

	public void release() {
		resourceHandle.close();
	}

	@Override
	protected void finalize() throws Throwable {
		try {
			if (resourceHandle != null) {
				resourceHandle.dispose();
			}
			release();
		} finally {
			super.finalize();
		}
	}

	protected ShortBuffer toShortBuffer(short[] buffer) {
		return BufferUtil.createShortBuffer(buffer);
	}

	protected FloatBuffer toFloatBuffer(float[] buffer) {
		return BufferUtil.createFloatBuffer(buffer);
	}


	/**
	 * Line width comes from the text metrics for the paragraph's bullet flag. Color comes from a
	 * matcher reference resolved against the theme colors, which are overridden by the
	 * descriptor's color if one is set; otherwise opaque mid grey is used. Channels are divided by
	 * 255, so 0x80 becomes about 0.502.
	 */
	protected void applyLineStyle(GL10 gl, PropertyDescriptor reference, ShapeContext shapeContext) {
		ParagraphPropertyReader paragraph = reference.resolve(shapeContext.getAxisData());
		ColorValue color = reference.getDescriptor();
		ThemeColorProvider themeColors = shapeContext.getPlotArea();
		if (color != null) {
			themeColors = new StyleColorOverride(themeColors, color);
		}
		gl.glLineWidth(shapeContext.getSeriesData().getAscent(paragraph.getBulletFlag()));
		AbstractValue fontRef = paragraph.getBulletFontRef();
		if (ObjectRefMatcher.class.isInstance(fontRef)) {
			int argb = ((ObjectRefMatcher) fontRef).getRef().resolve(themeColors);
			gl.glColor4f(
					Color.red(argb) / 255.0f,
					Color.green(argb) / 255.0f,
					Color.blue(argb) / 255.0f,
					Color.alpha(argb) / 255.0f);
		} else {
			gl.glColor4f(0.5f, 0.5f, 0.5f, 1.0f);
		}
	}

}
