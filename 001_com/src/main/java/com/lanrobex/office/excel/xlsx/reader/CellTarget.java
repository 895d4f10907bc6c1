/*
 * Holds a cell's label, row and column; the constructor marks all three unset with null and -1.
 */
package com.lanrobex.office.excel.xlsx.reader;

public class CellTarget
{
  protected String label;
  protected int row;
  protected int column;
  
  public CellTarget() {
    label = null;
    row = -1;
    column = -1;
  }
  public void setLabel(String label) {
    this.label = label;
  }
  public void setColumn(int column) {
    this.column = column;
  }
  
  public void setRow(int row) {
    this.row = row;
  }

}
