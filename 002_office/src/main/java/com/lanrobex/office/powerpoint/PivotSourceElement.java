/*
 * Parses a pivot source element: it reads no attributes and accepts a name child read as
 * FormatCodeElement, an integer fmtId, and extension lists.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class PivotSourceElement extends ElementHandler
{
  public FormatCodeElement name;
  public IntElement fmtId;
  public List extensions = new ArrayList();

  @Override
  public void readAttributes(Attributes attributes)
  {
  }

  @Override
  public ElementHandler childElement(String localName) {
    ElementHandler element = null;
    if ("name".equals(localName)) {
      this.name = new FormatCodeElement();
      element = this.name;
    } else if ("fmtId".equals(localName)) {
      this.fmtId = new IntElement();
      element = this.fmtId;
    } else if ("extLst".equals(localName)) {
      // Unlike name and fmtId, which keep only the last occurrence, every extLst child is kept,
      // appended to extensions in document order.
      ExtensionListElement extList = new ExtensionListElement();
      this.extensions.add(extList);
      element = extList;
    } else {
      // Unknown tags throw.
      throw new RuntimeException("Element 'CT_PivotSource' sholdn't have child element '" + localName + "'!");
    }
    return element;
  }
}
