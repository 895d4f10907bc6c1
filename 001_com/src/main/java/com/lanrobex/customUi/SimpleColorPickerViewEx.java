/*
 * Shows a fixed palette as a grid of equal cells and keeps one picked color. onMeasure sets the
 * height from the width, onDraw frames the cell whose color equals the picked one, and a finger
 * lifted over a cell picks that cell's color through selectColor.
 */
package com.lanrobex.customUi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Small palette: a grid of basic colors. A tap picks the swatch under the finger; the picked
 * swatch is framed.
 */
public class SimpleColorPickerViewEx extends View {

	/**
	 * Sixteen colors in eight columns give two rows.
	 */
	private static final int[] COLORS = { Color.BLACK, Color.DKGRAY, Color.GRAY, Color.LTGRAY,
			Color.WHITE, Color.RED, 0xffff8000, Color.YELLOW, Color.GREEN, 0xff008000, Color.CYAN,
			Color.BLUE, 0xff000080, Color.MAGENTA, 0xff800080, 0xff804000 };
	private static final int COLUMNS = 8;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int color = Color.BLACK;

	public SimpleColorPickerViewEx(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getColor() {
		return color;
	}

	/** Picks the given color; with redraw the view is drawn again to frame it. */
	public void selectColor(int color, boolean redraw) {
		this.color = color;
		if (redraw) {
			invalidate();
		}
	}

	/**
	 * Rounds up, so a partial last row still counts: (16 + 7) / 8 = 2.
	 */
	private int rows() {
		return (COLORS.length + COLUMNS - 1) / COLUMNS;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0 && getHeight() > 0) {
			// A lift on the right edge gives column COLUMNS. With width 800 and x = 800, 800 * 8 /
			// 800 = 8, which is clamped to 7.
			int column = Math.min(COLUMNS - 1, (int) (event.getX() * COLUMNS / getWidth()));
			int row = Math.min(rows() - 1, (int) (event.getY() * rows() / getHeight()));
			// A negative column becomes 0, and a negative row leaves index negative, which the
			// range check below rejects.
			int index = row * COLUMNS + Math.max(0, column);
			if (index >= 0 && index < COLORS.length) {
				selectColor(COLORS[index], true);
			}
		}
		return true;
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Keeps the cells square: a width of 800 gives a height of 800 * 2 / 8 = 200.
		setMeasuredDimension(width, width * rows() / COLUMNS);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		float w = getWidth() / (float) COLUMNS;
		float h = getHeight() / (float) rows();
		for (int i = 0; i < COLORS.length; i++) {
			float left = (i % COLUMNS) * w;
			float top = (i / COLUMNS) * h;
			paint.setStyle(Paint.Style.FILL);
			paint.setColor(COLORS[i]);
			canvas.drawRect(left + 2, top + 2, left + w - 2, top + h - 2, paint);
			paint.setStyle(Paint.Style.STROKE);
			// The match is on the exact ARGB value, so a picked color that is not in COLORS frames
			// no cell.
			paint.setStrokeWidth(COLORS[i] == color ? 4 : 1);
			paint.setColor(COLORS[i] == color ? 0xff0086ff : Color.GRAY);
			canvas.drawRect(left + 2, top + 2, left + w - 2, top + h - 2, paint);
		}
	}
}
