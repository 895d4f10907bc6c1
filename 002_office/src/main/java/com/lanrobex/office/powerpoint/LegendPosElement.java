/*
 * Stores the unprefixed val attribute of a leaf element as the legend position, keeping "r" when
 * it is absent; any child element throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class LegendPosElement extends ElementHandler {

  public String position = "r";

  @Override
  public void readAttributes(Attributes attributes) {
    String val = attributes.getValue("", "val");
    if (val != null) {
      this.position = new String(val);
    }
  }

  @Override
  public ElementHandler createChild(String localName) {
    throw new RuntimeException("Element 'CT_LegendPos' sholdn't have child element '" + localName + "'!");
  }

}
