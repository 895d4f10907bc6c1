/*
 * Supplies the built-in look for sheet drawing: each PaintStyler method reconfigures a Paint
 * passed in by the caller for one kind of element, and the text size follows the zoom of the
 * DisplayScale. Most methods clear the flags and shader first, so a gradient or anti-aliasing left
 * on that Paint from earlier use does not carry over.
 */
package com.lanrobex.office.excel.view;

import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;

import com.lanrobex.office.excel.util.DisplayScale;

public class DefaultCellStyle implements PaintStyler {
	/**
	 * Zoom changes made on this object alter later text sizes, because getTextSize asks it each
	 * time.
	 */
	private DisplayScale displayScale;

	public DefaultCellStyle(DisplayScale displayScale) {
		this.displayScale = displayScale;
	}

	public Typeface getTypeface() {
		return Typeface.DEFAULT;
	}

	public int getTextSize() {
		// Computed on every call so it tracks the current zoom: 10 units become 20 times the
		// zoomed scale, e.g. 30 pixels at a scale of 1.5.
		return displayScale.toDevice(10);
	}

	public int getBackgroundColor() {
		return 0xffdfe3e8;
	}

	public int getTextColor() {
		return 0xff363636;
	}

	@Override
	public void applyBasePaint(Paint paint) {
		// Unlike the other methods this leaves the style untouched, so the fill or stroke setting
		// the Paint already has stays in effect.
		paint.setFlags(0);
		paint.setShader(null);
		paint.setColor(0xffd0d7e5);
	}

	@Override
	public void applyPaintInRect(Paint paint, Rect rect) {
		paint.setFlags(0);
		// The gradient runs vertically from the rectangle's top to its bottom, so it is rebuilt
		// for each rectangle; no colour is set, only the shader.
		paint.setShader(new LinearGradient(rect.left, rect.top, rect.left,
				rect.bottom, 0xfff9fcfd, 0xffd3dbe9, Shader.TileMode.REPEAT));
		paint.setStyle(Paint.Style.FILL);
		// Alpha is forced opaque because the paint's alpha still scales the shader's colours.
		paint.setAlpha(0xff);
	}

	@Override
	public void applySelectionPaint(Paint paint) {
		paint.setFlags(0);
		paint.setShader(null);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xffffffff);
	}

	@Override
	public void applyHeaderPaint(Paint paint) {
		paint.setFlags(0);
		paint.setShader(null);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(0xff646464);
	}

	@Override
	public void applyBorderPaint(Paint paint) {
		paint.setFlags(0);
		paint.setShader(null);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(0xffb1b5ba);
	}

	@Override
	public void applyTextPaint(Paint paint) {
		paint.setShader(null);
		paint.setTypeface(getTypeface());
		paint.setTextSize(getTextSize());
		paint.setTextAlign(Paint.Align.LEFT);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(getTextColor());
		// Flags are set last and to anti-aliasing only, so text is smoothed while any other flag
		// from earlier use is cleared.
		paint.setFlags(Paint.ANTI_ALIAS_FLAG);
	}

	@Override
	public void applyFillPaint(Paint paint) {
		paint.setFlags(0);
		paint.setShader(null);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(getBackgroundColor());
	}

	@Override
	public void applyGridPaint(Paint paint) {
		paint.setFlags(0);
		paint.setShader(null);
		paint.setStyle(Paint.Style.STROKE);
		// The grid colour is not fully opaque, so grid lines blend a little with the fill beneath.
		paint.setColor(0xd09eb6ce);
	}

	@Override
	public void applyFramePaint(Paint paint) {
		paint.setFlags(0);
		paint.setShader(null);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(0xffb4f100);
	}

	@Override
	public void applyShadowPaint(Paint paint) {
		paint.setFlags(0);
		paint.setShader(null);
		paint.setStyle(Paint.Style.FILL);
		// Shadow and highlight use half-transparent colours so the cell contents under them stay
		// visible.
		paint.setColor(0x80cfd4e9);
	}

	@Override
	public void applyHighlightPaint(Paint paint) {
		paint.setFlags(0);
		paint.setShader(null);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0x80c6e0c7);
	}

	@Override
	public void drawPaintInRect(Paint paint, Rect rect) {
		paint.setFlags(0);
		// Same pattern as applyPaintInRect with a different colour pair; it only configures the
		// paint and draws nothing itself.
		paint.setShader(new LinearGradient(rect.left, rect.top, rect.left,
				rect.bottom, 0xfff9d99f, 0xfff1c15f, Shader.TileMode.REPEAT ));
		paint.setStyle(Paint.Style.FILL);
		paint.setAlpha(0xff);
	}

	@Override
	public void applyErrorPaint(Paint paint) {
		paint.setFlags(0);
		paint.setShader(null);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(0xfff29536);
	}

	@Override
	public void applyLinkPaint(Paint paint) {
		paint.setFlags(0);
		paint.setShader(null);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(0xffffd58d);
	}
}
