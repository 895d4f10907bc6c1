/*
 * Configures an Android Paint for stroking a shape outline from a line property: cap, join, miter
 * limit, stroke width, dash pattern and the fill that colors the stroke. Dash lengths are
 * multiples of the stroke width and are scaled by it. The fill is applied through one FillPainter
 * held per instance. The fill opacity is applied last and overrides any alpha the fill set. A line
 * without a fill only clears the paint.
 */
package com.lanrobex.office.word.layout;

import android.graphics.ComposePathEffect;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.graphics.PathDashPathEffect;

import com.lanrobex.office.wio.docmodel.DocumentModel;
import com.lanrobex.office.wio.docmodel.color.ColorScheme;
import com.lanrobex.office.wio.docmodel.geometry.FillProperty;
import com.lanrobex.office.wio.docmodel.geometry.LineDashProperty;
import com.lanrobex.office.wio.docmodel.geometry.LineProperty;
import com.lanrobex.office.wio.docmodel.geometry.util.LineCompoundType;
import com.lanrobex.office.wio.docmodel.geometry.util.LineStyle;
import com.lanrobex.office.wio.units.UnitConverter;
import com.lanrobex.office.word.view.ImageLoader;

public class LinePainter {

    /**
     * Reused on every call. It clears the paint or applies solid, gradient and pattern fills.
     */
    private FillPainter stylePool = new FillPainter();

    public void applyLineStyle(Paint paint, final LineProperty lineProperty, final ColorScheme colorScheme, final DocumentModel layout, final ImageLoader view,float shapeWidth,float shapeHeight) {

        FillProperty fill = lineProperty.getFill();
        if (fill == null) {
            stylePool.clearPaint(paint);
        } else {
            // Cap, join and miter limit are set only when present. Otherwise the paint keeps its
            // previous values.
            if (lineProperty.getCap() != null) {
                paint.setStrokeCap(toPaintCap(lineProperty.getCap().getValue()));
            }

            if (lineProperty.getLineJoin()!= null ) {
                paint.setStrokeJoin(toPaintJoin(lineProperty.getLineJoin().getValue()));
            }

            if (lineProperty.getLineJoinMiterLimit() != null) {
                paint.setStrokeMiter((float) lineProperty.getLineJoinMiterLimit().getValue());
            }

            float outerWidth = UnitConverter.convertWidth(lineProperty.getWidth());

            paint.setStrokeWidth(outerWidth);

            DashPathEffect firstEffect = null;
            {
                LineDashProperty dash = lineProperty.getDash();
                if (dash != null) {
                    // Matched by runtime class against the shared constants. Any dash of the same
                    // class as SYS_DOT or SOLID draws as a plain stroke.
                    if (LineDashProperty.SYS_DOT.getClass().isInstance(dash)) {
                        // no dash effect
                    } else if (LineDashProperty.SOLID.getClass().isInstance(dash)) {
                        // no dash effect
                    } else if ((lineProperty.getCap() != null && lineProperty.getCap().getValue() == LineStyle.LineCap.Round)
                            && LineDashProperty.ROUND_DOT.getClass().isInstance(dash)) {
                        // Round dots with round caps use a near-zero dash, so the round caps form
                        // the dots. A 4 px line gives 0.2 px on and 6 px off.
                        float unisize = outerWidth;

                        firstEffect = new DashPathEffect(new float[]{
                                unisize * 0.05f,
                                unisize * 1.5f},
                                2f
                        );
                    } else {
                        // Dash stops are multiples of the width: stops {4, 3} on a 2 px line give
                        // intervals {8, 6}.
                        int[] s = dash.getDashStops();
                        float[] ss = new float[s.length];
                        for (int i = 0; i != s.length; ++i) {
                            ss[i] = s[i] * outerWidth;
                        }

                        firstEffect = new DashPathEffect(ss, ss.length);
                    }
                }
            }


            PathDashPathEffect effect = createCompoundEffect(lineProperty.getCompoundType().getValue());


            // ComposePathEffect applies the dash first, then the compound effect to its result. If
            // neither effect exists, the paint's previous path effect stays in place.
            if (firstEffect == null) {
                if (effect != null) {
                    paint.setPathEffect(effect);
                }
            } else {
                if (effect == null) {
                    paint.setPathEffect(firstEffect);
                } else {
                    paint.setPathEffect(new ComposePathEffect(effect, firstEffect));
                }
            }

            // A fill of none of these four classes leaves the stroke color as it was.
            if (FillProperty.NoFill.class.isInstance(fill)) {
                stylePool.clearPaint(paint);
            } else if (FillProperty.SolidFill.class.isInstance(fill)) {
                stylePool.applySolidFill(paint, (FillProperty.SolidFill) fill, colorScheme);
            } else if (FillProperty.GradientFill.class.isInstance(fill)) {
                stylePool.applyGradientFill(paint, (FillProperty.GradientFill) fill, colorScheme,shapeWidth,shapeHeight);
            } else if (FillProperty.PatternFill.class.isInstance(fill)) {
                stylePool.applyPatternFill(paint, (FillProperty.PatternFill) fill, layout, view, colorScheme);
            }

            // Opacity is a percentage: 50 gives (int) 127.5 = 127. Setting it after the fill
            // overrides the fill's alpha.
            if (fill.getFillOpacity() != null) {
                int alpha = (int) (255 * (fill.getFillOpacity().getValue() / 100d));
                paint.setAlpha(alpha);
            }
        }
    }

    private PathDashPathEffect createCompoundEffect(LineCompoundType compoundType) {
        return null;
    }

    /**
     * Any cap other than these three throws IllegalStateException.
     */
    private Paint.Cap toPaintCap(LineStyle.LineCap lineCap) {
        switch (lineCap) {
            case Flat:
                return Paint.Cap.BUTT;
            case Round:
                return Paint.Cap.ROUND;
            case Square:
                return Paint.Cap.SQUARE;
        }
        throw new IllegalStateException();
    }

    /**
     * Any join other than round, bevel or miter throws IllegalStateException.
     */
    private Paint.Join toPaintJoin(LineStyle.LineJoin lineCap) {
        switch (lineCap) {
            case Round:
                return Paint.Join.ROUND;
            case Bevel:
                return Paint.Join.BEVEL;
            case Miter:
                return Paint.Join.MITER;
        }
        throw new IllegalStateException();
    }


}
