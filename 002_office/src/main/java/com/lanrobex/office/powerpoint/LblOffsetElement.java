/*
 * Parses the val attribute of a leaf element as a long label offset, defaulting to 100;
 * non-numeric text makes Long.parseLong throw, and children are rejected.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class LblOffsetElement extends ElementHandler {

  public long offset = 100;

  @Override
  public void readAttributes(Attributes attributes) {
    String val = attributes.getValue("", "val");
    if (val != null) {
      this.offset = Long.parseLong(val);
    }
  }

  @Override
  public ElementHandler createChild(String localName) {
    throw new RuntimeException("Element 'CT_LblOffset' sholdn't have child element '" + localName + "'!");
  }

}
