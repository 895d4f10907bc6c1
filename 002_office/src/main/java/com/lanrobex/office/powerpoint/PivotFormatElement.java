/*
 * Parses one pivot format entry. It ignores attributes and maps each child tag to a freshly
 * created handler, which is recorded in the matching field and returned for the SAX parser to
 * populate.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class PivotFormatElement extends ElementHandler
{
  public IntElement idx;
  public ShapePropertiesElement spPr;
  public TextPropertiesElement txPr;
  public Marker2 marker;
  public DataLabelElement dLbl;
  public ExtensionListElement extLst;

  @Override
  public void readAttributes(Attributes attributes)
  {
  }

  @Override
  public ElementHandler childElement(String localName) {
    // Every branch replaces its field, so a repeated child keeps only the last one parsed.
    ElementHandler element = null;
    if ("idx".equals(localName)) {
      this.idx = new IntElement();
      element = this.idx;
    } else if ("spPr".equals(localName)) {
      this.spPr = new ShapePropertiesElement();
      element = this.spPr;
    } else if ("txPr".equals(localName)) {
      this.txPr = new TextPropertiesElement();
      element = this.txPr;
    } else if ("marker".equals(localName)) {
      this.marker = new Marker2();
      element = this.marker;
    } else if ("dLbl".equals(localName)) {
      this.dLbl = new DataLabelElement();
      element = this.dLbl;
    } else if ("extLst".equals(localName)) {
      this.extLst = new ExtensionListElement();
      element = this.extLst;
    } else {
      // Tags other than the six handled above abort parsing with an unchecked exception.
      throw new RuntimeException("Element 'CT_PivotFmt' sholdn't have child element '" + localName + "'!");
    }
    return element;
  }
}
