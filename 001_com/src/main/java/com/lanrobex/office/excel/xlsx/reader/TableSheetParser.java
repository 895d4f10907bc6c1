/*
 * Reads one table part, named by the path given to the constructor, and logs what it meets.
 * openInput opens that part through the inherited input. onStartElement reports the table,
 * autoFilter, sortState, tableColumns and tableStyleInfo elements through Log.e while logEnabled
 * is set, and logs the table element's attributes. Every element is handed on to the base class
 * either way.
 */
package com.lanrobex.office.excel.xlsx.reader;

import android.util.Log;

import org.apache.poi.hssf.record.TableRecord;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.xml.sax.Attributes;

public class TableSheetParser extends XmlSaxReader
{
  private TableParserState state;
  private String tableName;
  private TableRecord tableRecord;
  private boolean logEnabled = true;
  
  public TableSheetParser(String tablePath) {
    tableName = tablePath;
  }
  
  public void readTables(HSSFSheet sheet) {
    sheet._sheet.getTables();
  }
  
  /**
   * Returns false, so nothing is read, when there is no input or the path is null.
   */
  @Override
  protected boolean openInput() {
    boolean result = false;
    if (input != null && tableName != null)
      result = input.openPart(tableName);
    return result;
  }
  
  @Override
  protected boolean onEndElement(String uri, String local)
  {
    return super.onEndElement(uri, local);
  }
  
  /**
   * Element names are compared exactly on the local name, without the namespace uri.
   */
  @Override
  protected boolean onStartElement(String uri, String local, Attributes a)
  {
    if (local.equals("table")) {
      if (logEnabled)
        Log.e("TableParser", "table");
      state = TableParserState.Table;
      logTableAttributes(uri, local, a);
    }
    else if (local.equals("autoFilter")) {
      if (logEnabled)
        Log.e("TableParser", "autoFilter");
    }
    else if (local.equals("sortState")) {
      if (logEnabled)
        Log.e("TableParser", "sortState");
    }
    else if (local.equals("tableColumns")) {
      if (logEnabled)
        Log.e("TableParser", "tableColumns");
    }
    else if (local.equals("tableStyleInfo")) {
      if (logEnabled)
        Log.e("TableParser", "tableStyleInfo");
    }
    return super.onStartElement(uri, local, a);
  }
  
  /**
   * Logs regardless of logEnabled, and skips a null attribute list. Each of id, ref and
   * displayName is logged only when present. Always returns true.
   */
  private final boolean logTableAttributes(String uri, String local, Attributes a) {
    if (a != null) {
      int idx = a.getIndex("id");
      if (idx != -1)
        Log.e("TableParser", "id = " + a.getValue(idx));
      idx = a.getIndex("ref");
      if (idx != -1)
        Log.e("TableParser", "ref = " + a.getValue(idx));
      idx = a.getIndex("displayName");
      if (idx != -1)
        Log.e("TableParser", "displayName = " + a.getValue(idx));
    }
    return true;
  }
  private boolean skipSortState(String uri, String local, Attributes a)
  {
    return true;
  }
  private boolean skipStyleInfo(String uri, String local, Attributes a) {
    return true;
  }
  
  private boolean endTable(String uri, String local)
  {
    return true;
  }
  private boolean endTableColumns(String uri, String local)
  {
    return true;
  }
  private boolean endTableStyleInfo(String uri, String local)
  {
    return true;
  }

}
