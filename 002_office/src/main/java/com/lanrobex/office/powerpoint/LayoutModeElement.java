/*
 * Stores the unprefixed val attribute of a leaf element as the layout mode, keeping "factor" when
 * it is absent; any child element throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class LayoutModeElement extends ElementHandler {

  public String mode = "factor";

  @Override
  public void readAttributes(Attributes attributes) {
    String val = attributes.getValue("", "val");
    if (val != null) {
      this.mode = new String(val);
    }
  }

  @Override
  public ElementHandler createChild(String localName) {
    throw new RuntimeException("Element 'CT_LayoutMode' sholdn't have child element '" + localName + "'!");
  }

}
