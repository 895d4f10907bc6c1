/*
 * Parses an axis scaling element. It reads no attributes, and each child tag creates a handler
 * that is stored in the matching field and returned for the parser to fill.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ScalingElement extends ElementHandler
{
  public LogBase logBase;
  public OrientationElement orientation;
  public DoubleElement max;
  public DoubleElement min;
  public ExtensionListElement extLst;

  @Override
  public void readAttributes(Attributes attributes)
  {
  }

  @Override
  public ElementHandler childElement(String localName) {
    ElementHandler element = null;
    if ("logBase".equals(localName)) {
      this.logBase = new LogBase();
      element = this.logBase;
    } else if ("orientation".equals(localName)) {
      this.orientation = new OrientationElement();
      element = this.orientation;
    } else if ("max".equals(localName)) {
      // max and min both use DoubleElement, so each holds the last matching child parsed.
      this.max = new DoubleElement();
      element = this.max;
    } else if ("min".equals(localName)) {
      this.min = new DoubleElement();
      element = this.min;
    } else if ("extLst".equals(localName)) {
      this.extLst = new ExtensionListElement();
      element = this.extLst;
    } else {
      // Any other child aborts parsing with an unchecked exception.
      throw new RuntimeException("Element 'CT_Scaling' sholdn't have child element '" + localName + "'!");
    }
    return element;
  }
}
