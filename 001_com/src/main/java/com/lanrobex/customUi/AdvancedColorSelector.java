package com.lanrobex.customUi;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Color swatch that opens the full color picker when tapped. The color it shows counts as
 * selected only once the user has picked one there.
 */
public class AdvancedColorSelector extends ColorButtonView implements
		ColorPickerDialog.ColorChangeListener {

	public AdvancedColorSelector(Context context, AttributeSet attrs) {
		super(context, attrs);
		selectable = true;
	}

	@Override
	protected void onTap() {
		ColorPickerDialog.createDialog(getContext(), getColor(), this).show();
	}

	@Override
	public void onColorChanged(int color) {
		hasColor = true;
		setColor(color);
	}

	public boolean isColorSelected() {
		return hasColor;
	}
}
