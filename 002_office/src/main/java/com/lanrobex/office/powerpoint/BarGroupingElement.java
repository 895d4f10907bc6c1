/*
 * Stores the unprefixed val attribute of a leaf element as the grouping string, keeping
 * "clustered" when it is absent; any child element throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class BarGroupingElement extends ElementHandler {

  public String grouping = "clustered";

  @Override
  public void readAttributes(Attributes attributes) {
    String val = attributes.getValue("", "val");
    if (val != null) {
      this.grouping = new String(val);
    }
  }

  @Override
  public ElementHandler createChild(String localName) {
    throw new RuntimeException("Element 'CT_BarGrouping' sholdn't have child element '" + localName + "'!");
  }

}
