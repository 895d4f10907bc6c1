package com.lanrobex.office.powerpoint;

import android.graphics.Color;

public class AlphaColorModifier extends ColorTransform3 {

	private int opacity;

	public AlphaColorModifier(int opacity) {
		this.opacity = opacity;
	}

	@Override
	public int transformColor(int color) {
		float fa = Color.alpha(color);
		float fNewAlpha = fa / 255.0f;
		// opacity / 1000 is integer division, so 50000 adds 0.5 but 999 adds nothing. The sum is
		// capped at 1.
		fNewAlpha += (opacity / 1000 / 100.0f);
		if (fNewAlpha > 1.0f)
			fNewAlpha = 1.0f;
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);
		// The original alpha is multiplied by the new fraction: alpha 102 with opacity 20000 gives
		// 102 × 0.6 = 61.
		return Color.argb((int) (fa * fNewAlpha), red, green, blue);
	}
}
