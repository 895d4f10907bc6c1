/*
 * Strokes straight lines in one of several border and underline styles, using one shared instance
 * and one Paint. Callers set a style code and a color with setStyleColor, then call
 * drawHorizontal, which applies the color and dispatches on the code to a solid, double, thick,
 * dashed or wavy routine. Each routine reads the current stroke width as its base thickness and
 * puts back any width or path effect it changes, so the width stays at the 1 set by the
 * constructor. The pathCoords and dashCache buffers are reused by every call instead of being
 * allocated per line.
 */
package com.lanrobex.office.word.layout.paragraph;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathEffect;

/**
 * Draws styled lines (solid, double, thick, dashed and wavy) with a shared
 * paint.
 */
public class LinePainter {

    // dash patterns, in multiples of the current line thickness
    private static final float[] DASH = new float[] { 5, 2 };
    private static final float[] LONG_DASH = new float[] { 10, 4 };
    private static final float[] DASH_DOT = new float[] { 1, 1, 4, 1 };
    private static final float[] DASH_DOT_DOT = new float[] { 1, 1, 1, 1, 3, 1 };
    private static final float[] DOT = new float[] { 1, 1 };
    /**
     * Six floats that hold the two control points and the end point of one cubic wave segment,
     * relative to its start; drawDouble and drawDoubleWave also reuse the first two slots for the
     * unit normal.
     */
    private float[] pathCoords = new float[3 * 2];

    private static final LinePainter INSTANCE = new LinePainter();

    public static LinePainter getInstance() {
        return INSTANCE;
    }

    private int style;
    private int color;

    private final Paint paint;
    /**
     * Scratch arrays indexed by pattern length; only slots 2, 4 and 6 are filled, which matches
     * every dash pattern above, so a pattern of any other length would find a null slot.
     */
    private float[][] dashCache = new float[7][];

    {
        dashCache[2] = new float[2];
        dashCache[4] = new float[4];
        dashCache[6] = new float[6];
    }

    private LinePainter() {
        // Anti-aliasing is on for every style, and the width of 1 set here is the base thickness
        // that all scaling below starts from.
        this.paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStrokeWidth(1);
    }

    /**
     * Only stores the values; nothing is drawn until drawHorizontal, which is where the color
     * reaches the paint.
     */
    public void setStyleColor(int style, int color) {
        this.style = style;
        this.color = color;
    }

    /**
     * Draw a horizontal line with the style and color set through
     * <code>setStyleColor</code>.
     * @param x x
     * @param y y
     * @param length length
     */
    public void drawHorizontal(Canvas canvas, int x, int y, int length) {
        paint.setColor(color);
        // The end point is pushed one pixel past x + length, so x = 10 and length = 5 draw from 10
        // to 16.
        drawStyled(canvas, x, y, x + length + 1, y, style);
    }

    /**
     * Draw a line using the specified style. Color and thickness are taken
     * from the current paint.
     */
    private void drawStyled(Canvas canvas, float x1, float y1, float x2, float y2, int style) {
        // Code 0 draws nothing and codes 2 to 16 pick a style; 1 and any other unlisted code fall
        // to default and draw a solid line.
        switch (style) {
            case 0:
                // NONE
                break;
            case 2:
                // DOUBLE
                drawDouble(canvas, x1, y1, x2, y2);
                break;
            case 3:
                // THICK
                drawThick(canvas, x1, y1, x2, y2);
                break;
            case 4:
                // DOTTED
                drawDashed(canvas, x1, y1, x2, y2, DOT);
                break;
            case 5:
                // DASHED
                drawDashed(canvas, x1, y1, x2, y2, DASH);
                break;
            case 6:
                // DOT_DASH
                drawDashed(canvas, x1, y1, x2, y2, DASH_DOT);
                break;
            case 7:
                // DOT_DOT_DASH
                drawDashed(canvas, x1, y1, x2, y2, DASH_DOT_DOT);
                break;
            case 8:
                // LONG_DASH
                drawDashed(canvas, x1, y1, x2, y2, LONG_DASH);
                break;
            case 9:
                // WAVE
                drawWave(canvas, x1, y1, x2, y2);
                break;
            case 10:
                // DOUBLE_WAVE
                drawDoubleWave(canvas, x1, y1, x2, y2);
                break;
            case 11:
                // THICK_WAVE
                drawThickWave(canvas, x1, y1, x2, y2);
                break;
            case 12:
                // DASH_THICK_DOT_DOT
                drawDashedThick(canvas, x1, y1, x2, y2, DASH_DOT_DOT);
                break;
            case 13:
                // DASH_THICK_DOT
                drawDashedThick(canvas, x1, y1, x2, y2, DASH_DOT);
                break;
            case 14:
                // DASH_THICK
                drawDashedThick(canvas, x1, y1, x2, y2, DASH);
                break;
            case 15:
                // DASH_THICK_LONG_DASH
                drawDashedThick(canvas, x1, y1, x2, y2, LONG_DASH);
                break;
            case 16:
                // DOTTED_THICK
                drawDashedThick(canvas, x1, y1, x2, y2, DOT);
                break;
            default:
                // SINGLE
                drawSolid(canvas, x1, y1, x2, y2);
                break;
        }
    }

