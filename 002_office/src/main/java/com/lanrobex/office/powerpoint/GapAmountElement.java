/*
 * Parses the val attribute of a leaf element as a long gap, defaulting to 150; non-numeric text
 * makes Long.parseLong throw, and children are rejected.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class GapAmountElement extends ElementHandler {

  public long gapWidth = 150;

  @Override
  public void readAttributes(Attributes attributes) {
    String val = attributes.getValue("", "val");
    if (val != null) {
      this.gapWidth = Long.parseLong(val);
    }
  }

  @Override
  public ElementHandler createChild(String localName) {
    throw new RuntimeException("Element 'CT_GapAmount' sholdn't have child element '" + localName + "'!");
  }

}
