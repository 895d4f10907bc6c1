/*
 * Parses the val attribute of a leaf element as a long angle, defaulting to 0; non-numeric text
 * makes Long.parseLong throw, and children are rejected.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class FirstSliceAngElement extends ElementHandler {

  public long firstSliceAngle = 0;

  @Override
  public void readAttributes(Attributes attributes) {
    String val = attributes.getValue("", "val");
    if (val != null) {
      this.firstSliceAngle = Long.parseLong(val);
    }
  }

  @Override
  public ElementHandler createChild(String localName) {
    throw new RuntimeException("Element 'CT_FirstSliceAng' sholdn't have child element '" + localName + "'!");
  }

}
