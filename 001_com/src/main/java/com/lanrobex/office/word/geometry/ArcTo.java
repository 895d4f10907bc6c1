package com.lanrobex.office.word.geometry;

/**
 * The arcTo command as the preset shapes write it; the painters read it as an ArcToCommand.
 */
public class ArcTo extends ArcToCommand {
  public ArcTo(double wR, double hR, double stAng, double swAng) {
    super(wR, hR, stAng, swAng);
  }
}
