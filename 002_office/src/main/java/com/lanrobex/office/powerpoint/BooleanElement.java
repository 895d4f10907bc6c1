/*
 * Holds a flag read from a leaf element's val attribute, defaulting to true when the attribute is
 * absent; children are rejected.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class BooleanElement extends ElementHandler {

  public boolean value = true;

  @Override
  public void readAttributes(Attributes attributes) {
    String val = attributes.getValue("", "val");
    if (val != null) {
      // "true" in any case or "1" gives true; any other text that is present, such as "0", gives
      // false.
      this.value = Boolean.parseBoolean(val) || "1".equals(val);
    }
  }

  @Override
  public ElementHandler createChild(String localName) {
    throw new RuntimeException("Element 'CT_Boolean' sholdn't have child element '" + localName + "'!");
  }

}
