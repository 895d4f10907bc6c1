package com.lanrobex.office.powerpoint;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Color;
import android.graphics.ComposeShader;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RadialGradient;
import android.graphics.Shader;
import android.graphics.SweepGradient;

import java.util.Arrays;
import java.util.List;
import com.google.common.base.Preconditions;

/**
 * Applies the fill style to a paint.
 */
public final class FillPainter {

    public static final FillPainter INSTANCE = new FillPainter();

    /**
     * Fills the painter using the specified fill description.
     *
     * @param paint The painter that receives the fill.
     * @param fill The fill description. May be null to indicate that no fill
     * should be used.
     * @param colorProvider Resolves the colors used by the fill.
     * @param width Width of the filled area.
     * @param height Height of the filled area.
     * @param doc The document holding the images and patterns.
     * @param dpi Metrics used for tile sizes and offsets.
     */
    public void applyFill(Paint paint, AbstractValue fill, ThemeColorProvider colorProvider, float width, float height, PowerPointDocument doc, TextMetrics2 dpi) {
        // Every path starts from opaque white. A fill of a type not tested below leaves the paint
        // that way.
        paint.setColor(Color.WHITE);
        paint.setAlpha(255);

        if (fill != null) {
            Preconditions.checkArgument(!fill.isTrue());
            if (IdentityProperty.class.isInstance(fill)) {
                clearFill(paint);
            } else if (ObjectRefMatcher.class.isInstance(fill)) {
                applySolidFill(paint, (ObjectRefMatcher) fill, colorProvider);
            } else if (GradientFill2.class.isInstance(fill)) {
                applyGradientFill(paint, (GradientFill2) fill, colorProvider, width, height);
            } else if (PairKey.class.isInstance(fill)) {
                applyBlipFill(paint, (PairKey) fill, colorProvider, doc);
            } else if (OuterShadow.class.isInstance(fill)) {
                applyTextureFill(paint, (OuterShadow) fill, doc, dpi, width, height);
            }
        } else {
            // Don't fill at all.
            clearFill(paint);
        }
    }

    /**
     * Disables fill operations.
     *
     * @param paint The painter to clear.
     */
    void clearFill(Paint paint) {
        paint.setColor(Color.TRANSPARENT);
    }

    /**
     * Fills a painter with the specified solid color fill description.
     *
     * @param paint The painter to fill.
     * @param fill A description of a solid color.
     * @param colorProvider Resolves the color.
     */
    void applySolidFill(Paint paint, ObjectRefMatcher fill, ThemeColorProvider colorProvider) {
        ColorValue color = fill.getRef();
        int solidColor = color.resolve(colorProvider);
        paint.setShader(null);
        paint.setColor(solidColor);
    }

    /**
     * Applies a gradient fill to the painter.
     *
     * @param paint The painter to fill.
     * @param fill A description of the gradient.
     * @param colorProvider Resolves the gradient colors.
     */
    void applyGradientFill(Paint paint, GradientFill2 fill, ThemeColorProvider colorProvider, float width, float height) {

        ColorStop[] stops = buildColorStops(fill.getColors(), fill.getPositions(), colorProvider);

        int[] colors = new int[stops.length];
        float[] positions = new float[stops.length];
        for (int i = 0; i < stops.length; i++) {
            colors[i] = stops[i].getColor();
            positions[i] = stops[i].getPosition();
        }

        FloatBox bounds = computeGradientBounds(fill, width, height);

        // Nothing to paint when the gradient area is empty.
        if (bounds.width <= 0 || bounds.right <= 0) {
            clearFill(paint);
            return;
        }

        if (RectGradientFill.class.isInstance(fill)) {
            applyLinearGradient(paint, (RectGradientFill) fill, colors, positions, width, height, bounds);
        } else if (StyleProperties.class.isInstance(fill)) {
            applyPathGradient(paint, (StyleProperties) fill, colors, positions, width, height, bounds);
        } else {
            clearFill(paint);
            // Gradient types other than the two handled here give a transparent fill.
            AppLog.warn("No implememt for " + fill.getClass());
        }
    }

