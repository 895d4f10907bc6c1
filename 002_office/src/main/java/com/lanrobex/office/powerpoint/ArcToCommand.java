/*
 * Read-only path step holding an elliptical arc as width radius, height radius, start angle and
 * sweep angle, which can be queued in PathData through addCommand.
 */
package com.lanrobex.office.powerpoint;

public class ArcToCommand extends PathCommand {
    private double widthRadius;
    private double heightRadius;
    private double startAngle;
    private double sweepAngle;

    /**
     * Values are stored exactly as given, with no unit conversion or range check, so a negative
     * sweep stays negative.
     */
    public ArcToCommand(double wR, double hR, double stAng, double swAng) {
        this.widthRadius = wR;
        this.heightRadius = hR;
        this.startAngle = stAng;
        this.sweepAngle = swAng;
    }

    public double getWidthRadius() {
        return widthRadius;
    }

    public double getHeightRadius() {
        return heightRadius;
    }

    public double getStartAngle() {
        return startAngle;
    }

    public double getSweepAngle() {
        return sweepAngle;
    }
    
    @Override
    public String toString() {
        return "ArcToCommand [wR=" + widthRadius + ", hR=" + heightRadius + ", stAng=" + startAngle
                + ", swAng=" + sweepAngle + "]";
    }
}
