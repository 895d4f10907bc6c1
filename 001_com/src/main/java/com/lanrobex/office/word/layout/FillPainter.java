/*
 * Converts a document fill description into Android Paint objects that fill an area of the given
 * width and height, appending them to a caller's list. addPaints picks the fill kind and hands a
 * freshly initialised paint to one builder: a resolved solid color, a linear or path gradient
 * built from sorted stops, a pattern image recolored through a color matrix, or an image decoded
 * at reduced size and then tiled or stretched through a shader matrix. Group fills recurse, so
 * each child adds its own paints. When a builder cannot produce a shader (zero-sized bounds, a
 * missing image, or offsets outside the bounds), it sets the paint to the transparent color but
 * the paint is still added. The class holds no fields, so calls share no state.
 */
package com.lanrobex.office.word.layout;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.graphics.SweepGradient;

import com.google.common.base.Preconditions;
import com.lanrobex.office.wio.docmodel.DocumentModel;
import com.lanrobex.office.wio.docmodel.ImageSource;
import com.lanrobex.office.wio.docmodel.color.ColorPropertyExt;
import com.lanrobex.office.wio.docmodel.color.ColorScheme;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty;
import com.lanrobex.office.wio.docmodel.geometry.PercentageBoundProperty;
import com.lanrobex.office.wio.docmodel.geometry.PercentageProperty;
import com.lanrobex.office.wio.docmodel.geometry.TileProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.PathShadeType;
import com.lanrobex.office.wio.docmodel.geometry.util.RectangleAlignment;
import com.lanrobex.office.wio.docmodel.geometry.util.TileFlipEnum;
import com.lanrobex.office.wio.docmodel.properties.IntProperty;
import com.lanrobex.office.wio.units.UnitConverter;
import com.lanrobex.office.word.view.ImageLoader;

import java.io.IOException;
import java.util.Arrays;
import java.util.List;

/**
 * Has no fields; every call to addPaints builds new Paint objects, so one instance can serve any
 * number of calls.
 */
public class FillPainter {
	
	public FillPainter() {
	}
	
	/**
	 * Appends nothing for a null or no-fill property, exactly one paint for each non-group fill,
	 * and for a group whatever its children append, in list order. A fill subtype that matches no
	 * branch keeps the opaque white from initPaint. The width and height set gradient bounds,
	 * image scaling and stretch geometry.
	 */
	public void addPaints(List<Paint> outPaints, FillProperty fillProp, ColorScheme context, DocumentModel document, ImageLoader imageLoader, float width, float height) {
		if (fillProp == null || FillProperty.NoFill.class.isInstance(fillProp)) {
			return;
		}
		Paint paint = new Paint();
		initPaint(paint);
		if (FillProperty.SolidFill.class.isInstance(fillProp)) {
			final FillProperty.SolidFill solidFill = (FillProperty.SolidFill) fillProp;
			applySolidFill(paint, solidFill, context);
		} else if (FillProperty.GradientFill.class.isInstance(fillProp)) {
			final FillProperty.GradientFill gradientFill = (FillProperty.GradientFill) fillProp;
			applyGradientFill(paint, gradientFill, context, width, height);
		} else if (FillProperty.PatternFill.class.isInstance(fillProp)) {
			final FillProperty.PatternFill patternFill = (FillProperty.PatternFill) fillProp;
			applyPatternFill(paint, patternFill, document, imageLoader, context);
		} else if (FillProperty.BlipFill.class.isInstance(fillProp)) {
			final FillProperty.BlipFill blipFill = (FillProperty.BlipFill) fillProp;
			applyBlipFill(paint, blipFill, document, imageLoader, width, height);
		} else if (FillProperty.GroupFill.class.isInstance(fillProp)) {
			final FillProperty.GroupFill groupFill = (FillProperty.GroupFill) fillProp;
			addGroupPaints(outPaints, groupFill, context, document, imageLoader, width, height);
		}
		// Opacity is a percentage from 0 to 100. For example, 50 gives (int) (255 * 0.5) = 127.
		// setAlpha keeps the RGB already set, and gradient paints keep the alpha of their stop
		// colors.
		if (!FillProperty.GradientFill.class.isInstance(fillProp) && fillProp.getFillOpacity() != null) {
			paint.setAlpha((int) (255.0 * (fillProp.getFillOpacity().getValue() / 100.0)));
		}
		// A group's own paint is discarded, because its children have already appended theirs.
		if (!FillProperty.GroupFill.class.isInstance(fillProp)) {
			outPaints.add(paint);
		}
	}
	