    private void applyLinearGradient(Paint paint, RectGradientFill fill, int[] colors, float[] positions, float width, float height, FloatBox bounds) {
        LinearGradient gradient;
        // The angle is stored in 60000ths of a degree.
        float angle = fill.getFocusRect().getValue() / 60000f;
        boolean elongated = fill.getFillRect().getValue();

        angle %= 360.0f;
        if (angle < 0) {
            angle += 360.0f;
        }

        if (elongated) {
            // When getFillRect is set, the angle is bent by the box aspect ratio. With extents 200
            // by 100, 45 degrees becomes atan(2), about 63.4 degrees.
            angle = adjustAngle(angle, bounds.width, bounds.right);
        }

        if (angle >= 0 && angle < 90 || angle >= 180 && angle < 270) {
            if (angle < 90) {
                gradient = new LinearGradient(bounds.left, 0.0f, bounds.bottom, 0.0f, colors, positions, Shader.TileMode.MIRROR);
            } else {
                gradient = new LinearGradient(bounds.bottom, 0.0f, bounds.left, 0.0f, colors, positions, Shader.TileMode.MIRROR);
            }
            // The gradient runs along x, and the skew tilts it to the angle. The scale widens it
            // to cover the skewed span. At 45 degrees with extents 100 by 100, scaleX is 2.
            double scaleX = bounds.right * Math.tan(Math.toRadians(angle)) / bounds.width + 1;

            Matrix skew = new Matrix();
            skew.postScale((float) scaleX, 1, 0, 0);
            skew.postSkew((float) -Math.tan(Math.toRadians(angle)), 0, bounds.width, 0);
            gradient.setLocalMatrix(skew);
            paint.setShader(gradient);
        } else if (angle >= 90 && angle < 180 || angle >= 270 && angle < 360) {
            if (angle < 180) {
                gradient = new LinearGradient(0, bounds.height, 0, bounds.top, colors, positions, Shader.TileMode.MIRROR);
            } else {
                gradient = new LinearGradient(0, bounds.top, 0, bounds.height, colors, positions, Shader.TileMode.MIRROR);
            }
            // For the other two quadrants the gradient runs along y, and the roles of the extents
            // swap.
            double scaleY = bounds.width * Math.tan(Math.toRadians(angle - 90)) / bounds.right + 1;

            Matrix skew = new Matrix();
            skew.postScale(1, (float) scaleY, 0, 0);
            skew.postSkew(0, (float) Math.tan(Math.toRadians(angle - 90)), bounds.width, bounds.right);
            gradient.setLocalMatrix(skew);
            paint.setShader(gradient);
        }
    }

    private float percentToFraction(IntPropertyValue value) {
        // A null value counts as 0. Otherwise the value is in 1/100000, so 50000 gives 0.5.
        return value == null ? 0 : value.getValue() / 100000.0f;
    }

    /**
     * The positions list must hold at least as many entries as the colors list; extra positions
     * are ignored. Positions are in 1/100000, so 50000 becomes 0.5.
     */
    private ColorStop[] buildColorStops(List<ColorValue> colors, List<Integer> positions, ThemeColorProvider colorProvider) {
        int numStops = colors.size();

        int[] resolvedColors = new int[numStops];
        float[] stops = new float[numStops];
        ColorStop[] pairs = new ColorStop[numStops];
        for (int i = 0; i < numStops; i++) {
            ColorValue color = colors.get(i);
            resolvedColors[i] = color.resolve(colorProvider);
            stops[i] = positions.get(i).intValue() / 100000.0f;
            pairs[i] = new ColorStop(resolvedColors[i], stops[i]);
        }

        // The sort uses ColorStop's natural order. applyRectGradient requires the stops in
        // ascending position.
        Arrays.sort(pairs);

        return pairs;
    }

    private FloatBox computeGradientBounds(GradientFill2 fill, float width, float height) {
        // The four insets are in 1/100000 of the frame size. For example, width 200 with
        // getMiddleColor 10000 gives left 20, and getStartColor 20000 puts the far x edge at 0.8 *
        // 200 = 160, so the horizontal extent is 140.
        float left = percentToFraction(fill.getMiddleColor()) * width;
        float right = (1.0f - percentToFraction(fill.getStartColor())) * width;
        float bottom = percentToFraction(fill.getOverlayColor()) * height;
        float top = (1.0f - percentToFraction(fill.getEndColor())) * height;

        FloatBox out = new FloatBox();
        out.left = left;
        // The box fields are set crosswise, and every reader in this class relies on that: left is
        // the near x edge, bottom the far x edge, height the near y edge, top the far y edge,
        // width the horizontal extent and right the vertical extent.
        out.bottom = right;
        out.height = bottom;
        out.top = top;
        out.width = out.bottom - out.left;
        out.right = out.top - out.height;

        return out;
    }

    private float adjustAngle(float angle, float width, float height) {
        double lastAngle = angle;
        double tanAngle = width * Math.tan(Math.toRadians(lastAngle)) / height;
        // 90 and 270 are passed through because their tangent is unbounded. The other quadrants
        // keep their half-plane through the signs given to atan2.
        if (lastAngle == 90) {
            lastAngle = 90;
        } else if (lastAngle == 270) {
            lastAngle = 270;
        } else if (lastAngle < 90) {
            lastAngle = (float) Math.toDegrees(Math.atan2(tanAngle, 1));
        } else if (lastAngle <= 180) {
            lastAngle = (float) Math.toDegrees(Math.atan2(-tanAngle, -1));
        } else if (lastAngle < 270) {
            lastAngle = (float) Math.toDegrees(Math.atan2(-tanAngle, -1));
        } else {
            lastAngle = (float) Math.toDegrees(Math.atan2(tanAngle, 1));
        }
        // atan2 yields (-180, 180], so negative results are shifted into [0, 360).
        if (lastAngle < 0) {
            lastAngle = 360.0f + lastAngle;
        }

        return (float) lastAngle;
    }

