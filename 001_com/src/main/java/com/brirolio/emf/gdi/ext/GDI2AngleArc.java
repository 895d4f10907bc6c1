/*
 * Draws an arc of a circle given by centre, radius, start angle and sweep angle. The circle's
 * bounding square is mapped through the state into device coordinates, and only the arc is
 * stroked, with no lines to the centre.
 */
package com.brirolio.emf.gdi.ext;

import android.graphics.RectF;

import com.brirolio.emf.awt.Graphics2D;
import com.brirolio.emf.gdi.core.GDI2Command;
import com.brirolio.emf.gdi.core.GDI2State;

public class GDI2AngleArc extends GDI2Command {

    int centerX;
    int centerY;
    int radius;
    float startAngle;
    float sweepAngle;

    public GDI2AngleArc(int centerX, int centerY, int radius, float startAngle, float sweepAngle) {
        this.centerX = centerX;
        this.centerY = centerY;
        this.radius = radius;
        this.startAngle = startAngle;
        this.sweepAngle = sweepAngle;
    }

    @Override
    public void paint(Graphics2D g2, GDI2State state) {
        state.getCurrentPosition();
        // The bounding square is in logical units: centre (10,10) with radius 5 gives 5..15 on
        // both axes, and each edge is then mapped on its own by getX or getY.
        RectF arc = new RectF(state.getX(centerX - radius), state.getY(centerY - radius), state.getX(centerX + radius), state.getY(centerY + radius));

        // Both angles are negated because Canvas angles turn clockwise with y pointing down, so a
        // positive logical sweep is drawn counter-clockwise on screen.
        g2.canvas.drawArc(arc, -startAngle, -sweepAngle, false, g2.paint);
    }
}
