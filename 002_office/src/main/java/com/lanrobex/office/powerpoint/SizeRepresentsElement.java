/*
 * Leaf handler that reads a sizeRepresents string from val, keeping area by default, and rejects
 * child elements.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class SizeRepresentsElement extends ElementHandler
{
  public String sizeRepresents = "area";

  @Override
  public void readAttributes(Attributes attributes) {
    // An absent val leaves the default unchanged.
    String val = attributes.getValue("", "val");
    if (val != null)
      this.sizeRepresents = new String(val);
  }

  @Override
  public ElementHandler childElement(String localName) {
    throw new RuntimeException("Element 'CT_SizeRepresents' sholdn't have child element '" + localName + "'!");
  }
}