    private void applyPathGradient(Paint paint, StyleProperties fill, int[] colors, float[] positions, float width, float height, FloatBox bounds) {
        // Shape and Rectangle share the rectangular construction. Any other kind leaves the fill
        // transparent.
        switch ((ClipShape) fill.getAlignment().getValue()) {
            case Shape:
            case Rectangle:
                applyRectGradient(paint, fill, colors, positions, width, height, bounds);
                break;
            case Circle: {
                applyRadialGradient(paint, fill, colors, positions, width, height, bounds);
                break;
            }
            default:
                clearFill(paint);
        }
    }

    private void applyRadialGradient(Paint paint, StyleProperties fill, int[] colors, float[] positions, float width, float height, FloatBox bounds) {
        // The radius is half the diagonal of the bounds, so extents 300 by 400 give 250. The
        // center lies midway between the left and right insets and between the top and bottom
        // insets.
        float rx = (float) (Math.hypot(bounds.width, bounds.right) / 2);
        float cx = (percentToFraction(fill.getFontSize()) + 1 - percentToFraction(fill.getBold())) * width / 2;
        float cy = (percentToFraction(fill.getItalic()) + 1 - percentToFraction(fill.getUnderline())) * height / 2;
        paint.setShader(new RadialGradient(cx, cy, rx, colors, positions, Shader.TileMode.MIRROR));
    }

