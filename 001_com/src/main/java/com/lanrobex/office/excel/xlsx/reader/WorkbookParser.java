/*
 * Builds a workbook from the workbook part as SAX events arrive. The workbook element creates a
 * PictureTable over a fresh HSSFWorkbook, and each sheet element adds a Sheet tagged with its
 * relationship id. Each definedName is recorded, with its text, in the shared RelationshipTable.
 * An integer state steers both handlers: 0 before workbook, 1 inside it, 2 inside sheets and 4
 * inside definedNames. Closing tags step back to 1 and then 0.
 */
package com.lanrobex.office.excel.xlsx.reader;

import com.lanrobex.office.eio.hssf.usermodel.PictureTable;
import com.lanrobex.office.eio.hssf.usermodel.Sheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.xml.sax.Attributes;

import com.lanrobex.tempFiles.TempDirectory;

public class WorkbookParser extends XmlParserBase
{
  protected int state = 0;
  
  protected int sheetCount;
  /**
   * Stays null until a workbook start tag is seen, so getWorkbook returns null for a part without
   * one.
   */
  protected PictureTable workbook = null;
  protected RelationshipTable relations;
  protected String partName;
  private TempDirectory tempFiles;
  
  public WorkbookParser(String partName, RelationshipTable rt,
      TempDirectory tempFiles) {
    this.tempFiles = tempFiles;
    relations = rt;
    this.partName = new String(partName);
    state = 0;
    workbook = null;        
  }

  public PictureTable getWorkbook() {
    return workbook;
  }
  protected void createWorkbook(Attributes a) {
    workbook = new PictureTable(new HSSFWorkbook(), null);
  }
  /**
   * Sheet elements without a relationship id are skipped. Without a name attribute, the sheet is
   * named from the current count, so a third sheet with no name becomes "Sheet3".
   */
  protected void addSheet(Attributes a) {
    if (workbook != null) {
      int idx = a.getIndex("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
      if (-1 != idx) {
        String id  = a.getValue(idx);
        int nameIdx = a.getIndex("name");

        Sheet s = null;
        if (-1 != nameIdx) {
          String name = a.getValue(nameIdx);
          s = workbook.createSheet(name);
        }
        else {
          s = workbook.createSheet("Sheet" + (workbook.getNumberOfSheets() + 1));
        }
        s.setId(id);
      }
    }
  }
  
  @Override
  protected boolean isValid()
  {
    boolean result = false;
    if (packageReader != null)
      result = packageReader.openEntry(partName);
    return result;
  }  
  
  /**
   * Runs for start tags in state 1; children of workbook other than sheets and definedNames leave
   * the state unchanged.
   */
  protected boolean handleSheets(String uri, String local, Attributes a) {
    if (local.compareTo("sheets") == 0)
      state = 2;
    else if (local.compareTo("definedNames") == 0)
      state = 4;
    return true;
  }
  
  protected boolean endWorkbook(String uri, String local) {
    if (local.compareTo("workbook") == 0)
      state = 0;
    return true;
  }
  
  protected boolean handleSheet(String uri, String local, Attributes a) {
    if (local.compareTo("sheet") == 0)
      addSheet(a);
    return true;    
  }
  
  /**
   * Called for end tags while in state 2; only the closing sheets tag returns to state 1.
   */
  protected boolean startSheets(String uri, String local) {
    if (local.compareTo("sheets") == 0)
      state = 1;
    return true;
  }
  
  protected boolean skipStartElement(String uri, String local, Attributes a) {
    return true;
  }
  
  protected boolean skipEndElement(String uri, String local) {
    return true;
  }
  
  /**
   * Turns on the inherited collectText flag so the element's body gathers into currentText. The
   * name goes to relations now, and the text follows at the end tag. Text is collected even when
   * the name attribute is missing.
   */
  protected boolean handleDefinedName(String uri, String local, Attributes a) {
    if (local.compareTo("definedName") == 0) {
      collectText = true;
      int idx = a.getIndex("name");
      if (-1 != idx) {
        String definedName = a.getValue(idx);
        relations.addDefinedName(definedName);
        collectText = true;
      }
    }
    return true;
  }
  
  /**
   * At a definedName end tag, the gathered text is passed to relations and then cleared, so the
   * next definedName starts empty. The closing definedNames tag returns to state 1.
   */
  protected boolean endDefinedName(String uri, String local) {
    if (local.compareTo("definedNames") == 0) {
      state = 1;
    }
    else if (local.compareTo("definedName") == 0) {
      relations.setDefinedNameText(currentText);
      clearText();
      collectText = false;
    }
    return true;
  }
  
  @Override
  protected boolean endElement(String uri, String local) {
    boolean result = true;
    if (1 != state) {
      if (2 != state) {
        if (3 != state) {
          if (4 == state) {
            result = endDefinedName(uri, local);
          }
        }
        else 
        {
          result = skipEndElement(uri, local);
        }
      }
      else {
        result = startSheets(uri, local);
      }
    }
    else {
      result = endWorkbook(uri, local);
    }
    return result;
  }
  
  
  /**
   * In state 0, every start tag other than workbook is ignored.
   */
  @Override
  protected boolean startElement(String uri, String local, Attributes a) {
    boolean result = true;
    if (1 != state) {
      if (2 != state) {
        if (3 != state) {
          if (4 != state) {
            if (local.compareTo("workbook") == 0) {
              state = 1;
              createWorkbook(a);
            }
          }
          else {
            result = handleDefinedName(uri, local, a);
          }
        }
        else {
          result = skipStartElement(uri, local, a);
        }
      }
      else {
        result = handleSheet(uri, local, a);
      }
    }
    else {
      result = handleSheets(uri, local, a);
    }
    return result;
  }

}
