/*
 * Leaf handler for a shape element that takes a shape type string from val, defaulting to box, and
 * rejects children.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ShapeElement3 extends ElementHandler
{
  public String type = "box";

  @Override
  public void readAttributes(Attributes attributes) {
    String val = attributes.getValue("", "val");
    if (val != null) {
      this.type = new String(val);
    }
  }

  @Override
  public ElementHandler childElement(String localName) {
    throw new RuntimeException("Element 'CT_Shape' sholdn't have child element '" + localName + "'!");
  }
}