    /*
     * Colors and positions must be sorted by color positions.
     */
    private void applyRectGradient(Paint paint, StyleProperties fill, int[] colors, float[] positions, float width, float height, FloatBox bounds) {
        // Positions must be ascending and hold at least one stop. If the first stop is not at 0, a
        // stop with the first color is prepended, and likewise a stop at 1 with the last color is
        // appended. For example, [0.2, 0.8] becomes [0, 0.2, 0.8, 1].
        boolean trimStart = positions[0] != 0.0f;
        boolean trimEnd = positions[(positions.length - 1)] != 1.0f;

        if ((trimStart) || (trimEnd)) {
            int count = 0;
            if (trimStart) {
                count++;
            }
            if (trimEnd) {
                count++;
            }

            float[] newPositions = new float[positions.length + count];

            int[] colors2 = new int[count + colors.length];

            if (trimStart) {
                newPositions[0] = 0;
                colors2[0] = colors[0];
            }
            if (trimEnd) {
                newPositions[(newPositions.length - 1)] = 1.0f;
                colors2[(colors2.length - 1)] = colors[(colors.length - 1)];
            }
            int mid = trimStart ? 1 : 0;
            System.arraycopy(positions, 0, newPositions, mid, positions.length);
            System.arraycopy(colors, 0, colors2, mid, colors.length);
            positions = newPositions;
            colors = colors2;
        }

        float left = width * percentToFraction(fill.getFontSize());
        float top = height * percentToFraction(fill.getItalic());
        float right = width * (1.0f - percentToFraction(fill.getBold()));
        float bottom = height * (1.0f - percentToFraction(fill.getUnderline()));

        Shader yGradient;
        Shader xGradient;

        // The inner rectangle from the fill insets must lie inside the gradient bounds, with the
        // bounds read in the crosswise layout above. Otherwise the paint is made transparent.
        if (!(bounds.left <= left && left <= right && right <= bounds.bottom
                && bounds.height <= top && top <= bottom && bottom <= bounds.top)) {
            clearFill(paint);
            return;
        }

        boolean hasY = top < bottom;
        boolean hasX = left < right;

        // These map the inner edges, widened by one unit on each side, to fractions of the bounds
        // extent. They are used as gradient positions.
        float pointYTop = normalizeY(top - 1, bounds);
        float pointXLeft = normalizeX(left - 1, bounds);
        float pointYBottom = normalizeY(bottom + 1, bounds);
        float pointXRight = normalizeX(right + 1, bounds);

        /*
         * Left-right gradient. 
         */
        if (hasX) {
            int[] transGradCol = new int[]{
                Color.BLACK, Color.BLACK,
                Color.WHITE, Color.WHITE,
                Color.BLACK, Color.BLACK
            };
            float[] transGradPos = new float[]{
                0,
                pointXLeft,
                pointXLeft,
                pointXRight,
                pointXRight,
                1.0f
            };
            yGradient = new LinearGradient(bounds.left, 0, bounds.bottom, 0,
                    transGradCol, transGradPos, Shader.TileMode.MIRROR);

            // Builds one gradient running across the y range. The stops run reversed over [0,
            // pointYTop] and in order over [pointYBottom, 1]. With two stops at 0 and 1, pointYTop
            // 0.2 and pointYBottom 0.8, the positions are [0, 0.2, 0.8, 1] and the colors are [c1,
            // c0, c0, c1].
            int[] grad2Col = new int[colors.length * 2];
            float[] grad2Pos = new float[grad2Col.length];
            for (int i = 0; i < colors.length; i++) {
                grad2Col[i] = colors[colors.length - i - 1];
                grad2Col[grad2Col.length - i - 1] = grad2Col[i];
                grad2Pos[i] = (1.0f - positions[colors.length - i - 1]) * pointYTop;
                grad2Pos[colors.length + i] = positions[i] * (1.0f - pointYBottom) + pointYBottom;
            }
            xGradient = new LinearGradient(0, bounds.height, 0, bounds.top,
                    grad2Col, grad2Pos, Shader.TileMode.MIRROR);

            // MULTIPLY with the black-white-black mask zeroes this gradient outside the
            // left..right band and passes it unchanged inside.
            Shader tempShader = new ComposeShader(yGradient, xGradient, PorterDuff.Mode.MULTIPLY);
            xGradient = tempShader;
        } else {
            xGradient = null;
        }

        /*
         * Top-bottom gradient.
         */
        if (hasY) {
            int[] transGradCol = new int[]{
                Color.BLACK, Color.BLACK,
                Color.WHITE, Color.WHITE,
                Color.BLACK, Color.BLACK
            };
            float[] transGradPos = new float[]{
                0,
                pointYTop,
                pointYTop,
                pointYBottom,
                pointYBottom,
                1.0f
            };
            yGradient = new LinearGradient(0, bounds.height, 0, bounds.top,
                    transGradCol, transGradPos, Shader.TileMode.MIRROR);

            // Same construction as the left-right pass with the axes swapped. The stops fill the x
            // margins, and the y mask keeps them inside the top..bottom band.
            int[] grad2Col = new int[colors.length * 2];
            float[] grad2Pos = new float[grad2Col.length];
            for (int i = 0; i < colors.length; i++) {
                grad2Col[i] = colors[colors.length - i - 1];
                grad2Col[grad2Col.length - i - 1] = grad2Col[i];
                grad2Pos[i] = (1.0f - positions[colors.length - i - 1]) * pointXLeft;
                grad2Pos[colors.length + i] = positions[i] * (1.0f - pointXRight) + pointXRight;
            }
            xGradient = new LinearGradient(bounds.left, 0, bounds.bottom, 0,
                    grad2Col, grad2Pos, Shader.TileMode.MIRROR);

            Shader tempShader = new ComposeShader(yGradient, xGradient, PorterDuff.Mode.MULTIPLY);
            yGradient = tempShader;
        } else {
            yGradient = null;
        }

        Shader result = composeShaders(xGradient, yGradient);

        int grad1 = Color.BLACK;
        int grad2 = Color.WHITE;

        int[] fourCorners1 = new int[]{
            grad1,
            grad1,
            grad2,
            grad2,
            grad1,
            grad1
        };

        /*
         * Corner gradients.
         */
        if (right < bounds.bottom && bottom < bounds.top) {
            // The diagonal from the inner corner to the outer corner splits the corner region into
            // two wedges. The split is given as a fraction of a full turn, so atan of 1 (45
            // degrees) gives 0.125. Sweep angles start on the positive x axis and turn toward
            // positive y.
            float degrees = (float) Math.toDegrees(Math.atan((bounds.top - bottom) / (bounds.bottom - right))) / 360;

            float[] fourCorners2 = new float[]{
                0,
                0,
                0,
                degrees,
                degrees,
                1
            };

            // The sweep mask is white only in the first wedge. Multiplying it with the horizontal
            // gradient colors that wedge, and LIGHTEN merges the result into the running shader.
            SweepGradient topRight = new SweepGradient(right, bottom, fourCorners1, fourCorners2);
            yGradient = composeShaders(result, new ComposeShader(topRight,
                    new LinearGradient(right, 0, bounds.bottom, 0, colors, positions, Shader.TileMode.MIRROR),
                    PorterDuff.Mode.MULTIPLY));

            fourCorners2 = new float[]{
                0,
                degrees,
                degrees,
                0.25f,
                0.25f,
                1
            };
            // The second wedge, up to a quarter turn, takes the vertical gradient instead, so each
            // half of the corner continues its neighbouring edge band.
            SweepGradient bottomRight = new SweepGradient(right, bottom, fourCorners1, fourCorners2);
            result = composeShaders(yGradient, new ComposeShader(bottomRight,
                    new LinearGradient(0, bottom, 0, bounds.top, colors, positions, Shader.TileMode.MIRROR),
                    PorterDuff.Mode.MULTIPLY));
        }
        // The next three blocks repeat the corner construction at the other inner corners. Each
        // starts its wedges at the next quarter turn.
        if (bottom < bounds.top && bounds.left < left) {
            float degrees = (float) Math.toDegrees(Math.atan((left - bounds.left) / (bounds.top - bottom))) / 360;

            float[] fourCorners2 = new float[]{
                0,
                0.25f,
                0.25f,
                0.25f + degrees,
                0.25f + degrees,
                1
            };

            SweepGradient bottomRight = new SweepGradient(left, bottom, fourCorners1, fourCorners2);
            yGradient = composeShaders(result, new ComposeShader(bottomRight,
                    new LinearGradient(0, bottom, 0, bounds.top, colors, positions, Shader.TileMode.MIRROR),
                    PorterDuff.Mode.MULTIPLY));

            fourCorners2 = new float[]{
                0,
                0.25f + degrees,
                0.25f + degrees,
                0.5f,
                0.5f,
                1
            };
            SweepGradient bottomLeft = new SweepGradient(left, bottom, fourCorners1, fourCorners2);
            result = composeShaders(yGradient, new ComposeShader(bottomLeft,
                    new LinearGradient(left, 0, bounds.left, 0, colors, positions, Shader.TileMode.MIRROR),
                    PorterDuff.Mode.MULTIPLY));
        }

        if (bounds.left < left && bounds.height < top) {
            float degrees = (float) Math.toDegrees(Math.atan((top - bounds.height) / (left - bounds.left))) / 360;

            float[] fourCorners2 = new float[]{
                0,
                0.5f,
                0.5f,
                0.5f + degrees,
                0.5f + degrees,
                1
            };

            SweepGradient bottomLeft = new SweepGradient(left, top, fourCorners1, fourCorners2);
            yGradient = composeShaders(result, new ComposeShader(bottomLeft,
                    new LinearGradient(left, 0, bounds.left, 0, colors, positions, Shader.TileMode.MIRROR),
                    PorterDuff.Mode.MULTIPLY));

            fourCorners2 = new float[]{
                0,
                0.5f + degrees,
                0.5f + degrees,
                0.75f,
                0.75f,
                1
            };
            SweepGradient topLeft = new SweepGradient(left, top, fourCorners1, fourCorners2);
            result = composeShaders(yGradient, new ComposeShader(topLeft,
                    new LinearGradient(0, top, 0, bounds.height, colors, positions, Shader.TileMode.MIRROR),
                    PorterDuff.Mode.MULTIPLY));
        }

        if (right < bounds.bottom && bounds.height < top) {
            float degrees = (float) Math.toDegrees(Math.atan((bounds.bottom - right) / (top - bounds.height))) / 360;

            float[] fourCorners2 = new float[]{
                0,
                0.75f,
                0.75f,
                0.75f + degrees,
                0.75f + degrees,
                1
            };

            SweepGradient topLeft = new SweepGradient(right, top, fourCorners1, fourCorners2);
            yGradient = composeShaders(result, new ComposeShader(topLeft,
                    new LinearGradient(0, top, 0, bounds.height, colors, positions, Shader.TileMode.MIRROR),
                    PorterDuff.Mode.MULTIPLY));

            fourCorners2 = new float[]{
                0,
                0.75f + degrees,
                0.75f + degrees,
                1,
                1,
                1
            };
            SweepGradient topRight = new SweepGradient(right, top, fourCorners1, fourCorners2);
            result = composeShaders(yGradient, new ComposeShader(topRight,
                    new LinearGradient(right, 0, bounds.bottom, 0, colors, positions, Shader.TileMode.MIRROR),
                    PorterDuff.Mode.MULTIPLY));
        }


        // When the inner rectangle fills the bounds on both axes, no shader is built and the paint
        // keeps its previous shader.
        if (result != null) {
            paint.setShader(result);
        }
    }

