/*
 * Leaf handler that reads a radar style string from its val attribute and rejects all child
 * elements.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class RadarStyleElement extends ElementHandler
{
  public String style = "standard";

  @Override
  public void readAttributes(Attributes attributes) {
    // The empty namespace URI matches an unprefixed val; if it is absent, style stays standard.
    String val = attributes.getValue("", "val");
    if (val != null)
      this.style = new String(val);
  }

  @Override
  public ElementHandler childElement(String localName) {
    throw new RuntimeException("Element 'CT_RadarStyle' sholdn't have child element '" + localName + "'!");
  }
}
