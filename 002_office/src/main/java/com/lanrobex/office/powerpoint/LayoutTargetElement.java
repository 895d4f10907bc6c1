/*
 * Stores the unprefixed val attribute of a leaf element as the layout target, keeping "outer" when
 * it is absent; any child element throws a RuntimeException.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class LayoutTargetElement extends ElementHandler {

  public String target = "outer";

  @Override
  public void readAttributes(Attributes attributes) {
    String val = attributes.getValue("", "val");
    if (val != null) {
      this.target = new String(val);
    }
  }

  @Override
  public ElementHandler createChild(String localName) {
    throw new RuntimeException("Element 'CT_LayoutTarget' sholdn't have child element '" + localName + "'!");
  }

}
