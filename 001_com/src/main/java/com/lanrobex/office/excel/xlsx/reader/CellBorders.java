/*
 * Holds border styles and colors for the four sides of a cell and copies them onto an
 * HSSFCellStyle. A style of -1 marks a side as unset, and applyTo skips such sides, so the target
 * keeps whatever border it already had there.
 */
package com.lanrobex.office.excel.xlsx.reader;

import org.apache.poi.hssf.usermodel.HSSFCellStyle;

public class CellBorders
{
  public short leftStyle;
  public short rightStyle;
  public short topStyle;
  public short bottomStyle;
  public short leftColor;
  public short rightColor;
  public short topColor;
  public short bottomColor;
  
  public CellBorders() {
    leftStyle = -1;
    rightStyle = -1;
    topStyle = -1;
    bottomStyle = -1;
    leftColor = 0x8;
    rightColor = 0x8;
    topColor = 0x8;
    bottomColor = 0x8;
  }
  /**
   * A null style is ignored. A side's color is written only together with its style, so setting a
   * color on an unset side changes nothing.
   */
  public void applyTo(HSSFCellStyle s) {
    if (s != null) {
      if (-1 != leftStyle) {
        s.setBorderLeft(leftStyle);
        s.setLeftBorderColor(leftColor);
      }
      if (-1 != rightStyle) {
        s.setBorderRight(rightStyle);
        s.setRightBorderColor(rightColor);
      }
      if (-1 != topStyle) {
        s.setBorderTop(topStyle);
        s.setTopBorderColor(topColor);
      }
      if (-1 != bottomStyle) {
        s.setBorderBottom(bottomStyle);
        s.setBottomBorderColor(bottomColor);
      }
    }
  }

}