	/**
	 * reset drops any shader or color filter, so each builder starts from an opaque, anti-aliased
	 * white fill.
	 */
	void initPaint(Paint paint) {
		paint.reset();
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);
		paint.setColor(Color.WHITE);
		paint.setAlpha(255);
	}
	
	/**
	 * Sets only the color and leaves any shader or color filter in place. Every call site in this
	 * class reaches it before a shader or filter has been set on the paint.
	 */
	void clearPaint(Paint paint) {
		paint.setColor(Color.TRANSPARENT);
	}
	
	void applySolidFill(Paint paint, FillProperty.SolidFill solidFill, ColorScheme context) {
		final ColorPropertyExt colorProp = solidFill.getFillColor();
		// The color is resolved against the scheme, so theme-based colors take the current
		// scheme's values.
		final int color = colorProp.resolveColor(context);
		paint.setColor(color);
	}
	
	/**
	 * Each child goes back through addPaints, so nested groups flatten into the same list. A null
	 * or empty list adds nothing.
	 */
	void addGroupPaints(List<Paint> outPaint, FillProperty.GroupFill fillProperty, ColorScheme context, DocumentModel document, ImageLoader imageLoader, float width, float height) {
		final List<FillProperty> fills = fillProperty.getFillPropertyList();
		if (fills == null || fills.size() <= 0) {
			return;
		}
		
		for (final FillProperty fill : fills) {
			addPaints(outPaint, fill, context, document, imageLoader, width, height);
		}
	}

	/**
	 * Stops are sorted by position before use, and the gradient is laid out inside bounds inset by
	 * the tile percentages. Only linear and path gradients produce a shader. Other gradient kinds,
	 * or bounds with zero or negative size, get the transparent color.
	 */
	void applyGradientFill(Paint paint, FillProperty.GradientFill gradientFill, ColorScheme context, float width, float height) {
		final GradientStop[] stopArray = buildGradientStops(
				gradientFill.getStopColors(),
				gradientFill.getStopPositions(), context);

		// Android's gradient constructors take colors and positions as separate parallel arrays,
		// so the sorted stops are split into two arrays here.
		int[] colorsArray = new int[stopArray.length];
		float[] positionsArray = new float[stopArray.length];

		for (int i = 0; i < stopArray.length; i++) {
			colorsArray[i] = stopArray[i].getColor();
			positionsArray[i] = stopArray[i].getPosition();
		}

		final GradientBounds bounds = computeGradientBounds(gradientFill, width, height);

		float boundsWidth = bounds.width;
		float boundsHeight = bounds.height;

		// Need to clear if either dimension has zero size.
		if (boundsWidth <= 0 || boundsHeight <= 0) {
			clearPaint(paint);
			return;
		}

		if (FillProperty.LinearGradientFill.class.isInstance(gradientFill)) {
			applyLinearGradient(paint, (FillProperty.LinearGradientFill) gradientFill, colorsArray, positionsArray, width, height, bounds);
		} else if (FillProperty.PathGradientFill.class.isInstance(gradientFill)) {
			applyPathGradient(paint, (FillProperty.PathGradientFill) gradientFill, colorsArray, positionsArray, width, height, bounds);
		} else {
			clearPaint(paint);
		}
	}

	/**
	 * The gradient is built as a plain horizontal or vertical gradient across the bounds and then
	 * tilted with a scale-and-skew matrix. MIRROR tiling keeps the colors continuous past the
	 * bounds.
	 */
	private void applyLinearGradient(Paint paint, FillProperty.LinearGradientFill linearFill, int[] colorsArray, float[] positionsArray, float width, float height, GradientBounds bounds) {
		// The degree value is stored in 60000ths of a degree. For example, 5400000 gives 90.
		final float angle = linearFill.getDegree().getValue() / 60000f;
		boolean scaled = linearFill.getScaled().getValue();

		// Java's % keeps the sign of the dividend, so -45 stays -45 and is then shifted to 315.
		// This keeps the quadrant tests below in the range 0 to 360.
		float mappedAngle = (angle % 360);
		if (mappedAngle < 0) {
			mappedAngle += 360;
		}

		// When scaled is set, the angle is re-expressed for the bounds' aspect ratio by
		// correctAngle.
		if (scaled) {
			mappedAngle = correctAngle(mappedAngle, bounds.width, bounds.height);
		}

		// Angles in [0, 90) use a left-to-right base gradient and [180, 270) use a right-to-left
		// one. The remaining quadrants use a vertical base: top-to-bottom for [90, 180) and
		// bottom-to-top for [270, 360).
		if ((mappedAngle >= 0 && mappedAngle < 90)
				|| (mappedAngle >= 180 && mappedAngle < 270)) {
			final LinearGradient gradient;
			if (mappedAngle < 90) {
				gradient = new LinearGradient(bounds.left, 0, bounds.right, 0,
						colorsArray, positionsArray, TileMode.MIRROR);
			} else {
				gradient = new LinearGradient(bounds.right, 0, bounds.left, 0,
						colorsArray, positionsArray, TileMode.MIRROR);
			}
			// Postconcatenation applies the x-scale first and then a shear about (bounds.width, 0)
			// by -tan(angle). Worked example: 45 degrees with 200 by 100 bounds gives skewWidth =
			// 100 * 1 / 200 + 1 = 1.5.
			double skewWidth = bounds.height * Math.tan(Math
					.toRadians(mappedAngle))
					/ bounds.width + 1;
			Matrix matrix = new Matrix();
			matrix.postScale((float) skewWidth, 1, 0, 0);
			matrix.postSkew((float) -Math.tan(Math.toRadians(mappedAngle)), 0,
					bounds.width, 0);
			gradient.setLocalMatrix(matrix);
			paint.setShader(gradient);
		} else if ((mappedAngle >= 90 && mappedAngle < 180)
				|| (mappedAngle >= 270 && mappedAngle < 360)) {
			final LinearGradient gradient;
			if (mappedAngle < 180) {
				gradient = new LinearGradient(0, bounds.top, 0, bounds.bottom,
						colorsArray, positionsArray, TileMode.MIRROR);
			} else {
				gradient = new LinearGradient(0, bounds.bottom, 0, bounds.top,
						colorsArray, positionsArray, TileMode.MIRROR);
			}
			// This mirrors the horizontal case, using the angle minus 90 and a vertical shear
			// about the bounds' bottom-right point. For example, 135 degrees with 200 by 100
			// bounds gives 200 * tan(45) / 100 + 1 = 3.
			double skewHeight = bounds.width
					* Math.tan(Math.toRadians(mappedAngle - 90)) / bounds.height
					+ 1;
			Matrix matrix = new Matrix();
			matrix.postScale(1, (float) skewHeight, 0, 0);
			matrix.postSkew(0, (float) Math.tan(Math.toRadians(mappedAngle - 90)),
					bounds.width, bounds.height);
			gradient.setLocalMatrix(matrix);
			paint.setShader(gradient);
		}
	}

	/**
	 * Percentages are stored so that 100000 means 100%. For example, 25000 gives 0.25. A null
	 * property gives 0, meaning no inset or offset.
	 */
	private float percentFraction(final PercentageProperty percentageProperty) {
		if (percentageProperty == null) {
			return 0;
		}
		return (float) percentageProperty.getValue() / 100000f;
	}

	/**
	 * The stop count comes from the color list, so the position list must have at least as many
	 * entries. Positions become fractions from 0 to 1. Arrays.sort on objects is stable, so stops
	 * at equal positions keep their document order, which preserves hard color edges.
	 */
	private GradientStop[] buildGradientStops(final List<ColorPropertyExt> stopColorList, final List<Float> stopPositionList, ColorScheme context) {
		final int count = stopColorList.size();
		
		final int[] colorsArray = new int[count];
		final float[] positionsArray = new float[count];
		final GradientStop[] stopArray = new GradientStop[count];
		
		for (int i = 0; i < count; ++i) {
			colorsArray[i] = stopColorList.get(i).resolveColor(context);
			positionsArray[i] = stopPositionList.get(i) / 100000f;
			stopArray[i] = new GradientStop(colorsArray[i], positionsArray[i]);
		}
		
		Arrays.sort(stopArray);
		return stopArray;
	}

	/**
	 * Each tile value insets one edge by a fraction of the full size. For example, width 200 with
	 * left 10000 and right 20000 gives left 20, right 160 and width 140. Insets that overlap give
	 * a width or height of zero or less, and the caller then clears the paint.
	 */
	private GradientBounds computeGradientBounds(final FillProperty.GradientFill gradientFill, float width, float height) {
		final float left = percentFraction(gradientFill.getLeftTile()) * width;
		final float right = (1f - percentFraction(gradientFill.getRightTile())) * width;
		final float top = percentFraction(gradientFill.getTopTile()) * height;
		final float bottom = (1f - percentFraction(gradientFill.getBottomTile())) * height;

		final GradientBounds bounds = new GradientBounds();
		bounds.left = left;
		bounds.top = top;
		bounds.right = right;
		bounds.bottom = bottom;
		bounds.width = right - left;
		bounds.height = bottom - top;
		return bounds;
	}

	/**
	 * Maps an angle drawn on a unit square to the matching angle on a width-by-height box. It
	 * scales the tangent by width / height and converts back with atan2, choosing signs that keep
	 * the result in the same quadrant.
	 */
	private float correctAngle(float angle, float width, float height) {
		final float mappedAngle;
		// Worked examples on 200 by 100 bounds: 45 degrees gives tan 2 and atan2(2, 1) = 63.43.
		// 135 degrees gives atan2(2, -1) = 116.57. 225 degrees gives atan2(-2, -1) = -116.57,
		// which becomes 243.43.
		double ret = Math.tan(Math.toRadians(angle)) * width / height;

		// The tangent is unbounded at 90 and 270, so these angles are passed through unchanged.
		if (angle == 90) {
			mappedAngle = 90;
		} else if (angle == 270) {
			mappedAngle = 270;
		} else {
			if (angle < 90) {
				ret = (float) Math.toDegrees(Math.atan2(ret, 1));
			} else if (angle <= 180) {
				ret = (float) Math.toDegrees(Math.atan2(-ret, -1));
			} else if (angle < 270) {
				ret = (float) Math.toDegrees(Math.atan2(-ret, -1));
			} else {
				ret = (float) Math.toDegrees(Math.atan2(ret, 1));
			}

			// atan2 returns values from -180 to 180, so negative results are moved into 0 to 360
			// for the quadrant tests in applyLinearGradient.
			if (ret < 0) {
				ret += 360;
			}
			
			mappedAngle = (float) ret;
		}
		return mappedAngle;
	}

	private void applyPathGradient(Paint paint,
			FillProperty.PathGradientFill gradientFill, int[] colors, float[] positions, float width, float height, GradientBounds bounds) {
		// Shape and Rectangle shading share the rectangle builder, Circle uses a radial gradient,
		// and any other shade type gets the transparent color.
		final PathShadeType shadeType = gradientFill.getShadeType().getValue();
		switch (shadeType) {
		case Shape:
		case Rectangle:
			applyRectGradient(paint, gradientFill, colors, positions, width, height, bounds);
			break;
		case Circle:
			applyRadialGradient(paint, gradientFill, colors, positions, width, height, bounds);
			break;
		default:
			clearPaint(paint);
			break;
		}
	}

	private void applyRadialGradient(Paint paint, FillProperty.PathGradientFill gradientFill, int[] colors, float[] positions, float width, float height, GradientBounds bounds) {
		// The radius is half the bounds' diagonal, so the circle reaches the bounds' corners when
		// it is centered on them.
		final float radius = (float) (Math.hypot(bounds.width, bounds.height) / 2.0);
		// The center is measured on the full width and height, not the bounds. With no offsets it
		// is width / 2. With a left offset of 100000 and no right offset it is the full width.
		final float cx = width * (1 + percentFraction(gradientFill.getLeftOffset()) - percentFraction(gradientFill.getRightOffset())) / 2;
		final float cy = height * (1 + percentFraction(gradientFill.getTopOffset()) - percentFraction(gradientFill.getBottomOffset())) / 2;
		paint.setShader(new RadialGradient(cx, cy, radius, colors, positions, TileMode.MIRROR));
	}

	/**
	 * Builds a rectangular gradient whose first stop fills an inner rectangle set by the offsets
	 * and whose last stop lies on the bounds' edges. The offsets must place that rectangle inside
	 * the bounds, or the paint is cleared.
	 */
	private void applyRectGradient(Paint paint, FillProperty.PathGradientFill gradientFill, int[] sourceColors, float[] sourcePositions, float width, float height, GradientBounds bounds) {
		// The stops arrive sorted. For example, positions {0.2, 0.8} with colors {a, b} are padded
		// to {0, 0.2, 0.8, 1} with colors {a, a, b, b}, so the end colors extend to the ends.
		final boolean lower = sourcePositions[0] != 0.0f;
		final boolean upper = sourcePositions[sourcePositions.length - 1] != 1.0f;
		
		final float[] positions;
		final int[] colors;
		if (lower || upper) {
			// Pad the stops so that they span the whole range from 0 to 1.
			int slots = 0;
			if (lower) {
				++slots;
			}
			if (upper) {
				++slots;
			}
			
			positions = new float[sourcePositions.length + slots];
			colors = new int[sourceColors.length + slots];
			
			if (lower) {
				positions[0] = 0.0f;
				colors[0] = sourceColors[0];
			}
			
			if (upper) {
				positions[positions.length - 1] = 1.0f;
				colors[colors.length - 1] = sourceColors[sourceColors.length - 1];
			}
			
			// When a leading stop was added, the source stops shift right by one slot. A trailing
			// pad already occupies the last slot.
			final int start = lower ? 1 : 0;
			System.arraycopy(sourcePositions, 0, positions, start, sourcePositions.length);
			System.arraycopy(sourceColors, 0, colors, start, sourceColors.length);
		} else {
			// No need to add position and color data.
			positions = sourcePositions;
			colors = sourceColors;
		}
		
		// The inner rectangle's edges use the full width and height, like the radial center, while
		// the bounds come from the tile insets.
		final float cl = width * percentFraction(gradientFill.getLeftOffset());
		final float ct = height * percentFraction(gradientFill.getTopOffset());
		final float cr = width * (1f - percentFraction(gradientFill.getRightOffset()));
		final float cb = height * (1f - percentFraction(gradientFill.getBottomOffset()));
		
		
		// This requires bounds.left <= cl <= cr <= bounds.right. For example, left and right
		// offsets that sum to more than 100% make cl greater than cr, and the paint is cleared.
		if (!(bounds.left <= cl && cl <= cr && cr <= bounds.right)) {
			clearPaint(paint);
			return;
		}
		
		if (!(bounds.top <= ct && ct <= cb && cb <= bounds.bottom)) {
			clearPaint(paint);
			return;
		}
		
		// Rectangular gradients are a sad beast.  There is no
		// rotated-rectangle gradient available within Android, so we have to
		// construct one ourselves.  Basically, this involves computing
		// horizontal gradients to fade in and out the right component of each
		// pixel, a vertical gradient to fade in and out the top and bottom
		// components, and four quadrants of style gradients to define the
		// weight of the left or right component for each pixel.
		final boolean isCentered = ct < cb;
		// isCentered is true when the inner rectangle has height, and isVCentered is true when it
		// has width. Each of these adds a band along that extent.
		final boolean isVCentered = cl < cr;
		// These are the inner rectangle's edges as fractions of the bounds, pushed one unit
		// outward. For example, bounds left 0 and width 200 with cl 50 give tl = 49 / 200 = 0.245.
		final float tb = normalizeY(ct - 1, bounds);
		final float tl = normalizeX(cl - 1, bounds);
		final float bb = normalizeY(cb + 1, bounds);
		final float br = normalizeX(cr + 1, bounds);
		
		Shader shader = null;
		
		// We have two centers, have to construct a custom weight map.
		if (isVCentered) {
			// The horizontal mask is white only between tl and br, so multiplying it by the
			// vertical gradient keeps just the bands above and below the inner rectangle. Black
			// elsewhere yields to other layers under LIGHTEN.
			final int[] blackWhiteArray = { Color.BLACK, Color.BLACK, Color.WHITE, Color.WHITE, Color.BLACK, Color.BLACK };
			final float[] fractionArray = { 0, tl, tl, br, br, 1 };
			final LinearGradient blackWhiteGradient = new LinearGradient(bounds.left, 0, bounds.right, 0, blackWhiteArray, fractionArray, TileMode.MIRROR);
			
			// The first half of the stops runs the colors in reverse from the top edge down to tb.
			// The second half runs them in order from bb to the bottom edge. So the first color
			// fills the center and the last color reaches both edges.
			final int[] gradientColorArray = new int[colors.length * 2];
			final float[] gradientPositionArray = new float[colors.length * 2];
			
			for (int i = 0; i < colors.length; ++i) {
				final int color = colors[colors.length - i - 1];
				gradientColorArray[gradientColorArray.length - i - 1] = color;
				gradientColorArray[i] = color;
				gradientPositionArray[i] = positions[i] * tb;
				gradientPositionArray[colors.length + i] = positions[i] * (1f - bb) + bb;
			}
			
			final LinearGradient gradientPositionGradientY = new LinearGradient(0, bounds.top, 0, bounds.bottom, gradientColorArray, gradientPositionArray, TileMode.MIRROR);
			final ComposeShader masked = new ComposeShader(blackWhiteGradient, gradientPositionGradientY, PorterDuff.Mode.MULTIPLY);
			
			shader = composeShaders(shader, masked);
		}
		
		// We have two centers, have to construct a custom weight map.
		if (isCentered) {
			// This is the same construction turned sideways. A vertical mask keeps the bands left
			// and right of the inner rectangle, colored by a mirrored horizontal gradient.
			final int[] blackWhiteArray = { Color.BLACK, Color.BLACK, Color.WHITE, Color.WHITE, Color.BLACK, Color.BLACK };
			final float[] fractionArray = { 0, tb, tb, bb, bb, 1 };
			final LinearGradient blackWhiteGradient = new LinearGradient(0, bounds.top, 0, bounds.bottom, blackWhiteArray, fractionArray, TileMode.MIRROR);

			final int[] gradientColorArray = new int[colors.length * 2];
			final float[] gradientPositionArray = new float[colors.length * 2];
			
			for (int i = 0; i < colors.length; ++i) {
				final int color = colors[colors.length - i - 1];
				gradientColorArray[gradientColorArray.length - i - 1] = color;
				gradientColorArray[i] = color;
				gradientPositionArray[i] = positions[i] * tl;
				gradientPositionArray[colors.length + i] = positions[i] * (1f - br) + br;
			}

			final LinearGradient gradientpositionGradientX = new LinearGradient(bounds.left, 0, bounds.right, 0, gradientColorArray, gradientPositionArray, TileMode.MIRROR);
			
			final ComposeShader masked = new ComposeShader(blackWhiteGradient, gradientpositionGradientX, PorterDuff.Mode.MULTIPLY);

			shader = composeShaders(shader, masked);
		}
		
		// Shared sweep-mask colors: white between the middle two positions and black elsewhere, so
		// each mask passes one wedge around its center.
		final int[] blackWhiteArray = { Color.BLACK, Color.BLACK, Color.WHITE, Color.WHITE, Color.BLACK, Color.BLACK };
		
		// Configure alpha multipliers for the four corner quadrants.
		if (cr < bounds.right && cb < bounds.bottom) {
			// In the bottom-right corner, the sweep is centered on (cr, cb). Its positions are
			// fractions of a turn starting at the positive x axis, and on screen 0 to 0.25 covers
			// this quadrant. The diagonal to the corner splits the quadrant; for example, a 100 by
			// 50 corner gives atan(0.5) = 26.57 degrees, which is a delta of 0.0738.
			final float boundsAngle = (float) Math.toDegrees(Math.atan((bounds.bottom - cb) / (bounds.right - cr)));
			final float deltaAngle = boundsAngle / 360f;
			// The wedge from the horizontal ray to the diagonal takes the horizontal color ramp
			// from cr to the right edge. The wedge from the diagonal to 0.25 takes the vertical
			// ramp down to the bottom edge.
			final float[] startAngleMapper = { 0f, 0f, 0f, deltaAngle, deltaAngle, 1f };
			final SweepGradient alphaMask = new SweepGradient(cr, cb, blackWhiteArray, startAngleMapper);
			final LinearGradient colorMask = new LinearGradient(cr, 0, bounds.right, 0, colors, positions, TileMode.MIRROR);
			final Shader combined = composeShaders(shader, new ComposeShader(alphaMask, colorMask, PorterDuff.Mode.MULTIPLY));

			final float[] endAngleMapper = { 0f, deltaAngle, deltaAngle, .25f, .25f, 1f };
			final SweepGradient endAlphaMask = new SweepGradient(cr, cb, blackWhiteArray, endAngleMapper);
			final LinearGradient endColorMask = new LinearGradient(0, cb, 0, bounds.bottom, colors, positions, TileMode.MIRROR);

			// Combine
			shader = composeShaders(combined, new ComposeShader(endAlphaMask, endColorMask, PorterDuff.Mode.MULTIPLY));
		}

		// In the bottom-left corner, the quarter turn runs from 0.25 to 0.5. Nearest the downward
		// ray it uses the vertical ramp, and past the diagonal it uses a ramp toward the left
		// edge. Here the angle is measured from the vertical.
		if (cb < bounds.bottom && bounds.left < cl) {
			final float boundsAngle = (float) Math.toDegrees(Math.atan((cl - bounds.left) / (bounds.bottom - cb)));
			final float deltaAngle = boundsAngle / 360f;
			final float[] startAngleMapper = { 0f, .25f, .25f, .25f + deltaAngle, .25f + deltaAngle, 1f };
			final SweepGradient alphaMask = new SweepGradient(cl, cb, blackWhiteArray, startAngleMapper);
			final LinearGradient colorMask = new LinearGradient(0, cb, 0, bounds.bottom, colors, positions, TileMode.MIRROR);
			final Shader combined = composeShaders(shader, new ComposeShader(alphaMask, colorMask, PorterDuff.Mode.MULTIPLY));

			final float[] endAngleMapper = { 0f, .25f + deltaAngle, .25f + deltaAngle, .5f, .5f, 1f };
			final SweepGradient endAlphaMask = new SweepGradient(cl, cb, blackWhiteArray, endAngleMapper);
			final LinearGradient endColorMask = new LinearGradient(cl, 0, bounds.left, 0, colors, positions, TileMode.MIRROR);

			// Combine
			shader = composeShaders(combined, new ComposeShader(endAlphaMask, endColorMask, PorterDuff.Mode.MULTIPLY));
		}

		// In the top-left corner, the quarter turn runs from 0.5 to 0.75. Near the leftward ray it
		// uses a horizontal ramp to the left edge, and past the diagonal a ramp up to the top
		// edge.
		if (bounds.left < cl && bounds.top < ct) {
			final float boundsAngle = (float) Math.toDegrees(Math.atan((ct - bounds.top) / (cl - bounds.left)));
			final float deltaAngle = boundsAngle / 360f;
			final float[] startAngleMapper = { 0f, .5f, .5f, .5f + deltaAngle, .5f + deltaAngle, 1f };
			final SweepGradient alphaMask = new SweepGradient(cl, ct, blackWhiteArray, startAngleMapper);
			final LinearGradient colorMask = new LinearGradient(cl, 0, bounds.left, 0, colors, positions, TileMode.MIRROR);
			final Shader combined = composeShaders(shader, new ComposeShader(alphaMask, colorMask, PorterDuff.Mode.MULTIPLY));

			final float[] endAngleMapper = { 0f, .5f + deltaAngle, .5f + deltaAngle, .75f, .75f, 1f };
			final SweepGradient endAlphaMask = new SweepGradient(cl, ct, blackWhiteArray, endAngleMapper);
			final LinearGradient endColorMask = new LinearGradient(0, ct, 0, bounds.top, colors, positions, TileMode.MIRROR);

			// Combine
			shader = composeShaders(combined, new ComposeShader(endAlphaMask, endColorMask, PorterDuff.Mode.MULTIPLY));
		}

		// In the top-right corner, the quarter turn runs from 0.75 to 1. Near the upward ray it
		// uses the ramp to the top edge, and past the diagonal the ramp to the right edge. A
		// corner is skipped when the inner rectangle touches either of its bounds edges.
		if (cr < bounds.right && bounds.top < ct) {
			final float boundsAngle = (float) Math.toDegrees(Math.atan((bounds.right - cr) / (ct - bounds.top)));
			final float deltaAngle = boundsAngle / 360f;
			final float[] startAngleMapper = { 0f, .75f, .75f, .75f + deltaAngle, .75f + deltaAngle, 1f };
			final SweepGradient alphaMask = new SweepGradient(cr, ct, blackWhiteArray, startAngleMapper);
			final LinearGradient colorMask = new LinearGradient(0, ct, 0, bounds.top, colors, positions, TileMode.MIRROR);
			final Shader combined = composeShaders(shader, new ComposeShader(alphaMask, colorMask, PorterDuff.Mode.MULTIPLY));

			final float[] endAngleMapper = { 0f, .75f + deltaAngle, .75f + deltaAngle, 1f, 1f, 1f };
			final SweepGradient endAlphaMask = new SweepGradient(cr, ct, blackWhiteArray, endAngleMapper);
			final LinearGradient endColorMask = new LinearGradient(cr, 0, bounds.right, 0, colors, positions, TileMode.MIRROR);

			// Combine
			shader = composeShaders(combined, new ComposeShader(endAlphaMask, endColorMask, PorterDuff.Mode.MULTIPLY));
		}
		
		// If no piece was built, the shader stays null and the paint keeps its current color.
		if (shader != null) {
			paint.setShader(shader);
		}
	}

	/**
	 * A null base returns the new layer, and a null layer returns the base. Otherwise the two are
	 * combined with LIGHTEN, which keeps the lighter value of each channel, so the black outside
	 * each masked piece gives way to pieces that are lit there.
	 */
	private Shader composeShaders(Shader base, Shader addLayer) {
		if (base != null) {
			if (addLayer == null) {
				addLayer = base;
			} else {
				addLayer = new ComposeShader(addLayer, base, PorterDuff.Mode.LIGHTEN);
			}
		}
		return addLayer;
	}
	
	/**
	 * Maps a coordinate to its fraction across the bounds. A point outside the bounds gives a
	 * value below 0 or above 1, as the one-unit outward shift does at a bounds edge.
	 */
	private float normalizeX(float x, GradientBounds bound) {
		return (x - bound.left) / bound.width;
	}

	private float normalizeY(float y, GradientBounds bound) {
		return (y - bound.top) / bound.height;
	}

	/**
	 * Decodes the pattern image by id at the full size reported by the loader, recolors it between
	 * the background and foreground colors, and tiles it in both directions. A missing id, null
	 * options or an IOException leaves no bitmap, and the paint is cleared.
	 */
	void applyPatternFill(Paint paint, FillProperty.PatternFill fillProperty, DocumentModel document, final ImageLoader imageLoaderFactory,
			ColorScheme context) {
		final ColorPropertyExt fgColor = fillProperty.getFgColor();
		final ColorPropertyExt bgColor = fillProperty.getBgColor();

		final int bgColorValue = bgColor.resolveColor(context);
		final int fgColorValue = fgColor.resolveColor(context);

		// This is a 4-by-5 ColorMatrix in which each output channel uses only the same input
		// channel. Source 0 maps to the background color and 255 to the foreground, while alpha
		// passes through.
		final float[] colorMap = blendColorMatrix(bgColorValue, fgColorValue);
		final IntProperty patternIdProperty = fillProperty.getPatternId();

		Bitmap bitmap = null;

		if (patternIdProperty != null) {
			final int patternId = patternIdProperty.getValue();
			final ImageSource patternFile = document.getImage(patternId);
			BitmapFactory.Options options = imageLoaderFactory.getBoundsOptions(patternFile);
			if (options != null) {
				try {
					final Rect rect = new Rect(0, 0, options.outWidth, options.outHeight);
					// The reported options are reused with inJustDecodeBounds cleared, because
					// BitmapFactory returns only sizes while that flag is set.
					options.inJustDecodeBounds = false;
					bitmap = imageLoaderFactory.loadBitmap(patternId, patternFile, rect, options);
				} catch (IOException e) {
				}
			}
		}

		if (bitmap != null) {
			paint.setColorFilter(new ColorMatrixColorFilter(colorMap));
			BitmapShader patternShader = new BitmapShader(bitmap, TileMode.REPEAT, TileMode.REPEAT);
			paint.setShader(patternShader);
		} else {
			clearPaint(paint);
		}
	}

	private float[] blendColorMatrix(final int bgColorValue, final int fgColorValue) {
		final int backRed = Color.red(bgColorValue);
		final int backGreen = Color.green(bgColorValue);
		final int backBlue = Color.blue(bgColorValue);

		final int foreRed = Color.red(fgColorValue);
		final int foreGreen = Color.green(fgColorValue);
		final int foreBlue = Color.blue(fgColorValue);

		// Each row computes out = in * (fore - back) / 255 + back. For example, with back red 0
		// and fore red 200, input 255 gives 200 and input 0 gives 0.
		float[] matrix = { (float) (foreRed - backRed) / 255f, 0, 0, 0, backRed, 0, (float) (foreGreen - backGreen) / 255f, 0, 0, backGreen, 0, 0, (float) (foreBlue - backBlue) / 255f, 0,
				backBlue, 0, 0, 0, 1f, 0 };

		return matrix;
	}

	/**
	 * Decodes the image at a reduced scale, retrying smaller when a decode fails. It then
	 * optionally crops the image and either tiles it or stretches it into the area. A missing
	 * image, null options or five failed decodes clear the paint.
	 */
	private void applyBlipFill(Paint paint, FillProperty.BlipFill blipFill, DocumentModel document, ImageLoader imageLoaderFactory, float width, float height) {
		final int id = blipFill.getID().getValue();
		Bitmap bitmap = null;
		final ImageSource patternFile = document.getImage(id);
		
		if (patternFile != null) {
			BitmapFactory.Options options = imageLoaderFactory.getBoundsOptions(patternFile);
			if (options != null) {
				int bitmapWidth = options.outWidth;
				int bitmapHeight = options.outHeight;
				
				// A reported size of 0 falls back to the area's size, so the scale math below
				// never divides by zero.
				if (bitmapWidth == 0) {
					bitmapWidth = Math.round(width);
				}
				if (bitmapHeight == 0) {
					bitmapHeight = Math.round(height);
				}
				
				final Rect rect = new Rect(0, 0, bitmapWidth, bitmapHeight);
				
				// The DPI pair is used only by the tile path, as horizontal and vertical DPI.
				int[] dpiPair = imageLoaderFactory.getImageDpi(patternFile);

				// The starting scale is a cover scale capped at 1. For example, a 2000 by 1000
				// image in a 400 by 300 area gives max(0.2, 0.3) = 0.3, so the target is 600 by
				// 300.
				float scale =
					clampScale(bitmapWidth, bitmapHeight,
						fitScale(bitmapWidth, bitmapHeight, width, height));
				// Use a finite loop to prevent problems.
				for (int attempt = 0; attempt < 5; ++attempt) {
					// There are at most five attempts, and each failure multiplies the scale by
					// 0.8: 0.3, 0.24, 0.192, 0.1536 and about 0.123. Re-clamping on every attempt
					// keeps each target dimension at 1 or more.
					scale = clampScale(bitmapWidth, bitmapHeight, scale);
					
					final int desiredWidth = (int) (bitmapWidth * scale);
					final int desiredHeight = (int) (bitmapHeight * scale);
					final Bitmap decodedBitmap = decodeScaledBitmap(id, imageLoaderFactory, patternFile, desiredWidth, desiredHeight, rect);
					
					if (decodedBitmap != null) {
						bitmap = decodedBitmap;
						break;
					}
					
					// Try next...
					scale *= 0.8f;
				}
				
				if (bitmap == null) {
					clearPaint(paint);
					return;
				}
				
				// This captures the decoded size before any crop. The tile path uses it, together
				// with the scale, to recover the image's full-resolution size.
				final float originalWidth = bitmap.getWidth();
				final float originalHeight = bitmap.getHeight();
				
				// The bitmap is fully loaded at this point.
				// Convert it to a shader.
				final PercentageBoundProperty sourceRect = blipFill.getSrcRect();
				// An all-zero or absent source rectangle means no crop, and the decoded bitmap is
				// used as is.
				if (hasCrop(sourceRect)) {
					bitmap = cropBitmap(bitmap, sourceRect);
					if (bitmap == null) {
						clearPaint(paint);
						return;
					}
				}

				// Set the paint to the bitmap's shader.
				final TileProperty tile = blipFill.getTile();
				final PercentageBoundProperty stretch = blipFill.getStretch();

				// Tiling takes precedence over stretching when both are present. A null stretch
				// fills the whole area.
				if (tile != null) {
					applyTileShader(paint, bitmap, imageLoaderFactory, tile, scale, dpiPair, originalWidth, originalHeight, width, height);
				} else {
					applyStretchShader(paint, bitmap, stretch, width, height);
				}
				return;
			}
		}
		
		clearPaint(paint);
	}
	
	/**
	 * Taking the larger ratio makes the image cover the area, and capping at 1 means it is never
	 * decoded above its own size. A zero-sized area gives 0, which clampScale then raises.
	 */
	private float fitScale(int bitmapWidth, int bitmapHeight, float parentWidth, float parentHeight) {
		final float widthScale = parentWidth / bitmapWidth;
		final float heightScale = parentHeight / bitmapHeight;
		
		final float scale = Math.max(widthScale, heightScale);
		if (scale > 1) {
			return 1;
		}
		return scale;
	}
	
	/**
	 * If either scaled dimension truncates below 1, this returns 1 / min(width, height), which
	 * makes the smaller side exactly 1. For example, 2000 by 1000 at 0.0005 becomes 0.001, giving
	 * a 2 by 1 target.
	 */
	private float clampScale(int bitmapWidth, int bitmapHeight, float scale) {
		if ((int) (bitmapWidth * scale) < 1 || (int) (bitmapHeight * scale) < 1) {
			final float widthLimit = 1f / bitmapWidth;
			final float heightLimit = 1f / bitmapHeight;
			return Math.max(widthLimit, heightLimit);
		}
		return scale;
	}

	/**
	 * Returns null on OutOfMemoryError or IOException, so the caller's loop retries at a smaller
	 * scale instead of failing.
	 */
	private Bitmap decodeScaledBitmap(int id, ImageLoader imageLoaderFactory, ImageSource patternFile, int desiredWidth, int desiredHeight, final Rect rect) {
		Bitmap bitmap;
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = false;
			options.inSampleSize = 2;
			// The sample size grows while both divided dimensions still exceed the target, then
			// steps back by one. This gives the largest size that keeps both above the target, or
			// 1. For example, 2000 by 1000 aimed at 600 by 300 stops at 4 and ends at 3.
			while ((rect.width() / options.inSampleSize) > desiredWidth && (rect.height() / options.inSampleSize) > desiredHeight) {
				++options.inSampleSize;
			}
			--options.inSampleSize;
			bitmap = imageLoaderFactory.loadBitmap(id, patternFile, rect, options);
		} catch (OutOfMemoryError e) {
			bitmap = null;
		} catch (IOException e) {
			bitmap = null;
		}
		return bitmap;
	}

	/**
	 * Crop insets are in units where 100000 means 100% of each edge. For example, 200 by 100 with
	 * left and right 25000 keeps columns 50 to 150. Negative insets, overlapping insets or a
	 * failed createBitmap return the bitmap uncropped.
	 */
	private Bitmap cropBitmap(Bitmap bitmap, final PercentageBoundProperty sourceRect) {
		final int w = bitmap.getWidth();
		final int h = bitmap.getHeight();

		int left = (int) (sourceRect.getLeft() * w / 100000f);
		int top = (int) (sourceRect.getTop() * h / 100000f);
		int right = (int) ((1 - (sourceRect.getRight()) / 100000f) * w);
		int bottom = (int) ((1 - (sourceRect.getBottom()) / 100000f) * h);

		if (left >= 0 && right <= w && top >= 0 && bottom <= h && left < right && top < bottom) {
			try {
				int width = right - left;
				int height = bottom - top;
				// checkNotNull makes a null result throw, so it falls into the catch and the
				// original bitmap is kept.
				bitmap = Preconditions.checkNotNull(Bitmap.createBitmap(bitmap, left, top, width, height));
			} catch (Throwable ex) {
				// ignore crop if anything goes wrong.
			}
		}
		return bitmap;
	}

	private boolean hasCrop(PercentageBoundProperty sourceRect) {
		return sourceRect != null && 
				(sourceRect.getLeft() != 0 || sourceRect.getTop() != 0 || sourceRect.getRight() != 0 || sourceRect.getBottom() != 0);
	}

	/**
	 * Set up to tile the bitmap into the destination.
	 * 
	 * @param paint
	 *            Paint target.
	 * @param bitmap
	 *            Bitmap to tile.
	 * @param imageLoaderFactory
	 *            Context DPI loader.
	 * @param tile
	 *            Tiling rectangle specification.
	 * @param scale
	 *            Current scale change resulting from image size resolution
	 *            reduction, if any.
	 * @param dpi
	 *            DPI resolution of the bitmap.
	 * @param resolvedWidth
	 *            Width in pixels of the decoded bitmap.
	 * @param resolvedHeight
	 *            Height in pixels of the decoded bitmap.
	 * @param blipWidth
	 *            Destination width on screen.
	 * @param blipHeight
	 *            Destination height on screen.
	 */
	private void applyTileShader(Paint paint, Bitmap bitmap, ImageLoader imageLoaderFactory,
			TileProperty tile, float scale, final int[] dpi, float resolvedWidth, float resolvedHeight, float blipWidth, float blipHeight) {
		// Screen DPI is 96 scaled by the unit converter's factor. The image's own DPI is converted
		// to it so the tile appears at its physical size.
		final float screenDpi = 96f * UnitConverter.getScale();

		// Compute scaling dimensions.
		final float scaleX = percentFraction(tile.getHorizontalRatio());
		// Tile ratios use units where 100000 means 100%. A null ratio yields 0.
		final float scaleY = percentFraction(tile.getVerticalRatio());

		// Both offsets go through convertWidth, so the vertical offset uses the same unit
		// conversion as the horizontal one.
		final float sourceOffsetX = UnitConverter.convertWidth(tile.getHorizontalOffset());
		final float sourceOffsetY = UnitConverter.convertWidth(tile.getVerticalOffset());
		
		final RectangleAlignment placement = tile.getAlignment().getValue();
		final TileFlipEnum flip = tile.getTileFlip().getValue();
		
		// Dividing by scale undoes the decode reduction. For example, 300 decoded pixels at scale
		// 0.5 is 600 original pixels; at 300 DPI on a 96 DPI screen with ratio 1, the tile is 600
		// * 96 / 300 = 192 wide.
		final float effectiveScaleX = screenDpi / dpi[0] * (resolvedWidth / scale) * scaleX;
		final float effectiveScaleY = scaleY * (screenDpi / dpi[1] * (resolvedHeight / scale));

		TileMode tileX = TileMode.REPEAT;
		TileMode tileY = TileMode.REPEAT;

		// A flip axis uses MIRROR, so alternate tiles are reflected along that axis. Otherwise the
		// axis repeats.
		switch (flip) {
		case Horizontal:
			tileX = TileMode.MIRROR;
			break;
		case Vertical:
			tileY = TileMode.MIRROR;
			break;
		case HorizontalVertical:
			tileX = TileMode.MIRROR;
			tileY = TileMode.MIRROR;
			break;
		case None:
			break;
		}

		final BitmapShader shader = new BitmapShader(bitmap, tileX, tileY);

		final Matrix ctm = new Matrix();
		// These scales map bitmap pixels onto the tile size. For example, a 300-pixel-wide bitmap
		// with an effective width of 192 gets an x-scale of 0.64.
		ctm.postScale(effectiveScaleX / bitmap.getWidth(), 1f, 0f, 0f);
		ctm.postScale(1f, effectiveScaleY / bitmap.getHeight(), 0f, 0f);
		
		final float sx, sy;
		// The alignment picks the fraction of leftover space to shift by: 0 aligns to the start,
		// 0.5 centers and 1 aligns to the end. Unknown values act as TopLeft.
		switch (placement) {
		case TopLeft:
			sx = 0f;
			sy = 0f;
			break;
		case Top:
			sx = .5f;
			sy = 0f;
			break;
		case TopRight:
			sx = 1f;
			sy = 0f;
			break;
		case Left:
			sx = 0f;
			sy = .5f;
			break;
		case Center:
			sx = .5f;
			sy = .5f;
			break;
		case Right:
			sx = 1f;
			sy = .5f;
			break;
		case BottomLeft:
			sx = 0f;
			sy = 1f;
			break;
		case Bottom:
			sx = .5f;
			sy = 1f;
			break;
		case BottomRight:
			sx = 1f;
			sy = 1f;
			break;
		default:
			sx = 0f;
			sy = 0f;
			break;
		}
		
		// For example, Center with a 500-wide area and a 192-wide tile shifts by (500 - 192) * 0.5
		// = 154. Because the tiles repeat, this sets where the pattern starts.
		ctm.postTranslate(sx * (blipWidth - effectiveScaleX), sy * (blipHeight - effectiveScaleY));

		// Apply source offset AFTER positional scaling.
		ctm.postTranslate(sourceOffsetX, sourceOffsetY);
		
		shader.setLocalMatrix(ctm);
		paint.setShader(shader);
	}

	/**
	 * Stretch blip into area.
	 * 
	 * @param paint
	 *            Paint target.
	 * @param bitmap
	 *            Source bitmap.
	 * @param stretch
	 *            Offset amounts.
	 * @param width
	 *            Width of area to stretch into.
	 * @param height
	 *            Height of area to stretch into.
	 */
	private void applyStretchShader(Paint paint, Bitmap bitmap, PercentageBoundProperty stretch, float width, float height) {
		// Stretch insets define the target rectangle. For example, width 200 with left 10000 puts
		// the left edge at 20. A null stretch uses the whole area.
		final float left, right, top, bottom;
		if (stretch == null) {
			left = 0;
			right = width;
			top = 0;
			bottom = height;
		} else {
			left = stretch.getLeft() * width / 100000f;
			top = stretch.getTop() * height / 100000f;
			right = width * (1 - (stretch.getRight()) / 100000f);
			bottom = height * (1 - (stretch.getBottom()) / 100000f);
		}

		// An empty or inverted target rectangle clears the paint instead of building a shader.
		if (left < right && top < bottom) {
			Shader stretchedShader = new BitmapShader(bitmap, TileMode.REPEAT, TileMode.REPEAT);
			Matrix ctm = new Matrix();
			// The bitmap is scaled to exactly fill the target rectangle and moved to its corner.
			// REPEAT copies outside the rectangle are covered by the masks below.
			ctm.postScale((right - left) / bitmap.getWidth(), (bottom - top) / bitmap.getHeight(), 0, 0);
			ctm.postTranslate(left, top);
			stretchedShader.setLocalMatrix(ctm);

			// The horizontal mask is black inside the rectangle and white outside. Under LIGHTEN,
			// white replaces the repeated image outside while black leaves the image unchanged
			// inside.
			if (left > 0 || right < width) {
				final int[] blackWhiteColors = { Color.WHITE, Color.WHITE, Color.BLACK, Color.BLACK, Color.WHITE, Color.WHITE };
	
				float pos0, pos1;
	
				// Edges are clamped to 0 and 1 so that negative insets still form ordered gradient
				// positions. For example, left 20 and right 160 of 200 give 0.1 and 0.8.
				pos0 = left / width;
				pos1 = right / width;
				if (pos0 < 0) {
					pos0 = 0;
				}
				if (pos1 > 1) {
					pos1 = 1;
				}
	
				final float[] positions = { 0, pos0, pos0, pos1, pos1, 1 };
				LinearGradient hBlackWhite = new LinearGradient(0, 0, width, 0, blackWhiteColors, positions, TileMode.REPEAT);
				stretchedShader = new ComposeShader(hBlackWhite, stretchedShader, PorterDuff.Mode.LIGHTEN);
			}
	
			// This is the same masking vertically, applied when the top or bottom inset leaves
			// part of the height uncovered.
			if (top > 0 || bottom < height) {
	
				final int[] blackWhiteColors = { Color.WHITE, Color.WHITE, Color.BLACK, Color.BLACK, Color.WHITE, Color.WHITE };
	
				float pos0, pos1;
	
				pos0 = top / height;
				pos1 = bottom / height;
				if (pos0 < 0) {
					pos0 = 0;
				}
				if (pos1 > 1) {
					pos1 = 1;
				}
	
				final float[] positions = { 0, pos0, pos0, pos1, pos1, 1 };
	
				LinearGradient vBlackWhite = new LinearGradient(0, 0, 0, height, blackWhiteColors, positions, TileMode.REPEAT);
				stretchedShader = new ComposeShader(vBlackWhite, stretchedShader, PorterDuff.Mode.LIGHTEN);
			}
	
			paint.setShader(stretchedShader);
		} else {
			clearPaint(paint);
		}
	}
	
	/**
	 * Orders stops by position only. With the stable object sort, stops sharing a position keep
	 * their input order.
	 */
	private static class GradientStop implements Comparable<GradientStop> {
		int color;
		float position;

		public GradientStop(int color, float position) {
			this.color = color;
			this.position = position;
		}

		public float getPosition() {
			return position;
		}

		public int getColor() {
			return color;
		}

		@Override
		public int compareTo(GradientStop another) {
			return Float.compare(position, another.position);
		}
	}

	/**
	 * Holds the gradient area's edges in the same units as width and height, plus the derived
	 * extent. Width or height can be zero or negative when insets overlap.
	 */
	private static class GradientBounds {
		private float left;
		private float top;
		private float right;
		private float bottom;
		private float width;
		private float height;
	}
}
