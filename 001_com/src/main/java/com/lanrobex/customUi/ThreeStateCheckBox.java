package com.lanrobex.customUi;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.CheckBox;

/**
 * Check box with a third, mixed state for a choice that differs across the selection.
 * States: 0 off, 1 on, 2 mixed (drawn checked and faded). A tap turns it on from off or mixed,
 * and off from on.
 */
public class ThreeStateCheckBox extends CheckBox {

	public static final int OFF = 0;
	public static final int ON = 1;
	public static final int MIXED = 2;

	// No initializer: CompoundButton may set a checked state from XML before the fields run.
	private int state;

	public ThreeStateCheckBox(Context context) {
		super(context);
	}

	public ThreeStateCheckBox(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
		super.setChecked(state != OFF);
		Drawable button = getButtonDrawable();
		if (button != null) {
			button.mutate().setAlpha(state == MIXED ? 128 : 255);
		}
	}

	@Override
	public void setChecked(boolean checked) {
		// CompoundButton calls this while constructing, before the state field is set.
		super.setChecked(checked);
		if (checked != (state == ON)) {
			setState(checked ? ON : OFF);
		}
	}

	@Override
	public void toggle() {
		setState(state == ON ? OFF : ON);
	}
}