    /**
     * Combines two shaders with LIGHTEN; if one of them is null, the other is returned.
     */
    private Shader composeShaders(Shader shader1, Shader shader2) {
        Shader result;
        if (shader1 != null) {
            if (shader2 == null) {
                result = shader1;
            } else {
                // ComposeShader takes the destination first. LIGHTEN keeps the larger value of
                // each channel, so the result does not depend on argument order.
                shader1 = new ComposeShader(shader2, shader1, PorterDuff.Mode.LIGHTEN);
                result = shader1;
            }
        } else {
            result = shader2;
        }
        return result;
    }

    private float normalizeY(float y, FloatBox bounds) {
        // Maps a y coordinate to a fraction of the vertical extent. With a near edge of 20, an
        // extent of 100 and y 70, the result is 0.5.
        return (y - bounds.height) / bounds.right;
    }

    private float normalizeX(float x, FloatBox bounds) {
        return (x - bounds.left) / bounds.width;
    }

    /**
     * Fills the painter with a pattern drawn in a foreground and a background color.
     *
     * @param paint The painter to fill.
     * @param patternFill The pattern and its two colors.
     * @param d Resolves the pattern colors.
     * @param doc The document that renders the pattern.
     */
    void applyBlipFill(Paint paint, PairKey patternFill, ThemeColorProvider d, PowerPointDocument doc) {
        ColorValue fg = patternFill.getForeground();
        ColorValue bg = patternFill.getBackground();
        PresetPattern pattern = patternFill.getPattern();
        int resolvedFg = fg.resolve(d);
        int resolvedBg = bg.resolve(d);

        Bitmap result = doc.getSlideStore().loadThumbnail(pattern, resolvedFg, resolvedBg);
        // The pattern bitmap is repeated at its own pixel size, and with no local matrix it is
        // anchored at the origin.
        BitmapShader shader = new BitmapShader(result, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        paint.setShader(shader);
    }

    private void applyTextureFill(Paint paint, OuterShadow pictureFill, PowerPointDocument doc, TextMetrics2 dpi, float width, float height) {
        PrefixedId blipId = pictureFill.getColor();
        FileImage image = doc.getImage(blipId);
        if (image != null) {
            BitmapFactory.Options bounds = doc.getSlideStore().readBounds(image);
            if (bounds != null) {
                int bitmapWidth = bounds.outWidth;
                int bitmapHeight = bounds.outHeight;

                int[] bitmapDpi = doc.getSlideStore().readResolution(image);

                // fitScale never exceeds 1, so the bitmap is never decoded larger than its source.
                float scale = clampScale(bitmapWidth, bitmapHeight, fitScale(bitmapWidth, bitmapHeight, width, height));
                // Scale down the bitmap until we can decode it without memory problems.
                Bitmap bitmap = null;
                // At most five decode attempts are made, each shrinking the scale by 0.8. The last
                // try uses about 0.41 of the first scale. If all attempts fail, the paint ends
                // transparent.
                for (int i = 0; i < 5; i++) {
                    scale = clampScale(bitmapWidth, bitmapHeight, scale);
                    bitmap = decodeBitmap(doc, dpi, image, blipId, (int) (bitmapWidth * scale), (int) (bitmapHeight * scale));
                    if (bitmap != null) {
                        break;
                    } else {
                        scale *= 0.8f;
                    }
                }
                if (bitmap != null) {
                    // The size is taken before cropping, so tile sizing uses the uncropped decoded
                    // dimensions.
                    float bitmapTrueWidth = bitmap.getWidth();
                    float bitmapTrueHeight = bitmap.getHeight();

                    RectPropertyValue bitmapCrop = pictureFill.getOffsetX();
                    if (hasCrop(bitmapCrop)) {
                        bitmap = cropBitmap(bitmap, bitmapCrop);
                    }
                    if (bitmap != null) {
                        LineStyle3 tile = pictureFill.getShape();
                        RectPropertyValue stretch = pictureFill.getScale();

                        // A tile description takes precedence. The stretch rectangle is read only
                        // when there is no tile.
                        if (tile != null) {
                            applyTileFill(paint, dpi, bitmap, tile, scale, bitmapDpi, bitmapTrueWidth, bitmapTrueHeight, width, height);
                            return;
                        }
                        applyStretchFill(paint, bitmap, stretch, width, height);
                        return;
                    }
                }
            }
        }
        clearFill(paint);
    }

    /**
     * Compute a scale factor that allows the bitmap to fill the frame with minimal distortion.
     *
     * @param bitmapWidth Width of the bitmap in pixels.
     * @param bitmapHeight Height of the bitmap in pixels.
     * @param frameWidth Width of the frame.
     * @param frameHeight Height of the frame.
     * @return A scale factor for the bitmap's width and height, at most 1.
     */
    private float fitScale(int bitmapWidth, int bitmapHeight, float frameWidth, float frameHeight) {
        // Choosing the larger ratio lets the bitmap cover the frame on both axes. A 1000x500
        // bitmap in a 200x200 frame gives max(0.2, 0.4) = 0.4.
        float result = Math.max(frameWidth / bitmapWidth, frameHeight / bitmapHeight);
        if (result > 1.0f) {
            result = 1.0f;
        }
        return result;
    }

    /**
     * Ensure that the scale factor does not shrink the image below one pixel.
     *
     * @param bitmapWidth Width of the bitmap in pixels.
     * @param bitmapHeight Height of the bitmap in pixels.
     * @param scale The proposed scale factor.
     * @return The scale factor to use.
     */
    private float clampScale(int bitmapWidth, int bitmapHeight, float scale) {
        // Truncation to int is what decides underflow. A 1000x10 bitmap at scale 0.05 gives a
        // height of 0, so the scale becomes max(0.001, 0.1) = 0.1, keeping both sides at least one
        // pixel.
        if ((int) (bitmapWidth * scale) < 1 || (int) (bitmapHeight * scale) < 1) {
            scale = Math.max(1.0f / bitmapWidth, 1.0f / bitmapHeight);
        }

        return scale;
    }

    /**
     * Decode a bitmap at the given size.
     *
     * @param doc The document holding the image.
     * @param dpi Metrics passed to the decoder.
     * @param image The image source.
     * @param blipId The id of the image.
     * @param width Target width in pixels.
     * @param height Target height in pixels.
     * @return A bitmap on success; null otherwise.
     */
    private Bitmap decodeBitmap(PowerPointDocument doc, TextMetrics2 dpi, StreamSource image, PrefixedId blipId, int width, int height) {
        Bitmap bitmap = null;
        try {
            // Both an OutOfMemoryError and a null result from the decoder show up as null here.
            // The caller retries at a smaller scale.
            bitmap = doc.getSlideStore().loadScaledBitmap(dpi, image, blipId, width, height);
        } catch (OutOfMemoryError e) {
            // Out of memory: report failure by returning null.
        }
        return bitmap;
    }

    /**
     * Crop a cropped region out of a bitmap.
     *
     * @param bitmap The bitmap to crop.
     * @param crop The cropping rect, each edge in 1/1000 of a percent of the bitmap size.
     * @return The cropped bitmap, or the original one if the crop is invalid or fails.
     */
    private Bitmap cropBitmap(Bitmap bitmap, RectPropertyValue crop) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        // Top-left (from top-left); bottom-right (from bottom-right).
        int tlx = (int) (crop.getLeft() * width / 100000.0f);
        int tly = (int) (crop.getTop() * height / 100000.0f);
        int bry = (int) (width * (1.0f - crop.getRight() / 100000.0f));
        int brx = (int) (height * (1.0f - crop.getBottom() / 100000.0f));

        // Only a crop that stays inside the bitmap and leaves a non-empty area is applied. Any
        // other crop returns the bitmap unchanged.
        if (tlx >= 0 && bry <= width && tly >= 0 && brx <= height && tlx < bry && tly < brx) {
            int cropWidth = bry - tlx;
            int cropHeight = brx - tly;
            try {
                bitmap = Preconditions.checkNotNull(Bitmap.createBitmap(bitmap, tlx, tly, cropWidth, cropHeight));
            } catch (Throwable e) {
                AppLog.error("OOO Cut fail!", e);
                // Whatever, we'll just use the uncropped bitmap.
            }
        }

        return bitmap;
    }

