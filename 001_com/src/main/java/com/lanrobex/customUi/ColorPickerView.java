package com.lanrobex.customUi;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Full color picker: a field of every hue from left to right, pale at the top, pure in the middle
 * and dark at the bottom, over a strip that shows the picked color. Touching or dragging in the
 * field picks the color under the finger.
 */
public class ColorPickerView extends View {

	private static final int COLUMNS = 36;
	private static final int ROWS = 16;

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private int color = Color.BLACK;

	public ColorPickerView(Context context) {
		super(context);
	}

	public ColorPickerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getColor() {
		return color;
	}

	public void setColor(int color) {
		this.color = color;
		invalidate();
	}

	/** The color at a point of the field, given as fractions of its width and height. */
	static int colorAt(float fx, float fy) {
		float hue = Math.max(0f, Math.min(1f, fx)) * 360f;
		float t = Math.max(0f, Math.min(1f, fy));
		// Upper half: from white to the pure hue; lower half: from the pure hue to black.
		float saturation = t < 0.5f ? t * 2f : 1f;
		float value = t < 0.5f ? 1f : (1f - t) * 2f;
		return Color.HSVToColor(new float[] { hue == 360f ? 0f : hue, saturation, value });
	}

	private int fieldHeight() {
		return getHeight() * 4 / 5;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		int action = event.getAction();
		if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE
				&& action != MotionEvent.ACTION_UP) {
			return false;
		}
		int w = getWidth();
		int h = fieldHeight();
		if (w > 0 && h > 0 && event.getY() <= h) {
			setColor(colorAt(event.getX() / w, event.getY() / h));
		}
		return true;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		int w = getWidth();
		int h = fieldHeight();
		paint.setStyle(Paint.Style.FILL);
		for (int c = 0; c < COLUMNS; c++) {
			for (int r = 0; r < ROWS; r++) {
				paint.setColor(colorAt((c + 0.5f) / COLUMNS, (r + 0.5f) / ROWS));
				canvas.drawRect(w * c / (float) COLUMNS, h * r / (float) ROWS,
						w * (c + 1) / (float) COLUMNS, h * (r + 1) / (float) ROWS, paint);
			}
		}
		paint.setColor(color);
		canvas.drawRect(0, h, w, getHeight(), paint);
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.GRAY);
		canvas.drawRect(0, h, w - 1, getHeight() - 1, paint);
	}
}
