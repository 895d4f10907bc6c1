package com.lanrobex.office.word.geometry;

/**
 * The cubicBezTo command of an evaluated freeform path; the painters read it as a CubicBezToCommand.
 */
public class CubicBezTo extends CubicBezToCommand {
  public CubicBezTo(double x1, double y1, double x2, double y2, double x3, double y3) {
    super(x1, y1, x2, y2, x3, y3);
  }
}