    /**
     * Checks whether the argument is a non-null cropping rectangle.
     *
     * @param crop The cropping rectangle, may be null.
     * @return true if any edge is cropped.
     */
    private boolean hasCrop(RectPropertyValue crop) {
        return crop != null && (crop.getLeft() != 0 || crop.getTop() != 0 || crop.getRight() != 0 || crop.getBottom() != 0);
    }

    /**
     * Modifies the painter to fill it using the specified bitmap, tiled according to the tiling properties.
     *
     * @param paint The painter to fill.
     * @param metrics Metrics used to convert sizes and offsets.
     * @param bitmap The decoded bitmap.
     * @param tile The tiling properties.
     * @param scale The scale the bitmap was decoded at.
     * @param dpi The horizontal and vertical DPI of the image.
     * @param bitmapWidth Width of the decoded bitmap.
     * @param bitmapHeight Height of the decoded bitmap.
     * @param frameWidth Width of the frame.
     * @param frameHeight Height of the frame.
     */
    private void applyTileFill(Paint paint, TextMetrics2 metrics, Bitmap bitmap, LineStyle3 tile, float scale, int[] dpi, float bitmapWidth, float bitmapHeight, float frameWidth, float frameHeight) {
        float lineHeight = metrics.getLineHeight();

        // Obtain the offset and scale factor.
        float xScale = percentToFraction(tile.getStartMarker());
        float yScale = percentToFraction(tile.getEndMarker());
        float xOffset = metrics.getAdvance(tile.getDashWidth().getValue());
        float yOffset = metrics.getAdvance(tile.getLineWidth().getValue());

        // Obtain the alignment of the tiles in the frame.
        PictureAlignment alignment = (PictureAlignment) tile.getFillStart().getValue();

        // Obtain the flip mode of the tiles.
        TileFlip flipMode = (TileFlip) tile.getFillEnd().getValue();

        // Size of the undecoded bitmap, converted using the image DPI.
        float bitmapLogicalWidth = lineHeight / dpi[0] * (bitmapWidth / scale);
        float bitmapLogicalHeight = lineHeight / dpi[1] * (bitmapHeight / scale);

        // Calculate the scale factor in each axis, including the tile factor.
        xScale *= bitmapLogicalWidth;
        yScale *= bitmapLogicalHeight;

        // Apply scales and flip mode.
        Shader.TileMode xMode = Shader.TileMode.REPEAT;
        Shader.TileMode yMode = Shader.TileMode.REPEAT;

        switch (flipMode) {
            case None:
                break;
            case Horizontal:
                xMode = Shader.TileMode.MIRROR;
                break;
            case Vertical:
                yMode = Shader.TileMode.MIRROR;
                break;
            case HorizontalVertical:
                xMode = Shader.TileMode.MIRROR;
                yMode = Shader.TileMode.MIRROR;
                break;
            default:
                break;
        }
        BitmapShader shader = new BitmapShader(bitmap, xMode, yMode);

        float xAlign = 0.0f;
        float yAlign = 0.0f;
        switch (alignment) {
            case TopLeft:
                xAlign = 0.0f;
                yAlign = 0.0f;
                break;
            case Top:
                xAlign = 0.5f;
                yAlign = 0.0f;
                break;
            case TopRight:
                xAlign = 1.0f;
                yAlign = 0.0f;
                break;
            case Left:
                xAlign = 0.0f;
                yAlign = 0.5f;
                break;
            case Center:
                xAlign = 0.5f;
                yAlign = 0.5f;
                break;
            case Right:
                xAlign = 1.0f;
                yAlign = 0.5f;
                break;
            case BottomLeft:
                xAlign = 0.0f;
                yAlign = 1.0f;
                break;
            case Bottom:
                xAlign = 0.5f;
                yAlign = 1.0f;
                break;
            case BottomRight:
                xAlign = 1.0f;
                yAlign = 1.0f;
                break;
            default:
                // Unknown alignment: align as top-left.
                break;
        }

        Matrix matrix = new Matrix();
        matrix.postScale(xScale / bitmap.getWidth(), 1, 0, 0);
        matrix.postScale(1, yScale / bitmap.getHeight(), 0, 0);
        // Alignment moves the tile across the free space. A centered 400-wide tile in a 1000-wide
        // frame starts at 300, and the tile offsets are then added on top.
        matrix.postTranslate(xAlign * (frameWidth - xScale), yAlign * (frameHeight - yScale));
        matrix.postTranslate(xOffset, yOffset);
        shader.setLocalMatrix(matrix);

        paint.setShader(shader);
    }

