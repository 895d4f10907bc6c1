/*
 * Leaf handler that captures a relationship id attribute and allows no child elements.
 */
package com.lanrobex.office.powerpoint;

import org.xml.sax.Attributes;

public class RelIdElement extends ElementHandler
{
  public String relationshipId;

  @Override
  public void readAttributes(Attributes attributes)
  {
    // The id must be in the relationships namespace; if it is missing, getValue returns null and
    // new String throws NullPointerException.
    String id =attributes.getValue("http://schemas.openxmlformats.org/officeDocument/2006/relationships", "id");
    this.relationshipId = new String(id);
  }

  @Override
  public ElementHandler childElement(String localName) {
    throw new RuntimeException("Element 'CT_RelId' sholdn't have child element '" + localName + "'!");
  }
}
