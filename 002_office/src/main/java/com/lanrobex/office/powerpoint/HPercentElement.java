/*
 * Parses the val attribute of a leaf element as a long percentage, defaulting to 100; non-numeric
 * text makes Long.parseLong throw, and children are rejected.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class HPercentElement extends ElementHandler {

  public long hPercent = 100;

  @Override
  public void readAttributes(Attributes attributes) {
    String val = attributes.getValue("", "val");
    if (val != null) {
      this.hPercent = Long.parseLong(val);
    }
  }

  @Override
  public ElementHandler createChild(String localName) {
    throw new RuntimeException("Element 'CT_HPercent' sholdn't have child element '" + localName + "'!");
  }

}