    /**
     * Modifies the painter to fill it using the specified bitmap, stretched into the fill rectangle.
     *
     * @param paint The painter to fill.
     * @param bitmap The bitmap to draw.
     * @param rect The fill rectangle insets, or null for the whole frame.
     * @param frameWidth Width of the frame.
     * @param frameHeight Height of the frame.
     */
    private void applyStretchFill(Paint paint, Bitmap bitmap, RectPropertyValue rect, float frameWidth, float frameHeight) {
        // Calculate the fill rectangle. Set it to a default value if
        // it has not been specified.
        float rectLeft, rectRight, rectTop, rectBottom;
        if (rect == null) {
            rectLeft = 0.0f;
            rectTop = 0.0f;
            rectRight = frameWidth;
            rectBottom = frameHeight;
        } else {
            // Insets are in 1/100000 of the frame, so a left of 25000 on a 200-wide frame gives
            // 50. Negative insets let the rectangle extend past the frame.
            rectLeft = frameWidth * rect.getLeft() / 100000.0f;
            rectTop = frameHeight * rect.getTop() / 100000.0f;
            rectRight = frameWidth * (1.0f - rect.getRight() / 100000.0f);
            rectBottom = frameHeight * (1.0f - rect.getBottom() / 100000.0f);
        }

        // Nothing to draw for an empty fill rectangle.
        if (!(rectLeft < rectRight && rectTop < rectBottom)) {
            clearFill(paint);
            return;
        }

        // Create a shader for the fill rectangle.
        Shader shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);

