/*
 * Reads the relationship id attribute, looked up by namespace URI rather than by prefix, and
 * accepts one optional autoUpdate child parsed as a BooleanElement.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class ExternalDataElement extends ElementHandler {

  public String relationshipId;
  public BooleanElement autoUpdate;

  @Override
  public void readAttributes(Attributes attributes) {
    String val = attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
    this.relationshipId = new String(val);
  }

  @Override
  public ElementHandler createChild(String localName) {
    if ("autoUpdate".equals(localName)) {
      // A repeated autoUpdate child replaces the earlier one, so only the last is kept.
      autoUpdate = new BooleanElement();
      return autoUpdate;
    }
    throw new RuntimeException("Element 'CT_ExternalData' sholdn't have child element '" + localName + "'!");
  }

}
