package com.lanrobex.office.word.geometry;

/**
 * The quadBezTo command of an evaluated freeform path; the painters read it as a QuadBezToCommand.
 */
public class QuadBezTo extends QuadBezToCommand {
  public QuadBezTo(double x1, double y1, double x2, double y2) {
    super(x1, y1, x2, y2);
  }
}