    private void drawSolid(Canvas canvas, float x1, float y1, float x2, float y2) {
        paint.setStyle(Paint.Style.STROKE);
        canvas.drawLine(x1, y1, x2, y2, paint);
    }

    /**
     * Draw a double line: two parallel lines on either side of the given line,
     * at a distance proportional to the configured line width.
     */
    public void drawDouble(Canvas canvas, float x1, float y1, float x2, float y2) {
        // Two lines are placed at plus and minus distance along the unit normal, each stroked
        // distance wide; with the base thickness of 1, 0.66 is raised to 1, so a line along y = 5
        // from x = 10 to 20 draws at y = 6 and y = 4.
        final float thickness = paint.getStrokeWidth();
        float distance = 0.66f * thickness;
        if (distance < 1) {
            distance = 1f;
        }
        final float[] p = pathCoords;
        final float[] normal = p;
        computeNormal(x1, y1, x2, y2, normal);
        normal[0] *= distance;
        normal[1] *= distance;
        paint.setStrokeWidth(distance);
        drawSolid(canvas, x1 + normal[0], y1 + normal[1], x2 + normal[0], y2 + normal[1]);
        drawSolid(canvas, x1 - normal[0], y1 - normal[1], x2 - normal[0], y2 - normal[1]);
        // Restoring the width makes later calls scale from the caller's thickness rather than from
        // distance.
        paint.setStrokeWidth(thickness);
    }

    public void drawThick(Canvas canvas, float x1, float y1, float x2, float y2) {
        final float thickness = paint.getStrokeWidth();
        // Rounded up, so a base thickness of 1 gives a 2-pixel stroke.
        float width = (float) Math.ceil(1.5f * thickness);
        paint.setStrokeWidth(width);
        drawSolid(canvas, x1, y1, x2, y2);
        paint.setStrokeWidth(thickness);
    }

    private void drawDashed(Canvas canvas, float x1, float y1, float x2, float y2, float[] pattern) {
        // scale pattern to current thickness
        final float[] p = dashCache[pattern.length];
        float thickness = paint.getStrokeWidth();
        for (int i = p.length - 1; i >= 0;) {
            p[i] = (float) Math.ceil(pattern[i] * thickness);
            --i;
        }
        // The previous effect is kept and put back so the dash pattern does not stay on the shared
        // paint for later solid lines.
        PathEffect pe = paint.getPathEffect();
        paint.setPathEffect(new DashPathEffect(p, 0));
        drawSolid(canvas, x1, y1, x2, y2);
        paint.setPathEffect(pe);
    }

    /**
     * Draw a wavy line. The wave is scaled from the line thickness (at least
     * 1) and repeated a whole number of times along the line.
     * 
     * This method builds a single wave as a cubic <code>Path</code> and
     * repeats it along the line.
     */
    private void drawWave(Canvas canvas, float x1, float y1, float x2, float y2) {
        float thickness = paint.getStrokeWidth();
        if (thickness < 1) {
            thickness = 1;
        }
        final Path waves = buildWavePath(x1, y1, x2, y2, thickness);
        // Null means a zero-length line, which draws nothing.
        if (waves != null) {
            paint.setStyle(Paint.Style.STROKE);
            canvas.drawPath(waves, paint);
        }
    }

    /**
     * Draw two parallel wavy lines, offset on either side of the line.
     */
    private void drawDoubleWave(Canvas canvas, float x1, float y1, float x2, float y2) {
        float thickness = paint.getStrokeWidth();
        // Half the stroke width, at least 1, serves as the wave amplitude, as the offset of each
        // copy and as the stroke width of both.
        float distance = thickness / 2;
        if (distance < 1) {
            distance = 1f;
        }
        final Path waves = buildWavePath(x1, y1, x2, y2, distance);
        if (waves != null) {
            // computeNormal runs only after the path is built, because both use pathCoords; the
            // wave is already in the Path, so overwriting the first two slots no longer affects
            // it.
            final float[] p = this.pathCoords;
            final float[] normal = p;
            computeNormal(x1, y1, x2, y2, normal);
            normal[0] *= distance;
            normal[1] *= distance;
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(distance);
            waves.offset(normal[0], normal[1]);
            canvas.drawPath(waves, paint);
            // The path was already moved by +normal, so -2 × normal puts the second copy the same
            // distance on the other side.
            waves.offset(-2 * normal[0], -2 * normal[1]);
            canvas.drawPath(waves, paint);
            paint.setStrokeWidth(thickness);
        }
    }

