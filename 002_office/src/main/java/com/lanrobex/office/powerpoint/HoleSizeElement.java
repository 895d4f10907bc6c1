/*
 * Parses the val attribute of a leaf element as a long hole size, defaulting to 10; non-numeric
 * text makes Long.parseLong throw, and children are rejected.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class HoleSizeElement extends ElementHandler {

  public long holeSize = 10;

  @Override
  public void readAttributes(Attributes attributes) {
    String val = attributes.getValue("", "val");
    if (val != null) {
      this.holeSize = Long.parseLong(val);
    }
  }

  @Override
  public ElementHandler createChild(String localName) {
    throw new RuntimeException("Element 'CT_HoleSize' sholdn't have child element '" + localName + "'!");
  }

}