        Matrix matrix = new Matrix();
        matrix.postScale((rectRight - rectLeft) / bitmap.getWidth(), (rectBottom - rectTop) / bitmap.getHeight(), 0, 0);
        matrix.postTranslate(rectLeft, rectTop);
        shader.setLocalMatrix(matrix);

        // The mask is white outside the fill rectangle and black inside. LIGHTEN keeps the larger
        // channel value, so outside pixels become white and inside pixels keep the bitmap.
        if (rectLeft > 0 || rectRight < frameWidth) {
            int[] fourCorners1 = new int[]{
                Color.WHITE,
                Color.WHITE,
                Color.BLACK,
                Color.BLACK,
                Color.WHITE,
                Color.WHITE
            };

            float grad1 = rectLeft / frameWidth;
            float grad2 = rectRight / frameWidth;
            // Gradient positions must stay within [0, 1], so a rectangle extending past the frame
            // is clamped to its edge.
            grad1 = grad1 < 0.0f ? 0.0f : grad1;
            grad2 = grad2 > 1.0f ? 1.0f : grad2;

            float[] fourCorners2 = new float[]{
                0,
                grad1,
                grad1,
                grad2,
                grad2,
                1
            };
            LinearGradient lr = new LinearGradient(0, 0, frameWidth, 0, fourCorners1, fourCorners2,
                    Shader.TileMode.REPEAT);
            shader = new ComposeShader(lr, shader, PorterDuff.Mode.LIGHTEN);
        }

        if (rectTop > 0 || rectBottom < frameHeight) {
            int[] fourCorners1 = new int[]{
                Color.WHITE,
                Color.WHITE,
                Color.BLACK,
                Color.BLACK,
                Color.WHITE,
                Color.WHITE
            };
            float grad1 = rectTop / frameHeight;
            float grad2 = rectBottom / frameHeight;
            grad1 = grad1 < 0.0f ? 0.0f : grad1;
            grad2 = grad2 > 1.0f ? 1.0f : grad2;

            float[] fourCorners2 = new float[]{
                0,
                grad1,
                grad1,
                grad2,
                grad2,
                1
            };

            LinearGradient tb = new LinearGradient(0, 0, 0, frameHeight, fourCorners1, fourCorners2,
                    Shader.TileMode.REPEAT);
            shader = new ComposeShader(tb, shader, PorterDuff.Mode.LIGHTEN);
        }
        paint.setShader(shader);
    }

    /**
     * Modifies the shader to fill it using the specified fill configuration. The results of this operation will only show when the shader is used to fill geometry.
     *
     * @param paint The painter that receives the fill.
     * @param fillStyle The reference to the fill style.
     * @param lookup Used to resolve the reference.
     * @param refColor Resolves the fill colors.
     * @param width Width of the filled area.
     * @param height Height of the filled area.
     * @param doc The document holding the images and patterns.
     * @param dpi Metrics used for tile sizes and offsets.
     */
    public void applyFillReference(Paint paint, PropertyReference fillStyle, PropertyLookup lookup, ThemeColorProvider refColor, float width, float height, PowerPointDocument doc, TextMetrics2 dpi) {
        AbstractValue fill = fillStyle.resolve(lookup);
        if (fill != null) {
            // A color carried by the reference wraps the given provider. A reference that resolves
            // to null clears the fill.
            ColorValue color = fillStyle.getDescriptor();
            ThemeColorProvider actualColor;
            if (color == null) {
                // No override color: use the given provider.
                actualColor = refColor;
            } else {
                actualColor = new StyleColorOverride(refColor, color);
            }
            applyFill(paint, fill, actualColor, width, height, doc, dpi);
        } else {
            clearFill(paint);
        }
    }
}
