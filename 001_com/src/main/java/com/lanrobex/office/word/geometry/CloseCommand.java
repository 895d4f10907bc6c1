/*
 * Path command with no data; its toString always prints CloseCommand [].
 */
package com.lanrobex.office.word.geometry;

public class CloseCommand extends PathCommand {

  @Override
  public String toString() {
    return "CloseCommand []";
  }
}
