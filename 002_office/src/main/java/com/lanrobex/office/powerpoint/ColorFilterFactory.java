/*
 * Maps fill modes to Android color-matrix filters that scale the red, green and blue channels, add
 * a constant offset for the lighten modes, and leave alpha unchanged; one shared instance serves
 * all callers.
 */
package com.lanrobex.office.powerpoint;

import android.graphics.ColorFilter;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;

public final class ColorFilterFactory {
	public static final ColorFilterFactory INSTANCE = new ColorFilterFactory(); 

	private ColorFilterFactory() {	
	}
	
	/**
	 * Any mode without a case yields null, so callers must handle a missing filter. Example: a red
	 * channel of 200 becomes 120 under Darken (0.6 x 200), 160 under DarkenLess, 222 under Lighten
	 * (0.6 x 200 + 102) and 211 under LightenLess (0.8 x 200 + 51).
	 */
	public ColorFilter createFilter(FillMode mode) {
		ColorFilter filter = null;
		
		switch (mode) {
		case Darken: {
			ColorMatrix colorMatrixDarken = new ColorMatrix(new float[] {
					(float) 0.6, 0, 0, 0, 0,
					0, (float) 0.6, 0, 0, 0,
					0, 0, (float) 0.6, 0, 0,
					0, 0, 0, 1, 0 });

			
			filter = new ColorMatrixColorFilter(colorMatrixDarken);
			break;
		}
		case DarkenLess: {
			ColorMatrix colorMatrixDarkenLess = new ColorMatrix(new float[] {
					(float) 0.8, 0, 0, 0, 0,
				    0, (float)0.8, 0, 0, 0,
				    0, 0, (float)0.8, 0, 0,
				    0, 0, 0, 1, 0});
			


			filter = new ColorMatrixColorFilter(colorMatrixDarkenLess);
			break;
		}
		case Lighten: {
			ColorMatrix colorMatrixLighten = new ColorMatrix(new float[] {
				(float)0.6, 0, 0, 0, 102,
				0, (float)0.6, 0, 0, 102,
				0, 0, (float)0.6, 0, 102,
				0, 0, 0, 1, 0});

			filter = new ColorMatrixColorFilter(colorMatrixLighten);
			break;
		}
		case LightenLess: {
			ColorMatrix colorMatrixLightenLess = new ColorMatrix(new float[] {
					(float)0.8, 0, 0, 0, 51,
					0, (float)0.8, 0, 0, 51,
					0, 0, (float)0.8, 0, 51,
					0, 0, 0, 1, 0});
			
			filter = new ColorMatrixColorFilter(colorMatrixLightenLess);
			break;
		}
		default: {
			break;
		}
		}

		return filter;
	}
}
