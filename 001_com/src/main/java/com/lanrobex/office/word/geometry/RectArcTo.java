package com.lanrobex.office.word.geometry;

/**
 * The elliptical arc of an evaluated freeform path; the painters read it as a RectArcToCommand.
 */
public class RectArcTo extends RectArcToCommand {
  public RectArcTo(double xR, double yR, double wR, double hR, double stAng, double swAng) {
    super(xR, yR, wR, hR, stAng, swAng);
  }
}
