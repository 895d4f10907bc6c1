/*
 * Its constructor ignores all three arguments, and the class holds no state.
 */
package com.lanrobex.office.awt;

public class DrawParams {

  public DrawParams(Object src, boolean bForegroundVisible, boolean bNotRFonts) {
    
  }

}
