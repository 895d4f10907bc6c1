/*
 * Parses an A1-style cell reference, such as "$B$12" or the start of "AB7:C9", into column, row
 * and stop index, all within the constructor.
 */
package com.lanrobex.office.excel.xlsx.reader;

public class CellRefParser
{
  public String ref;
  public boolean parsed;
  public int column = 0;
  public int row = 0;
  public int endIndex  = 0;
  public CellRefParser(String ref) {
    this.ref = ref;
    parsed = false;
    parse();
  }
  /**
   * Letters build a base-26 column where A is 1, so "AB" gives 1*26+2 = 28. The first digit
   * switches to the row, and i-- makes the loop read that digit again. A ':' stops with endIndex
   * on the colon, so "A1:B2" gives 2; otherwise endIndex is the length. A lowercase letter or any
   * other character leaves parsed false and the fields unchanged.
   */
  protected void parse() {
    parsed = false;
    int length = ref.length();
    int col = 0;
    int rw = 0;
    int i;
    boolean inNumber = false;
    boolean end = false;
    boolean error = false;
    for (i = 0; i < length && !end; i++) {
      int ch = ref.charAt(i);
      if (!inNumber) {
        if (ch >= 'A' && ch <= 'Z') { col *= 26; col += (ch - 'A' + 1); }
        else if (ch >= '0' && ch <= '9') { inNumber = true; i--; }
        // a '$' after the column letters starts the row part
        else if (ch == '$') { if (i != 0) inNumber = true; }
        else { error = true; end = true; }
      }
      else {
        if (ch >= '0' && ch <= '9') { rw *= 10; rw += (ch - '0'); }
        else if (ch == ':') { break; }
        else { error = true; end = true; }
      }
    }
    if (!error) {
      column = col;
      row = rw;
      endIndex = i;
      parsed = true;
    }
  }
}