    /**
     * Draw a thicker wavy line.
     */
    private void drawThickWave(Canvas canvas, float x1, float y1, float x2, float y2) {
        float thickness = paint.getStrokeWidth();
        // The amplitude is 1 for widths under 2 and half the width from 2 up, while the stroke
        // itself is 1.5 times the width.
        float amplitude = 1;
        if (thickness >= 2) {
            amplitude = thickness / 2;
        }
        Path p = buildWavePath(x1, y1, x2, y2, amplitude);
        if (p != null) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(1.5f * thickness);
            canvas.drawPath(p, paint);
            paint.setStrokeWidth(thickness);
        }
    }

    private Path buildWavePath(float x1, float y1, float x2, float y2, float amplitude) {
        // Axis-aligned lines take the length from one coordinate and skip hypot.
        final float walkX = x2 - x1;
        final float walkY = y2 - y1;
        float length;
        if (walkX != 0) {
            if (walkY != 0) {
                length = (float) Math.hypot(walkX, walkY);
            } else {
                length = Math.abs(walkX);
            }
        } else {
            if (walkY != 0) {
                length = Math.abs(walkY);
            } else {
                // skip drawing if line length is zero
                return null;
            }
        }
        // wh is 1.8 × amplitude and wl is 1.5 × wh; count is round(length / 2wl), at least 1, and
        // ux then stretches the wave so that count waves cover the line exactly. With amplitude 1
        // and length 100: wh = 1.8, wl = 2.7, count = round(18.52) = 19, ux ≈ 2.63, so each wave
        // advances about 5.26.
        final float wh = 1.8f * amplitude;
        final float wl = 1.5f * wh;
        int count = Math.round(length / (2 * wl));
        if (count == 0) {
            count = 1;
        }
        final float PHASE = 2;
        final float ux = length / (PHASE * count);
        final float uy = wh;
        final float[] p = pathCoords;
        // One wave relative to its start: control points above and below the line at ux, ending 2
        // × ux along the line at zero height.
        p[0] = ux;
        p[1] = uy;
        p[2] = ux;
        p[3] = -uy;
        p[4] = ux + ux;
        p[5] = 0;
        // The points are laid out for a horizontal line and used as they are in that case;
        // diagonal lines rotate them about the start with the line's sine and cosine, and vertical
        // lines swap x and y so the wave runs along the y axis.
        if (walkX != 0) {
            if (walkY != 0) {
                Matrix t = new Matrix();
                float sin = walkY / length;
                float cos = walkX / length;
                t.setSinCos(sin, cos);
                t.mapPoints(p);
            }
        } else {
            float t = p[0];
            p[0] = p[1];
            p[1] = t;
            t = p[2];
            p[2] = p[3];
            p[3] = t;
            t = p[4];
            p[4] = p[5];
            p[5] = t;
        }
        final Path wave = new Path();
        // A new Path starts at the origin, so the cubic is relative and can be placed anywhere
        // with addPath.
        wave.cubicTo(p[0], p[1], p[2], p[3], p[4], p[5]);
        final Path waves = new Path();
        // The do-while runs exactly count times, placing each copy at the running start and then
        // advancing that start by the segment's end point.
        do {
            waves.addPath(wave, x1, y1);
            x1 += p[4];
            y1 += p[5];
        } while (--count > 0);
        return waves;
    }

    /**
     * Draw a thick dashed line
     */
    private void drawDashedThick(Canvas canvas, float x1, float y1, float x2, float y2, float[] pattern) {
        float thickness = paint.getStrokeWidth();
        // drawDashed then scales the pattern from the widened stroke, so DASH at thickness 1 is
        // stroked 2 wide with 10 on, 4 off.
        float width = (float) Math.ceil(1.5f * thickness);
        paint.setStrokeWidth(width);
        drawDashed(canvas, x1, y1, x2, y2, pattern);
        paint.setStrokeWidth(thickness);
    }

    private static void computeNormal(float x1, float y1, float x2, float y2, float[] normal) {
        // (y1 - y2, x2 - x1) is the line direction turned by 90 degrees; it is scaled to unit
        // length, with signum for axis-aligned lines. A zero-length line yields (0, 0), so callers
        // then offset by nothing.
        float walkX = y1 - y2;
        float walkY = x2 - x1;
        if (walkX != 0) {
            if (walkY != 0) {
                final float abs = (float) Math.hypot(walkX, walkY);
                walkX /= abs;
                walkY /= abs;
            } else {
                walkX = Math.signum(walkX);
            }
        } else {
            walkY = Math.signum(walkY);
        }
        normal[0] = walkX;
        normal[1] = walkY;
    }
}
