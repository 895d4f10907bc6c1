/*
 * Container handler for pivot formats: every pivotFmt child becomes a new PivotFormatElement
 * appended in document order, and any other child throws.
 */
package com.lanrobex.office.powerpoint;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;

public class PivotFormatsElement extends ElementHandler
{
  /**
   * Starts empty and stays empty if no pivotFmt children appear.
   */
  public List pivotFormats = new ArrayList();

  @Override
  public void readAttributes(Attributes attributes)
  {
  }

  @Override
  public ElementHandler childElement(String localName) {
    ElementHandler element = null;
    if ("pivotFmt".equals(localName)) {
      PivotFormatElement pivotFormat = new PivotFormatElement();
      this.pivotFormats.add(pivotFormat);
      element = pivotFormat;
    } else {
      throw new RuntimeException("Element 'CT_PivotFmts' sholdn't have child element '" + localName + "'!");
    }
    return element;
  }
}
