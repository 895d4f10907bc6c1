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
		// opacity / 1000 is integer division, so 50000 gives 0.5 but 999 gives nothing. The fraction is
		// capped at 1.
		float fNewAlpha = (opacity / 1000 / 100.0f);
		if (fNewAlpha > 1.0f)
			fNewAlpha = 1.0f;
		int red = Color.red(color);
		int green = Color.green(color);
		int blue = Color.blue(color);
		// The original alpha is multiplied by the new fraction: alpha 102 with opacity 20000 gives
		// 102 × 0.2 = 20.
		return Color.argb((int) (fa * fNewAlpha), red, green, blue);
	}
}
