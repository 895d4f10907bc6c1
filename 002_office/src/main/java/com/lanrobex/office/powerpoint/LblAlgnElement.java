/*
 * Copies the val attribute into alignment with no default, so alignment stays null until
 * readAttributes runs; children are rejected.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class LblAlgnElement extends ElementHandler {

  public String alignment;

  @Override
  public void readAttributes(Attributes attributes) {
    String val = attributes.getValue("", "val");
    this.alignment = new String(val);
  }

  @Override
  public ElementHandler createChild(String localName) {
    throw new RuntimeException("Element 'CT_LblAlgn' sholdn't have child element '" + localName + "'!");
  }

}
