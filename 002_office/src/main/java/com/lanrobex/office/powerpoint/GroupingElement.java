/*
 * Stores the unprefixed val attribute of a leaf element as the grouping type, keeping "standard"
 * when it is absent; any child element throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class GroupingElement extends ElementHandler {

  public String type = "standard";

  @Override
  public void readAttributes(Attributes attributes) {
    String val = attributes.getValue("", "val");
    if (val != null) {
      this.type = new String(val);
    }
  }

  @Override
  public ElementHandler createChild(String localName) {
    throw new RuntimeException("Element 'CT_Grouping' sholdn't have child element '" + localName + "'!");
  }

}
